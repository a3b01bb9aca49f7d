package com.eltera.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.eltera.db.Dbase;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions for an AutoCompleteTextView: the typed text is looked up with one of the local
 * database's name queries, and the rows it returns are offered.
 */
public abstract class DbaseSearch extends ArrayAdapter<String> implements Filterable {

    protected final Dbase db;
    private List<String> suggestions = new ArrayList<String>();

    public DbaseSearch(Context context) {
        super(context, android.R.layout.simple_dropdown_item_1line);
        db = new Dbase(context);
    }

    /** The rows of the local database that match the typed text. */
    protected abstract List<String> search(String text);

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public String getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<String> found = constraint == null ? new ArrayList<String>() : search(constraint.toString());
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                suggestions = (List<String>) results.values;
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }
}
