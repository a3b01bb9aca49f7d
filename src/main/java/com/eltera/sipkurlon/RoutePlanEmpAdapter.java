/*
 * Binds each RpMap entry to a row of the route_plan_emp_list layout, showing its icon, name and
 * pjp update text, and reuses recycled row views when the list offers them.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class RoutePlanEmpAdapter extends BaseAdapter{
ArrayList<RpMap> routePlanArrayList=null;
private Activity activity;
/**
 * Static, so all instances share it; each constructor replaces it with its own activity's
 * inflater.
 */
private static LayoutInflater inflater=null;
ProgressDialog pd;
	
	public RoutePlanEmpAdapter(Activity context,ArrayList<RpMap>result ) {
		this.activity=context;
		this.routePlanArrayList=result;
		inflater = ( LayoutInflater )activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return routePlanArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		
				if(convertView==null)
				{
					// Inflation happens only without a recycled view; otherwise the old row's
					// widgets are overwritten below.
					vi = inflater.inflate(R.layout.route_plan_emp_list, null);
				}
					ImageView map_icon=(ImageView)vi.findViewById(R.id.map_icon);
					TextView name_emp=(TextView)vi.findViewById(R.id.name_emp);
					TextView pjp_update=(TextView)vi.findViewById(R.id.pjp_update);
						final RpMap routePlan= routePlanArrayList.get(position);
					
						// getIcon must yield a drawable resource id, since setImageResource
						// expects one.
						map_icon.setImageResource(routePlan.getIcon());
						name_emp.setText(routePlan.getName());
						pjp_update.setText(routePlan.getPjpUpdate());
					
				return vi;
	}
	
}
