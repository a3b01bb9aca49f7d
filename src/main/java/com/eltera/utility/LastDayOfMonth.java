package com.eltera.utility;

import java.util.Calendar;

/**
 * The number of the last day of a month, as the report screens put it at the end of a date range.
 */
public class LastDayOfMonth {

	/**
	 * month counts from 1 (January) to 12; for February 2024 this gives "29".
	 */
	public static String getLastDayofMonth(int month, int year) {
		Calendar date = Calendar.getInstance();
		date.clear();
		date.set(year, month - 1, 1);
		return String.valueOf(date.getActualMaximum(Calendar.DAY_OF_MONTH));
	}
}
