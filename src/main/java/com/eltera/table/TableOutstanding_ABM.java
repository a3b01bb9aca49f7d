/*
 * Shows territory outstanding in a plain TableSalesLayout: the territory sits in the frozen first
 * column, with the total and four ageing buckets beside it. rows() builds the cells before the
 * superclass lays them out. onRowClick is not overridden, so tapping a row does nothing.
 */
package com.eltera.table;

import android.content.Context;

import com.eltera.data.OutstandingNew;

import java.util.ArrayList;

/**
 * Outstanding of an ASO's territories, by ageing (days since the invoice).
 */
public class TableOutstanding_ABM extends TableSalesLayout {

    ArrayList<OutstandingNew> result;

    public TableOutstanding_ABM(Context context, ArrayList<OutstandingNew> result) {
        super(context, new String[] {"Territory", "Total", "0-25", "26-30", "31-60", ">60"}, rows(result), false);
        this.result = result;
    }

    static ArrayList<String[]> rows(ArrayList<OutstandingNew> result) {
        ArrayList<String[]> rows = new ArrayList<String[]>();
        for (int i = 0; i < result.size(); i++) {
            OutstandingNew d = result.get(i);
            // The cell order must follow the header array: total, then 0-25, 26-30, 31-60 and over
            // 60 days.
            rows.add(new String[] {d.getTerritory(), d.getTotOutstand(), d.getOutstand25(), d.getOutstand30(), d.getOutstand60(), d.getOutstand61()});
        }
        return rows;
    }
}
