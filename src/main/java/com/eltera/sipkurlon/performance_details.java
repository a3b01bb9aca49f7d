/*
 * Shows one dealer's performance card. onCreate reads the dealer's details from the launching
 * intent's extras and, when the connection check passes, starts a background task that fetches the
 * card by numeric report id. The task sorts each entry of the JSON "Value" array into one of five
 * lists by its "reportname", then fills six LinearLayout sections on the UI thread. Each add
 * method clears its section, adds a title and builds a TableLayout from one list. The rating and
 * potential builders keep running state in activity fields between loop passes, and GetMonth_Name
 * turns month numbers into short labels for three of the tables.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * The activity is the Context for every view built here; its fields hold both the parsed lists and
 * the working state the table builders share.
 */
public class performance_details extends Activity {
	Context c;
	Bundle bundle;
	String reportId;
	String dealerName;
	String inchargeOfShop;
	String address;
	String teleNo;
	/**
	 * The six section containers are assigned only in onPostExecute, so no add method may run
	 * before that point.
	 */
	LinearLayout dealerReport, glowSignReport, issueReport_view, reportCard_view,ratingReport,potentialReport;
	ProgressDialog pd;
	int id;
	/**
	 * Holds exactly one entry, built in onCreate from the intent extras, so the dealer section
	 * always has data even when the fetch fails.
	 */
	ArrayList<Androiddealerdetails> androiddealerdetailsArrayList;
	Androiddealerdetails dealerDatails;
	ArrayList<GlowsignReport_dummy> glowsignReportArrayList;
	ArrayList<GlowsignReport_dummy> glowsignReportArrayList2;
	ArrayList<IssueReport> issueReportArrayList;
	ArrayList<Productreport> productreportArrayList;
	ArrayList<ReportingReport> reportingReportArrayList;
	ArrayList<Potentialreport> potentialreportArrayList;
	Productreport productreport;
	GlowsignReport_dummy sigh_in;
	IssueReport issue;
	Potentialreport potentialreport;
	ReportingReport rating;
	/**
	 * Cells of the rating row being assembled; addRatingReport fills them one entry at a time and
	 * sets them back to null once a row is emitted or dropped.
	 */
	TextView month,profitrating,deleivery_rating,odd_rating,CN_rating;
	Boolean isInternetPersent = false;
	ConnectionDetector cd;
	/**
	 * Running totals for the potential table, kept as fields so they survive from one loop pass to
	 * the next and are zeroed after each total row; actual_dummy holds only the current row's ach
	 * plus lou for its Actual cell.
	 */
	float potential_f=0,actual_f=0,lou_f=0,ach_f=0,actual_dummy=0;
	
	
	
	
	/**
	 * Reads the extras, seeds the dealer list, checks the connection and starts the fetch;
	 * setContentView must come first because onPostExecute looks the sections up by id.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.performance_details);
		c=this;
		// The launching intent must carry extras; without them bundle is null and the getString
		// calls below throw.
		bundle=getIntent().getExtras();
		reportId=bundle.getString("reportId");
		dealerName=bundle.getString("dealerName");
		inchargeOfShop=bundle.getString("contactperson");
		address=bundle.getString("Address");
		teleNo=bundle.getString("teleno");
		androiddealerdetailsArrayList=new ArrayList<Androiddealerdetails>();
		glowsignReportArrayList=new ArrayList<GlowsignReport_dummy>();
		glowsignReportArrayList2=new ArrayList<GlowsignReport_dummy>();
		issueReportArrayList=new ArrayList<IssueReport>();
		productreportArrayList=new ArrayList<Productreport>();
		reportingReportArrayList=new ArrayList<ReportingReport>();
		potentialreportArrayList=new ArrayList<Potentialreport>();
		dealerDatails=new Androiddealerdetails();
		// The dealer name is stored in the ondate field, and addDealerDeatils prints that field
		// under the "Dealer Name" label.
		dealerDatails.ondate=dealerName;
		dealerDatails.incharge_of_shop=inchargeOfShop;
		dealerDatails.address=address;
		dealerDatails.telephoneno=teleNo;
		androiddealerdetailsArrayList.add(dealerDatails);
		cd=new ConnectionDetector(this);
		isInternetPersent = cd.isConnectingToInternet();
		
		// With no reportId the id field keeps its default of 0, and the request is still made with
		// that value.
		if(reportId!=null)
		{
		
			// A non-numeric reportId throws NumberFormatException here, inside onCreate.
			id=Integer.parseInt(reportId);
		}
		// When offline the task never starts, so no progress dialog appears and the sections keep
		// their layout defaults.
		if(isInternetPersent)
		{
		
			new AsyncGetDetails().execute();
		}
		else
		{
			Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
			
		}
		
	}
	
	

	/**
	 * doInBackground fills the five lists on a worker thread; onPostExecute then reads them on the
	 * UI thread to build the views. The Integer parameters are not read, because the request uses
	 * the id field.
	 */
	private class AsyncGetDetails extends AsyncTask<Integer, Void, Void>
	{
		
