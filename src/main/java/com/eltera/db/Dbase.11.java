package com.eltera.db;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.eltera.data.KMCItem;
import com.eltera.data.Map_storesdata;
import java.util.ArrayList;

public class Dbase extends SQLiteOpenHelper {

    public ArrayList<KMCItem> getMattressDetailsForpain(String sCode,String model) {
        String resCode=String.valueOf(sCode);
        String modelCode=String.valueOf(model);
        final String selectQuery;
        final String[] selectionArgs;

        // The filters keep firmness and comfort strictly between 1 and 4, so with integer codes
        // only 2 and 3 pass. An empty model drops the kmcModel filter. A null model throws here,
        // while a null sCode becomes the text "null" through String.valueOf and matches only that
        // literal.
        if (model.isEmpty()) {
           selectQuery = "SELECT mattressName,firmnessLevelCode,comfortLevelCode,sPreferenceCode,kmcDescription,kmcIsactive," +
                    "kmcImage,kmcBenefits,kmcCost,kmcClass,kmcGroup,kmcModel,kmcVideo  FROM kurlon_kmc_details" +
                   " WHERE firmnessLevelCode<4 AND comfortLevelCode>1 AND firmnessLevelCode>1 AND comfortLevelCode<4 AND sPreferenceCode=?";
           selectionArgs = new String[]{resCode};
        }else {
            selectQuery = "SELECT mattressName,firmnessLevelCode,comfortLevelCode,sPreferenceCode,kmcDescription,kmcIsactive," +
                    "kmcImage,kmcBenefits,kmcCost,kmcClass,kmcGroup,kmcModel,kmcVideo  FROM kurlon_kmc_details" +
                    " WHERE firmnessLevelCode<4 AND comfortLevelCode>1 AND firmnessLevelCode>1 AND comfortLevelCode<4 AND kmcModel=? AND sPreferenceCode=?";
            // The argument order must follow the placeholder order in the query: model first, then
            // preference code.
            selectionArgs = new String[]{modelCode, resCode};
        }

        SQLiteDatabase db = this.getReadableDatabase();
        final Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
        ArrayList<KMCItem> tableList = new ArrayList<>();
        // No matching rows gives an empty list, never null.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                final KMCItem mattress = new KMCItem();
                // Each index follows the column order of the SELECT above, so reordering or adding
                // a column there means shifting every index here.
                mattress.setName(cursor.getString(0));
                // The level codes are read as integers and stored as decimal text, so a stored 2
                // becomes "2".
                mattress.setFirmnessLevelCode(String.valueOf(cursor.getInt(1)));
                mattress.setComfortLevelCode(String.valueOf(cursor.getInt(2)));
                mattress.setsPreferenceCode(cursor.getString(3));
                mattress.setDescription(cursor.getString(4));
                mattress.setIsaActive(cursor.getString(5));
                mattress.setImage(cursor.getString(6));
                mattress.setBenefits(cursor.getString(7));
                mattress.setCost(cursor.getString(8));
                mattress.setpClass(cursor.getString(9));
                mattress.setpGroup(cursor.getString(10));
                mattress.setpModel(cursor.getString(11));
                mattress.setVideoUrl(cursor.getString(12));
                tableList.add(mattress);
            } while (cursor.moveToNext());
        }
        db.close();
        return tableList;
    }


    public ArrayList<KMCItem> getMattressByFlevel(int fCode) {

        final String selectQuery = "SELECT mattressName,firmnessLevelCode,comfortLevelCode,sPreferenceCode,kmcDescription,kmcIsactive," +
                "kmcImage,kmcBenefits,kmcCost,kmcClass,kmcGroup,kmcModel,kmcVideo  FROM kurlon_kmc_details" +
                " WHERE firmnessLevelCode=" + fCode;

        SQLiteDatabase db = this.getReadableDatabase();
        final Cursor cursor = db.rawQuery(selectQuery, null);
        ArrayList<KMCItem> tableList = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                final KMCItem mattress = new KMCItem();
                mattress.setName(cursor.getString(0));
                mattress.setFirmnessLevelCode(String.valueOf(cursor.getInt(1)));
                mattress.setComfortLevelCode(String.valueOf(cursor.getInt(2)));
                mattress.setsPreferenceCode(cursor.getString(3));
                mattress.setDescription(cursor.getString(4));
                mattress.setIsaActive(cursor.getString(5));
                mattress.setImage(cursor.getString(6));
                mattress.setBenefits(cursor.getString(7));
                mattress.setCost(cursor.getString(8));
                mattress.setpClass(cursor.getString(9));
                mattress.setpGroup(cursor.getString(10));
                mattress.setpModel(cursor.getString(11));
                mattress.setVideoUrl(cursor.getString(12));
                tableList.add(mattress);
            } while (cursor.moveToNext());
        }
        db.close();
        return tableList;
    }

    public ArrayList<KMCItem> getMattressByName(String sCode) {
        // The term is wrapped for a substring match, so "ab" becomes "%ab%". A % or _ inside sCode
        // also acts as a wildcard, and SQLite LIKE ignores case only for ASCII letters.
        String resCode="%"+sCode+"%";
        final String selectQuery = "SELECT mattressName,firmnessLevelCode,comfortLevelCode,sPreferenceCode,kmcDescription,kmcIsactive," +
                "kmcImage,kmcBenefits,kmcCost,kmcClass,kmcGroup,kmcModel,kmcVideo  FROM kurlon_kmc_details" +
                " WHERE mattressName like ?";

        SQLiteDatabase db = this.getReadableDatabase();
        final Cursor cursor = db.rawQuery(selectQuery, new String[]{resCode});
        ArrayList<KMCItem> tableList = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                final KMCItem mattress = new KMCItem();
                mattress.setName(cursor.getString(0));
                mattress.setFirmnessLevelCode(String.valueOf(cursor.getInt(1)));
                mattress.setComfortLevelCode(String.valueOf(cursor.getInt(2)));
                mattress.setsPreferenceCode(cursor.getString(3));
                mattress.setDescription(cursor.getString(4));
                mattress.setIsaActive(cursor.getString(5));
                mattress.setImage(cursor.getString(6));
                mattress.setBenefits(cursor.getString(7));
                mattress.setCost(cursor.getString(8));
                mattress.setpClass(cursor.getString(9));
                mattress.setpGroup(cursor.getString(10));
                mattress.setpModel(cursor.getString(11));
                mattress.setVideoUrl(cursor.getString(12));
                tableList.add(mattress);
            } while (cursor.moveToNext());
        }
        db.close();
        return tableList;
    }


    public ArrayList<KMCItem> getMattressByGroup(String sCode) {
        String resCode=String.valueOf(sCode);
        final String selectQuery = "SELECT mattressName,firmnessLevelCode,comfortLevelCode,sPreferenceCode,kmcDescription,kmcIsactive," +
                "kmcImage,kmcBenefits,kmcCost,kmcClass,kmcGroup,kmcModel,kmcVideo  FROM kurlon_kmc_details" +
                " WHERE kmcGroup = ?";

        SQLiteDatabase db = this.getReadableDatabase();
        final Cursor cursor = db.rawQuery(selectQuery, new String[]{resCode});
        ArrayList<KMCItem> tableList = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                final KMCItem mattress = new KMCItem();
                mattress.setName(cursor.getString(0));
                mattress.setFirmnessLevelCode(String.valueOf(cursor.getInt(1)));
                mattress.setComfortLevelCode(String.valueOf(cursor.getInt(2)));
                mattress.setsPreferenceCode(cursor.getString(3));
                mattress.setDescription(cursor.getString(4));
                mattress.setIsaActive(cursor.getString(5));
                mattress.setImage(cursor.getString(6));
                mattress.setBenefits(cursor.getString(7));
                mattress.setCost(cursor.getString(8));
                mattress.setpClass(cursor.getString(9));
                mattress.setpGroup(cursor.getString(10));
                mattress.setpModel(cursor.getString(11));
                mattress.setVideoUrl(cursor.getString(12));
                tableList.add(mattress);
            } while (cursor.moveToNext());
        }
        db.close();
        return tableList;
    }

    public ArrayList<KMCItem> getAllMattressDetails() {

        // Only four columns are read, so the other KMCItem fields keep whatever defaults KMCItem
        // gives them.
        final String selectQuery = "SELECT mattressName,firmnessLevelCode,comfortLevelCode,sPreferenceCode  FROM kurlon_kmc_details";

        SQLiteDatabase db = this.getReadableDatabase();
        final Cursor cursor = db.rawQuery(selectQuery, null);
        ArrayList<KMCItem> tableList = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                final KMCItem mattress = new KMCItem();
                mattress.setName(cursor.getString(0));
                mattress.setFirmnessLevelCode(String.valueOf(cursor.getInt(1)));
                mattress.setComfortLevelCode(String.valueOf(cursor.getInt(2)));
                mattress.setsPreferenceCode(cursor.getString(3));
                tableList.add(mattress);
            } while (cursor.moveToNext());
        }
        db.close();
        return tableList;
    }

    public void deleteKMC() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause removes every row of the table.
        final long l = db.delete("kurlon_kmc_details", null, null );
        db.close();
    }
    public String getGolyList(String code) {
        String g=String.valueOf(code);
        final String selectQuery = "SELECT gGrowth,gGrade  FROM goly_details where gsalesPersonCode =?";

        String Details = "0";

        SQLiteDatabase db = this.getReadableDatabase();
        final Cursor cursor = db.rawQuery(selectQuery, new String[]{g});
        // When several rows share the code, the last one read wins. The result looks like
        // growth_grade, for example "12_A", and is "0" when no row matches. A NULL column shows up
        // as the text "null".
        if (cursor.getCount() != 0&&cursor.moveToFirst()) {
            do {

                Details = cursor.getString(0) + "_" + cursor.getString(1);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return Details;
    }

    public Long InsertWeek(String finYear, String year, String week, String fromdate, String todate) {
        final SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("finyear", finYear);
        values.put("year", year);
        values.put("week", week);
        values.put("fromdate", fromdate);
        values.put("todate", todate);

        // The result is the new row id, or -1 if the insert fails.
        return db.insert("table_week", null, values);
    }
    public int getWeekCount(String finYear) {
        int weekCount = 0;
        final SQLiteDatabase db = this.getReadableDatabase();

        final String query = " Select * from table_week where finyear= ?";
        final Cursor c = db.rawQuery(query, new String[]{String.valueOf(finYear)});


        // Every pass stores the same total, so the result is the number of weeks for finYear, or 0
        // when there are none.
        if (c != null && c.moveToFirst()) {
            do {
                weekCount = c.getCount();
            } while (c.moveToNext());
        }
        return weekCount;
    }
    public String getWeekNoCount(String currentdate) {
        String weekCount = "0";
        final SQLiteDatabase db = this.getReadableDatabase();
        // The week whose date range contains today's date
        final String query = "select week  from table_week  where strftime('%Y-%m-%d', Date('now') ) between  strftime('%Y-%m-%d',  fromdate) and  strftime('%Y-%m-%d', todate )" ;
        final Cursor c = db.rawQuery(query, null);
        // With overlapping ranges the last row read wins. No match leaves "0".
        if (c != null && c.moveToFirst()) {
            do {
                weekCount = c.getString(0);

            } while (c.moveToNext());
        }
        return weekCount;
    }
    public String getWeekyear(String weekNo, String finYear) {
        String weekCount = "0";
        final SQLiteDatabase db = this.getReadableDatabase();
        final String query = "select year  from table_week  where week =? AND finyear = ?" ;
        // The result is "0" when no week matches. With several matches, the last row's year is
        // returned.
        final Cursor c = db.rawQuery(query, new String[]{String.valueOf(weekNo), String.valueOf(finYear)});
        if (c != null && c.moveToFirst()) {
            do {
                weekCount = c.getString(0);

            } while (c.moveToNext());
        }
        return weekCount;
    }

    public int getWeekcount() {
        int weekCount = 0;
        final SQLiteDatabase db = this.getReadableDatabase();
        final String query = "select *  from table_week" ;
        final Cursor c = db.rawQuery(query, null);
        // The result is the total row count of table_week, or 0 when the table is empty.
        if (c != null && c.moveToFirst()) {
            do {
                weekCount = c.getCount();

            } while (c.moveToNext());
        }
        return weekCount;
    }
    public int getCount(String tablename){
        final SQLiteDatabase db = this.getReadableDatabase();
        // This is a COUNT(*) over the named table.
        final int numRows = (int) DatabaseUtils.queryNumEntries(db, tablename);
        db.close();
        return numRows;
    }


    public boolean DeleteTable(String tableName) {

        final SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause removes every row. The result is true only if at least one row was
        // removed, so an already empty table gives false.
        final int did = db.delete(tableName, null, null );
        db.close();
        return did > 0;
    }

    public Long deleteWeek(String year) {
        final SQLiteDatabase db = this.getWritableDatabase();
        long delete = 0;
        String resCode="'%"+year+"%'";
        try {
            // Only rows whose finyear equals year exactly are removed. If the delete throws, 0 is
            // returned.
            delete = db.delete("table_week", "finyear = ? ", new String[] {String.valueOf(year) });
            db.close();
        } catch (Exception e) {
            e.getMessage().toString();
        }
        return delete;
    }
    // Competitor Stores
    public Long Insertcompetitorstores(ArrayList<Map_storesdata> stores) {
        long count=0;
        final SQLiteDatabase db = this.getWritableDatabase();
        // Only the row id of the last insert is kept, so the return says nothing about earlier
        // rows. It is -1 if that last insert failed and 0 for an empty list.
        for (int i = 0; i < stores.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("k_id", stores.get(i).getId());
            values.put("k_dealercode", stores.get(i).getDealerCode());
            values.put("k_dealername", stores.get(i).getDealerName());
            values.put("k_fname", stores.get(i).getFranchiseName());
            values.put("k_ftype", stores.get(i).getFranchiseType());
            values.put("k_address", stores.get(i).getAddress());
            values.put("k_city", stores.get(i).getCity());
            values.put("k_state", stores.get(i).getState());
            values.put("k_pincode", stores.get(i).getPincode());
            values.put("k_latlong", stores.get(i).getLatlong());
            count=db.insert("competitorstores", null, values);
        }
        return count;
    }

    /**
     * Only rows whose k_id equals dealerid are changed. The result is the number of rows updated,
     * 0 when none match.
     */
    public int updatestorelatlong(String latlong, String dealerid) {
        final SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("k_latlong", latlong);

        // updating row
        return db.update("competitorstores", values, "k_id = ?",
                new String[]{String.valueOf(dealerid)});
    }
    public Long deletecompetitorstores() {
        final SQLiteDatabase db = this.getWritableDatabase();
        // The result is the number of rows removed.
        long delete = db.delete("competitorstores", null, null);
        db.close();
        return delete;

    }

    public int getCompetitorstoresCount(){
        final SQLiteDatabase db = this.getWritableDatabase();
        final String selectQuery = "SELECT *  FROM competitorstores";
        final Cursor cursor = db.rawQuery(selectQuery, null);
        // getCount steps through the whole result to count it.
        int count=cursor.getCount();
        db.close();
        return count;
    }
    public ArrayList<Map_storesdata> getkurlonandcompetitorstores() {
        ArrayList<Map_storesdata> labels = new ArrayList<Map_storesdata>();
        final String selectQuery = "SELECT * FROM competitorstores";

        SQLiteDatabase db = this.getReadableDatabase();
        final Cursor cursor = db.rawQuery(selectQuery, null);
        // SELECT * relies on the table's declared column order: indices 0 to 9 must stay k_id,
        // k_dealercode, k_dealername, k_fname, k_ftype, k_address, k_city, k_state, k_pincode,
        // k_latlong.
        if (cursor.moveToFirst()) {
            do {
               final Map_storesdata mi = new Map_storesdata();
                mi.setId(cursor.getString(0));
                mi.setDealerCode(cursor.getString(1));
                mi.setDealerName(cursor.getString(2));
                mi.setFranchiseName(cursor.getString(3));
                mi.setFranchiseType(cursor.getString(4));
                mi.setAddress(cursor.getString(5));
                mi.setCity(cursor.getString(6));
                mi.setState(cursor.getString(7));
                mi.setPincode(cursor.getString(8));
                mi.setLatlong(cursor.getString(9));
                labels.add(mi);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return labels;
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS master_dealer");
        db.execSQL("DROP TABLE IF EXISTS master_aso");
        db.execSQL("DROP TABLE IF EXISTS master_regionandaso");
        db.execSQL("DROP TABLE IF EXISTS master_regionandaso_ra");
        db.execSQL("DROP TABLE IF EXISTS master_indent");
        db.execSQL("DROP TABLE IF EXISTS master_routemap");
        db.execSQL("DROP TABLE IF EXISTS outstanding_dealer");
        db.execSQL("DROP TABLE IF EXISTS year_sales");
        db.execSQL("DROP TABLE IF EXISTS store_indent1");
        db.execSQL("DROP TABLE IF EXISTS master_placeindent");
        db.execSQL("DROP TABLE IF EXISTS child_indent");
        db.execSQL("DROP TABLE IF EXISTS offline_dcr");
        db.execSQL("DROP TABLE IF EXISTS offline_dcr1");
        db.execSQL("DROP TABLE IF EXISTS offline_dcr2");
        db.execSQL("DROP TABLE IF EXISTS offline_dcr3");
        db.execSQL("DROP TABLE IF EXISTS scheme_off");
        db.execSQL("DROP TABLE IF EXISTS Depo");
        db.execSQL("DROP TABLE IF EXISTS tab");
        db.execSQL("DROP TABLE IF EXISTS MasterIndentDepo");
        db.execSQL("DROP TABLE IF EXISTS updaterouteplan");
        db.execSQL("DROP TABLE IF EXISTS ChildIndentItem");
        db.execSQL("DROP TABLE IF EXISTS Competitor");
        db.execSQL("DROP TABLE IF EXISTS Todaysdcr");
        db.execSQL("DROP TABLE IF EXISTS scheme");
        db.execSQL("DROP TABLE IF EXISTS item_position");
        db.execSQL("DROP TABLE IF EXISTS attendance");
        db.execSQL("DROP TABLE IF EXISTS territorysales");
        db.execSQL("DROP TABLE IF EXISTS territorysales_classification");
        db.execSQL("DROP TABLE IF EXISTS territorysales_classification_qty");
        db.execSQL("DROP TABLE IF EXISTS dealer_classification");
        db.execSQL("DROP TABLE IF EXISTS employee_master");
        db.execSQL("DROP TABLE IF EXISTS dealer_product");
        db.execSQL("DROP TABLE IF EXISTS load_currentdate");
        db.execSQL("DROP TABLE IF EXISTS performance_card");
        db.execSQL("DROP TABLE IF EXISTS update_pjp");
        db.execSQL("DROP TABLE IF EXISTS outstanding");
        db.execSQL("DROP TABLE IF EXISTS materialsize");
        db.execSQL("DROP TABLE IF EXISTS indent_order");
        db.execSQL("DROP TABLE IF EXISTS newLead");
        db.execSQL("DROP TABLE IF EXISTS asoname");
        db.execSQL("DROP TABLE IF EXISTS hygine");
        db.execSQL("DROP TABLE IF EXISTS miniature");
        db.execSQL("DROP TABLE IF EXISTS aop");
        db.execSQL("DROP TABLE IF EXISTS aop_brand");
        db.execSQL("DROP TABLE IF EXISTS kmximgtable");
        db.execSQL("DROP TABLE IF EXISTS goly_details");
        db.execSQL("DROP TABLE IF EXISTS kurlon_kmc_details");
        db.execSQL("DROP TABLE IF EXISTS table_week");
        db.execSQL("DROP TABLE IF EXISTS competitorstores");
        onCreate(db);
    }

    @Override
    public void onDowngrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS master_dealer");
        db.execSQL("DROP TABLE IF EXISTS master_indent");
        db.execSQL("DROP TABLE IF EXISTS master_routemap");
        db.execSQL("DROP TABLE IF EXISTS outstanding_dealer");
        db.execSQL("DROP TABLE IF EXISTS year_sales");
        db.execSQL("DROP TABLE IF EXISTS store_indent1");
        db.execSQL("DROP TABLE IF EXISTS master_placeindent");
        db.execSQL("DROP TABLE IF EXISTS child_indent");
        db.execSQL("DROP TABLE IF EXISTS offline_dcr");
        db.execSQL("DROP TABLE IF EXISTS offline_dcr1");
        db.execSQL("DROP TABLE IF EXISTS offline_dcr2");
        db.execSQL("DROP TABLE IF EXISTS offline_dcr3");
        db.execSQL("DROP TABLE IF EXISTS scheme_off");
        db.execSQL("DROP TABLE IF EXISTS Depo");
        db.execSQL("DROP TABLE IF EXISTS tab");
        db.execSQL("DROP TABLE IF EXISTS MasterIndentDepo");
        db.execSQL("DROP TABLE IF EXISTS updaterouteplan");
        db.execSQL("DROP TABLE IF EXISTS ChildIndentItem");
        db.execSQL("DROP TABLE IF EXISTS Competitor");
        db.execSQL("DROP TABLE IF EXISTS Todaysdcr");
        db.execSQL("DROP TABLE IF EXISTS scheme");
        db.execSQL("DROP TABLE IF EXISTS item_position");
        db.execSQL("DROP TABLE IF EXISTS attendance");
        db.execSQL("DROP TABLE IF EXISTS territorysales");
        db.execSQL("DROP TABLE IF EXISTS territorysales_classification");
        db.execSQL("DROP TABLE IF EXISTS territorysales_classification_qty");
        db.execSQL("DROP TABLE IF EXISTS dealer_classification");
        db.execSQL("DROP TABLE IF EXISTS employee_master");
        db.execSQL("DROP TABLE IF EXISTS dealer_product");
        db.execSQL("DROP TABLE IF EXISTS load_currentdate");
        db.execSQL("DROP TABLE IF EXISTS performance_card");
        db.execSQL("DROP TABLE IF EXISTS update_pjp");
        db.execSQL("DROP TABLE IF EXISTS outstanding");
        db.execSQL("DROP TABLE IF EXISTS materialsize");
        db.execSQL("DROP TABLE IF EXISTS indent_order");
        db.execSQL("DROP TABLE IF EXISTS newLead");
        db.execSQL("DROP TABLE IF EXISTS asoname");
        db.execSQL("DROP TABLE IF EXISTS hygine");
        db.execSQL("DROP TABLE IF EXISTS miniature");
        db.execSQL("DROP TABLE IF EXISTS aop");
        db.execSQL("DROP TABLE IF EXISTS aop_brand");
        db.execSQL("DROP TABLE IF EXISTS kmximgtable");
        db.execSQL("DROP TABLE IF EXISTS goly_details");
        db.execSQL("DROP TABLE IF EXISTS kurlon_kmc_details");
        db.execSQL("DROP TABLE IF EXISTS table_week");
        db.execSQL("DROP TABLE IF EXISTS competitorstores");

        onCreate(db);
    }

}
