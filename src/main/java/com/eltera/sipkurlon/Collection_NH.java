/*
 * Shows an employee's collection records one month at a time. onCreate loads the current month,
 * and the prev and next labels step a selected month and year. Each step re-runs onCreate(null) to
 * rebuild the views, then starts Async_DetailedCollection, which turns the period into a date
 * range and queries the REST API. The task parses the returned Value array into Collections rows
 * and sums three amount fields into activity fields. onPostExecute then places a
 * Table_Collections_NH in the list container and writes the totals into the headline labels. The
 * next step is refused once the selection reaches the current month, and a progress dialog covers
 * each load.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltera.data.Collections;
import com.eltera.table.Table_Collections_NH;
import com.eltera.utility.LastDayOfMonth;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * onCreate(null) reassigns the view references, preference values, c and the two limit fields,
 * while mMonth, mYear, MAIN_calender and the totals keep their values across each rebuild.
 */
public class Collection_NH extends Activity {

    SharedPreferences pref;
    /**
     * Selected period; mMonth runs from 1 to 12 and indexes months at mMonth - 1.
     */
    public int mMonth, mYear;
    TextView mynovmarch;

    RelativeLayout table_SalesList;

    /**
     * Set true by the first-load block, so later onCreate(null) calls skip that block, and the
     * prev and next handlers only act once it is true.
     */
    boolean MAIN_calender = false;

    /**
     * Running sums of the Collection, CreditDebit and TOTAMOUNT fields, written on the background
     * thread and read in onPostExecute.
     */
    Double salesCount = 0.0, targetCount = 0.0, achCount = 0.0;

    TextView myTar, myAct, myAch, myTar1, myAct1, myAch1, prev, next, amount;
    EditText etxt_year;
    Context c;
    /**
     * Dialog of the most recently started task; each task creates its own and dismisses this field
     * when it finishes.
     */
    ProgressDialog pd;
    String empType = "";
    String depoCode = "";
    String total = "";

