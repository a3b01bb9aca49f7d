/*
 * Reads the device's position when built and keeps it in shared fields that every listener
 * callback overwrites. The constructor asks the network provider, then GPS, for a single update
 * and takes each provider's last known fix, so a GPS fix replaces a network one. Only if neither
 * gives a position and the Google client is already connected does it take the fused last
 * location. Callers read getLatitude and getLongitude, which stay 0.0 while the position is
 * unknown, and may call createLocationRequest later for repeated fused updates.
 */
package com.eltera.map;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

/**
 * The device's position for attendance, visits and login: read from Android's LocationManager,
 * with fused location updates started through the Google API client once it is connected.
 */
public class GPSTracker implements LocationListener, com.google.android.gms.location.LocationListener {

	/**
	 * One minute in milliseconds: 1000 × 60 = 60000, used as the fused update interval.
	 */
	private static final long MIN_TIME_BW_UPDATES = 1000 * 60;

	private final Context mContext;
	private GoogleApiClient mGoogleApiClient;
	/**
	 * Set to true once any provider is found enabled, and reset to false if a permission error
	 * interrupts the provider loop.
	 */
	private boolean canGetLocation = false;
	private Location location;
	private double latitude;
	private double longitude;

	public GPSTracker(Context context) {
		this(context, null);
	}

	public GPSTracker(Context context, GoogleApiClient googleApiClient) {
		this.mContext = context;
		this.mGoogleApiClient = googleApiClient;
		readLocation();
	}

	private void readLocation() {
		try {
			LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
			for (String provider : new String[] {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
				if (locationManager.isProviderEnabled(provider)) {
					canGetLocation = true;
					// Single updates arrive later on the main looper and go through
					// onLocationChanged, so the fields may change after the constructor returns.
					locationManager.requestSingleUpdate(provider, this, mContext.getMainLooper());
					Location last = locationManager.getLastKnownLocation(provider);
					if (last != null) {
						onLocationChanged(last);
					}
				}
			}
		} catch (SecurityException e) {
			canGetLocation = false;
		}
		// The fused fallback runs only when no provider gave a last known fix; a client that is
		// null or not yet connected skips it.
		if (location == null && mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			try {
				Location last = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
				if (last != null) {
					onLocationChanged(last);
				}
			} catch (SecurityException e) {
				// no permission: the position stays unknown
			}
		}
	}

	/** Starts fused location updates on a connected client. */
	public void createLocationRequest(GoogleApiClient googleApiClient) {
		mGoogleApiClient = googleApiClient;
		LocationRequest request = LocationRequest.create()
				.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
				.setInterval(MIN_TIME_BW_UPDATES);
		try {
			// Updates come back to onLocationChanged at high accuracy about once a minute; without
			// location permission the call throws and the exception is ignored.
			LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, request, this);
		} catch (SecurityException e) {
			// no permission: the position stays unknown
		}
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public boolean canGetLocation() {
		return canGetLocation;
	}

	/** Asks the user to turn location on, opening the system's location settings. */
	public void showSettingsAlert() {
		new AlertDialog.Builder(mContext)
				.setTitle("GPS settings")
				.setMessage("GPS is not enabled. Do you want to go to settings menu?")
				.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				})
				.show();
	}

	@Override
	public void onLocationChanged(Location location) {
		this.location = location;
		this.latitude = location.getLatitude();
		this.longitude = location.getLongitude();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
