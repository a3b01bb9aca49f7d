package com.eltera.table;

import android.content.Context;

import com.eltera.data.OfflineIndentfields;

import java.util.List;

/**
 * Today's indent lines kept on the device for a dealer: dealer id, item, variant, cases, pieces and delivery date.
 * A header row, then one row per entry, scrolling both ways.
 */
public class EmployeeIndentList extends SimpleTableLayout {

    public EmployeeIndentList(Context context, List<OfflineIndentfields> result) {
        super(context, new String[] {"Dealer", "Item", "Variant", "Cases", "Pieces", "Delivery Date"});
        for (OfflineIndentfields o : result) {
            addRow(new String[] {o.getDealer_id(), o.getItemname(), o.getVariant(), o.get_cases(), o.get_pieces(), o.getIndent_delivery_date()});
        }
    }
}
