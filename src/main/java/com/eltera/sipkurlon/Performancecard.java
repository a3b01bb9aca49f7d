/*
 * Collects a dealer performance card across a seven-tab ViewPager and posts it to a server.
 * Selecting tabs 1 to 5 walks that tab's form views by child index and type, and copies their text
 * into model objects and lists held in activity fields. Selecting tab 6 also reads the potential
 * form, rebuilds six read-only summary tables from whatever those fields hold, and wires the
 * Update button. Update runs AsyncUpdatecard, which sends the collected objects through RestAPI
 * and keeps the returned report id. Tab 0 does nothing, so the summary only shows data from tabs
 * the user has visited.
 */
package com.eltera.sipkurlon;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.astuetz.PagerSlidingTabStrip;
import com.eltera.data.Androiddealerdetails;
import com.eltera.data.GlowsignReport;
import com.eltera.data.IssueReport;
import com.eltera.data.Potentialreport;
import com.eltera.data.Productreport;
import com.eltera.data.ReportingReport;
import com.eltera.data.performance_id;
import com.eltera.db.Dbase;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.MaterialFloatLabel.MaterialAutoCompleteTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * The fields are shared by onPageSelected, the summary builders and AsyncUpdatecard, and
 * AsyncUpdatecard reads some of them from its background thread.
 */
public class Performancecard extends FragmentActivity{

	ViewPager viewPager;
	Context cc;
	PagerSlidingTabStrip tab;
	String dealerSince,dealername,dealer_id;
	Calendar cal = null;
	
	/**
	 * year and month come from the calendar in onCreate, with month shifted to 1–12. next_year is
	 * the following year as two digits, so 2030 gives 31.
	 */
	int year ,next_year,month,date;
	int total;
	/**
	 * no serves as the running issue number in the tab 3 pass and also as the value GetMonthNumber
	 * writes and returns, so both uses share one field. no1 indexes measurement during the tab 6
	 * pass.
	 */
	int no,no1;
	/**
	 * month_no holds the month last picked in the rating or potential spinner, and it is written
	 * into those records.
	 */
	int pr_mon,month_no;
	
	String amt="",balance_amt="";
	String c_date,c_month,c_year;
	String is,issu,onDate;
	String glowsign_month,s_teleno,s_address,s_incharge;
	SharedPreferences sharedpreferences;
	/**
	 * type names product rows by child index in the tab 4 card. measurement names potential rows
	 * as "measurement-category" pairs in tab 6.
	 */
	String[] type, measurement;
	String fiscalYear;
	String dealer_name;
	String[] rating_type ;
	
	LinearLayout dealerReport,glowSignReport,issueReport_view,reportCard_view,
	ratingReport,potentialReport;
	
	/**
	 * dummy_Details gains an entry each time the tab 1 pass reaches the telephone field. The
	 * Update button only posts while this list is non-empty.
	 */
	ArrayList<Androiddealerdetails> dummy_Details;
	ArrayList< IssueReport> issueReportArrayList;
	IssueReport issueReport;
	
	ArrayList<Productreport> productreportArrayList;
	Productreport pr_report;
	
	ArrayList< ReportingReport>  reportingReportArrayList;
	ReportingReport rating;
	
	
	ArrayList<Potentialreport> potentialreportArrayList;
	Potentialreport potentialreport;
	
	ConnectionDetector cd;
	Boolean isInternetPresent = false;
	
	GlowsignReport sigh_in;
	Androiddealerdetails dealer_details;
	ProgressDialog pd;
	/**
	 * The typed lists above feed the summary tables. These Object lists hold the records sent to
	 * RestAPI, and the issue list among them keeps only issues whose details text is non-empty.
	 */
	ArrayList<Object>  issueObjectArrayList,productObjectArrayList,ratingObjectArrayList,potentialObjectArrayList;
	
	Button btn_Update;
	/**
	 * performance_ids receives one entry per successful submission, added in onPostExecute.
	 */
	ArrayList<performance_id> performance_ids;
	performance_id per_details;
	/**
	 * Running totals for addPotentialReport. They persist across calls and are zeroed only when a
	 * subtotal row is written.
	 */
	float potential_f=0,  actual_f=0 , lou_f=0, ach_f=0,actual_dummy=0;
	
