/*
 * Describes one planned dealer visit on an employee's beat: who, where, which day, whether it was
 * visited, and coordinates. It is built either from explicit values or from an org.json JSONObject
 * whose "latlang" text is split into the two coordinate fields; the accessors then read or replace
 * the package-private fields.
 */
package com.eltera.data;

import org.json.JSONObject;

public class RoutePlan {

	String EmpId="";
	String DealerId="";
	String dealer;
	String employee;
	String city;
	String address;
	String dealerType;
	String day;
	Boolean isVisited;

	Double lat =0.0; // 0,0 null island.
	Double lang = 0.0;
	
	public RoutePlan(String dealer, String employee, String city, String address, Double lat, Double lang, String dealerType, String day, Boolean isVisited, String EmpId, String DealerId) {
		this.dealer = dealer;
		this.employee = employee;
		this.city = city;
		this.address = address;
		this.lat =lat;
		this.lang=lang;
		this.dealerType = dealerType;
		this.day = day;
		this.isVisited = isVisited;
		this.EmpId=EmpId;
		this.DealerId=DealerId;


	}

	public RoutePlan(JSONObject routPlanObj){

		// The JSON key "BeatRoute" is stored in city and "CustomerType" in dealerType; a missing
		// key gives "".
		dealer=routPlanObj.optString("Dealer","");
		employee=routPlanObj.optString("Employee","");
		city=routPlanObj.optString("BeatRoute","");
		dealerType=routPlanObj.optString("CustomerType","");
		address=routPlanObj.optString("address","");
		EmpId=routPlanObj.optString("EmpId","");
		DealerId=routPlanObj.optString("DealerId","");

		// "latlang" holds "lat,lang"
		String latlang=routPlanObj.optString("latlang","");

		if(!latlang.isEmpty()){
			// Example: "12.97,77.59" splits into two parts, giving lat 12.97 and lang 77.59. Both
			// "12.97" and "12.97," yield one part, so lat and lang keep 0.0, and in "1,2,3" the
			// third part is ignored. A non-numeric part, including an empty one as in ",77.59",
			// makes Double.parseDouble throw NumberFormatException out of the constructor.
			String[] splitlg=latlang.split(",");
			if(splitlg.length>1){
				lat = Double.parseDouble((splitlg[0]));
				lang = Double.parseDouble((splitlg[1]));

			}
		}
		day=routPlanObj.optString("Days","");
		// optBoolean gives false when isVisited is absent; the first constructor can store null
		// here instead, and getVisited returns it as is.
		isVisited=routPlanObj.optBoolean("isVisited",false);



	}

	public String getEmpId() {
		return EmpId;
	}

	public void setEmpId(String empId) {
		EmpId = empId;
	}

	public String getDealerId() {
		return DealerId;
	}

	public void setDealerId(String dealerId) {
		DealerId = dealerId;
	}

	public Boolean getVisited() {
		return isVisited;
	}

	public void setVisited(Boolean visited) {
		isVisited = visited;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public Double getLang() {
		return lang;
	}

	public void setLang(Double lang) {
		this.lang = lang;
	}

	public String getDealer() {
		return dealer;
	}

	public void setDealer(String dealer) {
		this.dealer = dealer;
	}

	public String getEmployee() {
		return employee;
	}

	public void setEmployee(String employee) {
		this.employee = employee;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDealerType() {
		return dealerType;
	}

	public void setDealerType(String dealerType) {
		this.dealerType = dealerType;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}
}
