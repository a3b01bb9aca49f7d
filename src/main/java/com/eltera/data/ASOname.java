/*
 * Holds an ASO's office details as nine strings. Each starts as an empty string, so a getter
 * returns "" rather than null until its setter runs. There is no parsing or checking: positions
 * are stored as text, and setters replace a value as given.
 */
package com.eltera.data;

/**
 * An area sales office (ASO) of the employee, with its address and reference position.
 */
public class ASOname {

	String address = "";
	String ASOCode = "";
	String ASOName = "";
	String city = "";
	String contactNumber = "";
	/**
	 * The position as text; its format is whatever the caller writes.
	 */
	String latlong = "";
	String pinCode = "";
	/**
	 * A second position string, separate from latlong; nothing here relates the two.
	 */
	String reffrenceLatLong = "";
	String state = "";

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getASOCode() {
		return ASOCode;
	}

	public void setASOCode(String ASOCode) {
		this.ASOCode = ASOCode;
	}

	public String getASOName() {
		return ASOName;
	}

	public void setASOName(String ASOName) {
		this.ASOName = ASOName;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getContactNumber() {
		return contactNumber;
	}

	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
	}

	public String getLatlong() {
		return latlong;
	}

	public void setLatlong(String latlong) {
		this.latlong = latlong;
	}

	public String getPinCode() {
		return pinCode;
	}

	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}

	public String getReffrenceLatLong() {
		return reffrenceLatLong;
	}

	public void setReffrenceLatLong(String reffrenceLatLong) {
		this.reffrenceLatLong = reffrenceLatLong;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
