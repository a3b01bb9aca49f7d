package com.eltera.sipkurlon;

import android.content.Context;

import com.eltera.table.TableSalesLayout;

import java.util.ArrayList;

/**
 * AOP potential of the other brands at a dealer: spring, foam and RC values per brand.
 */
public class Aopnonptable extends TableSalesLayout {

    ArrayList<Aoppot_fields> result;

    public Aopnonptable(Context context, ArrayList<Aoppot_fields> result) {
        super(context, new String[] {"Name", "Spring", "Foam", "RC"}, rows(result), false);
        this.result = result;
    }

    static ArrayList<String[]> rows(ArrayList<Aoppot_fields> result) {
        ArrayList<String[]> rows = new ArrayList<String[]>();
        for (int i = 0; i < result.size(); i++) {
            Aoppot_fields d = result.get(i);
            rows.add(new String[] {d.getName(), d.getSpring(), d.getFoam(), d.getRC()});
        }
        return rows;
    }
}
