/*
 * Collects eleven daily sales and activity figures and submits them once to a server through
 * RestAPI. On a click, the text of every field is read; the form is rejected only when all of them
 * are empty. Otherwise the values are packed into a new dealerdata_field, connectivity is checked,
 * and a DataSubmit task is started. The task sends that object with the employee identity from
 * shared preferences and the date fixed in onCreate, then reads a report id from the reply's
 * "Value" key. Only a positive id counts as success and opens Dashboard. The activity fields df,
 * isInternetPresent, pd and the employee strings are written on the UI thread and read by the
 * task.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.eltera.data.dealerdata_field;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.MaterialFloatLabel.MaterialEditText;

import java.util.Calendar;

import org.json.JSONObject;

public class DailySalesForm extends Activity {
    /**
     * Refreshed on every submit click, and doInBackground reads it again, so a false value turns
     * the task into a "No Internet" result without a request.
     */
    Boolean isInternetPresent = false;
    MaterialEditText edittext_mattressplan, edittext_foam, edittext_pcb, edittext_others, edittext_total, edittext_springunit
    , edittext_kurlondealers,edittext_compdealers,edittext_carpenterorsofadealer,edittext_institution,edittext_otherdealers;
    Context c;
    ConnectionDetector cd;
    ProgressDialog pd;
    /**
     * Employee identity, filled from shared preferences in onCreate and sent unchanged with every
     * submission; a missing preference leaves the value as "".
     */
    String error = "", emp_code = "", emp_name = "", asocode = "", asoname = "",empType="";
    SharedPreferences sharedpreferences;
    private Calendar calendar;
    private Calendar cal;
    private int day;
    private int month;
    private int year;
    Button button_submit;
    String currentDate="";

    /**
     * Holds the form being submitted; each accepted click replaces it with a new instance, which
     * DataSubmit then reads from its background thread.
     */
    dealerdata_field df = new dealerdata_field();
    /**
     * Raw text of each field captured at click time; "" means the field was left blank.
     */
    String edittext_mattressplan_send = "",
            edittext_foam_send = "",
            edittext_pcb_send = "",
            edittext_others_send = "",
            edittext_total_send = "",
            edittext_springunit_send = "",
            edittext_kurlondealers_send = "",
            edittext_compdealers_send = "",
            edittext_carpenterorsofadealer_send = "",
            edittext_institution_send = "",
            edittext_otherdealers_send = "" ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_sales_form);
