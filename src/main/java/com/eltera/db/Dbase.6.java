package com.eltera.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.eltera.data.Competitor;
import com.eltera.data.Getterhealthcard;
import com.eltera.data.RoutePlan;
import com.eltera.data.RoutePlan_New;
import com.eltera.data.Scheme;
import com.eltera.sipkurlon.Miniatures;
import com.eltera.sipkurlon.SpinnerModel;
import com.eltera.sipkurlon.valuelist;
import java.util.ArrayList;
import java.util.List;

/**
 * SQLiteOpenHelper over the app's local tables: health-card audits, route plans, masters, schemes,
 * competitors and offline indents. Most methods open the database, read or write, then close it
 * before returning.
 */
public class Dbase extends SQLiteOpenHelper {


    /**
     * Returns every stored health-card row, or an empty list when the table is empty.
     */
    public ArrayList<Getterhealthcard> getOfflinehlthcard() {
        ArrayList<Getterhealthcard> labels = new ArrayList<Getterhealthcard>();
        // DISTINCT over all columns drops only rows that are identical in every column. The reads
        // below go by position, so they depend on the hygine table's column order.
        String selectQuery = "SELECT DISTINCT * FROM hygine";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Getterhealthcard mi = new Getterhealthcard();
                // Positions 0 to 49 must match the table's column order exactly. Adding or
                // reordering a column shifts every later setter onto the wrong value.
                mi.setKmxid(cursor.getString(0));
                mi.setOverAllClean(cursor.getString(1));
                mi.setFixtureMs(cursor.getString(2));
                mi.setFixtureMMS(cursor.getString(3));
                mi.setZipCloser(cursor.getString(4));
                mi.setTally(cursor.getString(5));
                mi.setChannelConnect(cursor.getString(6));
                mi.setPineLabs(cursor.getString(7));
                mi.setBajafin(cursor.getString(8));
                mi.setLights(cursor.getString(9));
                mi.setDesktop(cursor.getString(10));
                mi.setPrinter(cursor.getString(11));
                mi.setAC(cursor.getString(12));
                mi.setLED(cursor.getString(13));
                mi.setTv(cursor.getString(14));
                mi.setFranchiseCertificate(cursor.getString(15));
                mi.setMRPprice(cursor.getString(16));
                mi.setStationary(cursor.getString(17));
                mi.setLeaflet(cursor.getString(18));
                mi.setUniforms(cursor.getString(19));
                mi.setInternalLight(cursor.getString(20));
                mi.setFlexsheet(cursor.getString(21));
                mi.setFlexcolorFade(cursor.getString(22));
                mi.setPealout(cursor.getString(23));
                mi.setDirt(cursor.getString(24));
                mi.setColourfade(cursor.getString(25));
                mi.setSalesManstatus(cursor.getString(26));
                mi.setTraining(cursor.getString(27));
                mi.setLuxuary(cursor.getString(28));
                mi.setShe(cursor.getString(29));
                mi.setHe(cursor.getString(30));
                mi.setLe(cursor.getString(31));
                mi.setMe(cursor.getString(32));
                mi.setPcb(cursor.getString(33));
                mi.setBedshet(cursor.getString(34));
                mi.setMattersProtector(cursor.getString(35));
                mi.setBocode(cursor.getString(36));
                mi.setDelearcode(cursor.getString(37));
                mi.setDelearname(cursor.getString(38));
                mi.setDealertype(cursor.getString(39));

                mi.setMiniature(cursor.getString(40));

                mi.setDatetime(cursor.getString(41));

                mi.setAopq1(cursor.getString(42));

                mi.setAopq2(cursor.getString(43));

                mi.setAopq3(cursor.getString(44));

                mi.setAopq4(cursor.getString(45));

                mi.setKmxq1(cursor.getString(46));

                mi.setKmxq2(cursor.getString(47));

                mi.setKmxq3(cursor.getString(48));

                mi.setKmxq4(cursor.getString(49));

                labels.add(mi);


            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();


        return labels;
    }


