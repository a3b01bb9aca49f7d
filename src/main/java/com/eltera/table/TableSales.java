package com.eltera.table;

import android.content.Context;

import com.eltera.data.DailySales;

import java.util.ArrayList;
import java.util.List;

/**
 * A territory's sales of each day of the month, one row per day with sales.
 */
public class TableSales extends TableSalesLayout {

    ArrayList<DailySales> list;

    public TableSales(Context context, ArrayList<DailySales> list) {
        super(context, new String[] {"BO", "ASO", "Sales"}, rows(list));
        this.list = list;
    }

    static List<String[]> rows(ArrayList<DailySales> list) {
        List<String[]> rows = new ArrayList<String[]>();
        for (DailySales s : list) {
            rows.add(new String[] {s.emp_name, s.DepoName, value(s.SalesValue)});
        }
        return rows;
    }
}
