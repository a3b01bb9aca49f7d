package com.eltera.Adapter;

import android.content.Context;

import com.eltera.data.Week_DGM;

import java.util.ArrayList;

/**
 * A week's key-account sales against target per customer.
 */
public class TableWeek_KAM extends TableWeek_DGM {

    public TableWeek_KAM(Context context, ArrayList<Week_DGM> list) {
        super(context, list);
    }
}
