package com.eltera.sipkurlon;

import android.content.Context;

import com.eltera.data.Getterhealthcard;
import com.eltera.table.GridTableLayout;

import java.util.List;

/**
 * The health checklists kept offline and not yet uploaded, as a table: a header row, then one row per checklist.
 */
public class Unsynchealthcrdtable extends GridTableLayout {

    public Unsynchealthcrdtable(Context context, List<Getterhealthcard> result) {
        super(context, new String[] {"Dealer Code", "Dealer Name", "Date"});
        for (Getterhealthcard card : result) {
            addRow(card.delearcode, card.delearname, card.datetime);
        }
    }
}
