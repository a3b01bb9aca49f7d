package com.eltera.sipkurlon;

import android.content.Context;

import com.eltera.Adapter.DbaseSearch;

import java.util.List;

/**
 * Dealers that get a hygiene (health card) check, whose code or name starts with the typed text.
 */
public class DealerSearchhygine extends DbaseSearch {

    private final int value;

    public DealerSearchhygine(Context context, int value) {
        super(context);
        this.value = value;
    }

    @Override
    protected List<String> search(String text) {
        return db.getHygineDealerName(text, value);
    }
}
