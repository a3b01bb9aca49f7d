package com.eltera.table;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.eltera.data.Dealer_varity;
import com.eltera.sipkurlon.Detailed_VarityReport;

import java.util.ArrayList;

/**
 * Number of mattress varieties a dealer sold in each financial year; a year opens its detailed report.
 */
public class Table_DealerVarity extends RelativeLayout {

    Context context;
    TableLayout table;
    String[] headers = {"Dealer", "Financial year", "Varieties"};

    public Table_DealerVarity(Context context, ArrayList<Dealer_varity> result) {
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
        for (final Dealer_varity v : result) {
            TableRow tableRow = row(false, v.getCustomerName(), v.getFinyear(), v.getVarity());
            tableRow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Table_DealerVarity.this.context, Detailed_VarityReport.class);
                    intent.putExtra("month", 0);
                    intent.putExtra("year", v.getFinyear());
                    intent.putExtra("dealercode", v.getCustomerCode());
                    Table_DealerVarity.this.context.startActivity(intent);
                }
            });
            table.addView(tableRow);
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
