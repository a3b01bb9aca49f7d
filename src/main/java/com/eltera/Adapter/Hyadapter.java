/*
 * Feeds a spinner whose rows are checkboxes, so several SpinnerModel companies can be picked from
 * one dropdown. Each row is freshly inflated. Position 0 acts as a title with its checkbox hidden,
 * and the other rows restore their checked state from checkBoxState before a listener is attached.
 * Checking a row adds the company name plus a comma to a static list shared by every Hyadapter
 * instance, and unchecking removes one such entry again.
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

public class Hyadapter extends ArrayAdapter<String> {
	LayoutInflater inflater;
	ArrayList arrayList = new ArrayList();
	private Activity activity;
	private ArrayList data;
	public Resources res;
	SpinnerModel tempValues = null;
	SpinnerModel currentModel = null;
    private Context _context;
	/**
	 * Holds one flag per data position and is sized when the adapter is built, so row positions
	 * must stay below that original size.
	 */
	boolean[] checkBoxState;
	/**
	 * Static, so the selection outlives any one adapter and is shared by all instances. Checking
	 * "A" then "B" gives ["A,", "B,"].
	 */
	static ArrayList<String> selectedStrings = new ArrayList<String>();
	static String selectedName;
	Varietypojo variety = null;
	ArrayList<Varietypojo> groupItemList = new ArrayList<Varietypojo>();

	public Hyadapter(Hygiene activitySpinner, int textViewResourceId,
			ArrayList objects, Resources resLocal) {

		super(activitySpinner, textViewResourceId, objects);

		activity = activitySpinner;

		data = objects;
		res = resLocal;

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		checkBoxState = new boolean[data.size()];
	}

	// This funtion called for each row ( Called data.size() times )
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}

	public View getCustomView(final int position, View convertView,
			ViewGroup parent) {
		// convertView is ignored and a new row is inflated on every call, so each row starts with
		// no listener attached.
		View row = inflater.inflate(R.layout.spinner_rows, parent, false);
		tempValues = null;
		currentModel = null;
		variety = null;

		tempValues = (SpinnerModel) data.get(position);
		final TextView label = (TextView) row.findViewById(R.id.company);
		final CheckBox checkboxButton = (CheckBox) row
				.findViewById(R.id.checkBox);

		if (position == 0) {

			checkboxButton.setVisibility(View.INVISIBLE);
			label.setText(tempValues.getCompanyName());
			checkboxButton.setText(tempValues.getCompanyName());

		} else {
			checkboxButton.setText(tempValues.getCompanyName());
			// The state is restored before setOnCheckedChangeListener runs, so restoring it cannot
			// trigger the add or remove below.
			checkboxButton.setChecked(checkBoxState[position]);
		}

		// The row's position travels in the tag, and the listener reads it back to index
		// checkBoxState and data.
		checkboxButton.setTag(position);

		checkboxButton
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						System.out.println("Position " + isChecked);
						int position = (Integer) buttonView.getTag();

						if (isChecked) {
							// CompoundButton only notifies on an actual change, so setting the
							// same state again does not call this listener a second time.
							checkboxButton.setChecked(true);
							checkBoxState[position] = true;
							currentModel = (SpinnerModel) data.get(position);
							selectedName = currentModel.getCompanyName();
							selectedStrings.add(selectedName + ",");

						}

						else if (isChecked != true) {
							checkboxButton.setChecked(false);
							checkBoxState[position] = false;
							currentModel = (SpinnerModel) data.get(position);
							selectedName = currentModel.getCompanyName();
							// ArrayList.remove drops only the first equal entry. If "A," was added
							// twice, one copy remains after a single uncheck.
							selectedStrings.remove(selectedName + ",");

						} else {
							checkboxButton.setChecked(false);
							checkBoxState[position] = false;

						}
					}

				});
		return row;

	}
}
