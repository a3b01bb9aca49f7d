/*
 * Lists the daily call reports (DCRs) stored offline and uploads them on demand. On start it reads
 * the offline rows from Dbase and, if there are any, adds a TableDcrUnsynch view of them. The
 * floating sync button rereads the rows and checks the connection before it starts Syncdcr.
 * Syncdcr posts each report through RestAPI, together with its images, products, item positions
 * and schemes, and marks the local rows when the server accepts it. It then sends the stored
 * attendance entries. The ProgressDialog field pd is shared by both tasks: each onPreExecute
 * creates and shows it, and the matching onPostExecute dismisses it.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.AndroidDCR;
import com.eltera.data.Attendance;
import com.eltera.data.Dcrofflinefields;
import com.eltera.data.updatePJP;
import com.eltera.db.Dbase;
import com.eltera.errorHandlling.ShowMessage;
import com.eltera.server.HasInternetAcess;
import com.eltera.table.TableDcrUnsynch;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.FloatingActionButton.FloatingActionButton;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class UnsynchDcr extends Activity {
    Dbase db;
    RelativeLayout add;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    Context c;
    FloatingActionButton synch;
    Calendar cal;
    /**
     * Set once in onCreate and joined by AsyncUpdatePJP as month + "-" + year; the month is
     * one-based, so Calendar.MONTH 2 gives "3".
     */
    String month, year;
    ProgressDialog pd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dcr_unsynched);
        Fabric.with(this, new Crashlytics());
        db = new Dbase(this);
        c = this;
        add = (RelativeLayout) findViewById(R.id.linear_dcr_usynched);
        synch = (FloatingActionButton) findViewById(R.id.fab_sync);
        cd = new ConnectionDetector(getApplicationContext());
        cal = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the + 1.
        month = Integer.toString(cal.get(Calendar.MONTH) + 1);
        year = Integer.toString(cal.get(Calendar.YEAR));
        List<Dcrofflinefields> sampleObjects = db.getOfflineDCR();
        // The table is added only when rows exist; otherwise the container stays empty and a toast
        // says so.
        if (sampleObjects.size() != 0) {
            add.addView(new TableDcrUnsynch(this, sampleObjects));
        } else {
            Toast.makeText(getApplicationContext(), "No Unsynched DCR",
                    Toast.LENGTH_SHORT).show();
        }

        synch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The rows are reread at click time, so reports saved or synced since the screen
                // opened are counted; this list only decides whether to start the task, which
                // reads the rows again itself.
                List<Dcrofflinefields> sampleObjects = db.getOfflineDCR();
                db.Get_pjpday();

                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {

                    if (sampleObjects.size() != 0) {
                        new Syncdcr().execute();
                    } else {
                        Toast.makeText(getApplicationContext(), "No Unsynched DCR",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(),
                            "No internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Runs the upload off the UI thread, then reports one overall outcome through serverError once
     * onPostExecute runs on the UI thread.
     */
    public class Syncdcr extends AsyncTask<String, String, String> {
        /**
         * Stays empty only if every report was accepted; a rejected report or an exception sets
         * it, while attendance failures never touch it.
         */
        String serverError = "";

        @Override
        protected String doInBackground(String... params) {

            List<Dcrofflinefields> dcrlist = db.getOfflineDCR();
            ArrayList<Attendance> attList=db.getAttendance();
            RestAPI api = new RestAPI(UnsynchDcr.this);

            for (int k = 0; k < dcrlist.size(); k++) {

                String dcrIdText = dcrlist.get(k).dctid.toString();
                String loginIdText = dcrlist.get(k).logid.toString();
                String dealerIdText = dcrlist.get(k).eid.toString();
                String contactPerson = dcrlist.get(k).cp.toString();
                String contactNumber = dcrlist.get(k).cno.toString();
                String discussion = dcrlist.get(k).dis.toString();
                String dcrType = dcrlist.get(k).dt.toString();
                String employeeLatLong = dcrlist.get(k)._dcrLL.toString();
                String onDate = dcrlist.get(k).ondate.toString();
                String dealerLatLong = dcrlist.get(k)._dealerLL.toString();
                String isDiscussionText = dcrlist.get(k).isdiscussion.toString();
                int isnewdcr = dcrlist.get(k).isnewdcr;

                // These ids and isdiscussion must be numeric text; the parses run before the try,
                // so a NumberFormatException from them is not caught there.
                int dcrid = Integer.parseInt(dcrIdText);
                int loginid = Integer.parseInt(loginIdText);
                int dealerid = Integer.parseInt(dealerIdText);
                int boid = dcrlist.get(k).getBoid();
                int aboid = dcrlist.get(k).getAbmid();
                String logintype = dcrlist.get(k).getLoginEmployeetype();


                AndroidDCR obj = new AndroidDCR();

                obj.LoginId = loginid;
                obj.ContactPerson = contactPerson;
                obj.ContactNumber = contactNumber;
                obj.DCRType = dcrType;
                obj.DealerId = dealerid;
                obj.EmployeeLatLong = employeeLatLong;
                obj.Discussion = discussion;
                obj.setOnDate(onDate);
                obj.setDelaerLatLong(dealerLatLong);
                obj.setIsDiscussion(Integer.parseInt(isDiscussionText));


                // Images and products are looked up by login id and report id; item positions and
                // schemes by report id alone.
                ArrayList<String> images = db.getOfflineImages(loginid, dcrid);
                ArrayList<Object> product = db.getOfflineProduct(loginid, dcrid);

                ArrayList<Object> itemPositionObj = db.getDcrItemPosition(dcrid);

                ArrayList<Object> mainObjsceme = db.selectOfflineScheme(dcrid);
                try {
                    String returnvalue = api.InsertDcrExtra_New(obj, images, product, "Online-Manual", itemPositionObj, isnewdcr, mainObjsceme, boid, aboid, logintype).toString();


                    // This is a substring test on the whole reply text, so "true" anywhere in it
                    // counts as acceptance.
                    if (returnvalue.contains("true")) {

                        // The five updates run only after acceptance, so a rejected report and its
                        // child rows remain for the next sync.
                        db.updateOfflineDcr(dcrid, "0");
                        db.updateOfflineDcrImages(dcrid);
                        db.updateOfflineDcrProduct(dcrid);
                        db.updateOfflineDcrItemP(dcrid);
                        db.updateScheme(dcrid);
                    } else {
                        // The loop goes on to the next report; one failure does not stop the
                        // others.
                        serverError = "Dcr not placed";
                    }
                } catch (Exception e) {
                    serverError = "Dcr not placed";
                    ShowMessage.showException(e, "", c);
                }
            }
            // Attendance is sent whether or not the reports went through, using the list read
            // before the report loop.
            for (int i = 0; i < attList.size(); i++) {

                String dealerId=attList.get(i).getDelaerid();
                String employeeId=attList.get(i).getEmployeeId();
                String action=attList.get(i).getAction();
                String date_att=attList.get(i).getDate();
                String attLL=attList.get(i).getLl();
                String a_id=attList.get(i).getA_Id();

                int did=Integer.parseInt(dealerId);
                int empid=Integer.parseInt(employeeId);
                try {
                    JSONObject attendanceObj = api.SetSignInSignOut(did,empid,action,date_att,attLL);
                    // A null reply leaves the row unmarked and is not reported.
                    if(attendanceObj!=null){
                        // getString throws a JSONException if the key is missing; the catch below
                        // shows it and the loop moves on.
                        String returnAttendance = attendanceObj.getString("Successful");
                        // Unlike the report check, this needs the value to equal "true" exactly.
                        if (returnAttendance.equals("true"))
                            db.updateAttendance(a_id);
                    }

                }catch (Exception attendance){
                    ShowMessage.showException(attendance,"",c);
                }

            }
            // The result is unused; onPostExecute reads serverError instead.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd = new ProgressDialog(UnsynchDcr.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


            pd.dismiss();

            // onCreate(null) reruns the setup: it inflates the layout again, reassigns add and
            // rereads the offline rows. On success the freshly built container is then emptied.
            if (serverError.equals("")) {
                Toast.makeText(getApplicationContext(), "Synched Dcr successfully", Toast.LENGTH_SHORT).show();
                onCreate(null);
                add.removeAllViews();
            } else {
                Toast.makeText(getApplicationContext(), "Dcr not placed", Toast.LENGTH_SHORT).show();
                // After a failure the rebuilt screen shows the reports that are still unsynched.
                onCreate(null);
            }
        }
    }

    /**
     * Uploads the plan rows returned by Get_pjpday for the current month and year, then deletes
     * them locally after a reported success.
     */
    private class AsyncUpdatePJP extends AsyncTask<String, Void, Void>
    {
        JSONObject object = null;
        String update = "";
        String date = "";
        String pjpday = "";
        String day = "";
        /**
         * This keeps its value across rows: a row with an empty day reuses the previous row's
         * number, or 0 for the first row.
         */
        int day1;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(UnsynchDcr.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
        }



        @Override
        protected Void doInBackground(String... params) {
            RestAPI api = new RestAPI(UnsynchDcr.this);
            HasInternetAcess obj = new HasInternetAcess(UnsynchDcr.this);
            List<updatePJP> pjp = db.Get_pjpday();
            // Connectivity is checked once, before the loop, not per row.
            isInternetPresent = obj.isAvailable();
            for (int i = 0; i < pjp.size(); i++) {
                date = pjp.get(i).date;
                pjpday = pjp.get(i).type;
                day = pjp.get(i).day;
                if(!day.equals(""))
                day1 = Integer.parseInt(day);
                try {
                    if (isInternetPresent) {
                        // JSONParser.LOGINid must hold numeric text; otherwise parseInt throws and
                        // the catch below logs it.
                        object = api.updatePJP(pjpday, date, day1, Integer.parseInt(JSONParser.LOGINid), month + "-" + year);
                        // A null object becomes the text "null", which counts as Failure.
                        if (("" + object).contains("true")) {
                            // update is overwritten on every row, so only the last row's outcome
                            // decides the toast and the delete.
                            update = "sucess";
                        } else {
                            update = "Failure";
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.d("update_pjp", e.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pd.dismiss();
            // This must match the exact spelling set in doInBackground.
            if (update.equals("sucess")) {
                Toast.makeText(getApplicationContext(), "PJP Uploaded", Toast.LENGTH_SHORT).show();
                db.Delete_pjp();
            } else {
                Toast.makeText(getApplicationContext(), "ERROR : PJP not Uploaded", Toast.LENGTH_SHORT).show();
            }
        }
    }




}
