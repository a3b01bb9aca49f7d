/*
 * A home screen of tiles, each opening a report screen chosen by the "EmpType" string in the
 * launching intent's extras. onCreate reads that type, hides tiles that BA, DGM and AGM don't get,
 * and, when a connection was detected, starts AsynWeeklyload if the local week table has no rows
 * for the current fiscal year. The throughput and mattress tiles first check the local Region/ASO
 * row counts. When a count is zero they run AsynRegionASOdetails or its _RA twin, which fetch the
 * list, replace the local table and then open the target screen themselves. All three tasks share
 * the activity's pd dialog and isInternetPresent flag, and each overwrites both.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.Region_ASOname;
import com.eltera.data.Region_ASOname_RA;
import com.eltera.db.Dbase;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;
import com.eltera.utility.UtilityMethods;

import io.fabric.sdk.android.Fabric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScoreBoard extends Activity {
	/**
	 * Tile containers looked up in onCreate; each gets a click listener there, and some are set
	 * GONE depending on empType.
	 */
	LinearLayout sales, lou, outstanding, collection, mattress,
			price_layout, incentive, throughput,salesAnalysis;
	/**
	 * Database helper created in onCreate and used by the throughput and mattress listeners to
	 * count cached Region/ASO rows.
	 */
	Dbase db;
	/**
	 * Shared progress dialog: each task's onPreExecute replaces it with a new dialog and its
	 * onPostExecute dismisses whatever pd refers to at that moment, so the task started last owns
	 * the reference.
	 */
	ProgressDialog pd;
	/**
	 * Set in onCreate from ConnectionDetector and read by most tile listeners; the background
	 * tasks overwrite it with their own HasInternetAcess result, so later clicks see the most
	 * recent check.
	 */
	Boolean isInternetPresent = false;
	ConnectionDetector cd;
	Bundle bundle;
	/**
	 * Taken from the "EmpType" extra; some branches compare it with equals and others with
	 * equalsIgnoreCase, so letter case only matters in the former.
	 */
	String empType = "";
	/**
	 * Filled by AsynRegionASOdetails in the background and written to the database in its
	 * onPostExecute; cleared at the start of each fetch.
	 */
	ArrayList<Region_ASOname> Region_ASOvalues = new ArrayList<Region_ASOname>();
	/**
	 * Same role as Region_ASOvalues, for AsynRegionASOdetails_RA and the RA table.
	 */
	ArrayList<Region_ASOname_RA> Region_ASOvalues_ra = new ArrayList<Region_ASOname_RA>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_board);
		Fabric.with(this, new Crashlytics());
		sales = (LinearLayout) findViewById(R.id.sales);
		lou = (LinearLayout) findViewById(R.id.lou);
		outstanding = (LinearLayout) findViewById(R.id.total_outstanding);
		throughput = (LinearLayout) findViewById(R.id.total_thruput);
		collection = (LinearLayout) findViewById(R.id.total_collection);

		mattress = (LinearLayout) findViewById(R.id.total_mattress);
		price_layout = (LinearLayout) findViewById(R.id.price_layout);
		incentive = (LinearLayout) findViewById(R.id.incentive_layout);
		salesAnalysis = (LinearLayout) findViewById(R.id.salesAnalysis);
		cd = new ConnectionDetector(getApplicationContext());
		isInternetPresent = cd.isConnectingToInternet();
		// Precondition: the launching intent must carry an "EmpType" string extra; with no extras
		// or no such key, the calls on the next lines throw NullPointerException.
		bundle = getIntent().getExtras();

		empType = bundle.getString("EmpType");
		db = new Dbase(this);
		// hide tiles that do not apply to the employee type
		if (empType.equals("BA")) {

			// BA keeps every tile except incentive and mattress.
			incentive.setVisibility(View.GONE);
			mattress.setVisibility(View.GONE);

		} else if (empType.equalsIgnoreCase("DGM") || empType.equalsIgnoreCase("AGM")) {
			// DGM and AGM, matched in any letter case, also lose the price and sales analysis
			// tiles.
			incentive.setVisibility(View.GONE);
			mattress.setVisibility(View.GONE);
			price_layout.setVisibility(View.GONE);
			salesAnalysis.setVisibility(View.GONE);
		}

		// Weekly Load
		if (isInternetPresent) {
			// This local Dbase hides the field; the count is taken for the fiscal year returned by
			// UtilityMethods.GetFisicalYear.
			Dbase db = new Dbase(this);
			int count = 0;
			// Any exception while reading the count leaves count at 0, which starts the download
			// below.
			try {
				count = db.getWeekCount(UtilityMethods.GetFisicalYear());
			} catch (Exception e) {
			}
			// The week download runs only when online and no week rows exist for this fiscal year;
			// any positive count skips it.
			if (count <= 0) {
				new AsynWeeklyload().execute();
			}
		}

		// The incentive and price tiles open their screens without checking the connection.
		incentive.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(ScoreBoard.this, Incentive.class);
				startActivity(intent);

			}
		});
		price_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent priceList = new Intent(ScoreBoard.this,
						Statelist_new.class);
				startActivity(priceList);

			}
		});

		// Sales tile: picks a DailySales screen by empType, shows a toast instead when offline,
		// and sends unknown types to the "Under Construction !!" toast; every screen started here
		// receives Page "0".
		sales.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// ABM and BA match case-sensitively here, so "abm" falls through to the final
				// else.
				if (empType.equals("ABM") ||empType.equals("BA")) {

					if (isInternetPresent) {
						Intent salesintent = new Intent(ScoreBoard.this,
								DailySales_ABM_New.class);
						salesintent.putExtra("Page", "0");
						startActivity(salesintent);
					} else {
						Toast.makeText(ScoreBoard.this,
								"Need Internet Connection", Toast.LENGTH_SHORT)
								.show();

					}

				} else if(empType.equalsIgnoreCase("DGM") || empType.equalsIgnoreCase("AGM")) {

					if (isInternetPresent) {
						Intent salesintent = new Intent(ScoreBoard.this,
								DailySales_DGM.class);
						salesintent.putExtra("Page", "0");
						startActivity(salesintent);
					} else {
						Toast.makeText(ScoreBoard.this,
								"Need Internet Connection", Toast.LENGTH_SHORT)
								.show();

					}

				} else if (empType.equals("KRH")||empType.equals("RA")) {
					// KRH and RA share the regional sales screen.
					if (isInternetPresent) {
						Intent salesintent = new Intent(ScoreBoard.this,
								

								DailySales_RH_New.class);
						salesintent.putExtra("Page", "0");
						startActivity(salesintent);
						 
					} else {
						Toast.makeText(ScoreBoard.this,
								"Need Internet Connection", Toast.LENGTH_SHORT)
								.show();
					}
				} else if(empType.equals("KNH")) {
					if (isInternetPresent) {
						Intent salesintent = new Intent(ScoreBoard.this,
								DailySales_NH_New.class);
						salesintent.putExtra("Page", "0");
						startActivity(salesintent);
					} else {
						Toast.makeText(ScoreBoard.this,
								"Need Internet Connection", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(ScoreBoard.this, "Under Construction !!",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		// LOU tile: same dispatch pattern as sales but with no DGM/AGM branch, so those types
		// reach the Under Construction toast.
		lou.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (empType.equals("ABM") || empType.equals("BA")) {
					if (isInternetPresent) {
						Intent loupage1 = new Intent(ScoreBoard.this,
								LOU_ABM.class);
						loupage1.putExtra("Page", "0");
						startActivity(loupage1);
					} else {
						Toast.makeText(ScoreBoard.this,
								"Need Internet Connection", Toast.LENGTH_SHORT)
								.show();
					}

				}
				else if (empType.equals("KRH")||empType.equals("RA")) {
					if (isInternetPresent) {
						Intent intent = new Intent(ScoreBoard.this,
								LOU_RegionalHead.class);

						intent.putExtra("Page", "0");
						startActivity(intent);
					} else {
						Toast.makeText(ScoreBoard.this,
								"Need Internet Connection", Toast.LENGTH_SHORT)
								.show();
					}
				} else if (empType.equals("KNH")) {
					if (isInternetPresent) {
						Intent intent = new Intent(ScoreBoard.this,
								LOU_NatioanlHead.class);

						// Only this LOU branch starts its screen without a Page extra.
						startActivity(intent);
					} else {
						Toast.makeText(ScoreBoard.this,
								"Need Internet Connection", Toast.LENGTH_SHORT)
								.show();
					}

				} else {
					Toast.makeText(ScoreBoard.this, "Under Construction !!",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		// Outstanding tile covers ABM/BA, KRH/RA and KNH case-sensitively, and AGM/DGM ignoring
		// case.
		outstanding.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (empType.equals("ABM") || empType.equals("BA")) {
					if (isInternetPresent) {
						Intent loupage1 = new Intent(ScoreBoard.this,
								Outstanding_ABM.class);
						loupage1.putExtra("Page", "0");
						startActivity(loupage1);
					} else {
						Toast.makeText(ScoreBoard.this,
								"Need Internet Connection", Toast.LENGTH_SHORT)
								.show();
					}

				} else if (empType.equals("KRH")||empType.equals("RA")) {
					if (isInternetPresent) {
						Intent intent = new Intent(ScoreBoard.this,
								Outstanding_RH.class);
						intent.putExtra("Page", "0");
						startActivity(intent);
					} else {
						Toast.makeText(ScoreBoard.this,
								"Need Internet Connection", Toast.LENGTH_SHORT)
								.show();
					}
				} else if (empType.equals("KNH")) {
					if (isInternetPresent) {
						Intent intent = new Intent(ScoreBoard.this,
								Outstanding_NH.class);
						intent.putExtra("Page", "0");
						startActivity(intent);
					} else {
						Toast.makeText(ScoreBoard.this,
								"Need Internet Connection", Toast.LENGTH_SHORT)
								.show();
					}

				}else if (empType.equalsIgnoreCase("AGM") || empType.equalsIgnoreCase("DGM")) {
					if (isInternetPresent) {
						Intent intent = new Intent(ScoreBoard.this,
								Outstanding_DGM.class);
						intent.putExtra("Page", "0");
						startActivity(intent);
					} else {
						Toast.makeText(ScoreBoard.this,
								"Need Internet Connection", Toast.LENGTH_SHORT)
								.show();
					}
				
				}
				else {
					Toast.makeText(ScoreBoard.this, "Under Construction !!",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		throughput.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The throughput tile checks the connection once before dispatching, while the
				// other tiles check inside each branch.
				if (isInternetPresent) {

					// c counts cached rows in the Region/ASO table and count counts the RA table;
					// KNH/KRH use c and RA uses count.
					int c = db.RegionAso_count();
					int count = db.RegionAso_count_RA();
					if (empType.equalsIgnoreCase("KNH") || empType.equalsIgnoreCase("KRH")) {
						// With cached rows the screen opens directly; with none, the task fetches
						// and stores them, then opens Throughput_NH itself, because any argument
						// other than "M" leads there.
						if (c > 0) {
							Intent indent = new Intent(ScoreBoard.this,
									Throughput_NH.class);
							startActivity(indent);
						} else {
							new AsynRegionASOdetails().execute("T");
						}

					}

					else if (empType.equalsIgnoreCase("RA")) {
						if (count > 0) {
							Intent indent = new Intent(ScoreBoard.this,
									Throughput_NH.class);
							startActivity(indent);
						} else {
							new AsynRegionASOdetails_RA().execute("T");
						}

					}else if (empType.equalsIgnoreCase("ABM") || empType.equalsIgnoreCase("BA")) {
						// ABM and BA open Throughput_NH without consulting the Region/ASO cache.
						Intent intent = new Intent(ScoreBoard.this,
								Throughput_NH.class);
						intent.putExtra("Page", "0");
						startActivity(intent);

					}else if (empType.equalsIgnoreCase("AGM") || empType.equalsIgnoreCase("DGM")) {

						// AGM and DGM open Throughput_BO, also without the cache check.
						Intent indent = new Intent(
								ScoreBoard.this,
								 Throughput_BO.class);
						startActivity(indent);
					}

					 else {

						Toast.makeText(ScoreBoard.this,
								"Under Construction !!", Toast.LENGTH_SHORT)
								.show();
					}

				} else {
					Toast.makeText(ScoreBoard.this,
							"Need Internet Connection", Toast.LENGTH_SHORT)
							.show();
				}

			}

		});

		// Collection tile: same dispatch pattern as outstanding, with each branch passing Page
		// "0".
		collection.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (empType.equals("ABM") || empType.equals("BA")) {

					if (isInternetPresent) {
						Intent collection = new Intent(ScoreBoard.this,
								Collection_ABM.class);
						collection.putExtra("Page", "0");
						startActivity(collection);
					} else {
						Toast.makeText(ScoreBoard.this,
								"Need Internet Connection", Toast.LENGTH_SHORT)
								.show();
					}

				}

				else if (empType.equals("KRH")||empType.equals("RA")) {
					if (isInternetPresent) {
						Intent intent = new Intent(ScoreBoard.this,
								Collection_RH.class);
						intent.putExtra("Page", "0");
						startActivity(intent);
					} else {
						Toast.makeText(ScoreBoard.this,
								"Need Internet Connection", Toast.LENGTH_SHORT)
								.show();
					}
				} else if (empType.equals("KNH")) {
					if (isInternetPresent) {
						Intent intent = new Intent(ScoreBoard.this,
								Collection_NH.class);
						intent.putExtra("Page", "0");
						startActivity(intent);
					} else {
						Toast.makeText(ScoreBoard.this,
								"Need Internet Connection", Toast.LENGTH_SHORT)
								.show();
					}
				}

				else if(empType.equalsIgnoreCase("DGM") || empType.equalsIgnoreCase("AGM")) {
					// The AGM/DGM branch opens Collection_DGM without consulting
					// isInternetPresent.
					Intent collection = new Intent(ScoreBoard.this,
							Collection_DGM.class);
					collection.putExtra("Page", "0");
					startActivity(collection);

				} 
				
				else {
					Toast.makeText(ScoreBoard.this, "Under Construction !!",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		// Mattress tile: reuses the Region/ASO cache check but passes "M", so a fetch task ends by
		// opening MattressTarget.
		mattress.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				int c = db.RegionAso_count();
				int count = db.RegionAso_count_RA();
				if (empType.equals("ABM")) {
					if (isInternetPresent) {
						if (c > 0) {
							Intent intent = new Intent(ScoreBoard.this,
									MattressTarget.class);
							startActivity(intent);
						} else {
							new AsynRegionASOdetails().execute("M");
						}

					} else {
						Toast.makeText(ScoreBoard.this,
								"Need Internet Connection", Toast.LENGTH_SHORT)
								.show();
					}
				} else if (empType.equals("RA")) {
					// The RA branch checks the RA table count without the isInternetPresent gate;
					// when the table is empty, the task's own HasInternetAcess check decides
					// whether anything loads.
					if (count > 0) {
						Intent indent = new Intent(ScoreBoard.this,
								MattressTarget.class);
						startActivity(indent);
					} else {
						new AsynRegionASOdetails_RA().execute("M");
					}

				}

				else if (empType.equals("KRH")) {
					if (isInternetPresent) {
						if (c > 0) {
							Intent intent = new Intent(ScoreBoard.this,
									MattressTarget.class);
							startActivity(intent);
						} else {
							new AsynRegionASOdetails().execute("M");
						}

					} else {
						Toast.makeText(ScoreBoard.this,
								"Need Internet Connection", Toast.LENGTH_SHORT)
								.show();
					}
				}
				else if (empType.equals("KNH")) {
					if (isInternetPresent) {
						if (c > 0) {
							Intent intent = new Intent(ScoreBoard.this,
									MattressTarget.class);
							startActivity(intent);
						} else {
							new AsynRegionASOdetails().execute("M");
						}
					} else {
						Toast.makeText(ScoreBoard.this,
								"Need Internet Connection", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(ScoreBoard.this, "Under Construction !!",
							Toast.LENGTH_SHORT).show();
				}

			}
		});
		
		// sales analysis
		salesAnalysis.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				// Sales analysis has screens only for KNH, KRH and ABM; all other types get the
				// Under Construction toast.
				if (empType.equals("KNH")) {
					if (isInternetPresent) {
						Intent salesintent = new Intent(ScoreBoard.this,
								SalesDetailsAnalysis_NH.class);
						salesintent.putExtra("Page", "0");
						startActivity(salesintent);
					} else {
						Toast.makeText(ScoreBoard.this,
								"Need Internet Connection", Toast.LENGTH_SHORT)
								.show();
					}
				} else if(empType.equals("KRH"))
				{
					if (isInternetPresent) {
						Intent salesintent = new Intent(ScoreBoard.this,
								SalesDetailsAnalysis_RH.class);
						salesintent.putExtra("Page", "0");
						startActivity(salesintent);
					} else {
						Toast.makeText(ScoreBoard.this,
								"Need Internet Connection", Toast.LENGTH_SHORT)
								.show();
					}
				}
				
				else if(empType.equals("ABM"))
				{
					if (isInternetPresent) {
						Intent salesintent = new Intent(ScoreBoard.this,
								SalesDetailsAnalysis_ABM.class);
						salesintent.putExtra("Page", "0");
						startActivity(salesintent);
					} else {
						Toast.makeText(ScoreBoard.this,
								"Need Internet Connection", Toast.LENGTH_SHORT)
								.show();
					}
				}
				else {
					Toast.makeText(ScoreBoard.this, "Under Construction !!",
							Toast.LENGTH_SHORT).show();
				}

				
				
			}
		});

	}
	

	/**
	 * Fetches the Region/ASO list from RestAPI into Region_ASOvalues, replaces the local table
	 * with it, then opens MattressTarget for argument "M" or Throughput_NH otherwise. The outcome
	 * is passed through the stauts and error fields rather than the return value.
	 */
	public class AsynRegionASOdetails extends
			AsyncTask<String, JSONObject, ArrayList<String>> {
		RestAPI api = new RestAPI(ScoreBoard.this);
		/**
		 * stauts marks the offline case and error holds an exception message; onPostExecute checks
		 * them in that order.
		 */
		String stauts = "";
		String error = "";
		/**
		 * Kept across loop iterations, so each row overwrites the value set for the previous one.
		 */
		String AsoNmae = "";
		String _params = "";

		@Override
		protected ArrayList<String> doInBackground(String... params) {
			try {
				HasInternetAcess obj = new HasInternetAcess(ScoreBoard.this);
				isInternetPresent = obj.isAvailable();
				// A single string argument is expected; calling execute with none throws here, and
				// the catch below reports it through error.
				_params = params[0];
				if (isInternetPresent) {
					// Cleared before the fetch so a repeated run does not append the same rows
					// again.
					Region_ASOvalues.clear();
					JSONObject jsonObj = api.GetRegionandASODetails();
					// The response must hold a "Value" array; a missing key throws, and
					// onPostExecute shows the message.
					JSONArray jsonArray = jsonObj.getJSONArray("Value");
					for (int i = 0; i < jsonArray.length(); i++) {
						Region_ASOname d = new Region_ASOname();
						jsonObj = jsonArray.getJSONObject(i);
						String asoname = jsonObj.optString("AsoName");
						// keep only the part before the first "-"
						if (asoname.contains("-")) {
							// Example: "North - 12" splits into "North " and " 12", and the first
							// part is trimmed to "North"; "A-B-C" keeps "A".
							String[] aso_split = asoname.split("-");
							if (aso_split != null) {
								if (aso_split.length > 0) {

									AsoNmae = aso_split[0].trim();
								} else {
									Toast.makeText(ScoreBoard.this, "",
											Toast.LENGTH_SHORT).show();
								}

							} else {
								Toast.makeText(ScoreBoard.this, "",
										Toast.LENGTH_SHORT).show();
							}
						} else {

							AsoNmae = jsonObj.optString("AsoName");

						}
						// optString returns an empty string for a missing key, so absent fields
						// are stored as "".
						d.setRegionId(jsonObj.optString("RegionId"));
						d.setRegion_Name(jsonObj.optString("Region_Name"));
						d.setAsoName(AsoNmae);
						d.setAsoCode(jsonObj.optString("AsoCode"));

						Region_ASOvalues.add(d);

					}
				} else {
					stauts = "No internet connection";
				}

			} catch (Exception e) {

				// Prefixing "" turns a null message into the text "null", so error is non-empty
				// whenever an exception occurred.
				error = "" + e.getMessage();

			}

			// Results travel through Region_ASOvalues and the status fields, not through the
			// return value.
			return null;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Replaces the shared pd and makes it non-cancelable, so the user waits until
			// onPostExecute dismisses it.
			pd = new ProgressDialog(ScoreBoard.this);
			pd.setMessage("Loading Region and Aso.. please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);

		}

		@Override
		protected void onPostExecute(ArrayList<String> result) {
			// Each branch dismisses pd; only the success branch writes to the database and opens a
			// screen.
			if (stauts.equals("No internet connection")) {
				Toast.makeText(getApplicationContext(),
						"No internet connection-Dealer not loaded please referesh ",
						Toast.LENGTH_LONG).show();
				if (result != null) {
					Toast.makeText(getApplicationContext(),
							"Region and ASO Loaded: " + result.size(),
							Toast.LENGTH_SHORT).show();
				}

				pd.dismiss();

			} else if (!error.equals("")) {
				Toast.makeText(ScoreBoard.this, "Error -- >" + error,
						Toast.LENGTH_SHORT).show();
				pd.dismiss();
			} else {
				Dbase db = new Dbase(ScoreBoard.this);
				// Truncate, then insert, so the table matches this fetch exactly; an empty Value
				// array leaves it empty, and the next click fetches again.
				db.truncateRegionAso();
				db.InsertRegionandASO(Region_ASOvalues);
				pd.setMessage("Loading Region and Aso 100%... please wait");
				pd.dismiss();
				if (_params.equals("M")) {
					Intent i = new Intent(ScoreBoard.this, MattressTarget.class);
					startActivity(i);
				} else {

					Intent intent = new Intent(ScoreBoard.this,
							Throughput_NH.class);
					intent.putExtra("Page", "0");
					startActivity(intent);
				}

			}

		}
	}

	// Region and ASO load for RA
	public class AsynRegionASOdetails_RA extends
			AsyncTask<String, JSONObject, ArrayList<String>> {
		RestAPI api = new RestAPI(ScoreBoard.this);
		String stauts = "";
		String error = "";
		String AsoNmae = "";
		String _params = "";

		@Override
		protected ArrayList<String> doInBackground(String... params) {
			try {
				HasInternetAcess obj = new HasInternetAcess(ScoreBoard.this);
				isInternetPresent = obj.isAvailable();
				_params = params[0];

				if (isInternetPresent) {
					// Cleared first so a repeated run starts from an empty list.
					Region_ASOvalues_ra.clear();
					JSONObject jsonObj = api.GetRegionandASODetails_RA();
					JSONArray jsonArray = jsonObj.getJSONArray("Value");
					for (int i = 0; i < jsonArray.length(); i++) {
						Region_ASOname_RA d = new Region_ASOname_RA();
						jsonObj = jsonArray.getJSONObject(i);
						String asoname = jsonObj.optString("AsoName");
						// keep only the part before the first "-"
						if (asoname.contains("-")) {
							String[] aso_split = asoname.split("-");
							if (aso_split != null) {
								if (aso_split.length > 0) {

									AsoNmae = aso_split[0].trim();
								} else {
									Toast.makeText(ScoreBoard.this, "",
											Toast.LENGTH_SHORT).show();
								}

							} else {
								Toast.makeText(ScoreBoard.this, "",
										Toast.LENGTH_SHORT).show();
							}
						} else {

							AsoNmae = jsonObj.optString("AsoName");

						}
						d.setRegionId(jsonObj.optString("RegionId"));
						d.setRegion_Name(jsonObj.optString("Region_Name"));
						d.setAsoName(AsoNmae);
						d.setAsoCode(jsonObj.optString("AsoCode"));

						Region_ASOvalues_ra.add(d);

					}
				} else {
					stauts = "No internet connection";
				}

			} catch (Exception e) {

				error = "" + e.getMessage();

			}

			return null;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(ScoreBoard.this);
			pd.setMessage("Loading Region and Aso.. please wait");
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
				if (result != null) {
					Toast.makeText(getApplicationContext(),
							"Region and ASO Loaded: " + result.size(),
							Toast.LENGTH_SHORT).show();
				}

				pd.dismiss();

			} else if (!error.equals("")) {
				Toast.makeText(ScoreBoard.this, "Error -- >" + error,
						Toast.LENGTH_SHORT).show();
				pd.dismiss();
			} else {
				// As in AsynRegionASOdetails, "M" leads to MattressTarget and any other value to
				// Throughput_NH.
				Dbase db = new Dbase(ScoreBoard.this);
				// Truncate, then insert, so the RA table holds only this fetch's rows.
				db.truncateRegionAso_RA();
				db.InsertRegionandASO_RA(Region_ASOvalues_ra);
				pd.setMessage("Loading Region and Aso 100%... please wait");
				pd.dismiss();

				if (_params.equals("M")) {
					Intent i = new Intent(ScoreBoard.this, MattressTarget.class);
					startActivity(i);
				} else {
					Intent intent = new Intent(ScoreBoard.this, Throughput_NH.class);
					intent.putExtra("Page", "0");
					startActivity(intent);
				}
			}

		}
	}

	// week load
	public class AsynWeeklyload extends
			AsyncTask<Void, JSONObject, ArrayList<String>> {
		RestAPI api = new RestAPI(ScoreBoard.this);
		Dbase db;
		String stauts = "";
		String error = "";
		 /**
		  * Number of weeks received, kept for the comparison in onPostExecute.
		  */
		 long count1 = 0;

		@Override
		protected ArrayList<String> doInBackground(Void... params) {
			try {
				HasInternetAcess obj = new HasInternetAcess(ScoreBoard.this);
				isInternetPresent = obj.isAvailable();
				String finyear;
				String year;
				String week;
				String fromdate;
				String todate;
				String newFromdate = "";
				String newtodate="";
				// f parses the dates as the server sends them, and formatter produces the form
				// stored in the database.
				SimpleDateFormat f = new SimpleDateFormat("mm/dd/yyyy");
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-mm-dd");

				if (isInternetPresent) {

					JSONObject jsonObj = api
							.GetMasterWeekCalendar(UtilityMethods.GetFisicalYear());
					db = new Dbase(ScoreBoard.this);
					JSONArray jsonArray = jsonObj.getJSONArray("Value");
					count1 = jsonArray.length();
					// Old rows are deleted only when the server returned at least one week, so an
					// empty reply keeps the existing calendar.
					if (count1 > 0) {
						db.deleteWeek(UtilityMethods.GetFisicalYear());
					}

					for (int i = 0; i < jsonArray.length(); i++) {

						jsonObj = jsonArray.getJSONObject(i);
						finyear = jsonObj.optString("FinYear");
						year = jsonObj.optString("Year");
						week = jsonObj.optString("Week");
						 fromdate = jsonObj.optString("FromDate");
						
						// A date that fails to parse throws ParseException and stops the loop;
						// weeks already inserted stay, and onPostExecute shows the error toast.
						Date d1 = f.parse(fromdate);
						newFromdate = formatter.format(d1);

						 todate = jsonObj.optString("ToDate");
						Date d2 = f.parse(todate);
						newtodate = formatter.format(d2);

						// Rows are inserted one at a time inside the loop, so a failure midway
						// leaves a partial calendar for this year.
						db.InsertWeek(finyear, year, week, newFromdate, newtodate);

					}

				} else {
					stauts = "No internet connection";
				}

			} catch (Exception e) {

				error = "" + e.getMessage();

			}

			return null;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(ScoreBoard.this);
			pd.setMessage("Loading Week Master.. please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			// Non-cancelable, like the Region/ASO loaders, so the week load finishes before the
			// user can continue.
			pd.setCancelable(false); 

		}

		@Override
		protected void onPostExecute(ArrayList<String> result) {
			// The offline branch reuses the dealer-loading message text.
			if (stauts.equals("No internet connection")) {
				Toast.makeText(
						getApplicationContext(),
						"No internet connection-Dealer not loaded please referesh ",
						Toast.LENGTH_LONG).show();
				pd.dismiss();

			} else if (!error.equals("")) {
				Toast.makeText(ScoreBoard.this, "Error -- >" + error,
						Toast.LENGTH_SHORT).show();
				pd.dismiss();
			} else {
				try {
					Dbase db = new Dbase(ScoreBoard.this);
					db.getCount("table_week");
					// Compares the row count of the whole table_week, not just this year's rows,
					// with count1; for example, 52 rows against 52 downloaded sets the success
					// text, while leftover rows from other years make the counts differ. pd is
					// dismissed either way, right after its message is set.
					if (db.getCount("table_week") == count1) {
						pd.setMessage("Loading Week 100%... please wait");
						pd.dismiss();
					} else {
						pd.setMessage("Loading Week Failed... please wait");
						pd.dismiss();
					}
				} catch (Exception e) {
					// Any database error still closes the dialog so the screen is not left
					// blocked.
					pd.dismiss();
				}

			}

		}
	}
	

}
