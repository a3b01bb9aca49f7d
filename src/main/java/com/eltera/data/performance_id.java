/*
 * Carries identifying text values for a single report as public String fields, each with a getter
 * and setter, so callers may read a field directly or through its accessor with the same result.
 */
package com.eltera.data;

public class performance_id {
	 /**
	  * No field has an initializer, so each reads as null until set. Nothing is parsed, so
	  * currentDate, month and finyear hold whatever text the caller supplies.
	  */
	 public String Address;

    public String DealerName;
    public String currentDate;
    public String reportId;
    public String teleNo;


	public String getInchargeOf_Shop() {
		return inchargeOf_Shop;
	}

	public void setInchargeOf_Shop(String inchargeOf_Shop) {
		this.inchargeOf_Shop = inchargeOf_Shop;
	}

	public String inchargeOf_Shop;

	public String getTeleNo() {
		return teleNo;
	}

	public void setTeleNo(String teleNo) {
		this.teleNo = teleNo;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getCurrentDate() {
		return currentDate;
	}

	public void setCurrentDate(String currentDate) {
		this.currentDate = currentDate;
	}

	public String getReportId() {
		return reportId;
	}

	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	public String getDealerName() {
		return DealerName;
	}

	public void setDealerName(String dealerName) {
		DealerName = dealerName;
	}

	public String month;
    public String finyear;

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getFinyear() {
		return finyear;
	}

	public void setFinyear(String finyear) {
		this.finyear = finyear;
	}
	   
}
