package com.eltera.table;

import android.content.Context;

import com.eltera.data.Collections;

import java.util.ArrayList;

/**
 * Collections of a month in an ASO's territories.
 */
public class Table_Collections_ABM extends CollectionsTable {

    public Table_Collections_ABM(Context context, ArrayList<Collections> result) {
        super(context, "Territory", result);
    }
}
