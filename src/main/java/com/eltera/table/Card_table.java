package com.eltera.table;

import android.content.Context;
import android.graphics.Color;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.eltera.data.GenerateReport;

import java.util.ArrayList;

/**
 * The warranty report as a table: a header row, then one row per warranty card.
 */
public class Card_table extends TableLayout {

    String[] headers = new String[] {"Serial No", "Invoice No", "Invoice Date", "Customer", "Date of Sale", "Address", "Pincode"};
    Context context;

    public Card_table(Context context, ArrayList<GenerateReport> result) {
        super(context);
        this.context = context;
        setBackgroundColor(Color.BLACK);
        addRow(headers, Color.LTGRAY);
        for (GenerateReport r : result) {
            addRow(new String[] {r.getWarrantyserialNo(), r.getInvoiceNo(), r.getInvoiceDate(), r.getCustomerName(),
                    r.getCustomerMobNo(), r.getAdress(), r.getPincode()}, Color.WHITE);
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
