/*
 * Builds a fixed table of text cells in the constructor: a header row from headers(), then one row
 * per result item from cells(), both turned into views by row(). Subclasses change the columns by
 * overriding headers() and cells(). Because these run inside this constructor, an override must
 * not depend on fields that the subclass sets in its own constructor. The table sits in a
 * horizontal scroller inside a vertical one, so both wide and long tables scroll.
 */
package com.eltera.sipkurlon;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.eltera.data.BOfields_ABM;

import java.util.ArrayList;

/**
 * Grade card table of the regional head's BO report: one row per sales person with this and last
 * year's achievement, growth and grade, under a header row; scrolls both ways.
 */
public class Card_table_BO extends RelativeLayout {

	Context context;
	TableLayout table;

	public Card_table_BO(Context context, ArrayList<BOfields_ABM> result) {
		super(context);
		this.context = context;
		table = new TableLayout(context);
		// The black background shows through the one-pixel margins around each cell, which draws
		// the grid lines.
		table.setBackgroundColor(Color.BLACK);
		table.addView(row(headers(), true));
		for (BOfields_ABM bo : result) {
			table.addView(row(cells(bo), false));
		}
		HorizontalScrollView horizontal = new HorizontalScrollView(context);
		horizontal.addView(table);
		ScrollView vertical = new ScrollView(context);
		vertical.addView(horizontal);
		addView(vertical);
	}

	String[] headers() {
		return new String[] {"Sales Person", "Territory", "Current Year", "Last Year", "Growth %", "Grade"};
	}

	String[] cells(BOfields_ABM bo) {
		return new String[] {bo.SalesPersonName, bo.TerritoryCode, bo.CurrYrAchievement,
				bo.lastyrAcheivement, bo.Growth, bo.Grade};
	}

	TableRow row(String[] texts, boolean header) {
		TableRow row = new TableRow(context);
		TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
				TableRow.LayoutParams.MATCH_PARENT);
		params.setMargins(1, 1, 1, 1);
		for (String text : texts) {
			TextView cell = new TextView(context);
			cell.setText(text);
			cell.setGravity(Gravity.CENTER);
			cell.setPadding(12, 6, 12, 6);
			cell.setBackgroundColor(header ? Color.parseColor("#FF9800") : Color.WHITE);
			cell.setTextColor(Color.BLACK);
			row.addView(cell, params);
		}
		return row;
	}
}
