package com.eltera.sipkurlon;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eltera.map.GPSTracker;

import java.util.List;
import java.util.Locale;

/**
 * Picks the lead's place: shows where the device is now, with its street address when one can be
 * found, and on "Use this place" keeps them in the "Address" preferences ("Add", "lat", "long"),
 * which New_Lead shows when it resumes.
 */
public class Pic_Address extends Activity {

	TextView address;
	Button pick;
	String _address = "", lat = "", _long = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pic_address);
		address = (TextView) findViewById(R.id.text_pic_address);
		pick = (Button) findViewById(R.id.button_pic_address);

		GPSTracker gps = new GPSTracker(this);
		if (gps.canGetLocation()) {
			lat = Double.toString(gps.getLatitude());
			_long = Double.toString(gps.getLongitude());
			try {
				List<Address> found = new Geocoder(this, Locale.getDefault()).getFromLocation(gps.getLatitude(), gps.getLongitude(), 1);
				if (found != null && !found.isEmpty())
					_address = found.get(0).getAddressLine(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		address.setText(_address + "\n" + lat + " , " + _long);

		pick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = getSharedPreferences("Address", Context.MODE_PRIVATE).edit();
				editor.putString("Add", _address);
				editor.putString("lat", lat);
				editor.putString("long", _long);
				editor.commit();
				finish();
			}
		});
	}
}
