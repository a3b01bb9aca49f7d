/*
 * Feeds a spinner of checkbox rows for choosing several SpinnerModel companies, with position 0 as
 * a title whose checkbox is hidden. Each instance keeps its choice in str as a comma-led string. A
 * check appends ",name", and an uncheck cuts that entry out with Hyadapter1.withoutEntry. Every
 * change appends the resulting str to the static selectedStrings list, which all instances share,
 * so the list grows by one snapshot per change.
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

public class Hyadapter3 extends ArrayAdapter<String> {
	public LayoutInflater inflater;
	public ArrayList arrayList = new ArrayList();
	private Activity activity;
	private ArrayList data;
	public Resources res;
	/**
	 * Every getCustomView call replaces this, so it only reflects the row built last.
	 */
	public SpinnerModel tempValues = null;
	SpinnerModel currentModel = null;
    private Context _context;
	boolean[] checkBoxState;
	public static ArrayList<String> selectedStrings = new ArrayList<String>();
	public String str = "";
	Varietypojo variety = null;
	public ArrayList<Varietypojo> groupItemList = new ArrayList<Varietypojo>();

	public Hyadapter3(Hygiene activitySpinner, int textViewResourceId,
			ArrayList objects, Resources resLocal) {

		super(activitySpinner, textViewResourceId, objects);

		activity = activitySpinner;

		data = objects;
		res = resLocal;

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Holds one flag per data position, fixed at the size data had when the adapter was built.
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

	/**
	 * Holds the ",name" entry of the last unchecked row until the next uncheck.
	 */
	String separator = "";

	public View getCustomView(final int position, View convertView,
			ViewGroup parent) {
		// A new row is inflated on every call and convertView is unused, so no listener from an
		// earlier row is carried over.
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
			// The state is set before the listener is attached, so showing a previously checked
			// row does not append its name to str again.
			checkboxButton.setChecked(checkBoxState[position]);
		}

		checkboxButton.setTag(position);

		checkboxButton
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						System.out.println("Position " + isChecked);
						int position = (Integer) buttonView.getTag();

						if (isChecked) {
							checkboxButton.setChecked(true);
							checkBoxState[position] = true;
							currentModel = (SpinnerModel) data.get(position);

							// Checking "A" then "B" on an empty str gives ",A" and then ",A,B".
							str = str + ","
									+ currentModel.getCompanyName();
							// Both branches append, so the list keeps every snapshot in order.
							// After checking A and B it reads [",A", ",A,B"].
							selectedStrings.add(str);

						}

						else if (isChecked != true) {

							checkboxButton.setChecked(false);
							checkBoxState[position] = false;
							currentModel = (SpinnerModel) data.get(position);
							separator = ","
									+ currentModel.getCompanyName();
							// Unchecking removes every whole ",name" entry, e.g. ",A,B" becomes
							// ",B" for A.
							str = Hyadapter1.withoutEntry(str, separator);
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
