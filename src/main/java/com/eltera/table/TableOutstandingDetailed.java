package com.eltera.table;

import android.content.Context;
import android.graphics.Color;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.eltera.data.OutstandingDetailed_data;

import java.util.ArrayList;

/**
 * A dealer's outstanding invoices as a table: a header row, then one row per invoice with its
 * date, amount and age in days.
 */
public class TableOutstandingDetailed extends TableLayout {

    String[] headers = new String[] {"Code", "Dealer", "Invoice No", "Invoice Date", "Outstanding", "Days"};
    Context context;

    public TableOutstandingDetailed(Context context, ArrayList<OutstandingDetailed_data> result) {
        super(context);
        this.context = context;
        setBackgroundColor(Color.BLACK);
        addRow(headers, Color.LTGRAY);
        for (OutstandingDetailed_data d : result) {
            addRow(new String[] {d.getCustomerCode(), d.getCustomerName(), d.getInvoiceNumber(), d.getInvoiceDateTime(),
                    d.getOutstandingamount(), d.getOutstandingDays()}, Color.WHITE);
        }
    }

    private void addRow(String[] cells, int color) {
        TableRow row = new TableRow(context);
        for (String cell : cells) {
            TextView text = new TextView(context);
            text.setText(cell);
            text.setPadding(5, 5, 5, 5);
            text.setBackgroundColor(color);
            text.setTextColor(Color.BLACK);
            TableRow.LayoutParams params = new TableRow.LayoutParams();
            params.setMargins(1, 1, 1, 1);
            row.addView(text, params);
        }
        addView(row);
    }
}
