/*
 * Supplies rows for a spinner whose entries, except the first, are checkboxes, and keeps a
 * comma-joined text of the ticked companies. Both getView and getDropDownView go through
 * getCustomView, which inflates a fresh row on each call, shows the SpinnerModel at that position
 * and restores its tick from checkBoxState. Each tick change updates checkBoxState and
 * selectedText and appends the new text to the static selectedStrings list, which every instance
 * of this class shares. Removing a name is delegated to Hyadapter1.withoutEntry.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;

public class Hyadapterbed extends ArrayAdapter<String> {
    ArrayList arrayList = new ArrayList();
    // Comma-separated names of the checked companies
    String selectedText = "";
    ArrayList<Varietypojo> groupItemList = new ArrayList<Varietypojo>();
    /**
     * Static, so one list is shared by all instances; each toggle appends a full snapshot of
     * selectedText, and nothing here clears it.
     */
    static ArrayList<String> selectedStrings = new ArrayList<String>();
    String removedText = "";
    /**
     * One slot per entry in data, indexed by row position; it outlives the rows, so ticks survive
     * rows being rebuilt.
     */
    boolean[] checkBoxState;
    SpinnerModel tempValues = null;
    SpinnerModel checkedModel = null;
    Varietypojo variety = null;
    private Activity activity;
    private Context _context;
    private ArrayList data;
    public Resources res;
    LayoutInflater inflater;

    public Hyadapterbed(
            Hygiene activitySpinner,
            int textViewResourceId,
            ArrayList objects,
            Resources resLocal
    ) {
        super(activitySpinner, textViewResourceId, objects);

        /********** Take passed values **********/
        activity = activitySpinner;
        data = objects;
        res = resLocal;

        inflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Sized from data once, so data must not grow afterwards or later positions would fall
        // outside the array.
        checkBoxState = new boolean[data.size()];


    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    // Builds one spinner row with a checkbox for the company at the given position
    public View getCustomView(final int position, View convertView, ViewGroup parent) {

        // convertView is ignored; every call inflates a new row, so no listener from an earlier
        // row is carried over.
        View row = inflater.inflate(R.layout.spinner_rows, parent, false);
        tempValues = null;
        checkedModel = null;
        variety = null;
        // Every item in data must be a SpinnerModel, or this cast throws.
        tempValues = (SpinnerModel) data.get(position);

        TextView label = (TextView) row.findViewById(R.id.company);

        final CheckBox checkboxButton = (CheckBox) row.findViewById(R.id.checkBox);

        if (position == 0) {
            // First row is a header without a checkbox
            checkboxButton.setVisibility(View.INVISIBLE);
            label.setText(tempValues.getCompanyName());
            checkboxButton.setText(tempValues.getCompanyName());
        } else {
            checkboxButton.setText(tempValues.getCompanyName());
            // The tick is restored before the listener is attached below, so restoring it does not
            // count as a user toggle.
            checkboxButton.setChecked(checkBoxState[position]);
        }
        checkboxButton.setTag(position);
        checkboxButton
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    // Adds or removes the company name from the selected text

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 final boolean isChecked) {
                        System.out.println("Position " + isChecked);
                        // The tag holds the same position the row was built for.
                        final int getPosition = (Integer) buttonView.getTag();

                        if (isChecked) {

                            checkboxButton.setChecked(true);
                            checkBoxState[position] = true;
                            checkedModel = (SpinnerModel) data.get(getPosition);


                            // Example: starting from "", ticking A then B gives ",A" and then
                            // ",A,B".
                            selectedText = selectedText + "," + checkedModel.getCompanyName();
                            selectedStrings.add(selectedText);
                        } else if (!isChecked) {
                            checkboxButton.setChecked(false);
                            checkBoxState[position] = false;
                            checkedModel = (SpinnerModel) data.get(getPosition);
                            removedText = "," + checkedModel.getCompanyName();
                            // Passes the current text and "," plus the name, for example ",A,B"
                            // and ",A", and keeps whatever text comes back.
                            selectedText = com.eltera.Adapter.Hyadapter1.withoutEntry(selectedText, removedText);
                            selectedStrings.add(selectedText);
                        } else {
                            checkboxButton.setChecked(false);
                            checkBoxState[position] = false;
                        }

                    }
                });
        return row;
    }


}
