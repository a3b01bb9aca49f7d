/*
 * Android screen that loads throughput sales and target rows for the signed-in user from a REST
 * service and shows them as a table with three summary figures. onCreate reads the employee type,
 * depot code and territory from the "MyPrefs" shared preferences, checks connectivity, then starts
 * one of two AsyncTasks depending on the employee type. Each task fetches a JSON "Value" array in
 * the background, turns every element into a Throughput_data row and adds its numbers into the
 * activity's shared total fields. On the UI thread, onPostExecute then fills the table, writes the
 * totals and percentage, and dismisses the ProgressDialog that onPreExecute opened. Tapping
 * textview_click opens ThroughputDetailsClass.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.Throughput_data;
import com.eltera.utility.ConnectionDetector;

import io.fabric.sdk.android.Fabric;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Throughput_BO extends Activity {
	TextView myTar, myAct, myAch;
	RelativeLayout table_throughputlist;
	ProgressDialog pd;
	TextView textview_click;
	TextView headerText;
	ConnectionDetector cd;
	Context c;

	/**
	 * Running totals shared by both tasks: doInBackground writes them on a worker thread and
	 * onPostExecute reads them. Each doInBackground resets them to zero first, so a new run does
	 * not add onto the last one.
	 */
	Double salesCount = 0.00;
	Double targetCount = 0.00;
	Double achCount = 0.00;

	String Employeedetail = "";
	String empType = "";
	String depoCode = "";
	String total = "";
	String territory = "";

	Boolean isInternetPresent = false;
	SharedPreferences pref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_throughput__rh__new);
		// Starts Crashlytics crash reporting through Fabric for this activity.
		Fabric.with(this, new Crashlytics());
		myTar = (TextView) findViewById(R.id.mytarget);
		myAct = (TextView) findViewById(R.id.myAct);
		myAch = (TextView) findViewById(R.id.myAch);
		table_throughputlist = (RelativeLayout) findViewById(R.id.table_throughputlist);
		textview_click = (TextView) findViewById(R.id.textview_click);
		headerText = (TextView) findViewById(R.id.headerText);
		cd = new ConnectionDetector(getApplicationContext());
		// Connectivity is checked once, at creation; if it is false no task starts and the screen
		// keeps its layout defaults apart from the toast.
		isInternetPresent = cd.isConnectingToInternet();
		// Kept as the Context for toasts shown from the tasks' onPostExecute.
		c = Throughput_BO.this;
		// Each value defaults to an empty string when missing; an empty empType matches none of
		// the key-account types and so takes the standard task.
		pref=getSharedPreferences("MyPrefs", MODE_PRIVATE);
		empType=pref.getString("empType","");
		depoCode=pref.getString("asocode","");
		territory=pref.getString("territory","");
		textview_click.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Throughput_BO.this,
						ThroughputDetailsClass.class);
				startActivity(i);
			}
		});
		if (isInternetPresent) {
			// KAM, AGM and DGM use the key account service
			if(empType.equalsIgnoreCase("KAM") || empType.equalsIgnoreCase("AGM") || empType.equalsIgnoreCase("DGM")){
				// Arguments are read by position: params[0] is empType, params[1] is depoCode and
				// params[2] is territory, passed in that order to GetThroughputSalesData_keyac.
				new Async_Throughput_KAM().execute(empType,depoCode, territory);
			}
			else{
			// Territory must come first and depoCode second, because doInBackground forwards
			// params[0] and params[1] to GetThroughputSalesData_BO in that order.
			new Async_Throughput().execute(territory,depoCode);
			}}
		else {
			Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT)
					.show();

		}

	}

	/**
	 * Standard task: fetches rows with GetThroughputSalesData_BO, sums TVALUE, TARGET and ACH into
	 * the activity totals, and renders them once it finishes.
	 */
	private class Async_Throughput extends
			AsyncTask<String, JSONObject, ArrayList<Throughput_data>> {
		RestAPI api = new RestAPI(Throughput_BO.this);
		JSONObject obj = null;
		JSONParser jp = new JSONParser();
		/**
		 * Filled in doInBackground and returned, so the result handed to onPostExecute is this
		 * same list, which is then passed straight to Table_Throughput_BO.
		 */
		ArrayList<Throughput_data> list = new ArrayList<Throughput_data>();
		String androiddate = "no date";
		String s_count = "0";
		String t_count = "0";
		String a_count = "0";
		String lastDayOfMonth = "";
		String s_Formate = "0";
		String a_Formate = "0";
		String t_Formate = "0";
		String from = "";
		String to = "";
		double _ach = 0.0;

		String error = "";// return the error if catch
		String empcode = "";// Emp code
		String empname = "";
		String _monthName = "";

		/**
		 * Any exception, such as a null response, a missing "Value" key or a number that will not
		 * parse, ends the loop; rows added before it stay in the list. String.valueOf turns a null
		 * message into "null", so error is still non-empty and onPostExecute takes its error
		 * branch.
		 */
		@Override
		protected ArrayList<Throughput_data> doInBackground(String... params) {

			try {
				salesCount = 0.00;
				targetCount = 0.00;
				achCount = 0.00;

				// If the service returns null, the next line throws a NullPointerException, which
				// the catch below handles.
				obj = api.GetThroughputSalesData_BO(params[0],params[1]);

				JSONArray array = obj.getJSONArray("Value");
				SimpleDateFormat formatter = new SimpleDateFormat("mm/dd/yyyy");
				SimpleDateFormat formatter1 = new SimpleDateFormat("dd/mm/yyyy");

				salesCount = 0.00;

				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObj = array.getJSONObject(i);
					Throughput_data sales = new Throughput_data();// bean class

					sales.setProductGroup(jsonObj.optString("ProductGroup"));
					sales.setTVALUE(jsonObj.optString("TVALUE"));
					sales.setEmpCode(jsonObj.optString("EMPCODE"));
					sales.setEmpName(jsonObj.optString("EMPNAME"));
					sales.setTarget(jsonObj.optString("TARGET"));
					sales.setAch(jsonObj.optString("ACH"));

					// The defaults apply only when a key is absent. A value that is present but
					// empty or not numeric makes parseDouble throw, and the current row is then
					// not added because list.add comes after the parsing.
					s_count = jsonObj.optString("TVALUE", "0");
					t_count = jsonObj.optString("TARGET", "0");
					_monthName = jsonObj.optString("Month", "");
					a_count = jsonObj.optString("ACH", "0");

					// The sales total comes from TVALUE. For example, rows with TVALUE 10 and 2.5
					// and TARGET 30 and 20 give salesCount 12.5 and targetCount 50.
					salesCount = salesCount + Double.parseDouble(s_count);// Adding all Sales Count
					targetCount = targetCount + Double.parseDouble(t_count);
					achCount = achCount + Double.parseDouble(a_count);

					list.add(sales);

				}

			}

			catch (Exception e) {
				e.printStackTrace();
				error = String.valueOf(e.getMessage());
			}

			return list;

		}

		/**
		 * Runs on the UI thread before doInBackground. The dialog is stored in the activity field
		 * pd so that onPostExecute dismisses the same instance, and it cannot be cancelled, so the
		 * user waits for the result.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(Throughput_BO.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected void onPostExecute(ArrayList<Throughput_data> result) {

			super.onPostExecute(result);
			// The error branch is checked first, so a partly filled list is never rendered; obj in
			// the message may print as "null".
			if (!error.equalsIgnoreCase("")) {
				headerText.setText("");
				pd.dismiss();
				Toast.makeText(Throughput_BO.this,
						"error is " + error + "  >>" + obj,
						Toast.LENGTH_LONG).show();
			} else if (result != null && !result.isEmpty()) {
				table_throughputlist.removeAllViews();
				table_throughputlist.addView(new Table_Throughput_BO(
						Throughput_BO.this, list));

				try {
					DecimalFormat df = new DecimalFormat("0.00");
					s_Formate = df.format(salesCount);
					t_Formate = df.format(targetCount);
					// The zero check keeps Infinity or NaN off the screen when no target was read.
					// With 12.5 and 50 the code gives (12.5 / 50) * 100 = 25.00 %.
					if (targetCount == 0) {
						_ach = 0;
					} else {
						_ach = (salesCount / targetCount) * 100;
					}
					a_Formate = df.format((_ach));
					// Labels differ by branch: with rows the actual value has no currency symbol,
					// while the empty-result branch adds R.string.Rs to both the actual and the
					// target values.
					myAct.setText("My TP Act\n  " + s_Formate);
					myTar.setText("My Tp Tar\n"
								+ Throughput_BO.this.getResources().getString(R.string.Rs)
							+ "  " + t_Formate);
					myAch.setText("My TP Ach\n" + a_Formate + "  %");
					// The month shown is taken from the last row read.
					headerText.setText(_monthName);
				} catch (Exception ex) {

					Toast.makeText(c,
							"Error in convertion" + ex.getMessage().toString(),
							Toast.LENGTH_SHORT).show();
				}
				pd.dismiss();
			} else {
				// Reached with no error and no rows, so the totals are still zero after the reset:
				// the table is rebuilt empty, the figures show 0.00, and the no-data toast
				// follows.
				table_throughputlist.removeAllViews();
				table_throughputlist.addView(new Table_Throughput_BO(
						Throughput_BO.this, list));

				try {
					DecimalFormat df = new DecimalFormat("0.00");
					s_Formate = df.format(salesCount);
					t_Formate = df.format(targetCount);
					if (targetCount == 0) {
						_ach = 0;
					} else {
						_ach = (salesCount / targetCount) * 100;
					}
					a_Formate = df.format((_ach));
					myAct.setText("My Act \n"
							+ Throughput_BO.this.getResources().getString(R.string.Rs)
							+ "  " + s_Formate);
					myTar.setText("My Tar \n"
							+ Throughput_BO.this.getResources().getString(R.string.Rs)
							+ "  " + t_Formate);
					myAch.setText("My Ach \n" + a_Formate + "  %");
					headerText.setText(_monthName);
				} catch (Exception ex) {

					Toast.makeText(c,
							"Error in convertion" + ex.getMessage().toString(),
							Toast.LENGTH_SHORT).show();
				}
				Toast.makeText(c, "Oops!, No Data for this month  "
						,
						Toast.LENGTH_SHORT).show();
				pd.dismiss();

			}
		}
	}
	/**
	 * Key-account variant for KAM, AGM and DGM: same flow as Async_Throughput, but it calls
	 * GetThroughputSalesData_keyac with three parameters and reads differently cased keys
	 * ("Target", "Ach", "EmpCode"), plus DepoCode, Territory, SALES and ThrouputValue for the
	 * table.
	 */
	private class Async_Throughput_KAM extends
	AsyncTask<String, JSONObject, ArrayList<Throughput_data>> {


RestAPI api = new RestAPI(Throughput_BO.this);
JSONObject obj = null;
JSONParser jp = new JSONParser();
ArrayList<Throughput_data> list = new ArrayList<Throughput_data>();
String androiddate = "no date";
String s_count = "0";
String t_count = "0";
String a_count = "0";
String lastDayOfMonth = "";
String s_Formate = "0";
String a_Formate = "0";
String t_Formate = "0";
String from = "";
String to = "";
double _ach = 0.0;

String error = "";// return the error if catch
String empcode = "";// Emp code
String empname = "";
String _monthName = "";

@Override
protected ArrayList<Throughput_data> doInBackground(String... params) {

	try {
		salesCount = 0.00;
		targetCount = 0.00;
		achCount = 0.00;

		obj = api.GetThroughputSalesData_keyac(params[0],params[1],params[2]);

		JSONArray array = obj.getJSONArray("Value");
		SimpleDateFormat formatter = new SimpleDateFormat("mm/dd/yyyy");
		SimpleDateFormat formatter1 = new SimpleDateFormat("dd/mm/yyyy");

		salesCount = 0.00;

		for (int i = 0; i < array.length(); i++) {
			JSONObject jsonObj = array.getJSONObject(i);
			Throughput_data sales = new Throughput_data();// bean class
			sales.setDepoCode(jsonObj.optString("DepoCode"));
			sales.setTerritory(jsonObj.optString("Territory"));
			sales.setProductGroup(jsonObj.optString("ProductGroup"));
			sales.setSALES(jsonObj.optString("SALES"));
			sales.setThrouputValue(jsonObj.optString("ThrouputValue"));
			sales.setTVALUE(jsonObj.optString("TVALUE"));
			sales.setEmpCode(jsonObj.optString("EmpCode"));
			sales.setEmpName(jsonObj.optString("EmpName"));
			sales.setTarget(jsonObj.optString("Target"));
			sales.setAch(jsonObj.optString("Ach"));

			// The sales total still comes from TVALUE, not from SALES or ThrouputValue, while the
			// target and achievement values come from the capitalised "Target" and "Ach" keys.
			s_count = jsonObj.optString("TVALUE", "0");
			t_count = jsonObj.optString("Target", "0");
			_monthName = jsonObj.optString("Month", "");
			a_count = jsonObj.optString("Ach", "0");

			salesCount = salesCount + Double.parseDouble(s_count);// Adding all Sales Count
			targetCount = targetCount + Double.parseDouble(t_count);
			achCount = achCount + Double.parseDouble(a_count);

			list.add(sales);

		}

	}

	catch (Exception e) {
		e.printStackTrace();
		error = String.valueOf(e.getMessage());
	}

	return list;

}

@Override
protected void onPreExecute() {
	super.onPreExecute();
	pd = new ProgressDialog(Throughput_BO.this);
	pd.setMessage("Loading... please wait");
	pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	pd.show();
	pd.setCancelable(false);
}

@Override
protected void onPostExecute(ArrayList<Throughput_data> result) {

	super.onPostExecute(result);
	// From here on the rendering matches Async_Throughput: error toast first, then the totals with
	// the zero-target guard, then the empty-result figures with the no-data toast.
	if (!error.equalsIgnoreCase("")) {
		headerText.setText("");
		pd.dismiss();
		Toast.makeText(Throughput_BO.this,
				"error is " + error + "  >>" + obj,
				Toast.LENGTH_LONG).show();
	} else if (result != null && !result.isEmpty()) {
		table_throughputlist.removeAllViews();
		table_throughputlist.addView(new Table_Throughput_BO(
				Throughput_BO.this, list));

		try {
			DecimalFormat df = new DecimalFormat("0.00");
			s_Formate = df.format(salesCount);
			t_Formate = df.format(targetCount);
			if (targetCount == 0) {
				_ach = 0;
			} else {
				_ach = (salesCount / targetCount) * 100;
			}
			a_Formate = df.format((_ach));
			myAct.setText("My TP Act\n  " + s_Formate);
			myTar.setText("My Tp Tar\n"
						+ Throughput_BO.this.getResources().getString(R.string.Rs)
						+ "  " + t_Formate);
			myAch.setText("My TP Ach\n" + a_Formate + "  %");
			headerText.setText(_monthName);
		} catch (Exception ex) {

			Toast.makeText(c,
					"Error in convertion" + ex.getMessage().toString(),
					Toast.LENGTH_SHORT).show();
		}
		pd.dismiss();
	} else {
		table_throughputlist.removeAllViews();
		table_throughputlist.addView(new Table_Throughput_BO(
				Throughput_BO.this, list));

		try {
			DecimalFormat df = new DecimalFormat("0.00");
			s_Formate = df.format(salesCount);
			t_Formate = df.format(targetCount);
			if (targetCount == 0) {
				_ach = 0;
			} else {
				_ach = (salesCount / targetCount) * 100;
			}
			a_Formate = df.format((_ach));
			myAct.setText("My Act \n"
					+ Throughput_BO.this.getResources().getString(R.string.Rs)
					+ "  " + s_Formate);
			myTar.setText("My Tar \n"
					+ Throughput_BO.this.getResources().getString(R.string.Rs)
					+ "  " + t_Formate);
			myAch.setText("My Ach \n" + a_Formate + "  %");
			headerText.setText(_monthName);
		} catch (Exception ex) {

			Toast.makeText(c,
					"Error in convertion" + ex.getMessage().toString(),
					Toast.LENGTH_SHORT).show();
		}
		Toast.makeText(c, "Oops!, No Data for this month  "
				,
				Toast.LENGTH_SHORT).show();
		pd.dismiss();

	}
}
}
}
