package com.eltera.sipkurlon;

import android.content.Context;

import com.eltera.data.BOfields_ABM;

import java.util.ArrayList;

/**
 * Grade card table of the national head's BO report: as Card_table_BO, with each sales person's
 * region and plant in front.
 */
public class Card_table_BO_NH extends Card_table_BO {

	public Card_table_BO_NH(Context context, ArrayList<BOfields_ABM> result) {
		super(context, result);
	}

	@Override
	String[] headers() {
		return new String[] {"Region", "Plant", "Sales Person", "Territory", "Current Year", "Last Year", "Growth %", "Grade"};
	}

	@Override
	String[] cells(BOfields_ABM bo) {
		return new String[] {bo.RegionName, bo.PlantName, bo.SalesPersonName, bo.TerritoryCode,
				bo.CurrYrAchievement, bo.lastyrAcheivement, bo.Growth, bo.Grade};
	}
}
