/*
 * Shows a territory sales report in one of three kinds, chosen by the int "key" extra: 1 and 2 use
 * the classification queries and any other value uses the product queries. onCreate fills a
 * spinner from a Dbase list for that kind. Choosing an item clears the report layout and adds a
 * TerritoryTble built from the Dbase rows for the chosen text. When an "All" choice finds no local
 * rows and a connection was seen at startup, AsyncDetails runs, stores the parsed rows through
 * Dbase and redraws from the "All" query. The fields list, details, pd, first and context carry
 * state between the listener, the task and calculateValue.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.eltera.data.Territorydata;
import com.eltera.db.Dbase;
import com.eltera.server.HasInternetAcess;
import com.eltera.table.TerritoryTble;
import com.eltera.utility.ConnectionDetector;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class T1 extends Activity {

	ConnectionDetector cd;
	/**
	 * Set once in onCreate from ConnectionDetector and overwritten by doInBackground from
	 * HasInternetAcess; the listener reads it to decide whether an empty "All" result starts a
	 * download.
	 */
	Boolean isInternetPresent = false;
	TextView actionbar_name;
	Dbase db = null;
	String[] headers;
	ArrayList<String> pjptype, pjptype1, pjptype2;
	Spinner pjpType;
	Calendar cal;
	DateFormat dateFormat;
	String s_currentdate;
	/**
	 * Report kind from the "key" extra. It selects the spinner source and the Dbase query, and it
	 * is passed to every TerritoryTble this activity builds.
	 */
	int k = 0;
	RelativeLayout report_table;
	Context context;
	/**
	 * list holds the rows last read for drawing, details collects rows parsed by AsyncDetails, and
	 * dummy_data holds the month totals built by calculateValue.
	 */
	ArrayList<Territorydata> details, list, dummy_data;
	ProgressDialog pd;

	public static final String MyPREFERENCES = "MyPrefs";
	SharedPreferences sharedpreferences;

	/**
	 * Set true after each "All" choice. calculateValue clears it when a later April row replaces
	 * slot 0, and it only opens the next month's slot while this is true.
	 */
	Boolean first = true;
	String check;
	ArrayAdapter<String> pjp;

	int emp_id = 0;
	String id = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.t1);

		pjpType = (Spinner) findViewById(R.id.spinner);
		report_table = (RelativeLayout) findViewById(R.id.classification_Report);

		cd = new ConnectionDetector(this);
		isInternetPresent = cd.isConnectingToInternet();

		cal = Calendar.getInstance();
		// The pattern gives a two-digit day, a two-digit month and a four-digit year, separated by
		// slashes; AsyncDetails stores this string with the rows it inserts.
		dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		s_currentdate = dateFormat.format(cal.getTime());

		sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		// The stored login id must be a decimal integer before this activity opens, or parseInt
		// throws and onCreate fails.
		id = sharedpreferences.getString("apploginid", "");
		emp_id = Integer.parseInt(id);

		// The activity must be started with extras, since getExtras() is dereferenced directly; a
		// missing "key" gives 0 through getInt's default.
		k = getIntent().getExtras().getInt("key");
		check = Integer.toString(k);

		db = new Dbase(this);
		pjptype = new ArrayList<String>();
		pjptype1 = new ArrayList<String>();
		pjptype2 = new ArrayList<String>();
		actionbar_name = (TextView) findViewById(R.id.actionbar_name);
		// Only kinds 2 and 3 get a title here; any other kind keeps the title set by the layout.
		if (k == 2) {
			actionbar_name.setText("Claasification -Value");
		} else if (k == 3) {
			actionbar_name.setText("Product");
		}

		// For k == 0 no list is loaded, so the adapter below gets the empty pjptype1 and the
		// spinner has no items; any k other than 0, 1 or 2 loads the product spinner.
		if (k != 0) {
			if (k == 1)
				pjptype2 = db.getTerritoryClassification_qty();
			else if (k == 2)
				pjptype = db.getTerritoryClassification();
			else
				pjptype1 = db.getTerritoryProduct_spinner();
		}
		// The adapter must wrap the same list that was filled above, or the spinner would show an
		// empty list.
		if (k == 1)
			pjp = new ArrayAdapter<String>(this, R.layout.pjp_spinner,
					pjptype2);
		else if (k == 2)
			pjp = new ArrayAdapter<String>(this, R.layout.pjp_spinner,
					pjptype);
		else
			pjp = new ArrayAdapter<String>(this, R.layout.pjp_spinner,
					pjptype1);
		pjp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		pjpType.setAdapter(pjp);

		// Android also reports the initial selection once the adapter is set, so the first item is
		// handled when the screen first lays out, not only on user choice.
		pjpType
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						// All matching below uses contains, so any entry whose text includes
						// "Select" or "All" takes those branches.
						String ss = pjpType.getSelectedItem()
								.toString();
						// A placeholder choice only clears the table and draws nothing.
						if (ss.contains("Select")) {
							report_table.removeAllViews();
						} else {
							report_table.removeAllViews();
							if (k == 1) {
								// For "All", cached rows are drawn at once. With none cached, a
								// download starts only if a connection was seen at startup;
								// otherwise a toast is shown and the layout stays empty.
								if (ss.contains("All")) {
									list = db.getTerritorySales_classification_qty(ss);
									if (!list.isEmpty()) {
										report_table.removeAllViews();
										RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
												RelativeLayout.LayoutParams.MATCH_PARENT,
												RelativeLayout.LayoutParams.WRAP_CONTENT);
										// context is assigned at the end of onCreate; this
										// callback runs after onCreate returns, so it is already
										// set here.
										report_table.addView(
												new TerritoryTble(context,
														list, k), params);
									} else if (isInternetPresent) {
										// The arguments are the kind as a decimal string, the date
										// to store with the rows and the selection; doInBackground
										// reads them as params[0], params[1] and params[2].
										new AsyncDetails().execute("1",
												s_currentdate, ss);
									} else {
										Toast.makeText(
												getApplicationContext(),
												"No Internet Connection",
												Toast.LENGTH_SHORT).show();
									}
									first = true;
								} else {
									// For a specific item, both branches below add a table from
									// list, so a table is always drawn, even when it has no rows.
									list = db.getTerritorySales_classification_qty(ss);
									report_table.removeAllViews();

									if (list.isEmpty() && ss.contains("All")) {
										Toast.makeText(getApplication(),
												"No Datas Found for the Dealer",
												Toast.LENGTH_SHORT).show();
										RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
												RelativeLayout.LayoutParams.MATCH_PARENT,
												RelativeLayout.LayoutParams.WRAP_CONTENT);
										report_table.addView(
												new TerritoryTble(context,
														list, k), params);
									} else {
										RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
												RelativeLayout.LayoutParams.MATCH_PARENT,
												RelativeLayout.LayoutParams.WRAP_CONTENT);
										report_table.addView(
												new TerritoryTble(context,
														list, k), params);
									}
								}
							} else if (k == 2) {
								// Kind 2 follows the same path as kind 1, but with the value
								// classification query and with first reset before the lookup.
								if (ss.contains("All")) {
									list = db.getTerritorySales_classification(ss);
									report_table.removeAllViews();
									first = true;
									if (!list.isEmpty()) {
										RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
												RelativeLayout.LayoutParams.MATCH_PARENT,
												RelativeLayout.LayoutParams.WRAP_CONTENT);
										report_table.addView(
												new TerritoryTble(context,
														list, k), params);
									} else if (isInternetPresent) {
										new AsyncDetails().execute("2",
												s_currentdate, ss);
									} else {
										Toast.makeText(
												getApplicationContext(),
												"No Internet Connection",
												Toast.LENGTH_SHORT).show();
									}
								} else {
									// As in kind 1, both branches draw the table for a specific
									// item, whether or not rows were found.
									list = db.getTerritorySales_classification(ss);
									if (list.isEmpty() && ss.contains("All")) {
										Toast.makeText(getApplication(),
												"No Datas Found for the Dealer",
												Toast.LENGTH_SHORT).show();
										RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
												RelativeLayout.LayoutParams.MATCH_PARENT,
												RelativeLayout.LayoutParams.WRAP_CONTENT);
										report_table.addView(
												new TerritoryTble(context,
														list, k), params);
									} else {
										RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
												RelativeLayout.LayoutParams.MATCH_PARENT,
												RelativeLayout.LayoutParams.WRAP_CONTENT);
										report_table.addView(
												new TerritoryTble(context,
														list, k), params);
									}
								}
							} else {
								// Any kind other than 1 or 2 uses the product sales query, with
								// the same "All" download path.
								if (ss.contains("All")) {
									list = db.getTerritorySales(ss);
									report_table.removeAllViews();
									if (!list.isEmpty()) {
										RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
												RelativeLayout.LayoutParams.MATCH_PARENT,
												RelativeLayout.LayoutParams.WRAP_CONTENT);
										report_table.addView(
												new TerritoryTble(context,
														list, k), params);
									} else if (isInternetPresent) {
										new AsyncDetails().execute("3",
												s_currentdate, ss);
									} else {
										Toast.makeText(
												getApplicationContext(),
												"No Internet Connection",
												Toast.LENGTH_SHORT).show();
									}
									first = true;
								} else {
									// Unlike kinds 1 and 2, an empty result for a specific product
									// shows the "No Datas Found for the Dealer" toast before
									// adding the empty table.
									list = db.getTerritorySales(ss);
									if(!list.isEmpty()) {
									    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
												RelativeLayout.LayoutParams.MATCH_PARENT,
												RelativeLayout.LayoutParams.WRAP_CONTENT);
										report_table.addView(
												new TerritoryTble(context,
														list, k), params);
									} else {
										Toast.makeText(getApplication(),
												"No Datas Found for the Dealer",
												Toast.LENGTH_SHORT).show();
										RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
												RelativeLayout.LayoutParams.MATCH_PARENT,
												RelativeLayout.LayoutParams.WRAP_CONTENT);
									report_table.addView(new TerritoryTble(context,
											list, k), params);
									}
								}
							}
						}
					}

					// A cleared selection leaves the current table in place.
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		// context is read only inside callbacks that run after onCreate, so assigning it last is
		// enough for them.
		context = this;
	}

	/**
	 * Sums target, actual and achievement per month over rows matched by month name in fyear. It
	 * writes a formatted "All" row per month into dummy_data, at slot 0 for April through slot 11
	 * for March, then draws them. Each month's branch calls set on its slot, so the slot must
	 * already exist: the previous month's branch opens it when the next row is that month and
	 * first is true. For April rows with actual 10, 20 and 5, slot 0 ends as "35", because each
	 * pass replaces the row with the running total.
	 */
	private void calculateValue(ArrayList<Territorydata> list) {
		dummy_data = new ArrayList<Territorydata>();
		double[] target1 = new double[12];
		double[] actual1 = new double[12];
		double[] achived1 = new double[12];
		// With only # digits and no decimal point, values are rounded to whole numbers with no
		// grouping, so 1234.6 becomes "1235".
		DecimalFormat myFormatter = new DecimalFormat("############");
		for (int i = 0; i < list.size(); i++) {
			Territorydata data = new Territorydata();

			// Branches are tested in order from April to March, and the first month name found in
			// fyear decides the slot.
			if (list.get(i).fyear.contains("April")) {
				try {
					actual1[0] = actual1[0]
							+ Double.parseDouble(list.get(i).getAop_actual());
					target1[0] = target1[0]
							+ Double.parseDouble(list.get(i).getAop_target());
					achived1[0] = achived1[0]
							+ Double.parseDouble(list.get(i).getAchievements());
					data.productlevel = "All";
					data.fyear = list.get(i).fyear;
					data.aop_actual = myFormatter.format(actual1[0]);
					data.aop_target = myFormatter.format(target1[0]);
					data.achievements = myFormatter.format(achived1[0]);
					// On the first April row the list is empty, so the row is added twice to
					// create slots 0 and 1, which lets May's set(1) succeed. A later April row
					// replaces slot 0 and clears first. If slot 0 holds another month, the row is
					// inserted in front instead.
					if (!dummy_data.isEmpty()) {
						if (dummy_data.get(0).fyear.contains("April")) {
							dummy_data.set(0, data);
							first = false;
						} else {
							dummy_data.add(0, data);
						}
					} else {
						dummy_data.add(0, data);
						dummy_data.add(1, data);
					}
				} catch (Exception e) {
					String msg = e.getMessage().toString();
				}
			} else if (list.get(i).fyear.contains("May")) {
				actual1[1] = actual1[1]
						+ Double.parseDouble(list.get(i).getAop_actual());
				target1[1] = target1[1]
						+ Double.parseDouble(list.get(i).getAop_target());
				achived1[1] = achived1[1]
						+ Double.parseDouble(list.get(i).getAchievements());
				data.productlevel = "All";
				data.fyear = list.get(i).fyear;
				data.aop_actual = myFormatter.format(actual1[1]);
				data.aop_target = myFormatter.format(target1[1]);
				data.achievements = myFormatter.format(achived1[1]);
				dummy_data.set(1, data);
				// The next slot is opened only when the following row is the next month and first
				// is true. Repeated rows of the same month only call set on their slot again.
				if ((i + 1) < list.size()) {
					if (list.get(i + 1).fyear.contains("June")) {
						if (first)
							dummy_data.add(2, data);
					}
				}
			} else if (list.get(i).fyear.contains("June")) {
				actual1[2] = actual1[2]
						+ Double.parseDouble(list.get(i).getAop_actual());
				target1[2] = target1[2]
						+ Double.parseDouble(list.get(i).getAop_target());
				achived1[2] = achived1[2]
						+ Double.parseDouble(list.get(i).getAchievements());
				data.productlevel = "All";
				data.fyear = list.get(i).fyear;
				data.aop_actual = myFormatter.format(actual1[2]);
				data.aop_target = myFormatter.format(target1[2]);
				data.achievements = myFormatter.format(achived1[2]);
				// Same running-total replace for June in slot 2, opening slot 3 when a July row
				// follows.
				dummy_data.set(2, data);
				if ((i + 1) < list.size()) {
					if (list.get(i + 1).fyear.contains("July")) {
						if (first)
							dummy_data.add(3, data);
					}
				}
			} else if (list.get(i).fyear.contains("July")) {
				actual1[3] = actual1[3]
						+ Double.parseDouble(list.get(i).getAop_actual());
				target1[3] = target1[3]
						+ Double.parseDouble(list.get(i).getAop_target());
				achived1[3] = achived1[3]
						+ Double.parseDouble(list.get(i).getAchievements());
				data.productlevel = "All";
				data.fyear = list.get(i).fyear;
				data.aop_actual = myFormatter.format(actual1[3]);
				data.aop_target = myFormatter.format(target1[3]);
				data.achievements = myFormatter.format(achived1[3]);
				dummy_data.set(3, data);
				if ((i + 1) < list.size()) {
					if (list.get(i + 1).fyear.contains("August")) {
						if (first)
							dummy_data.add(4, data);
					}
				}
			} else if (list.get(i).fyear.contains("August")) {
				actual1[4] = actual1[4]
						+ Double.parseDouble(list.get(i).getAop_actual());
				target1[4] = target1[4]
						+ Double.parseDouble(list.get(i).getAop_target());
				achived1[4] = achived1[4]
						+ Double.parseDouble(list.get(i).getAchievements());
				data.productlevel = "All";
				data.fyear = list.get(i).fyear;
				data.aop_actual = myFormatter.format(actual1[4]);
				data.aop_target = myFormatter.format(target1[4]);
				data.achievements = myFormatter.format(achived1[4]);
				// August totals go to slot 4; a following September row opens slot 5.
				dummy_data.set(4, data);
				if ((i + 1) < list.size()) {
					if (list.get(i + 1).fyear.contains("September")) {
						if (first)
							dummy_data.add(5, data);
					}
				}
			} else if (list.get(i).fyear.contains("September")) {
				actual1[5] = actual1[5]
						+ Double.parseDouble(list.get(i).getAop_actual());
				target1[5] = target1[5]
						+ Double.parseDouble(list.get(i).getAop_target());
				achived1[5] = achived1[5]
						+ Double.parseDouble(list.get(i).getAchievements());
				data.productlevel = "All";
				data.fyear = list.get(i).fyear;
				data.aop_actual = myFormatter.format(actual1[5]);
				data.aop_target = myFormatter.format(target1[5]);
				data.achievements = myFormatter.format(achived1[5]);
				dummy_data.set(5, data);
				if ((i + 1) < list.size()) {
					if (list.get(i + 1).fyear.contains("October")) {
						if (first)
							dummy_data.add(6, data);
					}
				}

			} else if (list.get(i).fyear.contains("October")) {
				actual1[6] = actual1[6]
						+ Double.parseDouble(list.get(i).getAop_actual());
				target1[6] = target1[6]
						+ Double.parseDouble(list.get(i).getAop_target());
				achived1[6] = achived1[6]
						+ Double.parseDouble(list.get(i).getAchievements());
				data.productlevel = "All";
				data.fyear = list.get(i).fyear;
				data.aop_actual = myFormatter.format(actual1[6]);
				data.aop_target = myFormatter.format(target1[6]);
				data.achievements = myFormatter.format(achived1[6]);
				dummy_data.set(6, data);
				if ((i + 1) < list.size()) {
					if (list.get(i + 1).fyear.contains("November")) {
						if (first)
							dummy_data.add(7, data);
					}
				}
			} else if (list.get(i).fyear.contains("November")) {
				actual1[7] = actual1[7]
						+ Double.parseDouble(list.get(i).getAop_actual());
				target1[7] = target1[7]
						+ Double.parseDouble(list.get(i).getAop_target());
				achived1[7] = achived1[7]
						+ Double.parseDouble(list.get(i).getAchievements());
				data.productlevel = "All";
				data.fyear = list.get(i).fyear;
				data.aop_actual = myFormatter.format(actual1[7]);
				data.aop_target = myFormatter.format(target1[7]);
				data.achievements = myFormatter.format(achived1[7]);
				dummy_data.set(7, data);
				if ((i + 1) < list.size()) {
					if (list.get(i + 1).fyear.contains("December")) {
						if (first)
							dummy_data.add(8, data);
					}
				}
			} else if (list.get(i).fyear.contains("December")) {
				actual1[8] = actual1[8]
						+ Double.parseDouble(list.get(i).getAop_actual());
				target1[8] = target1[8]
						+ Double.parseDouble(list.get(i).getAop_target());
				achived1[8] = achived1[8]
						+ Double.parseDouble(list.get(i).getAchievements());
				data.productlevel = "All";
				data.fyear = list.get(i).fyear;
				data.aop_actual = myFormatter.format(actual1[8]);
				data.aop_target = myFormatter.format(target1[8]);
				data.achievements = myFormatter.format(achived1[8]);
				// December totals go to slot 8; a following January row opens slot 9.
				dummy_data.set(8, data);
				if ((i + 1) < list.size()) {
					if (list.get(i + 1).fyear.contains("January")) {
						if (first)
							dummy_data.add(9, data);
					}
				}
			} else if (list.get(i).fyear.contains("January")) {
				actual1[9] = actual1[9]
						+ Double.parseDouble(list.get(i).getAop_actual());
				target1[9] = target1[9]
						+ Double.parseDouble(list.get(i).getAop_target());
				achived1[9] = achived1[9]
						+ Double.parseDouble(list.get(i).getAchievements());
				data.productlevel = "All";
				data.fyear = list.get(i).fyear;
				data.aop_actual = myFormatter.format(actual1[9]);
				data.aop_target = myFormatter.format(target1[9]);
				data.achievements = myFormatter.format(achived1[9]);
				dummy_data.set(9, data);
				if ((i + 1) < list.size()) {
					// The test uses the month text exactly as written here, so only rows with this
					// spelling open slot 10.
					if (list.get(i + 1).fyear.contains("Febraury")) {
						if (first)
							dummy_data.add(10, data);
					}
				}
			} else if (list.get(i).fyear.contains("Febraury")) {
				actual1[10] = actual1[10]
						+ Double.parseDouble(list.get(i).getAop_actual());
				target1[10] = target1[10]
						+ Double.parseDouble(list.get(i).getAop_target());
				achived1[10] = achived1[10]
						+ Double.parseDouble(list.get(i).getAchievements());
				data.productlevel = "All";
				data.fyear = list.get(i).fyear;
				data.aop_actual = myFormatter.format(actual1[10]);
				data.aop_target = myFormatter.format(target1[10]);
				data.achievements = myFormatter.format(achived1[10]);
				dummy_data.set(10, data);
				if ((i + 1) < list.size()) {
					if (list.get(i + 1).fyear.contains("March")) {
						if (first)
							dummy_data.add(11, data);
					}
				}
			} else if (list.get(i).fyear.contains("March")) {
				actual1[11] = actual1[11]
						+ Double.parseDouble(list.get(i).getAop_actual());
				target1[11] = target1[11]
						+ Double.parseDouble(list.get(i).getAop_target());
				achived1[11] = achived1[11]
						+ Double.parseDouble(list.get(i).getAchievements());
				data.productlevel = "All";
				data.fyear = list.get(i).fyear;
				data.aop_actual = myFormatter.format(actual1[11]);
				data.aop_target = myFormatter.format(target1[11]);
				data.achievements = myFormatter.format(achived1[11]);
				// March is the last slot, so no further slot is opened after it.
				dummy_data.set(11, data);
			}
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The totals table is drawn with the activity's current kind k.
		report_table.addView(new TerritoryTble(context, dummy_data, k), params);

	}

	/**
	 * Fetches report rows off the UI thread while a progress dialog shows. It stores the rows
	 * through Dbase for the requested kind, then redraws the table from that kind's "All" query.
	 */
	private class AsyncDetails extends
			AsyncTask<String, Void, ArrayList<Territorydata>> {
		RestAPI api = new RestAPI(getApplicationContext());
		JSONObject obj;
		/**
		 * Kind parsed from params[0]; onPostExecute reads it to choose the query, so it must be
		 * set in doInBackground before the task finishes.
		 */
		int passV = 0;
		String selected = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// pd is an activity field so onPostExecute can dismiss the same dialog.
			pd = new ProgressDialog(T1.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();

		}

		@Override
		protected ArrayList<Territorydata> doInBackground(String... params) {

			try {
				HasInternetAcess networkobj = new HasInternetAcess(
						T1.this);
				// The connection is checked again here, and the result overwrites the activity's
				// flag that the listener later reads.
				isInternetPresent = networkobj.isAvailable();

				passV = Integer.parseInt(params[0]);
				selected = params[2];
				if (isInternetPresent == true) {
					// details is replaced only when connected. Without a connection it keeps any
					// earlier value, so on a first run the task returns null and onPostExecute
					// skips the redraw.
					details = new ArrayList<Territorydata>();

					if (passV == 1) {
					} else if(passV == 2){
					} else {
					}
					JSONObject jsonobj = obj;

					// Rows come from the "Value" array of obj; each element becomes one
					// Territorydata.
					JSONArray jsonarr = jsonobj.getJSONArray("Value");

					// looping through All available Datas
					for (int i = 0; i < jsonarr.length(); i++) {

						JSONObject O = jsonarr.getJSONObject(i);
						Territorydata sale = new Territorydata();

						// Each kind maps the same five keys; optString gives an empty string for a
						// key that is missing.
						if (passV == 1) {
							String opt = O.optString("AOPTarget");
							sale.setAop_target(opt);
							sale.setFyear(O.optString("finyear"));
							sale.setAop_actual(O.optString("AOPActual"));
							sale.setAchievements(O.optString("Achievement"));
							sale.setProductlevel(O.optString("ProductLevel"));
						} else if(passV == 2){
							sale.setAop_target(O.optString("AOPTarget"));
							sale.setFyear(O.optString("finyear"));
							sale.setAop_actual(O.optString("AOPActual"));
							sale.setAchievements(O.optString("Achievement"));
							sale.setProductlevel(O.optString("ProductLevel"));
						} else {
							sale.setAop_target(O.optString("AOPTarget"));
							sale.setFyear(O.optString("finyear"));
							sale.setAop_actual(O.optString("AOPActual"));
							sale.setAchievements(O.optString("Achievement"));
							if(passV == 1) {
								sale.setProductlevel(O.optString("ProductLevel"));
							} else {
								sale.setProductlevel(O.optString("ProductLevel"));
							}
						}

						// adding sale into sale list
						details.add(sale);
					}
					// The kind chooses the table. Each insert passes the date from params[1],
					// JSONParser.LOGINid and "1" with the parsed rows.
					if (passV == 1) {
						db.insertTerritoryClassification_qty(
								details, params[1], JSONParser.LOGINid, "1");
					} else if(passV == 2){
						db.insertTerritoryClassification(
								details, params[1], JSONParser.LOGINid, "1");
					} else {
						db.insertTerritorySales(
								details, params[1], JSONParser.LOGINid, "1");
					}
				} else {
					Toast.makeText(getApplicationContext(),
							"No Internet connection", Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e) {
				e.getMessage().toString();
			}
			return details;
		}

		@Override
		protected void onPostExecute(ArrayList<Territorydata> result) {
			super.onPostExecute(result);
			// The dialog is dismissed before the null check, so it closes even when nothing was
			// loaded.
			pd.dismiss();
			// A null result skips the redraw and leaves the layout as the listener cleared it.
			if (result != null) {
				report_table.removeAllViews();
				// The table is rebuilt from Dbase's "All" query, not from result, so it shows what
				// the database holds after the insert.
				if(passV == 1) {
					list = db.getTerritorySales_classification_qty("All");
				} else if(passV == 2){
					list = db.getTerritorySales_classification("All");
				} else {
					list = db.getTerritorySales("All");
				}
				// An empty query still adds an empty table, after a "No Datas Found" toast.
				if (!list.isEmpty()) {
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					// passV is passed as the table kind; it equals the activity's k because the
					// listener executes the task with k as a string.
					report_table.addView(new TerritoryTble(context, list, passV),
							params);
				} else {
					Toast.makeText(getApplicationContext(),
							"No Datas Found", Toast.LENGTH_SHORT).show();
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					report_table.addView(new TerritoryTble(context, list, passV),
							params);
				}
			}
		}
	}
}
