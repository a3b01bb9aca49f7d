package com.eltera.table;

import android.content.Context;

import com.eltera.data.sales_classification;

import java.util.List;

/**
 * Dealer sales classification: the dealers of the classification or product group chosen.
 */
public class Sales_classificaion extends ListTableLayout {

    public Sales_classificaion(Context context, List<sales_classification> result) {
        super(context, new String[] {"Dealer", "Group"});
        for (sales_classification r : result) {
            addRow(r.getDealername(), r.getGroupName());
        }
    }
}
