/*
 * Turns REST responses into app data. Each list parser reads the top-level "Value" array, and
 * paresevalur reads the "Successful" key; all of them return a result instead of throwing.
 * parseMemberAuth alone has side effects: it copies an accepted login row into the public static
 * fields and into the MyPrefs preferences, so other code can read the session from either place
 * afterwards. JSONException is swallowed throughout, so a missing "Value" gives an empty list, and
 * parseDcr and both pending parsers skip only the bad row. parsePending and parsePending1 share
 * one row layout and differ in date pattern and in how a bad date is handled.
 */
package com.eltera.sipkurlon;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltera.data.Dcrlist_fields;
import com.eltera.data.PendingField;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 this java file is used for parsing those json data which comes from restapi.
 it returns some classes
 */
public class JSONParser {

    /**
     * Session values filled by parseMemberAuth from an accepted row. They start empty and keep the
     * last written values while the class stays loaded; MainIndent and subIndent are not set here.
     */
    public static String LOGINid = "";
    public static String LOGINNAME = "";
    public static String MainIndent = "";
    public static int subIndent = 0;

    public static String Type = "";
    public static String DealerID = "";
    public static String DealerType = "";
    public static String AsoCode = "";
    public static String territory = "";
    public static String DepoName = "";
    public static String DepoId = "";
    public static String RegionName = "";
    public static String RegionCode = "";
    public static String EmailAddress = "";
    public static String Assoname = "";


    // Constants for saving employee details while authentication successful

    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * Preference keys used by parseMemberAuth. Territory is written under the literal key
     * "territory" rather than one of these constants.
     */
    public static final String appLoginid = "apploginid";
    public static final String appLoginName = "appLoginName";
    public static final String dealerCount = "dcount";
    public static final String itemCount = "icount";
    public static final String asoCode = "asocode";
    public static final String empType = "empType";
    public static final String regioncode = "regioncode";
    public static final String regionName = "RegionName";
    public static final String depoName = "depoName";
    public static final String email = "email";
    public static final String logintype = "logintype";

    /**
     * Assigned in parseMemberAuth once "Value" has been read, and used only there.
     */
    SharedPreferences sharedpreferences;

    // Parsing json data for  member authentication
    public String parseMemberAuth(JSONObject json, Context context) {
        // Returns "true", "No" or "false". u keeps the auth value of the last row read, so "true"
        // needs the last row to say "true"; otherwise a "No" row anywhere gives "No", and anything
        // else gives "false". For example, rows "No" then "true" give "true", while rows "true"
        // then "false" give "false" even though the first row's data was stored. An empty array
        // returns "false".
        String userAtuh = "false";
        String u = "false";
        try {
            JSONArray jarray = json.getJSONArray("Value");
            sharedpreferences = context.getSharedPreferences(MyPREFERENCES,
                    Context.MODE_PRIVATE);
            for (int i = 0; i < jarray.length(); i++) {
                JSONObject jobject = jarray.getJSONObject(i);
                u = jobject.getString("auth");
                // Rows saying "false" or "No" store nothing. Any other value, such as "True",
                // takes the else branch and writes the session, though only an exact "true" on the
                // last row reports success.
                if (u.equals("false") || u.equals("No")) {
                    if (u.equals("No")) {
                        userAtuh = "No";

                    }
                } else {

                    String loginId = jobject.getString("loginid");
                    String givenName = jobject.getString("GivenName");
                    String loginType = jobject.getString("type");
                    String dealerId = jobject.getString("DealerID");
                    String noofDealer = jobject.getString("dealerCount");
                    String noofItem = jobject.getString("itemCount");
                    // AsoCode and RegionCode are trimmed before being stored; the other values
                    // keep any surrounding spaces.
                    String asoCodeValue = jobject.getString("asocode").trim();
                    String territoryValue = jobject.getString("territory");
                    String assoName = jobject.getString("deponame");

                    LOGINid = loginId;
                    LOGINNAME = givenName;
                    Type = loginType;
                    DealerID = dealerId;
                    // These optString reads give "" for an absent key instead of failing the row
                    // as the getString reads above do.
                    DealerType = jobject.optString("DealerType", "");

                    AsoCode = asoCodeValue;
                    territory = territoryValue;
                    RegionCode = jobject.optString("RegionCode", "").trim();
                    RegionName = jobject.optString("RegionName", "");
                    EmailAddress = jobject.optString("EmailAddress", "");
                    // DepoName falls back to empty when "deponame" is absent. Assoname uses
                    // getString, so a missing key throws before any static field or preference is
                    // written.
                    DepoName = jobject.optString("deponame");
                    Assoname = assoName;

                    // Each accepted row opens its own editor and commits synchronously, so with
                    // several accepted rows the last one wins in both the preferences and the
                    // static fields. DealerID and DealerType are kept only in the static fields.
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString(dealerCount, noofDealer);
                    editor.putString(itemCount, noofItem);
                    editor.putString(appLoginid, LOGINid);
                    editor.putString(appLoginName, LOGINNAME);
                    editor.putString(asoCode, AsoCode);
                    editor.putString(regioncode, RegionCode);
                    editor.putString(regionName, RegionName);
                    editor.putString(email, EmailAddress);
                    editor.putString(depoName, DepoName);
                    editor.putString("territory", territory);
                    editor.putString(logintype, Type);
                    editor.putString(empType, Type);
                    editor.commit();

                }

            }
            // This check sits inside the try, so a JSONException on a later row skips it. The
            // result then stays "false" or "No" even though an accepted row's preferences were
            // already committed.
            if (u.equals("true")) {
                userAtuh = "true";
            }

        } catch (JSONException e) {
            System.out.println(e.getMessage());
        }
        return userAtuh;


    }

