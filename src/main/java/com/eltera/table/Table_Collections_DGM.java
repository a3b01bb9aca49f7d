/*
 * Shows a month's collections as a three-column table of customer, territory and total, one row
 * per record in list order. A click on a row opens a Collection_KAM screen. The constructor keeps
 * the records and the chosen month and year so the click handler can read the clicked row's
 * territory and pass the same month on.
 */
package com.eltera.table;

import android.content.Context;
import android.content.Intent;

import com.eltera.data.Collections;
import com.eltera.sipkurlon.Collection_KAM;

import java.util.ArrayList;

/**
 * Collections of a month from the key accounts of a region; a row opens its territory's collections of the month.
 */
public class Table_Collections_DGM extends TableSalesLayout {

    ArrayList<Collections> result;
    String from, to;
    int mMonth, mYear;

    public Table_Collections_DGM(Context context, ArrayList<Collections> result, String from, String to, int mMonth, int mYear) {
        super(context, new String[] {"Customer", "Territory", "Total"}, rows(result), false);
        this.result = result;
        this.from = from;
        this.to = to;
        this.mMonth = mMonth;
        this.mYear = mYear;
    }

    static ArrayList<String[]> rows(ArrayList<Collections> result) {
        ArrayList<String[]> rows = new ArrayList<String[]>();
        for (int i = 0; i < result.size(); i++) {
            Collections d = result.get(i);
            rows.add(new String[] {d.getAsoName(), d.getTerritory(), d.getTOTAMOUNT()});
        }
        return rows;
    }

    @Override
    protected void onRowClick(int index) {
        Intent intent = new Intent(getContext(), Collection_KAM.class);
        intent.putExtra("Page", "1");
        intent.putExtra("code", "");
        // The index goes straight into result, which holds because rows() adds one row per element
        // in the same order.
        intent.putExtra("territory", result.get(index).getTerritory());
        intent.putExtra("month", mMonth);
        intent.putExtra("year", mYear);
        getContext().startActivity(intent);
    }
}
