/*
 * Runs when an alarm broadcast arrives and reads a count and a mode from the intent's extras. It
 * then uploads offline records from the local database to a REST service on a background task.
 * Mode 1 sends stored DCR entries with their images, products, item positions and schemes, and
 * mode 2 sends stored indent masters with their items. Success and error tallies are static, so
 * they accumulate across broadcasts while the process lives. The message left after the loop picks
 * which notification is posted. setAlaram can queue a further broadcast carrying the same count
 * and type.
 */
package com.eltera.Alaram;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.eltera.data.AndroidDCR;
import com.eltera.data.AndroidIndent;
import com.eltera.data.Dcrofflinefields;
import com.eltera.db.Dbase;
import com.eltera.sipkurlon.MainActivity;
import com.eltera.sipkurlon.R;
import com.eltera.sipkurlon.RestAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Alertreceiver extends BroadcastReceiver {

    Context context;
    public static final String ALARM_ALERT_ACTION = "com.android.alarmclock.ALARM_ALERT";
    public static final String ALARM_INTENT_EXTRA = "intent.extra.alarm";
    /**
     * count comes from the "value" extra and is only passed back out by setAlaram. type picks the
     * upload mode: 1 sends DCR entries and 2 sends indents.
     */
    public int count = 0;
    public int type = 0;
    /**
     * Static fields, so every receiver instance adds to the same totals, and the notifications
     * show running totals rather than per-run counts.
     */
    public static int insertedcount = 0, insertedIndentCount = 0, dcrErrorCount = 0, indentErrorCount = 0;
    int placedcount = 0;

    SharedPreferences sharedpreferences;
    /**
     * Written for each record in doInBackground and read directly by onPostExecute, so it holds
     * the status of the last record processed.
     */
    String message = "";
    Dbase dbobj;
    String userName = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        try {

            // The same preferences also supply "apploginid", which doInBackground reads.
            sharedpreferences = this.context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            String cc = intent.getStringExtra("value");
            String vc = intent.getStringExtra("type");

            // Both extras must be integer text. A missing extra gives null, parseInt throws, and
            // the catch posts notification 98 instead of starting the upload.
            count = Integer.parseInt(cc);
            type = Integer.parseInt(vc);

            userName = sharedpreferences.getString("appLoginName", "");

            // Posted under id 10, separate from the result ids 8 and 9, so the start notice is not
            // replaced by the result.
            createNotification(this.context, "Started", "Started", "count", 10);
            // dbobj must exist before the task starts, because doInBackground reads it on a worker
            // thread.
            dbobj = new Dbase(this.context);
             new syncStressTest().execute();

        } catch (Exception e) {

            e.getMessage().toString();

            // Shows the exception's text as the notification body, under its own id 98.
            createNotification(this.context, "SIP", "" + e, "count", 98);
        }
    }


    /**
     * Request code 1 with FLAG_UPDATE_CURRENT means each call replaces any earlier pending alarm
     * for this receiver. The intent carries this receiver's count and type as its "value" and
     * "type" extras.
     */
    public void setAlaram(Long alaramTime) {
        Long alertTime = alaramTime;
        Intent alertIntent = new Intent(context, Alertreceiver.class);
        // The extras are written as strings because onReceive reads them with getStringExtra and
        // parses them.
        alertIntent.putExtra("value", count + "");
        alertIntent.putExtra("type", type + "");
        AlarmManager alaram = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
        // RTC_WAKEUP treats the time as wall-clock milliseconds since the epoch and wakes the
        // device to deliver the broadcast.
        alaram.set(AlarmManager.RTC_WAKEUP, alertTime, PendingIntent.getBroadcast(context, 1, alertIntent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public void createNotification(Context context, String msg, String msgText, String msg1, int id) {
        // Tapping any notification from this receiver opens MainActivity.
        PendingIntent notificIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class), 0);

        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.sip_icon)
                        .setContentTitle(msg)
                        .setTicker(msg1)
                        .setSound(sound)
                        .setContentText(msgText);

        mBuilder.setContentIntent(notificIntent);
        // setDefaults(0) turns off the default sound, vibration and lights, so only the sound set
        // explicitly on the builder applies.
        mBuilder.setDefaults(0);
        mBuilder.setAutoCancel(true);
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Below API level 16 the older getNotification call builds the notification, and build is
        // used from 16 on.
        if (Build.VERSION.SDK_INT < 16) {

            mNotificationManager.notify(id, mBuilder.getNotification());
        } else {

            mNotificationManager.notify(id, mBuilder.build());
        }

    }

    public class syncStressTest extends AsyncTask<String, JSONObject, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {

            RestAPI api = new RestAPI(context);

            String loginid = sharedpreferences.getString("apploginid", "");
            int Login_id = Integer.parseInt(loginid);
            if (type == 1) {

                List<Dcrofflinefields> dcrlist = dbobj.getOfflineDCR();

                // Each offline DCR is read through its fields as text, and the numeric ids are
                // then parsed back to ints for the request object.
                for (int k = 0; k < dcrlist.size(); k++) {
                    // Set at the start of each record, so a record whose upload throws still
                    // leaves "DCR" in message.
                    message = "DCR";
                    String dctidStr = dcrlist.get(k).dctid.toString();
                    String logidStr = dcrlist.get(k).logid.toString();
                    String eidStr = dcrlist.get(k).eid.toString();
                    String cpStr = dcrlist.get(k).cp.toString();
                    String cnoStr = dcrlist.get(k).cno.toString();
                    String disStr = dcrlist.get(k).dis.toString();
                    String dtStr = dcrlist.get(k).dt.toString();
                    String dcrLLStr = dcrlist.get(k)._dcrLL.toString();
                    String ondateStr = dcrlist.get(k).ondate.toString();
                    String dealerLLStr = dcrlist.get(k)._dealerLL.toString();
                    String isdiscussionStr = dcrlist.get(k).isdiscussion.toString();
                    dcrlist.get(k).getIsnewdcr();

                    // dctid, logid and eid must hold integer text, or parseInt throws here.
                    int dcrid = Integer.parseInt(dctidStr);
                    int logid = Integer.parseInt(logidStr);
                    int dealerid = Integer.parseInt(eidStr);
                    int boid = dcrlist.get(k).getBoid();
                    int aboid = dcrlist.get(k).getAbmid();
                    String logintype = dcrlist.get(k).getLoginEmployeetype();

                    AndroidDCR obj1 = new AndroidDCR();
                    obj1.LoginId = logid;
                    obj1.ContactPerson = cpStr;
                    obj1.ContactNumber = cnoStr;
                    obj1.DCRType = dtStr;
                    obj1.DealerId = dealerid;
                    obj1.EmployeeLatLong = dcrLLStr;
                    obj1.Discussion = disStr;
                    obj1.setOnDate(ondateStr);
                    obj1.setDelaerLatLong(dealerLLStr);
                    obj1.setIsDiscussion(Integer.parseInt(isdiscussionStr));

                    // The images, products, item positions and schemes are looked up by the DCR
                    // id, and images and products also by login id, so each request carries only
                    // that entry's child rows.
                    ArrayList<String> images = dbobj.getOfflineImages(logid, dcrid);
                    ArrayList<Object> product = dbobj.getOfflineProduct(logid, dcrid);
                    ArrayList<Object> objpOS = dbobj.getDcrItemPosition(dcrid);

                    ArrayList<Object> mainObjsceme = dbobj.selectOfflineScheme(dcrid);

                    // sa is never changed, so the remark sent is always "Stress Testing,tableid0".
                    int sa = 0;

                    try {

                        JSONObject reply = api.InsertDcrExtra_New(obj1, images, product, "Stress Testing,tableid" + sa, objpOS, 1, mainObjsceme, boid, aboid, logintype);
                        String res = reply.toString();
                        // A reply counts as success when its JSON text contains "true" anywhere in
                        // it.
                        if (res.toString().contains("true")) {

                            insertedcount++;

                        } else {
                            message = "DCR error";
                            dcrErrorCount++;
                        }

                    } catch (Exception e) {

                    }

                }
            }
            else if (type == 2)
            {
                // One AndroidIndent object serves every record, and its fields are overwritten on
                // each pass before it is sent.
                final  AndroidIndent masterobject = new AndroidIndent();
                ArrayList<AndroidIndent> indentList = dbobj.getOffIndentMaster();

                for(int j=0; j<indentList.size(); j++){

                    // tableid links an indent master to its item rows in the local database.
                    int tableid = indentList.get(j).tableid;
                    int loginidd = indentList.get(j).LoginId;
                    int depoid = indentList.get(j).DealerId;
                    String deponame = indentList.get(j).DepoName;
                    String datee = indentList.get(j).Date;

                    masterobject.setLoginId(loginidd);
                    masterobject.setDealerId(depoid);
                    masterobject.setDepoName(deponame);
                    masterobject.setDate(datee);

                    final ArrayList<Object> liquoritems = dbobj.getOffIndentItems(tableid);

                    try {

                        JSONObject reply = api.InsertIndent(masterobject, liquoritems);
                        String res = reply.toString();
                        // Uses the same success test as the DCR branch, a "true" anywhere in the
                        // reply text.
                        if (res.toString().contains("true")) {
                            message = "INDENT";
                            insertedIndentCount++;
                        }
                        else
                        {
                            message = "INDENT error";

                            indentErrorCount++;
                        }

                    } catch (Exception e) {

                    }

                }
            }

            // The returned value matches the message field, which onPostExecute reads directly.
            return message;

        }


        @Override
        protected void onPostExecute(String result) {

            // Only these four exact values post a notification. With no records, or with a type
            // other than 1 or 2, message stays empty and nothing is posted. Successes use id 8 and
            // errors id 9, so each replaces the previous notice of its kind.
            if (message.equals("DCR")) {
                createNotification(context, "SIP", message + " placed count=" + insertedcount, "Notification", 8);
            } else if (message.equals("INDENT")) {
                createNotification(context, "SIP", message + " placed count=" + insertedIndentCount, "Notification", 8);
            } else if (message.equals("DCR error")) {
                // The text is joined without a space, so after two failures the body reads "DCR
                // errorcount=2".
                createNotification(context, "SIP", message + "count=" + dcrErrorCount, "Notification", 9);
            } else if (message.equals("INDENT error")) {
                createNotification(context, "SIP", message + "count=" + indentErrorCount, "Notification", 9);

            }


        }
    }

}
