/*
 * Shows a month's collections as a two-column table of customer name and total amount, one row per
 * record in list order, with amounts shown as the getters return them.
 */
package com.eltera.table;

import android.content.Context;

import com.eltera.data.Collections;

import java.util.ArrayList;

/**
 * Collections of a month from the key accounts of a territory.
 */
public class Table_Collections_KAM extends TableSalesLayout {

    ArrayList<Collections> result;

    public Table_Collections_KAM(Context context, ArrayList<Collections> result) {
        super(context, new String[] {"Customer", "Total"}, rows(result), false);
        this.result = result;
    }

    /**
     * Static so it can be evaluated as a super argument.
     */
    static ArrayList<String[]> rows(ArrayList<Collections> result) {
        ArrayList<String[]> rows = new ArrayList<String[]>();
        for (int i = 0; i < result.size(); i++) {
            Collections d = result.get(i);
            rows.add(new String[] {d.getAsoName(), d.getTOTAMOUNT()});
        }
        return rows;
    }
}
