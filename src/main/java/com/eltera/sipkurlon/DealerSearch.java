package com.eltera.sipkurlon;

import android.content.Context;

import com.eltera.Adapter.DbaseSearch;

import java.util.List;

/**
 * Dealers whose code or name holds the typed text, as "code-name"; value 1 puts "All-Dealer" first.
 */
public class DealerSearch extends DbaseSearch {

    private final int value;

    public DealerSearch(Context context, int value) {
        super(context);
        this.value = value;
    }

    @Override
    protected List<String> search(String text) {
        return db.getAllDealerName(text, value);
    }
}
