/*
 * Adapts a list of RoutePlan entries into rows that show the dealer text with a remove icon. The
 * list passed to the constructor is kept by reference, so removals made here change the caller's
 * list. Confirming a removal drops the row, refreshes the view, and hands the removed route to the
 * hosting activity, which must be a RoutePlanActivity for the cast to succeed.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltera.data.RoutePlan;
import com.eltera.data.RoutePlan_New;

import java.util.ArrayList;

public class UpdateRouteAdapter extends BaseAdapter {
	private Activity activity;
	ArrayList<RoutePlan> routePlanArrayList = null;
	private static LayoutInflater inflater=null;
	ProgressDialog pd;
	String dealerString = "";

	public UpdateRouteAdapter(Activity a, ArrayList<RoutePlan> result) {
		activity = a;
		routePlanArrayList = result;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return routePlanArrayList.size();
	}

	/**
	 * Returns the position itself, not the RoutePlan, so callers must index the list to get the
	 * entry.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		// Rows are recycled: a non-null convertView is reused, and only its text and click
		// listener are replaced.
		if (convertView == null)
			vi = inflater.inflate(R.layout.update_route_item, null);

		ImageView remove = (ImageView) vi.findViewById(R.id.remove_d);
		TextView dealer_details = (TextView) vi.findViewById(R.id.dealer_details);

		final RoutePlan routePlan = routePlanArrayList.get(position);
		dealerString = routePlan.getDealer();
		// dd[1] is the part after the first hyphen, e.g. "D1-North Store-X" puts "North Store" in
		// the confirmation prompt.
		final String[] dd = dealerString.split("-");
		dealer_details.setText(routePlan.getDealer());

		remove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage("Do you want to remove " + dd[1]);
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Toast.makeText(activity, routePlan.getDealer(), Toast.LENGTH_LONG).show();
						// position is the one captured when this row was bound, and the view is
						// refreshed before the activity is told.
						routePlanArrayList.remove(position);
						UpdateRouteAdapter.this.notifyDataSetChanged();

						RoutePlanActivity routePlanActivity = ((RoutePlanActivity)activity);

						// Day number follows the space in the day label; 0 when there is none
						String myDay = routePlan.getDay();
						String[] dayString = myDay.split(" ");
						String dayNumberAlone = "0";
						if(dayString.length>1){
							dayNumberAlone = dayString[1];
						}

						routePlanActivity.removeRoutefromList(new RoutePlan_New(routePlan.getDealerId(), routePlan.getEmpId(), dayNumberAlone, JSONParser.LOGINid, "", routePlan.getDealer(), false, true));
						routePlanActivity.enableButton();

						dialog.dismiss();
					}
				});
				builder.show();
			}
		});
		return vi;
	}
}
