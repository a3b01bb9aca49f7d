/*
 * Runs the home dashboard shown after login. onCreate reads login values from the "MyPrefs" and
 * "TodayDate" preferences and from static JSONParser fields, and shows or hides tiles by employee
 * type. It registers a sync account with automatic and periodic sync, then may start GetEmployees
 * or AsynDealername to refill the local Dbase from the server. Each tile opens another activity.
 * The floating menu handles dealer sign in and sign out, plus attendance check in and out for ABM
 * users, using the "signOut_dealer" preference as the signed-in marker. The inner AsyncTasks share
 * the pd dialog, the latitude and longitude fields and isInternetPresent with the UI handlers, and
 * GetEmployees can chain into AsynDealername.
 */
package com.eltera.sipkurlon;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.api.GoogleApiClient;
import com.eltera.data.ASOname;
import com.eltera.data.BOfields_ABM;
import com.eltera.data.Dealername;
import com.eltera.data.Employee;
import com.eltera.db.Dbase;
import com.eltera.errorHandlling.ShowMessage;
import com.eltera.map.GPSTracker;
import com.eltera.server.HasInternetAcess;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class Dashboard3 extends Activity {

    /**
     * Set to this activity in onCreate; the refresh dialog and AsynDealername build their own
     * Dbase from it.
     */
    Context context;
    LinearLayout l1, l2, l3;
    LinearLayout reports_Layout, activity_sales_report, scoreboard;
    TextView name;
    GoogleMapApi api;
    /**
     * "MyPrefs" holds login values and the sign-in markers, "CurrentDate" is only cleared by the
     * refresh dialog, and "TodayDate" holds the stored day and the employee load status.
     */
    SharedPreferences sharedpreferences, sharedpreference3, sharedpreference4;
    LinearLayout gst;
    LinearLayout hygine_layout;
    /**
     * Shared by GetEmployees, AsyncBO_GolyDetails_forABM, AttendanceCall_SignOut, AsynDealername
     * and AsynASOdetails; each onPreExecute assigns a new dialog, so the field always points at
     * the most recently started task's dialog.
     */
    ProgressDialog pd;
    protected GoogleApiClient mGoogleApiClient;
    Dbase db;
    GPSTracker gps;
    ImageView logout;
    ImageView refresh;
    /**
     * Sampled in onCreate and some click handlers, and also overwritten from doInBackground by
     * AttendanceCall, AsynDealername and AsynASOdetails, so check-in and sign-out see whichever
     * sample came last.
     */
    Boolean isInternetPresent = false;
    /**
     * Replaced with a fresh list by AsynASOdetails in the background and written to the database
     * in its onPostExecute.
     */
    ArrayList<ASOname> ASOvalues = new ArrayList<>();
    DateFormat dateFormat = null;
    DateFormat dateFormat_G = null;
    Date date = null;
    /**
     * Filled from a GPSTracker in the check-out and sign-out handlers just before their tasks
     * start; AttendanceCall reads them in the background, and AttendanceCall_SignOut reads them
     * again from gps.
     */
    double latitude = 0, longitude = 0;
    ConnectionDetector cd;
    /**
     * ACCOUNT and ACCOUNT_TYPE form the Account built in CreateSyncAccount; AUTHORITY is the
     * provider authority passed to setSyncAutomatically and addPeriodicSync.
     */
    public static final String ACCOUNT = "sync@account.example";
    public static final String AUTHORITY = "com.kurlon.android.datasync.provider";
    public static final String ACCOUNT_TYPE =
            "eltera.kurlon.com";
    ContentResolver mResolver;
    Account mAccount;

    /**
     * Static, so the list rebuilt by AsyncBO_GolyDetails_forABM stays reachable as
     * Dashboard3.BOevent after that task ends.
     */
    public static ArrayList<BOfields_ABM> BOevent = new ArrayList<>();
    BOfields_ABM BOField;
    LinearLayout dcr_layout, dsr_layout, route_map_layout;

    /**
     * Overwritten once per row in AsyncBO_GolyDetails_forABM, so after a fetch they hold the
     * values of the last row only, or stay empty if no row arrived.
     */
    public static String RegionCode = "", RegionName = "",
            PlantCode = "", PlantName = "", TerritoryCode = "", salesPersonCode = "",
            SalesPersonName = "", lastyrAcheivement = "", CurrYrAchievement = "",
            Growth = "", Grade = "";
    /**
     * Copy of LoginEmployeetype; it is the type argument sent with GetGolyDetails.
     */
    String LoginType = "";
    /**
     * ASOcode comes from the static JSONParser.AsoCode and is the key for the dealer and Goly
     * requests; asocode and employee_code come from the "asocode" and "appUser" preferences.
     */
    String  ASOcode = "", employee_code = "",asocode = "";
    public ArrayList<Employee> boEmpList = new ArrayList<>();
    /**
     * Captured when the activity object is constructed, so cday reflects that moment rather than
     * the time of a later call.
     */
    Calendar rightNow = Calendar.getInstance();
    LinearLayout rout_plan_Layout;
    /**
     * signCheck is the floating menu holding the sign and attendance buttons; fabBackround is an
     * overlay shown only while the menu is expanded.
     */
    FloatingActionsMenu signCheck;
    RelativeLayout fabBackround;
    /**
     * True only when the last CreateSyncAccount call actually added the account.
     */
    public static boolean accountCreated = false;
    /**
     * Dealer count stored in preferences as a string; onCreate and GetEmployees compare it with
     * db.getDealerCount() to decide whether dealers must be reloaded.
     */
    String dcount="";
    String  LoginEmployeetype="";
    LinearLayout reportsDCRCount;
    Dbase dbase=null;
    /**
     * Day of month without padding, for example "7" on the seventh, compared with the stored
     * "TodayDate" string.
     */
    String cday = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crashlytics is started before the layout is inflated, so crashes during the rest of
        // setup are reported.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_dashboard3);


        context = this;
        // One GoogleApiClient is built here and passed to every GPSTracker this activity creates.
        mGoogleApiClient = new GoogleMapApi().buildGoogleApiClient(getApplicationContext());
        // Read once at creation; later changes to JSONParser.AsoCode are not seen by the tasks
        // that use ASOcode.
        ASOcode = JSONParser.AsoCode;

        signCheck = (FloatingActionsMenu) findViewById(R.id.fab_siginstatus);
        fabBackround = (RelativeLayout) findViewById(R.id.obstructor);

        sharedpreferences = getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE);

        employee_code = sharedpreferences.getString("appUser", "");
        asocode = sharedpreferences.getString("asocode", "");
        dcount=sharedpreferences.getString("dcount", "");
        LoginEmployeetype = sharedpreferences.getString("empType", "");
        dcount=sharedpreferences.getString("dcount", "");
        sharedpreference3 = getSharedPreferences("CurrentDate", Context.MODE_PRIVATE);
        sharedpreference4 = getSharedPreferences("TodayDate", Context.MODE_PRIVATE);
        // todaycheck and status decide below whether the employee list is fetched again.
        String todaycheck = sharedpreference4.getString("TodayDate", "");
        String status = sharedpreference4.getString("empstatus", "");

        LoginType = LoginEmployeetype;

        scoreboard = (LinearLayout) findViewById(R.id.linearLayoutBO);
        l1 = (LinearLayout) findViewById(R.id.employeeLayout);
        dcr_layout = (LinearLayout) findViewById(R.id.dcr_layout);
        dsr_layout = (LinearLayout) findViewById(R.id.dsr_layout);
        dsr_layout.setVisibility(View.GONE);

        rout_plan_Layout = (LinearLayout) findViewById(R.id.rout_plan_Layout);

        route_map_layout = (LinearLayout) findViewById(R.id.route_map_layout);

        reports_Layout = (LinearLayout) findViewById(R.id.reports_Layout);

        l3 = (LinearLayout) findViewById(R.id.layout_help);
        activity_sales_report = (LinearLayout) findViewById(R.id.Trackingreport);
        hygine_layout = (LinearLayout) findViewById(R.id.hygeine_Layout);

        gst = (LinearLayout) findViewById(R.id.gst);

        // The GST tile is shown only when the employee type is "ABM", ignoring case; every other
        // type hides it.
        if (LoginEmployeetype.equalsIgnoreCase("ABM")) {
            gst.setVisibility(View.VISIBLE);
        } else {
            gst.setVisibility(View.GONE);
        }

        db = new Dbase(this);
        dbase=new Dbase(this);
        // First tracker; the check-out and sign-out handlers replace it with a new one on each
        // click.
        gps = new GPSTracker(this, mGoogleApiClient);

        name = (TextView) findViewById(R.id.tView_loginname);
        logout = (ImageView) findViewById(R.id.tView_logout);
        refresh = (ImageView) findViewById(R.id.referesh);

        // The login name comes from a static JSONParser field, not from preferences.
        name.setText("Welcome, " + JSONParser.LOGINNAME);

        cd = new ConnectionDetector(getApplicationContext());
        // Connectivity is sampled once here; the refresh and route map handlers sample it again,
        // but check-in and sign-out rely on the latest stored value.
        isInternetPresent = cd.isConnectingToInternet();

        db.getOfflineDCR();

        // CreateSyncAccount returns an Account with the same name and type whether it was just
        // added or already existed, so sync setup below runs either way.
        mAccount=CreateSyncAccount(this);
        mResolver = getContentResolver();

        final Bundle bund = new Bundle();
        bund.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        bund.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        // Lets the framework start syncs for this account and authority on its own.
        ContentResolver.setSyncAutomatically(mAccount, AUTHORITY,
                true);


        Bundle bundle = new Bundle();
        // Schedules a sync every 900 seconds with an empty extras bundle; a failure is shown
        // through ShowMessage instead of ending onCreate.
        try {
            // Sync period in seconds (15 minutes)
            ContentResolver.addPeriodicSync(
                    mAccount,
                    AUTHORITY,
                    bundle,
                    900L);
        } catch (Exception e) {
            ShowMessage.showException(e, "ContenResolver", context);
        }

        // Local dealer count as a string, compared as text with dcount, so "120" and "0120" would
        // count as different.
        String dbdealerCount = db.getDealerCount();
        cday = Integer.toString(rightNow.get(Calendar.DAY_OF_MONTH));

        // Reloads employees when the stored day matches today and the list is not yet marked
        // "Loaded"; for example todaycheck "12" on the 12th with status "" starts GetEmployees.
        // Its success writes "Loaded", so later launches that day skip this. Only the day number
        // is compared, so the same day of another month also matches.
        if (todaycheck.equals(cday) && !status.equalsIgnoreCase("Loaded"))

        {
            isInternetPresent = cd.isConnectingToInternet();
            if (isInternetPresent)
            {
                // The employee table is emptied before the fetch starts, so it stays empty if the
                // fetch fails.
                db.truncateEmployeeMaster();
                GetEmployees d = new GetEmployees();
                d.execute();
            } else {
                Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }



        else if ((LoginEmployeetype.equalsIgnoreCase("ABM") || LoginEmployeetype.equalsIgnoreCase("DGM") ||
                LoginEmployeetype.equalsIgnoreCase("AGM")) && !dcount.equals(dbdealerCount))
          {
            if (isInternetPresent)
            {
                // Clearing "signOut_dealer" ends any open dealer sign-in, so the Sign In button
                // works again and Sign Out answers "Please Sign In".
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("signOut_dealer", "");
                editor.commit();

                new AsynDealername().execute();
            } else
            {
                Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
            }
        }

        // Logout and the back button both go through the same confirmation dialog.
        logout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                alertTwoButtons();

            }
        });
        // The settings screen opens only if a fresh connectivity check passes at the moment of the
        // click.
        refresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                isInternetPresent = cd.isConnectingToInternet();

                if (isInternetPresent) {

                    Intent setting = new Intent(Dashboard3.this, Refresh_Settings.class);
                    startActivity(setting);

                } else {
                    Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();

                }
            }

            private void alertRefereshButtons() {
                new AlertDialog.Builder(Dashboard3.this)
                        .setTitle("Refresh")
                        .setMessage("Do you want to refresh?")
                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
                        .setIcon(R.drawable.referesh2)
                        .setPositiveButton("refresh", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Clears the "Currentday" value in the "CurrentDate" preferences
                                // before the local tables are emptied.
                                SharedPreferences.Editor editor = sharedpreference3.edit();
                                editor.putString("Currentday", "");
                                editor.commit();

                                // Empties the route map, dealer, item, depot, scheme, territory
                                // and pjp data, then starts AsynDealername so the dealer table is
                                // refilled from the server.
                                Dbase del = new Dbase(context);
                                del.truncateRouteMap();
                                del.truncateDealer();
                                del.truncateItem();
                                del.truncateDepo();
                                del.deleteScheme();
                                del.truncateTerritory();
                                del.deletepjp();

                                AsynDealername dealername = new AsynDealername();
                                dealername.execute();
                            }
                        })

                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                        .show();

            }
        });

        l1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent indent = new Intent(Dashboard3.this,
                        EmployeeActivity.class);
                startActivity(indent);

            }
        });
        dcr_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent indent = new Intent(Dashboard3.this,
                        Dcrlist2.class);
                startActivity(indent);

            }
        });


        // The DSR screen is opened with a "Page" extra of "0"; the help and GST tiles pass "2" and
        // "3" in the same extra.
        dsr_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent indent = new Intent(Dashboard3.this,

                        DailySales_ABM_New.class);
                indent.putExtra("Page", "0");
                startActivity(indent);

            }
        });
        rout_plan_Layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent Routeplan = new Intent(Dashboard3.this,

                        RoutePlanActivity.class);
                startActivity(Routeplan);

            }
        });

        // Connectivity is checked again on each click, since the route map screen is only opened
        // while online.
        route_map_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    Intent indent = new Intent(Dashboard3.this,
                            RoutePlanMap.class);
                    startActivity(indent);
                }
                else{
                    Toast.makeText(Dashboard3.this, "Need internet connection to load Route map", Toast.LENGTH_SHORT).show();
                }

            }
        });
        reports_Layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent indent = new Intent(Dashboard3.this,
                        ReportActivity.class);
                startActivity(indent);

            }
        });

        l3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent HelpLine1 = new Intent(Dashboard3.this,
                        HelpLine.class);
                HelpLine1.putExtra("Page", "2");
                startActivity(HelpLine1);

            }
        });

        activity_sales_report.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent salestracker = new Intent(Dashboard3.this,

                        SalesTrackerReport.class);
                startActivity(salestracker);

            }
        });

        hygine_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent salestracker = new Intent(Dashboard3.this,

                        HygineReprts.class);
                startActivity(salestracker);
            }
        });

        gst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent gst = new Intent(Dashboard3.this, GstActivity.class);
                gst.putExtra("Page", "3");
                startActivity(gst);
            }
        });

        reportsDCRCount = (LinearLayout) findViewById(R.id.dsr_layoudt);
        reportsDCRCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent indent = new Intent(Dashboard3.this,
                        DCDReportActivityCount.class);
                startActivity(indent);
            }
        });

        scoreboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent scoreboard = new Intent(Dashboard3.this, ScoreBoard.class);
                // The employee type is forwarded under "EmpType" so the score board receives the
                // same value that drives this screen.
                scoreboard.putExtra("EmpType", LoginEmployeetype);
                startActivity(scoreboard);
            }
        });

        // While the overlay is visible, a touch collapses the menu and returns true so the tiles
        // underneath do not get it; when invisible, returning false lets the touch through.
        fabBackround.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (fabBackround.getVisibility() == fabBackround.VISIBLE) {
                    signCheck.collapse();
                    return true;
                }
                return false;
            }
        });
        // Keeps the overlay visibility in step with the menu, showing it on expand and hiding it
        // on collapse.
        signCheck.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                if (fabBackround.getVisibility() == fabBackround.INVISIBLE) {
                    fabBackround.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onMenuCollapsed() {
                if (fabBackround.getVisibility() == fabBackround.VISIBLE) {
                    fabBackround.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Only ABM users get the two attendance buttons, added to the menu before the Sign In and
        // Sign Out buttons that every user gets.
        if (LoginEmployeetype.equalsIgnoreCase("ABM")) {
            FloatingActionButton checkin = new FloatingActionButton(this);
            checkin.setIcon(R.drawable.icon_sign_in);
            checkin.setTitle("Attendance Check In");
            checkin.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    signCheck.collapse();

                    // Uses the stored isInternetPresent rather than a fresh check; when true,
                    // AsynASOdetails loads the ASO list and opens MapAttendance on success.
                    if (isInternetPresent) {
                        AsynASOdetails asoDetails = new AsynASOdetails();
                        asoDetails.execute();

                    } else {
                        Toast.makeText(Dashboard3.this, "Network error !!  Check  your internet connection !!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            checkin.setColorNormal(Color.parseColor("#e75b1e"));
            signCheck.addButton(checkin);

            FloatingActionButton checkout = new FloatingActionButton(this);
            checkout.setIcon(R.drawable.icon_sign_out);
            checkout.setTitle("Attendance Check Out");
            checkout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    signCheck.collapse();

                    // The stored login id is the employee id sent by AttendanceCall, which parses
                    // it as an int; an empty or non-numeric value ends in its "error" outcome.
                    String logid = sharedpreferences.getString("apploginid", "");

                    if (isInternetPresent) {
                        // A new tracker is built per click so the coordinates read below are
                        // current.
                        gps = new GPSTracker(Dashboard3.this, mGoogleApiClient);

                        // check if GPS enabled
                        if (gps.canGetLocation()) {

                            if (isInternetPresent) {

                                latitude = gps.getLatitude();
                                longitude = gps.getLongitude();

                                // Task parameters in order: employee id, sign type "OUT", and an
                                // empty photo string.
                                new AttendanceCall().execute(logid, "OUT", "");
                            } else {
                                Toast.makeText(Dashboard3.this, "Network error !!  Check  your internet connection !!", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            // can't get location
                            // GPS or Network is not enabled
                            // Ask user to enable GPS/network in settings
                            gps.showSettingsAlert();
                        }
                    } else {
                        Toast.makeText(Dashboard3.this, "Network error !!  Check  your internet connection !!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            checkout.setColorNormal(Color.parseColor("#e75b1e"));
            signCheck.addButton(checkout);
        }

        FloatingActionButton signIn = new FloatingActionButton(this);
        signIn.setIcon(R.drawable.icon_sign_in);
        signIn.setTitle("Sign In");
        signIn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                signCheck.collapse();
                // Sign in is allowed only while no dealer sign-in is open, that is while
                // "signOut_dealer" is empty; otherwise the user is asked to sign out first.
                String resellerSignout = sharedpreferences.getString(
                        "signOut_dealer", "");

                if (resellerSignout.equals("")) {
                    Intent newpost = new Intent(Dashboard3.this,
                            SignIn.class);
                    startActivity(newpost);
                } else {
                    String signOut = "Please Sign Out";
                    Toast.makeText(getApplicationContext(), signOut,
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        signIn.setColorNormal(Color.parseColor("#e75b1e"));

        signCheck.addButton(signIn);

        FloatingActionButton signOut = new FloatingActionButton(this);
        signOut.setIcon(R.drawable.icon_sign_out);
        signOut.setTitle("Sign Out");
        signOut.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                signCheck.collapse();

                // Sign out needs an open dealer sign-in, and the "DCR_placed" value must equal
                // that dealer; for example, signed in at "305" with "DCR_placed" empty gives
                // "Place DCR".
                String resellerSignout = sharedpreferences.getString("signOut_dealer", "");
                String logid = sharedpreferences.getString("apploginid", "");

                String dcr_dealercode = sharedpreferences.getString("DCR_placed", "");

                if (resellerSignout.equals("")) {
                    String signOut = "Please Sign In";
                    Toast.makeText(getApplicationContext(), signOut, Toast.LENGTH_SHORT).show();
                } else if (!dcr_dealercode.equals(resellerSignout)) {
                    String dcr_text = "Place DCR";
                    Toast.makeText(getApplicationContext(), dcr_text, Toast.LENGTH_SHORT).show();
                } else if (isInternetPresent) {

                    // The online and offline branches run the same steps; AttendanceCall_SignOut
                    // checks connectivity itself and stores the record locally when the server
                    // cannot be used.
                    gps = new GPSTracker(Dashboard3.this, mGoogleApiClient);

                    // check if GPS enabled
                    if (gps.canGetLocation()) {
                        latitude = gps.getLatitude();
                        longitude = gps.getLongitude();
                        // Task parameters in order: dealer id from "signOut_dealer", employee
                        // login id, and sign type "OUT"; both ids are parsed as ints in the task.
                        new AttendanceCall_SignOut().execute(resellerSignout, logid, "OUT");
                    } else {
                        // can't get location
                        // GPS or Network is not enabled
                        // Ask user to enable GPS/network in settings
                        gps.showSettingsAlert();
                    }
                } else if (!isInternetPresent) {
                    gps = new GPSTracker(Dashboard3.this, mGoogleApiClient);

                    // check if GPS enabled
                    if (gps.canGetLocation()) {
                        latitude = gps.getLatitude();
                        longitude = gps.getLongitude();
                        new AttendanceCall_SignOut().execute(resellerSignout, logid, "OUT");
                    } else {
                        // can't get location
                        // GPS or Network is not enabled
                        // Ask user to enable GPS/network in settings
                        gps.showSettingsAlert();
                    }
                }
            }
        });
        signOut.setColorNormal(Color.parseColor("#e75b1e"));
        signCheck.addButton(signOut);
    }

    /**
     * addAccountExplicitly returns false when the account already exists or could not be added;
     * the same Account object is returned in both cases, and only accountCreated tells them apart.
     */
    public static android.accounts.Account CreateSyncAccount(Context context) {
        // Create the account type and default account
        android.accounts.Account newAccount = new android.accounts.Account(
                ACCOUNT, ACCOUNT_TYPE);
        // Get an instance of the Android account manager
        AccountManager accountManager =
                (AccountManager) context.getSystemService(
                        ACCOUNT_SERVICE);
        // Add the account and account type, no password or user data
        if (accountManager.addAccountExplicitly(newAccount, null, null)) {
            accountCreated = true;
            return newAccount;
        } else {
            // The account already exists or could not be added
            accountCreated = false;
            return newAccount;
        }
    }

    @Override
    public void onBackPressed() {

        alertTwoButtons();

    }

    /**
     * On confirm, MainActivity starts with NEW_TASK and CLEAR_TASK so the whole back stack is
     * dropped, and this activity finishes; Cancel only closes the dialog.
     */
    private void alertTwoButtons() {
        new AlertDialog.Builder(this)
                .setTitle("Logout")
                .setMessage("Do you want to Logout?")
                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton("Logout", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent back = new Intent(

                                Dashboard3.this, MainActivity.class);
                        back.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(back);
                        finish();

                    }
                })

                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    /**
     * Fetches the employee list for the logged-in id, appends each entry to boEmpList and writes
     * the list to the database, then reports the result and may chain into the dealer load.
     */
    public class GetEmployees extends AsyncTask<String, Void, Void> {
        String error = "";
        boolean successful = false;

        @Override
        protected Void doInBackground(String... params) {
            RestAPI api = new RestAPI(
                    getApplicationContext());
            HasInternetAcess obj = new HasInternetAcess(getApplicationContext());

            // When the connectivity check fails nothing is fetched, successful stays false and
            // error stays empty, so onPostExecute shows the generic error toast.
            if (obj.isAvailable()) {

                try {

                    // JSONParser.LOGINid is parsed as an int; a non-numeric id throws and its
                    // message is added to error.
                    JSONObject resultJson = api.GetEmployeeList(Integer.parseInt(JSONParser.LOGINid));
                    Log.d("data", resultJson.toString());

                    // Rows are read only when the response reports "Successful" true; each element
                    // of "Value" becomes one Employee.
                    if (resultJson.optBoolean("Successful", false))

                    {
                        successful = true;
                        JSONArray emps = resultJson.optJSONArray("Value");
                        for (int i = 0; i < emps.length(); i++) {
                            boEmpList.add(new Employee((JSONObject) emps.get(i)));
                        }

                        if (boEmpList.size() > 0) {
                            // boEmpList is an activity field that is never cleared here, so a
                            // second run in the same activity appends to the earlier entries
                            // before inserting.
                            db.inserEmplyoee(boEmpList);
                        }

                    }


                } catch (Exception e) {

                    Log.e("Error", e.getMessage().toString());
                    error = error + e.getMessage().toString();

                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            pd = new ProgressDialog(Dashboard3.this);
            pd.setMessage("Loading Employees.. please wait");

            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            pd.dismiss();

            // Outcomes: entries present saves "Loaded" and may chain the dealer load; success with
            // no rows shows "No Employee data"; a caught exception shows its message; anything
            // else shows a generic error.
            if (boEmpList.size() > 0) {
                Toast.makeText(getApplicationContext(), "Employee List Loaded", Toast.LENGTH_SHORT).show();
                SharedPreferences.Editor editor1 = sharedpreference4.edit();
                editor1.putString("empstatus", "Loaded");
                editor1.commit();
                pd.dismiss();

                String dbdealerCountt = db.getDealerCount();
                // Only ABM users chain into the dealer load here, while the onCreate dealer check
                // also covers DGM and AGM.
                if (LoginEmployeetype.equalsIgnoreCase("ABM") && !dcount.equals(dbdealerCountt)) {

                    new AsynDealername().execute();

                }

            } else if (successful && error.equalsIgnoreCase("")) {
                Toast.makeText(Dashboard3.this, "No Employee data", Toast.LENGTH_SHORT).show();
                pd.dismiss();
            } else if (!error.equalsIgnoreCase("")) {
                Toast.makeText(getApplicationContext(), "Error in Employee Loading" + error, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            } else {
                Toast.makeText(getApplicationContext(), "Error in Employee Loading", Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

    /**
     * Fetches Goly rows for the login type, employee code and ASO code, rebuilds the static
     * BOevent list, replaces the stored rows, then opens the report screen that matches the
     * employee type.
     */
    protected class AsyncBO_GolyDetails_forABM extends AsyncTask<String, JSONObject, ArrayList<BOfields_ABM>> {

        String errorBO = "";
        JSONObject jsonObj = null;

        @Override
        protected ArrayList<BOfields_ABM> doInBackground(String... strings) {
            RestAPI api = new RestAPI(Dashboard3.this);
            // A fresh list is assigned before the request, so a failed fetch leaves BOevent empty
            // rather than holding the previous rows.
            BOevent = new ArrayList<>();
            try {
                BOevent.clear();
                jsonObj = api.GetGolyDetails(LoginType, employee_code, ASOcode);

                // A response without a "Value" array throws here and its message becomes errorBO.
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

                // Stored rows are deleted and reinserted only after every row has been parsed; an
                // exception earlier leaves the stored table untouched.
                db.DeleteGolyDetails();
                db.InsertGolyDetails(BOevent).longValue();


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

            pd = new ProgressDialog(Dashboard3.this);
            pd.setMessage("Loading.. please wait");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected void onPostExecute(ArrayList<BOfields_ABM> Boresult) {

            // Boresult and BOevent are the same list; ABM opens BOReport_ABM, KRH opens
            // BOReport_RBM and KNH opens BOReport_NH, and other types open no report.
            if (BOevent.size() > 0) {

                if (LoginEmployeetype.equalsIgnoreCase("ABM")) {

                    Intent BOAchievment = new Intent(Dashboard3.this,

                            BOReport_ABM.class);
                    startActivity(BOAchievment);
                    pd.dismiss();
                } else if (LoginEmployeetype.equalsIgnoreCase("KRH")) {

                    Intent BOAchievment = new Intent(Dashboard3.this,

                            BOReport_RBM.class);
                    startActivity(BOAchievment);
                    pd.dismiss();
                } else if (LoginEmployeetype.equalsIgnoreCase("KNH")) {
                    Intent BOAchievment = new Intent(Dashboard3.this,
                            BOReport_NH.class);
                    startActivity(BOAchievment);
                    pd.dismiss();
                }

            } else if (errorBO.equals("")) {
                Toast.makeText(Dashboard3.this, "No Goly data to your Territory !", Toast.LENGTH_SHORT).show();
                pd.dismiss();
            } else {
                Toast.makeText(getApplicationContext(), "Retry.. Error is --> " + errorBO, Toast.LENGTH_LONG).show();
                pd.dismiss();
            }

        }

    }

    /**
     * Parameters are the employee id, the sign type and a photo string; the server reply value
     * decides the attenCheck outcome used by onPostExecute.
     */
    public class AttendanceCall extends AsyncTask<String, Void, String> {
        RestAPI api = new RestAPI(Dashboard3.this);

        String attenCheck = "";
        JSONObject ATT;
        ProgressDialog md = null;
        DateFormat dateFormat = new SimpleDateFormat(
                "yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        String signWhat = "";
        String attenValue = "";
        String photo="";

        @Override
        protected String doInBackground(String... params) {
            try {
                dateFormat.format(date);

                int emplid = Integer.parseInt(params[0]);
                signWhat = params[1];
                photo = params[2];
                HasInternetAcess obj = new HasInternetAcess(Dashboard3.this);
                isInternetPresent = obj.isAvailable();
                // The "appType" preference is sent as the login type, separate from the "empType"
                // value used for screen decisions.
                String loginType = sharedpreferences.getString("appType", "");

                if (isInternetPresent) {
                    // The location is sent as one "latitude,longitude" string; for example 12.5
                    // and 77.25 become "12.5,77.25".
                    ATT = api.SetEmployeeAttendanceTiming_new(emplid + "", loginType, signWhat, latitude + "," + longitude, photo, "", "", "", "", "", "", "");

                    attenValue = ATT.getString("Value");
                    // Success needs a reply value that is not empty, not "0" and has no '-'; for
                    // example "1542" succeeds while "0" or "-1" fail.
                    if (!attenValue.equals("") && !attenValue.equals("0") && !attenValue.contains("-")) {
                        attenCheck = "true";
                    } else {
                        attenCheck = "false";
                    }


                } else {
                    attenCheck = "internet";
                }
            } catch (Exception e) {
                e.printStackTrace();
                attenCheck = "error";
            }
            // The returned value is not read by onPostExecute, which decides from attenCheck
            // alone.
            return attenValue;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            md = new ProgressDialog(Dashboard3.this);
            md.setMessage("Loading... please wait");
            md.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            md.show();
            md.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
            md.dismiss();

            // The "false" outcome shows the whole response object in the toast; a missing internet
            // connection and a thrown exception each get their own message.
            if (attenCheck.equals("true")) {
                Toast.makeText(Dashboard3.this, "Checked  " + signWhat + " Success", Toast.LENGTH_SHORT).show();
            } else if (attenCheck.equals("internet")) {
                Toast.makeText(Dashboard3.this, "Network error !! Please try again ", Toast.LENGTH_SHORT).show();
            } else if (attenCheck.equals("false")) {
                Toast.makeText(Dashboard3.this, "Error Checking Out  -->" + ATT, Toast.LENGTH_SHORT).show();
            } else if (attenCheck.equals("error")) {
                Toast.makeText(Dashboard3.this, "Error Checking Out", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Parameters are the dealer id, the employee id and the sign type; it posts the sign-out with
     * a timestamp and location, falling back to a local record when the server does not confirm.
     */
    public class AttendanceCall_SignOut extends AsyncTask<String, Void, Void> {
        RestAPI api = new RestAPI(Dashboard3.this);

        String attenCheck = "";
        String signWhat = "";
        String signOUTdate = "";
        Boolean internet = false;

        @Override
        protected Void doInBackground(String... params) {
            try {
                signWhat = params[2];
                // Writes the activity-level dateFormat and date fields, so they hold the last
                // sign-out time after this runs.
                dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                date = new Date();
                signOUTdate = dateFormat.format(date);
                int dealerid = Integer.parseInt(params[0]);
                int emplid = Integer.parseInt(params[1]);

                HasInternetAcess obj = new HasInternetAcess(Dashboard3.this);
                internet = obj.isAvailable();

                // Coordinates are read again from the activity's gps field, replacing the values
                // set in the click handler just before the task started.
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();

                if (internet) {
                    JSONObject ATT = api.SetSignInSignOut(dealerid, emplid, params[2], signOUTdate, latitude + "," + longitude);

                    // Success means the text form of the response contains "true" anywhere; any
                    // other reply stores the same record through insertAttendance and reports
                    // "offline".
                    if (("" + ATT).contains("true")) {
                        attenCheck = "true";
                    } else {
                        db.insertAttendance("" + dealerid, "" + emplid, params[2], signOUTdate, latitude + "," + longitude);
                        attenCheck = "offline";
                    }
                } else {
                    db.insertAttendance("" + dealerid, "" + emplid, params[2], signOUTdate, latitude + "," + longitude);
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

            pd = new ProgressDialog(Dashboard3.this);
            pd.setMessage("Loading... please wait");

            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // isDestroyed needs API 17, hence the TargetApi annotation; both branches dismiss the
            // dialog if it is still showing.
            if (isDestroyed()) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            } else {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }

            // Online and offline outcomes both clear "signOut_dealer", closing the dealer sign-in
            // so Sign In works again; an exception keeps it so sign-out can be retried.
            if (attenCheck.equals("true")) {
                Toast.makeText(Dashboard3.this, "Sign " + signWhat + " Success", Toast.LENGTH_SHORT).show();

                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("signOut_dealer", "");
                editor.apply();
            } else if (attenCheck.equals("offline")) {
                Toast.makeText(Dashboard3.this, "Sign " + signWhat + " Success offline", Toast.LENGTH_SHORT).show();

                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("signOut_dealer", "");
                editor.apply();
            } else if (attenCheck.equals("error")) {
                Toast.makeText(Dashboard3.this, "Error Signing", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Fetches the dealer list for ASOcode in the background and adds it to the database on the UI
     * thread once the fetch ends without error.
     */
    public class AsynDealername extends
            AsyncTask<Void, JSONObject, ArrayList<String>> {
        RestAPI api = new RestAPI(
                Dashboard3.this);
        String stauts = "";
        String error = "";
        ArrayList<Dealername> dealervalues = new ArrayList<>();

        @Override
        protected ArrayList<String> doInBackground(Void... params) {
            try {

                HasInternetAcess obj = new HasInternetAcess(
                        Dashboard3.this);
                // Also overwrites the activity-wide isInternetPresent, which later check-in and
                // sign-out clicks read.
                isInternetPresent = obj.isAvailable();
                if (isInternetPresent) {
                    JSONObject dealer = api.GetDealersDetails_ABM(ASOcode);
                    JSONArray jsonArray = dealer.getJSONArray("Value");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        Dealername d = new Dealername();
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        d.setDealerid(jsonObj.optString("dealerId"));
                        d.setDealercode(jsonObj.optString("dealer_code"));
                        d.setDealername(jsonObj.optString("dealer_name"));
                        d.setCperson(jsonObj.optString("contact_person"));
                        d.setCno(jsonObj.optString("phone_number"));
                        d.setLatlon(jsonObj.optString("latlong"));
                        d.setAddress(jsonObj.optString("AddressOfDealer"));
                        d.setdeleartype(jsonObj.optString("dealer_type"));
                        d.setDepoId(jsonObj.optString("DepoId"));

                        d.setIsActive(jsonObj.optString("IsActive"));

                        dealervalues.add(d);
                    }
                } else {
                    // This exact text is what onPostExecute compares to pick the no-connection
                    // branch.
                    stauts = "No internet connection";

                }

            } catch (Exception e) {
                error = error + e.getMessage().toString();

            }
            // The parsed dealers travel to onPostExecute through dealervalues, not through the
            // returned value.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Dashboard3.this);
            pd.setMessage("Loading Dealer... please wait");

            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(ArrayList<String> result) {

            if (stauts.equals("No internet connection")) {

                Toast.makeText(getApplicationContext(), "No internet connection-Dealer not loaded please referesh ", Toast.LENGTH_LONG).show();
                if (result != null) {
                    Toast.makeText(getApplicationContext(),
                            "Dealer Loaded: " + result.size(),
                            Toast.LENGTH_SHORT).show();
                }

                pd.dismiss();
            } else if (!error.equals("")) {

                Toast.makeText(getApplicationContext(),
                        "Error -- >" + error,
                        Toast.LENGTH_SHORT).show();

                pd.dismiss();
            } else {

                // A new local Dbase is used here; if "Value" was an empty array, an empty list is
                // passed to addDealer.
                Dbase db = new Dbase(context);
                db.addDealer(dealervalues);
                pd.setMessage("Loading Dealer 100%... please wait");
                pd.dismiss();
            }

        }
    }

    /**
     * Fetches all ASO records, replaces the stored ones, then opens MapAttendance. The
     * check-in screen opens only on this success path.
     */
    public class AsynASOdetails extends
            AsyncTask<Void, JSONObject, ArrayList<String>> {
        RestAPI api = new RestAPI(
                Dashboard3.this);
        String stauts = "";
        String error = "";

        @Override
        protected ArrayList<String> doInBackground(Void... params) {
            try {

                HasInternetAcess obj = new HasInternetAcess(
                        Dashboard3.this);
                isInternetPresent = obj.isAvailable();
                // A new list is assigned on every run, so a failed fetch leaves ASOvalues empty
                // for the insert below.
                ASOvalues = new ArrayList<>();
                if (isInternetPresent) {
                    ASOvalues.clear();
                    // The ASO request takes no code, so the full server list is fetched.
                    JSONObject dealer = api.GetASODetails();
                    JSONArray jsonArray = dealer.getJSONArray("Value");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        ASOname d = new ASOname();
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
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
                error = error + e.getMessage().toString();

            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Dashboard3.this);
            pd.setMessage("Loading Aso.. please wait");

            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(ArrayList<String> result) {

            if (stauts.equals("No internet connection")) {

                Toast.makeText(getApplicationContext(), "No internet connection-Dealer not loaded please referesh ", Toast.LENGTH_LONG).show();
                pd.dismiss();

                if (result != null) {


                    Toast.makeText(getApplicationContext(),
                            "ASO Loaded: " + result.size(),
                            Toast.LENGTH_SHORT).show();

                    pd.dismiss();
                }
            } else if (!error.equals("")) {
                Toast.makeText(Dashboard3.this,
                        "Error -- >" +error,
                        Toast.LENGTH_LONG).show();

                pd.dismiss();
            } else {
                // If Aso_count throws, count stays 0 and the rows are added without first emptying
                // the table.
                int count = 0;
                try {

                    count = db.Aso_count();

                } catch (Exception e) {

                }
                if (count > 0) {

                    db.truncateAso();
                    db.addAso(ASOvalues);
                } else {
                    db.addAso(ASOvalues);
                }
                pd.setMessage("Loading Aso 100%... please wait");
                pd.dismiss();
                // MapAttendance starts only after the ASO rows are written, so it can read them
                // from the database.
                Intent indent = new Intent(Dashboard3.this, MapAttendance.class);
                startActivity(indent);
            }
        }
    }
}
