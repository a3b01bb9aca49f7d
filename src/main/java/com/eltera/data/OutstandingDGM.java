/*
 * Builds an outstanding-balance row for a customer, with its territory and employee, from one
 * org.json JSONObject by copying ten keys into public string fields that the getters and setters
 * then expose. The constructor is the only place data enters from JSON; the setters later just
 * overwrite fields.
 */
package com.eltera.data;

import org.json.JSONObject;

public class OutstandingDGM {
	public String customerCode;
	public String customerName;
	public String Territory;
	public String EmpName;
	public String EmpCode;
	public String TotOutstand;
	public String Outstand25;
	public String Outstand30;
	public String Outstand60;
	public String Outstand61;
	
	/**
	 * A null jsonObject throws NullPointerException on the first optString. A missing key, or one
	 * holding JSON null, yields "" rather than null, and a number becomes its string form, so 1500
	 * arrives as "1500".
	 */
	public OutstandingDGM(JSONObject jsonObject) {

		// Identity keys are upper-case, such as CUSTOMERCODE and EMP_NAME, while the amount keys
		// below keep mixed case; if a key's spelling changes on either side, the field quietly
		// gets "".
		customerCode = jsonObject.optString("CUSTOMERCODE", "");
		customerName = jsonObject.optString("CUSTOMERNAME", "");
		Territory = jsonObject.optString("TERRITORY", "");
		EmpName = jsonObject.optString("EMP_NAME", "");
		EmpCode = jsonObject.optString("EMP_CODE", "");
		TotOutstand = jsonObject.optString("TotOutstand", "");
		Outstand25 = jsonObject.optString("Outstand25", "");
		Outstand30 = jsonObject.optString("Outstand30", "");
		Outstand60 = jsonObject.optString("Outstand60", "");
		Outstand61 = jsonObject.optString("Outstand61", "");
	}

	
	public String getCustomerCode() {
		return customerCode;
	}
	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public String getTerritory() {
		return Territory;
	}
	public void setTerritory(String territory) {
		Territory = territory;
	}
	public String getEmpName() {
		return EmpName;
	}
	public void setEmpName(String empName) {
		EmpName = empName;
	}
	public String getEmpCode() {
		return EmpCode;
	}
	public void setEmpCode(String empCode) {
		EmpCode = empCode;
	}
	public String getTotOutstand() {
		return TotOutstand;
	}
	public void setTotOutstand(String totOutstand) {
		TotOutstand = totOutstand;
	}
	public String getOutstand25() {
		return Outstand25;
	}
	public void setOutstand25(String outstand25) {
		Outstand25 = outstand25;
	}
	public String getOutstand30() {
		return Outstand30;
	}
	public void setOutstand30(String outstand30) {
		Outstand30 = outstand30;
	}
	public String getOutstand60() {
		return Outstand60;
	}
	public void setOutstand60(String outstand60) {
		Outstand60 = outstand60;
	}
	public String getOutstand61() {
		return Outstand61;
	}
	public void setOutstand61(String outstand61) {
		Outstand61 = outstand61;
	}

}
