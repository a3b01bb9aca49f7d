package com.eltera.table;

import android.content.Context;

import com.eltera.sipkurlon.Aoppot_fields;

import java.util.ArrayList;

/**
 * AOP potential of a dealer's own brands: each brand's spring, foam and RC values, its potential and share.
 */
public class Aopreptable extends TableSalesLayout {

    ArrayList<Aoppot_fields> result;

    public Aopreptable(Context context, ArrayList<Aoppot_fields> result) {
        super(context, new String[] {"Name", "Spring", "Foam", "RC", "Potential", "Share"}, rows(result), false);
        this.result = result;
    }

    static ArrayList<String[]> rows(ArrayList<Aoppot_fields> result) {
        ArrayList<String[]> rows = new ArrayList<String[]>();
        for (int i = 0; i < result.size(); i++) {
            Aoppot_fields d = result.get(i);
            rows.add(new String[] {d.getName(), d.getSpring(), d.getFoam(), d.getRC(), d.getPotential(), d.getShare()});
        }
        return rows;
    }
}