    // Parsing DepartMent
    public ArrayList<String> parseDepartment(JSONObject json) {
        // Collects each row's "dealername" in order. The first JSONException ends the loop and
        // returns the names gathered so far, or an empty list if "Value" is missing.
        ArrayList<String> ircaclub = new ArrayList<String>();
        try {
            JSONArray jsonArray = json.getJSONArray("Value");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                ircaclub.add(jsonObj.getString("dealername").toString());
            }
        } catch (JSONException e) {
        }
        return ircaclub;
    }


    // Parsing Dcr List
    public ArrayList<Dcrlist_fields> parseDcr(JSONObject json) {

        ArrayList<Dcrlist_fields> addlist = new ArrayList<Dcrlist_fields>();

        try {
            JSONArray jsonArray = json.getJSONArray("Value");
            String sql;

            SimpleDateFormat simpledate = new SimpleDateFormat("mm/dd/yyyy");
            SimpleDateFormat formatter = new SimpleDateFormat("dd/mm/yyyy");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                // Each row has its own try, unlike in parseDepartment, so a row missing any key is
                // printed and skipped while later rows are still read.
                try {
                // createddate is passed through as the raw server string; this method parses no
                // dates.
                sql = jsonObj.getString("createddate");
                String isdiss = jsonObj.getString("IsDiscussion");
                // "True" and "False" become "Yes" and "No", and any other value is kept as sent.
                // The flag is then joined with the text, so "True" and "Met owner" become "Yes:Met
                // owner".
                if (isdiss.equals("True")) {
                    isdiss = "Yes";
                } else if (isdiss.equals("False")) {
                    isdiss = "No";
                }

                String Id = jsonObj.getString("Id");
                String dealer_id = jsonObj.getString("dealer_id");
                String dealer_name = jsonObj.getString("dealer_name");
                String contactperson = jsonObj.getString("contact_person");
                String phone_number = jsonObj.getString("phone_number");
                String dicussion = jsonObj.getString("dicussion");
                String attachment = jsonObj.getString("attachment");
                String dcrtype = jsonObj.getString("dcrtype");
                String latlong = jsonObj.getString("latlong");


                addlist.add(new Dcrlist_fields(Id, dealer_id, dealer_name, contactperson, phone_number, isdiss + ":" + dicussion, attachment, dcrtype, sql, latlong));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


        } catch (JSONException e) {

        }
        return addlist;
    }

    // Parsing Pending orders

    public ArrayList<PendingField> parsePending(JSONObject json) {

        // The dates live outside the loop but are cleared for each row, so a row whose dates fail
        // to parse gets "".
        ArrayList<PendingField> addlist = new ArrayList<PendingField>();

        try {
            JSONArray jsonArray = json.getJSONArray("Value");
            // ActualDeliveryDate is never reassigned, so every row is built with "".
            String OrderDate = "";

            String DeliveryDate = "";
            String ActualDeliveryDate = "";

            // A date that parses is rewritten by the same pattern, so "5/3/2024" is stored as
            // "05/03/2024".
            SimpleDateFormat simpledate = new SimpleDateFormat("dd/mm/yyyy");
            SimpleDateFormat formatter = new SimpleDateFormat("dd/mm/yyyy");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                try {
                // Both date keys are read first; if either is missing, the row's JSONException
                // skips it before the dates are cleared.
                String sql = jsonObj.getString("OrderDate");
                String sql2 = jsonObj.getString("DeliveryDate");
                OrderDate = "";
                DeliveryDate = "";

                try {

                    // Both dates must parse before either is updated. One bad date leaves both
                    // empty.
                    Date d1 = simpledate.parse(sql);
                    Date d2 = simpledate.parse(sql2);

                    OrderDate = formatter.format(d1);
                    DeliveryDate = formatter.format(d2);

                } catch (ParseException e) {
                    e.printStackTrace();
                }


                // A missing key here drops the whole row through the inner catch; the remaining
                // rows are still added.
                String IndentNo = jsonObj.getString("IndentNumber");
                String Item = jsonObj.getString("Item");
                String Variant = jsonObj.getString("Variant");
                String aging = jsonObj.getString("aging");
                String OrderCases = jsonObj.getString("OrderCases");
                String OrderPieces = jsonObj.getString("OrderPieces");
                String SuppliedCases = jsonObj.getString("SuppliedCases");
                String SuppliedPieces = jsonObj.getString("SuppliedPieces");
                String PendingQtyCases = jsonObj.getString("PendingQtyCases");
                String PendingQtyPieces = jsonObj.getString("PendingQtyPieces");
                String status = jsonObj.getString("status");


                addlist.add(new PendingField(IndentNo, Item, Variant, OrderDate, aging, OrderCases, OrderPieces, DeliveryDate, SuppliedCases, SuppliedPieces, PendingQtyCases, PendingQtyPieces, status, ActualDeliveryDate));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


        } catch (JSONException e) {

        }
        return addlist;
    }
   /**
    * Same row layout as parsePending, but for dash-separated dates, and each date is set as soon
    * as it parses. With OrderDate "05-03-2024" and DeliveryDate "", OrderDate is kept and
    * DeliveryDate stays empty, where parsePending would leave both empty.
    */
   public ArrayList<PendingField> parsePending1(JSONObject json) {

        ArrayList<PendingField> addlist = new ArrayList<PendingField>();

        try {
            JSONArray jsonArray = json.getJSONArray("Value");
            String OrderDate = "";

            String DeliveryDate = "";
            String ActualDeliveryDate = "";

            SimpleDateFormat simpledate = new SimpleDateFormat("dd-mm-yyyy");
            SimpleDateFormat formatter = new SimpleDateFormat("dd-mm-yyyy");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                try {
                String sql = jsonObj.getString("OrderDate");
                String sql2 = jsonObj.getString("DeliveryDate");
                OrderDate = "";
                DeliveryDate = "";

                try {

                    Date d1 = simpledate.parse(sql);
                    OrderDate = formatter.format(d1);

                    Date d2 = simpledate.parse(sql2);
                    DeliveryDate = formatter.format(d2);

                } catch (ParseException e) {
                    e.printStackTrace();
                }


                String IndentNo = jsonObj.getString("IndentNumber");
                String Item = jsonObj.getString("Item");
                String Variant = jsonObj.getString("Variant");
                String aging = jsonObj.getString("aging");
                String OrderCases = jsonObj.getString("OrderCases");
                String OrderPieces = jsonObj.getString("OrderPieces");
                String SuppliedCases = jsonObj.getString("SuppliedCases");
                String SuppliedPieces = jsonObj.getString("SuppliedPieces");
                String PendingQtyCases = jsonObj.getString("PendingQtyCases");
                String PendingQtyPieces = jsonObj.getString("PendingQtyPieces");
                String status = jsonObj.getString("status");


                addlist.add(new PendingField(IndentNo, Item, Variant, OrderDate, aging, OrderCases, OrderPieces, DeliveryDate, SuppliedCases, SuppliedPieces, PendingQtyCases, PendingQtyPieces, status, ActualDeliveryDate));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


        } catch (JSONException e) {

        }
        return addlist;
    }


    /**
     * Returns the "Successful" value as a string, and getString turns a non-string value such as
     * true into "true". A missing key leaves the result null rather than throwing.
     */
    public String paresevalur(JSONObject json) {
        String status = null;
        try {
            status = json.getString("Successful");
        } catch (JSONException e) {

        }
        return status;
    }


}
