/*
 * Holds one row of region, employee and product group with a value, target and achievement, each a
 * public String with a getter and setter and no computation between them.
 */
package com.eltera.data;

public class Throughput
{
	/**
	 * Every field starts as the empty string, so a getter returns null only if a caller has set
	 * null. ACH is stored as given, not derived from TVALUE and TARGET.
	 */
	public	String Region="",RegionName="",EMPNAME="",EMPCODE="",TVALUE="",TARGET="",ACH="",ProductGroup="";

	public String getProductGroup() {
		return ProductGroup;
	}

	public void setProductGroup(String productGroup) {
		ProductGroup = productGroup;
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

	public String getEMPNAME() {
		return EMPNAME;
	}

	public void setEMPNAME(String eMPNAME) {
		EMPNAME = eMPNAME;
	}

	public String getEMPCODE() {
		return EMPCODE;
	}

	public void setEMPCODE(String eMPCODE) {
		EMPCODE = eMPCODE;
	}

	public String getTVALUE() {
		return TVALUE;
	}

	public void setTVALUE(String tVALUE) {
		TVALUE = tVALUE;
	}

	public String getTARGET() {
		return TARGET;
	}

	public void setTARGET(String tARGET) {
		TARGET = tARGET;
	}

	public String getACH() {
		return ACH;
	}

	public void setACH(String aCH) {
		ACH = aCH;
	}
	
		
}
