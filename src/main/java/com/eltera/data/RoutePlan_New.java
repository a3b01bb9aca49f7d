/*
 * Records one dealer-to-day assignment for an employee's route, with two flags, isNew and
 * isRemoved, that the constructor sets and the accessors expose.
 */
package com.eltera.data;

public class RoutePlan_New {

	String dealerId="";
	String empId="";
	String day="";
	String loginId="";
	String daycode="";
	String dealerCode="";
	Boolean isNew=false;
	Boolean isRemoved=false;

	/**
	 * The field initializers are always overwritten here, so a null argument replaces the "" or
	 * false default. All six strings come first, in the order dealerId, empId, day, loginId,
	 * daycode, dealerCode, and because they share a type, a swapped pair compiles unnoticed.
	 */
	public RoutePlan_New(String dealerId, String empId, String day, String loginId, String daycode, String dealerCode,Boolean isNew,Boolean isRemoved) {
         this.dealerId=dealerId;
		this.empId=empId;
		this.day=day;
		this.loginId=loginId;
		this.daycode=daycode;
		this.dealerCode=dealerCode;
		this.isNew=isNew;
		this.isRemoved=isRemoved;
	}

	public Boolean getRemoved() {
		return isRemoved;
	}

	public void setRemoved(Boolean removed) {
		isRemoved = removed;
	}

	public Boolean getNew() {
		return isNew;
	}

	public void setNew(Boolean aNew) {
		isNew = aNew;
	}

	public String getDealerId() {
		return dealerId;
	}

	public void setDealerId(String dealerId) {
		this.dealerId = dealerId;
	}

	public String getEmpId() {
		return empId;
	}

	public void setEmpId(String empId) {
		this.empId = empId;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getDaycode() {
		return daycode;
	}

	public void setDaycode(String daycode) {
		this.daycode = daycode;
	}

	public String getDealerCode() {
		return dealerCode;
	}

	public void setDealerCode(String dealerCode) {
		this.dealerCode = dealerCode;
	}
}
