/*
 * Finds today's route-plan (PJP) day and maps that day's dealers. onCreate formats today's date,
 * looks it up among the PJP rows in Dbase, loads the dealers for the matching day and sets the
 * title. Once the map is ready, RouteBO.showRoute draws those dealers.
 */
package com.eltera.sipkurlon;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.eltera.data.Routemap;
import com.eltera.data.updatePJP;
import com.eltera.db.Dbase;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Today's route, the dashboards' Route tile: today's PJP day from the PJP rows in Dbase
 * (dates kept as dd/MM/yyyy), then that day's dealers from Dbase's route map, on the map.
 */
public class RouteMap extends FragmentActivity implements OnMapReadyCallback {

	TextView title;
	/**
	 * Starts as an empty list, so the title check and showRoute still work when no PJP row matches
	 * today.
	 */
	List<Routemap> routes = new ArrayList<Routemap>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.route_bo);
		title = (TextView) findViewById(R.id.route_title);
		Dbase db = new Dbase(this);
		// Must match the dd/MM/yyyy form of the stored PJP dates, or no row ever matches.
		String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
		String pjpDay = "";
		// The loop does not stop at a match, so if several rows carry today's date, the last one's
		// day wins.
		for (updatePJP pjp : db.Get_pjpdayList()) {
			if (today.equals(pjp.date)) {
				pjpDay = pjp.day;
			}
		}
		// An empty day means no row matched, so the route query is skipped and the title reads "No
		// route for today".
		if (!pjpDay.equals("")) {
			routes = db.GetTodayVist(pjpDay);
		}
		title.setText(routes.size() > 0 ? "Today's route (day " + pjpDay + "): " + routes.size() + " dealers" : "No route for today");
		((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		RouteBO.showRoute(googleMap, routes);
	}
}
