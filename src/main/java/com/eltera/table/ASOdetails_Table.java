/*
 * Builds a table with one row per ABM. Each row's click listener keeps that row's manager id, plus
 * the from and to dates given to the constructor, and opens ABMDailyCallDetailsReport with them.
 */
package com.eltera.table;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TableRow;

import com.eltera.data.ASOdetails_Kurlon;
import com.eltera.sipkurlon.ABMDailyCallDetailsReport;

import java.util.ArrayList;

/**
 * The month's activity of each area manager (ABM) as a table. Tapping a row opens that ABM's daily
 * call details for the same dates (ABMDailyCallDetailsReport).
 */
public class ASOdetails_Table extends TextTableLayout {

    /**
     * from and to are final so that every row's listener can capture them; they are passed on
     * unchanged as fromDate and toDate.
     */
    public ASOdetails_Table(Context context, ArrayList<ASOdetails_Kurlon> result, final String from, final String to) {
        super(context, new String[] {"Region", "Depot", "ABM", "Employees", "Days", "Dealers"});
        // r is final so that each listener keeps its own row's manager, not the last one in the
        // loop.
        for (final ASOdetails_Kurlon r : result) {
            // The colours line up with the six columns by position, so the blue one falls on the
            // ABM name.
            TableRow row = addRow(new String[] {r.getRegionName(), r.getDepoName(), r.getASM(), r.getCountNoEmp(), r.getDaysCount(), r.getDealersCount()},
                    new int[] {Color.BLACK, Color.BLACK, Color.BLUE, Color.BLACK, Color.BLACK, Color.BLACK});
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ASOdetails_Table.this.context, ABMDailyCallDetailsReport.class);
                    // The report gets the manager's id from getAsmId, not the name shown in the
                    // row.
                    intent.putExtra("ABMID", r.getAsmId());
                    intent.putExtra("fromDate", from);
                    intent.putExtra("toDate", to);
                    ASOdetails_Table.this.context.startActivity(intent);
                }
            });
        }
    }
}
