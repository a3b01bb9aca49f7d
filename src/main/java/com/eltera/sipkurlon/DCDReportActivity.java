/*
 * Lets a user pick an employee and a date range and shows that employee's daily call details
 * report. onCreate loads employees through GetEmployees into a spinner that starts with a
 * placeholder entry, and wires two date pickers that store each date both for display and in
 * yyyy-MM-dd form for the request. The report button validates these choices and starts
 * GetDCDReport, which fetches rows into dcdReports and replaces the content of table_dcd with a
 * TableDCDReport built from them. Both tasks share the pd progress dialog field and report
 * failures through toasts.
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.eltera.data.DCDReport;
import com.eltera.data.Employee;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.MaterialFloatLabel.MaterialAutoCompleteTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class DCDReportActivity extends Activity {
    Context context;
    RelativeLayout table_dcd;
    ConnectionDetector connectionDetector;
    ProgressDialog pd;
    MaterialAutoCompleteTextView fromVal, toVal;
    Spinner emp_spin;
    RelativeLayout fromDate, toDate;
    Calendar newFromDate, newToDate;
    ArrayAdapter<String> boAdapter;
    Button report;
    SharedPreferences pref;
    private SimpleDateFormat dateFormatter, dateFormattersend;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    /**
     * Index 0 holds the placeholder, so entry i of boList matches entry i - 1 of boEmpList;
     * GetEmployees appends to both in the same order to keep that alignment.
     */
    public ArrayList<String> boList = new ArrayList<>();
    public ArrayList<Employee> boEmpList = new ArrayList<Employee>();
    public ArrayList<DCDReport> dcdReports=new ArrayList<>();
    /**
     * Employee id from the spinner; it stays empty until a real employee is chosen, which the
     * report button checks first.
     */
    String selectedEmp = "";
    /**
     * yyyy-MM-dd forms of the chosen dates, written by the date picker callbacks and sent with the
     * report request.
     */
    String fDatesend = "";
    String tDatesend = "";
    String from = "";
    String to = "";
    String empType = "";
    String Region = "";
    String depot = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dcdreport);
        context = this;
        connectionDetector = new ConnectionDetector(getApplicationContext());
        table_dcd = (RelativeLayout) findViewById(R.id.table_dcd);

        emp_spin = (Spinner) findViewById(R.id.emp_spin);
        fromDate = (RelativeLayout) findViewById(R.id.relativelayout_From);
        toDate = (RelativeLayout) findViewById(R.id.relativelayout_To);
        fromVal = (MaterialAutoCompleteTextView) findViewById(R.id.from_date_val);
        toVal = (MaterialAutoCompleteTextView) findViewById(R.id.to_date_val);
        report = (Button) findViewById(R.id.report);
        pref =getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Read once here; GetEmployees uses it to decide which employee type the spinner lists.
        empType = pref.getString("empType", "");


        boList.add("Select Employee");
        // The adapter keeps a reference to boList, so entries added later by GetEmployees appear
        // once it calls notifyDataSetChanged.
        boAdapter = new ArrayAdapter<>(this,R.layout.spinner_item, boList);
        boAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        emp_spin.setAdapter(boAdapter);
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // The send format is zero-padded with the year first, so comparing two such strings as
        // text orders them by date, which the report button relies on.
        dateFormattersend = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // Only the employee load is gated here; without a connection the spinner holds just its
        // placeholder and no report can pass the employee check.
        if (connectionDetector.isConnectingToInternet()) {

            new GetEmployees().execute();

        } else {

            Toast.makeText(getApplicationContext(),
                    "No Internet connection", Toast.LENGTH_SHORT).show();

        }

        emp_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (!boList.get(i).equalsIgnoreCase("Select Employee")) {
                    // Offset by one for the placeholder at index 0. Choosing the placeholder again
                    // leaves the earlier selectedEmp unchanged.
                    selectedEmp = boEmpList.get(i - 1).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        fromVal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is created further down in onCreate, but clicks can only arrive after
                // onCreate returns, so it exists by then.
                fromDatePickerDialog.show();
            }
        });
        toVal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toDatePickerDialog.show();
            }
        });


        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                from = fromVal.getText().toString();
                to = toVal.getText().toString();

                // Checks run in order: employee, from date, to date, range, then connectivity. The
                // range check relies on fDatesend and tDatesend having been set by the pickers.
                if (selectedEmp.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Select Emloyee",
                            Toast.LENGTH_LONG).show();
                } else if (from.equals("")) {
                    Toast.makeText(DCDReportActivity.this, "Enter From Date",
                            Toast.LENGTH_SHORT).show();
                } else if (to.equals("")) {
                    Toast.makeText(DCDReportActivity.this, "Enter To Date",
                            Toast.LENGTH_SHORT).show();

                } else if (fDatesend.compareTo(tDatesend) > 0) {
                    // The comparison is strict, so the from date is rejected only when it falls on
                    // a later day than the to date.
                    Toast.makeText(DCDReportActivity.this, "Please enter the valid From date, Invalid Date",
                            Toast.LENGTH_SHORT).show();
                } else if (!connectionDetector
                        .isConnectingToInternet()) {

                    Toast.makeText(DCDReportActivity.this, "No Internet Connection",
                            Toast.LENGTH_SHORT).show();

                } else {

                    System.out.println(selectedEmp + "      " + fromVal.getText().toString() + "       " + toVal.getText().toString());

                    // Passes the employee id and both yyyy-MM-dd dates, which doInBackground reads
                    // as values[0], values[1] and values[2].
                    new GetDCDReport().execute(selectedEmp,fDatesend,tDatesend);

                }
            }

        });
        // Both pickers open on today's date.
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                newFromDate = Calendar.getInstance();
                // Calendar months are zero-based like the picker's monthOfYear, so the formatter
                // prints month index 0 as 01; the time of day left over from getInstance is
                // dropped by both date-only formats.
                newFromDate.set(year, monthOfYear, dayOfMonth);

                // The field shows dd-MM-yyyy while fDatesend keeps the yyyy-MM-dd form used for
                // the range check and the request.
                fromVal.setText(dateFormatter.format(newFromDate.getTime()));
                fDatesend = dateFormattersend.format(newFromDate.getTime());

            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                newToDate = Calendar.getInstance();
                newToDate.set(year, monthOfYear, dayOfMonth);
                toVal.setText(dateFormatter.format(newToDate.getTime()));
                tDatesend = dateFormattersend.format(newToDate.getTime());

            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

    }

    /**
     * Runs the report request off the UI thread; onPreExecute and onPostExecute run on the UI
     * thread and handle the dialog and the table.
     */
    private class GetDCDReport extends AsyncTask<String, Void, Void> {
        /**
         * Collects exception messages from doInBackground; onPostExecute uses it to choose between
         * the no-data and error toasts.
         */
        String Error = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces the shared pd field, so onPostExecute dismisses this dialog only as long as
            // no other task has reassigned pd in the meantime.
            pd = new ProgressDialog(context);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCancelable(false);
            pd.show();


        }


        @Override
        protected Void doInBackground(String... values)
        {


            RestAPI rSetup = new RestAPI(getApplicationContext());
            HasInternetAcess hInetAcc = new HasInternetAcess(
                    getApplicationContext());
            // When this check fails nothing is fetched and dcdReports is not replaced, so
            // onPostExecute redraws the list left by the previous fetch, or shows No data if that
            // list was empty.
            boolean ishasInt = hInetAcc.isAvailable();
            if (ishasInt) {
                try {
                    // Replaced first, so a failed or unsuccessful call leaves the list empty
                    // instead of showing the previous report.
                    dcdReports = new ArrayList<>();
                    JSONObject wsResponse = rSetup.GetDailyCallDetailsReport(values[0],values[1],values[2]);
                    Log.d("data", wsResponse.toString());
                    // A missing or false Successful flag counts as no data and leaves the freshly
                    // emptied list.
                    if (wsResponse.optBoolean(
                            "Successful", false)) {
                        JSONArray wsValue = wsResponse
                                .optJSONArray("Value");
                        for (int i = 0; i < wsValue.length(); i++) {
                            // Each element of the Value array becomes one DCDReport, kept in array
                            // order.
                            dcdReports.add(new DCDReport((JSONObject) wsValue.get(i)));

                        }

                    }

                }
                catch (Exception e) {
                    Log.e("Error",e.getMessage().toString());
                    // The toast shows the message of the exception that stopped parsing, but rows
                    // added before it stay in dcdReports and are still shown as a table.
                    Error = Error+e.getMessage().toString();
                }

            }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Removes any earlier table and shows one built from this fetch. An empty result with
            // no error shows "No data".
            table_dcd.removeAllViews();
            if (dcdReports.size() > 0) {

                table_dcd.addView(new TableDCDReport(context,dcdReports));
                pd.dismiss();
            } else if (Error.equalsIgnoreCase("")) {
                Toast.makeText(DCDReportActivity.this, "No data",
                        Toast.LENGTH_SHORT).show();
                pd.dismiss();
            } else if (!Error.equalsIgnoreCase("")) {
                Toast.makeText(
                        getApplicationContext(),
                        "Error Loading" + Error,
                        Toast.LENGTH_SHORT).show();
                pd.dismiss();
            } else {
                Toast.makeText(
                        getApplicationContext(),
                        "Error in  Loading",
                        Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }

        }
    }


    /**
     * Fetches the employees for the logged-in user once, from onCreate, and appends the matching
     * ones to the spinner's two lists.
     */
    private class GetEmployees extends AsyncTask<String, Void, Void> {
        String Error = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(context);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCancelable(false);
            pd.show();


        }


        @Override
        protected Void doInBackground(String... values)
        {


            RestAPI rSetup = new RestAPI(getApplicationContext());


            HasInternetAcess hInetAcc = new HasInternetAcess(
                    getApplicationContext());
            boolean ishasInt = hInetAcc.isAvailable();
            if (ishasInt) {
                try {
                    // JSONParser.LOGINid is parsed as an int for the request; a non-numeric value
                    // throws NumberFormatException, which the catch below records in Error.
                    JSONObject wsResponse = rSetup.GetEmployeeList(Integer.parseInt(JSONParser.LOGINid));
                    Log.d("data", wsResponse.toString());
                    if (wsResponse.optBoolean(
                            "Successful", false)) {
                        JSONArray wsValue = wsResponse
                                .optJSONArray("Value");
                        // ABM users are offered employees whose EmpTypeCode is exactly ABO,
                        // matched case-sensitively; everyone else gets KAM, matched ignoring case.
                        if (empType.equalsIgnoreCase("ABM")) {
                            for (int i = 0; i < wsValue.length(); i++) {
                                if (((JSONObject) wsValue.get(i)).optString("EmpTypeCode", "").equals("ABO")) {
                                    boEmpList.add(new Employee((JSONObject) wsValue.get(i)));
                                    // Label is EmpName, a spaced hyphen, then EmpCode, with each
                                    // missing key shown as empty text.
                                    boList.add(((JSONObject) wsValue.get(i)).optString("EmpName", "")+ " - " + ((JSONObject) wsValue.get(i)).optString("EmpCode", ""));

                                }

                            }
                        } else {
                            for (int i = 0; i < wsValue.length(); i++) {

                                if (((JSONObject) wsValue.get(i)).optString("EmpTypeCode", "").equalsIgnoreCase("KAM")) {
                                    boEmpList.add(new Employee((JSONObject) wsValue.get(i)));
                                    boList.add(((JSONObject) wsValue.get(i)).optString("EmpName", "")+ " - " + ((JSONObject) wsValue.get(i)).optString("EmpCode", ""));

                                }
                            }

                        }

                    }

                }
                catch (Exception e) {
                    Log.e("Error",e.getMessage().toString());
                    Error = Error+e.getMessage().toString();
                }

            }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // boList always holds the placeholder, so this branch is taken only when at least one
            // employee was loaded.
            if (boList.size() > 1) {
                pd.dismiss();
                // Needed because the lists were filled on the background thread without telling
                // the adapter.
                boAdapter.notifyDataSetChanged();
            } else if (Error.equalsIgnoreCase("")) {
                // Reached when the call succeeded with no matching employees, the response was not
                // successful, or the access check failed.
                Toast.makeText(DCDReportActivity.this, "No data",
                        Toast.LENGTH_SHORT).show();
                pd.dismiss();
            } else if (!Error.equalsIgnoreCase("")) {
                Toast.makeText(
                        getApplicationContext(),
                        "Error Loading "+Error,
                        Toast.LENGTH_SHORT).show();
                pd.dismiss();
            } else {
                Toast.makeText(
                        getApplicationContext(),
                        "Error  Loading",
                        Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }

        }
    }
}
