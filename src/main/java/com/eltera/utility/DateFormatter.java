/*
 * Gives the starting calendar year of the current fiscal year, which begins in March, as a string.
 */
package com.eltera.utility;

import java.util.Calendar;

public class DateFormatter {

	public static String getFiscalYear() {
		Calendar date = Calendar.getInstance();
		int month = date.get(Calendar.MONTH);
		int year = date.get(Calendar.YEAR);
		
		// MONTH is 0-based, so only January and February fall into the previous year's fiscal
		// year.
		if(month < FIRST_FISCAL_MONTH ){
			year--;
		}
		return String.valueOf(year);
	}
	
	private static final int FIRST_FISCAL_MONTH = 02; // 0 - index
}
