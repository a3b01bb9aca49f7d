/*
 * Shows each key-account customer's outstanding as a row of name, total and four ageing buckets,
 * one row per record in list order, with values taken as the getters return them.
 */
package com.eltera.table;

import android.content.Context;

import com.eltera.data.OutstandingDGM;

import java.util.ArrayList;

/**
 * Outstanding of the key accounts of a territory, by ageing.
 */
public class Table_Outstanding_KAM extends TableSalesLayout {

    ArrayList<OutstandingDGM> result;

    public Table_Outstanding_KAM(Context context, ArrayList<OutstandingDGM> result) {
        super(context, new String[] {"Customer", "Total", "0-25", "26-30", "31-60", ">60"}, rows(result), false);
        this.result = result;
    }

    static ArrayList<String[]> rows(ArrayList<OutstandingDGM> result) {
        ArrayList<String[]> rows = new ArrayList<String[]>();
        for (int i = 0; i < result.size(); i++) {
            OutstandingDGM d = result.get(i);
            // The cell order follows the headers: 0-25, 26-30, 31-60 and over-60 days.
            rows.add(new String[] {d.getCustomerName(), d.getTotOutstand(), d.getOutstand25(), d.getOutstand30(), d.getOutstand60(), d.getOutstand61()});
        }
        return rows;
    }
}
