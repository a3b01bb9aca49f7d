/*
 * Shows a dealer's performance card as six numbered tabs in a ViewPager and loads the card's
 * detail records in the background. onCreate builds the tabs and the pager, copies dealer fields
 * from the intent extras into a dealer-details record, parses the report id, and starts the fetch
 * only when a connection is present. The task sorts each returned record by its reportname into
 * per-type lists held on the activity. The tab fragments are created by
 * DealerPerformance_detail.newInstance from the page position alone. Any exception during parsing
 * stops the loop and shows a toast posted to the UI thread.
 */
package com.eltera.sipkurlon;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.astuetz.PagerSlidingTabStrip;
import com.eltera.data.Androiddealerdetails;
import com.eltera.data.GlowsignReport_dummy;
import com.eltera.data.IssueReport;
import com.eltera.data.Potentialreport;
import com.eltera.data.Productreport;
import com.eltera.data.ReportingReport;
import com.eltera.utility.ConnectionDetector;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Performance_Card_detail extends FragmentActivity {
	/**
	 * Holds the tab titles "1" to "6"; the adapter takes both its page count and its titles from
	 * this list.
	 */
	ArrayList<String> tabs;
	ArrayList<IssueReport> issueReportArrayList;
	ArrayList<Androiddealerdetails> androiddealerdetailsArrayList;
	ArrayList<ReportingReport> reportingReportArrayList;
	ArrayList<Potentialreport> potentialreportArrayList;
	ArrayList<Productreport> productreportArrayList;
	ArrayList<GlowsignReport_dummy> glowsignReportArrayList;
	ArrayList<GlowsignReport_dummy> glowsignReportArrayList2;
	Potentialreport potentialreport;
	Productreport productreport;
	IssueReport issue;
	ReportingReport rating;
	Androiddealerdetails dealerDatails;
	GlowsignReport_dummy sigh_in;
	/**
	 * Stays 0 when the intent carries no reportId, and the request is then sent with 0.
	 */
	int id;
	float potential_f = 0, actual_f = 0, lou_f = 0, ach_f = 0;
	Boolean isInternetPersent = false;

	ViewPager pager;
	PagerSlidingTabStrip tab;
	ProgressDialog pd;
	MyPagerAdapter adapter;
	Bundle bundle;
	Context c;
	String reportId, dealerName, inchargeOfShop, address, teleNo;
	ConnectionDetector cd;
	LinearLayout reportCard_view, dealerReport, potentialReport, ratingReport,
			issueReport_view, glowSignReport;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.performancecard_detail);
		c = this;

		tab = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabs = new ArrayList<String>();
		// Six entries give six pages, so adding or removing an entry here changes the adapter's
		// count and titles together.
		tabs.add("1");
		tabs.add("2");
		tabs.add("3");
		tabs.add("4");
		tabs.add("5");
		tabs.add("6");

		adapter = new MyPagerAdapter(getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		// The pager gets its adapter before it is attached to the tab strip, which reads the
		// titles and count from it.
		pager.setAdapter(adapter);
		tab.setViewPager(pager);

		bundle = getIntent().getExtras();
		reportId = bundle.getString("reportId");
		dealerName = bundle.getString("dealerName");
		inchargeOfShop = bundle.getString("contactperson");
		address = bundle.getString("Address");
		teleNo = bundle.getString("teleno");

		androiddealerdetailsArrayList = new ArrayList<Androiddealerdetails>();
		glowsignReportArrayList = new ArrayList<GlowsignReport_dummy>();
		glowsignReportArrayList2 = new ArrayList<GlowsignReport_dummy>();
		issueReportArrayList = new ArrayList<IssueReport>();
		productreportArrayList = new ArrayList<Productreport>();
		reportingReportArrayList = new ArrayList<ReportingReport>();
		potentialreportArrayList = new ArrayList<Potentialreport>();
		dealerDatails = new Androiddealerdetails();

		// The dealer name is stored in the ondate field, as the code stands.
		dealerDatails.ondate = dealerName;
		dealerDatails.incharge_of_shop = inchargeOfShop;
		dealerDatails.address = address;
		dealerDatails.telephoneno = teleNo;

		// This is the list's only entry, and it is built from the extras, not from the server.
		androiddealerdetailsArrayList.add(dealerDatails);

		cd = new ConnectionDetector(this);
		isInternetPersent = cd.isConnectingToInternet();

		// A null reportId skips parsing and leaves id at 0.
		if (reportId != null) {
			id = Integer.parseInt(reportId);
		}
		if (isInternetPersent) {
			new AsyncGetDetails().execute();
		} else {
			Toast.makeText(getApplicationContext(), "No Internet Connection",
					Toast.LENGTH_SHORT).show();
		}

	}

	public class MyPagerAdapter extends FragmentPagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			String item = tabs.get(position);
			return item;
		}

		@Override
		public int getCount() {
			int count = tabs.size();
			return count;
		}

		@Override
		public Fragment getItem(int position) {
			String s = tabs.get(position);
			// The fragment receives only the position index; the lists filled by AsyncGetDetails
			// are not passed to it here.
			return DealerPerformance_detail.newInstance(position);
		}
	}

	private class AsyncGetDetails extends AsyncTask<Integer, Void, Void> {
		JSONObject obj;
		RestAPI api = new RestAPI(c);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(Performance_Card_detail.this);
			pd.setMessage("Loading details... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			// Called after show, this still stops the back button from dismissing the dialog
			// during the load.
			pd.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Integer... params) {
			try {
				// execute() is called with no parameters, so the id comes from the activity field
				// set in onCreate.
				obj = api.DealerPerformancecardReportDetails(id);

				// A missing "Value" array throws JSONException, which lands in the catch below
				// with every list left empty.
				JSONArray jsonArray = obj.getJSONArray("Value");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jobject = jsonArray.getJSONObject(i);
					String report_name = jobject.getString("reportname");
					// Records are sorted by reportname, and a record whose name matches no branch
					// is skipped.
					if (report_name.equals("rating")) {
						String ratingfor = jobject.getString("ratingfor");
						String ratingno = jobject.getString("rating");
						String rating_month = jobject.getString("Months");

						rating = new ReportingReport();
						rating.ratingfor = ratingfor;
						// The rating must be an integer string; otherwise NumberFormatException
						// aborts every remaining record, while those already added stay in their
						// lists.
						rating.rate = Integer.parseInt(ratingno);
						// An empty Months value leaves reportedMonth at the field's default.
						if (!rating_month.equals("")) {
							rating.reportedMonth = Integer
									.parseInt(rating_month);
						}

						reportingReportArrayList.add(rating);
					} else if (report_name.equals("glowsign")) {
						String amount = jobject.getString("amount");
						String month = jobject.getString("reportmonth");
						String iscertificate = jobject
								.getString("iscertificate");
						String isglowsign = jobject.getString("isglowsign");

						sigh_in = new GlowsignReport_dummy();
						sigh_in.amount = amount;
						sigh_in.iscertificate = iscertificate;
						sigh_in.issign = isglowsign;

						glowsignReportArrayList.add(sigh_in);

					} else if (report_name.equals("glowsign")) {

						String balanceAmount = jobject.getString("");
						String month = jobject.getString("Months");
						sigh_in = new GlowsignReport_dummy();
						if (!month.equals("")) {
							sigh_in.month = Integer.parseInt(month);
						}
						sigh_in.amount = balanceAmount;
						glowsignReportArrayList2.add(sigh_in);

					} else if (report_name.equals("issuereport")) {

						issue = new IssueReport();

						String issue_reportId = jobject
								.getString("issuedetails");
						String issue_raised = jobject
								.getString("issueraiseddate");
						String issue_cleared = jobject
								.getString("issuecleareddate");

						// The model's field names, such as issueleareddate, are used exactly as
						// they stand.
						issue.issuedetails = issue_reportId;
						issue.issueleareddate = issue_cleared;
						issue.issueraiseddate = issue_raised;
						issueReportArrayList.add(issue);
					} else if (report_name.equals("productreport")) {
						String type = jobject.getString("producttype");
						String companyName = jobject.getString("companyname");
						String turnOver = jobject.getString("turnover");
						String turnover_month = jobject.getString("turnover");
						String month = jobject.getString("Months");
						productreport = new Productreport();
						productreport.productType = type;
						productreport.companyName = companyName;
						// Turnover is kept as the raw string, with no numeric parsing.
						productreport.turnover = turnOver;
						if (!month.equals("")) {
							productreport.month = Integer.parseInt(month);
						}
						productreportArrayList.add(productreport);
					} else if (report_name.equals("potentialreport")) {
						String catogery = jobject.getString("category");
						String potential = jobject.getString("monthlypotential");
						String actual = jobject.getString("actual");
						String lou = jobject.getString("lou");
						String ach = jobject.getString("ach");
						String measurement = jobject.getString("measurement");
						String month = jobject.getString("Months");

						potentialreport = new Potentialreport();
						potentialreport.category = catogery;
						potentialreport.measurement = measurement;
						// Potential, actual, lou and ach are stored as strings exactly as the
						// server sent them.
						potentialreport.potential = potential;
						potentialreport.actuals = actual;
						potentialreport.lou = lou;
						potentialreport.ach = ach;
						if (!month.equals("")) {
							potentialreport.month = Integer.parseInt(month);
						}

						potentialreportArrayList.add(potentialreport);

					}

				}

			} catch (Exception e) {
				// A Toast cannot be shown from the background thread, so the message is posted
				// through runOnUiThread.
				final String d = e.getMessage();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getApplicationContext(), "ERROR" + d,
								Toast.LENGTH_SHORT).show();
					}
				});
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			// Runs on success and on failure alike, because the catch does not rethrow, so the
			// dialog is always dismissed.
			pd.dismiss();
		}

	}

}
