package com.eltera.sipkurlon;

import android.content.Context;

import com.eltera.data.Foamdata;
import com.eltera.table.TableSalesLayout;

import java.util.ArrayList;

/**
 * Furnishing (bedsheets) figures of a dealer: projections and the price bands, one row each.
 */
public class Aofurnishtable extends TableSalesLayout {

    ArrayList<Foamdata> result;

    public Aofurnishtable(Context context, ArrayList<Foamdata> result) {
        this(context, "Furnishing", result);
    }

    /** The same table under another heading for the figures' group. */
    protected Aofurnishtable(Context context, String heading, ArrayList<Foamdata> result) {
        super(context, new String[] {heading, "Value"}, rows(result), false);
        this.result = result;
    }

    static ArrayList<String[]> rows(ArrayList<Foamdata> result) {
        ArrayList<String[]> rows = new ArrayList<String[]>();
        for (int i = 0; i < result.size(); i++) {
            Foamdata d = result.get(i);
            rows.add(new String[] {d.getDelearname(), d.getCurrentvalue()});
        }
        return rows;
    }
}
