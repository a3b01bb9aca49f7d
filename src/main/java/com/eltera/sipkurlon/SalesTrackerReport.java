/*
 * Lets the user pick a from and to date, then opens TargetAchievedDetails for that range, choosing
 * whose figures to show by the login type saved in shared preferences. Two DatePickerDialogs store
 * the chosen days in fDatesend and tDatesend as yyyy-MM-dd, and the search button will not go on
 * until both are set. An ABO login goes straight to details for its own id. ABM and KRH logins
 * instead get a list of BO employees from the local database or of depots from
 * Dashboard_RHandNH.depotList, plus an overall row, and tapping either starts the detail screen
 * with extras chosen by login type.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.Adapter.CustomAdapter_Employee;
import com.eltera.data.Depo;
import com.eltera.db.Dbase;
import com.eltera.table.Employee_new;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.MaterialFloatLabel.MaterialEditText;

import io.fabric.sdk.android.Fabric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class SalesTrackerReport extends Activity {

    MaterialEditText date, todate;
    private int year,yearm;
    private int month,monthm;
    private int day,daym;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    private SimpleDateFormat dateFormattersend;
    String currentDate = "";
    private Calendar cal;
    ImageView search;
    RelativeLayout overalldata;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    /**
     * Stay empty until the matching picker sets them, and are never cleared afterwards, so an
     * empty string always means "not chosen yet". That is the test the search button makes.
     */
    String fDatesend = "", tDatesend = "";
    Dbase dbase = null;
    Context context;
    ProgressDialog pd;
    SharedPreferences sharedpreferences;

    String asocode = "";
    String asoname = "";

    ArrayList<Employee_new> ARRAYLISTR = new ArrayList<>();
    ArrayList<String> ARRAYLISTR1 = new ArrayList<>();

    ListView listview;
    /**
     * Filled from shared preferences in onCreate; a missing key leaves the empty string, which
     * matches none of the ABO, ABM or KRH branches below.
     */
    String logintype = "",loginid="",apitype="",RegionName = "",regioncode="";
    ArrayList<String> depotNameList = new ArrayList<>();
    ArrayList<Depo> depotList = new ArrayList<>();

    CustomAdapter_Employee customClass;
    CustomAdapter_ASO customClass1;
    TextView textview_overalldata;
    private Calendar calendar;
    Calendar newFromDate,newToDate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_tracker_report);
        Fabric.with(this, new Crashlytics());
        date = (MaterialEditText) findViewById(R.id.date);
        todate = (MaterialEditText) findViewById(R.id.todate);
        search = (ImageView) findViewById(R.id.search);


        listview = (ListView) findViewById(R.id.employeedata);

        textview_overalldata = (TextView) findViewById(R.id.textview_overalldata);
        overalldata = (RelativeLayout) findViewById(R.id.overalldata);

        cd = new ConnectionDetector(getApplicationContext());
        // Checked here first. The item click handler checks connectivity again on each tap and
        // updates this value.
        isInternetPresent = cd.isConnectingToInternet();
        dbase = new Dbase(this);

        // Declared final so the anonymous search and item-click listeners can capture it. The ABM
        // list adapter is built from this same list, so a tapped position indexes straight back
        // into it.
        final ArrayList<Employee_new> BOs = dbase.Employees_BOs("ABO");

        context = this;
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DATE);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        calendar = Calendar.getInstance();
        yearm = calendar.get(Calendar.YEAR);
        monthm = calendar.get(Calendar.MONTH);
        daym = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from zero, hence the +1; the parts are not zero-padded, so day 5
        // of month index 2 gives "5/3/" followed by the year.
        currentDate = day + "/" + (month + 1) + "/" + year;
        // The first format is what the user sees in the date fields. The second is what is sent on
        // to TargetAchievedDetails. Locale.US keeps the digits ASCII whatever the device language.
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        dateFormattersend = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        asocode = sharedpreferences.getString("asocode", "");
        asoname = sharedpreferences.getString("depoName", "");
        logintype = sharedpreferences.getString("logintype", "");
        loginid = sharedpreferences.getString("apploginid", "");
        RegionName = sharedpreferences.getString("RegionName", "");
        regioncode = sharedpreferences.getString("regioncode", "");

        // equalsIgnoreCase makes the login type check case-insensitive. A KRH header reads as the
        // region name, two spaces, then the code in brackets, e.g. "North  (R1)".
        if (logintype.equalsIgnoreCase("ABM")) {
            textview_overalldata.setText(asoname);
        }else if(logintype.equalsIgnoreCase("KRH")){
            textview_overalldata.setText(RegionName + "  "+"("+regioncode+")");

        }

        // The dialogs are only assigned further down in onCreate, but these handlers read the
        // fields at tap time, which can only come after onCreate has returned.
        date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                fromDatePickerDialog.show();
            }
        });

        todate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                toDatePickerDialog.show();
            }
        });

        // Both pickers open on today's date; each keeps the last day chosen between shows.
        Calendar newCalendar = Calendar.getInstance();

        fromDatePickerDialog = new DatePickerDialog(SalesTrackerReport.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                newFromDate = Calendar.getInstance();
                // DatePicker passes a zero-based month, the same as Calendar.set expects, so no
                // adjustment is made here, and the +1 only appears through the "MM" pattern when
                // formatting.
                newFromDate.set(year, monthOfYear, dayOfMonth);
                date.setText(dateFormatter.format(newFromDate.getTime()));
                fDatesend = dateFormattersend.format(newFromDate.getTime());
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        toDatePickerDialog = new DatePickerDialog(SalesTrackerReport.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                newToDate = Calendar.getInstance();
                newToDate.set(year, monthOfYear, dayOfMonth);
                todate.setText(dateFormatter.format(newToDate.getTime()));
                tDatesend = dateFormattersend.format(newToDate.getTime());
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));


        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ABO is the only login type that skips the list: once both dates are set it opens
                // details for its own login id with apitype BO.
                if (logintype.equalsIgnoreCase("ABO")){
                if (fDatesend.equals("")) {
                    Toast.makeText(SalesTrackerReport.this, "Please select from date", Toast.LENGTH_SHORT).show();
                } else if (tDatesend.equals("")) {
                    Toast.makeText(SalesTrackerReport.this, "Please select to date", Toast.LENGTH_SHORT).show();
                } else {
                      Intent i = new Intent(SalesTrackerReport.this, TargetAchievedDetails.class);
                      i.putExtra("fromdate",fDatesend);
                      i.putExtra("todate",tDatesend);
                      i.putExtra("empid",loginid);
                      i.putExtra("emptype",logintype);
                      i.putExtra("apitype","BO");
                      startActivity(i);
                }
                }else {
                    if (fDatesend.equals("")) {
                        Toast.makeText(SalesTrackerReport.this, "Please select from date", Toast.LENGTH_SHORT).show();
                    } else if (tDatesend.equals("")) {
                        Toast.makeText(SalesTrackerReport.this, "Please select to date", Toast.LENGTH_SHORT).show();
                    } else {
                        // The list and overall row are made visible for every non-ABO login. For a
                        // type other than ABM or KRH, though, no adapter is set, so the list stays
                        // empty.
                        listview.setVisibility(View.VISIBLE);
                        overalldata.setVisibility(View.VISIBLE);
                        if (logintype.equalsIgnoreCase("ABM")) {
                            customClass = new CustomAdapter_Employee(SalesTrackerReport.this, BOs);
                            listview.setAdapter(customClass);
                        } else if (logintype.equalsIgnoreCase("KRH")) {
                            // KRH reads the depot list from a static field of Dashboard_RHandNH
                            // rather than the local database, and the item click handler indexes
                            // that same list.
                            customClass1 = new CustomAdapter_ASO(SalesTrackerReport.this, Dashboard_RHandNH.depotList);
                            listview.setAdapter(customClass1);

                        }
                    }
                }
            }
        });

        // Taps can only reach here after a successful search has set an adapter. Since the date
        // strings are never cleared, both are already non-empty by then.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    if (logintype.equalsIgnoreCase("ABM")) {
                        // Sends the tapped employee's own id and type, not the logged-in user's,
                        // so the detail screen shows that BO's figures for the chosen range.
                        Employee_new employee = BOs.get(position);
                        String empid = employee.getEmpid();
                        String emptype = employee.getEmptype();
                        Intent i = new Intent(SalesTrackerReport.this, TargetAchievedDetails.class);
                        i.putExtra("fromdate", fDatesend);
                        i.putExtra("todate", tDatesend);
                        i.putExtra("empid", empid);
                        i.putExtra("emptype", emptype);
                        i.putExtra("apitype", "BO");
                        startActivity(i);
                    }else if (logintype.equalsIgnoreCase("KRH")){
                        // For a region login the tapped depot's code goes in as asocode, with
                        // emptype fixed to ABM and apitype ASO, so the details are for that depot
                        // as seen one level down.
                        Depo depo = Dashboard_RHandNH.depotList.get(position);
                        String asocode = depo.getDepocode();
                        Intent i = new Intent(SalesTrackerReport.this, TargetAchievedDetails.class);
                        i.putExtra("asocode", asocode);
                        i.putExtra("fromdate", fDatesend);
                        i.putExtra("todate", tDatesend);
                        i.putExtra("empid", loginid);
                        i.putExtra("emptype", "ABM");
                        i.putExtra("apitype", "ASO");
                        startActivity(i);

                    }

                } else {
                    Toast.makeText(SalesTrackerReport.this, "No internet connection", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Unlike the search button, this handler checks neither the dates nor connectivity. It
        // sends the logged-in user's own id with apitype ASO for ABM or RSO for KRH, and does
        // nothing for any other login type.
        overalldata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (logintype.equalsIgnoreCase("ABM")){
                Intent i = new Intent(SalesTrackerReport.this, TargetAchievedDetails.class);
                i.putExtra("fromdate", fDatesend);
                i.putExtra("todate", tDatesend);
                i.putExtra("empid", loginid);
                i.putExtra("emptype", logintype);
                i.putExtra("apitype", "ASO");
                startActivity(i);
                }else if (logintype.equalsIgnoreCase("KRH")){
                    Intent i = new Intent(SalesTrackerReport.this, TargetAchievedDetails.class);
                    i.putExtra("fromdate", fDatesend);
                    i.putExtra("todate", tDatesend);
                    i.putExtra("empid", loginid);
                    i.putExtra("emptype", logintype);
                    i.putExtra("apitype", "RSO");
                    startActivity(i);
                }
            }
        });

    }


}
