/*
 * Shows the achievement summary held in Dashboard's static fields (current and last year figures,
 * a grade and a growth percentage) and picks a star image from the grade.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.data.BOfields_ABM;

import java.util.ArrayList;

public class BOReport extends Activity {
	ImageView image;
	TextView text_percentage;
	TextView CYA;
	TextView LYA;
	TextView Grade;
	ArrayList<BOfields_ABM> Bodetails = new ArrayList<BOfields_ABM>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_boreport);
		image = (ImageView) findViewById(R.id.image);
		text_percentage = (TextView) findViewById(R.id.text_percentage);
		Grade = (TextView) findViewById(R.id.Grade);
		CYA = (TextView) findViewById(R.id.CYA);
		LYA = (TextView) findViewById(R.id.LYA);
		CYA.setText("Current Year Achievement : "
				+ Dashboard.CurrYrAchievement);
		LYA.setText("Last Year Achievement       : "
				+ Dashboard.lastyrAcheivement);
		Grade.setText(Dashboard.Grade);
		// Growth is shown with a percent sign appended, so 12 shows as 12%.
		text_percentage.setText(Dashboard.Growth + "%");

		// Grades match without regard to case: AA or A gives the green star, BB yellow, B to E
		// red, and any other text, including empty, the dstar image. Grade must not be null here.
		if (Dashboard.Grade.equalsIgnoreCase("AA")
				|| Dashboard.Grade.equalsIgnoreCase("A")) {
			image.setImageResource(R.drawable.greenstar);
		} else if(Dashboard.Grade.equalsIgnoreCase("BB"))

		{
			image.setImageResource(R.drawable.yellowstar);
		} else if(Dashboard.Grade.equalsIgnoreCase("B")||Dashboard.Grade.equalsIgnoreCase("C")||Dashboard.Grade.equalsIgnoreCase("D")||Dashboard.Grade.equalsIgnoreCase("E"))
		{
			
			image.setImageResource(R.drawable.redstar);
		} else
		{
			image.setImageResource(R.drawable.dstar);
		}
	}
}
