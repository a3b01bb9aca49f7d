package com.eltera.Adapter;

import android.content.Context;

import java.util.List;

/**
 * Area sales offices whose code or name starts with the typed text, as "code-name"; value 1 puts "All-ASO" first.
 */
public class ASOsearch extends DbaseSearch {

    private final int value;

    public ASOsearch(Context context, int value) {
        super(context);
        this.value = value;
    }

    @Override
    protected List<String> search(String text) {
        return db.getAllASOName(text, value);
    }
}
