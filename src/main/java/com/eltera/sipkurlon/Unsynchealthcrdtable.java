package com.eltera.sipkurlon;

import android.content.Context;
import android.graphics.Color;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.eltera.data.Getterhealthcard;

import java.util.List;

/**
 * The health checklists kept offline and not yet uploaded, as a table: a header row, then one row per checklist.
 */
public class Unsynchealthcrdtable extends TableLayout {

    String[] headers = new String[] {"Dealer Code", "Dealer Name", "Date"};
    Context context;

    public Unsynchealthcrdtable(Context context, List<Getterhealthcard> result) {
        super(context);
        this.context = context;
        setBackgroundColor(Color.BLACK);
        addRow(headers, Color.LTGRAY);
        for (Getterhealthcard card : result) {
            addRow(new String[] {card.delearcode, card.delearname, card.datetime}, Color.WHITE);
        }
    }

    private void addRow(String[] cells, int color) {
        TableRow row = new TableRow(context);
        for (String cell : cells) {
            TextView text = new TextView(context);
            text.setText(cell);
            text.setPadding(5, 5, 5, 5);
            text.setBackgroundColor(color);
            text.setTextColor(Color.BLACK);
            TableRow.LayoutParams params = new TableRow.LayoutParams();
            params.setMargins(1, 1, 1, 1);
            row.addView(text, params);
        }
        addView(row);
    }
}
