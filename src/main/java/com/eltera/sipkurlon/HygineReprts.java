/*
 * Shows twelve monthly Yes/No answers for the current year, loads the answers already saved, and
 * lets the user submit one month at a time. onCreate reads the user's identity from the "MyPrefs"
 * shared preferences, picks the office code by user type, takes the year from the device calendar,
 * and starts getHygineReprts when a connection was found. getHygineReprts fills the static lists
 * from the server, then checks radio buttons and hides submit buttons month by month. Each submit
 * listener writes its month and answer into the shared fields send_month and send_status, then
 * starts setHygineReprts, which posts them and opens Dashboard3 when the server returns a positive
 * id. Both tasks share the single pd dialog field and the isInternetPresent flag, which is set
 * only in onCreate.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.HealthCardFCheck_fields;
import com.eltera.utility.ConnectionDetector;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One screen drives both the load and the submit of the monthly answers. All request inputs are
 * held in fields, so the background tasks take no parameters.
 */
public class HygineReprts extends Activity {

    /**
     * One group per month, January through December. When a group's checked id is -1, no answer
     * has been chosen, and the matching submit listener refuses to send.
     */
    RadioGroup radiogrp_jan, radiogrp_feb, radiogrp_mar, radiogrp_apr, radiogrp_may, radiogrp_jun,
            radiogrp_jul, radiogrp_aug, radiogrp_sep, radiogrp_oct, radiogrp_nov, radiogrp_dec;
    /**
     * A Yes/No pair for each month. The submit listeners read these to build send_status, and
     * getHygineReprts sets them from the saved statuses.
     */
    RadioButton january_yes, january_no, feb_yes, feb_no, mar_yes, mar_no, april_yes, april_no,
            may_yes, may_no, june_yes, june_no, july_yes, july_no, aug_yes, aug_no, sep_yes, sep_no,
            oct_yes, oct_no, nov_yes, nov_no, dec_yes, dec_no;

    /**
     * Together with button4 to button12 below, these form twelve submit buttons in month order:
     * button1 is January and button12 is December.
     */
    Button button1, button2, button3;


    /**
     * Only year is turned into request data, as year_send. It is set once in onCreate, so the
     * screen keeps asking for the same year as long as it stays open.
     */
    private int year;
    private int month;
    private int day;
    private Calendar cal;

    /**
     * A single progress dialog shared by both tasks. Each onPreExecute replaces the object in this
     * field, and each onPostExecute dismisses whatever dialog the field holds at that moment.
     */
    ProgressDialog pd;
    /**
     * Compared case-insensitively against "ABM" and "KRH". Any other value leaves asocode as ""
     * and leaves the submit buttons visible until the load result changes them.
     */
    String LoginEmployeetype = "";

    //for conection
    ConnectionDetector cd;
    /**
     * A snapshot of connectivity taken in onCreate. Every listener and task checks this value
     * rather than testing the network again.
     */
    Boolean isInternetPresent = false;

    /**
     * Shared request state. The identity fields come from preferences and year_send from the
     * calendar. send_month and send_status are written by a listener just before it starts
     * setHygineReprts, and the task reads them when its background step runs. Month codes are
     * three-letter "Jan" to "Dec", the same codes getHygineReprts matches.
     */
    String emp_code = "", emp_name = "", asocode = "", asoname = "", EmployeeId = "", send_month = "", send_status = "", year_send = "";

    Button button4, button5, button6, button7, button8, button9, button10, button11, button12;
    /**
     * A flat list of month and status entries, two per server row, in row order. For example, rows
     * (Jan, Yes) and (Feb, empty) give ["Jan", "Yes", "Feb", ""]. It is static, so it outlives
     * this activity instance.
     */
    public static ArrayList<String> carddetailsList = new ArrayList<String>();
    /**
     * Static and shared like carddetailsList. getHygineReprts clears it before each fetch, appends
     * to it and returns this same list object.
     */
    public static ArrayList<HealthCardFCheck_fields> cardtList = new ArrayList();

    SharedPreferences sharedpreferences;

