/*
 * Adapts sales figures to a two-level expandable list. Each group row shows one DailySales header:
 * the depot name, the sales value and an arrow for the expand state. Its children show the
 * DailySales rows stored at the same index of the nested child list. Views are reused through
 * convertView and are inflated only when none is passed in. The header list and the child list
 * must stay aligned by position, because group counts come from the headers while child lookups
 * index the outer child list by that same group position.
 */
package com.eltera.Adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.data.DailySales;
import com.eltera.sipkurlon.R;

import java.util.ArrayList;
import java.util.List;

public class ASO_ExpandableListView extends BaseExpandableListAdapter {
	private Context _context;
	private List<DailySales> _listDataHeader; // header titles
	// child rows per group, indexed by group position
	private ArrayList<ArrayList<DailySales>> _listDataChild;

	public ASO_ExpandableListView(Context context, List<DailySales> listDataHeader,
                                  ArrayList<ArrayList<DailySales>> listChildData) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this._listDataChild = listChildData;
	}

	@Override
	public int getGroupCount() {
		return _listDataHeader.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// ArrayList.get throws IndexOutOfBoundsException when the child list has fewer entries
		// than the header list, so every header needs a child list at its index, even if that list
		// is empty.
		return this._listDataChild.get(groupPosition).size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Ids are plain positions that shift when rows move, so the list is told they are not stable.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this._listDataHeader.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return this._listDataChild.get(groupPosition).get(childPosition);
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
		// A reused header view already holds the inflated layout, so only a null convertView needs
		// inflating. The texts and arrow are reset on every call, which overwrites values left
		// from the group shown before.
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.aso_headerlist, null);
		}
		TextView asoName = (TextView) convertView.findViewById(R.id.aso);
		TextView SalesValue = (TextView) convertView.findViewById(R.id.sales);
		ImageView downArrow = (ImageView) convertView.findViewById(R.id.arr);
		asoName.setText(_listDataHeader.get(groupPosition).DepoName);
		// A SalesValue of 1200 shows as "Rs.  1200". Child rows use "Rs  " without the dot.
		SalesValue.setText("Rs.  "+_listDataHeader.get(groupPosition).SalesValue);
		// arrow reflects the expanded state of the group
		if(isExpanded)
		{
			downArrow.setImageResource(R.drawable.up_arrow);
		}
		else
		{
			downArrow.setImageResource(R.drawable.down_arrow);
		}
		return convertView;
	}
	
	@Override
	public View getChildView(int groupPosition, final int childPosition,
	        boolean isLastChild, View convertView, ViewGroup parent) {
	 
	    if (convertView == null) {
	        LayoutInflater infalInflater = (LayoutInflater) this._context
	                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        convertView = infalInflater.inflate(R.layout.aso_childlist, null);
	    }
	 	 
	    TextView territory = (TextView)convertView.findViewById(R.id.territory);
	    TextView salesValue = (TextView)convertView.findViewById(R.id.sales);
	    TextView boName = (TextView)convertView.findViewById(R.id.BOName);
	    territory.setText(_listDataChild.get(groupPosition).get(childPosition).Territory);
	    salesValue.setText("Rs  "+_listDataChild.get(groupPosition).get(childPosition).SalesValue);
	    boName.setText(_listDataChild.get(groupPosition).get(childPosition).emp_name);
	   
		if(isLastChild)
		{
			territory.setGravity(Gravity.TOP);
		}
	    return convertView;
	}
}
