/*
 * Holds one row of string columns for a region, ASO, territory and employee, with FOAM, HE, ME,
 * LE, SHE, LUX and OTHER values, a product group, sales, target and ach. It has no constructor
 * beyond the implicit one and no parsing, so every value must be set one by one through the
 * setters. Each getter returns exactly what was stored, with no conversion.
 */
package com.eltera.data;

public class Mattressfield {
	
	/**
	 * All eighteen fields start as empty strings, so an unset column reads back as "" rather than
	 * null. They are package-private, so other classes in this package can also write them
	 * directly.
	 */
	String Region = "" ,RegionName = "", AsoCode = "", AsoName ="" ,Territory ="",emp_code = "",emp_name = "" ,FOAM = "",
			 		HE = "",ME="" ,LE="",SHE="",LUX="",OTHER="",ProductGroup="",sales="" , target="",ach="";

	public String getProductGroup() {
		return ProductGroup;
	}

	public void setProductGroup(String productGroup) {
		ProductGroup = productGroup;
	}

	public String getSales() {
		return sales;
	}

	public void setSales(String sales) {
		this.sales = sales;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getAch() {
		return ach;
	}

	public void setAch(String ach) {
		this.ach = ach;
	}

	public String getRegion() {
		return Region;
	}

	public void setRegion(String region) {
		Region = region;
	}

	public String getRegionName() {
		return RegionName;
	}

	public void setRegionName(String regionName) {
		RegionName = regionName;
	}

	public String getAsoCode() {
		return AsoCode;
	}

	public void setAsoCode(String asoCode) {
		AsoCode = asoCode;
	}

	public String getAsoName() {
		return AsoName;
	}

	public void setAsoName(String asoName) {
		AsoName = asoName;
	}

	public String getTerritory() {
		return Territory;
	}

	public void setTerritory(String territory) {
		Territory = territory;
	}

	public String getEmp_code() {
		return emp_code;
	}

	public void setEmp_code(String emp_code) {
		this.emp_code = emp_code;
	}

	public String getEmp_name() {
		return emp_name;
	}

	public void setEmp_name(String emp_name) {
		this.emp_name = emp_name;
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
