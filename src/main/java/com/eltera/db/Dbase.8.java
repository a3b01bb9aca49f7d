package com.eltera.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.eltera.data.ASOname;
import com.eltera.data.AndroidItemDetails;
import com.eltera.data.AndroidItemPositionDetails;
import com.eltera.data.ChildItems_ASO;
import com.eltera.data.Dealername;
import com.eltera.data.Employee;
import com.eltera.data.Manager;
import com.eltera.data.Region_ASOname;
import com.eltera.data.Region_ASOname_RA;
import com.eltera.data.Region_Aso_Fields;
import com.eltera.data.Scheme;
import com.eltera.table.Employee_new;
import com.eltera.table.Regions;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class Dbase extends SQLiteOpenHelper {

    /**
     * Counts child_indent rows under master id deleteid whose syn_status is still 0. Returns 0
     * when none match. deleteid is an int, so only digits reach the concatenated SQL.
     */
    public int getItemWhichNotSyn(int deleteid) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> labels = new ArrayList<String>();
        String selectQuery = "SELECT tableId_child,login_id,dealer_id,item_id,indent_date,indent_delivery_date,item_code,variant,_cases,_pieces  FROM child_indent where tableId_child=" + deleteid + " and syn_status=0";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, null);
        } catch (Exception e) {
        }
        int cc = cursor.getCount();
        db.close();
        return cc;
    }

    /**
     * Deletes only DCR header rows whose dcrsync text equals "true". Rows written by
     * insertOfflineDcr start as "false" and stay until that flag changes. Returns the number of
     * rows deleted.
     */
    public Long deleteDcroffline() {
        SQLiteDatabase db = this.getWritableDatabase();
        long delete = db.delete("offline_dcr", "dcrsync = ?", new String[]{String.valueOf("true")});
        db.close();
        return delete;
    }

    /**
     * Same rule for attachment rows, using their own flag column dcrsync1.
     */
    public Long deleteDcrofflineImages() {
        SQLiteDatabase db = this.getWritableDatabase();
        long delete = db.delete("offline_dcr1", "dcrsync1 = ?", new String[]{String.valueOf("true")});
        db.close();
        return delete;
    }

    /**
     * Same rule for product rows, using dcrsync2.
     */
    public Long deleteDcrofflineProduct() {
        SQLiteDatabase db = this.getWritableDatabase();
        long delete = db.delete("offline_dcr2", "dcrsync2 = ?", new String[]{String.valueOf("true")});
        db.close();
        return delete;
    }

    /**
     * Same rule for stock-position rows. The column is spelled dcrsyn3, matching the insert.
     */
    public Long deleteDcrofflineItemp() {
        SQLiteDatabase db = this.getWritableDatabase();
        long delete = db.delete("offline_dcr3", "dcrsyn3 = ?", new String[]{String.valueOf("true")});
        db.close();
        return delete;
    }


    /**
     * SQLiteDatabase.insert returns -1 on a failed row instead of throwing, so a rejected dealer
     * is skipped and the loop continues.
     */
    public void addDealer(ArrayList<Dealername> dealerlist) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values;
        for (int i = 0; i < dealerlist.size(); i++) {
            values = new ContentValues();

            values.put("id", dealerlist.get(i).getDealerid());
            values.put("dealer_code", dealerlist.get(i).getDealercode());
            values.put("dealer_name", dealerlist.get(i).getDealername());
            values.put("contact_person", dealerlist.get(i).getCperson());
            values.put("contact_no", dealerlist.get(i).getCno());
            values.put("dealerLatlong", dealerlist.get(i).getLatlon());
            values.put("address", dealerlist.get(i).getAddress());
            values.put("dealer_type", dealerlist.get(i).getdeleartype());

            db.insert("master_dealer", null, values);
            Log.d("master_dealer", values.toString());
        }
        db.close();
    }

    public void insertManager(ArrayList<Manager> managerList) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values;
        for (int i = 0; i < managerList.size(); i++) {
            values = new ContentValues();

            values.put("managerId", managerList.get(i).getManagerId());
            values.put("managerCode", managerList.get(i).getManagerCode());
            values.put("managerName", managerList.get(i).getManagerName());
            values.put("aso", managerList.get(i).getASO());
            values.put("asoID", managerList.get(i).getAsoID());
            values.put("managerDetails", managerList.get(i).getManagerDetails());
            values.put("regionCode", managerList.get(i).getRegionCode());

            db.insert("manager", null, values);
            Log.d("manager", values.toString());
        }
        db.close();
    }

    /**
     * String.valueOf on a null String yields the text "null". A null regionCode therefore matches
     * only rows whose regionCode is literally "null".
     */
    public ArrayList<Manager> getManagerByRegion(String regionCode) {

        ArrayList<Manager> labels = new ArrayList<Manager>();
        String selectQuery = "SELECT managerId , managerCode , managerName , aso , asoID , managerDetails  FROM manager WHERE regionCode=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(regionCode)});
        if (cursor.moveToFirst()) {
            do {
                Manager mi = new Manager();

                mi.setManagerId(cursor.getString(0));
                mi.setManagerCode(cursor.getString(1));
                mi.setManagerName(cursor.getString(2));
                mi.setASO(cursor.getString(3));
                mi.setAsoID(cursor.getString(4));
                mi.setManagerDetails(cursor.getString(5));

                labels.add(mi);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return labels;
    }

    public void addAso(ArrayList<ASOname> asolist) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values;
        for (int i = 0; i < asolist.size(); i++) {
            values = new ContentValues();

            values.put("acode", asolist.get(i).getASOCode());
            values.put("aname", asolist.get(i).getASOName());
            values.put("acontactNumber", asolist.get(i).getContactNumber());
            values.put("aaddress", asolist.get(i).getAddress());
            values.put("acity", asolist.get(i).getCity());
            values.put("astate", asolist.get(i).getState());
            values.put("apincode", asolist.get(i).getPinCode());
            values.put("areferlatlong", asolist.get(i).getReffrenceLatLong());
            values.put("alatlong", asolist.get(i).getLatlong());

            db.insert("master_aso", null, values);
            Log.d("master_aso", values.toString());
        }
        db.close();
    }

    /**
     * Returns the id of the last inserted row only. That is 0 for an empty list and -1 if that
     * last insert failed. Earlier failures are not reported.
     */
    public long inserEmplyoee(ArrayList<Employee> employeelist) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values;
        long count = 0;

        for (int i = 0; i < employeelist.size(); i++) {
            values = new ContentValues();
            values.put("eId", employeelist.get(i).getId());
            values.put("ecode", employeelist.get(i).getEmp_code());
            values.put("ename", employeelist.get(i).getEmp_name());
            values.put("ephone", employeelist.get(i).getEmp_phone());
            values.put("emanagername", employeelist.get(i).getEmp_manager_ID());
            values.put("ecountry", employeelist.get(i).getEmp_country());
            values.put("estate", employeelist.get(i).getEmp_state());
            values.put("eaddress", employeelist.get(i).getEmp_address());
            values.put("ecity", employeelist.get(i).getCity());
            values.put("email", employeelist.get(i).getEmailAddress());
            values.put("etype", employeelist.get(i).getEmpType());
            values.put("edid", employeelist.get(i).getDealerID());
            values.put("emid", employeelist.get(i).getManagerId());

            values.put("depotid", employeelist.get(i).getDepoId());
            values.put("depotname", employeelist.get(i).getDepoName());
            values.put("territory", employeelist.get(i).getTerritory());
            values.put("isactive", employeelist.get(i).getActive());
            values.put("euserid", employeelist.get(i).getUserId());
            values.put("egroupid", employeelist.get(i).getGroupId());
            values.put("epin", employeelist.get(i).getPincode());
            values.put("etypecode", employeelist.get(i).getEmpTypeCode());
            values.put("ecreatedby", employeelist.get(i).getCreatedBy());
            values.put("date", employeelist.get(i).getCreationDate());
            values.put("regioncode", employeelist.get(i).getRegionCode());

            count = db.insert("employee_master", null, values);
            Log.d("employee_master", values.toString());
        }
        db.close();
        return count;
    }

    /**
     * Reads columns by position from SELECT *. The indexes follow employee_master's column order,
     * so reordering or adding columns in the table shifts every field. Integer.parseInt on
     * positions 17 and 18 throws for a null or non-numeric value.
     */
    public ArrayList<Employee> getEmpDetailList() {

        ArrayList<Employee> labels = new ArrayList<Employee>();
        String selectQuery = "SELECT *  FROM employee_master";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Employee mi = new Employee();

                mi.setId(cursor.getString(0));
                mi.setEmp_code(cursor.getString(1));
                mi.setEmp_name(cursor.getString(2));
                mi.setEmp_phone(cursor.getString(3));
                mi.setEmp_manager_ID(cursor.getString(4));
                mi.setEmp_country(cursor.getString(5));
                mi.setEmp_state(cursor.getString(6));
                mi.setEmp_address(cursor.getString(7));
                mi.setCity(cursor.getString(8));
                mi.setEmp_manager_ID(cursor.getString(9));
                mi.setEmpType(cursor.getString(10));
                mi.setDealerID(cursor.getString(11));
                mi.setManagerId(cursor.getString(12));
                mi.setDepoId(cursor.getString(13));
                mi.setDepoName(cursor.getString(14));
                mi.setTerritory(cursor.getString(15));
                // Boolean.valueOf gives true only for the text "true" in any case. A stored "1"
                // yields false.
                mi.setActive(Boolean.valueOf(cursor.getString(16)));
                mi.setUserId(Integer.parseInt(cursor.getString(17)));
                mi.setGroupId(Integer.parseInt(cursor.getString(18)));

                mi.setPincode(cursor.getString(19));
                mi.setEmpTypeCode(cursor.getString(20));
                mi.setCreatedBy(cursor.getString(20));
                mi.setCreationDate(cursor.getString(20));
                mi.setRegionCode(cursor.getString(20));
                labels.add(mi);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return labels;
    }

    /**
     * Returns only rows whose isactive text is '1' and whose etypecode equals type.
     */
    public ArrayList<Employee_new> Employees_BOs(String type) {
        ArrayList<Employee_new> labels = new ArrayList<Employee_new>();
        String selectQuery = "SELECT ecode, ename , eId , etypecode FROM employee_master where etypecode=? and isactive='1'";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(type)});
        if (cursor.moveToFirst()) {
            do {
                Employee_new mi = new Employee_new();
                mi.setEmp_Code(cursor.getString(0));
                mi.setEmp_name(cursor.getString(1));
                mi.setEmpid(cursor.getString(2));
                mi.setEmptype(cursor.getString(3));
                labels.add(mi);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return labels;
    }

    /**
     * Each element becomes one row. Nothing here removes rows already present, so repeated calls
     * add duplicates.
     */
    public void InsertRegionandASO(ArrayList<Region_ASOname> regionandasolist) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values;
        for (int i = 0; i < regionandasolist.size(); i++) {
            values = new ContentValues();
            values.put("rid", regionandasolist.get(i).getRegionId());
            values.put("rname", regionandasolist.get(i).getRegion_Name());
            values.put("acode", regionandasolist.get(i).getAsoCode());
            values.put("aname", regionandasolist.get(i).getAsoName());
            db.insert("master_regionandaso", null, values);
            Log.d("master_regionandaso", values.toString());
        }
        db.close();
    }

    public void InsertRegionandASO_RA(ArrayList<Region_ASOname_RA> regionandasolist) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values;
        for (int i = 0; i < regionandasolist.size(); i++) {
            values = new ContentValues();
            values.put("rid", regionandasolist.get(i).getRegionId());
            values.put("rname", regionandasolist.get(i).getRegion_Name());
            values.put("acode", regionandasolist.get(i).getAsoCode());
            values.put("aname", regionandasolist.get(i).getAsoName());
            db.insert("master_regionandaso_ra", null, values);
            Log.d("master_regionandaso_ra", values.toString());
        }
        db.close();
    }

    /**
     * The placeholder "Select Region" is added only when at least one row exists. An empty table
     * gives an empty list, and otherwise index 0 is the placeholder. Entries are rid and rname
     * joined by "_": rid 3 and rname North give "3_North". Distinct applies to the pair, so one
     * rid stored with two names yields two entries.
     */
    public ArrayList<String> getRegionList() {
        ArrayList<String> labels = new ArrayList<String>();
        String selectQuery = "SELECT  distinct rid , rname   FROM master_regionandaso order by rid ";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() != 0) {
            labels.add("Select Region");
            if (cursor.moveToFirst()) {
                do {
                    labels.add(cursor.getString(0) + "_" + cursor.getString(1));
                } while (cursor.moveToNext());
            }
        }

        cursor.close();
        db.close();
        return labels;
    }

    /**
     * Same shape as getRegionList, read from master_regionandaso_ra.
     */
    public ArrayList<String> getRegionList_RA() {
        ArrayList<String> labels = new ArrayList<String>();
        String selectQuery = "SELECT  distinct rid , rname   FROM master_regionandaso_ra order by rid ";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() != 0) {
            labels.add("Select Region");
            if (cursor.moveToFirst()) {
                do {
                    labels.add(cursor.getString(0) + "_" + cursor.getString(1));
                } while (cursor.moveToNext());
            }
        }

        cursor.close();
        db.close();
        return labels;
    }
    /**
     * No distinct here, so a region appears once per stored row and may repeat.
     */
    public ArrayList<Regions> getRegion() {
        ArrayList<Regions> labels = new ArrayList<Regions>();
        String selectQuery = "SELECT  rid , rname   FROM master_regionandaso";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Regions mi = new Regions();

                mi.setRegionId(cursor.getString(0));
                mi.setRegionnmae(cursor.getString(1));

                labels.add(mi);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return labels;
    }

    /**
     * Entries use " _ " with spaces, unlike the region list's "_". Callers that split these
     * strings must use the matching separator. The "Select ASO" placeholder is added only when
     * rows exist.
     */
    public ArrayList<String> getASOList(String Rcode) {
        ArrayList<String> labels = new ArrayList<String>();
        String selectQuery = "SELECT distinct acode,aname FROM master_regionandaso WHERE rid =?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Rcode)});
        if (cursor.getCount() != 0) {
            labels.add("Select ASO");
            if (cursor.moveToFirst()) {
                do {
                    labels.add(cursor.getString(0) + " _ " + cursor.getString(1));
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();
        return labels;
    }

    /**
     * Same as getASOList, read from master_regionandaso_ra.
     */
    public ArrayList<String> getASOList_RA(String Rcode) {
        ArrayList<String> labels = new ArrayList<String>();
        String selectQuery = "SELECT distinct acode,aname FROM master_regionandaso_ra WHERE rid =?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Rcode)});
        if (cursor.getCount() != 0) {
            labels.add("Select ASO");
            if (cursor.moveToFirst()) {
                do {
                    labels.add(cursor.getString(0) + " _ " + cursor.getString(1));
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();
        return labels;
    }

    /**
     * Distinct region pairs joined with " _ ". No placeholder is added.
     */
    public ArrayList<Region_Aso_Fields> getRegionandASOList() {

        ArrayList<Region_Aso_Fields> list = new ArrayList<Region_Aso_Fields>();
        String selectQuery = "SELECT distinct rid,rname  FROM  master_regionandaso ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    Region_Aso_Fields newRegion_ASOname = new Region_Aso_Fields();

                    newRegion_ASOname.setREGION(cursor.getString(0) + " _ " + cursor.getString(1));
                    list.add(newRegion_ASOname);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();
        // return region list
        return list;
    }

    /**
     * Filters on acode, not rid. Every matching row yields one entry, so duplicates repeat.
     */
    public ArrayList<ChildItems_ASO> getASOLists(String Rgcode) {

        ArrayList<ChildItems_ASO> list = new ArrayList<ChildItems_ASO>();
        String selectQuery = "SELECT  acode,aname  FROM  master_regionandaso WHERE acode =?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Rgcode)});
        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    ChildItems_ASO newRegion_ASOname = new ChildItems_ASO();
                    newRegion_ASOname.setASO(cursor.getString(0) + " _ " + cursor.getString(1));
                    list.add(newRegion_ASOname);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Returns "" when no row matches. If several rows share the code, the last one returned wins.
     * A null column value comes back as null.
     */
    public String GetLatlong(String acodes) {

        String selectQuery = "SELECT alatlong FROM master_aso WHERE acode =?";
        String asolatlong = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(acodes)});
        if (cursor.moveToFirst()) {
            do {
                asolatlong = cursor.getString(0);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return asolatlong;
    }

    /**
     * Same lookup rules as GetLatlong, reading areferlatlong.
     */
    public String GetReferenceLatlong(String acodes) {
        String selectQuery = "SELECT areferlatlong FROM master_aso WHERE acode =?";
        String asolatlong = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(acodes)});
        if (cursor.moveToFirst()) {
            do {
                asolatlong = cursor.getString(0);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return asolatlong;
    }

    /**
     * Writes one offline_dcr header row, then child rows in offline_dcr1, offline_dcr2,
     * offline_dcr3 and scheme_off. Each child row carries the header's row id. Returns that header
     * id. attach must not be null, and each element becomes one attachment row.
     */
    public Long insertOfflineDcr(String dcode, String dname, String loginid, String dealerid, String cp, String cno, String dis, String complaint, String dcrtype, String latlong, String[] attach, String ondate, String elatlong, ArrayList<AndroidItemDetails> product, int discussonRate, ArrayList<AndroidItemPositionDetails> itemPosition, int isnewDcr, ArrayList<Scheme> dcrSchem, int boid, int abmid, String LoginEmployeetype) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("dealercode", dcode);
        values.put("dealename", dname);
        values.put("loginid", loginid);
        values.put("dealer_id", dealerid);
        values.put("cp", cp);
        values.put("cn", cno);
        values.put("diss", dis);
        values.put("dcrtype", dcrtype);
        values.put("latlong", latlong);
        values.put("ondate", ondate);
        values.put("elatlong", elatlong);
        values.put("isdiscussion", discussonRate);
        values.put("isfirst", isnewDcr);
        // Sync flags are stored as the text "false" and later matched against the text "true", not
        // against 0 or 1.
        values.put("dcrsync", "false");
        values.put("boid", boid);
        values.put("abmid", abmid);
        values.put("loginEmployeetype", LoginEmployeetype);
        // The header goes in first because its row id is the foreign key written into every child
        // row below.
        Long ii = db.insert("offline_dcr", null, values);

        // attachments, linked to the DCR row
        ContentValues values1 = new ContentValues();
        // values1 is reused across passes. Every key is put again on each pass, so nothing carries
        // over from the previous row. A key set only on some passes would leak into later rows.
        for (int i = 0; i < attach.length; i++) {
            values1.put("dctid_fk", ii);
            values1.put("loginid1", loginid);
            values1.put("attachement", attach[i]);
            values1.put("dcrsync1", "false");
            db.insert("offline_dcr1", null, values1);
        }
        // products discussed
        ContentValues values2 = new ContentValues();
        // values2 is reused the same way, so all six keys must be set on every pass.
        for (int i = 0; i < product.size(); i++) {
            values2.put("dctid_fk2", ii);
            values2.put("loginid2", loginid);
            values2.put("productid", product.get(i).getItemId());
            values2.put("action", product.get(i).getAction());
            values2.put("remarks", product.get(i).getRemarks());
            values2.put("dcrsync2", "false");
            db.insert("offline_dcr2", null, values2);
        }

        // brand stock positions
        ContentValues values3 = new ContentValues();
        // values3 is reused too. The flag column here is dcrsyn3, which must match the name used
        // by deleteDcrofflineItemp.
        for (int i = 0; i < itemPosition.size(); i++) {
            values3.put("dctid_fk3", ii);
            values3.put("brandname", itemPosition.get(i).getBrandName());
            values3.put("brandstock", itemPosition.get(i).getStock());
            values3.put("dcrsyn3", "false");
            db.insert("offline_dcr3", null, values3);
        }
        // schemes
        for (int i = 0; i < dcrSchem.size(); i++) {
            ContentValues values4 = new ContentValues();
            values4.put("dctid_fk4", ii);
            values4.put("sidoff", dcrSchem.get(i).getSchemeId());
            values4.put("sdioff", dcrSchem.get(i).getDealerId());
            values4.put("sm", dcrSchem.get(i).getMonth());
            values4.put("sy", dcrSchem.get(i).getYear());
            values4.put("ssynch", "false");
            db.insert("scheme_off", null, values4);
        }


        db.close();
        return ii;
    }

    /**
     * Adds one child_indent line under today's master indent for the dealer. The master is created
     * first when checkTodayIndent reports -1. Returns the new child row id. Returns 0 when the
     * master id is not above zero, because no child row is written then.
     */
    public Long insertOfflineIndent(String dcode, String dname,
                                int loginid, int dealerid, int itemId, String dDate,
                                String itcode, String var, int ncase, int npiece, String ddD,String itemNames) {
        // This runs before this method opens its own handle, because checkTodayIndent closes the
        // database it used.
        int masterId=checkTodayIndent(dcode);
       long i = 0;
        if(masterId == -1){
            i=insertMasterIndent(dcode);
        }else{
            i=masterId;
        }

        long ii = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("tableId_child", i);
        values.put("_dealer_code", dcode);
        values.put("dealername",dname);
        values.put("login_id", loginid);
        values.put("dealer_id", dealerid);
        values.put("item_id", itemId);
        values.put("indent_date", dDate);
        values.put("item_code", itcode);
        values.put("variant", var);
        values.put("_cases", ncase);
        values.put("_pieces", npiece);
        values.put("indent_delivery_date", ddD);
        values.put("itemname", itemNames);
        // A new line starts unsynced (0). getItemWhichNotSyn counts only rows still at 0.
        values.put("syn_status", 0);
        if (i > 0)
            ii = db.insert("child_indent", null, values);
        return ii;
    }
    /**
     * Returns the tableId of the master_placeindent row for this dealer code dated today, or -1
     * when there is none. The date is matched as text in dd/MM/yyyy form with zero-padded day and
     * month: day 5 of month 3 becomes "05/03/" followed by the four-digit year. table_date must be
     * stored in exactly that form. If several rows match, the last one the cursor returns wins.
     */
    public int checkTodayIndent(String dcode) {

        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Calendar cal = Calendar.getInstance();
        String date = dateFormat.format(cal.getTime());
        String id = "-1";
        SQLiteDatabase db = this.getWritableDatabase();
       String selectQuery = "SELECT tableId  FROM master_placeindent where dealer_code=? and table_date=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(dcode), date});
        if (cursor.moveToFirst()) {
            do {
                id = cursor.getString(0);
            } while (cursor.moveToNext());
        }
        db.close();
        // tableId is read as text and parsed here. A value that is not a plain integer throws
        // NumberFormatException instead of returning -1.
        int _id = Integer.parseInt(id);

        return _id;
    }



}
