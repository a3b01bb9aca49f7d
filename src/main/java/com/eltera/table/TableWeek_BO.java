package com.eltera.table;

import android.content.Context;

import com.eltera.data.WeeklySales;

import java.util.ArrayList;

/**
 * A week's sales against target of a BO's territory.
 */
public class TableWeek_BO extends TableWeek_ABM {

    public TableWeek_BO(Context context, ArrayList<WeeklySales> list) {
        super(context, list);
    }
}
