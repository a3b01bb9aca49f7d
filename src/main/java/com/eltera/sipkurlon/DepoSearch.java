/*
 * Supplies depot suggestions to the DbaseSearch base by passing each typed text to its database's
 * searchDepoNmae query.
 */
package com.eltera.sipkurlon;

import android.content.Context;

import com.eltera.Adapter.DbaseSearch;

import java.util.List;

/**
 * Depots whose name holds the typed text.
 */
public class DepoSearch extends DbaseSearch {

    public DepoSearch(Context context) {
        super(context);
    }

    @Override
    protected List<String> search(String text) {
        return db.searchDepoNmae(text);
    }
}
