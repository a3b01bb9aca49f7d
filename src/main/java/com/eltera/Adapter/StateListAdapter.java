/*
 * Shows state names in a list and narrows them by a search text. getView fills one TextView per
 * row and reuses recycled rows through a ViewHolder. filter rebuilds the shown list in place from
 * a full source list that the caller passes in, then asks the list view to redraw.
 */
package com.eltera.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltera.sipkurlon.R;
import com.eltera.table.Statelist_field;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StateListAdapter extends BaseAdapter {
    Context mContext;
    private List<Statelist_field> list = null;
    LayoutInflater inflater;
    private ArrayList<Statelist_field> arraylist = new ArrayList<>();
    /**
     * The caller's list object itself is kept, and filter later clears and refills that same
     * object.
     */
    public StateListAdapter(Context context, ArrayList<Statelist_field> objs) {
        mContext = context;
        this.list = objs;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = objs;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Statelist_field getItem(int position) {
        return list.get(position);
    }

    /**
     * Holds the single name view so that recycled rows skip the findViewById lookup.
     */
    public class ViewHolder{
        TextView statename;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.custom_states, null);
            holder.statename = (TextView) view.findViewById(R.id.statename);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.statename.setText(list.get(position).getStateName());

        return view;
    }

    // Rebuilds the shown list from the given source, keeping states whose name contains the text
    public void filter(String charText,ArrayList<Statelist_field> arrayEmplist) {
        // Both the query and each name are lowercased with the device locale, so matching ignores
        // case: "kar" matches "Karnataka".
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        // Empty text restores every source entry in its original order.
        if (charText.length() == 0) {
            list.addAll(arrayEmplist);
        }
        else
        {
            for (Statelist_field emp : arrayEmplist) {
                if (emp.getStateName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    list.add(emp);
                }
            }
        }
        // Without this call the list view would keep drawing the old rows after the list was
        // rebuilt.
        notifyDataSetChanged();
    }
}