    /**
     * Binds every view, loads the user identity, sets the KRH read-only state, starts the first
     * fetch, and wires the twelve submit listeners. These steps happen in that order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hygine_reprts);

        Fabric.with(this, new Crashlytics());
        // Connectivity is sampled only here, and the result feeds isInternetPresent for the whole
        // life of the screen.
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();

        radiogrp_jan = (RadioGroup) findViewById(R.id.radiogrp_jan);
        radiogrp_feb = (RadioGroup) findViewById(R.id.radiogrp_feb);
        radiogrp_mar = (RadioGroup) findViewById(R.id.radiogrp_mar);
        radiogrp_apr = (RadioGroup) findViewById(R.id.radiogrp_apr);
        radiogrp_may = (RadioGroup) findViewById(R.id.radiogrp_may);
        radiogrp_jun = (RadioGroup) findViewById(R.id.radiogrp_jun);
        radiogrp_jul = (RadioGroup) findViewById(R.id.radiogrp_jul);
        radiogrp_aug = (RadioGroup) findViewById(R.id.radiogrp_aug);
        radiogrp_sep = (RadioGroup) findViewById(R.id.radiogrp_sep);
        radiogrp_oct = (RadioGroup) findViewById(R.id.radiogrp_oct);
        radiogrp_nov = (RadioGroup) findViewById(R.id.radiogrp_nov);
        radiogrp_dec = (RadioGroup) findViewById(R.id.radiogrp_dec);

        january_yes = (RadioButton) findViewById(R.id.january_yes);
        january_no = (RadioButton) findViewById(R.id.january_no);

        feb_yes = (RadioButton) findViewById(R.id.feb_yes);
        feb_no = (RadioButton) findViewById(R.id.feb_no);

        mar_yes = (RadioButton) findViewById(R.id.mar_yes);
        mar_no = (RadioButton) findViewById(R.id.mar_no);

        april_yes = (RadioButton) findViewById(R.id.april_yes);
        april_no = (RadioButton) findViewById(R.id.april_no);

        may_yes = (RadioButton) findViewById(R.id.may_yes);
        may_no = (RadioButton) findViewById(R.id.may_no);

        june_yes = (RadioButton) findViewById(R.id.june_yes);
        june_no = (RadioButton) findViewById(R.id.june_no);

        july_yes = (RadioButton) findViewById(R.id.july_yes);
        july_no = (RadioButton) findViewById(R.id.july_no);

        aug_yes = (RadioButton) findViewById(R.id.aug_yes);
        aug_no = (RadioButton) findViewById(R.id.aug_no);

        sep_yes = (RadioButton) findViewById(R.id.sep_yes);
        sep_no = (RadioButton) findViewById(R.id.sep_no);

        oct_yes = (RadioButton) findViewById(R.id.oct_yes);
        oct_no = (RadioButton) findViewById(R.id.oct_no);

        nov_yes = (RadioButton) findViewById(R.id.nov_yes);
        nov_no = (RadioButton) findViewById(R.id.nov_no);

        dec_yes = (RadioButton) findViewById(R.id.dec_yes);
        dec_no = (RadioButton) findViewById(R.id.dec_no);

        button1 = (Button) findViewById(R.id.button1);
        button2 = (Button) findViewById(R.id.button2);
        button3 = (Button) findViewById(R.id.button3);
        button4 = (Button) findViewById(R.id.button4);
        button5 = (Button) findViewById(R.id.button5);
        button6 = (Button) findViewById(R.id.button6);
        button7 = (Button) findViewById(R.id.button7);
        button8 = (Button) findViewById(R.id.button8);
        button9 = (Button) findViewById(R.id.button9);
        button10 = (Button) findViewById(R.id.button10);
        button11 = (Button) findViewById(R.id.button11);
        button12 = (Button) findViewById(R.id.button12);


        // Each key falls back to "" when it is missing, so an unset preference sends an empty
        // value to the server rather than failing.
        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        LoginEmployeetype = sharedpreferences.getString("empType", "");
        emp_code = sharedpreferences.getString("appUser", "");
        emp_name = sharedpreferences.getString("appLoginName", "");
        asoname = sharedpreferences.getString("depoName", "");
        EmployeeId = sharedpreferences.getString("apploginid", "");

        // ABM users take asocode from preferences. KRH users take it from the launching Intent's
        // extras, so a KRH user has to arrive with an "asocode" extra. Any other type keeps
        // asocode as "".
        if (LoginEmployeetype.equalsIgnoreCase("ABM")) {
            asocode = sharedpreferences.getString("asocode", "");
        } else if (LoginEmployeetype.equalsIgnoreCase("KRH")) {
            asocode = getIntent().getExtras().getString("asocode");
        }
        // The device calendar supplies the year. For example, a device set to year 2030 sends
        // year_send "2030" to both the load and the submit calls.
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        year_send = String.valueOf(year);

        // KRH users get a read-only view: every submit button is hidden before the data arrives.
        // The fetch below keeps them hidden, even for a month whose saved status is empty.
        if (LoginEmployeetype.equalsIgnoreCase("KRH")) {
            button1.setVisibility(View.GONE);
            button2.setVisibility(View.GONE);
            button3.setVisibility(View.GONE);

            button4.setVisibility(View.GONE);
            button5.setVisibility(View.GONE);
            button6.setVisibility(View.GONE);

            button7.setVisibility(View.GONE);
            button8.setVisibility(View.GONE);
            button9.setVisibility(View.GONE);

            button10.setVisibility(View.GONE);
            button11.setVisibility(View.GONE);
            button12.setVisibility(View.GONE);

            radiogrp_jan.setEnabled(false);
        }

        // The first load runs only when the snapshot says a connection exists. Otherwise a toast
        // is shown, no data is loaded, and the buttons keep their starting visibility.
        if (isInternetPresent) {

            new getHygineReprts().execute();


        } else {
            Toast.makeText(HygineReprts.this, "No Internet Availability, Please check internet connectivity", Toast.LENGTH_SHORT).show();

        }
        // January submit. All twelve listeners follow the same steps: reject a group with no
        // choice, require the connectivity snapshot, map the checked button to "Yes" or "No", set
        // the month code, and start a new setHygineReprts. A fresh task object is needed each time
        // because an AsyncTask can only be executed once.
        button1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // RadioGroup returns -1 when no button in the group is checked.
                int selid = radiogrp_jan.getCheckedRadioButtonId();
                if (selid == -1) {
                    Toast.makeText(HygineReprts.this, "Please choose Yes/No", Toast.LENGTH_SHORT).show();

                } else {

                    if (isInternetPresent) {
                        if (january_yes.isChecked()){
                            send_status = "Yes";
                        }else if (january_no.isChecked()){
                            send_status = "No";
                        }
                        // "Jan" must match the month code that getHygineReprts compares, so the
                        // saved answer shows under the right month on the next load.
                        send_month = "Jan";
                        new setHygineReprts().execute();

                    } else {
                        Toast.makeText(HygineReprts.this, "No Internet Connectivity", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // February submit: reads radiogrp_feb and feb_yes/feb_no, and sends "Feb".
        button2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int selid = radiogrp_feb.getCheckedRadioButtonId();
                if (selid == -1) {
                    Toast.makeText(HygineReprts.this, "Please choose Yes/No", Toast.LENGTH_SHORT).show();

                } else {

                    if (isInternetPresent) {
                        if (feb_yes.isChecked()){
                            send_status = "Yes";
                        }else if (feb_no.isChecked()){
                            send_status = "No";
                        }
                        send_month = "Feb";
                        new setHygineReprts().execute();

                    } else {
                        Toast.makeText(HygineReprts.this, "No Internet Connectivity", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // March submit: reads radiogrp_mar and mar_yes/mar_no, and sends "Mar".
        button3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int selid = radiogrp_mar.getCheckedRadioButtonId();
                if (selid == -1) {
                    Toast.makeText(HygineReprts.this, "Please choose Yes/No", Toast.LENGTH_SHORT).show();

                } else {

                    if (isInternetPresent) {
                        if (mar_yes.isChecked()){
                            send_status = "Yes";
                        }else if (mar_no.isChecked()){
                            send_status = "No";
                        }


                        send_month = "Mar";
                        new setHygineReprts().execute();

                    } else {
                        Toast.makeText(HygineReprts.this, "No Internet Connectivity", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // April submit: reads radiogrp_apr and april_yes/april_no, and sends "Apr".
        button4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int selid = radiogrp_apr.getCheckedRadioButtonId();
                if (selid == -1) {
                    Toast.makeText(HygineReprts.this, "Please choose Yes/No", Toast.LENGTH_SHORT).show();

                } else {

                    if (isInternetPresent) {

                        if (april_yes.isChecked()){
                            send_status = "Yes";
                        }else if (april_no.isChecked()){
                            send_status = "No";
                        }

                        send_month = "Apr";
                        new setHygineReprts().execute();

                    } else {
                        Toast.makeText(HygineReprts.this, "No Internet Connectivity", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // May submit: reads radiogrp_may and may_yes/may_no, and sends "May".
        button5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int selid = radiogrp_may.getCheckedRadioButtonId();
                if (selid == -1) {
                    Toast.makeText(HygineReprts.this, "Please choose Yes/No", Toast.LENGTH_SHORT).show();

                } else {

                    if (isInternetPresent) {
                        if (may_yes.isChecked()){
                            send_status = "Yes";
                        }else if (may_no.isChecked()){
                            send_status = "No";
                        }

                        send_month = "May";
                        new setHygineReprts().execute();

                    } else {
                        Toast.makeText(HygineReprts.this, "No Internet Connectivity", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // June submit: reads radiogrp_jun and june_yes/june_no, and sends "Jun".
        button6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int selid = radiogrp_jun.getCheckedRadioButtonId();
                if (selid == -1) {
                    Toast.makeText(HygineReprts.this, "Please choose Yes/No", Toast.LENGTH_SHORT).show();

                } else {

                    if (isInternetPresent) {

                        if (june_yes.isChecked()){
                            send_status = "Yes";
                        }else if (june_no.isChecked()){
                            send_status = "No";
                        }

                        send_month = "Jun";
                        new setHygineReprts().execute();

                    } else {
                        Toast.makeText(HygineReprts.this, "No Internet Connectivity", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // July submit: reads radiogrp_jul and july_yes/july_no, and sends "Jul".
        button7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int selid = radiogrp_jul.getCheckedRadioButtonId();
                if (selid == -1) {
                    Toast.makeText(HygineReprts.this, "Please choose Yes/No", Toast.LENGTH_SHORT).show();

                } else {

                    if (isInternetPresent) {

                        if (july_yes.isChecked()){
                            send_status = "Yes";
                        }else if (july_no.isChecked()){
                            send_status = "No";
                        }

                        send_month = "Jul";
                        new setHygineReprts().execute();

                    } else {
                        Toast.makeText(HygineReprts.this, "No Internet Connectivity", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // August submit: reads radiogrp_aug and aug_yes/aug_no, and sends "Aug".
        button8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int selid = radiogrp_aug.getCheckedRadioButtonId();
                if (selid == -1) {
                    Toast.makeText(HygineReprts.this, "Please choose Yes/No", Toast.LENGTH_SHORT).show();

                } else {

                    if (isInternetPresent) {

                        if (aug_yes.isChecked()){
                            send_status = "Yes";
                        }else if (aug_no.isChecked()){
                            send_status = "No";
                        }

                        send_month = "Aug";
                        new setHygineReprts().execute();

                    } else {
                        Toast.makeText(HygineReprts.this, "No Internet Connectivity", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // September submit: reads radiogrp_sep and sep_yes/sep_no, and sends "Sep".
        button9.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int selid = radiogrp_sep.getCheckedRadioButtonId();
                if (selid == -1) {
                    Toast.makeText(HygineReprts.this, "Please choose Yes/No", Toast.LENGTH_SHORT).show();

                } else {

                    if (isInternetPresent) {

                        if (sep_yes.isChecked()){
                            send_status = "Yes";
                        }else if (sep_no.isChecked()){
                            send_status = "No";
                        }

                        send_month = "Sep";
                        new setHygineReprts().execute();

                    } else {
                        Toast.makeText(HygineReprts.this, "No Internet Connectivity", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // October submit: reads radiogrp_oct and oct_yes/oct_no, and sends "Oct".
        button10.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int selid = radiogrp_oct.getCheckedRadioButtonId();
                if (selid == -1) {
                    Toast.makeText(HygineReprts.this, "Please choose Yes/No", Toast.LENGTH_SHORT).show();

                } else {

                    if (isInternetPresent) {

                        if (oct_yes.isChecked()){
                            send_status = "Yes";
                        }else if (oct_no.isChecked()){
                            send_status = "No";
                        }

                        send_month = "Oct";
                        new setHygineReprts().execute();

                    } else {
                        Toast.makeText(HygineReprts.this, "No Internet Connectivity", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // November submit: reads radiogrp_nov and nov_yes/nov_no, and sends "Nov".
        button11.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int selid = radiogrp_nov.getCheckedRadioButtonId();
                if (selid == -1) {
                    Toast.makeText(HygineReprts.this, "Please choose Yes/No", Toast.LENGTH_SHORT).show();

                } else {

                    if (isInternetPresent) {

                        if (nov_yes.isChecked()){
                            send_status = "Yes";
                        }else if (nov_no.isChecked()){
                            send_status = "No";
                        }

                        send_month = "Nov";
                        new setHygineReprts().execute();

                    } else {
                        Toast.makeText(HygineReprts.this, "No Internet Connectivity", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // December submit: reads radiogrp_dec and dec_yes/dec_no, and sends "Dec".
        button12.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int selid = radiogrp_dec.getCheckedRadioButtonId();
                if (selid == -1) {
                    Toast.makeText(HygineReprts.this, "Please choose Yes/No", Toast.LENGTH_SHORT).show();

                } else {

                    if (isInternetPresent) {

                        if (dec_yes.isChecked()){
                            send_status = "Yes";
                        }else if (dec_no.isChecked()){
                            send_status = "No";
                        }

                        send_month = "Dec";
                        new setHygineReprts().execute();

                    } else {
                        Toast.makeText(HygineReprts.this, "No Internet Connectivity", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });


    }

    /**
     * Posts one month's answer and yields the id from the response's "Value". The result is -1
     * when there is no number, and success means a value greater than zero.
     */
    public class setHygineReprts extends AsyncTask<String, Void, Integer> {

