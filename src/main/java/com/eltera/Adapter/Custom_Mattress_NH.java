package com.eltera.Adapter;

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

import com.eltera.data.Mattressfield;
import com.eltera.sipkurlon.MattressWiseReport_RH;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Mattress-wise sales of each region for the national head; a region opens its regional report. type "S" gives values, "Q" quantities.
 */
public class Custom_Mattress_NH extends RelativeLayout {

    Context context;
    TableLayout table;
    String[] headers = {"Region", "LUX", "SHE", "HE", "ME", "LE", "FOAM", "OTHER", "Total"};
    int month, year;
    String type;

    public Custom_Mattress_NH(Context context, ArrayList<Mattressfield> list, String from, String to, int month, int year, String type) {
        super(context);
        this.context = context;
        this.month = month;
        this.year = year;
        this.type = type;
        table = new TableLayout(context);
        table.setBackgroundColor(Color.BLACK);
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(context);
        ScrollView scrollView = new ScrollView(context);
        horizontalScrollView.addView(table);
        scrollView.addView(horizontalScrollView);
        addView(scrollView);
        table.addView(row(true, headers));
        for (final Mattressfield m : list) {
            TableRow tableRow = row(false, m.getRegionName(), m.getLUX(), m.getSHE(), m.getHE(), m.getME(), m.getLE(),
                    m.getFOAM(), m.getOTHER(), total(m.getLUX(), m.getSHE(), m.getHE(), m.getME(), m.getLE(), m.getFOAM(), m.getOTHER()));
            tableRow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MattressWiseReport_RH.class);
                    intent.putExtra("Page", "1");
                    intent.putExtra("code", m.getRegion());
                    intent.putExtra("month", month);
                    intent.putExtra("year", year);
                    intent.putExtra("type", type);
                    context.startActivity(intent);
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

    static String total(String... values) {
        double sum = 0;
        for (String value : values) {
            try {
                sum += Double.parseDouble(value);
            } catch (NumberFormatException e) {
                // a missing figure counts as nothing
            }
        }
        return new DecimalFormat("#.##").format(sum);
    }
}