	Dbase dbase = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.performancecard);

		// Seven titles, so the adapter reports seven pages. tabs must be filled before the adapter
		// is created, because getCount and getPageTitle read it.
		tabs = new ArrayList<String>();
		tabs.add("   1   ");
	    tabs.add("   2   ");
	    tabs.add("   3   ");
	    tabs.add("   4   ");
	    tabs.add("   5   ");
	    tabs.add("   6   ");
	    tabs.add("   7   ");
	    
	    
	    cc=this;
	  
	    // Sqlite DB 
	    dbase = new Dbase(cc);
	
	    //calender
	    cal=Calendar.getInstance();
	    year =cal.get(cal.YEAR);
	    // Two-digit following year used in the fiscal-year label, so 2030 gives 31.
	    next_year = (this.year + 1) % 100;    
	    date =cal.get(Calendar.DATE);
	    // Calendar.MONTH is zero-based, hence the +1 below. The fiscal-year test later reads the
	    // raw zero-based value from cal instead.
	    month =cal.get(cal.MONTH);
	    //our months saved are start from 1-12.
	    month=month+1;
	    // The parts are not zero-padded, so day 5 of month 3 in 2030 builds "2030-3-5" wherever
	    // they are joined.
	    c_date=Integer.toString(date);
	    c_month=Integer.toString(month);
	    c_year=Integer.toString(year);
	    
	    sigh_in= new GlowsignReport();
	    dealer_details=new Androiddealerdetails();
	    issueReportArrayList=new ArrayList<IssueReport>();
	    productreportArrayList=new ArrayList<Productreport>();
	    reportingReportArrayList=new ArrayList<ReportingReport>();
	    potentialreportArrayList=new ArrayList<Potentialreport>();
	    
	    issueObjectArrayList= new ArrayList<Object>();
	    productObjectArrayList= new ArrayList<Object>();
	    ratingObjectArrayList= new ArrayList<Object>();
	    potentialObjectArrayList= new ArrayList<Object>();
	    
	    performance_ids=new ArrayList<performance_id>();
	    
	    dummy_Details=new ArrayList<Androiddealerdetails>();
	    
	    // Indexed by the child position in the product card, so the card's rows must line up with
	    // these eight names.
	    this.type = new String[] {"RC", "Spring", "Foam KMCItem", "Foam", "PCB", "Bed sheets", "Furniture","Sofa"};
	   
	    
	    cd = new ConnectionDetector(getApplicationContext());

		// Check for Internet Connection
		isInternetPresent = cd.isConnectingToInternet();
	    
		// get the Share prefernce value Dealerid
		sharedpreferences = cc.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		// An absent key gives "", which makes the tab 1 pass skip setting the dealer and employee
		// ids.
		dealer_id = sharedpreferences.getString("signOut_dealer","");
	
		dbase.getDealer(dealer_name);
		
		adapter = new MyPagerAdapter(getSupportFragmentManager());
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(adapter);
		
		tab = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		// The strip takes the page-change listener and passes the events on, so the scraping below
		// runs each time a tab is selected.
		tab.setViewPager(viewPager);	
		tab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				
				LayoutInflater inflater = (LayoutInflater) cc.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				
				//DEALER DETAILS
				if (position==1)
				{		
					// Any exception ends this pass, leaving dealer_details holding only the fields
					// set before the failure.
					try{
						// The lookups below go through the activity's findViewById, which only
						// searches views attached to the window, so the card0 page must be live in
						// the pager.
						inflater.inflate(R.layout.card0, null);
						ViewGroup group = (ViewGroup) findViewById(R.id.card0);
				    		
					//get the current Date
					onDate=c_year+"-"+c_month+"-"+c_date;
					
					SimpleDateFormat simpleDateformat = new SimpleDateFormat("MMMM");
					simpleDateformat.format(cal.getTime());
					// For Financial year
					{
						// MONTH is zero-based here, so 3 is April. A month from April on gives
						// "year-next", such as 2030-31. January to March give the previous pair,
						// such as 2029-30 early in 2030.
						if (cal.get(Calendar.MONTH) >= 3)
							fiscalYear=Integer.toString(year)+"-"+Integer.toString(next_year);
						else
							fiscalYear=Integer.toString(year-1) + "-" + Integer.toString(year % 100);
						}
					
					//setting the value to dealer details class
					dealer_details=new Androiddealerdetails();
					dealer_details.finyear=fiscalYear;
					dealer_details.ondate=onDate;
					// The ids are set only when both the stored dealer id and the login id are
					// non-empty. Otherwise they are not set here.
					if (dealer_id!=null && JSONParser.LOGINid!=null 
							&& !dealer_id.equals("") && !JSONParser.LOGINid.equals(""))
					{
						// parseInt throws on a non-numeric id. The catch below then abandons
						// this visit before any form field is read.
						dealer_details.dealerid=Integer.parseInt(dealer_id);
						dealer_details.employeeid= Integer.parseInt(JSONParser.LOGINid);
					}
				

					//get number of child[linear layout] count
					if (group!=null){
						total=group.getChildCount();
						for (int k=0;k<total;k++)
						{
							
							View view=group.getChildAt(k);
							
							//check the number of child[Linear layout] 
							if (view instanceof LinearLayout)
							{
								LinearLayout inner_child = (LinearLayout) view;
								
								int co_inner = inner_child.getChildCount();
								
								for (int j=0; j<co_inner;j++)
								{
									View  view1 = inner_child.getChildAt(j);
									// The type test comes first, so any auto-complete view in a
									// row is taken as the dealer name, whatever its id.
									if (view1 instanceof MaterialAutoCompleteTextView)
									{
										//get the dealer name Auto Complete View
										MaterialAutoCompleteTextView e_dealearname = (MaterialAutoCompleteTextView) view1;
										
										// Kept only in the field, not on dealer_details.
										// addDealerDeatils and the saved performance_id read it
										// from here.
										dealername=e_dealearname.getText().toString();
									
										
									}
									else if (view1.getId() ==R.id.contact_person){
										//Get the Incharge Name
										EditText incharge= (EditText) view1;
										dealer_details.incharge_of_shop=incharge.getText().toString();
										s_incharge=incharge.getText().toString();
									}
									else if (view1.getId()==R.id.eText_DATE2)
									{
										//get the Dealer since Name
										EditText address= (EditText) view1;
										// dealerSince is shown in the summary but is not copied
										// into dealer_details.
										dealerSince =address.getText().toString();
										
									}
									else if(view1.getId()==R.id.eText_DATE3)
									{
										//get the Address Name
										EditText address= (EditText) view1;
										dealer_details.address=address.getText().toString();
										s_address=address.getText().toString();
										
									}
									else if (view1.getId()==R.id.tele_no)
									{
								        //get the TEle no
										EditText tele_no = (EditText) view1;
										dealer_details.telephoneno=tele_no.getText().toString();
										s_teleno=tele_no.getText().toString();
										// Reaching the telephone field is what marks the dealer
										// details as saved for the Update check. Each visit
										// appends again, so the list grows by one per visit.
										dummy_Details.add(dealer_details);
									}
								}
							}
							
						}
					}
					}catch(Exception el)
					{
						String a= el.getMessage().toString();
					}
			
				}
			
				//GLOW SIGH
				else if(position==2)
				{
					try
					{
					inflater.inflate(R.layout.card1_1, null);
					ViewGroup group = (ViewGroup) findViewById(R.id.card1);
			
				    		
					//for glow sign report
					sigh_in=new GlowsignReport();
					sigh_in.reportmonth=Integer.toString(month);
					sigh_in.currentDate=c_year+"-"+c_month+"-"+c_date;
					
					// get the number of child(Linear Layout)  count
					if (group!=null)
					{
						int total=group.getChildCount();
						for (int i=0 ;i<total;i++)
						{
							
							View view1 =group.getChildAt(i);
							// check whether the  instance is Linear Layout.
							if (i==0)
							{
								if (view1 instanceof LinearLayout)
								{
									//getting the inner child
									LinearLayout amount_linear=(LinearLayout) view1;
									
									int inner_child = amount_linear.getChildCount();
									
									for (int k=0;k<inner_child;k++)
									{
										View view_amount=amount_linear.getChildAt(k);
										
										if (view_amount instanceof EditText)
										{
											EditText amount=(EditText) view_amount;
											amt=amount.getText().toString();
											// An empty field is stored as "0", so the summary
											// shows "-Nill-" only when this row was never read.
											if (!amt.equals(""))
											{
												sigh_in.amount=amt;
											}
											else
											{
												sigh_in.amount="0";
											}
										}
									}
								}	
								
							}
							else if (i==2)
							{
								if (view1 instanceof LinearLayout)
								{
									//getting the inner child
									LinearLayout amount_linear=(LinearLayout) view1;
									
									int inner_child = amount_linear.getChildCount();
									
									for (int k=0;k<inner_child;k++)
									{
										View view_amount=amount_linear.getChildAt(k);
										
										//Getting the month name 
										if (view_amount instanceof Spinner)
										{
											Spinner mon=(Spinner) view_amount;
											glowsign_month=mon.getSelectedItem().toString();
										
											// This local month shadows the activity's month field,
											// so today's month used elsewhere is left untouched.
											int month =GetMonthNumber(glowsign_month);
									  
											// A zero result leaves sigh_in.month as it was. See
											// GetMonthNumber for what an unknown name returns.
											if (month!=0)
											{
												sigh_in.month=month;
											}
										}
										//Getting the Month amount
										else if (view_amount instanceof EditText)
										{
											EditText amount=(EditText) view_amount;
											balance_amt=amount.getText().toString();
											
											if (!balance_amt.equals(""))
											{
												sigh_in.balanceAmount=balance_amt;
											}
											else
											{
												sigh_in.balanceAmount="0";
											}
										}
									}
								}	
								
							}
							else if (i==3)
							{
								if (view1 instanceof LinearLayout)
								{
									//getting the inner child
									LinearLayout amount_linear=(LinearLayout) view1;
									
									int inner_child = amount_linear.getChildCount();
									
									if (inner_child!=0)
									{
										for (int k=0;k<inner_child;k++)
										{
											View view_amount=amount_linear.getChildAt(k);

											//Getting the RadioGroup
											if (view_amount instanceof RadioGroup)
											{
												RadioGroup sign=(RadioGroup) view_amount;
												// With nothing checked the id is -1,
												// findViewById(-1) yields null and
												// indexOfChild(null) yields -1. issign then becomes
												// -1 and the summary shows "No". Otherwise issign is
												// the checked button's position, and position 0
												// shows "Yes".
												int selectedId = sign.getCheckedRadioButtonId();
												
												//The value for the yes and no
												View radioButton = sign.findViewById(selectedId);
												int radiuoId = sign.indexOfChild(radioButton);
												sigh_in.issign=radiuoId;
											}
										}
									}
								}	
								
							}
							else if (i==4)
							{
								//getting the inner child
							 if (view1 instanceof LinearLayout)
								{
									LinearLayout amount_linear=(LinearLayout) view1;	
									int inner_child = amount_linear.getChildCount();
									
									if (inner_child!=0)
									{
										for (int k=0;k<inner_child;k++)
										{
											View view_amount=amount_linear.getChildAt(k);

											//Getting the RadioGroup
											if (view_amount instanceof RadioGroup)
											{
												RadioGroup sign=(RadioGroup) view_amount;
												int selectedId = sign.getCheckedRadioButtonId();
												
												//The value for the yes and no
												View radioButton = sign.findViewById(selectedId);
												int radiuoId = sign.indexOfChild(radioButton);
												// Same index rule as the glow-sign question: 0 shows
												// "Yes", and anything else, including -1, shows
												// "No".
												sigh_in.iscertificate=radiuoId;
												
											}
										}
									}
								}	
								
							}
							
						}
					}
					}catch(Exception el)
					{
						String a=el.getMessage().toString();
						// Unlike the other tabs, a failure here is shown to the user as a toast.
						Toast.makeText(getApplicationContext(), ""+a, Toast.LENGTH_SHORT).show();
						
					}
					
				}
				//ISSUE REPORT
				else if(position==3)
				{
					try
					{
					//clearing the existing values
					if (!issueReportArrayList.isEmpty() && issueReportArrayList.size()>0 )
					{
						issueReportArrayList.clear();
						issueObjectArrayList.clear();
					}
						inflater.inflate(R.layout.card2, null);
						ViewGroup group = (ViewGroup) findViewById(R.id.card2);
						LinearLayout child_linear;
						
						if (group!=null)
						{
							int total=group.getChildCount();
							
							for (int i=0;i<total;i++)
							{
								View view = group.getChildAt(i);
								
								// check whether the view is Linear Layout.
								if (view instanceof LinearLayout)
								{
								
									// Child 0 is the fixed first issue. Its child 0 is the details
									// field, child 1 wraps the raised date and child 2 wraps the
									// cleared date, and it always gets report id 1.
									if (i==0)
									{
										child_linear= (LinearLayout) view;
										
										int child = child_linear.getChildCount();
										issueReport= new IssueReport();
										for (int j=0;j<child;j++)
										{
											View linear=child_linear.getChildAt(j);
											
											if (j==0)
											{
												if (linear instanceof EditText)
												{
													EditText issue = (EditText) linear;
													is=issue.getText().toString();
													issueReport.issuedetails=is;
													issueReport.reportId=1;
												}
											}
											else if (j==1)
											{
												if (linear instanceof LinearLayout)
												{
													//Getting the inner child
													LinearLayout inner_child= (LinearLayout) linear;
													
													int inner_child_count= inner_child.getChildCount();
													
													for (int k=0;k< inner_child_count;k++)
													{
														View view1=inner_child.getChildAt(k);
														
														if (view1 instanceof EditText)
														{
															EditText raised= (EditText) view1;
															String raise=raised.getText().toString();
															
															issueReport.issueraiseddate=raise;
														}
													}
												}
											}
											else if (j==2)
											{
												if (linear instanceof LinearLayout)
												{
													//Getting the inner child
													LinearLayout inner_child= (LinearLayout) linear;
													
													int inner_child_count= inner_child.getChildCount();
													
													for (int k=0;k< inner_child_count;k++)
													{
														View view1=inner_child.getChildAt(k);
														
														if (view1 instanceof EditText)
														{
															EditText cleared= (EditText) view1;
															String clear =cleared.getText().toString();	
															
															issueReport.issueleareddate=clear;
														}
													}
												}
												// Only issues with text go to the list that is
												// posted. The summary list below takes the issue
												// even when its text is empty.
												if (!is.matches("") && is !=null)
												{
													issueObjectArrayList.add(issueReport);
												}
												issueReportArrayList.add(issueReport);
											}
										}
								}
							
								else if (i==1)
								{
									//Dynamically added issues
									LinearLayout linear_r=(LinearLayout) view;
									int c=linear_r.getChildCount();
									// Added issues are numbered from 2, after the fixed one, so
									// two added rows get 2 and 3. The counter moves only when a
									// row's details field is found.
									no=2;
				
									if (c!=0)
									{
										for (int j=0;j<c;j++)
										{
											View inner_current=linear_r.getChildAt(j);
											
											if (inner_current instanceof LinearLayout)
											{
											   LinearLayout linear_new=	(LinearLayout) inner_current;
												int new_c=linear_new.getChildCount();
												
												for (int k=0;k<new_c;k++)
												{
													
													 // Each LinearLayout inside an added block is one
													 // issue. Its child 1 holds the details, child 2
													 // wraps the raised date and child 3 wraps the
													 // cleared date, and child 0 is not read.
													 issueReport= new IssueReport();
													 View inner =linear_new.getChildAt(k);
													 
													 if (inner instanceof LinearLayout)
													 {
														 LinearLayout d_inner=(LinearLayout) inner;
														 int inner_child_cnt=d_inner.getChildCount();
														 
														 issueReport=new IssueReport();
														 for (int l=0;l<inner_child_cnt;l++)
														 {
															View innermost_r= d_inner.getChildAt(l);
															
															if (l==1)
															{
																if (innermost_r instanceof EditText)
																{
																	issueReport.reportId= no;
																	EditText issue= (EditText) innermost_r;
																	issu=issue.getText().toString();
																	issueReport.issuedetails=issu;
																	no=no+1;
																}
															}
															else if (l==2)
															{
																if (innermost_r instanceof LinearLayout)
																{
																	//Getting the inner child
																	LinearLayout inner_child= (LinearLayout) innermost_r;
																	
																	int inner_child_count= inner_child.getChildCount();
																	
																	for (int m=0;m< inner_child_count;m++)
																	{
																		View view1=inner_child.getChildAt(m);
																		
																		if (view1 instanceof EditText)
																		{
																			EditText raised= (EditText) view1;
																			String raise=raised.getText().toString();
																			
																			issueReport.issueraiseddate=raise;
																		}
																	}
																}
															}
															else if (l==3)
															{
																if (innermost_r instanceof LinearLayout)
																{
																	//Getting the inner child
																	LinearLayout inner_child= (LinearLayout) innermost_r;
																	
																	int inner_child_count= inner_child.getChildCount();
																	
																	for (int m=0;m< inner_child_count;m++)
																	{
																		View view1=inner_child.getChildAt(m);
																		
																		if (view1 instanceof EditText)
																		{
																			EditText cleared= (EditText) view1;
																			String clear =cleared.getText().toString();	
																			
																			issueReport.issueleareddate=clear;
																		}
																	}
																}
																
																// The issue is stored only on reaching child 3, so a
																// row with fewer than four children is dropped.
																issueReportArrayList.add(issueReport);
															
																if (!issu.matches("") && issu !=null)
																{
																	issueObjectArrayList.add(issueReport);
																}
															}
														 
													 }
													}
												}
											}
										}
									}
								}
							}
						}
					}
					}catch(Exception ecx)
					{
						String a=ecx.getMessage().toString();
					}
				}
				//PRODUCT REPORT
				else if(position==4){
					try{
						//clearing the existing values
					if (!productreportArrayList.isEmpty() && productreportArrayList.size()>0 )
					{
						productreportArrayList.clear();
						productObjectArrayList.clear();
					}
						
					inflater.inflate(R.layout.card3, null);
					// Each LinearLayout child i of this group is one product row, named by
					// type[i]. A ninth row would index past the array and end the pass through the
					// catch.
					ViewGroup group = (ViewGroup) findViewById(R.id.all);
					
					if (group!=null){
						int total=group.getChildCount();
						
						for (int i=0;i<total;i++)
						{
							View view=group.getChildAt(i);
							pr_report=new Productreport();
							// check whether the view is Linear Layout.
							if (view instanceof LinearLayout)
							{
								pr_report.productType=type[i];
								// The fixed company row always gets month 4. The added rows below
								// get pr_mon only when it is non-zero.
								pr_report.month=4;
								
								LinearLayout inner=(LinearLayout) view;
								int childcount=inner.getChildCount();
								for (int j=0;j<childcount;j++)
								{
									View view1=inner.getChildAt(j);
									
									// Child 1 is the fixed company entry. Its EditTexts at
									// positions 1, 2 and 3 are the company name, monthly units and
									// turnover, and position 0 is not read.
									if (j==1)
									{
										if (view1 instanceof LinearLayout)
										{
											LinearLayout linear2 = (LinearLayout) view1;
											
											int sub_child1=linear2.getChildCount();
											
											if (sub_child1!=0)
											{
												for (int k=0;k<sub_child1;k++)
												{
													View view2=linear2.getChildAt(k);
													
													if (view2 instanceof EditText)
													{
														String name;
														switch(k)
														{
															case 1:
																EditText company=(EditText) view2;
																name=company.getText().toString();
																
																pr_report.companyName=name;
															break;
															case 2:
																EditText monthlyUnits=(EditText) view2;
																String monthly=monthlyUnits.getText().toString();
															
																pr_report.monthlyUnits=monthly;
															break;
															case 3:
																EditText turnOver=(EditText) view2;
																String turn_Over=turnOver.getText().toString();
																
																pr_report.turnover=turn_Over;
															break;
														}
														
													}
												}
												// Added once per row after its fields are read, even
												// when they are blank.
												productreportArrayList.add(pr_report);
												productObjectArrayList.add(pr_report);
												
											}
										}
									}
									else if (j==2 && view1 instanceof LinearLayout)
									{
									   //main LinearLayout- child 
									   LinearLayout dynamic_company=(LinearLayout) view1;  
									   int dynamic_child = dynamic_company.getChildCount();
									   
									   if (dynamic_child!=0)
									   {
										   for (int k1=0; k1<dynamic_child;k1++)
										   {
											
											   
											   View view2=dynamic_company.getChildAt(k1);
											   if (view2 instanceof LinearLayout)
											   {
												   LinearLayout linear5= (LinearLayout) view2;
												   
												   int c_count=linear5.getChildCount();
												   
												   pr_report=new Productreport();
												   pr_report.productType=type[i];
												   
												   
												   if (pr_mon!=0)
												   {
													   pr_report.month=pr_mon;
												   }
												  
												   if (c_count!=0)
												   {
													   for (int k2=0;k2<c_count;k2++)
													   {
														   View view3=linear5.getChildAt(k2);
														   
														   if (view3 instanceof EditText)
														   {
															   String name;
																switch(k2)
																{
																	case 1:
																		EditText company=(EditText) view3;
																		name=company.getText().toString();
																		
																		pr_report.companyName=name;
																	break;
																	case 2:
																		EditText monthlyUnits=(EditText) view3;
																		String monthly=monthlyUnits.getText().toString();
																	
																		pr_report.monthlyUnits=monthly;
																	break;
																	case 3:
																		EditText turnOver=(EditText) view3;
																		String turn_Over=turnOver.getText().toString();
																		
																		pr_report.turnover=turn_Over;
																	break;
																}
																
														   }
													   }
													   
													   productreportArrayList.add(pr_report);
													   productObjectArrayList.add(pr_report);
												   }
												   
											   }
										   }
									   }
									}
								}		
							}
						}
					}
					}catch(Exception ecx)
					{
						String a=ecx.getMessage().toString();
					}
				}
				//RATING
				else if(position==5)
				{
					try
					{	
					//clearing the existing values
					if (!reportingReportArrayList.isEmpty() && reportingReportArrayList.size()>0 )
					{
						reportingReportArrayList.clear();
						ratingObjectArrayList.clear();
					}
					inflater.inflate(R.layout.card4, null);

					// The month spinner sits in its own group, and its choice is applied to every
					// rating record below when it is non-zero.
					ViewGroup group1=(ViewGroup) findViewById(R.id.linear_rating);
	
					if (group1!=null)
					{
						int count1=group1.getChildCount();
						
						for (int k=0;k<count1;k++)
						{
							View v6=group1.getChildAt(k);
							if (v6 instanceof Spinner)
							{
								Spinner spinner=(Spinner) v6;
								String selectedMonth=spinner.getSelectedItem().toString();
								month_no=GetMonthNumber(selectedMonth);
							}
						}
					
					ViewGroup group =(ViewGroup) findViewById(R.id.card4);
					
					//Rating type
					rating_type = new String[] {"", "Profit", "Delivery", "Odd size delivery", "C/N,D/N"};
					
					if (group!=null){
					  int count=group.getChildCount();
					  for (int i=0;i<count;i++)
					  {
						  View view =group.getChildAt(i);
						  
						  // One record per child, stored once for each RatingBar found in that
						  // child.
						  rating=new ReportingReport();
						   //check the view is linearlayout
						   if (view instanceof LinearLayout)
						   {
							   LinearLayout linearLayout = (LinearLayout) view;
							   int childcount=linearLayout.getChildCount();
							   
							   for (int j=0;j<childcount;j++)
							   {
								   View v1=linearLayout.getChildAt(j);
								   
								   //check the view is rating
								   if (v1 instanceof  RatingBar)
								   {
									  
									   rating.ratingfor=rating_type[i];
									   if (month_no!=0)
									   {
										   rating.reportedMonth=month_no;
									   }
									   rating.currentDate=c_year+"-"+c_month+"-"+c_date;
									   
									   RatingBar ratingBar=(RatingBar) v1;
									   float rate=ratingBar.getRating();
									   // The float rating is truncated, so 3.5 stars stores 3 and
									   // 2.5 stores 2. The summary then maps 0 to Nill, 1 to Poor,
									   // 2 to Average and anything higher to Good.
									   rating.rate= (int) rate;
									   
									   reportingReportArrayList.add(rating);
									   ratingObjectArrayList.add(rating);
								   }
							   }
						   }
					  }
					}
					}
				}
				catch(Exception ecx)
				{
					String a=ecx.getMessage().toString();
				}
				}
				//POTENIAL REPORT
				else if(position==6					)
				{
					try
					{	
					//clearing the existing values
					if (!potentialreportArrayList.isEmpty() && potentialreportArrayList.size()>0 )
					{
						potentialreportArrayList.clear();
						potentialObjectArrayList.clear();
					}
					
					inflater.inflate(R.layout.card5_3, null);
					
					// This inner try lets a failed month lookup fall through, so the rows are
					// still read with the previous month_no.
					try{
					ViewGroup group1=(ViewGroup) findViewById(R.id.linear);
					if (group1!=null)
					{
						int coun=group1.getChildCount();
						for (int l=0;l<coun;l++)
						{
							View v1=group1.getChildAt(l);
							
							//check the view is spinner
							if (v1 instanceof Spinner)
						   {
							  Spinner spinner =(Spinner) v1;
							  String mon =spinner.getSelectedItem().toString();
							  month_no=GetMonthNumber(mon);
							}
						}
					}
					}catch (Exception el)
					{
						String a = el.getMessage().toString();
					}
					
					// Same id as the product group in tab 4. The activity's findViewById returns
					// the first attached view that has it.
					ViewGroup group=(ViewGroup) findViewById(R.id.all);
					if (group!=null)
					{
						int count=group.getChildCount();
						// no1 counts the potential fields read so far and picks the next
						// measurement name, so the rows must appear in the same order as the
						// measurement array.
						no1=0;
						View v_EDITTEXT;
						
				        // Fourteen entries, each split at "-" into measurement and category. For
				        // example, "Units-SHE" gives measurement Units and category SHE.
				        measurement = new String[] {"Units-SHE", 
				        		"Units-HE", "Units-ME", "Units-LE",
				        		"Values-SHE", "Values-HE", "Values-ME", "Values-LE", 
				        		"Values-Foam", "Values-pcb", "Values-Furnishing", "Values-Furnicture", "Values-Sofa", "Values-Others"};
				        
						for (int i=0; i<count;i++)
						{
							View view_linear=group.getChildAt(i);
							
							//check the olinearlayout
							if (view_linear instanceof LinearLayout)
							{
								LinearLayout linear= (LinearLayout) view_linear;
								 int count1 =linear.getChildCount();
								 potentialreport= new Potentialreport();
								 
								 for (int j=0; j<count1;j++)
								 {	
									 // Reset for each child, so only EditText children reach the
									 // position checks below.
									 v_EDITTEXT=null;
									 View v1 = linear.getChildAt(j);
									//check the edit text
									if (v1 instanceof  EditText)
									 {
										 
										v_EDITTEXT=(EditText) v1;
									
									// Positions 2, 4 and 6 of a row hold potential, ach and lou,
									// and empty text in any of them is stored as "0".
									if (j==2)
									 {
										 String[] spl=measurement[no1].split("-");
										 
										 potentialreport.category=spl[1];
										 potentialreport.measurement=spl[0];
										 potentialreport.month=month_no;
										 potentialreport.currentDate=c_year+"-"+c_month+"-"+c_date;
										 
										
										 
										 EditText potential =(EditText) v_EDITTEXT;
										 String potential_value=potential.getText().toString();
										 
										 if (potential_value!=null && !potential_value.matches("") )
										 {
											 potentialreport.potential=potential_value;
									     }
										 else
										 {
											 potentialreport.potential="0";  
									     }
										 no1=no1+1;
									 }
									else if (j==4)
									 {
										 EditText ach=(EditText) v_EDITTEXT;
										 String achValue=ach.getText().toString();
										
										 if (achValue!=null && !achValue.matches("") )
										 {
											 potentialreport.ach=achValue;
										 }
										 else
										 {
											 potentialreport.ach="0";
										 }
										 
									 }else if (j==6)
									 {
										 EditText lou=(EditText) v_EDITTEXT;
										 String louValue=lou.getText().toString();
										
										 
										 
										 if (louValue!=null && !louValue.matches(""))
										 {
											 potentialreport.lou=louValue;
										 }
										 else
										 {
											 potentialreport.lou="0";
										 }
										 // The record is stored only on reaching position 6. A row
										 // without that position is dropped, although no1 has
										 // already moved on.
										 potentialreportArrayList.add(potentialreport);
										 potentialObjectArrayList.add(potentialreport);
									 }					
									 
								 }
							}
							}
						}				
					}
					}catch(Exception ecx)
					{
						String a=ecx.getMessage().toString();
					}
				
	
					// This runs after the try, so a missing container or an exception from a table
					// builder propagates out of onPageSelected.
					dealerReport = (LinearLayout) findViewById(R.id.dealer);
					dealerReport.setBackgroundResource(R.drawable.edittext_white_bg);
					dealerReport.setPadding(20, 0, 20, 0);
					
					glowSignReport = (LinearLayout) findViewById(R.id.glow_sign);
					glowSignReport.setBackgroundResource(R.drawable.edittext_white_bg);
					glowSignReport.setPadding(20, 0, 20, 0);
					
					issueReport_view = (LinearLayout) findViewById(R.id.issue_card);
					issueReport_view.setBackgroundResource(R.drawable.edittext_white_bg);
					issueReport_view.setPadding(20, 0, 20, 0);
					
					ratingReport = (LinearLayout) findViewById(R.id.rating);
					ratingReport.setBackgroundResource(R.drawable.edittext_white_bg);
					ratingReport.setPadding(20, 0, 20, 0);
					
					reportCard_view = (LinearLayout) findViewById(R.id.report_card);
					reportCard_view.setBackgroundResource(R.drawable.edittext_white_bg);
					reportCard_view.setPadding(20, 0, 20, 0);
					
					potentialReport = (LinearLayout) findViewById(R.id.potential);
					potentialReport.setBackgroundResource(R.drawable.edittext_white_bg);
					potentialReport.setPadding(20, 0, 20, 0);
					
					
					btn_Update=(Button) findViewById(R.id.update);
					
					//DEALER DETAILS 
					if (dealer_details!=null)
					{
						addDealerDeatils(dealer_details);
					}
					else
					{
						dealerReport.removeAllViews();
					}
					
					//GLOWSIGH
					if (sigh_in!=null)
					{
						// Glow sign Report
						addGlowSignReport(sigh_in);
					}
					else
					{
						glowSignReport.removeAllViews();
					}
					
					
					// ISSUE REPORT
					if (!issueReportArrayList.isEmpty())
					{
						if (issueReportArrayList!=null || issueReportArrayList.size()!=0)
						{	
							issueReport_view.removeAllViews();
							addIssueReport(issueReportArrayList);
						}
					}
					else
					{
						issueReport_view.removeAllViews();
					}
					
					//report card
					if ( productreportArrayList==null &&  productreportArrayList.size()==0)
					{
					     reportCard_view.removeAllViews();
					}
					else
					{
						reportCard_view.removeAllViews();
						addReportCard(productreportArrayList);
					}
					
					//Rating reports
					if (reportingReportArrayList==null && reportingReportArrayList.size()==0)
					{
						ratingReport.removeAllViews();
					}
					else
					{
						ratingReport.removeAllViews();
						addRatingReport(reportingReportArrayList);
					}
					
					//Potantial Report
					if (potentialreportArrayList==null && potentialreportArrayList.size()==0)
					{
						potentialReport.removeAllViews();
					}
					else
					{	potentialReport.removeAllViews();
						addPotentialReport(potentialreportArrayList);
					}				
					
					//Submit the report
					btn_Update.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							{
								try
								{
									// dummy_Details becomes non-empty only once the tab 1 pass
									// reaches the telephone field, so a card without that field is
									// never posted.
									if (!dummy_Details.isEmpty())
									{
									    // Uses the snapshot taken in onCreate, and doInBackground
									    // checks again before sending.
									    if (isInternetPresent)
									    {
									    	//ASYNC CALL TO SEND THE RESPONSE
									    	new AsyncUpdatecard().execute();
									    }
										else
										{
											Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
										}
									}
									else
									{
										Toast.makeText(getApplicationContext(),"Please Save the datas",Toast.LENGTH_SHORT).show();
									}
								}
								catch(Exception ex)
								{
									String a =ex.getMessage().toString();
									Toast.makeText(getApplicationContext(), ""+a, Toast.LENGTH_SHORT).show();
								}
							}
						}
					});
				}
			}
				
			// Nothing is needed while scrolling, since all reads happen on selection.
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
	}

