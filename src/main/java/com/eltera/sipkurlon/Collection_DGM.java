/*
 * Shows one month's customer collections for a region as a table, with prev and next buttons that
 * step the month. onCreate reads the depot code from shared preferences, then uses the intent's
 * "Page" extra to pick the rest. Page "0" takes the user's own region and employee type and starts
 * at today's month; page "1" takes a region code, month and year passed in by the caller. Each
 * month change updates mMonth and mYear, rewrites the labels and starts Async_DetailedCollection,
 * which fetches that month's first-to-last-day range off the main thread and hands the parsed rows
 * to Table_Collections_DGM.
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
import com.eltera.table.Table_Collections_DGM;
import com.eltera.utility.LastDayOfMonth;

import io.fabric.sdk.android.Fabric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class Collection_DGM extends Activity
{
    /**
     * Selected month and year; mMonth runs 1 to 12, so months[mMonth-1] gives its label, and every
     * fetch and label reads these two fields.
     */
    public int mMonth, mYear;
    RelativeLayout table_SalesList;
    Context c;
    /**
     * Set to true once a starting month is chosen; until then prev and next only show a toast. It
     * also stops the initial-load block below from fetching again when onCreate is re-run by a
     * click.
     */
    boolean MAIN_calender=false;
    ProgressDialog pd;

    EditText etxt_year;
    Double salesCount=0.0, targetCount=0.0, achCount=0.0;
    /**
     * empType, depoCode and regionCode are sent as parameters of the collections request; each
     * starts as an empty string so a missing preference still yields a request.
     */
    String empType="",depoCode ="", total="",territory="",page="", regionCode ="";
    /**
     * Filled only on page "1", from the caller's "month" and "year" extras.
     */
    int preMonth =0, preYear =0;

    String[] months = {"JAN","FEB","MAR","APR","MAY","JUN",
            "JUL","AUG","SEP","OCT","NOV","DEC"};
    TextView prev, next,amount,myTar,myAch,myAct, myAch1, myAct1, myTar1,mynovmarch;
    /**
     * Today's month and year, the highest month next may reach; assigned at the end of onCreate,
     * which always finishes before any click handler can read them.
     */
    int Validate_mMonth,Validate_mYear;
    LinearLayout myValue;
    SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {  super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection__dgm);
        Fabric.with(this, new Crashlytics());

        prev=(TextView)findViewById(R.id.prev);
        next=(TextView)findViewById(R.id.next);

        amount=(TextView)findViewById(R.id.amount);
        etxt_year=(EditText)findViewById(R.id.date);
        myValue=(LinearLayout)findViewById(R.id.header);
        myTar=(TextView)findViewById(R.id.mytarget);
        myAct=(TextView)findViewById(R.id.myAct);
        myAch=(TextView)findViewById(R.id.myAch);

        myTar1=(TextView)findViewById(R.id.mytarget1);
        myAct1=(TextView)findViewById(R.id.myAct1);
        myAch1=(TextView)findViewById(R.id.myAch1);
        //Nov 2017_Today's_Month
        mynovmarch=(TextView)findViewById(R.id.mynovmarch);

        // Preferences are read on both pages; a missing key comes back as the empty-string
        // default.
        pref=getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        depoCode = pref.getString("asocode", "");

        Bundle b=getIntent().getExtras();
        page=b.getString("Page");

        // Page "0" is the user's own view: region and employee type come from preferences, the
        // header row of "My" totals is shown, and the amount and two of its cells are hidden.
        if (page.equals("0")){

            regionCode=pref.getString("regioncode", "");
            empType=pref.getString("empType", "");
            myValue.setVisibility(View.VISIBLE);
            amount.setVisibility(View.GONE);
            myAct.setVisibility(View.GONE);
            myAch.setVisibility(View.GONE);

            myTar.setText("My  \n0") ;
            myAct.setText("My  \n0");
            myAch.setText("My  \n0");

            myTar1.setText("My  \n0") ;
            myAct1.setText("My  \n0");
            myAch1.setText("My  \n0");

        }else if (page.equals("1")){
            // Page "1" is a drill-down: the region arrives in the "code" extra, the employee type
            // is fixed to "KRH" and the header row is hidden.
            regionCode=b.getString("code");
            empType="KRH";
            preMonth=b.getInt("month");
            preYear=b.getInt("year");

            preMonth=b.getInt("month");
            preYear=b.getInt("year");

            myValue.setVisibility(View.GONE);
        }

        table_SalesList = (RelativeLayout)findViewById(R.id.table_saleslist);
        c= this;

        prev.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v)
            {
                // Stepping back is only allowed once a month has been chosen.
                if (MAIN_calender) {

                    mMonth--;
                    // After the decrement, 0 means the month fell off the start of the year; for
                    // example month 5 becomes 4 and stays in this branch, while month 1 becomes 0
                    // and goes to the else branch.
                    if (mMonth > 0) {
                        // Re-running onCreate with no bundle re-inflates the layout and rebinds
                        // every view and listener; since MAIN_calender is already true, the
                        // initial-load block stays quiet and only this handler's fetch below runs.
                        onCreate(null);

                        etxt_year.setText("");
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.MONTH, mMonth-1);
                        SimpleDateFormat month_date = new SimpleDateFormat("MMM");
                        month_date.setCalendar(calendar);
                        // The label comes from the months array, not the formatter, so it is
                        // always one of the twelve three-letter names.
                        String month_name = months[mMonth-1];
                        etxt_year.setText(month_name + "-" + mYear);
                        setCurrentYear();

                        new Async_DetailedCollection().execute();
                    }  else {
                        // Wraps to December of the previous year, so JAN of year Y steps back to
                        // DEC of Y-1.
                        mMonth = 12;
                        mYear--;
                        onCreate(null);

                        etxt_year.setText("");
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.MONTH, mMonth-1);
                        SimpleDateFormat month_date = new SimpleDateFormat("MMM");
                        month_date.setCalendar(calendar);
                        String month_name = months[mMonth-1];
                        etxt_year.setText(month_name + "-" + mYear);
                        setCurrentYear();
                        new Async_DetailedCollection().execute();
                    }
                }
                else {
                    Toast.makeText(
                            getApplicationContext(),
                            "Choose Month and Year",
                            Toast.LENGTH_SHORT).show();
                }

            }});
        next.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view)
            {
                // Forward steps are refused until a month is chosen and while the selected year is
                // not past today's year.
                if (MAIN_calender && mYear <= Validate_mYear) {
                    // Reaching today's month disables next and shows a toast, so the view never
                    // moves into a future month.
                    if (mYear == Validate_mYear && mMonth ==Validate_mMonth ) {
                        next.setEnabled(false);
                        Toast.makeText(
                                getApplicationContext(),
                                "Invalid Month and Year",
                                Toast.LENGTH_SHORT).show();
                    } else if (mMonth == 12 && mYear < Validate_mYear) {
                        // December of an earlier year wraps to January of the following year, for
                        // example DEC of Y-1 becomes JAN of Y.
                        mMonth = 1;
                        mYear++;
                        onCreate(null);

                        etxt_year.setText("");
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.MONTH, mMonth-1);
                        SimpleDateFormat month_date = new SimpleDateFormat("MMM");
                        month_date.setCalendar(calendar);
                        String month_name = months[mMonth-1];
                        etxt_year.setText(month_name + "-" + mYear);
                        setCurrentYear();
                        new Async_DetailedCollection().execute();
                    }else {
                        // Any other month simply advances by one within the same year; month 12
                        // only gets here when the year equals today's, and that case is already
                        // stopped by the check above.
                        mMonth++;
                        onCreate(null);
                        etxt_year.setText("");
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.MONTH, mMonth-1);
                        SimpleDateFormat month_date = new SimpleDateFormat("MMM");
                        month_date.setCalendar(calendar);
                        String month_name = months[mMonth-1];
                        etxt_year.setText(month_name + "-" + mYear);
                        setCurrentYear();
                        new Async_DetailedCollection().execute();
                    }
                }
                else {
                    Toast.makeText(
                            getApplicationContext(),"Choose Month and Year",
                            Toast.LENGTH_SHORT).show();
                }
            }});

        // Initial load runs only when the label is empty and no month has been chosen yet, so it
        // fires once per fresh activity.
        if (etxt_year.getText().toString().equals("")) {
            if (MAIN_calender == false) {
                if (page.equals("0")) {
                    MAIN_calender = true;
                    // Calendar.MONTH is zero-based, so adding 1 brings today's month into the 1 to
                    // 12 range used everywhere else.
                    Calendar c = Calendar.getInstance();
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH) + 1;
                    SimpleDateFormat month_date = new SimpleDateFormat("MMM");
                    String month_name = months[mMonth-1];
                    etxt_year.setText( month_name + "-" + mYear);
                    setCurrentYear();
                    new Async_DetailedCollection().execute();
                }else if (page.equals("1")) {
                    MAIN_calender = true;
                    Calendar c = Calendar.getInstance();
                    c.set(Calendar.MONTH, preMonth-1);
                    c.set(Calendar.YEAR, preYear);

                    // The drill-down opens on the month the caller passed rather than today's.
                    mYear = preYear;
                    mMonth = preMonth;
                    SimpleDateFormat month_date = new SimpleDateFormat("MMM");
                    String month_name = months[mMonth-1];
                    etxt_year.setText( month_name + "-" + mYear);
                    mynovmarch.setText("Nov 2017" +" - "+ month_name + "-" + mYear);
                    setCurrentYear();
                    new Async_DetailedCollection().execute();
                }
            }
        }

        // Recomputed on every onCreate run, including the re-runs triggered by prev and next.
        Calendar cc = Calendar.getInstance();
        Validate_mYear = cc.get(Calendar.YEAR);
        Validate_mMonth = cc.get(Calendar.MONTH) + 1;

    }
    /**
     * Puts the selected month's name next to the selected year, mYear.
     */
    public void setCurrentYear() {
        // Rebuilds the range label from the mMonth and mYear fields, so it must be called after
        // they are updated.
        Calendar cc = Calendar.getInstance();
        int today_mYear = cc.get(Calendar.YEAR);
        int today_mMonth = cc.get(Calendar.MONTH) + 1;
        SimpleDateFormat month_date = new SimpleDateFormat("MMM");
        String month_name = months[mMonth-1];

        mynovmarch.setText("Nov 2017" +" - "+ month_name + "-" + mYear);

    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the progress dialog from staying attached to an activity that is
        // being destroyed while a fetch is still running.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Fetches and parses one month of collections in doInBackground, then swaps the result table
     * in onPostExecute on the UI thread; pd is created in onPreExecute and dismissed on every path
     * of onPostExecute.
     */
    private class Async_DetailedCollection extends
            AsyncTask<Void, JSONObject, ArrayList<Collections>> {
        RestAPI api = new RestAPI(Collection_DGM.this);
        JSONObject obj = null;
        JSONParser jp = new JSONParser();
        ArrayList<Collections> list = new ArrayList<Collections>();
        String androiddate = "no date";
        String s_count = "0";
        String t_count = "0";
        String a_count = "0";
        String lastDayOfMonth ="";
        String formate ="0";
        String from="";
        String to ="";
        String s_Formate = "0" ;
        String a_Formate = "0";
        String t_Formate = "0";
        String error="";


        @Override
        protected ArrayList<Collections> doInBackground(Void... params) {
            try {
                // Totals are reset before each fetch so a new month does not add onto the previous
                // one.
                salesCount = 0.0;
                targetCount = 0.0;
                achCount = 0.0;
                int y = mYear;
                int month_inc = mMonth;
                String m;
                // Pads single-digit months to two digits, so 3 becomes "03" while 11 stays "11".
                if ((month_inc+"").length() == 1) {
                    m = "0"+ month_inc;
                } else {
                    m =  month_inc+"";
                }
                int  nmo = mMonth+1;
                String nextmonth = ""+nmo;
                if ((nextmonth).length() == 1) {
                    String s = "0" + nmo;
                } else {
                    String s =  nmo+"";
                }

                // The month's last day gives the end of the range, so the request covers the whole
                // month.
                lastDayOfMonth = LastDayOfMonth.getLastDayofMonth(month_inc,y);

                // For month 3 of year Y this gives from = "Y-03-1" and to = "Y-03-" plus the last
                // day; both are also passed on to the table.
                from = y +"-"+m+"-"+"1";
                to = y +"-"+m+"-"+lastDayOfMonth;

                // The response is expected to hold its rows in a "Value" array; if the call or
                // parsing throws, the catch below records the message and the rows gathered so far
                // are returned.
                obj= api.GetSAPCollections_keyac(empType,depoCode,regionCode,"", from,to);
                JSONArray array = obj.getJSONArray("Value");

                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObj = array.getJSONObject(i);
                    Collections sales = new Collections();
                    // optString returns an empty string for a missing key, so one incomplete row
                    // does not abort the whole list.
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
                // String.valueOf turns a null message into "null", so any exception still leaves
                // error non-empty and onPostExecute takes its error branch.
                error = String.valueOf(e.getMessage());
            }
            return list;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner is made non-cancelable, so the user waits until onPostExecute dismisses
            // it.
            pd = new ProgressDialog(Collection_DGM.this);
            pd.setMessage("Loading Collection data ... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);

        }

        @Override
        protected void onPostExecute(ArrayList<Collections> result) {
            super.onPostExecute(result);

            // A recorded error takes priority over any rows; the toast also shows the raw response
            // object, which may be null.
            if (!error.equalsIgnoreCase("")) {
                Toast.makeText(Collection_DGM.this, "error is : " + error+ ">> "+ obj, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }else {
                // An empty result leaves the previous table on screen and only reports that there
                // is no data.
                if (result.size() == 0) {
                    Toast.makeText(Collection_DGM.this, "No data ", Toast.LENGTH_LONG).show();
                    pd.dismiss();
                } else if (result != null) {
                    if (result.size() > 0) {
                        // The old table is removed before the new one is added, so only the
                        // selected month's rows are shown.
                        table_SalesList.removeAllViews();
                        table_SalesList
                                .addView(new Table_Collections_DGM(
                                        Collection_DGM.this, list,from,to,mMonth, mYear));
                        pd.dismiss();
                    } else {
                        table_SalesList.removeAllViews();
                        table_SalesList
                                .addView(new Table_Collections_DGM(
                                        Collection_DGM.this, list , from,to,mMonth, mYear));
                        Toast.makeText(c, "Oops!, No Data for this month  ", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                    }
                } else {
                    pd.dismiss();
                    Toast.makeText(c, "Something Wrong " + obj, Toast.LENGTH_SHORT).show();
                }

            }
        }

    }
}
