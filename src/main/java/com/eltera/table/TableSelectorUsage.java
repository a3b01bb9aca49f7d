package com.eltera.table;

import android.content.Context;
import android.graphics.Color;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.eltera.data.KMCUsageItem;

import java.util.ArrayList;

/**
 * The mattress selector's uses as a table: a header row, then one row per use in the order given.
 */
public class TableSelectorUsage extends RelativeLayout {

    String[] headers = {"Date", "Sleeper", "User", "Pain", "Mattress", "Height", "Weight", "BMI", "Shop", "Purchase"};
    Context context;

    public TableSelectorUsage(Context context, ArrayList<KMCUsageItem> result) {
        super(context);
        this.context = context;
        TableLayout table = new TableLayout(context);
        TableRow header = new TableRow(context);
        header.setBackgroundColor(Color.BLACK);
        for (String h : headers) {
            header.addView(cell(h, Color.WHITE));
        }
        table.addView(header);
        for (KMCUsageItem r : result) {
            TableRow row = new TableRow(context);
            String[] values = {r.getCreatedDate(), r.getSleeperPreference(), r.getMattressuser(), r.getPaintype(),
                    r.getMattressPreference(), r.getHeight(), r.getWeight(), r.getBMI(), r.getShoptype(), r.getIspurchase()};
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
