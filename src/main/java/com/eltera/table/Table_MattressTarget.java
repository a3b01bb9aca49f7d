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

import com.eltera.data.Mattressfield;

import java.util.ArrayList;

/**
 * Target, sales and achievement of each product group for the employees of the chosen scope and month.
 */
public class Table_MattressTarget extends RelativeLayout {

    Context context;
    TableLayout table;
    String[] headers = {"Name", "Product group", "Target", "Sales", "Ach %"};

    public Table_MattressTarget(Context context, ArrayList<Mattressfield> list, String from, String to, int month, int year, String type) {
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
        for (Mattressfield m : list) {
            table.addView(row(false, m.getEmp_name() + " (" + m.getTerritory() + ")", m.getProductGroup(), m.getTarget(),
                    m.getSales(), m.getAch()));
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
