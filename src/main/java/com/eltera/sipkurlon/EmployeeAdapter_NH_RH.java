/*
 * Adapts a list of Employee objects to rows of the employee_list_nh_rh layout. Each row shows the
 * name with the code, the type with the territory, the phone number and the DepoId. Like
 * EmployeeAdapter, it keeps the list it was given, so the owner changes that list and calls
 * notifyDataSetChanged.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.data.Employee;

import java.util.ArrayList;

 /**
  * Package-private, so only classes in com.eltera.sipkurlon can use it.
  */
 class EmployeeAdapter_NH_RH extends BaseAdapter {

    /**
     * The inflater is static, so each new adapter replaces it with one from the latest activity.
     */
    private static LayoutInflater inflater = null;
    private Activity activity;
    ArrayList<Employee> employees = null;

    public EmployeeAdapter_NH_RH(Activity activity, ArrayList<Employee> result) {
        this.activity = activity;
        employees = result;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return employees.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the Employee, so callers must index their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled row keeps its views, and every text is overwritten below, so no value from
        // the earlier employee remains.
        if (convertView == null)
            vi = inflater.inflate(R.layout.employee_list_nh_rh, null);
        TextView name = (TextView) vi.findViewById(R.id.emp_names);
        TextView type = (TextView) vi.findViewById(R.id.textView12);
        TextView number = (TextView) vi.findViewById(R.id.textView14);
        TextView aso = (TextView) vi.findViewById(R.id.textView11);
        ImageView view = (ImageView) vi.findViewById(R.id.imageView3);

        Employee e = employees.get(position);
        name.setText(e.getEmp_name() + " (" + e.getEmp_code() + ")");
        // Type "T1" with territory "Z2" shows as "T1 (Z2)"; a null territory is concatenated as
        // "null".
        type.setText(e.getEmpType() +" ("+e.getTerritory()+")");
        number.setText(e.getEmp_phone());
        aso.setText(e.getDepoId());


        return vi;
    }

}
