/*
 * Adds one table row per record showing the dealer, financial year and variety count. Each row
 * gets a click listener that opens Detailed_VarityReport for that dealer and year.
 */
package com.eltera.table;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TableRow;

import com.eltera.data.Dealer_varity;
import com.eltera.sipkurlon.Detailed_VarityReport;

import java.util.ArrayList;

/**
 * Number of mattress varieties a dealer sold in each financial year; a year opens its detailed report.
 */
public class Table_DealerVarity extends SimpleTableLayout {

    public Table_DealerVarity(Context context, ArrayList<Dealer_varity> result) {
        super(context, new String[] {"Dealer", "Financial year", "Varieties"}, true);
        // The loop variable is final so that each anonymous listener can capture the record of its
        // own row.
        for (final Dealer_varity v : result) {
            TableRow tableRow = addRow(v.getCustomerName(), v.getFinyear(), v.getVarity());
            tableRow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Table_DealerVarity.this.context, Detailed_VarityReport.class);
                    // Month is sent as 0, while the year extra carries the financial-year value
                    // from the record.
                    intent.putExtra("month", 0);
                    intent.putExtra("year", v.getFinyear());
                    intent.putExtra("dealercode", v.getCustomerCode());
                    Table_DealerVarity.this.context.startActivity(intent);
                }
            });
        }
    }
}
