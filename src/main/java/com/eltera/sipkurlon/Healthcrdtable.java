package com.eltera.sipkurlon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.eltera.data.Getterhealthcard;

import java.util.List;

/**
 * The health checklists a dealer's staff submitted, as a table: a header row, then one row per checklist.
 * Tapping a checklist's row shows it whole on health_temp, which reads each answer under the name
 * of its Getterhealthcard field, and the checklist's server id as "id".
 */
public class Healthcrdtable extends TableLayout {

    String[] headers = new String[] {"Dealer Code", "Dealer Name", "Date"};
    Context context;

    public Healthcrdtable(Context context, List<Getterhealthcard> result) {
        super(context);
        this.context = context;
        setBackgroundColor(Color.BLACK);
        addRow(headers, Color.LTGRAY);
        for (final Getterhealthcard card : result) {
            TableRow row = addRow(new String[] {card.delearcode, card.delearname, card.datetime}, Color.WHITE);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent open = new Intent(Healthcrdtable.this.context, health_temp.class);
                    try {
                        for (java.lang.reflect.Field field : Getterhealthcard.class.getFields()) {
                            open.putExtra(field.getName(), (String) field.get(card));
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    open.putExtra("id", card.idinsert);
                    Healthcrdtable.this.context.startActivity(open);
                }
            });
        }
    }

    private TableRow addRow(String[] cells, int color) {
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
        return row;
    }
}