		JSONObject obj;
		/**
		 * Built with the activity context when the task object is created, before execute is
		 * called.
		 */
		RestAPI api=new RestAPI(c);
		JSONArray jsonArray;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog stays up until the last line of onPostExecute; setCancelable(false) keeps
			// the user from dismissing it while views are still missing.
			pd=new ProgressDialog(performance_details.this);
			pd.setMessage("Loading details... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Integer... params) {	
			try {
				// The response must hold a "Value" array, and each element must have a
				// "reportname" that picks the list it goes into.
				obj=api.DealerPerformancecardReportDetails(id);
				jsonArray=obj.getJSONArray("Value");
				
				for(int i=0;i<jsonArray.length();++i)
				{
					JSONObject jobject=jsonArray.getJSONObject(i);
					String report_name=jobject.getString("reportname");
					// Five report kinds are recognised; an entry with any other reportname falls
					// through every branch and is skipped without error.
					if(report_name.equals("rating"))
					{
						String ratingfor=jobject.getString("ratingfor");
						String ratingno=jobject.getString("rating");
						String rating_month=jobject.getString("Months");
						
						rating=new ReportingReport();
						rating.ratingfor=ratingfor;
						// A non-numeric rating throws, which jumps to the catch and ends the loop;
						// entries parsed before it stay in their lists and are still rendered.
						rating.rate=Integer.parseInt(ratingno);
						// An empty Months string leaves reportedMonth untouched, so GetMonth_Name
						// later turns it into an empty label.
						if(!rating_month.equals(""))
						{
							rating.reportedMonth=Integer.parseInt(rating_month);
							
						}
						reportingReportArrayList.add(rating);
						
					}
					else if(report_name.equals("glowsign"))
					{
						String amount=jobject.getString("amount");
						// The result is discarded, but getString still throws JSONException when
						// the key is absent, so every glowsign entry must carry reportmonth.
						jobject.getString("reportmonth");
						String iscertificate=jobject.getString("iscertificate");
						String isglowsign=jobject.getString("isglowsign");
						String balanceamount=jobject.getString("BalanceAmount");
						String balance_month=jobject.getString("Months");
						sigh_in=new GlowsignReport_dummy();
						sigh_in.amount=amount;
						sigh_in.iscertificate=iscertificate;
						sigh_in.issign=isglowsign;
						sigh_in.balanaceAmount=balanceamount;
						// Same month rule as for ratings: an empty string leaves month unset and
						// its row shows no month name.
						if(!balance_month.equals(""))
						{
							sigh_in.month=Integer.parseInt(balance_month);
							
						}
						glowsignReportArrayList.add(sigh_in);
						
						
					}
					else if(report_name.equals("issuereport"))
					{
						issue=new IssueReport();
						// Despite the local name, this is the issue's free-text details, shown
						// under "Issue Details".
						String issue_reportId=jobject.getString("issuedetails");
						String issue_raised=jobject.getString("issueraiseddate");
						String issue_cleared=jobject.getString("issuecleareddate");
						issue.issuedetails=issue_reportId;
						issue.issueleareddate=issue_cleared;
						issue.issueraiseddate=issue_raised;
						issueReportArrayList.add(issue);
						
						
						
					}
					else if(report_name.equals("productreport"))
					{
						
						String type=jobject.getString("producttype");
						String companyName=jobject.getString("companyname");
						String turnOver=jobject.getString("turnover");
						// Discarded second read of the same key; like the reportmonth read above,
						// it only requires the key to be present.
						jobject.getString("turnover");
						String month=jobject.getString("Months");
						productreport=new Productreport();
						productreport.productType=type;
						productreport.companyName=companyName;
						productreport.turnover=turnOver;
						if(!month.equals(""))
						{
							productreport.month=Integer.parseInt(month);
							
						}
						productreportArrayList.add(productreport);
					}
					else if(report_name.equals("potentialreport"))
					{
						// Every potential value is kept as a string here; conversion to float and
						// the totals happen later in addPotentialReport.
						String catogery=jobject.getString("category");
						String potential=jobject.getString("monthlypotential");
						String actual=jobject.getString("actual");
						String lou=jobject.getString("lou");
						String ach=jobject.getString("ach");
						String measurement=jobject.getString("measurement");
						String month=jobject.getString("Months");
						
						
						potentialreport=new Potentialreport();
						potentialreport.category=catogery;
						potentialreport.measurement=measurement;
						potentialreport.potential=potential;
						potentialreport.actuals=actual;
						potentialreport.lou=lou;
						potentialreport.ach=ach;
				
						
						if(!month.equals(""))
						{
							potentialreport.month=Integer.parseInt(month);
							
						}
						potentialreportArrayList.add(potentialreport);
					}
					
				}
					
				
				
				
				
				
			} catch (Exception e) {
					// Any failure in the request, the JSON access or the number parsing lands
					// here, and the loop stops at the failing entry.
					final String d=e.getMessage().toString();
					// Toasts must be shown from the UI thread
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getApplicationContext(), "ERROR"+d, Toast.LENGTH_SHORT).show();
						}
					});
			}

			
			// onPostExecute still runs after an error, so whatever the lists hold at this point is
			// rendered.
			return null;
		}
		
		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			// Each section gets the same background and side padding before it is filled or
			// cleared.
			dealerReport=(LinearLayout)findViewById(R.id.dealer);
			dealerReport.setBackgroundResource(R.drawable.edittext_white_bg);
			dealerReport.setPadding(20, 0, 20, 0);
			
			
			glowSignReport=(LinearLayout)findViewById(R.id.glow_sign);
			glowSignReport.setBackgroundResource(R.drawable.edittext_white_bg);
			glowSignReport.setPadding(20, 0, 20, 0);
			
			
			issueReport_view=(LinearLayout)findViewById(R.id.issue_card);
			issueReport_view.setBackgroundResource(R.drawable.edittext_white_bg);
			issueReport_view.setPadding(20, 0, 20, 0);
			
			ratingReport=(LinearLayout)findViewById(R.id.rating);
			ratingReport.setBackgroundResource(R.drawable.edittext_white_bg);
			ratingReport.setPadding(20, 0, 20, 0);
			
			reportCard_view=(LinearLayout)findViewById(R.id.report_card);
			reportCard_view.setBackgroundResource(R.drawable.edittext_white_bg);
			reportCard_view.setPadding(20, 0, 20, 0);
			
			potentialReport=(LinearLayout)findViewById(R.id.potential);
			potentialReport.setBackgroundResource(R.drawable.edittext_white_bg);
			potentialReport.setPadding(20, 0, 20, 0);
			
			
	
			// Always true in practice, because onCreate adds the single dealer entry before the
			// task starts.
			if(!androiddealerdetailsArrayList.isEmpty())
			{
				addDealerDeatils(androiddealerdetailsArrayList);
			}
			else
			{
				dealerReport.removeAllViews();
			}
			// An empty glow sign list clears the section so no layout placeholder content is left
			// showing.
			if(!glowsignReportArrayList.isEmpty())
			{
				addGlowSignReport(glowsignReportArrayList,glowsignReportArrayList2);
			}
			else
			{
				glowSignReport.removeAllViews();
			}
			// Issues are cleared and rebuilt when present, and cleared when absent.
			if(!issueReportArrayList.isEmpty())
			{
				if(issueReportArrayList!=null|| issueReportArrayList.size()!=0)
				{
					issueReport_view.removeAllViews();
					addIssueReport(issueReportArrayList);
				}
			}
			else
			{
				issueReport_view.removeAllViews();
			}
			// For the product, rating and potential lists, an empty list leaves its section
			// exactly as the layout defines it, with no removeAllViews call.
			if(!productreportArrayList.isEmpty())
			{
				if(productreportArrayList==null && productreportArrayList.size()==0)
				{
					
					reportCard_view.removeAllViews();
				}
				else
				{
					reportCard_view.removeAllViews();
					addReportCard(productreportArrayList);
				}
				
			}
			if(!reportingReportArrayList.isEmpty())
			{
				if(reportingReportArrayList==null && reportingReportArrayList.size()==0)
				{
					
					ratingReport.removeAllViews();
				}
				else
				{
					ratingReport.removeAllViews();
					addRatingReport(reportingReportArrayList);
				}
			}
			if(!potentialreportArrayList.isEmpty())
			{
				if(potentialreportArrayList==null && potentialreportArrayList.size()==0)
				{
					
					potentialReport.removeAllViews();
				}
				else
				{
					potentialReport.removeAllViews();
					addPotentialReport(potentialreportArrayList);
				}
			}
			// The dialog is dismissed only after every section has been built.
			pd.dismiss();
		}
		
		
	}
	



