/*
 * Shows a monthly ABM activity table one month at a time, with prev and next controls that can
 * move up to the current month. onCreate shows the current month, stores it as the upper limit and
 * starts ASOActivityReport. Each button step changes mYear and mMonth, rewrites the label and
 * starts a new task. The task turns the month into a first-to-last-day range and calls the
 * endpoint picked by the stored login type. It turns the Value array into ASOdetails_Kurlon rows,
 * then replaces the container's content with an ASOdetails_Table or shows a message.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.ASOdetails_Kurlon;
import com.eltera.db.Dbase;
import com.eltera.table.ASOdetails_Table;
import com.eltera.utility.ConnectionDetector;
import com.eltera.utility.LastDayOfMonth;

import io.fabric.sdk.android.Fabric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class ABM_Activities extends Activity {

    TextView next;
    TextView prev;
    EditText etxt_year;
    /**
     * The displayed month. mMonth is 1-based (1 is January) and indexes months as mMonth - 1.
     */
    public int mYear, mMonth;
    /**
     * The current year and month, set at the end of onCreate; next refuses to go past them.
     */
    int Validate_mYear, Validate_mMonth;
    /**
     * Set once the first month has been shown; both buttons only toast until then.
     */
    boolean MAIN_calender = false;
    RelativeLayout table_dcrlist;
    Context c;
    Dbase db;
    SharedPreferences preferences;
    String username = "";
    String Logintype = "";
    ConnectionDetector cd;
    /**
     * Read once in onCreate and reused by every button step, so a later change in connectivity is
     * not seen.
     */
    Boolean isInternetPresent = false;
    ProgressDialog pd;

    String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abm__activities);
        Fabric.with(this, new Crashlytics());
        prev = (TextView) findViewById(R.id.prev);
        next = (TextView) findViewById(R.id.next);
        etxt_year = (EditText) findViewById(R.id.date);
        table_dcrlist = (RelativeLayout) findViewById(R.id.table_asoactivity);
        preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        username = preferences.getString("appUser", "");
        // appType picks the endpoint in ASOActivityReport: KNH for national, KRH for regional.
        Logintype = preferences.getString("appType", "");
        c = this;
        db = new Dbase(this);

        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();

        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back always leaves a later month to return to, so next is enabled again.
                next.setEnabled(true);
                if (MAIN_calender) {

                    try {
                        // Decrement first, then test the result. From January, mMonth becomes 0
                        // and the else branch wraps the month: Jan-2024 becomes Dec-2023.
                        mMonth--;
                        if (mMonth > 0) {
                            etxt_year.setText("");
                            Calendar c = Calendar.getInstance();
                            c.set(Calendar.MONTH, mMonth - 1);
                            String month_name = months[mMonth - 1];
                            etxt_year.setText(month_name + "-" + mYear);
                            if (isInternetPresent) {
                                new ASOActivityReport().execute();
                            } else {
                                Toast.makeText(ABM_Activities.this, "Internet Connection Lost", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            mMonth = 12;
                            mYear = mYear - 1;
                            etxt_year.setText("");
                            Calendar c = Calendar.getInstance();
                            c.set(Calendar.MONTH, mMonth - 1);
                            String month_name = months[mMonth - 1];
                            etxt_year.setText(month_name + "-" + mYear);
                            if (isInternetPresent) {
                                new ASOActivityReport().execute();
                            } else {
                                Toast.makeText(ABM_Activities.this, "Internet Connection Lost", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception ex) {
                        String E = ex.getMessage().toString();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Choose Month and Year", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Current Month /////
        next.setEnabled(true);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next.setEnabled(true);
                // Only steps forward while the shown year is not past the current year.
                if (MAIN_calender && mYear <= Validate_mYear) {
                    // Already at the current month, so next is disabled and nothing is loaded.
                    if (mYear == Validate_mYear && mMonth == Validate_mMonth) {
                        next.setEnabled(false);
                        Toast.makeText(getApplicationContext(), "Invalid Month and Year", Toast.LENGTH_SHORT).show();
                    } else if (mMonth == 12 && mYear < Validate_mYear) {
                        next.setEnabled(true);
                        mMonth = 1;
                        mYear = mYear + 1;

                        etxt_year.setText("");
                        Calendar c = Calendar.getInstance();
                        c.set(Calendar.MONTH, mMonth - 1);

                        String month_name = months[mMonth - 1];
                        etxt_year.setText(month_name + "-" + mYear);
                        if (isInternetPresent) {
                            new ASOActivityReport().execute();
                        } else {
                            Toast.makeText(ABM_Activities.this, "Internet Connection Lost", Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        // Any other month moves forward within the same year, for example Mar-2024
                        // to Apr-2024.
                        mMonth++;
                        next.setEnabled(true);
                        etxt_year.setText("");
                        Calendar c = Calendar.getInstance();
                        c.set(Calendar.MONTH, mMonth - 1);
                        String month_name = months[mMonth - 1];
                        etxt_year.setText(month_name + "-" + mYear);
                        if (isInternetPresent) {
                            new ASOActivityReport().execute();
                        } else {
                            Toast.makeText(ABM_Activities.this, "Internet Connection Lost", Toast.LENGTH_SHORT).show();
                        }

                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Choose Month and Year", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // On first creation the label is empty and the flag false, so the screen starts on the
        // current month.
        if (etxt_year.getText().toString().equals("") && (!MAIN_calender)) {
            MAIN_calender = true;
            Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            // Calendar.MONTH counts from 0, so adding 1 matches the 1-based mMonth; March gives 2
            // + 1 = 3.
            mMonth = mMonth + 1;

            SimpleDateFormat month_date = new SimpleDateFormat("MMM");
            // This label uses the default locale's short month name, while the buttons use the
            // fixed months array.
            String month_name = month_date.format(c.getTime());
            etxt_year.setText(month_name + "-" + mYear);
            if (isInternetPresent) {
                new ASOActivityReport().execute();
            } else {
                Toast.makeText(this, "Internet Connection Lost", Toast.LENGTH_SHORT).show();
            }
        }


        Calendar cc = Calendar.getInstance();
        // Taken after the first report has started; it equals the starting month and caps the next
        // button.
        Validate_mYear = cc.get(Calendar.YEAR);
        Validate_mMonth = cc.get(Calendar.MONTH);
        Validate_mMonth = Validate_mMonth + 1;

    }

    // Report Logic /////////////////////////////////

    private class ASOActivityReport extends AsyncTask<Void, JSONObject, ArrayList<ASOdetails_Kurlon>> {
        /**
         * A new task is built for each load, because an AsyncTask instance can run only once, so
         * these fields start fresh every time.
         */
        RestAPI api = new RestAPI(ABM_Activities.this);
        JSONObject obj = null;
        JSONParser jp = new JSONParser();
        /**
         * Kept on the task so that onPostExecute can pass the same range to the table.
         */
        String from = "", to = "";
        String Error = "";
        ArrayList<ASOdetails_Kurlon> list = new ArrayList<ASOdetails_Kurlon>();
        String lastDayOfMonth = "";

        @Override
        protected ArrayList<ASOdetails_Kurlon> doInBackground(Void... params) {
            try {

                String Month = "", nextmonth = "";

                // Copies the shown month at the moment the background work starts.
                int y = mYear;
                int m = mMonth;
                String mm = "" + m + "";
                int l = mm.length();
                // Zero-pads single-digit months: 3 becomes "03", while 11 stays "11".
                if (l == 1) {
                    mm = "0" + m + "";
                    Month = mm;
                } else {
                    mm = "" + m + "";
                    Month = mm;
                }

                int nmo = mMonth + 1;
                String nm = "" + nmo + "";
                int lm = nm.length();
                if (lm == 1) {
                    nm = "0" + nmo + "";
                    nextmonth = nm;
                } else {
                    nm = "" + nmo + "";
                    nextmonth = nm;
                }
                lastDayOfMonth = LastDayOfMonth.getLastDayofMonth(m, y);

                // The day in from is not padded. For mYear 2024 and mMonth 3, from is "2024-03-1"
                // and to is "2024-03-" followed by the day from LastDayOfMonth.
                from = "" + y + "-" + Month + "-" + 1 + "";
                to = "" + y + "-" + Month + "-" + lastDayOfMonth + "";

                // The login type picks the endpoint; the regional call also passes
                // JSONParser.RegionCode. Any other type makes no request and leaves obj null.
                if(Logintype.equalsIgnoreCase("KNH"))
                {
                    obj = api.GetAbmActivity_NH(from, to);
                }
                else if(Logintype.equalsIgnoreCase("KRH"))
                {
                    obj = api.GetAbmActivity_RH(from, to, JSONParser.RegionCode);
                }

                // getJSONArray throws when Value is absent, which lands in the catch below.
                JSONArray array = obj.getJSONArray("Value");

                // From here on, obj names this local row, which hides the JSONObject field with
                // the same name.
                ASOdetails_Kurlon obj;
                SimpleDateFormat format1 = new SimpleDateFormat("mm/dd/yyyy");
                SimpleDateFormat format2 = new SimpleDateFormat("dd/mm/yyyy");

                for (int i = 0; i < array.length(); i++) {
                    JSONObject jobj = array.getJSONObject(i);

                    String Code = jobj.optString("Code");
                    String Region = jobj.optString("Region");
                    String RegionName = jobj.optString("RegionName");
                    String DepoId = jobj.optString("DepoId");
                    String DepoName = jobj.optString("DepoName");
                    String AsmId = jobj.optString("AsmId");
                    // The ASM value is read from the key ASO.
                    String ASM = jobj.optString("ASO");
                    String CountNoEmp = jobj.optString("CountNoEmp");
                    String DaysCount = jobj.optString("DaysCount");
                    String DealersCount = jobj.optString("DealersCount");

                    obj = new ASOdetails_Kurlon();
                    obj.setCode(Code);
                    obj.setRegionName(RegionName);
                    obj.setRegion(Region);
                    obj.setDepoId(DepoId);
                    obj.setDepoName(DepoName);
                    obj.setAsmId(AsmId);
                    obj.setASM(ASM);
                    obj.setCountNoEmp(CountNoEmp);
                    obj.setDaysCount(DaysCount);
                    obj.setDealersCount(DealersCount);

                    // If an exception stops the loop partway, the rows already added stay in list,
                    // but Error is set, so onPostExecute shows the error instead of a partial
                    // table.
                    list.add(obj);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", e.getMessage().toString());
                // A non-empty Error marks the load as failed for onPostExecute.
                Error = "" + e.getMessage().toString();
            }

            // list is never null. onPostExecute checks Error and whether list is empty.
            return list;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Each task replaces the shared pd with its own dialog, and its onPostExecute
            // dismisses that one.
            pd = new ProgressDialog(ABM_Activities.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();

        }

        @Override
        protected void onPostExecute(ArrayList<ASOdetails_Kurlon> result) {
            super.onPostExecute(result);
            // The earlier month's table goes in every case, so it is never left under the new label.
            table_dcrlist.removeAllViews();
            // A table is drawn only when there are rows and no error was recorded.
            if (result != null && !result.isEmpty() && Error.equalsIgnoreCase("")) {
                table_dcrlist.addView(new ASOdetails_Table(ABM_Activities.this, list, from, to));
                pd.dismiss();
            } else if (result == null || Error.equalsIgnoreCase("")) {

                Toast.makeText(ABM_Activities.this, "No Data", Toast.LENGTH_SHORT).show();
                pd.dismiss();
            } else if (!Error.equalsIgnoreCase("")) {
                Toast.makeText(getApplicationContext(), "Error Loading" + Error, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            } else {
                Toast.makeText(getApplicationContext(), "Error in  Loading", Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }
}
