package com.eltera.sipkurlon;

import android.content.Context;

import com.eltera.data.RoutePlan;
import com.eltera.table.ListTableLayout;

import java.util.List;

/**
 * Route-plan report: the dealers planned for the employee on the day.
 */
public class TableRPRReport extends ListTableLayout {

    public TableRPRReport(Context context, List<RoutePlan> result) {
        super(context, new String[] {"Dealer", "Beat Route", "Type", "Day"});
        for (RoutePlan r : result) {
            addRow(r.getDealer(), r.getCity(), r.getDealerType(), r.getDay());
        }
    }
}
