/*
 * Lets a user pick a from/to date range and loads the warranty card records for that range from
 * the server into a table. The two date fields are not focusable, so only two DatePickerDialogs
 * fill them. Each picker stores a Calendar for validation, a dd-MM-yyyy string for display and a
 * yyyy-MM-dd string for the request. The report button checks the range and the network, then
 * starts AsynWarrantyCardreport, which calls RestAPI with the login id and the yyyy-MM-dd dates
 * and turns each element of the "Value" array into a GenerateReport for a Card_table. The activity
 * and the task share fields such as sList and the progress dialog pd.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.GenerateReport;
import com.eltera.errorHandlling.ShowMessage;
import com.eltera.table.Card_table;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.MaterialFloatLabel.MaterialEditText;

import io.fabric.sdk.android.Fabric;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class WarrantyReport extends Activity {
    MaterialEditText fromDate, toDate;

    private DatePickerDialog fromDatePickerDialog,toDatePickerDialog;
    /**
     * fDate and tDate hold the displayed dd-MM-yyyy text and are only checked for emptiness, while
     * fDatesend and tDatesend hold the yyyy-MM-dd form sent to the server.
     */
    String fDate = "", tDate = "";
    String fDatesend = "", tDatesend="";


    RelativeLayout table_scheme;
    GenerateReport generateReport;
    /**
     * Report rows built by the background task; replaced with a new list on every button press and
     * again inside doInBackground, and read by onPostExecute.
     */
    ArrayList<GenerateReport> sList;
    private SimpleDateFormat dateFormatter,dateFormattersend;
    Context context;
    /**
     * Set only by the picker listeners, so each stays null until its date has been chosen.
     */
    Calendar newFromDate,newToDate;
    ConnectionDetector cd;
    Boolean isInternet = false;
    Button getReport;
    ProgressDialog pd;
    /**
     * Scratch values for the row being parsed; every loop iteration in the task overwrites them.
     */
    String warrantyserialNo = "";
    String InvoiceNo = "";
    String InvoiceDate = "";
    String customerName = "";
    String CustomerMobNo="";
    String Address="";
    String Pincode="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warranty_report);
        Fabric.with(this, new Crashlytics());
        context = WarrantyReport.this;

        fromDate = (MaterialEditText) findViewById(R.id.eText_fromdate);
        toDate = (MaterialEditText) findViewById(R.id.eText_todate);
        table_scheme = (RelativeLayout) findViewById(R.id.table_scemelist);
        getReport=(Button)findViewById(R.id.getreport);

        // With focus blocked the keyboard cannot edit the fields, so their text only ever comes
        // from the pickers.
        fromDate.setFocusable(false);
        toDate.setFocusable(false);

        // The same day is shown as dd-MM-yyyy and sent as yyyy-MM-dd, so day 05 of month 03 reads
        // 05-03 on screen and 03-05 in the request.
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        dateFormattersend = new SimpleDateFormat("yyyy-MM-dd", Locale.US);


        fromDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog is created further down in onCreate, but this runs only on a click
                // after onCreate has finished, so the field is set by then.
                fromDatePickerDialog.show();
            }
        });

        toDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toDatePickerDialog.show();
            }
        });

        getReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fDate = fromDate.getText().toString();
                tDate = toDate.getText().toString();
                // Connectivity is checked again on every press, not once at start-up.
                cd = new ConnectionDetector(context);
                isInternet = cd.isConnectingToInternet();
                sList = new ArrayList<GenerateReport>();
                // The old table is cleared before validation, so even a rejected request leaves
                // the area empty.
                table_scheme.removeAllViews();

                if (fDate.equals("")) {
                    Toast.makeText(context, "Enter From Date ", Toast.LENGTH_SHORT).show();
                } else if (tDate.equals("")) {
                    Toast.makeText(context, "Enter To date", Toast.LENGTH_SHORT).show();
                } else if (newFromDate.after(newToDate)) {
                    ShowMessage.showMsg("Please enter the valid From date", " Invalid Date", WarrantyReport.this);
                } else {
                    if (isInternet) {
                        new AsynWarrantyCardreport().execute();
                    } else {
                        Toast.makeText(context, "Network error", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Both pickers open on today's date.
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                newFromDate = Calendar.getInstance();
                // clear() zeroes the time fields, so the stored instant is the start of the chosen
                // day.
                newFromDate.clear();
                newFromDate.set(year, monthOfYear, dayOfMonth);
                fromDate.setText(dateFormatter.format(newFromDate.getTime()));
                fDatesend = dateFormattersend.format(newFromDate.getTime());

            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                newToDate = Calendar.getInstance();
                newToDate.set(year, monthOfYear, dayOfMonth);
                toDate.setText(dateFormatter.format(newToDate.getTime()));
                tDatesend = dateFormattersend.format(newToDate.getTime());

            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Runs the warranty request off the UI thread, reading the activity's fDatesend and tDatesend
     * and writing rows into the activity's sList for onPostExecute to show.
     */
    public class AsynWarrantyCardreport extends AsyncTask<Void, JSONObject, ArrayList<GenerateReport>> {
        RestAPI api = new RestAPI(WarrantyReport.this);
        JSONObject jsonObj = null;

        SimpleDateFormat newFor = null, oldFormat;
        String newFormat = "";
        String error = "";

        @Override
        protected ArrayList<GenerateReport> doInBackground(Void... params) {
            try {
                // The validation before execute() ensures both yyyy-MM-dd dates were picked.
                jsonObj = api.Warranty_Report(JSONParser.LOGINid, fDatesend, tDatesend);

                // A missing "Value" key throws JSONException, which is caught below and reported
                // as the error text.
                JSONArray jsonArray = jsonObj.getJSONArray("Value");
                sList = new ArrayList<GenerateReport>();
                System.out.println(".....Date..." + newFormat);
                String Date="";

                for (int i = 0; i < jsonArray.length(); i++) {
                    generateReport = new GenerateReport();
                    // jsonObj is reused to hold the current row.
                    jsonObj = jsonArray.getJSONObject(i);

                    CustomerMobNo = jsonObj.optString("DateofSale");
                    customerName = jsonObj.optString("customerName");
                    warrantyserialNo = jsonObj.optString("WarrantySerialNo");
                    InvoiceNo=jsonObj.optString("InvoiceNo");
                    InvoiceDate=jsonObj.optString("InvoiceDate");
                    Address=jsonObj.optString("Address");
                    Pincode=jsonObj.optString("Pincode");

                    // InvoiceDate arrives as MM/dd/yyyy and is shown as dd/MM/yyyy, e.g.
                    // 03/05/2024 becomes 05/03/2024. If parsing fails, the value is shown as
                    // received.
                    try {
                        Date dateIn = new SimpleDateFormat("MM/dd/yyyy").parse(InvoiceDate);
                        String formatteddateIn = new SimpleDateFormat("dd/MM/yyyy").format(dateIn);
                        Date=formatteddateIn;
                    }
                    catch (ParseException e)
                    {
                        e.printStackTrace();
                        Date=InvoiceDate;
                    }

                    generateReport.setWarrantyserialNo(warrantyserialNo);
                    generateReport.setInvoiceNo(InvoiceNo);
                    generateReport.setInvoiceDate(Date);
                    generateReport.setCustomerName(customerName);
                    generateReport.setCustomerMobNo(CustomerMobNo);
                    generateReport.setAdress(Address);
                    generateReport.setPincode(Pincode);
                    sList.add(generateReport);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The message is shown in onPostExecute; rows added before the failure stay in
                // sList but are not shown, because the error branch is checked first.
                error = e.getMessage().toString();
            }
            return sList;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(WarrantyReport.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // Not cancellable, so the spinner stays until one of the onPostExecute branches
            // dismisses it.
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(ArrayList<GenerateReport> result) {
            // An error takes precedence over data; result and sList refer to the same list.
            if (!error.equals("")) {
                Toast.makeText(context, "Error  >> " + error, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            } else if (sList.isEmpty()) {

                Toast.makeText(context, "No Data Found", Toast.LENGTH_SHORT).show();
                table_scheme.removeAllViews();
                // An empty Card_table is still added after the toast.
                table_scheme.addView(new Card_table(WarrantyReport.this, sList));
                pd.dismiss();
            } else {
                table_scheme.removeAllViews();
                table_scheme.addView(new Card_table(WarrantyReport.this, sList));
                pd.dismiss();
            }
        }
    }

}
