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
 * A plain table of the indent and dealer lists: an orange header row, then the rows the subclass
 * adds with table.addView(row(cells, false)), all scrolling both ways.
 */
public class SimpleTableLayout extends RelativeLayout {

    Context context;
    TableLayout table;

    public SimpleTableLayout(Context context, String[] headers) {
        super(context);
        this.context = context;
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

    TableRow row(String[] cells, boolean header) {
        TableRow row = new TableRow(context);
        for (String cell : cells) {
            TextView textView = new TextView(context);
            textView.setText(cell);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(15, 15, 15, 15);
            textView.setTextColor(header ? Color.WHITE : Color.BLACK);
            textView.setBackgroundColor(header ? Color.parseColor("#E65100") : Color.WHITE);
            TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 2, 2);
            row.addView(textView, params);
        }
        return row;
    }
}
