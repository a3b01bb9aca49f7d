/*
 * Shows a list of suggested mattresses picked from the local database according to the intent
 * extras, then reports the selection to a server. onCreate copies the extras into fields, chooses
 * a query, sorts and binds the results to a KmcAdapter, and finally starts UpdateToolUsage, which
 * reads those same fields on a background thread.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltera.data.KMCItem;
import com.eltera.db.Dbase;
import com.eltera.server.HasInternetAcess;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONObject;

public class SuggestedKMCList extends Activity {
	ListView kmc_list;
	TextView placeHolder;
	Dbase db;
	String sp = "SS",gender="";
	ArrayList<KMCItem> suggestedKMCs;
	
	String pp="",mType="",therapaticType="";
	String usage="" , newMattress="";
	int fCode=1;
	
	int height=0,weight=0;Double bmi= 23.2;

    ArrayList<String> list = new ArrayList<String>();
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggested_kmclist);
		db = new Dbase(this);
		Bundle b = getIntent().getExtras();
		// Each extra has a default, so a missing bundle or key leaves the values declared in the
		// fields above.
		if (b != null) {
			fCode= b.getInt("fCode", 1);
			sp = b.getString("sp", "SS");
			gender = b.getString("gender", "");
			height = b.getInt("height", 0);
			weight = b.getInt("weight", 0);
			bmi = b.getDouble("bmi", 23.2);
			pp  = b.getString("pp", "");
			mType = b.getString("mType", "");
			therapaticType = b.getString("therapaticType", "");
			newMattress = b.getString("newMattress", "");
			usage= b.getString("usage", "");
		}
		kmc_list = (ListView) findViewById(R.id.kmc_list);
		placeHolder = (TextView) findViewById(R.id.placeHolder);

          // With no therapeutic type, the query by fCode, sp and mType runs first; only when it
          // returns nothing does the fallback split on whether a pain point was given, while
          // "ortho" or "spine" looks mattresses up by name instead.
          if (therapaticType.isEmpty())
          {
		suggestedKMCs = db.getMattressDetails(fCode, sp, "", mType);


	   if(suggestedKMCs.size() == 0){
		    if(pp.isEmpty())
		    {
			  suggestedKMCs = db.getMattressDetailsForNopain(sp, "");
		    }else{
			  suggestedKMCs = db.getMattressDetailsForpain(sp, "");
		}
	}

         }  else if(therapaticType.equalsIgnoreCase("ortho")){
		suggestedKMCs = db.getMattressByName("Ortho");
	}else if(therapaticType.equalsIgnoreCase("spine")){
		suggestedKMCs = db.getMattressByName("Spine");
	   }
		// Comparing s2 against s1 orders the items by comfort level code, highest first.
		Collections.sort(suggestedKMCs, new Comparator<KMCItem>() {
			@Override
			public int compare(KMCItem s1, KMCItem s2) {
				return (s2.getComfortLevelCode().compareTo(s1
						.getComfortLevelCode()));
			}
		});
          for(KMCItem k : suggestedKMCs){

           list.add(k.getName());
          }

		// An empty result still gets an adapter, with the placeholder text shown in place of rows.
		if(suggestedKMCs.size() == 0){
			placeHolder.setText("No Mattresses found for these preferences ");
			placeHolder.setVisibility(View.VISIBLE);
		}else{
			placeHolder.setVisibility(View.INVISIBLE);
		}
		KmcAdapter adapter = new KmcAdapter(SuggestedKMCList.this,
				suggestedKMCs);
		kmc_list.setAdapter(adapter);

		System.out.println("Suggested KMCs :"+suggestedKMCs.toString());
		// Started last so that every field the task reads has already been set.
		new UpdateToolUsage().execute();
		
	}///////oncreateEnds here
	
	
	private class UpdateToolUsage extends AsyncTask<String, Void, Void> {
		
		ArrayList<KMCItem> kmcItems = new ArrayList<KMCItem>();
		@Override
		protected void onPreExecute() {
			super.onPreExecute();		
		}

		@Override
		protected Void doInBackground(String... params) {
			RestAPI api = new RestAPI(getApplicationContext());
			
			String value =db.checkDealerExisting(JSONParser.DealerID);
			// The stored dealer value is split as code-dash-name; with fewer than two parts both
			// stay empty strings.
			String[] dealer = value.split("-");
			String dCode = "" , dName = "";
			if(dealer.length > 1){
				 dCode = dealer[0];
				 dName = dealer[1];
			}

			final boolean booleanValue = new HasInternetAcess(getApplicationContext()).isAvailable();
			try {
				// When no connection is available, nothing is sent and no retry follows.
				if (booleanValue) {
					
					String mattressType = "";
					if(mType.isEmpty())
						mattressType = "any";
					else
						mattressType = mType;
					
					// Empty pain point and mattress type are sent as "no" and "any".
					String painPoint = pp.isEmpty() ? "no" : pp ;

					JSONObject json = api.updateKMCusage(dCode,dName, fCode, 0, sp, JSONParser.territory, "", JSONParser.LOGINid, "1",gender,weight,height,bmi,"0","APP",newMattress,usage,painPoint,mattressType);
					Log.d("data",json.toString());

					if (json.optBoolean("Successful", false)) {
							System.out.println("Successful");
						}
					
				}
			} catch (Exception e) {
				// Any exception from the request is only logged, and the task returns normally.
				Log.e("Error", String.valueOf(e.getMessage()));
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);			
		}

	}
	
	
	
}