    /**
     * With a null where clause, SQLiteDatabase.delete reports 0 rather than the number of rows
     * removed. The returned value therefore does not show how many rows went.
     */
    public long delete_offlinreHealth() {
        SQLiteDatabase db = this.getReadableDatabase();
        long result = db.delete("hygine", null, null);
        db.close();
        return result;
    }
    /**
     * Returns the row id of the last insert only: -1 if that insert failed, and 0 for an empty
     * list. Failures of earlier rows are not reported.
     */
    public Long addMiniatures(ArrayList<Miniatures> dealerlist) {
        long count = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        for (int i = 0; i < dealerlist.size(); i++) {

            ContentValues values = new ContentValues();

            values.put("hicode",dealerlist.get(i).getHitemcode());
            values.put("hiname",dealerlist.get(i).getHitemname());

            count = db.insert("miniature", null, values);
            Log.d("Sales: ", values.toString());
        }
        db.close();
        return count;
    }

    /**
     * Adds one updaterouteplan row per entry. As with addMiniatures, only the last insert's row id
     * is returned, and 0 for an empty list.
     */
    public Long InsertRouteplan(ArrayList<RoutePlan> Routeplan) {
        long count = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        for (int i = 0; i < Routeplan.size(); i++) {

            ContentValues values = new ContentValues();

            values.put("days",Routeplan.get(i).getDay());
            values.put("customerType",Routeplan.get(i).getDealerType());
            values.put("dealer",Routeplan.get(i).getDealer());
            values.put("dealerId ",Routeplan.get(i).getDealerId());

            values.put("employee",Routeplan.get(i).getEmployee());
            values.put("empId",Routeplan.get(i).getEmpId());

            count = db.insert("updaterouteplan", null, values);
            Log.d("update: ", values.toString());
        }
        db.close();
        return count;
    }

    /**
     * Returns the stored route rows for one employee and day. LoginId is not part of the filter;
     * it is only copied onto each result.
     */
    public ArrayList<RoutePlan_New> GetAddedRoute(String empId, String days,String LoginId) {

            ArrayList<RoutePlan_New> Route = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String q = "select dealerId , empId, days, dealer from updaterouteplan where empId=? and days=?";
        Cursor cursor = db.rawQuery(q, new String[]{String.valueOf(empId), String.valueOf(days)});
        if (cursor != null)
            if (cursor.moveToFirst()) {
                do {

                    // Column 3 is the dealer value, and it is passed where the dealer code goes.
                    // The setters below reassign the same values the constructor received.
                    RoutePlan_New d = new RoutePlan_New(cursor.getString(0), cursor.getString(1), cursor.getString(2), LoginId, "",cursor.getString(3),true, false);
                    d.setDealerId(cursor.getString(0));
                    d.setEmpId(cursor.getString(1));
                    d.setDay(cursor.getString(2));
                    d.setDealerCode(cursor.getString(3));
                    d.setLoginId(LoginId);

                    Route.add(d);


                } while (cursor.moveToNext());
            }
        db.close();
        cursor.close();
        return Route;

    }

    /**
     * Inserts one asoname row per call, so repeated calls add rows rather than replace one.
     */
    public Long addAso(String dealerlist) {




        SQLiteDatabase db = this.getWritableDatabase();


            ContentValues values = new ContentValues();

            values.put("haso",dealerlist);
            long count = db.insert("asoname", null, values);
            Log.d("Sales: ", values.toString());

        db.close();
        return count;

    }

    /**
     * Keeps overwriting while iterating, so the first column of the last row wins. Returns "" when
     * the table has no rows.
     */
    public String getaso() {
        String aso = "";
        SQLiteDatabase db = this.getReadableDatabase();

        String q = "select *  FROM asoname";
        Cursor cursor = db.rawQuery(q, null);
        if (cursor != null)
            if (cursor.moveToFirst()) {
                do {
                    aso = cursor.getString(0);
                } while (cursor.moveToNext());
            }
        db.close();
        cursor.close();
        return aso;
    }


