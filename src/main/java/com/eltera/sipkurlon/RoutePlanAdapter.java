/*
 * Backs a list of dealer rows, each showing a dealer code, name and classification from a
 * RoutePlan, plus a remove icon. Tapping the icon opens a spinner-style dialog asking to confirm,
 * and its button starts RoutePlanRemoveAsync with the activity and that dialog.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.data.RoutePlan;

import java.util.ArrayList;

public class RoutePlanAdapter extends BaseAdapter{
ArrayList<RoutePlan> routePlanArrayList=null;
private Activity activity;
/**
 * Static, so all adapter instances share it; each constructor replaces it with its own activity's
 * inflater.
 */
private static LayoutInflater inflater=null;
/**
 * Each icon tap replaces this dialog, and the dialog button reads the field when pressed.
 */
ProgressDialog pd;
	
	public RoutePlanAdapter(Activity context,ArrayList<RoutePlan>result ) {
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
					// A row is inflated only when no recycled view is offered; recycled rows are
					// fully rebound below, click listener included, so they never keep the
					// previous dealer.
					vi = inflater.inflate(R.layout.route_plan_list, null);
				}
					ImageView remove=(ImageView)vi.findViewById(R.id.remove_d);
					TextView code_val=(TextView)vi.findViewById(R.id.code_val);
					TextView name_val=(TextView)vi.findViewById(R.id.name_val);
					TextView classification_val=(TextView)vi.findViewById(R.id.classification_val);
						final RoutePlan routePlan= routePlanArrayList.get(position);
						// dealer is stored as "code-name", the name may itself contain one more "-"
						final String[]dd=routePlan.getDealer().split("-");
						// Example: "A1-North-East-X" gives code "A1" and name "North-East",
						// dropping the fourth part; with no "-" the code stays blank.
						if(dd.length>1)
						{
							code_val.setText(dd[0]);
							name_val.setText(dd[1]);
							if(dd.length>2)
							{
								name_val.append("-"+dd[2]);
							}
						}
						else
						{
							code_val.setText("");
							name_val.setText(routePlan.getDealer());
						}
						classification_val.setText(routePlan.getDealerType());
					
					remove.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							
							pd=new ProgressDialog(activity);
							// Names the dealer the same way the row does.
							pd.setMessage("Do you want to remove "+(dd.length>1?dd[1]:routePlan.getDealer()));
							pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
							pd.setCancelable(true);
							pd.setButton(ProgressDialog.BUTTON_NEGATIVE, "Ok",new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									
									new RoutePlanRemoveAsync(activity,pd).execute();
									
								}
							});
							
							pd.show();
								
						}
					});
					
				return vi;
	}
	
}
