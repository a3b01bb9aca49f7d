/*
 * Fills a drop-down list whose rows each carry a check box, so that several SpinnerModel entries
 * can be picked at once. The dropdown and the closed view both build rows through getCustomView.
 * Each row's checked state is kept in checkBoxState, indexed by position. Each check or uncheck
 * also updates the comma-joined selectedNames string and appends a snapshot of it to the static
 * selectedStrings list.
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

public  class Hyadapterpcb extends ArrayAdapter<String> {
    private Activity activity;
    private ArrayList  data;
    public Resources res;
    SpinnerModel tempValues=null;
    SpinnerModel selectedModel=null;
    Varietypojo variety=null;
    LayoutInflater inflater;
    ArrayList arrayList = new ArrayList();
    String selectedNames = "";
    ArrayList<Varietypojo> groupItemList = new ArrayList<>();
    boolean[] checkBoxState;
    String removedPart = "";
    /**
     * Static, so every adapter instance shares one list. It only grows: each check change adds the
     * whole current selectedNames string as a new element.
     */
    static ArrayList<String> selectedStrings = new ArrayList<>();
    private Context _context;
    /*************  Adapter Constructor *****************/
    public Hyadapterpcb(Hygiene activitySpinner, int textViewResourceId, ArrayList objects, Resources resLocal)
    {
        super(activitySpinner, textViewResourceId, objects);
        /********** Take passed values **********/
        activity = activitySpinner;
        data     = objects;
        res      = resLocal;
        /***********  Layout inflator to call external xml layout () **********************/
        inflater = (LayoutInflater)activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        // Sized once from the list passed in, so positions must stay below the list's size at
        // construction time.
        checkBoxState = new boolean[data.size()];
    }
    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * A fresh row is inflated on every call and convertView is never reused, so a row's checked
     * state comes back only from checkBoxState.
     */
    public View getCustomView(final int position, View convertView, ViewGroup parent) {
        View row = inflater.inflate(R.layout.spinner_rows, parent, false);
        tempValues=null;
        selectedModel = null;variety = null;

        tempValues = (SpinnerModel) data.get(position);
        final TextView label        = (TextView)row.findViewById(R.id.company);
        final CheckBox checkboxButton       = (CheckBox) row.findViewById(R.id.checkBox);
        // Position 0 is shown as a plain label with its check box hidden. Other rows show the name
        // as the check box text and leave the label untouched.
        if (position == 0) {
            checkboxButton.setVisibility(CheckBox.INVISIBLE);
            label.setText(tempValues.getCompanyName());
            checkboxButton.setText(tempValues.getCompanyName());
        }else {
            checkboxButton.setText(tempValues.getCompanyName());
            // The stored state is applied before any listener is attached, so restoring it does
            // not run the selection code below.
            checkboxButton.setChecked(checkBoxState[position]);
        }
        // The tag carries the row index into the listener, which reads it back as getPosition.
        checkboxButton.setTag(position);

        checkboxButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                System.out.println("Position "+ isChecked);
                int getPosition = (Integer) buttonView.getTag();
                if (isChecked) {
                    checkboxButton.setChecked(true);
                    checkBoxState[position] = true;
                    selectedModel = (SpinnerModel) data.get(getPosition);
                    // Each checked name is appended with a leading comma. Starting from "",
                    // checking A and then B gives ",A" and then ",A,B".
                    selectedNames = selectedNames + "," + selectedModel.getCompanyName();
                    // collecting selected items
                    selectedStrings.add(selectedNames);
                }else if (!isChecked){
                    checkboxButton.setChecked(false);
                    checkBoxState[position] = false;
                    selectedModel = (SpinnerModel) data.get(getPosition);
                    removedPart = "," + selectedModel.getCompanyName();
                    // The name being removed is built with the same leading comma used when it was
                    // added, e.g. ",B", before being passed to withoutEntry.
                    selectedNames = com.eltera.Adapter.Hyadapter1.withoutEntry(selectedNames, removedPart);
                    // collecting selected items
                    selectedStrings.add(selectedNames);
                }else {
                    checkboxButton.setChecked(false);
                    checkBoxState[position] = false;
                }
            }
        });
        return row;
    }
}
