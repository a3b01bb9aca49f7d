/*
 * Shows one employee's plan, achieved and percentage figures for a date range in eleven rows: six
 * product rows (mattress, foam, PCB, others, total, spring units) and five dealer rows. onCreate
 * reads the request parameters from the launching intent's extras and login details from the
 * MyPrefs shared preferences, binds the TextViews and hides the row headings, then starts
 * AsynctrackingData only if the connection check passes. That task shows a progress dialog and
 * fetches the report on a background thread through RestAPI.GetEmployeesDailyPlan. It copies the
 * JSON rows into a Targetachieved_fields, then on the UI thread fills the plan and achieved
 * columns and works out each percentage; onPostExecute dismisses the dialog in each of its
 * branches.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.Targetachieved_fields;
import com.eltera.server.HasInternetAcess;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TargetAchievedDetails extends Activity
{
    /**
     * Connectivity helper, created in onCreate; it is asked once for availability before the task
     * is started.
     */
    HasInternetAcess obj = null;
    /**
     * Result of the single connection check made in onCreate; it decides whether the background
     * task runs at all.
     */
    Boolean isInternetPresent = false;
    TextView Mattresses_plan, Mattresses_achieved, Mattresses_percentage;
    TextView Foam_plan, Foam_achieved, Foam_percentage,type1,type_foam,PCB_plan,PCB_achieved,PCB_percentage,Others_plan,Others_achieved,Others_percentage;
    TextView Total_plan,Total_achieved,Total_percentage,type_PCB,type_Others,type_Total,type_Spring,type_Kurlon,type_Competition,type_Carpenter,type_Institution,Spring_plan,Spring_achieved,Spring_percentage;
    TextView Kurlon_plan,Kurlon_achieved,Kurlon_percentage,Competition_plan,Competition_achieved,Competition_percentage,Carpenter_plan,Carpenter_achieved,Carpenter_percentage;
    TextView Institution_plan,Institution_achieved,Institution_percentage,otherdealertype,otherdealer_plan,otherdealer_achieved,otherdealer_percentage;
    ProgressDialog pd;
    CustomAdapter_sales adapter;
    /**
     * Request parameters copied from the intent extras in onCreate and read later on the
     * background thread, so they must be set before execute() is called.
     */
    String EmployeeId = "", EmpType = "", fromDate = "" , Todate = "", apitype = "" ,asocode_RBM = "";
    /**
     * Two-decimal percentage strings computed in onPostExecute, one per product row; they stay
     * empty until a response with rows arrives.
     */
    String set_percentage_Mattress = "", set_percentage_Foam = "", set_percentage_PCB = "" , set_percentage_Others = "" , set_percentage_Total = "";
    /**
     * Two-decimal percentage strings for the spring row and the four dealer rows, filled the same
     * way as the product percentages.
     */
    String set_percentage_SpringUnits = "", set_percentage_KurlonDealers = ""  , set_percentage_Competetion = "" , set_percentage_CarpenterSofa = "" , set_percentage_Institution = "" , set_percentage_Otherdealers = "";
    /**
     * Login values from MyPrefs; logintype picks the request variant, while asocode and regioncode
     * are passed as filters for some variants. Each defaults to an empty string when absent.
     */
    SharedPreferences sharedpreferences;String asocode = "", regioncode = "", logintype = "";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target_achieved_details);
        Fabric.with(this, new Crashlytics());
        obj = new HasInternetAcess(this);   //checking for internet connection
        isInternetPresent = obj.isAvailable();
        // getExtras() returns null when the intent carries no extras, so the launching screen must
        // always supply this bundle or the getString calls below throw.
        Bundle bundle = getIntent().getExtras();
        EmployeeId = bundle.getString("empid");
        EmpType = bundle.getString("emptype");
        fromDate = bundle.getString("fromdate");
        Todate = bundle.getString("todate");
        apitype = bundle.getString("apitype");
        // This ASO code comes from the caller, unlike the asocode read from preferences below;
        // only the KRH/ASO request uses it.
        asocode_RBM = bundle.getString("asocode");
        type1 = (TextView)findViewById(R.id.type1);
        type_foam =(TextView)findViewById(R.id.type_foam);
        type_PCB =(TextView)findViewById(R.id.type_PCB);
        type_Others = (TextView)findViewById(R.id.type_Others);
        type_Total = (TextView)findViewById(R.id.type_Total);
        type_Spring = (TextView)findViewById(R.id.type_Spring);
        type_Kurlon =(TextView)findViewById(R.id.type_Kurlon);
        type_Competition =(TextView)findViewById(R.id.type_Competition);
        type_Carpenter =(TextView)findViewById(R.id.type_Carpenter);
        type_Institution =(TextView)findViewById(R.id.type_Institution);
        otherdealertype =(TextView)findViewById(R.id.otherdealertype);
        // Headings stay hidden until onPostExecute has at least one row to show, so an empty or
        // failed load leaves only the blank value cells.
        type1.setVisibility(View.GONE);
        type_foam.setVisibility(View.GONE);
        type_PCB.setVisibility(View.GONE);
        type_Others.setVisibility(View.GONE);
        type_Total.setVisibility(View.GONE);
        type_Spring.setVisibility(View.GONE);
        type_Kurlon.setVisibility(View.GONE);
        type_Competition.setVisibility(View.GONE);
        type_Carpenter.setVisibility(View.GONE);
        type_Institution.setVisibility(View.GONE);
        otherdealertype.setVisibility(View.GONE);
        Mattresses_plan = (TextView) findViewById(R.id.Mattresses_plan);
        Mattresses_achieved = (TextView) findViewById(R.id.Mattresses_achieved);
        Mattresses_percentage = (TextView) findViewById(R.id.Mattresses_percentage);
        Foam_plan = (TextView) findViewById(R.id.Foam_plan);
        Foam_achieved = (TextView) findViewById(R.id.Foam_achieved);
        Foam_percentage = (TextView) findViewById(R.id.Foam_percentage);
        PCB_plan = (TextView) findViewById(R.id.PCB_plan);
        PCB_achieved = (TextView) findViewById(R.id.PCB_achieved);
        PCB_percentage = (TextView) findViewById(R.id.PCB_percentage);
        Others_plan = (TextView) findViewById(R.id.Others_plan);
        Others_achieved = (TextView) findViewById(R.id.Others_achieved);
        Others_percentage = (TextView) findViewById(R.id.Others_percentage);
        Total_plan = (TextView) findViewById(R.id.Total_plan);
        Total_achieved = (TextView) findViewById(R.id.Total_achieved);
        Total_percentage = (TextView) findViewById(R.id.Total_percentage);
        Spring_plan = (TextView) findViewById(R.id.Spring_plan);
        Spring_achieved = (TextView) findViewById(R.id.Spring_achieved);
        Spring_percentage = (TextView) findViewById(R.id.Spring_percentage);
        Kurlon_plan = (TextView) findViewById(R.id.Kurlon_plan);
        Kurlon_achieved = (TextView) findViewById(R.id.Kurlon_achieved);
        Kurlon_percentage = (TextView) findViewById(R.id.Kurlon_percentage);
        Competition_plan = (TextView) findViewById(R.id.Competition_plan);
        Competition_achieved = (TextView) findViewById(R.id.Competition_achieved);
        Competition_percentage = (TextView) findViewById(R.id.Competition_percentage);
        Carpenter_plan = (TextView) findViewById(R.id.Carpenter_plan);
        Carpenter_achieved = (TextView) findViewById(R.id.Carpenter_achieved);
        Carpenter_percentage = (TextView) findViewById(R.id.Carpenter_percentage);
        Institution_plan = (TextView) findViewById(R.id.Institution_plan);
        Institution_achieved = (TextView) findViewById(R.id.Institution_achieved);
        Institution_percentage = (TextView) findViewById(R.id.Institution_percentage);
        otherdealer_plan = (TextView) findViewById(R.id.otherdealer_plan);
        otherdealer_achieved = (TextView) findViewById(R.id.otherdealer_achieved);
        otherdealer_percentage = (TextView) findViewById(R.id.otherdealer_percentage);
        // Login details are read before the task starts because doInBackground branches on
        // logintype and uses these codes.
        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        asocode = sharedpreferences.getString("asocode", "");
        regioncode = sharedpreferences.getString("regioncode", "");
        logintype = sharedpreferences.getString("logintype", "");
        if (isInternetPresent)
        {
            // An AsyncTask instance can run only once, so a reload needs a new AsynctrackingData.
            new AsynctrackingData().execute();
        }
        else
        {
            // Without a connection no request is made and the progress dialog is never created.
            Toast.makeText(this,"No internet connection",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Runs the report request off the UI thread and renders it afterwards; the String params and
     * JSONObject progress types are not used.
     */
    protected class AsynctrackingData extends AsyncTask<String , JSONObject, ArrayList<Targetachieved_fields>>
    {
        /**
         * Empty strings mean no problem; onPostExecute checks stauts first, then error, and only
         * then looks at the data.
         */
        String stauts = "";String error = "";
        /**
         * Rows collected by doInBackground; onPostExecute uses only its size and reads the values
         * from d.
         */
        ArrayList<Targetachieved_fields> data = new ArrayList<Targetachieved_fields>();
        RestAPI api = new RestAPI(TargetAchievedDetails.this);
        /**
         * A single instance is overwritten by every array element and added to the list each time,
         * so after the loop it holds the last row's values and every list entry refers to it.
         */
        Targetachieved_fields d = new Targetachieved_fields();
        /**
         * Holds the whole response first and is then reused for each array element inside the
         * loop.
         */
        JSONObject jsonObj = null;
        @Override
        protected ArrayList<Targetachieved_fields> doInBackground(String... params)
        {
            try
            {
                if(isInternetPresent = true)
                {
                    // The request depends on login type and apitype: ABM/BO sends no codes,
                    // ABM/ASO sends the stored asocode, KRH/ASO sends the caller's asocode_RBM,
                    // KRH/RSO sends the stored regioncode, and ABO/BO sends no codes. Any other
                    // combination leaves jsonObj null.
                    if (logintype.equalsIgnoreCase("ABM"))
                    {
                        if (apitype.equalsIgnoreCase("BO"))
                        {
                            jsonObj = api.GetEmployeesDailyPlan(EmployeeId, EmpType, fromDate, Todate,"","");
                        }
                        else if (apitype.equalsIgnoreCase("ASO"))
                        {
                            jsonObj = api.GetEmployeesDailyPlan(EmployeeId, EmpType, fromDate, Todate,asocode,"");
                        }
                    }
                    else if (logintype.equalsIgnoreCase("KRH")) {
                        if (apitype.equalsIgnoreCase("ASO"))
                        {
                            jsonObj = api.GetEmployeesDailyPlan(EmployeeId, EmpType, fromDate, Todate, asocode_RBM, "");
                        }
                        else if (apitype.equalsIgnoreCase("RSO"))
                        {
                            jsonObj = api.GetEmployeesDailyPlan(EmployeeId, EmpType, fromDate, Todate, "", regioncode);
                        }
                    }
                    else if (logintype.equalsIgnoreCase("ABO")) {
                        if (apitype.equalsIgnoreCase("BO"))
                        {
                            jsonObj = api.GetEmployeesDailyPlan(EmployeeId, EmpType, fromDate, Todate, "", "");
                        }
                    }
                    // The response must hold its rows as an array under the key Value;
                    // getJSONArray throws if the key is missing or is not an array, and the catch
                    // below takes over.
                    JSONArray jsonArray = jsonObj.getJSONArray("Value");
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        jsonObj = jsonArray.getJSONObject(i);
                        // optString returns an empty string for a missing key, so absent fields
                        // come through as empty text instead of throwing here.
                        d.setEmpId(jsonObj.optString("EmpId"));
                        d.setA_KurlonDealers(jsonObj.optString("A_KurlonDealers"));
                        d.setA_CompetitorsDealers(jsonObj.optString("A_CompetitorsDealers"));
                        d.setA_Carpenter(jsonObj.optString("A_Carpenter"));
                        d.setA_Institution(jsonObj.optString("A_Institution"));
                        d.setA_Others(jsonObj.optString("A_Others"));
                        d.setKurlonDealers(jsonObj.optString("KurlonDealers"));
                        d.setCompetetion(jsonObj.optString("Competetion"));
                        d.setCarpenterSofa(jsonObj.optString("CarpenterSofa"));
                        d.setInstitution(jsonObj.optString("Institution"));
                        d.setOthers(jsonObj.optString("Others"));
                        d.setS_Mattress(jsonObj.optString("S_Mattress"));
                        d.setS_Foam(jsonObj.optString("S_Foam"));
                        d.setS_PCB(jsonObj.optString("S_PCB"));
                        d.setS_Others(jsonObj.optString("S_Others"));
                        d.setS_Total(jsonObj.optString("S_Total"));
                        d.setS_SpringUnits(jsonObj.optString("S_SpringUnits"));
                        d.set_Mattress(jsonObj.optString("_Mattress"));
                        d.set_Foam(jsonObj.optString("_Foam"));
                        d.set_PCB(jsonObj.optString("_PCB"));
                        d.set_Others(jsonObj.optString("_Others"));
                        d.set_Total(jsonObj.optString("_Total"));
                        d.set_SpringUnits(jsonObj.optString("_SpringUnits"));
                        // The element's Code field is stored as the ASO code.
                        d.setASOCode(jsonObj.optString("Code"));
                        data.add(d);
                    }
                }
                else {
                    stauts = "No internet connection";
                }
            }
            catch (Exception e)
            {
                error = e.getMessage().toString();
            }
            // The list is returned in every case and may be empty or partly filled if an exception
            // stopped the loop.
            return data;
        }
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // The dialog is created on the UI thread before doInBackground starts and is held in
            // the activity field pd so that onPostExecute can dismiss it.
            pd = new ProgressDialog(TargetAchievedDetails.this);
            pd.setMessage("Loading.. please wait");
            pd.show();
        }
        @Override
        protected void onPostExecute(ArrayList<Targetachieved_fields> result)
        {
            if(stauts.equalsIgnoreCase("No internet connection"))
            {
                Toast.makeText(getApplicationContext(), "No internet connection-Dealer not loaded please referesh ", Toast.LENGTH_LONG).show();
                pd.dismiss();
            }else if (!error.equals("")) {
                Toast.makeText(getApplicationContext(), "Error -- >" + error, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
            else
            {
                // An empty list means the Value array had no elements; the else branch shows No
                // Data and leaves the headings hidden.
                if (data.size()>0){

                    type1.setVisibility(View.VISIBLE);
                    type_foam.setVisibility(View.VISIBLE);
                    type_PCB.setVisibility(View.VISIBLE);
                    type_Others.setVisibility(View.VISIBLE);
                    type_Total.setVisibility(View.VISIBLE);
                    type_Spring.setVisibility(View.VISIBLE);
                    type_Kurlon.setVisibility(View.VISIBLE);
                    type_Competition.setVisibility(View.VISIBLE);
                    type_Carpenter.setVisibility(View.VISIBLE);
                    type_Institution.setVisibility(View.VISIBLE);
                    otherdealertype.setVisibility(View.VISIBLE);
                    // The plan column takes the S_ product fields and the A_ dealer fields.
                    Mattresses_plan.setText(d.getS_Mattress());
                    Foam_plan.setText(d.getS_Foam());
                    PCB_plan.setText(d.getS_PCB());
                    Others_plan.setText(d.getS_Others());
                    Total_plan.setText(d.getS_Total());
                    Spring_plan.setText(d.getS_SpringUnits());
                    Kurlon_plan.setText(d.getA_KurlonDealers());
                    Competition_plan.setText(d.getA_CompetitorsDealers());
                    Carpenter_plan.setText(d.getA_Carpenter());
                    Institution_plan.setText(d.getA_Institution());
                    otherdealer_plan.setText(d.getA_Others());

                    // The achieved column shows the underscore product fields and the unprefixed
                    // dealer fields, each preceded by five spaces. The percentages below read the
                    // getters directly, so this padding is never parsed.
                    Mattresses_achieved.setText("     "+ d.get_Mattress());
                    Foam_achieved.setText( "     " + d.get_Foam());
                    PCB_achieved.setText("     " + d.get_PCB());
                    Others_achieved.setText("     " + d.get_Others());
                    Total_achieved.setText("     " + d.get_Total());
                    Spring_achieved.setText("     " + d.get_SpringUnits());
                    Kurlon_achieved.setText("     " + d.getKurlonDealers());
                    Competition_achieved.setText("     " + d.getCompetetion());
                    Carpenter_achieved.setText("     " + d.getCarpenterSofa());
                    Institution_achieved.setText("     " + d.getInstitution());
                    otherdealer_achieved.setText("     " + d.getOthers());

                    // Each percentage is the row's achieved value divided by its plan value, times
                    // 100. parseInt requires both to be whole-number strings, such as the empty
                    // string that optString gives for a missing key, would throw here. Example:
                    // achieved 45 and plan 60 give 45.0 / 60 = 0.75, then 75.0, shown as 75.00.
                    int percentage_Mattress_A = Integer.parseInt(d.get_Mattress());
                    int percentage_Mattress_B = Integer.parseInt(d.getS_Mattress());
                    // The cast applies to the numerator before dividing, so the division is done
                    // in floating point: 1 over 3 gives 0.333… and 33.33, not 0.
                    Double percentage_Mattress_C = (double) percentage_Mattress_A / percentage_Mattress_B * 100;
                    // A zero plan gives NaN when achieved is also 0 (0.0 / 0) and Infinity
                    // otherwise (for example 5.0 / 0). Both cases are shown as 0.00 instead of a
                    // symbol.
                    if (percentage_Mattress_C.isNaN()) {
                        percentage_Mattress_C = 0.00;
                    } else if (percentage_Mattress_C.isInfinite()) {
                        percentage_Mattress_C = 0.00;
                    }
                    // String.format uses the device's default locale, so the decimal separator may
                    // be a comma on some devices.
                    set_percentage_Mattress = String.format("%.2f", percentage_Mattress_C);

                    int percentage_Foam_A = Integer.parseInt(d.get_Foam());
                    int percentage_Foam_B = Integer.parseInt(d.getS_Foam());
                    Double percentage_Foam_C = (double) percentage_Foam_A / percentage_Foam_B * 100;
                    if (percentage_Foam_C.isNaN()) {
                        percentage_Foam_C = 0.00;
                    } else if (percentage_Foam_C.isInfinite()) {
                        percentage_Foam_C = 0.00;
                    }
                    set_percentage_Foam = String.format("%.2f", percentage_Foam_C);

                    int percentage_PCB_A = Integer.parseInt(d.get_PCB());
                    int percentage_PCB_B = Integer.parseInt(d.getS_PCB());
                    Double percentage_PCB_C = (double) percentage_PCB_A / percentage_PCB_B * 100;
                    if (percentage_PCB_C.isNaN()) {
                        percentage_PCB_C = 0.00;
                    } else if (percentage_PCB_C.isInfinite()) {
                        percentage_PCB_C = 0.00;
                    }
                    set_percentage_PCB = String.format("%.2f", percentage_PCB_C);

                    int percentage_Others_A = Integer.parseInt(d.get_Others());
                    int percentage_Others_B = Integer.parseInt(d.getS_Others());
                    Double percentage_Others_C = (double) percentage_Others_A / percentage_Others_B * 100;
                    if (percentage_Others_C.isNaN()) {
                        percentage_Others_C = 0.00;
                    } else if (percentage_Others_C.isInfinite()) {
                        percentage_Others_C = 0.00;
                    }
                    set_percentage_Others = String.format("%.2f", percentage_Others_C);

                    int percentage_Total_A = Integer.parseInt(d.get_Total());
                    int percentage_Total_B = Integer.parseInt(d.getS_Total());
                    Double percentage_Total_C = (double) percentage_Total_A / percentage_Total_B * 100;
                    if (percentage_Total_C.isNaN()) {
                        percentage_Total_C = 0.00;
                    } else if (percentage_Total_C.isInfinite()) {
                        percentage_Total_C = 0.00;
                    }
                    set_percentage_Total = String.format("%.2f", percentage_Total_C);

                    int percentage_SpringUnits_A = Integer.parseInt(d.get_SpringUnits());
                    int percentage_SpringUnits_B = Integer.parseInt(d.getS_SpringUnits());
                    Double percentage_SpringUnits_C = (double) percentage_SpringUnits_A / percentage_SpringUnits_B * 100;
                    if (percentage_SpringUnits_C.isNaN()) {
                        percentage_SpringUnits_C = 0.00;
                    } else if (percentage_SpringUnits_C.isInfinite()) {
                        percentage_SpringUnits_C = 0.00;
                    }
                    set_percentage_SpringUnits = String.format("%.2f", percentage_SpringUnits_C);

                    // The dealer rows follow the same steps, with the achieved dealer field
                    // (KurlonDealers) as the numerator and its A_ plan field as the denominator.
                    int percentage_KurlonDealers_A = Integer.parseInt(d.getKurlonDealers());
                    int percentage_KurlonDealers_B = Integer.parseInt(d.getA_KurlonDealers());
                    Double percentage_KurlonDealers_C = (double) percentage_KurlonDealers_A / percentage_KurlonDealers_B * 100;
                    if (percentage_KurlonDealers_C.isNaN()) {
                        percentage_KurlonDealers_C = 0.00;
                    } else if (percentage_KurlonDealers_C.isInfinite()) {
                        percentage_KurlonDealers_C = 0.00;
                    }
                    set_percentage_KurlonDealers = String.format("%.2f", percentage_KurlonDealers_C);

                    int percentage_Competetion_A = Integer.parseInt(d.getCompetetion());
                    int percentage_Competetion_B = Integer.parseInt(d.getA_CompetitorsDealers());
                    Double percentage_Competetion_C = (double) percentage_Competetion_A / percentage_Competetion_B * 100;
                    if (percentage_Competetion_C.isNaN()) {
                        percentage_Competetion_C = 0.00;
                    } else if (percentage_Competetion_C.isInfinite()) {
                        percentage_Competetion_C = 0.00;
                    }
                    set_percentage_Competetion = String.format("%.2f", percentage_Competetion_C);

                    int percentage_CarpenterSofa_A = Integer.parseInt(d.getCarpenterSofa());
                    int percentage_CarpenterSofa_B = Integer.parseInt(d.getA_Carpenter());
                    Double percentage_CarpenterSofa_C = (double) percentage_CarpenterSofa_A / percentage_CarpenterSofa_B * 100;
                    if (percentage_CarpenterSofa_C.isNaN()) {
                        percentage_CarpenterSofa_C = 0.00;
                    } else if (percentage_CarpenterSofa_C.isInfinite()) {
                        percentage_CarpenterSofa_C = 0.00;
                    }
                    set_percentage_CarpenterSofa = String.format("%.2f", percentage_CarpenterSofa_C);

                    int percentage_Institution_A = Integer.parseInt(d.getInstitution());
                    int percentage_Institution_B = Integer.parseInt(d.getA_Institution());
                    Double percentage_Institution_C = (double) percentage_Institution_A / percentage_Institution_B * 100;
                    if (percentage_Institution_C.isNaN()) {
                        percentage_Institution_C = 0.00;
                    } else if (percentage_Institution_C.isInfinite()) {
                        percentage_Institution_C = 0.00;
                    }
                    set_percentage_Institution = String.format("%.2f", percentage_Institution_C);

                    int percentage_Otherdealers_A = Integer.parseInt(d.getOthers());
                    int percentage_Otherdealers_B = Integer.parseInt(d.getA_Others());
                    Double percentage_Otherdealers_C = (double) percentage_Otherdealers_A / percentage_Otherdealers_B * 100;
                    if (percentage_Otherdealers_C.isNaN()) {
                        percentage_Otherdealers_C = 0.00;
                    } else if (percentage_Otherdealers_C.isInfinite()) {
                        percentage_Otherdealers_C = 0.00;
                    }
                    set_percentage_Otherdealers = String.format("%.2f", percentage_Otherdealers_C);

                    // The percentage cells are written only after all eleven values have been
                    // computed, so a parse failure in any row leaves every percentage cell unset.
                    Mattresses_percentage.setText(set_percentage_Mattress);
                    Foam_percentage.setText(set_percentage_Foam );
                    PCB_percentage.setText(set_percentage_PCB );
                    Others_percentage.setText(set_percentage_Others);
                    Total_percentage.setText(set_percentage_Total);
                    Spring_percentage.setText("" + set_percentage_SpringUnits);
                    Kurlon_percentage.setText(set_percentage_KurlonDealers);
                    Competition_percentage.setText(set_percentage_Competetion);
                    Carpenter_percentage.setText(set_percentage_CarpenterSofa);
                    Institution_percentage.setText(set_percentage_Institution);
                    otherdealer_percentage.setText(set_percentage_Otherdealers);

                    // Dismissal sits at the end of this branch, after all the parsing, so it runs
                    // only if every value parsed.
                    pd.dismiss();
                }else {
                    Toast.makeText(TargetAchievedDetails.this,"No Data",Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                }

            }
        }
    }
}
