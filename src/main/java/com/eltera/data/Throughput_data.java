/*
 * Holds one depot, territory and product-group row with sales, throughput, employee, target and
 * achievement values as public Strings, each with a getter and setter.
 */
package com.eltera.data;

public class Throughput_data
{

/**
 * All ten fields start as the empty string, so unset values read back as "" rather than null.
 * ThrouputValue and TVALUE are separate fields, and ach is not worked out from SALES or target;
 * each holds only what was set.
 */
public String DepoCode="",Territory="",ProductGroup="",SALES="",ThrouputValue="",TVALUE="",EmpCode="",EmpName="",target="",ach="";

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

public String getDepoCode() {
	return DepoCode;
}

public void setDepoCode(String depoCode) {
	DepoCode = depoCode;
}

public String getTerritory() {
	return Territory;
}

public void setTerritory(String territory) {
	Territory = territory;
}

public String getProductGroup() {
	return ProductGroup;
}

public void setProductGroup(String productGroup) {
	ProductGroup = productGroup;
}

public String getSALES() {
	return SALES;
}

public void setSALES(String sALES) {
	SALES = sALES;
}

public String getThrouputValue() {
	return ThrouputValue;
}

public void setThrouputValue(String throuputValue) {
	ThrouputValue = throuputValue;
}

public String getTVALUE() {
	return TVALUE;
}

public void setTVALUE(String tVALUE) {
	TVALUE = tVALUE;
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


}
