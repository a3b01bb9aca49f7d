/*
 * Shows one month of collection figures for a region. The month is either today's month or one
 * passed in by the caller. A background task fetches that month's collection rows over a REST
 * call, sums three amount columns, and hands the rows to a table view and the sums to header
 * labels. The prev and next buttons shift mMonth/mYear, wrapping across years. Each shift re-runs
 * onCreate(null) to rebuild the views, relabels the month and starts a fresh fetch. The totals
 * fields are written by the background task and read back on the UI thread in onPostExecute.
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

import com.eltera.data.Collections;
import com.eltera.table.Table_Collections_RH;
import com.eltera.utility.LastDayOfMonth;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class Collection_RH extends Activity{
    TextView prev, next, amount, myAch, myTar, myAct, myAch1, myTar1, myAct1, mynovmarch;
    EditText etxt_year;
    public int mMonth, mYear;
    /**
     * Set true once a month has been chosen. It gates both navigation buttons and stops the
     * auto-load at the end of onCreate from firing again when onCreate is re-invoked by
     * navigation.
     */
    boolean MAIN_calender = false;
    ProgressDialog pd;
    RelativeLayout table_SalesList;
    /**
     * Running sums of the Collection, CreditDebit and TOTAMOUNT columns. Each fetch zeroes them in
     * doInBackground before adding up the rows, so a new month never adds onto the previous one.
     */
    Double salesCount = 0.0, targetCount = 0.0, achCount = 0.0;
    Context c;
    LinearLayout myValue;
    SharedPreferences pref;
    String empType = "", depoCode = "", total = "", territory = "", page = "", regionCode = "";
    /**
     * Validate_mMonth/Validate_mYear hold today's month (1-12) and year and cap forward
     * navigation. preMonth/preYear are the month and year handed in through the intent when Page
     * is "1".
     */
    int Validate_mMonth, Validate_mYear, preMonth = 0, preYear = 0;
    /**
     * Indexed with mMonth - 1, so mMonth must stay in 1..12 wherever a label is built.
     */
    String[] months = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};

    @Override
    public void onBackPressed() {
        // Ends the activity directly instead of using the default back handling.
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection__rh);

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

        // Depot code always comes from preferences; region code and employee type depend on which
        // page opened this screen.
        pref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        depoCode = pref.getString("asocode", "");
        Bundle b = getIntent().getExtras();
        page = b.getString("Page");
        // Page "0" reads region and employee type from preferences and shows the header block with
        // placeholder values. Page "1" takes the region code and month/year from the intent, fixes
        // the type to "KRH" and hides the header.
        if (page.equals("0")) {
            regionCode = pref.getString("regioncode", "");
            empType = pref.getString("empType", "");

            myValue.setVisibility(View.VISIBLE);
            amount.setVisibility(View.GONE);
            myAct.setVisibility(View.GONE);
            myAch.setVisibility(View.GONE);
            myTar.setText("My  " + "\n" + "0");
            myAct.setText("My  " + "\n" + "0");
            myAch.setText("My  " + "\n" + "0");
            myTar1.setText("My  " + "\n" + "0");
            myAct1.setText("My  " + "\n" + "0");
            myAch1.setText("My  " + "\n" + "0");
        } else if (page.equals("1")) {
            regionCode = b.getString("code");
            empType = "KRH";
            preMonth = b.getInt("month");
            preYear = b.getInt("year");

            preMonth = b.getInt("month");
            preYear = b.getInt("year");

            myValue.setVisibility(View.GONE);
        }


        table_SalesList = (RelativeLayout) findViewById(R.id.table_saleslist);
        c = this;
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation only works after a month has been set; otherwise the user is asked to
                // pick one.
                if (MAIN_calender == true) {
                    mMonth--;
                    // The month is decremented first, so stepping back from January makes mMonth 0
                    // and takes the else branch. For example, January of year y becomes December
                    // of y - 1.
                    if (mMonth > 0) {
                        // Re-running onCreate inflates a fresh layout and rebinds every view and
                        // listener. MAIN_calender is already true, so the auto-load block is
                        // skipped, which is why this handler sets the label and starts the fetch
                        // itself.
                        onCreate(null);
                        etxt_year.setText("");
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.MONTH, (mMonth - 1));
                        SimpleDateFormat mmm = new SimpleDateFormat("MMM");
                        mmm.setCalendar(calendar);
                        String month_name = months[mMonth - 1];

                        etxt_year.setText(month_name + "-" + mYear);
                        // Refreshes the range label so it ends at the newly selected month.
                        setCurrentYear();
                        new Async_DetailedCollection().execute();
                    } else {
                        // step back across the year boundary
                        mMonth = 12;
                        mYear--;
                        onCreate(null);
                        etxt_year.setText("");
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.MONTH, (mMonth - 1));
                        SimpleDateFormat mmm = new SimpleDateFormat("MMM");
                        mmm.setCalendar(calendar);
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
                // Forward movement is allowed only up to the current year; the branches below keep
                // it from passing the current month.
                if (MAIN_calender == true && mYear <= Validate_mYear) {
                    // At the current month and year there is nothing newer to show, so the button
                    // is disabled and no fetch starts.
                    if (mYear == Validate_mYear && mMonth == Validate_mMonth) {
                        // already at the current month; no further months available
                        next.setEnabled(false);
                        Toast.makeText(getApplicationContext(), "Invalid Month and Year", Toast.LENGTH_SHORT).show();
                    } else if (mMonth == 12 && mYear < Validate_mYear) {
                        mMonth = 1;
                        mYear++;
                        onCreate(null);
                        etxt_year.setText("");
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.MONTH, (mMonth - 1));
                        SimpleDateFormat mmm = new SimpleDateFormat("MMM");
                        mmm.setCalendar(calendar);
                        String month_name = months[mMonth - 1];
                        etxt_year.setText(month_name + "-" + mYear);
                        setCurrentYear();
                        new Async_DetailedCollection().execute();
                    } else {
                        // Any other month moves forward by one within the same year. For example,
                        // 5 becomes 6.
                        mMonth = mMonth + 1;
                        onCreate(null);
                        etxt_year.setText("");
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.MONTH, (mMonth - 1));
                        SimpleDateFormat mmm = new SimpleDateFormat("MMM");
                        mmm.setCalendar(calendar);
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

        // Runs only on the first creation, while the month label is empty and no month has been
        // chosen. It loads either today's month or the month passed in, then starts the first
        // fetch.
        if (etxt_year.getText().toString().equals("") && MAIN_calender == false) {
            if (page.equals("0")) {
                MAIN_calender = true;
                Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so 1 is added to match the 1..12 range used
                // throughout.
                mMonth = c.get(Calendar.MONTH) + 1;


                SimpleDateFormat mmm = new SimpleDateFormat("MMM");
                String month_name = months[mMonth - 1];
                etxt_year.setText(month_name + "-" + mYear);
                setCurrentYear();
                new Async_DetailedCollection().execute();
            } else if (page.equals("1")) {
                MAIN_calender = true;
                Calendar c = Calendar.getInstance();
                c.set(Calendar.MONTH, (preMonth - 1));
                c.set(Calendar.YEAR, preYear);

                // Page "1" opens directly on the caller's month and year.
                mYear = preYear;
                mMonth = preMonth;


                SimpleDateFormat mmm = new SimpleDateFormat("MMM");
                String month_name = months[mMonth - 1];
                etxt_year.setText(month_name + "-" + mYear);
                mynovmarch.setText("Nov 2017 - " + month_name + "-" + mYear);

                setCurrentYear();
                new Async_DetailedCollection().execute();
            }
        }

        // Recomputed on every onCreate, including the ones triggered by navigation, so the forward
        // limit always reflects the current month.
        Calendar cc = Calendar.getInstance();
        Validate_mYear = cc.get(Calendar.YEAR);
        Validate_mMonth = cc.get(Calendar.MONTH) + 1;
    }

    /**
     * The range label ends with the selected month's name and the selected year, mYear.
     */
    public void setCurrentYear() {
        // The label ends with the selected month and mYear, so mMonth must already be in 1..12
        // when this is called.
        Calendar z = Calendar.getInstance();
        int temp_mYear = z.get(Calendar.YEAR);
        SimpleDateFormat mmm = new SimpleDateFormat("MMM");
        String month_name = months[mMonth - 1];
        mynovmarch.setText("Nov 2017 - " + month_name + "-" + mYear);

    }

    @Override
    protected void onDestroy() {
        // Dismisses a still-showing progress dialog before the activity goes away, so its window
        // is not left attached to a destroyed activity.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Loads and sums the collection rows for mMonth/mYear off the UI thread. It shows a blocking
     * spinner while running and fills the table and totals when done. A new instance is created
     * for every fetch, since an AsyncTask can run only once.
     */
    private class Async_DetailedCollection extends AsyncTask<Void, JSONObject, ArrayList<Collections>> {

        RestAPI api = new RestAPI(Collection_RH.this);
        JSONObject obj = null;
        JSONParser jp = new JSONParser();
        ArrayList<Collections> list;
        String androiddate = "no date";
        String s_count = "0";
        String t_count = "0";
        String a_count = "0";
        String lastDayOfMonth = "";
        String formate = "0";
        String from = "";
        String to = "";
        String s_Formate = "0", a_Formate = "0", t_Formate = "0";
        /**
         * Stays empty unless doInBackground catches an exception; onPostExecute checks it first to
         * choose the error branch.
         */
        String error = "";


        public Async_DetailedCollection() {
            this.list = new ArrayList<>();
        }


        @Override
        protected ArrayList<Collections> doInBackground(Void... params) {

            try {
                // Zeroed here so the sums describe only this fetch, even though the fields belong
                // to the activity and outlive each task.
                salesCount = 0.0;
                targetCount = 0.0;
                achCount = 0.0;

                int y = mYear;
                int month = mMonth;

                // zero-padded month for the date range
                String mm = "" + month;
                String m;
                if (mm.length() == 1) {
                    m = "0" + month;
                } else {
                    m = "" + month;
                }

                int nmo = mMonth + 1;
                String nextmonth = "" + nmo;
                if (nextmonth.length() == 1) {
                    String s = "0" + nmo;
                } else {
                    String s = "" + nmo;
                }

                lastDayOfMonth = LastDayOfMonth.getLastDayofMonth(month, y);


                from = y + "-" + m + "-" + 1;
                to = y + "-" + m + "-" + lastDayOfMonth;

                // Requests rows for the full month range using the employee type and region code
                // chosen in onCreate.
                obj = api.GetSAPCollections(empType, "", regionCode, "", from, to);

                // The response must carry a "Value" array; if it is absent, getJSONArray throws
                // and the catch below records the error.
                JSONArray array = obj.getJSONArray("Value");

                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObj = array.getJSONObject(i);

                    Collections sales = new Collections();

                    sales.setRegion(jsonObj.optString("Region"));
                    sales.setREGIONNAME(jsonObj.optString("REGIONNAME"));
                    sales.setAsoName(jsonObj.optString("AsoName"));
                    sales.setAsoCode(jsonObj.optString("AsoCode"));
                    sales.setTerritory(jsonObj.optString("Territory"));
                    sales.setEmpCode(jsonObj.optString("EmpCode"));
                    sales.setEmpName(jsonObj.optString("EmpName"));
                    sales.setCollection(jsonObj.optString("Collection"));
                    sales.setCreditDebit(jsonObj.optString("CreditDebit"));
                    sales.setTOTAMOUNT(jsonObj.optString("TOTAMOUNT"));

                    // The same three strings stored on the row are also parsed for the totals.
                    s_count = jsonObj.optString("Collection");
                    t_count = jsonObj.optString("CreditDebit");
                    a_count = jsonObj.optString("TOTAMOUNT");

                    // parseDouble throws on an empty or non-numeric field, for example when
                    // optString returns "" for a missing key. The loop then stops, keeping the
                    // rows and sums added so far, and the error text is set.
                    salesCount = salesCount + Double.parseDouble(s_count);
                    targetCount = targetCount + Double.parseDouble(t_count);
                    achCount = achCount + Double.parseDouble(a_count);

                    list.add(sales);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Falls back to toString when the exception has no message, so error is never left
                // empty after a failure.
                error = e.getMessage() != null ? e.getMessage() : e.toString();
            }

            // The list is returned even after an exception, possibly partly filled; onPostExecute
            // decides by error first.
            return list;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Stored in the activity's pd field so onDestroy can dismiss it if the activity ends
            // mid-fetch.
            pd = new ProgressDialog(Collection_RH.this);
            pd.setMessage("Loading Collection data ... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // Not cancelable, so the user cannot dismiss the spinner and navigate while a fetch is
            // running.
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(ArrayList<Collections> result) {
            super.onPostExecute(result);
            // Failures take priority over any partial rows: the message includes the raw response
            // object, which is null if the request itself failed.
            if (!error.equalsIgnoreCase("")) {
                Toast.makeText(Collection_RH.this, "error is : " + error + ">> " + obj, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            } else if (result.size() == 0) {
                Toast.makeText(Collection_RH.this, "No data ", Toast.LENGTH_LONG).show();
                pd.dismiss();
            } else {
                if (result != null) {
                    if (result.size() > 0) {
                        // Clears the previous month's table before adding a new table built from
                        // the fetched rows, the date range and the selected month.
                        table_SalesList.removeAllViews();
                        table_SalesList.addView(new Table_Collections_RH(Collection_RH.this, list, from, to, mMonth, mYear));
                        try {
                            // Two fixed decimals. For example, a sum of 1234.5 becomes "1234.50".
                            DecimalFormat df = new DecimalFormat("0.00");
                            formate = df.format(achCount);
                            s_Formate = df.format(salesCount);
                            t_Formate = df.format(targetCount);
                            a_Formate = df.format(achCount);
                            // Both the total amount and the "My Collection" label show the
                            // Collection sum; "My Total" shows the TOTAMOUNT sum without the
                            // currency symbol.
                            amount.setText("Total Amount " + getResources().getString(R.string.Rs) + "  " + s_Formate);
                            myTar.setText("My Collection (in Lakhs) " + "\n" + getResources().getString(R.string.Rs) + "  " + s_Formate);
                            myAct.setText("My Db/Cr " + "\n" + getResources().getString(R.string.Rs) + "  " + t_Formate);
                            myAch.setText("My Total " + "\n" + a_Formate);
                        } catch (Exception e) {
                            // Reports a formatting or resource failure as a toast; the dialog is
                            // still dismissed after this block.
                            Toast.makeText(c, "Error in convertion" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        pd.dismiss();
                    } else {
                        table_SalesList.removeAllViews();
                        table_SalesList.addView(new Table_Collections_RH(Collection_RH.this, list, from, to, mMonth, mYear));
                        try {
                            DecimalFormat df = new DecimalFormat("0.00");
                            formate = df.format(achCount);
                            s_Formate = df.format(salesCount);
                            t_Formate = df.format(targetCount);
                            a_Formate = df.format(achCount);
                            amount.setText("Total Amount " + getResources().getString(R.string.Rs) + "  " + s_Formate);
                            myTar.setText("My Collection " + "\n" + getResources().getString(R.string.Rs) + "  " + s_Formate);
                            myAct.setText("My Db/Cr " + "\n" + getResources().getString(R.string.Rs) + "  " + t_Formate);
                            myAch.setText("My Total " + "\n" + a_Formate);
                        } catch (Exception e) {
                            Toast.makeText(c, "Error in convertion" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // Shown after rebuilding the table with whatever list holds and the zeroed
                        // totals.
                        Toast.makeText(c, "Oops!, No Data for this month  ", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                    }
                } else {
                    // Closes the dialog before reporting, and includes the raw response in the
                    // message.
                    pd.dismiss();
                    Toast.makeText(c, "Something Wrong " + obj, Toast.LENGTH_SHORT).show();
                }
            }


        }


    }

}