/**
 * Posts all collected records once from a background thread. status and reportid carry the outcome
 * to onPostExecute, with -1 meaning no report id was returned.
 */
public class AsyncUpdatecard extends AsyncTask<String, Void, String>
{
	/**
	 * Built with the activity context when the task is created, which happens on each Update
	 * click.
	 */
	RestAPI api = new RestAPI(cc);
	JSONObject obj = null;
	String result;
	int reportid =-1;
	String status =null;
	String re="";
	@Override
    protected void onPreExecute() {
        super.onPreExecute();
	
        //SHOW THE PROGRESS DIALOG WHEN THE VALUES ARE POST.
    	pd = new ProgressDialog(Performancecard.this);
    	pd.setMessage("Loading... please wait");
    	pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.show();
		pd.setCancelable(false);
    }
	
	@Override
	protected String doInBackground(String... params) 
	{
		try
		{	
			//CHECK THE INTERNET CONNECTION
			HasInternetAcess net = new HasInternetAcess(Performancecard.this);
		    // Overwrites the activity's flag, which the Update button reads on later clicks.
		    isInternetPresent = net.isAvailable();
		    
		    if (isInternetPresent)
		    {
		    	status="yes";
		    	 //POST THE ACTUAL VALUES TO THE SERVER.
		    	obj = api.DealerPerformancecard(dealer_details,sigh_in,issueObjectArrayList,ratingObjectArrayList,productObjectArrayList,potentialObjectArrayList);
		    	re=""+obj;
				
				// A response with Value is taken as success. parseInt turns text like "57" into
				// report id 57, and non-numeric text throws into the catch below, leaving reportid
				// at -1.
				if (obj.has("Value")){
					 result = obj.optString("Value"); 
					
					 if(result!=null)
					 {
						reportid =Integer.parseInt(result);}
				}

				else{
					// Toasts must be shown on the UI thread, so the raw response is posted there.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getApplicationContext(),""+obj, Toast.LENGTH_SHORT).show();
						}
					});
				}
		    }
		    else
		    {
		    	status="No Internet";
		    }
		}
		catch(Exception ex)
		{
			// The failure is reported as a toast. reportid stays -1, so onPostExecute shows the
			// error message as well.
			final String d =ex.getMessage();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getApplicationContext(), ""+d, Toast.LENGTH_SHORT).show();
				}
			});
		}
	    // Results travel to onPostExecute through the task's fields, not through this return
	    // value.
	    return null;
	}
	
	@Override 
	protected void onPostExecute(String s) 
	{
		super.onPostExecute(s);
		
		if(status.equals("No Internet"))
		{
			pd.dismiss();
			Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
		}
		else
		{
			
			pd.dismiss();
			
			//RESPONSE DATA FROM THE AYNC
			if (reportid!=-1){
			Toast.makeText(getApplicationContext(), "Submitted sucessfullly", Toast.LENGTH_SHORT).show();
			
			//SAVE THE REPORT ID
			per_details =new performance_id();
			// Built from today's unpadded fields, such as "5/3/2030". finyear holds the calendar
			// year, not the fiscal-year label.
			per_details.currentDate=date +"/"+month +"/" +year ;
			per_details.reportId=Integer.toString(reportid);
			per_details.DealerName=dealername;
			per_details.month=Integer.toString(month);
			per_details.finyear=Integer.toString(year);
			
			performance_ids.add(per_details);
			
			//CLEAR ALL THE VALUES AFTER POSTED TO THE SERVER.
			ratingReport.removeAllViews();
			reportCard_view.removeAllViews();
			issueReport_view.removeAllViews();
			glowSignReport.removeAllViews();
			dealerReport.removeAllViews();
			potentialReport.removeAllViews();
			}
			else
			{
				Toast.makeText(getApplicationContext(), "error Submiting:"+obj, Toast.LENGTH_SHORT).show();
			}
		}
	}
}

