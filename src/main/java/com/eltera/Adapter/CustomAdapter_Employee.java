/*
 * Adapts an ArrayList of Employee_new for a list view. getCount and getItem read the held list
 * directly. getView reuses the row it is handed or inflates the platform's one-line layout, then
 * writes the employee's name, " - " and code into it.
 */
package com.eltera.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltera.table.Employee_new;

import java.util.ArrayList;

/**
 * One row per employee of the list passed in: name and code. Row positions are list indexes.
 */
public class CustomAdapter_Employee extends BaseAdapter {

    Context context;
    /**
     * Kept as the caller's own list, not a copy, so the rows' size and order come straight from
     * it.
     */
    ArrayList<Employee_new> employees;

    public CustomAdapter_Employee(Context context, ArrayList<Employee_new> employees) {
        this.context = context;
        this.employees = employees;
    }

    @Override
    public int getCount() {
        return employees.size();
    }

    @Override
    public Employee_new getItem(int position) {
        return employees.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id points to a different employee once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so the row takes its layout's own defaults instead of
            // the parent's layout params.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, null);
        }
        Employee_new employee = employees.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(employee.getEmp_name() + " - " + employee.getEmp_Code());
        return convertView;
    }
}
