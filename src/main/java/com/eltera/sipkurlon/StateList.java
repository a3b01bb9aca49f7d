/*
 * Shows the states available to the signed-in user and opens a PDF price list for the state
 * tapped. On create it reads the employee type, region and depot from shared preferences and, when
 * connected, runs GetStatelist to fetch the states through RestAPI.GetMasterState into list. It
 * keeps a clone of the full list as the source for search. Once data arrives, the search field is
 * enabled and filters the adapter on each edit. A row tap builds a PDF address from the state name
 * and opens it in an external viewer.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.eltera.Adapter.StateListAdapter;
import com.eltera.table.Statelist_field;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.MaterialFloatLabel.MaterialEditText;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class StateList extends Activity {
    ListView listview;
    StateListAdapter adapter;
    MaterialEditText editText_search;
    Context context;

    /**
     * Values read from MyPrefs in onCreate and passed unchanged to GetMasterState; each defaults
     * to "" when missing.
     */
    String empType= "",Region="",depot="";
    SharedPreferences pref;
    /**
     * The list handed to the adapter and read by row clicks; it is cleared and refilled by
     * GetStatelist.
     */
    ArrayList<Statelist_field> list;
    ArrayList<Statelist_field> listClone; //=== search purpose list clone
    ProgressDialog pd;

    /**
     * Rebuilt on every row tap from the tapped state's name.
     */
    String url = "";

    //===internet connectivity
    Boolean isInternetPresent = false;
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_list);

        listview = (ListView) findViewById(R.id.employee_listview);
        editText_search = (MaterialEditText) findViewById(R.id.Edittext_search);

        context=this;
        //check internet connectivity
        cd = new ConnectionDetector(context);
        isInternetPresent = cd.isConnectingToInternet();

        pref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        empType = pref.getString("empType", "");
        Region = pref.getString("regioncode", "");
        depot = pref.getString("asocode", "");

        list = new ArrayList<Statelist_field>();

        // Offline at start means no fetch and no adapter, so the list view stays empty and search
        // is disabled.
        if (isInternetPresent) {
            new GetStatelist().execute();
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
            editText_search.setEnabled(false);
        }

    }

    /**
     * Fetches the state list in the background and reports through error (exception message) and
     * status ("True" when rows arrived, "No Internet" when the recheck fails).
     */
    private class GetStatelist extends AsyncTask<String, Void, Void> {
        String error = "", status = "";

        @Override
        protected Void doInBackground(String... param) {
            RestAPI api = new RestAPI(context);
            JSONObject resultJson;
            cd = new ConnectionDetector(context);
            // Rechecked on the background thread; the same field is later read by the row click
            // handler.
            isInternetPresent = cd.isConnectingToInternet();
            if (isInternetPresent) {
                try {

                    // Cleared before refilling so a repeat fetch does not duplicate rows.
                    list.clear();

                    resultJson = api.GetMasterState(empType, Region, depot);
                    Log.d("data", resultJson.toString());
                    // A missing or false "Successful" leaves the list empty, which leads to the
                    // "No Data" path.
                    if (resultJson.optBoolean("Successful", false)) {
                        JSONArray array = resultJson.optJSONArray("Value");

                        for (int i = 0; i < array.length(); i++) {
                            // Each array element is cast to JSONObject and wrapped in a
                            // Statelist_field.
                            list.add(new Statelist_field((JSONObject) array.get(i)));
                        }

                        if (list.size() > 0) {
                            status = "True";
                            // A shallow clone taken only when at least one state was loaded; it
                            // shares the same Statelist_field objects and is the source passed to
                            // the adapter's filter.
                            listClone = (ArrayList) list.clone();
                        }
                    }

                } catch (Exception e) {
                    Log.e("Error", e.getMessage().toString());
                    // Any exception message ends up in a toast and keeps search disabled.
                    error = e.getMessage().toString();
                }

            } else {
                status = "No Internet";
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //SHOW PROGRESS BAR
            pd = new ProgressDialog(context);
            pd.setMessage("Loading data... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected void onPostExecute(Void avoid) {
            super.onPostExecute(avoid);
            // Outcomes are checked in order: exception, then no internet, then an empty list, then
            // a populated list.
            if (!error.equalsIgnoreCase("")) {
                pd.dismiss();
                Toast.makeText(StateList.this, "error is" + error, Toast.LENGTH_SHORT).show();
                editText_search.setEnabled(false);
                if (!(editText_search.getText().toString().equalsIgnoreCase(""))){
                    editText_search.setText("");
                }

            } else {
                if (status.equalsIgnoreCase("No Internet")) {
                    pd.dismiss();
                    Toast.makeText(StateList.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
                } else {
                    if (list.size() == 0) {
                        pd.dismiss();
                        Toast.makeText(StateList.this, "No Data", Toast.LENGTH_SHORT).show();
                        // An adapter over the empty list is still set so the view shows no rows.
                        adapter = new StateListAdapter(StateList.this, list);
                        adapter.notifyDataSetChanged();
                        listview.setAdapter(adapter);
                        editText_search.setEnabled(false);
                        if (!(editText_search.getText().toString().equalsIgnoreCase(""))){
                            editText_search.setText("");
                        }
                    } else {
                        if (error.equalsIgnoreCase("")){
                            pd.dismiss();
                            // Search is enabled only once data has been bound to the list view.
                            editText_search.setFocusable(true);
                            editText_search.setEnabled(true);
                            editText_search.setCursorVisible(true);
                            adapter = new StateListAdapter(StateList.this, list);
                            adapter.notifyDataSetChanged();
                            listview.setAdapter(adapter);
                            pd.dismiss();
                            //search functionality
                            editText_search.addTextChangedListener(new TextWatcher() {

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void afterTextChanged(Editable text) {
                                    // The query is lowercased with the default locale and passed
                                    // with the full clone, so each filter starts from all loaded
                                    // states rather than from the previous result.
                                    String text1 = editText_search.getText().toString().toLowerCase(Locale.getDefault());
                                    adapter.filter(text1,listClone);
                                }
                            });
                         listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                             @Override
                             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                               // Uses the connectivity value from the task's background check; it
                               // is not rechecked when the row is tapped.
                               if (isInternetPresent){
                                  // The state name is used as both folder and file name, e.g.
                                  // "Kerala" becomes ".../PriceList/Kerala/Kerala.pdf".
                                  url = "http://sales.example/PriceList/"+list.get(position).getStateName()+"/"+list.get(position).getStateName()+".pdf";

                                  Intent intent = new Intent(Intent.ACTION_VIEW);
                                  intent.setData(Uri.parse(url));
                                  startActivity(intent);

                               }else{
                                   Toast.makeText(StateList.this, "No Internet", Toast.LENGTH_SHORT).show();
                               }
                             }
                         });

                        } else {
                            pd.dismiss();
                            Toast.makeText(StateList.this, "error is" + error, Toast.LENGTH_SHORT).show();
                            editText_search.setEnabled(false);
                            if (!(editText_search.getText().toString().equalsIgnoreCase(""))){
                                editText_search.setText("");
                            }
                        }
                    }
                }
            }
        }
    }
}
