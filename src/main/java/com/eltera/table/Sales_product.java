package com.eltera.table;

import android.content.Context;

import com.eltera.data.sales_classification;

import java.util.ArrayList;

/**
 * The products of the dealers kept for the chosen month, one row per dealer and product.
 */
public class Sales_product extends SimpleTableLayout {

    public Sales_product(Context context, ArrayList<sales_classification> result) {
        super(context, new String[] {"Dealer", "Product"}, true);
        for (sales_classification v : result) {
            addRow(v.getDealername(), v.getGroupName());
        }
    }
}
