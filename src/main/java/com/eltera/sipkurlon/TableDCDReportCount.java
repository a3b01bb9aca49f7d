package com.eltera.sipkurlon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.eltera.data.DCReportCount;

import java.util.ArrayList;

/**
 * The visit counts per dealer classification as a table. Tapping a row opens the visits of that
 * classification (DCDReportActivityNew), for the employee and dates DCDReportActivityCount keeps.
 */
public class TableDCDReportCount extends RelativeLayout {

    String[] headers = {"S.No", "Classification", "Count"};
    Context context;

    public TableDCDReportCount(Context context, ArrayList<DCReportCount> result) {
        super(context);
        this.context = context;
        TableLayout table = new TableLayout(context);
        TableRow header = new TableRow(context);
        header.setBackgroundColor(Color.BLACK);
        for (String h : headers) {
            header.addView(cell(h, Color.WHITE));
        }
        table.addView(header);
        for (final DCReportCount r : result) {
            TableRow row = new TableRow(context);
            row.addView(cell(r.getSino(), Color.BLACK));
            row.addView(cell(r.getClassification(), Color.BLUE));
            row.addView(cell(r.getCount(), Color.BLACK));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TableDCDReportCount.this.context, DCDReportActivityNew.class);
                    intent.putExtra("Classification", r.getClassification());
                    TableDCDReportCount.this.context.startActivity(intent);
                }
            });
            table.addView(row);
        }
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        horizontal.addView(table);
        ScrollView vertical = new ScrollView(context);
        vertical.addView(horizontal);
        addView(vertical);
    }

    TextView cell(String text, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setPadding(12, 8, 12, 8);
        return textView;
    }
}
