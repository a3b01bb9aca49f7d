/*
 * Turns collection records into a plain TableSalesLayout, with sand rows only, whose frozen first
 * column is headed by the level text the caller passes. rows() runs as an argument to the
 * superclass constructor, which lays out every row at once, and the records are kept in result.
 */
package com.eltera.table;

import android.content.Context;

import com.eltera.data.Collections;

import java.util.ArrayList;

/**
 * A month's collections, one row per region, ASO or territory (the level named in the first
 * header): its collection, debit/credit and total.
 */
class CollectionsTable extends TableSalesLayout {

    ArrayList<Collections> result;
    String from, to;
    int mMonth, mYear;

    CollectionsTable(Context context, String level, ArrayList<Collections> result) {
        super(context, new String[] {level, "Collection", "Db/Cr", "Total"}, rows(level, result), false);
        this.result = result;
    }

    /**
     * Builds the same table and also stores the chosen period as from/to text plus month and year.
     */
    CollectionsTable(Context context, String level, ArrayList<Collections> result, String from, String to, int mMonth, int mYear) {
        this(context, level, result);
        this.from = from;
        this.to = to;
        this.mMonth = mMonth;
        this.mYear = mYear;
    }

    static ArrayList<String[]> rows(String level, ArrayList<Collections> result) {
        ArrayList<String[]> rows = new ArrayList<String[]>();
        for (int i = 0; i < result.size(); i++) {
            Collections d = result.get(i);
            // The level text picks the name column: "Region" gives the region name, "ASO" the ASO
            // name, and any other text the territory.
            String name = level.equals("Region") ? d.getREGIONNAME() : level.equals("ASO") ? d.getAsoName() : d.getTerritory();
            rows.add(new String[] {name, d.getCollection(), d.getCreditDebit(), d.getTOTAMOUNT()});
        }
        return rows;
    }
}
