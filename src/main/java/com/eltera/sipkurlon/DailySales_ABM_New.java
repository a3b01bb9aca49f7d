/*
 * Shows monthly sales for one employee code: a table of per-row sales with a formatted total, then
 * a summary strip of target, actual and achievement values. onCreate reads a "Page" extra to
 * choose between the signed-in user's code from shared preferences and a code, month and year
 * passed by the caller, then loads the chosen month. Each load is a chain of two background tasks:
 * a detail task fills the table and total, and its onPostExecute starts the matching summary task.
 * Today's month uses the _MTD pair and other months use the plain pair. The prev and next arrows
 * step the shared mYear and mMonth fields, re-run onCreate(null) and start the chain again, while
 * Validate_mYear and Validate_mMonth stop forward movement at today's month.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.DailySales;
import com.eltera.errorHandlling.ShowMessage;
import com.eltera.table.Table_DailySales_ABM;
import com.eltera.table.Table_DailySales_ABM_MTD;
import com.eltera.utility.LastDayOfMonth;

import io.fabric.sdk.android.Fabric;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class DailySales_ABM_New extends Activity {

    /**
     * Today's month (1-12), set at the end of onCreate; together with Validate_mYear it is the
     * upper bound the next arrow checks before moving forward.
     */
    int Validate_mMonth;
    TextView prev, next;
    EditText etxt_year;
    LinearLayout mainHeader;
    /*Selected date*/
    public int mYear;
    /**
     * mMonth is 1-based (1 = JAN), so both months[mMonth - 1] and Calendar.MONTH (mMonth - 1)
     * subtract one. Every background task reads mYear and mMonth when it runs, so they must be set
     * before a task is started.
     */
    public int mMonth;
    public int mDay;
    /**
     * Becomes true once onCreate has picked a month. Prev and next only act when it is set.
     * Because onCreate(null) keeps this field, the startup load block is skipped on re-entry and
     * the month chosen by an arrow is not overwritten.
     */
    boolean MAIN_calender = false;
    RelativeLayout table_SalesList;
    int Validate_mYear;
    Context c;
    /**
     * Shared by all four tasks: each onPreExecute stores a new spinner here and its onPostExecute
     * dismisses it. This works because each task starts the next one only after dismissing its own
     * spinner.
     */
    ProgressDialog pd;
    /**
     * Sum of SalesValue over the rows of the latest detail load. Every task zeroes it at the start
     * of doInBackground. The detail tasks add each row to it, and their onPostExecute formats it
     * into the amount text.
     */
    Double salesCount = 0.0;
    /**
     * myTar, myTar_mtd, myAct and myAch show the first summary row (Territory "M"), and the views
     * ending in 1 show the second row; amount holds the table total.
     */
    TextView amount, myTar, myAct, myAch, myTar_mtd, myTar1, myAct1, myAch1, l_month, l_week,mynovmarch;
    LinearLayout myValue;
    String empType = "";
    SharedPreferences pref;
    String depoCode = "", total = "", territory = "";

    /**
     * "0" means the user's own data, read from preferences, with the summary strip shown; "1"
     * means data for a code passed in the intent, with the strip hidden.
     */
    String page = "";
    String asoCode = "";
    /**
     * Month (1-12) and year passed by the caller when page is "1"; the startup block copies them
     * into mMonth and mYear.
     */
    int preMonth = 0, preYear = 0;
    /**
     * cmonth and cyear hold today's two-digit month and four-digit year as text, taken from _date.
     * They are compared with the selected month to choose between the _MTD and plain tasks.
     */
    String _date = "", date = "", cmonth = "", cyear = "";

    /**
     * Finishes this activity directly when back is pressed.
     */
    @Override
    public void onBackPressed() {
        finish();

    }

    /**
     * Besides the normal lifecycle call, the arrow listeners call this as onCreate(null). Each run
     * re-inflates the layout, re-binds every view field, re-reads the intent and re-installs the
     * listeners. Plain fields such as mYear, mMonth and MAIN_calender keep their values between
     * runs.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiity_dailysales_abm_new_design);
        // Starts Crashlytics crash reporting through Fabric for this activity.
        Fabric.with(this, new Crashlytics());

        prev = (TextView) findViewById(R.id.prev);
        next = (TextView) findViewById(R.id.next);
        amount = (TextView) findViewById(R.id.amount);
        etxt_year = (EditText) findViewById(R.id.date);
        myValue = (LinearLayout) findViewById(R.id.header);
        myTar = (TextView) findViewById(R.id.mytarget);
        myTar_mtd = (TextView) findViewById(R.id.mytarget_mtd);
        myAct = (TextView) findViewById(R.id.myAct);
        myAch = (TextView) findViewById(R.id.myAch);
        myTar1 = (TextView) findViewById(R.id.mytarget1);
        myAct1 = (TextView) findViewById(R.id.myAct1);
        myAch1 = (TextView) findViewById(R.id.myAch1);
        l_month = (TextView) findViewById(R.id.lmonth);
        l_week = (TextView) findViewById(R.id.lweek);
        mainHeader=(LinearLayout)findViewById(R.id.header1);
        mynovmarch=(TextView)findViewById(R.id.mynovmarch);

        // Private "MyPrefs" store; on page "0" it supplies the code and employee type, and the
        // weekly-screen switch reads empType from it.
        pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        depoCode = pref.getString("asocode", "");

        // Today's date is formatted as dd-MM-yyyy and split on "-", so index 1 is the two-digit
        // month and index 2 the year. The two-digit form matches the "MM" pattern used in the
        // comparisons below.
        Date date_now = new Date();
        DateFormat dateFormat = null;
        try {
            dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        } catch (Exception e) {
            ShowMessage.showException(e, "", this);
        }
        _date = dateFormat.format(date_now);
        if (_date.contains("-")) {
            String[] array = _date.split("-");
            cmonth = array[1];
            cyear = array[2];
        }

        /*Intent value*/
        Bundle b1 = getIntent().getExtras();
        // The caller must supply a "Page" extra. Values other than "0" and "1" set no code and no
        // month, so nothing loads and both arrows only show the "Choose Month and Year" toast.
        page = b1.getString("Page");

        // Own view: the code and employee type come from preferences, and the summary boxes show
        // zero until Async_getMyValues or its _MTD variant fills them.
        if (page.equals("0")) {
            asoCode = pref.getString("asocode", "");
            empType = pref.getString("empType", "");
            myValue.setVisibility(View.VISIBLE);
            myTar.setText("My Tar \n0");
            myAct.setText("My Act \n0");
            myAch.setText("My Ach \n0");
            myTar1.setText("My Tar \n0");
            myAct1.setText("My Act \n0");
            myAch1.setText("My Ach \n0");
        }

        else if (page.equals("1")) {
            // Viewing another code: the employee type is fixed to "ABM", and the month and year
            // come from the extras. getInt returns 0 for a missing extra, so callers must pass a
            // month from 1 to 12.
            asoCode = b1.getString("code");
            empType = "ABM";
            preMonth = b1.getInt("month");
            preYear = b1.getInt("year");
            myValue.setVisibility(View.GONE);
        }

        // Opens a weekly screen and finishes this one. Page "0" opens WeeklySales_ABM. Page "1"
        // with a stored empType of "KRH" opens WeeklySales_RBM. Every other case opens
        // WeeklySales_NH with Page "1".
        l_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (page.equals("0")) {
                    Intent i = new Intent(DailySales_ABM_New.this, WeeklySales_ABM.class);
                    i.putExtra("Page", "0");
                    startActivity(i);
                    finish();
                } else if ((page.equals("1") && pref.getString("empType", "").equals("KRH"))) {
                    Intent i = new Intent(DailySales_ABM_New.this, WeeklySales_RBM.class);
                    i.putExtra("Page", "0");
                    startActivity(i);
                    finish();
                } else {
                    Intent i = new Intent(DailySales_ABM_New.this, WeeklySales_NH.class);
                    i.putExtra("Page", "1");
                    startActivity(i);
                    finish();
                }
            }
        });

        /*Table declaration*/
        table_SalesList = (RelativeLayout) findViewById(R.id.table_saleslist);

        // Context used by the tasks' error toasts.
        c = DailySales_ABM_New.this;

        
        // Steps back one month. Whichever month is reached, it loads through the plain
        // Async_DetailedSales and hides the month-to-date target box.
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MAIN_calender) {
                    mMonth--;
                    // A value of 0 means the step went back from January: mMonth 1 becomes 0, so
                    // the else branch sets it to 12 and decreases the year.
                    if (mMonth > 0) {
                        // Re-runs setup on fresh views. Because MAIN_calender is already true, the
                        // startup load block is skipped and the load below uses the new mMonth.
                        onCreate(null);
                        etxt_year.setText("");
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.MONTH, mMonth - 1);
                        SimpleDateFormat month_date = new SimpleDateFormat("MMM");
                        month_date.setCalendar(calendar);
                        // The label comes from the months table; for example, mMonth 3 with year y
                        // shows "MAR-y".
                        String month_name = months[mMonth - 1];
                        etxt_year.setText(month_name + "-" + mYear);
                        myTar_mtd.setVisibility(View.GONE);
                        new Async_DetailedSales().execute();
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
                        myTar_mtd.setVisibility(View.GONE);
                        new Async_DetailedSales().execute();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Choose Month and Year", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Steps forward one month, refusing to go past the month held in Validate_mYear and
        // Validate_mMonth.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MAIN_calender) {
                    if (mYear > Validate_mYear) {
                        Toast.makeText(getApplicationContext(), "Choose Month and Year", Toast.LENGTH_SHORT).show();
                    } else if (mYear == Validate_mYear && mMonth == Validate_mMonth) {
                        next.setEnabled(false);
                        Toast.makeText(getApplicationContext(), "Invalid Month and Year", Toast.LENGTH_SHORT).show();
                    } else {
                        // December of an earlier year rolls over to January of the next year.
                        if (mMonth == 12 && mYear < Validate_mYear) {
                            mMonth = 1;
                            mYear++;
                            onCreate(null);
                            etxt_year.setText("");
                            // The calendar keeps the current year, and only its two-digit "MM"
                            // text is used; the year is compared separately through syear. Setting
                            // MONTH to January can't overflow because January has 31 days.
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.MONTH, mMonth - 1);
                            SimpleDateFormat month_date = new SimpleDateFormat("MMM");
                            SimpleDateFormat month_c = new SimpleDateFormat("MM");
                            month_date.setCalendar(calendar);
                            month_c.setCalendar(calendar);
                            String month_name = months[mMonth - 1];
                            String smonth = month_c.format(calendar.getTime());

                            etxt_year.setText(month_name + "-" + mYear);
                            String syear = "" + mYear;
                            // Only today's month gets month-to-date figures. Both sides are text,
                            // a two-digit month and a four-digit year, so "03" matches a cmonth of
                            // "03" but not "3".
                            if (smonth.equalsIgnoreCase(cmonth) && syear.equalsIgnoreCase(cyear)) {
                                myTar_mtd.setVisibility(View.VISIBLE);
                                new Async_DetailedSales_MTD().execute();
                            } else {
                                myTar_mtd.setVisibility(View.GONE);
                                new Async_DetailedSales().execute();
                            }

                        } else {
                            mMonth++;
                            onCreate(null);
                            etxt_year.setText("");
                            Calendar calendar = Calendar.getInstance();
                            // Day 1 is set before the month so the calendar can't overflow. For
                            // example, on the 31st, setting MONTH to February would move the date
                            // into March and give the wrong "MM".
                            calendar.set(Calendar.DAY_OF_MONTH, 1);
                            calendar.set(Calendar.MONTH, mMonth - 1);
                            SimpleDateFormat month_date = new SimpleDateFormat("MMM");
                            SimpleDateFormat month_c = new SimpleDateFormat("MM");
                            month_date.setCalendar(calendar);
                            month_c.setCalendar(calendar);
                            String month_name = months[mMonth - 1];
                            String smonth = month_c.format(calendar.getTime());

                            etxt_year.setText(month_name + "-" + mYear);

                            String syear = "" + mYear;
                            if (smonth.equalsIgnoreCase(cmonth) && syear.equalsIgnoreCase(cyear)) {
                                myTar_mtd.setVisibility(View.VISIBLE);
                                new Async_DetailedSales_MTD().execute();
                            } else {
                                myTar_mtd.setVisibility(View.GONE);
                                new Async_DetailedSales().execute();
                            }
                        }
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Choose Month and Year", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Loads only on the first onCreate. Re-entries from the arrows arrive with MAIN_calender
        // already true, so this block can't reset the month they chose.
        if (etxt_year.getText().toString().equals("") && !MAIN_calender) {
            if (page.equals("0")) {
                MAIN_calender = true;
                // The own view opens on today's month, so it goes straight to the month-to-date
                // task. The local Calendar c hides the Context field c inside this block.
                Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH) + 1;
                SimpleDateFormat month_date = new SimpleDateFormat("MMM");

                String month_name = months[mMonth - 1];
                etxt_year.setText(month_name + "-" + mYear + "");
                myTar_mtd.setVisibility(View.VISIBLE);
                new Async_DetailedSales_MTD().execute();
            } else if (page.equals("1")) {
                MAIN_calender = true;
                Calendar c = Calendar.getInstance();
                // Day 1 is set first for the same overflow reason as in the next arrow. The month
                // and year then come from the extras, and the passed month decides between the MTD
                // and plain load, just as the next arrow does.
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.set(Calendar.MONTH, preMonth - 1);
                c.set(Calendar.YEAR, preYear);
                mYear = preYear;
                mMonth = preMonth;
                SimpleDateFormat month_date = new SimpleDateFormat("MMM");
                SimpleDateFormat month_c = new SimpleDateFormat("MM");
                String month_name = months[mMonth - 1];
                String smonth1 = month_c.format(c.getTime());
                etxt_year.setText(month_name + "-" + mYear + "");
                String syear = "" + mYear;
                if (smonth1.equalsIgnoreCase(cmonth) && syear.equalsIgnoreCase(cyear)) {
                    myTar_mtd.setVisibility(View.VISIBLE);
                    new Async_DetailedSales_MTD().execute();
                } else {
                    myTar_mtd.setVisibility(View.GONE);
                    new Async_DetailedSales().execute();
                }
            }
        }

        // Today's year and month are recorded here after the first load has started. The next
        // arrow reads them on each tap, and every re-run of onCreate refreshes them.
        Calendar cc = Calendar.getInstance();
        Validate_mYear = cc.get(Calendar.YEAR);
        Validate_mMonth = cc.get(Calendar.MONTH) + 1;

    }

    /**
     * Detail task for today's month: it fetches the selected month's rows from the month-to-date
     * call, shows them in Table_DailySales_ABM_MTD with their total, then starts
     * Async_getMyValues_MTD.
     */
    private class Async_DetailedSales_MTD extends AsyncTask<Void, JSONObject, ArrayList<DailySales>> {

        RestAPI api = new RestAPI(DailySales_ABM_New.this);
        JSONObject obj = null;
        JSONParser jp = new JSONParser();
        /**
         * Rows filled by doInBackground. onPostExecute hands this field to the table; it is the
         * same list that arrives as the argument.
         */
        ArrayList<DailySales> list = new ArrayList<DailySales>();
        String androiddate = "no date";
        String s_count = "0";
        String lastDayOfMonth = "";
        String formate = "0";

        /**
         * Builds the month's range: m is the zero-padded month, from uses day 1 unpadded, and to
         * uses the last day from LastDayOfMonth. For example, month 4 with a last day of 30 gives
         * "y-04-1" and "y-04-30". Any exception, including a non-numeric SalesValue in
         * Double.parseDouble, ends the loop and returns the rows added so far.
         */
        @Override
        protected ArrayList<DailySales> doInBackground(Void... voids) {
            int y;
            int month;
            String from;
            String to;
            try {
                y = mYear;
                month = mMonth;
                String mm = "" + month;
                String m = "";
                String nmm = "";
                int l = mm.length();
                if (l == 1) {
                    m = "0" + month;
                } else {
                    m = "" + month;
                }
                int nmo = mMonth + 1;
                String nextmonth = "" + nmo;

                int lm = (nextmonth.length());
                if (lm == 1) {
                    nmm = "0" + nmo;
                } else {
                    nmm = "" + nmo;
                }
                lastDayOfMonth = LastDayOfMonth.getLastDayofMonth(month, y);
                from = y + "-" + m + "-1";
                to = y + "-" + m + "-" + lastDayOfMonth;

                // The fifth and last arguments are empty here, whereas the summary task passes "A"
                // in both. The year and the padded month are also sent separately.
                obj = api.GetTargetSalesData_MTD(from, to, empType, asoCode, "", "" + y, m, "");

                // The rows are under "Value"; if that key is missing, getJSONArray throws and the
                // catch returns an empty list.
                JSONArray array = obj.getJSONArray("Value");
                SimpleDateFormat format = new SimpleDateFormat("mm/dd/yyyy");
                SimpleDateFormat format1 = new SimpleDateFormat("dd/mm/yyyy");

                // Reset before summing so the total covers only this response.
                salesCount = 0d;
                for (int i = 0; i < array.length(); i++) {
                    String region = "", region_name = "", DepoName = "", DepoCode = "", territory = "", emp_code = "", emp_name = "";
                    String salesValue = "0", Target = "0", Achieved = "0";
                    String target_mtd = "0", achieved_mtd = "0";
                    JSONObject jsonObj = array.getJSONObject(i);
                    DailySales insertobj = new DailySales();

                    region = jsonObj.optString("Region");
                    region_name = jsonObj.optString("Region_name");
                    DepoName = jsonObj.optString("DepoName");
                    DepoCode = jsonObj.optString("Depotcode");
                    territory = jsonObj.optString("Territory");
                    emp_code = jsonObj.optString("emp_code");
                    emp_name = jsonObj.optString("emp_name");
                    salesValue = jsonObj.optString("SalesValue", "0");
                    Target = jsonObj.optString("Target", "0");
                    Achieved = jsonObj.optString("Achieved", "0");
                    target_mtd = jsonObj.optString("Target_MTD", "0");
                    achieved_mtd = jsonObj.optString("Achieved_MTD", "0");
                    // A row without SalesValue counts as "0" and adds nothing to the total.
                    s_count = jsonObj.optString("SalesValue", "0");
                    salesCount = salesCount + Double.parseDouble(s_count);

                    insertobj.setRegion(region);
                    insertobj.setRegion_name(region_name);
                    insertobj.setDepoName(DepoName);
                    insertobj.setDepotcode(DepoCode);
                    insertobj.setTerritory(territory);
                    insertobj.setEmp_code(emp_code);
                    insertobj.setEmp_name(emp_name);
                    insertobj.setSalesValue(salesValue);
                    insertobj.setTarget(Target);
                    insertobj.setAchieved(Achieved);
                    insertobj.setTarget_MTD(target_mtd);
                    insertobj.setAchieved_MTD(achieved_mtd);
                    list.add(insertobj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

        /**
         * Runs on the UI thread before doInBackground. A non-cancelable spinner stays up until
         * onPostExecute dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(DailySales_ABM_New.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        /**
         * Every path dismisses the spinner and then starts Async_getMyValues_MTD, so the summary
         * loads even when no rows came back. Only a non-empty result replaces the table and the
         * total text.
         */
        @Override
        protected void onPostExecute(ArrayList<DailySales> dailySales) {
            super.onPostExecute(dailySales);
            // An empty list, whether from no rows or an early exception, leaves table_SalesList
            // and the amount text as they were.
            if (dailySales.size()==0)
            {
                Toast.makeText(DailySales_ABM_New.this, "No data", Toast.LENGTH_SHORT).show();
                pd.dismiss();
                new Async_getMyValues_MTD().execute();
            }
            else if (dailySales != null) {
                if (dailySales.size() > 0) {
                    table_SalesList.removeAllViews();
                    table_SalesList.addView(new Table_DailySales_ABM_MTD(DailySales_ABM_New.this, list));
                    try {
                        // Two fixed decimals; for example, a salesCount of 1234.5 shows as
                        // "1234.50" after the Rs string resource.
                        DecimalFormat df = new DecimalFormat("0.00");
                        formate = df.format(salesCount);
                        amount.setText("Total Sales " + getResources().getString(R.string.Rs) + "  " + formate);
                    } catch (Exception e) {
                        Toast.makeText(c, "Error in convertion" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    pd.dismiss();

                    new Async_getMyValues_MTD().execute();
                } else {
                    table_SalesList.removeAllViews();
                    table_SalesList.addView(new Table_DailySales_ABM_MTD(DailySales_ABM_New.this, list));
                    try {
                        DecimalFormat df = new DecimalFormat("0.00");
                        formate = df.format(salesCount);
                        amount.setText("Total Sales " + getResources().getString(R.string.Rs) + "  " + formate);
                    } catch (Exception e) {
                        Toast.makeText(c, "Error in convertion" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    pd.dismiss();
                    new Async_getMyValues_MTD().execute();
                }
            } else {
                pd.dismiss();
                Toast.makeText(c, "Something Wrong " + obj, Toast.LENGTH_SHORT).show();
                new Async_getMyValues_MTD().execute();
            }
        }
    }

    /**
     * Detail task for months other than today's. It follows the same flow as the MTD task but
     * calls GetTargetSalesData, fills Table_DailySales_ABM without the MTD fields, and chains to
     * Async_getMyValues.
     */
    private class Async_DetailedSales extends AsyncTask<Void, JSONObject, ArrayList<DailySales>> {

        RestAPI api = new RestAPI(DailySales_ABM_New.this);
        JSONObject obj = null;
        JSONParser jp = new JSONParser();
        ArrayList<DailySales> list = new ArrayList<DailySales>();
        String androiddate = "no date";
        String s_count = "0";
        String lastDayOfMonth = "";
        String formate = "0";

        /**
         * Builds the same range as the MTD task; for example, month 12 with a last day of 31 gives
         * "y-12-1" and "y-12-31". On any exception it returns the rows collected before the
         * failure.
         */
        @Override
        protected ArrayList<DailySales> doInBackground(Void... voids) {
            int y;
            int month;
            String from;
            String to;
            try {
                y = mYear;
                month = mMonth;
                String mm = "" + month;
                String m = "";
                String nmm = "";
                int l = mm.length();
                if (l == 1) {
                    m = "0" + month;
                } else {
                    m = "" + month;
                }
                int nmo = mMonth + 1;
                String nextmonth = "" + nmo;

                int lm = (nextmonth.length());
                if (lm == 1) {
                    nmm = "0" + nmo;
                } else {
                    nmm = "" + nmo;
                }
                lastDayOfMonth = LastDayOfMonth.getLastDayofMonth(month, y);
                from = y + "-" + m + "-1";
                to = y + "-" + m + "-" + lastDayOfMonth;

                // Seven arguments and no trailing flag; the fifth is empty, as in the detail
                // request of the MTD task.
                obj = api.GetTargetSalesData(from, to, empType, asoCode, "", "" + y, m);

                JSONArray array = obj.getJSONArray("Value");
                SimpleDateFormat format = new SimpleDateFormat("mm/dd/yyyy");
                SimpleDateFormat format1 = new SimpleDateFormat("dd/mm/yyyy");

                // Reset so the amount text reflects only this month's rows.
                salesCount = 0d;
                for (int i = 0; i < array.length(); i++) {
                    String region = "", region_name = "", DepoName = "", DepoCode = "", territory = "", emp_code = "", emp_name = "";
                    String salesValue = "0", Target = "0", Achieved = "0";
                    JSONObject jsonObj = array.getJSONObject(i);
                    DailySales insertobj = new DailySales();

                    region = jsonObj.optString("Region");
                    region_name = jsonObj.optString("Region_name");
                    DepoName = jsonObj.optString("DepoName");
                    DepoCode = jsonObj.optString("Depotcode");
                    territory = jsonObj.optString("Territory");
                    emp_code = jsonObj.optString("emp_code");
                    emp_name = jsonObj.optString("emp_name");
                    salesValue = jsonObj.optString("SalesValue", "0");
                    Target = jsonObj.optString("Target", "0");
                    Achieved = jsonObj.optString("Achieved", "0");
                    // A missing SalesValue falls back to "0", so the parse below adds nothing for
                    // that row.
                    s_count = jsonObj.optString("SalesValue", "0");


                    salesCount = salesCount + Double.parseDouble(s_count);

                    insertobj.setRegion(region);
                    insertobj.setRegion_name(region_name);
                    insertobj.setDepoName(DepoName);
                    insertobj.setDepotcode(DepoCode);
                    insertobj.setTerritory(territory);
                    insertobj.setEmp_code(emp_code);
                    insertobj.setEmp_name(emp_name);
                    insertobj.setSalesValue(salesValue);
                    insertobj.setTarget(Target);
                    insertobj.setAchieved(Achieved);

                    list.add(insertobj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(DailySales_ABM_New.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        /**
         * Dismisses the spinner and starts Async_getMyValues on every path; only a non-empty list
         * rebuilds the table and the total.
         */
        @Override
        protected void onPostExecute(ArrayList<DailySales> dailySales) {
            super.onPostExecute(dailySales);
            // An empty result only shows "No data" and leaves the existing table untouched.
            if (dailySales.size()==0)
            {
                Toast.makeText(DailySales_ABM_New.this, "No data", Toast.LENGTH_SHORT).show();
                pd.dismiss();
                new Async_getMyValues().execute();
            }
            else if (dailySales != null) {
                if (dailySales.size() > 0) {
                    table_SalesList.removeAllViews();
                    table_SalesList.addView(new Table_DailySales_ABM(DailySales_ABM_New.this, list));
                    try {
                        // Formats the total with two decimals, for example 500 as "500.00".
                        DecimalFormat df = new DecimalFormat("0.00");
                        formate = df.format(salesCount);
                        amount.setText("Total Sales " + getResources().getString(R.string.Rs) + "  " + formate);
                    } catch (Exception e) {
                        Toast.makeText(c, "Error in convertion" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    pd.dismiss();
                    new Async_getMyValues().execute();
                } else {
                    table_SalesList.removeAllViews();
                    table_SalesList.addView(new Table_DailySales_ABM(DailySales_ABM_New.this, list));
                    try {
                        DecimalFormat df = new DecimalFormat("0.00");
                        formate = df.format(salesCount);
                        amount.setText("Total Sales " + getResources().getString(R.string.Rs) + "  " + formate);
                    } catch (Exception e) {
                        Toast.makeText(c, "Error in convertion" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    pd.dismiss();
                    new Async_getMyValues().execute();
                }
            } else {
                pd.dismiss();
                Toast.makeText(c, "Something Wrong " + obj, Toast.LENGTH_SHORT).show();
                new Async_getMyValues().execute();
            }
        }
    }

    /**
     * Summary task for today's month. It sends the same range with "A" as the fifth and last
     * arguments and splits the returned rows into the two rows of summary boxes instead of
     * building a table.
     */
    private class Async_getMyValues_MTD extends AsyncTask<Void, JSONObject, Void> {

        RestAPI api = new RestAPI(DailySales_ABM_New.this);
        JSONObject obj = null;
        JSONParser jp = new JSONParser();
        String androiddate = "no date";
        String s_count = "0";
        String lastDayOfMonth = "";
        String formate = "0";
        String from = "", to = "";
        String tar = "", tar_mtd = "", ach = "", act = "", tar1 = "", ach1 = "", act1 = "",monthName="";

        /**
         * A row with Territory "M" fills the first row: SalesValue as actual, Target, Target_MTD,
         * and Achieved_MTD as the achievement. Every other row fills the second row from
         * SalesValue, Target and Achieved. When several rows are of the same kind, the last one
         * wins, and monthName takes emp_code from the last row.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            int y;
            int month;

            try {
                y = mYear;
                month = mMonth;
                String mm = "" + month;
                String m = "";
                String nmm = "";
                int l = mm.length();
                if (l == 1) {
                    m = "0" + month;
                } else {
                    m = "" + month;
                }
                int nmo = mMonth + 1;
                String nextmonth = "" + nmo;

                int lm = (nextmonth.length());
                if (lm == 1) {
                    nmm = "0" + nmo;
                } else {
                    nmm = "" + nmo;
                }
                lastDayOfMonth = LastDayOfMonth.getLastDayofMonth(month, y);
                from = y + "-" + m + "-1";
                to = y + "-" + m + "-" + lastDayOfMonth;

                obj = api.GetTargetSalesData_MTD(from, to, empType, asoCode, "A", "" + y, m, "A");

                JSONArray array = obj.getJSONArray("Value");
                SimpleDateFormat format = new SimpleDateFormat("mm/dd/yyyy");
                SimpleDateFormat format1 = new SimpleDateFormat("dd/mm/yyyy");

                // Zeroes the shared total. The detail task set the amount text before starting
                // this task, so the shown total is not affected.
                salesCount = 0d;
                for (int i = 0; i < array.length(); i++) {
                    String region = "", region_name = "", DepoName = "", DepoCode = "", territory = "", emp_name = "";
                    JSONObject jsonObj = array.getJSONObject(i);
                    region = jsonObj.optString("Region");
                    region_name = jsonObj.optString("Region_name");
                    DepoName = jsonObj.optString("DepoName");
                    DepoCode = jsonObj.optString("Depotcode");
                    territory = jsonObj.optString("Territory");
                    monthName=jsonObj.optString("emp_code");
                    emp_name = jsonObj.optString("emp_name");

                    if (territory.equals("M")) {
                        act = jsonObj.optString("SalesValue");
                        tar = jsonObj.optString("Target");
                        tar_mtd=jsonObj.optString("Target_MTD");
                        ach = jsonObj.optString("Achieved_MTD");
                    } else {
                        act1 = jsonObj.optString("SalesValue");
                        tar1 = jsonObj.optString("Target");
                        ach1 = jsonObj.optString("Achieved");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(DailySales_ABM_New.this);
            pd.setMessage("Loading My Data ... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        /**
         * optString without a default gives "" for a missing key, so a box whose row never arrived
         * shows only its label and currency. The first-row boxes are set to 13sp. An empty
         * monthName hides header1; otherwise mynovmarch shows it above a fixed incentive line.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            myTar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            myTar_mtd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            myAct.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            myAch.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            myTar.setText("My Tar \n" + getResources().getString(R.string.Rs) + " " + tar);
            myTar_mtd.setText("My Tar_mtd \n" + getResources().getString(R.string.Rs) + " " + tar_mtd);
            myAct.setText("My Act \n" + getResources().getString(R.string.Rs) + " " + act);
            myAch.setText("My Ach \n" + ach + " %");
            myTar1.setText("My Tar \n" + getResources().getString(R.string.Rs) + " " + tar1);
            myAct1.setText("My Act \n" + getResources().getString(R.string.Rs) + " " + act1);
            myAch1.setText("My Ach \n" + ach1 + " %");
            // monthName is "" when no row carried emp_code or when the request failed, so the
            // header is hidden in both cases.
            if (monthName==null || monthName.equals(""))
            {
                mainHeader.setVisibility(View.GONE);
            }
            else
            {
                mynovmarch.setText(monthName+"\nABM Incentive  Rs. 45,000");
            }
            pd.dismiss();
        }
    }

    /**
     * Summary task for other months: the same split as the MTD summary, but the first-row
     * achievement comes from Achieved, there is no MTD target, and text sizes are left unchanged.
     */
    private class Async_getMyValues extends AsyncTask<Void, JSONObject, Void> {

        RestAPI api = new RestAPI(DailySales_ABM_New.this);
        JSONObject obj = null;
        JSONParser jp = new JSONParser();
        String androiddate = "no date";
        String s_count = "0";
        String lastDayOfMonth = "";
        String formate = "0";
        String from = "", to = "";
        String tar = "", ach = "", act = "", tar1 = "", ach1 = "", act1 = "",monthName="";

        @Override
        protected Void doInBackground(Void... voids) {
            int y;
            int month;

            try {
                y = mYear;
                month = mMonth;
                String mm = "" + month;
                String m = "";
                String nmm = "";
                int l = mm.length();
                if (l == 1) {
                    m = "0" + month;
                } else {
                    m = "" + month;
                }
                int nmo = mMonth + 1;
                String nextmonth = "" + nmo;

                int lm = (nextmonth.length());
                if (lm == 1) {
                    nmm = "0" + nmo;
                } else {
                    nmm = "" + nmo;
                }
                lastDayOfMonth = LastDayOfMonth.getLastDayofMonth(month, y);
                from = y + "-" + m + "-1";
                to = y + "-" + m + "-" + lastDayOfMonth;

                // The "A" fifth argument matches the MTD summary request; this plain call has no
                // trailing flag.
                obj = api.GetTargetSalesData(from, to, empType, asoCode, "A", "" + y, m);

                JSONArray array = obj.getJSONArray("Value");
                SimpleDateFormat format = new SimpleDateFormat("mm/dd/yyyy");
                SimpleDateFormat format1 = new SimpleDateFormat("dd/mm/yyyy");

                salesCount = 0d;
                for (int i = 0; i < array.length(); i++) {
                    String region = "", region_name = "", DepoName = "", DepoCode = "", territory = "", emp_name = "";
                    JSONObject jsonObj = array.getJSONObject(i);
                    region = jsonObj.optString("Region");
                    region_name = jsonObj.optString("Region_name");
                    DepoName = jsonObj.optString("DepoName");
                    DepoCode = jsonObj.optString("Depotcode");
                    territory = jsonObj.optString("Territory");
                    monthName=jsonObj.optString("emp_code");
                    emp_name = jsonObj.optString("emp_name");

                    // Rows with Territory "M" go to the first box row and all others to the
                    // second; a later row of the same kind overwrites an earlier one.
                    if (territory.equals("M")) {
                        act = jsonObj.optString("SalesValue");
                        tar = jsonObj.optString("Target");
                        ach = jsonObj.optString("Achieved");
                    } else {
                        act1 = jsonObj.optString("SalesValue");
                        tar1 = jsonObj.optString("Target");
                        ach1 = jsonObj.optString("Achieved");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(DailySales_ABM_New.this);
            pd.setMessage("Loading My Data ... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        /**
         * Last task in the chain: it dismisses the spinner before writing the boxes and starts
         * nothing further.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pd.dismiss();
            myTar.setText("My Tar \n" + getResources().getString(R.string.Rs) + " " + tar);
            myAct.setText("My Act \n" + getResources().getString(R.string.Rs) + " " + act);
            myAch.setText("My Ach \n" + ach + " %");
            myTar1.setText("My Tar \n" + getResources().getString(R.string.Rs) + " " + tar1);
            myAct1.setText("My Act \n" + getResources().getString(R.string.Rs) + " " + act1);
            myAch1.setText("My Ach \n" + ach1 + " %");
            // Hides header1 when no row supplied emp_code; otherwise shows that value with the
            // fixed incentive text.
            if (monthName==null || monthName.equals(""))
            {
                mainHeader.setVisibility(View.GONE);
            }
            else
            {
                mynovmarch.setText(monthName+"\nABM Incentive  Rs. 45,000");
            }
        }
    }

    /**
     * Month labels indexed by mMonth - 1: mMonth 1 gives "JAN" and mMonth 12 gives "DEC".
     */
    String[] months = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
}
