/*
 * Binds sales-analysis rows into custom_layout, one per region, showing the region code, a short
 * region name, current and previous period values, and a growth arc. The constructor's type only
 * switches the period labels, while growth sets the arc's colour and progress. Each inflated row
 * keeps its looked-up views in a ViewHolder tag, so recycled rows skip findViewById.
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

public class SalesAnalysis_nh_adapter extends BaseAdapter {

    // Declare Variables
    Context mContext;
    LayoutInflater inflater;
    private List<salesanalysis_Nh_field> list = null;
    private ArrayList<salesanalysis_Nh_field> arraylist = new ArrayList<salesanalysis_Nh_field>();
    /**
     * These fields are shared across rows and rewritten on every getView; only the row currently
     * being bound uses their values.
     */
    String regionname = "";
    String _regionname = "";
    double growth = 0;
    String type = "";

    public SalesAnalysis_nh_adapter(Context context,
                                    ArrayList<salesanalysis_Nh_field> list, String type) {
        mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = list;
        this.type = type;
    }

    public class ViewHolder {
        TextView text_regioncode, text_regionname, text_ytd, text_ytd_h, text_lytd, text_lytd_h;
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

    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.custom_layout, null);
            // Locate the views in custom_layout.xml
            holder.text_regioncode = (TextView) view.findViewById(R.id.text_regioncode);
            holder.text_regionname = (TextView) view.findViewById(R.id.text_regionname);
            holder.text_ytd = (TextView) view.findViewById(R.id.text_ytd);
            holder.text_lytd = (TextView) view.findViewById(R.id.text_lytd);
            holder.arc_progress = (ArcProgress) view.findViewById(R.id.arc_progress);
            holder.text_ytd_h = (TextView) view.findViewById(R.id.text_ytd_h);
            holder.text_lytd_h = (TextView) view.findViewById(R.id.text_lytd_h);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Type "Y" in any case gives the YTD and LYTD labels; any other type, including empty,
        // gives YMTD and LYMTD.
        if (type.equalsIgnoreCase("Y")) {
            holder.text_ytd_h.setText("YTD : ");
            holder.text_lytd_h.setText("LYTD : ");
        } else {
            holder.text_ytd_h.setText("YMTD : ");
            holder.text_lytd_h.setText("LYMTD : ");
        }
        // The name is taken after the first hyphen: "R01-North" gives "North", and "A-B-C" gives
        // only "B". With no hyphen, the whole name is shown.
        regionname = list.get(position).getRegion_name();
        if (regionname.contains("-")) {
            _regionname = regionname.split("-")[1];
        } else {
            _regionname = regionname;
        }
        String _growth = list.get(position).getGrowth();
        // parseDouble throws on a non-numeric growth string, so each item must carry a number
        // here.
        growth = Double.parseDouble(_growth);

        // Red or green depends on a "-" in the text, not on the parsed number: "-2.3" is red and
        // "8" is green.
        if (_growth.contains("-")) {
            holder.arc_progress.setFinishedStrokeColor(Color.RED);

        } else {
            holder.arc_progress.setFinishedStrokeColor(Color.GREEN);
        }
        // These styles are reapplied on every bind, so rows that were inflated earlier and are now
        // reused get them as well.
        holder.arc_progress.setUnfinishedStrokeColor(Color.parseColor("#FFD2CED0"));
        holder.arc_progress.setTextSize(45);
        holder.arc_progress.setTextColor(Color.parseColor("#000000"));
        holder.arc_progress.setBottomText("Growth");
        holder.arc_progress.setBottomTextSize(25);
        holder.arc_progress.setSuffixTextSize(29);
        // Set the results into TextViews
        holder.text_regioncode.setText(list.get(position).getRegion());
        holder.text_regionname.setText(_regionname);
        holder.text_ytd.setText(list.get(position).getCMTD());
        holder.text_lytd.setText(list.get(position).getLMTD());
        // The cast truncates toward zero, so "8.9" shows 8 and "-2.3" shows -2.
        holder.arc_progress.setProgress((int) growth);


        return view;
    }

}
