/*
 * Builds a form tab where the user picks a date, types a PJP day number and chooses a PJP type,
 * then checks the inputs in order and sends them to the server through RestAPI.updatePJP on a
 * background task. The date picker writes the chosen date into the date field, which the submit
 * handler later splits and reorders, while the spinner listener keeps selectedtye current. The
 * task's result decides which message to show. A successful upload whose type contains "PJP" also
 * clears the local outstanding table through Dbase and saves the type, day and current day of
 * month in the "UpdatePJP" preferences. The progress dialog field pd is shared by both background
 * tasks.
 */
package com.eltera.sipkurlon;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.Outstanding;
import com.eltera.data.updatePJP;
import com.eltera.db.Dbase;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdatePJP_Tab extends Fragment {
    EditText date, pjpdate;
    /**
     * Position 0 is a prompt that the spinner listener maps to "nothing", which the submit handler
     * rejects; every other entry is sent to the server as its text.
     */
    String[] pjptype = {"Select PJP Type", "Weekly Off", "PJP Day", "On Leave", "Public Holiday", "Based af Office", "Map Meeting", "Not Applicable"};
    Spinner pjpType;
    View root;
    ArrayAdapter<String> pjp;
    Calendar calendar;
    int year_x, months_x, day_x;
    ImageView calandar;
    static final int DIALOG_ID = 0;
    ProgressDialog pd;
    Button update_pjp;
    Context c;
    String dummy, s_day = "", mon, yr;
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    /**
     * Today's date, captured once in onCreateView; it seeds the date picker, and its day of month
     * is saved after a PJP-type upload.
     */
    int year, month, day;
    /**
     * Last parsed PJP day number; it keeps its previous value when the day field is empty, but the
     * empty check stops that case before the range check reads it.
     */
    int no = 0;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    int pjp_day;
    Dbase db;
    ArrayList<updatePJP> updatePJPArrayList;
    updatePJP updatepjp;
    /**
     * Chosen PJP type text, or "nothing" while the prompt is selected;
     * AsyncUpdatePJP.onPostExecute reads it again to decide whether to save preferences.
     */
    String selectedtye = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.updatepjp_tab, container, false);
        Fabric.with(getActivity(), new Crashlytics());
        pjpType = (Spinner) root.findViewById(R.id.spinner);
        calandar = (ImageView) root.findViewById(R.id.calandar);
        date = (EditText) root.findViewById(R.id.editText);
        update_pjp = (Button) root.findViewById(R.id.button_submit);
        pjpdate = (EditText) root.findViewById(R.id.pjpdate);
        updatePJPArrayList = new ArrayList<updatePJP>();
        // Private preferences file where a successful PJP-type upload stores type, day and
        // currentDate.
        preferences = getActivity().getSharedPreferences("UpdatePJP", Context.MODE_PRIVATE);
        editor = preferences.edit();
        db = new Dbase(getActivity());
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so one is added; mon and yr form the month-year value sent
        // with every update, e.g. month index 0 gives "1", so that param reads "1-" followed by
        // the year.
        mon = Integer.toString(month+1);
        yr = Integer.toString(year);
        cd = new ConnectionDetector(getActivity());
        // Checked once here, and the submit handler uses this cached value; AsyncUpdatePJP
        // overwrites it with its own check, so a later submit sees the result of the last
        // request's check.
        isInternetPresent = cd.isConnectingToInternet();
        pjp = new ArrayAdapter<String>(getActivity(), R.layout.pjp_spinner, pjptype);
        pjp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pjpType.setAdapter(pjp);
        calandar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog();
            }
        });
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog();
            }
        });
        pjpType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                dummy = pjpType.getSelectedItem().toString();
                // Matching on "Select" works because only the prompt entry contains that word.
                if (dummy.contains("Select"))
                    selectedtye = "nothing";
                else
                    selectedtye = dummy;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        update_pjp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s_day = pjpdate.getText().toString();
                String date1 = date.getText().toString();
                // The picker writes "d-m-yyyy", so splitDate holds day, month and year in that
                // order.
                String[] splitDate = date1.split("-");
                if (!s_day.isEmpty()){
                    no = Integer.parseInt(s_day);
                }

                // Checks run in a fixed order (date, day, range 1 to 23, type, connection), and
                // only the first failing one shows a message.
                if (date1.equals("") || date1 == null) {
                    Toast.makeText(getActivity(), "Choose a date ", Toast.LENGTH_SHORT).show();
                } else if (s_day.equals("") || s_day == null) {
                    Toast.makeText(getActivity(), "Enter the PJP day ", Toast.LENGTH_SHORT).show();
                } else if (no >= 1 && no <= 23) {
                        if (selectedtye.contains(("nothing"))) {
                        Toast.makeText(getActivity(), "Choose PJP type ", Toast.LENGTH_SHORT).show();
                    } else {
                        if (isInternetPresent) {
                            // Params, in order: type, date reordered to year-month-day, day text,
                            // login id, and the month-year string; for example day 5 of the third
                            // month is shown as "5-3-YYYY" and sent as "YYYY-3-5", with no zero
                            // padding.
                            new AsyncUpdatePJP().execute(selectedtye, splitDate[2] + "-" + splitDate[1] + "-" + splitDate[0], s_day, JSONParser.LOGINid, mon + "-" + yr);
                        } else {
                            Toast.makeText(getActivity(), "No Internet connection", Toast.LENGTH_SHORT).show();
                        }

                    }
                } else {
                    Toast.makeText(getActivity(), "Choose PJP day between 1 to 23 ", Toast.LENGTH_SHORT).show();
                    pjpdate.setText("");
                }

            }
        });
        return root;
    }

    DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            year_x = year;
            months_x = monthOfYear;
            day_x = dayOfMonth;
            // The picker gives a zero-based month, so one is added; the day-month-year order here
            // is what the submit handler's reordering expects.
            date.setText(new StringBuilder(dayOfMonth + "-" +(monthOfYear + 1) + "-" + year));
        }
    };

    private void dialog() {
        // The picker always opens on the date captured in onCreateView, not on the last date
        // chosen.
        DatePickerDialog d = new DatePickerDialog(getActivity(), mDateSetListener, year, month, day);
        d.getDatePicker().setMinDate((System.currentTimeMillis() - 1000));// Past dates cannot be picked
        d.show();
    }

    /**
     * Sends the update and keeps the outcome in update ("sucess", "Failure", "nointernet", or
     * empty after an exception) for onPostExecute to act on in the UI thread.
     */
    private class AsyncUpdatePJP extends AsyncTask<String, Void, Void> {
        JSONObject object=null;
        String update = "";
        String update_value = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(getActivity());
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            RestAPI api = new RestAPI(getActivity());
            HasInternetAcess obj = new HasInternetAcess(getActivity());
            // Network availability is checked again on the worker thread and written back to the
            // fragment's field.
            isInternetPresent = obj.isAvailable();
            Integer.parseInt(params[2]);
            Integer.parseInt(params[3]);
            try {
                if (isInternetPresent) {
                    // params[2] and params[3] are passed as integers: the PJP day and the login
                    // id.
                    object = api.updatePJP(params[0], params[1], Integer.parseInt(params[2]), Integer.parseInt(params[3]), params[4]);
                    // Success is judged by the text "true" appearing anywhere in the response's
                    // string form; a null response becomes "null" and counts as failure.
                    if (("" + object).contains("true")){
                        update = "sucess";
                        // Value carries the server's result code, examined in onPostExecute.
                        update_value = object.getString("Value");
                    } else {
                        update = "Failure";
                    }
                } else {update = "nointernet";}
            } catch (Exception e) {
                Log.d("update_pjp", "updatePJP request failed", e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pd.dismiss();
            // An empty update, left by an exception in doInBackground, falls through to the error
            // toast, which prints the response object, possibly null.
            if (update.equals("sucess")){
                // "0" and "-1" are treated as the day already being taken; only the day field is
                // cleared so another day can be entered.
                if (update_value.equals("0") || update_value.equals("-1")){
                    Toast.makeText(getActivity(), "PJP Day Already Uploaded. Please!,Update other Day", Toast.LENGTH_SHORT).show();
                    pjpdate.setText("");
                } else {
                    // Among the listed types only "PJP Day" contains "PJP" here, since the prompt
                    // was already mapped to "nothing".
                    if (selectedtye.contains("PJP")){
                        Toast.makeText(getActivity(), "PJP Uploaded", Toast.LENGTH_SHORT).show();
                        db.Delete_outstanding();
                        editor.putString("type", selectedtye);
                        editor.putString("day", s_day);
                        editor.putString("currentDate", Integer.toString(day));
                        // commit writes synchronously, so the stored values are on disk before the
                        // form is reset.
                        editor.commit();
                        date.setText("");
                        pjpdate.setText("");
                        // Setting the same adapter again moves the spinner back to its first
                        // entry, the prompt.
                        pjpType.setAdapter(pjp);
                    } else {
                        Toast.makeText(getActivity(), "PJP Uploaded", Toast.LENGTH_SHORT).show();
                        date.setText("");
                        pjpdate.setText("");
                        pjpType.setAdapter(pjp);
                    }
                }
            } else if (update.equals("nointernet")) {
                Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "Error  : "+object, Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * Fetches dealer outstanding rows for a day and stores them in the local database; a day of
     * "0" leaves i_day at its default of zero.
     */
    private class Async_Outstanding extends AsyncTask<String, Void, Void> {
        int i_day;
        RestAPI api = new RestAPI(getActivity());
        ArrayList<Outstanding> out = new ArrayList<Outstanding>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(getActivity());
            pd.setMessage("Loading ...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                if (!params[0].equals("0")) {
                    i_day = Integer.parseInt(params[0]);
                }
                JSONObject object = api.dealerOutstanding("0", i_day, JSONParser.LOGINid);
                JSONArray jsonArray = object.getJSONArray("Value");
                // Each element of Value becomes one Outstanding; optString yields an empty string
                // for missing keys, so incomplete rows are still added.
                for (int i = 0; i < jsonArray.length(); i++) {
                    Outstanding d = new Outstanding();
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    d.setCustomerCode(jsonObj.optString("customercode"));
                    d.setCustomerName(jsonObj.optString("customername"));
                    d.setTotOutstand(jsonObj.optString("totoutstand"));
                    d.setOutstand25(jsonObj.optString("outstand25"));
                    d.setOutstand30(jsonObj.optString("outstand30"));
                    d.setOutstand60(jsonObj.optString("outstand60"));
                    d.setOutstand61(jsonObj.optString("outstand61"));
                    d.setDealerDeposit(jsonObj.optString("dealerdeposit"));
                    out.add(d);
                }
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pd.dismiss();
            // Insertion runs on the UI thread after the worker finishes; if the request threw, out
            // holds whatever rows were parsed before that.
            db.InsertOutsatnding(out);
        }
    }
}
