/*
 * Shows regions as groups of an expandable list, built from region-and-ASO rows read from the
 * local Dbase. onCreate loads the region list, an ASO list and the combined rows, then passes the
 * rows to prepareDetails. prepareDetails adds one header per row whose REGION is not empty,
 * queries ASO data for the row at lastExpandedPosition, then attaches an expand listener and the
 * adapter. lastExpandedPosition is shared by that query and the expand listener.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.eltera.data.ChildItems_ASO;
import com.eltera.data.ParentItems_regions;
import com.eltera.data.Region_Aso_Fields;
import com.eltera.db.Dbase;

import java.util.ArrayList;
import java.util.List;

public class RegionAndASO extends Activity {

	ExpandableListAdapter expandableListAdapter;
	ExpandableListView expandableListView;
	CustomExpandableListAdapter listAdapter;
	ArrayList<ArrayList<ChildItems_ASO>> child;
	Dbase db;
	List<ParentItems_regions> _listDataHeader;
	ArrayList<ChildItems_ASO> _listDataChild;
	ChildItems_ASO items;
	ParentItems_regions parent;
	ArrayList<Region_Aso_Fields> list, list2;
	List<String> Regionlist, ASolist;
	String Rcode = "";
	int i = 0;
	String rid = "", rnmae = "", acode = "", aname = "", Region = "", ASO = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_region_and_aso);

		
		expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
		db = new Dbase(RegionAndASO.this);
		Regionlist = db.getRegionList();
		// Rcode is still "" here, so the ASO list is requested with an empty region code.
		ASolist = db.getASOList(Rcode);

		try {
			list = new ArrayList<>();
			// prepareDetails later reads this field by position, so it must be set before that
			// call.
			list = db.getRegionandASOList();
			prepareDetails(list);
		} catch (Exception e) {
			e.getMessage().toString();
		}

	}

	private void prepareDetails(ArrayList<Region_Aso_Fields> result) {

		_listDataHeader = new ArrayList<ParentItems_regions>();
		_listDataChild = new ArrayList<ChildItems_ASO>();
		child = new ArrayList<ArrayList<ChildItems_ASO>>();

		for (Region_Aso_Fields bill : result) {
			
			
			
			// i counts every row, including rows skipped below.
			i++;
			items = new ChildItems_ASO();
			parent = new ParentItems_regions();

			rid = bill.RegionId;
			rnmae = bill.Region_Name;
			acode = bill.AsoCode;
			aname = bill.AsoName;


			// After the loop Region holds the last row's REGION, which the check after the loop
			// reads.
			Region = bill.REGION;

			// skip rows with an empty region name
			if (Region != null && Region.equals("")) {
				continue;
			}

			parent.setRegion(Region);

			_listDataHeader.add(parent);

		}

		// Only the final row's REGION is tested: the query runs when it is null or non-empty.
		// Example: rows "North" then "" leave Region as "", so the query is skipped.
		if (Region == null || !Region.equals("")) {

			try {

				db = new Dbase(RegionAndASO.this);

				// lastExpandedPosition starts at 0, so on first load this uses the first row's
				// RegionId; an empty list throws here and the catch absorbs it.
				db.getASOLists(list.get(lastExpandedPosition).getRegionId());

			} catch (Exception e) {
				e.getMessage().toString();
			}
		}

		expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
		expandableListView
				.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

					@Override
					public void onGroupExpand(int groupPosition) {
						// Expanding a different group collapses the recorded one first; expanding
						// the same group only records it again.
						if (lastExpandedPosition != -1
								&& groupPosition != lastExpandedPosition) {
							expandableListView
									.collapseGroup(lastExpandedPosition);
							lastExpandedPosition = groupPosition;
						} else {
							lastExpandedPosition = groupPosition;
						}
					}
				});

		expandableListView.setGroupIndicator(null);
		try {
			listAdapter = new CustomExpandableListAdapter(this, _listDataHeader,
					child);

			// setting list adapter
			expandableListView.setAdapter(listAdapter);

		} catch (Exception e) {
			e.getMessage().toString();
		}
	}

	/**
	 * Starts at 0, not -1, so the first expansion of any group other than 0 calls
	 * collapseGroup(0).
	 */
	private int lastExpandedPosition = 0;
}
