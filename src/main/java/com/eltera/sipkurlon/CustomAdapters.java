/*
 * Renders one list row per BOfields_ABM record. getView fills a reused or newly inflated
 * abmcustomlayout row with the record's name, code, territory, plant and achievement texts, then
 * picks a star image from its grade. Records are read by position from the list passed to the
 * constructor, and getItem and getItemId both return the position itself rather than the record.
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

import com.eltera.data.BOfields_ABM;

import java.util.ArrayList;

public class CustomAdapters extends BaseAdapter
{

	/**
	 * Static, so every instance shares it; each construction replaces it with the inflater of the
	 * newest activity.
	 */
	private static LayoutInflater inflater=null;
	
	private Activity activity;


    ArrayList<BOfields_ABM> items= null;
	
	public CustomAdapters(Activity m,ArrayList<BOfields_ABM> result) 
	{
		
		activity = m;
		this.items=result;
		
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	
	@Override
	public int getCount()
	{
		// Reads the size on every call, so the count follows the very list object handed to the
		// constructor, which is stored by reference rather than copied.
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return position;
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View vi=convertView;
		// A row passed back for reuse keeps its inflated layout, and every view below is
		// overwritten, the grade image included, so nothing from an earlier row survives.
		if(convertView==null)
			vi = inflater.inflate(R.layout.abmcustomlayout, null);
		
		TextView Name=(TextView)vi.findViewById(R.id.boname);
		TextView ASO=(TextView)vi.findViewById(R.id.textView7);
		TextView CYA=(TextView)vi.findViewById(R.id.textView8);
		TextView LYA=(TextView)vi.findViewById(R.id.textView9);

		ImageView GradeImage=(ImageView)vi.findViewById(R.id.imageView2);
		TextView GradeDetails=(TextView)vi.findViewById(R.id.textView10);
		// Header text is name_code(territory), for example a code of 12 with territory T1 gives
		// Name_12(T1).
		Name.setText(items.get(position).SalesPersonName+"_"+items.get(position).salesPersonCode+"("+items.get(position).TerritoryCode+")");
		ASO.setText("ASO : "+items.get(position).PlantName);
		CYA.setText("Current Year Achievement :"+items.get(position).CurrYrAchievement);
		LYA.setText("Last Year Achievement :"+items.get(position).lastyrAcheivement);
		GradeDetails.setText(items.get(position).Grade+" ("+items.get(position).Growth+"%) ");
		// Grades are matched case-insensitively: AA and A are green, BB is yellow, B to E are red.
		// Any other value clears the image.
		if(items.get(position).Grade.equalsIgnoreCase("AA")||items.get(position).Grade.equalsIgnoreCase("A"))
		{
			GradeImage.setImageResource(R.drawable.greenstar);
		}
		else if(items.get(position).Grade.equalsIgnoreCase("BB"))
		{
			GradeImage.setImageResource(R.drawable.yellowstar);
		}
		else if(items.get(position).Grade.equalsIgnoreCase("B")||items.get(position).Grade.equalsIgnoreCase("C")||items.get(position).Grade.equalsIgnoreCase("D")||items.get(position).Grade.equalsIgnoreCase("E"))
		{
			GradeImage.setImageResource(R.drawable.redstar);
		}
		else
		{
			GradeImage.setImageDrawable(null);
		}

		return vi;
	}



}
