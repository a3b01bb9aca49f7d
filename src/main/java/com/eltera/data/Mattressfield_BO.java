/*
 * Holds one dealer-level row with territory, dealer code and name, and FOAM, HE, ME, LE, SHE, LUX
 * and OTHER values, all stored as strings. It is filled only through setters.
 */
package com.eltera.data;

public class Mattressfield_BO {
	

	/**
	 * Every field starts as an empty string, so an unset value reads back as "" rather than null.
	 */
	String Territory = "",dealer_code = "",dealer_name = "" ,FOAM = "",
			 		HE = "",ME="" ,LE="",SHE="",LUX="",OTHER="";

	public String getTerritory() {
		return Territory;
	}

	public void setTerritory(String territory) {
		Territory = territory;
	}

	public String getDealer_code() {
		return dealer_code;
	}

	public void setDealer_code(String dealer_code) {
		this.dealer_code = dealer_code;
	}

	public String getDealer_name() {
		return dealer_name;
	}

	public void setDealer_name(String dealer_name) {
		this.dealer_name = dealer_name;
	}

	public String getFOAM() {
		return FOAM;
	}

	public void setFOAM(String fOAM) {
		FOAM = fOAM;
	}

	public String getHE() {
		return HE;
	}

	public void setHE(String hE) {
		HE = hE;
	}

	public String getME() {
		return ME;
	}

	public void setME(String mE) {
		ME = mE;
	}

	public String getLE() {
		return LE;
	}

	public void setLE(String lE) {
		LE = lE;
	}

	public String getSHE() {
		return SHE;
	}

	public void setSHE(String sHE) {
		SHE = sHE;
	}

	public String getLUX() {
		return LUX;
	}

	public void setLUX(String lUX) {
		LUX = lUX;
	}

	public String getOTHER() {
		return OTHER;
	}

	public void setOTHER(String oTHER) {
		OTHER = oTHER;
	}
	
	
	
}
