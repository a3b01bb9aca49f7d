/*
 * Adapts a list of Employee objects to rows of the employee_list layout. Each row shows the name
 * with the code in parentheses, the employee type and the phone number. The adapter keeps the list
 * it was given, so the owner changes that list and calls notifyDataSetChanged to refresh the rows.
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

public class EmployeeAdapter extends BaseAdapter {

    /**
     * The inflater is static, so each new adapter replaces it with one from the latest activity.
     */
    private static LayoutInflater inflater = null;
    private Activity activity;
    ArrayList<Employee> employees = null;

    public EmployeeAdapter(Activity activity, ArrayList<Employee> result) {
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
        // getItem returns the position, not the Employee; callers index their own list, as
        // EmployeeActivity does.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled row is reused as it is and only its texts are overwritten; its views are
        // looked up again on every call.
        if (convertView == null)
            vi = inflater.inflate(R.layout.employee_list, null);
        TextView name = (TextView) vi.findViewById(R.id.name_val);
        TextView type = (TextView) vi.findViewById(R.id.type_val);
        TextView number = (TextView) vi.findViewById(R.id.number_val);
        ImageView view = (ImageView) vi.findViewById(R.id.is_active);

        Employee e = employees.get(position);
        // An employee named "A" with code "E7" shows as "A (E7)".
        name.setText(e.getEmp_name() + " (" + e.getEmp_code() + ")");
        type.setText(e.getEmpType());
        number.setText(e.getEmp_phone());


        return vi;
    }

}
