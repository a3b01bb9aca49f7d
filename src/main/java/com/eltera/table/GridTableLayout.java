package com.eltera.table;

import android.content.Context;
import android.graphics.Color;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * A ruled table of the warranty, outstanding and checklist reports: a grey header row, then the
 * white rows the subclass adds with addRow, black lines between the cells.
 */
public class GridTableLayout extends TableLayout {

    protected Context context;

    public GridTableLayout(Context context, String[] headers) {
        super(context);
        this.context = context;
        setBackgroundColor(Color.BLACK);
        addRow(headers, Color.LTGRAY);
    }

    /** Adds a body row of these cells and hands it back, e.g. for a click listener. */
    protected TableRow addRow(String... cells) {
        return addRow(cells, Color.WHITE);
    }

    private TableRow addRow(String[] cells, int color) {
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
        return row;
    }
}
