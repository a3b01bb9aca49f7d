/*
 * Feeds a spinner of checkbox rows for picking several SpinnerModel companies, with position 0
 * shown as a title whose checkbox is hidden. Each instance keeps the current choice as one
 * comma-led string in str, such as ",A,B": checking appends ",name" and unchecking cuts that entry
 * out with withoutEntry. Each change then publishes str through the static selectedStrings list.
 * On a check the list is replaced by a new one holding only str, while on an uncheck str is
 * appended to the existing list.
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

public class Hyadapter1 extends ArrayAdapter<String> {
	LayoutInflater inflater;
	public ArrayList arrayList = new ArrayList();
	private Activity activity;
	private ArrayList data;
	public Resources res;
	SpinnerModel tempValues = null;
	SpinnerModel currentModel = null;
    private Context _context;
	/**
	 * Holds one flag per data position and is sized at construction, so positions passed in later
	 * must stay below that size.
	 */
	boolean[] checkBoxState;
	/**
	 * Reassigned on every check, so any code still holding an earlier reference keeps reading the
	 * old list.
	 */
	public static ArrayList<String> selectedStrings = new ArrayList<String>();
	public String str = "";
	Varietypojo variety = null;
	public ArrayList<Varietypojo> groupItemList = new ArrayList<Varietypojo>();

	public Hyadapter1(Hygiene activitySpinner, int textViewResourceId,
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

	/**
	 * Holds the ",name" entry of the row last unchecked, which is the text cut out of str.
	 */
	String separator = "";

	public View getCustomView(final int position, View convertView,
			ViewGroup parent) {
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
			// The state is set before the listener is attached, so restoring it does not append to
			// or cut from str.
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

							// On an empty str, checking "A" then "B" gives ",A" and then ",A,B".
							// Checking the same name twice appends it twice.
							str = str + ","
									+ currentModel.getCompanyName();
							// After any check, selectedStrings therefore holds exactly one
							// element, the current str.
							selectedStrings = new ArrayList<String>();
							selectedStrings.add(str);

						}

						else if (isChecked != true) {
							checkboxButton.setChecked(false);
							checkBoxState[position] = false;
							currentModel = (SpinnerModel) data.get(position);
							separator = ","
									+ currentModel.getCompanyName();
							// String.replace removes every whole ",name" entry. Unchecking B
							// turns ",A,B" into ",A".
							str = withoutEntry(str, separator);
							// This branch appends instead of replacing. Checking A and B and then
							// unchecking B leaves [",A,B", ",A"].
							selectedStrings.add(str);

						} else {
							checkboxButton.setChecked(false);
							checkBoxState[position] = false;

						}
					}

				});
		return row;

	}

	/** The selection with every whole ",name" entry given as entry removed: ",A,AB" less ",A" is ",AB". */
	public static String withoutEntry(String selection, String entry) {
		// The added trailing comma lets the last entry match the same ",name," pattern as the
		// others, so ",A" cannot match inside ",AB". The extra comma is then cut off. When an
		// entry sits twice in a row, the first match uses up their shared comma, so ",A,A" less
		// ",A" leaves ",A".
		String padded = (selection + ",").replace(entry + ",", ",");
		return padded.substring(0, padded.length() - 1);
	}
}
