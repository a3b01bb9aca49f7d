/*
 * Holds one stop of the route map as five strings behind getters and setters. Each starts as "",
 * so unset values read as empty.
 */
package com.eltera.data;

/**
 * A dealer of the day's route map, with its address, phone and position.
 */
public class Routemap {

	String address = "";
	/**
	 * The date is stored as text and never parsed.
	 */
	String date = "";
	String dname = "";
	/**
	 * The position as one string; readers split it themselves.
	 */
	String latlong = "";
	String phone = "";

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDname() {
		return dname;
	}

	public void setDname(String dname) {
		this.dname = dname;
	}

	public String getLatlong() {
		return latlong;
	}

	public void setLatlong(String latlong) {
		this.latlong = latlong;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
