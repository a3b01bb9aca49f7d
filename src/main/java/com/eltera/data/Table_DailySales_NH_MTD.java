package com.eltera.data;

import android.content.Context;

import com.eltera.sipkurlon.DailySales_RH_New;
import com.eltera.table.TableSalesLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Current month's sales against the full and the month-to-date target per region, for the national head; a row opens that region's report.
 */
public class Table_DailySales_NH_MTD extends TableSalesLayout {

    ArrayList<DailySales> list;
    int month, year;

    public Table_DailySales_NH_MTD(Context context, ArrayList<DailySales> list, String from, String to, int month, int year) {
        super(context, new String[] {"Region", "Target", "Target MTD", "Sales", "Ach %", "Ach MTD %"}, rows(list));
        this.list = list;
        this.month = month;
        this.year = year;
    }

    static List<String[]> rows(ArrayList<DailySales> list) {
        List<String[]> rows = new ArrayList<String[]>();
        for (DailySales s : list) {
            rows.add(new String[] {s.Region_name, value(s.Target), value(s.Target_MTD), value(s.SalesValue), value(s.Achieved), value(s.Achieved_MTD)});
        }
        return rows;
    }

    /** Opens the same month's report of the row's scope. */
    @Override
    protected void onRowClick(int index) {
        openReport(DailySales_RH_New.class, list.get(index).Region, month, year);
    }
}
