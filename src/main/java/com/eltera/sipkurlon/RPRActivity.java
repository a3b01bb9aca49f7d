/*
 * Shows a route-plan report for one employee and one day. onCreate fills an employee spinner from
 * the server in the background, and spinner listeners keep the chosen employee id and day in
 * fields. The report button then starts a second background task that fetches route plans and
 * draws them as a table. Both tasks share the progress dialog field pd. boList and boEmpList stay
 * index-aligned, offset by one for the "Select Employee" prompt. A date picker writes a formatted
 * date into a text view, while the report request is built from the employee and day alone.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.eltera.data.Employee;
import com.eltera.data.RoutePlan;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RPRActivity extends Activity {
    Context c;
    /**
     * Labels for the employee spinner; index 0 is the prompt, so label i belongs to boEmpList
     * entry i - 1.
     */
    public ArrayList<String> boList = new ArrayList<>();
    public ArrayList<Employee> boEmpList = new ArrayList<>();
    /**
     * Route plans from the latest report fetch; GetRPRReport clears this list before each fetch
     * and hands it to the table view.
     */
    public ArrayList<RoutePlan> rprReports = new ArrayList<>();
    /**
     * Shared by both background tasks; each onPreExecute replaces it, so it refers to the dialog
     * of the task started most recently.
     */
    ProgressDialog pd;
    ConnectionDetector cd;
    Button report;
    RelativeLayout table_dcd;
    Spinner emp_spin;
    ImageView fromDate;
    ArrayAdapter<String> boAdapter, dayAdapter;
    SharedPreferences pref;
    TextView fromVal;
    Spinner day_spin;
    /**
     * Stays empty until a real employee is picked, and the report button refuses to run while it
     * is empty.
     */
    String selectedEmp = "";
    /**
     * Holds "All" or a day number as text; it stays empty until an entry other than the prompt is
     * picked.
     */
    String selectedDay = "";
    /**
     * Position 0 is the prompt and position 1 is "All"; positions 2 to 24 hold days 1 to 23, so
     * position i holds day i - 1.
     */
    String days[] = {"Select Day", "All", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23",};
    String empType = "";
    String Region = "";
    String depot = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rpr);
        c = this;
        cd = new ConnectionDetector(getApplicationContext());

        table_dcd = (RelativeLayout) findViewById(R.id.table_dcd);
        emp_spin = (Spinner) findViewById(R.id.emp_spin);
        day_spin = (Spinner) findViewById(R.id.day_val);
        fromDate = (ImageView) findViewById(R.id.from_date_img);
        fromVal = (TextView) findViewById(R.id.from_date_val);
        report = (Button) findViewById(R.id.report);

        pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // empType decides which employees the loader keeps: "ABM" keeps ABO entries, and any other
        // value, including the empty default, keeps KAM entries.
        empType = pref.getString("empType", "");

        // The prompt goes in before the adapter is built, so it stays at position 0 and loaded
        // names are appended after it.
        boList.add("Select Employee");
        boAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, boList);
        boAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        emp_spin.setAdapter(boAdapter);
        dayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, days);
        dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        day_spin.setAdapter(dayAdapter);
        // Employees are requested only when a connection is reported; otherwise the spinner holds
        // just the prompt and no report can be asked for.
        if (cd.isConnectingToInternet()) {
            new GetEmployees().execute();
        } else {
            Toast.makeText(getApplicationContext(), "No Internet connection", Toast.LENGTH_SHORT).show();
        }


        emp_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking the prompt leaves any earlier selection in place; other positions map to
                // boEmpList at i - 1, so position 1 gives the first loaded employee.
                if (!boList.get(i).equalsIgnoreCase("Select Employee"))
                    selectedEmp = boEmpList.get(i - 1).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        day_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 leaves selectedDay unchanged; position 1 stores "All" and position 5
                // stores "4".
                if (i > 0) {
                    selectedDay = days[i];
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen date comes back through fromdatePickerListener below.
                Sales_Classification.customDatePicker(RPRActivity.this, fromdatePickerListener);
            }
        });

        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println(selectedEmp + "      " + selectedDay);
                // The employee is checked before the day, so a single press shows at most one
                // toast.
                if (selectedEmp.isEmpty())
                    Toast.makeText(getApplicationContext(), "Select Emloyee", Toast.LENGTH_LONG).show();
                else if (selectedDay.isEmpty())
                    Toast.makeText(getApplicationContext(), "Select Day", Toast.LENGTH_LONG).show();
                else {

                    // "All" is sent as an empty day
                    String day = selectedDay.equalsIgnoreCase("All") ? "" : selectedDay;
                    // GetRPRReport reads these in order: employee id as params[0], then day as
                    // params[1].
                    new GetRPRReport().execute(selectedEmp, day);
                }
            }
        });


    }

    DatePickerDialog.OnDateSetListener fromdatePickerListener
            = new DatePickerDialog.OnDateSetListener() {

        // when a date is set, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {

            // The picker's month is zero-based, so one is added, and month and day get a leading
            // zero below 10; for example, month index 2 and day 5 become -03-05.
            fromVal.setText(selectedYear + "-" + ((selectedMonth + 1) < 10 ? "0" : "") + (selectedMonth + 1) + "-" + ((selectedDay < 10) ? "0" : "") + selectedDay);

        }
    };

    /**
     * Fetches the employee list in the background and keeps only entries whose type code matches
     * empType. Each kept Employee and its "name - code" label go into parallel local lists, which
     * are merged into the activity's lists only on the UI thread.
     */
    private class GetEmployees extends AsyncTask<String, Void, Void> {
        String Error = "";
        ArrayList<Employee> loadedEmps = new ArrayList<>();
        ArrayList<String> loadedNames = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(c);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            RestAPI api = new RestAPI(getApplicationContext());
            HasInternetAcess obj = new HasInternetAcess(getApplicationContext());
            // When the availability check fails, nothing is loaded and Error stays empty, which
            // onPostExecute reports as no data.
            if (obj.isAvailable()) {
                try {
                    // JSONParser.LOGINid must hold a numeric string; a parse failure lands in the
                    // catch and becomes the error text.
                    JSONObject resultJson = api.GetEmployeeList(Integer.parseInt(JSONParser.LOGINid));

                    Log.d("data", resultJson.toString());
                    // A missing or false Successful flag leaves both lists empty without setting
                    // Error.
                    if (resultJson.optBoolean("Successful", false)) {
                        JSONArray emps = resultJson.optJSONArray("Value");
                        // The ABO match is case-sensitive, while the KAM match below ignores case.
                        if (empType.equalsIgnoreCase("ABM")) {
                            for (int i = 0; i < emps.length(); i++)
                                if (((JSONObject) emps.get(i)).optString("EmpTypeCode", "").equals("ABO")) {
                                    loadedEmps.add(new Employee((JSONObject) emps.get(i)));
                                    loadedNames.add(((JSONObject) emps.get(i)).optString("EmpName", "") + " - " + ((JSONObject) emps.get(i)).optString("EmpCode", ""));
                                }
                        } else {
                            for (int i = 0; i < emps.length(); i++)
                                if (((JSONObject) emps.get(i)).optString("EmpTypeCode", "").equalsIgnoreCase("KAM")) {
                                    loadedEmps.add(new Employee((JSONObject) emps.get(i)));
                                    loadedNames.add(((JSONObject) emps.get(i)).optString("EmpName", "") + " - " + ((JSONObject) emps.get(i)).optString("EmpCode", ""));
                                }
                        }
                    }

                } catch (Exception e) {
                    Log.e("Error", "" + e.getMessage());
                    // The empty-string prefix turns a null message into "null", so Error is
                    // non-empty after any exception.
                    Error = "" + e.getMessage();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Both lists grow by the same count, which keeps label i aligned with employee i - 1.
            boEmpList.addAll(loadedEmps);
            boList.addAll(loadedNames);
            // A size above one means at least one employee was appended after the prompt.
            if (boList.size() > 1) {
                pd.dismiss();
                // The adapter wraps boList directly, so it must be told to redraw after the
                // appends.
                boAdapter.notifyDataSetChanged();

            } else if (Error.equalsIgnoreCase("")) {
                Toast.makeText(RPRActivity.this, "No data", Toast.LENGTH_SHORT).show();
                pd.dismiss();
            } else if (!Error.equalsIgnoreCase("")) {
                Toast.makeText(getApplicationContext(), "Error Loading " + Error, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            } else {
                Toast.makeText(getApplicationContext(), "Error  Loading", Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

    /**
     * Fetches route plans for the employee id in params[0] and the day in params[1] (empty for all
     * days), then replaces whatever table_dcd held with a table of them.
     */
    private class GetRPRReport extends AsyncTask<String, Void, Void> {
        String Error = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(c);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            RestAPI api = new RestAPI(getApplicationContext());
            HasInternetAcess obj = new HasInternetAcess(getApplicationContext());
            // Cleared first so an empty, failed or offline fetch does not show the previous
            // results.
            rprReports.clear();
            if (obj.isAvailable()) {
                try {
                    JSONObject resultJson = api.GetRoutePlans(params[0], params[1]);

                    Log.d("data", resultJson.toString());
                    // Each Value entry becomes one RoutePlan; an exception partway through keeps
                    // the entries added before it.
                    if (resultJson.optBoolean("Successful", false)) {
                        JSONArray emps = resultJson.optJSONArray("Value");
                        for (int i = 0; i < emps.length(); i++) {
                            rprReports.add(new RoutePlan((JSONObject) emps.get(i)));
                        }
                    }

                } catch (Exception e) {
                    Log.e("Error", "" + e.getMessage());
                    Error = "" + e.getMessage();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Any rows take priority over an error, so a partly parsed list is still shown.
            if (rprReports.size() > 0) {
                // The old table is removed before the new one is added, so repeated reports do not
                // stack.
                table_dcd.removeAllViews();
                table_dcd.addView(new TableRPRReport(c, rprReports));
                pd.dismiss();
            } else if (Error.equalsIgnoreCase("")) {
                // An empty result clears the previous table; the error branch below leaves it in
                // place.
                table_dcd.removeAllViews();
                Toast.makeText(RPRActivity.this, "No Data", Toast.LENGTH_LONG).show();
                pd.dismiss();
            } else if (!Error.equalsIgnoreCase("")) {
                Toast.makeText(getApplicationContext(), "Error Loading" + Error, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            } else {
                Toast.makeText(getApplicationContext(), "Error  Loading", Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }
}
