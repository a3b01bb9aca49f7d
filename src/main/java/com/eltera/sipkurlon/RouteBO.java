package com.eltera.sipkurlon;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.eltera.data.Routemap;
import com.eltera.db.Dbase;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

/**
 * The dealers of one route-map day on the map. GotoMap and GotoMap_tab pass the day in the "day"
 * extra; the rows come from Dbase's route map for that day.
 */
public class RouteBO extends FragmentActivity implements OnMapReadyCallback {

	TextView title;
	List<Routemap> routes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.route_bo);
		title = (TextView) findViewById(R.id.route_title);
		int day = getIntent().getIntExtra("day", -1);
		routes = new Dbase(this).GetTodayVist(String.valueOf(day));
		title.setText(routes.size() > 0 ? "Route of day " + day + ": " + routes.size() + " dealers" : "No route for this day");
		((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		showRoute(googleMap, routes);
	}

	/**
	 * One marker per dealer whose latlong reads "latitude,longitude"; the camera takes them in.
	 */
	static void showRoute(GoogleMap googleMap, List<Routemap> routes) {
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		int count = 0;
		for (Routemap r : routes) {
			String[] ll = r.getLatlong().split(",");
			if (ll.length > 1) {
				try {
					LatLng point = new LatLng(Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim()));
					googleMap.addMarker(new MarkerOptions().position(point).title(r.getDname()).snippet(r.getAddress()));
					builder.include(point);
					count++;
				} catch (NumberFormatException e) {
					// no position for this dealer
				}
			}
		}
		if (count > 0) {
			googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 70));
		}
	}
}
