/*
 * Lets the signed-in user set a new password. The username field is filled from stored preferences
 * and locked, and the two password fields are checked. AsyncChangePassword then sends the three
 * values to the service off the main thread. A success reply clears the password fields and closes
 * the screen; anything else shows an error toast and keeps the screen open.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.MaterialFloatLabel.MaterialEditText;

import io.fabric.sdk.android.Fabric;

import org.json.JSONObject;

public class ChangePassword extends Activity {
	MaterialEditText username, oldPassword, newPassword;
	SharedPreferences preferences;
	Button changePassword;

	ConnectionDetector cd;
	String uName = "";
	String oldName = "";
	String newName = "";
	Boolean isInternetPresent = false;
	String userName = "";
	ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);

		Fabric.with(this, new Crashlytics());

		preferences = getSharedPreferences("MyPrefs", Activity.MODE_PRIVATE);
		// appUser falls back to an empty string, which then fails the username check below.
		userName = preferences.getString("appUser", "");

		

		 username = (MaterialEditText) findViewById(R.id.eText_c_username);
		 oldPassword = (MaterialEditText) findViewById(R.id.eText_c_pass);
		 newPassword = (MaterialEditText) findViewById(R.id.eText_c_cpass);

		username.setText("" + userName);

		username.setEnabled(false);
		changePassword = (Button) findViewById(R.id.changePassword);

		cd = new ConnectionDetector(this);

		// Connectivity is sampled once at creation, not at each tap, so the click handler does not
		// see a later loss or return of the network.
		isInternetPresent = cd.isConnectingToInternet();

		changePassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				uName = username.getText().toString();
				oldName = oldPassword.getText().toString();
				newName = newPassword.getText().toString();

				// Checks run in order and stop at the first failure: the username, second field
				// and third field must each be non-empty, and then the two password fields must be
				// equal. Only after that, and given connectivity, is the request sent.
				if (uName.equals("")) {

					Toast.makeText(ChangePassword.this, "Enter the Username", Toast.LENGTH_SHORT)
							.show();
				} else if (oldName.equals("")) {

					Toast.makeText(ChangePassword.this, "Enter the new Password", Toast.LENGTH_SHORT)
							.show();
				} else if (newName.equals("")) {

					Toast.makeText(ChangePassword.this, "Enter the confirm Password", Toast.LENGTH_SHORT)
							.show();
				} else if(!newName.equals(oldName))
				{
					
					Toast.makeText(ChangePassword.this, "Password Not Matching !", Toast.LENGTH_SHORT).show();
				}
				
				else if (isInternetPresent) {
					new AsyncChangePassword().execute(uName, oldName, newName);

				} else {
					Toast.makeText(ChangePassword.this, "Please check internet Connection", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

	}

	protected class AsyncChangePassword extends AsyncTask<String, Void, String> {
		/**
		 * status stays empty if the call throws, which onPostExecute treats as a failure.
		 */
		String status = "";
		JSONObject jsonObj;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is kept in the activity's pd field and dismissed on both result paths.
			pd = new ProgressDialog(ChangePassword.this);
			pd.setMessage("Loading.. please wait");
			pd.show();
		}

		@Override
		protected String doInBackground(String... params) {

			RestAPI api = new RestAPI(ChangePassword.this);

			try {

				jsonObj = api.ChangePassword(params[0], params[1], params[2]);

				status = jsonObj.toString();

			} catch (Exception e) {

				e.printStackTrace();
			}

			return status;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Success is judged by the substring true appearing anywhere in the reply's JSON text.
			if (result.contains("true")) {
				pd.dismiss();
				Toast.makeText(ChangePassword.this, "Password is changed",
						Toast.LENGTH_SHORT).show();
				oldPassword.setText("");
				newPassword.setText("");
				finish();
			}

			else {
				Toast.makeText(
						getApplicationContext(),
						"Something went Wrong !!,Please try again later ",
						Toast.LENGTH_SHORT).show();
				pd.dismiss();
			}
		}

	}

}