    /**
     * Mid End items for codes G01 to G03, sorted by variant. The first six columns of
     * master_indent are read by position.
     */
    public ArrayList<com.eltera.sipkurlon.Hyginegetter> getproduct_kurlonhy() {
        ArrayList<com.eltera.sipkurlon.Hyginegetter> groupItemList = new ArrayList<>();
        String q = "select * from master_indent where itemcode IN ('G01', 'G02', 'G03') AND groupid='Mid End' ORDER BY variant ASC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(q, null);
        if (cursor != null)
            if (cursor.moveToFirst()) {
                do {

                    com.eltera.sipkurlon.Hyginegetter d = new com.eltera.sipkurlon.Hyginegetter();
                    d.setId(cursor.getString(0));
                    d.setItemname(cursor.getString(1));
                    d.setVariant(cursor.getString(2));
                    d.setItemdesc(cursor.getString(3));
                    d.setHiereachy(cursor.getString(4));
                    d.setVariantcode(cursor.getString(5));
                    groupItemList.add(d);
                } while (cursor.moveToNext());
            }
        db.close();
        cursor.close();
        return groupItemList;
    }


    /**
     * Same filter as getproduct_kurlonhy but sorted by itemname. Only column 3 feeds the spinner
     * label.
     */
    public ArrayList<SpinnerModel> getproducthy() {
        ArrayList<SpinnerModel> groupItemList = new ArrayList<>();
        String q = "select * from master_indent where itemcode IN ('G01', 'G02', 'G03') AND groupid='Mid End' ORDER BY itemname ASC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(q, null);
        if (cursor != null)
            if (cursor.moveToFirst()) {
                do {

                    SpinnerModel d = new SpinnerModel();
                    d.setCompanyName(cursor.getString(3));

                    groupItemList.add(d);

                } while (cursor.moveToNext());
            }
        db.close();
        cursor.close();
        return groupItemList;
    }

    /**
     * Spinner entries built from the names that addMiniatures stored, in alphabetical order.
     */
    public ArrayList<SpinnerModel> getproductminiature() {
        ArrayList<SpinnerModel> groupItemList = new ArrayList<>();
        String q = "select hiname from miniature ORDER BY hiname ASC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(q, null);
        if (cursor != null)
            if (cursor.moveToFirst()) {
                do {

                    SpinnerModel d = new SpinnerModel();
                    d.setCompanyName(cursor.getString(0));

                    groupItemList.add(d);

                } while (cursor.moveToNext());
            }
        db.close();
        cursor.close();
        return groupItemList;
    }

    /**
     * High End items for codes G01 to G03. Column 3 is the label, as in the other getproduct
     * lists.
     */
    public ArrayList<SpinnerModel> getproducthe() {
        ArrayList<SpinnerModel> groupItemList = new ArrayList<>();
        String q = "select * from master_indent where itemcode IN ('G01', 'G02', 'G03') AND groupid='High End' ORDER BY variant ASC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(q, null);
        if (cursor != null)
            if (cursor.moveToFirst()) {
                do {

                    SpinnerModel d = new SpinnerModel();
                    d.setCompanyName(cursor.getString(3));

                    groupItemList.add(d);

                } while (cursor.moveToNext());
            }
        db.close();
        cursor.close();
        return groupItemList;
    }


    /**
     * Only code G10, with no groupid filter.
     */
    public ArrayList<SpinnerModel> getproductbed() {
        ArrayList<SpinnerModel> groupItemList = new ArrayList<>();
        String q = "select * from master_indent where itemcode IN ('G10') ORDER BY variant ASC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(q, null);
        if (cursor != null)
            if (cursor.moveToFirst()) {
                do {

                    SpinnerModel d = new SpinnerModel();
                    d.setCompanyName(cursor.getString(3));

                    groupItemList.add(d);

                } while (cursor.moveToNext());
            }
        db.close();
        cursor.close();
        return groupItemList;
    }


    /**
     * Super High End items for codes G01 to G03.
     */
    public ArrayList<SpinnerModel> getproductshe() {

        ArrayList<SpinnerModel> groupItemList = new ArrayList<>();
        String q = "select * from master_indent where itemcode IN ('G01', 'G02', 'G03') AND groupid='Super High End' ORDER BY variant ASC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(q, null);
        if (cursor != null)
            if (cursor.moveToFirst()) {
                do {

                    SpinnerModel d = new SpinnerModel();
                    d.setCompanyName(cursor.getString(3));

                    groupItemList.add(d);

                } while (cursor.moveToNext());
            }
        db.close();
        cursor.close();
        return groupItemList;
    }


