package com.eltera.table;

import android.content.Context;

import com.eltera.data.Collections;

import java.util.ArrayList;

/**
 * Collections of a month in an ASO's territories.
 */
public class Table_Collections_ABM extends TableSalesLayout {

    ArrayList<Collections> result;

    public Table_Collections_ABM(Context context, ArrayList<Collections> result) {
        super(context, new String[] {"Territory", "Collection", "Db/Cr", "Total"}, rows(result), false);
        this.result = result;
    }

    static ArrayList<String[]> rows(ArrayList<Collections> result) {
        ArrayList<String[]> rows = new ArrayList<String[]>();
        for (int i = 0; i < result.size(); i++) {
            Collections d = result.get(i);
            rows.add(new String[] {d.getTerritory(), d.getCollection(), d.getCreditDebit(), d.getTOTAMOUNT()});
        }
        return rows;
    }
}
