package com.eltera.table;

import android.content.Context;

import com.eltera.data.Outstanding;

import java.util.ArrayList;

/**
 * A dealer's outstanding amount by age, for the dealer code the screen was opened for.
 * A header row, then one row per entry, scrolling both ways.
 */
public class TableOutstandingLayout extends SimpleTableLayout {

    String dcode;

    public TableOutstandingLayout(Context context, ArrayList<Outstanding> result, String dcode) {
        super(context, new String[] {"Dealer Code", "Dealer", "Total", "0-25 Days", "26-30 Days", "31-60 Days", "Above 60 Days"});
        this.dcode = dcode;
        for (Outstanding o : result) {
            addRow(new String[] {o.CustomerCode, o.CustomerName, o.TotOutstand, o.Outstand25, o.Outstand30, o.Outstand60, o.Outstand61});
        }
    }
}
