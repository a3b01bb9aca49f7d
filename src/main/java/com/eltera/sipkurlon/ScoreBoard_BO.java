/*
 * Acts as a dashboard screen whose tiles open report activities. The tiles shown and their targets
 * depend on the "empType" value stored in the "MyPrefs" preferences. Most tiles check the
 * connectivity flag read once in onCreate, and show a toast instead of navigating when it is
 * false. The price tile chains two background tasks: GetStatelist asks RestAPI for the user's
 * state, then its onPostExecute starts DownloadFile, which saves that state's price list PDF under
 * external storage and hands it to a PDF viewer. Both tasks share the activity's single
 * ProgressDialog field, so each dismisses it before the next one replaces it.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.utility.ConnectionDetector;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScoreBoard_BO extends Activity {
    /**
     * Clickable tiles of the dashboard; incentive and price_layout are hidden and
     * total_outstanding is shown only when empType is "KAM".
     */
    LinearLayout sales, throughput, mattress, incentive,price_layout,total_outstanding;
    /**
     * Shared by both background tasks: each onPreExecute assigns a new dialog here, so a task must
     * dismiss its dialog before the next task starts or that dialog can no longer be reached.
     */
    ProgressDialog pd;
    SharedPreferences pref;
    Context c;
    // flag for Internet connection status
    Boolean isInternetPresent = false;
    // Connection detector class
    ConnectionDetector cd;

    /**
     * Filled from preferences in onCreate; empType picks the tile layout and click targets, and
     * all three values are sent to RestAPI.GetMasterState to look up the state.
     */
    String empType = "";
    String Region = "";
    String depot = "";
    TextView t_MattressTarget;
    /**
     * Written by GetStatelist.doInBackground; stateName becomes both the folder and the file name
     * of the price list URL.
     */
    String statecode = "", stateName = "";
    /**
     * Holds the last price list URL built in GetStatelist.onPostExecute.
     */
    String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_board__bo);
        Fabric.with(this, new Crashlytics());

        sales = (LinearLayout) findViewById(R.id.sales);
        throughput = (LinearLayout) findViewById(R.id.total_thruput);
        mattress = (LinearLayout) findViewById(R.id.total_mattress);
        incentive = (LinearLayout) findViewById(R.id.incentive_layout);
        price_layout = (LinearLayout) findViewById(R.id.price_layout);
        total_outstanding = (LinearLayout) findViewById(R.id.total_outstanding);
        t_MattressTarget=(TextView)findViewById(R.id.textViewmattress);

        cd = new ConnectionDetector(getApplicationContext());
        // Read once here; the tile listeners below use this snapshot, and only GetStatelist
        // refreshes it before its request.
        isInternetPresent = cd.isConnectingToInternet();
        c = ScoreBoard_BO.this;
        // Opens the same preference file the Settings screen writes, here read for "empType",
        // "regioncode" and "asocode". A missing key yields an empty string, which falls into the
        // non-KAM branch below.
        pref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        empType = pref.getString("empType", "");
        Region = pref.getString("regioncode", "");
        depot = pref.getString("asocode", "");

        // For KAM users the mattress tile is relabelled as collection and routes to
        // Collection_KAM, the incentive and price tiles are hidden, and the outstanding tile
        // appears; other users never see the outstanding tile.
        if(empType.equals("KAM"))
        {
            incentive.setVisibility(View.GONE);
            t_MattressTarget.setText("Collection                       ");
            price_layout.setVisibility(View.GONE);
            total_outstanding.setVisibility(View.VISIBLE);
        }
        else
        {
            total_outstanding.setVisibility(View.GONE);
        }


        // Unlike the other tiles, this one opens its screen without checking connectivity.
        incentive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScoreBoard_BO.this, Incentive.class);
                startActivity(intent);
            }
        });

        total_outstanding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isInternetPresent){
                    Intent intent = new Intent(ScoreBoard_BO.this, Outstanding_KAM.class);
                    intent.putExtra("Page", "0");
                    startActivity(intent);
                }
                else
                {
                    Toast.makeText(ScoreBoard_BO.this, "Need Internet Connection",
                            Toast.LENGTH_SHORT).show();
                }


            }
        });

        // Routes to the KAM or the BO daily sales screen, both started with the same "Page" extra
        // of "0".
        sales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternetPresent) {
                    if(empType.equals("KAM"))
                    {
                        Intent intent = new Intent(ScoreBoard_BO.this, DailySales_KAM.class);
                        intent.putExtra("Page", "0");
                        startActivity(intent);
                    }
                    else
                    {
                        Intent intent = new Intent(ScoreBoard_BO.this, DailySales_BO_new.class);
                        intent.putExtra("Page", "0");
                        startActivity(intent);
                    }

                } else {

                    Toast.makeText(ScoreBoard_BO.this, "Need Internet Connection",
                            Toast.LENGTH_SHORT).show();
                }

            }
        });

        price_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isInternetPresent) {
                    // Starts the two-step price list flow; the download itself is launched later
                    // from GetStatelist.onPostExecute.
                    new GetStatelist().execute();

                } else {

                    Toast.makeText(ScoreBoard_BO.this, "Need Internet Connection",
                            Toast.LENGTH_SHORT).show();
                }


            }
        });

        mattress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (isInternetPresent) {
                    if (empType.equals("KAM")) {
                        Intent intent = new Intent(ScoreBoard_BO.this, Collection_KAM.class);
                        intent.putExtra("Page", "0");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ScoreBoard_BO.this, MattressWiseReport_BO.class);
                        intent.putExtra("Page", "0");
                        startActivity(intent);
                    }
                } else {

                    Toast.makeText(ScoreBoard_BO.this, "Need Internet Connection",
                            Toast.LENGTH_SHORT).show();
                }


            }
        });

        throughput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (isInternetPresent) {
                    // The throughput screen is started without the "Page" extra that the other
                    // report tiles pass.
                    Intent indent = new Intent(ScoreBoard_BO.this, Throughput_BO.class);
                    startActivity(indent);
                } else {

                    Toast.makeText(ScoreBoard_BO.this, "Need Internet Connection",
                            Toast.LENGTH_SHORT).show();
                }


            }
        });
    }


    /**
     * Fetches the state for the stored employee type, region and depot on a worker thread. The
     * result is left in statecode and stateName, and the outcome is reported through status and
     * error for onPostExecute to act on.
     */
    private class GetStatelist extends AsyncTask<String, Void, Void> {

        String status = "";
        String error = "";
        @Override
        protected Void doInBackground(String... params) {
            RestAPI api = new RestAPI(ScoreBoard_BO.this.c);
            // Cleared first so that a failed or empty reply cannot reuse the state from an earlier
            // click.
            statecode = ""; stateName = "";
            cd = new ConnectionDetector(ScoreBoard_BO.this.c);
            isInternetPresent = cd.isConnectingToInternet();
            if (isInternetPresent) {
                try {
                    JSONObject jobj = api.GetMasterState(empType, Region, depot);
                    Log.d("data",jobj.toString());
                    // If "Successful" is missing or false, status stays empty and, with no error,
                    // onPostExecute only dismisses the dialog. An empty "Value" array still sets
                    // status to "True", so the download then runs with an empty state name.
                    if (jobj.optBoolean("Successful", false)) {
                        JSONArray jsonarray = jobj.optJSONArray("Value");
                        // the last state in the list wins
                        for (int f = 0; f < jsonarray.length(); f++) {
                            JSONObject zenData = jsonarray.getJSONObject(f);
                            statecode = zenData.optString("StateCode");
                            stateName = zenData.optString("StateName");
                        }
                        status = "True";
                    }

                } catch (Exception e) {
                    Log.e("Error", e.getMessage().toString());
                    // Any failure recorded here takes precedence in onPostExecute, which checks
                    // error before status.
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

            pd = new ProgressDialog(ScoreBoard_BO.this.c);
            pd.setMessage("Loading data... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Branches are checked in order: error text first, then the no-internet marker, then
            // success. Every branch dismisses the dialog.
            if (!error.equalsIgnoreCase("")) {
                pd.dismiss();
                Toast.makeText(ScoreBoard_BO.this, "error is" + error, Toast.LENGTH_SHORT).show();

            } else if (status.equalsIgnoreCase("No Internet")) {
                pd.dismiss();
                Toast.makeText(ScoreBoard_BO.this, "No Internet Connectivity", Toast.LENGTH_SHORT).show();
            } else if (status.equalsIgnoreCase("True")) {
                // Dismissed before DownloadFile starts, because DownloadFile.onPreExecute
                // reassigns pd with its own dialog.
                pd.dismiss();



                // For example, a stateName of Kerala gives .../PriceList/Kerala/Kerala.pdf, saved
                // locally as Kerala.pdf. The state name is placed into both the URL and the file
                // name exactly as received.
                String Url = "http://price-files.example/PriceList/" + stateName + "/" + stateName + ".pdf";
                url = Url;

                try {
                    new DownloadFile()
                            .execute(url, stateName + ".pdf");
                } catch (Exception e) {
                    Toast.makeText(ScoreBoard_BO.this, "error is" + e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                }
            } else if (error.equalsIgnoreCase("")) {
                pd.dismiss();
            } else {
                pd.dismiss();
                Toast.makeText(ScoreBoard_BO.this, "error is" + error, Toast.LENGTH_SHORT).show();
            }
        }

    }

    // Downloads the price list PDF to external storage and opens it in a viewer
    private class DownloadFile extends AsyncTask<String, Void, Void> {

        /**
         * Kept from doInBackground so onPostExecute can rebuild the saved file's path; a non-empty
         * error stops the viewer from opening.
         */
        String fileName = "";
        String error = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(ScoreBoard_BO.this.c);
            pd.setMessage("Downloading PDF ... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Void doInBackground(String... params) {

            try {
                // Expects the URL at index 0 and the local file name at index 1, in the order
                // GetStatelist passes them.
                String fileUrl = params[0];
                fileName = params[1];
                String extStorageDirectory = Environment.getExternalStorageDirectory()
                        .toString();
                File folder = new File(extStorageDirectory, "SIPPriceList");
                // Creates only the final folder and ignores the result, so an already existing
                // folder is fine.
                folder.mkdir();

                File pdfFile = new File(folder, fileName);
                String folderPath = folder.getCanonicalPath() + File.separator;
                // Resolves the file against the folder and rejects any name whose canonical path
                // lands outside it, for example one containing "../". The trailing separator also
                // keeps a sibling folder such as SIPPriceListX from passing the prefix test.
                if (!pdfFile.getCanonicalPath().startsWith(folderPath)) {
                    throw new IOException("Invalid file name: " + fileName);
                }

                // Creates the empty target file (doing nothing if it already exists) before
                // passing it with the URL to Statelist_new.download.
                pdfFile.createNewFile();

                Statelist_new.download(fileUrl, pdfFile);

            } catch (FileNotFoundException e) {
                // FileNotFoundException and MalformedURLException are subclasses of IOException,
                // so they must be caught before it; all three only record the message.
                error = e.getMessage().toString();
                e.printStackTrace();
            } catch (MalformedURLException e) {
                error = e.getMessage().toString();
                e.printStackTrace();
            } catch (IOException e) {
                error = e.getMessage().toString();
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismissed first so the dialog closes whether the download failed or the viewer
            // opens.
            pd.dismiss();
            if (!error.equalsIgnoreCase("")) {
                Toast.makeText(ScoreBoard_BO.this, "error is" + error, Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // Rebuilds the same path doInBackground used; the folder name here must stay in
                // step with the one there.
                File pdfFile = new File(Environment.getExternalStorageDirectory() + "/SIPPriceList/" + fileName);
                Uri path = Uri.fromFile(pdfFile);

                Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                pdfIntent.setDataAndType(path, "application/pdf");
                pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(pdfIntent);
            } catch (ActivityNotFoundException e) {
                // Reached when no installed app handles the PDF view intent; error is empty at
                // this point, so only the message shows.
                Toast.makeText(ScoreBoard_BO.this, "No Application available to view PDF" + error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
