package com.eltera.sipkurlon;

import android.content.Context;
import android.graphics.Color;

import com.eltera.data.DCDReportNew;
import com.eltera.table.TextTableLayout;

import java.util.ArrayList;

/**
 * The visits of one classification as a table; a row's text takes the colour the server gives it
 * (black when none).
 */
public class TableDCDReportNew extends TextTableLayout {

    public TableDCDReportNew(Context context, ArrayList<DCDReportNew> result) {
        super(context, new String[] {"Visit date", "Dealer code", "Dealer", "Employee", "Classification"});
        for (DCDReportNew r : result) {
            int color = r.getColor().equals("") ? Color.BLACK : Color.parseColor(r.getColor());
            addRow(color, r.getVisitDate(), r.getDealer_code(), r.getDealer_name(), r.getEmp_name(), r.getClassification());
        }
    }
}
