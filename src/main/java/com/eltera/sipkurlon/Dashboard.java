/*
 * Home screen of a field sales app. onCreate reads the login values kept in "MyPrefs", registers
 * an account for periodic background sync, and compares the dealer and item counts stored at login
 * with the local Dbase counts to decide whether those tables must be downloaded again. It then
 * builds a tile grid whose tiles and click positions depend on the employee type ("ABO" or any
 * other), plus a floating menu for dealer sign in/out and, for ABO users, attendance check in/out.
 * The inner AsyncTask classes fetch JSON through RestAPI on a background thread, write it into
 * Dbase and then open the next screen; they share the activity's fields, including the pd and md
 * progress dialogs and the isInternetPresent flag. Each onResume also fetches a count over Volley
 * and shows it as a badge on the CRM tile.
 */
package com.eltera.sipkurlon;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.api.GoogleApiClient;
import com.eltera.data.ASOname;
import com.eltera.data.BOfields_ABM;
import com.eltera.data.Competitor;
import com.eltera.data.Dcrofflinefields;
import com.eltera.data.Dealername;
import com.eltera.data.Depo;
import com.eltera.data.Indent;
import com.eltera.data.Routemap;
import com.eltera.data.Scheme;
import com.eltera.data.Takeorder;
import com.eltera.db.Dbase;
import com.eltera.errorHandlling.ShowMessage;
import com.eltera.map.GPSTracker;
import com.eltera.server.HasInternetAcess;
import com.eltera.server.MasterUrl;
import com.eltera.utility.ConnectionDetector;
import com.eltera.utility.GoogleMapApi;
import com.eltera.widgets.FloatingActionButton.FloatingActionButton;
import com.eltera.widgets.FloatingActionButton.FloatingActionsMenu;

