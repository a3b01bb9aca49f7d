package com.eltera.table;

import android.content.Context;
import android.graphics.Color;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.eltera.data.Attendance;
import com.eltera.db.Dbase;

import java.util.List;

/**
 * Table of the dealer sign-ins and sign-outs kept offline: a header row, then one row per entry
 * with the dealer, the action (IN/OUT), its time and position.
 */
public class Table_sign_in extends RelativeLayout {

    String[] headers = new String[] {"Dealer", "Action", "Date", "LatLong"};
    Context context;
    TableLayout table;

    public Table_sign_in(Context context, List<Attendance> result) {
        super(context);
        this.context = context;
        Dbase db = new Dbase(context);
        table = new TableLayout(context);
        table.addView(row(headers, true));
        for (Attendance attendance : result) {
            String dealer = attendance.getDelaerid();
            if (!db.getDealer(dealer).isEmpty()) {
                dealer = db.getDealer(dealer).get(0).getDealercode();
            }
            table.addView(row(new String[] {dealer, attendance.getAction(), attendance.getDate(),
                    attendance.getLl()}, false));
        }
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        ScrollView vertical = new ScrollView(context);
        horizontal.addView(table);
        vertical.addView(horizontal);
        addView(vertical);
        setBackgroundColor(Color.TRANSPARENT);
    }

    TableRow row(String[] cells, boolean header) {
        TableRow row = new TableRow(context);
        row.setBackgroundColor(header ? Color.BLACK : Color.parseColor("#c7c096"));
        for (String cell : cells) {
            TextView textView = new TextView(context);
            textView.setText(cell);
            textView.setTextColor(header ? Color.WHITE : Color.BLACK);
            textView.setPadding(10, 5, 10, 5);
            row.addView(textView);
        }
        return row;
    }
}
