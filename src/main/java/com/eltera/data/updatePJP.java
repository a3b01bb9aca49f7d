/*
 * Holds one planned day for a user and month as strings that start empty; the setters store values
 * unchanged, and date, day and type are not checked against each other.
 */
package com.eltera.data;

/**
 * One day of the monthly permanent journey plan (PJP).
 */
public class updatePJP {

	public String date = "";
	public String day = "";
	public String loginid = "";
	public String month = "";
	public String type = "";

	public void setDate(String date) {
		this.date = date;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public void setLoginid(String loginid) {
		this.loginid = loginid;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public void setType(String type) {
		this.type = type;
	}
}
