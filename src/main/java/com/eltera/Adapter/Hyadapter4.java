/*
 * Backs a spinner whose rows each carry a checkbox, so the user can tick several entries; row 0 is
 * shown as a plain label with its checkbox hidden. Each tick appends ",name" to the running string
 * str. Each untick passes str and ",name" to Hyadapter1.withoutEntry and keeps its result. After
 * either change, the current str is added to the static selectedStrings list. Tick states are kept
 * in checkBoxState so that rows re-created by getCustomView show the same state.
 */
package com.eltera.Adapter;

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

import com.eltera.sipkurlon.Hygiene;
import com.eltera.sipkurlon.R;
import com.eltera.sipkurlon.SpinnerModel;
import com.eltera.sipkurlon.Varietypojo;

import java.util.ArrayList;

public class Hyadapter4 extends ArrayAdapter<String> {

    public Resources res;
    /**
     * Static, so every instance of this adapter shares it. Each change appends a snapshot of str
     * rather than one name, so the last element is the current selection. Example: ticking A then
     * B adds ",A" and then ",A,B".
     */
    public static ArrayList<String> selectedStrings = new ArrayList<String>();
    public ArrayList arrayList = new ArrayList();
    public String str = "";
    private Activity activity;
    private ArrayList data;
    LayoutInflater inflater;
    public ArrayList<Varietypojo> groupItemList = new ArrayList<>();
    public String str1 = "";
    SpinnerModel tempValues = null;
    SpinnerModel selectedModel = null;
    Varietypojo var = null;
    /**
     * Indexed by row position; its length is fixed from the list size when the adapter is
     * constructed.
     */
    boolean[] checkBoxState;
    private Context _context;

    public Hyadapter4(Hygiene activitySpinner, int textViewResourceId, ArrayList objects, Resources resLocal) {
        super(activitySpinner, textViewResourceId, objects);
        activity = activitySpinner;
        data = objects;
        res = resLocal;
        // Layout inflator to call external xml layout ()
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        checkBoxState = new boolean[data.size()];
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The closed spinner and its drop-down rows both use the same layout and binding.
        return getCustomView(position, convertView, parent);
    }@Override    public View getView(int position, View convertView, ViewGroup parent) {        return getCustomView(position, convertView, parent);    }public View getCustomView(final int position, final View convertView, final ViewGroup parent) {

        // A new row is inflated on every call and convertView is never reused, so each row gets a
        // fresh checkbox with no earlier listener.
        View row = inflater.inflate(R.layout.spinner_rows, parent, false);
        tempValues = null;
        selectedModel = null;
        var = null;
        tempValues = (SpinnerModel) data.get(position);
        TextView label = (TextView) row.findViewById(R.id.company);
        final CheckBox checkboxButton = (CheckBox) row.findViewById(R.id.checkBox);
        if (position == 0) {
            checkboxButton.setVisibility(View.INVISIBLE);
            label.setText(tempValues.getCompanyName());
            checkboxButton.setText(tempValues.getCompanyName());
        } else {

            checkboxButton.setText(tempValues.getCompanyName());
            // The saved state is applied before the listener is attached, so restoring a tick does
            // not append the name to str again.
            checkboxButton.setChecked(checkBoxState[position]);
        }
        checkboxButton.setTag(position);
        checkboxButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                System.out.println("Position " + isChecked);
                int getPosition = (Integer) buttonView.getTag();
                if (isChecked == true) {
                    checkboxButton.setChecked(true);
                    checkBoxState[position] = true;
                    selectedModel = (SpinnerModel) data.get(getPosition);
                    str = str + "," + selectedModel.getCompanyName();
                    selectedStrings.add(str);
                } else if (isChecked == false) {
                    checkboxButton.setChecked(false);
                    checkBoxState[position] = false;
                    selectedModel = (SpinnerModel) data.get(getPosition);
                    str1 = "," + selectedModel.getCompanyName();
                    str = Hyadapter1.withoutEntry(str, str1);
                    selectedStrings.add(str);
                } else {
                    checkboxButton.setChecked(false);
                    checkBoxState[position] = false;
                }


            }
        });
        return row;
    }

}
