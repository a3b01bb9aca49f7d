/*
 * Lets the user view and change the address stored under the "globalip" key in the "MyPrefs"
 * preferences. onCreate loads the saved value into the text field. The update button saves
 * non-empty input and closes the screen.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Settings extends Activity{

	EditText settings;
	Button update;
	public static final String GLOBALIP = "globalip";
	public String staticIp="";


	SharedPreferences sharedpreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		settings = (EditText) findViewById(R.id.eText_settings);
		try {
			sharedpreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
			update = (Button) findViewById(R.id.button_update);
			staticIp = sharedpreferences.getString(GLOBALIP, "");
			settings.setText(staticIp);
		} catch (Exception e) {
			e.getMessage().toString();

		}



		update.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				staticIp = settings.getText().toString();
				// Empty input is rejected with a toast and the screen stays open. The text is not
				// trimmed, so a lone space is saved.
				if (staticIp.equals("")) {
					Toast.makeText(getApplicationContext(), "Enter ip", Toast.LENGTH_LONG).show();
				} else {
					SharedPreferences.Editor editor = sharedpreferences.edit();

					editor.putString(GLOBALIP, staticIp);

					// commit writes synchronously, so the value is stored before finish closes the
					// activity.
					editor.commit();
					settings.setText(staticIp);
					Toast.makeText(getApplicationContext(), "Ip set successfully", Toast.LENGTH_LONG).show();

					finish();
				}
			}
		});

	}

}