/**
 * Clears the dealer section, adds a title, then adds four single-cell rows per entry, each with a
 * label and a value; the table sits in a HorizontalScrollView so long text such as an address can
 * scroll sideways.
 */
private void addDealerDeatils(ArrayList<Androiddealerdetails> dealerDetails)
	{
		
	
		dealerReport.removeAllViews();
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		String[] s={"Dealer Name","InCharge Of Shop","Address","Telephone No"};
		TextView header=new TextView(this);
		header.setText("Dealer Details");
		header.setGravity(Gravity.CENTER);
		header.setTextSize(20f);
		header.setPadding(0, 10, 0, 20);
		dealerReport.addView(header);
		
		HorizontalScrollView hr=new HorizontalScrollView(this);
		TableLayout tl_dealer=new TableLayout(this);
		
		for(Androiddealerdetails sample:dealerDetails)
		{
			
			
			LinearLayout layout=new LinearLayout(this);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			
			
			
			TableRow tr_drealer=new TableRow(this);
			
			TableRow tr_drealer1=new TableRow(this);
			
			TableRow tr_drealer2=new TableRow(this);
			
			TableRow tr_drealer3=new TableRow(this);
			
			
			TextView dealerdetails=new TextView(this);
			// Labels are padded with spaces so the colons roughly line up down the column.
			dealerdetails.setText("Dealer Name          : "+sample.ondate);
			dealerdetails.setPadding(15, 10, 15, 10);
			tr_drealer.addView(dealerdetails);
			
			TextView incharge_header=new TextView(this);
			incharge_header.setText("Incharge Of Shop  : "+sample.incharge_of_shop);
			incharge_header.setPadding(15, 10, 15, 10);
			tr_drealer1.addView(incharge_header);
			
			TextView address_header=new TextView(this);
			address_header.setText("Address                  :  "+sample.address);
			address_header.setPadding(15, 10, 15, 10);
			tr_drealer2.addView(address_header);
			
			TextView teleno_header=new TextView(this);
			teleno_header.setText("Telephone No       : "+sample.telephoneno);
			teleno_header.setPadding(15, 10, 15, 10);
			tr_drealer3.addView(teleno_header);
			
			
			
		
			
			
			tl_dealer.addView(tr_drealer);
			tl_dealer.addView(tr_drealer1);
			tl_dealer.addView(tr_drealer2);
			tl_dealer.addView(tr_drealer3);
			
			
		}
		
		hr.addView(tl_dealer);
		
		dealerReport.addView(hr);
		
	}

