/*
 * Holds a store's details as ten strings behind getters and setters. Each starts as "", so an
 * unset value reads as empty rather than null. Dealer and franchise fields sit side by side, and
 * this class does not decide which kind a record is.
 */
package com.eltera.data;

/**
 * A store of the stores map: dealer or franchise, its address and position.
 */
public class Map_storesdata {

	String address = "";
	String city = "";
	String dealerCode = "";
	String dealerName = "";
	String franchiseName = "";
	/**
	 * The franchise type as the caller sets it; no fixed set of values is checked.
	 */
	String franchiseType = "";
	String id = "";
	/**
	 * The position as a single string; splitting it into latitude and longitude is left to the
	 * reader.
	 */
	String latlong = "";
	String pincode = "";
	String state = "";

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDealerCode() {
		return dealerCode;
	}

	public void setDealerCode(String dealerCode) {
		this.dealerCode = dealerCode;
	}

	public String getDealerName() {
		return dealerName;
	}

	public void setDealerName(String dealerName) {
		this.dealerName = dealerName;
	}

	public String getFranchiseName() {
		return franchiseName;
	}

	public void setFranchiseName(String franchiseName) {
		this.franchiseName = franchiseName;
	}

	public String getFranchiseType() {
		return franchiseType;
	}

	public void setFranchiseType(String franchiseType) {
		this.franchiseType = franchiseType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLatlong() {
		return latlong;
	}

	public void setLatlong(String latlong) {
		this.latlong = latlong;
	}

	public String getPincode() {
		return pincode;
	}

	public void setPincode(String pincode) {
		this.pincode = pincode;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
