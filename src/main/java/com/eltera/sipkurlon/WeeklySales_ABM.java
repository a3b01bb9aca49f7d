/*
 * Shows week-wise sales target figures for one depot and week, fetched from the server into a
 * TableWeek_ABM table. initView reads the "Page" extra to decide whether the depot code and
 * employee type come from saved preferences or from the launching intent. It then calls initData,
 * which gets the current week number from the local Dbase and starts AsyncWeek_NH. The week label
 * opens a NumberPicker dialog whose choice goes into weekCount and triggers a new fetch, and the
 * month label opens a daily sales screen chosen by page and employee type. AsyncWeek_NH reads
 * weekCount, empType, depoCode and regionCode from the activity, so these must be set before it
 * runs.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.WeeklySales;
import com.eltera.db.Dbase;
import com.eltera.errorHandlling.ShowMessage;
import com.eltera.server.HasInternetAcess;
import com.eltera.table.TableWeek_ABM;
import com.eltera.utility.ConnectionDetector;
import com.eltera.utility.UtilityMethods;

import io.fabric.sdk.android.Fabric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeeklySales_ABM extends Activity implements NumberPicker.OnValueChangeListener{
    Context mContext;
    Dbase db;
    TextView sync,finYear,l_month,l_week,Week;
    RelativeLayout weeklySalesList;
    SharedPreferences pref;
    String s_finYear = "";
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    String regionCode = "";
    String empType = "";
    String depoCode = "";
    String total = "";
    /**
     * Week number used by every request; set from the database for today, then replaced by the
     * picker choice.
     */
    String weekCount="0";
    /**
     * "0" takes depot and type from preferences and any other value takes them from the intent
     * extras; it also decides which daily screen the month label opens.
     */
    String page="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_sales__abm);
        Fabric.with(this, new Crashlytics());
        // initView calls initData, which may start the first fetch before s_finYear is set below;
        // the fetch itself does not read s_finYear.
        initView();
        s_finYear = UtilityMethods.GetFisicalYear();
        finYear.setText(UtilityMethods.GetFisicalYearDisplay());

        Week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show();
            }
        });

        l_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From page "0" the daily screen opens on top of this one; the other branches call
                // finish() so Back does not return here.
                if(page.equals("0")) {
                    Intent intent = new Intent(WeeklySales_ABM.this, DailySales_ABM_New.class);
                    intent.putExtra("Page","0");
                    startActivity(intent);
                }
                else {
                    // This checks the saved empType preference, not the empType field, which is
                    // fixed to "ABM" when page is not "0".
                    if(page.equals("1") && pref.getString("empType", "").equals("KRH"))
                    {
                        Intent i = new Intent(WeeklySales_ABM.this, DailySales_RH_New.class);
                        i.putExtra("Page","0");
                        startActivity(i);
                        finish();
                    }
                    else {
                        Intent intent = new Intent(WeeklySales_ABM.this, DailySales_NH_New.class);
                        intent.putExtra("Page", "1");
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    private void initData() {
        Calendar cal = Calendar.getInstance();
        int date = cal.get(Calendar.DATE);
        int month = cal.get(Calendar.MONTH) + 1;
        int year = cal.get(Calendar.YEAR);
        // Pads month and day to two digits, so day 7 of month 3 gives "-03-07" after the year: the
        // yyyy-MM-dd key passed to getWeekNoCount.
        String currentdate = year + "-" + ((month + "").length() > 1 ? month + "" : "0" + month) + "-" + ((date + "").length() > 1 ? date + "" : "0" + date);
        weekCount = db.getWeekNoCount(currentdate);
        Week.setText("Week " + weekCount);
        // Without a connection no request is made and the table stays empty, but the week label is
        // still set.
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            new AsyncWeek_NH().execute("");
        }

    }



    private void initView() {
        mContext = this;
        db = new Dbase(mContext);
        cd = new ConnectionDetector(mContext);
        Week = (TextView) findViewById(R.id.week);
        finYear = (TextView) findViewById(R.id.finYear);
        l_month = (TextView) findViewById(R.id.lmonth);
        l_week = (TextView) findViewById(R.id.lweek);
        weeklySalesList = (RelativeLayout) findViewById(R.id.weeksaleslist);
        sync = (TextView) findViewById(R.id.t_sync);
        pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        regionCode = pref.getString("regioncode", "");

        Bundle b=getIntent().getExtras();
        // page is read from the extras without a default, so callers must pass "Page".
        page=b.getString("Page");
        if(page.equals("0")) {
            depoCode=pref.getString("asocode","");
            empType = pref.getString("empType", "");
        } else {
            depoCode=b.getString("asocode");
            // For other pages the depot comes from the intent and the request is always made with
            // type "ABM".
            empType = "ABM";
        }

        initData();

    }

    public void show() {
        try {
            db.getWeekCount(UtilityMethods.GetFisicalYear());
        } catch (Exception e) {

        }
        try {
            RelativeLayout linearLayout = new RelativeLayout(mContext);

            final NumberPicker aNumberPicker = new NumberPicker(mContext);
            // The range runs from week 1 to the number of weeks the database holds for the current
            // fiscal year.
            aNumberPicker.setMaxValue(db.getWeekCount(s_finYear));
            aNumberPicker.setMinValue(1);
            // Blocking descendant focus stops the picker's text field from taking keyboard input,
            // so values are chosen only by scrolling.
            aNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( 50, 50);
            RelativeLayout.LayoutParams numPicerParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            numPicerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

            linearLayout.setLayoutParams(params);
            linearLayout.addView(aNumberPicker,numPicerParams);

            TextView week = new TextView(mContext);
            week.setPadding(20,20,20,20);
            week.setText("Week");
            week.setGravity(Gravity.CENTER);
            linearLayout.addView(week);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            // set title
            alertDialogBuilder.setTitle("Week Picker");

            //setup a dialog window
            alertDialogBuilder.setView(linearLayout);

            // Not cancellable, so the dialog closes only through Ok or Cancel.
            alertDialogBuilder.setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int id) {
                    Log.e("", "New Quantity Value : " + aNumberPicker.getValue());
                    // weekCount must be set before execute(), because the task reads this field;
                    // doInBackground does not read the string passed to execute().
                    weekCount = aNumberPicker.getValue() + "";
                    Week.setText("Week " + aNumberPicker.getValue());
                    isInternetPresent = cd.isConnectingToInternet();
                    if (isInternetPresent) {
                        new AsyncWeek_NH().execute(aNumberPicker.getValue() + "");
                    }
                }
            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int id) {
                    // if this button is clicked, just close
                    // the dialog box and do nothing
                    dialog.cancel();
                }
            });
            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        } catch (Exception e) {
            ShowMessage.showException(e, "Week Alert ", mContext);
        }

    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

    }

    /**
     * Fetches the weekly rows in the background into list and lastSync, then shows them; its own
     * db and isInternetPresent fields hide the activity's fields of the same names.
     */
    public class AsyncWeek_NH extends AsyncTask<String, JSONObject, ArrayList<String>> {
        RestAPI api = new RestAPI(WeeklySales_ABM.this);
        Calendar cal;
        String stauts = "";
        Dbase db;

        ProgressDialog pd;
        String error = "";
        long count1 = 0;
        ArrayList<WeeklySales> list;
        Boolean isInternetPresent = false;
        int year, month;
        String mon = "";
        String lastSync = "";
        @Override
        protected ArrayList<String> doInBackground(String... strings) {
            try {
                // A second connectivity check on the worker thread; if it fails, stauts is set and
                // onPostExecute shows the no-connection toast.
                isInternetPresent = new HasInternetAcess(WeeklySales_ABM.this).isAvailable();
                db = new Dbase(WeeklySales_ABM.this);
                cal = Calendar.getInstance();
                SimpleDateFormat f = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss");
                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

                if (isInternetPresent) {

                    // Current month padded to two digits, e.g. 3 becomes "03"; the request pairs
                    // it with the year the database links to weekCount.
                    mon = "" + (cal.get(Calendar.MONTH) + 1);
                    year = cal.get(Calendar.YEAR);

                    if (mon.length() > 1) {
                        mon = mon;
                    } else {
                        mon = "0" + mon;
                    }

                    // This local String year hides the int year field set just above; the value
                    // sent is the one looked up for weekCount in the current fiscal year.
                    String year=db.getWeekyear(weekCount, UtilityMethods.GetFisicalYear());
                    JSONObject jsonObj = api.GetSalesTargetData_Weekwise(empType, depoCode, regionCode, mon,year, weekCount, "");
                    JSONArray jsonArray = jsonObj.getJSONArray("Value");
                    count1 = jsonArray.length();
                    list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObj = jsonArray.getJSONObject(i);
                        WeeklySales sales = new WeeklySales();
                        String Region = jsonObj.optString("Region");
                        String Region_name = jsonObj.optString("Region_name");
                        jsonObj.optString("Emp_code");
                        String Emp_name=jsonObj.optString("Emp_name");
                        String DepoName = jsonObj.optString("DepoName");
                        String Depotcode = jsonObj.optString("Depotcode");
                        String Territory = jsonObj.optString("Territory");
                        // Numeric fields and LastSyncDate default to "0" when absent.
                        String Target = jsonObj.optString("Target", "0");
                        String SalesValue = jsonObj.optString("SalesValue", "0");
                        String Achieved = jsonObj.optString("Achieved", "0");
                        String LastSyncDate = jsonObj.optString("LastSyncDate", "0");
                        String Type = jsonObj.optString("Type");

                        sales.Region = Region;
                        sales.Region_name = Region_name;
                        sales.Emp_name = Emp_name;
                        sales.DepoName = DepoName;
                        sales.Depotcode = Depotcode;
                        sales.Territory = Territory;
                        sales.Target = Target;
                        sales.SalesValue = SalesValue;
                        sales.Achieved = Achieved;
                        sales.LastSyncDate = LastSyncDate;
                        sales.Type = Type;
                        try {
                            // Turns month-first 12-hour text into day-first 24-hour text, so month
                            // 03, day 05, 02:15:00 comes out as 05/03 and 02:15:00; if parsing
                            // fails the raw text is kept. Each row overwrites lastSync, so the
                            // label shows the last row's value, or stays empty when the array is
                            // empty.
                            Date d1 = f.parse(LastSyncDate);
                            lastSync= formatter.format(d1);
                        }catch (Exception e){
                            lastSync=LastSyncDate;
                        }

                        list.add(sales);
                    }


                } else {
                    stauts = "No internet connection";
                }
            }
            catch (Exception e) {
                // getMessage() may be null, so toString() is the fallback that keeps error
                // non-empty.
                error = e.getMessage() != null ? e.getMessage() : e.toString();
            }
            // The return value is ignored; onPostExecute reads list and lastSync from the task's
            // fields.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(WeeklySales_ABM.this);
            pd.setMessage("Loading Region and Aso.. please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(ArrayList<String> result) {
            // The connectivity failure is checked before the error text, and the table is rebuilt
            // only when both are clear.
            if (stauts.equals("No internet connection")) {
                Toast.makeText(getApplicationContext(), "No internet connection-Dealer not loaded please referesh ", Toast.LENGTH_LONG).show();
                pd.dismiss();
            } else if (!error.equals("")) {
                Toast.makeText(WeeklySales_ABM.this, "Error -- >" + error, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            } else {
                pd.dismiss();
                sync.setText("Last synced : " + lastSync);
                weeklySalesList.removeAllViews();
                // Old rows are removed first, so each new week selection replaces the table
                // instead of adding another.
                weeklySalesList.addView(new TableWeek_ABM(mContext, list));
            }
        }
    }
}
