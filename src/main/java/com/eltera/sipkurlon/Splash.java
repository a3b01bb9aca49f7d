/*
 * Startup screen that decides between forcing an update and opening MainActivity. When a
 * connection is present, AsyncversionCheck reads the latest version number from
 * RestAPI.CheckUpdate and compares it with a fixed installed version. A higher server number shows
 * an update dialog linking to the store page. Otherwise, or on any failure, it opens MainActivity
 * and finishes. Without a connection it opens MainActivity after a two-second delay.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.eltera.utility.ConnectionDetector;

import io.fabric.sdk.android.Fabric;

import org.json.JSONArray;
import org.json.JSONObject;

public class Splash extends Activity {

    Context context;
    ConnectionDetector cd;
    ProgressDialog pd;
    SharedPreferences sharedpreferences;
    String  version = "";
    String path= "";
    String versionName = "";
    Boolean isInternetPresent = false;
    public static int logincheck = 0;
    String ip = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.splash);
        context = this;

       sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
       ip = sharedpreferences.getString("globalip","");

        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        // The one-time connectivity snapshot decides between the version check and the delayed
        // jump to MainActivity.
        if(isInternetPresent){
            new AsyncversionCheck().execute();
        }else{
                // Open MainActivity
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                            // Runs 2000 ms after onCreate so the splash layout stays visible
                            // briefly when offline.
                            Intent i = new Intent(Splash.this, MainActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                            finish();

                    }
                }, 2000);
            }
        }

    /**
     * Returns the server's version as a string; the progress dialog it shows is dismissed only on
     * the paths that leave this screen or press Update.
     */
    protected class AsyncversionCheck extends AsyncTask<String, JSONObject,String> {
        @Override
        protected String doInBackground(String... params) {
            RestAPI api = new  RestAPI(Splash.this);
            JSONObject jsonObj = null;
            // Defaults to "0", so a failed request yields a version that never exceeds the
            // installed one and the app carries on to MainActivity.
            String appVersion = "0";
            try {

                if(isInternetPresent) {
                    jsonObj = api.CheckUpdate();
                    // If "Value" is a plain string, getString keeps it and getJSONArray then
                    // throws, so that string is returned, e.g. "53"; if it is an array, the loop
                    // replaces it with the last element's appVersion.
                    appVersion = jsonObj.getString("Value");
                    JSONArray jobj = jsonObj.getJSONArray("Value");
                    for (int i=0;i< jobj.length();i++) {
                        JSONObject c = jobj.getJSONObject(i);
                        appVersion = c.getString("appVersion");
                    }

                }
            } catch (Exception e) {
                Log.d("AsyncLogin", e.getMessage());
            }
            // Returned even after an exception, carrying whatever value was set before the
            // failure.
            return appVersion;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Splash.this);
            pd.setMessage("Loading.. please wait");
            pd.show();
        }
        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        protected void onPostExecute(String result) {
            try {

                // A non-numeric result, such as the text "[]" from an empty array, throws here and
                // goes to the catch block, which opens MainActivity.
                int vcode=Integer.parseInt(result);
                int versionCodee = 0;

                {
                    // Installed version to compare against, e.g. a server value of 53 shows the
                    // update dialog while 52 or lower continues.
                    versionCodee = 52;
                }

                if (vcode >versionCodee )
                {
                    // The dialog only has an Update button, and the progress dialog stays up
                    // behind it until that button is pressed.
                    new AlertDialog.Builder(Splash.this)
                            .setTitle("New Version")
                            .setMessage("A new version of the Field Sales app is available. Kindly update")

                            .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                // open the store page when the button is clicked
                                @Override
                                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                                public void onClick(DialogInterface arg0, int arg1) {
                                    Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=com.eltera.sipkurlon&hl=en");
                                    Intent marketIntent = new Intent(Intent.ACTION_VIEW,marketUri);
                                    startActivity(marketIntent);
                                    // isDestroyed needs API 17, which is why this listener carries
                                    // RequiresApi.
                                    if (!isDestroyed()) {
                                        if ((pd != null) && pd.isShowing()) {
                                            pd.dismiss();
                                        }
                                    }
                                }
                            }).show();
                }
                else {

                    // If the activity is already destroyed, nothing further happens and no new
                    // screen is opened.
                    if (!isDestroyed()) {
                        if ((pd != null) && pd.isShowing()) {
                            pd.dismiss();
                        }
                        // Declare an Intent to open MainActivity
                        Intent i = new Intent(Splash.this, MainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();
                    }
                }
            }
            catch (Exception e){
                // Any failure in parsing or comparing falls back to the same path as "no update
                // needed".
                if (!isDestroyed()) {
                    if ((pd != null) && pd.isShowing()) {
                        pd.dismiss();
                    }
                    // Declare an Intent to open MainActivity
                    Intent i = new Intent(Splash.this, MainActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    finish();
                }
            }

        }
    }



   }