///////////////////////************** Defining Edittext views////////////////////////////////
        edittext_mattressplan = (MaterialEditText) findViewById(R.id.edittext_mattressplan);
        edittext_foam = (MaterialEditText) findViewById(R.id.edittext_foam);
        edittext_pcb = (MaterialEditText) findViewById(R.id.edittext_pcb);
        edittext_others = (MaterialEditText) findViewById(R.id.edittext_others);
        edittext_total = (MaterialEditText) findViewById(R.id.edittext_total);
        edittext_springunit = (MaterialEditText) findViewById(R.id.edittext_springunit);
        edittext_kurlondealers = (MaterialEditText) findViewById(R.id.edittext_kurlondealers);
        edittext_compdealers = (MaterialEditText) findViewById(R.id.edittext_compdealers);
        edittext_carpenterorsofadealer = (MaterialEditText) findViewById(R.id.edittext_carpenterorsofadealer);
        edittext_institution = (MaterialEditText) findViewById(R.id.edittext_institution);
        edittext_otherdealers = (MaterialEditText) findViewById(R.id.edittext_otherdealers);


      ////////////////////////******************* Defining button ////////////////////////////////
        button_submit = (Button) findViewById(R.id.button_submit);
        //////////////////////////////************* Checking internet connection ////////////////////////
        cd = new ConnectionDetector(getApplicationContext());
        // Connectivity is read here and again on each submit. DataSubmit reuses the value read
        // at submit time.
        isInternetPresent = cd.isConnectingToInternet();
        //////////////////////////**************** Get Shared Preferences values////////////////////////////
        this.c = this;
         // Keys must match those written elsewhere under "MyPrefs"; getString returns the ""
         // default when a key is absent.
         sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        emp_code = sharedpreferences.getString("appUser", "");
        emp_name = sharedpreferences.getString("appLoginName", "");
        asocode = sharedpreferences.getString("asocode", "");
        asoname = sharedpreferences.getString("depoName", "");
        empType = sharedpreferences.getString("empType","");
        //////////////////////****************Setting current system date by default///////////////////////
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1, and no zero padding is added, so day 5 with
        // MONTH 2 gives year + "-3-5". This is computed once here, so every submit from this
        // activity instance uses the date at creation.
        currentDate = year + "-" + (month + 1) + "-" + day;



      ////////////////////////////*************** button click event begins////////////////////////////////
        button_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ////////////////////////////////////***********Getting edittext
                edittext_mattressplan_send = edittext_mattressplan.getText().toString();
                edittext_foam_send = edittext_foam.getText().toString();
                edittext_pcb_send = edittext_pcb.getText().toString();
                edittext_others_send = edittext_others.getText().toString();
                edittext_total_send = edittext_total.getText().toString();
                edittext_springunit_send = edittext_springunit.getText().toString();
                edittext_kurlondealers_send = edittext_kurlondealers.getText().toString();
                edittext_compdealers_send = edittext_compdealers.getText().toString();
                edittext_carpenterorsofadealer_send = edittext_carpenterorsofadealer.getText().toString();
                edittext_institution_send = edittext_institution.getText().toString();
                edittext_otherdealers_send = edittext_otherdealers.getText().toString();

                ////////////////////////Checking if all fields are empty ///////////////////////////
                if (edittext_mattressplan_send.equals("") && edittext_foam_send.equals("") && edittext_pcb_send.equals("") &&
                        edittext_others_send.equals("") && edittext_total_send.equals("") && edittext_springunit_send.equals("")&&
                        edittext_kurlondealers_send.equals("") && edittext_compdealers_send.equals("") &&
                        edittext_carpenterorsofadealer_send.equals("") && edittext_institution_send.equals("")&&
                        edittext_otherdealers_send.equals("") )
                {
                    Toast.makeText(DailySalesForm.this, "Please fill data", Toast.LENGTH_SHORT).show();

                }
                else{

                    // A fresh object per submit ensures no value from an earlier submission
                    // carries into this one.
                    df = new dealerdata_field();

                    df.setS_mattress(edittext_mattressplan_send);
                    df.setS_foam(edittext_foam_send);
                    df.setS_pcb(edittext_pcb_send);
                    df.setS_others(edittext_others_send);
                    df.setS_total(edittext_total_send);
                    df.setS_springUnits(edittext_springunit_send);
                    df.setA_kurlonDealers(edittext_kurlondealers_send);
                    df.setA_competDealers(edittext_compdealers_send);
                    df.setA_carpenter(edittext_carpenterorsofadealer_send);
                    df.setA_institution(edittext_institution_send);
                    df.setA_others(edittext_otherdealers_send);


                    // Re-checked here so that a connection lost since onCreate is caught before
                    // the task is launched.
                    isInternetPresent = cd.isConnectingToInternet();
                    if (isInternetPresent) {
                        new DataSubmit().execute();
                    } else {
                        Toast toast = Toast.makeText(getApplicationContext(), "Oops !  Internet Connection lost  !!",
                                Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 5);
                        toast.show();
                    }
                }
            }});
    }
    /**
     * Each click creates a new DataSubmit, because an AsyncTask instance can be executed only
     * once; its fields therefore start clean on every run.
     */
    public class DataSubmit extends AsyncTask<String, Void, Integer> {
        RestAPI api = new RestAPI(DailySalesForm.this);
        String Error = "";
        JSONObject obj = null;
        String status = "";
        String re = "";
        String result = "";
        /**
         * Stays -1 unless a "Value" is parsed, so the missing-key and exception paths both reach
         * onPostExecute as a failure.
         */
        int reportid = -1;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Stored in the activity field so that onPostExecute can dismiss it in both of its
            // branches.
            pd = new ProgressDialog(DailySalesForm.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // Not cancelable, so the user cannot leave the spinner while the request is in flight.
            pd.setCancelable(false);
        }

        @Override
        protected Integer doInBackground(String... args) {
            try {
                if (isInternetPresent) {
                    status = "yes";
                    obj = api.SetEmplyoyeesDailyPlan(emp_code, emp_name, empType, asocode, asoname, currentDate, df);
                    re = obj + "";

                    // A reply such as {"Value":"42"} gives reportid 42 and success; "0" or a
                    // negative number gives failure. A non-numeric value makes parseInt throw,
                    // which the catch below handles, leaving reportid at -1.
                    if (obj.has("Value")) {
                        result = obj.optString("Value");
                        if (result != null) {
                            reportid = Integer.parseInt(result);
                        }
                    } else {
                        // Without "Value", the whole JSON reply is shown to the user and reportid
                        // stays -1.
                        final String response = "" + obj;
                        // Toasts must be shown on the UI thread
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), response, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else {
                    status = "No Internet";
                }
                return reportid;
            } catch (Exception ex) {
                // getMessage may return null; String.valueOf then stores "null" in Error, which
                // the failure toast in onPostExecute repeats.
                final String d = ex.getMessage();
                Error = String.valueOf(d);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "" + d, Toast.LENGTH_SHORT).show();
                    }
                });
                return reportid;
            }
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // Only the "No Internet" status gets its own message; every other outcome is judged by
            // the returned id.
            if (status.equals("No Internet")) {
                pd.dismiss();
                Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
            } else {
                pd.dismiss();


                // On success this activity stays on the back stack while Dashboard is opened on
                // top of it.
                if (integer > 0) {

                    Toast.makeText(getApplicationContext(), "Submitted Sucessfullly", Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(DailySalesForm.this, Dashboard.class);
                    startActivity(i);
                } else {
                    // obj is still null when the call threw before returning, so the message then
                    // ends with "null".
                    Toast.makeText(getApplicationContext(), "error Submiting:" + Error + "  and " + obj, Toast.LENGTH_SHORT).show();
                }

            }
        }
    }
}
