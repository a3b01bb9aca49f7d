package com.eltera.table;

import android.content.Context;
import android.graphics.Color;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Arrays;

/**
 * A table of the call and usage reports: a black header row, then the rows the subclass adds with
 * addRow, each cell's text in the colour given, scrolling both ways.
 */
public class TextTableLayout extends RelativeLayout {

    protected Context context;
    TableLayout table;

    public TextTableLayout(Context context, String[] headers) {
        super(context);
        this.context = context;
        table = new TableLayout(context);
        TableRow header = new TableRow(context);
        header.setBackgroundColor(Color.BLACK);
        for (String h : headers) {
            header.addView(cell(h, Color.WHITE));
        }
        table.addView(header);
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        horizontal.addView(table);
        ScrollView vertical = new ScrollView(context);
        vertical.addView(horizontal);
        addView(vertical);
    }

    /** Adds a row of these cells, all in one colour, and hands it back. */
    protected TableRow addRow(int color, String... cells) {
        int[] colors = new int[cells.length];
        Arrays.fill(colors, color);
        return addRow(cells, colors);
    }

    /** Adds a row of these cells, each in its own colour, and hands it back. */
    protected TableRow addRow(String[] cells, int[] colors) {
        TableRow row = new TableRow(context);
        for (int i = 0; i < cells.length; i++) {
            row.addView(cell(cells[i], colors[i]));
        }
        table.addView(row);
        return row;
    }

    TextView cell(String text, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setPadding(12, 8, 12, 8);
        return textView;
    }
}
