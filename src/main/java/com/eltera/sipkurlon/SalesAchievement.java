/*
 * Lets the user pick a dealer from an autocomplete box, then loads that dealer's supplier rows
 * from the local database in a background task and shows them as an Analytics view inside a
 * layout. Choosing a suggestion takes the text before the first '-' as the code and starts
 * AsynCompetors with it. The task's result replaces the layout's children and hides the keyboard.
 * Typing reveals a close icon, and onclick clears the box and hides the icon again. A header shows
 * the last competitor-data update date read from shared preferences.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltera.data.Competitor;
import com.eltera.data.Dealername;
import com.eltera.db.Dbase;
import com.eltera.table.Analytics;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.MaterialFloatLabel.MaterialAutoCompleteTextView;

import java.util.ArrayList;

import org.json.JSONObject;

public class SalesAchievement extends Activity {
MaterialAutoCompleteTextView	actvdealer;
ArrayList<Dealername>	dealerlist=null;
RelativeLayout	table;
Context context;
ImageView	close;
Boolean	isInternetPresent = false;
// Connection detector class
ConnectionDetector cd;
Dbase db;
SharedPreferences sharedpreferences;
TextView	lastSyn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sales_achievement);
		actvdealer=(MaterialAutoCompleteTextView) findViewById(R.id.autoTextView_dealer);
		table=(RelativeLayout)findViewById(R.id.relative_SA);
		close = (ImageView)findViewById(R.id.imageView_closeS);
		close.setVisibility(View.GONE);
		lastSyn=(TextView)findViewById(R.id.lastSyn);
		sharedpreferences=getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		 context=this;
		db = new Dbase(context);
		// Runs after context is assigned because the adapter is built with it; db is also ready
		// before any selection can start a task.
		loadSpinnerData();
		
		cd = new ConnectionDetector(getApplicationContext());
		isInternetPresent = cd.isConnectingToInternet();
		
		   String comp_data=sharedpreferences.getString("competitor_data_updatedate", "");
		   
		   // With no stored date the default is an empty string, so the label reads just "Last
		   // updated:".
		   lastSyn.setText("Last updated:"+comp_data);
		
	
		
	}
	 /**
	  * Reads supplier rows for one dealer code off the UI thread and renders them; its own
	  * dealerlist field shadows the activity's field of the same name.
	  */
	 protected class AsynCompetors extends AsyncTask<String, JSONObject,ArrayList<Competitor>> {

			RestAPI api;
			ProgressDialog pd;
			ArrayList<Competitor> 	dealerlist= new ArrayList<Competitor>();
			
			public AsynCompetors(){
				api= new RestAPI(SalesAchievement.this);
				
			}

			@Override
			protected ArrayList<Competitor> doInBackground(String... params) {
				try
				{
					// If the query throws, the empty list created with the task is returned, so
					// the table ends up cleared and blank.
					dealerlist=db.getSupplierData(params[0]);
				}catch(Exception e){e.printStackTrace();}
						
				return dealerlist;
			}


			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				pd = new ProgressDialog(SalesAchievement.this);
				pd.setMessage("Loading... please wait");
				pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				pd.show();

			}

			@Override
			protected void onPostExecute(ArrayList<Competitor> result) {
				super.onPostExecute(result);
				if(result!=null){
					
					// Old results are removed before either branch, so an empty result blanks the
					// table instead of leaving the previous dealer's view.
					table.removeAllViews();
					if(result.size()!=0)
					{
						
						table.addView(new Analytics(context,result));
						pd.dismiss();
						// Hides the soft keyboard from the focused view so the results are not
						// covered; both branches repeat this after dismissing the dialog.
						View view = SalesAchievement.this.getCurrentFocus();
						if (view != null) {  
						    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
						    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						}		
					}
					else
					{
						pd.dismiss();
						View view = SalesAchievement.this.getCurrentFocus();
						if (view != null) {  
						    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
						    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						}
					}				
					
				}

			}

		}

	
	private void loadSpinnerData() {
		// A threshold of 1 shows suggestions after a single typed character.
		actvdealer.setAdapter(new DealerSearch(context,0));
     	actvdealer.setThreshold(1);
     
     	actvdealer.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				String dealname =actvdealer.getText().toString();
				if(!dealname.equals(""))
				{
					
					// The dealer code is the part before the first '-'
					String code[]=	dealname.split("-");
					// For example, "D012-North Store" gives "D012"; text starting with '-' gives
					// an empty code, and then no task starts.
					String departcode=code[0];
					
				
					if(!departcode.equals("") ){
						new AsynCompetors().execute(departcode);	
					}
					}
					
			}
		     
		});
     		actvdealer.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Fires on any change, including the clear done in onclick.
				close.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
     
	}

	public void onclick(View v){
		
    	actvdealer.setText("");
    	// This must come after setText, because the text watcher shows the icon again while the
    	// text is cleared.
    	close.setVisibility(View.GONE);
    	
    	}
}
