package com.eltera.table;

import android.content.Context;

import com.eltera.data.Dcrofflinefields;

import java.util.List;

/**
 * Table of the visit reports (DCR) kept offline: a header row, then one row per report with its
 * dealer, type, date and discussion. The body scrolls both ways under the header.
 */
public class TableDcrUnsynch extends OfflineTableLayout {

    public TableDcrUnsynch(Context context, List<Dcrofflinefields> result) {
        super(context, new String[] {"Dealer", "DCR Type", "Date", "Discussion"});
        for (Dcrofflinefields dcr : result) {
            addRow(dcr.getDcode() + "-" + dcr.getDname(), dcr.getDt(),
                    dcr.getOndate(), dcr.getDis());
        }
    }
}
