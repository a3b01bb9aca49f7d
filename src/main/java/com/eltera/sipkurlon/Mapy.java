/*
 * Reads one GPS fix in onCreate, turns it into one address line, and shows both; Set location then
 * writes that fix for the dealer and closes. The fix is not refreshed while the screen stays open.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.eltera.db.Dbase;
import com.eltera.map.GPSTracker;

import java.util.List;
import java.util.Locale;

/**
 * Registers a dealer's location, opened by DcrPost for a dealer that has none: the current
 * position and its address become the dealer's location in Dbase, which DcrPost reads again on
 * its next submit. Extra "dealerName" is "code-name".
 */
public class Mapy extends Activity {
	TextView dealer, latlong, address;
	Button setLocation;
	GPSTracker gps;
	double latitude = 0.0, longitude = 0.0;
	String mapAddress = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapy);
		dealer = (TextView) findViewById(R.id.textView_mapdealer);
		latlong = (TextView) findViewById(R.id.textView_maplatlong);
		address = (TextView) findViewById(R.id.textView_mapaddress);
		setLocation = (Button) findViewById(R.id.button_setlocation);
		final String dealerName = getIntent().getStringExtra("dealerName");
		dealer.setText(dealerName);

		gps = new GPSTracker(this);
		if (gps.canGetLocation()) {
			latitude = gps.getLatitude();
			longitude = gps.getLongitude();
			latlong.setText("LatLong :" + latitude + " , " + longitude);
			try {
				// Asks for one match; if the lookup throws or finds none, mapAddress stays empty
				// and the coordinates can still be saved.
				List<Address> addresses = new Geocoder(this, Locale.ENGLISH).getFromLocation(latitude, longitude, 1);
				if (addresses != null && addresses.size() > 0) {
					mapAddress = addresses.get(0).getAddressLine(0);
					address.setText("Address : \n" + mapAddress);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		setLocation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A coordinate still at 0.0 means onCreate read no fix, so nothing is saved and
				// the screen stays open.
				if (latitude == 0.0 || longitude == 0.0) {
					Toast.makeText(Mapy.this, "Enable GPS", Toast.LENGTH_SHORT).show();
					return;
				}
				// Splits at the first hyphen only: "A1-Big-Store" gives code "A1" and name
				// "Big-Store"; with no hyphen the whole text is both the code looked up and the
				// name saved.
				String[] sp = dealerName.split("-", 2);
				Dbase db = new Dbase(Mapy.this);
				// The dealer id comes from the local database by code; the update then gets
				// "lat,long", that id, the name part and the address line.
				String did = db.GetdealerId(sp[0]);
				db.updateAddressinDealerandRoutemap(latitude + "," + longitude, did,
						sp.length > 1 ? sp[1] : dealerName, mapAddress);
				Toast.makeText(Mapy.this, "Dealer location saved", Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}
}
