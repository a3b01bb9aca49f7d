/*
 * Shows a key-account collections table for one calendar month and lets the user step backward or
 * forward a month at a time, never past the current month. onCreate picks the identity to query
 * and the starting month, either from the user's saved preferences (Page "0") or from the
 * launching intent (Page "1"). Each month change rebuilds the screen by calling onCreate(null),
 * updates the month label and range text, and starts Async_DetailedCollection. That task fetches
 * the month's rows in the background and replaces the table's contents with them. The shared
 * fields mMonth and mYear carry the selected month between these steps.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.Collections;
import com.eltera.table.Table_Collections_KAM;
import com.eltera.utility.LastDayOfMonth;

import io.fabric.sdk.android.Fabric;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class Collection_KAM extends Activity {

    Context c;

    RelativeLayout table_SalesList;

    /**
     * Starts false and becomes true once an initial month is chosen; the prev and next handlers
     * refuse to move until it is true, and it stays true across onCreate(null) re-runs.
     */
    boolean MAIN_calender = false;
    Double salesCount = 0.0, targetCount = 0.0, achCount = 0.0;

    TextView amount, prev, next, myAct, myAct1, myAch, myAch1, myTar, myTar1;
    EditText etxt_year;
    TextView mynovmarch;
    LinearLayout myValue;
    /**
     * Selected month, 1 to 12, and year; mMonth indexes months as mMonth - 1, so any value outside
     * 1..12 throws.
     */
    public int mMonth, mYear;
    /**
     * Current month and year, set at the end of onCreate; they act as the upper bound for the next
     * button.
     */
    int Validate_mMonth, Validate_mYear;

    SharedPreferences pref;
    ProgressDialog pd;

    String empType = "", depoCode = "", total = "", territory = "", page = "";
    String asoCode = "";
    int  preMonth = 0, preYear = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection__kam);


        Fabric.with(this, new Crashlytics());


        prev = (TextView) findViewById(R.id.prev);
        next = (TextView) findViewById(R.id.next);

        amount = (TextView) findViewById(R.id.amount);

        etxt_year = (EditText) findViewById(R.id.date);

        myValue = (LinearLayout) findViewById(R.id.header);

        myTar = (TextView) findViewById(R.id.mytarget);
        myAct = (TextView) findViewById(R.id.myAct);
        myAch = (TextView) findViewById(R.id.myAch);

        myTar1 = (TextView) findViewById(R.id.mytarget1);
        myAct1 = (TextView) findViewById(R.id.myAct1);
        myAch1 = (TextView) findViewById(R.id.myAch1);
        mynovmarch = (TextView) findViewById(R.id.mynovmarch);


        pref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        depoCode = pref.getString("asocode", "");
        territory = pref.getString("territory", "");

        Bundle b = getIntent().getExtras();
        // The launching intent must carry extras with a non-null "Page" string, or the equals
        // checks below throw.
        page = b.getString("Page");

        // Page "0" queries the signed-in user's own code and employee type and shows the header
        // block.
        if (page.equals("0")) {

            asoCode = pref.getString("asocode", "");
            empType = pref.getString("empType", "");
            myValue.setVisibility(View.VISIBLE);
            amount.setVisibility(View.GONE);

            myTar.setText("My  \n0");
            myAct.setText("My  \n0");
            myAch.setText("My  \n0");
            myTar1.setText("My  \n0");
            myAct1.setText("My  \n0");
            myAch1.setText("My  \n0");

            myAct.setVisibility(View.GONE);
            myAch.setVisibility(View.GONE);


        } else if (page.equals("1")) {

            asoCode = b.getString("code");
            territory = b.getString("territory");
            empType = "KAM";
            // The "month" extra must be 1 to 12; getInt returns 0 when it is missing, and
            // months[-1] then throws.
            preMonth = b.getInt("month");
            preYear = b.getInt("year");
            myValue.setVisibility(View.GONE);

        }

        table_SalesList = (RelativeLayout) findViewById(R.id.table_saleslist);

        c = Collection_KAM.this;


        // Moves one month back. Each branch re-runs onCreate(null), which reloads the layout and
        // rebinds every view and listener, then relabels the rebuilt views and starts a new load.
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MAIN_calender) {

                    mMonth--;


                    // A value still above zero stays in the same year; from January, mMonth drops
                    // to 0 and the else branch wraps to December of the previous year.
                    if (mMonth > 0) {
                        onCreate(null);
                        etxt_year.setText("");
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.MONTH, mMonth - 1);
                        SimpleDateFormat month_date = new SimpleDateFormat("MMM");
                        month_date.setCalendar(calendar);
                        String month_name = months[mMonth - 1];
                        // The label reads like "MAR-" followed by the year, built from months
                        // rather than from the formatter above.
                        etxt_year.setText(month_name + "-" + mYear);
                        setCurrentYear();
                        new Async_DetailedCollection().execute();
                    } else {
                        mMonth = 12;
                        mYear--;
                        onCreate(null);
                        etxt_year.setText("");
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.MONTH, mMonth - 1);
                        SimpleDateFormat month_date = new SimpleDateFormat("MMM");
                        month_date.setCalendar(calendar);
                        String month_name = months[mMonth - 1];
                        etxt_year.setText(month_name + "-" + mYear);
                        setCurrentYear();
                        new Async_DetailedCollection().execute();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Choose Month and Year", Toast.LENGTH_SHORT).show();
                }


            }
        });


        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Allowed only after a month is chosen and while the selected year is not beyond
                // the current one.
                if (MAIN_calender && !(mYear > Validate_mYear)) {

                    // Reaching the current month stops forward movement. The button is disabled
                    // only until the next onCreate(null) rebinds it to a fresh view.
                    if ((mYear == Validate_mYear) && (mMonth == Validate_mMonth)) {
                        next.setEnabled(false);
                        Toast.makeText(getApplicationContext(), "Invalid Month and Year", Toast.LENGTH_SHORT).show();
                    } else if (mMonth == 12 && mYear < Validate_mYear) {
                        mMonth = 1;
                        mYear++;
                        onCreate(null);
                        etxt_year.setText("");
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.MONTH, mMonth - 1);
                        SimpleDateFormat month_date = new SimpleDateFormat("MMM");
                        month_date.setCalendar(calendar);
                        String month_name = months[mMonth - 1];
                        etxt_year.setText(month_name + "-" + mYear);
                        setCurrentYear();
                        new Async_DetailedCollection().execute();
                    } else {
                        mMonth++;
                        onCreate(null);
                        etxt_year.setText("");
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.MONTH, mMonth - 1);
                        SimpleDateFormat month_date = new SimpleDateFormat("MMM");
                        month_date.setCalendar(calendar);
                        String month_name = months[mMonth - 1];
                        etxt_year.setText(month_name + "-" + mYear);
                        setCurrentYear();
                        new Async_DetailedCollection().execute();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Choose Month and Year", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // On the first run the label is empty and MAIN_calender is false, so the starting month is
        // chosen and loaded here. When onCreate(null) re-runs, MAIN_calender is already true, so
        // this block is skipped and the click handler does the loading.
        if (etxt_year.getText().toString().equals("")) {
            if (MAIN_calender == false) {
                if (page.equals("0")) {
                    MAIN_calender = true;
                    Calendar c = Calendar.getInstance();
                    mYear = c.get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based, so one is added to match the 1..12 convention
                    // used by months and the request.
                    mMonth = c.get(Calendar.MONTH) + 1;

                    SimpleDateFormat s = new SimpleDateFormat("MMM");
                    String cuMonth = months[mMonth - 1];

                    etxt_year.setText(cuMonth + "-" + mYear);
                    setCurrentYear();
                    new Async_DetailedCollection().execute();
                } else if (page.equals("1")) {
                    MAIN_calender = true;
                    Calendar c = Calendar.getInstance();
                    c.set(Calendar.MONTH, preMonth - 1);
                    c.set(Calendar.YEAR, preYear);
                    // The caller's month and year become the selection, as read from the extras
                    // above.
                    mYear = preYear;
                    mMonth = preMonth;


                    SimpleDateFormat s = new SimpleDateFormat("MMM");
                    String cuMonth1 = months[mMonth - 1];

                    etxt_year.setText(cuMonth1 + "-" + mYear);
                    mynovmarch.setText("Nov 2017 - " + cuMonth1 + "-" + mYear);
                    setCurrentYear();
                    new Async_DetailedCollection().execute();

                }

            }
        }

        Calendar cc = Calendar.getInstance();

        Validate_mYear = cc.get(Calendar.YEAR);
        Validate_mMonth = cc.get(Calendar.MONTH) + 1;

    }

    /**
     * This refreshes the range label. The start is fixed at "Nov 2017". The end uses the selected
     * month and the shown year, mYear.
     */
    public void setCurrentYear() {

        Calendar c1 = Calendar.getInstance();
        int temp_mYear = c1.get(Calendar.YEAR);
        int temp_mMonth = c1.get(Calendar.MONTH) + 1;

        SimpleDateFormat s1 = new SimpleDateFormat("MMM");
        // Relies on mMonth being 1..12, the same as every other months lookup.
        String cuMonth1 = months[mMonth - 1];

        mynovmarch.setText("Nov 2017 - " + cuMonth1 + "-" + mYear);
    }

    @Override
    protected void onDestroy() {
        // Dismissing the spinner here keeps its window from staying attached to an activity that
        // is being torn down while a load is still running.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroy();
    }


    /**
     * Month labels indexed by mMonth - 1. Being a field initializer, it is filled before onCreate
     * runs.
     */
    String months[] = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};

    /**
     * Downloads one month of collection rows off the UI thread and shows them in table_SalesList;
     * the progress dialog stays up, uncancelable, for the whole request. A new instance is started
     * on every month change.
     */
    private class Async_DetailedCollection extends AsyncTask<Void, JSONObject, ArrayList<Collections>> {

        RestAPI api = new RestAPI(Collection_KAM.this);
        JSONObject obj = null;
        JSONParser jp = new JSONParser();
        /**
         * Filled by doInBackground and returned as the result, so it is the same list that
         * onPostExecute hands to the table.
         */
        ArrayList<Collections> list = new ArrayList<>();
        String androiddate = "no date";
        String s_count = "0";
        String lastDayOfMonth = "";
        String formate = "0";
        String t_count = "0";
        String a_count = "0";
        String s_Formate = "0";
        String a_Formate = "0";
        String t_Formate = "0";
        /**
         * Stays empty unless doInBackground catches an exception; onPostExecute checks it first.
         */
        String error = "";

        @Override
        protected ArrayList<Collections> doInBackground(Void... params) {

            try {
                salesCount = 0.0;
                targetCount = 0.0;
                achCount = 0.0;
                int y = mYear;
                int month = mMonth;


                // Pads the month to two digits: month 3 becomes "03", while month 11 stays "11".
                String mm = month + "";
                int l = mm.length();
                String m = "";
                if (l == 1) {
                    m = "0" + month;
                } else {
                    m = month + "";
                }

                int nmo = mMonth + 1;
                String nextmonth = nmo + "";
                int lm = nextmonth.length();
                String nm = "";
                if (lm == 1) {
                    nm = "0" + nmo;
                } else {
                    nm = nmo + "";
                }
                // The day count for the selected month and year bounds the request range. For
                // March with a returned value of 31, from ends "-03-1" and to ends "-03-31".
                lastDayOfMonth = LastDayOfMonth.getLastDayofMonth(month, y);
                String from = y + "-" + m + "-1";
                String to = y + "-" + m + "-" + lastDayOfMonth;

                // The request uses the employee type, code and territory set up in onCreate, with
                // an empty third argument. The response is expected to hold its rows under
                // "Value".
                obj = api.GetSAPCollections_keyac(empType, asoCode, "", territory, from, to);
                JSONArray array = obj.getJSONArray("Value");

                SimpleDateFormat format = new SimpleDateFormat("mm/dd/yyyy");
                SimpleDateFormat sdfnewformate = new SimpleDateFormat("dd/mm/yyyy");

                for (int i = 0; i < array.length(); i++) {

                    // optString yields an empty string for any field a row lacks, so missing
                    // columns do not abort the loop.
                    JSONObject jsonObj = array.getJSONObject(i);

                    Collections sales = new Collections();
                    sales.setAsoName(jsonObj.optString("CUSTOMERNAME"));
                    sales.setAsoCode(jsonObj.optString("CUSTOMERCODE"));
                    sales.setTerritory(jsonObj.optString("TERRITORY"));
                    sales.setEmpCode(jsonObj.optString("EMP_CODE"));
                    sales.setEmpName(jsonObj.optString("EMP_NAME"));
                    sales.setTOTAMOUNT(jsonObj.optString("TOTAL"));

                    list.add(sales);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // String.valueOf turns a null message into "null", so any caught exception leaves
                // error non-empty and takes the error branch.
                error = String.valueOf(e.getMessage());
            }
            return list;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd = new ProgressDialog(Collection_KAM.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // The dialog cannot be dismissed by the user; only onPostExecute or onDestroy closes
            // it.
            pd.setCancelable(false);

        }

        @Override
        protected void onPostExecute(ArrayList<Collections> result) {
            super.onPostExecute(result);

            // Order matters: an error is reported first, with the raw response object, and an
            // empty list second. Only a non-empty result reaches the table.
            if (!error.equalsIgnoreCase("")) {
                Toast.makeText(Collection_KAM.this, "error is : " + error + ">> " + obj, Toast.LENGTH_LONG).show();
                pd.dismiss();
            } else if (result.size() == 0) {
                Toast.makeText(Collection_KAM.this, "No data ", Toast.LENGTH_LONG).show();
                pd.dismiss();
            } else if (result != null) {
                if (result.size() > 0) {

                    // Clearing the container first makes each load replace the previous month's
                    // table instead of stacking under it.
                    table_SalesList.removeAllViews();
                    table_SalesList.addView(new Table_Collections_KAM(Collection_KAM.this, list));

                    pd.dismiss();

                } else {


                    table_SalesList.removeAllViews();
                    table_SalesList.addView(new Table_Collections_KAM(Collection_KAM.this, list));
                    try {
                        DecimalFormat FTarget = new DecimalFormat("0.00");

                    } catch (Exception e) {
                        Toast.makeText(c, "Error in convertion" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }


                    pd.dismiss();
                }
            } else {
                pd.dismiss();
                Toast.makeText(c, "Something Wrong " + obj, Toast.LENGTH_SHORT).show();
            }
        }


    }


}
