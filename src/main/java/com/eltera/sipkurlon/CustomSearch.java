package com.eltera.sipkurlon;

import android.content.Context;

import com.eltera.Adapter.DbaseSearch;

import java.util.List;

/**
 * Indent items whose code (typed digits) or name starts with the typed text, as "code-name".
 */
public class CustomSearch extends DbaseSearch {

    public CustomSearch(Context context) {
        super(context);
    }

    @Override
    protected List<String> search(String text) {
        return db.getAllIndentName3(text);
    }
}
