package com.eltera.db;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.eltera.data.AndroidIndent;
import com.eltera.data.AndroidItemDetails;
import com.eltera.data.AndroidItemPositionDetails;
import com.eltera.data.Dcrofflinefields;
import com.eltera.data.Depo;
import com.eltera.data.Indent;
import com.eltera.data.OfflineIndentfields;
import com.eltera.sipkurlon.Tabitems;
import com.eltera.sipkurlon.valuelist;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Helper for the app's local SQLite tables. Every method opens its own database handle, reads rows
 * into plain lists or values and returns them, so no cursor ever leaves this class. Methods that
 * read the login id from "MyPrefs" need c to be non-null.
 */
public class Dbase extends SQLiteOpenHelper {
    private static final String DepoName = "depotname";
    SharedPreferences sharedpreferences;
    Context c;

    /**
     * Returns the master indents still marked unsynced, in table order. The getInt and getString
     * indexes follow the SELECT column order, so the two must change together.
     */
    public ArrayList<AndroidIndent> getOffIndentMaster() {
        ArrayList<AndroidIndent> indentmasterlist = new ArrayList<AndroidIndent>();
        String selectQuery = "SELECT masterid,loginid_indent,deponame_indent,depoid_indent,date_indent,skucount  FROM MasterIndentDepo where syn_indent='false'";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    AndroidIndent ob = new AndroidIndent();
                    ob.tableid = cursor.getInt(0);
                    ob.LoginId = cursor.getInt(1);
                    ob.DepoName = cursor.getString(2);
                    ob.DealerId = cursor.getInt(3);
                    ob.Date = cursor.getString(4);
                    ob.skucount = cursor.getInt(5);
                    indentmasterlist.add(ob);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();
        return indentmasterlist;

    }

    /**
     * Writes one master row, then one child row per item, each child linked to the master by
     * masterid_fk. Returns the master row id, or -1 when that insert fails. Every element of
     * mainItems must be a valuelist, or the cast throws after the master row is already stored.
     */
    public Long insertOffIndent(AndroidIndent indnetobj, ArrayList<Object> mainItems) {
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();
        int LoginId = indnetobj.LoginId;
        int DepoId = indnetobj.DealerId;
        String Deponame = indnetobj.DepoName;
        String Date = indnetobj.Date;
        int skucount = indnetobj.skucount;

        ContentValues values = new ContentValues();
        // Numeric fields are stored as text via + "". Readers compare or parse them accordingly.
        values.put("loginid_indent", LoginId + "");
        values.put("deponame_indent", Deponame);
        values.put("depoid_indent", DepoId + "");
        values.put("date_indent", Date);
        values.put("skucount", skucount + "");
        // Every new master starts as the text 'false'. getOffIndentMaster selects on exactly this
        // string.
        values.put("syn_indent", "false");
        // Insert the new row, returning the primary key value of the new row
        long ii = db.insert("MasterIndentDepo", null, values);
        // db.insert returns -1 on failure. Children are written only under a real master id, so a
        // failed master leaves no orphan children.
        if (ii > 0) {
            ArrayList<valuelist> mobj = new ArrayList<valuelist>();
            for (Object p : mainItems) {
                valuelist pp = (valuelist) p;
                mobj.add(pp);
            }
            for (int i = 0; i < mobj.size(); i++) {
                ContentValues values1 = new ContentValues();
                values1.put("masterid_fk", ii);
                // Each of the five getters is converted with toString, so every field of every
                // item must be non-null.
                values1.put("itemcode_indent", mobj.get(i).getItemcode()
                        .toString());
                values1.put("variant_indent", mobj.get(i).getVariant().toString());
                values1.put("item_indent", mobj.get(i).getLiquar().toString());
                values1.put("case_indent", mobj.get(i).getCases().toString());
                values1.put("itemid_indent", mobj.get(i).getItemid().toString());
                values1.put("syn_childindent", "false");
                db.insert("ChildIndentItem", null, values1);
            }
        }
        db.close();
        return ii;
    }

    /**
     * Returns the depoid of the matching row, or "" when no name matches. With duplicate names the
     * loop keeps overwriting, so the last row wins.
     */
    public String getDepoId(String deponame) {


        String selectQuery = "SELECT depoid  FROM Depo where deponame=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(deponame)});
        String depoid = "";
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    depoid = cursor.getString(0);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();
        return depoid;

    }

