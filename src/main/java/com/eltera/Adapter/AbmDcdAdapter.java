/*
 * Binds a list of ABMDCD records to rows built from the dcd_item layout, one record per position.
 * Each row shows the dealer, date, classification, territory, discussion details and BO details
 * marked as ABO. A view holder is used: the TextViews are looked up once when a row is inflated
 * and kept in the row's tag, so reused rows skip those lookups.
 */
package com.eltera.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltera.data.ABMDCD;
import com.eltera.sipkurlon.R;

import java.util.List;

public class AbmDcdAdapter extends BaseAdapter
{
	private List<ABMDCD> itemList = null;
	Context mContext;
	LayoutInflater inflater;

	public AbmDcdAdapter(Context context, List<ABMDCD> employeelist)
	{
		this.mContext = context;
		itemList = employeelist;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public ABMDCD getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder {
		TextView dealer;
		TextView classification;
		TextView date;
		TextView territory;
		TextView details;
		TextView bo;

	}

	public View getView(final int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.dcd_item, null);
			holder.dealer = (TextView) view.findViewById(R.id.dealer);
			holder.date = (TextView) view.findViewById(R.id.date);
			holder.classification = (TextView) view
					.findViewById(R.id.classification);
			holder.territory = (TextView) view.findViewById(R.id.textView12);
			holder.details = (TextView) view.findViewById(R.id.details);
			holder.bo = (TextView) view.findViewById(R.id.bo);
			// The holder is stored on the row so the else branch can fetch it when this view comes
			// back for reuse. Without it, getTag would return null there.
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.dealer.setText(itemList.get(position).getDealer());
		holder.date.setText(itemList.get(position).getDCRDate());
		holder.classification.setText(itemList.get(position)
				.getDealerClassification());
		holder.territory.setText(itemList.get(position).getTerritory());
		holder.details.setText(itemList.get(position).getDiscussionDetails());
		// A BO value "X" displays as "X (ABO)".
		holder.bo.setText(itemList.get(position).getBODetails()+" (ABO)");

		return view;
	}

}
