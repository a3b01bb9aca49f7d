package com.eltera.table;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.eltera.data.sales_classification;

import java.util.List;

/**
 * Dealer sales classification of the month: one row per dealer.
 */
public class SalesClassification_New extends RelativeLayout {

    String[] headers = new String[] {"Dealer"};
    TableLayout table;
    Context context;

    public SalesClassification_New(Context context, List<sales_classification> result) {
        super(context);
        this.context = context;
        table = new TableLayout(context);
        table.addView(row(headers, true));
        for (sales_classification r : result) {
            table.addView(row(new String[] {r.getDealername()}, false));
        }
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(table);
        addView(scroll);
        setBackgroundColor(Color.TRANSPARENT);
    }

    private TableRow row(String[] cells, boolean header) {
        TableRow row = new TableRow(context);
        row.setBackgroundColor(header ? Color.parseColor("#37474f") : Color.WHITE);
        for (String cell : cells) {
            TextView text = new TextView(context);
            text.setText(cell == null ? "" : cell);
            text.setPadding(12, 8, 12, 8);
            text.setTextColor(header ? Color.WHITE : Color.parseColor("#212121"));
            if (header) {
                text.setTypeface(null, Typeface.BOLD);
            }
            row.addView(text);
        }
        return row;
    }
}
