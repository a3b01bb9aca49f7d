/*
 * Shows a sales growth screen for a depot, comparing current totals with last-period totals for
 * the year or the month. On creation it reads the depot code, employee type and period either from
 * saved preferences (Page "0") or from the launching intent (Page "1"), then runs
 * Getsalesanalysis. That task calls RestAPI on a worker thread and builds one row per returned
 * record while summing CTD and LTD into activity fields. On the UI thread it then shows both
 * totals, a whole-number growth percentage on the arc gauge, and the rows in the list. The year
 * and month tabs set type and rerun the same task, so type, list and the totals are state shared
 * by the click handlers and the task.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.eltera.Adapter.SalesAnalysis_abm_adapter;
import com.eltera.data.salesanalysis_Nh_field;
import com.eltera.utility.ConnectionDetector;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SalesDetailsAnalysis_ABM extends Activity {

    ProgressDialog pd;
    Context c;
    ArcProgress arc_progress;
    /**
     * Rows of the latest fetch; doInBackground replaces it with a new list and onPostExecute wraps
     * it in a new adapter.
     */
    ArrayList<salesanalysis_Nh_field> list;
    ListView listview;
    SalesAnalysis_abm_adapter adapter;
    SharedPreferences pref;
    ConnectionDetector cd;
    TextView textView_LMTD,textView_MTD,textView_year,textView_month;
    /**
     * Refreshed before every fetch and read again by the row click handler.
     */
    Boolean isInternetPresent = false;
    /**
     * Running sums of CTD (current period) and LTD (last period) over all returned rows.
     */
    Double sales_mtd=0.0,sales_ymtd=0.0;
    String empType="",depoCode="";
    int growthrate=0;
    /**
     * "0" takes depot and employee type from preferences, "1" takes them from the intent, and any
     * other value leaves both empty.
     */
    String page="";
    /**
     * "Y" asks for year figures and "M" for month figures; it is also passed to the adapter and
     * picks the total labels.
     */
    String type="Y";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sales_details_analysis__abm);
        listview =(ListView) findViewById(R.id.listview);
        arc_progress =(ArcProgress)findViewById(R.id.arc_progress);
        textView_LMTD =(TextView)findViewById(R.id.textView_LMTD);
        textView_MTD =(TextView)findViewById(R.id.textView_MTD);
        textView_year =(TextView)findViewById(R.id.textView_year);
        textView_month =(TextView)findViewById(R.id.textView_month);

        arc_progress.setUnfinishedStrokeColor(Color.parseColor("#FFD2CED0"));
        arc_progress.setFinishedStrokeColor((Color.parseColor("#FF13AB03")));
        arc_progress.setStrokeWidth(25);
        arc_progress.setTextColor((Color.parseColor("#000000")));
        arc_progress.setBottomText("Growth");
        arc_progress.setBottomTextSize(50);
        c=this;
        cd = new ConnectionDetector(c);
        // Connectivity is checked once here for the first load; each tab click checks again before
        // fetching.
        isInternetPresent = cd.isConnectingToInternet();
        pref=getSharedPreferences("MyPrefs", MODE_PRIVATE);
        list =new ArrayList<>();
        Bundle b= getIntent().getExtras();
        page=b.getString("Page");
        // Only page "1" overrides type, so the preferences path always starts on the year view.
        if (page.equals("0")){
            depoCode=pref.getString("asocode","");
            empType=pref.getString("empType","");
        }
        else if (page.equals("1")){
            depoCode=b.getString("code");
            empType="ABM";
            type=b.getString("type");
        }

        // Highlights the tab that matches the starting type; any other value leaves both tabs with
        // their layout backgrounds.
        if (type.equalsIgnoreCase("Y")){
            textView_year.setBackgroundResource(R.drawable.background_orange_new);
            textView_month.setBackgroundResource(R.drawable.background_new);
        }else if (type.equalsIgnoreCase("M")){
            textView_year.setBackgroundResource(R.drawable.background_new);
            textView_month.setBackgroundResource(R.drawable.background_orange_new);
        }

        textView_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type must be set before execute because the worker reads this field when it
                // builds the request.
                type =  "Y";
                textView_year.setBackgroundResource(R.drawable.background_orange_new);
                textView_month.setBackgroundResource(R.drawable.background_new);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    new Getsalesanalysis().execute();
                } else {
                    Toast.makeText(c, "No Internet Connection",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        textView_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type =  "M";
                textView_year.setBackgroundResource(R.drawable.background_new);
                textView_month.setBackgroundResource(R.drawable.background_orange_new);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    new Getsalesanalysis().execute();
                } else {
                    Toast.makeText(c, "No Internet Connection",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });


        // First load runs without a tap, using the type chosen above.
        if (isInternetPresent){
            new Getsalesanalysis().execute();
        }
        else {
            Toast.makeText(c, "No Internet Connection", Toast.LENGTH_SHORT)
                    .show();
        }



    }

    private class Getsalesanalysis extends AsyncTask<String, Void, Void> {
        String error = "";
        String status = "";
        String _sales_mtd = "0";
        String _sales_ymtd = "0";
        String MTD ="0";
        String YMTD ="0";
        String growth ="0";

        @Override
        protected Void doInBackground(String... strings) {
            RestAPI api = new RestAPI(c);
            // Totals restart at zero on each run so a year fetch followed by a month fetch is not
            // added together.
            sales_mtd  =0.0;
            sales_ymtd=0.0;
            // The check is repeated on the worker thread; failing it sets status "No Internet",
            // which onPostExecute reports.
            cd = new ConnectionDetector(c);
            isInternetPresent = cd.isConnectingToInternet();
            if (isInternetPresent){
                try {
                    // Starting a fresh list keeps rows from a previous Y/M fetch from being mixed
                    // with the new ones.
                    list = new ArrayList<>();

                    // Arguments are employee type, an empty string, depot code and period type.
                    JSONObject resultJson = api.GetSalesData_LMTD_new(empType,"",depoCode,type);

                    Log.d("data",resultJson.toString());
                    // A response without "Successful" true leaves list empty and error blank, so
                    // onPostExecute shows "No Data".
                    if (resultJson.optBoolean("Successful", false) ) {
                        JSONArray array =resultJson.optJSONArray("Value");
                        for (int i=0; i<array.length();i++){
                            JSONObject jsonObj = array.getJSONObject(i);
                            salesanalysis_Nh_field sales =new salesanalysis_Nh_field();
                            sales.setRegion(jsonObj.optString("Region", "NA"));
                            sales.setRegion_name(jsonObj.optString("Region_name", "NA"));
                            sales.setDepotName(jsonObj.optString("DepotName", "NA"));
                            sales.setDepotCode(jsonObj.optString("DepotCode", "NA"));
                            sales.setTerritory(jsonObj.optString("Territory", "NA"));
                            sales.setEmpCode(jsonObj.optString("EmpCode", "NA"));
                            sales.setEmpName(jsonObj.optString("EmpName", "NA"));
                            // LTD fills LMTD and CTD fills CMTD; missing values default to "0" so
                            // the sums below stay numeric.
                            sales.setLMTD(jsonObj.optString("LTD", "0"));
                            sales.setCMTD(jsonObj.optString("CTD", "0"));
                            sales.setGrowth(jsonObj.optString("Growth","0"));

                            _sales_mtd =  jsonObj.optString("CTD", "0");
                            _sales_ymtd = jsonObj.optString("LTD", "0");

                            // Example: two rows with CTD "150" and "50" give sales_mtd 200.0; a
                            // non-numeric value throws NumberFormatException, caught below, which
                            // stops the loop with the rows added so far.
                            sales_mtd =sales_mtd+Double.parseDouble(_sales_mtd);
                            sales_ymtd = sales_ymtd+Double.parseDouble(_sales_ymtd);
                            list.add(sales);
                        }

                        if (list.size()>0) {
                            status = "True";
                        }
                    }

                }catch (Exception e){
                    // The exception message becomes error; a null message becomes the text "null",
                    // which is still non-empty, so onPostExecute shows the error branch.
                    Log.e("Error",String.valueOf(e.getMessage()));
                    error=String.valueOf(e.getMessage());

                }
            }
            else {
                status="No Internet";
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner cannot be cancelled and stays up until one of the onPostExecute branches
            // dismisses it.
            pd =new ProgressDialog(c);
            pd.setMessage("Loading data... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Branch order matters: an exception wins over the connectivity status, and both win
            // over the empty-list check.
            if (!error.equalsIgnoreCase("")) {
                pd.dismiss();
                Toast.makeText(SalesDetailsAnalysis_ABM.this,
                        "error is" + error, Toast.LENGTH_SHORT).show();
            } else if (status.equalsIgnoreCase("No Internet")) {
                pd.dismiss();
                Toast.makeText(SalesDetailsAnalysis_ABM.this,
                        "No Internet Connectivity", Toast.LENGTH_SHORT)
                        .show();
            }
            else if (list.size()==0) {
                pd.dismiss();
                Toast.makeText(SalesDetailsAnalysis_ABM.this,
                        "No Data", Toast.LENGTH_SHORT).show();
                // An adapter over the empty list clears any rows left from a previous fetch.
                adapter =new SalesAnalysis_abm_adapter(SalesDetailsAnalysis_ABM.this,list,type);
                adapter.notifyDataSetChanged();
                listview.setAdapter(adapter);
            }
            else if (error.equalsIgnoreCase("")) {
                pd.dismiss();
                // Two fixed decimals, so a total of 1234.5 shows as "1234.50".
                DecimalFormat decimal = new DecimalFormat("0.00");
                 MTD = decimal.format(sales_mtd);
                 YMTD = decimal.format(sales_ymtd);
                // A zero current or previous total yields 0 growth instead of dividing by zero.
                if (sales_mtd==0){
                    growthrate=0;
                }
                else if (sales_ymtd==0){
                    growthrate=0;
                }
                else {
                    // Example: current 120 and previous 100 give (120/100)*100-100 = 20, and
                    // current 50 against previous 200 gives -75; the int cast truncates, so 20.7
                    // becomes 20 and -3.4 becomes -3.
                    double _growth = (sales_mtd/sales_ymtd)*100-100;
                    if (_growth==Double.POSITIVE_INFINITY){
                        growthrate=0;
                    }
                    else {
                        growthrate=(int) _growth;
                        growth=""+growthrate;
                    }
                }
                // Year view labels the totals YTD and LYTD, the month view YMTD and LYMTD; MTD
                // holds the CTD sum and YMTD the LTD sum.
                if (type.equalsIgnoreCase("Y")) {
                    textView_MTD.setText("YTD : " + MTD);
                    textView_LMTD.setText("LYTD : " + YMTD);
                }
                else {
                    textView_MTD.setText("YMTD : " + MTD);
                    textView_LMTD.setText("LYMTD : " + YMTD);
                }
                arc_progress.setProgress(growthrate);
                adapter =new SalesAnalysis_abm_adapter(SalesDetailsAnalysis_ABM.this,list,type);
                adapter.notifyDataSetChanged();
                listview.setAdapter(adapter);
                pd.dismiss();
                // Tapping a row only warns when the last connectivity check failed; it opens
                // nothing.
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        if (!isInternetPresent){
                            Toast.makeText(SalesDetailsAnalysis_ABM.this, "No Internet", Toast.LENGTH_SHORT).show();
                        }


                    }
                });

            }
            else {
                pd.dismiss();
                Toast.makeText(SalesDetailsAnalysis_ABM.this,
                        "error is" + error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
