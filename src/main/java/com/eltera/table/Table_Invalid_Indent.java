package com.eltera.table;

import android.content.Context;

import com.eltera.data.Indent_orderList;

import java.util.ArrayList;

/**
 * The indent lines that the server turned down, with the reason it gave.
 * A header row, then one row per entry, scrolling both ways.
 */
public class Table_Invalid_Indent extends SimpleTableLayout {

    public Table_Invalid_Indent(Context context, ArrayList<Indent_orderList> result) {
        super(context, new String[] {"Dealer", "Product", "Variety", "Size", "Quantity", "Ordered Date", "Error"});
        for (Indent_orderList o : result) {
            addRow(new String[] {o.dealer, o.product, o.variety, o.size, o.qty, o.o_date, o.error});
        }
    }
}
