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

import com.eltera.data.Indent_orderList;

import java.util.ArrayList;

/**
 * The indent lines that the server turned down, with the reason it gave.
 * A header row, then one row per entry, scrolling both ways.
 */
public class Table_Invalid_Indent extends RelativeLayout {

    String[] headers = new String[] {"Dealer", "Product", "Variety", "Size", "Quantity", "Ordered Date", "Error"};
    Context context;
    TableLayout table;

    public Table_Invalid_Indent(Context context, ArrayList<Indent_orderList> result) {
        super(context);
        this.context = context;
        table = new TableLayout(context);
        table.setBackgroundColor(Color.BLACK);
        table.addView(row(headers, true));
        for (Indent_orderList o : result) {
            table.addView(row(new String[] {o.dealer, o.product, o.variety, o.size, o.qty, o.o_date, o.error}, false));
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
