package com.eltera.sipkurlon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.eltera.data.RoutePlan;

import java.util.List;

/**
 * Route-plan report: the dealers planned for the employee on the day.
 */
public class TableRPRReport extends RelativeLayout {

    String[] headers = new String[] {"Dealer", "Beat Route", "Type", "Day"};
    TableLayout table;
    Context context;

    public TableRPRReport(Context context, List<RoutePlan> result) {
        super(context);
        this.context = context;
        table = new TableLayout(context);
        table.addView(row(headers, true));
        for (RoutePlan r : result) {
            table.addView(row(new String[] {r.getDealer(), r.getCity(), r.getDealerType(), r.getDay()}, false));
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
