package com.eltera.table;

import android.content.Context;

import com.eltera.data.Detailed_varity;

import java.util.ArrayList;

/**
 * The varieties a dealer bought in a year, with their quantities.
 */
public class Table_detailedVarityReport extends SimpleTableLayout {

    public Table_detailedVarityReport(Context context, ArrayList<Detailed_varity> result) {
        super(context, new String[] {"S.No", "Variety", "Qty"}, true);
        for (Detailed_varity v : result) {
            addRow(v.getS_no(), v.getVarity(), v.getQty());
        }
    }
}