        /**
         * The RestAPI is built when the task object is constructed, which happens on the UI thread
         * inside a submit listener.
         */
        RestAPI api = new RestAPI(HygineReprts.this);
        String status = "", error = "", re = "";
        String result = "";
        int reportid = -1;
        JSONObject obj = null;

        @Override
        protected Integer doInBackground(String... params) {

            try {
                if (isInternetPresent) {

                    status = "yes";
                    // The identity and request fields are read here, on the background thread.
                    // Their values are whatever the fields hold when this line runs.
                    obj = api.SetABM_HealthCardFCheck(emp_code, emp_name, asocode, asoname, year_send, send_month, send_status, EmployeeId);

                    // Keeps the response as text, which is the string "null" when no object came
                    // back. In that case obj.has below throws, and the catch block records the
                    // message.
                    re = "" + obj;
                    // A missing "Value" leaves reportid at -1; onPostExecute reports the response
                    if (obj.has("Value")) {

                        result = obj.optString("Value");

                        // optString returns a String, which is "" when the key is absent. A
                        // non-numeric Value such as "" or "abc" makes parseInt throw, the catch
                        // stores the message in error, and reportid stays -1.
                        if (result != null) {

                            reportid = Integer.parseInt(result);
                        }


                    }
                } else {
                    status = "No Internet";
                }
            } catch (Exception e) {
                // String.valueOf turns a null exception message into "null", so error is never
                // null when onPostExecute concatenates it.
                error = String.valueOf(e.getMessage());
            }


            // For example, a "Value" of "12" returns 12. A missing Value or any exception returns
            // -1.
            return reportid;


        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background step. It replaces the shared pd, so any
            // dialog still open from the load task loses its reference here.
            pd = new ProgressDialog(HygineReprts.this);
            pd.setMessage("Loading ... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // Once the dialog is not cancelable, the back key cannot close it; only onPostExecute
            // dismisses it.
            pd.setCancelable(false);

        }


        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);

