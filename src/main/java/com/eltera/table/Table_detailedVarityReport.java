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

import com.eltera.data.Detailed_varity;

import java.util.ArrayList;

/**
 * The varieties a dealer bought in a year, with their quantities.
 */
public class Table_detailedVarityReport extends RelativeLayout {

    Context context;
    TableLayout table;
    String[] headers = {"S.No", "Variety", "Qty"};

    public Table_detailedVarityReport(Context context, ArrayList<Detailed_varity> result) {
        super(context);
        this.context = context;
        table = new TableLayout(context);
        table.setBackgroundColor(Color.BLACK);
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(context);
        ScrollView scrollView = new ScrollView(context);
        horizontalScrollView.addView(table);
        scrollView.addView(horizontalScrollView);
        addView(scrollView);
        table.addView(row(true, headers));
        for (Detailed_varity v : result) {
            table.addView(row(false, v.getS_no(), v.getVarity(), v.getQty()));
        }
    }

    TableRow row(boolean header, String... cells) {
        TableRow tableRow = new TableRow(context);
        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.MATCH_PARENT);
        params.setMargins(1, 1, 1, 1);
        for (String cell : cells) {
            TextView textView = new TextView(context);
            textView.setText(cell);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(12, 8, 12, 8);
            textView.setTextColor(header ? Color.WHITE : Color.BLACK);
            textView.setBackgroundColor(header ? Color.parseColor("#1565C0") : Color.WHITE);
            tableRow.addView(textView, params);
        }
        return tableRow;
    }
}