/**
 * Maps an English month name to 1–12 by writing the shared no field and returning it. A name
 * outside the twelve, or one in different case, matches no case, so the call returns whatever no
 * held before. That may be an earlier month or the issue counter from tab 3. A null argument
 * throws, since a switch on a String needs a value.
 */
private int GetMonthNumber(String mon) {
	switch (mon)
	{
	case "January":
		no=1;
		break;
	case "February":
		no=2;
		break;
	case "March":
		no=3;
		break;
	case "April":
		no=4;
		break;
	case "May":
		no=5;
		break;
	case "June":
		no=6;
		break;
	case "July":
		no=7;
		break;
	case "August":
		no=8;
		break;
	case "September":
		no=9;
		break;
	case "October":
		no=10;
		break;
	case "November":
		no=11;
		break;
	case "December":
		no=12;
		break;
	
	}
	return no;
}

/**
 * Rebuilds the dealer table from the fields filled in the tab 1 pass rather than from the
 * argument's fields. A value never read prints as "null" through string concatenation.
 */
private void addDealerDeatils(Androiddealerdetails dealer_details) {
	dealerReport.removeAllViews();
	
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  

	String[] headers = 	{"Dealer Name", "InCharge Of Shop", "Dealer Since", "Address","Telephone No"};
	
	TextView textView= new TextView(this);
	textView.setText("Dealer Details");
	textView.setGravity(Gravity.CENTER);
	textView.setTextSize(20);
	textView.setPadding(0, 10, 0, 20);
	dealerReport.addView(textView);
	
	// The horizontal scroll lets long values such as the address extend past the screen width.
	HorizontalScrollView hr =new HorizontalScrollView(this);
	TableLayout tl_dealer = new TableLayout(this);
	// Five passes, one per header, each building a row from the header at i and its matching
	// field.
	for (int i=0;i<5;i++)
	{
		LinearLayout layout= new LinearLayout(this);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		
		TableRow tr_drealer =new TableRow(this);
		
		if (i==0)
		{   
			 TextView dealerdetails = new TextView(this);
			 dealerdetails.setText(" " +headers[i]);
			 dealerdetails.setPadding(5, 7, 0, 0);
			 tr_drealer.addView(dealerdetails);
				
			 TextView dealer_name = new TextView(this);
			 dealer_name.setText(":  "+dealername);
			 dealer_name.setPadding(7, 7, 0, 0);
			 tr_drealer.addView(dealer_name);
		 }
		 else if (i==1){
			 
			 TextView incharge_header = new TextView(this);
			 incharge_header.setText(" " +headers[i]);
			 incharge_header.setPadding(5, 7, 0, 0);
			 tr_drealer.addView(incharge_header);
				
			 TextView incharge_name = new TextView(this);
			 incharge_name.setText(":  "+s_incharge);
			 incharge_name.setPadding(7, 7, 0, 0);
			 tr_drealer.addView(incharge_name);
		 }
		 else if (i==2)
		 {
			 TextView since_header = new TextView(this);
			 since_header.setText(" " +headers[i]);
			 since_header.setPadding(5, 7, 0, 0);
			 tr_drealer.addView(since_header);
				
			 TextView since_name = new TextView(this);
			 since_name.setText(":  "+dealerSince);
			 since_name.setPadding(7, 7, 0, 0);
			 tr_drealer.addView(since_name);
		 }
		 else if (i==3)
		 {
			 TextView address_header = new TextView(this);
			 address_header.setText(" " +headers[i]);
			 address_header.setPadding(5, 7, 0, 0);
			 tr_drealer.addView(address_header);
				
			 TextView address_name = new TextView(this);
			 address_name.setText(":  "+s_address);
			 address_name.setPadding(7, 7, 0, 0);
			 tr_drealer.addView(address_name);
		 }
		 else if (i==4)
		 {
			 TextView teleno_header = new TextView(this);
			 teleno_header.setText(" " +headers[i]);
			 teleno_header.setPadding(5, 7, 0, 0);
			 tr_drealer.addView(teleno_header);
				
			 TextView teleno_name = new TextView(this);
			 teleno_name.setText(":  "+s_teleno);
			 teleno_name.setPadding(7, 7, 0, 0);
			 tr_drealer.addView(teleno_name);
		 }	
			 tl_dealer.addView(tr_drealer);
		 }
	hr.addView(tl_dealer);
	dealerReport.addView(hr);
	}

