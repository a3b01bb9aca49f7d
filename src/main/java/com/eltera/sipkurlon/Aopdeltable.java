/*
 * Turns each segment figure object into one table row and stores the list it was given. Names and
 * segment values pass through as text, in the same order as the six header columns.
 */
package com.eltera.sipkurlon;

import android.content.Context;

import com.eltera.table.TableSalesLayout;

import java.util.ArrayList;

/**
 * Spring, foam and RC figures by segment (Lux, SHE, HE, ME, LE), one row per category.
 */
public class Aopdeltable extends TableSalesLayout {

    ArrayList<Delearsdata> result;

    public Aopdeltable(Context context, ArrayList<Delearsdata> result) {
        super(context, new String[] {"Name", "Lux", "SHE", "HE", "ME", "LE"}, rows(result), false);
        this.result = result;
    }

    static ArrayList<String[]> rows(ArrayList<Delearsdata> result) {
        ArrayList<String[]> rows = new ArrayList<String[]>();
        for (int i = 0; i < result.size(); i++) {
            Delearsdata d = result.get(i);
            // The cell order must match the header array: the name, then Lux, SHE, HE, ME and LE.
            rows.add(new String[] {d.getName(), d.getLux(), d.getSHE(), d.getHE(), d.getME(), d.getLE()});
        }
        return rows;
    }
}
