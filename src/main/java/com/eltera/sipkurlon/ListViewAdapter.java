/*
 * Binds a list of employees to rows showing name with code, type (with territory for ABO), phone
 * and depot, and lets the phone icon place a call. getView reuses rows through ViewHolder tags,
 * and filter rebuilds the displayed list from a full list passed by the caller, then refreshes the
 * view.
 */
package com.eltera.sipkurlon;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.data.Employee;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListViewAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater inflater;
    /**
     * The list passed to the constructor is stored without copying, so filter changes the caller's
     * list too.
     */
    private List<Employee> employeelist = null;
    private ArrayList<Employee> arraylist = new ArrayList<Employee>();
    public class ViewHolder{
        TextView type;
        TextView name;
        TextView number;
        TextView aso;
        ImageView imageView3;
    }
    public ListViewAdapter(Context context, ArrayList<Employee> employeelist) {
        mContext = context;
        this.employeelist = employeelist;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = employeelist;
    }
    @Override
    public int getCount() {
        return employeelist.size();
    }
    @Override
    public Employee getItem(int position) {
        return employeelist.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift after filtering.
        return position;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row already carries its ViewHolder as tag, so view lookups by id happen only
        // when a row is first inflated.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.employee_list_nh_rh, null);
            // Locate the views in the row layout
            holder.name = (TextView) view.findViewById(R.id.emp_names);
            holder.type = (TextView) view.findViewById(R.id.textView12);
            holder.number = (TextView) view.findViewById(R.id.textView14);
            holder.aso=(TextView)view.findViewById(R.id.textView11);
            holder.imageView3 = (ImageView)view.findViewById(R.id.imageView3);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
         holder.name.setText(employeelist.get(position).getEmp_name()+" ("+employeelist.get(position).getEmp_code()+") ");
        // Only employees with type code ABO, in any case, show their territory next to the type.
        if (employeelist.get(position).getEmpTypeCode().toString().equalsIgnoreCase("ABO")){
        holder.type.setText(employeelist.get(position).getEmpTypeCode()+" ("+employeelist.get(position).getTerritory()+") ");
            }
        else {
            holder.type.setText(employeelist.get(position).getEmpTypeCode()+" ");
        }
        // A phone of "NA" in any case, "0" or empty counts as missing: the number line shows a
        // grey placeholder and the call icon is hidden.
        if (!employeelist.get(position).getEmp_phone().toString().equalsIgnoreCase("NA") && !employeelist.get(position).getEmp_phone().toString().equals("0") &&
                !employeelist.get(position).getEmp_phone().toString().equals(""))
        {
            holder.number.setText(employeelist.get(position).getEmp_phone());
            holder.imageView3.setVisibility(view.VISIBLE);
            holder.imageView3.setImageResource(R.drawable.phone);
            holder.number.setTextColor(Color.BLACK);
        }
        else {
            // Both branches set text, colour and icon visibility, so a recycled row never keeps
            // the previous employee's state.
            holder.number.setText("Contact Details Not Available");
            holder.number.setTextColor(Color.GRAY);
            holder.imageView3.setVisibility(View.GONE);
        }
        holder.aso.setText(employeelist.get(position).getDepoName());
        // The listener is replaced on each bind, so it always calls the employee at the current
        // position.
        holder.imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone=employeelist.get(position).getEmp_phone();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ phone));
                // Without CALL_PHONE granted the tap does nothing; no permission request is made
                // here.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)== PackageManager.PERMISSION_GRANTED)
                {mContext.startActivity(intent);
                }
            }
        });

        return view;
    }
    // Filter the list by name, depot or code
    public void filter(String charText,ArrayList<Employee> arrayEmplist) {
        // The query and each compared field are lowercased with the same default locale, so
        // matching ignores case.
        charText = charText.toLowerCase(Locale.getDefault());
          // arrayEmplist must be a different list object from the displayed one, because it is
          // read after the displayed list is cleared here.
          employeelist.clear();

        if (charText.length() == 0) {


            employeelist.addAll(arrayEmplist);
        } else {

            // Each employee is checked against name, then depot, then code, and added at most once
            // on the first match; for query "ra", an employee whose name and depot both contain it
            // appears once.
            for (Employee wp : arrayEmplist) {

                   if (wp.getEmp_name().toLowerCase(Locale.getDefault())
                          .contains(charText)) {
                      employeelist.add(wp);

                } else if (wp.getDepoName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                      employeelist.add(wp);
                } else if (wp.getEmp_code().toLowerCase(Locale.getDefault()).contains(charText)) {
                     employeelist.add(wp);

                }

            }
        }
        // Tells the bound list view to redraw from the new contents.
        notifyDataSetChanged();
    }
}
