/*
 * Loads outstanding amounts for the stored employee type and shows them as a table, a grand total
 * and four bucket totals. onCreate reads only preferences, with no intent extras involved, and
 * starts GetOutstanding. The worker step calls GetSAP_Outstanding_NEW with just the employee type,
 * collects OutstandingNew rows into outList and sums their amounts into the _TotOut strings.
 * onPostExecute builds a TableOutstanding_NH from the list and writes the totals, or shows an
 * error toast when nothing was loaded, then closes the progress dialog.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltera.data.OutstandingNew;
import com.eltera.server.HasInternetAcess;
import com.eltera.table.TableOutstanding_NH;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Outstanding_NH extends Activity {
    Context context;
    ProgressDialog pd;
    SharedPreferences pref;
    String empType = "", depoCode = "",total="";



    TextView my25,my30,my60,my61,my_out_nh;
    RelativeLayout table_outList;
    ArrayList<OutstandingNew> outList = new ArrayList<OutstandingNew>();
    BigDecimal totalOut = new BigDecimal(0.0);

    double dTotalOut = 0.0;
    /**
     * Written by the worker step and read in onPostExecute; empty until a row is parsed.
     */
    String _TotOut ="",_TotOut25="",_TotOut30="",_TotOut60="",_TotOut61="",_totalOut ="";
    float totalOut_=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outstanding__nh);
        context = Outstanding_NH.this;
        pref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        empType = pref.getString("empType", "");
        depoCode = pref.getString("asocode", "");

        table_outList = (RelativeLayout)findViewById(R.id.table_outlist);
        my_out_nh = (TextView)findViewById(R.id.my_out_nh);
        my25 = (TextView)findViewById(R.id.my_25);
        my30 = (TextView)findViewById(R.id.my_30);
        my60 = (TextView)findViewById(R.id.my_60);
        my61 = (TextView)findViewById(R.id.my_61);
        // Runs once per onCreate; results go to outList and the total strings.
        new GetOutstanding().execute();

    }
    private class GetOutstanding extends AsyncTask<String, Void, Void> {

        double dTotalOut =0;
        double dOut25 =0;
        double dOut30 =0;
        double dOut60 =0;
        double dOut61 =0;
        String Error="";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The user cannot cancel the dialog; it is kept in pd so onPostExecute can close it on
            // each outcome.
            pd = new ProgressDialog(context);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            RestAPI objDal = new RestAPI(getApplicationContext());
            HasInternetAcess objInternet = new HasInternetAcess(
                    getApplicationContext());

            // No connection means no call, an empty list, an empty Error and the generic error
            // toast.
            if (objInternet.isAvailable()) {
                try {
                    // Only the employee type is sent; the other three arguments are empty strings.
                    JSONObject jObject = objDal.GetSAP_Outstanding_NEW(empType, "", "", "");

                    Log.d("data", jObject.toString());
                    dTotalOut = 0;
                    dOut25 = 0;
                    dOut30 = 0;
                    dOut60 = 0;
                    dOut61 = 0;

                    // A missing or false Successful flag, or an empty Value array, leaves the list
                    // empty and leads to the generic toast.
                    if (jObject.optBoolean("Successful", false)) {
                        JSONArray jsonArray = jObject.optJSONArray("Value");
                        totalOut = new BigDecimal(0.00);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            OutstandingNew out = new OutstandingNew((JSONObject) jsonArray.get(i));
                            outList.add(out);

                            // The amounts are parsed from strings. A non-numeric value throws into
                            // the catch, which discards rows already added. Example: totals
                            // "1.234" and "2.5" sum to 3.734.
                            dTotalOut += Double.valueOf(out.getTotOutstand());
                            dOut25 += Double.valueOf(out.getOutstand25());
                            dOut30 += Double.valueOf(out.getOutstand30());
                            dOut60 += Double.valueOf(out.getOutstand60());
                            dOut61 += Double.valueOf(out.getOutstand61());

                            // Reformatted per row, so after the loop they hold the full sums at
                            // two decimals; for example 3.734 shows as "3.73".
                            _TotOut = String.format("%.2f", dTotalOut) ;
                            _TotOut25 = String.format("%.2f", dOut25) ;
                            _TotOut30 = String.format("%.2f", dOut30) ;
                            _TotOut60 = String.format("%.2f", dOut60) ;
                            _TotOut61 = String.format("%.2f", dOut61) ;
                        }
                    }
                }catch (Exception e) {
                    Log.e("Error", "" + e.getMessage());
                    // The list is cleared so a failed parse shows no partial table. An exception
                    // without a message leaves Error empty, and the generic toast is used.
                    Error = e.getMessage() != null ? e.getMessage() : "";
                    outList.clear();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if(outList.size() > 0){
                // Existing children are removed before the new table view is added.
                table_outList.removeAllViews();
                table_outList.addView(new TableOutstanding_NH(Outstanding_NH.this,outList));
                // The header always uses the "My" wording, as this screen has no page extra.
                my_out_nh.setText(Html.fromHtml("My Total Outstanding (in Lakhs): <br /><b>"+_TotOut+"<b>"));
                my25.setText(Html.fromHtml(" Tot 0-25   <br /><br /><b>"+_TotOut25+"</b>"));
                my30.setText(Html.fromHtml(" Tot 26-30       <br /><br /><b>"+_TotOut30+"</b>"));
                my60.setText(Html.fromHtml(" Tot 31-60       <br /><br /><b>"+_TotOut60+"</b>"));
                my61.setText(Html.fromHtml(" Tot  >60      <br /><br /><b>"+_TotOut61+"</b>"));
            }else {
                if(!Error.equalsIgnoreCase("")){
                    Toast.makeText(getApplicationContext(), "Error Loading "+Error, Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getApplicationContext(), "Error  Loading", Toast.LENGTH_SHORT).show();
                }
            }
            // Closed last on both branches.
            pd.dismiss();
        }

    }
}
