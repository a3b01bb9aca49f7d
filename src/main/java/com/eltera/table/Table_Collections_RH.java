package com.eltera.table;

import android.content.Context;

import com.eltera.data.Collections;
import com.eltera.sipkurlon.Collection_ABM;

import java.util.ArrayList;

/**
 * Collections of a month in a region's ASOs; a row opens that ASO's collections of the month.
 */
public class Table_Collections_RH extends CollectionsTable {

    public Table_Collections_RH(Context context, ArrayList<Collections> result, String from, String to, int mMonth, int mYear) {
        super(context, "ASO", result, from, to, mMonth, mYear);
    }

    @Override
    protected void onRowClick(int index) {
        openReport(Collection_ABM.class, result.get(index).getAsoCode(), mMonth, mYear);
    }
}
