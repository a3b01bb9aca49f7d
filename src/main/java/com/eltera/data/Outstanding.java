/*
 * Holds one customer's outstanding-balance figures as plain strings, filled only through its
 * setters or the public fields, since no constructor reads input.
 */
package com.eltera.data;

public class Outstanding {
	/**
	 * Each field is public and starts null, DealerDeposit included through the language default,
	 * so any getter returns null until its setter runs; callers that parse these values must
	 * handle null.
	 */
	public String CustomerCode=null;
	public String CustomerName=null;
	/**
	 * Amounts are kept as text, so sorting or totaling needs parsing, and nothing here checks that
	 * TotOutstand agrees with the other Outstand fields.
	 */
	public String TotOutstand=null;
	public String Outstand25=null;
	public String Outstand30=null;
	public String Outstand60=null;
	public String Outstand61=null;
	public String DealerDeposit;
	public String getDealerDeposit() {
		return DealerDeposit;
	}
	public void setDealerDeposit(String dealerDeposit) {
		DealerDeposit = dealerDeposit;
	}
	public String getCustomerCode() {
		return CustomerCode;
	}
	public void setCustomerCode(String customerCode) {
		CustomerCode = customerCode;
	}
	public String getCustomerName() {
		return CustomerName;
	}
	public void setCustomerName(String customerName) {
		CustomerName = customerName;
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
