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

import com.eltera.data.Outstanding;

import java.util.ArrayList;

/**
 * A dealer's outstanding amount by age, for the dealer code the screen was opened for.
 * A header row, then one row per entry, scrolling both ways.
 */
public class TableOutstandingLayout extends RelativeLayout {

    String[] headers = new String[] {"Dealer Code", "Dealer", "Total", "0-25 Days", "26-30 Days", "31-60 Days", "Above 60 Days"};
    Context context;
    TableLayout table;
    String dcode;

    public TableOutstandingLayout(Context context, ArrayList<Outstanding> result, String dcode) {
        super(context);
        this.context = context;
        this.dcode = dcode;
        table = new TableLayout(context);
        table.setBackgroundColor(Color.BLACK);
        table.addView(row(headers, true));
        for (Outstanding o : result) {
            table.addView(row(new String[] {o.CustomerCode, o.CustomerName, o.TotOutstand, o.Outstand25, o.Outstand30, o.Outstand60, o.Outstand61}, false));
        }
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
