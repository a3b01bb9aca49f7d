/*
 * Builds a scrolling table from a TableLayout inside a HorizontalScrollView inside a ScrollView,
 * so wide and long reports scroll both ways. The constructor adds a header row, then one row per
 * record with the month, level or product, AOP target, AOP actual and achievement; row() makes
 * every row. When k is 3 the second header reads Product, and any other k keeps Level.
 */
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

import com.eltera.data.Territorydata;

import java.util.ArrayList;

/**
 * A territory report (k: 1 classification by quantity, 2 classification by value, 3 product): AOP target, actual and achievement of each month and level.
 */
public class TerritoryTble extends RelativeLayout {

    Context context;
    TableLayout table;
    /**
     * An instance field, so changing headers[1] for k = 3 affects only this table.
     */
    String[] headers = {"Month", "Level", "AOP target", "AOP actual", "Achievement"};

    public TerritoryTble(Context context, ArrayList<Territorydata> list, int k) {
        super(context);
        this.context = context;
        table = new TableLayout(context);
        // The black background shows through the one-pixel margins around each cell and acts as
        // the grid lines.
        table.setBackgroundColor(Color.BLACK);
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(context);
        ScrollView scrollView = new ScrollView(context);
        horizontalScrollView.addView(table);
        scrollView.addView(horizontalScrollView);
        addView(scrollView);
        if (k == 3) {
            headers[1] = "Product";
        }
        table.addView(row(true, headers));
        for (Territorydata t : list) {
            table.addView(row(false, t.getFyear(), t.getProductlevel(), t.getAop_target(), t.getAop_actual(), t.getAchievements()));
        }
    }

    /**
     * All cells share one LayoutParams with one-pixel margins. Header cells get white text on
     * blue, and body cells get black text on white.
     */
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