/**
 * Runs two passes over one table: pass 0 adds three summary rows taken from the first entry and
 * attaches the table to the section, and pass 1 appends one month-and-balance row per entry to
 * that same table. The second list argument is not read.
 */
private void addGlowSignReport(ArrayList<GlowsignReport_dummy> sigh_in,ArrayList<GlowsignReport_dummy> sigh_in2)
{
	try
	{
	
	
	// Flag that becomes 1 after the first entry has produced the summary rows, so later entries
	// add nothing in pass 0.
	int n=0;
	glowSignReport.removeAllViews();
	TextView header=new TextView(this);
	header.setText("Glow Sign Report");
	header.setGravity(Gravity.CENTER);
	
	header.setTextSize(20f);
	header.setPadding(0, 10, 0, 10);
	glowSignReport.addView(header);
	TableLayout tl_glow=new TableLayout(this);
	LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
	lp.weight=1;
	for(int i=0;i<2;++i)
	{
		if(i==0)
		{
			
			if(!sigh_in.isEmpty())
			{
				// only the first entry is used for the advance amount and availability rows
				for(GlowsignReport_dummy sample:sigh_in)
				{
					if(n==1)
					{
						
					}
					else
					{
					
						
						TableRow tr_glow1=new TableRow(this);
						
						TableRow tr_glow2=new TableRow(this);
						TableRow tr_glow3=new TableRow(this);
					
						
							
						
						
					
						TextView amount_header=new TextView(this);
						amount_header.setText("Advance Amount As on 31st March"+" :   "+sample.amount);
						amount_header.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
						amount_header.setPadding(5, 15, 0, 15);
						tr_glow1.addView(amount_header);
						
						TextView amount=new TextView(this);
						// An issign of "0" shows Yes and any other value shows No, for example "1"
						// or an empty string.
						if(sample.issign.equals("0"))
						{
							amount.setText("Glow Sign Available ?                             :   Yes ");
						}
						else
						{
							amount.setText("Glow Sign Available ?                             :   No ");
						}
						amount.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
						amount.setPadding(5, 15, 0, 15);
						tr_glow2.addView(amount);
						
						TextView dealerCertificate=new TextView(this);
						
						// Same mapping as above: "0" means a certificate is available.
						if(sample.iscertificate.equals("0"))
						{
							dealerCertificate.setText("Dealer Certificate Available ?               :   Yes");
						}
						else
						{
							dealerCertificate.setText("Dealer Certificate Available ?               :   No");
						}
						
						dealerCertificate.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
						dealerCertificate.setPadding(5, 15, 0, 15);
						tr_glow3.addView(dealerCertificate);
						
						
						
						
						
						tl_glow.addView(tr_glow1);
						tl_glow.addView(tr_glow2);
						tl_glow.addView(tr_glow3);
						
						n=1;
					}
				}
			}
		
		
			// The table is attached here in pass 0, so rows added in pass 1 appear under the
			// summary rows.
			glowSignReport.addView(tl_glow);
		}
		
	 if(i==1)
		{
		
		for(GlowsignReport_dummy sample:sigh_in)
		{
			
		
				TableRow tr_glow4=new TableRow(this);
			
				
				
				// Every entry gets a row in pass 1, the first one included; an unset or
				// out-of-range month prints an empty name before the colon.
				String month_name=GetMonth_Name(sample.month);
				TextView amount_header1=new TextView(this);
				amount_header1.setText("Amount for the month   "+month_name+":   "+sample.balanaceAmount);
				amount_header1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				amount_header1.setPadding(5, 15, 0, 15);
				tr_glow4.addView(amount_header1);
				
				tl_glow.addView(tr_glow4);
			
			
			
		
		
		}
			glowSignReport.addView(tl_glow);
		
		}
		
		
	}
	
	
	}
	catch(Exception e)
	{
		// Any exception is swallowed here, and the section keeps whatever views were added before
		// it.
		String d=e.getMessage().toString();
	}
	
	
	
}


/**
 * Clears the section, adds a title, then adds four rows per issue into one table: an empty first
 * row that spaces issues apart, followed by the details, raised date and cleared date.
 */
private void addIssueReport(ArrayList<IssueReport> issureport)
{
	issueReport_view.removeAllViews();
	TextView header=new TextView(this);
	header.setText("Issue Report");
	header.setGravity(Gravity.CENTER);
	
	header.setTextSize(20f);
	header.setPadding(0, 10, 0, 10);
	issueReport_view.addView(header);
	RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
	TableLayout tl_issue=new TableLayout(this);
	for(IssueReport sample:issureport)
	{
		TableRow tb=new TableRow(this);
		TableRow tb1=new TableRow(this);
		TableRow tb2=new TableRow(this);
		TableRow tb3=new TableRow(this);
		
		TextView issue=new TextView(this);
		issue.setText("Issue Details :   "+sample.issuedetails);
		issue.setPadding(10, 10, 5, 10);
		tb1.addView(issue);
		
		
		TextView issue_raised=new TextView(this);
		issue_raised.setText("Issue Raised  :   "+sample.issueraiseddate);
		issue_raised.setPadding(10, 10, 5, 10);
		tb2.addView(issue_raised);
		
		TextView issue_cleared=new TextView(this);
		issue_cleared.setText("Issue Cleared :   "+sample.issueleareddate);
		issue_cleared.setPadding(10, 10, 5, 10);
		tb3.addView(issue_cleared);
		
		
		tl_issue.addView(tb);
		tl_issue.addView(tb1);
		tl_issue.addView(tb2);
		tl_issue.addView(tb3);
		
		
		
	}
	issueReport_view.addView(tl_issue);
	
	
}

