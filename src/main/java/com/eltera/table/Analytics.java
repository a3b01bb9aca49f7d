package com.eltera.table;

import android.content.Context;

import com.eltera.data.Competitor;

import java.util.ArrayList;

/**
 * The other suppliers a dealer buys from: category and cases of each.
 */
public class Analytics extends SimpleTableLayout {

    public Analytics(Context context, ArrayList<Competitor> result) {
        super(context, new String[] {"Supplier", "Category", "Cases"}, true);
        for (Competitor c : result) {
            addRow(c.getSupplier(), c.getCategory(), c.getCases());
        }
    }
}
