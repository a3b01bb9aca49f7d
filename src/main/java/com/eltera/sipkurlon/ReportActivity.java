/*
 * Shows a menu of four tappable layouts, each opening its own report screen. Each click handler
 * re-checks connectivity through ConnectionDetector and starts its activity only when connected,
 * otherwise showing a short "Need Internet Connection" toast. The isInternetPresent field is
 * shared by all four handlers and rewritten on every tap. Crashlytics is registered through Fabric
 * before any views are looked up.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.utility.ConnectionDetector;

import io.fabric.sdk.android.Fabric;

public class ReportActivity extends Activity {

	LinearLayout RouteplanReport, DCRreport, RouteplanTrackingReport,
			dealerVisitReport;

	ConnectionDetector cd;
	Boolean isInternetPresent = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);

		// Registers Crashlytics with Fabric for this context before the rest of setup runs.
		Fabric.with(this, new Crashlytics());

		RouteplanReport = (LinearLayout) findViewById(R.id.RouteplanReport);
		DCRreport = (LinearLayout) findViewById(R.id.DCRreport);
		RouteplanTrackingReport = (LinearLayout) findViewById(R.id.RouteplanTrackingReport);
		// This field is bound to the view with id dcrreport, which is a different view from the
		// DCRreport field; tapping it opens DCDReportActivityCount.
		dealerVisitReport = (LinearLayout) findViewById(R.id.dcrreport);

		cd = new ConnectionDetector(getApplicationContext());
		// Checked here and again by each click handler, so a connection lost or gained later
		// is seen on the next tap.
		isInternetPresent = cd.isConnectingToInternet();

		// All four handlers follow the same check-then-start pattern; only the target activity
		// differs, here DCDReportActivity.
		DCRreport.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isInternetPresent = cd.isConnectingToInternet();
				if (isInternetPresent) {
					Intent intent = new Intent(ReportActivity.this,
							DCDReportActivity.class);
					startActivity(intent);
				} else {
					Toast.makeText(ReportActivity.this,
							"Need Internet Connection", Toast.LENGTH_SHORT)
							.show();
				}

			}
		});

		RouteplanTrackingReport.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isInternetPresent = cd.isConnectingToInternet();
				if (isInternetPresent) {
					Intent intent = new Intent(ReportActivity.this,
							RPTActivity.class);
					startActivity(intent);
				} else {
					Toast.makeText(ReportActivity.this,
							"Need Internet Connection", Toast.LENGTH_SHORT)
							.show();
				}

			}
		});

		// Opens RPRActivity, whereas RouteplanTrackingReport above opens RPTActivity.
		RouteplanReport.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isInternetPresent = cd.isConnectingToInternet();
				if (isInternetPresent) {
					Intent intent = new Intent(ReportActivity.this,
							RPRActivity.class);
					startActivity(intent);
				} else {
					Toast.makeText(ReportActivity.this,
							"Need Internet Connection", Toast.LENGTH_SHORT)
							.show();
				}

			}
		});

		dealerVisitReport.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isInternetPresent = cd.isConnectingToInternet();
				if (isInternetPresent) {
					Intent intent = new Intent(ReportActivity.this,
							DCDReportActivityCount.class);
					startActivity(intent);
				} else {
					Toast.makeText(ReportActivity.this,
							"Need Internet Connection", Toast.LENGTH_SHORT)
							.show();
				}

			}
		});
	}
}
