package com.eltera.table;

import android.content.Context;
import android.graphics.Color;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.eltera.data.Dcrofflinefields;

import java.util.List;

/**
 * Table of the visit reports (DCR) kept offline: a header row, then one row per report with its
 * dealer, type, date and discussion. The body scrolls both ways under the header.
 */
public class TableDcrUnsynch extends RelativeLayout {

    String[] headers = new String[] {"Dealer", "DCR Type", "Date", "Discussion"};
    Context context;
    TableLayout table;

    public TableDcrUnsynch(Context context, List<Dcrofflinefields> result) {
        super(context);
        this.context = context;
        table = new TableLayout(context);
        table.addView(row(headers, true));
        for (Dcrofflinefields dcr : result) {
            table.addView(row(new String[] {dcr.getDcode() + "-" + dcr.getDname(), dcr.getDt(),
                    dcr.getOndate(), dcr.getDis()}, false));
        }
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        ScrollView vertical = new ScrollView(context);
        horizontal.addView(table);
        vertical.addView(horizontal);
        addView(vertical);
        setBackgroundColor(Color.TRANSPARENT);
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
