package com.eltera.db;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import com.eltera.data.Attendance;
import com.eltera.data.Getterhealthcard;
import com.eltera.data.Scheme;
import com.eltera.data.Territorydata;
import java.util.ArrayList;
import java.util.List;

// Database queries and updates for territory sales, schemes, attendance and hygiene records.
public class Dbase extends SQLiteOpenHelper {
    Context c;


    /**
     * Counts the dealer rows for one check id, month and year whose dealer code contains
     * dealercode.
     */
    public Long getDelercodeCount(String id, String dealercode, String Type, String Month, String Year) {
        Cursor cursor = null;
        long count = 0;


        try {
            SQLiteDatabase db = getReadableDatabase();
            // Wrapping the code in "%" makes LIKE match any dealer code that contains it.
            dealercode = "%" + dealercode + "%";

            // "class" reads dealer_classification; any other Type reads dealer_product.
            if (Type.equals("class")) {
                cursor = db.rawQuery("select c_dealername from dealer_classification where f_cyear=" + Year + " and fmonth=" + Month + " and check_id=" + id + " and c_dealercode like ?", new String[]{dealercode});

            } else {
                cursor = db.rawQuery("select c_dealername from dealer_product where f_cyear=" + Year + " and fmonth=" + Month + " and check_id=" + id + " and c_dealercode like ?", new String[]{dealercode});

            }
            if (cursor != null) {

                count = cursor.getCount();

            }

        } catch (SQLiteException e) {
            e.getMessage().toString();
        } catch (Exception f) {
            f.getMessage().toString();
        }

        // This is the number of matching rows, or 0 if the query throws.
        return count;
    }

    public Long insertCurrentDate(String date) {
        SQLiteDatabase db = this.getWritableDatabase();
        Long insetcount = null;
        ContentValues values = new ContentValues();
        values.put("current_date", date);
        return insetcount;

    }

