/*
 * Formats the current fiscal year, which starts in March, as a span of two years. GetFisicalYear
 * writes both years in full, and GetFisicalYearDisplay shortens the second year to its last two
 * digits.
 */
package com.eltera.utility;

import java.util.Calendar;

public class UtilityMethods {
	public static String GetFisicalYear() {
		int year = Calendar.getInstance().get(Calendar.YEAR);
		// MONTH is 0-based, so adding 1 makes January 1, and month < 3 selects January and
		// February.
		int month = Calendar.getInstance().get(Calendar.MONTH)+1;
		String s_year = null;
		System.out.println("Financial month : " + month);
		if (month < 3) {
			s_year = (year - 1) + "-" + year;
			System.out.println("Financial Year : " + (year - 1) + "-" + year);
		} else {
			s_year = year + "-" + (year + 1);
			System.out.println("Financial Year : " + year + "-" + (year + 1));
		}
		return s_year;
	}
	
	public static String GetFisicalYearDisplay() {
		int year = Calendar.getInstance().get(Calendar.YEAR);
		int month = Calendar.getInstance().get(Calendar.MONTH)+1;
		String s_year = null;
		System.out.println("Financial month : " + month);
		if (month < 3) {
			// year%100 keeps the last two digits, so February 2024 gives 2023-24.
			s_year = (year - 1) + "-" + (year%100);
			System.out.println("Financial Year : " + (year - 1) + "-" + year);
		} else {
			s_year = year + "-" + ((year + 1)%100);
			System.out.println("Financial Year : " + year + "-" + (year + 1));
		}
		return s_year;
	}
}
