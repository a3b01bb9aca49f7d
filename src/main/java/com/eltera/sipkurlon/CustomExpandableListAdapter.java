/*
 * Pairs region headers with ASO lists by index: the child list at position n belongs to the header
 * at position n. Group and child rows use built-in Android layouts that show just the region name
 * or the ASO. Ids are plain positions, which is why hasStableIds reports false.
 */
package com.eltera.sipkurlon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.eltera.data.ChildItems_ASO;
import com.eltera.data.ParentItems_regions;

import java.util.ArrayList;
import java.util.List;

/**
 * Regions as groups, each with the ASOs of the child list at the same index (none when that list
 * is shorter).
 */
public class CustomExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<ParentItems_regions> header;
    private ArrayList<ArrayList<ChildItems_ASO>> child;

    public CustomExpandableListAdapter(Context context, List<ParentItems_regions> header,
            ArrayList<ArrayList<ChildItems_ASO>> child) {
        this.context = context;
        this.header = header;
        this.child = child;
    }

    @Override
    public int getGroupCount() {
        return header.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Guards against a shorter child list: with three regions and two child lists, group 2
        // reports 0 children instead of failing.
        return groupPosition < child.size() ? child.get(groupPosition).size() : 0;
    }

    @Override
    public ParentItems_regions getGroup(int groupPosition) {
        return header.get(groupPosition);
    }

    @Override
    public ChildItems_ASO getChild(int groupPosition, int childPosition) {
        // There is no such guard here; the list view asks only for children that getChildrenCount
        // counted, so a group without a child list is never read.
        return child.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled view is reused with only its text replaced; a new one is inflated only
            // when none is offered.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, null);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getGroup(groupPosition).getRegion());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, null);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getChild(groupPosition, childPosition).getASO());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must report themselves selectable for the expandable list to deliver child
        // clicks.
        return true;
    }
}
