/*
 * Builds one three-column table row per foam entry, numbering the rows from 1 and passing the two
 * projection values through as text.
 */
package com.eltera.sipkurlon;

import android.content.Context;

import com.eltera.table.TableSalesLayout;

import java.util.ArrayList;

/**
 * Foam projections of a dealer: Jan-Mar and the forecast, one row per entry.
 */
public class Aopfoamtbl extends TableSalesLayout {

    ArrayList<foamdata> result;

    public Aopfoamtbl(Context context, ArrayList<foamdata> result) {
        super(context, new String[] {"No", "Proj Jan-Mar", "Proj Forecast"}, rows(result), false);
        this.result = result;
    }

    static ArrayList<String[]> rows(ArrayList<foamdata> result) {
        ArrayList<String[]> rows = new ArrayList<String[]>();
        for (int i = 0; i < result.size(); i++) {
            foamdata d = result.get(i);
            // The first column is the list position plus one, so the first entry shows "1" and the
            // third shows "3"; it is not taken from the data.
            rows.add(new String[] {String.valueOf(i + 1), d.getProjCurrent(), d.getProjNext()});
        }
        return rows;
    }
}
