package com.eltera.table;

import android.content.Context;

import com.eltera.data.Sales_BO;

import java.util.ArrayList;
import java.util.List;

/**
 * Month's sales against target per dealer of a territory, with the growth over the same month a year before.
 */
public class Table_Dailysales_BO extends TableSalesLayout {

    ArrayList<Sales_BO> list;

    public Table_Dailysales_BO(Context context, ArrayList<Sales_BO> list) {
        super(context, new String[] {"Dealer", "Code", "Target", "Sales", "Growth %"}, rows(list));
        this.list = list;
    }

    static List<String[]> rows(ArrayList<Sales_BO> list) {
        List<String[]> rows = new ArrayList<String[]>();
        for (Sales_BO s : list) {
            rows.add(new String[] {s.Dealer_name, s.Sap_Dealercode, value(s.Target), value(s.Sales), value(s.Growth)});
        }
        return rows;
    }
}
