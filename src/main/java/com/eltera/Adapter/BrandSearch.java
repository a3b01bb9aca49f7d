package com.eltera.Adapter;

import android.content.Context;

import java.util.List;

/**
 * Brands (item names) that start with the typed text, after "All".
 */
public class BrandSearch extends DbaseSearch {

    public BrandSearch(Context context) {
        super(context);
    }

    @Override
    protected List<String> search(String text) {
        return db.getAllBrand(text);
    }
}
