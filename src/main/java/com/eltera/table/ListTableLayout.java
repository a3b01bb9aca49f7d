/*
 * Lays out text rows in one TableLayout wrapped only in a HorizontalScrollView, so the table
 * itself scrolls sideways but not up and down. The constructor adds the bold dark header row
 * first. Each addRow call then appends one body row beneath the earlier ones, in call order.
 */
package com.eltera.table;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * A list table of the route and classification reports: a dark header row in bold, then the rows
 * the subclass adds with addRow (a missing cell shows empty), scrolling sideways.
 */
public class ListTableLayout extends RelativeLayout {

    protected Context context;
    TableLayout table;

    public ListTableLayout(Context context, String[] headers) {
        super(context);
        this.context = context;
        table = new TableLayout(context);
        table.addView(row(headers, true));
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(table);
        addView(scroll);
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Cells fill columns left to right. A row with fewer cells than headers leaves the remaining
     * columns blank, and one with more cells widens the table.
     */
    protected void addRow(String... cells) {
        table.addView(row(cells, false));
    }

    private TableRow row(String[] cells, boolean header) {
        TableRow row = new TableRow(context);
        // The colour goes on the whole row rather than on each cell, and cells have no margins, so
        // no lines show between cells.
        row.setBackgroundColor(header ? Color.parseColor("#37474f") : Color.WHITE);
        for (String cell : cells) {
            TextView text = new TextView(context);
            // A null cell still adds a view, shown as empty text, so the later cells of that row
            // stay under their headers.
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
