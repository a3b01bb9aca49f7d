/*
 * Lets a user pick an employee and a date range, then loads and shows a visit count report grouped
 * by classification. onCreate starts GetEmployees, which fills the spinner with employees kept
 * according to the employee type stored in shared preferences. The spinner listener and the two
 * date pickers record the chosen employee id and the yyyy-MM-dd dates in static fields. The report
 * button checks those choices and runs GetDCDReport, which swaps the fetched rows into the table
 * layout. DCDReportActivityNew reads the same static fields, so they hold whatever was last chosen
 * on this screen.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.DCReportCount;
import com.eltera.data.Employee;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.MaterialFloatLabel.MaterialAutoCompleteTextView;

import io.fabric.sdk.android.Fabric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class DCDReportActivityCount extends Activity {
    Context c;
    ConnectionDetector cd;

    ViewGroup viewGroup;
    /**
     * Static so DCDReportActivityNew can read the chosen employee id and the dates sent to the
     * server; onCreate resets selectedEmp to empty, while the two dates keep their last picked
     * values.
     */
    public static String selectedEmp = "", fDatesend = "", tDatesend = "";
    /**
     * Spinner labels, with the placeholder always at index 0, so label i belongs to boEmpList
     * entry i - 1.
     */
    public ArrayList<String> boList = new ArrayList<String>();
    public ArrayList<Employee> boEmpList = new ArrayList<Employee>();
    /**
     * Rows from the count request, rebuilt on each report run and handed to the table view.
     */
    public ArrayList<DCReportCount> dcdReports = new ArrayList<DCReportCount>();

    /**
     * Set only by the date pickers; the report check compares them to reject a from date later
     * than the to date.
     */
    Calendar newFromDate, newToDate;
    Spinner emp_spin;
    RelativeLayout table_dcd;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    MaterialAutoCompleteTextView fromVal, toVal;
    RelativeLayout fromDate, toDate;
    Button report;
    ProgressDialog pd;
    ListView listView;
    ArrayAdapter<String> boAdapter;
    SharedPreferences pref;

    String from = "", to = "";
    String empType = "";
    String Region = "";
    String depot = "";

    /**
     * dateFormatter gives the dd-MM-yyyy text shown in the fields, and dateFormattersend gives the
     * yyyy-MM-dd form used in requests.
     */
    private SimpleDateFormat dateFormatter, dateFormattersend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dcdreport_new);
        Fabric.with(this, new Crashlytics());
        c = this;
        // Clears an employee left in the static field from an earlier visit, so the report check
        // demands a fresh pick.
        selectedEmp = "";
        cd = new ConnectionDetector(getApplicationContext());
        table_dcd = (RelativeLayout) findViewById(R.id.table_dcd);
        emp_spin = (Spinner) findViewById(R.id.emp_spin);
        fromDate = (RelativeLayout) findViewById(R.id.relativelayout_From);
        toDate = (RelativeLayout) findViewById(R.id.relativelayout_To);
        fromVal = (MaterialAutoCompleteTextView) findViewById(R.id.from_date_val);
        toVal = (MaterialAutoCompleteTextView) findViewById(R.id.to_date_val);
        report = (Button) findViewById(R.id.report);
        pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Decides which employee type code GetEmployees keeps from the server list.
        empType = pref.getString("empType", "");

        // The placeholder keeps the spinner non-empty; the selection listener and
        // GetEmployees.onPostExecute both rely on it sitting at index 0.
        boList.add("Select Employee");
        boAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, boList);
        boAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        emp_spin.setAdapter(boAdapter);
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        dateFormattersend = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Without a connection no employees load, the spinner keeps only the placeholder, and the
        // report button stops at the employee check.
        if (cd.isConnectingToInternet()) {
            new GetEmployees().execute();
        } else {
            Toast.makeText(getApplicationContext(), "No Internet connection", Toast.LENGTH_SHORT).show();
        }

        emp_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder leaves selectedEmp unchanged; any other position p maps to
                // boEmpList entry p - 1, e.g. position 2 uses boEmpList.get(1).
                if (!boList.get(position).equalsIgnoreCase("Select Employee"))
                    selectedEmp = boEmpList.get(position - 1).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The pickers are built further down in onCreate, but clicks only arrive after onCreate
        // returns, so both exist by then.
        fromVal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromDatePickerDialog.show();
            }
        });
        toVal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDatePickerDialog.show();
            }
        });

        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order (employee, from text, to text, range, connection), and the
                // first failure shows its toast and stops.
                from = fromVal.getText().toString();
                to = toVal.getText().toString();
                if (selectedEmp.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Select Emloyee", Toast.LENGTH_LONG).show();
                } else if (from.equals("")) {
                    Toast.makeText(DCDReportActivityCount.this, "Enter From Date", Toast.LENGTH_SHORT).show();
                } else if (to.equals("")) {
                    Toast.makeText(DCDReportActivityCount.this, "Enter To Date", Toast.LENGTH_SHORT).show();
                } else if (newFromDate.after(newToDate)) {
                    Toast.makeText(DCDReportActivityCount.this, "Please enter the valid From date, Invalid Date", Toast.LENGTH_SHORT).show();
                } else if (cd.isConnectingToInternet()) {
                    System.out.println(selectedEmp + "      " + fromVal.getText().toString() + "       " + toVal.getText().toString());
                    // Sends the yyyy-MM-dd static values, not the dd-MM-yyyy text shown in the
                    // fields.
                    new GetDCDReport().execute(selectedEmp, fDatesend, tDatesend);
                } else {
                    Toast.makeText(DCDReportActivityCount.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Both pickers open on the current date.
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                newFromDate = Calendar.getInstance();
                // clear() drops the time of day that getInstance carries, leaving only year, month
                // and day; monthOfYear is zero-based, as Calendar expects.
                newFromDate.clear();
                newFromDate.set(year, monthOfYear, dayOfMonth);
                fromVal.setText(dateFormatter.format(newFromDate.getTime()));
                fDatesend = dateFormattersend.format(newFromDate.getTime());
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // Same as the from picker, for the end of the range.
        toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                newToDate = Calendar.getInstance();
                newToDate.clear();
                newToDate.set(year, monthOfYear, dayOfMonth);
                toVal.setText(dateFormatter.format(newToDate.getTime()));
                tDatesend = dateFormattersend.format(newToDate.getTime());
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Takes the employee id, from date and to date, fetches visit counts per classification, and
     * shows them as a TableDCDReportCount; exception messages are gathered in Error for
     * onPostExecute.
     */
    private class GetDCDReport extends AsyncTask<String, Void, Void> {
        String Error = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // pd is shared with GetEmployees; each task replaces it with its own non-cancelable
            // dialog, which onPostExecute dismisses on every branch.
            pd = new ProgressDialog(c);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            RestAPI api = new RestAPI(DCDReportActivityCount.this);
            HasInternetAcess obj = new HasInternetAcess(getApplicationContext());
            // When access is not available the request is skipped, and dcdReports keeps whatever
            // it held before.
            if (obj.isAvailable()) {
                try {
                    dcdReports.clear();
                    // A non-numeric id throws here; the catch records its message.
                    int result = Integer.parseInt(params[0]);
                    JSONObject jObject = api.GetMobileVisitCount(result, params[1], params[2]);
                    JSONArray emps = jObject.optJSONArray("Value");
                    // A new list, so this run's rows are numbered from "1" upward by setSino.
                    dcdReports = new ArrayList<DCReportCount>();

                    for (int i = 0; i < emps.length(); i++) {
                        JSONObject o = emps.getJSONObject(i);
                        DCReportCount var = new DCReportCount();
                        var.setSino(Integer.toString(i + 1));
                        var.setClassification(o.getString("Classification"));
                        var.setCount(o.getString("count"));

                        dcdReports.add(var);
                    }
                } catch (Exception e) {
                    // String.valueOf turns a null message into the text "null" instead of
                    // throwing.
                    Log.e("Error", String.valueOf(e.getMessage()));
                    Error += String.valueOf(e.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Rows take priority: any row shows the table; with no rows, an empty Error means "No
            // data" and otherwise the error text is shown.
            if (dcdReports.size() > 0) {
                // Removing old views makes the new table replace the previous one rather than
                // stack on top of it.
                table_dcd.removeAllViews();
                table_dcd.addView(new TableDCDReportCount(c, dcdReports));
                pd.dismiss();
            } else if (Error.equalsIgnoreCase("")) {
                table_dcd.removeAllViews();
                Toast.makeText(DCDReportActivityCount.this, "No data", Toast.LENGTH_SHORT).show();
                pd.dismiss();
            } else if (!Error.equalsIgnoreCase("")) {
                table_dcd.removeAllViews();
                Toast.makeText(getApplicationContext(), "Error Loading" + Error, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            } else {
                Toast.makeText(getApplicationContext(), "Error in  Loading", Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

    /**
     * Fetches the employee list for the login id in JSONParser.LOGINid, appending each kept
     * employee to boEmpList and its label to boList in the same step so the spinner index mapping
     * stays aligned.
     */
    private class GetEmployees extends AsyncTask<String, Void, Void> {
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
            JSONObject resultJson;
            HasInternetAcess obj = new HasInternetAcess(getApplicationContext());
            if (obj.isAvailable()) {
                try {
                    // A login id that is not a number throws here and ends up in Error.
                    int logincode = Integer.parseInt(JSONParser.LOGINid);
                    resultJson = api.GetEmployeeList(logincode);
                    Log.d("data", resultJson.toString());
                    // If "Successful" is false or missing, nothing is added and Error stays empty,
                    // which leads to the "No data" toast.
                    if (resultJson.optBoolean("Successful", false)) {
                        JSONArray emps = resultJson.optJSONArray("Value");
                        // ABM keeps entries whose EmpTypeCode is exactly "ABO" (case-sensitive);
                        // any other type keeps "KAM", ignoring case.
                        if (empType.equalsIgnoreCase("ABM")) {
                            for (int i = 0; i < emps.length(); i++) {
                                if (((JSONObject) emps.get(i)).optString("EmpTypeCode", "").equals("ABO")) {
                                    // The label is EmpName, " - ", then EmpCode, e.g. name "A" and
                                    // code "7" give "A - 7".
                                    boEmpList.add(new Employee((JSONObject) emps.get(i)));
                                    boList.add(((JSONObject) emps.get(i)).optString("EmpName", "") + " - " + ((JSONObject) emps.get(i)).optString("EmpCode", ""));
                                }
                            }
                        } else {
                            for (int i = 0; i < emps.length(); i++) {
                                if (((JSONObject) emps.get(i)).optString("EmpTypeCode", "").equalsIgnoreCase("KAM")) {
                                    boEmpList.add(new Employee((JSONObject) emps.get(i)));
                                    boList.add(((JSONObject) emps.get(i)).optString("EmpName", "") + " - " + ((JSONObject) emps.get(i)).optString("EmpCode", ""));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("Error", String.valueOf(e.getMessage()));
                    Error += String.valueOf(e.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The size is compared with 1 because the placeholder is always present;
            // notifyDataSetChanged makes the spinner show the labels added in the background.
            if (boList.size() > 1) {
                pd.dismiss();
                boAdapter.notifyDataSetChanged();
            } else if (Error.equalsIgnoreCase("")) {
                Toast.makeText(DCDReportActivityCount.this, "No data", Toast.LENGTH_SHORT).show();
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
}
