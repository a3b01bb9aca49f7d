/*
 * Lists the indents saved offline in the local database and uploads them all in one request when
 * the sync button is pressed. onCreate draws the saved rows once with IndentTable. The button
 * checks connectivity and that rows remain, then starts SynchIndent. SynchIndent copies the rows
 * into the shared order list and sends them with takeOrder1. It records per-item rejections
 * through UpdateStatus and sets status, which onPostExecute uses to clear the table and delete the
 * offline data. GetTodaysIndent builds TodaysIndentTable rows from a server query in the same way
 * as the Todays_Indent screen.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.IndentDetails_kurlon;
import com.eltera.data.Takeorder;
import com.eltera.db.Dbase;
import com.eltera.table.IndentTable;
import com.eltera.table.TodaysIndentTable;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.FloatingActionButton.FloatingActionButton;

import io.fabric.sdk.android.Fabric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class UnsyncSaveintent  extends Activity {


	RelativeLayout unsynindnet;
	FloatingActionButton synchindent;
	TextView title;
	// flag for Internet connection status
	Boolean isInternetPresent = false;

	// Connection detector class
	ConnectionDetector cd;
	Dbase db;
	ProgressDialog pd = null;
	String currentdate = "";
	String deponame="";
	String d_code="",e_code="";
	/**
	 * Batch sent to the server. The field outlives a single task, which is why SynchIndent empties
	 * it at the start of each run.
	 */
	ArrayList<Object> order;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unsync_saveintent);
		Fabric.with(this, new Crashlytics());
		unsynindnet=(RelativeLayout) findViewById(R.id.relative_unsynindentdata);
		 synchindent=(FloatingActionButton) findViewById(R.id.fab_indent_unsync1);
		 title=(TextView) findViewById(R.id.titleText);
		cd = new ConnectionDetector(getApplicationContext());
		db = new Dbase(this);
	    order=new ArrayList<Object>();
		// Loaded once. After a successful sync the table is only removed, not reloaded.
		ArrayList<Takeorder> ll=db.getOfflineIndent_kurlon();
		if (ll.size() != 0) {
			unsynindnet.addView(new IndentTable(this,ll));
		}
		else
		{
		Toast.makeText(getApplicationContext(), "No Unsync Indent  ", Toast.LENGTH_SHORT).show();
		}
		synchindent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isInternetPresent = cd.isConnectingToInternet();
				if (isInternetPresent) {
					// Re-read on click, so a second press after a successful sync, which deleted
					// the rows, shows the toast instead of sending an empty batch.
					ArrayList<Takeorder> ll=db.getOfflineIndent_kurlon();
					if (ll.size() != 0) {
						new SynchIndent().execute();	
					}
					else
					{
					Toast.makeText(getApplicationContext(), "No Unsync Indent  ", Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
				Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
				}
				}
		});
}
	//------------------------------placingIndent class-----------------------------------//
		public class SynchIndent extends AsyncTask<String, String, String> {

			/**
			 * "" means doInBackground ended in an exception before a reply was judged; otherwise
			 * it holds "placed" or "not placed".
			 */
			String status="";
			
			protected String doInBackground(String... params) {
				 
				 ArrayList<Takeorder> ll=db.getOfflineIndent_kurlon();
				RestAPI api = new RestAPI(UnsyncSaveintent.this);
				String returnvalue = "";
				// ecode and asocode are overwritten for every row, so the whole batch is sent with
				// the values of the last row.
				String ecode="";
				String asocode="";
				try 
				{
					// start from an empty batch so a retried sync does not resend earlier entries
					order.clear();
					for(int i=0;i<ll.size();i++)
					{
						// Each saved row is copied field by field into a new Takeorder, including
						// pk, before being added to the batch.
						Takeorder obj =  new Takeorder();
						asocode=ll.get(i).asocode;
						obj.asocode=ll.get(i).asocode;
						obj.dealercode=ll.get(i).dealercode;
						obj.employeecode=ll.get(i).employeecode;
						ecode=ll.get(i).employeecode;
						obj.delivery_date=ll.get(i).delivery_date;
						obj.orderdate=ll.get(i).orderdate;
						obj.variety=ll.get(i).variety;
						obj.groupcode=ll.get(i).groupcode;
						obj.material_des=ll.get(i).material_des;
						obj.productLength=ll.get(i).productLength;
						obj.productWidth=ll.get(i).productWidth;
						obj.productThickness=ll.get(i).productThickness;
						obj.productDensity=ll.get(i).productDensity;
						obj.remark=ll.get(i).remark;
						obj.producthirearchycode=ll.get(i).producthirearchycode;
						obj.qty=ll.get(i).qty;
						obj.variety_code=ll.get(i).variety_code;
						obj.pk=ll.get(i).pk;
						order.add(obj);
					}
					 JSONObject jsonObj = api.takeOrder1(order,ecode,asocode);
					 // Success is judged on the whole JSON text: the reply counts as accepted if
					 // "true" appears anywhere in it.
					 String result=jsonObj+"";
					if(result.contains("true")) 
					 {
							String r = jsonObj.get("Value").toString();
								// "Value" is a comma-separated list. A list with a comma or a
								// single "id-code" entry is scanned.
								if(r.contains(",") || r.contains("-"))
								{
									// Example: "101-IS,102-XX" marks row 101 "Invalid Size" and
									// row 102 "Invalid Item". Any suffix other than "IS" counts as
									// an invalid item, and entries without "-" are skipped.
									String ss[] =	r.split(",");
									for(String s : ss)
									{
										if(s.contains("-"))
										{
											String t[]=s.split("-");
											String value=t[1];
											String s1="";
											if(value.equals("IS"))
											{
											s1="Invalid Size";
											}
											else
											{
											s1="Invalid Item";	
											}
											db.UpdateStatus(t[0], s1);
										}
									}
									// Rejected items still count as placed; only their status text
									// differs.
									status = "placed";
								}
								else
								{
									status = "placed";	
								}
					}
					else{
					// With "not placed", onPostExecute only closes the dialog, and the offline
					// rows stay for another attempt.
					status = "not placed";
					}
				} 
				catch (Exception e) {
					// status stays "" here, so onPostExecute shows this exception text in an error
					// toast.
					returnvalue = e.toString();
				}
				return returnvalue;

			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				pd = new ProgressDialog(UnsyncSaveintent.this);
				pd.setMessage("Loading... please wait");
				pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				pd.show();
			}

			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (!status.equals(""))
				{
					// On success the table is cleared before the offline indent data and the
					// orders for JSONParser.LOGINid are deleted from the database.
					if (status.equals("placed")) {
						pd.dismiss();
						Toast.makeText(getApplicationContext()," Indent Synched successfully", Toast.LENGTH_SHORT).show();
						unsynindnet.removeAllViews();
						db.delete_offlinreIndentKurlon();
						db._DeleteOrder(JSONParser.LOGINid);
						
					} 
					else
					{
						pd.dismiss();
					}
			}
			else
			{
				pd.dismiss();
				Toast.makeText(getApplicationContext(),"Error :"+ result, Toast.LENGTH_SHORT).show();
			}
			}	
}
	/**
	 * Fetches indents with TodayIndentDetails using d_code and e_code. Unlike the Todays_Indent
	 * version, it does not read source or the local dealer name.
	 */
	public class GetTodaysIndent extends AsyncTask<String, String, String> {

		ArrayList<IndentDetails_kurlon> ll = new ArrayList<IndentDetails_kurlon>();
		
		protected String doInBackground(String... args) {
			RestAPI api = new RestAPI(UnsyncSaveintent.this);
			String returnvalue = "";
			try {
			         JSONObject jsonObj = api.TodayIndentDetails(d_code,e_code); 
					  JSONArray array = jsonObj.getJSONArray("Value");
					    SimpleDateFormat f= new SimpleDateFormat("mm/dd/yyyy");
					    SimpleDateFormat formatter= new SimpleDateFormat("dd/mm/yyyy");
					    for (int i = 0; i < array.length(); i++) {
					    JSONObject jobj = array.getJSONObject(i);
						String Dealername = jobj.getString("customer");
						String deliverydate  = jobj.getString("requiredate");
						String varity = jobj.getString("varietycode");
						String size = jobj.getString("materialdescription");
						String Quantity  = jobj.getString("orderqty");
						String no  =  jobj.getString("indentno");
						 // Quantity is truncated to a whole number, e.g. "5.9" becomes 5.
						 float q=(Float.parseFloat(Quantity));
						  int qty=(int)q;
						String  material_code  = jobj.getString("materialcode");
					    Date d1=f.parse(deliverydate); 
					    String androiddate=  formatter.format(d1);
					    IndentDetails_kurlon obj = new IndentDetails_kurlon();
						obj.setDealername(Dealername); 
						obj.setDeliverydate(androiddate);
						obj.setVarity(varity);
						obj.setMaterial_description(size); 
						obj.setQuantity(Integer.toString(qty)); 
						obj.setMaterial_code(material_code);
						obj.setOrderdate(currentdate);
						obj.setIndentNo(no);
						ll.add(obj); 
					    }
			} catch (Exception e) {
				e.getMessage().toString();
			}
			return returnvalue;

		}

		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(UnsyncSaveintent.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Adds the table without removing existing children, so it is placed in the container
			// alongside any table already there.
			if (ll.size() != 0) {
				unsynindnet.addView(new TodaysIndentTable(UnsyncSaveintent.this,ll));
				pd.dismiss();
			}

			pd.dismiss();
		}
		
		
	}
}
