package com.eltera.sipkurlon;

import android.content.Context;

import com.eltera.Adapter.DbaseSearch;

import java.util.List;

/**
 * Dealers that may take an indent, whose code or name starts with the typed text, as "code-name".
 */
public class DealerSearch_Indent extends DbaseSearch {

    private final int value;

    public DealerSearch_Indent(Context context, int value) {
        super(context);
        this.value = value;
    }

    @Override
    protected List<String> search(String text) {
        return db.getAllDealerName_indent(text, value);
    }
}
