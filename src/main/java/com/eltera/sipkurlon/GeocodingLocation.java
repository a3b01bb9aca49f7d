package com.eltera.sipkurlon;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.Locale;

/**
 * Looks up a store's address with Android's Geocoder on a thread of its own and hands the handler
 * a message: what 1 with "address" holding "latitude,longitude", or what 0 when nothing matched.
 */
public class GeocodingLocation {

	public void getAddressFromLocation(final String locationAddress, final Context context, final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				Geocoder geocoder = new Geocoder(context, Locale.getDefault());
				String result = null;
				try {
					List<Address> addressList = geocoder.getFromLocationName(locationAddress, 1);
					if (addressList != null && addressList.size() > 0) {
						Address address = addressList.get(0);
						result = address.getLatitude() + "," + address.getLongitude();
					}
				} catch (Exception e) {
					result = null;
				} finally {
					Message message = Message.obtain();
					message.setTarget(handler);
					Bundle bundle = new Bundle();
					if (result != null) {
						message.what = 1;
						bundle.putString("address", result);
					} else {
						message.what = 0;
						bundle.putString("address", "Unable to get the location of " + locationAddress);
					}
					message.setData(bundle);
					message.sendToTarget();
				}
			}
		}.start();
	}
}