/**
 * Does not clear its section itself, because the caller does that. It adds a title, a header row
 * in the shared highlight colour, then one four-cell row per product: type, company, monthlyUnits
 * and turnover, all inside a HorizontalScrollView.
 */
private void addReportCard(ArrayList<Productreport> productreportArrayList)
{
	TextView header=new TextView(this);
	header.setText("Report Card");
	header.setGravity(Gravity.CENTER);
	
	header.setTextSize(20f);
	header.setPadding(0, 10, 0, 10);
	reportCard_view.addView(header);
	RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
	HorizontalScrollView horizontalScrollView=new HorizontalScrollView(this);
	TableLayout tl_product=new TableLayout(this);
	TableRow tr_head=new TableRow(this);
	tr_head.setBackgroundColor(Color.parseColor("#FBE9D2"));
	TextView type_head=new TextView(this);
	type_head.setText("Type");
	type_head.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	type_head.setPadding(15, 15, 5, 15);
	
	TextView company_head=new TextView(this);
	company_head.setText("Company Name");
	company_head.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	company_head.setPadding(20, 15, 15, 15);
	
	TextView monthly_head=new TextView(this);
	// The two turnover column titles come from string resources rather than literals.
	monthly_head.setText(R.string.unit_turn);
	monthly_head.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	monthly_head.setPadding(20, 15, 15, 15);
	
	TextView avg_head=new TextView(this);
	avg_head.setText(R.string.total_turnover);
	avg_head.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	avg_head.setPadding(20, 15, 15, 15);
	
	
	tr_head.addView(type_head);
	tr_head.addView(company_head);
	tr_head.addView(monthly_head);
	tr_head.addView(avg_head);
	
	tl_product.addView(tr_head);
	
	for(Productreport sampleReport:productreportArrayList)
	{
		
		TableRow tr_product=new TableRow(this);
		
		
		TextView type=new TextView(this);
		type.setText(sampleReport.productType);
		type.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		type.setPadding(15, 15, 15, 15);
		
		TextView company=new TextView(this);
		company.setText(sampleReport.companyName);
		company.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		company.setPadding(15, 15, 15, 15);
		
		
		TextView turnOver=new TextView(this);
		turnOver.setText(sampleReport.monthlyUnits);
		turnOver.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		turnOver.setPadding(15, 15, 15, 15);
		
		TextView total=new TextView(this);
		total.setText(sampleReport.turnover);
		total.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		total.setPadding(15, 15, 15, 15);
		
		
		tr_product.addView(type);
		tr_product.addView(company);
		tr_product.addView(turnOver);
		tr_product.addView(total);
		
		tl_product.addView(tr_product);
		
		
		
	}
	horizontalScrollView.addView(tl_product);
	reportCard_view.addView(horizontalScrollView);
	
}

/**
 * Builds a five-column table with Month, Profits, Delivery, Odd and C/N, one row per month. Each
 * row is assembled from several consecutive rating entries rather than from one.
 */
