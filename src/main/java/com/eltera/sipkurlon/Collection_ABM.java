/*
 * Shows collection figures for one selected month, either for the signed-in user (Page "0") or for
 * a code, month and year handed over in the intent (Page "1", which uses the fixed type ABM).
 * Month and year live in mMonth and mYear. The prev and next buttons step them by one, rebuild the
 * screen with onCreate(null) and start Async_DetailedCollection. That task turns the month into a
 * from/to date range and calls GetSAPCollections. It parses the "Value" rows and sums three
 * amounts into the activity's salesCount, targetCount and achCount fields. onPostExecute then
 * draws a Table_Collections_ABM and the formatted totals. The next button stops at the current
 * month, which onCreate records in Validate_mYear and Validate_mMonth.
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
import com.eltera.table.Table_Collections_ABM;
import com.eltera.utility.LastDayOfMonth;

import io.fabric.sdk.android.Fabric;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class Collection_ABM extends Activity {

    SharedPreferences pref;
    String empType = "";
    String depoCode = "";
    String total = "";
    /**
     * mMonth is 1-based (1 to 12) and indexes months as mMonth - 1.
     */
    public int mMonth, mYear;
    String territory="";
    EditText etxt_year;
    /**
     * Becomes true once a month has been chosen. It enables prev and next, and it keeps later
     * onCreate(null) calls from reloading the starting month.
     */
    boolean MAIN_calender = false;
    TextView amount,myTar,myAct,myAch,myTar1,myAct1,myAch1, mynovmarch,next,prev;
    RelativeLayout table_SalesList;
    ProgressDialog pd;
    Context context;
    /**
     * The current year and month, used as the upper bound for the next button.
     */
    int Validate_mYear, Validate_mMonth;
    /**
     * These totals are written by the background task and read in onPostExecute, and each run
     * resets them.
     */
    Double salesCount = 0.0;
    Double targetCount = 0.0;
    Double achCount = 0.0;
    LinearLayout myValue;
    String page="";
    String asoCode="";
    /**
     * Starting month and year taken from the extras in Page "1" mode.
     */
    int preMonth=0;
    int preYear=0;
    @Override
    public void onBackPressed() {
        finish();
    }
    String months [] = new String[]
            {"JAN","FEB","MAR","APR","MAY","JUN","JUL","AUG","SEP","OCT","NOV","DEC"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection__abm);
        Fabric.with(this, new Crashlytics());
        prev=(TextView)findViewById(R.id.prev);
        next=(TextView)findViewById(R.id.next);
        amount = (TextView) findViewById(R.id.amount);
        etxt_year = (EditText) findViewById(R.id.date);
        myValue = (LinearLayout) findViewById(R.id.header);
        myTar=(TextView) findViewById(R.id.mytarget);
        myAct=(TextView) findViewById(R.id.myAct);
        myAch=(TextView) findViewById(R.id.myAch);
        myTar1=(TextView) findViewById(R.id.mytarget1);
        myAct1=(TextView) findViewById(R.id.myAct1);
        myAch1=(TextView) findViewById(R.id.myAch1);
        mynovmarch = (TextView)findViewById(R.id.mynovmarch);
        pref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        depoCode = pref.getString("asocode", "");
        Bundle b=getIntent().getExtras();
        page=b.getString("Page");
        // Own figures: the code and type come from preferences, and the header shows placeholder
        // values until data arrives.
        if(page.equals("0"))
        {

            asoCode=pref.getString("asocode","");
            empType=pref.getString("empType","");
            myValue.setVisibility(View.VISIBLE);
            amount.setVisibility(View.GONE);
            myTar.setText("My  \n" + "0");
            myAct.setText("My  \n" + "0");
            myAch.setText("My  \n" + "0");
            myTar1.setText("My  \n" + "0");
            myAct1.setText("My  \n" + "0");
            myAch1.setText("My  \n" + "0");
            myAct.setVisibility(View.GONE);
            myAch.setVisibility(View.GONE);
        }

        else if(page.equals("1"))
        {
            asoCode=b.getString("code");
            empType="ABM";
            preMonth=b.getInt("month");
            preYear=b.getInt("year");
            myValue.setVisibility(View.GONE);
        }

        table_SalesList = (RelativeLayout) findViewById(R.id.table_saleslist);

        context = this;


        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stepping back below January wraps to December of the previous year. For example,
                // JAN-2019 gives mMonth 0, which becomes 12 and 2018, shown as "DEC-2018".
                if (MAIN_calender == true) {
                    mMonth--;
                    if (mMonth > 0) {
                        // onCreate(null) calls setContentView again and rebinds every view field,
                        // so the label is written only after this call. Because MAIN_calender is
                        // already true, mMonth and mYear stay as they are.
                        onCreate(null);
                        etxt_year.setText("");
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.MONTH, mMonth - 1);
                        SimpleDateFormat mon = new SimpleDateFormat("MMM");
                        mon.setCalendar(calendar);
                        // The label text comes from the months array; the Calendar and
                        // SimpleDateFormat above do not feed into it.
                        String month_name = months[mMonth - 1];
                        etxt_year.setText(month_name  + "-" + mYear);
                        setCurrentYear();
                        new Async_DetailedCollection().execute();
                    } else {

                        mMonth = 12;
                        mYear--;
                        onCreate(null);
                        etxt_year.setText("");
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.MONTH, mMonth - 1);
                        SimpleDateFormat mon = new SimpleDateFormat("MMM");
                        mon.setCalendar(calendar);
                        String month_name = months[mMonth-1];
                        etxt_year.setText(month_name  + "-" + mYear);
                       setCurrentYear();
                        new Async_DetailedCollection().execute();

                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Choose Month and Year",
                            Toast.LENGTH_SHORT).show();
                }

            }
        });



        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moving forward is allowed only while the selected year is not past the current
                // year.
                if (MAIN_calender == true && mYear <= Validate_mYear) {
                        // At the current month the button is disabled, so no future month can be
                        // loaded.
                        if (mYear == Validate_mYear && mMonth == Validate_mMonth) {
                            next.setEnabled(false);
                            Toast.makeText(getApplicationContext(), "Invalid Month and Year",
                                    Toast.LENGTH_SHORT).show();
                        } else if (mMonth == 12 && mYear < Validate_mYear) {
                            mMonth = 1;
                            mYear++;
                            onCreate(null);
                            etxt_year.setText("");
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.MONTH, mMonth - 1);
                            SimpleDateFormat mon = new SimpleDateFormat("MMM");
                            mon.setCalendar(calendar);
                            String month_name = months[mMonth-1];
                            etxt_year.setText(month_name + "-" + mYear);
                            setCurrentYear();
                            new Async_DetailedCollection().execute();

                        } else {

                            mMonth++;
                            onCreate(null);
                            etxt_year.setText("");

                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.MONTH, mMonth - 1);
                            SimpleDateFormat mon = new SimpleDateFormat("MMM");
                            mon.setCalendar(calendar);
                            String month_name = months[mMonth-1];
                            etxt_year.setText(month_name + "-" + mYear);
                            setCurrentYear();
                            new Async_DetailedCollection().execute();
                        }

                } else {
                    Toast.makeText(getApplicationContext(),
                            "Choose Month and Year", Toast.LENGTH_SHORT)
                            .show();
                }

            }
        });


        // The first load happens only when the date field is empty and no month has been set yet;
        // rebuilds from prev and next skip it.
        if (etxt_year.getText().toString().equals("") && MAIN_calender == false) {
            if(page.equals("0"))
            {

                MAIN_calender=true;

                // Page "0" starts at today's month; in March 2019 this gives mMonth 3 and
                // "MAR-2019".
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH) + 1;

                SimpleDateFormat mon = new SimpleDateFormat("MMM");
                String month_name = months[mMonth-1];
                etxt_year.setText(month_name + "-" + mYear);
                setCurrentYear();
                new Async_DetailedCollection().execute();




            }

            else if(page.equals("1"))
            {
                MAIN_calender=true;


                // The mode also needs preMonth to be 1 to 12. getInt returns 0 when the extra is
                // absent, and that would index months at -1 and throw.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.MONTH, preMonth-1);
                calendar.set(Calendar.YEAR,preYear);
                mYear=preYear;
                mMonth=preMonth;
                SimpleDateFormat mon = new SimpleDateFormat("MMM");
                String month_name=months[mMonth-1];
                etxt_year.setText(month_name  + "-" + mYear);
                mynovmarch.setText("Nov 2017" + " - " + month_name  + "-" + mYear);
                setCurrentYear();
                new Async_DetailedCollection().execute();


            }

        }

        // These bounds are set after the first load has been started, and they are refreshed on
        // every onCreate(null).
        Calendar cc = Calendar.getInstance();
        Validate_mYear = cc.get(Calendar.YEAR);
        Validate_mMonth = cc.get(Calendar.MONTH) + 1;

    }



    /**
     * The header pairs the selected month's name with the selected year. For example, MAR
     * selected in 2019 gives "Nov 2017 - MAR-2019".
     */
    public void setCurrentYear()
    {

        // Only mMonth and mYear affect the header, so callers update them before calling this. A
        // month outside 1 to 12 throws on the array lookup.
        Calendar c = Calendar.getInstance();
        int temp_mYear = c.get(Calendar.YEAR);
        int temp_mMonth=c.get(Calendar.MONTH) + 1;
        SimpleDateFormat mon = new SimpleDateFormat("MMM");
        String month_name=months[mMonth-1];
        mynovmarch.setText("Nov 2017" + " - " + month_name + "-" + mYear);
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the activity goes away avoids a leaked
        // window.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The task takes no parameters and reads mMonth, mYear, empType and asoCode from the activity.
     * list collects the rows, and error holds an exception message for onPostExecute.
     */
    private class Async_DetailedCollection extends
            AsyncTask<Void, JSONObject, ArrayList<Collections>> {

        RestAPI api = new RestAPI(Collection_ABM.this);
        JSONObject obj = null;
        JSONParser jp = new JSONParser();
        ArrayList<Collections> list = new ArrayList<Collections>();
        String androiddate = "no date";
        String s_count = "0";
        String lastDayOfMonth ="";
        String formate="0";
        String t_count = "0";
        String a_count = "0";
        String s_Formate="0";
        String a_Formate="0";
        String t_Formate="0";
        String error ="";

        @Override
        protected ArrayList<Collections> doInBackground(Void... params) {

            try {
                // The totals live on the activity and persist between runs, so they are cleared
                // before summing.
                salesCount=0.0;
                targetCount=0.0;
                achCount=0.0;

                int y = mYear;
                int month = mMonth;
                String mm = month + "";
                String  m;
                int l = mm.length();
                // Pads the month to two digits, so 3 becomes "03" while 11 stays "11".
                if (l == 1) {
                    m = "0" + month;
                } else {
                    m = month + "";
                }
                int nmo = mMonth + 1;

                String nextmonth = nmo + "";
                String s ;
                int lm = nextmonth.length();


                if (lm == 1) {
                    s = "0" + nmo;
                } else {
                    s = nmo + "";
                }

                lastDayOfMonth=LastDayOfMonth.getLastDayofMonth(month,y);



                // For March 2019 this gives from = "2019-03-1", with the day not padded, and to =
                // "2019-03-" followed by the value LastDayOfMonth returns.
                String from = y + "-" + m + "-" + 1;
                String to = y + "-" + m + "-" + lastDayOfMonth;


                obj = api.GetSAPCollections(empType,asoCode,"","",from,to);
                // A response without a "Value" array throws here, and the catch below records it
                // as an error.
                JSONArray array = obj.getJSONArray("Value");

                SimpleDateFormat sdf = new SimpleDateFormat("mm/dd/yyyy");
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd/mm/yyyy");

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

                    // optString returns "" for a missing key, and parseDouble("") throws. The run
                    // then stops in the catch, keeping the rows added so far but reporting an
                    // error.
                    s_count = jsonObj.optString("Collection");
                    t_count = jsonObj.optString("CreditDebit");
                    a_count = jsonObj.optString("TOTAMOUNT");

                    salesCount = salesCount + Double.parseDouble(s_count);
                    targetCount = targetCount + Double.parseDouble(t_count);
                    achCount = achCount + Double.parseDouble(a_count);
                    list.add(sales);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // String.valueOf turns a null message into "null", so error is never left empty
                // after an exception and the error branch always runs.
                error = String.valueOf(e.getMessage());
            }
            return list;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Collection_ABM.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(ArrayList<Collections> result) {
            super.onPostExecute(result);

            // An error shows the message together with the raw response object, whatever rows were
            // parsed.
            if (!error.equalsIgnoreCase("")) {
                Toast.makeText(Collection_ABM.this, "error is : " + error + ">> " + obj, Toast.LENGTH_LONG).show();
                pd.dismiss();
            } else {

                if (result.size() == 0) {
                    Toast.makeText(Collection_ABM.this, "No data ", Toast.LENGTH_LONG).show();
                    pd.dismiss();
                } else if (result != null) {
                    if (result.size() > 0) {

                        table_SalesList.removeAllViews();

                        // list here is the same object as result, the rows parsed in
                        // doInBackground.
                        table_SalesList.addView(new Table_Collections_ABM(
                                Collection_ABM.this, list));


                        try {

                        // The totals get two decimals, so 1234.5 is shown as "1234.50". The third
                        // figure is the TOTAMOUNT sum and is shown without the currency symbol.
                        DecimalFormat df = new DecimalFormat("0.00");
                        formate=df.format(achCount);
                        s_Formate=df.format(salesCount);
                        t_Formate=df.format(targetCount);
                        a_Formate=df.format(achCount);
                        amount.setText("Total Amount "+getResources().getString(R.string.Rs) + "  "+s_Formate);
                            myTar.setText("My Collection \n" + getResources().getString(R.string.Rs)+ "  "+s_Formate);
                            myAct.setText("My Db/Cr \n" + getResources().getString(R.string.Rs)+ "  "+t_Formate);
                        myAch.setText("My Total \n"+ a_Formate);
                        }
                   catch (Exception E)
                        {
                            Toast.makeText(context,"Error in convertion"+E.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                        pd.dismiss();
                    } else {
                        table_SalesList.removeAllViews();

                        table_SalesList.addView(new Table_Collections_ABM(
                                Collection_ABM.this, list));

                        try {

                            DecimalFormat df = new DecimalFormat("0.00");
                            formate=df.format(achCount);
                            s_Formate=df.format(salesCount);
                            t_Formate=df.format(targetCount);
                            a_Formate=df.format(achCount);
                            amount.setText("Total Amount "+getResources().getString(R.string.Rs) + "  "+s_Formate);
                            myTar.setText("My Collection (in Lakhs)\n" + getResources().getString(R.string.Rs)+ "  "+s_Formate);
                            myAct.setText("My Db/Cr \n" + getResources().getString(R.string.Rs)+ "  "+t_Formate);
                            myAch.setText("My Total \n"+ a_Formate);
                        }
                        catch (Exception E)
                        {
                            Toast.makeText(context,"Error in convertion"+E.getMessage(),Toast.LENGTH_SHORT).show();
                        }


                        pd.dismiss();

                    }

                } else {
                    pd.dismiss();
                    Toast.makeText(context, "Something Wrong "+ obj, Toast.LENGTH_SHORT).show();

                }

            }

        }

    }


}
