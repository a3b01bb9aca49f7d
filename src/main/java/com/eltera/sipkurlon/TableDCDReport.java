package com.eltera.sipkurlon;

import android.content.Context;
import android.graphics.Color;

import com.eltera.data.DCDReport;
import com.eltera.table.TextTableLayout;

import java.util.ArrayList;

/**
 * The daily call details of one employee as a table: a header row, then one row per call, in the
 * order the server gave them.
 */
public class TableDCDReport extends TextTableLayout {

    public TableDCDReport(Context context, ArrayList<DCDReport> result) {
        super(context, new String[] {"Date", "Time", "Dealer", "Employee", "Type", "Discussion", "Complaint"});
        for (DCDReport r : result) {
            addRow(Color.BLACK, r.getDCRplacedDate(), r.getDCRTime(), r.getDealer(), r.getEmployee(), r.getDcrType(),
                    r.getDiscussion(), r.getComplaint());
        }
    }
}
