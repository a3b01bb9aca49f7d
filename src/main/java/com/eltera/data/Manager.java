/*
 * Holds one manager record as seven strings, filled in one of three ways: all at once through the
 * positional constructor, from a JSON object, or one field at a time through setters after the
 * no-argument constructor. The getters and setters read and write the same fields with no checks
 * or conversion, so a value comes back exactly as it was stored.
 */
package com.eltera.data;

import org.json.JSONObject;

public class Manager {

	/**
	 * These fields are package-private, so other classes in this package can read or overwrite
	 * them without going through the accessors. After the no-argument constructor all seven are
	 * null.
	 */
	String ManagerId, ManagerCode, ManagerName, ManagerDetails, ASO, AsoID,
	RegionCode;
	
	public Manager()
	{}

	public Manager(String managerId, String managerCode, String managerName,
			String managerDetails, String aSO, String asoID, String regionCode) {
		super();
		ManagerId = managerId;
		ManagerCode = managerCode;
		ManagerName = managerName;
		ManagerDetails = managerDetails;
		ASO = aSO;
		AsoID = asoID;
		RegionCode = regionCode;
	}
	/**
	 * Keys are matched case-sensitively. A missing key yields an empty string rather than null, so
	 * a record built here can be compared or concatenated without null checks.
	 */
	public Manager(JSONObject jsonObject)
	{
		
			ManagerId = jsonObject.optString("ManagerId", "");
			ManagerCode = jsonObject.optString("ManagerCode", "");
			ManagerName = jsonObject.optString("ManagerName", "");
			ManagerDetails = jsonObject.optString("ManagerDetails", "");
			ASO = jsonObject.optString("ASO", "");
			AsoID = jsonObject.optString("AsoID", "");
			RegionCode = jsonObject.optString("RegionCode", "");
		
		
		
	}

	public String getManagerId() {
		return ManagerId;
	}

	public void setManagerId(String managerId) {
		ManagerId = managerId;
	}

	public String getManagerCode() {
		return ManagerCode;
	}

	public void setManagerCode(String managerCode) {
		ManagerCode = managerCode;
	}

	public String getManagerName() {
		return ManagerName;
	}

	public void setManagerName(String managerName) {
		ManagerName = managerName;
	}

	public String getManagerDetails() {
		return ManagerDetails;
	}

	public void setManagerDetails(String managerDetails) {
		ManagerDetails = managerDetails;
	}

	public String getASO() {
		return ASO;
	}

	public void setASO(String aSO) {
		ASO = aSO;
	}

	public String getAsoID() {
		return AsoID;
	}

	public void setAsoID(String asoID) {
		AsoID = asoID;
	}

	public String getRegionCode() {
		return RegionCode;
	}

	public void setRegionCode(String regionCode) {
		RegionCode = regionCode;
	}
	
	
}
