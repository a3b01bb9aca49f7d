/*
 * Feeds a dashboard grid where each cell pairs a name with an image resource taken from two
 * parallel arrays by position. A single count string, set by the four-argument constructor or by
 * updateCount, appears as a badge on every cell whose name contains CRM, and stays "0" when the
 * three-argument constructor is used.
 */
package com.eltera.sipkurlon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomGridAdapter extends BaseAdapter
{
    private Context myContext;
    private String[] nameId;
    private int[] imageId;
    private LayoutInflater mInflater;
    private String cou = "0";

    public CustomGridAdapter(Context context, String[] prgmNameList, int[] prgmImages)
    {
        this.nameId = prgmNameList;
        this.imageId = prgmImages;
        this.mInflater = LayoutInflater.from(context);

    }

    public CustomGridAdapter(Context context, String[] prgmNameList, int[] prgmImages,String sCount)
    {
        this.nameId = prgmNameList;
        this.imageId = prgmImages;
        this.mInflater = LayoutInflater.from(context);
        this.cou = sCount;

    }

    /**
     * Only stores the value; cells already on screen keep their old badge until getView runs for
     * them again.
     */
    public void updateCount(String sCount)
    {
        cou = sCount ;
    }

    @Override
    public int getCount()
    {
        // The cell count comes from the image array, so a shorter name array raises an index error
        // at nameId[position], which the catch below logs.
        return imageId.length;
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View vi = convertView;
        try
        {
            // A fresh cell is inflated on every call, so convertView is never reused and the badge
            // starts from the layout's own visibility each time.
            vi = mInflater.inflate(R.layout.dashboard_item_layout,null);

            ImageView mThumbIds=(ImageView)vi.findViewById(R.id.imageView);

            TextView modulename = (TextView)vi.findViewById(R.id.textView);
            TextView count = (TextView)vi.findViewById(R.id.badge_notification);

            modulename.setText(nameId[position]);

            if(nameId[position].contains("CRM"))
            {
                count.setText(" "+ cou +" ");
                count.setVisibility(View.VISIBLE);
            }
            mThumbIds.setImageResource(imageId[position]);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return vi;
    }

}
