package com.eltera.table;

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

import com.eltera.data.ASOdetails_Kurlon;
import com.eltera.sipkurlon.ABMDailyCallDetailsReport;

import java.util.ArrayList;

/**
 * The month's activity of each area manager (ABM) as a table. Tapping a row opens that ABM's daily
 * call details for the same dates (ABMDailyCallDetailsReport).
 */
public class ASOdetails_Table extends RelativeLayout {

    String[] headers = {"Region", "Depot", "ABM", "Employees", "Days", "Dealers"};
    Context context;

    public ASOdetails_Table(Context context, ArrayList<ASOdetails_Kurlon> result, final String from, final String to) {
        super(context);
        this.context = context;
        TableLayout table = new TableLayout(context);
        TableRow header = new TableRow(context);
        header.setBackgroundColor(Color.BLACK);
        for (String h : headers) {
            header.addView(cell(h, Color.WHITE));
        }
        table.addView(header);
        for (final ASOdetails_Kurlon r : result) {
            TableRow row = new TableRow(context);
            row.addView(cell(r.getRegionName(), Color.BLACK));
            row.addView(cell(r.getDepoName(), Color.BLACK));
            row.addView(cell(r.getASM(), Color.BLUE));
            row.addView(cell(r.getCountNoEmp(), Color.BLACK));
            row.addView(cell(r.getDaysCount(), Color.BLACK));
            row.addView(cell(r.getDealersCount(), Color.BLACK));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ASOdetails_Table.this.context, ABMDailyCallDetailsReport.class);
                    intent.putExtra("ABMID", r.getAsmId());
                    intent.putExtra("fromDate", from);
                    intent.putExtra("toDate", to);
                    ASOdetails_Table.this.context.startActivity(intent);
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
