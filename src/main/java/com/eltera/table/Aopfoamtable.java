/*
 * Turns each Foamdata into a three-cell row (dealer, current value, next value) and hands the rows
 * to TableSalesLayout with the header.
 */
package com.eltera.table;

import android.content.Context;

import com.eltera.data.Foamdata;

import java.util.ArrayList;

/**
 * Foam projections of competing dealers: this year's and next year's, one row per dealer.
 */
public class Aopfoamtable extends TableSalesLayout {

    ArrayList<Foamdata> result;

    public Aopfoamtable(Context context, ArrayList<Foamdata> result) {
        // The rows must exist before the superclass constructor runs, so the static helper builds
        // them first.
        super(context, new String[] {"Dealer", "Current", "Next"}, rows(result), false);
        this.result = result;
    }

    static ArrayList<String[]> rows(ArrayList<Foamdata> result) {
        ArrayList<String[]> rows = new ArrayList<String[]>();
        // Rows keep the list's order; an empty list yields no rows.
        for (int i = 0; i < result.size(); i++) {
            Foamdata d = result.get(i);
            rows.add(new String[] {d.getDelearname(), d.getCurrentvalue(), d.getFuturevalue()});
        }
        return rows;
    }
}
