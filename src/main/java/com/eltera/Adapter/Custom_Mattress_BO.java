package com.eltera.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.eltera.data.Mattressfield_BO;

import java.util.ArrayList;

/**
 * Mattress-wise sales of each dealer of a sales officer's territory; type "S" gives values, "Q" quantities.
 */
public class Custom_Mattress_BO extends RelativeLayout {

    Context context;
    TableLayout table;
    String[] headers = {"Dealer", "LUX", "SHE", "HE", "ME", "LE", "FOAM", "OTHER", "Total"};

    public Custom_Mattress_BO(Context context, ArrayList<Mattressfield_BO> list, String from, String to, int month, int year, String type) {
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
        for (Mattressfield_BO m : list) {
            table.addView(row(false, m.getDealer_name() + " (" + m.getDealer_code() + ")", m.getLUX(), m.getSHE(), m.getHE(),
                    m.getME(), m.getLE(), m.getFOAM(), m.getOTHER(),
                    Custom_Mattress_NH.total(m.getLUX(), m.getSHE(), m.getHE(), m.getME(), m.getLE(), m.getFOAM(), m.getOTHER())));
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