private void addRatingReport(ArrayList<ReportingReport> reportingReportArrayList)
{
	ratingReport.removeAllViews();
	TextView header=new TextView(this);
	header.setText("Rating Report");
	header.setGravity(Gravity.CENTER);
	
	header.setTextSize(20f);
	header.setPadding(0, 10, 0, 10);
	ratingReport.addView(header);
	RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
	
	TableLayout tl_rating=new TableLayout(this);
	
	TableRow tr_head1=new TableRow(this);
	tr_head1.setBackgroundColor(Color.parseColor("#FBE9D2"));
	TextView type_head1=new TextView(this);
	type_head1.setText("Month");
	type_head1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	type_head1.setPadding(15, 15, 5, 15);
	
	TextView profit_head=new TextView(this);
	profit_head.setText("Profits");
	profit_head.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	profit_head.setPadding(15, 15, 5, 15);
	
	
	TextView delivery_head=new TextView(this);
	delivery_head.setText("Delivery");
	delivery_head.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	delivery_head.setPadding(15, 15, 5, 15);
	 
	TextView odddelivery_head=new TextView(this);
	odddelivery_head.setText(R.string.oddDeleivery);
	odddelivery_head.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	odddelivery_head.setPadding(15, 15, 5, 15);
	
	TextView CN_head=new TextView(this);
	CN_head.setText("C/N,D/N");
	CN_head.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	CN_head.setPadding(15, 15, 5, 15);
	
	
	
	tr_head1.addView(type_head1);
	tr_head1.addView(profit_head);
	tr_head1.addView(delivery_head);
	tr_head1.addView(odddelivery_head);
	tr_head1.addView(CN_head);
	tl_rating.addView(tr_head1);
	
	
	
	
	// ratings are collected into the cell fields; the row is added only when a C/N (or unmatched) entry arrives
	for(ReportingReport sampleRating:reportingReportArrayList)
	{
		
		// A fresh row is created for every entry, but it only reaches the table on the pass that
		// completes all five cells.
		TableRow tr_rating=new TableRow(this);	
		
		
		// Only the Profit branch uses this name, so the row's month label comes from that month's
		// Profit entry.
		int m=sampleRating.reportedMonth;
		String mon=GetMonth_Name(m);
		
		// Branches are tested in order with contains, so a ratingfor holding both "Profit" and
		// "Delivery" counts as Profit.
		if(sampleRating.ratingfor.contains("Profit"))
		{
			month=new TextView(this);
			month.setText(mon);
			month.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			month.setPadding(15, 15, 5, 15);
			
			 profitrating=new TextView(this);
			 // Rate mapping shared by all four branches: 0 is Nill, 1 Poor, 2 Average, and any
			 // other value, for example 3 or 7, is Good.
			 if(sampleRating.rate==0)
			 {
				 profitrating.setText("Nill");
				 
			 }
			 else if(sampleRating.rate==1)
			 {
				 profitrating.setText("Poor");
				 
			 }
			 else if(sampleRating.rate==2)
			 {
				 profitrating.setText("Average");
				 
			 }
			 else
			 {
				 profitrating.setText("Good");
				 
			 }
			profitrating.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			profitrating.setPadding(15, 15, 5, 15);
			// continue skips the row check and the reset below, so the cell survives until the C/N
			// entry arrives.
			continue;
		}
		else if(sampleRating.ratingfor.contains("Delivery"))
		{
			deleivery_rating=new TextView(this);
			 if(sampleRating.rate==0)
			 {
				 deleivery_rating.setText("Nill");
				 
			 }
			 else if(sampleRating.rate==1)
			 {
				 deleivery_rating.setText("Poor");
				 
			 }
			 else if(sampleRating.rate==2)
			 {
				 deleivery_rating.setText("Average");
				 
			 }
			 else
			 {
				 deleivery_rating.setText("Good");
				 
			 }
			 deleivery_rating.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			 deleivery_rating.setPadding(15, 15, 5, 15);
			 continue;
		}
		else if(sampleRating.ratingfor.contains("Odd"))
		{
			odd_rating=new TextView(this);
			 if(sampleRating.rate==0)
			 {
				 odd_rating.setText("Nill");
				 
			 }
			 else if(sampleRating.rate==1)
			 {
				 odd_rating.setText("Poor");
				 
			 }
			 else if(sampleRating.rate==2)
			 {
				 odd_rating.setText("Average");
				 
			 }
			 else
			 {
				 odd_rating.setText("Good");
				 
			 }
			 
			 odd_rating.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			 odd_rating.setPadding(15, 15, 5, 15);
			 continue;
		}
		else if(sampleRating.ratingfor.contains("C/N"))
		{
			CN_rating=new TextView(this);
			 if(sampleRating.rate==0)
			 {
				 CN_rating.setText("Nill");
				 
			 }
			 else if(sampleRating.rate==1)
			 {
				 CN_rating.setText("Poor");
				 
			 }
			 else if(sampleRating.rate==2)
			 {
				 CN_rating.setText("Average");
				 
			 }
			 else
			 {
				 CN_rating.setText("Good");
				 
			 }
			 CN_rating.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			 CN_rating.setPadding(15, 15, 5, 15);
		}
		
		// Worked example: entries Profit, Delivery and Odd for month 4 in any order, then C/N,
		// produce one row starting with "Apr". If Odd is missing, the C/N pass finds a null cell,
		// adds nothing, and the reset below drops that month's other cells.
		if(month!=null&&profitrating!=null&&deleivery_rating!=null&&odd_rating!=null&&CN_rating!=null)
		{
		tr_rating.addView(month);
		tr_rating.addView(profitrating);
		tr_rating.addView(deleivery_rating);
		tr_rating.addView(odd_rating);
		tr_rating.addView(CN_rating);
		tl_rating.addView(tr_rating);
		}
		// Reached only after a C/N or unmatched entry, so an unmatched entry also throws away any
		// partly built row.
		month=null;profitrating=null;deleivery_rating=null;odd_rating=null;CN_rating=null;
	}
	ratingReport.addView(tl_rating);
	
}

/**
 * Builds the potential table month by month. Each month gets a heading row and a column header,
 * then one row per category, with total rows closing groups. The totals live in the float fields,
 * so they carry across rows until a total row zeroes them.
 */
