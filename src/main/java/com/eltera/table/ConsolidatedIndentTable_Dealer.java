package com.eltera.table;

import android.content.Context;

import com.eltera.data.IndentDetails_kurlon;

import java.util.ArrayList;

/**
 * A month's indents: number, dealer, variety, size, quantity and delivery date.
 * A header row, then one row per entry, scrolling both ways.
 */
public class ConsolidatedIndentTable_Dealer extends SimpleTableLayout {

    public ConsolidatedIndentTable_Dealer(Context context, ArrayList<IndentDetails_kurlon> result) {
        super(context, new String[] {"Indent No", "Dealer Code", "Dealer", "Variety", "Size", "Quantity", "Delivery Date"});
        for (IndentDetails_kurlon o : result) {
            addRow(new String[] {o.getIndentNo(), o.getDealername(), o.getDealernameDB(), o.getVarity(), o.getMaterial_description(),
                    o.getQuantity(), o.getDeliverydate()});
        }
    }
}
