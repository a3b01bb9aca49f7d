/*
 * Shows key-account sales against target for one week of the current fiscal year as a table, and
 * lets the user pick another week. onCreate calls initView, which reads the "Page" launch extra
 * and saved preferences. initView then calls initData, which looks up today's week number in the
 * local database and starts AsyncWeek_NH when a connection is detected. The task fetches that
 * week's rows from RestAPI on a background thread and turns each JSON row into a Week_DGM. Its
 * onPostExecute then replaces the contents of weeklySalesList with a TableWeek_KAM built from
 * them. The week picker sets weekCount before it restarts the task, because the task reads that
 * field when it runs.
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
import com.eltera.Adapter.TableWeek_KAM;
import com.eltera.data.Week_DGM;
import com.eltera.db.Dbase;
import com.eltera.errorHandlling.ShowMessage;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;
import com.eltera.utility.UtilityMethods;

import io.fabric.sdk.android.Fabric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The NumberPicker.OnValueChangeListener method has an empty body; the chosen week is read from
 * the picker only when the dialog's Ok button is pressed.
 */
public class WeeklySales_KAM extends Activity implements
        NumberPicker.OnValueChangeListener {
    TextView Week, finYear, l_month, l_week, sync;
    RelativeLayout weeklySalesList;
    String s_finYear = "";
    Dbase db;
    Context mContext;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    SharedPreferences pref;
    String empType = "";
    String depoCode = "";
    String total = "";
    String territory = "";
    /**
     * Week number as text, shared by the picker dialog and the background task. It starts at "0"
     * and initData replaces it with the database's week for today.
     */
    String weekCount = "0";
    /**
     * Holds the "Page" extra. "0" makes initView take the depot and employee type from
     * preferences, and any other value makes it read the "territoy" extra instead. It also decides
     * which daily screen the month link opens.
     */
    String page = "";

    String regionCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_sales__kam);
        Fabric.with(this, new Crashlytics());
        // initView runs before s_finYear is set, and it already starts the first load through
        // initData. That load uses weekCount and UtilityMethods.GetFisicalYear() directly, not
        // s_finYear.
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
                // Page "0" opens the ABM daily screen and keeps this one on the back stack. Page
                // "1" with saved empType "KRH" opens the RH screen. Every other case opens the NH
                // screen with Page "1". The last two branches call finish, so this screen closes.
                if (page.equals("0")) {
                    Intent intent = new Intent(WeeklySales_KAM.this,
                            DailySales_ABM_New.class);
                    intent.putExtra("Page", "0");
                    startActivity(intent);
                } else if (page.equals("1") && pref.getString("empType", "").equals("KRH")) {
                    Intent i = new Intent(WeeklySales_KAM.this, DailySales_RH_New.class);
                    i.putExtra("Page", "0");
                    startActivity(i);
                    finish();
                } else {
                    Intent intent = new Intent(WeeklySales_KAM.this,
                            DailySales_NH_New.class);
                    intent.putExtra("Page", "1");
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Builds today's date as zero-padded yyyy-MM-dd, asks the database which week it falls in,
     * shows "Week n", and loads that week if a connection is detected. For example, month 3 and
     * day 5 become "03" and "05", while two-digit values are used unchanged.
     */
    private void initData() {
        Calendar cal = Calendar.getInstance();
        int date = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH) + 1;
        int year = cal.get(Calendar.YEAR);
        String mn = month + "";
        String sd = date + "";
        String currentdate = year + "-"
                + (mn.length() > 1 ? "" + month : "0" + month) + "-"
                + (sd.length() > 1 ? "" + date : "0" + date);
        weekCount = db.getWeekNoCount(currentdate);
        Week.setText("Week " + weekCount);
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            // doInBackground does not read this argument; the task takes the week from the
            // weekCount field set just above.
            new AsyncWeek_NH().execute("");
        }
    }

    /**
     * Binds the views and helpers, then fills depoCode, empType and territory according to Page.
     * initData is called last, so db, cd, Week, sync, weeklySalesList and territory are all set
     * before the first load starts.
     */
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
        pref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        regionCode = pref.getString("regioncode", "");
        Bundle b = getIntent().getExtras();
        // getExtras and the "Page" value are used without a null check, so the screen expects to
        // be started with a "Page" extra.
        page = b.getString("Page");
        if (page.equals("0")) {
            depoCode = pref.getString("asocode", "");
            empType = pref.getString("empType", "");
        } else {
            depoCode = "";
            empType = "";
            // For Page "0", territory keeps its empty default and is sent empty in the request.
            territory = b.getString("territoy");
        }
        initData();
    }


    /**
     * Opens a non-cancelable dialog with a NumberPicker that runs from 1 to the number of weeks
     * the database holds for the current fiscal year. Any exception while the dialog is built is
     * reported through ShowMessage, and no dialog is shown.
     */
    public void show() {
        try {
            db.getWeekCount(UtilityMethods.GetFisicalYear());
        } catch (Exception e) {
        }

        try {
            RelativeLayout linearLayout = new RelativeLayout(mContext);
            final NumberPicker aNumberPicker = new NumberPicker(mContext);
            aNumberPicker.setMaxValue(db.getWeekCount(s_finYear));
            aNumberPicker.setMinValue(1);
            aNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                    50, 50);

            RelativeLayout.LayoutParams numPicerParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            numPicerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            linearLayout.setLayoutParams(rlp);

            linearLayout.addView(aNumberPicker, numPicerParams);

            TextView week = new TextView(mContext);
            week.setPadding(20, 20, 20, 20);
            week.setText("Week");
            week.setGravity(Gravity.CENTER);
            linearLayout.addView(week);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    this);
            alertDialogBuilder.setTitle("Week Picker");
            alertDialogBuilder.setView(linearLayout);

            alertDialogBuilder
                    .setCancelable(false)
                    .setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    Log.e("", "New Quantity Value : "
                                            + aNumberPicker.getValue());
                                    // weekCount must be updated before execute, because
                                    // doInBackground reads this field, not the argument passed in.
                                    weekCount = aNumberPicker.getValue() + "";
                                    Week.setText("Week "
                                            + aNumberPicker.getValue());
                                    isInternetPresent = cd
                                            .isConnectingToInternet();
                                    // With no connection detected, the label moves to the new week
                                    // but the table keeps the previous week's rows.
                                    if (isInternetPresent) {
                                        new AsyncWeek_NH().execute(aNumberPicker
                                                .getValue() + "");
                                    }
                                }

                            })
                    .setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    dialog.cancel();
                                }
                            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        } catch (Exception e) {
            ShowMessage.showException(e, "Week Alert ", mContext);
            return;
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    }

    /**
     * Loads one week of key-account figures off the UI thread. doInBackground fills list,
     * lastSync, stauts and error and returns null, and onPostExecute chooses its message or table
     * from those fields, not from the result.
     */
    public class AsyncWeek_NH extends
            AsyncTask<String, JSONObject, ArrayList<String>> {
        RestAPI api = new RestAPI(WeeklySales_KAM.this);
        String stauts = "";
        String error = "";
        ArrayList<Week_DGM> list;
        long count1 = 0;
        /**
         * This isInternetPresent and this db belong to the task and are separate from the
         * activity's fields of the same names.
         */
        Boolean isInternetPresent = false;
        Dbase db;
        String mon = "";
        Calendar cal;
        int month, year;
        String lastSync = "";
        ProgressDialog pd;

        @Override
        protected ArrayList<String> doInBackground(String... param) {
            try {
                isInternetPresent = new HasInternetAcess(WeeklySales_KAM.this)
                        .isAvailable();
                db = new Dbase(WeeklySales_KAM.this);
                cal = Calendar.getInstance();

                SimpleDateFormat f = new SimpleDateFormat(
                        "MM/dd/yyyy hh:mm:ss");
                SimpleDateFormat formatter = new SimpleDateFormat(
                        "dd/MM/yyyy HH:mm:ss");
                // The connectivity result is overridden, so the request is always attempted.
                isInternetPresent = true;
                if (isInternetPresent == true) {
                    // mon is the current calendar month padded to two digits, so 7 becomes "07",
                    // whichever week was picked.
                    mon = (cal.get(Calendar.MONTH) + 1) + "";
                    year = cal.get(Calendar.YEAR);
                    mon = mon.length() > 1 ? mon : "0" + mon;
                    // This local year hides the int field. It is the year the database returns for
                    // weekCount within the current fiscal year, and it is the year sent in the
                    // request.
                    String year = db.getWeekyear(weekCount, UtilityMethods.GetFisicalYear());
                    // Sends the fixed type "KAM", an empty string, the month, the week's year,
                    // weekCount and territory.
                    JSONObject jsonObj = api
                            .GetTargetSalesdata_weekly_KA("KAM",
                                    "", mon, year, weekCount,territory);

                    // A response without a "Value" array throws here; the outer catch records it
                    // as an error.
                    JSONArray jsonArray = jsonObj.getJSONArray("Value");
                    count1 = jsonArray.length();
                    list = new ArrayList<Week_DGM>();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        jsonObj = jsonArray.getJSONObject(i);
                        Week_DGM sales = new Week_DGM();

                        sales.setCUSTOMERNAME(jsonObj.optString("CUSTOMERNAME"));
                        sales.setCUSTOMERCODE(jsonObj.optString("CUSTOMERCODE"));
                        sales.setTERRITORY(jsonObj.optString("TERRITORY"));
                        sales.setEMP_CODE(jsonObj.optString("EMP_CODE"));
                        sales.setEMP_NAME(jsonObj.optString("EMP_NAME"));
                        // Missing numeric fields fall back to "0", while name and code fields fall
                        // back to an empty string.
                        sales.setSALES(jsonObj.optString("SALES", "0"));
                        sales.setTarget(jsonObj.optString("Target", "0"));
                        sales.setAch(jsonObj.optString("ach", "0"));
                        sales.setSyncdate(jsonObj.optString("Syncdate", "0"));
                        // lastSync is overwritten on every row, so the label shows the last row's
                        // date. The text is converted from month-first, 12-hour form to day-first,
                        // 24-hour form. If parsing fails, as it does for the default "0", the raw
                        // text is kept.
                        String LastSyncDate = jsonObj.optString("Syncdate", "0");
                        try {
                            Date d1 = f.parse(LastSyncDate);
                            lastSync = formatter.format(d1);
                        } catch (Exception e) {
                            lastSync = LastSyncDate;
                        }

                        list.add(sales);
                    }
                } else {
                    stauts = "No internet connection";
                }

            } catch (Exception e) {
                // Any failure is kept as message text, and list may be partly filled or null.
                // onPostExecute checks error before it reads list.
                error = e.getMessage() != null ? e.getMessage() : e.toString();
            }
            return null;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Created on the UI thread before the background work starts, and dismissed in every
            // branch of onPostExecute.
            pd = new ProgressDialog(WeeklySales_KAM.this);
            pd.setMessage("Loading Region and Aso.. please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(ArrayList<String> result) {
            // The branches run in a fixed order: connection message, then error, then empty list,
            // and only after those is the table replaced. In the first three branches the old
            // table stays on screen.
            if (stauts.equals("No internet connection")) {
                Toast.makeText(getApplicationContext(),
                        "No internet connection-Dealer not loaded please referesh ",
                        Toast.LENGTH_LONG).show();
                pd.dismiss();

            } else if (!error.equals("")) {
                Toast.makeText(WeeklySales_KAM.this, "Error -- >" + error,
                        Toast.LENGTH_SHORT).show();
                pd.dismiss();

            } else {
                if (list.size() == 0) {
                    Toast.makeText(WeeklySales_KAM.this, "No Data ",
                            Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                } else {
                    pd.dismiss();
                    sync.setText("Last synced : " + lastSync);
                    // Removes the previous week's table before the new one is added, so only one
                    // table is shown.
                    weeklySalesList.removeAllViews();
                    weeklySalesList.addView(new TableWeek_KAM(mContext,
                            list));
                }
            }

        }

    }

}
