/*
 * Lets the user pick a brand from an autocomplete box and shows that brand's financial target
 * report in a table. Picking a suggestion hides the keyboard and starts a new background task that
 * asks RestAPI for targets for the logged-in user. The task turns the JSON "Value" array into a
 * list of TargetReportfiled rows. Back on the UI thread, a ReportTable built from that list
 * replaces whatever is in the table container. A clear icon appears on the first edit and empties
 * the box when pressed.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.Adapter.BrandSearch;
import com.eltera.data.TargetReportfiled;
import com.eltera.db.Dbase;
import com.eltera.table.ReportTable;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class TargetReport extends Activity {
    Dbase db;
    AutoCompleteTextView autoCompleteTextView1;
    RelativeLayout tab;
    ImageView close;
    /**
     * Current year and 1-based month, read once in onCreate; month fills the placeholder row when
     * the server returns no data.
     */
    int year, month;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.target_report);
        Fabric.with(this, new Crashlytics());
        tab = (RelativeLayout) findViewById(R.id.relative_table1);
        autoCompleteTextView1 = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
        close = (ImageView) findViewById(R.id.imageView_close1);
        // Hidden until the watcher sees the first text change.
        close.setVisibility(View.GONE);
        final Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March gives 2 and is stored as 3.
        month = cal.get(Calendar.MONTH) + 1;
        db = new Dbase(this);
        autoCompleteTextView1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                close.setVisibility(View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        autoCompleteTextView1.setAdapter(new BrandSearch(this));
        // A threshold of 1 shows suggestions from the first typed character.
        autoCompleteTextView1.setThreshold(1);
        autoCompleteTextView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // AutoCompleteTextView puts the chosen suggestion into the box before calling this
                // listener, so this is the selected brand.
                String numStr = autoCompleteTextView1.getText().toString();
                View view1 = getCurrentFocus();
                // The window token comes from the focused view, so the keyboard is hidden only
                // when some view has focus.
                if (view1 != null) {
                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(view1.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // An AsyncTask instance can run only once, so each selection creates a new task.
                new Asytargetreport().execute(numStr);
            }
        });

    }

    /**
     * Clears the search box and hides the clear icon. The order matters: setText fires
     * onTextChanged, which makes the icon visible again, so it must be hidden afterwards.
     */
    public void onclick(View v) {
        autoCompleteTextView1.setText("");
        close.setVisibility(View.GONE);
    }

    /**
     * Runs the target request off the UI thread. It takes the brand text as its single parameter
     * and returns the rows to show, or null on any failure.
     */
    protected class Asytargetreport extends AsyncTask<String, JSONObject, ArrayList<TargetReportfiled>> {
        protected RestAPI api = new RestAPI(TargetReport.this);
        protected JSONObject jsonObj = null;
        /**
         * Belongs to this task instance, so every run starts with an empty list.
         */
        ArrayList<TargetReportfiled> dealerlist = new ArrayList<TargetReportfiled>();
        ProgressDialog pd;

        @Override
        protected ArrayList<TargetReportfiled> doInBackground(String... params) {
            JSONArray jsonArray;
            try {
                // A login id that is not numeric throws here; the catch below returns null and the
                // user sees the error toast.
                int loginid = Integer.parseInt(JSONParser.LOGINid);
                // The "All" choice is sent as an empty brand filter.
                if (params[0].equals("All")) {
                    jsonObj = api.GetFinancialTarget(loginid, "");
                } else {
                    jsonObj = api.GetFinancialTarget(loginid, params[0]);
                }
                jsonArray = jsonObj.getJSONArray("Value");
                // An empty answer still yields one row with the current month and zeros, so the
                // table is never empty.
                if (jsonArray.length() == 0) {
                    TargetReportfiled d = new TargetReportfiled();
                    d.setTargetmonth(month + "");
                    d.setCurrentTarget("0");
                    d.setItem_Name("");
                    d.setItemCode("");
                    d.setLastYearTarget("0");
                    d.setVariant("");
                    d.setTargetachieved("0");
                    dealerlist.add(d);
                } else {
                    for (int i = 0; i < jsonArray.length(); i++)

                    {
                        TargetReportfiled d = new TargetReportfiled();
                        // jsonObj is reused to hold each element in turn; only month, target and
                        // supplied are copied into the row.
                        jsonObj = jsonArray.getJSONObject(i);
                        d.setTargetmonth(jsonObj.getString("Month"));
                        d.setCurrentTarget(jsonObj.getString("Target"));
                        String target = jsonObj.getString("Target");
                        d.setTargetachieved(jsonObj.getString("Supplied"));
                        dealerlist.add(d);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // If an exception is caught, null is returned, so a partial or empty list is never
            // shown as the result.
            return dealerlist;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created on the UI thread before doInBackground starts, and dismissed in
            // onPostExecute on both outcomes.
            pd = new ProgressDialog(TargetReport.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
        }

        @Override
        protected void onPostExecute(ArrayList<TargetReportfiled> arrayList) {

            super.onPostExecute(arrayList);
            if (arrayList != null) {
                // Clears the previous report so that only the latest selection is shown.
                tab.removeAllViews();
                tab.addView(new ReportTable(TargetReport.this, arrayList, autoCompleteTextView1.getText().toString()));
                pd.dismiss();
            } else {
                pd.dismiss();
                Toast.makeText(TargetReport.this, "Unable to load target report", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