    /**
     * Codes G06 and G07, with no groupid filter.
     */
    public ArrayList<SpinnerModel> getproductpcb() {

        ArrayList<SpinnerModel> groupItemList = new ArrayList<>();
        String q = "select * from master_indent where itemcode IN ('G06', 'G07') ORDER BY variant ASC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(q, null);
        if (cursor != null)
            if (cursor.moveToFirst()) {
                do {

                    SpinnerModel d = new SpinnerModel();
                    d.setCompanyName(cursor.getString(3));

                    groupItemList.add(d);

                } while (cursor.moveToNext());
            }
        db.close();
        cursor.close();
        return groupItemList;
    }


    /**
     * Low End items for codes G01 to G03.
     */
    public ArrayList<SpinnerModel> getproductle() {
        ArrayList<SpinnerModel> groupItemList = new ArrayList<>();
        String q = "select * from master_indent where itemcode IN ('G01', 'G02', 'G03') AND groupid='Low End' ORDER BY variant ASC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(q, null);
        if (cursor != null)
            if (cursor.moveToFirst()) {
                do {

                    SpinnerModel d = new SpinnerModel();
                    d.setCompanyName(cursor.getString(3));

                    groupItemList.add(d);

                } while (cursor.moveToNext());
            }
        db.close();
        cursor.close();
        return groupItemList;
    }

