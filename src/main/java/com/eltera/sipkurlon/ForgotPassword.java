/*
 * Shows a password recovery form and three icons for calling an administrator. Tapping the link
 * reveals the form. Submitting validates the username and email, then runs AsyncForgotPassword,
 * which calls one of two RestAPI methods and maps the returned "Value" code to a message. On API
 * 23 and above each phone icon first needs CALL_PHONE; request codes 1, 2 and 3 tell
 * onRequestPermissionsResult which number to dial once access is granted. Connectivity is checked
 * once, in onCreate.
 */
package com.eltera.sipkurlon;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.MaterialFloatLabel.MaterialEditText;

import org.json.JSONArray;
import org.json.JSONObject;

public class ForgotPassword extends Activity{

	MaterialEditText userName,mail;
	Button getPassword;
    TextView forgotPassword;
	ImageView phone1,phone2,phone3;
	LinearLayout layout;
	/**
	 * Read only once in onCreate, so a connection change after the screen opens is not seen by the
	 * submit handler.
	 */
	Boolean isInternetPresent = false;
	SharedPreferences sharedpreferences;
	String ip="";
	ConnectionDetector cd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgot_password);
		TextView view1=(TextView)findViewById(R.id.contactAdmin);
		TextView view2=(TextView)findViewById(R.id.email);
		phone1=(ImageView)findViewById(R.id.phone1);
		phone2=(ImageView)findViewById(R.id.phone2);
		phone3=(ImageView)findViewById(R.id.phone3);
		layout=(LinearLayout)findViewById(R.id.layout);
		// The form stays hidden until the forgot-password link is tapped, which also hides the
		// link.
		layout.setVisibility(View.GONE);
		
		
		cd = new ConnectionDetector(this);
		isInternetPresent = cd.isConnectingToInternet();
		sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		ip = sharedpreferences.getString("globalip" , "");
		
		userName=(MaterialEditText)findViewById(R.id.eText_f_name);
		mail=(MaterialEditText)findViewById(R.id.eText_f_mail);
		getPassword=(Button)findViewById(R.id.getPassword);
		forgotPassword=(TextView)findViewById(R.id.f_password);
		
		forgotPassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				layout.setVisibility(View.VISIBLE);
				forgotPassword.setVisibility(View.GONE);
			}
		});

		phone1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
				// From API 23, CALL_PHONE must be granted at runtime. If it is missing, the call
				// waits for onRequestPermissionsResult, with request code 1 tying the result to
				// this icon's number.
				if (Build.VERSION.SDK_INT >= 23) {
					if (ContextCompat.checkSelfPermission(ForgotPassword.this,
							Manifest.permission.CALL_PHONE)
							!= PackageManager.PERMISSION_GRANTED) {
						ActivityCompat.requestPermissions(ForgotPassword.this,
								new String[] {
										Manifest.permission.CALL_PHONE
								}, 1);
					} else {
						Intent callIntent1 = new Intent(Intent.ACTION_CALL);
						callIntent1.setData(Uri.parse("tel:0000000001"));
						startActivity(callIntent1);
					}
				}else{
					Intent callIntent1 = new Intent(Intent.ACTION_CALL);
						callIntent1.setData(Uri.parse("tel:0000000001"));
						startActivity(callIntent1);
				}
			}
		});
		
		phone2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (Build.VERSION.SDK_INT >= 23) {
					if (ContextCompat.checkSelfPermission(ForgotPassword.this,
							Manifest.permission.CALL_PHONE)
							!= PackageManager.PERMISSION_GRANTED) {
						// Request code 2 maps this icon to the second number in
						// onRequestPermissionsResult.
						ActivityCompat
								.requestPermissions(
										ForgotPassword.this,
										new String[] { Manifest.permission.CALL_PHONE },
										2);
					} else {
						Intent callIntent2 = new Intent(Intent.ACTION_CALL);
						callIntent2.setData(Uri.parse("tel:0000000002"));
						startActivity(callIntent2);
					}
				} else {
					Intent callIntent2 = new Intent(Intent.ACTION_CALL);
					callIntent2.setData(Uri.parse("tel:0000000002"));
					startActivity(callIntent2);
				}
			}
		});
		
		phone3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if (Build.VERSION.SDK_INT >= 23) {
					if (ContextCompat.checkSelfPermission(ForgotPassword.this,
							Manifest.permission.CALL_PHONE)
							!= PackageManager.PERMISSION_GRANTED) {
						// Request code 3 maps this icon to the third number in
						// onRequestPermissionsResult.
						ActivityCompat
								.requestPermissions(
										ForgotPassword.this,
										new String[] {
												Manifest.permission.CALL_PHONE
										}, 3);
					} else {
						Intent callIntent3 = new Intent(Intent.ACTION_CALL);
						callIntent3.setData(Uri.parse("tel:0000000003"));
						startActivity(callIntent3);
					}
				}else {
					Intent callIntent3 = new Intent(Intent.ACTION_CALL);
					callIntent3.setData(Uri.parse("tel:0000000003"));
					startActivity(callIntent3);
				}

			}
		});
		
		getPassword.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View view) {
				
				String username=userName.getText().toString();
				String mailId=mail.getText().toString();
				if(username.equals("")&&mailId.equals("")){
					Toast.makeText(ForgotPassword.this,"Please Enter Your Username and valid Email id" ,Toast.LENGTH_SHORT).show();
				}else if(username.equals("")) {
					Toast.makeText(ForgotPassword.this,"Please Enter Your Username/Employee Code" , Toast.LENGTH_SHORT).show();
				}else if (mailId.contains("@") && mailId.contains(".")) {
					if(isInternetPresent){
						new AsyncForgotPassword().execute(username,mailId);
					}else{
						Toast.makeText(ForgotPassword.this,"Please check internet Connection" ,Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(ForgotPassword.this,"Please enter valid email id" ,Toast.LENGTH_SHORT).show();
				}
				
				
				
			}
		});

	}

	/**
	 * The request code selects the number to dial. A call starts only if the first result is a
	 * grant, so an empty grantResults array, as from an interrupted request, dials nothing.
	 */
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 1:
			{
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					Intent callIntent1 = new Intent(Intent.ACTION_CALL);
					callIntent1.setData(Uri.parse("tel:0000000001"));
					if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
						startActivity(callIntent1);
					}
				}
				return;
			}
			case 2:
			{
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					Intent callIntent2 = new Intent(Intent.ACTION_CALL);
					callIntent2.setData(Uri.parse("tel:0000000002"));
					startActivity(callIntent2);
				}
				return;
			}
			case 3:
			{
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					Intent callIntent3 = new Intent(Intent.ACTION_CALL);
					callIntent3.setData(Uri.parse("tel:0000000003"));
					startActivity(callIntent3);
				}
				return;
			}


		}
	}

	public class AsyncForgotPassword extends
	AsyncTask<String, JSONObject, String> {
		JSONArray jarray;
		ProgressDialog pd;
		String error = "";
		String u;
		String p;
		String userAuth = "false";
		String status = "";
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(ForgotPassword.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			// Making the dialog non-cancelable keeps it on screen until onPostExecute dismisses
			// it.
			pd.setCancelable(false);
		}
		@Override
		protected String doInBackground(String... params) {
			RestAPI api=new RestAPI(ForgotPassword.this);
			try {
				JSONObject jsonObj = null;
				// Usernames containing '#' go to the non-employee endpoint
				if(params[0].contains("#"))
				{
					jsonObj = api.sendPassword(params[0], params[1]);
				}else{
					jsonObj = api.sendPassword_Employee(params[0], params[1]);
				}
				// status holds the server's "Value" code. On any exception it stays "" and error
				// holds the exception message.
				status = jsonObj.getString("Value");
			}catch(Exception e ){
				e.printStackTrace();
				error=String.valueOf(e.getMessage());
			}
			return status;
			}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// "S" means the mail was sent and "NS" means an unknown username. Any other value,
			// including "" after a failed request, shows the generic message with error appended.
			if(result.equals("S")){
				Toast.makeText(ForgotPassword.this, "Password has been sent to Given  Mail address   ",Toast.LENGTH_LONG).show();
				 pd.dismiss();
			}else if(result.equals("NS")){
				Toast.makeText(ForgotPassword.this, "The Username Does not Exist",Toast.LENGTH_LONG).show();
				pd.dismiss();
			}else{
				Toast.makeText(ForgotPassword.this, "Something went wrong Please Contact Admin    !!    >>"+error,Toast.LENGTH_LONG).show();
				 pd.dismiss();
			}

		}
	}
}
