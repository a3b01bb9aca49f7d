/*
 * Lists employees and reloads the list each time the screen returns to the foreground. onResume
 * empties the list and starts GetEmployees. That task loads employees from RestAPI when a network
 * is available, or from the local Dbase otherwise, into its own private list. onPostExecute copies
 * that list into employees, the same list object the EmployeeAdapter draws from, and notifies the
 * adapter. The add button and list taps open other activities only when ConnectionDetector reports
 * a connection.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.Employee;
import com.eltera.db.Dbase;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.FloatingActionButton.FloatingActionButton;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmployeeActivity extends Activity {
    ListView emp_list;
    FloatingActionButton add_employee;
    ArrayList<Employee> employees;
    EmployeeAdapter employeeAdapter;
    Dbase dbase = null;

    ProgressDialog pd;
    ConnectionDetector cd;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee);
        // Crash reporting through Crashlytics is started before the rest of the screen is set up.
        Fabric.with(this, new Crashlytics());
        context = this;
        dbase = new Dbase(this);
        cd = new ConnectionDetector(this);
        emp_list = (ListView) findViewById(R.id.employee_list);
        add_employee = (FloatingActionButton) findViewById(R.id.add_employee);
        add_employee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cd.isConnectingToInternet()) {
                    Intent i = new Intent(EmployeeActivity.this, AddEmpActivity.class);
                    startActivity(i);
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet connection",
                            Toast.LENGTH_SHORT
                    ).show();
                }
            }
        });

        employees = new ArrayList<Employee>();
        // The adapter keeps a reference to this list, so later code must change its contents in
        // place instead of assigning a new list.
        employeeAdapter = new EmployeeAdapter(EmployeeActivity.this, employees);
        emp_list.setAdapter(employeeAdapter);
        emp_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Offline, a tap does nothing and shows no message.
                if (cd.isConnectingToInternet()) {
                    Intent intent = new Intent(EmployeeActivity.this, EmployeeDetailActivity.class);
                    Bundle b = new Bundle();

                    // position indexes employees directly, which matches the order the adapter
                    // draws.
                    b.putSerializable("emp", employees.get(position));
                    intent.putExtras(b);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after returning from AddEmpActivity or EmployeeDetailActivity, so the
        // list is emptied and reloaded each time. Clearing and notifying first leaves no stale
        // rows on screen while the task runs.
        employees.clear();
        employeeAdapter.notifyDataSetChanged();
        new GetEmployees().execute();
    }

    private class GetEmployees extends AsyncTask<String, Void, Void> {
        private final ArrayList<Employee> loaded = new ArrayList<Employee>();
        private boolean failed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(context);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The user cannot dismiss the dialog, so the screen stays blocked until onPostExecute.
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            RestAPI api = new RestAPI(getApplicationContext());
            HasInternetAcess obj = new HasInternetAcess(getApplicationContext());
                if (obj.isAvailable()) {
                    try {
                        // LOGINid must hold a number; a null or non-numeric value throws, and the
                        // catch sets failed.
                        JSONObject resultJson = api.GetEmployeeList(Integer.parseInt(JSONParser.LOGINid));
                        Log.d("data", resultJson.toString());
                        // A reply without Successful set to true leaves loaded empty and failed
                        // false, so the list shows empty with no toast.
                        if (resultJson.optBoolean("Successful", false)) {
                            // A reply without a "Value" array gives null here, the next line
                            // throws, and the catch sets failed.
                            JSONArray emps = resultJson.optJSONArray("Value");
                            // DepoId is stored in the shared JSONParser field and is taken from
                            // the first employee only.
                            if (emps.length() > 0)
                                JSONParser.DepoId = ((JSONObject) emps.get(0)).optString("DepoId","");

                            for (int i = 0; i < emps.length(); i++) {
                                Employee ee = new Employee((JSONObject) emps.get(i));
                                Log.d("EMP: ", ee.toString());
                                // Collected here and copied into the adapter's list in
                                // onPostExecute, where the adapter is notified.
                                loaded.add(ee);
                            }
                        }
                    } catch (Exception e) {
                        // Employees parsed before the failure stay in loaded and are still shown.
                        failed = true;
                        Log.e("Error", String.valueOf(e.getMessage()), e);
                    }
                } else {
                    // offline: fall back to the locally stored employees
                    loaded.addAll(dbase.getEmpDetailList());
                }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pd.dismiss();
            // The shared list is changed only here, on the UI thread, and the adapter is notified
            // right after.
            employees.clear();
            employees.addAll(loaded);
            employeeAdapter.notifyDataSetChanged();
            if (failed) {
                Toast.makeText(getApplicationContext(), "Could not load employees",
                        Toast.LENGTH_SHORT
                ).show();
            }
            emp_list.invalidate();
        }
    }
}
