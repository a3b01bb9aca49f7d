/*
 * Shows a per-dealer sales classification report for a chosen month and year, with four figures
 * for each of the SHE, HE, ME and LE groups read from the server. When classification_count
 * already reports rows for that month and year, the rows are read from the local Dbase; otherwise
 * AsyncDetails fetches them through RestAPI, stores them, and reads them back from the database.
 * Either way, updateTable appends one row per record to seven parallel LinearLayout columns, so
 * every caller clears all seven first. Month, year, ASO code and dealer code live in activity
 * fields shared by onCreate, the click handlers and the task.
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
import com.eltera.data.sales_classification;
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

public class SalesClass_new extends Activity {
	EditText e_month, e_year;
	Button Report;
	String month = "", year = "";
	String[] spinnerData = new String[] { "All-Classification", "High End",
			"Low End", "Mid End", "Not Applicable", "Super High End" };
	int c;
	RelativeLayout diaplayTable, report_table;
	ArrayAdapter<String> spinner_adapter;
	Spinner spinner_class;
	LinearLayout dea, dea_code, lux, she, he, le, me;
	ConnectionDetector cd;
	Boolean isInternetPresent = false;
	Dbase db;
	/**
	 * Static, so the dealer text is shared by every instance of this activity and outlives any
	 * single screen.
	 */
	public static String dealer_name = "", selected = "";
	int count = 0;
	SharedPreferences sharedpreferences;
	String employee_code, resellerSignout="", dealer = "", aso_Code = "", _as = "", s_currentdate;
	/**
	 * dealerCode is the dealer text before its first hyphen and is the dealer key for the local
	 * database query.
	 */
	String current_month, current_year,dealerCode;
	DateFormat dateFormat;
	Calendar cal;
	/**
	 * details is built by AsyncDetails on its background thread; db_data holds the rows last read
	 * back from the database for display.
	 */
	ArrayList<sales_classification> details, db_data;
	ProgressDialog pd;
	Context cc;
	ImageView calandar,imageView_closedDcr;
	MaterialAutoCompleteTextView actvreseller;
	List<Dealername> l;
	/**
	 * yr and mon are set by datePickerListener; mon keeps the picker's zero-based month.
	 */
	int yr;
	int mon;
	ArrayList<sales_classification> a_sales;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.salesclass_new);
		e_month = (EditText) findViewById(R.id.c_month1);
		e_year = (EditText) findViewById(R.id.c_year1);
		Report = (Button) findViewById(R.id.report_button1);
		calandar = (ImageView) findViewById(R.id.calandar1);
		actvreseller = (MaterialAutoCompleteTextView) findViewById(R.id.autoCompleteTextView_reseller);

		imageView_closedDcr = (ImageView) findViewById(R.id.imageView_closedDcr);
		
		cd = new ConnectionDetector(this);
		isInternetPresent = cd.isConnectingToInternet();
		// The same "MyPrefs" file supplies the user code, the ASO code and any saved sign-out
		// dealer.
		sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		employee_code = sharedpreferences.getString("appUser", "");
		aso_Code = sharedpreferences.getString("asocode", "");
		db = new Dbase(this);
		cc = this;
		cal = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so one is added to give the same 1 to 12 month text that
		// datePickerListener writes.
		current_month = Integer.toString(cal.get(Calendar.MONTH) + 1);
		current_year = Integer.toString(cal.get(Calendar.YEAR));
		// The dd/MM/yyyy string is passed to the server task and stored with each downloaded row
		// as its current date.
		dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		s_currentdate = dateFormat.format(cal.getTime());
		lux = (LinearLayout) findViewById(R.id.dynAdd_lux);
		dea = (LinearLayout) findViewById(R.id.dynAddr_dealer);
		she = (LinearLayout) findViewById(R.id.dynAdd_she);
		he = (LinearLayout) findViewById(R.id.dynAdd_he);
		le = (LinearLayout) findViewById(R.id.dynAdd_le);
		me = (LinearLayout) findViewById(R.id.dynAdd_me);
		dea_code = (LinearLayout) findViewById(R.id.dynAddr_dealercode);

		actvreseller.setAdapter(new DealerSearch(this, 1));
		// With a threshold of 1, dealer suggestions appear after the first typed character.
		actvreseller.setThreshold(1);
		
		imageView_closedDcr.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Clearing the text and both dealer fields makes the Report button ask for a
				// dealer again.
				actvreseller.setText("");
				dealer_name = "";
				dealer = "";
			}
		});
		
		
		try {
			// A dealer saved under "signOut_dealer" pre-fills the dealer and the current month and
			// year, so the report loads without a tap.
			resellerSignout = sharedpreferences.getString(
					"signOut_dealer", "");
					if(!resellerSignout.equals("")  ){
						l = db.getDealer(resellerSignout);
				
				if (!l.isEmpty()) {
					dealer = l.get(0).getDealercode();
					if(!dealer.equals("")){
					// The key is the part before the first hyphen; for example, "D001-North" gives
					// "D001".
					String[] sp = dealer.split("-");
					dealerCode = sp[0];
					}
					// dealer_name gets the same code string, so the dealer counts as chosen.
					dealer_name = l.get(0).getDealercode();
					actvreseller.setText(l.get(0).getDealercode());
					e_month.setText(Integer.toString(cal.get(Calendar.MONTH) + 1));
					e_year.setText(Integer.toString(cal.get(Calendar.YEAR)));
				} else {
					Toast.makeText(getApplicationContext(), "No dealer found",
							Toast.LENGTH_SHORT).show();
				}
			}

			month = e_month.getText().toString();
			year = e_year.getText().toString();
			// This runs when either field has text; without a saved dealer the fields keep
			// whatever the layout gives them.
			if (!month.equals("") || !year.equals("")) {
				// This local count hides the field count. Flag "0" is used throughout, and the
				// count depends only on month and year, not on the dealer.
				int count = db.classification_count(month, year, "0");
				
				if (count == 0) {
					// A download starts only when a saved dealer exists, because only then has
					// dealerCode been set.
					if(!resellerSignout.equals("")){
					if (isInternetPresent) {
						month = e_month.getText().toString();
						year = e_year.getText().toString();
						if (!month.equals("") || !year.equals("")) {
							new AsyncDetails()
									.execute(new String[] { aso_Code, month,
											year, s_currentdate, dealerCode,"0" });
						}
					} else {
						Toast.makeText(this, "No Internet Connection",
								Toast.LENGTH_SHORT).show();
					}
				}
				} else {
					if(!resellerSignout.equals("")){
					month = e_month.getText().toString();
					year = e_year.getText().toString();
					dealer_name = actvreseller.getText().toString();
					db_data = db.getDealerClassification_new(month, year,
							aso_Code,  dealerCode,"0");
					if (!db_data.isEmpty()) {
						lux.removeAllViews();
						dea.removeAllViews();
						she.removeAllViews();
						he.removeAllViews();
						le.removeAllViews();
						me.removeAllViews();
						dea_code.removeAllViews();
						updateTable(db_data);
					} else {
						Toast.makeText(getApplication(), "No data found for dealer",
								Toast.LENGTH_SHORT).show();
					}
					}
				}

			}

		} catch (Exception e) {
			e.getMessage().toString();

		}

		Report.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The inputs are read on every click, so edits made after onCreate are used.
				month = e_month.getText().toString();
				year = e_year.getText().toString();
				dealer_name = actvreseller.getText().toString();
			
				if(dealer_name.equals("")){
				}else{
				// This uses the same before-the-first-hyphen rule as onCreate. The "All-Dealer"
				// case keeps whatever prefix it yields, and that prefix is not used.
				String[] sp = dealer_name.split("-");
				dealerCode = sp[0];
				}
				if (month.equals("") || month == null) {
					Toast.makeText(getApplicationContext(),
							"Choose Month and year", Toast.LENGTH_SHORT).show();
				} else if (dealer_name.equals("")) {
					Toast.makeText(getApplicationContext(), "Choose Dealer",
							Toast.LENGTH_SHORT).show();
				} else {
					// If any rows exist for the month and year, the database is used even if they
					// were saved for another dealer query; the server is called only when the
					// count is zero.
					count = db.classification_count(month, year, "0");
					
					if (count == 0) {
						// The connection is checked again, because its state may have changed
						// since onCreate.
						isInternetPresent = cd.isConnectingToInternet();
						if (isInternetPresent) {
							 // Any dealer text containing "All-Dealer" sends "All" as the dealer
							 // key instead of a code.
							 if (dealer_name
									.contains("All-Dealer")) {

								new AsyncDetails()
										.execute(new String[] { aso_Code, month,
												year, s_currentdate,
												"All","0" });
							} else {

								new AsyncDetails()
										.execute(new String[] { aso_Code, month,
												year, s_currentdate,
												dealerCode,"0" });

							}
						} else {
							Toast.makeText(SalesClass_new.this,
									"No Internet Connection",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						 if (dealer_name
								.contains("All-Dealer")) {
							// All seven columns are emptied, because updateTable only appends
							// rows.
							lux.removeAllViews();
							dea.removeAllViews();
							she.removeAllViews();
							he.removeAllViews();
							le.removeAllViews();
							me.removeAllViews();
							dea_code.removeAllViews();
							db_data = db.getDealerClassification_new(month,
									year, aso_Code, "All","0");
							
							updateTable(db_data);

						} else {
							lux.removeAllViews();
							dea.removeAllViews();
							she.removeAllViews();
							he.removeAllViews();
							le.removeAllViews();
							me.removeAllViews();
							dea_code.removeAllViews();
							db_data = db.getDealerClassification_new(month,
									year, aso_Code,dealerCode,"0");
							
							updateTable(db_data);
						}
					}
				}

			}
		});

		calandar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The picker comes from Sales_Classification's helper; the chosen month and year
				// reach the two fields through datePickerListener.
				Sales_Classification.customDatePicker(SalesClass_new.this,
						datePickerListener);
			}
		});

	}

	DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			yr = year;
			mon = monthOfYear;
			// monthOfYear is zero-based, so picking March gives 2 and writes "3" to the month
			// field.
			e_year.setText(year + "");
			e_month.setText((monthOfYear + 1) + "");
		}
	};

	// Builds a month/year picker by hiding the day field of the date picker
	public static DatePickerDialog customDatePicker(Activity a,
			DatePickerDialog.OnDateSetListener datePickerListener) {
		// The dialog opens on today's date; only the year and month matter once the day field is
		// hidden.
		Calendar c = Calendar.getInstance();
		int cardYear = c.get(Calendar.YEAR);
		int cardMonth = c.get(Calendar.MONTH);
		int cardDay = c.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog dialog = new DatePickerDialog(a, datePickerListener,
				cardYear, cardMonth, cardDay);

		try {
			// The dialog's own declared fields are scanned for "mDatePicker". If no field has that
			// name, nothing is hidden and the full date picker is shown.
			Field[] datePickerDialogFields = dialog.getClass()
					.getDeclaredFields();
			for (Field datePickerDialogField : datePickerDialogFields) {
				if (datePickerDialogField.getName().equals("mDatePicker")) {
					datePickerDialogField.setAccessible(true);
					DatePicker datePicker = (DatePicker) datePickerDialogField
							.get(dialog);
					// The field's declared type is scanned for "mDayPicker" or "mDaySpinner", and
					// any match is set to GONE.
					Field datePickerFields[] = datePickerDialogField.getType()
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
			// show() runs inside the try, so if a reflection step throws first, the dialog is
			// returned unshown.
			dialog.show();

		} catch (Exception ex) {
		}
		return dialog;
	}

	// Adds one row per dealer to each classification column
	private void updateTable(ArrayList<sales_classification> db_data) {
		// Rows line up across the seven columns only because each record adds exactly one view to
		// every column, in the same order.
		for (sales_classification sample : db_data) {

			LayoutInflater luxlayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LayoutInflater shelayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LayoutInflater d_shelayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LayoutInflater helayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LayoutInflater lelayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LayoutInflater melayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LayoutInflater d_code = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			final View luxView = luxlayoutInflater.inflate(R.layout.luxury,
					null);
			final View sheView = shelayoutInflater.inflate(R.layout.dy_she,
					null);
			final View d_sheView = d_shelayoutInflater.inflate(R.layout.d_she,
					null);
			final View heView = helayoutInflater.inflate(R.layout.dy_he, null);
			final View leView = lelayoutInflater.inflate(R.layout.dy_le, null);
			final View meView = melayoutInflater.inflate(R.layout.dy_me, null);
			// Every inflater here comes from the same system service, so any of them can inflate
			// any of the row layouts.
			final View d_codeView = melayoutInflater.inflate(R.layout.dy_dcode,
					null);

			// The dealer name is shown in the dy_she view that goes into the dea column, and the
			// SHE figures go in the d_she view that goes into the she column.
			TextView dealer = (TextView) sheView.findViewById(R.id.dea);
			TextView dealercode = (TextView) d_codeView
					.findViewById(R.id.dea_code);

			TextView l1 = (TextView) luxView.findViewById(R.id.l1);
			TextView l2 = (TextView) luxView.findViewById(R.id.l2);
			TextView l3 = (TextView) luxView.findViewById(R.id.l3);
			TextView l4 = (TextView) luxView.findViewById(R.id.l4);

			TextView s1 = (TextView) d_sheView.findViewById(R.id.s1);
			TextView s2 = (TextView) d_sheView.findViewById(R.id.s2);
			TextView s3 = (TextView) d_sheView.findViewById(R.id.s3);
			TextView s4 = (TextView) d_sheView.findViewById(R.id.s4);

			TextView h1 = (TextView) heView.findViewById(R.id.h1);
			TextView h2 = (TextView) heView.findViewById(R.id.h2);
			TextView h3 = (TextView) heView.findViewById(R.id.h3);
			TextView h4 = (TextView) heView.findViewById(R.id.h4);

			TextView le1 = (TextView) leView.findViewById(R.id.le1);
			TextView le2 = (TextView) leView.findViewById(R.id.le2);
			TextView le3 = (TextView) leView.findViewById(R.id.le3);
			TextView le4 = (TextView) leView.findViewById(R.id.le4);

			TextView m1 = (TextView) meView.findViewById(R.id.m1);
			TextView m2 = (TextView) meView.findViewById(R.id.m2);
			TextView m3 = (TextView) meView.findViewById(R.id.m3);
			TextView m4 = (TextView) meView.findViewById(R.id.m4);

			dealer.setText(sample.Dealername.trim());
			dealercode.setText(sample.Dealercode.trim());

			// The luxury column gets a blank row for each record, so it stays the same height as
			// the others.
			l1.setText("");
			l2.setText("");
			l3.setText("");
			l4.setText("");

			s1.setText(sample.s_aopqty);
			s2.setText(sample.s_qtyact);
			s3.setText(sample.s_ach);
			s4.setText(sample.s_act);

			h1.setText(sample.h_aopqty);
			h2.setText(sample.h_qtyact);
			h3.setText(sample.h_ach);
			h4.setText(sample.h_act);

			le1.setText(sample.l_aopqty);
			le2.setText(sample.l_qtyact);
			le3.setText(sample.l_ach);
			le4.setText(sample.l_act);

			m1.setText(sample.m_aopqty);
			m2.setText(sample.m_qtyact);
			m3.setText(sample.m_ach);
			m4.setText(sample.m_act);

			// Each view is added without layout params because each was inflated with a null
			// parent.
			lux.addView(luxView);
			dea.addView(sheView);
			she.addView(d_sheView);
			he.addView(heView);
			le.addView(leView);
			me.addView(meView);
			dea_code.addView(d_codeView);

		}
	}

	// Fetches the dealer classification from the server and stores it locally

	private class AsyncDetails extends
			AsyncTask<String, Void, ArrayList<sales_classification>> {

		/**
		 * RestAPI is created when the task is constructed, on the thread that creates the task.
		 */
		RestAPI api = new RestAPI(
				getApplicationContext());
		JSONObject obj;
		String value = "", product = "", name = "";
		int c = 0;
		/**
		 * failed is set only when the background work throws, and onPostExecute then shows an
		 * error and stops early.
		 */
		boolean failed = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The dialog is kept in the activity's pd field; each onPostExecute path dismisses it.
			pd = new ProgressDialog(SalesClass_new.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();

		}

		protected ArrayList<sales_classification> doInBackground(
				String... params) {

			try {
				HasInternetAcess networkobj = new HasInternetAcess(
						SalesClass_new.this);
				// Reachability is checked again here. If there is no access, nothing is fetched or
				// stored, and onPostExecute then usually finds a zero count.
				isInternetPresent = networkobj.isAvailable();
				a_sales = new ArrayList<sales_classification>();

				if (isInternetPresent) {

					details = new ArrayList<sales_classification>();
					value = params[5];
					// params[4] is the dealer key, either "All" or a dealer code. It is not sent
					// to the server; onPostExecute uses it to choose the local query.
					name = params[4];

					// The call sends the ASO code, month, year, flag (params[5] parsed as an int)
					// and user code.
					obj = api.DealerSalesClassification2(
								params[0], params[1], params[2],
								Integer.parseInt(params[5]),
								employee_code);
					
						// Each item in "Value" becomes one record, and getString throws if any
						// listed key is missing, which sets failed.
						JSONArray jsonarr = obj.getJSONArray("Value");
						for (int i = 0; i < jsonarr.length(); i++) {
							JSONObject O = jsonarr.getJSONObject(i);
							sales_classification sale = new sales_classification();
							sale.setDealername(O.getString("CustomerName"));
							sale.setDealercode(O.getString("CustomerCode"));
							// The group name is filled from CustomerCode as well.
							sale.setGroupName(O.getString("CustomerCode"));
							sale.setMonth(params[1]);
							sale.setYear(params[2]);
							sale.setCurrentDate(params[3]);
							sale.setAsoid(params[0]);
							sale.setAsoid(params[0]);
							// The four luxury figures have no server source and are stored as
							// empty strings.
							sale.setLu_aopqty("");
							sale.setLu_qtyact("");
							sale.setLu_ach("");
							sale.setLu_act("");
							sale.setS_aopqty(O.getString("SHEAOPQTY"));
							sale.setS_qtyact(O.getString("SHEQTYACT"));
							sale.setS_ach(O.getString("SHEACH"));
							sale.setS_act(O.getString("SHEACT"));
							sale.setH_aopqty(O.getString("HEAOPQTY"));
							sale.setH_qtyact(O.getString("HEQTYACT"));
							sale.setH_ach(O.getString("HEACH"));
							sale.setH_act(O.getString("HEACT"));
							sale.setM_aopqty(O.getString("MEAOPQTY"));
							sale.setM_qtyact(O.getString("MEQTYACT"));
							sale.setM_ach(O.getString("MEACH"));
							sale.setM_act(O.getString("MEACT"));
							sale.setL_aopqty(O.getString("LEAOPQTY"));
							sale.setL_qtyact(O.getString("LEQTYACT"));
							sale.setL_ach(O.getString("LEACH"));
							sale.setL_act(O.getString("LEACT"));
							details.add(sale);
						}
				
						// Rows are stored under the ASO code, month, year, date and flag, so a
						// later classification_count for this month and year becomes non-zero.
						db.insertDealer_Classification(details, params[0],
								params[1], params[2], params[3], params[5]);
					
				}
			} catch (Exception e) {
				e.printStackTrace();
				failed = true;
			}
			// The returned list is not used for display; onPostExecute reads the rows back from
			// the database.
			return details;

		}

		@Override
		protected void onPostExecute(ArrayList<sales_classification> result) {
			super.onPostExecute(result);
			if (failed) {
				pd.dismiss();
				Toast.makeText(getApplication(), "Unable to load data",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// This reads the activity's month and year fields as they are when the task ends, not
			// the values passed to execute.
			c = db.classification_count(month, year, "0");
			if (c != 0) {
				// "All" uses the all-dealer query; any other key uses the activity's current
				// dealerCode.
				if (name.equals("All")) {
					lux.removeAllViews();
					dea.removeAllViews();
					she.removeAllViews();
					he.removeAllViews();
					le.removeAllViews();
					me.removeAllViews();
					dea_code.removeAllViews();
					db_data = db.getDealerClassification_new(month, year,
							aso_Code, "All","0");
					updateTable(db_data);
					pd.dismiss();

				} else {
					lux.removeAllViews();
					dea.removeAllViews();
					she.removeAllViews();
					he.removeAllViews();
					le.removeAllViews();
					me.removeAllViews();
					dea_code.removeAllViews();
					db_data = db.getDealerClassification_new(month, year,
							aso_Code, dealerCode,"0");
					updateTable(db_data);
					pd.dismiss();

				}
			} else {
				// The columns are cleared before the "No Datas found" message, so no earlier
				// report stays on screen.
				lux.removeAllViews();
				dea.removeAllViews();
				she.removeAllViews();
				he.removeAllViews();
				le.removeAllViews();
				me.removeAllViews();
				dea_code.removeAllViews();

				Toast.makeText(getApplication(), "No Datas found",
						Toast.LENGTH_SHORT).show();
				pd.dismiss();

			}
		}

	}

}
