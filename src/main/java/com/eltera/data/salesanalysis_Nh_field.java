/*
 * Holds one row of text values for a report, seven descriptive fields followed by LMTD, CMTD and
 * Growth, behind getters and setters, with no parsing or calculation.
 */
package com.eltera.data;

public class salesanalysis_Nh_field
{
	/**
	 * Each field starts as "" rather than null, so a getter called before its setter yields an
	 * empty string.
	 */
	String Region="";
	String Region_name="";
	String DepotName="";
	String DepotCode="";
	String Territory="";
	String EmpCode="";
	String EmpName="";



	/**
	 * Growth is stored as given and is never computed from LMTD and CMTD here. A caller that
	 * changes either figure must set Growth again itself if the three should stay in step.
	 */
	String LMTD="";
	String CMTD="";
	String Growth="";


	public String getRegion() {
		return Region;
	}



	public void setRegion(String region) {
		Region = region;
	}



	public String getRegion_name() {
		return Region_name;
	}



	public void setRegion_name(String region_name) {
		Region_name = region_name;
	}



	public String getDepotName() {
		return DepotName;
	}



	public void setDepotName(String depotName) {
		DepotName = depotName;
	}



	public String getDepotCode() {
		return DepotCode;
	}



	public void setDepotCode(String depotCode) {
		DepotCode = depotCode;
	}



	public String getTerritory() {
		return Territory;
	}



	public void setTerritory(String territory) {
		Territory = territory;
	}



	public String getEmpCode() {
		return EmpCode;
	}



	public void setEmpCode(String empCode) {
		EmpCode = empCode;
	}



	public String getEmpName() {
		return EmpName;
	}



	public void setEmpName(String empName) {
		EmpName = empName;
	}



	public String getLMTD() {
		return LMTD;
	}



	public void setLMTD(String lMTD) {
		LMTD = lMTD;
	}



	public String getCMTD() {
		return CMTD;
	}



	public void setCMTD(String cMTD) {
		CMTD = cMTD;
	}



	public String getGrowth() {
		return Growth;
	}



	public void setGrowth(String growth) {
		Growth = growth;
	}

}