private void addPotentialReport(ArrayList<Potentialreport> potentialReportArrayList)
{
	Boolean status=false;
	String ac="";
	int temp_month=0;
	potentialReport.removeAllViews();
TextView header=new TextView(this);
header.setText("Potential Report");
header.setGravity(Gravity.CENTER);

header.setTextSize(20f);
header.setPadding(0, 10, 0, 10);
potentialReport.addView(header);

HorizontalScrollView horizondal=new HorizontalScrollView(this);
TableLayout tl_potantial=new TableLayout(this);
for(Potentialreport samplePotential:potentialReportArrayList)
{
	
	// start a new month section with its own heading row
	if(temp_month==0||temp_month!=samplePotential.month)
	{
		// Only the previous month is compared, so months 4, 4, 5, 4 produce three sections.
		// Because 0 also forces the branch, each entry with month 0 gets its own section with an
		// empty month name.
		temp_month=samplePotential.month;
			
			String dummy_month=GetMonth_Name(temp_month);
			
			
			
			
			
			
			TableRow m_r=new TableRow(this);
			m_r.setPadding(0, 20, 0, 20);
			TextView m=new TextView(this);
			// The empty first cell pushes the month label into the second column.
			m.setText("");
			m.setGravity(Gravity.CENTER);
			m.setPadding(50, 20, 50, 20);
			m_r.addView(m);
			
			TextView m_t=new TextView(this);
			m_t.setText("Month   :  "+dummy_month);
			m_t.setGravity(Gravity.CENTER);
			m_t.setPadding(50, 20, 50, 20);
			m_t.setBackgroundColor(Color.parseColor("#FBE9D2"));
			m_r.addView(m_t);
			
			tl_potantial.addView(m_r);		
			
			TableRow tr_header=new TableRow(this);
			tr_header.setBackgroundColor(Color.parseColor("#FBE9D2"));
			TextView catogery_h=new TextView(this);
			catogery_h.setText("Type");
			catogery_h.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			catogery_h.setPadding(5, 20, 5, 20);
			
			TextView potantial_h=new TextView(this);
			potantial_h.setText(" Potential  ");
			potantial_h.setGravity(Gravity.CENTER);
			potantial_h.setPadding(5, 20, 5, 20);
			
			TextView actual_h=new TextView(this);
			actual_h.setText(" Actual ");
			actual_h.setGravity(Gravity.CENTER);
			actual_h.setPadding(5, 20, 5, 20);
			
			TextView ach_h=new TextView(this);
			ach_h.setText(" Ach  ");
			ach_h.setGravity(Gravity.CENTER);
			ach_h.setPadding(5, 20, 5, 20);
			
			TextView luh_h=new TextView(this);
			luh_h.setText(" Luh ");
			luh_h.setGravity(Gravity.CENTER);
			luh_h.setPadding(5, 20, 5, 20);
			
			
			
			
		
			tr_header.addView(catogery_h);
			tr_header.addView(potantial_h);
			tr_header.addView(actual_h);
			tr_header.addView(ach_h);
			tr_header.addView(luh_h);
			tl_potantial.addView(tr_header);		
			
	}
		
		
		
		samplePotential.month=temp_month;
		TableRow tr_potential=new TableRow(this);
		// a "Values" row closes the preceding group: emit its totals and reset them
		if(samplePotential.measurement.equals("Values")&& samplePotential.category.equals("SHE"))
		{
		
			// The totals are printed and zeroed before this entry's own row is built below, so the
			// SHE Values row's numbers start the next group. For example, rows with potentials 10
			// and 20 give a Total Units of 30.0.
			TableRow tr_potential1=new TableRow(this);
			tr_potential1.setBackgroundColor(Color.parseColor("#FBE9D2"));
			TextView catogery=new TextView(this);
			catogery.setText("Total Units");
			catogery.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			catogery.setPadding(15, 20, 5, 20);
			
			TextView potantial=new TextView(this);
			potantial.setText(""+potential_f);
			potantial.setGravity(Gravity.CENTER);
			potantial.setPadding(15, 20, 5, 20);
			
			TextView actual=new TextView(this);
			actual.setText("  "+actual_f);
			actual.setGravity(Gravity.CENTER);
			actual.setPadding(15, 20, 5, 20);
			
			TextView ach=new TextView(this);
			ach.setText("   "+ach_f);
			ach.setGravity(Gravity.CENTER);
			ach.setPadding(15, 20, 5, 20);
			
			TextView luh=new TextView(this);
			luh.setText("  "+lou_f);
			luh.setGravity(Gravity.CENTER);
			luh.setPadding(15, 20, 5, 20);
			
			
		
			tr_potential1.addView(catogery);
			tr_potential1.addView(potantial);
			tr_potential1.addView(actual);
			tr_potential1.addView(ach);
			tr_potential1.addView(luh);
			tl_potantial.addView(tr_potential1);
			potential_f=0;
			actual_f=0;
			
			ach_f=0;
			
			lou_f=0;
			
		
		}
		
		else if(samplePotential.measurement.equals("Values")&& samplePotential.category.equals("Foam"))
		{
			// Same ordering as the SHE case: the Foam Values row is counted into the group that
			// follows its "Total Mattresses" row.
			TableRow tr_potential2=new TableRow(this);
			tr_potential2.setBackgroundColor(Color.parseColor("#FBE9D2"));
			TextView catogery=new TextView(this);
			catogery.setText("Total Mattresses");
			catogery.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			catogery.setPadding(15, 20, 5, 20);
			
			TextView potantial=new TextView(this);
			potantial.setText(""+potential_f);
			potantial.setGravity(Gravity.CENTER);
			potantial.setPadding(15, 20, 5, 20);
			
			TextView actual=new TextView(this);
			actual.setText("  "+actual_f);
			actual.setGravity(Gravity.CENTER);
			actual.setPadding(15, 20, 5, 20);
			
			TextView ach=new TextView(this);
			ach.setText("   "+ach_f);
			ach.setGravity(Gravity.CENTER);
			ach.setPadding(15, 20, 5, 20);
			
			TextView luh=new TextView(this);
			luh.setText("  "+lou_f);
			luh.setGravity(Gravity.CENTER);
			luh.setPadding(15, 20, 5, 20);
			
			
		
			tr_potential2.addView(catogery);
			tr_potential2.addView(potantial);
			tr_potential2.addView(actual);
			tr_potential2.addView(ach);
			tr_potential2.addView(luh);
			tl_potantial.addView(tr_potential2);
			potential_f=0;
			actual_f=0;
			
			ach_f=0;
			
			lou_f=0;
		
		
		}
		
		
		
					// Every entry, including the Values rows that trigger totals, also gets its
					// own detail row.
					TextView catogery=new TextView(this);
					catogery.setText("  "+samplePotential.measurement+"  -  "+samplePotential.category);
					catogery.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					catogery.setPadding(5, 5, 5, 5);
					
					TextView potantial=new TextView(this);
					potantial.setText("   "+samplePotential.potential);
					potantial.setGravity(Gravity.CENTER);
					potantial.setPadding(15, 5, 5, 5);
					
					// An empty potential is skipped; any other non-numeric string throws
					// NumberFormatException, which this method does not catch.
					if(!samplePotential.potential.equals(null) && !samplePotential.potential.matches(""))
					{
						potential_f+=Float.parseFloat(samplePotential.potential);
					}
					
					if(!samplePotential.ach.matches("") && !samplePotential.ach.equals(null))
					{
						if(!samplePotential.lou.matches("") && !samplePotential.lou.equals(null))
						{
							// The Actual cell shows this row's ach plus lou, and actual_f adds
							// the same sum. For ach "2" and lou "3", the cell reads 5.0 and
							// the total grows by 5.
							actual_f+=(Float.parseFloat(samplePotential.ach)+Float.parseFloat(samplePotential.lou));
							actual_dummy+=(Float.parseFloat(samplePotential.ach)+Float.parseFloat(samplePotential.lou));
						}
					}
					// When ach or lou is empty, actual_dummy is still 0 at this point, so the cell
					// reads 0.0 and actual_f is unchanged.
					TextView actual=new TextView(this);
					actual.setText("  "+actual_dummy);
					actual.setGravity(Gravity.CENTER);
					actual.setPadding(15, 5, 5, 5);
					// Cleared so the next row's Actual cell starts from 0.
					actual_dummy=0;
					
					
					
					
					TextView ach=new TextView(this);
					ach.setText("   "+samplePotential.ach);
					ach.setGravity(Gravity.CENTER);
					ach.setPadding(15, 5, 5, 5);
					
					if(!samplePotential.ach.matches("") && !samplePotential.ach.equals(null))
					{
						// ach_f and lou_f grow on their own even when the other value is empty.
						// For ach "2" and lou "", ach_f rises by 2 while actual_f stays the same.
						ach_f+=Float.parseFloat(samplePotential.ach);
					}
					TextView luh=new TextView(this);
					luh.setText("  "+samplePotential.lou);
					luh.setGravity(Gravity.CENTER);
					luh.setPadding(15, 5, 5, 5);
					
					if(!samplePotential.lou.matches("") && !samplePotential.lou.equals(null))
					{
						lou_f+=Float.parseFloat(samplePotential.lou);
					}
					
				
				
				tr_potential.addView(catogery);
				tr_potential.addView(potantial);
				tr_potential.addView(actual);
				tr_potential.addView(ach);
				tr_potential.addView(luh);
				tl_potantial.addView(tr_potential);
				
				// Unlike SHE and Foam, the Others Values row is added before its total, so "Total
				// sales" includes that row's own numbers.
				if(samplePotential.measurement.equals("Values")&& samplePotential.category.equals("Others"))
				{
					TableRow tr_potential3=new TableRow(this);
					tr_potential3.setBackgroundColor(Color.parseColor("#FBE9D2"));
					TextView catogery1=new TextView(this);
					catogery1.setText("Total sales");
					catogery1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					catogery1.setPadding(15, 20, 5, 20);
					
					TextView potantial1=new TextView(this);
					potantial1.setText(""+potential_f);
					potantial1.setGravity(Gravity.CENTER);
					potantial1.setPadding(15, 20, 5, 20);
					
					TextView actual1=new TextView(this);
					actual1.setText("  "+actual_f);
					actual1.setGravity(Gravity.CENTER);
					actual1.setPadding(15, 20, 5, 20);
					
					TextView ach1=new TextView(this);
					ach1.setText("   "+ach_f);
					ach1.setGravity(Gravity.CENTER);
					ach1.setPadding(15, 20, 5, 20);
					
					TextView luh1=new TextView(this);
					luh1.setText("  "+lou_f);
					luh1.setGravity(Gravity.CENTER);
					luh1.setPadding(15, 20, 5, 20);
					
					
				
					tr_potential3.addView(catogery1);
					tr_potential3.addView(potantial1);
					tr_potential3.addView(actual1);
					tr_potential3.addView(ach1);
					tr_potential3.addView(luh1);
					tl_potantial.addView(tr_potential3);
					potential_f=0;
					actual_f=0;
					
					ach_f=0;
					
					lou_f=0;
				}
	
	
}
// The five-column table is wrapped in a HorizontalScrollView so it can scroll sideways when wider
// than the section.
horizondal.addView(tl_potantial);
potentialReport.addView(horizondal);

	
}

/**
 * Maps 1 to 12 onto three-letter English month names, for example 4 to "Apr"; any other value,
 * including the 0 left by an empty Months string, returns an empty string.
 */
public String GetMonth_Name(int month_no)
{
	String month="";
	switch(month_no)
	{
		case 1:
			month="Jan";
			break;
		case 2:
			month="Feb";
			break;
		case 3:
			month="Mar";
			break;	
		case 4:
			month="Apr";
			break;
		case 5:
			month="May";
			break;
		case 6:
			month="Jun";
			break;
		case 7:
			month="Jul";
			break;
		case 8:
			month="Aug";
			break;
		case 9:
			month="Sep";
			break;
		case 10:
			month="Oct";
			break;
		case 11:
			month="Nov";
			break;
		case 12:
			month="Dec";
			break;
	}
	
	
	
	return month;
}

}
