package com.eltera.sipkurlon;

import android.content.Context;
import android.graphics.Color;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.eltera.data.DCDReportNew;

import java.util.ArrayList;

/**
 * The visits of one classification as a table; a row's text takes the colour the server gives it
 * (black when none).
 */
public class TableDCDReportNew extends RelativeLayout {

    String[] headers = {"Visit date", "Dealer code", "Dealer", "Employee", "Classification"};
    Context context;

    public TableDCDReportNew(Context context, ArrayList<DCDReportNew> result) {
        super(context);
        this.context = context;
        TableLayout table = new TableLayout(context);
        TableRow header = new TableRow(context);
        header.setBackgroundColor(Color.BLACK);
        for (String h : headers) {
            header.addView(cell(h, Color.WHITE));
        }
        table.addView(header);
        for (DCDReportNew r : result) {
            int color = r.getColor().equals("") ? Color.BLACK : Color.parseColor(r.getColor());
            TableRow row = new TableRow(context);
            String[] values = {r.getVisitDate(), r.getDealer_code(), r.getDealer_name(), r.getEmp_name(), r.getClassification()};
            for (String v : values) {
                row.addView(cell(v, color));
            }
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