import io.fabric.sdk.android.Fabric;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Dashboard extends Activity {
    /**
     * Account name
     */
    public static final String ACCOUNT = "syncuser@sync.example";
    /**
     * Account type for creating a new account.
     */
    public static final String ACCOUNT_TYPE = Dashboard3.ACCOUNT_TYPE;
    /**
     * Content Authority
     */
    public static final String AUTHORITY = "com.kurlon.android.datasync.provider";
    /**
     * These static values are written by the two Goly tasks for every row they parse, so they end
     * up holding the last row of the latest response. Being static, they are shared by every
     * instance of this screen and keep their values after it is closed.
     */
    public static String RegionCode = "";
    public static String RegionName = "";
    public static String PlantCode = "";
    public static String PlantName = "";
    public static String TerritoryCode = "";
    public static String salesPersonCode = "";
    public static String SalesPersonName = "";
    public static String lastyrAcheivement = "";
    public static String CurrYrAchievement = "";
    public static String Growth = "";
    public static String Grade = "";
    /**
     * Set by CreateSyncAccount to the result of AccountManager.addAccountExplicitly. That call
     * returns false when an account with the same name and type already exists, so this is true
     * only on the run that first adds the account.
     */
    public static boolean accountCreated = false;
    private static final String TAG = Dashboard.class.getName();
    /**
     * A scratch object that the Goly tasks replace for each parsed row before adding it to
     * BOevent.
     */
    BOfields_ABM BOField;
    List<String> Golylist;
    /**
     * Read from the "asocode" preference in onCreate and passed to GetDealerDetails by
     * Dealersubmissionrecord.
     */
    String _asocode;
    GoogleMapApi api;
    Context c;
    TextView marque, text_blink;
    RelativeLayout fabBackround;
    LinearLayout goly;
    TextView grade, growth;
    /**
     * Normally built in onCreate. GetO3Count replaces it with an adapter that carries the count
     * when the grid has no fourth child laid out yet.
     */
    CustomGridAdapter gridAdapter;
    GridView gridView;
    ImageView logout;
    Account mAccount;
    protected GoogleApiClient mGoogleApiClient;
    /**
     * Created lazily on the first GetO3Count call and then reused, so each resume adds a new
     * request to the same queue.
     */
    private RequestQueue mRequestQueue;
    ContentResolver mResolver;
    /**
     * Filled once in onCreate from cal and used only to build currentDate.
     */
    private int month, year, day;
    TextView name;
    ProgressDialog pd;
    ArrayList<Routemap> routevalues;
    /**
     * sharedpreference and sharedpreferences both open the "MyPrefs" file, so a value written
     * through one is read back through the other. The other three open the "UpdatePJP",
     * "CurrentDate" and "Size" files; "CurrentDate" holds the route map cache keys "Currentday"
     * and "status".
     */
    SharedPreferences sharedpreference2, sharedpreference3, sharedpreference4, sharedpreferences, sharedpreference;
    FloatingActionsMenu signCheck;
    /**
     * Filled by AsynDealername from the server response and handed to Dbase.addDealer when that
     * task succeeds.
     */
    ArrayList<Dealername> dealervalues = new ArrayList<Dealername>();
    /**
     * AsynASOdetails clears this list before each fill, then writes it into the ASO table before
     * opening MapAttendance.
     */
    ArrayList<ASOname> ASOvalues = new ArrayList<ASOname>();
    ArrayList<String> dealer = new ArrayList<String>();
    /**
     * Shared connectivity flag. onCreate, the click handlers and several background tasks
     * overwrite it, so its value reflects whichever check ran last, including checks made on
     * worker threads.
     */
    Boolean isInternetPresent = false;
    ArrayList<Indent> indentvalues = null;
    /**
     * Replaced by a new list on each AsynMiniatureitem run, then stored through
     * Dbase.addMiniatures.
     */
    ArrayList<Miniatures> miniaturevalues = null;
    /**
     * Progress dialog used by AsyncAOPcompetitor and AttendanceCall. The other tasks use pd, and
     * AttendanceCall_new declares its own md that hides this one.
     */
    ProgressDialog md = null;
    /**
     * Copy of the "empType" preference, sent to GetGolyDetails. Only the value "ABO" (in any
     * letter case) changes how this screen behaves.
     */
    String LoginType = "";
    String ASOcode = "";
    String dealername_code = "", dealercode = "";
    /**
     * Both Goly tasks append their parsed rows here, and their onPostExecute chooses what to show
     * from its size.
     */
    ArrayList<BOfields_ABM> BOevent = new ArrayList<BOfields_ABM>();
    private Calendar cal;
    Dbase db;
    ConnectionDetector cd;
    ArrayList<Integer> mSelectedItems = new ArrayList<Integer>();
    /**
     * Created in onCreate and replaced with a new tracker on the sign-out and check-out clicks
     * whenever the Google API client is connected. Otherwise the earlier tracker is used.
     */
    GPSTracker gps = null;
    /**
     * Set on the sign-out and check-out clicks before their tasks start. The tasks send these
     * values as the text "lat,long", and AttendanceCall reads them again from gps.
     */
    double latitude = 0.0, longitude = 0.0;

    /**
     * Captured once when the activity is created. The weekday checks, the route cache comparison
     * and getTodaysDay therefore use the moment this screen was built, not the moment of a later
     * tap.
     */
    Calendar rightNow = Calendar.getInstance();
    /**
     * Shared by AttendanceCall and GetCompetitordata, which each assign a "yyyy/MM/dd HH:mm:ss"
     * format and a new Date before formatting.
     */
    DateFormat dateFormat = null;
    DateFormat dateFormat_G = null;
    Date date = null;
    /**
     * Three-letter weekday from getTodaysDay, for example "MON".
     */
    String routemapDay = "";
    /**
     * Built without zero padding. Day 5 of Calendar month index 2 gives "5/3/" followed by the
     * year, whereas s_currentdate pads the same date to "05/03/".
     */
    String currentDate = "";
    String employee_code = "";
    String gGrowth = "", gGrade = "";
    /**
     * Raw Goly value from Dbase.getGolyList, expected as "growth_grade" and split at the
     * underscore.
     */
    String GolyGrowthandGrade = "";
    String s_currentdate = "";
    String LoginEmployeetype = "";
    String territory = "";
    String did = "";
    String url = "";
    /**
     * Stays "-1" until the first successful count response arrives.
     */
    String mCount = "-1";
    String email = "";
    private StringRequest mStringRequest;

    /**
     * Refreshes the CRM badge each time the screen comes to the front, including just after
     * onCreate, by which point gridView and gridAdapter exist.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GetO3Count();
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Builds the count URL from the stored email, sends a GET through Volley with two identity
     * headers, and on a response puts the "count" from the "meta" object into the ABO grid badge.
     * When the check finds no connection, no request is sent and the badge keeps its last value.
     */
    private void GetO3Count() {

        cd = new ConnectionDetector(this);
        isInternetPresent = cd.isConnectingToInternet();

        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        email = sharedpreferences.getString("email", "");
        // The email is appended as it is. An empty preference leaves the base URL alone.
        url = MasterUrl.O3Intergration + email;
        if (isInternetPresent) {
            try {
                // One request queue serves every onResume of this screen.
                if (mRequestQueue == null) {
                    mRequestQueue = Volley.newRequestQueue(this);
                }
                mStringRequest = new StringRequest(Request.Method.GET, url,

                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {

                                    JSONObject jsonObject = null;
                                    // Expects a JSON object that holds a "meta" object. optString
                                    // yields an empty string when "count" is missing, so the badge
                                    // then shows only spaces.
                                    jsonObject = new JSONObject(response);

                                    JSONObject count = jsonObject.getJSONObject("meta");
                                    mCount = count.optString("count");

                                    // Only the ABO grid has the CRM tile that this badge counts for.
                                    if (gridView != null && LoginEmployeetype.equalsIgnoreCase("ABO")) {
                                        gridAdapter.updateCount(mCount);
                                        gridAdapter.notifyDataSetChanged();
                                        // GridView.getChildAt indexes the children on screen, so
                                        // child 3 is the fourth tile, CRM in NameList, only while
                                        // the first row is visible.
                                        ViewGroup grp = (ViewGroup) gridView.getChildAt(3);
                                        if (grp != null) {
                                            for (int i = 0; i < grp.getChildCount(); i++) {
                                                // findViewById returns the first view with this id
                                                // inside the tile, so every pass of the loop sets
                                                // that same badge.
                                                TextView tv = (TextView) grp.findViewById(R.id.badge_notification);
                                                tv.setVisibility(View.VISIBLE);
                                                tv.setText(" " + mCount + " ");
                                            }
                                        } else {
                                            // When the tile view is not laid out yet, the adapter
                                            // is rebuilt with the count so that it can draw the
                                            // badge itself when the grid creates its views.
                                            gridAdapter = new CustomGridAdapter(Dashboard.this, NameList, Images, mCount);
                                            gridView.setAdapter(gridAdapter);
                                            ViewGroup grp1 = (ViewGroup) gridView.getChildAt(3);

                                            if (grp1 != null) {
                                                for (int i = 0; i < grp1.getChildCount(); i++) {
                                                    TextView tv = (TextView) grp1.findViewById(R.id.badge_notification);
                                                    tv.setVisibility(View.VISIBLE);
                                                    tv.setText(" " + mCount + " ");
                                                }
                                            }

                                        }
                                    }
                                } catch (Exception e) {
                                    // Parsing and view errors are dropped here, and the badge
                                    // keeps its earlier state.
                                    e.getMessage().toString();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // A failed request is only logged, and mCount stays at its earlier
                                // value.
                                Log.i("", "Error :" + error.toString());
                            }
                        }
                ) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("X-User-Email", "apiuser@mail.example");
                        headers.put("X-User-Token", "YOUR_USER_TOKEN");

                        return headers;
                    }
                };

                mRequestQueue.add(mStringRequest);


            } catch (Exception e) {
                e.getMessage().toString();
            }
        }


    }



    /**
     * Runs the setup in order: layout and views, preference values, sync account, the dealer and
     * item reload decision, Goly labels, the weekday flag, then the grid and floating menu
     * listeners. gridView is assigned near the end, which is why GetO3Count checks it for null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
        // Starts Crashlytics crash reporting through Fabric for this process.
        Fabric.with(this, new Crashlytics());

        // The Google API client is built once here. The sign-out and check-out handlers later
        // build a fresh GPSTracker from it only after it reports a connection.
        mGoogleApiClient = new GoogleMapApi().buildGoogleApiClient(this.getApplicationContext());
        gps = new GPSTracker(this, mGoogleApiClient);


        name = (TextView) findViewById(R.id.textView_name);
        logout = (ImageView) findViewById(R.id.textView_logout);
        referesh = (ImageView) findViewById(R.id.referesh);

        text_blink = (TextView) findViewById(R.id.text_blink);
        marque = (TextView) findViewById(R.id.marque_scrolling_text);
        String text = "    Please fill Dealer LOU Data withing starting 7 days of every month.. ";
        marque.setText(text);
        // A TextView marquee scrolls only while the view is selected, so without this call the
        // warning text would stay still.
        marque.setSelected(true);
        db = new Dbase(Dashboard.this);
        signCheck = (FloatingActionsMenu) findViewById(R.id.fab_siginstatus);
        fabBackround = (RelativeLayout) findViewById(R.id.obstructor);

        goly = (LinearLayout) findViewById(R.id.goly);
        grade = (TextView) findViewById(R.id.grade);
        growth = (TextView) findViewById(R.id.growth);
        goly.setVisibility(View.GONE);
        cd = new ConnectionDetector(this.getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        // month is zero-based in Calendar, hence the +1.
        currentDate = day + "/" + (month + 1) + "/" + year;
        dateFormat_G = new SimpleDateFormat("dd/MM/yyyy");
        s_currentdate = dateFormat_G.format(cal.getTime());

        sharedpreference = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        sharedpreference2 = getSharedPreferences("UpdatePJP", Context.MODE_PRIVATE);
        sharedpreference3 = getSharedPreferences("CurrentDate", Context.MODE_PRIVATE);
        sharedpreference4 = getSharedPreferences("Size", Context.MODE_PRIVATE);
        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // dcount and icount are the dealer and item counts saved at login. They are compared as
        // strings with the counts Dbase reports, so any difference in text, including format,
        // counts as a mismatch.
        String dcount = sharedpreferences.getString("dcount", "");
        String icount = sharedpreferences.getString("icount", "");
        employee_code = sharedpreferences.getString("appUser", "");
        LoginEmployeetype = sharedpreferences.getString("empType", "");
        territory = sharedpreferences.getString("territory", "");

        String dbdealerCount = db.getDealerCount();
        String dditemCount = db.getItemCount();
        String username = sharedpreferences.getString("appLoginName", "");
        sharedpreferences.getString("logintype", "");
        // Id of the dealer the user is signed in to. An empty string means no dealer sign-in is
        // open, and the sign-in, sign-out and Dealer Details paths all check for that.
        did = sharedpreferences.getString("signOut_dealer", "");
        _asocode = sharedpreferences.getString("asocode", "");

        // The territory shown comes from the static JSONParser.territory, not from the "territory"
        // preference read above.
        name.setText("Welcome,  " + username + " (" + JSONParser.territory + ")");

        // Only ABO users see the scrolling notice and the blinking label. manageBlinkEffect starts
        // an animation that repeats for as long as the view lives.
        if (LoginEmployeetype.equalsIgnoreCase("ABO")) {
            marque.setVisibility(View.VISIBLE);
            text_blink.setVisibility(View.VISIBLE);
            manageBlinkEffect();
        } else {
            marque.setVisibility(View.GONE);
            text_blink.setVisibility(View.GONE);
        }

        // Pending offline indents and DCR entries are read here so the dealer reload below can
        // send the user to sync them first.
        ArrayList<Takeorder> ll = db.getOfflineIndent_kurlon();
        List<Dcrofflinefields> dcrlist1 = db.getOfflineDCR();
        db.Get_pjpday();

        // Called on every creation. When the account already exists it is not added again, but the
        // same Account object is returned and used for the sync calls.
        mAccount = CreateSyncAccount(this);
        /*
		 * Get the content resolver for your app
		 */
        mResolver = getContentResolver();
        final Bundle bund = new Bundle();
        bund.putBoolean("force", true);
        bund.putBoolean("expedited", true);

        // Lets the platform run sync for this account and authority when it sees fit, on top of
        // the periodic sync set below.
        ContentResolver.setSyncAutomatically(mAccount, AUTHORITY, true);

        LoginType = LoginEmployeetype;
        ASOcode = JSONParser.AsoCode;
        if (!LoginType.equalsIgnoreCase("ABO")) {
            goly.setVisibility(View.GONE);
        }

        /**
         * Set the sync interval to 15 minutes
         */

        long SYNC_INTERVAL = 15 * 60L;
     /*
		 * Turn on periodic syncing
		 */
        final Bundle b = new Bundle();
        // addPeriodicSync takes its period in seconds, so 15 * 60 = 900 seconds, i.e. every 15
        // minutes, with an empty extras bundle.
        try {
            ContentResolver.addPeriodicSync(mAccount, AUTHORITY, b, SYNC_INTERVAL);
        } catch (Exception e) {
            ShowMessage.showException(e, "ContenResolver", c);
        }


        // Later toasts, Dbase instances and progress dialogs use c, so it has to be set before any
        // of those tasks run.
        c = this;

        // When the dealer counts differ, the dealers are downloaded again, but only if online, and
        // only after pending offline indents and then pending DCRs are handled on their own
        // screens. When the dealer counts match but the item counts differ, the item table is
        // emptied and filled again. Example: dcount "120" and a database count of "118" with one
        // pending indent opens Todays_Indent and does no reload.
        if (!dcount.equals(dbdealerCount)) {
            if (isInternetPresent) {
                if (ll.size() != 0) {
                    Toast.makeText(
                            getApplicationContext(),
                            " Sync Indent first ",
                            Toast.LENGTH_LONG).show();
                    Intent indent = new Intent(Dashboard.this, Todays_Indent.class);
                    startActivity(indent);
                } else if (dcrlist1.size() != 0) {
                    Toast.makeText(
                            getApplicationContext(),
                            "Sync DCR first",
                            Toast.LENGTH_LONG).show();
                    Intent dcr = new Intent(Dashboard.this, Dcrlist2.class);
                    startActivity(dcr);
                } else {
                    // Deletes the whole "IOC" database file before the reload and clears the
                    // signed-in dealer, because that dealer id may not exist in the new dealer
                    // list. AsynDealername then chains into AsynIndent.
                    deleteDatabase("IOC");
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("signOut_dealer", "");
                    editor.commit();
                    new AsynDealername().execute();
                }
            } else {
                Toast.makeText(
                        getApplicationContext(),
                        "No internet connection",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            if (!icount.equals(dditemCount)) {
                if (isInternetPresent) {
                    // The item table is emptied before the download. If AsynIndent then fails, the
                    // table stays empty until a later reload.
                    db.truncateItem();
                    new AsynIndent().execute();
                } else {
                    Toast.makeText(
                            getApplicationContext(),
                            "No internet connection",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }

        try {
            // getGolyList returns "growth_grade". For "12.5_A" the labels read "Growth : 12.5%"
            // and "Grade : A". Without an underscore both parts stay empty and the labels show
            // "Growth : %" and "Grade : ".
            long golyCount = db.getGolyCount();
            if (golyCount > 0) {
                GolyGrowthandGrade = db.getGolyList(employee_code);
                if (GolyGrowthandGrade.contains("_")) {
                    String[] details_split = GolyGrowthandGrade
                            .split("_");
                    if (details_split != null) {
                        if (details_split.length > 0) {
                            gGrowth = details_split[0].trim();
                            gGrade = details_split[1].trim();
                        } else {
                            Toast.makeText(c, "", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(c, "", Toast.LENGTH_SHORT).show();
                    }
                }
                growth.setText("Growth : " + gGrowth + "%");
                grade.setText("Grade : " + gGrade);
            }

        } catch (Exception e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        routemapDay = getTodaysDay();

        // Competitor_check stores Calendar.DAY_OF_WEEK as text. On Monday it is written only if it
        // does not already hold Monday's value "2"; on any other day it is overwritten with that
        // day's number, for example "4" on Wednesday.
        if (rightNow.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            String competitor_check = sharedpreferences.getString("Competitor_check", "");
            if (!competitor_check.equals(Calendar.MONDAY + "")) {
                int day = rightNow.get(Calendar.DAY_OF_WEEK);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("Competitor_check", day + "");
                editor.commit();
            }

        } else {
            int day = rightNow.get(Calendar.DAY_OF_WEEK);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString("Competitor_check", day + "");
            editor.commit();
        }
        // Runs on every creation, after the dealer and item checks above have used the offline
        // indent list.
        db.deleteOfflineIndent();
        // REFRESH Button Clicked
        referesh.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    Intent setting = new Intent(Dashboard.this,
                            Refresh_Settings.class);
                    startActivity(setting);

                } else {
                    Toast.makeText(getApplicationContext(), "No internet connection",
                            Toast.LENGTH_SHORT).show();
                }

            }

            // Dialog that clears the cached route day, empties the route map, dealer, item, depot,
            // scheme, territory and PJP tables, then reloads dealers, which chains into the item
            // download.
            private void alertRefereshButtons() {
                new AlertDialog.Builder(Dashboard.this)
                        .setTitle("Refresh")
                        .setMessage("Do you want to refresh?")
                        .setIcon(R.drawable.referesh2)
                        .setPositiveButton("refresh",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        SharedPreferences.Editor editor = sharedpreference3
                                                .edit();
                                        // An empty Currentday never equals today's date, so the
                                        // next Route tap downloads the route map again.
                                        editor.putString("Currentday", "");
                                        editor.commit();
                                        Dbase del = new Dbase(c);
                                        del.truncateRouteMap();
                                        del.truncateDealer();
                                        del.truncateItem();
                                        del.truncateDepo();
                                        del.deleteScheme();
                                        del.truncateTerritory();
                                        del.deletepjp();
                                        new AsynDealername().execute();
                                    }
                                }
                        )

                        .setNegativeButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                }).show();
            }
        });

        // log out button clicked
        logout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                alertTwoButtons();
            }
        });

        // ABO users get the 14-tile grid. Each position in the switch below is an index into
        // NameList and Images, so reordering those arrays changes which screen a tile opens.
        if (LoginEmployeetype.equalsIgnoreCase("ABO")) {
            gridView = (GridView) findViewById(R.id.homepage_gridlayout);
            gridAdapter = new CustomGridAdapter(Dashboard.this, NameList, Images);
            gridView.setAdapter(gridAdapter);

            OnItemClickListener mItemListener = new OnItemClickListener() {
                public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {
                    // Connectivity is checked again on every tap because the value set in onCreate
                    // may be stale. Case 7 uses its own HasInternetAcess check instead.
                    isInternetPresent = cd.isConnectingToInternet();

                    switch (position) {
                        case 0:
                            // Route map cache. When Currentday equals today's day of month and
                            // status is "d", the stored map opens at once. Otherwise, if online,
                            // the route table is emptied, the PJP rows are kept only when status
                            // is "r", and Asymapdetails downloads the map and opens it. Offline,
                            // the stored map opens as it is. Example: Currentday "14" opened on
                            // the 14th skips the download. Only the day of month is compared, so
                            // the 14th of another month also matches.
                            String day = sharedpreference3.getString("Currentday", "");
                            String sat = sharedpreference3.getString("status", "");
                            if (day.equals(Integer.toString(rightNow.get(Calendar.DATE))) && sat.equals("d")) {
                                Intent map = new Intent(Dashboard.this, RouteMap.class);
                                startActivity(map);
                            } else {
                                if (isInternetPresent) {
                                    if (sat.equals("d")) {
                                        db.truncateRouteMap();
                                        db.deletepjp();
                                        new Asymapdetails().execute();
                                    } else if (sat.equals("r")) {
                                        db.truncateRouteMap();
                                        new Asymapdetails().execute();
                                    } else {
                                        db.truncateRouteMap();
                                        db.deletepjp();
                                        new Asymapdetails().execute();
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
                                    Intent map = new Intent(Dashboard.this, RouteMap.class);
                                    startActivity(map);
                                }
                            }
                            break;

                        case 1:
                            Intent dcr = new Intent(Dashboard.this, Dcrlist2.class);
                            startActivity(dcr);
                            break;
                        case 2:

                            // With no depots stored, GetDepo downloads the depots and item groups
                            // and then opens Todays_Indent itself. With depots stored, the order
                            // screen opens directly.
                            if (db.DepoNmaecount() == 0) {
                                if (isInternetPresent) {
                                    new GetDepo().execute();
                                } else {
                                    Toast.makeText(getApplicationContext(), "Need internet connection", Toast.LENGTH_SHORT).show();
                                }
                            } else {

                                Intent indent = new Intent(Dashboard.this, Todays_Indent.class);
                                startActivity(indent);
                            }
                            break;
                        case 3:
                            // Opens the external CRM address with ACTION_VIEW, so the device's
                            // browser or a matching app handles it. Its badge is the count from
                            // GetO3Count.
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(MasterUrl.O3));
                            startActivity(i);
                            break;

                        case 4:
                            Intent lou = new Intent(Dashboard.this,
                                    Dealer_LOU.class);
                            startActivity(lou);
                            break;

                        case 5:

                            Intent os = new Intent(Dashboard.this, OutstandingSummary.class);
                            startActivity(os);
                            break;

                        case 6:
                            Intent sales = new Intent(Dashboard.this, ScoreBoard_BO.class);
                            startActivity(sales);
                            break;

                        case 7:
                            HasInternetAcess net = new HasInternetAcess(Dashboard.this);
                            isInternetPresent = net.isAvailable();
                            if (isInternetPresent) {
                                // With a dealer signed in, the stored dealer code is cut at the
                                // first "-", so "D1024-Store" gives "D1024", and
                                // Dealersubmissionrecord asks the server whether details were
                                // already sent. l.get(0) expects the local table to still hold
                                // that dealer id.
                                did = sharedpreferences.getString("signOut_dealer", "");
                                if (!did.equalsIgnoreCase("")) {
                                    List<Dealername> l = db.getDealer(did);
                                    dealername_code = l.get(0).getDealercode();
                                    String[] array = dealername_code
                                            .split("-");
                                    dealercode = array[0];
                                    new Dealersubmissionrecord()
                                            .execute();
                                } else {
                                    Intent dealer_info = new Intent(Dashboard.this,
                                            Dealer_personal_details.class);
                                    startActivity(dealer_info);
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Need internet connection", Toast.LENGTH_SHORT).show();
                            }

                            break;
                        case 8:
                            // Hygiene checklist needs the miniature list. When none are stored it
                            // is downloaded first, and AsynMiniatureitem opens the checklist after
                            // storing them.
                            int check = 0;
                            check = db.Miniaturecount();
                            if (check == 0) {
                                if (isInternetPresent) {
                                    new AsynMiniatureitem().execute();
                                } else {
                                    Toast.makeText(getApplicationContext(), "Need internet connection", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Intent indent = new Intent(Dashboard.this,
                                        Hyginechecklist.class);
                                startActivity(indent);
                            }
                            break;

                        case 9:
                            // The AOP tile starts its download without a connectivity check.
                            // AsyncAOPcompetitor falls back to stored AOP rows if the fetch fails.
                            new AsyncAOPcompetitor().execute();
                            break;

                        case 10:
                            Intent i1 = new Intent(Dashboard.this, Aopreports.class);
                            startActivity(i1);
                            break;

                        case 11:
                            Intent igst = new Intent(Dashboard.this, GstActivity.class);
                            igst.putExtra("Page", "1");
                            startActivity(igst);
                            break;

                        case 12:
                            Intent depaerperfornce = new Intent(Dashboard.this, DealerPreformance_View.class);
                            startActivity(depaerperfornce);
                            break;

                        case 13:
                            Intent HelpLine1 = new Intent(Dashboard.this, HelpLine.class);
                            HelpLine1.putExtra("Page", "2");
                            startActivity(HelpLine1);
                            break;

                        default:
                            break;
                    }
                }
            };

            gridView.setOnItemClickListener(mItemListener);
        } else {
            gridView = (GridView) findViewById(R.id.homepage_gridlayout);
            gridAdapter = new CustomGridAdapter(Dashboard.this, NameList_kam, Images_kam);
            gridView.setAdapter(gridAdapter);

            OnItemClickListener mItemListener = new OnItemClickListener() {
                public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {
                    isInternetPresent = cd.isConnectingToInternet();

                    switch (position) {
                        case 0:
                            // Same route map cache test as in the ABO grid, on the same
                            // "CurrentDate" keys.
                            String day = sharedpreference3.getString("Currentday", "");
                            String sat = sharedpreference3.getString("status", "");
                            if (day.equals(Integer.toString(rightNow.get(Calendar.DATE))) && sat.equals("d")) {
                                Intent map = new Intent(Dashboard.this, RouteMap.class);
                                startActivity(map);
                            } else {
                                if (isInternetPresent) {
                                    if (sat.equals("d")) {
                                        db.truncateRouteMap();
                                        db.deletepjp();
                                        new Asymapdetails().execute();
                                    } else if (sat.equals("r")) {
                                        db.truncateRouteMap();
                                        new Asymapdetails().execute();
                                    } else {
                                        db.truncateRouteMap();
                                        db.deletepjp();
                                        new Asymapdetails().execute();
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
                                    Intent map = new Intent(Dashboard.this, RouteMap.class);
                                    startActivity(map);
                                }
                            }
                            break;

                        case 1:
                            Intent dcr = new Intent(Dashboard.this, Dcrlist2.class);
                            startActivity(dcr);
                            break;

                        case 2:
                            int DepoNmaecount = db.DepoNmaecount();
                            if (DepoNmaecount == 0) {
                                if (isInternetPresent) {
                                    new GetDepo().execute();
                                } else {
                                    Toast.makeText(getApplicationContext(), "Need internet connection", Toast.LENGTH_SHORT).show();
                                }
                            } else {

                                Intent indent = new Intent(Dashboard.this, Todays_Indent.class);
                                startActivity(indent);
                            }
                            break;

                        case 3:
                            Intent sales = new Intent(Dashboard.this, ScoreBoard_BO.class);
                            startActivity(sales);
                            break;

                        case 4:
                            Intent HelpLine1 = new Intent(Dashboard.this, HelpLine.class);
                            HelpLine1.putExtra("Page", "2");
                            startActivity(HelpLine1);
                            break;
                        default:
                            break;
                    }
                }
            };
            gridView.setOnItemClickListener(mItemListener);
        }


        // The overlay shows only while the floating menu is open. Touching it closes the menu and
        // consumes the touch, so taps do not pass to the views behind it.
        fabBackround.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (fabBackround.getVisibility() == View.VISIBLE) {
                    signCheck.collapse();
                    gridView.setVisibility(View.VISIBLE);
                    return true;
                }
                return false;
            }
        });
        signCheck.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu
                .OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                // While the menu is open, the grid is made invisible and the overlay visible.
                // onMenuCollapsed reverses both.
                if (fabBackround.getVisibility() == View.INVISIBLE) {
                    fabBackround.setVisibility(View.VISIBLE);
                }
                gridView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onMenuCollapsed() {
                if (fabBackround.getVisibility() == View.VISIBLE) {
                    fabBackround.setVisibility(View.INVISIBLE);
                }
                gridView.setVisibility(View.VISIBLE);
            }
        });
        // The attendance check-in and check-out buttons are added only for ABO users. Sign In and
        // Sign Out below are added for every user, after these, so the order of addButton calls
        // sets the order of the menu items.
        if (LoginEmployeetype.equalsIgnoreCase("ABO")) {
            FloatingActionButton checkin = new FloatingActionButton(this);
            checkin.setIcon(R.drawable.icon_sign_in);
            checkin.setTitle("Attendance Check In");
            checkin.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    signCheck.collapse();
                    // Check-in needs a connection because it first loads the ASO list and then
                    // opens MapAttendance.
                    if (isInternetPresent) {
                        new AsynASOdetails().execute();
                    } else {
                        Toast.makeText(Dashboard.this, "Network error !!  Check  your internet connection !!", Toast.LENGTH_SHORT).show();
                    }
                }
            });


            checkin.setColorNormal(Color.parseColor("#e75b1e"));
            signCheck.addButton(checkin);

            FloatingActionButton checkout = new FloatingActionButton(this);
            checkout.setIcon(R.drawable.icon_sign_out);
            checkout.setTitle("Attendance Check Out");
            checkout.setOnClickListener(new OnClickListener() {
                           @Override
                           public void onClick(View v) {

                               try {
                                   signCheck.collapse();
                                   // Employee login id saved at login, sent as the employee id to
                                   // AttendanceCall_new, which parses it as an int.
                                   String logid = sharedpreferences.getString("apploginid", "");
                                   if (isInternetPresent) {
                                       // A fresh tracker is built only when the Google client is
                                       // connected. Otherwise the tracker from onCreate answers
                                       // canGetLocation.
                                       if (mGoogleApiClient.isConnected()) {
                                           gps = new GPSTracker(Dashboard.this,
                                                   mGoogleApiClient);

                                       }
                                       if (gps.canGetLocation()) {
                                           latitude = gps.getLatitude();
                                           longitude = gps.getLongitude();
                                           // Arguments are employee id, the action "OUT" and an
                                           // empty photo value. The coordinates travel through the
                                           // latitude and longitude fields.
                                           new AttendanceCall_new().execute(logid, "OUT", "");
                                       } else {
                                           // Without a location, showSettingsAlert prompts the
                                           // user instead of sending the check-out.
                                           gps.showSettingsAlert();
                                       }
                                   } else {
                                       Toast.makeText(Dashboard.this, "Network error !!  Check  your internet connection !!", Toast.LENGTH_SHORT).show();
                                   }

                               } catch (Exception e) {
                                   ShowMessage.showException(e, "Sign Out", getApplicationContext());
                               }
                           }
                       }
            );

            checkout.setColorNormal(Color.parseColor("#e75b1e"));
            signCheck.addButton(checkout);

        }

        FloatingActionButton signIn = new FloatingActionButton(this);
        signIn.setIcon(R.drawable.icon_sign_in);
        signIn.setTitle("Sign In");
        signIn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                signCheck.collapse();
                String resellerSignout = sharedpreferences.getString(
                        "signOut_dealer", "");
                // A new dealer sign-in is refused while signOut_dealer still holds a dealer, so
                // only one dealer visit can be open at a time.
                if (resellerSignout.equals("")) {
                    Intent newpost = new Intent(Dashboard.this,
                            SignIn.class);
                    startActivity(newpost);
                } else {
                    Toast.makeText(getApplicationContext(), "Please Sign Out", Toast.LENGTH_SHORT).show();
                }
            }
        });
        signIn.setColorNormal(Color.parseColor("#e75b1e"));
        signCheck.addButton(signIn);

        FloatingActionButton signOut = new FloatingActionButton(this);
        signOut.setIcon(R.drawable.icon_sign_out);
        signOut.setTitle("Sign Out");
        signOut.setOnClickListener(new OnClickListener() {
                           @Override
                           public void onClick(View v) {

                               try {
                                   signCheck.collapse();
                                   String resellerSignout = sharedpreferences.getString("signOut_dealer", "");
                                   String logid = sharedpreferences.getString("apploginid", "");
                                   String dcr_dealercode = sharedpreference.getString("DCR_placed", "");
                                   // Sign-out needs an open dealer sign-in and a DCR placed for
                                   // that same dealer: "DCR_placed" must equal signOut_dealer. The
                                   // online and offline branches start the same task;
                                   // AttendanceCall decides whether to post to the server or store
                                   // the record offline.
                                   if (resellerSignout.equals("")) {
                                       Toast.makeText(getApplicationContext(), "Please Sign In", Toast.LENGTH_SHORT).show();
                                   } else if (!dcr_dealercode.equals(resellerSignout)) {
                                       Toast.makeText(getApplicationContext(), "Place DCR", Toast.LENGTH_SHORT).show();
                                   } else {
                                       if (isInternetPresent) {
                                           if (mGoogleApiClient.isConnected()) {
                                               gps = new GPSTracker(Dashboard.this,
                                                       mGoogleApiClient);

                                           }
                                           if (gps.canGetLocation()) {
                                               latitude = gps.getLatitude();
                                               longitude = gps.getLongitude();
                                               // Arguments are dealer id, employee login id and
                                               // "OUT", in the order that AttendanceCall reads
                                               // them.
                                               new AttendanceCall().execute(resellerSignout, logid, "OUT");
                                           } else {
                                               gps.showSettingsAlert();
                                           }
                                       } else if (!isInternetPresent) {
                                           if (mGoogleApiClient.isConnected()) {
                                               gps = new GPSTracker(Dashboard.this,
                                                       mGoogleApiClient);

                                           }
                                           if (gps.canGetLocation()) {
                                               latitude = gps.getLatitude();
                                               longitude = gps.getLongitude();
                                               new AttendanceCall()
                                                       .execute(resellerSignout, logid, "OUT");
                                           } else {
                                               gps.showSettingsAlert();
                                           }
                                       }
                                   }
                               } catch (Exception e) {
                                   ShowMessage.showException(e, "Sign Out", getApplicationContext());
                               }
                           }
                       }
        );


        signOut.setColorNormal(Color.parseColor("#e75b1e"));
        signCheck.addButton(signOut);
    }

    /**
     * Animates the label background from white to red and back over 1500 ms. The ArgbEvaluator
     * makes the ints blend as colours rather than as plain numbers. Animation.INFINITE and
     * ValueAnimator.INFINITE are both -1, which is why the lint warning about the constant's class
     * is suppressed.
     */
    @SuppressLint("WrongConstant")
    private void manageBlinkEffect() {
        ObjectAnimator anim = ObjectAnimator.ofInt(text_blink, "backgroundColor", Color.WHITE, Color.RED, Color.WHITE);
        anim.setDuration(1500);
        anim.setEvaluator(new ArgbEvaluator());
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        anim.start();
    }

    /**
     * Back does not leave the screen directly; it asks for logout confirmation like the logout
     * icon.
     */
    @Override
    public void onBackPressed() {
        alertTwoButtons();
    }

    /**
     * Confirming starts MainActivity with NEW_TASK and CLEAR_TASK, which removes this screen and
     * everything else in the task. No preference is cleared here.
     */
    private void alertTwoButtons() {
        new AlertDialog.Builder(this)

                .setTitle("Logout").setMessage("Do you want to Logout?")
                .setPositiveButton("Logout",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {
                                Intent back = new Intent(Dashboard.this,
                                        MainActivity.class);
                                back.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(back);
                                finish();

                            }
                        })

                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {
                                dialog.cancel();

                            }
                        }).show();
    }

    /**
     * Instance arrays are initialised before onCreate's body runs, so they are ready when the
     * adapters are built. Images and NameList both hold 14 entries and pair up by index, for
     * example index 3 is the pricelist image with "CRM".
     */
    int[] Images = {R.drawable.route_map,
            R.drawable.visits_report, R.drawable.icon_indent,
            R.drawable.pricelist, R.drawable.wise_report,
            R.drawable.outstandings,

            R.drawable.sales_achievement, R.drawable.empl,

            R.drawable.hygineicon, R.drawable.pricelist, R.drawable.reports,// aop
            // reports

            R.drawable.icon_indent_details, R.drawable.icon_indent_details, R.drawable.helplineicon
    };

    String[] NameList = {"Route", "DCR", "Order", "CRM",
            "LOU", "OutStandings", "ScoreBoard", "Dealer Details"
            , "Hygiene Check List", "AOP", "AOP Reports", "GST",
            "Dealer Card", "Help Line"
    };

    /*NEW KAM GRIDVIEWDATA*/
    int[] Images_kam = {R.drawable.route_map,
            R.drawable.visits_report, R.drawable.icon_indent,
            R.drawable.sales_achievement, R.drawable.helplineicon
    };

    /**
     * Five names paired by index with the five Images_kam icons for the non-ABO grid.
     */
    String[] NameList_kam = {"Route", "DCR", "Order",
            "ScoreBoard", "Help Line"
    };

    /**
     * Registers the fixed sync account with a null password and no user data, and returns it
     * whether or not it was newly added. It is static so that it can be called with any Context.
     */
    public static Account CreateSyncAccount(Context context) {

        Account newAccount = new Account(ACCOUNT, ACCOUNT_TYPE);
        AccountManager accountManager = (AccountManager) context.getSystemService(ACCOUNT_SERVICE);
        accountCreated = accountManager.addAccountExplicitly(newAccount, null, null);
        if (accountCreated) {

        }
        return newAccount;
    }

    /**
     * Maps rightNow's weekday to a three-letter code. Since every Calendar weekday is covered, the
     * empty default is never returned.
     */
    public String getTodaysDay() {
        String d = "";
        if (rightNow.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            d = "MON";//Monday
        } else if (rightNow.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
            d = "TUE";//Tuesday
        } else if (rightNow.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
            d = "WED";//Wednesday
        } else if (rightNow.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
            d = "THU";//Thursday
        } else if (rightNow.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            d = "FRI";//Friday
        } else if (rightNow.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            d = "SAT";//Saturday
        } else if (rightNow.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            d = "SUN";//Sunday
        }
        return d;
    }

    /**
     * Asks the server whether details for the chosen dealer were already submitted. The "Value"
     * field is parsed as an int, and onPostExecute opens Dealer_personal_details in either case,
     * adding a toast when the value is non-zero.
     */
    public class Dealersubmissionrecord extends
            AsyncTask<String, Void, Integer> {
        RestAPI api = new RestAPI(c);
        JSONObject obj = null;
        /**
         * Stays -1 unless a "Value" is parsed. A missing "Value" or a failed call sets Error
         * instead, so onPostExecute takes its error branch.
         */
        int reportid = -1;
        String status = null, result;
        String re = "";
        String d = JSONParser.LOGINNAME;
        String Error = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Dashboard.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected Integer doInBackground(String... params) {
            try {

                HasInternetAcess net = new HasInternetAcess(
                        Dashboard.this);
                // Connectivity is checked again on the worker thread because the tap-time check
                // may be out of date.
                isInternetPresent = net.isAvailable();
                if (isInternetPresent) {
                    status = "yes";
                    obj = api.GetDealerDetails(dealercode,
                            _asocode);

                    re = "" + obj;
                    if (obj.has("Value")) {
                        result = obj.optString("Value");
                        if (result != null) {
                            reportid = Integer.parseInt(result);
                        }
                    } else {
                        Error = "" + obj;
                        Toast.makeText(getApplicationContext(), "" + obj,
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    status = "No Internet";
                }

            } catch (Exception e) {
                e.getMessage();
                Error = e.getMessage().toString();
            }

            return reportid;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // status is set on every path that reaches the server call or the offline branch, so
            // onPostExecute tests for "No Internet" first and then for any recorded error.
            if (status.equals("No Internet")) {
                pd.dismiss();
                Toast.makeText(getApplicationContext(),
                        "No Internet Connection", Toast.LENGTH_SHORT).show();
            } else if (!Error.equalsIgnoreCase("")) {
                Toast.makeText(Dashboard.this,
                        "Error is \n" + Error + "\n" + obj,
                        Toast.LENGTH_SHORT).show();
                pd.dismiss();
            } else {

                pd.dismiss();
                if (integer == 0) {
                    Intent dealer_info = new Intent(Dashboard.this,
                            Dealer_personal_details.class);
                    startActivity(dealer_info);
                } else if (integer != 0) {
                    Toast.makeText(
                            Dashboard.this,
                            "You have already submitted data for this dealer",
                            Toast.LENGTH_LONG).show();
                    Intent dealer_info = new Intent(Dashboard.this,
                            Dealer_personal_details.class);
                    startActivity(dealer_info);
                } else {
                    Toast.makeText(getApplicationContext(),
                            "error Submiting:" + Error + "  and "
                                    + obj, Toast.LENGTH_SHORT).show();

                }
            }
        }
    }


    /**
     * Downloads the ASO list, replaces the local ASO table with it, then opens MapAttendance for
     * check-in. doInBackground always returns null, so the rows travel through ASOvalues instead.
     */
    public class AsynASOdetails extends
            AsyncTask<Void, JSONObject, ArrayList<String>> {
        RestAPI api = new RestAPI(Dashboard.this);
        JSONObject jsonObj;
        String stauts = "", error = "";
        ASOname d;

        @Override
        protected ArrayList<String> doInBackground(Void... params) {
            try {
                HasInternetAcess obj = new HasInternetAcess(Dashboard.this);
                isInternetPresent = obj.isAvailable();
                if (isInternetPresent) {

                    if (ASOvalues != null) {
                        ASOvalues.clear();
                    } else {
                        ASOvalues = new ArrayList<ASOname>();
                    }

                    jsonObj = api.GetASODetails();

                    // Each element of "Value" supplies nine fields through optString, so a missing
                    // key becomes an empty string rather than an error.
                    JSONArray jsonArray = jsonObj.getJSONArray("Value");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        d = new ASOname();
                        jsonObj = jsonArray.getJSONObject(i);
                        d.setASOCode(jsonObj.optString("ASOCode"));
                        d.setASOName(jsonObj.optString("ASOName"));
                        d.setContactNumber(jsonObj.optString("ContactNumber"));
                        d.setAddress(jsonObj.optString("Address"));
                        d.setCity(jsonObj.optString("City"));
                        d.setState(jsonObj.optString("State"));
                        d.setPinCode(jsonObj.optString("PinCode"));
                        d.setReffrenceLatLong(jsonObj.optString("ReffrenceLatLong"));
                        d.setLatlong(jsonObj.optString("latlong"));
                        ASOvalues.add(d);

                    }
                } else {
                    stauts = "No internet connection";
                }
            } catch (Exception e) {
                error = e.getMessage().toString();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Dashboard.this);
            pd.setMessage("Loading Aso.. please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(ArrayList<String> result) {
            if (stauts.equals("No internet connection")) {
                Toast.makeText(getApplicationContext(), "Network error ,Please check your internet connectivity !!  ",
                        Toast.LENGTH_LONG).show();
                pd.dismiss();
                if (result != null) {
                    Toast.makeText(getApplicationContext(),
                            "ASO Loaded: " + result.size(), Toast.LENGTH_SHORT)
                            .show();
                    pd.dismiss();
                }
            } else {

                if (!error.equals("")) {

                    Toast.makeText(c,
                            "Error -- >" + error + "  (" + jsonObj + ")",
                            Toast.LENGTH_LONG).show();
                    pd.dismiss();
                } else {
                    int count = 0;

                    try {
                        // A failure while counting is ignored and leaves count at 0, so the rows
                        // are added without the truncate.
                        count = db.Aso_count();

                    } catch (Exception e) {

                    }
                    // Existing rows are removed first so that the table holds only this download.
                    if (count > 0) {
                        db.truncateAso();
                        db.addAso(ASOvalues);

                    } else {
                        db.addAso(ASOvalues);

                    }
                    pd.setMessage("Loading Aso 100%... please wait");
                    pd.dismiss();
                    Intent newpost = new Intent(Dashboard.this, MapAttendance.class);
                    startActivity(newpost);
                }
            }

        }
    }

    /**
     * Downloads Goly rows for the login type, employee code and ASO code, replaces the stored Goly
     * table with them, and shows the last row's growth and grade on the dashboard labels.
     */
    protected class AsyncBO_GolyDetails_forBO_dashboard extends
            AsyncTask<String, JSONObject, ArrayList<BOfields_ABM>> {
        String errorBO = "";
        JSONObject jsonObj = null;
        String status = "";

        @Override
        protected ArrayList<BOfields_ABM> doInBackground(String... params) {
            RestAPI api = new RestAPI(Dashboard.this);
            try {
                // This task uses a Dbase of its own, and the assignment also replaces the
                // activity's db field with it.
                db = new Dbase(Dashboard.this);
                jsonObj = api.GetGolyDetails(LoginType, employee_code, ASOcode);
                JSONArray jobj = jsonObj.getJSONArray("Value");
                for (int i = 0; i < jobj.length(); i++) {
                    BOField = new BOfields_ABM();
                    jsonObj = jobj.getJSONObject(i);
                    RegionCode = jsonObj.optString("RegionCode");
                    RegionName = jsonObj.optString("RegionName");
                    PlantCode = jsonObj.optString("PlantCode");
                    PlantName = jsonObj.optString("PlantName");
                    TerritoryCode = jsonObj.optString("TerritoryCode");
                    salesPersonCode = jsonObj.optString("salesPersonCode");
                    SalesPersonName = jsonObj.optString("SalesPersonName");
                    lastyrAcheivement = jsonObj.optString("lastyrAcheivement");
                    CurrYrAchievement = jsonObj.optString("CurrYrAchievement");
                    Growth = jsonObj.optString("Growth");
                    Grade = jsonObj.optString("Grade");

                    BOField.setRegionCode(RegionCode);
                    BOField.setRegionName(RegionName);
                    BOField.setPlantCode(PlantCode);
                    BOField.setPlantName(PlantName);
                    BOField.setTerritoryCode(TerritoryCode);
                    BOField.setSalesPersonCode(salesPersonCode);
                    BOField.setSalesPersonName(SalesPersonName);
                    BOField.setLastyrAcheivement(lastyrAcheivement);
                    BOField.setCurrYrAchievement(CurrYrAchievement);
                    BOField.setGrowth(Growth);
                    BOField.setGrade(Grade);
                    BOevent.add(BOField);
                }
                // Stored Goly rows are deleted before the insert even when the response has no
                // rows, which leaves the table empty in that case.
                db.DeleteGolyDetails();

                if (db.InsertGolyDetails(BOevent) > 0) {
                    status = "yes";
                } else {
                    status = "no";
                }
            } catch (Exception e) {
                e.printStackTrace();
                errorBO = e.getMessage().toString();
                Log.d("AsyncLogin", e.getMessage());
            }
            return BOevent;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is built on c, which onCreate sets to this activity.
            pd = new ProgressDialog(c);
            pd.setMessage("Loading Goly Details.. please wait");
            pd.setCancelable(false);
            pd.show();

        }

        @Override
        protected void onPostExecute(ArrayList<BOfields_ABM> Boresult) {
            if (BOevent.size() > 0) {

                // Growth and Grade are the statics from the last parsed row, not a value picked
                // from BOevent.
                growth.setText("Growth : " + Growth + "%");
                grade.setText("Grade : " + Grade);
                pd.dismiss();
            } else {
                if (errorBO.equals("")) {
                    Toast.makeText(Dashboard.this,
                            "No Goly data to your Territory !",
                            Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Error in loading Goly data" + errorBO,
                            Toast.LENGTH_LONG).show();
                    pd.dismiss();
                }
            }

        }
    }

    ImageView referesh;

    /**
     * Same Goly download and table replacement as the dashboard variant, but on success it opens
     * BOReport instead of updating the labels.
     */
    protected class AsyncBO_GolyDetails_forBO extends
            AsyncTask<String, JSONObject, ArrayList<BOfields_ABM>> {
        String errorBO = "";
        JSONObject jsonObj = null;
        String status = "";

        @Override
        protected ArrayList<BOfields_ABM> doInBackground(String... params) {
            RestAPI api = new RestAPI(Dashboard.this);
            try {
                jsonObj = api.GetGolyDetails(LoginType, employee_code, ASOcode);
                JSONArray jobj = jsonObj.getJSONArray("Value");
                for (int i = 0; i < jobj.length(); i++) {
                    BOField = new BOfields_ABM();
                    jsonObj = jobj.getJSONObject(i);
                    RegionCode = jsonObj.optString("RegionCode");
                    RegionName = jsonObj.optString("RegionName");
                    PlantCode = jsonObj.optString("PlantCode");
                    PlantName = jsonObj.optString("PlantName");
                    TerritoryCode = jsonObj.optString("TerritoryCode");
                    salesPersonCode = jsonObj.optString("salesPersonCode");
                    SalesPersonName = jsonObj.optString("SalesPersonName");
                    lastyrAcheivement = jsonObj.optString("lastyrAcheivement");
                    CurrYrAchievement = jsonObj.optString("CurrYrAchievement");
                    Growth = jsonObj.optString("Growth");
                    Grade = jsonObj.optString("Grade");

                    BOField.setRegionCode(RegionCode);
                    BOField.setRegionName(RegionName);
                    BOField.setPlantCode(PlantCode);
                    BOField.setPlantName(PlantName);
                    BOField.setTerritoryCode(TerritoryCode);
                    BOField.setSalesPersonCode(salesPersonCode);
                    BOField.setSalesPersonName(SalesPersonName);
                    BOField.setLastyrAcheivement(lastyrAcheivement);
                    BOField.setCurrYrAchievement(CurrYrAchievement);
                    BOField.setGrowth(Growth);
                    BOField.setGrade(Grade);
                    BOevent.add(BOField);
                }
                db.DeleteGolyDetails();

                if (db.InsertGolyDetails(BOevent) > 0) {
                    status = "yes";
                } else {
                    status = "no";
                }
            } catch (Exception e) {
                e.printStackTrace();
                errorBO = e.getMessage().toString();
                Log.d("AsyncLogin", e.getMessage());
            }
            return BOevent;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(c);
            pd.setMessage("Loading.. please wait");
            pd.setCancelable(false);
            pd.show();

        }

        @Override
        protected void onPostExecute(ArrayList<BOfields_ABM> Boresult) {
            // BOevent is not emptied in the code shown here, so rows appended by an earlier run
            // also count toward this size test.
            if (BOevent.size() > 0) {
                Intent BOAchievment = new Intent(Dashboard.this,
                        BOReport.class);
                startActivity(BOAchievment);
                pd.dismiss();
            } else {
                Toast.makeText(getApplicationContext(),
                        "Retry.. Error is --> " + errorBO, Toast.LENGTH_LONG)
                        .show();
                pd.dismiss();
            }

        }
    }

    /**
     * Downloads the competitor list and the foam brand list and replaces each local table only
     * when its response has rows, then opens Mattress_Potential if anything was inserted or stored
     * rows already exist.
     */
    private class AsyncAOPcompetitor extends AsyncTask<String, Void, Void> {
        /**
         * Holds the result of the last insert in either loop, so it shows whether the final insert
         * worked, not whether every insert did.
         */
        long ivalue = -1;
        String erroe = "";


        @Override
        protected Void doInBackground(String... params) {
            RestAPI api = new RestAPI(Dashboard.this);
            try {
                JSONObject obj = api.getCompetetorsData("3101");
                JSONArray jsonArray = obj.getJSONArray("Value");
                if (jsonArray.length() > 0) {
                    // The old rows are deleted only once the new list is known to be non-empty, so
                    // an empty response keeps the previous data.
                    db.Delete_AOP();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String aop_code = jsonObject.getString("Id");
                        String aop_name = jsonObject.getString("Name");
                        String aop_AsoCode = jsonObject.getString("AsoCode");
                        String aop_REgionName = jsonObject.getString("REgionName");
                        ivalue = db.insert_AOP(aop_code, aop_name, aop_AsoCode, aop_REgionName);
                    }
                }

                // Brand fields go into the insert by position: BrandId, BrandOwnerName, BrandName,
                // BrandOwnerId. The local names are reused from the first loop and do not match
                // these fields.
                JSONArray jsonArray1 = api.AOP_FoamCompaniesBrands().getJSONArray("Value");
                if (jsonArray1.length() > 0) {
                    db.Delete_AOP_BRAND();

                    for (int i = 0; i < jsonArray1.length(); i++) {
                        JSONObject jsonObject = jsonArray1.getJSONObject(i);
                        String aop_code = jsonObject.getString("BrandId");
                        String aop_name = jsonObject.getString("BrandOwnerName");
                        String aop_AsoCode = jsonObject.getString("BrandName");
                        String aop_REgionName = jsonObject.getString("BrandOwnerId");

                        ivalue = db.insert_AOP_BRAND(aop_code, aop_name, aop_AsoCode, aop_REgionName);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                erroe = e.getMessage().toString();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            md = new ProgressDialog(Dashboard.this);
            md.setMessage("Loading AOP... please wait");
            md.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            md.show();
            md.setCancelable(false);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (ivalue > 0) {
                Intent indent = new Intent(Dashboard.this, Mattress_Potential.class);
                startActivity(indent);
            } else {
                // This local c holds the stored AOP row count and hides the activity's c field
                // inside this block.
                int c = db.getCount_AOP();
                if (c > 0) {
                    Intent indent = new Intent(Dashboard.this, Mattress_Potential.class);
                    startActivity(indent);
                } else {
                    Toast.makeText(Dashboard.this, "AOP is not ready for the following reason" + erroe, Toast.LENGTH_LONG).show();
                }

            }
            md.dismiss();
        }
    }

    /**
     * Sends a dealer sign-in or sign-out with the time and position. When the server reply does
     * not contain "true", or when offline, the same record is stored in Dbase for later sync.
     * Params are dealer id, employee id and the action text.
     */
    public class AttendanceCall extends
            AsyncTask<String, Void, Void> {
        RestAPI api = new RestAPI(Dashboard.this);
        String attenCheck = "", signWhat = "", signOUTdate = "";
        Boolean internet = false;

        @Override
        protected Void doInBackground(String... params) {
            try {
                signWhat = params[2];
                dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                date = new Date();
                signOUTdate = dateFormat.format(date);
                // Both ids must be numeric text. A parse failure lands in the catch and the
                // outcome becomes "error".
                int dealerid = Integer.parseInt(params[0]);
                int emplid = Integer.parseInt(params[1]);
                HasInternetAcess obj = new HasInternetAcess(Dashboard.this);
                internet = obj.isAvailable();
                // The position is read from gps again here, replacing the values the click handler
                // stored.
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();
                if (internet) {
                    JSONObject ATT = api.SetSignInSignOut(dealerid,
                            emplid, params[2], signOUTdate,
                            latitude + "," + longitude);
                    // The whole reply is turned into text and searched for "true", so a reply that
                    // contains "true" anywhere counts as success.
                    if (("" + ATT).contains("true")) {
                        attenCheck = "true";
                    } else {
                        db.insertAttendance(dealerid + "", emplid + "", params[2],
                                signOUTdate, latitude + "," + longitude);
                        attenCheck = "offline";
                    }

                } else {

                    db.insertAttendance(dealerid + "", emplid
                            + "", params[2], signOUTdate, latitude
                            + "," + longitude);
                    attenCheck = "offline";

                }
            } catch (Exception e) {
                e.printStackTrace();
                attenCheck = "error";
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            md = new ProgressDialog(Dashboard.this);
            md.setMessage("Loading... please wait");
            md.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            md.show();
            md.setCancelable(false);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            md.dismiss();
            // Success and the offline store both clear signOut_dealer, which ends the dealer visit
            // and allows a new Sign In.
            if (attenCheck.equals("true")) {
                Toast.makeText(Dashboard.this, "Sign " + signWhat + " Success", Toast.LENGTH_SHORT).show();
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("signOut_dealer", "");
                editor.apply();
            } else if (attenCheck.equals("offline")) {
                Toast.makeText(Dashboard.this, "Sign " + signWhat + " Success offline", Toast.LENGTH_SHORT).show();
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("signOut_dealer", "");
                editor.apply();
            } else if (attenCheck.equals("error")) {
                Toast.makeText(Dashboard.this, "Error Signing", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends an employee attendance check with the current position and a photo value. Params are
     * employee id, the action text and the photo value. The outcome is "true" or "false" from the
     * reply's "Value", or "error" for no connection or an exception.
     */
    public class AttendanceCall_new extends
            AsyncTask<String, Void, String> {
        JSONObject ATT;
        RestAPI api = new RestAPI(Dashboard.this);
        String attenCheck = "";
        ProgressDialog md = null;
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        String signWhat = "";
        String attenValue = "";
        String photo = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                dateFormat.format(date);
                int emplid = Integer.parseInt(params[0]);
                signWhat = params[1];
                photo = params[2];
                HasInternetAcess obj = new HasInternetAcess(Dashboard.this);
                isInternetPresent = obj.isAvailable();
                // The "appType" preference is passed as the login type, not the "empType" value
                // used elsewhere on this screen.
                String loginType = sharedpreferences.getString("appType", "");

                // When the re-check finds no connection, attenCheck stays "error" and is reported.
                attenCheck = "error";
                if (isInternetPresent) {
                    ATT = api.SetEmployeeAttendanceTiming_new(emplid + "", loginType, signWhat, latitude
                            + "," + longitude, photo, "", "", "", "", "", "", "");
                    attenValue = ATT.getString("Value");
                    // A "Value" that is not empty, not "0" and has no minus sign counts as
                    // success. "1532" passes, while "0" or "-1" gives "false".
                    if (!attenValue.equals("") && !attenValue.equals("0") && !attenValue.contains("-")) {
                        attenCheck = "true";
                    } else {
                        attenCheck = "false";
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
                attenCheck = "error";
            }
            return attenValue;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            md = new ProgressDialog(Dashboard.this);
            md.setMessage("Loading... please wait");
            md.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            md.show();
            md.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
            md.dismiss();
            if (attenCheck.equals("true")) {
                Toast.makeText(Dashboard.this, "Checked  " + signWhat + " Success", Toast.LENGTH_SHORT).show();
            } else if (attenCheck.equals("offline")) {
                Toast.makeText(Dashboard.this, "Checked " + signWhat + " Success offline", Toast.LENGTH_SHORT).show();
            } else if (attenCheck.equals("false")) {
                Toast.makeText(Dashboard.this, "Error Checking Out  -->" + ATT, Toast.LENGTH_SHORT).show();
            } else if (attenCheck.equals("error")) {
                Toast.makeText(Dashboard.this, "Error Checking Out", Toast.LENGTH_SHORT).show();
            }
        }
    }


    // routemap syncing with the application

    protected class Asymapdetails extends AsyncTask<Void, Void, ArrayList<Routemap>> {
        RestAPI api = new RestAPI(Dashboard.this);
        JSONObject obj = null;
        String netstatus = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Dashboard.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
        }

        /**
         * Downloads the route map rows for JSONParser.LOGINid. Any exception, including a missing
         * "Value" array, sets netstatus to "server", and onPostExecute then shows an error instead
         * of opening the map.
         */
        @Override
        protected ArrayList<Routemap> doInBackground(Void... nothing) {
            try {
                HasInternetAcess networkobj = new HasInternetAcess(
                        Dashboard.this);
                isInternetPresent = networkobj.isAvailable();
                if (isInternetPresent) {
                    routevalues = new ArrayList<Routemap>();
                    obj = api.routemap(JSONParser.LOGINid);
                    JSONArray jsonArray = obj.getJSONArray("Value");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Routemap map = new Routemap();
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        // The "Days" value is stored as given, as the date of the route entry.
                        String sqldate = jsonObj.optString("Days");
                        map.setDate(sqldate);
                        map.setDname(jsonObj.optString("dealer_name"));
                        map.setAddress(jsonObj.optString("AddressOfDealer"));
                        map.setLatlong(jsonObj.optString("latlong"));
                        map.setPhone(jsonObj.optString("phone_number"));
                        routevalues.add(map);
                    }
                } else {
                    netstatus = "No internet connection";
                }

            } catch (Exception e) {
                netstatus = "server";
            }
            return routevalues;
        }

        @Override
        protected void onPostExecute(ArrayList<Routemap> result) {
            super.onPostExecute(result);
            if (netstatus.equals("No internet connection")) {
                pd.dismiss();
                Toast.makeText(getApplicationContext(),
                        "No internet connection", Toast.LENGTH_SHORT).show();
            } else if (netstatus.equals("server")) {
                pd.dismiss();
                Toast.makeText(getApplicationContext(),
                        "Error Loading route Map", Toast.LENGTH_SHORT).show();
            } else {
                // Writing today's day of month with status "d" is what lets the next Route tap the
                // same day skip the download.
                if (result != null) {
                    db.addRoutemap(result);
                    SharedPreferences.Editor editor = sharedpreference3.edit();
                    editor.putString("Currentday",
                            Integer.toString(rightNow
                                    .get(Calendar.DATE)));
                    editor.putString("status", "d");
                    editor.commit();
                }
                pd.dismiss();
                Intent map = new Intent(getApplication(), RouteMap.class);
                startActivity(map);
            }
        }

    }

    /**
     * Downloads the item master used by the order screen and adds it to Dbase. A missing key in
     * any row makes getString throw, so the whole batch is reported as a server error and nothing
     * is stored.
     */
    public class AsynIndent extends
            AsyncTask<Void, JSONObject, ArrayList<Indent>> {
        RestAPI api = new RestAPI(Dashboard.this);
        JSONObject jsonObj = null;
        String networkstatus = "";

        @Override
        protected ArrayList<Indent> doInBackground(Void... params) {
            try {
                HasInternetAcess obj = new HasInternetAcess(Dashboard.this);
                isInternetPresent = obj.isAvailable();
                if (isInternetPresent) {
                    indentvalues = new ArrayList<Indent>();
                    jsonObj = api.GetIndent();
                    JSONArray jsonArray = jsonObj.getJSONArray("Value");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Indent d = new Indent();
                        // jsonObj is overwritten with each row, so the error toast shows the row
                        // being read when parsing failed, or the full response if the failure came
                        // before the loop.
                        jsonObj = jsonArray.getJSONObject(i);
                        JSONObject jobj = jsonArray.getJSONObject(i);
                        String id = jobj.getString("id");
                        d.setId(id);

                        String s = jobj.getString("Itemname");
                        // Every text field except id is trimmed before storing, so stray spaces
                        // from the server do not reach the item table.
                        d.setItemname(s.trim());

                        String code = jobj.getString("IitemCode");
                        d.setItemcode(code.trim());

                        String vari = jobj.getString("Variant");
                        d.setVariant(vari.trim());

                        String groupid = jobj.getString("Grouplevel");
                        d.setGroupid(groupid.trim());

                        String hir = jobj.getString("ProductHierarchyCode");
                        d.setHiereachy(hir.trim());

                        String variantcode = jobj.getString("Variantcode");
                        d.setVariantcode(variantcode.trim());

                        indentvalues.add(d);

                    }
                } else {
                    networkstatus = "No internet connection";
                }
            } catch (Exception e) {

                networkstatus = "server";
            }

            return indentvalues;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Dashboard.this);
            pd.setMessage("Loading item... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(ArrayList<Indent> result) {
            super.onPostExecute(result);

            if (networkstatus.equals("No internet connection")) {
                pd.dismiss();

                Toast.makeText(getApplicationContext(),
                        "Item not loaded please referesh", Toast.LENGTH_LONG)
                        .show();
                if (result != null) {
                    Toast.makeText(getApplicationContext(),
                            "Item Loaded:" + result.size(), Toast.LENGTH_SHORT)
                            .show();
                }
            } else if (networkstatus.equals("server")) {
                pd.dismiss();
                Toast.makeText(
                        getApplicationContext(),
                        "Item not loaded please referesh" + jsonObj,
                        Toast.LENGTH_LONG).show();
                if (result != null) {
                    Toast.makeText(getApplicationContext(),
                            "Item Loaded:" + result.size(), Toast.LENGTH_SHORT)
                            .show();

                }

            } else {
                // Items are added on top of whatever the table holds. onCreate empties it before
                // starting this task, while the dealer chain starts it after deleting the
                // database.
                Dbase base = new Dbase(c);
                base.addIndent(indentvalues);
                pd.setMessage("Loading Indent 100%... please wait");
                pd.dismiss();

            }

        }
    }

    /**
     * Downloads the user's dealers into dealervalues and stores them, then starts AsynIndent. The
     * no-connection path also starts AsynIndent, but an error stops the chain.
     */
    public class AsynDealername extends
            AsyncTask<Void, JSONObject, ArrayList<String>> {
        RestAPI api = new RestAPI(Dashboard.this);
        String stauts = "", error = "";
        Dealername d;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Dashboard.this);
            pd.setMessage("Loading Dealer... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected ArrayList<String> doInBackground(Void... params) {
            try {
                HasInternetAcess obj = new HasInternetAcess(Dashboard.this);
                isInternetPresent = obj.isAvailable();
                if (isInternetPresent) {

                    // JSONParser.LOGINid must be numeric text. A parse failure is caught and
                    // reported through error.
                    JSONObject js = api.GetDealerName(Integer
                            .parseInt(JSONParser.LOGINid));
                    JSONArray jsonArray = js.getJSONArray("Value");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        d = new Dealername();
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        d.setDealerid(jsonObj.optString("dealerid"));
                        d.setDealercode(jsonObj.optString("dealercode"));
                        d.setDealername(jsonObj.optString("dealername"));
                        d.setCperson(jsonObj.optString("contact_person"));
                        d.setCno(jsonObj.optString("phone_number"));
                        d.setLatlon(jsonObj.optString("latlong"));
                        d.setAddress(jsonObj.optString("address"));
                        d.setdeleartype(jsonObj.optString("emptype"));
                        dealervalues.add(d);

                    }
                } else {
                    stauts = "No internet connection";
                }

            } catch (Exception e) {
                error = e.getMessage().toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<String> result) {
            if (stauts.equals("No internet connection")) {
                Toast.makeText(getApplicationContext(),
                        "No internet connection-Dealer not loaded please referesh ", Toast.LENGTH_LONG)
                        .show();
                if (result != null) {
                    Toast.makeText(getApplicationContext(),
                            "Dealer Loaded: " + result.size(), Toast.LENGTH_SHORT)
                            .show();

                }
                pd.dismiss();
                new AsynIndent().execute();
            } else if (!error.equals("")) {

                Toast.makeText(c, "Error -- >" + error,
                        Toast.LENGTH_SHORT).show();
                pd.dismiss();
            } else {

                Dbase base = new Dbase(c);
                base.addDealer(dealervalues);
                pd.setMessage("Loading Dealer 100%... please wait");
                pd.dismiss();
                new AsynIndent().execute();
            }
        }
    }

    /**
     * Downloads depots and item groups, stores the groups first and then the depots, and opens
     * Todays_Indent unless an error was recorded. The returned count is not used by onPostExecute.
     */
    public class GetDepo extends AsyncTask<Void, JSONObject, Integer> {
        String error = "";

        @Override
        protected Integer doInBackground(Void... params) {

            Integer insertedcount = 1;
            ArrayList<Depo> gpvalues = new ArrayList<Depo>();
            ArrayList<Tabitems> tabs = new ArrayList<Tabitems>();
            Dbase db = new Dbase(Dashboard.this);
            RestAPI api = new RestAPI(Dashboard.this);
            try {
                JSONObject obj = api.GetDepos(Integer.parseInt(JSONParser.LOGINid));

                JSONArray jarray = obj.getJSONArray("Value");

                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject object = jarray.getJSONObject(i);

                    Depo gp = new Depo();

                    String name = object.getString("DepoName");
                    gp.setDeponame(name);

                    String id = object.getString("Id");
                    gp.setDepoid(id);

                    gpvalues.add(gp);

                }

                JSONObject OBJ = api.GetItemGroup();
                JSONArray JARRAY = OBJ.getJSONArray("Value");
                for (int i = 0; i < JARRAY.length(); i++) {
                    JSONObject JOBJ = JARRAY.getJSONObject(i);
                    Tabitems ti = new Tabitems();
                    String ss = JOBJ.getString("GroupName");
                    String id = JOBJ.getString("Id");
                    ti.setTabId(id);
                    ti.setTabItem(ss);
                    tabs.add(ti);
                }
                db.insertTablist(tabs);
                // The depots are kept only once the item groups are in, as a non-zero depot count
                // makes the next tap on the Order tile skip this download.
                Long icount = db.insertDepo(gpvalues);
                insertedcount = icount.intValue();

            } catch (Exception e) {
                error = e.getMessage().toString();

            }

            return insertedcount;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Dashboard.this);
            pd.setMessage("Loading depot... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            pd.dismiss();
            if (!error.equals("")) {
                Toast.makeText(c, "Error Loading Please Try again !!",
                        Toast.LENGTH_SHORT).show();
            } else {
                Intent indent = new Intent(Dashboard.this, Todays_Indent.class);
                startActivity(indent);
            }
        }
    }

    /**
     * Downloads competitor sales and stores them. Each "Party" text is split at "-" into reseller
     * code and name, so "R12-Store" gives "R12" and "Store". A Party with no "-" makes arr[1]
     * throw, and the batch is then reported as a server error.
     */
    public class GetCompetitordata extends
            AsyncTask<Void, JSONObject, Integer> {
        JSONObject obj;
        String netresult = "";
        ArrayList<Competitor> complist = new ArrayList<Competitor>();
        int insertedcount = -1;

        @Override
        protected Integer doInBackground(Void... params) {

            RestAPI api = new RestAPI(Dashboard.this);
            try {

                HasInternetAcess netobj = new HasInternetAcess(
                        Dashboard.this);
                isInternetPresent = netobj.isAvailable();

                if (isInternetPresent) {
                    obj = api.GetCompetitorData(Integer
                            .parseInt(JSONParser.LOGINid));

                    JSONArray jarray = obj.getJSONArray("Value");

                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject object = jarray.getJSONObject(i);
                        Competitor comp = new Competitor();
                        String[] arr = (object.get("Party")).toString().split(
                                "-");
                        comp.setResellercode(arr[0]);
                        comp.setResellername(arr[1]);
                        comp.setSupplier(object.getString("Supplier"));
                        comp.setCategory(object.getString("Category"));
                        comp.setCases(object.getString("Cases"));
                        complist.add(comp);

                    }
                    Long icount = db.insertCompetitordata(complist);
                    insertedcount = icount.intValue();

                } else {
                    netresult = "No internet connection";

                }
            } catch (Exception e) {
                netresult = "server";
            }

            return insertedcount;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Dashboard.this);
            pd.setMessage("Loading competitor data... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            pd.dismiss();

            if (netresult.equals("No internet connection")) {
                Toast.makeText(getApplicationContext(),
                        "No internet connection", Toast.LENGTH_SHORT).show();
            } else if (netresult.equals("server")) {
                Toast.makeText(getApplicationContext(),
                        "Something Wrong !!" + obj, Toast.LENGTH_SHORT).show();
            } else if (insertedcount > 0) {
                dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                date = new Date();
                String ondate = dateFormat.format(date);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("competitor_data_updatedate", ondate);
                editor.commit();

                Intent sa = new Intent(Dashboard.this,
                        SalesAchievement.class);
                startActivity(sa);
            } else {
                Toast.makeText(
                        getApplicationContext(),
                        "Try again could not get competitor data(or)No data found",
                        Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Downloads today's schemes and the position brand list. Each table is filled when empty and
     * replaced only when the new list has rows, so an empty download keeps the old data. Dcrlist2
     * opens when at least one of the two lists has rows.
     */
    public class Getdcrdata extends AsyncTask<Void, JSONObject, Integer> {

        RestAPI api = new RestAPI(Dashboard.this);
        Dbase db = new Dbase(Dashboard.this);
        ArrayList<Scheme> schemeList = new ArrayList<Scheme>();
        ArrayList<String> itempositionList = new ArrayList<String>();

        @Override
        protected Integer doInBackground(Void... params) {
            try {

                JSONObject jsonObject = api.GetTodayScheme(Integer
                        .parseInt(JSONParser.LOGINid));
                JSONArray jsonArray = jsonObject.getJSONArray("Value");
                String SchemeName, Id, schemeDealername, schemeDealerCode;
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject valuejobj = jsonArray.getJSONObject(j);
                    SchemeName = valuejobj.getString("SchemeName");
                    Id = valuejobj.getString("Id");
                    schemeDealername = valuejobj.getString("Dealer_name");
                    schemeDealerCode = valuejobj.getString("dealer_code");
                    Scheme sc = new Scheme();
                    sc.setSchemeId(Id);
                    sc.setSchemeName(SchemeName);
                    sc.setScheme_dealercode(schemeDealerCode);
                    sc.setScheme_dealername(schemeDealername);
                    schemeList.add(sc);

                }

                String brandNmae;
                JSONObject jsonObjectposition = api.GetPositionItems();
                JSONArray jsonArrayposition = jsonObjectposition
                        .getJSONArray("Value");
                for (int j = 0; j < jsonArrayposition.length(); j++) {
                    JSONObject valuejobj = jsonArrayposition.getJSONObject(j);
                    brandNmae = valuejobj.getString("BrandName");
                    itempositionList.add(brandNmae);
                }

                // Both counts are read after the downloads, so a failed download throws before any
                // table is touched.
                int sccount = db.schemeCount();
                int itempositioncount = db.itemPositionCount();
                if (sccount == 0) {
                    db.insertScheme(schemeList);
                } else {
                    if (!(schemeList.size() == 0)) {
                        db.deleteScheme();
                        db.insertScheme(schemeList);
                    }
                }
                if (itempositioncount == 0) {
                    db.insertItemPosition(itempositionList);
                } else {
                    if (!(itempositionList.size() == 0)) {
                        db.deleteItemposition();
                        db.insertItemPosition(itempositionList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // The lists are checked rather than the tables, so stored data from an earlier run
            // does not open Dcrlist2 when this download returned nothing.
            int check = schemeList.size() + itempositionList.size();
            pd.dismiss();
            if (!(check == 0)) {
                Intent dcr = new Intent(Dashboard.this, Dcrlist2.class);
                startActivity(dcr);
            } else {
                Toast.makeText(getApplicationContext(),
                        "No dcr data found retry or Logout",
                        Toast.LENGTH_LONG).show();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Dashboard.this);
            pd.setMessage("Loading dcr data... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }
    }

    /**
     * Downloads the mattress miniature list, stores it and opens the hygiene checklist.
     */
    public class AsynMiniatureitem extends AsyncTask<Void, JSONObject, ArrayList<Miniatures>> {
        RestAPI api = new RestAPI(Dashboard.this);
        JSONObject jsonObj = null;
        String networkstatus = "";

        @Override
        protected ArrayList<Miniatures> doInBackground(Void... params) {
            try {
                HasInternetAcess obj = new HasInternetAcess(Dashboard.this);
                isInternetPresent = obj.isAvailable();
                if (isInternetPresent) {
                    miniaturevalues = new ArrayList<Miniatures>();
                    jsonObj = api.GetMattressMiniature();
                    JSONArray jsonArray = jsonObj.getJSONArray("Value");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Miniatures d = new Miniatures();
                        jsonObj = jsonArray.getJSONObject(i);

                        // isActive is stored through setHitemcode and MattressMiniature through
                        // setHitemname, so these fields hold those values despite their names.
                        String s = jsonObj.optString("isActive");
                        d.setHitemcode(s);

                        String code = jsonObj.optString("MattressMiniature");
                        d.setHitemname(code);
                        miniaturevalues.add(d);
                    }
                } else {
                    networkstatus = "No internet connection";
                }
            } catch (Exception e) {

            }
            return miniaturevalues;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Dashboard.this);
            pd.setMessage("Loading Miniatures... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(ArrayList<Miniatures> result) {
            super.onPostExecute(result);
            if (networkstatus.equals("No internet connection")) {
                pd.dismiss();
                Toast.makeText(getApplicationContext(),
                        "Miniatures not loaded please referesh", Toast.LENGTH_LONG)
                        .show();
                // doInBackground returns the list field, which is left unchanged on the
                // no-connection path, so this shows the size from an earlier run if there was one.
                if (result != null) {
                    Toast.makeText(getApplicationContext(),
                            "Miniatures Loaded:" + result.size(), Toast.LENGTH_SHORT)
                            .show();
                }
            } else {
                Dbase base = new Dbase(c);
                base.addMiniatures(miniaturevalues);
                Intent intu = new Intent(Dashboard.this, Hyginechecklist.class);
                startActivity(intu);
                pd.dismiss();
            }
        }
    }
}