    /**
     * SELECT * makes column 0 whatever the table's first column is. Returns the value from the
     * last row, or "" for an empty table.
     */
    public String getDeponame() {


        String selectQuery = "SELECT *  FROM Depo";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        String depona = "";
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    depona = cursor.getString(0);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();
        return depona;

    }

    public ArrayList<Tabitems> selectTabList() {
        ArrayList<Tabitems> tab = new ArrayList<Tabitems>();
        String selectQuery = "SELECT tabname,tabid  FROM tab";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    Tabitems titems = new Tabitems();
                    titems.setTabItem(cursor.getString(0));
                    titems.setTabId(cursor.getString(1));
                    tab.add(titems);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        // closing db connection
        db.close();
        return tab;

    }


    /**
     * Inserts every tab and returns only the last insert's row id. An empty list gives 0, and
     * earlier failed inserts are not reported.
     */
    public Long insertTablist(ArrayList<Tabitems> tabs) {
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();
        long ii = 0;
        for (int i = 0; i < tabs.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("tabname", tabs.get(i).getTabItem());
            values.put("tabid", tabs.get(i).getTabId());
            // Insert the new row, returning the primary key value of the new row
            ii = db.insert("tab", null, values);

        }
        db.close();
        return ii;
    }

    /**
     * Counts rows by cursor size, so every row is read into the cursor rather than counted by SQL.
     */
    public int DepoNmaecount() {
        int depocount = 0;

        String selectQuery = "SELECT deponame  FROM Depo";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null) {
            depocount = cursor.getCount();

        }
        cursor.close();
        db.close();
        return depocount;
    }

    public int Miniaturecount() {
        int depocount = 0;

        String selectQuery = "SELECT hiname  FROM miniature";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null) {
            depocount = cursor.getCount();

        }
        cursor.close();
        db.close();
        return depocount;
    }

    public int ASOcount() {
        int depocount = 0;

        String selectQuery = "SELECT haso  FROM asoname";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null) {
            depocount = cursor.getCount();

        }
        cursor.close();
        db.close();
        return depocount;
    }

    /**
     * Returns the depot name from the last row. Any exception is swallowed and "" is returned.
     */
    public String DepoName() {
        String deponame = "";

        String selectQuery = "SELECT deponame  FROM Depo";
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {

                        deponame = cursor.getString(0);
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.getMessage().toString();
        }
        return deponame;
    }

    /**
     * Finds depot names containing param anywhere. For example "pur" becomes "%pur%". SQLite LIKE
     * ignores case for ASCII letters, and any % or _ typed by the user still acts as a wildcard.
     */
    public List<String> searchDepoNmae(String param) {
        List<String> labels = new ArrayList<String>();
        param = "%" + param + "%";
        String selectQuery = "SELECT deponame  FROM Depo where deponame like ?";
        SQLiteDatabase db = this.getReadableDatabase();
        // param is passed as a bind argument, so quotes inside a depot name cannot break the
        // statement.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{param});
        // looping through all rows and adding to list
        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    labels.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();
        return labels;
    }

    /**
     * Same contract as insertTablist. Returns the row id of the last depot inserted, 0 for an
     * empty list, -1 if that last insert failed.
     */
    public Long insertDepo(ArrayList<Depo> gpvalues) {
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();
        long ii = 0;
        for (int i = 0; i < gpvalues.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("deponame", gpvalues.get(i).getDeponame());
            values.put("depoid", gpvalues.get(i).getDepoid());
            // Insert the new row, returning the primary key value of the new row
            ii = db.insert("Depo", null, values);

        }
        db.close();
        return ii;
    }

    /**
     * DISTINCT gives one entry per item name, used as the group headings.
     */
    public List<String> getGroup() {
        List<String> groupList = new ArrayList<String>();

        String selectQuery = "SELECT DISTINCT itemname  FROM master_indent";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                groupList.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return groupList;
    }

    /**
     * Returns the id and variant of every master_indent row for one item name, or an empty list.
     */
    public ArrayList<Indent> getGroupItem(String groupcode) {
        ArrayList<Indent> groupItemList = new ArrayList<Indent>();

        String selectQuery = "SELECT id,variant  FROM master_indent where itemname=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(groupcode)});
        if (cursor.moveToFirst()) {
            do {
                Indent d = new Indent();
                d.setId(cursor.getString(0));
                d.setVariant(cursor.getString(1));
                groupItemList.add(d);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return groupItemList;
    }

    public List<String> getMasterIndent() {
        List<String> masterList = new ArrayList<String>();

        String selectQuery = "SELECT tableId  FROM master_placeindent";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                masterList.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return masterList;
    }

    /**
     * Returns only the rows with this tableId_child that are still unsynced (syn_status 0).
     */
    public List<OfflineIndentfields> getchildIndent(int _dealer_tableid) {
        List<OfflineIndentfields> childrList = new ArrayList<OfflineIndentfields>();

        String selectQuery = "SELECT tableId_child,login_id,dealer_id,item_id,indent_date,indent_delivery_date,item_code,variant,_cases,_pieces,dealername  FROM child_indent where tableId_child=" + _dealer_tableid + " and syn_status=0";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, null);
        } catch (Exception e) {

        }
        if (cursor.moveToFirst()) {
            do {
                OfflineIndentfields childIndent = new OfflineIndentfields();
                childIndent.setTableChildid(cursor.getInt(0));
                childIndent.setLogin_id(cursor.getString(1));
                childIndent.setDealer_id(cursor.getString(2));
                childIndent.setItem_id(cursor.getString(3));
                childIndent.setIndent_date(cursor.getString(4));
                childIndent.setIndent_delivery_date(cursor.getString(5));
                childIndent.setItem_code(cursor.getString(6));
                childIndent.setVariant(cursor.getString(7));
                childIndent.set_cases(cursor.getString(8));
                childIndent.set_pieces(cursor.getString(9));
                childIndent.setDealerName(cursor.getString(10));
                childrList.add(childIndent);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return childrList;
    }

    /**
     * Unsynced child indents of the logged-in user. A missing login id makes parseInt throw on "".
     * That exception, like any other here, is caught, and the rows gathered so far are returned,
     * so an empty list may mean an error.
     */
    public List<OfflineIndentfields> getOfflineIndent() {
        List<OfflineIndentfields> childrList = new ArrayList<OfflineIndentfields>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            sharedpreferences = c.getSharedPreferences("MyPrefs",
                    Context.MODE_PRIVATE);

            String logid = sharedpreferences.getString("apploginid","");
            int _loginID = Integer.parseInt(logid);

            String selectQuery = "SELECT tableId_child,login_id,dealer_id,item_id,indent_date,indent_delivery_date,item_code,variant,_cases,_pieces,dealername,itemname,syn_status  FROM child_indent where syn_status=0 and login_id="+_loginID;
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    OfflineIndentfields childIndent = new OfflineIndentfields();
                    childIndent.setTableChildid(cursor.getInt(0));
                    childIndent.setLogin_id(cursor.getString(1));
                    childIndent.setDealer_id(cursor.getString(2));
                    childIndent.setItem_id(cursor.getString(3));
                    childIndent.setIndent_date(cursor.getString(4));
                    childIndent.setIndent_delivery_date(cursor.getString(5));
                    childIndent.setItem_code(cursor.getString(6));
                    childIndent.setVariant(cursor.getString(7));
                    childIndent.set_cases(cursor.getString(8));
                    childIndent.set_pieces(cursor.getString(9));
                    childIndent.setDealerName(cursor.getString(10));
                    childIndent.setItemname(cursor.getString(11));
                    childIndent.setSyn_status(cursor.getInt(12));
                    childrList.add(childIndent);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return childrList;
    }

    /**
     * Returns today's child indents for the current user, both unsynced (0) and synced (1).
     */
    public List<OfflineIndentfields> getTodaysIndent() {
        // get logged user id from shared preferences
        sharedpreferences = c.getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE);

        // Not inside a try, so a missing or non-numeric login id throws NumberFormatException to
        // the caller.
        String logid = sharedpreferences.getString("apploginid","");
        int _loginID = Integer.parseInt(logid);

        // todays date
        final DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        final Calendar cal = Calendar.getInstance();
        String date = dateFormat.format(cal.getTime());
        // The single quotes make the date a SQL text literal. Unquoted, a value such as 05/03/...
        // would be parsed as numeric division and match nothing. The stored indent_date must use
        // the same dd/MM/yyyy shape, because the comparison is exact text.
        String param = "'" + date + "'";

        List<OfflineIndentfields> childrList = new ArrayList<OfflineIndentfields>();

        String selectQuery = "SELECT  tableId_child,login_id,dealer_id,item_id,indent_date,indent_delivery_date,item_code,variant,_cases,_pieces,dealername,itemname,syn_status  FROM child_indent where indent_date = " + param + " AND (syn_status=0 OR syn_status=1) and login_id="+_loginID;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, null);
        } catch (Exception e) {
            e.getMessage().toString();
        }
        if (cursor.moveToFirst()) {
            do {
                OfflineIndentfields childIndent = new OfflineIndentfields();
                childIndent.setTableChildid(cursor.getInt(0));
                childIndent.setLogin_id(cursor.getString(1));
                childIndent.setDealer_id(cursor.getString(2));
                childIndent.setItem_id(cursor.getString(3));
                childIndent.setIndent_date(cursor.getString(4));
                childIndent.setIndent_delivery_date(cursor.getString(5));
                childIndent.setItem_code(cursor.getString(6));
                childIndent.setVariant(cursor.getString(7));
                childIndent.set_cases(cursor.getString(8));
                childIndent.set_pieces(cursor.getString(9));
                childIndent.setDealerName(cursor.getString(10));
                childIndent.setItemname(cursor.getString(11));
                childIndent.setSyn_status(cursor.getInt(12));
                childrList.add(childIndent);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return childrList;
    }

    /**
     * Unsynced DCR rows of the current user. loginid is compared as a quoted text value, so the
     * stored loginid must be the same string as the one in preferences.
     */
    public List<Dcrofflinefields> getOfflineDCR() {
        List<Dcrofflinefields> DCRList = new ArrayList<Dcrofflinefields>();

        Cursor cursor = null;
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            sharedpreferences = c.getSharedPreferences("MyPrefs",
                    Context.MODE_PRIVATE);
            String lD = sharedpreferences.getString("apploginid","");
            String lID = "'" + lD + "'";
            String selectQuery = "SELECT dctid,loginid,dealer_id,cp,cn,diss,dcrtype,latlong,ondate,elatlong,dcrsync,dealercode,dealename,isdiscussion,isfirst,boid,abmid,loginEmployeetype FROM offline_dcr where dcrsync='false' and loginid="+lID;
            cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    Dcrofflinefields dcrofflien = new Dcrofflinefields();
                    dcrofflien.setDctid(cursor.getString(0));
                    dcrofflien.setLogid(cursor.getString(1));
                    dcrofflien.setEid(cursor.getString(2));
                    dcrofflien.setCp(cursor.getString(3));
                    dcrofflien.setCno(cursor.getString(4));
                    dcrofflien.setDis(cursor.getString(5));
                    dcrofflien.setDt(cursor.getString(6));
                    dcrofflien.set_dcrLL(cursor.getString(7));
                    dcrofflien.setOndate(cursor.getString(8));
                    dcrofflien.set_dealerLL(cursor.getString(9));
                    dcrofflien.setSynchstatus(cursor.getString(10));
                    dcrofflien.setDcode(cursor.getString(11));
                    dcrofflien.setDname(cursor.getString(12));
                    dcrofflien.setIsdiscussion(cursor.getString(13));
                    // The isfirst column feeds setIsnewdcr.
                    dcrofflien.setIsnewdcr(cursor.getInt(14));
                    cursor.getInt(14);
                    dcrofflien.setBoid(cursor.getInt(15));
                    dcrofflien.setAbmid(cursor.getInt(16));
                    dcrofflien.setLoginEmployeetype(cursor.getString(17));
                    DCRList.add(dcrofflien);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.getMessage().toString();
        }
        cursor.close();
        db.close();
        return DCRList;
    }

    /**
     * Returns the attachment values of one DCR that are still flagged 'false' for this login. Both
     * ids are compared as quoted text.
     */
    public ArrayList<String> getOfflineImages(int loginid, int dcrid) {
        ArrayList<String> images = new ArrayList<String>();

        SQLiteDatabase db = this.getReadableDatabase();
        sharedpreferences = c.getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE);
        sharedpreferences.getString("apploginid","");
        String selectQuery = "SELECT attachement  FROM offline_dcr1 where dcrsync1='false' and loginid1='" + loginid + "' and dctid_fk='" + dcrid + "'";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {

                images.add(cursor.getString(0));

            } while (cursor.moveToNext());
        }
        return images;
    }

    /**
     * Unsynced product rows of one DCR, each returned as an AndroidItemDetails inside a list of
     * Object. Callers must cast accordingly. An exception midway keeps the items read so far.
     */
    public ArrayList<Object> getOfflineProduct(int loginid, int dcrid) {
        ArrayList<Object> product = new ArrayList<Object>();

        SQLiteDatabase db = this.getReadableDatabase();
        sharedpreferences = c.getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE);
        sharedpreferences.getString("apploginid","");
        String selectQuery = "SELECT productid,action,remarks  FROM offline_dcr2 where dcrsync2='false' and loginid2='" + loginid + "' and dctid_fk2='" + dcrid + "'";
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    AndroidItemDetails ai = new AndroidItemDetails();
                    ai.setItemId(cursor.getInt(0));
                    ai.setAction(cursor.getString(1));
                    ai.setRemarks(cursor.getString(2));
                    product.add(ai);

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.getMessage().toString();
        }
        return product;
    }

    /**
     * Brand name and stock of each unsynced item-position row of one DCR, returned as
     * AndroidItemPositionDetails objects.
     */
    public ArrayList<Object> getDcrItemPosition(int dcrid) {
        ArrayList<Object> itemP = new ArrayList<Object>();

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT brandname,brandstock  FROM offline_dcr3 where dcrsyn3='false'" + "and dctid_fk3='" + dcrid + "'";
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    AndroidItemPositionDetails ai = new AndroidItemPositionDetails();
                    ai.setBrandName(cursor.getString(0));
                    ai.setStock(cursor.getInt(1));
                    itemP.add(ai);

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.getMessage().toString();
        }
        return itemP;
    }

    // Updating Master indent
    // table values when records are synced
    public int updateMasterIndent(int dealercode) {
        // Returns the number of rows changed, 0 when no row has that tableId.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("syn_status", 1);

        // updating row
        return db.update("master_placeindent", values, "tableId" + " = ?",
                new String[]{String.valueOf(dealercode)});
    }

    // Updating Child indent
    // table values when records are synced
    public int updateChildIndent(int rowid) {
        // Keyed on tableId_child alone, so every child row sharing that id is flagged at once.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("syn_status", 1);

        // updating row
        return db.update("child_indent", values, "tableId_child" + " = ?",
                new String[]{String.valueOf(rowid)});
    }

    // Updating DCR
    // table values when records are synced
    public int updateOfflineDcr(int dcrid, String serverid) {
        // Stores the server's id next to the local dctid while flipping the flag to the text
        // 'true', the value getOfflineDCR filters against.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("dcrsync", "true");
        values.put("serverdcrid", serverid);

        return db.update("offline_dcr", values, "dctid" + " = ?",
                new String[]{String.valueOf(dcrid)});
    }

    // Updating DCR Images
    // table values when records are synced
    public int updateOfflineDcrImages(int dcrid) {
        // Flags every attachment row of the DCR in one statement, regardless of login.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("dcrsync1", "true");

        return db.update("offline_dcr1", values, "dctid_fk" + " = ?",
                new String[]{String.valueOf(dcrid)});
    }

    // Updating DCR Product
    // table values when records are synced
    public int updateOfflineDcrProduct(int dcrid) {
        // Flags every product row of the DCR in one statement.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("dcrsync2", "true");

        return db.update("offline_dcr2", values, "dctid_fk2" + " = ?",
                new String[]{String.valueOf(dcrid)});
    }

    // Updating DCR ItemP
    // table values when records are synced
    public int updateOfflineDcrItemP(int dcrid) {
        // Flags every item-position row of the DCR in one statement.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("dcrsyn3", "true");

        return db.update("offline_dcr3", values, "dctid_fk3" + " = ?",
                new String[]{String.valueOf(dcrid)});
    }

    // delete synced indent records

    public Long deleteMasterIndent() {

        SQLiteDatabase db = this.getWritableDatabase();

        long delete = db.delete("master_placeindent", "syn_status = ?",
                new String[]{String.valueOf("true")});
        db.close();
        return delete;
    }

    /**
     * Removes synced child rows dated exactly two days back. Run on the 10th, it deletes rows
     * dated the 8th. Older rows are left alone by this call, and the count removed is returned.
     */
    public Long deleteChildIndent() {
        // date two days ago
        final DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        // The calendar day is shifted first, so month and year boundaries are handled. Run on the
        // 1st, it targets the second-to-last day of the previous month.
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -2);
        String date = dateFormat.format(cal.getTime());
        String dateParam = date;
        SQLiteDatabase db = this.getWritableDatabase();

        long de = db.delete("child_indent", "syn_status = ? and indent_date = ?",
                new String[]{String.valueOf(1), String.valueOf(dateParam)});
        db.close();
        return de;
    }

}
