package com.eltera.table;

import android.content.Context;

import com.eltera.data.DailySales;
import com.eltera.sipkurlon.DailySales_ABM_New;

import java.util.ArrayList;
import java.util.List;

/**
 * Month's sales against target per ASO of a region; a row opens that ASO's report.
 */
public class Table_DailySales_RH extends TableSalesLayout {

    ArrayList<DailySales> list;
    int month, year;

    public Table_DailySales_RH(Context context, ArrayList<DailySales> list, String from, String to, int month, int year) {
        super(context, new String[] {"ASO", "ABM", "Target", "Sales", "Ach %"}, rows(list));
        this.list = list;
        this.month = month;
        this.year = year;
    }

    static List<String[]> rows(ArrayList<DailySales> list) {
        List<String[]> rows = new ArrayList<String[]>();
        for (DailySales s : list) {
            rows.add(new String[] {s.DepoName, s.emp_name, value(s.Target), value(s.SalesValue), value(s.Achieved)});
        }
        return rows;
    }

    /** Opens the same month's report of the row's scope. */
    @Override
    protected void onRowClick(int index) {
        openReport(DailySales_ABM_New.class, list.get(index).Depotcode, month, year);
    }
}
