/*
 * Fills the table_scemelist container with one Card_table_BO view built from Dashboard3's static
 * BOevent list.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.eltera.data.BOfields_ABM;

import java.util.ArrayList;

public class BOReport_RBM extends Activity {
	RelativeLayout table_scemelist;
	ArrayList<BOfields_ABM> sList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_boreport__rbm);
		table_scemelist = (RelativeLayout) findViewById(R.id.table_scemelist);
		// Clearing first leaves the new view as the container's only child.
		table_scemelist.removeAllViews();
		table_scemelist.addView(new Card_table_BO(BOReport_RBM.this,
				Dashboard3.BOevent));
	}
}
