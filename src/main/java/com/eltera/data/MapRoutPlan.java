/*
 * Holds one planned dealer visit: dealer, employee, address, classification, date, day, status and
 * a coordinate pair. It can be built positionally or from a JSON object. The JSON constructor
 * reads keys whose capitalisation differs from the field names, such as DealerID and Emp_code, and
 * splits DealerLatlong into separate latitude and longitude values.
 */
package com.eltera.data;

import org.json.JSONObject;

public class MapRoutPlan {
	
/**
 * These fields are package-private and start as empty strings, so a missing JSON key or an unset
 * field reads back as "".
 */
String dealerId="",dealerCode="",dealerName="",employeeId="",emp_code="",employeeName="",addressOfDealer="" ;String visitDate="" , PJPday="",classification="";String status="";
/**
 * These are boxed Doubles defaulting to 0.0. Storing null through a setter would make any unboxing
 * caller throw.
 */
Double lat =0.0 , lang =0.0;
/**
 * This holds the raw coordinate text from JSON. The positional constructor never sets it, and no
 * getter exposes it.
 */
String latlang="";
	
	

/**
 * Every field except latlang is assigned here. Unlike the JSON path, nothing stops lat or lang
 * from being null.
 */
public MapRoutPlan(String dealerId, String dealerCode, String dealerName,
		String employeeId, String emp_code, String employeeName,
		String addressOfDealer, Double lat, Double lang,
		String classification, String pJPday, String visitDate, String status) {
	super();
	this.dealerId = dealerId;
	this.dealerCode = dealerCode;
	this.dealerName = dealerName;
	this.employeeId = employeeId;
	this.emp_code = emp_code;
	this.employeeName = employeeName;
	this.addressOfDealer = addressOfDealer;
	this.lat = lat;
	this.lang = lang;
	this.classification = classification;
	PJPday = pJPday;
	this.visitDate = visitDate;
	this.status = status;
}

public MapRoutPlan(JSONObject routPlanObj) {
	dealerId = routPlanObj.optString("DealerID","");
	dealerCode = routPlanObj.optString("DealerCode","");
	dealerName = routPlanObj.optString("DealerName","");
	classification =  routPlanObj.optString("Classification","");
	latlang =  routPlanObj.optString("DealerLatlong", "");
	// check if latlong is returning valid output
			if(latlang.contains(","))
			{
				String[] splitlg = latlang.split(",");
				if(splitlg.length>1)
				{
					// parseDouble throws NumberFormatException for text such as "abc,77.59", so
					// the constructor fails instead of defaulting.
					lat = Double.parseDouble(splitlg[0]); 
					lang= Double.parseDouble(splitlg[1]); 
				
				}
			} 
	addressOfDealer =  routPlanObj.optString("AddressOfDealer","");
	employeeId =  routPlanObj.optString("EmployeeID","");
	emp_code =  routPlanObj.optString("Emp_code","");
	employeeName	= routPlanObj.optString("EmployeeName","");
	visitDate=routPlanObj.optString("VisitDate","");
	PJPday = routPlanObj.optString("PJPday","");
	status = routPlanObj.optString("Status","");
}

public String getDealerId() {
	return dealerId;
}

public void setDealerId(String dealerId) {
	this.dealerId = dealerId;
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

public String getEmployeeId() {
	return employeeId;
}

public void setEmployeeId(String employeeId) {
	this.employeeId = employeeId;
}

public String getEmp_code() {
	return emp_code;
}

public void setEmp_code(String emp_code) {
	this.emp_code = emp_code;
}

public String getEmployeeName() {
	return employeeName;
}

public void setEmployeeName(String employeeName) {
	this.employeeName = employeeName;
}

public String getAddressOfDealer() {
	return addressOfDealer;
}

public void setAddressOfDealer(String addressOfDealer) {
	this.addressOfDealer = addressOfDealer;
}

public String getVisitDate() {
	return visitDate;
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

public String getClassification() {
	return classification;
}

public void setClassification(String classification) {
	this.classification = classification;
}

public String getPJPday() {
	return PJPday;
}

public void setPJPday(String pJPday) {
	PJPday = pJPday;
}

public void setVisitDate(String visitDate) {
	this.visitDate = visitDate;
}

public String getStatus() {
	return status;
}

public void setStatus(String status) {
	this.status = status;
}

}
