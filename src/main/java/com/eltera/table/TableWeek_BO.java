package com.eltera.table;

import android.content.Context;

import com.eltera.data.WeeklySales;

import java.util.ArrayList;
import java.util.List;

/**
 * A week's sales against target of a BO's territory.
 */
public class TableWeek_BO extends TableSalesLayout {

    ArrayList<WeeklySales> list;

    public TableWeek_BO(Context context, ArrayList<WeeklySales> list) {
        super(context, new String[] {"Territory", "BO", "Target", "Sales", "Ach %"}, rows(list));
        this.list = list;
    }

    static List<String[]> rows(ArrayList<WeeklySales> list) {
        List<String[]> rows = new ArrayList<String[]>();
        for (WeeklySales s : list) {
            rows.add(new String[] {s.Territory, s.Emp_name, value(s.Target), value(s.SalesValue), value(s.Achieved)});
        }
        return rows;
    }
}
