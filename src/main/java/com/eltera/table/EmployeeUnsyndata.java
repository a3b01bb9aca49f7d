package com.eltera.table;

import android.content.Context;

import com.eltera.data.OfflineIndentfields;

import java.util.List;

/**
 * Indent lines kept on the device until they are sent: dealer, item, cases and pieces.
 * A header row, then one row per entry, scrolling both ways.
 */
public class EmployeeUnsyndata extends SimpleTableLayout {

    public EmployeeUnsyndata(Context context, List<OfflineIndentfields> result) {
        super(context, new String[] {"Dealer", "Item", "Variant", "Cases", "Pieces", "Order Date", "Delivery Date"});
        for (OfflineIndentfields o : result) {
            addRow(new String[] {o.getDealerName(), o.getItemname(), o.getVariant(), o.get_cases(), o.get_pieces(), o.getIndent_date(),
                    o.getIndent_delivery_date()});
        }
    }
}
