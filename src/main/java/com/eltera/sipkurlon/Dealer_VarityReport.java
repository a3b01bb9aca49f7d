/*
 * Lets the user pick a dealer in an auto-complete field and shows that dealer's mattress variety
 * sales, fetched from the REST API, as a table. When a dealer is stored under signOut_dealer in
 * MyPrefs, onCreate looks it up in the local database, fills in the field and loads the report at
 * once. Otherwise the load starts when a suggestion is picked. Both paths pass the text before the
 * first hyphen as the dealer code to AsyncDealerVarity, and its result replaces the table that is
 * shown.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.Dealer_varity;
import com.eltera.data.Dealername;
import com.eltera.db.Dbase;
import com.eltera.server.HasInternetAcess;
import com.eltera.table.Table_DealerVarity;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.MaterialFloatLabel.MaterialAutoCompleteTextView;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Dealer_VarityReport extends Activity
{
	MaterialAutoCompleteTextView actdealer;
	Context c;
	ArrayList<Dealer_varity> varity;
	Boolean isInternetPresent = false;
	ConnectionDetector cd;
	Dbase db;
	ImageView close;
	List<Dealername> l;
	/**
	 * dealerCode holds the code from the last picked suggestion; dealerCod holds the code of the
	 * dealer restored from preferences and stays null if that dealer's code is empty.
	 */
	String dealerCode = "", resellerSignout = "", dealer = "", dealerCod;
	SharedPreferences sharedpreferences;
	RelativeLayout varity_table;
	ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dealer__varity_report);
		Fabric.with(this, new Crashlytics());
		c = this;
		sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		actdealer = (MaterialAutoCompleteTextView)findViewById(R.id.autoCompleteTView_dealer);
		close = (ImageView)findViewById(R.id.imageView_closeO);
		close.setVisibility(View.GONE);

		varity_table = (RelativeLayout)findViewById(R.id.varity_report);
		cd = new ConnectionDetector(getApplicationContext());
		// This result decides whether a load starts; each AsyncDealerVarity run overwrites it with
		// a fresh check, so later picks use the latest result.
		isInternetPresent = cd.isConnectingToInternet();
		loadSpinnerData();
		db = new Dbase(this);
		try
		{
			resellerSignout = sharedpreferences.getString("signOut_dealer", "");
			if(!resellerSignout.equals("")) 
			{
				// If the lookup returns no rows, get(0) throws and the catch below ends the
				// restore silently, leaving the field empty.
				l = db.getDealer(resellerSignout);

				dealer = l.get(0).getDealercode();
				if (!dealer.equals(""))
					dealerCod = dealer.split("-")[0];

				actdealer.setText(l.get(0).getDealercode());

				close.setVisibility(View.VISIBLE);
				if(isInternetPresent)
				{
					new AsyncDealerVarity().execute(dealerCod);
				}
				else
				Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
			}
		}
		catch(Exception e) {
			e.getMessage().toString();
		}
		actdealer.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) 
			{
				String d = actdealer.getText().toString();
				if(! d.equals("")) 
				{
					// A picked entry such as D100-Name yields D100; text without a hyphen is used
					// whole.
					String [] arr = d.split("-");
					dealerCode = arr[0];
					if(isInternetPresent)
					{
						new AsyncDealerVarity().execute(dealerCode);
					}
					else
						Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
				}
			}
		});
		actdealer.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				// Any change to the text, whether typed or set in code, shows the clear button.
				close.setVisibility(View.VISIBLE);
			}

			@Override public void beforeTextChanged(CharSequence s, int start,int count, int after) 
			{}

			@Override public void afterTextChanged(Editable s) 
			{}
		});
	}
	private void loadSpinnerData() { 
		actdealer.setAdapter(new DealerSearch(this, 0));
		actdealer.setThreshold(1); // will start working from first character
	}
	public void onclick(View v) {
		// setText fires the text watcher, which shows the button again, so hiding it has to come
		// after.
		actdealer.setText("");
		close.setVisibility(View.GONE);
	}
	private class AsyncDealerVarity extends AsyncTask<String, Void, ArrayList<Dealer_varity>>
	{
		JSONObject obj;
		RestAPI api = new RestAPI(Dealer_VarityReport.this);

		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			pd = new ProgressDialog(Dealer_VarityReport.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
		}

		@Override
		protected ArrayList<Dealer_varity> doInBackground(String... params) 
		{
			HasInternetAcess networkobj = new HasInternetAcess(Dealer_VarityReport.this);
			isInternetPresent = networkobj.isAvailable();
			// A fresh list is made on every run. If loading or parsing fails, null is returned
			// instead of a partial list.
			varity = new ArrayList<>();
			if(isInternetPresent) 
			{
				try
				{
					// getJSONArray and each getString throw when a key is missing, so one
					// incomplete row makes the whole run return null.
					JSONArray jsonarr = api.dealerVarietyReport(params[0]).getJSONArray("Value");
					for(int i = 0;i<jsonarr.length();i++) 
					{
						JSONObject o = jsonarr.getJSONObject(i);
						Dealer_varity var = new Dealer_varity();
						var.setCustomerCode(o.getString("customercode"));
						var.setCustomerName(o.getString("customername"));
						var.setFinyear(o.getString("finyear"));
						var.setVarity(o.getString("variety"));
						varity.add(var);
					}
				}
				catch (Exception e)
				{
					return null;
				}
			}
			else
				// toasts must be shown on the UI thread
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getApplication(), "No Internet connection ",Toast.LENGTH_SHORT).show();
					}
				});
			// The result is a list, though it may be empty; null means the load failed.
			return varity;
		}
		@Override
		protected void onPostExecute(ArrayList<Dealer_varity> result) 
		{
			super.onPostExecute(result);
			if(result!=null) 
			{
				// The old table is removed before the new result is added, so only one report is
				// shown at a time, and a failed or empty load leaves none.
				varity_table.removeAllViews();
				pd.dismiss();
				if(result.size() != 0) 
				{
					varity_table.addView(new Table_DealerVarity(c, result));
					pd.dismiss();
				}  
				else 
				{
					pd.dismiss();
					Toast.makeText(getApplicationContext(), "No Matresess Varities sold :0", Toast.LENGTH_SHORT).show();
				}
			} 
			else 
			{
				varity_table.removeAllViews();
				pd.dismiss();
				Toast.makeText(getApplicationContext(), "Could not load variety report", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
