/*
 * Builds a GoogleApiClient for the LocationServices API, registers itself as its connection and
 * failure listener, and starts connecting. Once the client connects, onConnected passes it to a
 * new GPSTracker built from mContext to create a location request. Only the one-argument
 * constructor sets mContext, so the no-argument constructor leaves it null for that step.
 * buildGoogleApiClient must run before onConnected can fire, since it assigns the client that
 * onConnected reads.
 */
package com.eltera.utility;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.eltera.map.GPSTracker;

public class GoogleMapApi implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	public GoogleApiClient mGoogleApiClient = null;
	Context mContext = null;

	public GoogleMapApi() {}
	
	public GoogleMapApi(Context context) {
		mContext = context;
	}

	public synchronized GoogleApiClient buildGoogleApiClient(Context g_cnt) {
		// A new client replaces any earlier one stored in mGoogleApiClient on every call.
		mGoogleApiClient = new GoogleApiClient.Builder(g_cnt)
		        .addConnectionCallbacks(this)
		        .addOnConnectionFailedListener(this)
		        .addApi(LocationServices.API)
		        .build();
		if (mGoogleApiClient != null) {
			// Returns the client without calling connect() if it already reports connecting or
			// connected.
			if (mGoogleApiClient.isConnecting() || mGoogleApiClient.isConnected())
				return mGoogleApiClient;
			mGoogleApiClient.connect();
		}
		// connect() is asynchronous, so the outcome is delivered later through onConnected or
		// onConnectionFailed rather than by this log.
		Log.i("GoogleApiStatus",
				mGoogleApiClient.isConnected() ? "true" : "false");
		return mGoogleApiClient;
	}

	@Override
	public void onConnected(@Nullable Bundle bundle) {
		// Any exception from the connection check or the location-request setup is caught and only
		// logged.
		try {
			if (mGoogleApiClient.isConnected()) {
				Log.i("Google API connect ", mGoogleApiClient
						.isConnected() ? "true" : "false");
				new GPSTracker(mContext).createLocationRequest(mGoogleApiClient);
			} else {
				Log.i("Google API connect ", mGoogleApiClient
						.isConnected() ? "else-true" : "else-false");
			}
		} catch (Exception ex) {
			Log.e("Google api connect ", ex.getMessage());
		}
	}

	@Override
	public void onConnectionSuspended(int i) {

	}

	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

	}

}
