/*
 * Shows each depot of the list it holds as one line of a simple built-in row layout, reusing
 * recycled row views.
 */
package com.eltera.sipkurlon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltera.data.Depo;

import java.util.ArrayList;

/**
 * One row per depot of the list passed in: its name and code. Row positions are list indexes.
 */
public class CustomAdapter_ASO extends BaseAdapter {

    Context context;
    ArrayList<Depo> depots;

    public CustomAdapter_ASO(Context context, ArrayList<Depo> depots) {
        this.context = context;
        this.depots = depots;
    }

    @Override
    public int getCount() {
        return depots.size();
    }

    @Override
    public Depo getItem(int position) {
        return depots.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id is the depot's index in the list, not a depot code.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when the list view has none to recycle; a recycled row
            // just gets its text replaced.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, null);
        }
        Depo depo = depots.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(depo.getDeponame() + " (" + depo.getDepocode() + ")");
        return convertView;
    }
}
