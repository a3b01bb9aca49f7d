/*
 * Shows one month of report rows, fetched through RestAPI and drawn by a Custom_Mattress_NH view
 * inside a table container, with prev/next month navigation and two tabs that send type S or Q.
 * The fields mMonth, mYear and type hold the current selection, and every change to them starts a
 * new Async_MattressReport. That task shows a blocking progress dialog and builds a from/to date
 * range for the selected month. It then parses the response's Value array into Mattressfield rows
 * off the UI thread and replaces the table content when done. The navigation handlers re-enter
 * onCreate to rebuild the layout, then set the month label and start the load themselves.
 */
package com.eltera.sipkurlon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltera.Adapter.Custom_Mattress_NH;
import com.eltera.data.Mattressfield;
import com.eltera.utility.LastDayOfMonth;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class MattressWiseReport_NH extends Activity {

    SharedPreferences pref;
    EditText etxt_year;
    public int mDay, mMonth, mYear;
    /**
     * Becomes true once the first month has been set; prev and next only act while it is true, and
     * onCreate's first-load block runs only while it is false.
     */
    boolean MAIN_calender = false;
    TextView prev, next;
    RelativeLayout table_SalesList;
    TextView amount, myTar, myAct1,myAct,myAch1,mynovmarch,myTar1, myAch;
    Double salesCount = 0.0, targetCount = 0.0, achCount = 0.0;
    RadioGroup radioGroup;
    RadioButton sales, qty;
    String empType="", depoCode="", total="", month_name_tar="";
    ProgressDialog pd;
    TextView textView_sales, textView_qty;
    /**
     * Validate_mYear and Validate_mMonth hold today's year and 1-based month and act as the upper
     * bound that next may not pass.
     */
    int checkedIds=0, Validate_mYear, Validate_mMonth;
    /**
     * Either S or Q; it picks the highlighted tab and is passed to both the API call and the
     * report view.
     */
    String type = "S";
    Context c;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mattress_wise_report__nh);

        prev=(TextView)findViewById(R.id.prev);
        next=(TextView)findViewById(R.id.next);
        amount=(TextView)findViewById(R.id.amount);
        amount.setVisibility(View.GONE);
        etxt_year =(EditText)findViewById(R.id.date);
        // Keys missing from the preferences yield empty strings, so empType may be sent to the API
        // as an empty value.
        pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        empType = pref.getString("empType","");
        depoCode = pref.getString("asocode","");
        myTar =(TextView)findViewById(R.id.mytarget);
        myAct =(TextView)findViewById(R.id.myAct);
        myAch =(TextView)findViewById(R.id.myAch);
        myTar1 =(TextView)findViewById(R.id.mytarget1);
        myAct1 =(TextView)findViewById(R.id.myAct1);
        myAch1 =(TextView)findViewById(R.id.myAch1);
        mynovmarch =(TextView)findViewById(R.id.mynovmarch);
        table_SalesList=(RelativeLayout) findViewById(R.id.table_saleslist);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        sales = (RadioButton) findViewById(R.id.sales);
        qty = (RadioButton) findViewById(R.id.qty);
        textView_sales = (TextView) findViewById(R.id.textView_sales);
        textView_qty = (TextView) findViewById(R.id.textView_qty);
        c=this;

        // Because type keeps its value when the navigation handlers call onCreate again, the
        // rebuilt layout highlights the tab that was last chosen.
        if (type.equalsIgnoreCase("S")){
            textView_sales.setBackgroundResource(R.drawable.background_orange_new);
            textView_qty.setBackgroundResource(R.drawable.background_new);
        } else if(type.equalsIgnoreCase("Q")){
            textView_sales.setBackgroundResource(R.drawable.background_new);
            textView_qty.setBackgroundResource(R.drawable.background_orange_new);
        }

        // Switching tab keeps the selected month and reloads it with the new type.
        textView_sales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "S";
                textView_sales.setBackgroundResource(R.drawable.background_orange_new);
                textView_qty.setBackgroundResource(R.drawable.background_new);
                new Async_MattressReport().execute();
            }
        });

        textView_qty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "Q";
                textView_sales.setBackgroundResource(R.drawable.background_new);
                textView_qty.setBackgroundResource(R.drawable.background_orange_new);
                new Async_MattressReport().execute();
            }
        });


        prev.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                month_name_tar="";
                // MAIN_calender is set during the first onCreate, so this guard only fails before
                // any month has been chosen.
                if(MAIN_calender == true) {
                    mMonth--;
                    // The month is decremented first; a result of 0 means the step went back past
                    // month 1, which the else branch wraps.
                    if (mMonth > 0) {
                        // Calling onCreate again re-inflates the layout and rebinds all views and
                        // listeners; since MAIN_calender is already true, its first-load block is
                        // skipped, so the label and the load are done here instead.
                        onCreate(null);
                        etxt_year.setText("");
                        Calendar calendar = Calendar.getInstance();
                        // Day 1 is set before the month so that on a late day such as the 31st,
                        // moving to a shorter month does not roll over into the month after it and
                        // give the wrong name.
                        calendar.set(Calendar.DAY_OF_MONTH, 1);
                        // Calendar months are zero-based, so mMonth 3 becomes index 2 and formats
                        // as the short name of the third month in the default locale.
                        calendar.set(Calendar.MONTH, mMonth - 1);
                        SimpleDateFormat format = new SimpleDateFormat("MMM");
                        format.setCalendar(calendar);
                        String monthName = format.format(calendar.getTime());
                        month_name_tar = format.format(calendar.getTime());
                        etxt_year.setText(monthName + "-" + mYear);
                        // This resets the range label to today's month and year, not to the month
                        // just selected.
                        setCurrentYear();
                        new Async_MattressReport().execute();
                    } else {
                        // Stepping back from month 1 lands here with mMonth 0, which becomes 12 of
                        // the previous year.
                        mMonth = 12;
                        mYear--;
                        onCreate(null);
                        etxt_year.setText("");
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.MONTH, mMonth - 1);
                        SimpleDateFormat format = new SimpleDateFormat("MMM");
                        format.setCalendar(calendar);
                        String monthName = format.format(calendar.getTime());
                        month_name_tar = format.format(calendar.getTime());
                        etxt_year.setText(monthName + "-" + mYear);
                        setCurrentYear();
                        new Async_MattressReport().execute();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Choose Month and Year" , Toast.LENGTH_SHORT).show();
                }
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                month_name_tar="";
                // Moving forward needs an initialised month and a year not beyond the current one.
                if (MAIN_calender == true && mYear <= Validate_mYear) {
                    if(mYear == Validate_mYear && mMonth == Validate_mMonth){
                        // Reaching the current month disables next; a later prev click re-inflates
                        // the layout through onCreate, which creates a new, enabled next view.
                        next.setEnabled(false);
                        Toast.makeText(getApplicationContext(), "Invalid Month and Year", Toast.LENGTH_SHORT).show();
                    } else if(mMonth == 12 && mYear < Validate_mYear){
                        mMonth=1; mYear++;
                        onCreate(null);
                        etxt_year.setText("");
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.MONTH, mMonth - 1);
                        SimpleDateFormat format = new SimpleDateFormat("MMM");
                        format.setCalendar(calendar);
                        String monthName = format.format(calendar.getTime());
                        month_name_tar = format.format(calendar.getTime());
                        etxt_year.setText(monthName + "-" + mYear);
                        setCurrentYear();
                        new Async_MattressReport().execute();
                    } else {
                        // Since the first branch stops at the current month, this step never moves
                        // past Validate_mMonth within the current year.
                        mMonth++;
                        onCreate(null);
                        etxt_year.setText("");
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.DAY_OF_MONTH, 1);
                        calendar.set(Calendar.MONTH, mMonth - 1);
                        SimpleDateFormat format = new SimpleDateFormat("MMM");
                        format.setCalendar(calendar);
                        String monthName = format.format(calendar.getTime());
                        month_name_tar = format.format(calendar.getTime());
                        etxt_year.setText(monthName + "-" + mYear);
                        setCurrentYear();
                        new Async_MattressReport().execute();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Choose Month and Year" , Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Only the first entry passes this check; later onCreate calls from the navigation
        // handlers find MAIN_calender true and skip the block.
        if (etxt_year.getText().toString().equals("") && MAIN_calender == false) {
            month_name_tar="";
            MAIN_calender = true;
            // This local Calendar named c shadows the Context field c inside this block.
            Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH)+ 1;
            @SuppressLint("SimpleDateFormat") SimpleDateFormat month_date = new SimpleDateFormat("MMM");
            String month_name = month_date.format(c.getTime());
            month_name_tar = month_date.format(c.getTime());
            etxt_year.setText(month_name + "-" + mYear);
            mynovmarch.setText("Nov 2017 - "+month_name + "-" + mYear);
            new Async_MattressReport().execute();
        }
        // These are set after the first-load block and refreshed on every onCreate call, so they
        // always reflect today's date.
        Calendar cc = Calendar.getInstance();
        Validate_mYear = cc.get(Calendar.YEAR);
        Validate_mMonth = cc.get(Calendar.MONTH)+ 1;
    }

    @SuppressLint("SetTextI18n")
    public void setCurrentYear(){
        Calendar c = Calendar.getInstance();
        int temp_mYear = c.get(Calendar.YEAR);
        int currentMonth = c.get(Calendar.MONTH)+ 1;
        @SuppressLint("SimpleDateFormat") SimpleDateFormat month_date = new SimpleDateFormat("MMM");
        String month_name = month_date.format(c.getTime());
        mynovmarch.setText("Nov 2017 - "+month_name + "-" + temp_mYear);
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog here keeps it from staying attached to an activity that is being
        // destroyed.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Each load is a new instance, so list, from, to and error start empty for every request.
     */
    private class Async_MattressReport extends AsyncTask<Void, JSONObject, ArrayList<Mattressfield>> {
        RestAPI api = new RestAPI(MattressWiseReport_NH.this);
        JSONObject obj = null;
        JSONParser jp = new JSONParser();
        ArrayList<Mattressfield> list = new ArrayList<>();
        String  androiddate = "no date", s_count = "0", t_count = "0", a_count = "0", lastDayOfMonth = "",
                s_Formate = "0", a_Formate = "0", t_Formate = "0", from="", to="", error="";
        double _ach = 0.0;

        @SuppressLint("SimpleDateFormat")
        @Override
        protected ArrayList<Mattressfield> doInBackground(Void... params) {
            try {
                salesCount = 0.0;
                targetCount = 0.0;
                achCount = 0.0;
                // mMonth and mYear are read once on the background thread; the date range is built
                // from these copies.
                int y=mYear, month=mMonth; String m;
                String mm=""+month; int l=mm.length();
                // Single-digit months are zero-padded, so month 3 gives m as 03 while month 11
                // stays 11.
                if (l==1){  m="0"+month; }  else { m=""+month;}
                int nmo=mMonth+1; String nextmonth=""+nmo;
                int lm=nextmonth.length();
                String s;if (lm==1){ s="0"+nmo; }  else { s=""+nmo;}
                // The helper receives the 1-based month and the year, and its result becomes the
                // day part of the to date.
                lastDayOfMonth = LastDayOfMonth.getLastDayofMonth(month, y);
                // For month 3 the range runs from the year followed by -03-1 to the year followed
                // by -03- and the last day; the start day is not padded.
                from = y+"-"+m+"-"+ "1";
                to = y+"-"+m+"-"+ lastDayOfMonth;
                // getJSONArray throws when Value is absent, and a null obj throws here too; both
                // cases end in the catch below with an empty list.
                obj = api.GetMattressWiseSalesReport(empType, from, to,"", "", type); JSONArray array = obj.getJSONArray("Value");
                SimpleDateFormat format_Json =  new SimpleDateFormat("mm/dd/yyyy");
                SimpleDateFormat format = new SimpleDateFormat("dd/mm/yyyy");
                salesCount = 0.0;
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObj = array.getJSONObject(i);
                    Mattressfield sales = new Mattressfield();
                    // The region and aso fields fall back to an empty string when missing, while
                    // territory, employee and product columns fall back to XX, NA and 0.
                    sales.setRegion(jsonObj.optString("Region"));
                    sales.setRegionName(jsonObj.optString("RegionName"));
                    sales.setAsoCode(jsonObj.optString("AsoCode"));
                    sales.setAsoName(jsonObj.optString("AsoName"));
                    sales.setTerritory(jsonObj.optString("Territory", "XX"));
                    sales.setEmp_code(jsonObj.optString("emp_code", "NA"));
                    sales.setEmp_name(jsonObj.optString("emp_name", "NA"));
                    sales.setFOAM(jsonObj.optString("FOAM","0"));
                    sales.setHE(jsonObj.optString("HE","0"));
                    sales.setME(jsonObj.optString("ME","0"));
                    sales.setLE(jsonObj.optString("LE", "0"));
                    sales.setSHE(jsonObj.optString("SHE","0"));
                    sales.setLUX(jsonObj.optString("LUX","0"));
                    sales.setOTHER(jsonObj.optString("OTHER","0"));
                    list.add(sales);
                }
            }catch(Exception e) {
                e.printStackTrace();
                error = String.valueOf(e.getMessage());
            } return list;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each run stores a new dialog in the shared pd field; it cannot be cancelled, so it
            // blocks input until onPostExecute dismisses it.
            pd=new ProgressDialog(MattressWiseReport_NH.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute( ArrayList<Mattressfield> result ) {
            super.onPostExecute( result );
            // An empty error means the request and parsing finished; rows parsed before a failure
            // are not shown.
            if(error.equalsIgnoreCase("")) {
               // With no rows the table is cleared, so no earlier report stays visible.
               if(result.size() ==0){
                   table_SalesList.removeAllViews();
                   pd.dismiss();
                    Toast.makeText(MattressWiseReport_NH.this, "Sorry No data found", Toast.LENGTH_SHORT).show();
                } else if (result != null) {
                    table_SalesList.removeAllViews();
                    table_SalesList.addView(new Custom_Mattress_NH(MattressWiseReport_NH.this, list, from, to,mMonth,mYear, type));
                    pd.dismiss();
                }else {
                    table_SalesList.removeAllViews();
                    table_SalesList.addView(new Custom_Mattress_NH(MattressWiseReport_NH.this, list, from, to,mMonth,mYear, type));
                    Toast.makeText(c, "Oops!, No Data for this month  ", Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                }
            }else {
                // The text of obj is included as it stands, so it reads null when the request
                // threw before returning.
                pd.dismiss();
                Toast.makeText(MattressWiseReport_NH.this, "error is >> " + obj + "  " + error, Toast.LENGTH_SHORT).show();
            }
        }
    }
 }
