/*
 * Shows each key-account customer's outstanding with its territory, total and four ageing buckets,
 * one row per record. A click opens Outstanding_KAM for the clicked record's territory.
 */
package com.eltera.table;

import android.content.Context;

import com.eltera.data.OutstandingDGM;
import com.eltera.sipkurlon.Outstanding_KAM;

import java.util.ArrayList;

/**
 * Outstanding of the key accounts of a region, by ageing; a row opens its territory's outstanding.
 */
public class Table_Outstnading_DGM extends TableSalesLayout {

    ArrayList<OutstandingDGM> result;

    public Table_Outstnading_DGM(Context context, ArrayList<OutstandingDGM> result) {
        super(context, new String[] {"Customer", "Territory", "Total", "0-25", "26-30", "31-60", ">60"}, rows(result), false);
        this.result = result;
    }

    static ArrayList<String[]> rows(ArrayList<OutstandingDGM> result) {
        ArrayList<String[]> rows = new ArrayList<String[]>();
        for (int i = 0; i < result.size(); i++) {
            OutstandingDGM d = result.get(i);
            rows.add(new String[] {d.getCustomerName(), d.getTerritory(), d.getTotOutstand(), d.getOutstand25(), d.getOutstand30(), d.getOutstand60(), d.getOutstand61()});
        }
        return rows;
    }

    @Override
    protected void onRowClick(int index) {
        // The index maps straight to result because rows() adds records in the same order; unlike
        // the collections tables, no month or year is passed on.
        openReport(Outstanding_KAM.class, result.get(index).getTerritory());
    }
}
