package com.eltera.sipkurlon;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TableRow;

import com.eltera.data.Getterhealthcard;
import com.eltera.table.GridTableLayout;

import java.util.List;

/**
 * The health checklists a dealer's staff submitted, as a table: a header row, then one row per checklist.
 * Tapping a checklist's row shows it whole on health_temp, which reads each answer under the name
 * of its Getterhealthcard field, and the checklist's server id as "id".
 */
public class Healthcrdtable extends GridTableLayout {

    public Healthcrdtable(Context context, List<Getterhealthcard> result) {
        super(context, new String[] {"Dealer Code", "Dealer Name", "Date"});
        for (final Getterhealthcard card : result) {
            TableRow row = addRow(card.delearcode, card.delearname, card.datetime);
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
}
