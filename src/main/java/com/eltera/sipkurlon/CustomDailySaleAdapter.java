/*
 * Builds a row per DailySales record in the dailysale_bo layout, showing its sales value, employee
 * name and code, and depot, plus a round text badge of its territory. The constructor stores the
 * activity and the list and sets a shared static inflater, and getView then reads records by
 * position from that list.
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

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.eltera.data.DailySales;

import java.util.ArrayList;

public class CustomDailySaleAdapter extends BaseAdapter {

    private static LayoutInflater inflater = null;

    private Activity activity;


    ArrayList<DailySales> items = null;

    public CustomDailySaleAdapter(Activity m, ArrayList<DailySales> result) {
        activity = m;
        this.items = result;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return items.size();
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
        // Reuses a passed-in row and inflates only when none is given; every shown view is
        // rewritten on each call.
        if (convertView == null)
            vi = inflater.inflate(R.layout.dailysale_bo, null);

        TextView SalesValue = (TextView) vi.findViewById(R.id.boname);
        TextView BO_Name = (TextView) vi.findViewById(R.id.textView7);
        TextView ASO = (TextView) vi.findViewById(R.id.textView8);

        ImageView logo = (ImageView) vi.findViewById(R.id.image_view);
        TextView TxtLogo = (TextView) vi.findViewById(R.id.textView10);


        SalesValue.setText("Sales   : " + items.get(position).SalesValue);
        BO_Name.setText(items.get(position).emp_name + " (" + items.get(position).emp_code + " )");
        ASO.setText(items.get(position).DepoName);
        ColorGenerator generator = ColorGenerator.MATERIAL;
        // getItem returns the position boxed as an Integer, so the badge color is picked from the
        // material palette by position, not by territory, and the same position always gets the
        // same color.
        int color = generator.getColor(getItem(position));

        TextDrawable drawable = TextDrawable.builder()
                .buildRound(items.get(position).Territory, color);
        logo.setImageDrawable(drawable);

        return vi;
    }


}
