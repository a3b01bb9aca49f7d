package com.eltera.table;

import android.content.Context;

import com.eltera.data.sales_classification;

import java.util.List;

/**
 * Dealer sales classification of the month: one row per dealer.
 */
public class SalesClassification_New extends ListTableLayout {

    public SalesClassification_New(Context context, List<sales_classification> result) {
        super(context, new String[] {"Dealer"});
        for (sales_classification r : result) {
            addRow(r.getDealername());
        }
    }
}
