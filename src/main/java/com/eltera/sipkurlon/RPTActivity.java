/*
 * Shows a route-plan tracking report for one employee from a chosen start date. onCreate loads the
 * employee spinner from the server in the background, tracks the picked employee id, and wires a
 * date picker dialog to a text field. The report button re-reads that field, converts dd-MM-yyyy
 * to yyyy-MM-dd, and starts a background task that fetches the report rows and draws them in a
 * table. Both tasks set up the shared progress dialog pd. boList and boEmpList stay index-aligned,
 * with the prompt entry one place ahead of the employees.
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

import com.eltera.data.Employee;
import com.eltera.data.RPT;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.MaterialFloatLabel.MaterialAutoCompleteTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class RPTActivity extends Activity {
    Context c;
    /**
     * Spinner labels with the prompt at index 0; label i corresponds to boEmpList entry i - 1.
     */
    public ArrayList<String> boList = new ArrayList<>();
    public ArrayList<Employee> boEmpList = new ArrayList<>();
    /**
     * Rows of the latest tracking report; GetRPTReport clears this list at the start of each fetch
     * and passes it to the table view.
     */
    public ArrayList<RPT> rptReports = new ArrayList<>();
    /**
     * Shared by both background tasks; each onPreExecute replaces it with a new dialog.
     */
    ProgressDialog pd;
    ConnectionDetector cd;
    Button report;
    RelativeLayout table_dcd;
    Spinner emp_spin;
    private SimpleDateFormat dateFormatter,dateFormattersend;
    private DatePickerDialog fromDatePickerDialog,toDatePickerDialog;
    MaterialAutoCompleteTextView fromDate;
    ArrayAdapter<String> boAdapter;
    SharedPreferences pref;
    /**
     * Stays empty until a real employee is picked, and the report button refuses to run while it
     * is empty.
     */
    String selectedEmp = "";
    /**
     * fDate is read back from the visible field and parsed into fDatesend, the value actually
     * sent.
     */
    String fDate="";
    String fDatesend="";
    String tDatesend="";
    String tDate="";
    String empType = "";
    Calendar newFromDate,newToDate;
    String Region = "";
    String depot = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rpt);
        c = this;
        cd = new ConnectionDetector(getApplicationContext());

        table_dcd = (RelativeLayout) findViewById(R.id.table_dcd);
        emp_spin = (Spinner) findViewById(R.id.emp_spin);
        fromDate = (MaterialAutoCompleteTextView) findViewById(R.id.from_date_val);
        report = (Button) findViewById(R.id.report);

        pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // With "ABM" the loader keeps ABO employees; any other value, including the empty default,
        // keeps KAM employees.
        empType = pref.getString("empType", "");

        // Added before the adapter is built, so the prompt stays at position 0 and loaded names
        // follow it.
        boList.add("Select Employee");
        boAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, boList);
        boAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        emp_spin.setAdapter(boAdapter);

        // The field shows and is parsed back as dd-MM-yyyy, and the request carries yyyy-MM-dd, so
        // 05-03-Y is sent as Y-03-05.
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        dateFormattersend= new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // The employee list is requested only when a connection is reported; otherwise only the
        // prompt is shown and no report can run.
        if (cd.isConnectingToInternet()) {
            new GetEmployees().execute();
        } else {
            Toast.makeText(getApplicationContext(), "No Internet connection", Toast.LENGTH_SHORT).show();
        }


        emp_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking the prompt keeps the earlier selection; position i maps to boEmpList at
                // i - 1.
                if (!boList.get(i).equalsIgnoreCase("Select Employee"))
                    selectedEmp = boEmpList.get(i - 1).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is assigned later in onCreate, but clicks are delivered only after
                // onCreate returns, so it exists by then.
                fromDatePickerDialog.show();
            }
        });




        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text field is parsed into fDatesend, so a typed date is sent like a picked
                // one; text that does not parse counts as empty.
                fDate= fromDate.getText().toString();
                try {
                    fDatesend = dateFormattersend.format(dateFormatter.parse(fDate));
                } catch (ParseException e) {
                    // On failure fDatesend keeps its earlier value, but clearing fDate stops the
                    // request below.
                    fDate = "";
                }
                // The employee is checked before the date, so a single press shows at most one
                // toast.
                if (selectedEmp.isEmpty())
                    Toast.makeText(getApplicationContext(), "Select Emloyee", Toast.LENGTH_LONG).show();
                else if (fDate.equalsIgnoreCase(""))
                    Toast.makeText(c, "Enter From Date ", Toast.LENGTH_SHORT).show();
                else {

                    // The connection is checked again because it may have dropped after the
                    // employee list loaded.
                    if (cd.isConnectingToInternet()) {

                        System.out.println(selectedEmp + "      " + fDatesend);
                        // GetRPTReport reads the employee id as params[0] and the yyyy-MM-dd date
                        // as params[1].
                        new GetRPTReport().execute(selectedEmp, fDatesend);

                    } else {
                        Toast.makeText(c, "Network error", Toast.LENGTH_SHORT).show();
                    }


                }
            }
        });
        // The picker opens on the current date.
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based like Calendar.MONTH, so it passes through unchanged.
                newFromDate = Calendar.getInstance();
                newFromDate.set(year, monthOfYear, dayOfMonth);
                // The field gets dd-MM-yyyy and fDatesend gets yyyy-MM-dd; the report button
                // derives fDatesend again from the field in any case.
                fromDate.setText(dateFormatter.format(newFromDate.getTime()));
                fDatesend=dateFormattersend.format(newFromDate.getTime());
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));


    }




    /**
     * Loads employees in the background, keeping those whose type code fits empType. Matches are
     * gathered into local lists and merged into boEmpList and boList on the UI thread, where the
     * adapter reads them.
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
            // If the check fails, nothing loads and Error stays empty, so onPostExecute shows "No
            // data".
            if (obj.isAvailable()) {
                try {
                    // JSONParser.LOGINid must be a numeric string; a parse failure is caught and
                    // becomes the error text.
                    JSONObject resultJson = api.GetEmployeeList(Integer.parseInt(JSONParser.LOGINid));

                    Log.d("data", resultJson.toString());
                    // Without a true Successful flag no employees are kept and no error is
                    // recorded.
                    if (resultJson.optBoolean("Successful", false)) {
                        JSONArray emps = resultJson.optJSONArray("Value");
                        if (empType.equalsIgnoreCase("ABM")) {
                            // The ABO match is case-sensitive; the KAM match below ignores case.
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
                    // The empty-string prefix turns a null message into "null", so any exception
                    // leaves Error non-empty.
                    Error = "" + e.getMessage();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Both lists grow by the same count, which keeps the one-place offset between label
            // and employee.
            boEmpList.addAll(loadedEmps);
            boList.addAll(loadedNames);
            // A size above one means at least one employee follows the prompt.
            if (boList.size() > 1) {
                pd.dismiss();
                // The adapter wraps boList directly and must be told to redraw after the
                // appends.
                boAdapter.notifyDataSetChanged();

            } else if (boList.size() == 1 && Error.equalsIgnoreCase("")) {
                Toast.makeText(RPTActivity.this, "No data", Toast.LENGTH_SHORT).show();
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
     * Fetches tracking rows for the employee id in params[0] and the yyyy-MM-dd date in params[1],
     * then shows them in table_dcd in place of any earlier table.
     */
    private class GetRPTReport extends AsyncTask<String, Void, Void> {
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
            // Cleared before the fetch, so an offline, empty or failed fetch never shows old rows.
            rptReports.clear();
            if (obj.isAvailable()) {
                try {
                    JSONObject resultJson = api.GetRoutPlanTrackingReport(params[0], params[1]);

                    Log.d("data", resultJson.toString());
                    if (resultJson.optBoolean("Successful", false)) {
                        JSONArray emps = resultJson.optJSONArray("Value");
                        // Each Value entry becomes one RPT row; if parsing throws partway through,
                        // the rows already added are kept.
                        for (int i = 0; i < emps.length(); i++) {
                            rptReports.add(new RPT((JSONObject) emps.get(i)));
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
            // Any rows take priority over an error, so a partly parsed list is still drawn.
            if (rptReports.size() > 0) {
                // The previous table is removed first, so repeated reports do not stack.
                table_dcd.removeAllViews();
                table_dcd.addView(new TableRPTReport(c, rptReports));
                pd.dismiss();
            } else if (Error.equalsIgnoreCase("")) {
                // An empty result clears the old table; the error branch below leaves it on
                // screen.
                table_dcd.removeAllViews();
                Toast.makeText(RPTActivity.this, "No data", Toast.LENGTH_SHORT).show();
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
