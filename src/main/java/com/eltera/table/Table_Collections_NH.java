package com.eltera.table;

import android.content.Context;

import com.eltera.data.Collections;
import com.eltera.sipkurlon.Collection_RH;

import java.util.ArrayList;

/**
 * Collections of a month in each region; a row opens that region's collections of the month.
 */
public class Table_Collections_NH extends CollectionsTable {

    public Table_Collections_NH(Context context, ArrayList<Collections> result, String from, String to, int mMonth, int mYear) {
        super(context, "Region", result, from, to, mMonth, mYear);
    }

    @Override
    protected void onRowClick(int index) {
        openReport(Collection_RH.class, result.get(index).getRegion(), mMonth, mYear);
    }
}
