/*
 * Shows a sales analysis screen with a year/month toggle, two period totals, a growth arc and a
 * list of rows, then opens a drill-down screen for the region of a tapped row. onCreate wires the
 * views, reads empType from preferences, sets up the toggle listeners and starts the first load.
 * Each load runs Getsalesanalysis, which reads the shared type field, replaces list and sums the
 * rows into sales_mtd and sales_ymtd. onPostExecute then fills the labels, arc and adapter from
 * those same activity fields.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.eltera.Adapter.SalesAnalysis_nh_adapter;
import com.eltera.data.salesanalysis_Nh_field;
import com.eltera.utility.ConnectionDetector;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SalesDetailsAnalysis_NH extends Activity {
    Context c;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    ProgressDialog pd;

    SalesAnalysis_nh_adapter adapter;
    ArrayList<salesanalysis_Nh_field> list;
    TextView textView_LMTD,textView_MTD;
    ArcProgress arc_progress;
    ListView listview;
    /**
     * Sums of the CTD and LTD values over every returned row. They are reset at the start of each
     * background run and read in onPostExecute.
     */
    Double sales_mtd=0.0,sales_ymtd=0.0;
    /**
     * Growth of the current total over the previous one, as a whole percent truncated from
     * _growth.
     */
    int growthrate=0;

    SharedPreferences pref;
    String empType="";
    String depoCode="";
    TextView textView_year,textView_month;

    /**
     * Selects the "Y" or "M" view. The API call, the adapter, the drill-down screen and the label
     * texts all read this one field.
     */
    String  type="Y";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_details_analysis__nh);


        listview=(ListView)findViewById(R.id.listview);

        arc_progress=(ArcProgress)findViewById(R.id.arc_progress);

        textView_LMTD=(TextView)findViewById(R.id.textView_LMTD);
        textView_MTD=(TextView)findViewById(R.id.textView_MTD);
        textView_year=(TextView)findViewById(R.id.textView_year);
        textView_month=(TextView)findViewById(R.id.textView_month);

        // type starts as "Y", so the year tab is highlighted when the screen first opens.
        if(type.equalsIgnoreCase("Y"))
        {
            textView_year.setBackgroundResource(R.drawable.background_orange_new);
            textView_month.setBackgroundResource(R.drawable.background_new);
        }
        else if(type.equalsIgnoreCase("M"))
        {
            textView_year.setBackgroundResource(R.drawable.background_new);
            textView_month.setBackgroundResource(R.drawable.background_orange_new);

        }
        arc_progress.setUnfinishedStrokeColor(Color.parseColor("#FFD2CED0"));
        arc_progress.setFinishedStrokeColor(Color.parseColor("#FF13AB03"));
        arc_progress.setStrokeWidth(25);
        arc_progress.setTextColor(Color.parseColor("#000000"));
        arc_progress.setBottomText("Growth");
        arc_progress.setBottomTextSize(50);

        // empType becomes the first argument of the API call. If the key is absent it falls back
        // to an empty string.
        pref = SalesDetailsAnalysis_NH.this.getSharedPreferences("MyPrefs", MODE_PRIVATE);
        empType=pref.getString("empType","");
        depoCode=pref.getString("asocode", "");

        c=SalesDetailsAnalysis_NH.this;
        cd = new ConnectionDetector(c);
        isInternetPresent=cd.isConnectingToInternet();
        list=new ArrayList<salesanalysis_Nh_field>();

        // type is set before the task starts because doInBackground reads the field when it runs.
        // Tapping the tab that is already selected simply fetches the data again.
        textView_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type="Y";
                textView_year.setBackgroundResource(R.drawable.background_orange_new);
                textView_month.setBackgroundResource(R.drawable.background_new);
                // Connectivity is checked on each tap. The background task checks again before
                // fetching.
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    new Getsalesanalysis().execute();
                } else {
                    Toast.makeText(c, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }
        });

        textView_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type="M";
                textView_year.setBackgroundResource(R.drawable.background_new);
                textView_month.setBackgroundResource(R.drawable.background_orange_new);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    new Getsalesanalysis().execute();
                } else {
                    Toast.makeText(c, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });




        // The first load uses the connectivity result read just above, with type still "Y".
        if (isInternetPresent) {
            new Getsalesanalysis().execute();
        } else {
            Toast.makeText(c, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * onPreExecute shows a blocking dialog, doInBackground fetches and totals the rows, and
     * onPostExecute dismisses the dialog and updates the screen. The error and status fields carry
     * the outcome from the worker thread to the UI thread.
     */
    private class Getsalesanalysis extends AsyncTask<String, Void, Void> {
        String error="",  status="";
        String _sales_mtd="0", _sales_ymtd="0";

        String MTD = "0", YMTD = "0", growth = "0";


        /**
         * Stays 0.0 unless both totals are nonzero, because each run uses a new task instance.
         */
        double _growth=0.0;
        @Override
        protected Void doInBackground(String... params) {

            RestAPI api = new RestAPI(c);

            // Resetting here stops a tab switch from adding the new totals on top of the previous
            // run's totals.
            sales_mtd = 0.0;
            sales_ymtd=0.0;
            cd = new ConnectionDetector(c);
            isInternetPresent = cd.isConnectingToInternet();
            if (isInternetPresent) {
                try {
                    // A new list is filled on each run, so the one bound to the shown adapter
                    // is never changed from this thread.
                    list = new ArrayList<salesanalysis_Nh_field>();

                    JSONObject resultJson = api.GetSalesData_LMTD_new(empType, "", "",type);
                    Log.d("data", resultJson.toString());

                    // If "Successful" is false or missing, list stays empty and error stays "", so
                    // onPostExecute takes the "No Data" branch.
                    if (resultJson
                            .optBoolean("Successful", false)) {
                        JSONArray array = resultJson.optJSONArray("Value");
                        // If "Value" is missing, array is null and the call to length throws. The
                        // catch then sets error, so the error toast is shown.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObj=array.getJSONObject(i);

                            salesanalysis_Nh_field sales = new salesanalysis_Nh_field();

                            sales.setRegion(jsonObj.optString("Region", "NA"));
                            sales.setRegion_name(jsonObj.optString("Region_name", "NA"));
                            sales.setDepotName(jsonObj.optString("DepotName", "NA"));
                            sales.setDepotCode(jsonObj.optString("DepotCode", "NA"));
                            sales.setTerritory(jsonObj.optString("Territory", "NA"));
                            sales.setEmpCode(jsonObj.optString("EmpCode", "NA"));
                            sales.setEmpName(jsonObj.optString("EmpName", "NA"));
                            // The JSON keys differ from the setters: "LTD" fills LMTD and "CTD"
                            // fills CMTD.
                            sales.setLMTD(jsonObj.optString("LTD", "0"));
                            sales.setCMTD(jsonObj.optString("CTD", "0"));
                            sales.setGrowth(jsonObj.optString("Growth", "0"));


                            _sales_mtd=jsonObj.optString("CTD", "0");
                            _sales_ymtd=jsonObj.optString("LTD", "0");

                            // For example, rows with CTD 120 and 80 give sales_mtd 200. A
                            // non-numeric value throws NumberFormatException into the catch, which
                            // leaves the totals and list only partly filled.
                            sales_mtd=sales_mtd + Double.parseDouble(_sales_mtd);
                            sales_ymtd=sales_ymtd+ Double.parseDouble(_sales_ymtd);
                            list.add(sales);

                        }
                        if (list.size()>0){
                            status="True";
                        }
                    }
                } catch (Exception e) {
                    // String.valueOf turns a null message into "null", so error is never empty
                    // after an exception.
                    Log.e("Error", String.valueOf(e.getMessage()));
                    error = String.valueOf(e.getMessage());
                }

            } else {
                status = "No Internet";
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled and covers the screen, so the tabs cannot start
            // another load until it is dismissed.
            pd = new ProgressDialog(c);
            pd.setMessage("Loading data... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

           // The order matters: an error is checked first, then missing connectivity, then an
           // empty result. Only a non-empty list with no error reaches the totals branch.
           if(!error.equalsIgnoreCase("")){
                pd.dismiss();
                Toast.makeText(SalesDetailsAnalysis_NH.this, "error is"+error, Toast.LENGTH_SHORT).show();
            }else if (status.equalsIgnoreCase("No Internet")) {
                pd.dismiss();
                Toast.makeText(SalesDetailsAnalysis_NH.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
            }else if(list.size()==0){
                pd.dismiss();
                Toast.makeText(SalesDetailsAnalysis_NH.this, "No Data", Toast.LENGTH_SHORT).show();
               // The empty list is still bound, so rows from the previous run are cleared from the
               // view.
               adapter = new SalesAnalysis_nh_adapter(SalesDetailsAnalysis_NH.this, list,type);
               adapter.notifyDataSetChanged();
               listview.setAdapter(adapter);
            }else if(error.equalsIgnoreCase("")){
               pd.dismiss();
               // Two fixed decimals, so 1234.5 is shown as "1234.50".
               DecimalFormat decimal = new DecimalFormat("0.00");
               MTD = decimal.format(sales_mtd);
                YMTD = decimal.format(sales_ymtd);

               // A zero on either side gives a growth of 0 and avoids dividing by sales_ymtd when
               // it is zero.
               if(sales_mtd==0.0){
                   growthrate=0;
               }else if(sales_ymtd==0.0){
                   growthrate=0;
               }else{
                   // growth in percent of current over last period
                   _growth=(((sales_mtd/sales_ymtd)*100)-100);
                   if(_growth==Double.POSITIVE_INFINITY){
                       growthrate=0;
                   }else {
                       // The cast truncates toward zero, so 24.9 becomes 24 and -24.9 becomes -24.
                       growthrate = (int) (_growth);
                       growth=""+growthrate;
                   }
               }
                // The totals are the same in both modes; only the label prefixes depend on type.
                if(type.equalsIgnoreCase("Y")){
                    textView_MTD.setText("YTD : " + MTD);
                    textView_LMTD.setText("LYTD : " + YMTD);
                }else {
                    textView_MTD.setText("YMTD : " + MTD);
                    textView_LMTD.setText("LYMTD : " + YMTD);
                }

               // The arc takes _growth directly rather than growthrate. It shows 0 when either
               // total was zero, because _growth was never set in that case.
               arc_progress.setProgress((int) _growth);

                adapter = new SalesAnalysis_nh_adapter(SalesDetailsAnalysis_NH.this, list,type);
                adapter.notifyDataSetChanged();
                listview.setAdapter(adapter);
                pd.dismiss();
                // The listener is attached after each successful load. It reads list and type when
                // a row is tapped, so a position always maps to the currently bound list.
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // This uses the last stored connectivity result rather than checking the
                        // connection again at tap time.
                        if (isInternetPresent) {
                            Intent i=new Intent(c,SalesDetailsAnalysis_RH.class);

                            // The next screen receives the row's region code, Page "1" and the
                            // current type, so the drill-down keeps the same year or month mode.
                            i.putExtra("code",list.get(position).getRegion());
                            i.putExtra("Page","1");
                            i.putExtra("type", type);


                            startActivity(i);


                        } else {
                            Toast.makeText(SalesDetailsAnalysis_NH.this, "No Internet", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

            }else{
                pd.dismiss();
                Toast.makeText(SalesDetailsAnalysis_NH.this, "error is"+error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
