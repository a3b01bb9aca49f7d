package com.eltera.table;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * A plain table of the indent, dealer and report lists: a header row, then the rows the subclass
 * adds with addRow, all scrolling both ways. The indent lists have orange headers and roomy cells;
 * a compact table (the report lists) blue headers and narrower cells.
 */
public class SimpleTableLayout extends RelativeLayout {

    protected Context context;
    TableLayout table;
    boolean compact;

    public SimpleTableLayout(Context context, String[] headers) {
        this(context, headers, false);
    }

    protected SimpleTableLayout(Context context, String[] headers, boolean compact) {
        super(context);
        this.context = context;
        this.compact = compact;
        table = new TableLayout(context);
        table.setBackgroundColor(Color.BLACK);
        table.addView(row(headers, true));
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        horizontal.addView(table);
        ScrollView vertical = new ScrollView(context);
        vertical.addView(horizontal);
        addView(vertical);
        setBackgroundColor(Color.TRANSPARENT);
    }

    /** Adds a body row of these cells and hands it back, e.g. for a click listener. */
    protected TableRow addRow(String... cells) {
        TableRow row = row(cells, false);
        table.addView(row);
        return row;
    }

    TableRow row(String[] cells, boolean header) {
        TableRow row = new TableRow(context);
        for (String cell : cells) {
            TextView textView = new TextView(context);
            textView.setText(cell);
            textView.setGravity(Gravity.CENTER);
            if (compact) {
                textView.setPadding(12, 8, 12, 8);
            } else {
                textView.setPadding(15, 15, 15, 15);
            }
            textView.setTextColor(header ? Color.WHITE : Color.BLACK);
            textView.setBackgroundColor(header ? Color.parseColor(compact ? "#1565C0" : "#E65100") : Color.WHITE);
            TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.MATCH_PARENT);
            if (compact) {
                params.setMargins(1, 1, 1, 1);
            } else {
                params.setMargins(0, 0, 2, 2);
            }
            row.addView(textView, params);
        }
        return row;
    }
}
