/*
 * Lets the user pick which locally stored data sets to clear and then downloads them again from
 * the server. A button click turns the checkboxes into "1" or "" flags and hands them to
 * AsyncRefreshData. That task empties the matching Dbase tables on a background thread, then
 * re-runs onCreate and starts one chain of AsyncTasks. In the chain, each task's onPostExecute
 * stores its rows and starts the next task, so the downloads run one after another. The tasks
 * share the activity's fields: the single progress dialog pd, the parsed row lists, the
 * connectivity flag and the c_ flags that decide which tasks follow.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.Dealername;
import com.eltera.data.Employee;
import com.eltera.data.updatePJP;
import com.eltera.db.Dbase;
import com.eltera.server.HasInternetAcess;

import io.fabric.sdk.android.Fabric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for refreshing selected offline tables. All network and database work runs in the inner
 * AsyncTask classes, and their results come back through the activity fields below.
 */
public class Refresh_Settings extends Activity {
	/**
	 * Holds the "CurrentDate" preferences, where a route refresh sets Currentday to "" and status
	 * to "r".
	 */
	SharedPreferences sharedpreference3;
	/**
	 * Holds the "TodayDate" preferences; empstatus becomes "refresh" when the route tables are
	 * cleared and "Loaded" once employees have been stored again.
	 */
	SharedPreferences sharedpreference4;
	Context context;
	/**
	 * Each flag is "1" when its box was ticked at the last click and "" otherwise. Only onClick
	 * assigns them and onCreate leaves them alone, so they survive the onCreate(null) call in
	 * AsyncRefreshData and still choose the reload chain afterwards.
	 */
	String c_dcr, c_indent, c_route, c_dealerSales, c_territory;
	CheckBox dcr, indent, routemap, dealerSales, terrirtory;
	Button refresh;
	SharedPreferences sharedpreferences;
	/**
	 * One-based month, because Calendar.MONTH counts from zero: the fourth month gives 3 + 1 = 4.
	 * It is joined with year as "4-" plus the year, with no zero padding, to form the PJP month
	 * key.
	 */
	int mon;
	int year;
	/**
	 * Shared by AsyncPjp and AsyncPjp2, which append to it and pass the whole list to
	 * Dbase.Insert_pjp. onCreate gives it a fresh list before each refresh chain starts.
	 */
	ArrayList<updatePJP> pjpList;
	/**
	 * One dialog field shared by every task. Each onPreExecute replaces it and each onPostExecute
	 * dismisses the current one before starting the next task, so at most one spinner is shown at
	 * a time.
	 */
	ProgressDialog pd;
	Calendar cal;
	/**
	 * Written by each task's doInBackground from HasInternetAcess.isAvailable, so it holds the
	 * result of the most recent check.
	 */
	Boolean isInternetPresent = false;
	/**
	 * Set to a new list only when AsynIndent finds a connection, so an offline run returns
	 * whatever an earlier run left here, or null if nothing has.
	 */
	ArrayList<com.eltera.data.Indent> indentvalues=null;
	/**
	 * Every dealer task sets this to a new list before checking connectivity, so an offline run
	 * leaves it empty. It carries the parsed rows to onPostExecute, because the dealer tasks
	 * return null.
	 */
	ArrayList<Dealername> dealervalues=null;
	/**
	 * Filled by GetEmployees and passed whole to dbase.inserEmplyoee. onCreate does not replace
	 * it, unlike pjpList.
	 */
	public ArrayList<Employee> boEmpList = new ArrayList<Employee>();
	Dbase dbase = null;
	String cday = "";
	/**
	 * Login type read from MyPrefs. "KRH" and "ABM", compared without regard to case, choose the
	 * dealer endpoint, and any other value falls back to the login-id endpoint.
	 */
	String LoginEmployeetype = "";
	String dcount = "";
	/**
	 * Region code sent to the dealer service for KRH logins.
	 */
	String Region_code = "";
	/**
	 * Code sent to the dealer service for ABM logins.
	 */
	String ASOcode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.refresh__settings);
		// Starts Crashlytics reporting through Fabric for this activity.
		Fabric.with(this, new Crashlytics());
		context = this;
		dcr = (CheckBox) findViewById(R.id.check_dealer);
		indent = (CheckBox) findViewById(R.id.check_item);
		dealerSales = (CheckBox) findViewById(R.id.check_dealersales);
		routemap = (CheckBox) findViewById(R.id.check_route);

		// Both preference files are opened here so that AsyncRefreshData can reset their route and
		// employee markers on its background thread.
		sharedpreference3 = getSharedPreferences("CurrentDate",
				Context.MODE_PRIVATE);
		sharedpreference4 = getSharedPreferences("TodayDate",
				Context.MODE_PRIVATE);

		// Login details saved elsewhere under MyPrefs; missing keys come back as "", which sends
		// the dealer download to the login-id branch.
		sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		LoginEmployeetype = sharedpreferences.getString("empType", "");
		dcount = sharedpreferences.getString("dcount", "");
		Region_code = sharedpreferences.getString("regioncode", "");
		ASOcode = sharedpreferences.getString("asocode", "");

		pjpList = new ArrayList<updatePJP>();
		// The month and year are taken once per onCreate. A refresh started after the month
		// changes uses the new month only because AsyncRefreshData calls onCreate again.
		cal = Calendar.getInstance();
		mon = cal.get(Calendar.MONTH) + 1;
		year = cal.get(Calendar.YEAR);

		refresh = (Button) findViewById(R.id.refresh);
		dbase = new Dbase(this);
		// Each click reads the ticked boxes afresh and starts a new clear-and-reload run.
		refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new Dbase(context);

				// The flags are reset first so that a box unticked since the previous click yields
				// "" rather than a stale "1".
				c_dcr = "";
				c_indent = "";
				c_route = "";
				c_dealerSales = "";

				if (dcr.isChecked()) {
					c_dcr = "1";
				}
				if (indent.isChecked()) {
					c_indent = "1";
				}
				if (routemap.isChecked()) {
					c_route = "1";
				}
				if (dealerSales.isChecked()) {
					c_dealerSales = "1";
				}
				// Executing Async task with some paramters
				new AsyncRefreshData().execute(c_dcr, c_indent, c_route,
						c_dealerSales);
			}
		});
	}

	/**
	 * Downloads the employee list for the logged-in user and stores it with dbase.inserEmplyoee.
	 * It is the last step of every chain that reaches it, so nothing is started after it.
	 */
	public class GetEmployees extends AsyncTask<String, Void, Void> {

		String error = "";

		// get EMployees data //

		@Override
		protected Void doInBackground(String... params) {

			RestAPI api = new RestAPI(getApplicationContext());
			HasInternetAcess obj = new HasInternetAcess(getApplicationContext());
			// Offline, nothing is fetched and error stays "", so onPostExecute reaches its final
			// branch and shows the plain "Error in Employee Loading" toast.
			if (obj.isAvailable()) {
				try {
					// The login id must be numeric. A non-numeric value throws
					// NumberFormatException, which the catch below records as error.
					JSONObject result_json = api.GetEmployeeList(Integer
							.parseInt(JSONParser.LOGINid));
					Log.d("data", result_json.toString());

					// Rows are read only when the response marks Successful as true. Any other
					// response leaves boEmpList unchanged and stores nothing.
					if (result_json.optBoolean("Successful", false)) {
						JSONArray emps = result_json.optJSONArray("Value");
						for (int i = 0; i < emps.length(); i++) {

							boEmpList.add(new Employee(((JSONObject) emps
									.get(i))));
						}

						// An empty download writes nothing, so the employee table cleared by a
						// route refresh stays empty until a later load succeeds.
						if (boEmpList.size() > 0) {
							dbase.inserEmplyoee(boEmpList);

						}

					}

				} catch (Exception e) {
					Log.e("Error", e.getMessage().toString());
					error = "" + e.getMessage().toString();
				}
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(Refresh_Settings.this);
			pd.setMessage("Loading Employees.. please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pd.dismiss();

			// Success depends only on the list holding rows, which also counts rows kept from an
			// earlier run in this activity.
			if (boEmpList.size() > 0) {
				Toast.makeText(getApplicationContext(), "Employee List Loaded",
						Toast.LENGTH_SHORT).show();
				// Sets empstatus back to "Loaded" after AsyncRefreshData set it to "refresh" when
				// it cleared the employee master.
				SharedPreferences.Editor editor = sharedpreference4.edit();
				editor.putString("empstatus", "Loaded");
				editor.commit();
				pd.dismiss();
				Dbase dbase = new Dbase(context);
				String dbdealerCount = dbase.getDealerCount();
				if (LoginEmployeetype.equalsIgnoreCase("ABM")
						&& !dcount.equals(dbdealerCount)) {
				}
			} else if (boEmpList.size() > 0) {
				Toast.makeText(Refresh_Settings.this, "No Employee data",
						Toast.LENGTH_SHORT).show();
				pd.dismiss();
			} else if (!error.equalsIgnoreCase("")) {
				Toast.makeText(getApplicationContext(),
						"Error in Employee Loading" + error, Toast.LENGTH_SHORT)
						.show();
				pd.dismiss();
			} else {
				Toast.makeText(getApplicationContext(),
						"Error in Employee Loading", Toast.LENGTH_SHORT).show();
				pd.dismiss();
			}

		}
	}



	/**
	 * Downloads the item master with RestAPI.GetIndent, stores it with Dbase.addIndent and then
	 * starts GetEmployees. It is reached from AsyncPjp2, AsynDealername1 or directly when only
	 * items are refreshed.
	 */
	public class AsynIndent extends AsyncTask<Void, JSONObject, ArrayList<com.eltera.data.Indent>> {
		RestAPI api = new RestAPI(Refresh_Settings.this);
		String networkstatus = "";
		JSONObject jsonObj = null;
		String error = "";

		@Override
		protected ArrayList<com.eltera.data.Indent> doInBackground(Void... params) {

			try {
				HasInternetAcess obj = new HasInternetAcess(
						Refresh_Settings.this);
				// The result is also stored in the shared flag, which the other tasks overwrite
				// when they run.
				isInternetPresent = obj.isAvailable();
				if (isInternetPresent) {
					indentvalues = new ArrayList<com.eltera.data.Indent>();
					jsonObj= api.GetIndent();
					// A response with no "Value" array throws here. The catch records the error
					// and leaves indentvalues as the empty list created just above, so
					// onPostExecute stores an empty item list.
					JSONArray jsonArray = jsonObj.getJSONArray("Value");
					for (int i = 0; i < jsonArray.length(); i++) {

						com.eltera.data.Indent d = new com.eltera.data.Indent();
						jsonObj = jsonArray.getJSONObject(i);
						// optString returns "" for a missing key, but getString for
						// ProductHierarchyCode and Variantcode throws. A row missing either key
						// ends the loop, and only the rows before it are kept.
						d.setId(jsonObj.optString("id"));
						d.setItemname(jsonObj.optString("Itemname").trim());
						d.setItemcode(jsonObj.optString("IitemCode").trim());
						d.setVariant(jsonObj.optString("Variant").trim());
						d.setGroupid(jsonObj.optString("Grouplevel").trim());
						d.setHiereachy(jsonObj.getString("ProductHierarchyCode").trim());
						d.setVariantcode(jsonObj.getString("Variantcode").trim());

						indentvalues.add(d);

					}
				} else {
					networkstatus = "No internet connection";
				}
			} catch (Exception ex) {
				error = "" + ex.getMessage();
			}
			// Returns the shared field. Offline this is the list from an earlier run, or null.
			return indentvalues;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(Refresh_Settings.this);
			pd.setMessage("Loading item... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected void onPostExecute(ArrayList<com.eltera.data.Indent> result) {
			super.onPostExecute(result);
			// Offline nothing is written to the database. The item count toast appears only when
			// an earlier run in this activity left a list behind.
			if (networkstatus.equals("No internet connection")) {
				pd.dismiss();
				Toast.makeText(getApplicationContext(),
						"Item not loaded please referesh", Toast.LENGTH_LONG)
						.show();
				if (result != null) {
					Toast.makeText(getApplicationContext(),
							"Item Loaded:" + result.size(), Toast.LENGTH_SHORT)
							.show();
				}
				// Both branches go on to the employee download, so a failed item load does not
				// stop the chain.
				new GetEmployees().execute();
			} else {
				// The online path stores the field indentvalues, which holds the rows parsed
				// before any exception, and then reports that exception.
				Dbase dbase = new Dbase(context);
				dbase.addIndent(indentvalues);
				pd.dismiss();
				if (!error.equals("")) {
					Toast.makeText(getApplicationContext(), "Error in Item Loading" + error,
							Toast.LENGTH_SHORT).show();
				}
				new GetEmployees().execute();
			}

		}

	}

	/**
	 * Loads the PJP for the "month-year" in params[0] when item and route are checked,
	 * then continues with AsynIndent. The login id comes from JSONParser.LOGINid, not from
	 * params[1].
	 */
	private class AsyncPjp2 extends AsyncTask<String, Void, ArrayList<updatePJP>> {
		JSONObject object = null;
		String update = "";
		String update_value = "";
		String month = "";
		JSONObject obj;
		String stauts = "";
		String error = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is built on context, which onCreate sets to this activity.
			pd = new ProgressDialog(context);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.setCancelable(false);
			pd.show();

		}

		/**
		 * params[0] is the month key, for example "4-" followed by the year; the second argument
		 * is not read.
		 */
		protected ArrayList<updatePJP> doInBackground(String... params) {
			RestAPI api = new RestAPI(context);
			HasInternetAcess obj = new HasInternetAcess(context);
			// The connectivity result decides both the download and, through stauts, which branch
			// onPostExecute takes.
			isInternetPresent = obj.isAvailable();

			month = params[0];

			try {
				if (isInternetPresent) {
					// Any exception from here on, including a date that does not parse, ends the
					// loop. The rows already appended stay in pjpList and are still stored.
					JSONObject job = api.monthlyPjp(month, JSONParser.LOGINid);
					JSONArray array = job.getJSONArray("Value");
					for (int i = 0; i < array.length(); i++) {
						updatePJP pjp = new updatePJP();
						object = array.getJSONObject(i);
						pjp.setDay(object.optString("Day"));
						// PJPDate arrives month first (MM/dd/yyyy) and is stored day first
						// (dd/MM/yyyy), with the year unchanged.
						String date = object.optString("PJPDate");
						SimpleDateFormat inputFormat = new SimpleDateFormat(
								"MM/dd/yyyy");
						SimpleDateFormat outputFormat = new SimpleDateFormat(
								"dd/MM/yyyy");
						Date dateString = inputFormat.parse(date);
						String output = outputFormat.format(dateString);
						pjp.setDate(output);
						pjp.setType(object.optString("Day_Status"));
						// Each row records the same month key used for the request, together with
						// the login id.
						pjp.setMonth(month);
						pjp.setLoginid(JSONParser.LOGINid);
						pjpList.add(pjp);
					}
				} else {
					// This marker, not isInternetPresent, is what onPostExecute checks to choose
					// the offline branch.
					stauts = "No Internet";
					Toast.makeText(context, "No Internet Connection",
							Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e) {
				Log.d("update_pjp", e.getMessage());
				error = "" + e.getMessage();
			}

			// Returns the shared list, never null, including every row appended before an
			// exception.
			return pjpList;
		}

		protected void onPostExecute(ArrayList<updatePJP> list) {

			super.onPostExecute(list);
			// Offline, the PJP table cleared by AsyncRefreshData stays empty, but the chain still
			// moves on to items.
			if (stauts.equals("No Internet")) {
				pd.dismiss();
				Toast.makeText(context,
						"No internet connection-PJP not loaded",
						Toast.LENGTH_SHORT).show();
				if (list != null) {
					Toast.makeText(getApplicationContext(), "PJP loaded ",
							Toast.LENGTH_SHORT).show();
				}
				new AsynIndent().execute();
			} else {
				Dbase dbase = new Dbase(context);
				// Stores the whole shared list, not only the rows this run added, and then reports
				// the exception that ended the download.
				dbase.Insert_pjp(pjpList);
				pd.dismiss();
				if (!error.equals("")) {
					Toast.makeText(getApplicationContext(), "Error in PJP Loading" + error,
							Toast.LENGTH_SHORT).show();
				}
				new AsynIndent().execute();

			}
		}
	}

	/**
	 * Same download as AsyncPjp2, used when route is checked without item. It ends the chain with
	 * GetEmployees instead of AsynIndent.
	 */
	private class AsyncPjp extends AsyncTask<String, Void, ArrayList<updatePJP>> {
		JSONObject object = null;
		String update = "";
		String update_value = "";
		String month = "";
		JSONObject obj;
		String stauts = "";
		String error = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(context);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.setCancelable(false);
			pd.show();

		}

		/**
		 * Same download, date conversion and error handling as AsyncPjp2.doInBackground: rows go
		 * into the shared pjpList, and an exception keeps the rows read so far.
		 */
		protected ArrayList<updatePJP> doInBackground(String... params) {
			RestAPI api = new RestAPI(context);
			HasInternetAcess obj = new HasInternetAcess(context);
			isInternetPresent = obj.isAvailable();

			month = params[0];

			try {
				if (isInternetPresent) {
					JSONObject job = api.monthlyPjp(month, JSONParser.LOGINid);
					JSONArray array = job.getJSONArray("Value");
					for (int i = 0; i < array.length(); i++) {
						updatePJP pjp = new updatePJP();
						object = array.getJSONObject(i);
						pjp.setDay(object.optString("Day"));
						String date = object.optString("PJPDate");
						SimpleDateFormat inputFormat = new SimpleDateFormat(
								"MM/dd/yyyy");
						SimpleDateFormat outputFormat = new SimpleDateFormat(
								"dd/MM/yyyy");
						Date dateString = inputFormat.parse(date);
						String output = outputFormat.format(dateString);
						pjp.setDate(output);
						pjp.setType(object.optString("Day_Status"));
						pjp.setMonth(month);
						pjp.setLoginid(JSONParser.LOGINid);
						pjpList.add(pjp);
					}
				} else {
					stauts = "No Internet";
					Toast.makeText(context, "No Internet Connection",
							Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e) {
				Log.d("update_pjp", e.getMessage());
				error = "" + e.getMessage();
			}

			return pjpList;
		}

		protected void onPostExecute(ArrayList<updatePJP> list) {

			super.onPostExecute(list);
			// Offline, nothing is inserted and the chain continues with the employee download.
			if (stauts.equals("No Internet")) {
				pd.dismiss();
				Toast.makeText(context,
						"No internet connection-PJP not loaded",
						Toast.LENGTH_SHORT).show();
				if (list != null) {
					Toast.makeText(getApplicationContext(), "PJP loaded ",
							Toast.LENGTH_SHORT).show();
				}
				new GetEmployees().execute();
			} else {
				Dbase dbase = new Dbase(context);
				// Whatever the shared list holds is inserted, which after an exception is a
				// partial month.
				dbase.Insert_pjp(pjpList);
				pd.dismiss();

				// Only the online path reports "Refreshed", or the exception that ended the
				// download; offline it still goes on to load employees.
				if (!error.equals("")) {
					Toast.makeText(getApplicationContext(), "Error in PJP Loading" + error,
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, "Refreshed",
							Toast.LENGTH_SHORT).show();
				}
				// Both outcomes end in GetEmployees, which refills the employee master that the
				// route refresh cleared.
				new GetEmployees().execute();

			}
		}
	}


	/**
	 * Dealer reload, then the PJP when route is checked too. The source depends on the login
	 * type: KRH by region code, ABM by ASO code, any other type by numeric login id.
	 */
	public class AsynDealername extends
			AsyncTask<Void, JSONObject, ArrayList<String>> {
		/**
		 * Built when the task object is created, on the thread that calls execute.
		 */
		RestAPI api = new RestAPI(Refresh_Settings.this);
		String stauts = "";
		JSONObject jsonObj = null;
		String error = "";

		@Override
		protected ArrayList<String> doInBackground(Void... params) {
			try {
				HasInternetAcess obj = new HasInternetAcess(
						Refresh_Settings.this);
				isInternetPresent = obj.isAvailable();
				// The list is replaced before the connectivity check, so an offline run leaves it
				// empty and onPostExecute stores nothing from a previous run.
				dealervalues = new ArrayList<Dealername>();


				if (isInternetPresent) {

					// The KRH and ABM endpoints share one set of keys (dealerId, dealer_code,
					// dealer_name, AddressOfDealer, dealer_type) and also carry DepoId and
					// IsActive.
					if (LoginEmployeetype.equalsIgnoreCase("KRH")) {

						jsonObj = api.GetDealersDetails_Region(Region_code);
						JSONArray jsonArray = jsonObj.getJSONArray("Value");
						for (int i = 0; i < jsonArray.length(); i++) {
							Dealername d = new Dealername();
							jsonObj = jsonArray.getJSONObject(i);
							d.setDealerid(jsonObj.optString("dealerId"));
							d.setDealercode(jsonObj
									.optString("dealer_code"));
							d.setDealername(jsonObj
									.optString("dealer_name"));
							d.setCperson(jsonObj
									.optString("contact_person"));
							d.setCno(jsonObj
									.optString("phone_number"));
							d.setLatlon(jsonObj.optString("latlong"));
							d.setAddress(jsonObj
									.optString("AddressOfDealer"));
							d.setdeleartype(jsonObj
									.optString("dealer_type"));
							d.setDepoId(jsonObj
									.optString("DepoId"));
							d.setIsActive(jsonObj
									.optString("IsActive"));

							dealervalues.add(d);

						}

					} else if (LoginEmployeetype.equalsIgnoreCase("ABM")) {
						jsonObj = api.GetDealersDetails_ABM(ASOcode);
						JSONArray jsonArray = jsonObj.getJSONArray("Value");
						for (int i = 0; i < jsonArray.length(); i++) {
							Dealername d = new Dealername();
							jsonObj = jsonArray.getJSONObject(i);
							d.setDealerid(jsonObj.optString("dealerId"));
							d.setDealercode(jsonObj
									.optString("dealer_code"));
							d.setDealername(jsonObj
									.optString("dealer_name"));
							d.setCperson(jsonObj
									.optString("contact_person"));
							d.setCno(jsonObj
									.optString("phone_number"));
							d.setLatlon(jsonObj.optString("latlong"));
							d.setAddress(jsonObj
									.optString("AddressOfDealer"));
							d.setdeleartype(jsonObj
									.optString("dealer_type"));
							d.setDepoId(jsonObj
									.optString("DepoId"));
							d.setIsActive(jsonObj
									.optString("IsActive"));

							dealervalues.add(d);


						}
					} else {

						// The login-id endpoint uses different keys (dealerid, dealercode,
						// dealername, address, emptype) and has no DepoId or IsActive, so those
						// fields are left unset.
						jsonObj = api.GetDealerName(Integer
								.parseInt(JSONParser.LOGINid));
						JSONArray jsonArray = jsonObj.getJSONArray("Value");
						for (int i = 0; i < jsonArray.length(); i++) {

							Dealername d = new Dealername();
							jsonObj = jsonArray.getJSONObject(i);
							d.setDealerid(jsonObj.optString("dealerid"));
							d.setDealercode(jsonObj
									.optString("dealercode"));
							d.setDealername(jsonObj
									.optString("dealername"));
							d.setCperson(jsonObj
									.optString("contact_person"));
							d.setCno(jsonObj
									.optString("phone_number"));
							d.setLatlon(jsonObj.optString("latlong"));
							d.setAddress(jsonObj.optString("address"));
							d.setdeleartype(jsonObj
									.optString("emptype"));
							dealervalues.add(d);

						}
					}

				} else {
					stauts = "No internet connection";
				}
			} catch (Exception ex) {
				error = "" + ex.getMessage();
			}
			// Always returns null. The parsed rows reach onPostExecute through the dealervalues
			// field instead.
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(Refresh_Settings.this);
			pd.setMessage("Loading Dealer... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);

		}

		@Override
		protected void onPostExecute(ArrayList<String> result) {

			if (stauts.equals("No internet connection")) {

				Toast.makeText(getApplicationContext(),
						"No internet connection-Dealer not loaded please referesh ",
						Toast.LENGTH_LONG).show();
				pd.dismiss();
				if (result != null) {
					Toast.makeText(getApplicationContext(),
							"Dealer Loaded: " + result.size(), Toast.LENGTH_SHORT)
							.show();
				}

			} else {
				// Online path, including a parse that stopped early: stores whatever dealervalues
				// holds, and then reports the exception.
				Dbase dbase = new Dbase(context);
				dbase.addDealer(dealervalues);
				pd.dismiss();
				if (!error.equals("")) {
					Toast.makeText(getApplicationContext(), "Error in Dealer Loading" + error,
							Toast.LENGTH_SHORT).show();
				}

			}
			// This is read after the dealer step whether it succeeded or not, so with dealer and
			// route ticked the PJP for the current month always follows.
			if (c_route.equals("1")) {
				// The month key is built from the mon and year recomputed by the onCreate call in
				// AsyncRefreshData.
				new AsyncPjp().execute(mon + "-" + year, JSONParser.LOGINid);
			}

		}

	}

	/**
	 * First step of the full dealer, item and route reload. It loads dealers the same way as
	 * AsynDealername, then always goes on to AsyncPjp2, which leads to items and employees.
	 */
	public class AsynDealername2 extends AsyncTask<Void, JSONObject, ArrayList<String>> {
		RestAPI api = new RestAPI(Refresh_Settings.this);
		String stauts = "";
		JSONObject jsonObj = null;
		String error = "";

		@Override
		protected ArrayList<String> doInBackground(Void... params) {
			try {
				HasInternetAcess obj = new HasInternetAcess(
						Refresh_Settings.this);
				isInternetPresent = obj.isAvailable();
				// Replaced before the connectivity check, as in AsynDealername, so an offline run
				// stores nothing stale.
				dealervalues = new ArrayList<Dealername>();


				if (isInternetPresent) {

					if (LoginEmployeetype.equalsIgnoreCase("KRH")) {

						jsonObj = api.GetDealersDetails_Region(Region_code);
						JSONArray jsonArray = jsonObj.getJSONArray("Value");
						for (int i = 0; i < jsonArray.length(); i++) {
							Dealername d = new Dealername();
							jsonObj = jsonArray.getJSONObject(i);
							d.setDealerid(jsonObj.optString("dealerId"));
							d.setDealercode(jsonObj
									.optString("dealer_code"));
							d.setDealername(jsonObj
									.optString("dealer_name"));
							d.setCperson(jsonObj
									.optString("contact_person"));
							d.setCno(jsonObj
									.optString("phone_number"));
							d.setLatlon(jsonObj.optString("latlong"));
							d.setAddress(jsonObj
									.optString("AddressOfDealer"));
							d.setdeleartype(jsonObj
									.optString("dealer_type"));
							d.setDepoId(jsonObj
									.optString("DepoId"));
							d.setIsActive(jsonObj
									.optString("IsActive"));

							dealervalues.add(d);

						}

					} else if (LoginEmployeetype.equalsIgnoreCase("ABM")) {
						jsonObj = api.GetDealersDetails_ABM(ASOcode);
						JSONArray jsonArray = jsonObj.getJSONArray("Value");
						for (int i = 0; i < jsonArray.length(); i++) {
							Dealername d = new Dealername();
							jsonObj = jsonArray.getJSONObject(i);
							d.setDealerid(jsonObj.optString("dealerId"));
							d.setDealercode(jsonObj
									.optString("dealer_code"));
							d.setDealername(jsonObj
									.optString("dealer_name"));
							d.setCperson(jsonObj
									.optString("contact_person"));
							d.setCno(jsonObj
									.optString("phone_number"));
							d.setLatlon(jsonObj.optString("latlong"));
							d.setAddress(jsonObj
									.optString("AddressOfDealer"));
							d.setdeleartype(jsonObj
									.optString("dealer_type"));
							d.setDepoId(jsonObj
									.optString("DepoId"));
							d.setIsActive(jsonObj
									.optString("IsActive"));

							dealervalues.add(d);

						}
					} else {

						jsonObj = api.GetDealerName(Integer
								.parseInt(JSONParser.LOGINid));
					}
					JSONArray jsonArray = jsonObj.getJSONArray("Value");
					for (int i = 0; i < jsonArray.length(); i++) {

						Dealername d = new Dealername();
						jsonObj = jsonArray.getJSONObject(i);
						d.setDealerid(jsonObj.optString("dealerid"));
						d.setDealercode(jsonObj
								.optString("dealercode"));
						d.setDealername(jsonObj
								.optString("dealername"));
						d.setCperson(jsonObj
								.optString("contact_person"));
						d.setCno(jsonObj
								.optString("phone_number"));
						d.setLatlon(jsonObj.optString("latlong"));
						d.setAddress(jsonObj.optString("address"));
						d.setdeleartype(jsonObj
								.optString("emptype"));
						dealervalues.add(d);

					}
				} else {
					stauts = "No internet connection";
				}
			} catch (Exception ex) {
				error = "" + ex.getMessage();
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(Refresh_Settings.this);
			pd.setMessage("Loading Dealer... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);

		}

		@Override
		protected void onPostExecute(ArrayList<String> result) {

			if (stauts.equals("No internet connection")) {

				Toast.makeText(getApplicationContext(),
						"No internet connection-Dealer not loaded please referesh ",
						Toast.LENGTH_LONG).show();
				pd.dismiss();
				if (result != null) {
					Toast.makeText(getApplicationContext(),
							"Dealer Loaded: " + result.size(), Toast.LENGTH_SHORT)
							.show();
				}
				// An offline dealer step does not stop the chain; the PJP, item and employee
				// downloads are still tried, and each checks the connection for itself.
				new AsyncPjp2().execute(mon + "-" + year, JSONParser.LOGINid);

			} else {
				Dbase dbase = new Dbase(context);
				dbase.addDealer(dealervalues);
				pd.setMessage("Loading Dealer 100%... please wait");
				pd.dismiss();
				if (!error.equals("")) {
					Toast.makeText(getApplicationContext(), "Error in Dealer Loading" + error,
							Toast.LENGTH_SHORT).show();
				}

				// The PJP step starts only after the dealer rows are written, because this runs in
				// onPostExecute after addDealer.
				new AsyncPjp2().execute(mon + "-" + year, JSONParser.LOGINid);

			}

		}

	}

	/**
	 * First step of the dealer and item reload. It loads dealers as AsynDealername2 does, then
	 * continues with AsynIndent in both branches instead of the PJP.
	 */
	public class AsynDealername1 extends AsyncTask<Void, JSONObject, ArrayList<String>> {
		RestAPI api = new RestAPI(Refresh_Settings.this);
		String stauts = "";
		JSONObject jsonObj = null;
		String error = "";

		@Override
		protected ArrayList<String> doInBackground(Void... params) {
			try {
				HasInternetAcess obj = new HasInternetAcess(
						Refresh_Settings.this);
				isInternetPresent = obj.isAvailable();
				// An offline run leaves this list empty, so onPostExecute then writes nothing.
				dealervalues = new ArrayList<Dealername>();


				if (isInternetPresent) {

					if (LoginEmployeetype.equalsIgnoreCase("KRH")) {

						jsonObj = api.GetDealersDetails_Region(Region_code);
						JSONArray jsonArray = jsonObj.getJSONArray("Value");
						for (int i = 0; i < jsonArray.length(); i++) {
							Dealername d = new Dealername();
							jsonObj = jsonArray.getJSONObject(i);
							d.setDealerid(jsonObj.optString("dealerId"));
							d.setDealercode(jsonObj
									.optString("dealer_code"));
							d.setDealername(jsonObj
									.optString("dealer_name"));
							d.setCperson(jsonObj
									.optString("contact_person"));
							d.setCno(jsonObj
									.optString("phone_number"));
							d.setLatlon(jsonObj.optString("latlong"));
							d.setAddress(jsonObj
									.optString("AddressOfDealer"));
							d.setdeleartype(jsonObj
									.optString("dealer_type"));
							d.setDepoId(jsonObj
									.optString("DepoId"));
							d.setIsActive(jsonObj
									.optString("IsActive"));

							dealervalues.add(d);

						}

					} else if (LoginEmployeetype.equalsIgnoreCase("ABM")) {
						jsonObj = api.GetDealersDetails_ABM(ASOcode);
						JSONArray jsonArray = jsonObj.getJSONArray("Value");
						for (int i = 0; i < jsonArray.length(); i++) {
							Dealername d = new Dealername();
							jsonObj = jsonArray.getJSONObject(i);
							d.setDealerid(jsonObj.optString("dealerId"));
							d.setDealercode(jsonObj
									.optString("dealer_code"));
							d.setDealername(jsonObj
									.optString("dealer_name"));
							d.setCperson(jsonObj
									.optString("contact_person"));
							d.setCno(jsonObj
									.optString("phone_number"));
							d.setLatlon(jsonObj.optString("latlong"));
							d.setAddress(jsonObj
									.optString("AddressOfDealer"));
							d.setdeleartype(jsonObj
									.optString("dealer_type"));
							d.setDepoId(jsonObj
									.optString("DepoId"));
							d.setIsActive(jsonObj
									.optString("IsActive"));

							dealervalues.add(d);

						}
					} else {

						jsonObj = api.GetDealerName(Integer
								.parseInt(JSONParser.LOGINid));
					}
					JSONArray jsonArray = jsonObj.getJSONArray("Value");
					for (int i = 0; i < jsonArray.length(); i++) {

						Dealername d = new Dealername();
						jsonObj = jsonArray.getJSONObject(i);
						d.setDealerid(jsonObj.optString("dealerid"));
						d.setDealercode(jsonObj
								.optString("dealercode"));
						d.setDealername(jsonObj
								.optString("dealername"));
						d.setCperson(jsonObj
								.optString("contact_person"));
						d.setCno(jsonObj
								.optString("phone_number"));
						d.setLatlon(jsonObj.optString("latlong"));
						d.setAddress(jsonObj.optString("address"));
						d.setdeleartype(jsonObj
								.optString("emptype"));
						dealervalues.add(d);

					}
				} else {
					stauts = "No internet connection";
				}
			} catch (Exception ex) {
				error = "" + ex.getMessage();
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(Refresh_Settings.this);
			pd.setMessage("Loading Dealer... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);

		}

		@Override
		protected void onPostExecute(ArrayList<String> result) {

			if (stauts.equals("No internet connection")) {

				Toast.makeText(getApplicationContext(),
						"No internet connection-Dealer not loaded please referesh ",
						Toast.LENGTH_LONG).show();
				pd.dismiss();
				if (result != null) {
					Toast.makeText(getApplicationContext(),
							"Dealer Loaded: " + result.size(), Toast.LENGTH_SHORT)
							.show();
				}
				// Offline, the item step is still started, and it checks the connection again on
				// its own.
				new AsynIndent().execute();

			} else {
				Dbase dbase = new Dbase(context);
				// Dealer rows are written before the item download starts, so the two tasks never
				// write at the same time.
				dbase.addDealer(dealervalues);
				pd.setMessage("Loading Dealer 100%... please wait");
				pd.dismiss();
				if (!error.equals("")) {
					Toast.makeText(getApplicationContext(), "Error in Dealer Loading" + error,
							Toast.LENGTH_SHORT).show();
				}
				new AsynIndent().execute();

			}

		}

	}

	/**
	 * Clears the tables for each ticked flag on a background thread. onPostExecute then chooses
	 * which download chain rebuilds them.
	 */
	private class AsyncRefreshData extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(Refresh_Settings.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected String doInBackground(String... params) {
			// A single Dbase instance serves all of the truncate calls in this run.
			Dbase del = new Dbase(context);

			// params[0] is the dealer flag. It clears the dealer table and the new-lead table.
			if (params[0].equals("1")) {
				// truncateDealer
				del.truncateDealer();
				del.truncate_newlead();
			}
			// params[1] is the item flag. It clears the item table and the depo table.
			if (params[1].equals("1")) {
				// truncateitem
				del.truncateItem();
				// truncateDepo
				del.truncateDepo();
			}
			// params[2] is the route flag. It resets the day markers in both preference files,
			// then empties the PJP, route map and employee master, which AsyncPjp or AsyncPjp2 and
			// GetEmployees later refill.
			if (params[2].equals("1")) {
				SharedPreferences.Editor editor = sharedpreference3.edit();
				editor.putString("Currentday", "");
				editor.putString("status", "r");
				editor.commit();

				SharedPreferences.Editor editor1 = sharedpreference4.edit();
				editor1.putString("empstatus", "refresh");
				editor1.commit();

				// deletePJP
				del.deletepjp();
				// deleteRouteMap
				del.truncateRouteMap();
				// truncateEmployeeMaster
				del.truncateEmployeeMaster();

			}
			// params[3] is the dealer sales flag. Its tables are cleared, and no task below
			// reloads them.
			if (params[3].equals("1")) {
				// truncateDealerSales
				del.truncate_DealerSales();
				// truncateRegionAso
				del.truncateRegionAso();
				// truncateRegionAso_RA
				del.truncateRegionAso_RA();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// The dialog is dismissed before onCreate runs, because the next task's onPreExecute
			// replaces pd and the old dialog could then no longer be dismissed.
			pd.dismiss();

			// Re-runs setup on the same instance rather than recreating the activity. It
			// re-inflates the layout, rebinds the checkboxes and listener, re-reads the prefs,
			// recomputes mon and year and gives pjpList a new list, before the task chain below
			// starts filling it.
			onCreate(null);

			// The most specific combination is tested first. Dealer, item and route reload as
			// dealers, PJP, items, employees. Dealer and item reload as dealers, items, employees.
			// Item plus route reloads PJP, items, employees; dealer plus route reloads dealers,
			// then AsynDealername goes on with the PJP. Dealer sales is only cleared, never
			// reloaded here.
			if (c_dcr.equals("1") && c_indent.equals("1")
					&& c_route.equals("1")) {
				new AsynDealername2().execute();
			} else if (c_dcr.equals("1") && c_indent.equals("1")) {
				new AsynDealername1().execute();
			} else if (c_indent.equals("1") && c_route.equals("1")) {
				new AsyncPjp2().execute(mon + "-" + year, JSONParser.LOGINid);
			} else if (c_indent.equals("1")){
				// Item only: items, then employees.
				new AsynIndent().execute();
			} else if(c_dcr.equals("1")){
				// Dealer alone, or dealer with route but without item. AsynDealername itself
				// checks c_route to decide whether the PJP follows.
				new AsynDealername().execute();
			} else if(c_route.equals("1")){
				// Route only: the current month's PJP, then employees. If only dealer sales was
				// ticked, no branch matches and no download starts.
				new AsyncPjp().execute(mon + "-" + year, JSONParser.LOGINid);
			}
			// execute returns at once, so this toast shows as soon as the chain starts, before any
			// download has finished.
			Toast.makeText(getApplicationContext(), "Refreshed",
					Toast.LENGTH_SHORT).show();

		}
	}

}
