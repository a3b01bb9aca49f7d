package com.eltera.table;

import android.content.Context;

import com.eltera.data.TargetReportfiled;

import java.util.ArrayList;

/**
 * Monthly target and supplied quantity of an item (or of all items) for the financial year.
 */
public class ReportTable extends SimpleTableLayout {

    String item;

    public ReportTable(Context context, ArrayList<TargetReportfiled> result, String item) {
        super(context, new String[] {"Month", "Target", "Supplied"}, true);
        this.item = item;
        for (TargetReportfiled t : result) {
            addRow(t.getTargetmonth(), t.getCurrentTarget(), t.getTargetachieved());
        }
    }
}
