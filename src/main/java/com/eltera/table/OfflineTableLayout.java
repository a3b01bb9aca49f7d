/*
 * Puts a TableLayout inside a HorizontalScrollView inside a ScrollView, so the grid scrolls both
 * ways. The constructor adds a black header row with white text. addRow then appends sand rows
 * with black text below it, in call order.
 */
package com.eltera.table;

import android.content.Context;
import android.graphics.Color;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * A table of the records kept offline: a black header row, then the sand-coloured rows the
 * subclass adds with addRow, scrolling both ways.
 */
public class OfflineTableLayout extends RelativeLayout {

    Context context;
    TableLayout table;

    public OfflineTableLayout(Context context, String[] headers) {
        super(context);
        this.context = context;
        table = new TableLayout(context);
        // The header is the first row of the same table inside the scroll views. It therefore
        // scrolls out of sight with the body instead of staying frozen.
        table.addView(row(headers, true));
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        ScrollView vertical = new ScrollView(context);
        // Horizontal scrolling sits inside vertical scrolling because a ScrollView holds a single
        // child; the wide table scrolls sideways within it.
        horizontal.addView(table);
        vertical.addView(horizontal);
        addView(vertical);
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * This is package-private, so only classes in this package, such as the DCR table, add rows.
     * Each call appends exactly one row.
     */
    void addRow(String... cells) {
        table.addView(row(cells, false));
    }

    TableRow row(String[] cells, boolean header) {
        TableRow row = new TableRow(context);
        row.setBackgroundColor(header ? Color.BLACK : Color.parseColor("#c7c096"));
        for (String cell : cells) {
            TextView textView = new TextView(context);
            textView.setText(cell);
            textView.setTextColor(header ? Color.WHITE : Color.BLACK);
            textView.setPadding(10, 5, 10, 5);
            row.addView(textView);
        }
        return row;
    }
}
