/*
 * Shows a daily sales menu whose two layout panels act as buttons. Tapping the form panel opens
 * DailySalesForm, and tapping the report panel opens SalesTrackerReport.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class DailySalesform_Dashboard extends Activity{
LinearLayout form,report;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_salesform__dashboard);
		// Both ids must exist in this layout; if either is missing, findViewById returns null and
		// setting its listener fails.
		form=(LinearLayout)findViewById(R.id.form);
		report=(LinearLayout)findViewById(R.id.report);
		form.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent dailyactivitysales = new Intent(DailySalesform_Dashboard.this,DailySalesForm.class);
						startActivity(dailyactivitysales);
						
					}
				});
		report.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                Intent dailyactivitysales = new Intent(DailySalesform_Dashboard.this,SalesTrackerReport.class);
				
				startActivity(dailyactivitysales);
			}
		});
	}
}
