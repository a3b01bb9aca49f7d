/*
 * Lets the user pick a listing type, a brand company, a brand and a financial year, then fetches
 * projection rows from a REST service and shows them in a table. onCreate wires the spinners and
 * the dealer search, and each selection listener writes a shared field (atype, Companyid, Brandid,
 * dealerid). The submit handler passes those fields with the year as the five string parameters of
 * one of two AsyncTasks. Type positions 0 and 1 run dcrList, which needs a dealer looked up in the
 * local Dbase; positions 2 and 3 run nonkurlon with an empty dealer. Both tasks share the progress
 * dialog field pd, shown in onPreExecute and dismissed in onPostExecute.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.Toast;

import com.eltera.data.Foamdata;
import com.eltera.db.Dbase;
import com.eltera.server.HasInternetAcess;
import com.eltera.table.Aopfoamtable;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.MaterialFloatLabel.MaterialAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FoamActivity extends Activity {
	Spinner spinner_mp = null;
	MaterialAutoCompleteTextView actdealer;
	Button submit;
	TableLayout table_dcrlist;
	Spinner spinner_aop = null;
	Spinner spinner_brandCompany = null;
	Spinner spinner_brandname = null;
	ArrayAdapter<String> dataAdapter_aop = null;
	ArrayAdapter<String> dataAdapter = null;
	Dbase db;
	/**
	 * Holds the dialog of the most recently started task; each task's onPreExecute replaces it and
	 * its onPostExecute dismisses it.
	 */
	ProgressDialog pd;
	 Boolean isInternetPresent = false;
	 ConnectionDetector cd;
	 ImageView close;
	 /**
	  * Type code set by the type spinner; it is sent as the fifth request parameter and also
	  * decides which task submit starts.
	  */
	 String atype;
	 /**
	  * Company and brand ids start empty and stay empty until a company or brand is chosen; empty
	  * strings are then sent to the service unchanged.
	  */
	 String Companyid="";
	 String Brandid="";
	 String dealerid;
	 ArrayAdapter<String> dataAdapter_brandname;
	 EditText finyr;
	 ArrayAdapter<String> dataAdapter_brandowner;
	 FrameLayout f1;
	 List<String> competitor_list;
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_foam);
		close = (ImageView) findViewById(R.id.imageView_closed);
		spinner_aop = (Spinner) findViewById(R.id.allspin);
		spinner_brandCompany = (Spinner) findViewById(R.id.spinner_brandowner);
		spinner_brandname=(Spinner) findViewById(R.id.spinner_brandname);
		f1=(FrameLayout)findViewById(R.id.frame);
		db = new Dbase(this);
		competitor_list=new ArrayList<String>();
		competitor_list.add("Kurlon AD");
		competitor_list.add("Kurlon Direct Delears");
		competitor_list.add("Compitation Distribution");
		competitor_list.add("Compitation Delears");
		submit = (Button) findViewById(R.id.button2);
		dataAdapter_aop = new ArrayAdapter<String>(FoamActivity.this,
				android.R.layout.simple_spinner_item, competitor_list);
		dataAdapter_aop
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_aop.setAdapter(dataAdapter_aop);
		spinner_aop
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long l) {
						// The position indexes competitor_list, so reordering that list changes
						// which code is sent. The two dealer types show frame f1 and the two
						// competitor types hide it.
						switch (position) {
						case 0:
							atype = "Apexdel";
							f1.setVisibility(View.VISIBLE);
							break;
						case 1:
							atype = "Kurlondir";
							f1.setVisibility(View.VISIBLE);
							break;
						case 2:
							atype = "CompDel";
							f1.setVisibility(View.GONE);
							break;
						case 3:
							atype = "CompDis";
							f1.setVisibility(View.GONE);
							break;
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> adapterView) {
					}
				});
		// Company names come from the local database; the company listener below ignores index 0.
		List<String>list_brandownername =db.getAOP_list_BRAND();
		actdealer = (MaterialAutoCompleteTextView) findViewById(R.id.autoCompleteTextView_dealer);
		finyr=(EditText)findViewById(R.id.editTexts);
		actdealer.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Any edit shows the clear icon. Clearing the text through that icon does not hide
				// it again.
				close.setVisibility(View.VISIBLE);
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// A threshold of 1 makes suggestions appear from the first typed character.
		actdealer.setAdapter(new DealerSearch(this, 0));
		actdealer.setThreshold(1);
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				actdealer.setText("");
			}
		});
		table_dcrlist = (TableLayout) findViewById(R.id.table_dcrlist);
		dataAdapter_brandowner = new ArrayAdapter<String>(FoamActivity.this,
				android.R.layout.simple_spinner_item, list_brandownername);
		dataAdapter_brandowner
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_brandCompany.setAdapter(dataAdapter_brandowner);
		spinner_brandname.setVisibility(View.GONE);
		spinner_brandCompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	            @Override
	            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
	                // Choosing index 0 is skipped, so the previous Companyid and brand list stay
	                // in place. Any other choice looks up the company id, rebuilds the brand
	                // adapter from that company's brand names and reveals the brand spinner.
	                if (position!=0){
	                	String companyname=spinner_brandCompany.getSelectedItem().toString();
	                	Companyid= db.getAOPCompanyid(companyname);	 
	                	List<String>list_brand =db.getAOP_list_BRANDname(companyname);
	                     dataAdapter_brandname = new ArrayAdapter<String>(FoamActivity.this,
	         					android.R.layout.simple_spinner_item, list_brand);
	         			dataAdapter_brandname
	         					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	         			spinner_brandname.setAdapter(dataAdapter_brandname);
	         			spinner_brandname.setVisibility(View.VISIBLE);
	                }
	            }
	        @Override
	        public void onNothingSelected(AdapterView<?> parent) { }
	        });
		spinner_brandname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every brand selection, including index 0, resolves the id by looking up the
                // displayed name.
                String Brandname=spinner_brandname.getSelectedItem().toString();
            	Brandid= db.getAOPBrandid(Brandname);	
           }
            @Override
        public void onNothingSelected(AdapterView<?> parent) { }
        });
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Dealer types require a dealer and a year before sending. Competitor types skip
				// both checks and send an empty dealer id.
				if (atype.equals("Apexdel")||atype.equals("Kurlondir")){
					 String dealer= actdealer.getText().toString();
					 if (dealer.equals("")) {
							Toast.makeText(FoamActivity.this, "Choose dealer",
									Toast.LENGTH_LONG).show();
							return;
						}
					 if (finyr.getText().toString().equals("")) {
							Toast.makeText(FoamActivity.this,
									"Choose Financial year", Toast.LENGTH_LONG)
									.show();
							return;
						}   else if (!dealer.equals("")) {
							 // The dealer text is split on '-', and only the part before the first
							 // '-' is used as the code. For example, "D102-Some Store" gives
							 // "D102". Text without a '-' is used whole.
							 String[] dealer_array = dealer.split("-");
		 						String dealercode = dealer_array[0];
		 					db = new Dbase(FoamActivity.this);
		 					dealerid = db.getDealerId_AOP(dealercode);	
						}
						// The order Companyid, Brandid, year, dealerid, atype must match the
						// params[0..4] order that doInBackground passes to the API.
						new dcrList().execute(Companyid,Brandid,finyr.getText().toString(),dealerid,atype);	
				 }else if (atype.equals("CompDel")||atype.equals("CompDis")){
					 new nonkurlon().execute(Companyid,Brandid,finyr.getText().toString(),"",atype);
				 }
			}
		});
	}

	private class dcrList extends
	AsyncTask<String, JSONObject,  ArrayList<foamdata> > {
		RestAPI api = new RestAPI(FoamActivity.this);
		JSONObject obj = null;
		foamdata aoppot_fields=null;
		ArrayList<foamdata> list = new ArrayList<foamdata>();
		 String status = "";
		@Override
		protected void onPreExecute(){
			super.onPreExecute();
			pd = new ProgressDialog(FoamActivity.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
		}
		@Override
		protected  ArrayList<foamdata>  doInBackground(String... params) {
			try {
				// Both connectivity checks run, but only the HasInternetAcess result is kept
				// because it overwrites the first.
				cd = new ConnectionDetector(getApplicationContext());
				isInternetPresent = cd.isConnectingToInternet();
				HasInternetAcess netobj = new HasInternetAcess(
						FoamActivity.this);
				isInternetPresent = netobj.isAvailable();
				if (isInternetPresent){
					obj = api.GetFoamDealerDetails(params[0], params[1], params[2],params[3],params[4]);
					// Each element of the "Value" array becomes one row with its current and
					// forecast projections. A missing key throws into the catch, which sets status
					// to "error" and still returns the rows added before the failure.
					JSONArray array = obj.getJSONArray("Value");
					for (int i = 0; i < array.length(); i++)
					{
						JSONObject jobj = array.getJSONObject(i);
						String ProjCurrent = jobj.getString("Proj_JantoMar");
						String ProjNext = jobj.getString("Proj_Forecast");
						aoppot_fields = new foamdata();
						aoppot_fields.setProjCurrent(ProjCurrent);
						aoppot_fields.setProjNext(ProjNext);
						list.add(aoppot_fields);
					}
				}else {
					status = "No internet connection";
				}
			}catch (Exception e) {
				status="error";
				e.printStackTrace();
			}
			return list;
		}
		@Override
	protected void onPostExecute( ArrayList<foamdata>  result) {
			super.onPostExecute(result);
			// doInBackground always returns a list. An empty result shows "No Data Found" unless a
			// status was set.
			if(result!=null && !result.isEmpty()){
				table_dcrlist.removeAllViews();
				table_dcrlist.addView(new Aopfoamtbl(FoamActivity.this,result));
				pd.dismiss();
			}else if(result.isEmpty() && status.equals("")){
				table_dcrlist.removeAllViews();
				pd.dismiss();
				Toast.makeText(getApplicationContext(), "No Data Found",Toast.LENGTH_SHORT).show();
			}else if(status.equals("No internet connection")){
				pd.dismiss();
				Toast.makeText(getApplicationContext(), "No internet connection",Toast.LENGTH_SHORT).show();
			}else if(status.equals("error")){
				// obj is null if the request itself threw, or the raw response if parsing failed
				// afterwards.
				Toast.makeText(getApplicationContext(), "Error-->"+obj,Toast.LENGTH_SHORT).show();
			}
			// This dismiss covers the error branch, which does not dismiss on its own.
			pd.dismiss();
		 }
	} 
	
	/**
	 * Follows the same flow as dcrList but calls the competitor endpoint and also reads the dealer
	 * name for each row. Without internet it leaves status empty instead of setting a message.
	 */
	private class nonkurlon extends AsyncTask<String, JSONObject,  ArrayList<Foamdata> > {
		RestAPI api = new RestAPI(FoamActivity.this);
		JSONObject obj = null;
		ArrayList<Foamdata> list = new ArrayList<Foamdata>();
		 String status = "";
		@Override
		protected  ArrayList<Foamdata>  doInBackground(String... params) {
			try {
				cd = new ConnectionDetector(getApplicationContext());
				isInternetPresent = cd.isConnectingToInternet();
				HasInternetAcess netobj = new HasInternetAcess(
						FoamActivity.this);
				isInternetPresent = netobj.isAvailable();
				if (isInternetPresent){
					obj = api.GetFoamCompDealerDetails(params[0], params[1], params[2],params[3],params[4]);
					JSONArray array = obj.getJSONArray("Value");				
					for (int i = 0; i < array.length(); i++)
					{
						JSONObject jobj = array.getJSONObject(i);
						// This endpoint uses the keys ProjCurrent, ProjNext and DealerName instead
						// of the Proj_JantoMar and Proj_Forecast keys used by dcrList.
						String ProjCurrent = jobj.getString("ProjCurrent");
						String ProjNext = jobj.getString("ProjNext");
						String Name =jobj.getString("DealerName");
						Foamdata aoppot_fields = new Foamdata();
						aoppot_fields.setCurrentvalue(ProjCurrent);
						aoppot_fields.setFuturevalue(ProjNext);
						aoppot_fields.setDelearname(Name);
						list.add(aoppot_fields);
					}
				}
			}catch (Exception e) {
				status="error";
				e.printStackTrace();
			}
			return list;
		}
		@Override
		protected void onPreExecute(){
			super.onPreExecute();
			pd = new ProgressDialog(FoamActivity.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
		}
		@Override
	protected void onPostExecute( ArrayList<Foamdata>  result) {
			super.onPostExecute(result);
			if(result!=null && !result.isEmpty()){
				table_dcrlist.removeAllViews();
				table_dcrlist.addView(new Aopfoamtable(FoamActivity.this,result));
				pd.dismiss();
			}else if(result.isEmpty() && status.equals("")){
				table_dcrlist.removeAllViews();
				pd.dismiss();
				Toast.makeText(getApplicationContext(), "No Data Found",Toast.LENGTH_SHORT).show();
			}else if(status.equals("No internet connection")){
				pd.dismiss();
				Toast.makeText(getApplicationContext(), "No internet connection",Toast.LENGTH_SHORT).show();
			}else if(status.equals("error")){
				pd.dismiss();
				Toast.makeText(getApplicationContext(), "Error-->"+obj,Toast.LENGTH_SHORT).show();
			}
			pd.dismiss();
		 }
	} 
}
