/*
 * Shows a sales comparison for one region: on start and whenever the year or month tab is tapped,
 * it runs a background task that fetches rows from the REST service, sums each row's current and
 * last-period figures, and then fills a list, two total labels and a growth arc. The query inputs
 * (employee type, region code, period type) come either from saved preferences or from the
 * launching intent, depending on the "Page" extra. The task writes the activity's fields (list,
 * totals, connectivity flag) on its worker thread and reads them back in onPostExecute. Tapping a
 * row opens the depot-level screen with that row's depot code and the current period type.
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
import com.eltera.Adapter.SalesAnalysis_rh_adapter;
import com.eltera.data.salesanalysis_Nh_field;
import com.eltera.utility.ConnectionDetector;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SalesDetailsAnalysis_RH extends Activity {

    /**
     * Rows from the latest fetch; each task run replaces it, and the row click handler reads depot
     * codes from it.
     */
    ArrayList<salesanalysis_Nh_field> list;

    ConnectionDetector cd;
    Boolean isInternetPresent = false;


    ListView listview;

    Context c;
    SharedPreferences pref;

    /**
     * Running totals of the current-period (CTD) and last-period (LTD) figures, reset to zero at
     * the start of each fetch.
     */
    Double sales_mtd = 0.0, sales_ymtd = 0.0;

    TextView textView_LMTD, textView_MTD, textView_year, textView_month;
    ProgressDialog pd;
    /**
     * regionCode and empType are set once in onCreate and reused by every fetch, including those
     * started from the tabs.
     */
    String empType = "", depoCode = "", regionCode = "";

    SalesAnalysis_rh_adapter adapter;
    ArcProgress arc_progress;
    /**
     * Whole-number growth percentage shown on the arc; a successful fetch sets it to 0 when either
     * total is zero.
     */
    int growthrate = 0;
    /**
     * type is "Y" for year or "M" for month; with Page "0" it stays empty until a tab is tapped.
     */
    String page = "", type ="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_details_analysis__rh);


        listview = (ListView) findViewById(R.id.listview);
        arc_progress = (ArcProgress) findViewById(R.id.arc_progress);
        textView_LMTD = (TextView) findViewById(R.id.textView_LMTD);
        textView_MTD = (TextView) findViewById(R.id.textView_MTD);
        textView_year = (TextView) findViewById(R.id.textView_year);
        textView_month = (TextView) findViewById(R.id.textView_month);

        arc_progress.setUnfinishedStrokeColor(Color.parseColor("#FFD2CED0"));
        arc_progress.setFinishedStrokeColor(Color.parseColor("#FF13AB03"));
        arc_progress.setStrokeWidth(25);
        arc_progress.setTextColor(Color.parseColor("#000000"));
        arc_progress.setBottomText("Growth");
        arc_progress.setBottomTextSize(50);

        c = SalesDetailsAnalysis_RH.this;
        cd = new ConnectionDetector(c);
        isInternetPresent = cd.isConnectingToInternet();

        pref = c.getSharedPreferences("MyPrefs", MODE_PRIVATE);
        depoCode = pref.getString("asocode", "");

        list = new ArrayList<salesanalysis_Nh_field>();

        // Page "0" takes region and employee type from preferences; Page "1" is the drill-down
        // case where the caller passes the region code and period type, and the employee type is
        // fixed to "KRH". Any other Page leaves these empty.
        Bundle b = getIntent().getExtras();
        page = b.getString("Page");
        if (page.equals("0")) {
            regionCode = pref.getString("regioncode", "");
            empType = pref.getString("empType", "");
        }else if (page.equals("1")) {

            regionCode = b.getString("code");
            empType = "KRH";
            type = b.getString("type");

        }

        // Highlights the tab for the incoming period; with an empty type neither branch runs and
        // both tabs keep their layout backgrounds.
        if (type.equalsIgnoreCase("Y")){
            textView_year.setBackgroundResource(R.drawable.background_orange_new);
            textView_month.setBackgroundResource(R.drawable.background_new);

        }else if (type.equalsIgnoreCase("M")){
            textView_year.setBackgroundResource(R.drawable.background_new);
            textView_month.setBackgroundResource(R.drawable.background_orange_new);
        }

        // Each tab sets the period type before starting the task, so the fetch queries the new
        // period; connectivity is checked again on every tap.
        textView_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "Y";
                textView_year.setBackgroundResource(R.drawable.background_orange_new);
                textView_month.setBackgroundResource(R.drawable.background_new);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    new Getsalesanalysis().execute();
                }else {
                    Toast.makeText(c, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }

        });

        textView_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "M";
                textView_year.setBackgroundResource(R.drawable.background_new);
                textView_month.setBackgroundResource(R.drawable.background_orange_new);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    new Getsalesanalysis().execute();
                }else {
                    Toast.makeText(c, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });



        // The initial load relies on the connectivity result taken earlier in onCreate.
        if (isInternetPresent) {
            new Getsalesanalysis().execute();
        }else {
            Toast.makeText(c, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Background fetch whose error and status strings, set on the worker thread, pick the
     * onPostExecute branch in this order: error, no internet, empty list, success.
     */
    private class Getsalesanalysis extends AsyncTask<String, Void, Void> {

        String error = "", status = "";
        String _sales_mtd = "0", _sales_ymtd = "0";
        String MTD = "0", YMTD = "0", growth = "0";

        @Override
        protected Void doInBackground(String... arg0) {
            RestAPI api = new RestAPI(c);
            // Resetting the totals here keeps a repeat run from adding to the previous run's sums.
            sales_mtd = 0.0;
            sales_ymtd = 0.0;

            cd = new ConnectionDetector(c);
            isInternetPresent = cd.isConnectingToInternet();
            if (isInternetPresent) {
                try {

                    // Each run fills a new list, so the one bound to the shown adapter is never
                    // changed from this thread.
                    list = new ArrayList<salesanalysis_Nh_field>();

                    JSONObject resultJson = api.GetSalesData_LMTD_new(empType, regionCode, "",type);
                    Log.d("data", resultJson.toString());

                    // A response without "Successful": true leaves the list empty and error blank,
                    // which ends in the "No Data" branch.
                    Boolean resulted = resultJson.optBoolean("Successful", false);
                    if (resulted) {
                        JSONArray array = resultJson.optJSONArray("Value");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObj = array.getJSONObject(i);

                            salesanalysis_Nh_field sales = new salesanalysis_Nh_field();

                            sales.setRegion(jsonObj.optString("Region", "NA"));
                            sales.setRegion_name(jsonObj.optString("Region_name", "NA"));
                            sales.setDepotName(jsonObj.optString("DepotName", "NA"));
                            sales.setDepotCode(jsonObj.optString("DepotCode", "NA"));
                            sales.setTerritory(jsonObj.optString("Territory", "NA"));
                            sales.setEmpCode(jsonObj.optString("EmpCode", "NA"));
                            sales.setEmpName(jsonObj.optString("EmpName", "NA"));
                            // The service's LTD and CTD values fill the row's LMTD and CMTD
                            // fields.
                            sales.setLMTD(jsonObj.optString("LTD", "0"));
                            sales.setCMTD(jsonObj.optString("CTD", "0"));
                            sales.setGrowth(jsonObj.optString("Growth", "0"));

                            _sales_mtd= jsonObj.optString("CTD", "0");
                            _sales_ymtd= jsonObj.optString("LTD", "0");

                            // Each row's CTD and LTD are parsed and summed; a non-numeric value
                            // throws, lands in the catch and is reported as an error. Example:
                            // rows with CTD "120" and "80" give sales_mtd 200.0.
                            sales_mtd= sales_mtd + Double.parseDouble(_sales_mtd);
                            sales_ymtd= sales_ymtd + Double.parseDouble(_sales_ymtd);

                            list.add(sales);
                        }

                        if (list.size() > 0) {
                            status = "True";
                        }
                    }

                } catch (Exception e) {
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
            // The spinner cannot be cancelled by the user; every onPostExecute branch dismisses
            // it.
            pd = new ProgressDialog(c);
            pd.setMessage("Loading data... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (!error.equalsIgnoreCase("")) {
                pd.dismiss();
                Toast.makeText(SalesDetailsAnalysis_RH.this, "error is" + error, Toast.LENGTH_SHORT).show();
            } else if (status.equalsIgnoreCase("No Internet")) {
                pd.dismiss();
                Toast.makeText(SalesDetailsAnalysis_RH.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
            } else if (list.size() == 0) {
                pd.dismiss();
                Toast.makeText(SalesDetailsAnalysis_RH.this, "No Data", Toast.LENGTH_SHORT).show();

                // An empty adapter is still bound so rows from the previous fetch disappear from
                // the list.
                adapter = new SalesAnalysis_rh_adapter(SalesDetailsAnalysis_RH.this, list,type);
                adapter.notifyDataSetChanged();
                listview.setAdapter(adapter);


            } else if (error.equalsIgnoreCase("")) {
                pd.dismiss();
                // Totals are shown with two decimals, e.g. 1234.5 becomes "1234.50".
                DecimalFormat decimal= new DecimalFormat("0.00");
                MTD= decimal.format(sales_mtd);
                YMTD= decimal.format(sales_ymtd);

                // Growth is the percentage change of current over last period, truncated toward
                // zero by the int cast. Example: 150 against 120 gives (150/120)*100-100 = 25; 100
                // against 120 gives -16.66…, shown as -16.
                if (sales_mtd == 0.0){
                    growthrate = 0;

                }else if (sales_ymtd == 0.0){
                    growthrate = 0;

                }else {
                    double _growth = ((sales_mtd/sales_ymtd)*100)-100;
                    if (_growth == Double.POSITIVE_INFINITY){
                        growthrate = 0;

                    }else {
                        growthrate = (int) _growth;
                        growth = growthrate +"";
                    }

                }

                // Label wording follows the period: "Y" gets year labels, any other type the month
                // ones.
                if (type.equalsIgnoreCase("Y")){
                    textView_MTD.setText("YTD : "+ MTD);
                    textView_LMTD.setText("LYTD : "+ YMTD);

                }else {
                    textView_MTD.setText("YMTD : "+ MTD);
                    textView_LMTD.setText("LYMTD : "+ YMTD);

                }

                arc_progress.setProgress(growthrate);

                // A new adapter is built over this run's list each time rather than refreshing the
                // old one.
                adapter = new SalesAnalysis_rh_adapter(SalesDetailsAnalysis_RH.this, list,type);
                adapter.notifyDataSetChanged();
                listview.setAdapter(adapter);

                pd.dismiss();

                // The listener is set again after each successful load; it checks the connectivity
                // flag last written by the task or a tab tap, and takes the depot code from the
                // list field at tap time.
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (isInternetPresent) {

                            // Opens the depot level with Page "1" so that screen reads the code
                            // and type from the intent, mirroring this screen's own Page handling.
                            Intent i = new Intent(c, SalesDetailsAnalysis_ABM.class);
                            i.putExtra("code", list.get(position).getDepotCode());
                            i.putExtra("Page", "1");
                            i.putExtra("type", type);

                            startActivity(i);
                        } else {
                            Toast.makeText(SalesDetailsAnalysis_RH.this, "No Internet", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


            }else {
                pd.dismiss();
                Toast.makeText(SalesDetailsAnalysis_RH.this, "error is" + error, Toast.LENGTH_SHORT).show();
            }

        }
    }

}
