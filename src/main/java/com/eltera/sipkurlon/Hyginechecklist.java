/*
 * Loads the current employee's hygiene checklist entries from a web service and shows them as a
 * table. Two floating menu buttons open the new-checklist screen and the unsynced-checklist
 * screen. Loading runs from both onCreate and onRestart through the GetTodaysHygine task, and only
 * when a connection is present. The task shows a progress dialog, parses each JSON entry into a
 * Getterhealthcard off the main thread, and adds a Healthcrdtable view to unsynindnet once done.
 * The employee code comes from the "appUser" value in the "MyPrefs" preferences.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.Getterhealthcard;
import com.eltera.db.Dbase;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.FloatingActionButton.FloatingActionButton;
import com.eltera.widgets.FloatingActionButton.FloatingActionsMenu;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class Hyginechecklist extends Activity {
    private int year;
    private int month;
    private int day;
    SharedPreferences sharedpreferences;
    Dbase db;

    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    ProgressDialog pd = null;

    String currentdate = "";
    String deponame = "";
    String d_code = "";
    String e_code = "";
    String currentDate = "";
    private Calendar cal;
    RelativeLayout unsynindnet;
    TextView title;
    FloatingActionButton newhygine;
    FloatingActionButton offlinehygine;
    FloatingActionsMenu fabmenu;
    String employee_code = "";

    @Override
    protected void onRestart() {
        super.onRestart();
        // This repeats the onCreate loading steps, so the list is fetched again each time the user
        // returns to this screen.
        deponame = db.DepoName();
        if (!deponame.equals("")) {
            String[] dummy = deponame.split("-");
            // The depot code is the second hyphen-separated part of the stored depot name. For
            // example, "North-D12" gives "D12".
            d_code = dummy[1];
        }
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            new GetTodaysHygine().execute();
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hyginechecklist);

        // Crash reporting is set up before any other work in this screen.
        Fabric.with(this, new Crashlytics());
        cd = new ConnectionDetector(getApplicationContext());
        db = new Dbase(this);
        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        fabmenu = (FloatingActionsMenu) findViewById(R.id.placeindent_fab_menu);

        employee_code = sharedpreferences.getString("appUser","");

        unsynindnet = (RelativeLayout) findViewById(R.id.linear_unsyndata);
        deponame = db.DepoName();
        if (!deponame.equals("")) {
            String[] dummy = deponame.split("-");
            d_code = dummy[1];
        }
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            // Each run adds a new table view to unsynindnet when it finishes.
            new GetTodaysHygine().execute();
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
        // Both menu buttons are built in code and added to the menu declared in the layout.
        newhygine = new FloatingActionButton(this);
        newhygine.setIcon(R.drawable.dealer_report_icon);
        newhygine.setColorNormal(getResources().getColor(R.color.android_orange));
        newhygine.setTitle("Hygine checklist");
        fabmenu.addButton(newhygine);

        offlinehygine = new FloatingActionButton(this);
        offlinehygine.setIcon(R.drawable.offline_report_icon);
        offlinehygine.setColorNormal(getResources().getColor(R.color.android_orange));
        offlinehygine.setTitle("UnSync Hygine checklist");
        fabmenu.addButton(offlinehygine);
        offlinehygine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is collapsed before navigating, so it is closed when the user comes
                // back.
                fabmenu.collapse();
                try {
                    fabmenu.collapse();
                    Intent i = new Intent(Hyginechecklist.this, Unsynchhealth.class);
                    startActivity(i);
                }catch(Exception e){e.getMessage().toString();}
            }
        });

        newhygine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fabmenu.collapse();
                Intent i = new Intent(Hyginechecklist.this, Hygiene.class);
                startActivity(i);
            }
        });
    }

    /**
     * On the UI thread, onPreExecute shows the progress dialog. On a worker thread, doInBackground
     * fills healthCards. Back on the UI thread, onPostExecute reads healthCards. The returned
     * string is always empty and is not used.
     */
    public class GetTodaysHygine extends AsyncTask<String, String, String> {
        ArrayList<Getterhealthcard> healthCards = new ArrayList<>();

        @Override
        protected String doInBackground(String... params) {
            RestAPI api = new RestAPI(Hyginechecklist.this);
            String returnvalue = "";
            // The employee code is read again here, so a changed "appUser" value is picked up on
            // each run.
            employee_code = sharedpreferences.getString("appUser","");
            try {
                // The first argument is sent as an empty string. The entries are read from the
                // "Value" array of the response.
                JSONObject jsonObj = api.TodayHC("", employee_code);

                JSONArray array = jsonObj.getJSONArray("Value");

                // getString throws when a key is missing. That exception is caught below and stops
                // the loop, so only the entries parsed before the failing one are shown.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jobj = array.getJSONObject(i);
                    String DesktopLaptop = jobj.getString("DesktopLaptop");
                    String FlexSheetHavingWrinkle = jobj.getString("FlexSheetHavingWrinkle");
                    String ZipperCover = jobj.getString("ZipperCover");
                    String ChannelKonnect = jobj.getString("ChannelKonnect");

                    String DealerType = jobj.getString("DealerType");
                    String MRPpriceList = jobj.getString("MRPpriceList");
                    String Bedsheet = jobj.getString("Bedsheet");
                    String SHE = jobj.getString("SHE");
                    String BajajFin = jobj.getString("BajajFin");
                    String DealerName = jobj.getString("DealerName");
                    String TVAdds = jobj.getString("TVAdds");
                    // These values are discarded, but each key must still be present or parsing
                    // stops.
                    jobj.getString("KMXName");
                    jobj.getString("Region");
                    String MattressMiniatures = jobj.getString("MattressMiniatures");
                    jobj.getString("ASOName");
                    String PeelOut = jobj.getString("PeelOut");
                    String SalesManStatus = jobj.getString("SalesManStatus");
                    String Uniforms = jobj.getString("Uniforms");
                    String PineLabs = jobj.getString("PineLabs");
                    String FixturesMS = jobj.getString("FixturesMS");

                    String LightsWorkingCondition = jobj.getString("LightsWorkingCondition");
                    String PCB = jobj.getString("PCB");
                    jobj.getString("SubmissionDate");
                    String TrainingRequired = jobj.getString("TrainingRequired");
                    String HE = jobj.getString("HE");
                    // ME is the only field read with optString, so a missing ME gives an empty
                    // string instead of stopping the loop.
                    String ME = jobj.optString("ME");
                    jobj.getString("ASOCode");
                    String FranchiseCertificate = jobj.getString("FranchiseCertificate");
                    String DealerCode = jobj.getString("DealerCode");
                    String OverallCleanliness = jobj.getString("OverallCleanliness");
                    jobj.getString("CreationDate");

                    String TallySoftware = jobj.getString("TallySoftware");
                    String MattressProtector = jobj.getString("MattressProtector");
                    String InternallightsWorkingCondition = jobj.getString("InternallightsWorkingCondition");
                    jobj.getString("City");
                    String ColorFade = jobj.getString("ColorFade");
                    String LCDLED = jobj.getString("LCDLED");
                    String AC = jobj.getString("AC");
                    String Stationary = jobj.getString("Stationary");
                    String Leaflets = jobj.getString("Leaflets");
                    jobj.getString("State");
                    String FlexColorisFaded = jobj.getString("FlexColorisFaded");
                    String DirtFound = jobj.getString("DirtFound");
                    String Printer = jobj.getString("Printer");
                    String Luxury = jobj.getString("Luxury");
                    String LE = jobj.getString("LE");
                    String FixturesMMS = jobj.getString("FixturesMMS");

                    // CreationDate is read a second time here, this time kept as the entry's
                    // date-time.
                    String Datetime = jobj.getString("CreationDate");
                    String Todq1 = jobj.getString("AODQ1");
                    String Todq2 = jobj.getString("AODQ2");
                    String Todq3 = jobj.getString("AODQ3");
                    String Todq4 = jobj.getString("AODQ4");
                    String kmxq1 = jobj.getString("KMXSALQ1");
                    String kmxq2 = jobj.getString("KMXSALQ2");
                    String kmxq3 = jobj.getString("KMXSALQ3");
                    String kmxq4 = jobj.getString("KMXSALQ4");
                    String ID = jobj.getString("ID");


                    Getterhealthcard obj = new Getterhealthcard();
                    obj.setOverAllClean(OverallCleanliness);
                    obj.setDatetime(Datetime);
                    obj.setDesktop(DesktopLaptop);
                    obj.setFlexsheet(FlexSheetHavingWrinkle);
                    obj.setZipCloser(ZipperCover);
                    obj.setChannelConnect(ChannelKonnect);

                    obj.setDealertype(DealerType);
                    obj.setMRPprice(MRPpriceList);
                    obj.setBedshet(Bedsheet);
                    obj.setShe(SHE);
                    obj.setDelearname(DealerName);
                    obj.setTv(TVAdds);
                    obj.setMiniature(MattressMiniatures);
                    obj.setPealout(PeelOut);
                    obj.setSalesManstatus(SalesManStatus);
                    obj.setUniforms(Uniforms);
                    obj.setPineLabs(PineLabs);
                    obj.setFixtureMs(FixturesMS);

                    obj.setLights(LightsWorkingCondition);
                    obj.setPcb(PCB);

                    obj.setTraining(TrainingRequired);
                    obj.setHe(HE);
                    obj.setMe(ME);

                    obj.setFranchiseCertificate(FranchiseCertificate);
                    obj.setDelearcode(DealerCode);

                    obj.setTally(TallySoftware);
                    obj.setMattersProtector(MattressProtector);
                    obj.setInternalLight(InternallightsWorkingCondition);
                    obj.setColourfade(ColorFade);
                    obj.setLED(LCDLED);

                    obj.setStationary(Stationary);
                    obj.setLeaflet(Leaflets);
                    obj.setFlexcolorFade(FlexColorisFaded);
                    obj.setDirt(DirtFound);
                    obj.setPrinter(Printer);
                    obj.setLuxuary(Luxury);
                    obj.setLe(LE);
                    obj.setBajafin(BajajFin);
                    obj.setAC(AC);

                    obj.setBocode("");
                    // This replaces the dealer type set earlier with an empty string. The BO code
                    // is also set to empty.
                    obj.setDealertype("");
                    obj.setFixtureMMS(FixturesMMS);

                    obj.setAopq1(Todq1);
                    obj.setAopq2(Todq2);
                    obj.setAopq3(Todq3);
                    obj.setAopq4(Todq4);
                    obj.setKmxq1(kmxq1);
                    obj.setKmxq2(kmxq2);
                    obj.setKmxq3(kmxq3);
                    obj.setKmxq4(kmxq4);
                    obj.setIdinsert(ID);
                    // Each card is added only after all its fields have been read, so a failing
                    // entry never leaves a half-filled card in the list.
                    healthCards.add(obj);
                }

            } catch (Exception e) {
                e.getMessage().toString();
            }
            return returnvalue;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Hyginechecklist.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The table is built only when at least one card was parsed. An empty or failed fetch
            // just closes the dialog.
            if (healthCards.size() != 0) {
                try {
                    unsynindnet.addView(new Healthcrdtable(Hyginechecklist.this, healthCards));
                    pd.dismiss();
                } catch (Exception e) {
                    e.getMessage().toString();
                }
            } else {
                pd.dismiss();
            }
            // This final dismiss closes the dialog even when adding the table throws inside the
            // try block.
            pd.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back action finishes this screen, and then the dashboard is opened as a new
        // screen.
        super.onBackPressed();
        Intent i = new Intent(this, Dashboard.class);
        startActivity(i);
    }
}
