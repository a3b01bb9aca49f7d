package com.eltera.table;

import android.content.Context;

import com.eltera.data.IndentDetails_kurlon;

import java.util.ArrayList;

/**
 * The indents that the server lists for the day: number, dealer code and name, variety, size, quantity,
 * delivery date and where the indent came from.
 * A header row, then one row per entry, scrolling both ways.
 */
public class TodaysIndentTable extends SimpleTableLayout {

    public TodaysIndentTable(Context context, ArrayList<IndentDetails_kurlon> result) {
        super(context, new String[] {"Indent No", "Dealer Code", "Dealer", "Variety", "Size", "Quantity", "Delivery Date", "Source"});
        for (IndentDetails_kurlon o : result) {
            addRow(new String[] {o.getIndentNo(), o.getDealername(), o.getDealernameDB(), o.getVarity(), o.getMaterial_description(), o.getQuantity(),
                    o.getDeliverydate(), o.getSource()});
        }
    }
}
