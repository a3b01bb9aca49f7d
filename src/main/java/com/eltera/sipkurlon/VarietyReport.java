/*
 * Shows a per-month sales table for one reseller and one brand chosen through two autocomplete
 * fields. Picking a suggestion in either field calls RefreshTable, which checks both fields and
 * the connection, then starts AsyOutstanding with the dealer string and brand. The task downloads
 * rows through RestAPI.getVariety and turns each month code into a "month-year" label. Then, on
 * the UI thread, it replaces the table contents with a TableVarietyLayout or shows a message. Each
 * field has a clear icon that appears on any text change and is hidden by its clear handler.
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
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.Adapter.BrandSearch;
import com.eltera.data.Dealername;
import com.eltera.data.Variety;
import com.eltera.table.TableVarietyLayout;
import com.eltera.utility.ConnectionDetector;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VarietyReport extends Activity {
    AutoCompleteTextView acdealer, acitem;
    Context c;
    ProgressDialog pd;
    ArrayList<Dealername> dealerlist = null;
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    String icode;
    ImageView closeD, closeI;
    ArrayAdapter<String> dataAdaptervariant, dataAdapter1;
    RelativeLayout table;

    String[] Month = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    String[] fMonth = {"Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec", "Jan", "Feb", "Mar"};

    float Jans = 0, Febs = 0, Mars = 0, Aprs = 0, Mays = 0, Juns = 0, Juls = 0, Augs = 0, Seps = 0, Octs = 0, Novs = 0, Decs = 0;
    int Janq = 0, Febq = 0, Marq = 0, Aprq = 0, Mayq = 0, Junq = 0, Julq = 0, Augq = 0, Sepq = 0, Octq = 0, Novq = 0, Decq = 0;
    ArrayList<com.eltera.data.Indent> indentvalues = new ArrayList<com.eltera.data.Indent>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.variety_report);
        Fabric.with(this, new Crashlytics());
        acdealer = (AutoCompleteTextView) findViewById(R.id.autoText_dealer);
        acitem = (AutoCompleteTextView) findViewById(R.id.autoTextView_itemname);
        table = (RelativeLayout) findViewById(R.id.relative_VR);
        closeD = (ImageView) findViewById(R.id.imageView_closeVd);
        closeD.setVisibility(View.GONE);
        closeI = (ImageView) findViewById(R.id.imageView_closeVi);
        closeI.setVisibility(View.GONE);
        c = this;
        // Must run before the listener below: loadSpinnerData installs an item listener on
        // acdealer that the one below replaces, since a view keeps a single item click listener.
        loadSpinnerData();
        cd = new ConnectionDetector(getApplicationContext());
        // Read at creation; RefreshTable reads it again before each request.
        isInternetPresent = cd.isConnectingToInternet();
        acdealer.requestFocus();
        acdealer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RefreshTable();
            }
        });

        // Any text change, whether typing or picking a suggestion, shows the dealer clear icon.
        acdealer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                closeD.setVisibility(View.VISIBLE);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        acitem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                closeI.setVisibility(View.VISIBLE);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }

    private void RefreshTable() {
        String va = acitem.getText().toString();
        String dealername = acdealer.getText().toString();
        isInternetPresent = cd.isConnectingToInternet();



        // Checks run in order (dealer, brand, connection, then the dealer format), and only the
        // first failure is reported.
        if (dealername.equals("")){
            Toast.makeText(getApplicationContext(),"Enter Reseller name",Toast.LENGTH_SHORT).show();
        } else if (va.equals("")){
            Toast.makeText(getApplicationContext(),"Enter brand name",Toast.LENGTH_SHORT).show();
        } else if (!isInternetPresent){
            Toast.makeText(getApplicationContext(),"No internet connection",Toast.LENGTH_SHORT).show();
        } else {
            // The dealer text must contain a hyphen; the first two parts are rejoined with a
            // spaced hyphen, e.g. "D1-North" is sent as "D1 - North", and anything after a second
            // hyphen is dropped.
            String[] arr = dealername.split("-");
            if (arr.length < 2) {
                Toast.makeText(getApplicationContext(),"Enter Reseller name",Toast.LENGTH_SHORT).show();
                return;
            }
            String dcode = arr[0];
            String dname = arr[1];
            new AsyOutstanding().execute(dcode + " - "+dname,va);
        }
    }


    private void loadSpinnerData() {
        acdealer.setAdapter(new DealerSearch(this,0));
        // Suggestions start after one typed character.
        acdealer.setThreshold(1);
        // onCreate replaces this listener with one that calls RefreshTable right after this method
        // returns.
        acdealer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                acdealer.getText().toString();
            }
        });
        acitem.setAdapter(new BrandSearch(c));
        acitem.setThreshold(1);
        acitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                RefreshTable();
            }
        });
    }

    public void onclick(View v) {
        // setText triggers the watcher, which makes the icon visible again, so hiding it must come
        // after.
        acdealer.setText("");
        closeD.setVisibility(View.GONE);
    }

    public void onclose(View c) {
        // Same order as onclick: clear first, then hide, since the watcher shows the icon again on
        // the clear.
        acitem.setText("");
        closeI.setVisibility(View.GONE);
    }

    /**
     * Runs the variety request off the UI thread and returns null on any failure, so onPostExecute
     * can tell an error from an empty result.
     */
    protected class AsyOutstanding extends AsyncTask<String, JSONObject, ArrayList<Variety>> {
        RestAPI api = new RestAPI(VarietyReport.this);
        ArrayList<Variety> variety = new ArrayList<Variety>();

        @Override
        protected ArrayList<Variety> doInBackground(String... params) {
            try {
                JSONObject object = api.getVariety(params[0], params[1]);
                JSONArray jsonArray = object.getJSONArray("Value");
                for (int i = 0; i < jsonArray.length(); i++) {
                    Variety v = new Variety();
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    String da = "", finalmonth = "", substring = "", afterYear = "";
                    da = jsonObj.optString("MMYY");
                    // The last two characters of MMYY are taken as the year and the rest as the
                    // month, e.g. "0323" becomes "03-23" and "323" becomes "3-23"; a one-character
                    // code "5" gives "-5".
                    substring = da.substring(Math.max(da.length() - 2, 0));
                    afterYear = da.substring(0, Math.max(da.length() - 2, 0));
                    finalmonth = afterYear + "-" + substring;
                    v.setDatev(finalmonth);
                    v.setSales(jsonObj.optString("Sales"));
                    variety.add(v);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // Null when the request or parsing fails; otherwise the full list, possibly empty.
            return variety;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(VarietyReport.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
        }

        @Override
        protected void onPostExecute(ArrayList<Variety> result) {
            super.onPostExecute(result);
            // A null result leaves the existing table in place; a non-null one always clears it
            // first, even when no rows came back.
            if (result != null) {
                table.removeAllViews();
                if (result.size() != 0) {
                    table.addView(new TableVarietyLayout(c, result));
                } else {
                    Toast.makeText(getApplicationContext(), "No data found", Toast.LENGTH_LONG).show();
                }
                // The keyboard is hidden only after a successful request, and only if some view
                // holds focus.
                View view = VarietyReport.this.getCurrentFocus();
                if (view != null) {
                    InputMethodManager inputManager = (InputMethodManager) VarietyReport.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                pd.dismiss();
            } else {
                pd.dismiss();
                Toast.makeText(getApplicationContext(), "Unable to load data", Toast.LENGTH_LONG).show();
            }
        }
    }
}
