/*
 * Shows a month's key-account sales as a six-column table of customer, territory, employee,
 * target, sales and achievement, one row per record. Clicking a row opens another DailySales_DGM
 * screen for that record's depot code, with employee type KAM and the same month and year.
 */
package com.eltera.table;

import android.content.Context;
import android.content.Intent;

import com.eltera.data.DailySales;
import com.eltera.sipkurlon.DailySales_DGM;

import java.util.ArrayList;
import java.util.List;

/**
 * Month's key-account sales against target per customer or customer group; a row opens the report of that code.
 */
public class Table_DailySales_DGM extends TableSalesLayout {

    ArrayList<DailySales> list;
    int month, year;

    public Table_DailySales_DGM(Context context, ArrayList<DailySales> list, String from, String to, int month, int year) {
        super(context, new String[] {"Customer", "Territory", "KAM", "Target", "Sales", "Ach %"}, rows(list));
        this.list = list;
        this.month = month;
        this.year = year;
    }

    static List<String[]> rows(ArrayList<DailySales> list) {
        List<String[]> rows = new ArrayList<String[]>();
        for (DailySales s : list) {
            rows.add(new String[] {s.DepoName, s.Territory, s.emp_name, value(s.Target), value(s.SalesValue), value(s.Achieved)});
        }
        return rows;
    }

    /** Opens the same month's report of the row's scope. */
    @Override
    protected void onRowClick(int index) {
        Intent i = new Intent(getContext(), DailySales_DGM.class);
        i.putExtra("Page", "1");
        // Reads list at the clicked index, which relies on rows() having built one row per element
        // in the same order.
        i.putExtra("code", list.get(index).Depotcode);
        i.putExtra("emptype", "KAM");
        i.putExtra("month", month);
        i.putExtra("year", year);
        getContext().startActivity(i);
    }
}
