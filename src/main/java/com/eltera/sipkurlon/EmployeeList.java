/*
 * Loads the logged-in user's employees each time the activity resumes and shows them in a ListView
 * through ListViewAdapter. When the server is reachable, the list comes from the server and
 * replaces the local employee table; otherwise it is read from the local Dbase. The search box
 * filters through the adapter against employeesClone, a snapshot of the last load. Taps open
 * EmployeeDetailActivity or AddEmpActivity, but only when the cached isInternetPresent flag is
 * true.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.eltera.data.Employee;
import com.eltera.db.Dbase;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.FloatingActionButton.FloatingActionButton;
import com.eltera.widgets.MaterialFloatLabel.MaterialEditText;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmployeeList extends Activity {
    ListView Employee_listview;
    /**
     * employees is the list the adapter shows and is changed in place. employeesClone is the
     * snapshot the search filters from.
     */
    ArrayList<Employee> employees;
    ArrayList<Employee> employeesClone;
    ProgressDialog pd;
    FloatingActionButton add_employee;

    ListViewAdapter adapter;
    EmployeeAdapter_NH_RH employeeAdapter;
    Context context;
    MaterialEditText editText_search;
    ConnectionDetector cd;
    /**
     * The flag is set in onCreate and again after a successful server load. Taps read this cached
     * value rather than checking the connection live.
     */
    Boolean isInternetPresent = false;
    Dbase dbase = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_list);

        context = this;
        dbase = new Dbase(this);

        Employee_listview = (ListView) findViewById(R.id.employee_listview);
        editText_search = (MaterialEditText) findViewById(R.id.Edittext_search);
        add_employee = (FloatingActionButton) findViewById(R.id.add_employee);
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();

        add_employee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isInternetPresent) {
                    editText_search.setText("");

                    Intent i = new Intent(EmployeeList.this, AddEmpActivity.class);
                    Bundle b = new Bundle();
                    // The whole current list goes to AddEmpActivity under "emp", the same key the
                    // detail screen uses for a single Employee.
                    b.putSerializable("emp", employees);
                    i.putExtras(b);
                    startActivity(i);
                }
                else{
                    Toast.makeText(context, "Need Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The adapter keeps this same list instance, so later clear and addAll calls followed by
        // notifyDataSetChanged update the view.
        employees = new ArrayList<>();
        // Pass results to ListViewAdapter Class
        adapter = new ListViewAdapter(this,employees);

        Employee_listview.setAdapter(adapter);

        Employee_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(isInternetPresent) {
                    Intent intent = new Intent(EmployeeList.this, EmployeeDetailActivity.class);
                    Bundle b = new Bundle();
                    // The tapped Employee is sent as the Serializable "emp" extra that
                    // EmployeeDetailActivity reads in onCreate.
                    b.putSerializable("emp", employees.get(position));
                    intent.putExtras(b);

                    startActivity(intent);
                }
                else{
                    Toast.makeText(context, "Need Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        editText_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // The text is lowercased with the default locale. employeesClone stays null until
                // a load sets it and is passed as it is.
                String text = editText_search.getText().toString()
                        .toLowerCase(Locale.getDefault());
                adapter.filter(text,employeesClone);
            }
        });



    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing right away keeps stale rows off the screen while the reload runs after
        // returning from the detail or add screen.
        employees.clear();
        adapter.notifyDataSetChanged();
        new GetEmployees().execute();
    }

    private class GetEmployees extends AsyncTask<String,Void,Void>{
        /**
         * Rows are gathered off the UI thread and copied into employees only in onPostExecute, so
         * the adapter's list is touched only on the UI thread.
         */
        private final ArrayList<Employee> loaded = new ArrayList<>();
        private boolean failed = false;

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
        protected Void doInBackground(String... params) {

            RestAPI api = new RestAPI(getApplicationContext());
            HasInternetAcess obj = new HasInternetAcess(getApplicationContext());
            if (obj.isAvailable()) {
                try {

                    // LOGINid must be numeric. Otherwise the parse throws, is caught below and
                    // sets failed.
                    JSONObject resultJson = api.GetEmployeeList(Integer.parseInt(JSONParser.LOGINid));
                    Log.d("data", resultJson.toString());
                    if (resultJson.optBoolean("Successful", false)) {

                        // optJSONArray gives null when "Value" is missing or not an array. The
                        // length call then throws, and that is reported as a failure.
                        JSONArray emps = resultJson.optJSONArray("Value");
                        loaded.clear();
                        for (int i = 0; i < emps.length(); i++) {
                            loaded.add(new Employee((JSONObject) emps.get(i)));

                        }
                        isInternetPresent = cd.isConnectingToInternet();
                        // The local table and the snapshot are replaced only when at least one
                        // employee came back. An empty reply keeps the old cache.
                        if (loaded.size()>0) {
                            dbase.truncateEmployeeMaster();
                            dbase.inserEmplyoee(loaded);
                            employeesClone = (ArrayList<Employee>) loaded.clone();
                        }
                    }
                } catch (Exception e) {

                    Log.e("Error", String.valueOf(e.getMessage()));
                    failed = true;
                }
            }else{
                // In offline mode the cached employees are used and failed stays false.
                loaded.addAll(dbase.getEmpDetailList());
                employeesClone = (ArrayList<Employee>) loaded.clone();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // After a failure, any employees parsed before the exception are still shown, together
            // with the toast.
            pd.dismiss();
            employees.clear();
            employees.addAll(loaded);
            adapter.notifyDataSetChanged();
            if (failed) {
                Toast.makeText(getApplicationContext(), "Failed to load employees", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
