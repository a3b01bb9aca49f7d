/*
 * Lets the user pick a dealer from an autocomplete list and enter a financial year, then loads
 * that dealer's Spring, Foam and RC figures and draws them as a table. On submit, the click
 * handler turns the dealer text into a code, looks up the dealer id in the local Dbase and starts
 * dcrList with the id and the year. dcrList fetches through RestAPI on a background thread, splits
 * each value into a Delearsdata row and records a status string. Its onPostExecute then either
 * fills table_dcrlist with an Aopdeltable or shows a toast chosen by that status. The progress
 * dialog pd is created in onPreExecute and dismissed in onPostExecute.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.eltera.db.Dbase;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.MaterialFloatLabel.MaterialAutoCompleteTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Delearsdatarep extends Activity
{
	ArrayList arrayList;
	RelativeLayout table_dcrlist;
	Bundle b;
	MaterialAutoCompleteTextView actdealer;
	String atype;
	String[] namedata={"Spring Value","Foam Value","RC Value"};
	RadioGroup rg;
	Button submit;
	ImageView close;
	EditText finyr;
	ProgressDialog pd;
	
	String Spring;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_delearsdatarep);
		
		
		close=(ImageView) findViewById(R.id.imageView_closed);
		// The clear icon starts hidden and is first shown by the text watcher below, once the
		// dealer field changes.
		close.setVisibility(View.GONE);
		actdealer=(MaterialAutoCompleteTextView)findViewById(R.id.autoCompleteTextView_dealer);
		finyr=(EditText) findViewById(R.id.editTexts);
		
		actdealer.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				 // Any change shows the icon, including clearing the field through the icon
				 // itself, so it stays visible after the first edit.
				 close.setVisibility(View.VISIBLE);
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		actdealer.setAdapter(new DealerSearch(this, 0));
		// Suggestions from DealerSearch start after a single typed character.
		actdealer.setThreshold(1);
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				actdealer.setText("");
				
				}
		});
			
		
		table_dcrlist=(RelativeLayout) findViewById(R.id.linear_dcr_usynched1);
		submit=(Button) findViewById(R.id.button2);
		
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				

				String dealer=actdealer.getText().toString();
				// Both checks test only for empty text, not for a choice from the suggestion list.
				if(dealer.equals("")){
					Toast.makeText(Delearsdatarep.this, "Choose dealer", Toast.LENGTH_LONG).show();
					return;
				}
				if(finyr.getText().toString().equals("")){
					Toast.makeText(Delearsdatarep.this, "Choose Financial year", Toast.LENGTH_LONG).show();
					return;
				}
				else if(!dealer.equals("")){
				// the dealer code is the part before the first "-"
				String[] dealer_array=dealer.split("-");
				
				// With no "-" in the text, split returns the whole string, so the full text is
				// used as the code.
				String dealercode=dealer_array[0];
				
				db=new Dbase(Delearsdatarep.this);
				// dealerid is a field, so the value looked up here is what the execute call just
				// below reads.
				dealerid=db.getDealerId_AOP(dealercode);
				}
					
				// The task expects the dealer id as params[0] and the financial year text as
				// params[1].
				new dcrList().execute(dealerid, finyr.getText().toString());
			}
		        		       
		});

	
		
		
	}
	ConnectionDetector cd;
	private class dcrList extends AsyncTask<String, JSONObject, ArrayList<Delearsdata>>
	{
    RestAPI api = new RestAPI(Delearsdatarep.this);
	JSONObject obj = null;
	/**
	 * Three holders let each JSON entry add up to three rows: Spring, then Foam, then RC, each
	 * only when its value is not empty.
	 */
	Delearsdata aoppot_fields,aoppot_fields1,aoppot_fields2= null;
	ArrayList<Delearsdata> list=new ArrayList<Delearsdata>();
	/**
	 * status stays "" on success and is set to "No internet connection" or "error" below;
	 * onPostExecute chooses its message from it.
	 */
	String status = "";
	@Override
	protected ArrayList<Delearsdata> doInBackground(String... params) {
		try {
			aoppot_fields=new Delearsdata();
			
			cd=new ConnectionDetector(getApplicationContext());
			isInternetPresent=cd.isConnectingToInternet();
			
			final HasInternetAcess netobj=new HasInternetAcess(Delearsdatarep.this);
			// isInternetPresent is reassigned here, so this availability check alone decides the
			// branch.
			isInternetPresent=netobj.isAvailable();
			if(isInternetPresent)
			{
				obj = api.GetDelearsData(params[0], params[1]);
				// The response must hold a "Value" array; a missing key throws and ends in the
				// catch below.
				JSONArray array = obj.getJSONArray("Value");
				for (int i = 0; i < array.length(); i++) {
				JSONObject jobj = array.getJSONObject(i);
				
				Spring=jobj.getString("Spring");
				String Foam=jobj.getString("Foam");
				String RC=jobj.getString("RC");
				
				
				// each value is a comma separated list: Lux, SHE, HE, ME, LE
				if(!Spring.equals(""))
				{
				String[] strSpring=Spring.split(",");
				aoppot_fields=new Delearsdata();
								
				aoppot_fields.setName("Spring");
				// For a value such as "10,8,6,4,2", Lux is "10" and LE is "2". Parts past the
				// fifth are ignored. Fewer than five parts throws, and the catch sets status to
				// "error" while keeping rows added before it.
				aoppot_fields.setLux(strSpring[0]);
				aoppot_fields.setSHE(strSpring[1]);
				aoppot_fields.setHE(strSpring[2]);
				aoppot_fields.setME(strSpring[3]);
				aoppot_fields.setLE(strSpring[4]);
				
				list.add(aoppot_fields);
				}
				if(!Foam.equals(""))
				{
				String[] strFoam=Foam.split(",");
				aoppot_fields1=new Delearsdata();
				aoppot_fields1.setName("Foam");
				aoppot_fields1.setLux(strFoam[0]);
				aoppot_fields1.setSHE(strFoam[1]);
				aoppot_fields1.setHE(strFoam[2]);
				aoppot_fields1.setME(strFoam[3]);
				aoppot_fields1.setLE(strFoam[4]);
				list.add(aoppot_fields1);
				}
				if(!RC.equals(""))
				{
				String[] strRC=RC.split(",");
				aoppot_fields2=new Delearsdata();
				aoppot_fields2.setName("RC");
				aoppot_fields2.setLux(strRC[0]);
				aoppot_fields2.setSHE(strRC[1]);
				aoppot_fields2.setHE(strRC[2]);
				aoppot_fields2.setME(strRC[3]);
				aoppot_fields2.setLE(strRC[4]);
				list.add(aoppot_fields2);
				}
				 }

				
			}
	else
	{
		status = "No internet connection";
	}
	
}
	catch (Exception e) {
		// The list is still returned, so rows parsed before the failure reach onPostExecute and,
		// if there are any, are shown without the error toast.
		status = "error";
		e.printStackTrace();}
		
		
		return list;
}
@Override
protected void onPreExecute() {
	super.onPreExecute();
	pd = new ProgressDialog(Delearsdatarep.this);
	pd.setMessage("Loading... please wait");
	pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	pd.show();
}

