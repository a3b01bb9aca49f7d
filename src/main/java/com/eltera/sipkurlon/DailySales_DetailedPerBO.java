/*
 * Shows one month of sales for the territory passed in the launching intent, as a table plus a
 * total. onCreate opens on the current month and starts Async_DetailedSales. The prev and next
 * labels shift mMonth and mYear, re-run onCreate(null) to rebuild the screen, write the new
 * "MMM-year" label and start another fetch. The task builds the month's first and last day,
 * queries RestAPI for that range, turns each JSON row into a DailySales and sums SalesValue into
 * the activity's salesCount, which onPostExecute formats after drawing the table. Next is bounded
 * by the current month held in Validate_mMonth and Validate_mYear.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltera.data.DailySales;
import com.eltera.table.TableSales;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class DailySales_DetailedPerBO extends Activity {

    TextView prev, next, amount;
    EditText etxt_year;
    /**
     * Selected month (1 to 12, not Calendar's 0-based value) and year; the navigation listeners
     * and the background task both read mMonth and mYear, so these must be set before a task
     * starts.
     */
    public int mYear, mMonth, mDay;

    /**
     * Set on the first onCreate pass; once true, later onCreate(null) calls skip the block that
     * resets to the current month, and prev and next refuse to move while it is false.
     */
    boolean MAIN_calender = false;
    Context c;
    ProgressDialog pd;
    /**
     * Running total written by the background task and read in onPostExecute; because it lives on
     * the activity, each task resets it before summing.
     */
    Double salesCount = Double.valueOf(0);
    String empType = "";
    String depoCode = "";
    String total = "";
    String territory = "";

    /**
     * Current month and year, the upper limit for the next button; recomputed at the end of every
     * onCreate pass.
     */
    int Validate_mMonth, Validate_mYear;
    SharedPreferences pref;
    RelativeLayout table_SalesList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiity_dailysales_detailedperbo);

        prev = (TextView) findViewById(R.id.prev);
        next = (TextView) findViewById(R.id.next);
        amount = (TextView) findViewById(R.id.amount);

        etxt_year = (EditText) findViewById(R.id.date);

        // The depot code sent with every sales query comes from the stored "asocode" preference; a
        // missing key gives an empty string.
        pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        empType = pref.getString("empType", "");
        depoCode = pref.getString("asocode", "");

        // The activity expects to be launched with a "territory" extra, which is passed unchanged
        // to every query.
        territory = getIntent().getExtras().getString("territory");


        table_SalesList = (RelativeLayout) findViewById(R.id.table_saleslist);
        c = this;

        prev.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Steps back one month; for example, mMonth 5 becomes 4 and stays in this branch,
                // while mMonth 1 becomes 0 and takes the else branch, which wraps to December of
                // the previous year.
                if (MAIN_calender) {
                    mMonth = mMonth - 1;
                    if (mMonth > 0) {
                        // Re-inflating the layout gives fresh views and listeners with an empty
                        // label; because MAIN_calender is already true, the first-load block is
                        // skipped and the month just chosen survives, so the label is written
                        // afterwards.
                        onCreate(null);
                        etxt_year.setText("");
                        Calendar calendar = Calendar.getInstance();
                        // Day 1 keeps Calendar from rolling into the following month when today's
                        // day is past the end of the target month, such as the 31st moved into a
                        // 30-day month.
                        calendar.set(java.util.Calendar.DAY_OF_MONTH, 1);
                        // Calendar months are 0-based, so month 4 is set as 3; "MMM" then yields
                        // the short month name in the default locale.
                        calendar.set(java.util.Calendar.MONTH, mMonth - 1);
                        SimpleDateFormat month_date = new SimpleDateFormat("MMM");
                        month_date.setCalendar(calendar);
                        String month_name = month_date.format(calendar.getTime());
                        etxt_year.setText(month_name + "-" + mYear);

                        new Async_DetailedSales().execute();
                    } else {
                        mMonth = 12;
                        mYear = mYear - 1;
                        onCreate(null);
                        etxt_year.setText("");

                        Calendar calendar = Calendar.getInstance();
                        calendar.set(java.util.Calendar.MONTH, mMonth - 1);
                        SimpleDateFormat month_date = new SimpleDateFormat("MMM");
                        month_date.setCalendar(calendar);
                        String month_name = month_date.format(calendar.getTime());
                        etxt_year.setText(month_name + "-" + mYear);

                        new Async_DetailedSales().execute();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Choose Month and Year",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Moves forward only when a month is loaded and the selected year is not past the
                // current one.
                if (MAIN_calender && mYear <= Validate_mYear) {

                    // At the current month the button is disabled so no future month is requested;
                    // a later onCreate(null) from prev inflates a new, enabled button.
                    if (mYear == Validate_mYear && mMonth == Validate_mMonth) {
                        next.setEnabled(false);
                        Toast.makeText(getApplicationContext(), "Invalid Month and Year",
                                Toast.LENGTH_SHORT).show();
                    } else if (mMonth == 12 && mYear < Validate_mYear) {
                        // December of an earlier year rolls over to January of the next, e.g.
                        // month 12 of year Y becomes month 1 of Y+1.
                        mMonth = 1;
                        mYear = mYear + 1;

                        onCreate(null);
                        etxt_year.setText("");

                        Calendar calendar = Calendar.getInstance();
                        calendar.set(java.util.Calendar.MONTH, mMonth - 1);
                        SimpleDateFormat month_date = new SimpleDateFormat("MMM");
                        month_date.setCalendar(calendar);
                        String month_name = month_date.format(calendar.getTime());
                        etxt_year.setText(month_name + "-" + mYear);

                        new Async_DetailedSales().execute();
                    } else {

                        // Any other month advances by one within the same year.
                        mMonth = mMonth + 1;

                        onCreate(null);
                        etxt_year.setText("");
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(java.util.Calendar.DAY_OF_MONTH, 1);
                        calendar.set(java.util.Calendar.MONTH, mMonth - 1);
                        SimpleDateFormat month_date = new SimpleDateFormat("MMM");
                        month_date.setCalendar(calendar);
                        String month_name = month_date.format(calendar.getTime());
                        etxt_year.setText(month_name + "-" + mYear);

                        new Async_DetailedSales().execute();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Choose Month and Year",
                            Toast.LENGTH_SHORT).show();
                }

            }
        });

        // First pass only: start on today's month. The local c here is a Calendar that shadows the
        // activity's Context field c.
        if (etxt_year.getText().toString().equals("") && MAIN_calender == false) {

            MAIN_calender = true;

            Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);// current year
            mMonth = c.get(Calendar.MONTH) + 1;// month

            SimpleDateFormat month_date = new SimpleDateFormat("MMM");
            String month_name = month_date.format(c.getTime());

            etxt_year.setText(month_name + "-" + mYear);

            new Async_DetailedSales().execute();
        }

        Calendar cc = Calendar.getInstance();
        Validate_mYear = cc.get(Calendar.YEAR);
        Validate_mMonth = cc.get(Calendar.MONTH) + 1;

    }


    /**
     * Runs one month's query off the UI thread and returns the rows; a new instance is created for
     * each load because an AsyncTask executes only once.
     */
    private class Async_DetailedSales extends
            AsyncTask<Void, JSONObject, ArrayList<DailySales>> {
        RestAPI api = new RestAPI(DailySales_DetailedPerBO.this);
        JSONObject obj = null;
        JSONParser jp = new JSONParser();

        ArrayList<DailySales> list = new ArrayList<>();
        String androiddate = "no date";
        String s_count = "0";
        int lastDayOfMonth = 0;
        String formate = "0";
        /**
         * Set when any step of fetching or parsing throws; rows parsed before the error are still
         * shown, followed by a warning.
         */
        boolean failed = false;

        @Override
        protected ArrayList<DailySales> doInBackground(Void... params) {

            try {
                int y = mYear;
                int month = mMonth;

                String mm = month + "";

                int l = mm.length();
                String m = "";

                // Pads the month to two digits for the query dates, e.g. 3 becomes "03" while 11
                // stays "11".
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
                // mMonth - 1 converts to Calendar's 0-based month; getActualMaximum then gives the
                // month's length, e.g. 30 for month 4 or 29 for month 2 in a leap year.
                Calendar calen = Calendar.getInstance();
                calen.set(y, mMonth - 1, 1);
                lastDayOfMonth = calen.getActualMaximum(Calendar.DAY_OF_MONTH);

                // For month 4 of year Y, from is "Y-04-1" and to is "Y-04-30"; the day in from is
                // not padded.
                String from = y + "-" + m + "-1";
                String to = y + "-" + m + "-" + lastDayOfMonth;

                // "ABO" and the two empty strings are fixed arguments of this screen; rows are
                // read from the response's "Value" array, and a null response or one without that
                // array throws into the catch below.
                obj = api.GetSalesData_daily(from, to, "ABO", territory,
                        depoCode, "", "");

                JSONArray array = obj.getJSONArray("Value");
                DailySales model;

                SimpleDateFormat f = new SimpleDateFormat("mm/dd/yyyy");
                SimpleDateFormat formatter = new SimpleDateFormat("dd/mm/yyyy");

                // Resets the shared total so a new month does not add to the previous month's sum.
                salesCount = 0.0;

                for (int i = 0; i < array.length(); i++) {

                    JSONObject jsonObj = array.getJSONObject(i);

                    // A DocDate that does not match the parse pattern throws and ends the loop;
                    // androiddate keeps only the last row's reformatted date.
                    Date d1 = f.parse(jsonObj.optString("DocDate"));
                    androiddate = formatter.format(d1);

                    model = new DailySales();
                    model.setSalesValue(jsonObj.optString("SalesValue"));
                    model.setDepoName(jsonObj.optString("DepoName"));
                    model.setDepotcode(jsonObj.optString("Depotcode"));
                    model.setTerritory(jsonObj.optString("Territory"));
                    model.setEmp_code(jsonObj.optString("emp_code"));
                    model.setEmp_name(jsonObj.optString("emp_name"));

                    s_count = jsonObj.optString("SalesValue");

                    // A missing SalesValue gives "" from optString, so parseDouble throws, ending
                    // the loop with failed set; rows added before it remain in list.
                    salesCount = salesCount + Double.parseDouble(s_count);

                    list.add(model);

                }

            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }

            return list;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(DailySales_DetailedPerBO.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // Non-cancelable, so the spinner stays until onPostExecute dismisses it.
            pd.setCancelable(false);

        }

        @Override
        protected void onPostExecute(ArrayList<DailySales> result) {
            super.onPostExecute(result);
            if (result != null) {


                // The previous month's table is removed and a new one is built from this task's
                // list.
                table_SalesList.removeAllViews();
                table_SalesList
                        .addView(new TableSales(DailySales_DetailedPerBO.this, list));

                try {

                    // Two fixed decimals, e.g. a sum of 1234.5 is shown as "1234.50" after the
                    // R.string.Rs prefix and two spaces.
                    DecimalFormat df = new DecimalFormat("0.00");
                    formate = df.format(salesCount);

                    amount.setText(getResources()
                            .getString(R.string.Rs) + "  " + formate);
                } catch (Exception e) {
                    Toast.makeText(c,
                            "Error in convertion" + e.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
                // The warning follows the partial table and total, signalling that the shown data
                // may be incomplete.
                if (failed) {
                    Toast.makeText(c, "Could not load all sales data",
                            Toast.LENGTH_SHORT).show();
                }
                pd.dismiss();

            } else {
                pd.dismiss();
            }
        }
    }

}