    String[] months = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN",
            "JUL", "AUG", "SEP", "OCT", "NOV", "DEC" };

    /**
     * The current month and year, recomputed at the end of every onCreate; the next handler stops
     * when the selection equals them.
     */
    int Validate_mMonth, Validate_mYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection__nh);

        prev = (TextView) findViewById(R.id.prev);
        next = (TextView) findViewById(R.id.next);
        amount = (TextView) findViewById(R.id.amount);
        amount.setVisibility(View.GONE);
        etxt_year = (EditText) findViewById(R.id.date);

        pref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // empType is the only identifying value the query sends.
        empType = pref.getString("empType", "");
        depoCode = pref.getString("asocode", "");
        myTar = (TextView) findViewById(R.id.mytarget);
        myAct = (TextView) findViewById(R.id.myAct);
        myAch = (TextView) findViewById(R.id.myAch);

        myTar1 = (TextView) findViewById(R.id.mytarget1);
        myAct1 = (TextView) findViewById(R.id.myAct1);
        myAch1 = (TextView) findViewById(R.id.myAch1);

        mynovmarch = (TextView) findViewById(R.id.mynovmarch);

        table_SalesList = (RelativeLayout) findViewById(R.id.table_saleslist);

        c = this;

        prev.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Decrement first, then wrap: from month 1 of year Y, mMonth becomes 0, so the
                // else branch sets 12 and Y - 1 and the field shows DEC-(Y-1).
                if (MAIN_calender) {
                    mMonth--;
                    if (mMonth > 0) {

                        // Rebuilds the layout and rebinds every view; because MAIN_calender is
                        // already true, no load starts inside it, so the execute below is the only
                        // task for this step.
                        onCreate(null);
                        etxt_year.setText("");

                        Calendar calendar = Calendar.getInstance();

                        calendar.set(Calendar.MONTH, mMonth - 1);

                        SimpleDateFormat month_date = new SimpleDateFormat(
                                "MMM");
                        month_date.setCalendar(calendar);
                        String month_name = months[mMonth - 1];
                        etxt_year.setText(month_name + "-" + mYear);
                        // The range label always ends at today's month, not the selected one.
                        setCurrentYear();
                        new Async_DetailedCollection().execute();

                    } else {
                        mMonth = 12;
                        mYear--;
                        onCreate(null);
                        etxt_year.setText("");
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.MONTH, mMonth - 1);
                        SimpleDateFormat month_date = new SimpleDateFormat(
                                "MMM");
                        month_date.setCalendar(calendar);

                        String month_name = months[mMonth - 1];
                        etxt_year.setText(month_name + "-" + mYear);
                        setCurrentYear();

                        new Async_DetailedCollection().execute();

                    }
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Choose Month and Year", Toast.LENGTH_SHORT).show();
                }

            }
        });

        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (MAIN_calender) {

                    // A year later than the current one falls to the "Choose Month and Year" toast
                    // instead of loading.
                    if (mYear <= Validate_mYear) {

                        // At the current month nothing loads and next is disabled, but the
                        // onCreate(null) run by a later prev click binds a fresh view from the
                        // layout.
                        if (mYear == Validate_mYear && mMonth == Validate_mMonth) {
                            next.setEnabled(false);
                            Toast.makeText(getApplicationContext(),
                                    "Invalid Month and Year", Toast.LENGTH_SHORT)
                                    .show();
                        } else {

                            // December of an earlier year rolls to January of the following year;
                            // every other month simply increments within the same year.
                            if (mMonth == 12 && mYear < Validate_mYear) {
                                mMonth = 1;
                                mYear++;
                                onCreate(null);
                                etxt_year.setText("");
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(Calendar.MONTH, mMonth - 1);
                                SimpleDateFormat month_date = new SimpleDateFormat(
                                        "MMM");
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
                                SimpleDateFormat month_date = new SimpleDateFormat(
                                        "MMM");
                                month_date.setCalendar(calendar);

                                String month_name = months[mMonth - 1];
                                etxt_year.setText(month_name + "-" + mYear);
                                setCurrentYear();

                                new Async_DetailedCollection().execute();

                            }
                        }

                    } else {
                        Toast.makeText(getApplicationContext(),
                                "Choose Month and Year", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Choose Month and Year", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // True only on the first creation, when the field is empty and the flag is false; it
        // selects today's month and year and starts the first load.
        if (etxt_year.getText().toString().equals("") && !MAIN_calender) {
            MAIN_calender = true;

            Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH) + 1;
            SimpleDateFormat month_date = new SimpleDateFormat("MMM");
            String month_name = months[mMonth - 1];
            etxt_year.setText(month_name + "-" + mYear);
            // Uses the uppercase months table, whereas setCurrentYear formats the same label with
            // the default-locale "MMM" pattern, so the casing can change after the first step.
            mynovmarch.setText("Nov 2017 - " + month_name + "-" + mYear);
            new Async_DetailedCollection().execute();
        }

        Calendar cc = Calendar.getInstance();
        Validate_mYear = cc.get(Calendar.YEAR);
        Validate_mMonth = cc.get(Calendar.MONTH) + 1;

    }

    /**
     * Rewrites the range label from the device clock, ignoring mMonth and mYear.
     */
    public void setCurrentYear() {

        int temp_mYear;
        int temp_mMonth;
        Calendar c = Calendar.getInstance();
        temp_mYear = c.get(Calendar.YEAR);
        temp_mMonth = c.get(Calendar.MONTH) + 1;
        SimpleDateFormat month_date = new SimpleDateFormat("MMM");
        String month_name = month_date.format(c.getTime());

        mynovmarch.setText("Nov 2017 - " + month_name + "-" + temp_mYear);

    }

    @Override
    protected void onDestroy() {
        // Dismissing a still-showing dialog before the activity goes keeps it from outliving its
        // window.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    // ******************* Detailed Collection Async ********************************************//
    private class Async_DetailedCollection extends
            AsyncTask<Void, JSONObject, ArrayList<Collections>> {
        /**
         * from and to are kept on the task because onPostExecute passes them to the table; an
         * empty error string marks a successful load.
         */
        RestAPI api = new RestAPI(Collection_NH.this);
        JSONObject obj = null;
        JSONParser jp = new JSONParser();
        ArrayList<Collections> list = new ArrayList<Collections>();

        String androiddate = "no date";
        String s_count = "0", t_count = "0", a_count = "0";
        String lastDayOfMonth = "", s_Formate = "0", a_Formate = "0",
                t_Formate = "0", from = "", to = "";
        String error = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable, so the back key cannot hide it while a load runs; each onPostExecute
            // branch dismisses it.
            pd = new ProgressDialog(Collection_NH.this);
            pd.setMessage("Loading Collection data... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected ArrayList<Collections> doInBackground(Void... params) {

            try {
                // Totals are zeroed so each month's sums start fresh rather than adding to the
                // previous selection.
                salesCount = 0.0;
                targetCount = 0.0;
                achCount = 0.0;

                int y = mYear, month = mMonth;
                // Zero-pads to two digits: month 3 becomes "03", while 11 stays "11".
                String m = month + "";
                if (m.length() == 1) {
                    m = "0" + month;
                } else {
                    m = month + "";
                }
                int nmo = mMonth + 1;
                String nextmonth = nmo + "";
                if (nextmonth.length() == 1) {
                    nextmonth = "0" + nmo;
                } else {
                    nextmonth = nmo + "";
                }
                lastDayOfMonth = LastDayOfMonth
                        .getLastDayofMonth(month, y);
                // The start day is not padded: for month 3 of year Y, from is "Y-03-1" and to ends
                // with the day returned by LastDayOfMonth.
                from = y + "-" + m + "-1";
                to = y + "-" + m + "-" + lastDayOfMonth;

                // Sends empType with three blank arguments and the range; a null result makes the
                // next line throw, and the catch block below records that failure.
                obj = api
                        .GetSAPCollections(empType, "", "", "", from, to);

                // A missing Value key throws a JSONException, which is caught below, so the list
                // stays empty and error is set.
                JSONArray array = obj.getJSONArray("Value");

                salesCount = 0.0;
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
                    // The "0.0" fallback covers missing keys only, so that parseDouble below
                    // receives a number.
                    sales.setCollection(jsonObj.optString("Collection", "0.0"));
                    sales.setCreditDebit(jsonObj.optString("CreditDebit", "0.0"));
                    sales.setTOTAMOUNT(jsonObj.optString("TOTAMOUNT", "0.0"));
                    s_count = jsonObj.optString("Collection", "0.0");
                    t_count = jsonObj.optString("CreditDebit", "0.0");
                    a_count = jsonObj.optString("TOTAMOUNT", "0.0");
                    Log.d("target", t_count);
                    // A non-numeric amount throws here and ends the loop; rows already added
                    // remain, but the set error makes onPostExecute show the error toast instead
                    // of the table.
                    salesCount += (Double.parseDouble(s_count));
                    targetCount += (Double.parseDouble(t_count));
                    achCount += (Double.parseDouble(a_count));
                    Log.d("target sum", "" + targetCount);
                    list.add(sales);
                }

            } catch (Exception e) {

                e.printStackTrace();
                // String.valueOf turns a null message into the text "null", so error is never left
                // empty after an exception.
                error = String.valueOf(e.getMessage());
            }

            return list;
        }

        @Override
        protected void onPostExecute(final ArrayList<Collections> result) {
            super.onPostExecute(result);

            // The error is checked before the empty case, so a failed call reports its message and
            // the response object rather than "No data".
            if (!error.equalsIgnoreCase("")) {
                Toast.makeText(Collection_NH.this, "error is : " + error + ">> " + obj, Toast.LENGTH_LONG).show();
                pd.dismiss();
            } else if (result.size() == 0) {
                Toast.makeText(Collection_NH.this, "No data ", Toast.LENGTH_LONG).show();
                pd.dismiss();
            } else if (result != null) {

                table_SalesList.removeAllViews();
                // The table receives the same list the task filled, along with the range and the
                // selected period.
                table_SalesList.addView(new Table_Collections_NH(
                        Collection_NH.this, list, from, to, mMonth, mYear));
                try {
                    // Totals print with two decimals, so 1234.5 shows as "1234.50".
                    DecimalFormat df = new DecimalFormat("0.00");
                    s_Formate = df.format(salesCount);
                    t_Formate = df.format(targetCount);
                    a_Formate = df.format(achCount);
                    myTar.setText("My Collection \n" + getResources().getString(R.string.Rs) + "  " + s_Formate);
                    myAct.setText("My Db/Cr \n" + getResources().getString(R.string.Rs) + "  " + t_Formate);
                    myAch.setText("My Total \n" + a_Formate + "");
                } catch (Exception ex) {
                    Toast.makeText(c, "Error in convertion" + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }

                pd.dismiss();
            } else {
                table_SalesList.removeAllViews();
                table_SalesList.addView(new Table_Collections_NH(Collection_NH.this, list, from, to,
                        mMonth, mYear));
                try {
                    DecimalFormat df = new DecimalFormat("0.00");
                    s_Formate = df.format(salesCount);
                    t_Formate = df.format(targetCount);
                    double _ach;
                    // A zero CreditDebit total yields 0 rather than a division result; otherwise,
                    // for example, 50 over 200 gives 25.00.
                    if (targetCount == 0.0) {
                        _ach = 0.0;
                    } else {
                        _ach = (salesCount / targetCount) * 100;
                    }
                    a_Formate = df.format(_ach);
                    myTar.setText("My Collection (in Lakhs)\n" + getResources().getString(R.string.Rs) + "  " + s_Formate);
                    myAct.setText("My Db/Cr \n" + getResources().getString(R.string.Rs) + "  " + t_Formate);
                    myAch.setText("My Total \n" + a_Formate + "");
                } catch (Exception ex) {
                    Toast.makeText(c, "Error in convertion" + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
                Toast.makeText(c, "Oops!, No Data for this month  ", Toast.LENGTH_SHORT)
                        .show();
                pd.dismiss();
            }
        }
    }
}
