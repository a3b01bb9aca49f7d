package com.eltera.table;

import android.content.Context;

import com.eltera.data.Mattressfield;

import java.util.ArrayList;

/**
 * Target, sales and achievement of each product group for the employees of the chosen scope and month.
 */
public class Table_MattressTarget extends SimpleTableLayout {

    public Table_MattressTarget(Context context, ArrayList<Mattressfield> list, String from, String to, int month, int year, String type) {
        super(context, new String[] {"Name", "Product group", "Target", "Sales", "Ach %"}, true);
        for (Mattressfield m : list) {
            addRow(m.getEmp_name() + " (" + m.getTerritory() + ")", m.getProductGroup(), m.getTarget(),
                    m.getSales(), m.getAch());
        }
    }
}