/**
 * Shows four label–value rows from sigh_in. A failure anywhere drops the rest of the table without
 * notice, because the catch only reads the message.
 */
private void addGlowSignReport(GlowsignReport sigh_in) {
	try
	{
	glowSignReport.removeAllViews();
	TextView textView= new TextView(this);
	textView.setText("Glow Sign Report");
	textView.setGravity(Gravity.CENTER);
	textView.setTextSize(20);
	textView.setPadding(0, 10, 0, 10);
	glowSignReport.addView(textView);
	
	TableLayout tl_glow = new TableLayout(this);
	TableRow tr_glow;
	LinearLayout.LayoutParams tableRowParams=
		     new LinearLayout.LayoutParams
		      (ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

	tableRowParams.weight =1;

	for (int i=0; i<4;i++)
	{
		tr_glow=new TableRow(this);
		if (i==0)
		{
			TextView amount_header  = new TextView(this);
			amount_header.setText("Advance Amount As on 31st March "+year);
			amount_header.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
			amount_header.setPadding(5, 8, 0, 8);
			tr_glow.addView(amount_header);
			
			TextView amount =new TextView(this);
			// Null means the glow-sign pass never read the amount row, since input that was read
			// but empty is stored as "0".
			if (sigh_in.amount==null)
			{
				amount.setText("-Nill-");	
			}else
			{
				amount.setText(":  "+sigh_in.getAmount());	
			}
			
			amount.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
			amount_header.setPadding(5, 8, 0, 8);
			tr_glow.addView(amount);
		}else if (i==1)
		{
			TextView amount_header  = new TextView(this);
			// glowsign_month is the spinner text from the last tab 2 pass, and before any such
			// pass it prints "null".
			amount_header.setText("Amount for Month "+glowsign_month);
			amount_header.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
			amount_header.setPadding(5, 8, 0, 8);
			tr_glow.addView(amount_header);
			
			TextView amount =new TextView(this);
			if (sigh_in.balanceAmount==null)
			{
				amount.setText("-Nill-");	
			}else
			{
				amount.setText(":  "+sigh_in.balanceAmount);
			}
			amount.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
			amount_header.setPadding(5, 8, 0, 8);
			tr_glow.addView(amount);
			
		}
		else if (i==2)
		{
			TextView amount_header  = new TextView(this);
			amount_header.setText("Glow Sign Available ?");
			amount_header.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
			amount_header.setPadding(5, 8, 0, 8);
			tr_glow.addView(amount_header);
			
			TextView amount =new TextView(this);
			// 0 is the first radio button. -1 from no selection and any other index show "No".
			if (sigh_in.issign ==0)
			{
				amount.setText(":  Yes");	
			}
			else
			{
			amount.setText(":  No");
			}
			amount.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
			amount_header.setPadding(5, 8, 0, 8);
			tr_glow.addView(amount);
		}
		else 
		{
			TextView amount_header  = new TextView(this);
			amount_header.setText("Dealer Certificate Available ?");
			amount_header.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
			amount_header.setPadding(5, 8, 0, 8);
			tr_glow.addView(amount_header);
			
			TextView amount =new TextView(this);
			if (sigh_in.iscertificate==0)
			{	
			amount.setText(":  Yes");
			}
			else
			{
				amount.setText(":  No");
			}
			amount.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
			amount_header.setPadding(5, 8, 0, 8);
			tr_glow.addView(amount);
		}
		tl_glow.addView(tr_glow);
	}
	glowSignReport.addView(tl_glow);
	}catch (Exception ex)
	{
		String a =ex.getMessage().toString();
	}
}

/**
 * Lays out each issue as four one-cell rows: number, details, raised date and cleared date. They
 * follow list order, so the fixed issue 1 comes before the added ones.
 */
private void addIssueReport(ArrayList<IssueReport> issureport) {

	issueReport_view.removeAllViews();
	
	TextView textView= new TextView(this);
	textView.setText("Issue Report");
	textView.setGravity(Gravity.CENTER);
	textView.setTextSize(20);
	textView.setPadding(0, 10, 0, 10);
	issueReport_view.addView(textView);
	
	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

	TableLayout tl_issue = new TableLayout(this);
	
	TextView id;TextView issue; TextView issue_raised;TextView issue_cleared;
	for (IssueReport sample : issureport)
	{
	TableRow tb = new TableRow(this);
	
	
        id = new TextView(this);
		id.setText("Issue Report :   "+sample.reportId);
		id.setPadding(10, 5, 5, 5);
		tb.addView(id);
	
	 issue = new TextView(this);
		issue.setText("Issue Details :   "+sample.issuedetails);
		issue.setPadding(10, 5, 5, 5);

	TableRow tb1 = new TableRow(this);
	tb1.addView(issue);
	
	 issue_raised = new TextView(this);
		issue_raised.setText("Issue Raised  :   "+sample.issueraiseddate);
		issue_raised.setPadding(10, 5, 5, 5);

	TableRow tb2 = new TableRow(this);
	tb2.addView(issue_raised);
	
	 issue_cleared = new TextView(this);
		issue_cleared.setText("Issue Cleared :   "+sample.issueleareddate);
		issue_cleared.setPadding(10, 5, 5, 5);

	TableRow tb3 = new TableRow(this);
	tb3.addView(issue_cleared);

	tl_issue.addView(tb);
	tl_issue.addView(tb1);
	tl_issue.addView(tb2);
	tl_issue.addView(tb3);
}
	issueReport_view.addView(tl_issue);
}

/**
 * Unlike the other builders it does not clear its container, so the caller empties reportCard_view
 * first. It draws a header row, then one row per record with type, company, monthly units and
 * turnover as stored text.
 */
private void addReportCard(ArrayList<Productreport> productreportArrayList) {
	// TYPE,COMPANY NAME,MONTHLY AVERAGE UNITS,TURNOVER
	
	TextView textView= new TextView(this);
	textView.setText("Report Card");
	textView.setGravity(Gravity.CENTER);
	textView.setTextSize(20);
	textView.setPadding(0, 10, 0, 10);
	reportCard_view.addView(textView);
	
	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
	HorizontalScrollView horizontalScrollView =new HorizontalScrollView(this);
	TableLayout tl_product = new TableLayout(this);
	TextView type_head ;TextView company_head ;TextView monthly_head;
	TextView turnOver_head;
	
	 //type,company,monthlyUnits, turn over
	TableRow tr_head= new TableRow(this);
	tr_head.setBackgroundColor(Color.parseColor("#FBE9D2"));
	
	 type_head=new TextView(this);
	type_head.setText("Type");
	type_head.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
	type_head.setPadding(15, 20, 5, 20);
	
	company_head=new TextView(this);
	company_head.setText("Company Name");
	company_head.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
	company_head.setPadding(15, 20, 5, 20);
	
	monthly_head=new TextView(this);
	monthly_head.setText("Monthy Avg.Units");
	monthly_head.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
	monthly_head.setPadding(15, 20, 5, 20);
	
	turnOver_head=new TextView(this);
	turnOver_head.setText("Avg.TurnOver");
	turnOver_head.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
	turnOver_head.setPadding(15, 20, 5, 20);
	
	tr_head.addView(type_head);
	tr_head.addView(company_head);
	tr_head.addView(monthly_head);
	tr_head.addView(turnOver_head);
	tl_product.addView(tr_head);

	for (Productreport sampleReport  : productreportArrayList )
	{
	TableRow tr_product = new TableRow(this);
	
	TextView type =new TextView(this);
	type.setText(sampleReport.productType);
	type.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
	type.setPadding(15, 15, 5, 15);
	
	
	TextView company =new TextView(this);
	company.setText(sampleReport.companyName);
	company.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
	company.setPadding(15, 15, 5, 15);
	
	TextView monthlyUnits=new TextView(this);
	monthlyUnits.setText(sampleReport.monthlyUnits);
	monthlyUnits.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
	monthlyUnits.setPadding(15, 15, 5, 15);
	
	TextView turnOver=new TextView(this);
	turnOver.setText(sampleReport.turnover);
	turnOver.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
	turnOver.setPadding(15, 15, 5, 15);
	
	tr_product.addView(type);
	tr_product.addView(company);
	tr_product.addView(monthlyUnits);
	tr_product.addView(turnOver);


	tl_product.addView(tr_product);
	}

	horizontalScrollView.addView(tl_product);
	reportCard_view.addView(horizontalScrollView);
}

/**
 * One row per rating record, showing its name and a label for its truncated value.
 */
private void addRatingReport(ArrayList<ReportingReport> reportingReportArrayList) {
	ratingReport.removeAllViews();
	
	
	TextView textView= new TextView(this);
	textView.setText("Rating Report");
	textView.setGravity(Gravity.CENTER);
	textView.setTextSize(20);
	textView.setPadding(0, 10, 0, 10);
	ratingReport.addView(textView);
	
	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

	TableLayout tl_rating = new TableLayout(this);

	for (ReportingReport sampleRating : reportingReportArrayList)
	{
	TableRow tr_rating = new TableRow(this);
	TextView ratinfFor = new TextView(this);
	ratinfFor.setText(sampleRating.ratingfor);
	ratinfFor.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
	ratinfFor.setPadding(15, 15, 5, 15);
	
	
	TextView rating =new TextView(this);
	 // 0 shows Nill, 1 Poor and 2 Average. Any other value, including 3 to 5 or a negative one,
	 // shows Good.
	 if (sampleRating.rate==0)
	 {
		rating.setText(":  Nill");
	 }else if (sampleRating.rate==1)
	 {
		rating.setText(":  Poor");
	 }else if (sampleRating.rate==2)
	 {
		rating.setText(":  Average");
	 } else
	 {
		rating.setText(":  Good");
	 }
	 rating.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
	 rating.setPadding(15, 15, 5, 15);
	
	tr_rating.addView(ratinfFor);
	tr_rating.addView(rating);
	tl_rating.addView(tr_rating);
		
	}
	ratingReport.addView(tl_rating);
}

/**
 * Draws one row per record, with an Actual column equal to ach plus lou, and inserts shaded
 * subtotal rows from the running field totals. In measurement order, "Total Units" comes before
 * Values-SHE and sums the four Units rows. "Total Mattresses" comes before Values-Foam and sums
 * Values SHE to LE. "Total sales" follows Values-Others and sums Foam to Others. Each subtotal
 * zeroes the totals.
 */
private void addPotentialReport(ArrayList<Potentialreport> potentialReportArrayList) {
	potentialReport.removeAllViews();
	
	TextView textView= new TextView(this);
	textView.setText("Potential Report");
	textView.setGravity(Gravity.CENTER);
	textView.setTextSize(20);
	textView.setPadding(0, 10, 0, 10);
	potentialReport.addView(textView);
	
		
	HorizontalScrollView horizondal = new HorizontalScrollView(this);
	TableLayout tl_potantial = new TableLayout(this);
	TableRow tr_header= new TableRow(this);
	tr_header.setBackgroundColor(Color.parseColor("#FBE9D2"));
	
	TextView catogery_h =new TextView(this);
	catogery_h.setText("Type");
	catogery_h.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
	catogery_h.setPadding(15, 20, 5, 20);
	
	TextView potantial_h =new TextView(this);
	potantial_h.setText(" Potential  ");
	potantial_h.setGravity(Gravity.CENTER);
	potantial_h.setPadding(15, 20, 5, 20);
	
	TextView actual_h =new TextView(this);
	actual_h.setText(" Actual ");
	actual_h.setGravity(Gravity.CENTER);
	actual_h.setPadding(15, 20, 5, 20);
	
	TextView ach_h =new TextView(this);
	ach_h.setText(" Ach  ");
	ach_h.setGravity(Gravity.CENTER);
	ach_h.setPadding(15, 20, 5, 20);
	
	TextView luh_h=new TextView(this);
	luh_h.setText(" Luh ");
	luh_h.setGravity(Gravity.CENTER);
	luh_h.setPadding(15, 20, 5, 20);
	
	//Catogery, potential , actual, ach ,luh
	tr_header.addView(catogery_h);
	tr_header.addView(potantial_h);
	tr_header.addView(actual_h);
	tr_header.addView(ach_h);
	tr_header.addView(luh_h);
	tl_potantial.addView(tr_header);
	
	for( Potentialreport samplePotential  :  potentialReportArrayList )
	{	
		TableRow tr_potential  =new TableRow(this);
		
		
		//total units
		if ( (samplePotential.measurement.equals("Values")) && (samplePotential.category.equals("SHE")))
		{
			TableRow tr_potential1  =new TableRow(this);
			tr_potential1.setBackgroundColor(Color.parseColor("#FBE9D2"));
			
			TextView catogery1 =new TextView(this);
			catogery1.setText("Total Units");
			catogery1.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
			catogery1.setPadding(15, 20, 5, 20);
			
			TextView potantial1 =new TextView(this);
			potantial1.setText(""+potential_f);
			potantial1.setGravity(Gravity.CENTER);
			potantial1.setPadding(15, 20, 5, 20);
			
			TextView actual1 =new TextView(this);
			actual1.setText("  "+actual_f);
			actual1.setGravity(Gravity.CENTER);
			actual1.setPadding(15,20,5,20);
			
			TextView ach1 =new TextView(this);
			ach1.setText("   "+ach_f);
			ach1.setGravity(Gravity.CENTER);
			ach1.setPadding(15, 20, 5, 20);
			
			TextView luh1=new TextView(this);
			luh1.setText("  "+ lou_f);
			luh1.setGravity(Gravity.CENTER);
			luh1.setPadding(15, 20, 5, 20);
			
			//Catogery, potential , actual, ach ,luh
			tr_potential1.addView(catogery1);
			tr_potential1.addView(potantial1);
			tr_potential1.addView(actual1);
			tr_potential1.addView(ach1);
			tr_potential1.addView(luh1);
			tl_potantial.addView(tr_potential1);
			potential_f =0f;   actual_f =0f;  ach_f=0f; lou_f=0f;
		}
		else if ( (samplePotential.measurement.equals("Values")) && (samplePotential.category.equals("Foam")))
		{
			TableRow tr_potential1  =new TableRow(this);
			tr_potential1.setBackgroundColor(Color.parseColor("#FBE9D2"));
			
			TextView catogery1 =new TextView(this);
			catogery1.setText("Total Mattresses");
			catogery1.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
			catogery1.setPadding(15, 20, 5, 20);
			
			TextView potantial1 =new TextView(this);
			potantial1.setText(""+potential_f);
			potantial1.setGravity(Gravity.CENTER);
			potantial1.setPadding(15, 20, 5, 20);
			
			TextView actual1 =new TextView(this);
			actual1.setText("  "+actual_f);
			actual1.setGravity(Gravity.CENTER);
			actual1.setPadding(15,20,5,20);
			
			TextView ach1 =new TextView(this);
			ach1.setText("   "+ach_f);
			ach1.setGravity(Gravity.CENTER);
			ach1.setPadding(15, 20, 5, 20);
			
			TextView luh1=new TextView(this);
			luh1.setText("  "+ lou_f);
			luh1.setGravity(Gravity.CENTER);
			luh1.setPadding(15, 20, 5, 20);
			
			//Catogery, potential , actual, ach ,luh
			tr_potential1.addView(catogery1);
			tr_potential1.addView(potantial1);
			tr_potential1.addView(actual1);
			tr_potential1.addView(ach1);
			tr_potential1.addView(luh1);
			tl_potantial.addView(tr_potential1);
			potential_f =0f;   actual_f =0f;  ach_f=0f; lou_f=0f;		}
		
		TextView catogery =new TextView(this);
		catogery.setText("  "+samplePotential.measurement+ "  -  "+samplePotential.category);
		catogery.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
		catogery.setPadding(5, 5, 5, 5);
		
		TextView potantial =new TextView(this);
		potantial.setText("   "+samplePotential.potential);
		potantial.setGravity(Gravity.CENTER);
		potantial.setPadding(15, 5, 5, 5);
				
		// Values go through Float.parseFloat, so non-numeric text throws out of this method and
		// out of the summary step.
		if ( (samplePotential.potential!=null)&& (!samplePotential.potential.matches("")))
		{
			potential_f=potential_f+Float.parseFloat(samplePotential.potential);
		}
		
		if ( (!samplePotential.ach.matches("")) && (samplePotential.ach!=null) && (!samplePotential.lou.matches("")) && (samplePotential.lou!=null))
		{
			// Actual is ach plus lou. For example, ach "3" and lou "2" add 5.0 to actual_f and
			// show "5.0" in this row.
			actual_f=actual_f+(Float.parseFloat(samplePotential.ach)+Float.parseFloat(samplePotential.lou));
			actual_dummy=actual_dummy+(Float.parseFloat(samplePotential.ach)+Float.parseFloat(samplePotential.lou));
		}
		
		TextView actual =new TextView(this);
		actual.setText("  "+actual_dummy);
		actual.setGravity(Gravity.CENTER);
		actual.setPadding(15,5,5,5);
		
		// actual_dummy holds only this row's sum and is zeroed after it is displayed.
		actual_dummy =0f;
		
		TextView ach =new TextView(this);
		ach.setText("   "+samplePotential.ach);
		ach.setGravity(Gravity.CENTER);
		ach.setPadding(15, 5, 5, 5);
		
		if (!samplePotential.ach.matches("") && samplePotential.ach!=null)
		{
			ach_f=ach_f+Float.parseFloat(samplePotential.ach);
		}
		
		TextView luh=new TextView(this);
		luh.setText("  "+ samplePotential.lou);
		luh.setGravity(Gravity.CENTER);
		luh.setPadding(15, 5, 5, 5);
		
		if (!samplePotential.lou.matches("") && samplePotential.lou!=null)
		{
			lou_f=lou_f+Float.parseFloat(samplePotential.lou);
		}
		//Catogery, potential , actual, ach ,luh
		tr_potential.addView(catogery);
		tr_potential.addView(potantial);
		tr_potential.addView(actual);
		tr_potential.addView(ach);
		tr_potential.addView(luh);
		tl_potantial.addView(tr_potential);
		
		
		//If the Measurement Category is OTHERS
		
		if ( (samplePotential.measurement.equals("Values")) && (samplePotential.category.equals("Others")))
		{
			TableRow tr_potential1  =new TableRow(this);
			tr_potential1.setBackgroundColor(Color.parseColor("#FBE9D2"));
			
			TextView catogery1 =new TextView(this);
			catogery1.setText("Total sales");
			catogery1.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
			catogery1.setPadding(15, 20, 5, 20);
			
			TextView potantial1 =new TextView(this);
			potantial1.setText(""+potential_f);
			potantial1.setGravity(Gravity.CENTER);
			potantial1.setPadding(15, 20, 5, 20);
			
			TextView actual1 =new TextView(this);
			actual1.setText("  "+actual_f);
			actual1.setGravity(Gravity.CENTER);
			actual1.setPadding(15,20,5,20);
			
			TextView ach1 =new TextView(this);
			ach1.setText("   "+ach_f);
			ach1.setGravity(Gravity.CENTER);
			ach1.setPadding(15, 20, 5, 20);
			
			TextView luh1=new TextView(this);
			luh1.setText("  "+ lou_f);
			luh1.setGravity(Gravity.CENTER);
			luh1.setPadding(15, 20, 5, 20);
			
			//Catogery, potential , actual, ach ,luh
			tr_potential1.addView(catogery1);
			tr_potential1.addView(potantial1);
			tr_potential1.addView(actual1);
			tr_potential1.addView(ach1);
			tr_potential1.addView(luh1);
			tl_potantial.addView(tr_potential1);
			potential_f =0f;   actual_f =0f;  ach_f=0f; lou_f=0f;		
			}
	}
	horizondal.addView(tl_potantial);
	potentialReport.addView(horizondal);
}



/**
 * Supplies one page per tabs entry, each a DealerPerformance created with its position. The tab
 * titles are the padded numbers set in onCreate.
 */
public class MyPagerAdapter  extends FragmentPagerAdapter {
	
	public MyPagerAdapter(FragmentManager fm) {
		
		super(fm);
	}
	@Override
	public CharSequence getPageTitle(int position) {

		String ss = tabs.get(position);

		return ss;
	}
	@Override
	public int getCount() {

		int ss = tabs.size();
		return ss;
	}
	@Override
	public Fragment getItem(int position) {

		Fragment fragment = null;

		String s = tabs.get(position);
		
			// FragmentPagerAdapter calls this only when the fragment manager holds no fragment for
			// the position yet, so each page is created once and then reused.
			fragment = DealerPerformance.newInstance(position);
			return fragment;
	}
}

	  /*------------Variables Declaration-------------*/

	
		MyPagerAdapter adapter = null;
		/**
		 * Filled in onCreate before the adapter is created, because getCount and getPageTitle read
		 * it.
		 */
		ArrayList<String> tabs = null;
		
}
