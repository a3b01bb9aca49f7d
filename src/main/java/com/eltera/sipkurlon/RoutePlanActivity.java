/*
 * Lets the logged-in user pick a day number, fetch that day's route plans from the server and show
 * them grouped into one card per employee, with a dialog to add or drop dealers and send the
 * changes back. On start GetEmployees loads the active ABO and KAM employees. The search icon runs
 * GetRoutes, whose onPostExecute calls groupEmployees; that fills hashMap and calls
 * populateRoutePlan to inflate the cards. Each card's edit dialog keeps its pending changes in
 * updatedRoutplanList, and Save splits that list for UpdateRoute, which then reruns GetRoutes. All
 * three tasks share the pd field, so each onPreExecute replaces the previous progress dialog.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.Employee;
import com.eltera.data.RoutePlan;
import com.eltera.data.RoutePlan_New;
import com.eltera.db.Dbase;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.MaterialFloatLabel.MaterialAutoCompleteTextView;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoutePlanActivity extends Activity {

	/**
	 * Save button of the edit dialog opened most recently. It is reassigned each time a dialog
	 * opens, so enableButton and the add handler act on the latest dialog.
	 */
	Button emp_save;

	Context context;

	LinearLayout dealer_layout;
	Spinner day_spinner;
	Spinner emp_spinner;
	ArrayList<String> empList;
	TextView title;

	Dbase dbase;
	ImageView search;

	ScrollView route_scroll;
	SharedPreferences sharedpreference;
	ConnectionDetector cd;
	ProgressDialog pd;

	ArrayAdapter<String> dayAdapter;
	ArrayAdapter<String> empAdapter;
	ArrayList<RoutePlan> routePlanList;
	/**
	 * Pending change set for the open dialog. It starts with one entry per dealer already on the
	 * route and grows as dealers are added or toggled.
	 */
	ArrayList<RoutePlan_New> updatedRoutplanList;

	ListView dealer_list;
	RoutePlanAdapter routePlanAdapter;
	/**
	 * Index 0 is a prompt that the search click rejects. The other entries are day numbers passed
	 * to GetRoutes as strings.
	 */
	String[] days = { "Select Day", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17",
			"18", "19", "20", "21", "22", "23" };

	/**
	 * Last searched day, set on each search click. GetRoutes uses it in the title and UpdateRoute
	 * uses it to reload the same day.
	 */
	String day;

	ArrayList<Employee> employees = new ArrayList<>();
	/**
	 * Groups routes by the trimmed employee string, which also becomes the card heading. Being a
	 * HashMap, it gives cards in hash order, not server order.
	 */
	HashMap<String, ArrayList<RoutePlan>> hashMap = new HashMap<>();

	View routeView = null;
	Boolean isInternetPresent = false;
	/**
	 * Read from the "apploginid" preference. It is sent with dealers added in the dialog and with
	 * UpdateRoute, while fetches and pre-existing entries use JSONParser.LOGINid.
	 */
	String LoginID = "";
	/**
	 * Dealer id resolved last through dbase.GetdealerId, shared by the item-click and add
	 * handlers. It keeps its old value when the typed text has no dash-separated part.
	 */
	String dealerid="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_route_plan);
		// Crashlytics is started early, so crashes in the rest of setup are reported.
		Fabric.with(this, new Crashlytics());

		context = this;
		cd = new ConnectionDetector(this);

		dealer_layout = (LinearLayout) findViewById(R.id.dealer_layout);
		title = (TextView) findViewById(R.id.title);
		day_spinner = (Spinner) findViewById(R.id.day_spinner);
		search = (ImageView) findViewById(R.id.search);
		route_scroll = (ScrollView) findViewById(R.id.route_scroll);
		dbase = new Dbase(context);

		// Replaces the detector made above with one bound to the application context; later
		// connectivity checks use this one.
		cd = new ConnectionDetector(getApplicationContext());
		isInternetPresent = cd.isConnectingToInternet();
		sharedpreference = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		LoginID = sharedpreference.getString("apploginid", "");

		empList = new ArrayList<String>();

		// Employees are fetched only when online. Offline, employees stays empty, so
		// groupEmployees adds no placeholder cards.
		if (cd.isConnectingToInternet()) {
			new GetEmployees().execute();
		} else {
			Toast.makeText(getApplicationContext(), "No Internet connection", Toast.LENGTH_SHORT).show();
		}

		dayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, days);
		dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		day_spinner.setAdapter(dayAdapter);

		// This is the one list GetRoutes fills; it must exist before any search can run.
		routePlanList = new ArrayList<RoutePlan>();
		routePlanAdapter = new RoutePlanAdapter(this, routePlanList);

		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				day = (String) day_spinner.getSelectedItem();

				if (day.equalsIgnoreCase("Select Day")) {
					Toast.makeText(getApplicationContext(), "Please select Day", Toast.LENGTH_SHORT).show();
				} else {
					if (cd.isConnectingToInternet()) {
						// Passes the login id and the day number string, for example "5", as
						// strings[0] and strings[1].
						new GetRoutes().execute(JSONParser.LOGINid, day);
					} else {
						Toast.makeText(getApplicationContext(), "No Internet connection", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}

	/**
	 * Builds hashMap in two passes: first routes grouped by employee, then a placeholder for each
	 * known employee with no key. Example: two routes for "E01-A" and an employee E02 named B with
	 * no route give two keys: "E01-A" with two entries and "E02-B" with one "NA" entry.
	 */
	public void groupEmployees() {
		int c = 0;
		String id;
		hashMap.clear();

		for (RoutePlan routePlan : routePlanList) {
			// The key must match the "code-name" form built below; otherwise an employee gets both
			// a route card and a placeholder card.
			id = routePlan.getEmployee().trim();

			if (!hashMap.containsKey(id)) {
				ArrayList<RoutePlan> list = new ArrayList<RoutePlan>();
				list.add(routePlan);

				hashMap.put(id, list);
				c++;
			} else {
				hashMap.get(id).add(routePlan);
			}
		}

		// Employees without any route get a placeholder entry
		for (Employee employee : employees) {
			id = employee.getEmp_code().trim() + "-" + employee.getEmp_name().trim();

			if (!hashMap.containsKey(id)) {
				ArrayList<RoutePlan> list = new ArrayList<RoutePlan>();
				// The placeholder has dealer "NA", zero coordinates and day "Day " + day. This
				// lets the edit dialog still read the employee id and day number for an employee
				// without routes.
				list.add(new RoutePlan("NA", employee.getEmp_name(), "NA", "NA", 0.0, 0.0, "NA", "Day " + day, false, employee.getId(),employee.getDealerID()));
				hashMap.put(id, list);
			}
		}

		populateRoutePlan();
	}

	public View getRouteView() {
		routeView = this.getLayoutInflater().inflate(R.layout.routr_plan_for_emp, null);

		// Inserts before the last existing child. With zero children the index is -1, which
		// appends. Example: A gives [A], B at 0 gives [B, A], C at 1 gives [B, C, A].
		dealer_layout.addView(routeView, (dealer_layout.getChildCount() - 1));

		route_scroll.invalidate();
		return routeView;
	}

	private void populateRoutePlan() {
		// Old cards are cleared first, so repeated searches do not stack.
		dealer_layout.removeAllViews();
		Button emp_edit;

		for (Map.Entry<String, ArrayList<RoutePlan>> entry : hashMap.entrySet()) {
			String key = entry.getKey();
			ArrayList<RoutePlan> arrayList = entry.getValue();

			View view = getRouteView();
			final ArrayList<RoutePlan> routeList = entry.getValue();
			TextView emp_name = (TextView) view.findViewById(R.id.emp_name);
			TextView place_holder = (TextView) view.findViewById(R.id.place_holder);
			emp_edit = (Button) view.findViewById(R.id.emp_edit);
			ListView emp_route = (ListView) view.findViewById(R.id.emp_route);

			// A single "NA" entry marks the placeholder, so the empty-state text is shown instead
			// of a list.
			if (routeList.size() == 1 && routeList.get(0).getDealer().equalsIgnoreCase("NA")) {
				place_holder.setVisibility(View.VISIBLE);
			} else {
				RoutePlanAdapter routeAdapter = new RoutePlanAdapter(this, routeList);
				emp_route.setAdapter(routeAdapter);
				// The ListView sits inside a ScrollView, so it is given the full height of its
				// items instead of scrolling on its own.
				setListViewHeightBasedOnItems(emp_route);
			}

			emp_name.setText(key);

			emp_edit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String empString = "";
					String day = "";
					String dayInt = "";
					String empid = "";

					final Dialog dialog = new Dialog(RoutePlanActivity.this);
					dialog.setTitle("Update Route Plan");
					dialog.setContentView(R.layout.update_route);
					dialog.setCancelable(false);
					dialog.setCanceledOnTouchOutside(false);
					updatedRoutplanList = new ArrayList<RoutePlan_New>();

					WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
					lp.copyFrom(dialog.getWindow().getAttributes());
					lp.width = WindowManager.LayoutParams.MATCH_PARENT;
					lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
					lp.gravity = Gravity.CENTER;

					dialog.getWindow().setAttributes(lp);

					TextView emp_name = (TextView) dialog.findViewById(R.id.emp_name);
					emp_save = (Button) dialog.findViewById(R.id.save);
				emp_save.setEnabled(false);
				emp_save.setBackgroundResource(R.drawable.button_gray);
					Button dlr_add = (Button) dialog.findViewById(R.id.dlr_add);
					Button cancel = (Button) dialog.findViewById(R.id.cancel);
					ListView emp_route = (ListView) dialog.findViewById(R.id.emp_route);


					// The dialog edits a shallow copy, so adding dealers leaves the card's
					// routeList unchanged. The RoutePlan objects themselves are shared.
					final ArrayList<RoutePlan> list = (ArrayList<RoutePlan>) routeList.clone();
					emp_save.setEnabled(false);

					// Name, employee id and day come from the first entry before the placeholder
					// is removed, so an employee without routes still has them.
					if (list.size() > 0) {
						empString = routeList.get(0).getEmployee();
						empid = routeList.get(0).getEmpId();
						day = routeList.get(0).getDay();
					}
					// The placeholder is dropped, so the dialog list starts empty.
					if (list.size() == 1 && list.get(0).getDealer().equalsIgnoreCase("NA")) {
						list.remove(0);
					}

					final UpdateRouteAdapter routeAdapter = new UpdateRouteAdapter(RoutePlanActivity.this, list);
					emp_route.setAdapter(routeAdapter);

					// A day like "Day 5" splits to "5"; a value without a space gives "0".
					String[] dayString = day.split(" ");
					if(dayString.length > 1){
						dayInt = dayString[1];
					}else {
						dayInt = "0";
					}

					// Seeds the change set with each existing dealer, both trailing flags false
					// and JSONParser.LOGINid as the login.
					for (RoutePlan routePlan : list) {
						updatedRoutplanList.add(new RoutePlan_New(routePlan.getDealerId(), routePlan.getEmpId(), dayInt,
								JSONParser.LOGINid, "", routePlan.getDealer(), false,false));
					}
					// Final copies are needed because the anonymous listeners below can capture
					// only effectively final locals, and empString, day and empid are reassigned
					// above.
					final String capturedEmp = empString;
					final String capturedDay = day;
					final String capturedEmpId = empid;

					emp_name.setText(empString);
					final MaterialAutoCompleteTextView actvreseller = (MaterialAutoCompleteTextView) dialog.findViewById(R.id.autoCompleteTextView_reseller);
					actvreseller.setAdapter(new DealerSearch(context, 0));
					actvreseller.setThreshold(1);
					// A one-element array lets the anonymous listener overwrite the value.
					final String[] dealername = {actvreseller.getText().toString()};

				actvreseller.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
						dealername[0] = actvreseller.getText().toString();
						if (!dealername[0].equals("")) {

							View v = getCurrentFocus();
							// A picked suggestion is split on "-". The first two parts are kept as
							// the label, and the first part is looked up in the local database.
							// Example: "D10-Shop-City" becomes "D10-Shop", with the id from
							// GetdealerId("D10").
							String[] dd = dealername[0].split("-");
							if(dd.length>1){
								dealername[0] = dd[0]+"-"+dd[1];
								dealerid = dbase.GetdealerId(dd[0]);
							}


							if (v != null) {
								InputMethodManager inputManager = (InputMethodManager) getSystemService(RoutePlanActivity.this.INPUT_METHOD_SERVICE);
								inputManager.hideSoftInputFromWindow(actvreseller.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
							}

						}
					}
				});


				dlr_add.setOnClickListener(new View.OnClickListener() {
						   @Override
						   public void onClick(View v) {
							   // The first press enables Save even if this add is then rejected.
							   if(!emp_save.isEnabled()) {
								   emp_save.setEnabled(true);
								   emp_save.setBackgroundResource(R.drawable.button_orange);
							   }
							   final String[] dealername = {actvreseller.getText().toString()};
							   // Text without a "-" is cleared and ignored, so free text not taken
							   // from the suggestions cannot be added.
							   if (dealername[0].split("-").length < 2) {
								   actvreseller.setText("");
								   return;
							   }
								   if (!dealername[0].equals("")) {
									   View v1 = getCurrentFocus();
									   String[] dd = dealername[0].split("-");
									   if (dd.length > 1) {
										   dealername[0] = dd[0] + "-" + dd[1];
										   dealerid = dbase.GetdealerId(dd[0]);
									   }

									   if (v1 != null) {
										   InputMethodManager inputManager = (InputMethodManager) getSystemService(RoutePlanActivity.this.INPUT_METHOD_SERVICE);
										   inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
									   }

								   }
								// Checks against every dealer id already in the dialog list,
								// including ones added in this dialog. A match shows a toast and
								// nothing is added.
								Boolean isNew = true;
								for(RoutePlan routePlan: list){
									if(routePlan.getDealerId().equalsIgnoreCase(dealerid)){
										isNew = false;
										Toast.makeText(context,"This dealer is already in route plan",Toast.LENGTH_LONG).show();
									}
								}
								if(isNew){
									// The dealer is added to the dialog list for display, and an
									// entry with the first flag true and LoginID goes into the
									// change set.
									list.add(new RoutePlan(dealername[0], capturedEmp, "", "", 0.0, 0.0,"",capturedDay, false,capturedEmpId,dealerid));
									routeAdapter.notifyDataSetChanged();
									String[] dayString = capturedDay.split(" ");
									String dayValue;
									if(dayString.length > 1){
										dayValue = dayString[1];
									}else {
										dayValue = "0";
									}
									updatedRoutplanList.add(new RoutePlan_New(dealerid, capturedEmpId, dayValue,
											LoginID, "", dealername[0], true,false));
								}
								// The field is cleared after every attempt, whether or not it was
								// accepted.
								actvreseller.setText("");

							   }

					   });

					dialog.show();
					// Save splits the change set by the removed flag. Entries not removed,
					// including pre-existing ones, go out as additions, and removed ones go out as
					// removals.
					emp_save.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ArrayList<RoutePlan_New>addedRoote_send = getUpdatedRoute(updatedRoutplanList,true);
							ArrayList<RoutePlan_New>removedRoote_send = getUpdatedRemoveRoute(updatedRoutplanList,false);
							String[] dayString = capturedDay.split(" ");
							String dayValue;
							if(dayString.length > 1){
								dayValue = dayString[1];
							}else {
								dayValue = "0";
							}
							// The dialog is dismissed at once, without waiting for the server's
							// answer.
							new UpdateRoute(addedRoote_send, removedRoote_send, capturedEmpId, LoginID, dayValue).execute();
							dialog.dismiss();
						}
					});
					cancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
						}
					});
				}
			});
		}
	}

	/**
	 * Must be called only after an edit dialog has opened, since emp_save is assigned there. It
	 * does nothing if Save is already enabled.
	 */
	public void enableButton(){

		if(!emp_save.isEnabled()) {
			emp_save.setEnabled(true);
			emp_save.setBackgroundResource(R.drawable.button_orange);
		}
	}

	/**
	 * Returns a new list of the entries whose removed flag is false, keeping their order; the
	 * input list is not changed.
	 */
	public ArrayList<RoutePlan_New> getUpdatedRoute(ArrayList<RoutePlan_New> routePlan_news,Boolean isAdded){
		ArrayList<RoutePlan_New>routePlan_news_updated = new ArrayList<>();

		for (RoutePlan_New routePlan_new:routePlan_news){
			if(routePlan_new.getRemoved()==false){
				routePlan_news_updated.add(routePlan_new);
			}
		}

		return routePlan_news_updated;
	}
	/**
	 * Complement of getUpdatedRoute: a new list of the entries whose removed flag is true.
	 */
	public ArrayList<RoutePlan_New> getUpdatedRemoveRoute(ArrayList<RoutePlan_New> routePlan_news,Boolean isAdded){
		ArrayList<RoutePlan_New>routePlan_news_updated = new ArrayList<>();

		for (RoutePlan_New routePlan_new:routePlan_news){
			if(routePlan_new.getRemoved()==true){
				routePlan_news_updated.add(routePlan_new);
			}
		}

		return routePlan_news_updated;
	}

	/**
	 * Toggles a dealer in the change set. The first entry with a matching dealer id is removed. If
	 * that entry was new in this dialog, the change simply vanishes. Otherwise, or when there is
	 * no match, the given entry is appended. Example: a seeded D10 is replaced by the given entry,
	 * while a just-added D11 is only dropped.
	 */
	public void removeRoutefromList(RoutePlan_New routePlan ){
		Boolean c = true;
		for(int i=0;i<updatedRoutplanList.size();i++){
			if(updatedRoutplanList.get(i).getDealerId()==routePlan.getDealerId()){
				if(updatedRoutplanList.get(i).getNew()==true){
					c=false;
				}
				updatedRoutplanList.remove(i);
				break;
			}
		}

		if (c==true){
			updatedRoutplanList.add(routePlan);
		}
	}

	/**
	 * Measures every item against the adapter and sets the sum as a fixed list height. Returns
	 * false, leaving the list untouched, when there is no adapter.
	 */
	public static boolean setListViewHeightBasedOnItems(ListView listView) {

		ListAdapter listAdapter = listView.getAdapter();

		if (listAdapter != null) {

			int numberOfItems = listAdapter.getCount();

			// Get total height of all items.
			int totalItemsHeight = 0;
			for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
				View item = listAdapter.getView(itemPos, null, listView);
				// The item width is capped at 500dp in pixels; at density 2.0 that is 1000px.
				float px = 500 * (listView.getResources().getDisplayMetrics().density);
				item.measure(View.MeasureSpec.makeMeasureSpec((int) px, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

				totalItemsHeight += item.getMeasuredHeight();
			}

			// Get total height of all item dividers.
			int totalDividersHeight = listView.getDividerHeight() *
					(numberOfItems - 1);

			// Get padding
			int totalPadding = listView.getPaddingTop() + listView.getPaddingBottom();

			// Set list height.
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Example: three 100px items, a 2px divider and 10px padding give 300 + 4 + 10 + 25 =
			// 339px.
			params.height = totalItemsHeight + totalDividersHeight + totalPadding + 25;
			listView.setLayoutParams(params);
			listView.requestLayout();

			return true;

		} else {
			return false;
		}
	}

	private class GetRoutes extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Clearing on the UI thread before the request makes a failed or offline fetch show as
			// an empty day.
			routePlanList.clear();
			pd = new ProgressDialog(context);
			pd.setMessage("Loading Dealers... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected Void doInBackground(String... strings) {
			RestAPI api = new RestAPI(getApplicationContext());
			HasInternetAcess obj = new HasInternetAcess(getApplicationContext());
			JSONObject resultJson;

			if (obj.isAvailable()) {
				try {
					// strings[0] is the login id and strings[1] the day number.
					resultJson = api.GetRoutePlans_AMB_New(strings[0], strings[1]);
					Log.d("data", resultJson.toString());
					if (resultJson.optBoolean("Successful", false)) {
						JSONArray emps = resultJson.optJSONArray("Value");
						// Only a successful response fills the list; otherwise it stays empty, as
						// it was cleared before the request.
						routePlanList.clear();

						for (int i = 0; i < emps.length(); i++) {
							routePlanList.add(new RoutePlan((JSONObject) emps.get(i)));
						}
					}
				} catch (final Exception e) {
					Log.e("Error", String.valueOf(e.getMessage()));
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);

			pd.dismiss();
			dealer_layout.setVisibility(View.VISIBLE);

			// Both branches call groupEmployees, so employees still get placeholder cards on a day
			// with no routes.
			if (routePlanList.size() > 0) {
				title.setText("Route Plan For Day - " + day);
				title.setBackgroundColor(Color.parseColor("#e5e5e5"));
				title.setTextColor(Color.BLACK);

				groupEmployees();
			} else {
				title.setText("No route plan for this day");
				title.setTextColor(Color.RED);
				title.setBackgroundColor(Color.WHITE);

				groupEmployees();
			}
		}
	}

	/**
	 * Sends one employee's added and removed entries for a day, then reloads that day whatever the
	 * result.
	 */
	private
	class UpdateRoute extends AsyncTask <String ,Void,  Void>
	{
		ArrayList<Object> add = new ArrayList<>();
		ArrayList<Object> remove = new ArrayList<>();
		String empId;
		String loginId;
		String dayInt;
		Boolean saved = false;

		public UpdateRoute(ArrayList<RoutePlan_New>add,ArrayList<RoutePlan_New>remove,String emp,String login,String day) {
			// The entries are copied into Object lists, which is the form SetRoutePlan takes.
			this.add.addAll(add);
			this.remove.addAll(remove);
			this.empId = emp;
			this.loginId = login;
			this.dayInt = day;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			pd = new ProgressDialog(context);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected Void doInBackground(String... strings)
		{
			RestAPI api = new RestAPI(getApplicationContext());
			HasInternetAcess obj =new HasInternetAcess(getApplicationContext());
			JSONObject resultJson;
			if(obj.isAvailable()) {
				try {
					resultJson = api.SetRoutePlan(add, remove, empId, loginId, dayInt);
					Log.d("data", resultJson.toString());
					// Becomes true only when the response says Successful. It stays false when
					// offline or on an exception.
					saved = resultJson.optBoolean("Successful", false);
				}
				catch (final Exception e)
				{
					pd.dismiss();
					Log.e("Error", String.valueOf(e.getMessage()));
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid)
		{
			super.onPostExecute(aVoid);
			pd.dismiss();
			if (!saved) {
				Toast.makeText(context, "Route plan could not be saved", Toast.LENGTH_LONG).show();
			}
			// Reloads with the day field, the last searched day, rather than dayInt.
			new GetRoutes().execute(JSONParser.LOGINid, day);
		}
	}

	private class GetEmployees extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(context);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected Void doInBackground(String... strings) {
			RestAPI api = new RestAPI(getApplicationContext());
			HasInternetAcess obj = new HasInternetAcess(getApplicationContext());
			JSONObject resultJson;

			if (obj.isAvailable()) {
				try {
					// The login id must parse as an integer; if not, the exception goes to the
					// catch block and no employees are added.
					resultJson = api.GetEmployeeList(Integer.parseInt(JSONParser.LOGINid));
					Log.d("data", resultJson.toString());
					if (resultJson.optBoolean("Successful", false)) {
						JSONArray emps = resultJson.optJSONArray("Value");

						for (int i = 0; i < emps.length(); i++) {
							// Keeps only entries whose EmpTypeCode is exactly ABO or KAM and whose
							// IsActive is "true" in any case. For example, a KAM entry with
							// "False" is dropped.
							if ((((JSONObject) emps.get(i)).optString("EmpTypeCode", "").equals("ABO") ||
									((JSONObject) emps.get(i)).optString("EmpTypeCode", "").equals("KAM")) &&
									((JSONObject) emps.get(i)).optString("IsActive", "").equalsIgnoreCase("TRUE")) {
								employees.add(new Employee((JSONObject) emps.get(i)));
								empList.add(((JSONObject) emps.get(i)).optString("EmpName", "") +
										" - " + ((JSONObject) emps.get(i)).optString("EmpCode", ""));
							}
						}
					}
				} catch (final Exception e) {
					pd.dismiss();
					Log.e("Error", e.getMessage().toString());
				}
			}
			return null;
		}


		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			pd.dismiss();
		}
	}
}
