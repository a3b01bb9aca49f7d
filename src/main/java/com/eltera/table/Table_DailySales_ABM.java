/*
 * Builds a five-column monthly sales table, one row per record in list order, from the territory,
 * employee name and the target, sales and achievement figures.
 */
package com.eltera.table;

import android.content.Context;

import com.eltera.data.DailySales;

import java.util.ArrayList;
import java.util.List;

/**
 * Month's sales against target per territory (BO) of an ASO.
 */
public class Table_DailySales_ABM extends TableSalesLayout {

    ArrayList<DailySales> list;

    public Table_DailySales_ABM(Context context, ArrayList<DailySales> list) {
        super(context, new String[] {"Territory", "BO", "Target", "Sales", "Ach %"}, rows(list));
        this.list = list;
    }

    /**
     * Runs before the list field is assigned, so it reads only its argument.
     */
    static List<String[]> rows(ArrayList<DailySales> list) {
        List<String[]> rows = new ArrayList<String[]>();
        for (DailySales s : list) {
            rows.add(new String[] {s.Territory, s.emp_name, value(s.Target), value(s.SalesValue), value(s.Achieved)});
        }
        return rows;
    }
}
