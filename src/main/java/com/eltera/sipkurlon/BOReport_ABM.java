/*
 * Lists the records in Dashboard3's static BOevent list through a CustomAdapters list adapter.
 * That list is read once in onCreate, so it must be filled before this activity starts, and the
 * adapter shares it rather than holding its own.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.eltera.data.BOfields_ABM;

import java.util.ArrayList;

public class BOReport_ABM extends Activity {
	CustomAdapters adapter;
	Context c;
	ListView listView;
	ProgressDialog pd;
	ArrayList<BOfields_ABM> event = new ArrayList<BOfields_ABM>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_boreport__abm);
		c = this;

		listView = (ListView) findViewById(R.id.listview);

		adapter = new CustomAdapters(BOReport_ABM.this, Dashboard3.BOevent);
		listView.setAdapter(adapter);
	}

}
