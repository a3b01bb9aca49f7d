/*
 * Lets the user pick a dealer from an autocomplete field and record an "IN" attendance for that
 * dealer, tagged with the device's current coordinates. The Sign In click handler finds the dealer
 * id in the local Dbase and saves it in shared preferences. It then starts AttendanceCall with the
 * dealer id, the stored login id and the direction. AttendanceCall sends the record through
 * RestAPI when a connection is available and otherwise saves it in the local database. The
 * latitude and longitude fields are written by the click handler before the task starts and are
 * read by the task on its background thread.
 */
package com.eltera.sipkurlon;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.api.GoogleApiClient;
import com.eltera.db.Dbase;
import com.eltera.map.GPSTracker;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;
import com.eltera.utility.GoogleMapApi;
import com.eltera.widgets.MaterialFloatLabel.MaterialAutoCompleteTextView;

import io.fabric.sdk.android.Fabric;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class SignIn extends Activity {
    /**
     * Local database, used both to turn a dealer code into an id and to hold attendance records
     * that could not be confirmed by the server.
     */
    Dbase db = null;
    /**
     * Set once in onCreate and overwritten by AttendanceCall's own connectivity check, so later
     * clicks see the task's result.
     */
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    GPSTracker gps = null;
    /**
     * Filled from the GPS tracker on each Sign In click and sent as "lat,lng", for example 12.5
     * and 77.6 become "12.5,77.6".
     */
    double latitude = 0.0;
    double longitude = 0.0;
    Button Signin;
    MaterialAutoCompleteTextView actvreseller;
    ImageView imageView_closedDcr;
    SharedPreferences sharedpreferences;
    /**
     * Built once in onCreate and handed to every GPSTracker this activity creates.
     */
    protected GoogleApiClient mGoogleApiClient;


    GoogleMapApi api;

    @Override
    protected void onCreate(Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reseller_signin);
        Fabric.with(this, new Crashlytics());

        GoogleMapApi googleMapApi = new GoogleMapApi();
        mGoogleApiClient = googleMapApi.buildGoogleApiClient(getApplicationContext());

        actvreseller = (MaterialAutoCompleteTextView) findViewById(R.id.autoCompleteTextView_reseller);
        imageView_closedDcr =(ImageView) findViewById(R.id.imageView_closedDcr);
        Signin = (Button) findViewById(R.id.signButton);
        actvreseller.setAdapter(new DealerSearch(this, 0));
        // A threshold of 1 shows dealer suggestions from the first typed character.
        actvreseller.setThreshold(1);
        // Same preferences file that Splash and StateList read, where the login id and the
        // sign-out dealer are kept.
        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        db = new Dbase(this);
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        gps = new GPSTracker(SignIn.this,mGoogleApiClient);
      // The return value is ignored here; the real location check happens again on each Sign In
      // click.
      gps.canGetLocation();
        actvreseller.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hides the soft keyboard after a suggestion is chosen, only when text is present
                // and a view holds focus, because the window token comes from that view.
                if (!actvreseller.getText().toString().equals("")) {

                    View v = getCurrentFocus();
                    if (v != null) {

                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }

            }
        });

        imageView_closedDcr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text makes the next Sign In click fail the empty-dealer check until
                // a dealer is picked again.
                actvreseller.setText("");
            }
        });


        //get attendance for resellers
        Signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dealername = actvreseller.getText().toString();
                // An empty field records nothing and only shows a toast.
                if (dealername.equals("")) {
                    Toast.makeText(getApplicationContext(), "Pls choose Dealer", Toast.LENGTH_SHORT).show();
                } else {
                    // Both branches run the same steps; whether the record is uploaded or stored
                    // locally is decided later inside AttendanceCall.
                    if (isInternetPresent) {
                        // A fresh tracker on each click so the coordinates reflect the moment of
                        // signing in.
                        gps = new GPSTracker(SignIn.this,mGoogleApiClient);
                        if (gps.canGetLocation()) {
                            latitude = gps.getLatitude();
                            longitude = gps.getLongitude();
                            // Suggestions are expected as "code-name", and the text before the
                            // first hyphen is the dealer code, e.g. "D102-Shop" gives "D102"; text
                            // without a hyphen is used whole.
                            String[] sp = dealername.split("-");
                            String Mdcode = sp[0];
                            String did = db.GetdealerId(Mdcode);


                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            // Saved before the task runs, so the dealer id is kept even if the
                            // attendance call later fails.
                            editor.putString("signOut_dealer", did);
                            editor.apply();
                            // Falls back to "" when no login id is stored, which Integer.parseInt
                            // rejects in the task, leading to the "error" outcome.
                            String logid = sharedpreferences.getString("apploginid", "");
                            // Parameter order matters: dealer id, employee id, then the direction
                            // string that the task echoes in its toast.
                            new AttendanceCall().execute(did, logid, "IN");
                        } else {
                            // Without a location fix nothing is recorded; the user is sent to the
                            // settings prompt instead.
                            gps.showSettingsAlert();
                        }

                    } else {
                        gps = new GPSTracker(SignIn.this,mGoogleApiClient);
                        if (gps.canGetLocation()) {
                            latitude = gps.getLatitude();
                            longitude = gps.getLongitude();
                            String[] sp = dealername.split("-");
                            String Mdcode = sp[0];
                            String did = db.GetdealerId(Mdcode);

                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("signOut_dealer", did);
                            editor.apply();
                            String logid = sharedpreferences.getString("apploginid", "");
                            new AttendanceCall().execute(did, logid, "IN");
                        } else {
                            gps.showSettingsAlert();

                        }


                    }
                }
            }
        });
    }


    /**
     * Background task that records one attendance entry from (dealer id, employee id, direction)
     * and reports one of three outcomes in attenCheck: "true" for server-confirmed, "offline" for
     * saved locally, "error" for any exception.
     */
    public class AttendanceCall extends AsyncTask<String, Void, Void> {
        RestAPI api = new RestAPI(SignIn.this);
        String attenCheck = "";
        ProgressDialog md = null;
        /**
         * Pattern "yyyy/MM/dd HH:mm:ss" applied to a Date captured when the task object is
         * created, i.e. at click time rather than when the upload runs.
         */
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();

        String signWhat = "";
        String attenValue = "";
        String attenValue1 = "";

        @Override
        protected Void doInBackground(String... param) {
            try {
                signWhat = param[2];

                String ondate = dateFormat.format(date);
                // Both ids must be numeric strings; anything else throws here and ends in the
                // "error" outcome before anything is stored.
                int dealerid = Integer.parseInt(param[0]);
                int emplid = Integer.parseInt(param[1]);
                HasInternetAcess obj = new HasInternetAcess(SignIn.this);
                // Live reachability check on the background thread; it replaces the activity's
                // earlier snapshot.
                isInternetPresent = obj.isAvailable();
                if (isInternetPresent) {



                    JSONObject ATT = api.SetSignInSignOut(dealerid, emplid, param[2], ondate, latitude + "," + longitude);
                    // The response is turned into text and judged by a substring match, so "true"
                    // anywhere in the JSON counts as success.
                    attenValue = ATT + "";
                    attenValue1 = ATT + "";
                    if (attenValue.contains("true")) {
                        attenCheck = "true";
                    } else {
                        // The server did not confirm, so the same record is kept in the local
                        // database and reported as offline.
                        db.insertAttendance(dealerid + "", emplid + "", param[2], ondate, latitude + "," + longitude);
                        attenCheck = "offline";
                    }
                } else {
                    db.insertAttendance(dealerid + "", emplid + "", param[2], ondate, latitude + "," + longitude);
                    attenCheck = "offline";
                }
            } catch (Exception e) {
                e.printStackTrace();
                // attenValue1 stays "" unless the server call already returned before the
                // exception, so the error toast usually shows no detail.
                attenCheck = "error";
            }
            return null;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            md = new ProgressDialog(SignIn.this);
            md.setMessage("Loading... please wait");
            md.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            md.show();

            // Made non-cancelable so the back key cannot hide the spinner while the record is
            // being sent.
            md.setCancelable(false);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        protected void onPostExecute(Void avoid) {
            super.onPostExecute(avoid);
            // isDestroyed needs API 17, hence the TargetApi annotation; both branches dismiss the
            // dialog if it is still showing.
            if (isDestroyed()) {
                if ((md != null) && md.isShowing()) {
                    md.dismiss();
                }
            } else {
                if ((md != null) && md.isShowing()) {
                    md.dismiss();
                }
            }
            if (attenCheck.equals("true")) {

                Toast.makeText(SignIn.this, "Sign " + signWhat + " Success", Toast.LENGTH_SHORT).show();


                // Closing the activity after success or offline save returns the user to the
                // previous screen; on "error" the screen stays open for a retry.
                finish();
            } else if (attenCheck.equals("offline")) {
                Toast.makeText(SignIn.this, "Sign " + signWhat + " Success offline", Toast.LENGTH_SHORT).show();

                finish();
            } else if (attenCheck.equals("error")) {
                Toast.makeText(SignIn.this, "Error Signing " + attenValue1, Toast.LENGTH_SHORT).show();
            }

        }
    }

}
