/*
 * Fills a sales table with one row per product group: the name, then the actual, target and
 * achievement figures, each passed through value. The header and rows go to TableSalesLayout
 * together.
 */
package com.eltera.sipkurlon;

import android.content.Context;

import com.eltera.data.Throughput_data;
import com.eltera.table.TableSalesLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * This month's throughput (sales weighted by each product group's points) against the throughput target per product group.
 */
public class Table_Throughput_BO extends TableSalesLayout {

    ArrayList<Throughput_data> list;

    public Table_Throughput_BO(Context context, ArrayList<Throughput_data> list) {
        // The rows are built in a static helper because the superclass constructor needs them and
        // must be called first.
        super(context, new String[] {"Product", "TP Actual", "TP Target", "Ach %"}, rows(list));
        this.list = list;
    }

    static List<String[]> rows(ArrayList<Throughput_data> list) {
        List<String[]> rows = new ArrayList<String[]>();
        for (Throughput_data s : list) {
            // The cell order must follow the four header columns.
            rows.add(new String[] {s.ProductGroup, value(s.TVALUE), value(s.target), value(s.ach)});
        }
        return rows;
    }
}
