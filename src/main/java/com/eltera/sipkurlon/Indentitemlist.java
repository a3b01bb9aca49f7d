/*
 * Shows the items of the indent named by the "indentid" extra as table rows.
 * GetTodaysIndentDetails runs only for a non-empty id. Its doInBackground walks the "Value" array
 * of jsonObj and adds an AndroidIndentItem to the shared list ll for each entry's Item and Cases.
 * onPostExecute, on the UI thread, then adds one TableRow per entry and dismisses the progress
 * dialog that onPreExecute opened.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.eltera.data.AndroidIndentItem;
import com.eltera.errorHandlling.ShowMessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Indentitemlist extends Activity{
	
	ProgressDialog pd;
	TableLayout indentitemlist;
	Context context;
	String indentid="";
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.indnet_itemlist);
        context = this;
        
        indentitemlist=(TableLayout)findViewById(R.id.indentitemDisplay);
        indentid=getIntent().getExtras().getString("indentid");
        
        // With an empty id the task never runs, so no progress dialog appears and the table stays
        // empty.
        if(!indentid.equals(""))
        {
        	new GetTodaysIndentDetails().execute();
        }
        
        
    }
    
    public class GetTodaysIndentDetails extends AsyncTask<String, String, String> 
    {

		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			
			pd=new ProgressDialog(Indentitemlist.this);
    		pd.setMessage("Loading... please wait");
    		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    		pd.show();
			
		}
		/**
		 * Filled on the background thread and read only in onPostExecute, which runs after
		 * doInBackground has returned, so no other synchronisation is used.
		 */
		ArrayList<AndroidIndentItem > ll = new ArrayList<AndroidIndentItem>();
		@Override
		protected String doInBackground(String... params) {
			RestAPI object = new RestAPI(Indentitemlist.this);
			JSONObject jsonObj = null;
			String returnvalue = "";
			
			try 
			{
				JSONArray array = jsonObj.getJSONArray("Value");
				for (int i = 0; i < array.length(); i++) 
				{
					JSONObject jobj = array.getJSONObject(i);
					
					String Item = jobj.getString("Item");
					String Cases = jobj.getString("Cases");
					
					AndroidIndentItem obj = new AndroidIndentItem();
					obj.setItemName(Item);
					// Cases must be an integer string, e.g. "12" gives 12. Anything else throws,
					// the catch reports it under "TodaysIndent", and the entries already added
					// stay in ll.
					obj.setCases(Integer.parseInt(Cases));
					ll.add(obj);
				}
             
			}
			catch (Exception e) 
			{
				ShowMessage.showException(e, "TodaysIndent",Indentitemlist.this.context);
			} 
			return returnvalue;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (ll.size() != 0) 
			{

				for (int i = 0; i < ll.size(); i++) 
				{

					TableRow tr = new TableRow(Indentitemlist.this);
					// Each row holds the item name and, centred, its case count; a margin of 5 on
					// every side separates the rows.
					tr.setId(i);
					tr.setPadding(5, 5, 5, 5);
					tr.setBackgroundColor(Color
							.parseColor("#c7c096"));
					
					tr.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.FILL_PARENT,
							TableRow.LayoutParams.WRAP_CONTENT));

					TextView txt_dname = new TextView(Indentitemlist.this);
					txt_dname.setId(i);
					txt_dname.setText(ll.get(i).getItemName());
					txt_dname.setTextColor(Color.BLACK);
					txt_dname.setPadding(5, 5, 5, 5);
					
					
					tr.addView(txt_dname);
					
					
					int cas=ll.get(i).getCases();
					
					

					TextView txt_arrow = new TextView(Indentitemlist.this);
					txt_arrow.setId(i);
					txt_arrow.setText(cas+"");
					txt_arrow.setTextColor(Color.BLACK);
					txt_arrow.setPadding(5, 5, 5, 5);
					txt_arrow.setGravity(Gravity.CENTER_HORIZONTAL);
					tr.addView(txt_arrow);


					TableLayout.LayoutParams lp = new TableLayout.LayoutParams(
							TableLayout.LayoutParams.FILL_PARENT,
							TableLayout.LayoutParams.WRAP_CONTENT);
					lp.setMargins(5, 5, 5, 5);
					tr.setLayoutParams(lp);
					indentitemlist.addView(tr, lp);

				}

			}

			
			// Dismissed whether or not rows were added, so an empty list leaves just the empty
			// table.
			pd.dismiss();
			
		}
    	
    }
}