@Override
protected void onPostExecute(ArrayList<Delearsdata> result) {
	super.onPostExecute(result);
	
	// An empty list with no status takes the "No Data Found" branch; otherwise the status is shown.
	if (result != null && !result.isEmpty()) {

		// Old table views are removed first so repeated submits do not stack tables.
		table_dcrlist.removeAllViews();
		table_dcrlist.addView(new Aopdeltable(Delearsdatarep.this, result));
		pd.dismiss();
	} else {
		if (status.equals("")) {
			table_dcrlist.removeAllViews();
			pd.dismiss();
			Toast.makeText(getApplicationContext(), "No Data Found",
					Toast.LENGTH_SHORT).show();
		}

		else if (status.equals("No internet connection")) {
			pd.dismiss();
			Toast.makeText(getApplicationContext(),
					"No internet connection", Toast.LENGTH_SHORT)
					.show();
		} else if (status.equals("error")) {
			// obj is the last server response, or null when the request itself threw, which
			// concatenates as "null".
			Toast.makeText(getApplicationContext(),
					"Error-->" + obj, Toast.LENGTH_SHORT).show();
		}

	}

	// This final dismiss also covers the error branch, which does not dismiss above.
	pd.dismiss();

}
}
	Boolean isInternetPresent=false;
	Dbase db=null;
	/**
	 * Set by the submit handler from the Dbase lookup and passed as the task's first parameter.
	 */
	String dealerid;
   
    

}
