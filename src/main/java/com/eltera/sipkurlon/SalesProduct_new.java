/*
 * Shows a per-dealer sales report for one month and year, split into product-group column blocks.
 * onCreate reads the user and area codes from shared preferences and may preload the dealer stored
 * at sign-out. The Report button or that preload first checks the local Dbase through
 * product_count; if nothing is cached, AsyncDetails fetches rows from RestAPI.DealerProductGroup,
 * stores them with insertDealer_product, and onPostExecute rereads them. When rows are cached,
 * they are read directly. Either way updateTable renders one row per record into twelve column
 * containers. The fields month, year and dealerCode are shared state: onPostExecute reads them
 * when the task finishes, so they must be set before the task is started.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.eltera.data.Dealername;
import com.eltera.db.Dbase;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.MaterialFloatLabel.MaterialAutoCompleteTextView;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SalesProduct_new extends Activity {
	/**
	 * Month as 1-12 and four-digit year text; onCreate, the Report click and the date picker
	 * callback fill them, and they key the local cache lookups.
	 */
	EditText e_month, e_year;
	Button Report;
	ConnectionDetector cd;
	Context cc;
	ProgressDialog pd;
	Boolean isInternetPresent = false;
	MaterialAutoCompleteTextView actvreseller;
	ImageView imageView_closedDcr, calandar;
	/**
	 * Records last read from the local database and passed to updateTable.
	 */
	ArrayList<com.eltera.data.SalesProduct_new> db_data;
	/**
	 * mon and yr are set by the date picker callback, with mon already shifted to 1-12.
	 */
	int c, currentDate, mon, yr;
	DateFormat dateFormat;
	/**
	 * s_currentdate is today as dd/MM/yyyy; it is passed as the date argument and reaches
	 * insertDealer_product.
	 */
	String current_month, current_year, s_currentdate;
	Calendar cal;
	/**
	 * Shared by onCreate, the Report click and AsyncDetails.onPostExecute, which reads them after
	 * the background fetch to query the cache.
	 */
	String month = "", year = "";

	SharedPreferences sharedpreferences;

	RelativeLayout report_table;
	ArrayAdapter<String> spinner_adapter;
	Spinner spinner_class;
	String[] spinnerData = new String[] { "All-Product", "Foam Cushion/Sheets",
			"Foam KMCItem", "Foam Sheets (KG)", "Furniture" };

	/**
	 * Dealer value saved under "signOut_dealer"; a non-empty value makes onCreate prefill the
	 * dealer with the current month and year and load the report on its own.
	 */
	String resellerSignout = "";

	List<Dealername> l;
	Dbase db;
	String aso_Code = "", employee_code;

	/**
	 * Static, so the value outlives this instance; it holds the text of the dealer field, whose
	 * part before the first "-" is used as the dealer code.
	 */
	public static String dealer_name = "", selected = "";
	String dealer = "";
	/**
	 * Prefix of the dealer text before the first "-", e.g. "D12-Shop" gives "D12"; passed to the
	 * fetch task and the local dealer queries.
	 */
	String dealerCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.salesproduct_new);
		e_month = (EditText) findViewById(R.id.month1);
		e_year = (EditText) findViewById(R.id.year1);
		Report = (Button) findViewById(R.id.report_button2);
		calandar = (ImageView) findViewById(R.id.calandar2);
		g01 = (LinearLayout) findViewById(R.id.dynAdd_go1);
		g03 = (LinearLayout) findViewById(R.id.dynAdd_go3);
		g05 = (LinearLayout) findViewById(R.id.dynAdd_g05);
		all_mat = (LinearLayout) findViewById(R.id.dynAdd_all);
		g04 = (LinearLayout) findViewById(R.id.dynAdd_g04);
		g11 = (LinearLayout) findViewById(R.id.dynAdd_g11);
		pcb = (LinearLayout) findViewById(R.id.dynAdd_pcb);
		g08 = (LinearLayout) findViewById(R.id.dynAdd_fur);
		fur = (LinearLayout) findViewById(R.id.dynAdd_furs);
		got = (LinearLayout) findViewById(R.id.dynAdd_got);
		dea = (LinearLayout) findViewById(R.id.dynAddr_dealer);
		dea_code = (LinearLayout) findViewById(R.id.dynAddr_dealercode);
		cc = SalesProduct_new.this;
		db_data = new ArrayList<com.eltera.data.SalesProduct_new>();
		cd = new ConnectionDetector(this);
		actvreseller = (MaterialAutoCompleteTextView) findViewById(R.id.autoCompleteTextView_reseller);
		imageView_closedDcr = (ImageView) findViewById(R.id.imageView_closedDcr);
		// appUser becomes employee_code, which is sent to the API; asocode scopes both the API
		// call and the local queries.
		sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

		employee_code = sharedpreferences.getString("appUser", "");
		aso_Code = sharedpreferences.getString("asocode", "");
		isInternetPresent = cd.isConnectingToInternet();
		cal = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so March (2) becomes "3", matching what the date picker
		// writes into e_month.
		current_month = Integer.toString(cal.get(Calendar.MONTH) + 1);
		current_year = Integer.toString(cal.get(Calendar.YEAR));
		currentDate = cal.get(Calendar.DATE);
		dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		s_currentdate = dateFormat.format(cal.getTime());
		db = new Dbase(SalesProduct_new.this);
		// Suggestions start after one typed character.
		actvreseller.setAdapter(new DealerSearch(SalesProduct_new.this, 1));
		actvreseller.setThreshold(1);
		// The clear icon empties both the field and the dealer values, so a later Report click
		// stops at "Choose Dealer".
		imageView_closedDcr.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				actvreseller.setText("");
				dealer_name = "";
				dealer = "";
			}
		});
		/* Getting Signout Details */
		try {
			// If the stored dealer has no match, l.get(0) throws and the catch leaves month and
			// year empty, so nothing is loaded below.
			resellerSignout = sharedpreferences.getString("signOut_dealer", "");

			if (!resellerSignout.equals("")) {
				l = db.getDealer(resellerSignout);
				dealer = l.get(0).getDealercode();
				// Only the first "-" separated part is kept as the code; an empty code leaves
				// dealerCode unset.
				if (!dealer.equals(""))
					dealerCode = dealer.split("-")[0];
				dealer_name = l.get(0).getDealercode();
				actvreseller.setText(l.get(0).getDealercode());
				e_month.setText(Integer.toString(cal.get(Calendar.MONTH) + 1));
				e_year.setText(Integer.toString(cal.get(Calendar.YEAR)));

			}
		} catch (Exception e) {
			String excepation = e.getMessage().toString();
		}

		// These are only non-empty here when the sign-out block above filled them.
		month = e_month.getText().toString();
		year = e_year.getText().toString();

		// check for local data table
		if (!month.equals("") || !year.equals("")) {
			/* Checking for table data */
			int count = db.product_count(month, year, "0");
			// Nothing cached: fetch only on the sign-out path and only when online.
			if (count == 0) {
				if (!resellerSignout.equals("")) { // navigate from sign
													// Out
													// page
													// after
													// successfull
													// signout
					if (isInternetPresent) {
						month = e_month.getText().toString();
						year = e_year.getText().toString();

						if (!month.equals("") || !year.equals(""))
							new AsyncDetails().execute(aso_Code, month, year,
									s_currentdate, "0", dealerCode);
					} else
						Toast.makeText(SalesProduct_new.this,
								"No Internet Connection", Toast.LENGTH_SHORT)
								.show();
				}
			} else {

				// Cached: read this dealer's rows and render them, clearing all twelve containers
				// first so rows do not pile up from a previous render.
				if (!resellerSignout.equals("")) {
					month = e_month.getText().toString();
					year = e_year.getText().toString();
					dealer_name = actvreseller.getText().toString();
					db_data = db.getDealerproduct_new(month, year, aso_Code,
							"All", dealerCode, "0");
					if (!db_data.isEmpty()) {
						g01.removeAllViews();
						g03.removeAllViews();
						g05.removeAllViews();
						all_mat.removeAllViews();
						g04.removeAllViews();
						g11.removeAllViews();
						pcb.removeAllViews();
						g08.removeAllViews();
						fur.removeAllViews();
						got.removeAllViews();
						dea_code.removeAllViews();
						dea.removeAllViews();
						updateTable(db_data);
					} else {
						Toast.makeText(getApplication(),
								"No data found for dealer", Toast.LENGTH_SHORT)
								.show();

					}
				}
			}
		}
		// Validates month then dealer, then either fetches from the server when the month has no
		// cached rows or renders straight from the cache.
		Report.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				month = e_month.getText().toString();
				year = e_year.getText().toString();
				dealer_name = actvreseller.getText().toString();
				if (!dealer_name.equals("")) {
					String[] sp = dealer_name.split("-");
					// Same split as onCreate: the text before the first "-" is the code sent to
					// the queries.
					dealerCode = sp[0];
				}
				if (month.equals("") || month == null)
					Toast.makeText(getApplicationContext(),
							"Choose Month and year", Toast.LENGTH_SHORT).show();

				else if (dealer_name.equals(""))
					Toast.makeText(getApplicationContext(), "Choose Dealer",
							Toast.LENGTH_SHORT).show();

				else {
					// Connectivity is checked again because it may have changed since onCreate.
					isInternetPresent = cd.isConnectingToInternet();
					/* Checking for table data */
					int count = db.product_count(month, year, "0");
					if (count == 0) {
						if (isInternetPresent) {
							// The "All-Dealer" entry passes "All" as the dealer argument, which
							// onPostExecute compares against to choose an unfiltered read.
							if (dealer_name.contains("All-Dealer")) // All
							{
								new AsyncDetails().execute(aso_Code, month,
										year, s_currentdate, "0", "All");
							} else {
								new AsyncDetails().execute(aso_Code, month,
										year, s_currentdate, "0", dealerCode);
							}

						} else
							Toast.makeText(getApplicationContext(),
									"No Internet Connection", Toast.LENGTH_SHORT)
									.show();
					} else {
						// Clear every container before rendering so only the current query's rows
						// are shown.
						if (dealer_name.contains("All-Dealer")) {
							g01.removeAllViews();
							g03.removeAllViews();
							g05.removeAllViews();
							all_mat.removeAllViews();
							g04.removeAllViews();
							g11.removeAllViews();
							pcb.removeAllViews();
							g08.removeAllViews();
							fur.removeAllViews();
							got.removeAllViews();
							dea_code.removeAllViews();
							dea.removeAllViews();
							db_data = db.getDealerproduct_new(month, year,
									aso_Code, "All", "All", "0");
							updateTable(db_data);
						} else {
							g01.removeAllViews();
							g03.removeAllViews();
							g05.removeAllViews();
							all_mat.removeAllViews();
							g04.removeAllViews();
							g11.removeAllViews();
							pcb.removeAllViews();
							g08.removeAllViews();
							fur.removeAllViews();
							got.removeAllViews();
							dea_code.removeAllViews();
							dea.removeAllViews();
							db_data = db.getDealerproduct_new(month, year,
									aso_Code, "All", dealerCode, "0");
							updateTable(db_data);
						}

					}

				}

			}
		});

		// The chosen date comes back through datePickerListener below, which fills the month and
		// year fields.
		calandar.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Sales_Classification.customDatePicker(SalesProduct_new.this, datePickerListener);
			}
		});

	}

	/**
	 * DatePicker months are zero-based: picking December gives selectedMonth 11 and writes "12";
	 * the day is ignored.
	 */
	DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {

			yr = selectedYear;
			mon = selectedMonth + 1;
			e_year.setText("" + selectedYear);
			e_month.setText("" + (selectedMonth + 1));

		}
	};

	/**
	 * Builds a date dialog set to today, then uses reflection to find the dialog's mDatePicker
	 * field and hide its mDayPicker or mDaySpinner view, so only month and year are visible. The
	 * dialog is shown inside the try block. If reflection throws before show(), the exception is
	 * swallowed and the dialog is returned unshown, so the caller would have to show it.
	 */
	public static DatePickerDialog customDatePicker(Activity activity,
													DatePickerDialog.OnDateSetListener datePickerListener) {
		Calendar c = Calendar.getInstance();
		int cardYear = c.get(Calendar.YEAR);
		int cardMonth = c.get(Calendar.MONTH);
		int cardDay = c.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
				datePickerListener, cardYear, cardMonth, cardDay);
		try {
			Field[] datePickerDialogFields = datePickerDialog.getClass()
					.getDeclaredFields();
			for (Field datePickerDialogField : datePickerDialogFields) {
				// The field names are matched as strings; if none match, the loop hides nothing
				// and the full picker is shown.
				if (datePickerDialogField.getName().equals("mDatePicker")) {
					datePickerDialogField.setAccessible(true);
					DatePicker datePicker = (DatePicker) datePickerDialogField
							.get(datePickerDialog);
					Field[] datePickerFields = datePickerDialogField.getType()
							.getDeclaredFields();
					for (Field datePickerField : datePickerFields) {
						if ("mDayPicker".equals(datePickerField.getName())
								|| "mDaySpinner".equals(datePickerField
								.getName())) {
							datePickerField.setAccessible(true);
							Object dayPicker = new Object();
							dayPicker = datePickerField.get(datePicker);
							((View) dayPicker).setVisibility(View.GONE);
						}
					}
				}

			}
			datePickerDialog.show();
		} catch (Exception ex) {
		}

		return datePickerDialog;
	}

	/**************************
	 * AsyncTask API CALLING
	 ***************************/
	LinearLayout g01, g03, g05, g04, all_mat, g11, dea, dea_code, pcb, g08, fur, got;

	/**
	 * Filled by the background fetch and returned to onPostExecute.
	 */
	ArrayList<com.eltera.data.SalesProduct_new> details;

	/**
	 * Parameters in order: asocode, month, year, date, flag and dealer code or "All". The API call
	 * uses neither the date nor the dealer; it fetches every dealer for the month, and the dealer
	 * filter is applied only when the cache is read in onPostExecute. The date, like the asocode,
	 * month, year and flag, is passed to insertDealer_product.
	 */
	private class AsyncDetails extends
			AsyncTask<String, Void, ArrayList<com.eltera.data.SalesProduct_new>> {
		JSONObject obj;
		/**
		 * Created when the task object is built, on the calling thread.
		 */
		RestAPI api = new RestAPI(getApplicationContext());
		String value = "", product = "";
		String name = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown before the fetch and dismissed first thing in onPostExecute.
			pd = new ProgressDialog(SalesProduct_new.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
		}

		@Override
		protected ArrayList<com.eltera.data.SalesProduct_new> doInBackground(String... params) {
			try {
				HasInternetAcess networkobj = new HasInternetAcess(
						SalesProduct_new.this);
				// Network availability is checked again on the background thread before calling
				// the API.
				isInternetPresent = networkobj.isAvailable();

				if (isInternetPresent) {
					details = new ArrayList<com.eltera.data.SalesProduct_new>();
					// value keeps the flag and name keeps the dealer argument; name is what
					// onPostExecute tests for "All".
					value = params[4];
					name = params[5];
					// The flag string is parsed to an int, so "0" becomes 0; a non-numeric flag
					// throws and lands in the catch below.
					obj = api.DealerProductGroup(params[0], // asocode
							params[1], // month
							params[2], // year
							Integer.parseInt(params[4]), // flag
							employee_code); // empcode

					// Each element of the "Value" array is one customer row.
					JSONArray jsonarr = obj.getJSONArray("Value");
					for (int i = 0; i < jsonarr.length(); i++) {
						JSONObject O = jsonarr.getJSONObject(i);
						com.eltera.data.SalesProduct_new sale = new com.eltera.data.SalesProduct_new();

						// getString throws if the name or code is missing, which ends the loop
						// before the insert below; the optString metric fields fall back to an
						// empty string instead.
						sale.setDealername(O.getString("CustomerName"));
						sale.setDealercode(O.getString("CustomerCode"));
						sale.setRcm_aop(O.optString("RCMAOPVAL"));
						sale.setRcm_qty(O.optString("RCMQTYACT"));
						sale.setRcm_ach(O.optString("RCMACH"));
						sale.setRcm_act(O.optString("RCMVALACT"));
						sale.setSp_aop(O.optString("SPRAOPVAL"));
						sale.setSp_qty(O.optString("SPRQTYACT"));
						sale.setSp_ach(O.optString("SPRACH"));
						sale.setSp_act(O.optString("SPRVALACT"));
						sale.setFm_aop(O.optString("FOAMAOPVAL"));
						sale.setFm_qty(O.optString("FOAMQTYACT"));
						sale.setFm_ach(O.optString("FOAMSHEACH"));
						sale.setFm_act(O.optString("FOAMVALACT"));
						sale.setAll_aop(O.optString("ALLAOPMVAL"));
						sale.setAll_qty(O.optString("ALLMQTYACT"));
						sale.setAll_ach(O.optString("ALLMACH"));
						sale.setAll_act(O.optString("ALLVALACT"));
						sale.setFs_aop(O.optString("G04AOPVAL"));
						sale.setFs_qty(O.optString("G04QTYACT"));
						sale.setFs_ach(O.optString("G04ACH"));
						sale.setFs_act(O.optString("G04VALACT"));
						sale.setG11_aop(O.optString("G011AOPVAL"));
						sale.setG11_qty(O.optString("G011QTYACT"));
						sale.setG11_ach(O.optString("G011ACH"));
						sale.setG11_act(O.optString("G011VALACT"));
						sale.setPcb_aop(O.optString("PCBAOPVAL"));
						sale.setPcb_qty(O.optString("PCBQTYACT"));
						sale.setPcb_ach(O.optString("PCBACH"));
						sale.setPcb_act(O.optString("PCBVALACT"));
						sale.setG8_aop(O.optString("G08AOPVAL"));
						sale.setG8_qty(O.optString("G08QTYACT"));
						sale.setG8_ach(O.optString("G08ACH"));
						sale.setG8_act(O.optString("G08VALACT"));
						sale.setFur_aop(O.optString("FURAOPVAL"));
						sale.setFur_qty(O.optString("FURQTYACT"));
						sale.setFur_ach(O.optString("FURACH"));
						sale.setFur_act(O.optString("FURVALACT"));
						sale.setGot_aop(O.optString("GOTAOPVAL"));
						sale.setGot_qty(O.optString("GOTQTYACT"));
						sale.setGot_ach(O.optString("GOTACH"));
						sale.setGot_act(O.optString("GOTVALACT"));
						details.add(sale);
					}
					// Stores all fetched rows at once after the loop, so a parse failure on any
					// row means nothing from this fetch is cached.
					db.insertDealer_product(details, // list
							params[0], // asocode
							params[1], // month
							params[2],// year
							params[3],// date
							params[4]); // value
				} else
					Toast.makeText(getApplicationContext(),
							"No Internet connection", Toast.LENGTH_SHORT)
							.show();
			} catch (Exception ex) {
				String excepation = ex.getMessage().toString();
			}

			// onPostExecute ignores this result and rereads from the database instead.
			return details;
		}

		@Override
		protected void onPostExecute(ArrayList<com.eltera.data.SalesProduct_new> result) {

			super.onPostExecute(result);
			pd.dismiss();
			/* Checking for table data */
			int count = db.product_count(month, year, "0");
			if (count != 0) {
				// "All" comes from the All-Dealer path and selects an unfiltered read.
				if (name.equals("All") )
				{
					g01.removeAllViews();
					g03.removeAllViews();
					g05.removeAllViews();
					all_mat.removeAllViews();
					g04.removeAllViews();
					g11.removeAllViews();
					pcb.removeAllViews();
					g08.removeAllViews();
					fur.removeAllViews();
					got.removeAllViews();
					dea_code.removeAllViews();
					dea.removeAllViews();
					// "All" as the dealer argument reads every dealer's rows for the month.
					db_data = db.getDealerproduct_new(month, year, aso_Code,
							"All", "All", "0");
					updateTable(db_data);
				} else {
					g01.removeAllViews();
					g03.removeAllViews();
					g05.removeAllViews();
					all_mat.removeAllViews();
					g04.removeAllViews();
					g11.removeAllViews();
					pcb.removeAllViews();
					g08.removeAllViews();
					fur.removeAllViews();
					got.removeAllViews();
					dea_code.removeAllViews();
					dea.removeAllViews();
					// Filters by the dealerCode field as it stands when the task finishes.
					db_data = db.getDealerproduct_new(month, year, aso_Code,
							"All", dealerCode, "0");
					updateTable(db_data);
				}
			} else
				Toast.makeText(getApplication(), "No Dealer product",
						Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * For each record, inflates twelve row layouts, one per container, and fills their cells. An
	 * empty list renders nothing. An exception on a record stops the loop, and rows already
	 * appended stay on screen.
	 */
	private void updateTable(ArrayList<com.eltera.data.SalesProduct_new> db_data) {

		try {
			for (com.eltera.data.SalesProduct_new sample : db_data) {

				LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				LayoutInflater layoutInflater1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				LayoutInflater layoutInflater2 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				LayoutInflater layoutInflater3 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				LayoutInflater layoutInflater4 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				LayoutInflater layoutInflater5 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				LayoutInflater layoutInflater6 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				LayoutInflater layoutInflater7 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				LayoutInflater layoutInflater8 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				LayoutInflater layoutInflater9 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				LayoutInflater layoutInflater10 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				LayoutInflater layoutInflater11 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				// Inflating with a null parent means the row roots take their layout params only
				// when they are added to the containers below.
				View addView = layoutInflater.inflate(R.layout.dy_she, null);
				View addView1 = layoutInflater1.inflate(R.layout.dy_dcode, null);
				View addView2 = layoutInflater2.inflate(R.layout.rcm, null);
				View addView3 = layoutInflater3.inflate(R.layout.spring, null);
				View addView4 = layoutInflater4.inflate(
						R.layout.foam_mat, null);
				View addView5 = layoutInflater5.inflate(R.layout.all_mat,
						null);
				View addView6 = layoutInflater6.inflate(
						R.layout.foam_sheet, null);
				View addView7 = layoutInflater7.inflate(R.layout.g11, null);
				View addView8 = layoutInflater8.inflate(R.layout.pcb, null);
				View addView9 = layoutInflater9.inflate(R.layout.g08, null);
				View addView10 = layoutInflater10.inflate(R.layout.furnish,
						null);
				View addView11 = layoutInflater11.inflate(R.layout.got, null);

				TextView dealer = (TextView) addView.findViewById(R.id.dea);
				TextView dealercode = (TextView) addView1
						.findViewById(R.id.dea_code);
				TextView l1 = (TextView) addView2.findViewById(R.id.r1);
				TextView l2 = (TextView) addView2.findViewById(R.id.r2);
				TextView l3 = (TextView) addView2.findViewById(R.id.r3);
				TextView l4 = (TextView) addView2.findViewById(R.id.r4);
				TextView s1 = (TextView) addView3.findViewById(R.id.sp1);
				TextView s2 = (TextView) addView3.findViewById(R.id.sp2);
				TextView s3 = (TextView) addView3.findViewById(R.id.sp3);
				TextView s4 = (TextView) addView3.findViewById(R.id.sp4);
				TextView h1 = (TextView) addView4.findViewById(R.id.fm1);
				TextView h2 = (TextView) addView4.findViewById(R.id.fm2);
				TextView h3 = (TextView) addView4.findViewById(R.id.fm3);
				TextView h4 = (TextView) addView4.findViewById(R.id.fm4);
				TextView le1 = (TextView) addView5.findViewById(R.id.all1);
				TextView le2 = (TextView) addView5.findViewById(R.id.all2);
				TextView le3 = (TextView) addView5.findViewById(R.id.all3);
				TextView le4 = (TextView) addView5.findViewById(R.id.all4);
				TextView m1 = (TextView) addView6.findViewById(R.id.fs1);
				TextView m2 = (TextView) addView6.findViewById(R.id.fs2);
				TextView m3 = (TextView) addView6.findViewById(R.id.fs3);
				TextView m4 = (TextView) addView6.findViewById(R.id.fs4);
				TextView g1 = (TextView) addView7.findViewById(R.id.g1);
				TextView g2 = (TextView) addView7.findViewById(R.id.g2);
				TextView g3 = (TextView) addView7.findViewById(R.id.g3);
				TextView g4 = (TextView) addView7.findViewById(R.id.g4);
				TextView p1 = (TextView) addView8.findViewById(R.id.pc1);
				TextView p2 = (TextView) addView8.findViewById(R.id.pc2);
				TextView p3 = (TextView) addView8.findViewById(R.id.pc3);
				TextView p4 = (TextView) addView8.findViewById(R.id.pc4);
				TextView gg1 = (TextView) addView9.findViewById(R.id.g81);
				TextView gg2 = (TextView) addView9.findViewById(R.id.g82);
				TextView gg3 = (TextView) addView9.findViewById(R.id.g83);
				TextView gg4 = (TextView) addView9.findViewById(R.id.g84);
				TextView fu1 = (TextView) addView10.findViewById(R.id.fu1);
				TextView fu2 = (TextView) addView10.findViewById(R.id.fu2);
				TextView fu3 = (TextView) addView10.findViewById(R.id.fu3);
				TextView fu4 = (TextView) addView10.findViewById(R.id.fu4);
				TextView got1 = (TextView) addView11.findViewById(R.id.got1);
				TextView got2 = (TextView) addView11.findViewById(R.id.got2);
				TextView got3 = (TextView) addView11.findViewById(R.id.got3);
				TextView got4 = (TextView) addView11.findViewById(R.id.got4);

				// Name and code are trimmed; a null value throws, is caught, and stops rendering
				// at this record.
				dealer.setText(sample.Dealername.trim());
				dealercode.setText(sample.Dealercode.trim());
				// Every product block uses the same cell order: target value, actual value,
				// achievement, then quantity.
				l1.setText(sample.rcm_aop);
				l2.setText(sample.rcm_act);
				l3.setText(sample.rcm_ach);
				l4.setText(sample.rcm_qty);
				s1.setText(sample.sp_aop);
				s2.setText(sample.sp_act);
				s3.setText(sample.sp_ach);
				s4.setText(sample.sp_qty);
				h1.setText(sample.fm_aop);
				h2.setText(sample.fm_act);
				h3.setText(sample.fm_ach);
				h4.setText(sample.fm_qty);
				le1.setText(sample.all_aop);
				le2.setText(sample.all_act);
				le3.setText(sample.all_ach);
				le4.setText(sample.all_qty);
				m1.setText(sample.fs_aop);
				m2.setText(sample.fs_act);
				m3.setText(sample.fs_ach);
				m4.setText(sample.fs_qty);
				g1.setText(sample.g11_aop);
				g2.setText(sample.g11_act);
				g3.setText(sample.g11_ach);
				g4.setText(sample.g11_qty);
				p1.setText(sample.pcb_aop);
				p2.setText(sample.pcb_act);
				p3.setText(sample.pcb_ach);
				p4.setText(sample.pcb_qty);
				gg1.setText(sample.g8_aop);
				gg2.setText(sample.g8_act);
				gg3.setText(sample.g8_ach);
				gg4.setText(sample.g8_qty);
				fu1.setText(sample.fur_aop);
				fu2.setText(sample.fur_act);
				fu3.setText(sample.fur_ach);
				fu4.setText(sample.fur_qty);
				got1.setText(sample.got_aop);
				got2.setText(sample.got_act);
				got3.setText(sample.got_ach);
				got4.setText(sample.got_qty);

				// Appended in the same order on every pass, so rows line up across the containers.
				g01.addView(addView2);
				g03.addView(addView3);
				g05.addView(addView4);
				all_mat.addView(addView5);
				g04.addView(addView6);
				g11.addView(addView7);
				pcb.addView(addView8);
				g08.addView(addView9);
				fur.addView(addView10);
				got.addView(addView11);
				dea_code.addView(addView1);
				dea.addView(addView);

			}

		} catch (Exception e) {
			String s = e.getMessage().toString();
		}
	}

}
