package com.eltera.table;

import android.content.Context;

import com.eltera.data.Takeorder;

import java.util.ArrayList;

/**
 * The indents kept on the device until they are sent: dealer code, dates, variety, size,
 * quantity and remark.
 * A header row, then one row per entry, scrolling both ways.
 */
public class IndentTable extends SimpleTableLayout {

    public IndentTable(Context context, ArrayList<Takeorder> result) {
        super(context, new String[] {"Dealer Code", "Order Date", "Delivery Date", "Variety", "Material", "Quantity", "Remark"});
        for (Takeorder o : result) {
            addRow(new String[] {o.dealercode, o.orderdate, o.delivery_date, o.variety, o.material_des, o.qty, o.remark});
        }
    }
}