            // status becomes "No Internet" only in the offline branch. After an exception status
            // is still "yes", so control takes the else path with -1 and shows the error toast.
            if (status.equals("No Internet")) {
                pd.dismiss();

                Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();


            } else {

                pd.dismiss();

                // Only a positive id counts as saved. For example, "Value" "0" parses to 0 and
                // leads to the error toast, with error "" and the raw response.
                if (integer > 0) {

                    Toast.makeText(getApplicationContext(), "Submitted Sucessfullly", Toast.LENGTH_SHORT).show();

                    // After a successful save the user is sent to Dashboard3. No finish() call
                    // appears here.
                    Intent i = new Intent(HygineReprts.this, Dashboard3.class);
                    startActivity(i);

                } else {

                    // The toast shows the caught exception text together with the response object,
                    // or "null" when the request returned nothing.
                    Toast.makeText(getApplicationContext(), "error Submiting:" + error + "  and " + obj, Toast.LENGTH_SHORT).show();

                }
            }

        }
    }


    /**
     * Loads the saved statuses for emp_code, asocode and year_send into the static lists, then
     * shows them on the month controls.
     */
    public class getHygineReprts extends AsyncTask<Object, Object, ArrayList<HealthCardFCheck_fields>> {


        RestAPI api = new RestAPI(HygineReprts.this);
        /**
         * stauts is set only when the connectivity snapshot is false, and error only when an
         * exception is caught. onPostExecute checks them in that order, before it looks at the
         * list size.
         */
        String stauts = "", error = "";

        @Override
        protected ArrayList<HealthCardFCheck_fields> doInBackground(Object... params) {
            try {
                if (isInternetPresent) {
                    // Both lists are cleared before the rows are appended below.
                    carddetailsList.clear();
                    cardtList.clear();
                    // getJSONArray throws when "Value" is missing or is not an array. The catch
                    // then records the message, and the lists stay cleared or hold only the rows
                    // parsed before the failure.
                    JSONObject jsonObject = api.Get_ABM_HealthCardFCheck(emp_code, asocode, year_send);
                    JSONArray jsonArray = jsonObject.getJSONArray("Value");
                    // Each element is read with getJSONObject(i). optString gives "" for a missing
                    // key, so a row with no "Status" is later handled as an empty status.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        final HealthCardFCheck_fields card = new HealthCardFCheck_fields();
                        card.setEmpCode(jsonArray.getJSONObject(i).optString("EmpCode"));
                        card.setEmpName(jsonArray.getJSONObject(i).optString("EmpName"));
                        card.setASOCode(jsonArray.getJSONObject(i).optString("ASOCode"));
                        card.setASOName(jsonArray.getJSONObject(i).optString("ASOName"));
                        card.setYear(jsonArray.getJSONObject(i).optString("Year"));
                        card.setMonth(jsonArray.getJSONObject(i).optString("Month"));
                        card.setStatus(jsonArray.getJSONObject(i).optString("Status"));

                        // cardtList gets one entry for each row, and carddetailsList gets two: the
                        // month, then the status.
                        cardtList.add(card);
                        carddetailsList.add(card.getMonth());
                        carddetailsList.add(card.getStatus());

                    }

                } else {
                    stauts = "No internet connection";
                }
            } catch (Exception e) {
                error = String.valueOf(e.getMessage());
            }

            // Returns the static list object itself, even after an error, so onPostExecute and any
            // other holder of cardtList see the same contents.
            return cardtList;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(HygineReprts.this);
            pd.setMessage("Loading .. please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(final ArrayList<HealthCardFCheck_fields> result) {

            // The lists are cleared only on the online path, so in this offline branch result can
            // still hold rows from an earlier load. The size check below reports those rows.
            if (stauts.equals("No internet connection")) {

                Toast.makeText(getApplicationContext(), "No internet connection-Dealer not loaded please referesh ",
                        Toast.LENGTH_LONG).show();
                if (result.size() > 0) {
                    Toast.makeText(getApplicationContext(), "Data Loaded: " + result.size(),
                            Toast.LENGTH_SHORT).show();
                }
                pd.dismiss();

            } else if (!error.equals("")) {
                Toast.makeText(getApplicationContext(), "Error -- >" + error, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            } else if (result.size() > 0) {

                // Reflect each month's saved status; a submitted month hides its button
                for (int i = 0; i < result.size(); i++) {


                    // The month is trimmed and matched without regard to case. For example, " jan"
                    // matches the January branch. Empty or unrecognised months fall through every
                    // branch and change nothing.
                    String Month = result.get(i).getMonth().trim();
                    if (!Month.equals("")) {
                        if (Month.equalsIgnoreCase("Jan")) {


                            // The status decides the month's state. "Yes" or "No" checks the
                            // matching button and hides the submit button, so a month that has an
                            // answer cannot be submitted again. An empty status clears both
                            // buttons and shows the submit button, except to KRH users. Any other
                            // text changes nothing.
                            String status = result.get(i).getStatus().trim();
                            if (!status.equals("")) {
                                if (status.equalsIgnoreCase("Yes")) {

                                    january_yes.setChecked(true);
                                    january_no.setChecked(false);
                                    button1.setVisibility(View.GONE);

                                } else if (status.equalsIgnoreCase("No")) {
                                    january_yes.setChecked(false);
                                    january_no.setChecked(true);

                                    // For a "No" status both branches set GONE, so the January
                                    // button is hidden for every user type.
                                    if (LoginEmployeetype.equalsIgnoreCase("KRH")) {
                                        button1.setVisibility(View.GONE);
                                    } else{
                                        button1.setVisibility(View.GONE);
                                    }
                                }

                            } else {
                                // For example, a row (Jan, "") from an ABM user clears both
                                // January buttons and shows button1 so the month can be submitted.
                                // For a KRH user, button1 stays GONE.
                                january_yes.setChecked(false);
                                january_no.setChecked(false);
                                button1.setVisibility(LoginEmployeetype.equalsIgnoreCase("KRH") ? View.GONE : View.VISIBLE);
                            }


                        } else if (Month.equalsIgnoreCase("Feb")) {

                            String status = result.get(i).getStatus().trim();
                            if (!status.equals("")) {
                                if (status.equalsIgnoreCase("Yes")) {
                                    feb_yes.setChecked(true);
                                    feb_no.setChecked(false);
                                    button2.setVisibility(View.GONE);
                                } else if (status.equalsIgnoreCase("No")) {
                                    feb_yes.setChecked(false);
                                    feb_no.setChecked(true);

                                    if (LoginEmployeetype.equalsIgnoreCase("KRH")) {
                                        button2.setVisibility(View.GONE);
                                    } else{
                                        button2.setVisibility(View.GONE);
                                    }
                                }

                            } else {
                                feb_yes.setChecked(false);
                                feb_no.setChecked(false);
                                button2.setVisibility(LoginEmployeetype.equalsIgnoreCase("KRH") ? View.GONE : View.VISIBLE);
                            }


                        } else if (Month.equalsIgnoreCase("Mar")) {

                            String status = result.get(i).getStatus().trim();
                            if (!status.equals("")) {
                                if (status.equalsIgnoreCase("Yes")) {

                                    mar_yes.setChecked(true);
                                    mar_no.setChecked(false);
                                    button3.setVisibility(View.GONE);
                                } else if (status.equalsIgnoreCase("No")) {

                                    mar_yes.setChecked(false);
                                    mar_no.setChecked(true);
                                    if (LoginEmployeetype.equalsIgnoreCase("KRH")) {

                                        button3.setVisibility(View.GONE);
                                    } else {
                                        button3.setVisibility(View.GONE);
                                    }
                                }

                            } else {
                                mar_yes.setChecked(false);
                                mar_no.setChecked(false);
                                button3.setVisibility(LoginEmployeetype.equalsIgnoreCase("KRH") ? View.GONE : View.VISIBLE);
                            }


                        } else if (Month.equalsIgnoreCase("Apr")) {
                            String status = result.get(i).getStatus().trim();
                            if (!status.equals("")) {
                                if (status.equalsIgnoreCase("Yes")) {

                                    april_yes.setChecked(true);
                                    april_no.setChecked(false);
                                    button4.setVisibility(View.GONE);
                                } else if (status.equalsIgnoreCase("No")) {
                                    april_yes.setChecked(false);
                                    april_no.setChecked(true);

                                    if (LoginEmployeetype.equalsIgnoreCase("KRH")) {

                                        button4.setVisibility(View.GONE);
                                    } else {

                                        button4.setVisibility(View.GONE);
                                    }
                                }

                            } else {
                                april_yes.setChecked(false);
                                april_no.setChecked(false);
                                button4.setVisibility(LoginEmployeetype.equalsIgnoreCase("KRH") ? View.GONE : View.VISIBLE);
                            }


                        } else if (Month.equalsIgnoreCase("May")) {

                            String status = result.get(i).getStatus().trim();
                            if (!status.equals("")) {
                                if (status.equalsIgnoreCase("Yes")) {

                                    may_yes.setChecked(true);
                                    may_no.setChecked(false);
                                    button5.setVisibility(View.GONE);
                                } else if (status.equalsIgnoreCase("No")) {

                                    may_yes.setChecked(false);
                                    may_no.setChecked(true);
                                    if (LoginEmployeetype.equalsIgnoreCase("KRH")) {

                                        button5.setVisibility(View.GONE);
                                    } else {

                                        button5.setVisibility(View.GONE);
                                    }
                                }

                            } else {
                                may_yes.setChecked(false);
                                may_no.setChecked(false);
                                button5.setVisibility(LoginEmployeetype.equalsIgnoreCase("KRH") ? View.GONE : View.VISIBLE);
                            }


                        } else if (Month.equalsIgnoreCase("Jun")) {
                            String status = result.get(i).getStatus().trim();
                            if (!status.equals("")) {
                                if (status.equalsIgnoreCase("Yes")) {

                                    june_yes.setChecked(true);
                                    june_no.setChecked(false);
                                    button6.setVisibility(View.GONE);

                                } else if (status.equalsIgnoreCase("No")) {

                                    june_yes.setChecked(false);
                                    june_no.setChecked(true);

                                    if (LoginEmployeetype.equalsIgnoreCase("KRH")) {

                                        button6.setVisibility(View.GONE);
                                    } else {

                                        button6.setVisibility(View.GONE);
                                    }
                                }

                            } else {
                                june_yes.setChecked(false);
                                june_no.setChecked(false);
                                button6.setVisibility(LoginEmployeetype.equalsIgnoreCase("KRH") ? View.GONE : View.VISIBLE);
                            }


                        }
                        else if (Month.equalsIgnoreCase("Jul")) {
                            String status = result.get(i).getStatus().trim();
                            if (!status.equals("")) {
                                if (status.equalsIgnoreCase("Yes")) {

                                    july_yes.setChecked(true);
                                    july_no.setChecked(false);
                                    button7.setVisibility(View.GONE);
                                } else if (status.equalsIgnoreCase("No")) {

                                    july_yes.setChecked(false);
                                    july_no.setChecked(true);
                                    if (LoginEmployeetype.equalsIgnoreCase("KRH")) {

                                        button7.setVisibility(View.GONE);
                                    } else {

                                        button7.setVisibility(View.GONE);
                                    }
                                }

                            } else {
                                july_yes.setChecked(false);
                                july_no.setChecked(false);
                                button7.setVisibility(LoginEmployeetype.equalsIgnoreCase("KRH") ? View.GONE : View.VISIBLE);
                            }


                        }
                        else if (Month.equalsIgnoreCase("Aug")) {
                            String status = result.get(i).getStatus().trim();
                            if (!status.equals("")) {
                                if (status.equalsIgnoreCase("Yes")) {
                                    aug_yes.setChecked(true);
                                    aug_no.setChecked(false);
                                    button8.setVisibility(View.GONE);

                                } else if (status.equalsIgnoreCase("No")) {
                                    aug_yes.setChecked(false);
                                    aug_no.setChecked(true);

                                    if (LoginEmployeetype.equalsIgnoreCase("KRH")) {

                                        button8.setVisibility(View.GONE);
                                    } else {

                                        button8.setVisibility(View.GONE);
                                    }
                                }

                            } else {
                                aug_yes.setChecked(false);
                                aug_no.setChecked(false);
                                button8.setVisibility(LoginEmployeetype.equalsIgnoreCase("KRH") ? View.GONE : View.VISIBLE);
                            }

                        }
                        else if (Month.equalsIgnoreCase("Sep")) {

                            String status = result.get(i).getStatus().trim();
                            if (!status.equals("")) {
                                if (status.equalsIgnoreCase("Yes")) {
                                    sep_yes.setChecked(true);
                                    sep_no.setChecked(false);
                                    button9.setVisibility(View.GONE);

                                } else if (status.equalsIgnoreCase("No")) {
                                    sep_yes.setChecked(false);
                                    sep_no.setChecked(true);

                                    if (LoginEmployeetype.equalsIgnoreCase("KRH")) {

                                        button9.setVisibility(View.GONE);
                                    } else {

                                        button9.setVisibility(View.GONE);
                                    }
                                }

                            } else {
                                sep_yes.setChecked(false);
                                sep_no.setChecked(false);
                                button9.setVisibility(LoginEmployeetype.equalsIgnoreCase("KRH") ? View.GONE : View.VISIBLE);
                            }


                        } else if (Month.equalsIgnoreCase("Oct")) {
                            String status = result.get(i).getStatus().trim();
                            if (!status.equals("")) {
                                if (status.equalsIgnoreCase("Yes")) {
                                    oct_yes.setChecked(true);
                                    oct_no.setChecked(false);
                                    button10.setVisibility(View.GONE);

                                } else if (status.equalsIgnoreCase("No")) {

                                    oct_yes.setChecked(false);
                                    oct_no.setChecked(true);

                                    if (LoginEmployeetype.equalsIgnoreCase("KRH")) {

                                        button10.setVisibility(View.GONE);
                                    } else {

                                        button10.setVisibility(View.GONE);
                                    }
                                }

                            } else {
                                oct_yes.setChecked(false);
                                oct_no.setChecked(false);
                                button10.setVisibility(LoginEmployeetype.equalsIgnoreCase("KRH") ? View.GONE : View.VISIBLE);
                            }


                        } else if (Month.equalsIgnoreCase("Nov")) {
                            String status = result.get(i).getStatus().trim();
                            if (!status.equals("")) {
                                if (status.equalsIgnoreCase("Yes")) {
                                    nov_yes.setChecked(true);
                                    nov_no.setChecked(false);
                                    button11.setVisibility(View.GONE);

                                } else if (status.equalsIgnoreCase("No")) {
                                    nov_yes.setChecked(false);
                                    nov_no.setChecked(true);

                                    if (LoginEmployeetype.equalsIgnoreCase("KRH")) {

                                        button11.setVisibility(View.GONE);
                                    } else {

                                        button11.setVisibility(View.GONE);
                                    }
                                }

                            } else {
                                nov_yes.setChecked(false);
                                nov_no.setChecked(false);
                                button11.setVisibility(LoginEmployeetype.equalsIgnoreCase("KRH") ? View.GONE : View.VISIBLE);
                            }


                        } else if (Month.equalsIgnoreCase("Dec")) {
                            String status = result.get(i).getStatus().trim();
                            if (!status.equals("")) {
                                if (status.equalsIgnoreCase("Yes")) {

                                    dec_yes.setChecked(true);
                                    dec_no.setChecked(false);
                                    button12.setVisibility(View.GONE);
                                } else if (status.equalsIgnoreCase("No")) {

                                    dec_yes.setChecked(false);
                                    dec_no.setChecked(true);

                                    if (LoginEmployeetype.equalsIgnoreCase("KRH")) {

                                        button12.setVisibility(View.GONE);
                                    } else {

                                        button12.setVisibility(View.GONE);
                                    }
                                }

                            } else {
                                dec_yes.setChecked(false);
                                dec_no.setChecked(false);
                                button12.setVisibility(LoginEmployeetype.equalsIgnoreCase("KRH") ? View.GONE : View.VISIBLE);
                            }


                        }
                    }


                }
                // The dialog closes only after every row has been applied, so the user cannot
                // interact with a half-updated grid.
                pd.dismiss();
            } else {
                // An empty "Value" array with no error arrives here. A month with no row keeps its
                // unchecked buttons and its starting button visibility: visible for non-KRH users
                // and hidden for KRH.
                Toast.makeText(HygineReprts.this, "No data", Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }


        }
    }


}
