/*
 * Lets the user schedule or cancel a repeating wake-up alarm that broadcasts to Alertreceiver. The
 * launching intent must carry an int "test" extra, which picks the screen's labels and is also
 * forwarded to the receiver as the "type" extra. Start reads the typed number as milliseconds and
 * registers a repeating alarm under request code 1. Stop rebuilds a PendingIntent with the same
 * receiver class and request code 1 so that AlarmManager can find that alarm and cancel it.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.eltera.Alaram.Alertreceiver;

public class Fragmentdcr extends Activity {

	EditText testRecord;
	Button testButton, testStop;
	public static int _count=0;
	TextView pge;

	int _test=0;
	public static int _insertedcount = 0, _insertedIndentCount=0;
	SharedPreferences sharedpreferences;
	SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.testing_dcr);

		testRecord = (EditText)findViewById(R.id.editText_noOfRows);
		testButton = (Button)findViewById(R.id.start);
		testStop = (Button)findViewById(R.id.stop);
		pge = (TextView) findViewById(R.id.t);

		Bundle extras = getIntent().getExtras();
		// Value 1 labels the screen DCR, and 2 relabels the screen and both buttons for indents;
		// any other value leaves the layout's own texts.
		_test = extras.getInt("test");

		if(_test==1)
			pge.setText("DCR");

		else if (_test==2)
		{
			pge.setText("Place Indent");
			testButton.setText("Start indent");
			testStop.setText("Stop indnet");
		}


		testButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String count = testRecord.getText().toString();

				// Only an empty field is rejected here; any other text goes straight to
				// Long.parseLong, so it must be a whole number of milliseconds.
				if(!count.equals("")) {
					Long timeInMiliseconds = Long.parseLong(count);
					Alertreceiver alert = new Alertreceiver();
					// The entered value is used both as delay before the first trigger and as repeat interval
					Long hourToMiliseconds = timeInMiliseconds;
					Intent alertIntent = new Intent(Fragmentdcr.this, Alertreceiver.class);
					alertIntent.putExtra("value", count);
					alertIntent.putExtra("type", _test+"");
					AlarmManager alaram = (AlarmManager)getSystemService(Context.ALARM_SERVICE);

					// Example: entering 60000 fires the first broadcast about 60 s from now and
					// then every 60 s after that, waking the device if it is asleep. Pressing
					// Start again reuses the same PendingIntent, FLAG_UPDATE_CURRENT swaps in the
					// new extras, and AlarmManager replaces the earlier alarm instead of adding a
					// second one.
					alaram.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + hourToMiliseconds, hourToMiliseconds, PendingIntent.getBroadcast(Fragmentdcr.this, 1, alertIntent, PendingIntent.FLAG_UPDATE_CURRENT));
				}
				else
					Toast.makeText(getApplicationContext(), "Enter Records count", Toast.LENGTH_SHORT).show();
			}
		});

		testStop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent alertIntent = new Intent(Fragmentdcr.this, Alertreceiver.class);
				AlarmManager alaram = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
				// Intent matching ignores extras, so this bare intent with request code 1 resolves
				// to the PendingIntent that Start registered, which is what lets cancel remove
				// that alarm.
				PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), 1, alertIntent, 0);
				alaram.cancel(pendingIntent);

			}
		});
	}
}
