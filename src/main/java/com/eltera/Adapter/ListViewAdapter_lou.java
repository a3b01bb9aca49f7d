/*
 * Shows one row per dealer with its code, name, last-year sales and an LOU amount field, and lets
 * the user submit that amount to the server. Each row's editable flag and updated count decide
 * whether the amount is locked, open for a first entry, or locked behind an edit button.
 * Submitting checks the amount against the row's LOU limit and starts DealerLOUDetailsSubmit with
 * type "I" when the count is -1 and "U" otherwise. That task calls RestAPI.insertdealerdata_lou
 * off the main thread and, on success, finishes the current activity and opens Dealer_LOU again.
 * filter narrows the shown list by dealer code or name.
 */
package com.eltera.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltera.data.Dealerdata_lou;
import com.eltera.sipkurlon.Dealer_LOU;
import com.eltera.sipkurlon.R;
import com.eltera.sipkurlon.RestAPI;
import com.eltera.utility.ConnectionDetector;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class ListViewAdapter_lou extends BaseAdapter {

    // Declare Variables
    Context mContext;
    LayoutInflater inflater;
    private List<Dealerdata_lou> Dealerdata_loulist = null;
    private ArrayList<Dealerdata_lou> arraylist = new ArrayList<Dealerdata_lou>();
    String type = "";
    String empcode = "";
    String Editable = "";
    String lastyearvalue = "";
    /**
     * Shared by all rows and overwritten on each getView, so it holds the count of whichever row
     * was bound last.
     */
    int update_count = 0;


    public ListViewAdapter_lou(Context context,
                               ArrayList<Dealerdata_lou> Dealerdata_loulist, String empcode,String month_name) {
        mContext = context;
        this.Dealerdata_loulist = Dealerdata_loulist;
        inflater = LayoutInflater.from(mContext);
        // Both fields hold the same list reference the caller passed in, so changes made by filter
        // are seen through either one.
        this.arraylist = Dealerdata_loulist;
        this.empcode = empcode;
    }

    public class ViewHolder {
        EditText editText_lou,editText_lou_ly;
        TextView d_code, d_name;
        ImageView image_submit, image_edit;
        TextWatcher louWatcher;
    }

    @Override
    public int getCount() {
        return Dealerdata_loulist.size();
    }

    @Override
    public Dealerdata_lou getItem(int position) {
        return Dealerdata_loulist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceAsColor")
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.custom_lou, null);
            // Locate the views in custom_lou.xml
            holder.editText_lou = (EditText) view.findViewById(R.id.editText_lou);
            holder.editText_lou_ly = (EditText) view.findViewById(R.id.editText_lou_ly);
            holder.d_code = (TextView) view.findViewById(R.id.d_code);
            holder.d_name = (TextView) view.findViewById(R.id.d_name);
            holder.image_submit = (ImageView) view.findViewById(R.id.image_submit);
            holder.image_edit = (ImageView) view.findViewById(R.id.image_edit);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A count of -1 leads to an insert ("I") on submit; any other value leads to an update
        // ("U").
        update_count = Integer.parseInt(Dealerdata_loulist.get(position).getUpdatedcount());
        Editable = Dealerdata_loulist.get(position).getEditable();
        // Set the results into TextViews
        holder.d_name.setText(Dealerdata_loulist.get(position).getDealername());
        holder.d_code.setText(Dealerdata_loulist.get(position).getDealercode());
        holder.editText_lou.setText(Dealerdata_loulist.get(position).getLou_amount());
        holder.editText_lou_ly.setText(Dealerdata_loulist.get(position).getLastyearsales());

        // Flag "F" locks the row and shows no buttons. "T" with count -1 opens the field with the
        // submit button, and "T" with any other count locks the field and shows the edit button.
        // Any other flag sets none of these, so a recycled row keeps the states it had before.
        if (Editable.equalsIgnoreCase("F")) {
            holder.image_submit.setVisibility(View.GONE);
            holder.image_edit.setVisibility(View.GONE);
            holder.editText_lou.setEnabled(false);
            holder.editText_lou.setTextColor(Color.GRAY);
        } else if (Editable.equalsIgnoreCase("T")) {
            if (update_count == -1) {
                type = "I";
                holder.image_submit.setVisibility(View.VISIBLE);
                holder.image_edit.setVisibility(View.GONE);
                holder.editText_lou.setEnabled(true);
                holder.editText_lou.setTextColor(Color.BLACK);
                holder.editText_lou.setFocusable(true);
            } else {
                type = "U";
                holder.editText_lou.setTextColor(Color.GRAY);
                holder.editText_lou.setEnabled(false);
                holder.image_submit.setVisibility(View.GONE);
                holder.image_edit.setVisibility(View.VISIBLE);
            }
        }

        final ViewHolder rowHolder = holder;
        // The setText calls above still run the watcher left from this view's previous binding,
        // which is why the button states are set after them. Removing that watcher here keeps each
        // row at one watcher instead of adding one more per bind.
        if (rowHolder.louWatcher != null) {
            rowHolder.editText_lou.removeTextChangedListener(rowHolder.louWatcher);
        }
        rowHolder.louWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the amount shows submit and hides edit, so a changed value can be
                // sent.
                rowHolder.image_submit.setVisibility(View.VISIBLE);
                rowHolder.image_edit.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {



            }

        };
        holder.editText_lou.addTextChangedListener(rowHolder.louWatcher);
        // Listen for edit button click
        holder.image_edit.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View v) {
                // Unlocks the amount for a change and swaps the edit button for submit. The submit
                // handler picks "I" or "U" from the updated count, not from this type value.
                rowHolder.editText_lou.setEnabled(true);
                rowHolder.editText_lou.setFocusable(true);
                rowHolder.editText_lou.setTextColor(Color.BLACK);
                type = "U";
                rowHolder.image_submit.setVisibility(View.VISIBLE);
                rowHolder.image_edit.setVisibility(View.GONE);
            }
        });

        // Listen for submit button click
        holder.image_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Re-read from this row's item because the update_count field may hold the value
                // of another row that was bound later.
                update_count = Integer.parseInt((Dealerdata_loulist.get(position).getUpdatedcount()));
                lastyearvalue = Dealerdata_loulist.get(position).getLastyearsales();
                String amount=rowHolder.editText_lou.getText().toString();
                float lou_limit=0;
                // Last-year sales of "NA" set no minimum, so any numeric amount passes; otherwise
                // the minimum is the item's LOU limit. Example: limit "2000" with amount "1500"
                // shows the minimum message, while "2500" goes on to submit.
                if(lastyearvalue.equalsIgnoreCase("NA")){
                      lou_limit=0;
                }else{
                    lou_limit = Float.parseFloat(Dealerdata_loulist.get(position).getLou_limit());
                }
                // An empty or non-numeric amount is rejected before parseFloat sees it.
                if(amount.equalsIgnoreCase("") || !isNumber(amount)){
                    Toast.makeText(mContext, "Please enter LOU details",
                            Toast.LENGTH_SHORT).show();
                    rowHolder.editText_lou.setError("fill here");
                }else if(Float.parseFloat(amount)<lou_limit){
                    Toast.makeText(mContext, "Dealer LOU must be more than 20% of his last year sales.. \n Min is : "+lou_limit,
                            Toast.LENGTH_LONG).show();

                }
                else if (update_count == -1) {
                    String _dealercode = Dealerdata_loulist.get(position).getDealercode();
                    String _dealername = Dealerdata_loulist.get(position).getDealername();
                    String _salesoffice = Dealerdata_loulist.get(position).getSalesoffice();
                    String _asocode = Dealerdata_loulist.get(position).getAsocode();
                    String _salesofficename = Dealerdata_loulist.get(position).getAsoname();
                    String _territory = Dealerdata_loulist.get(position).getTerritory();
                    // Read again from the field, so it is the same text that was validated above.
                    String _lou_amount = rowHolder.editText_lou.getText().toString();

                    DealerLOUDetailsSubmit gs = new DealerLOUDetailsSubmit();
                    // Arguments follow the order listed in doInBackground; the last one is the
                    // insert type.
                    gs.execute(_dealercode,_dealername,_salesoffice,_asocode,_salesofficename,_territory,_lou_amount,"I");


                }else if (update_count != -1) {

                    String _dealercode = Dealerdata_loulist.get(position).getDealercode();
                    String _dealername = Dealerdata_loulist.get(position).getDealername();
                    String _salesoffice = Dealerdata_loulist.get(position).getSalesoffice();
                    String _asocode = Dealerdata_loulist.get(position).getAsocode();
                    String _salesofficename = Dealerdata_loulist.get(position).getAsoname();
                    String _territory = Dealerdata_loulist.get(position).getTerritory();
                    String _lou_amount = rowHolder.editText_lou.getText().toString();

                    DealerLOUDetailsSubmit gs = new DealerLOUDetailsSubmit();
                    // Same fields as the insert branch, sent with type "U".
                    gs.execute(_dealercode,_dealername,_salesoffice,_asocode,_salesofficename,_territory,_lou_amount,"U");


                }
            }
        });
        return view;
    }

    /**
     * Float.parseFloat also accepts forms such as "1e3" and surrounding spaces, so those count as
     * numbers here; "abc" or "12,5" returns false.
     */
    private static boolean isNumber(String s) {
        try {
            Float.parseFloat(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // Filter Class
    public void filter(String charText, ArrayList<Dealerdata_lou> arrayDealerlist) {
        // Lower-cased with the default locale, as is each dealer code and name below, so the match
        // ignores case.
        charText = charText.toLowerCase(Locale.getDefault());
        // The shown list is emptied first, so arrayDealerlist must be a different list from the
        // one the adapter was built with, or nothing is left to copy or search.
        Dealerdata_loulist.clear();
        // An empty search shows every dealer in arrayDealerlist.
        if (charText.length() == 0) {
            Dealerdata_loulist.addAll(arrayDealerlist);
        } else {
            for (Dealerdata_lou wp : arrayDealerlist) {
                // A dealer whose code matches is added once and its name is not checked, so a row
                // that matches on both is not duplicated. Example: "ab" matches code "AB12" or
                // name "Abc Traders".
                if (wp.getDealercode().toLowerCase(Locale.getDefault()).contains(charText)) {
                    Dealerdata_loulist.add(wp);
                } else if (wp.getDealername().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    Dealerdata_loulist.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Sends one LOU row to the server and reports the outcome; its parameters are the eight
     * strings passed by the submit handler.
     */
    public class DealerLOUDetailsSubmit extends
            AsyncTask<String, Void, Integer> {

        RestAPI api = new RestAPI(mContext);
        ProgressDialog pd;
        JSONObject obj = null;
        /**
         * Stays -1 unless the response carries a numeric "Value", and is what doInBackground
         * returns.
         */
        int reportid = -1;
        String result;
        String status = null;
        String re = "";
        /**
         * Non-empty whenever the response lacked "Value" or an exception was thrown; onPostExecute
         * checks it before the returned id.
         */
        String Error = "";
        ConnectionDetector cd;
        Boolean isInternetPresent = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(mContext);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it on one of
            // its branches.
            pd.setCancelable(false);

        }

        @Override
        protected Integer doInBackground(String... params) {

            try {
                // 0-dealercode
                // 1-dealernane
                // 2-salesoffice
                // 3-asocode
                // 4-asoname
                // 5-territory
                // 6-lou_amout
                // 7-type (I/U)
                cd = new ConnectionDetector(mContext);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    status = "yes";

                    // empcode comes from the adapter's constructor; params[7], the "I" or "U"
                    // type, is passed first.
                    obj = api.insertdealerdata_lou(params[7], params[0], params[1], params[2], params[3], params[4], params[5],
                                    empcode, "", "", params[6], "", "");


                    re = "" + obj;
                    // A response with "Value" is read as the record id: "17" gives 17. A
                    // non-numeric value makes parseInt throw, and the catch below stores the
                    // message in Error.
                    if (obj.has("Value")) {
                        result = obj.optString("Value");
                        if (result != null)
                            reportid = Integer.parseInt(result);
                    } else {
                        // Shown to the user in onPostExecute
                        Error = "" + obj;
                    }
                } else {
                    status = "No Internet";
                }
            } catch (Exception e) {
                String d = e.getMessage();
                // A null message still yields the text "null", which is non-empty, so
                // onPostExecute takes the error branch.
                Error = "" + d;
            }
            return reportid;
        }

        @Override
        protected void onPostExecute(Integer value) {
            super.onPostExecute(value);
            // Checked in order: no connection, then any stored error, then the returned id. An id
            // above 0 counts as success; 0 or -1 shows the error message.
            if (status.equals("No Internet")) {
                pd.dismiss();
                Toast.makeText(mContext, "No Internet Connection",
                        Toast.LENGTH_SHORT).show();

            } else if (!Error.equalsIgnoreCase("")) {

                Toast.makeText(mContext, "Error is \n" + Error + "\n" + obj,
                        Toast.LENGTH_SHORT).show();
                pd.dismiss();

            } else {
                pd.dismiss();
                if (value > 0) {
                    Toast.makeText(mContext, "Submitted Sucessfullly",
                            Toast.LENGTH_SHORT).show();
                    ((Activity) mContext).finish();
                    // The current screen has just been finished, which needs mContext to be an
                    // Activity for the cast, and Dealer_LOU is started again as a new screen.
                    Intent intent = new Intent(mContext, Dealer_LOU.class);
                    mContext.startActivity(intent);

                } else {
                    Toast.makeText(mContext, "error Submiting:" + Error + "  and " + obj, Toast.LENGTH_SHORT).show();
                }
            }

        }

    }

}
