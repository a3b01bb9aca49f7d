/*
 * Turns throughput records into a five-column table of region, product group, actual throughput,
 * target and achievement, one row per record in list order.
 */
package com.eltera.table;

import android.content.Context;

import com.eltera.data.Throughput;

import java.util.ArrayList;
import java.util.List;

/**
 * This month's throughput against the throughput target per region and product group.
 */
public class Table_Throughput_NH extends TableSalesLayout {

    ArrayList<Throughput> list;
    int month, year;

    public Table_Throughput_NH(Context context, ArrayList<Throughput> list, String from, String to, int month, int year) {
        super(context, new String[] {"Region", "Product", "TP Actual", "TP Target", "Ach %"}, rows(list));
        this.list = list;
        this.month = month;
        this.year = year;
    }

    /**
     * Static so it can be passed to super before the fields are set.
     */
    static List<String[]> rows(ArrayList<Throughput> list) {
        List<String[]> rows = new ArrayList<String[]>();
        for (Throughput s : list) {
            rows.add(new String[] {s.RegionName, s.ProductGroup, value(s.TVALUE), value(s.TARGET), value(s.ACH)});
        }
        return rows;
    }
}
