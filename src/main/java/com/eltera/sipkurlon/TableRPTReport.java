package com.eltera.sipkurlon;

import android.content.Context;

import com.eltera.data.RPT;
import com.eltera.table.ListTableLayout;

import java.util.List;

/**
 * Route-plan tracking: each planned dealer of the day and whether it was visited.
 */
public class TableRPTReport extends ListTableLayout {

    public TableRPTReport(Context context, List<RPT> result) {
        super(context, new String[] {"Dealer", "PJP Day", "Visited", "Visit Time"});
        for (RPT r : result) {
            addRow(r.getDealer(), r.getPjpDay(), r.getVisited(), r.getVisitTime());
        }
    }
}
