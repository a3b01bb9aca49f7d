/*
 * Binds a list of sales-analysis rows to list rows. Each row shows a depot code and name, two
 * period figures and a growth arc. The type string given at construction picks the header labels
 * for every row: "Y" in any case gives YTD/LYTD, and anything else gives YMTD/LYMTD. getView
 * reuses recycled rows through a ViewHolder stored as the view's tag, then restyles the arc and
 * refills every field for the current position.
 */
package com.eltera.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.eltera.data.salesanalysis_Nh_field;
import com.eltera.sipkurlon.R;

import java.util.ArrayList;
import java.util.List;

public class SalesAnalysis_rh_adapter extends BaseAdapter {
    Context mContext;
    private List<salesanalysis_Nh_field> list = null;
    LayoutInflater inflater;
    private ArrayList<salesanalysis_Nh_field> arraylist = new ArrayList<salesanalysis_Nh_field>();
    String regionname = "", _regionname = "";
    double growth = 0;
    String type = "";
    /**
     * Both list and arraylist are assigned the caller's list object, so entries the caller changes
     * later appear through getCount and getView once the adapter is redrawn.
     */
    public SalesAnalysis_rh_adapter(Context context, ArrayList<salesanalysis_Nh_field> objs,String type1) {
        mContext = context;
        this.list = objs;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = objs;
        type = type1;
    }

    /**
     * Caches a row's child views so findViewById runs only when a row is first inflated, not on
     * every bind.
     */
    public class ViewHolder {
        TextView text_regioncode, text_regionname, text_ytd, text_lytd, text_ytd_h, text_lytd_h;
        ArcProgress arc_progress;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public salesanalysis_Nh_field getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A null view means no recycled row is available. The new holder is attached with setTag
        // so that a later call receiving this view can fetch it in the else branch.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.custom_layout, null);
            holder.text_regioncode = (TextView) view.findViewById(R.id.text_regioncode);
            holder.text_regionname = (TextView) view
                    .findViewById(R.id.text_regionname);
            holder.text_ytd = (TextView) view.findViewById(R.id.text_ytd);
            holder.text_lytd = (TextView) view.findViewById(R.id.text_lytd);
            holder.arc_progress = (ArcProgress) view.findViewById(R.id.arc_progress);
            holder.text_ytd_h = (TextView) view.findViewById(R.id.text_ytd_h);
            holder.text_lytd_h = (TextView) view.findViewById(R.id.text_lytd_h);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if(type.equalsIgnoreCase("Y")){
            holder.text_ytd_h.setText("YTD : ");
            holder.text_lytd_h.setText("LYTD : ");
        }else{
            holder.text_ytd_h.setText("YMTD : ");
            holder.text_lytd_h.setText("LYMTD : ");
        }

        // The growth text must parse as a double, so empty or non-numeric text makes parseDouble
        // throw. The colour test below looks for a minus sign in the text, not at the parsed
        // value, so "-0.0" is drawn red.
        String _growth = list.get(position).getGrowth();
        growth = Double.parseDouble(_growth);

        // Negative growth is drawn in red, otherwise green
        if (_growth.contains("-")) {
            holder.arc_progress.setFinishedStrokeColor(Color.RED);
        } else {
            holder.arc_progress.setFinishedStrokeColor(Color.GREEN);
        }

        // Arc styling is applied on every bind, not only at inflate, so a recycled row always ends
        // up with the same look whatever it showed before.
        holder.arc_progress.setUnfinishedStrokeColor(Color.parseColor("#FFD2CED0"));
        holder.arc_progress.setTextSize(45);
        holder.arc_progress.setTextColor(Color.parseColor("#000000"));
        holder.arc_progress.setBottomText("Growth");
        holder.arc_progress.setBottomTextSize(25);
        holder.arc_progress.setSuffixTextSize(29);

        // Set the results into TextViews
        holder.text_regioncode.setText(list.get(position).getDepotCode());
        holder.text_regionname.setText(list.get(position).getDepotName());
        // text_ytd always gets CMTD and text_lytd always gets LMTD. Only the header labels depend
        // on type.
        holder.text_ytd.setText(list.get(position).getCMTD());
        holder.text_lytd.setText(list.get(position).getLMTD());


        // The cast truncates toward zero, so a growth of 12.8 shows as 12 and -3.7 as -3.
        holder.arc_progress.setProgress((int) growth);
        return view;
    }

}
