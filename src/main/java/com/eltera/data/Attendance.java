/*
 * Carries an attendance record as six strings, each defaulting to "", so unset fields read as
 * empty rather than null. The date and the position are kept as text, without parsing.
 */
package com.eltera.data;

/**
 * One attendance entry: sign-in or sign-out of an employee at a dealer, with its date and position.
 */
public class Attendance {

	String a_Id = "";
	/**
	 * Holds whether the entry is a sign-in or a sign-out, as whatever text the caller sets.
	 */
	String action = "";
	String date = "";
	String delaerid = "";
	String employeeId = "";
	/**
	 * The position, as text.
	 */
	String ll = "";

	public String getA_Id() {
		return a_Id;
	}

	public void setA_Id(String a_Id) {
		this.a_Id = a_Id;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDelaerid() {
		return delaerid;
	}

	public void setDelaerid(String delaerid) {
		this.delaerid = delaerid;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getLl() {
		return ll;
	}

	public void setLl(String ll) {
		this.ll = ll;
	}
}
