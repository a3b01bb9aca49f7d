/*
 * Feeds a spinner of checkbox rows for choosing several SpinnerModel companies, with position 0 as
 * a title whose checkbox is hidden. Each instance builds its choice as a comma-led string str,
 * appending ",name" on check and cutting that entry out with Hyadapter1.withoutEntry on uncheck.
 * After every change the new str is appended to the static selectedStrings list shared by all
 * instances. The list therefore keeps a history of snapshots, and its last element is the str of
 * whichever instance changed last.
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

public class Hyadapter2 extends ArrayAdapter<String> {
	LayoutInflater inflater;
	public ArrayList arrayList = new ArrayList();
	private Activity activity;
	private ArrayList data;
	public Resources res;
	/**
	 * Every getCustomView call overwrites this, so it holds the model of the row built most
	 * recently.
	 */
	public SpinnerModel tempValues = null;
	SpinnerModel currentModel = null;
    private Context _context;
	boolean[] checkBoxState;
	public static ArrayList<String> selectedStrings = new ArrayList<String>();
	public String str = "";
	Varietypojo variety = null;
	public ArrayList<Varietypojo> groupItemList = new ArrayList<Varietypojo>();

	public Hyadapter2(Hygiene activitySpinner, int textViewResourceId,
			ArrayList objects, Resources resLocal) {

		super(activitySpinner, textViewResourceId, objects);

		activity = activitySpinner;

		data = objects;
		res = resLocal;

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Sized from data at construction; row positions must stay below that size.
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
	 * Keeps the ",name" entry of the row last unchecked between listener calls.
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
			// This runs before a listener exists on the new row, so restoring the state leaves str
			// and selectedStrings untouched.
			checkboxButton.setChecked(checkBoxState[position]);
		}

		checkboxButton.setTag(position);

		checkboxButton
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						System.out.println("Position " + isChecked);
						// The position comes from the tag set on this checkbox, so it matches the
						// row the listener belongs to.
						int position = (Integer) buttonView.getTag();

						if (isChecked) {
							checkboxButton.setChecked(true);
							checkBoxState[position] = true;
							currentModel = (SpinnerModel) data.get(position);

							str = str + ","
									+ currentModel.getCompanyName();
							// Nothing is cleared first, so checking A then B leaves [",A",
							// ",A,B"], and readers need the last element for the current choice.
							selectedStrings.add(str);

						}

						else if (isChecked != true) {
							checkboxButton.setChecked(false);
							checkBoxState[position] = false;
							currentModel = (SpinnerModel) data.get(position);
							separator = ","
									+ currentModel.getCompanyName();
							// replace drops every whole ",name" entry from str.
							str = Hyadapter1.withoutEntry(str, separator);
							// Unchecking A after that gives str ",B" and the list [",A", ",A,B",
							// ",B"].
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
