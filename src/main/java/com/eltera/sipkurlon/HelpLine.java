/*
 * Shows the number from the helpline layout; the Call button reads that text when it is tapped, so
 * the number dialed is whatever the layout displays.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * The dashboards' help line entry: shows the help line number and dials it on Call.
 */
public class HelpLine extends Activity {
	TextView number;
	Button call;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helpline);
		number = (TextView) findViewById(R.id.helpline_number);
		call = (Button) findViewById(R.id.helpline_call);
		call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Spaces are removed, so a shown "12 34 56" becomes "tel:123456"; ACTION_DIAL only
				// opens the dialer with the number filled in and needs no call permission.
				Intent dial = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + number.getText().toString().replace(" ", "")));
				startActivity(dial);
			}
		});
	}
}
