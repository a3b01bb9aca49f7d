/*
 * Builds a seven-column monthly sales table, one row per record in list order, with the
 * month-to-date target and achievement placed beside the full-month figures.
 */
package com.eltera.table;

import android.content.Context;

import com.eltera.data.DailySales;

import java.util.ArrayList;
import java.util.List;

/**
 * Current month's sales against the full and the month-to-date target per territory (BO) of an ASO.
 */
public class Table_DailySales_ABM_MTD extends TableSalesLayout {

    ArrayList<DailySales> list;

    public Table_DailySales_ABM_MTD(Context context, ArrayList<DailySales> list) {
        super(context, new String[] {"Territory", "BO", "Target", "Target MTD", "Sales", "Ach %", "Ach MTD %"}, rows(list));
        this.list = list;
    }

    static List<String[]> rows(ArrayList<DailySales> list) {
        List<String[]> rows = new ArrayList<String[]>();
        for (DailySales s : list) {
            // The cell order must match the header order: full target, MTD target, sales, full
            // achievement, then MTD achievement.
            rows.add(new String[] {s.Territory, s.emp_name, value(s.Target), value(s.Target_MTD), value(s.SalesValue), value(s.Achieved), value(s.Achieved_MTD)});
        }
        return rows;
    }
}
