package com.eltera.sipkurlon;

import android.content.Context;
import android.graphics.Color;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.eltera.data.DCDReport;

import java.util.ArrayList;

/**
 * The daily call details of one employee as a table: a header row, then one row per call, in the
 * order the server gave them.
 */
public class TableDCDReport extends RelativeLayout {

    String[] headers = {"Date", "Time", "Dealer", "Employee", "Type", "Discussion", "Complaint"};
    Context context;

    public TableDCDReport(Context context, ArrayList<DCDReport> result) {
        super(context);
        this.context = context;
        TableLayout table = new TableLayout(context);
        TableRow header = new TableRow(context);
        header.setBackgroundColor(Color.BLACK);
        for (String h : headers) {
            header.addView(cell(h, Color.WHITE));
        }
        table.addView(header);
        for (DCDReport r : result) {
            TableRow row = new TableRow(context);
            String[] values = {r.getDCRplacedDate(), r.getDCRTime(), r.getDealer(), r.getEmployee(), r.getDcrType(),
                    r.getDiscussion(), r.getComplaint()};
            for (String v : values) {
                row.addView(cell(v, Color.BLACK));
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