    /**
     * Returns column 7 of the last master_dealer row with this code. Returns "" when nothing
     * matches or when any exception is thrown, because the catch discards it.
     */
    @SuppressLint("NewApi")
    public String Getdeleartype(String dcode) {
        String labels = "";
        try {
            String selectQuery = "SELECT * FROM master_dealer WHERE dealer_code = ?";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(dcode)});

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        labels = cursor.getString(7);

                    } while (cursor.moveToNext());
                }
            }
            db.close();
            cursor.close();
        } catch (Exception e) {
            String str = e.getMessage().toString();
        }
        return labels;
    }

    /**
     * Dealer picker entries formatted as "code-name". A value of 1 puts "All-Dealer" first.
     */
    public List<String> getHygineDealerName(String param, int value) {
        List<String> labels = new ArrayList<String>();
        // The search text is used as a prefix. For example, "K1" matches codes or names starting
        // with K1.
        final String p = param + "%";
        // Codes starting with N, O, P, Q, R, S or T are excluded from both queries. Only dealer
        // types J, L and X are kept.
        final String p1 = "N" + "%";
        final String p2 = "O" + "%";
        final String p3 = "P" + "%";
        final String p4 = "Q" + "%";
        final String p5 = "R" + "%";
        final String p6 = "S" + "%";
        final String p7 = "T" + "%";

        String selectQuery = "SELECT dealer_code,dealer_name  FROM master_dealer where dealer_code like ? and dealer_code not like ? and dealer_code not like ? and dealer_code not like ? and dealer_code not like ? and dealer_code not like ? and dealer_code not like ? and dealer_code not like ? and dealer_type IN ('J', 'L', 'X')";
        String selectQuery1 = "SELECT dealer_code,dealer_name  FROM master_dealer where dealer_name like ? and dealer_code not like ? and dealer_code not like ? and dealer_code not like ? and dealer_code not like ? and dealer_code not like ? and dealer_code not like ? and dealer_code not like ? and dealer_type IN ('J', 'L', 'X')";
        // Both queries bind the same eight arguments, so the prefix applies to the code in the
        // first query and to the name in the second.
        String[] likeArgs = new String[]{p, p1, p2, p3, p4, p5, p6, p7};

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, likeArgs);
        Cursor cursor2 = db.rawQuery(selectQuery1, likeArgs);
        if (value == 1) {
            labels.add("All-Dealer");
        }

        // Fall back to matching by dealer name when no dealer code matches
        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    labels.add(cursor.getString(0) + "-" + cursor.getString(1));

                } while (cursor.moveToNext());
            }
        } else {
            if (cursor2.moveToFirst()) {
                do {
                    labels.add(cursor2.getString(0) + "-" + cursor2.getString(1));
                } while (cursor2.moveToNext());
            }
        }
        cursor.close();
        cursor2.close();
        db.close();
        return labels;
    }
    public ArrayList<String> getItempositionList() {
        ArrayList<String> itempositionList = new ArrayList<String>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT brandname FROM  item_position ", null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    itempositionList.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        }
        db.close();
        cursor.close();
        return itempositionList;
    }

    /**
     * Counts scheme rows through the cursor. The result is 0 for an empty table.
     */
    public int schemeCount() {
        int itempositionCount = 0;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT sname FROM  scheme ", null);
        if (cursor != null) {
            itempositionCount = cursor.getCount();
        }
        db.close();
        cursor.close();
        return itempositionCount;
    }
    /**
     * Counts item_position rows the same way as schemeCount.
     */
    public int itemPositionCount() {
        int itempositionCount = 0;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT brandname FROM  item_position ", null);
        if (cursor != null) {
            itempositionCount = cursor.getCount();
        }
        db.close();
        cursor.close();
        return itempositionCount;
    }

    /**
     * Clears item_position before insertItemPosition reloads it. The returned count is 0 here for
     * the same reason as in delete_offlinreHealth.
     */
    public long deleteItemposition() {
        long result;
        SQLiteDatabase db = this.getWritableDatabase();
        result = db.delete("item_position", null, null);
        db.close();
        return result;
    }

    /**
     * Returns the last insert's row id, or null when the list is empty, so callers must handle
     * null.
     */
    public Long insertItemPosition(ArrayList<String> s) {
        SQLiteDatabase db = this.getWritableDatabase();
        Long insetcount = null;
        for (int i = 0; i < s.size(); i++) {

            ContentValues values1 = new ContentValues();
            values1.put("brandname", s.get(i).toString());
            insetcount = db.insert("item_position", null, values1);

        }
        db.close();
        return insetcount;
    }

    /**
     * Clears every scheme row. As with the other unconditional deletes, the result is 0.
     */
    public long deleteScheme() {
        long result;
        SQLiteDatabase db = this.getWritableDatabase();
        result = db.delete("scheme", null, null);
        db.close();
        return result;
    }
    /**
     * Like insertItemPosition, this returns null for an empty list and otherwise the last row id.
     */
    public Long insertScheme(ArrayList<Scheme> s) {
        SQLiteDatabase db = this.getWritableDatabase();
        Long insetcount = null;
        for (int i = 0; i < s.size(); i++) {

            ContentValues values1 = new ContentValues();

            values1.put("sid", s.get(i).getSchemeId());
            values1.put("sname", s.get(i).getSchemeName());
            values1.put("sdealercode", s.get(i).getScheme_dealercode());
            values1.put("sdealername", s.get(i).getScheme_dealername());
            insetcount = db.insert("scheme", null, values1);
        }
        db.close();
        return insetcount;
    }
    /**
     * Returns the competitor rows for one reseller code. insertCompetitordata stores codes
     * trimmed, so a code with surrounding spaces matches nothing.
     */
    public ArrayList<Competitor> getSupplierData(String dealercode){
        ArrayList<Competitor> competitorslist = new ArrayList<Competitor>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cur = db.rawQuery("SELECT suppliername,category,cases FROM  Competitor where resellercode=?", new String[]{String.valueOf(dealercode)});
        if (cur.moveToFirst()) {
            do {
                Competitor comp = new Competitor();
                String place = cur.getString(0);
                comp.setSupplier(cur.getString(0));
                comp.setCategory(cur.getString(1));
                comp.setCases(cur.getString(2));


                competitorslist.add(comp);
            } while (cur.moveToNext());
        }
        db.close();
        cur.close();
        return competitorslist;
    }
    /**
     * Counts all Competitor rows across all resellers.
     */
    public int getCompetorCount() {
        int competorcount = 0;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT suppliername FROM  Competitor ", null);
        if (cursor != null) {
            competorcount = cursor.getCount();
        }
        db.close();
        cursor.close();

        return competorcount;
    }

    /**
     * Reseller code, category and cases must be non-null, since trim and toString are called on
     * them. An empty list returns null.
     */
    public Long insertCompetitordata(ArrayList<Competitor> competorlist) {
        SQLiteDatabase db = this.getWritableDatabase();
        Long insetcount = null;
        for (int i = 0; i < competorlist.size(); i++) {

            String oo = competorlist.get(i).getResellercode();
            // Trimming here is what lets getSupplierData's exact-match lookup find these rows.
            oo = oo.trim();
            String res = competorlist.get(i).getSupplier();
            ContentValues values1 = new ContentValues();
            values1.put("resellercode", oo);
            values1.put("resellername", competorlist.get(i).getResellername());
            values1.put("suppliername", competorlist.get(i).getSupplier());
            values1.put("category", competorlist.get(i).getCategory().toString());
            values1.put("cases", competorlist.get(i).getCases().toString());
            insetcount = db.insert("Competitor", null, values1);

        }
        return insetcount;
    }

    /**
     * Removes every Depo row. The delete count is not used.
     */
    public void truncateDepo() {
        SQLiteDatabase db = this.getWritableDatabase();
        long l = db.delete("Depo", null, null);
        db.close();
    }
    /**
     * Returns the id of the last master_indent row with this item code, or "" when none matches.
     */
    public String getLiquoItemid(String itemcode){
        String itemid = "";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT id FROM  master_indent  WHERE  itemcode =?", new String[]{String.valueOf(itemcode)});
        if (cursor.moveToFirst()) {
            do {
                itemid = cursor.getString(0);


            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return itemid;
    }

    /**
     * Removes only indent rows whose sync flag holds the text "true". Master and child rows are
     * deleted together, but only the master count is returned.
     */
    public long deleteOfflineIndent(){


        SQLiteDatabase db = this.getWritableDatabase();
        long deleteFirst = db.delete("MasterIndentDepo","syn_indent = ?",new String[]{String.valueOf("true")});
        long deleteSecond = db.delete("ChildIndentItem","syn_childindent = ?",new String[]{String.valueOf("true")});
        db.close();
        return deleteFirst;


    }

    /**
     * Flags every child row of one master as synced, which makes it eligible for
     * deleteOfflineIndent. Returns the number of rows updated.
     */
    public int updateOffChildIndent(int tableid){

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("syn_childindent","true");
        return db.update("ChildIndentItem",values,"masterid_fk = ?", new String[]{String.valueOf(tableid)});


    }


    /**
     * Flags one master indent as synced. The value "true" is stored as text, and
     * deleteOfflineIndent matches on that exact text.
     */
    public int updateOffMasterIndent(int tableid){

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("syn_indent","true");
        return db.update("MasterIndentDepo",values,"masterid = ?", new String[]{String.valueOf(tableid)});


    }
    /**
     * Child indent lines for one master, in the shape valuelist expects.
     */
    public ArrayList<Object> getOffIndentItems(int  tableid){
        ArrayList<valuelist> liquoritems = new ArrayList<>();
        // tableid is an int, so concatenating it only ever adds a numeric literal to the query.
        String selectQuery = "SELECT itemcode_indent,variant_indent,item_indent,case_indent,itemid_indent  FROM ChildIndentItem where masterid_fk="+tableid;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    valuelist ob = new valuelist();
                    ob.setItemcode(cursor.getString(0));
                    ob.setVariant(cursor.getString(1));
                    ob.setLiquar(cursor.getString(2));
                    ob.setCases(cursor.getString(3));
                    ob.setItemid(cursor.getString(4));
                    liquoritems.add(ob);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();
        // Copies into a list of Object to match the declared return type. The elements are the
        // same valuelist instances.
        ArrayList<Object> gg = new ArrayList<>();
        for(valuelist p:liquoritems){
            valuelist pp = p;
            gg.add(pp);
        }
        return gg;
    }

}
