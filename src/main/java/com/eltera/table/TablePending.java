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

import com.eltera.data.PendingField;

import java.util.ArrayList;

/**
 * The dealer's indents still to be supplied: ordered, supplied and pending quantities and age.
 * A header row, then one row per entry, scrolling both ways.
 */
public class TablePending extends RelativeLayout {

    String[] headers = new String[] {"Indent No", "Item", "Variant", "Order Date", "Delivery Date", "Ordered", "Supplied", "Pending", "Days", "Status"};
    Context context;
    TableLayout table;
    int type;

    public TablePending(Context context, ArrayList<PendingField> result, int type) {
        super(context);
        this.context = context;
        this.type = type;
        table = new TableLayout(context);
        table.setBackgroundColor(Color.BLACK);
        table.addView(row(headers, true));
        for (PendingField o : result) {
            table.addView(row(new String[] {o.IndentNumber, o.Item, o.Variant, o.OrderDate, o.DeliveryDate, o.OrderCases, o.SuppliedCases,
                    o.PendingQtyCases, o.aging, o.status}, false));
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
