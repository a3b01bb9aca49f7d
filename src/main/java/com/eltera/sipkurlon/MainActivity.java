/*
 * Runs the login screen: it checks a typed username and password against a server, or against
 * credentials cached in SharedPreferences when offline, then opens a dashboard chosen by the
 * stored employee type. onCreate wires the views and reads the "MyPrefs", "UpdatePJP" and
 * "TodayDate" preference files. Its login button passes the input to AsynLogin, which calls
 * RestAPI and JSONParser off the main thread. AsynLogin's onPostExecute writes "appUser",
 * "appPass", "appType" and day markers back to preferences before starting the next activity. The
 * string AsynLogin returns ("-true", "true", "No" or anything else), read together with the
 * activity field error, decides the outcome; DEL users must first set a password through
 * alertChangePassword and AsyncChangePassword, and many success branches start Trackemployee to
 * post the position read at the tap.
 */
package com.eltera.sipkurlon;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.api.GoogleApiClient;
import com.eltera.data.Map_storesdata;
import com.eltera.db.Dbase;
import com.eltera.errorHandlling.ShowMessage;
import com.eltera.map.GPSTracker;
import com.eltera.utility.ConnectionDetector;
import com.eltera.utility.GoogleMapApi;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends Activity {

    Button login;
    EditText username,password;
    TextView settings;
    /**
     * Built in onCreate, connected in onStart and onResume, disconnected in onPause, and handed to
     * a new GPSTracker on every login tap.
     */
    protected GoogleApiClient mGoogleApiClient;
    CheckBox remember;
    GoogleMapApi api;
    ProgressDialog pd;
    /**
     * AsynLogin.doInBackground writes this and onPostExecute reads it to tell an offline or failed
     * request apart from a plain rejected login; nothing in this class clears it back to "" after
     * it is set.
     */
    String error="";
    /**
     * sharedpreferences is "MyPrefs" (credentials, appType, empType, remember flag, weekday
     * marker, password-changed flag), sharedpreference2 is "UpdatePJP" and sharedpreference4 is
     * "TodayDate".
     */
    SharedPreferences sharedpreferences,sharedpreference2,sharedpreference4;
    ConnectionDetector cd;
    GPSTracker gps;
    TelephonyManager tel;
    Calendar cal;
    int date;
    /**
     * Refreshed on each login tap and again inside AsynLogin; the change-password button acts on
     * whichever value was stored last, without checking again.
     */
    Boolean isInternetPresent = false;
    /**
     * Day of month as text, for example "7" on the 7th, compared against the "currentDate" stored
     * in "UpdatePJP" on each login tap.
     */
    String day;
    String ip="";
    /**
     * Set from GPSTracker only when a location can be read at the tap, which every login path
     * requires; Trackemployee sends them later as "latitude,longitude".
     */
    double longitude,latitude;
    Dbase db;
    Context context;
    /**
     * sharedU and sharedP are read once in onCreate from the last successful login; they drive the
     * offline fallback and the same-weekday shortcut, and later writes by AsynLogin do not update
     * them.
     */
    String sharedU="";
    String sharedP="";
    /**
     * Sent with every authentication request; filled from TelephonyManager or from Build.SERIAL
     * when that lookup throws.
     */
    String imei="";
    String userType="";
    /**
     * Employee type read at startup; stored as appType when the post-login type matches none of
     * the named types.
     */
    String LoginEmployeetype="";
    String uName="";
    /**
     * oldName takes the second password field and newName the confirmation field of the
     * change-password dialog; both must be equal before the request goes out.
     */
    String oldName="";
    String newName="";
    /**
     * Kept as a field so AsyncChangePassword can close the dialog once the server confirms the
     * change.
     */
    AlertDialog changePasswordDialog;
    Boolean IsChangePassword=false;
    /**
     * Day-of-week text, "1" for Sunday up to "7" for Saturday, saved after a successful login;
     * when it equals today's value and the typed credentials equal the cache, the server call is
     * skipped.
     */
    String TODAY_loginCheck="";
    /**
     * Captured when the activity is created, so the "TodayDate" entries written after login hold
     * that moment's day of month, not the tap's.
     */
    Calendar rightNow = Calendar.getInstance();
    TextView forgotPassword;
    /**
     * Builds the screen, reads cached preferences and installs the remember-me, forgot-password
     * and login listeners; permission requests start here on API 23 and later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Crash reporting is initialised before the rest of setup runs.
        Fabric.with(this, new Crashlytics());
        try {

            // Runtime permission prompts exist only from API 23; older versions grant the manifest
            // permissions at install.
            if (Build.VERSION.SDK_INT >= 23) {
                checkappPermission();
            }
        }catch (Exception e){
            ShowMessage.showMsg(e.getMessage().toString(),"Permission Request",MainActivity.this);
        }


        username = (EditText)findViewById(R.id.editText_user);
        password = (EditText)findViewById(R.id.editText_pass);
        login = (Button)findViewById(R.id.button_login);
        settings = (TextView) findViewById(R.id.login_settings);
        forgotPassword = (TextView)findViewById(R.id.forgotPassword);

        // The client is only built here; it connects later, in onStart and onResume.
        mGoogleApiClient = new GoogleMapApi().buildGoogleApiClient(getApplicationContext());
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent= cd.isConnectingToInternet();
        context = this;
        db = new Dbase(context);

        forgotPassword.setVisibility(View.GONE);
        settings.setText("( v4.1.9)");
        remember = (CheckBox)findViewById(R.id.checkBox);
        cal = Calendar.getInstance();
        // For example, on the 7th date is 7 and day becomes "7".
        date = cal.get(Calendar.DATE);
        day = Integer.toString(date);

        try{
            // getDeviceId needs READ_PHONE_STATE; a missing permission or a null id throws, and
            // the catch falls back to the build serial.
            tel = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            imei = tel.getDeviceId().toString();
        }catch(Exception e) {
            imei = Build.SERIAL;
        }

        sharedpreference2 = getSharedPreferences("UpdatePJP", Context.MODE_PRIVATE); // stores the value for today's date, stores type, day
        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Each read falls back to "" when nothing is cached; the login tap rejects empty input
        // before comparing, so an empty cache never matches.
        sharedU = sharedpreferences.getString("appUser", "");
        sharedP = sharedpreferences.getString("appPass", "");
        userType = sharedpreferences.getString("appType", "");
        LoginEmployeetype =  sharedpreferences.getString("empType", "");
        sharedpreference4 = getSharedPreferences("TodayDate",Context.MODE_PRIVATE);

        // for Forgot password

        forgotPassword.setVisibility(View.VISIBLE);
        // Opens ForgotPassword with no data passed along.
        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this,ForgotPassword.class);
                startActivity(i);
            }
        });

        ip = sharedpreferences.getString("globalip", "");
        // When remember-me was on at the last run, the cached credentials are filled in and the
        // checked drawable is shown.
        if (sharedpreferences.getString("isChecked", "").equals("true"))
        {
            username.setText(sharedU);
            password.setText(sharedP);
            remember.setButtonDrawable(getResources().getDrawable(R.drawable.checked_true));
        }

        // Toggles the "isChecked" preference, which holds "true", "false" or "" (never set), and
        // swaps the checkbox drawable to match, because the checkbox's own checked state is not
        // used.
        remember.setOnClickListener(new View.OnClickListener()
        {
            // Read once when the listener is created and re-read after each commit, so it stays
            // equal to the stored preference.
            private String isChecked = sharedpreferences.getString("isChecked", "");

            @Override
            public void onClick(View v)
            {
                SharedPreferences.Editor editor = sharedpreferences.edit();
                boolean dd = true;
                String dummyUser = username.getText().toString();
                String dummyPass = password.getText().toString();

                if (dd)
                {
                    // "true" to "false": the flag is written and both text fields are emptied, so
                    // the cached credentials stop appearing on the next start.
                    if(isChecked.equals("true"))
                    {
                        editor.putString("isChecked", "false");
                        editor.commit();
                        username.setText("");
                        password.setText("");
                        remember.setButtonDrawable(getResources().getDrawable(R.drawable.checkbox));
                        isChecked = sharedpreferences.getString("isChecked", "");
                    }
                    else if (isChecked.equals(""))
                    {
                        editor.putString("isChecked", "true");
                        editor.commit();
                        remember.setButtonDrawable(getResources().getDrawable(R.drawable.checked_true));
                        isChecked = sharedpreferences.getString("isChecked", "");
                    }
                    else
                    {
                        editor.putString("isChecked", "true");
                        editor.commit();
                        username.setText(dummyUser);
                        password.setText(dummyPass);
                        remember.setButtonDrawable(getResources().getDrawable(R.drawable.checked_true));
                        isChecked = sharedpreferences.getString("isChecked", "");
                    }
                }
                else
                {
                    editor.putString("isChecked", "false");
                    editor.commit();
                }
            }
        });

        // Validates input, then chooses the reseller, settings, offline or online route; every
        // route needs a readable location first.
        login.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                // A new tracker per tap so the latitude and longitude read below are current.
                gps = new GPSTracker(MainActivity.this, mGoogleApiClient);
                isInternetPresent = cd.isConnectingToInternet();
                ip = sharedpreferences.getString("globalip", "");
                String u = username.getText().toString();
                String p = password.getText().toString();

                // Clears "UpdatePJP" when its stored date is another day of month; for example
                // stored "6" and today "7" resets type, day and currentDate to "". An empty stored
                // date is left alone, and only the day of month is compared, so the 7th of two
                // different months counts as the same day.
                String date = sharedpreference2.getString("currentDate", "");
                if (!date.equals("") && !date.equals(day)) {
                    SharedPreferences.Editor editor = sharedpreference2.edit();
                    editor.putString("type", "");
                    editor.putString("day", "");
                    editor.putString("currentDate", "");
                    editor.commit();
                }

                // Without a location even the offline route is refused, and the tracker's settings
                // prompt is shown instead.
                if (gps.canGetLocation()){
                    latitude = gps.getLatitude();
                    longitude = gps.getLongitude();

                    if (u.equals(""))
                    {
                        Toast.makeText(getApplicationContext(),"Enter username", Toast.LENGTH_LONG).show();
                    }
                    else if(p.equals(""))
                    {
                        Toast.makeText(getApplicationContext(),"Enter password", Toast.LENGTH_LONG).show();
                    }
                    else if (u.contains("#")) // for reseller app login
                    {
                        // Usernames containing "#" go only to the server; unlike the normal route
                        // there is no offline fallback here.
                        if (isInternetPresent)
                        {
                            new AsynLogin().execute(u,p);
                        }
                        else {
                            Toast.makeText(context, "Network error Please check internet Connection !!!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    else if (u.equals("super") && p.equals("super"))
                    {
                        // This pair opens Settings directly, with no server or cache check.
                        Toast.makeText(getApplicationContext(),"Super login", Toast.LENGTH_LONG).show();
                        Intent sup = new Intent(MainActivity.this,Settings.class);
                        startActivity(sup);
                    }
                    else
                    {
                        // Offline: the offline-login prompt appears only when both typed values
                        // equal the cached sharedU and sharedP exactly; otherwise only the toast
                        // shows.
                        if (!isInternetPresent)
                        {
                            Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
                            if (sharedU.equals(u) && sharedP.equals(p))
                            {
                                alertLogin();
                            }
                        }
                        else
                        {
                            new AsynLogin().execute(u,p);
                        }
                    }
                }else{
                    gps.showSettingsAlert();
                }
            }
        });
    }

    /**
     * Disconnects when leaving the foreground; the state check skips clients that are already
     * disconnected.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mGoogleApiClient != null && (mGoogleApiClient.isConnecting() || mGoogleApiClient.isConnected()))
        {
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * onStart and onResume both run when the screen appears, so the connecting/connected check
     * turns the second connect request into a no-op.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mGoogleApiClient != null && !(mGoogleApiClient.isConnecting() || mGoogleApiClient.isConnected()))
        {
            mGoogleApiClient.connect();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mGoogleApiClient != null && !(mGoogleApiClient.isConnecting() || mGoogleApiClient.isConnected()))
        {
            mGoogleApiClient.connect();
        }
    }


    /**
     * params[0] is the username and params[1] the password. The returned string is "-true" for the
     * same-weekday shortcut, otherwise whatever JSONParser.parseMemberAuth returns; it stays
     * "false" when offline or when an exception is thrown before that.
     */
    private class AsynLogin extends AsyncTask<String, JSONObject, String>
    {
        ProgressDialog pd;
        String u,p;
        String userAuth = "false";
        /**
         * For example, MODEL "Pixel 5" and DEVICE "redfin" give "Pixel 5-redfin", which is sent
         * with the device id.
         */
        String deviceModel = Build.MODEL +"-"+Build.DEVICE;
        /**
         * Sent to the server as the text "52" on every authentication request.
         */
        int version = 52;
        JSONObject jsonObj=null;

        @Override
        protected String doInBackground(String... params)
        {
            RestAPI api = new RestAPI(MainActivity.this);

            try {
                // Connectivity is checked again on the worker thread, because it can change
                // between the tap and the moment the task runs.
                cd = new ConnectionDetector(MainActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent)
                {
                    Calendar Now = Calendar.getInstance();
                    // Written only by onPostExecute after a successful login; "" until then.
                    TODAY_loginCheck =  sharedpreferences.getString("TODAY_logincheck", "");
                    // condition only for reseller app
                    if(params[0].contains("#"))
                    {
                        // Reseller accounts use their own endpoint and always reach the server,
                        // even when the weekday marker matches.
                        jsonObj = api.UserAuthentication_reseller(params[0],params[1],deviceModel,imei,Integer.toString(version));
                        JSONParser parser = new JSONParser();
                        userAuth = parser.parseMemberAuth(jsonObj, context);
                        u = params[0];
                        p = params[1];
                    }
                    else
                    {
                        // Shortcut check: if the last qualifying login stored "3" and today is
                        // Tuesday (DAY_OF_WEEK 3), the cached credentials are accepted locally.
                        // Because only the weekday is stored, the same weekday a week later
                        // matches too.
                        if(TODAY_loginCheck.equals(""+Now.get(Calendar.DAY_OF_WEEK)))
                        {
                            if(sharedU.equals(params[0]) && sharedP.equals(params[1]))
                            {
                                u = params[0];
                                p = params[1];
                                // The leading "-" marks a local acceptance; onPostExecute's
                                // "-true" branch differs from "true" in which types refresh the
                                // weekday marker and start tracking.
                                userAuth = "-true";
                            }
                            else
                            {
                                jsonObj = api.UserAuthentication_new(params[0], params[1],deviceModel,imei,Integer.toString(version));
                                JSONParser parser = new JSONParser();
                                userAuth = parser.parseMemberAuth(jsonObj, context);
                                u = params[0];
                                p = params[1];
                            }
                        }
                        else
                        {
                            jsonObj = api.UserAuthentication_new(params[0], params[1],deviceModel,imei,Integer.toString(version));
                            JSONParser parser = new JSONParser();
                            userAuth = parser.parseMemberAuth(jsonObj, context);
                            u = params[0];
                            p = params[1];
                        }
                    }
                }
                else {
                    // u and p are still copied so onPostExecute can compare them with the cache;
                    // the exact error text is matched there, so both places must change together.
                    u = params[0];
                    p = params[1];
                    error = "No internet connection check google website in browser";
                }


            }
            catch (Exception e) {
                e.printStackTrace();
                error =String.valueOf(e.getMessage());
            }

            return userAuth;

        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A spinner that cannot be cancelled blocks input until onPostExecute dismisses it on
            // every branch.
            pd = new ProgressDialog(MainActivity.this);
            pd.setMessage("fetching login credentials... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The employee type is read when the task finishes, not from LoginEmployeetype, so a
            // value stored during the background step is seen.
            String t =  sharedpreferences.getString("empType", "");
            if(result.equals("-true"))
            {
                Calendar Now = Calendar.getInstance();
                // The editor first holds the credentials; each type branch adds appType and then
                // commits or applies them all together.
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("appUser", u);
                editor.putString("appPass", p);

                // ABO and KAM in this branch save with apply and neither refresh the weekday
                // marker nor start tracking.
                if (t.equals("ABO"))
                {
                    editor.putString("appType", "ABO");
                    editor.apply();
                    Intent i= new Intent(MainActivity.this, Dashboard.class);
                    startActivity(i);
                    pd.dismiss();
                }
                else if (t.equals("KAM"))
                {
                    editor.putString("appType", "KAM");
                    editor.apply();
                    Intent i= new Intent(MainActivity.this, Dashboard.class);
                    startActivity(i);
                    pd.dismiss();
                }

                else if(t.equals("DEL"))
                {
                    editor.putString("appType", "DEL");
                    editor.apply();
                    // DEL users must change their password once; the flag is set only by
                    // AsyncChangePassword after the server confirms.
                    IsChangePassword =sharedpreferences.getBoolean("IsChangePassword", false);
                    if(!IsChangePassword)
                    {
                        alertChangePassword();
                        pd.dismiss();
                    }
                    else
                    {
                        Intent i= new Intent(MainActivity.this, Dashboard2.class);
                        startActivity(i);
                        pd.dismiss();
                    }
                }
                else if(t.equalsIgnoreCase("KRH")){
                    editor.putString("appType", "KRH");
                    editor.commit();

                    // Posts the latitude and longitude read at the tap, together with
                    // JSONParser.LOGINid.
                    new Trackemployee().execute(new String[]{});

                    SharedPreferences.Editor editor11;
                    editor11 = sharedpreference4.edit();
                    // Stores the day of month as text, for example "7".
                    editor11.putString("TodayDate",Integer.toString(rightNow.get(Calendar.DATE)));//set today date to check in next login
                    editor11.commit();

                    Intent i= new Intent(MainActivity.this, Dashboard_RHandNH.class);
                    startActivity(i);
                    pd.dismiss();
                }
                else if(t.equalsIgnoreCase("KNH")){
                    editor.putString("appType", "KNH");
                    editor.commit();

                    new Trackemployee().execute(new String[]{});

                    SharedPreferences.Editor editor11;
                    editor11 = sharedpreference4.edit();
                    editor11.putString("TodayDate",Integer.toString(rightNow.get(Calendar.DATE)));//set today date to check in next login
                    editor11.commit();

                    Intent i= new Intent(MainActivity.this, Dashboard_RHandNH.class);
                    startActivity(i);
                    pd.dismiss();
                }
                else if(t.equals("ABM"))
                {
                    editor.putString("appType", "ABM");
                    // Refreshing the weekday marker lets the next login on the same weekday take
                    // the local shortcut in doInBackground.
                    editor.putString("TODAY_logincheck", ""+Now.get(Calendar.DAY_OF_WEEK));
                    editor.commit();

                    SharedPreferences.Editor editor11;
                    editor11 = sharedpreference4.edit();
                    editor11.putString("TodayDate",Integer.toString(rightNow.get(Calendar.DATE)));//set today date to check in next login
                    editor11.commit();

                    //for tracking employee
                    new Trackemployee().execute(new String[]{});

                    Intent i= new Intent(MainActivity.this, Dashboard3.class);
                    startActivity(i);
                    pd.dismiss();
                }
                else if(t.equals("DGM"))
                {
                    editor.putString("appType", "DGM");
                    editor.putString("TODAY_logincheck", ""+Now.get(Calendar.DAY_OF_WEEK));
                    editor.commit();

                    SharedPreferences.Editor editor11;
                    editor11 = sharedpreference4.edit();
                    editor11.putString("TodayDate",Integer.toString(rightNow.get(Calendar.DATE)));//set today date to check in next login
                    editor11.commit();

                    new Trackemployee().execute(new String[]{});

                    Intent i= new Intent(MainActivity.this, Dashboard3.class);
                    startActivity(i);
                    pd.dismiss();
                }
                else if(t.equals("AGM"))
                {
                    editor.putString("appType", "AGM");
                    editor.putString("TODAY_logincheck", ""+Now.get(Calendar.DAY_OF_WEEK));
                    editor.commit();

                    SharedPreferences.Editor editor11;
                    editor11 = sharedpreference4.edit();
                    editor11.putString("TodayDate",Integer.toString(rightNow.get(Calendar.DATE)));//set today date to check in next login
                    editor11.commit();

                    //for tracking employee
                    new Trackemployee().execute(new String[]{});

                    Intent i= new Intent(MainActivity.this, Dashboard3.class);
                    startActivity(i);
                    pd.dismiss();
                }
                else if(!t.equals("ABO") || !t.equals("DEL") || !t.equals("KRH") || !t.equalsIgnoreCase("KNH") || !t.equalsIgnoreCase("ABM") || !t.equalsIgnoreCase("DGM") || !t.equalsIgnoreCase("AGM"))
                {
                    editor.putString("appType", LoginEmployeetype);
                    editor.putString("TODAY_logincheck", ""+Now.get(Calendar.DAY_OF_WEEK));
                    editor.commit();

                    SharedPreferences.Editor editor11;
                    editor11 = sharedpreference4.edit();
                    editor11.putString("TodayDate",Integer.toString(rightNow.get(Calendar.DATE)));//set today date to check in next login
                    editor11.putString("empstatus", "New");
                    editor11.commit();
                    //for tracking employee
                    new Trackemployee().execute(new String[]{});

                    Intent i= new Intent(MainActivity.this, DashBoard_4.class);
                    startActivity(i);
                    pd.dismiss();

                }

                // Closes the spinner whichever branch ran; dismissing an already dismissed dialog
                // has no effect.
                pd.dismiss();


            }
            else  if (result.equals("true"))
            {
                Calendar Now = Calendar.getInstance();
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("appUser", u);
                editor.putString("appPass", p);

                if (t.equals("ABO"))
                {
                    editor.putString("appType", "ABO");
                    editor.putString("TODAY_logincheck", ""+Now.get(Calendar.DAY_OF_WEEK));
                    editor.commit();

                    //for tracking employee
                    new Trackemployee().execute(new String[]{});

                    Intent i= new Intent(MainActivity.this, Dashboard.class);
                    startActivity(i);
                    pd.dismiss();
                }
                else if (t.equals("KAM"))
                {
                    editor.putString("appType", "KAM");
                    editor.putString("TODAY_logincheck", ""+Now.get(Calendar.DAY_OF_WEEK));
                    editor.commit();

                    //for tracking employee
                    new Trackemployee().execute(new String[]{});

                    Intent i= new Intent(MainActivity.this, Dashboard.class);
                    startActivity(i);
                    pd.dismiss();
                }
                else if(t.equals("DEL"))
                {
                    // DEL saves with commit here, but as in the "-true" branch it does not set the
                    // weekday marker, so DEL logins always go to the server.
                    editor.putString("appType", "DEL");
                    editor.commit();
                    IsChangePassword =sharedpreferences.getBoolean("IsChangePassword", false);
                    if(!IsChangePassword)
                    {
                        alertChangePassword();
                        pd.dismiss();
                    }
                    else
                    {
                        Intent i= new Intent(MainActivity.this, Dashboard2.class);
                        startActivity(i);
                        pd.dismiss();
                    }
                }
                else if(t.equalsIgnoreCase("KRH")){
                    editor.putString("appType", "KRH");
                    editor.putString("TODAY_logincheck", ""+Now.get(Calendar.DAY_OF_WEEK));
                    editor.commit();

                    //for tracking employee
                    new Trackemployee().execute(new String[]{});

                    SharedPreferences.Editor editor11;
                    editor11 = sharedpreference4.edit();
                    editor11.putString("TodayDate",Integer.toString(rightNow.get(Calendar.DATE)));//set today date to check in next login
                    editor11.commit();

                    Intent i= new Intent(MainActivity.this, Dashboard_RHandNH.class);
                    startActivity(i);
                    pd.dismiss();
                }
                else if(t.equalsIgnoreCase("KNH")){
                    editor.putString("appType", "KNH");
                    editor.putString("TODAY_logincheck", ""+Now.get(Calendar.DAY_OF_WEEK));
                    editor.commit();

                    //for tracking employee
                    new Trackemployee().execute(new String[]{});

                    SharedPreferences.Editor editor11;
                    editor11 = sharedpreference4.edit();
                    editor11.putString("TodayDate",Integer.toString(rightNow.get(Calendar.DATE)));//set today date to check in next login
                    editor11.commit();

                    Intent i= new Intent(MainActivity.this, Dashboard_RHandNH.class);
                    startActivity(i);
                    pd.dismiss();
                }
                else if(t.equals("ABM"))
                {
                    editor.putString("appType", "ABM");
                    editor.putString("TODAY_logincheck", ""+Now.get(Calendar.DAY_OF_WEEK));
                    editor.commit();

                    SharedPreferences.Editor editor11;
                    editor11 = sharedpreference4.edit();
                    editor11.putString("TodayDate",Integer.toString(rightNow.get(Calendar.DATE)));//set today date to check in next login
                    editor11.commit();

                    new Trackemployee().execute(new String[]{});

                    Intent i= new Intent(MainActivity.this, Dashboard3.class);
                    startActivity(i);
                    pd.dismiss();
                }
                else if(t.equals("DGM"))
                {
                    editor.putString("appType", "DGM");
                    editor.putString("TODAY_logincheck", ""+Now.get(Calendar.DAY_OF_WEEK));
                    editor.commit();

                    SharedPreferences.Editor editor11;
                    editor11 = sharedpreference4.edit();
                    editor11.putString("TodayDate",Integer.toString(rightNow.get(Calendar.DATE)));//set today date to check in next login
                    editor11.commit();

                    //for tracking employee
                    new Trackemployee().execute(new String[]{});

                    Intent i= new Intent(MainActivity.this, Dashboard3.class);
                    startActivity(i);
                    pd.dismiss();
                }
                else if(t.equals("AGM"))
                {
                    editor.putString("appType", "AGM");
                    editor.putString("TODAY_logincheck", ""+Now.get(Calendar.DAY_OF_WEEK));
                    editor.commit();

                    SharedPreferences.Editor editor11;
                    editor11 = sharedpreference4.edit();
                    editor11.putString("TodayDate",Integer.toString(rightNow.get(Calendar.DATE)));//set today date to check in next login
                    editor11.commit();

                    //for tracking employee
                    new Trackemployee().execute(new String[]{});

                    Intent i= new Intent(MainActivity.this, Dashboard3.class);
                    startActivity(i);
                    pd.dismiss();
                }
                else if(t.equals("ABO") && t.equals("DEL") && t.equals("KRH") && t.equalsIgnoreCase("KNH") && t.equalsIgnoreCase("ABM") && t.equalsIgnoreCase("DGM") && t.equalsIgnoreCase("AGM"))
                {
                    pd.dismiss();
                    Toast.makeText(getApplicationContext(), "We could not find  your login?",Toast.LENGTH_SHORT).show();
                }
                else
                {

                    editor.putString("appType", LoginEmployeetype);
                    editor.putString("TODAY_logincheck", ""+Now.get(Calendar.DAY_OF_WEEK));
                    editor.commit();

                    SharedPreferences.Editor editor11;
                    editor11 = sharedpreference4.edit();
                    editor11.putString("TodayDate",Integer.toString(rightNow.get(Calendar.DATE)));//set today date to check in next login
                    editor11.putString("empstatus", "New");
                    editor11.commit();
                    //for tracking employee
                    new Trackemployee().execute(new String[]{});

                    Intent i= new Intent(MainActivity.this, DashBoard_4.class);
                    startActivity(i);
                    pd.dismiss();
                }
            }

            else  if (result.equals("No"))
            {
                // "No" from the parser means the reseller is inactive or the user does not exist;
                // the fields are cleared for a new attempt.
                Toast.makeText(getApplicationContext(), "Reseller is inactive or User does not exist",Toast.LENGTH_SHORT).show();
                username.setText("");
                password.setText("");
                pd.dismiss();
                username.requestFocus();
            }
            else if(error.equals("No internet connection check google website in browser"))
            {
                // Offline result: the prompt is offered only when the copied u and p equal the
                // cached pair, matching the check in the login tap.
                pd.dismiss();
                Toast.makeText(getApplicationContext(), "No internet connection",Toast.LENGTH_SHORT).show();
                if (sharedU.equals(u) && sharedP.equals(p))
                {
                    alertLogin();
                }
            }
            else if (!error.equals(""))
            {

                // The message is appended with no separator, for example "timeout" gives "Could
                // not connect to servertimeout".
                Toast.makeText(getApplicationContext(), "Could not connect to server"+error, Toast.LENGTH_SHORT).show();
                pd.dismiss();
                username.requestFocus();

            }
            else
            {
                // Any other result with no error text, such as "false", is treated as wrong
                // credentials and both fields are cleared.
                pd.dismiss();
                username.setText("");
                password.setText("");
                username.requestFocus();
                Toast.makeText(getApplicationContext(), "Invalid username/password",Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Asks again only when a denied permission can still show a rationale; one denied with "don't
     * ask again" makes that call return false, so the prompt is not repeated. The request code is
     * not checked.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isPermissiongiven = true;
        for(int i=0 ; i < grantResults.length; i++){
            if (grantResults[i] == PackageManager.PERMISSION_DENIED
                    && ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, permissions[i])){
                isPermissiongiven = false;
                break;
            }
        }
        if(!isPermissiongiven){
            checkappPermission();
        }
    }

    /**
     * If any of the ten listed permissions is denied, all ten are requested together with request
     * code 225; ones already granted come back granted.
     */
    @TargetApi(Build.VERSION_CODES.M)
    void checkappPermission(){



        int permissionCheck0 = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionCheck1 = ContextCompat.checkSelfPermission(MainActivity.this,Manifest.permission.ACCESS_COARSE_LOCATION);

        int permissionCheck2 = ContextCompat.checkSelfPermission(MainActivity.this,Manifest.permission.ACCESS_NETWORK_STATE);
        int permissionCheck3 = ContextCompat.checkSelfPermission(MainActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionCheck4 = ContextCompat.checkSelfPermission(MainActivity.this,Manifest.permission.READ_SYNC_SETTINGS);
        int permissionCheck5 = ContextCompat.checkSelfPermission(MainActivity.this,Manifest.permission.WRITE_SYNC_SETTINGS);

        int permissionCheck6 = ContextCompat.checkSelfPermission(MainActivity.this,Manifest.permission.CAMERA);
        int permissionCheck7 = ContextCompat.checkSelfPermission(MainActivity.this,Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionCheck8 = ContextCompat.checkSelfPermission(MainActivity.this,Manifest.permission.READ_PHONE_STATE);
        int permissionCheck9 = ContextCompat.checkSelfPermission(MainActivity.this,Manifest.permission.CALL_PHONE);


        if ( permissionCheck0 == PackageManager.PERMISSION_DENIED || permissionCheck1 == PackageManager.PERMISSION_DENIED
                || permissionCheck2 == PackageManager.PERMISSION_DENIED || permissionCheck3 == PackageManager.PERMISSION_DENIED
                || permissionCheck4 == PackageManager.PERMISSION_DENIED || permissionCheck5 == PackageManager.PERMISSION_DENIED
                || permissionCheck6 == PackageManager.PERMISSION_DENIED || permissionCheck7 == PackageManager.PERMISSION_DENIED
                || permissionCheck8 == PackageManager.PERMISSION_DENIED || permissionCheck9 == PackageManager.PERMISSION_DENIED){
            ActivityCompat.requestPermissions(MainActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_NETWORK_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_SYNC_SETTINGS,
                            Manifest.permission.WRITE_SYNC_SETTINGS,
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.CALL_PHONE},
                    225);
        }
    }

    // method to change password for the first time.
    private void alertChangePassword(){

        // Builds a dialog that cannot be cancelled, so the DEL user cannot reach Dashboard2
        // without completing a change.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.custom_changepassword, null);
        dialogBuilder.setView(dialogView);
        // "appUser" was just written by onPostExecute; apply updates the in-memory values at once,
        // so this read sees the new name even before the disk write finishes.
        String _userName = sharedpreferences.getString("appUser","");

        final EditText username = (EditText)dialogView.findViewById(R.id.eText_c_username);
        final EditText pass = (EditText)dialogView.findViewById(R.id.eText_c_pass);
        final EditText pass1 = (EditText)dialogView.findViewById(R.id.eText_c_cpass);
        final Button change = (Button)dialogView.findViewById(R.id.changePassword);


        username.setText(""+_userName);
        // The username field is shown read-only, so the request always targets the account that
        // just logged in.
        username.setEnabled(false);
        dialogBuilder.setTitle("Change Password ");
        dialogBuilder.setCancelable(false);

        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                uName = username.getText().toString();
                oldName = pass.getText().toString();
                newName = pass1.getText().toString();
                // Checks run in order (username, first password, confirmation, then equality), and
                // only the first failure is reported.
                if (uName.equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Enter Username", Toast.LENGTH_SHORT).show();
                }
                else if (oldName.equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Enter new Password", Toast.LENGTH_SHORT).show();
                }
                else if (newName.equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Enter the confirm Password", Toast.LENGTH_SHORT).show();
                }
                else if (!newName.equals(oldName))
                {
                    Toast.makeText(getApplicationContext(),"Password does not match !", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // Uses the connectivity value saved at the last check; it is not tested again
                    // here.
                    if (isInternetPresent)
                    {
                        // Sends the username, the new password and its confirmation, which are
                        // already known to be equal.
                        new AsyncChangePassword().execute(uName,oldName, newName);
                    }
                    else {
                        Toast.makeText(getApplicationContext(),"Please check internet Connection", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });

        // Stored in the field before show so AsyncChangePassword can dismiss it later.
        changePasswordDialog = dialogBuilder.create();


        changePasswordDialog.show();

    }

    // method for change password

    protected class AsyncChangePassword extends AsyncTask<String,Void,String>
    {
        /**
         * status stays "" if the request throws, so onPostExecute takes the failure branch.
         */
        ProgressDialog pd;
        String status = "";
        JSONObject jsonObj;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(MainActivity.this);
            pd.setMessage("Loading.. please wait for password change");
            pd.show();


        }

        @Override
        protected String doInBackground(String... params) {

             RestAPI api = new RestAPI(MainActivity.this);
            try {

                jsonObj = api.ChangePassword(params[0],params[1],params[2]);
                // The whole response is kept as JSON text and later searched for a substring.
                status = jsonObj.toString();

            }catch (Exception e){
                e.printStackTrace();
            }
            return status;
        }

        @Override
        protected void onPostExecute(String result){
            super.onPostExecute(result);

            // Success means the text "true" appears anywhere in the response, for example
            // {"Value":true}.
            if (result.contains("true"))
            {
                pd.dismiss();
                Toast.makeText(MainActivity.this, "Password is changed", Toast.LENGTH_SHORT).show();
                SharedPreferences.Editor edit = sharedpreferences.edit();
                // Once set, later DEL logins skip the dialog and open Dashboard2 directly.
                edit.putBoolean("IsChangePassword", true);
                edit.commit();
                // The dialog closes only on success; after a failure it stays open for another
                // try.
                changePasswordDialog.dismiss();

            }else {

                Toast.makeText(getApplicationContext(), "Something went Wrong !!,Please try again later ", Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

    // offline login check
    private void alertLogin(){
        // Offline login: opens the dashboard for the "appType" saved by the last online login,
        // with no server contact.
        new AlertDialog.Builder(this)
                .setTitle("Offline mode")
                .setMessage("Do you want to Login offline?")
                .setPositiveButton("Login", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        // Reloads the same "MyPrefs" file into the field before reading the saved
                        // type.
                        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                        String sharedT = sharedpreferences.getString("appType", "");


                        // An empty type means no online login has been saved on this device, so
                        // nothing is opened.
                        if(!sharedT.equalsIgnoreCase(""))
                        {
                            if (sharedT.equals("ABO"))
                            {
                                Intent i= new Intent(MainActivity.this, Dashboard.class);
                                startActivity(i);
                            }
                            else if(sharedT.equals("DEL"))
                            {
                                Intent i= new Intent(MainActivity.this, Dashboard2.class);
                                startActivity(i);
                            }
                            else if(sharedT.equals("ABM"))
                            {
                                Intent i= new Intent(MainActivity.this, Dashboard3.class);
                                startActivity(i);
                            }
                            else if(sharedT.equals("KRH")){
                                Intent i= new Intent(MainActivity.this, Dashboard_RHandNH.class);
                                startActivity(i);
                            }
                            else if(sharedT.equals("AGM")){
                                Intent i= new Intent(MainActivity.this, Dashboard3.class);
                                startActivity(i);
                            }
                            else if(sharedT.equals("DGM")){
                                Intent i= new Intent(MainActivity.this, Dashboard3.class);
                                startActivity(i);
                            }
                            else if(sharedT.equals("KAM")){
                                Intent i= new Intent(MainActivity.this, Dashboard.class);
                                startActivity(i);
                            }
                            else if(sharedT.equalsIgnoreCase("KNH")){
                                Intent i= new Intent(MainActivity.this, Dashboard_RHandNH.class);
                                startActivity(i);
                            }
                            else {
                                Intent i= new Intent(MainActivity.this, DashBoard_4.class);
                                startActivity(i);
                            }

                        }
                        else
                        {
                            Toast.makeText(MainActivity.this,"No data available please login with internet connectivity once and try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancel closes the prompt and leaves the user on the login screen.
                        dialog.cancel();

                    }
                })
                .show();
    }



    /********************************   for competitor stores map **********************************************/
    private class AsyncKurlon_Copmetitorstores_latlong extends AsyncTask<String,Void,ArrayList<Map_storesdata>>{

        /**
         * Created along with the task, so the RestAPI is built on the thread that constructs it,
         * not in the background step.
         */
        RestAPI api = new RestAPI(MainActivity.this);
        /**
         * This task's own error field hides the activity field of the same name, so failures here
         * never reach AsynLogin's checks.
         */
        String error="";
        JSONObject jsonObject=null;
        JSONObject object=null;
        JSONArray jsonArray=null;
        ArrayList<Map_storesdata> storeslist = new ArrayList<Map_storesdata>();

        /**
         * Downloads the store list, turns each element of the "Value" array into a Map_storesdata,
         * saves the batch through Dbase and returns it; any failure is recorded in error.
         */
        @Override
        protected ArrayList<Map_storesdata> doInBackground(String... params) {

            try {
                jsonObject = api.getkurlon_competitorstores_latlong();

                // A response without a "Value" array throws, and the catch below records the
                // message in error.
                jsonArray=jsonObject.getJSONArray("Value");
                for(int i=0;i<jsonArray.length();i++){
                    Map_storesdata mapStoresdata = new Map_storesdata();
                    object=jsonArray.getJSONObject(i);

                    // optString with "" as the default, so a missing field gives an empty value
                    // instead of an exception.
                    mapStoresdata.setId(object.optString("Id",""));
                    mapStoresdata.setDealerCode(object.optString("DealerCode",""));
                    mapStoresdata.setDealerName(object.optString("DealerName",""));
                    mapStoresdata.setFranchiseName(object.optString("FranchiseName",""));
                    mapStoresdata.setFranchiseType(object.optString("FranchiseType",""));
                    mapStoresdata.setAddress(object.optString("Address",""));
                    mapStoresdata.setCity(object.optString("City",""));
                    mapStoresdata.setState(object.optString("State",""));
                    mapStoresdata.setPincode(object.optString("Pincode",""));
                    mapStoresdata.setLatlong(object.optString("Latlong",""));


                    storeslist.add(mapStoresdata);
                }

                // The database is written only when at least one store was read.
                if(storeslist.size()>0){
                    db.Insertcompetitorstores(storeslist);
                }
            }catch(Exception e){
                error = String.valueOf(e.getMessage());
            }
            return storeslist;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses the activity-level pd field rather than a task-local dialog.
            pd = new ProgressDialog(MainActivity.this);
            pd.show();
            pd.setCancelable(false);
            pd.setMessage("loading outlet details.. please wait");

        }

        @Override
        protected void onPostExecute(ArrayList<Map_storesdata> map_storesdata) {
            super.onPostExecute(map_storesdata);

            // An error message takes priority; with no error, a non-empty list opens Stores_Map
            // and an empty one shows the raw server response.
            if(!error.equalsIgnoreCase("")){
                Toast.makeText(MainActivity.this, "error : \n"+error, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }else{
                if(storeslist.size()>0){
                    pd.dismiss();
                    Toast.makeText(MainActivity.this, "Success", Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(MainActivity.this,Stores_Map.class);
                    startActivity(i);
                }else {
                    Toast.makeText(MainActivity.this, "server error > "+jsonObject, Toast.LENGTH_SHORT).show();
                }

            }
        }

    }

    /**
     * Sends the position read at the login tap to the server in the background; its Boolean result
     * is always null and nothing reads it.
     */
    private class Trackemployee extends AsyncTask<String,JSONObject,Boolean>{
        @Override
        protected Boolean doInBackground(String... params) {

            RestAPI api = new RestAPI(MainActivity.this);
            // JSONParser.LOGINid must hold a decimal integer string such as "1024"; this parse
            // sits outside the try block.
            int loginid = Integer.parseInt(JSONParser.LOGINid);

            try {
                // For example, latitude 12.97 and longitude 77.59 are sent as "12.97,77.59"; any
                // exception is printed and ignored.
                api.trackEmployee(latitude + "," + longitude , loginid);
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

        }
    }

}
