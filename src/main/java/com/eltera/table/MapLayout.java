package com.eltera.table;

import android.content.Context;

import com.eltera.data.Routemap;

import java.util.List;

/**
 * The dealers of one route-map day (name, address, phone); no rows when the list is null.
 */
public class MapLayout extends ListTableLayout {

    public MapLayout(Context context, List<Routemap> result) {
        super(context, new String[] {"Dealer", "Address", "Phone"});
        if (result != null) {
            for (Routemap r : result) {
                addRow(r.getDname(), r.getAddress(), r.getPhone());
            }
        }
    }
}
