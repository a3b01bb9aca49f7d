/*
 * Shows a monthly mattress sales-versus-target report, one month at a time, and never moves past
 * the current month. Prev and next change mMonth and mYear, then run onCreate(null) again, which
 * re-inflates the layout, re-reads preferences and attaches every view and listener anew while
 * keeping the chosen month. The employee type read from preferences decides which of the region
 * and ASO pickers are shown. Choosing a region, an ASO or a Quantity/Sales type starts
 * Async_MattressReport, which fetches that month's rows through RestAPI and replaces the table
 * content with a Table_MattressTarget.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.Mattressfield;
import com.eltera.db.Dbase;
import com.eltera.errorHandlling.ShowMessage;
import com.eltera.table.Table_MattressTarget;
import com.eltera.utility.ConnectionDetector;
import com.eltera.utility.LastDayOfMonth;

import io.fabric.sdk.android.Fabric;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class MattressTarget extends Activity {


    TextView next, prev,amount,empName;
    EditText etxt_year;
    /**
     * mMonth runs 1 to 12, not Calendar's 0 to 11, and with mYear is the month on screen;
     * doInBackground reads both fields when the task runs rather than receiving them as
     * parameters.
     */
    public int mMonth, mYear, mDay;
    /**
     * _date is today as dd-MM-yyyy; cmonth and cyear are its month and year parts, e.g. "03" and
     * "2024" for 15-03-2024.
     */
    String _date = "", date = "",
            cmonth = "", cyear = "";

    /**
     * Filled from MMM formatting in the device locale, while the visible label comes from the
     * months table instead.
     */
    String month_name_tar = "";
    /**
     * Set true the first time onCreate runs, so later onCreate(null) calls skip the reset to the
     * current month and keep the navigated one.
     */
    boolean MAIN_calender = false;
    /**
     * Indexed with mMonth - 1, so month 1 maps to "JAN" and month 12 to "DEC".
     */
    String[] months = new String[]{"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};

    ConnectionDetector cd;

    Dbase db;

    ArrayAdapter<String> spinnerAdapterType, spinnerAdapterRegion;
    ArrayAdapter<String> spinnerAdapterAso;
    Spinner spinner_region, spinner_aso,spinner_type;
    View aso_view, region_view;
    RelativeLayout table_Mattresslist;

    SharedPreferences pref;

    /**
     * tempEmp records the drill-down level of the last region or ASO request ("KRH" or "ABM"), so
     * a type change can repeat it; empType is the role from preferences.
     */
    String tempEmp = "", empType = "";
    String total = "";

    ProgressDialog pd;

    /**
     * Read once in initView, so it reflects connectivity when the screen was last built, not at
     * the moment of a request.
     */
    Boolean isInternetPresent = false;

    /**
     * The current year and month, used as the upper limit for the next button.
     */
    int Validate_mYear,Validate_mMonth;

    Context context;

    ArrayList<String> Regionlist = null, Asolist = null;
    String selected_region = "", selected_aso = "",selected_type="", regioncode = "", regionname = "", asocode = "", asoname = "";
    /**
     * "Q" for Quantity and "S" for anything else, passed both to the web call and to the table.
     */
    String sendType="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Prev and next call onCreate(null) again, so everything from here runs on each navigation
        // step too: the layout is inflated again, Crashlytics is set up again and all listeners
        // are attached to the fresh views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mattress_target);
        Fabric.with(this, new Crashlytics());
        initView();
        //current month and year
        Date date_now = new Date();
        try {

            // For 15 March 2024 this yields "15-03-2024", split into cmonth "03" and cyear "2024".
            DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            _date = dateFormat.format(date_now);
            String[] array;
            if (_date.contains("-")) {

                array = _date.split("-");
                cmonth = array[1];
                cyear = array[2];
            }
        } catch (Exception e1) {
            ShowMessage.showException(e1, "", MattressTarget.this);
        }

        //prev and next click listner to set nxt and prev months
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Prev has no lower limit; it only wraps the year, e.g. from month 1 of 2024 the
                // decrement gives 0, so the else branch sets month 12 of 2023.
                month_name_tar = "";
                if (MAIN_calender) {
                    // The month changes before onCreate(null) so the requests started by the
                    // rebuilt pickers use the new month, and the label is written after it because
                    // re-inflation gives an empty field.
                    mMonth--;
                    if (mMonth > 0) {
                        onCreate(null);
                        etxt_year.setText("");
                        Calendar mCal = Calendar.getInstance();
                        mCal.set(Calendar.MONTH, mMonth - 1);
                        SimpleDateFormat MONTH_NAME = new SimpleDateFormat("MMM");
                        String month_name = months[mMonth - 1];
                        month_name_tar = MONTH_NAME.format(mCal.getTime());
                        etxt_year.setText(month_name + "-" + mYear);
                    } else {
                        // Wrapping to December must come with the year decrement, otherwise
                        // months[mMonth - 1] would be read with index -1.
                        mMonth = 12;
                        mYear--;
                        onCreate(null);
                        etxt_year.setText("");
                        Calendar mCal = Calendar.getInstance();
                        mCal.set(Calendar.MONTH, mMonth - 1);
                        SimpleDateFormat MONTH_NAME = new SimpleDateFormat("MMM");
                        String month_name = months[mMonth - 1];
                        month_name_tar = MONTH_NAME.format(mCal.getTime());
                        etxt_year.setText(month_name + "-" + mYear);
                    }
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Choose Month and Year", Toast.LENGTH_SHORT).show();
                }
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                month_name_tar = "";
                if (MAIN_calender) {

                    //Below logic is for validating max year and month of calender

                    if (mYear <= Validate_mYear) {

                        if (mYear == Validate_mYear && mMonth == Validate_mMonth) {
                            // Stops at the current month; returning keeps mMonth and mYear
                            // unchanged and skips the rebuild.
                            next.setEnabled(false);
                            Toast.makeText(getApplicationContext(),
                                    "Invalid Month and Year", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (mMonth == 12 && mYear < Validate_mYear) {
                            // Year rollover is allowed only while the year is still below the
                            // current one, so December of the current year cannot roll forward.
                            mMonth = 1;
                            mYear++;
                            onCreate(null);
                            etxt_year.setText("");
                            Calendar mCal = Calendar.getInstance();
                            mCal.set(Calendar.MONTH, mMonth - 1);
                            SimpleDateFormat MONTH_NAME = new SimpleDateFormat("MMM");
                            SimpleDateFormat MONTH = new SimpleDateFormat("MM");
                            MONTH_NAME.setCalendar(mCal);
                            MONTH.setCalendar(mCal);
                            String month_name = months[mMonth - 1];
                            String month_no = MONTH.format(mCal.getTime());
                            month_name_tar = MONTH_NAME.format(mCal.getTime());

                            etxt_year.setText(month_name + "-" + mYear);

                            String m_year = "" + mYear;

                            if (month_no.equalsIgnoreCase(cmonth) && m_year.equalsIgnoreCase(cyear)) {

                            }
                        } else {
                            // Reached for months before the current one; mMonth never passes 12
                            // here, since December is handled above whenever the year is below the
                            // limit.
                            mMonth++;
                            onCreate(null);
                            etxt_year.setText("");
                            Calendar mCal = Calendar.getInstance();
                            mCal.set(Calendar.MONTH, mMonth - 1);
                            SimpleDateFormat MONTH_NAME = new SimpleDateFormat("MMM");
                            SimpleDateFormat MONTH = new SimpleDateFormat("MM");
                            MONTH_NAME.setCalendar(mCal);
                            MONTH.setCalendar(mCal);
                            month_name_tar = MONTH_NAME.format(mCal.getTime());
                            String month_name = months[mMonth - 1];
                            String month_no = MONTH.format(mCal.getTime());

                            month_name_tar = MONTH_NAME.format(mCal.getTime());


                            etxt_year.setText(month_name + "-" + mYear);

                            String m_year = "" + mYear;

                            if (month_no.equalsIgnoreCase(cmonth) && m_year.equalsIgnoreCase(cyear)) {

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

        //calender
        if (etxt_year.getText().toString().equals("") && MAIN_calender == false) {
            month_name_tar = "";
            MAIN_calender = true;
            Calendar mCal = Calendar.getInstance();
            mYear = mCal.get(Calendar.YEAR);
            mMonth = mCal.get(Calendar.MONTH) + 1;
            SimpleDateFormat MONTH_NAME = new SimpleDateFormat("MMM");
            String month_name = months[mMonth - 1];
            month_name_tar = MONTH_NAME.format(mCal.getTime());
            etxt_year.setText(month_name + "-" + mYear);
        }

        //for validation if selected year and month exceeds then disabling next button
        Calendar mCal = Calendar.getInstance();
        Validate_mYear = mCal.get(Calendar.YEAR);
        Validate_mMonth = mCal.get(Calendar.MONTH) + 1;


        // KNH users pick a region first; KRH and RA users see only the ASO picker for the region
        // code saved in preferences; other roles see neither picker.
        if (empType.equals("KNH")) {
            spinner_region.setVisibility(View.VISIBLE);
            region_view.setVisibility(View.VISIBLE);
            spinner_aso.setVisibility(View.GONE);
            aso_view.setVisibility(View.GONE);

        } else if (empType.equals("KRH") || empType.equalsIgnoreCase("RA")) {
            spinner_region.setVisibility(View.GONE);
            region_view.setVisibility(View.GONE);
            spinner_aso.setVisibility(View.VISIBLE);
            aso_view.setVisibility(View.VISIBLE);
        } else {
            spinner_region.setVisibility(View.GONE);
            region_view.setVisibility(View.GONE);
            spinner_aso.setVisibility(View.GONE);
            aso_view.setVisibility(View.GONE);
        }


        // type is declared at the end of the class, but field initializers run when the activity
        // is constructed, so it is filled before onCreate uses it.
        spinnerAdapterType = new ArrayAdapter<String>(context,R.layout.month_spinner, type);
        spinnerAdapterType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_type.setAdapter(spinnerAdapterType);

        // The region list is loaded for every role, even when its picker is hidden.
        Regionlist = db.getRegionList();
        spinnerAdapterRegion = new ArrayAdapter<String>(context, R.layout.month_spinner, Regionlist);
        spinnerAdapterRegion.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_region.setAdapter(spinnerAdapterRegion);

        // KRH and RA fill the ASO picker up front from regioncode, the value stored in
        // preferences, each through its own database query.
        if (empType.equalsIgnoreCase("KRH")) {
            Asolist = db.getASOList(regioncode);
            spinnerAdapterAso = new ArrayAdapter<String>(context, R.layout.month_spinner, Asolist);
            spinnerAdapterAso.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_aso.setAdapter(spinnerAdapterAso);

        } else if (empType.equalsIgnoreCase("RA")) {
            Asolist = db.getASOList_RA(regioncode);
            spinnerAdapterAso = new ArrayAdapter<String>(context, R.layout.month_spinner, Asolist);
            spinnerAdapterAso.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_aso.setAdapter(spinnerAdapterAso);
        }

        spinner_region.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Region items are expected as code_name, e.g. "R1_North" gives regioncode "R1"
                // and regionname "North"; an item without an underscore clears both.
                selected_region = spinner_region.getSelectedItem().toString();


                if (selected_region.contains("_")) {

                    String[] arr = selected_region.split("_");
                    regioncode = arr[0];
                    regionname = arr[1];
                } else {
                    regioncode = "";
                    regionname = "";
                }

                // A placeholder containing "Select" hides the ASO picker and starts no request.
                if (selected_region.contains("Select")) {
                    (spinner_aso).setVisibility(View.GONE);
                    aso_view.setVisibility(View.GONE);
                } else {
                    (spinner_aso).setVisibility(View.VISIBLE);
                    aso_view.setVisibility(View.VISIBLE);

                    // Only KNH reloads the ASO picker for the chosen region and requests the
                    // region-level ("KRH") report; other roles only toggle visibility here.
                    if (empType.equalsIgnoreCase("KNH")) {
                        Asolist = db.getASOList(regioncode);
                        spinnerAdapterAso = new ArrayAdapter<String>(context, R.layout.month_spinner, Asolist);
                        spinnerAdapterAso.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner_aso.setAdapter(spinnerAdapterAso);

                        if (!regioncode.equalsIgnoreCase("")) {
                            if (isInternetPresent) {
                                tempEmp = "KRH";
                                // Remembering "KRH" lets a later type change repeat this region
                                // request instead of falling back to the user's own level.
                                new Async_MattressReport().execute("KRH", "", regioncode);
                            } else {
                                Toast.makeText(MattressTarget.this,
                                        "No Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(MattressTarget.this, "Error in Region code ", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinner_aso.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Parsed like region items; an item without an underscore leaves asocode empty, so
                // no request is made.
                selected_aso = spinner_aso.getSelectedItem().toString().trim();

                if (selected_aso.contains("_")) {

                    String[] arr = selected_aso.split("_");
                    asocode = arr[0].trim();
                    asoname = arr[1].trim();
                } else {
                    asocode = "";
                    asoname = "";
                }

                if (!asocode.equals("")) {
                    if (isInternetPresent) {
                        tempEmp = "ABM";
                        // The ASO-level request is sent as "ABM" with both the ASO code and the
                        // current region code.
                        new Async_MattressReport().execute("ABM", asocode, regioncode);
                    } else {
                        Toast.makeText(MattressTarget.this,
                                "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinner_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The selection is matched exactly against "Quantity", so any other text, "Sales"
                // included, sends "S".
                selected_type =spinner_type.getSelectedItem().toString().trim();

                if(selected_type.equals("Quantity")) {
                    sendType = "Q";
                }else {
                    sendType = "S";
                }
                if (isInternetPresent) {
                    // tempEmp is checked before empType, so a region or ASO the user drilled into
                    // takes priority over the user's own role level.
                    if(tempEmp.equalsIgnoreCase("KRH")) {
                        // Resetting the ASO adapter here clears any ASO choice before the region
                        // report is fetched again.
                        Asolist = db.getASOList(regioncode);
                        spinnerAdapterAso = new ArrayAdapter<String>(context,R.layout.month_spinner,Asolist);
                        spinnerAdapterAso.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner_aso.setAdapter(spinnerAdapterAso);
                        new Async_MattressReport().execute("KRH","",regioncode);
                    }else if(tempEmp.equalsIgnoreCase("ABM") ){
                        new Async_MattressReport().execute("ABM",asocode,regioncode);
                    }else if(empType.equalsIgnoreCase("KNH")){
                        // With no drill-down, the request uses the role itself: KNH sends no
                        // codes, KRH and RA send only the region, ABM sends ASO and region codes
                        // from preferences.
                        new Async_MattressReport().execute(empType,"","");
                    }else if(empType.equalsIgnoreCase("KRH")){
                        new Async_MattressReport().execute(empType,"",regioncode);
                    }else if(empType.equalsIgnoreCase("RA")){
                        new Async_MattressReport().execute(empType,"",regioncode);
                    }else if(empType.equalsIgnoreCase("ABM")){
                        new Async_MattressReport().execute(empType,asocode,regioncode);
                    }
                } else {
                    Toast.makeText(MattressTarget.this,
                            "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initView() {
        // Assigned first because onCreate builds its adapters with context right after this method
        // returns.
        context = MattressTarget.this;
        prev = findViewById(R.id.prev);
        next =findViewById(R.id.next);
        etxt_year =  findViewById(R.id.date);
        empName =findViewById(R.id.emp_name);

        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();

        db = new Dbase(this);

        pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Trimmed so the role comparisons in onCreate match despite surrounding spaces.
        empType = pref.getString("empType", "").trim();

        // These preference values are the defaults; the region and ASO listeners overwrite them
        // with the codes parsed from picker items.
        asocode = pref.getString("asocode", "");
        regioncode = pref.getString("regioncode", "");
        // The pickers come back at their placeholders, so the drill-down level starts over too.
        tempEmp = "";

        spinner_region  = findViewById(R.id.spinner_region);
        spinner_aso  =findViewById(R.id.spinner_aso);
        spinner_type  =findViewById(R.id.spinner_type);

        aso_view =findViewById(R.id.aso_view);
        region_view= findViewById(R.id.region_view);
        table_Mattresslist =findViewById(R.id.table_Mattresslist);

    }

    /**
     * One task per request: the progress dialog goes up on the UI thread, the web call and JSON
     * parsing run in the background, and the table is rebuilt on the UI thread; the list field is
     * what the table finally receives.
     */
    private class Async_MattressReport extends AsyncTask<String, JSONObject, ArrayList<Mattressfield>> {

        RestAPI api = new RestAPI(MattressTarget.this);
        JSONObject obj = null;
        JSONParser jp = new JSONParser();
        ArrayList<Mattressfield> list = new ArrayList<Mattressfield>();

        String androiddate = "no date";

        String s_count = "0", t_count = "0", a_count = "0";

        String lastDayOfMonth = "";

        String s_Formate = "0";
        String a_Formate = "0";
        String t_Formate = "0";

        String p_EmpType = "", p_Depo = "", p_Region = "", _empName = "";

        String from = "", to = "";
        String error = "";
        double _ach = 0;


        @Override
        protected ArrayList<Mattressfield> doInBackground(String... params) {

            try {
                // Parameter order is role, ASO (depot) code, region code, and the web call below
                // takes region before depot.
                p_EmpType = params[0];
                p_Depo = params[1];
                p_Region = params[2];

                int y = mYear;
                int m = mMonth;

                String mon = m + "";
                String m_p = "";
                int l = mon.length();
                // Pads one-digit months, e.g. 3 becomes "03" while 11 stays "11".
                if (l == 1) {

                    m_p = "0" + m;
                } else {
                    m_p = m + "";
                }


                int nmo = mMonth + 1; //nxt month
                String nxt_mon = nmo + "";
                String m_nxt_p = "";


                int lm = nxt_mon.length();
                if (lm == 1) {
                    m_nxt_p = "0" + nmo;
                } else {
                    m_nxt_p = nmo + "";
                }


                // For March 2024, from is "2024-03-1" with the day unpadded and to is "2024-03-"
                // followed by whatever LastDayOfMonth returns for (3, 2024).
                lastDayOfMonth = LastDayOfMonth.getLastDayofMonth(m, y);
                from = y + "-" + m_p + "-" + "1";
                to = y + "-" + m_p + "-" + lastDayOfMonth;

                obj = api.GetMattressWise_SalesTarget_Report(p_EmpType, from, to, p_Region, p_Depo,sendType);


                // Rows are read from the "Value" array of the response; a null response or a
                // missing key throws and ends in the catch below.
                JSONArray array = obj.getJSONArray("Value");

                SimpleDateFormat sdf = new SimpleDateFormat("mm/dd/yyyy");

                SimpleDateFormat s = new SimpleDateFormat("dd/mm/yyyy");


                // Missing keys fall back to defaults per field: "XX" for territory, "NA" for
                // employee fields, "0" for product group and for total, target and ACH.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObj = array.getJSONObject(i);


                    Mattressfield sales = new Mattressfield();

                    sales.setRegion(jsonObj.optString("Region"));
                    sales.setRegionName(jsonObj.optString("RegionName"));

                    sales.setAsoCode(jsonObj.optString("AsoCode"));
                    sales.setAsoName(jsonObj.optString("AsoName"));
                    sales.setTerritory(jsonObj.optString("Territory", "XX"));
                    sales.setEmp_code(jsonObj.optString("emp_code", "NA"));
                    sales.setEmp_name(jsonObj.optString("emp_name", "NA"));
                    // Overwritten on every row, so the header shows the name and code of the last
                    // row returned.
                    _empName = jsonObj.optString("emp_name", "NA") + "  (" + jsonObj.optString("emp_code", "NA") + ")";
                    sales.setProductGroup(jsonObj.optString("ProductGroup","0"));

                    sales.setSales(jsonObj.optString("TOTAL", "0"));
                    sales.setTarget(jsonObj.optString("Target", "0"));
                    sales.setAch(jsonObj.optString("ACH", "0"));


                    list.add(sales);
                }


            } catch (Exception e) {
                // Any failure is turned into a non-empty error message, which onPostExecute uses
                // to choose the error path; rows parsed before the failure stay in the list.
                e.printStackTrace();
                error = e.getMessage() != null ? e.getMessage() : e.toString();
            }
            return list;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(MattressTarget.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // Not cancelable, so the user waits until onPostExecute dismisses it.
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(final ArrayList<Mattressfield> result) {

            super.onPostExecute(result);
            pd.dismiss();

            // An empty error string means the call and parsing finished, even if no rows came
            // back.
            if (error.equalsIgnoreCase("")) {


                // An empty result clears the employee name and leaves the previous table on
                // screen.
                if (result.size() == 0) {
                    empName.setText("");
                    pd.dismiss();
                    Toast.makeText(MattressTarget.this,
                            "Sorry No data found", Toast.LENGTH_SHORT).show();
                } else {
                    if (result != null) {
                        empName.setText("" + _empName);

                        // Old content is removed first so each response replaces the table instead
                        // of stacking below it.
                        table_Mattresslist.removeAllViews();
                        // The table receives the same range, month and type that produced the
                        // rows, so its labels match the request.
                        table_Mattresslist.addView(new Table_MattressTarget(MattressTarget.this, list,
                                from, to, mMonth, mYear, sendType));
                        pd.dismiss();
                    } else {
                        empName.setText("" + _empName);
                        table_Mattresslist.removeAllViews();
                        table_Mattresslist.addView(new Table_MattressTarget(MattressTarget.this, list,
                                from, to, mMonth, mYear, sendType));
                        Toast.makeText(context, "Oops!, No Data for this month  ", Toast.LENGTH_SHORT).show();

                        pd.dismiss();
                    }

                }
            } else {
                pd.dismiss();
                empName.setText("");

                // The message shows the raw response object, which is null when the call itself
                // failed, followed by the exception text.
                Toast.makeText(MattressTarget.this,
                        "error is >> " + obj + "  " + error, Toast.LENGTH_SHORT).show();
            }

        }

    }


    /**
     * Order sets the picker order, so "Quantity" is the initial selection and gives sendType "Q".
     */
    String[] type = new String[]{"Quantity", "Sales"};

}
