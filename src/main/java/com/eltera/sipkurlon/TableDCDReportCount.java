package com.eltera.sipkurlon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TableRow;

import com.eltera.data.DCReportCount;
import com.eltera.table.TextTableLayout;

import java.util.ArrayList;

/**
 * The visit counts per dealer classification as a table. Tapping a row opens the visits of that
 * classification (DCDReportActivityNew), for the employee and dates DCDReportActivityCount keeps.
 */
public class TableDCDReportCount extends TextTableLayout {

    public TableDCDReportCount(Context context, ArrayList<DCReportCount> result) {
        super(context, new String[] {"S.No", "Classification", "Count"});
        for (final DCReportCount r : result) {
            TableRow row = addRow(new String[] {r.getSino(), r.getClassification(), r.getCount()},
                    new int[] {Color.BLACK, Color.BLUE, Color.BLACK});
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TableDCDReportCount.this.context, DCDReportActivityNew.class);
                    intent.putExtra("Classification", r.getClassification());
                    TableDCDReportCount.this.context.startActivity(intent);
                }
            });
        }
    }
}
