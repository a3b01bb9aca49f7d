package com.eltera.table;

import android.content.Context;

import com.eltera.data.PendingField;

import java.util.ArrayList;

/**
 * The dealer's indents still to be supplied: ordered, supplied and pending quantities and age.
 * A header row, then one row per entry, scrolling both ways.
 */
public class TablePending extends SimpleTableLayout {

    int type;

    public TablePending(Context context, ArrayList<PendingField> result, int type) {
        super(context, new String[] {"Indent No", "Item", "Variant", "Order Date", "Delivery Date", "Ordered", "Supplied", "Pending", "Days", "Status"});
        this.type = type;
        for (PendingField o : result) {
            addRow(new String[] {o.IndentNumber, o.Item, o.Variant, o.OrderDate, o.DeliveryDate, o.OrderCases, o.SuppliedCases,
                    o.PendingQtyCases, o.aging, o.status});
        }
    }
}