    /**
     * Returns the first column of the first row, or "" when load_currentdate is empty.
     */
    public String getCurrentdate() {
        String d = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        String selectQuery = "SELECT * FROM  load_currentdate";
        cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            d = cursor.getString(0);
        }
        return d;
    }

    public Long deleteDate() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row; the count of deleted rows is returned.
        long id = db.delete("load_currentdate", null, null);
        db.close();
        return id;

    }

    //Territory sales
    public int getTerritoryCOunt(String checkv) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        int count = 0;
        // Counts the rows whose checkvalue equals checkv exactly.
        String selectQuery = "SELECT fyear FROM  territorysales where checkvalue=?";
        cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(checkv)});

        count = cursor.getCount();

        return count;
    }


    // delete the territory product rows of other dates or other logins
    public Long deleteTerritory_product(String currentDate, String lid) {
        SQLiteDatabase db = this.getWritableDatabase();
        long id = 0;

        String date = "%" + currentDate + "%";
        try {
            // Keeps only rows whose currentDate contains the given date and whose lid equals the
            // login id; every other row is removed. The result is the number of rows deleted, or 0
            // if the delete throws.
            id = db.delete("territorysales", "currentDate NOT LIKE ? OR lid != " + lid, new String[]{date});
            db.close();

        } catch (Exception e) {
            e.getMessage().toString();
        }


        return id;

    }

    // delete the territory classification rows of other dates or other logins
    public Long deleteTerritory_classification(String currentDate, String lid) {
        SQLiteDatabase db = this.getWritableDatabase();
        long id = 0;

        String date = "%" + currentDate + "%";
        try {
            id = db.delete("territorysales_classification", "currentDate NOT LIKE ? OR lid != " + lid, new String[]{date});
            db.close();

        } catch (Exception e) {
            e.getMessage().toString();
        }


        return id;

    }

    // delete the territory classification_qty rows of other dates or other logins
    public Long deleteTerritory_classification_qty(String currentDate, String lid) {
        SQLiteDatabase db = this.getWritableDatabase();
        long id = 0;

        String date = "%" + currentDate + "%";
        try {
            id = db.delete("territorysales_classification_qty", "currentDate NOT LIKE ? OR lid != " + lid, new String[]{date});
            db.close();

        } catch (Exception e) {
            e.getMessage().toString();
        }


        return id;

    }

    public ArrayList<Territorydata> getTerritorySales(String v) {

        String consolidated = "1";
        String seperate = "0";

        Cursor cursor;
        ArrayList<Territorydata> dcrSchem = new ArrayList<Territorydata>();
        SQLiteDatabase db = this.getReadableDatabase();


        String checkvalue = "%" + v + "%";

        // "All" reads the consolidated rows (value 1) and labels them "All". Any other v reads the
        // separate rows (value 0) for that product level.
        if (v.equals("All")) {

            String selectQuery = "SELECT fyear,aop_target,aop_actual,achievements,productlevel FROM  territorysales where value=" + consolidated;
            cursor = db.rawQuery(selectQuery, null);
        } else {

            // Product level is matched as a substring here ("%" + v + "%"), unlike the
            // classification tables, which need an exact match.
            String selectQuery = "SELECT fyear,aop_target,aop_actual,achievements,productlevel FROM  territorysales where productlevel like ? and  value=" + seperate;
            cursor = db.rawQuery(selectQuery, new String[]{checkvalue});
        }
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Territorydata at = new Territorydata();
                    String actual = cursor.getString(2);
                    String target = cursor.getString(1);
                    String achived = cursor.getString(3);
                    // Empty target, actual or achievement strings are stored as "0".
                    if (target.equals("")) {
                        at.setAop_target("0");
                    } else {
                        at.setAop_target(cursor.getString((1)));

                    }
                    if (actual.equals("")) {
                        at.setAop_actual("0");

                    } else {
                        at.setAop_actual(cursor.getString((2)));
                    }

                    if (achived.equals("")) {
                        at.setAchievements("0");
                    } else {
                        at.setAchievements(cursor.getString(3));
                    }

                    at.setFyear(cursor.getString((0)));

                    if (v.equals("All")) {
                        at.setProductlevel("All");
                    } else {
                        at.setProductlevel(cursor.getString((4)));

                    }
                    dcrSchem.add(at);
                } while (cursor.moveToNext());
            }
        }
        db.close();
        cursor.close();
        return dcrSchem;
    }

    // get Territory sales classification
    public ArrayList<Territorydata> getTerritorySales_classification(String v) {

        String consolidated = "1";
        String seperate = "0";
        Cursor cursor;
        ArrayList<Territorydata> dcrSchem = new ArrayList<Territorydata>();
        SQLiteDatabase db = this.getReadableDatabase();

        String s = "%" + v + "%";

        // "All" reads the consolidated rows (value 1). Any other v reads the separate rows (value
        // 0) whose productlevel equals v.
        if (v.equals("All")) {

            String selectQuery = "SELECT fyear,aop_target,aop_actual,achievements,productlevel FROM  territorysales_classification where value=" + consolidated;
            cursor = db.rawQuery(selectQuery, null);
        } else {
            // The classification is matched exactly, not as a LIKE pattern.
            String selectQuery = "SELECT fyear,aop_target,aop_actual,achievements,productlevel FROM  territorysales_classification where productlevel=? and  value=" + seperate;
            cursor = db.rawQuery(selectQuery, new String[]{v});
        }
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Territorydata at = new Territorydata();
                    String actual = cursor.getString(2);
                    String target = cursor.getString(1);
                    String achived = cursor.getString(3);
                    if (target.equals("")) {
                        at.setAop_target("0");
                    } else {
                        at.setAop_target(cursor.getString((1)));

                    }
                    if (actual.equals("")) {
                        at.setAop_actual("0");

                    } else {
                        at.setAop_actual(cursor.getString((2)));
                    }

                    if (achived.equals("")) {
                        at.setAchievements("0");
                    } else {
                        at.setAchievements(cursor.getString(3));
                    }

                    at.setFyear(cursor.getString((0)));
                    if (v.equals("All")) {
                        at.setProductlevel("All");
                    } else {
                        at.setProductlevel(cursor.getString((4)));

                    }


                    dcrSchem.add(at);
                } while (cursor.moveToNext());
            }
        }
        db.close();
        cursor.close();
        return dcrSchem;
    }

    // get Territory sales classification by quantity
    public ArrayList<Territorydata> getTerritorySales_classification_qty(String v) {

        String consolidated = "1";
        String seperate = "0";
        Cursor cursor;
        ArrayList<Territorydata> dcrSchem = new ArrayList<Territorydata>();
        SQLiteDatabase db = this.getReadableDatabase();

        String s = "%" + v + "%";

        // "All" reads the consolidated rows (value 1). Any other v reads the separate rows (value
        // 0) whose productlevel equals v.
        if (v.equals("All")) {

            String selectQuery = "SELECT fyear,aop_target,aop_actual,achievements,productlevel FROM  territorysales_classification_qty where value=" + consolidated;
            cursor = db.rawQuery(selectQuery, null);
        } else {
            // The classification is matched exactly, like the non-quantity classification table.
            String selectQuery = "SELECT fyear,aop_target,aop_actual,achievements,productlevel FROM  territorysales_classification_qty where productlevel=? and  value=" + seperate;
            cursor = db.rawQuery(selectQuery, new String[]{v});
        }
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Territorydata at = new Territorydata();
                    String actual = cursor.getString(2);
                    String target = cursor.getString(1);
                    String achived = cursor.getString(3);
                    if (target.equals("")) {
                        at.setAop_target("0");
                    } else {
                        at.setAop_target(cursor.getString((1)));

                    }
                    if (actual.equals("")) {
                        at.setAop_actual("0");

                    } else {
                        at.setAop_actual(cursor.getString((2)));
                    }

                    if (achived.equals("")) {
                        at.setAchievements("0");
                    } else {
                        at.setAchievements(cursor.getString(3));
                    }

                    at.setFyear(cursor.getString((0)));
                    if (v.equals("All")) {
                        at.setProductlevel("All");
                    } else {
                        at.setProductlevel(cursor.getString((4)));

                    }


                    dcrSchem.add(at);
                } while (cursor.moveToNext());
            }
        }
        db.close();
        cursor.close();
        return dcrSchem;
    }

    /**
     * mtd "1" counts the quantity classification table, "2" counts the classification table, and
     * any other value counts territorysales. Only separate rows (value 0) are counted.
     */
    public int getTerritoryCount(String mtd) {
        int count = 0;
        String qty = "0";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        if (mtd.equals("1")) {
            cursor = db.rawQuery("SELECT productlevel FROM  territorysales_classification_qty where value=" + qty, null);
        } else if (mtd.equals("2")) {
            cursor = db.rawQuery("SELECT productlevel FROM  territorysales_classification where value=" + qty, null);
        } else
        {
            cursor = db.rawQuery("SELECT productlevel FROM  territorysales where value=" + qty, null);

        }
        // count ends up as the cursor's row count, or 0 when nothing matches.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    count = cursor.getCount();
                } while (cursor.moveToNext());
            }
        }
        return count;
    }

    /**
     * val is stored in the value column that the readers filter on: "1" for consolidated rows, "0"
     * for separate rows. currentDate and lid are what deleteTerritory_product matches when pruning
     * old rows. The method returns the row id of the last insert, -1 if that insert failed, or
     * null for an empty list.
     */
    public Long insertTerritorySales(ArrayList<Territorydata> list, String currentDate, String loginId, String val) {
        SQLiteDatabase db = this.getWritableDatabase();
        Long insetcount = null;
        for (int i = 0; i < list.size(); i++) {
            ContentValues values1 = new ContentValues();
            values1.put("fyear", list.get(i).fyear);
            values1.put("aop_target", list.get(i).aop_target);
            values1.put("aop_actual", list.get(i).aop_actual);
            values1.put("achievements", list.get(i).achievements);
            values1.put("productlevel", list.get(i).productlevel);
            values1.put("currentDate", currentDate);
            values1.put("lid", loginId);
            values1.put("value", val);
            insetcount = db.insert("territorysales", null, values1);
        }
        db.close();
        return insetcount;
    }

    /**
     * val ("1" for consolidated, "0" for separate) and the date and login columns follow the same
     * rules as insertTerritorySales. The method returns the last row id, or null for an empty
     * list.
     */
    public Long insertTerritoryClassification(ArrayList<Territorydata> list, String currentDate, String loginId, String valu) {
        SQLiteDatabase db = this.getWritableDatabase();
        Long insetcount = null;
        for (int i = 0; i < list.size(); i++) {
            ContentValues values1 = new ContentValues();
            values1.put("fyear", list.get(i).fyear);
            values1.put("aop_target", list.get(i).aop_target);
            values1.put("aop_actual", list.get(i).aop_actual);
            values1.put("achievements", list.get(i).achievements);
            values1.put("productlevel", list.get(i).productlevel);
            values1.put("currentDate", currentDate);
            values1.put("lid", loginId);
            values1.put("value", valu);
            insetcount = db.insert("territorysales_classification", null, values1);
        }
        db.close();
        return insetcount;
    }

    /**
     * val ("1" for consolidated, "0" for separate) and the date and login columns follow the same
     * rules as insertTerritorySales. The method returns the last row id, or null for an empty
     * list.
     */
    public Long insertTerritoryClassification_qty(ArrayList<Territorydata> list, String currentDate, String loginId, String val) {
        SQLiteDatabase db = this.getWritableDatabase();
        Long insetcount = null;
        for (int i = 0; i < list.size(); i++) {
            ContentValues values1 = new ContentValues();
            values1.put("fyear", list.get(i).fyear);
            values1.put("aop_target", list.get(i).aop_target);
            values1.put("aop_actual", list.get(i).aop_actual);
            values1.put("achievements", list.get(i).achievements);
            values1.put("productlevel", list.get(i).productlevel);
            values1.put("currentDate", currentDate);
            values1.put("lid", loginId);
            values1.put("value", val);
            insetcount = db.insert("territorysales_classification_qty", null, values1);
        }
        db.close();
        return insetcount;
    }

    public ArrayList<String> getTerritoryProduct_spinner() {
        Cursor cursor = null;
        ArrayList<String> product = new ArrayList<String>();


        SQLiteDatabase db = this.getReadableDatabase();
        try {
            cursor = db.rawQuery("SELECT DISTINCT productlevel FROM  territorysales", null);
        } catch (Exception e) {
            e.getMessage().toString();
        }
        // Positions 0 and 1 always hold the prompt and "All"; distinct product levels follow from
        // position 2.
        product.add("Select Product");
        product.add("All");

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    product.add((cursor.getString((0))));

                } while (cursor.moveToNext());
            }
        }
        db.close();
        cursor.close();
        return product;
    }

    public ArrayList<String> getTerritoryClassification() {
        Cursor cursor = null;
        ArrayList<String> product = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            cursor = db.rawQuery("SELECT DISTINCT productlevel FROM  territorysales_classification ", null);
        } catch (Exception e) {
            e.getMessage().toString();
        }
        // Positions 0 and 1 always hold the prompt and "All"; distinct classifications follow.
        product.add("Select Classification");
        product.add("All");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    product.add((cursor.getString((0))));

                } while (cursor.moveToNext());
            }
        }
        db.close();
        cursor.close();
        return product;
    }

    public ArrayList<String> getTerritoryClassification_qty() {
        Cursor cursor = null;
        ArrayList<String> product = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            cursor = db.rawQuery("SELECT DISTINCT productlevel FROM  territorysales_classification_qty ", null);
        } catch (Exception e) {
            e.getMessage().toString();
        }
        // Positions 0 and 1 always hold the prompt and "All"; distinct classifications follow.
        product.add("Select Classification");
        product.add("All");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    product.add((cursor.getString((0))));

                } while (cursor.moveToNext());
            }
        }
        db.close();
        cursor.close();
        return product;
    }

    public Long deleteSchemeByid(int schemeId) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("sid", schemeId);
        long id;

        // Returns the number of scheme rows deleted for this id.
        id = db.delete("scheme", "sid = ?",
                new String[]{String.valueOf(schemeId)});
        db.close();
        return id;
    }

    public Long deleteCompetordata() {

        SQLiteDatabase db = this.getWritableDatabase();
        // Clears the whole Competitor table.
        long id = db.delete("Competitor", null, null);
        db.close();
        return id;

    }

    //Scheme
    public List<String> checkScheme(String dealercode) {
        List<String> schemelist = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        // The dealer code must match exactly; a dealer with no schemes gives an empty list.
        String selectQuery = "SELECT sname FROM  scheme where sdealercode=?";
        cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(dealercode)});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    schemelist.add(cursor.getString((0)));

                } while (cursor.moveToNext());
            }
        }
        db.close();
        cursor.close();
        return schemelist;
    }


    /**
     * Marks the offline schemes of one table id as synced. This removes them from
     * selectOfflineScheme and lets deleteOfflineScheme delete them. The method returns the number
     * of rows updated.
     */
    public int updateScheme(int tableid) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ssynch", "true");

        return db.update("scheme_off", values, "dctid_fk4 = ?",
                new String[]{String.valueOf(tableid)});
    }


    /**
     * Each element is a Scheme holding the id, the dealer id, the month and the year.
     */
    public ArrayList<Object> selectOfflineScheme(int tableid) {

        ArrayList<Object> dcrSchem = new ArrayList<Object>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        // The sync flag is stored as the text 'false' or 'true', not as a number.
        String selectQuery = "SELECT sidoff,sdioff,sm,sy FROM  scheme_off where ssynch='false' and dctid_fk4=" + tableid;

        cursor = db.rawQuery(selectQuery, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Scheme at = new Scheme();
                    at.setSchemeId(cursor.getString((0)));
                    at.setS_DID(cursor.getString((1)));
                    at.setMonth(cursor.getString((2)));
                    at.setYear(cursor.getString((3)));
                    dcrSchem.add(at);

                } while (cursor.moveToNext());

            }
        }

        db.close();
        cursor.close();

        return dcrSchem;
    }

    public ArrayList<Scheme> getScheme(String dealercode) {
        ArrayList<Scheme> schemeList = new ArrayList<Scheme>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        String selectQuery = "SELECT sid,sname FROM  scheme where sdealercode=?";
        cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(dealercode)});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Scheme sc = new Scheme();
                    sc.setSchemeId(cursor.getString((0)));
                    sc.setSchemeName(cursor.getString((1)));
                    schemeList.add(sc);

                } while (cursor.moveToNext());
            }
        }
        db.close();
        cursor.close();
        return schemeList;
    }

    public Long deleteAttendance() {

        SQLiteDatabase db = this.getWritableDatabase();

        long id;

        // Removes only attendance rows that have already been synced.
        id = db.delete("attendance", "status = ?",
                new String[]{String.valueOf("true")});
        db.close();
        return id;
    }

    // delete offline schemes that are already synced
    public Long deleteOfflineScheme() {

        SQLiteDatabase db = this.getWritableDatabase();
        long id;
        id = db.delete("scheme_off", "ssynch = ?",
                new String[]{String.valueOf("true")});
        db.close();
        return id;
    }

    /**
     * Marks one attendance row as synced, which removes it from getAttendance.
     */
    public int updateAttendance(String a_ID) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("status", "true");
        // updating row
        return db.update("attendance", values, "id_a = ?",
                new String[]{String.valueOf(a_ID)});
    }

    // get unsynced Attendance
    public ArrayList<Attendance> getAttendance() {
        ArrayList<Attendance> attendancesList = new ArrayList<Attendance>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;

        // Column order must match the getString indexes below.
        String selectQuery = "SELECT dealerid_a,employeeid_a,action_a,action_date,action_latlong,id_a FROM  attendance where status='false'";

        cursor = db.rawQuery(selectQuery, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Attendance at = new Attendance();
                    at.setDelaerid(cursor.getString((0)));
                    at.setEmployeeId(cursor.getString((1)));
                    at.setAction(cursor.getString((2)));
                    at.setDate(cursor.getString((3)));
                    at.setLl(cursor.getString(4));
                    at.setA_Id(cursor.getString(5));
                    attendancesList.add(at);

                } while (cursor.moveToNext());

            }
        }

        db.close();

        cursor.close();

        return attendancesList;
    }

    // insert Attendance
    public void insertAttendance(String did, String loginid, String action, String adate, String ll) {
        // Deduplicates on action and dealer only, ignoring date, employee and status, so each
        // action is stored once per dealer. Once deleteAttendance removes the synced row, the same
        // action for that dealer can be inserted again.
        int exitst = checkAttendance(action, did);
        if (exitst == 0) {
            SQLiteDatabase db = this.getWritableDatabase();
            Long insetcount = null;

            ContentValues values1 = new ContentValues();
            values1.put("dealerid_a", did);
            values1.put("employeeid_a", loginid);
            values1.put("action_a", action);
            values1.put("action_date", adate);
            values1.put("action_latlong", ll);
            // New rows start as "false" so getAttendance returns them until updateAttendance marks
            // them "true".
            values1.put("status", "false");
            insetcount = db.insert("attendance", null, values1);

            db.close();

        }
    }

    /**
     * Returns the number of rows with this action and dealer; 0 means none exist yet.
     */
    public int checkAttendance(String action, String dealerid) {
        SQLiteDatabase db = this.getReadableDatabase();

        int count = 0;
        Cursor cursor;

        String selectQuery = "SELECT dealerid_a FROM  attendance where action_a=? and dealerid_a=?";

        cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(action), String.valueOf(dealerid)});

        count = cursor.getCount();

        return count;
    }


    // Hygiene / Health Card

    public Long InsertHygine(ArrayList<Getterhealthcard> list, String[] attach) {
        String delearcde = "";

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        long insert_count = 0;

        // values is reused across iterations; every column is put again on each pass, so no field
        // carries over from the previous entry.
        for (int i = 0; i < list.size(); i++) {
            delearcde = list.get(i).delearcode;

            values.put("overAllClean", list.get(i).overAllClean);
            // kmxid and delearcode both receive the dealer code.
            values.put("kmxid", list.get(i).delearcode);
            values.put("fixturems", list.get(i).FixtureMs);
            values.put("fixturemms", list.get(i).FixtureMMS);
            values.put("zipCloser", list.get(i).zipCloser);
            values.put("tally", list.get(i).tally);
            values.put("channelConnect", list.get(i).channelConnect);
            values.put("pineLabs", list.get(i).pineLabs);
            values.put("bajafin", list.get(i).bajafin);
            values.put("lights", list.get(i).lights);
            values.put("desktop", list.get(i).desktop);
            values.put("printer", list.get(i).printer);
            values.put("ac", list.get(i).AC);
            values.put("led", list.get(i).LED);
            values.put("tv", list.get(i).tv);
            values.put("franchisecert", list.get(i).FranchiseCertificate);
            values.put("mrp", list.get(i).MRPprice);
            values.put("stationary", list.get(i).stationary);
            values.put("leaflet", list.get(i).Leaflet);
            values.put("uniforms", list.get(i).uniforms);
            values.put("internalLight", list.get(i).internalLight);
            values.put("flexsheet", list.get(i).flexsheet);
            values.put("flexcolorFade", list.get(i).flexcolorFade);
            values.put("pealout", list.get(i).pealout);
            values.put("dirt", list.get(i).dirt);
            values.put("colourfade", list.get(i).colourfade);
            values.put("salesManstatus", list.get(i).salesManstatus);
            values.put("training", list.get(i).training);
            values.put("luxuary", list.get(i).luxuary);
            values.put("she", list.get(i).she);
            values.put("he", list.get(i).he);
            values.put("le", list.get(i).le);
            values.put("me", list.get(i).me);
            values.put("pcb", list.get(i).pcb);
            values.put("bedshet", list.get(i).bedshet);
            values.put("mattersProtector", list.get(i).MattersProtector);
            values.put("miniature", list.get(i).miniature);
            values.put("bocode", list.get(i).bocode);
            values.put("delearcode", list.get(i).delearcode);
            values.put("delearname", list.get(i).delearname);
            values.put("dealertype", list.get(i).dealertype);
            values.put("datetime", list.get(i).datetime);
            values.put("aopq1", list.get(i).aopq1);
            values.put("aopq2", list.get(i).aopq2);
            values.put("aopq3", list.get(i).aopq3);
            values.put("aopq4", list.get(i).aopq4);
            values.put("kmxq1", list.get(i).kmxq1);
            values.put("kmxq2", list.get(i).kmxq2);
            values.put("kmxq3", list.get(i).kmxq3);
            values.put("kmxq4", list.get(i).kmxq4);

            // Only the row id of the last hygine insert is returned; it stays 0 when list is
            // empty.
            insert_count = (db.insert("hygine", null, values));


        }

        ContentValues values1 = new ContentValues();
        // Every attachment is tagged with the dealer code of the last entry in list, so all images
        // in one call belong to that one dealer. Both keys are overwritten on each pass, so
        // reusing values1 is harmless.
        for (int j = 0; j < attach.length; j++) {

            values1.put("kmxdelear", delearcde);
            values1.put("kmxattach", attach[j]);
            Long insetcount = (db.insert("kmximgtable", null, values1));

        }


        db.close();
        return insert_count;

    }

    /**
     * Deletes a dealer's hygine rows by dealer code. The images are removed separately by
     * DeleteKmximages. Returns 0 if the delete throws.
     */
    public Long DeleteHygiene(String id) {
        SQLiteDatabase db = null;
        long insert_count = 0;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            String selectQuery = "delearcode = ? ";
            insert_count = db.delete("hygine", selectQuery, new String[]{String.valueOf(id)});
            db.close();
        } catch (Exception e) {
            e.getMessage().toString();

        }
        return insert_count;
    }

    /**
     * Deletes every image row tagged with this dealer code. Returns 0 if the delete throws.
     */
    public Long DeleteKmximages(String id) {
        SQLiteDatabase db = null;
        long insert_count = 0;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            String selectQuery = "kmxdelear = ? ";
            insert_count = db.delete("kmximgtable", selectQuery, new String[]{String.valueOf(id)});
            db.close();
        } catch (Exception e) {
            e.getMessage().toString();
        }
        return insert_count;
    }


}
