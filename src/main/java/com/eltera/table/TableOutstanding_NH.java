/*
 * Shows region outstanding in a plain TableSalesLayout, one row per region with its total and
 * ageing buckets. The records stay in result so that a tapped row's index selects the same record.
 * That record's region code opens Outstanding_RH on its first page.
 */
package com.eltera.table;

import android.content.Context;

import com.eltera.data.OutstandingNew;
import com.eltera.sipkurlon.Outstanding_RH;

import java.util.ArrayList;

/**
 * Outstanding of each region, by ageing; a row opens that region's outstanding.
 */
public class TableOutstanding_NH extends TableSalesLayout {

    ArrayList<OutstandingNew> result;

    public TableOutstanding_NH(Context context, ArrayList<OutstandingNew> result) {
        super(context, new String[] {"Region", "Total", "0-25", "26-30", "31-60", ">60"}, rows(result), false);
        this.result = result;
    }

    static ArrayList<String[]> rows(ArrayList<OutstandingNew> result) {
        ArrayList<String[]> rows = new ArrayList<String[]>();
        for (int i = 0; i < result.size(); i++) {
            OutstandingNew d = result.get(i);
            rows.add(new String[] {d.getRegionName(), d.getTotOutstand(), d.getOutstand25(), d.getOutstand30(), d.getOutstand60(), d.getOutstand61()});
        }
        return rows;
    }

    /**
     * index matches the row's place in result because rows() keeps the list order. The region
     * code, not the shown region name, is sent as "code".
     */
    @Override
    protected void onRowClick(int index) {
        openReport(Outstanding_RH.class, result.get(index).getRegion());
    }
}
