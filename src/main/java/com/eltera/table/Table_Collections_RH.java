package com.eltera.table;

import android.content.Context;
import android.content.Intent;

import com.eltera.data.Collections;
import com.eltera.sipkurlon.Collection_ABM;

import java.util.ArrayList;

/**
 * Collections of a month in a region's ASOs; a row opens that ASO's collections of the month.
 */
public class Table_Collections_RH extends TableSalesLayout {

    ArrayList<Collections> result;
    String from, to;
    int mMonth, mYear;

    public Table_Collections_RH(Context context, ArrayList<Collections> result, String from, String to, int mMonth, int mYear) {
        super(context, new String[] {"ASO", "Collection", "Db/Cr", "Total"}, rows(result), false);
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
            rows.add(new String[] {d.getAsoName(), d.getCollection(), d.getCreditDebit(), d.getTOTAMOUNT()});
        }
        return rows;
    }

    @Override
    protected void onRowClick(int index) {
        Intent intent = new Intent(getContext(), Collection_ABM.class);
        intent.putExtra("Page", "1");
        intent.putExtra("code", result.get(index).getAsoCode());
        intent.putExtra("month", mMonth);
        intent.putExtra("year", mYear);
        getContext().startActivity(intent);
    }
}
