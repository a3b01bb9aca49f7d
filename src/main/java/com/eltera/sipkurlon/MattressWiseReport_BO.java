/*
 * Shows a monthly report of dealer rows, split into FOAM, HE, ME, LE, SHE, LUX and OTHER columns,
 * for the territory and depot code saved in shared preferences. The user steps back and forward
 * one month at a time and switches between sales ("S") and quantity ("Q") modes. Every change
 * starts an Async_MattressReport task, which reads the shared mMonth, mYear and type fields. The
 * task fetches rows through RestAPI and puts a Custom_Mattress_BO view into the table. The month
 * handlers first call onCreate(null) to rebuild the screen, then set the label and start the task.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltera.Adapter.Custom_Mattress_BO;
import com.eltera.data.Mattressfield_BO;
import com.eltera.utility.LastDayOfMonth;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class MattressWiseReport_BO extends Activity{

    /**
     * Today's month (1 to 12) and year, set at the end of onCreate; next refuses to move past
     * them.
     */
    int Validate_mMonth, Validate_mYear;
    /**
     * mMonth is 1-based (1 to 12), unlike Calendar.MONTH. These fields are not reset by onCreate,
     * so they survive the onCreate(null) rebuilds done by prev and next.
     */
    public int mYear, mMonth, mDay;
    TextView prev,next,amount;
    EditText etxt_year;
    /**
     * Becomes true once the first month has been loaded; prev and next act only when it is true,
     * and it stops onCreate from reloading today's month on a rebuild.
     */
    boolean MAIN_calender=false;
    RelativeLayout table_SalesList;
    SharedPreferences pref;
    /**
     * Shared with onDestroy so that a dialog still showing can be dismissed; each task run
     * replaces it.
     */
    ProgressDialog pd;
    Context c;
    TextView myTar,myAch,myAct;
    TextView myTar1,myAch1,myAct1,mynovmarch;
    Double salesCount=0.0,targetCount=0.0,achCount=0.0;
    String empType="",depoCode="",total="",month_name_tar="";
    RadioButton sales,qty;
    RadioGroup radioGroup;
    int checkedIds=0;
    /**
     * type is sent to the API and to Custom_Mattress_BO: "S" for sales, "Q" for quantity.
     */
    String type="S",territory="";
    TextView textView_sales,textView_qty;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mattress_wise_report__bo);

        prev=(TextView)findViewById(R.id.prev);
        next=(TextView)findViewById(R.id.next);
        amount=(TextView)findViewById(R.id.amount);
        amount.setVisibility(View.GONE);
        etxt_year=(EditText)findViewById(R.id.date);

        pref=getSharedPreferences("MyPrefs", MODE_PRIVATE);
        empType=pref.getString("empType","");
        depoCode=pref.getString("asocode","");
        territory=pref.getString("territory","");

        myTar=(TextView)findViewById(R.id.mytarget);
        myAct=(TextView)findViewById(R.id.myAct);
        myAch=(TextView)findViewById(R.id.myAch);

        myTar1=(TextView)findViewById(R.id.mytarget1);
        myAct1=(TextView)findViewById(R.id.myAct1);
        myAch1=(TextView)findViewById(R.id.myAch1);
        mynovmarch=(TextView)findViewById(R.id.mynovmarch);

        table_SalesList=(RelativeLayout)findViewById(R.id.table_saleslist);

        radioGroup=(RadioGroup)findViewById(R.id.radioGroup);

        sales=(RadioButton)findViewById(R.id.sales);
        qty=(RadioButton)findViewById(R.id.qty);
        textView_sales=(TextView)findViewById(R.id.textView_sales);
        textView_qty=(TextView)findViewById(R.id.textView_qty);

        c=this;
        // Highlights the tab matching type. Because type keeps its value across onCreate(null),
        // the chosen tab stays highlighted after a rebuild.
        if(type.equalsIgnoreCase("S")){
            textView_sales.setBackgroundResource(R.drawable.background_orange_new);
            textView_qty.setBackgroundResource(R.drawable.background_new);
        }else if(type.equalsIgnoreCase("Q")){
            textView_sales.setBackgroundResource(R.drawable.background_new);
            textView_qty.setBackgroundResource(R.drawable.background_orange_new);
        }

        textView_sales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching mode reloads the same month right away, without a rebuild.
                type="S";
                    textView_sales.setBackgroundResource(R.drawable.background_orange_new);
                    textView_qty.setBackgroundResource(R.drawable.background_new);
                    new Async_MattressReport().execute();
            }
        });

        textView_qty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type="Q";
                        textView_sales.setBackgroundResource(R.drawable.background_new);
                        textView_qty.setBackgroundResource(R.drawable.background_orange_new);
                        new Async_MattressReport().execute();
                    }

        });

        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                month_name_tar = "";
                // Before the first load nothing is chosen, so only a toast is shown.
                if (MAIN_calender == true) {
                    mMonth = mMonth - 1;

                    // Example: in March mMonth goes from 3 to 2 and this branch runs; in January
                    // it goes from 1 to 0 and the else branch wraps to December of the previous
                    // year.
                    if (mMonth > 0) {

                        // Re-initialises the screen before showing the chosen month
                        onCreate(null);

                        etxt_year.setText("");
                        Calendar calendar = Calendar.getInstance();
                        // Day 1 is set before the month so that a lenient Calendar cannot roll
                        // over. On the 31st, for example, setting February would otherwise land in
                        // March and print the wrong name.
                        calendar.set(Calendar.DAY_OF_MONTH, 1);

                        calendar.set(Calendar.MONTH, mMonth - 1);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM");
                        dateFormat.setCalendar(calendar);
                        String month_name = dateFormat.format(calendar.getTime());
                        month_name_tar = dateFormat.format(calendar.getTime());
                        // The month name comes from a calendar in the current year, while the year
                        // in the label is mYear.
                        etxt_year.setText(month_name.toString() + "-" + mYear);
                        setCurrentYear();
                        new Async_MattressReport().execute();

                    } else {
                        mMonth = 12;
                        mYear = mYear - 1;

                        onCreate(null);

                        etxt_year.setText("");
                        Calendar calendar = Calendar.getInstance();

                        calendar.set(Calendar.MONTH, mMonth - 1);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM");
                        dateFormat.setCalendar(calendar);
                        String month_name = dateFormat.format(calendar.getTime());
                        month_name_tar = dateFormat.format(calendar.getTime());
                        etxt_year.setText(month_name.toString() + "-" + mYear);
                        setCurrentYear();
                        new Async_MattressReport().execute();
                    }
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Choose Month and Year",
                            Toast.LENGTH_SHORT).show();
                }
            }

        });

        // Runs only on the first start. It fills the month and year from today and loads that
        // report.
        if (etxt_year.getText().toString().equals("") && MAIN_calender == false) {
            month_name_tar = "";
            MAIN_calender = true;
            // Year Code
            Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            // Calendar.MONTH is 0-based, so 1 is added to match the 1 to 12 range used everywhere
            // else.
            mMonth = c.get(Calendar.MONTH) + 1;
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM");
            String month_name = dateFormat.format(c.getTime());
            month_name_tar = dateFormat.format(c.getTime());

            etxt_year.setText(month_name.toString() + "-" + mYear);
            mynovmarch.setText("Nov 2017 - "+month_name.toString() + "-" + mYear);

            new Async_MattressReport().execute();
        }

        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                month_name_tar = "";
                if (MAIN_calender == true) {

                    // A year after the current one is refused with a toast. In the current or an
                    // earlier year, the month is checked next.
                    if (mYear <= Validate_mYear) {

                        // At today's month and year there is nothing later to show, so the button
                        // is disabled and no load starts.
                        if (mYear == Validate_mYear && mMonth == Validate_mMonth) {
                            next.setEnabled(false);
                            Toast.makeText(getApplicationContext(),
                                    "Invalid Month and Year",
                                    Toast.LENGTH_SHORT).show();
                        } else {

                            // December of an earlier year wraps to January of the next year. For
                            // example, December then becomes January with mYear plus 1.
                            if (mMonth == 12 && mYear < Validate_mYear) {
                                mMonth = 1;
                                mYear = mYear + 1;

                                onCreate(null);

                                etxt_year.setText("");
                                Calendar calendar = Calendar.getInstance();

                                calendar.set(Calendar.MONTH, mMonth - 1);
                                SimpleDateFormat dateFormat = new SimpleDateFormat("MMM");
                                dateFormat.setCalendar(calendar);
                                String month_name = dateFormat.format(calendar.getTime());
                                month_name_tar = dateFormat.format(calendar.getTime());
                                etxt_year.setText(month_name.toString() + "-" + mYear);
                                setCurrentYear();
                                new Async_MattressReport().execute();
                            } else {
                                mMonth = mMonth + 1;

                                onCreate(null);

                                etxt_year.setText("");
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(Calendar.DAY_OF_MONTH, 1);

                                calendar.set(Calendar.MONTH, mMonth - 1);
                                SimpleDateFormat dateFormat = new SimpleDateFormat("MMM");
                                dateFormat.setCalendar(calendar);
                                String month_name = dateFormat.format(calendar.getTime());
                                month_name_tar = dateFormat.format(calendar.getTime());
                                etxt_year.setText(month_name.toString() + "-" + mYear);
                                setCurrentYear();

                                new Async_MattressReport().execute();
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(),
                                "Choose Month and Year",
                                Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(),
                            "Choose Month and Year",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The bounds are set after the listeners are registered. This is fine because the
        // listeners read them only when clicked, and the first load does not use them.
        Calendar cc = Calendar.getInstance();
        Validate_mYear = cc.get(Calendar.YEAR);
        Validate_mMonth = cc.get(Calendar.MONTH) + 1;
    }

    /**
     * Rewrites the range label with today's month and year, not mMonth and mYear, so the label's
     * end point stays at the current month whatever month is shown.
     */
    public void setCurrentYear(){

        Calendar c = Calendar.getInstance();
        int temp_mYear = c.get(Calendar.YEAR);
        int temp_mMonth = c.get(Calendar.MONTH) + 1;
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM");
        String month_name = dateFormat.format(c.getTime());
        mynovmarch.setText("Nov 2017 - "+month_name.toString() + "-" + temp_mYear);
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing keeps its window from outliving the destroyed
        // activity.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroy();
    }

        private class Async_MattressReport extends AsyncTask<Void, JSONObject, ArrayList<Mattressfield_BO>> {

            /**
             * Each run has its own API client, list and from/to strings, so a new task instance is
             * needed for every load.
             */
            RestAPI api = new RestAPI(MattressWiseReport_BO.this);
            JSONObject obj = null;

            JSONParser jp = new JSONParser();
            ArrayList<Mattressfield_BO> list = new ArrayList<Mattressfield_BO>();
            String androiddate = "no date", s_count = "0", t_count = "0", a_count = "0", lastDayOfMonth = "", s_Formate = "0", a_Formate = "0", t_Formate = "0", from = "", to = "";
            String error = "";
            double _ach = 0.0;

            @Override
            protected ArrayList<Mattressfield_BO> doInBackground(Void... voids) {

                try {

                    // The activity-wide counters are reset at the start of every run.
                    salesCount = 0.0;
                    targetCount = 0.0;
                    achCount = 0.0;


                    int y = mYear;
                    int month = mMonth;

                    String mm1 = month + "";

                    int l = mm1.length();
                    String m = "";
                    // Pads the month to two digits. For example, month 3 gives "03" and month 11
                    // stays "11".
                    if (l == 1) {
                        m = "0" + month;
                    } else {
                        m = "" + month;
                    }
                    int nmo = mMonth + 1;
                    String nextmonth = nmo + "";

                    int lm = nextmonth.length();

                    if (lm == 1) {
                        nextmonth = "0" + nmo;
                    } else {
                        nextmonth = "" + nmo;
                    }

                    // The end date uses the day returned by LastDayOfMonth.getLastDayofMonth for
                    // this month and year.
                    lastDayOfMonth = LastDayOfMonth.getLastDayofMonth(month, y);

                    // The range covers the whole month. With month 3, from is "<year>-03-1" and to
                    // is "<year>-03-<last day>"; both are also handed to Custom_Mattress_BO.
                    from = y + "-" + m + "-1";
                    to = y + "-" + m + "-" + lastDayOfMonth;

                    // The territory, depot code and mode are sent with the date range. The rows
                    // are read from the response's "Value" array, and any exception from that ends
                    // the loop.
                    obj = api.GetMattressWiseSalesReport_BO(from, to, territory,depoCode,type);
                    JSONArray array = obj.getJSONArray("Value");

                    SimpleDateFormat af = new SimpleDateFormat("mm/dd/yyyy");
                    SimpleDateFormat athisFormate = new SimpleDateFormat("dd/mm/yyyy");


                    salesCount = 0.0;

                for (int i = 0; i < array.length(); i++) {


                    JSONObject jsonObj = array.getJSONObject(i);
                    Mattressfield_BO sales_BO = new Mattressfield_BO();



                    // optString fills in a default when a key is missing: "XX" for territory, "NA"
                    // for the dealer fields and "0" for each category count.
                    sales_BO.setTerritory( jsonObj.optString("Territory", "XX"));
                    sales_BO.setDealer_code( jsonObj.optString("dealer_code", "NA"));
                    sales_BO.setDealer_name( jsonObj.optString("dealer_name", "NA"));
                    sales_BO.setFOAM( jsonObj.optString("FOAM", "0"));
                    sales_BO.setHE( jsonObj.optString("HE", "0"));
                    sales_BO.setME( jsonObj.optString("ME", "0"));
                    sales_BO.setLE( jsonObj.optString("LE", "0"));
                    sales_BO.setSHE( jsonObj.optString("SHE", "0"));
                    sales_BO.setLUX( jsonObj.optString("LUX", "0"));
                    sales_BO.setOTHER( jsonObj.optString("OTHER", "0"));

                    list.add(sales_BO);
                }



                } catch (Exception e) {
                    e.printStackTrace();
                    // String.valueOf turns a null message into the text "null", so any exception
                    // leaves error non-empty and onPostExecute takes the error branch instead of
                    // showing a partly filled list.
                    error = String.valueOf(e.getMessage());
                }
                // The list is returned even after an exception; onPostExecute decides what to show
                // by looking at error.
                return list;
            }

            @Override
            protected void onPreExecute() {

                super.onPreExecute();
                // The dialog is stored in the activity field pd so that onDestroy can reach it.
                // Making it non-cancelable keeps it on screen until onPostExecute dismisses it.
                pd = new ProgressDialog(MattressWiseReport_BO.this);
                pd.setMessage("Loading... please wait");
                pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pd.show();
                pd.setCancelable(false);
            }

            @Override
            protected void onPostExecute(ArrayList<Mattressfield_BO> result) {
                super.onPostExecute(result);

                // An empty error means the request and parsing finished.
                if (error.equalsIgnoreCase("")) {

                    // With no rows the table is cleared, so no earlier report stays visible.
                    if(result.size() == 0) {
                        table_SalesList.removeAllViews();
                        pd.dismiss();
                        Toast.makeText(MattressWiseReport_BO.this, "Sorry No data found", Toast.LENGTH_SHORT).show();
                    }
                    else if(result != null) {

                        // Old content is removed before the new table view is added, so only one
                        // report view is ever inside table_SalesList.
                        table_SalesList.removeAllViews();
                        table_SalesList.addView(new Custom_Mattress_BO(MattressWiseReport_BO.this,list,from,to,mMonth,mYear,type));
                        pd.dismiss();

                    } else {

                        table_SalesList.removeAllViews();
                        table_SalesList.addView(new Custom_Mattress_BO(MattressWiseReport_BO.this,list,from,to,mMonth,mYear,type));
                        Toast.makeText(c, "Oops!, No Data for this month  ",  Toast.LENGTH_SHORT).show();
                        pd.dismiss();

                    }
                } else {
                    // obj stays null in this message if the API call itself threw before
                    // returning.
                    pd.dismiss();
                    Toast.makeText(MattressWiseReport_BO.this, "error is >> " + obj + "  " + error, Toast.LENGTH_SHORT).show();
                }
            }


        }

}
