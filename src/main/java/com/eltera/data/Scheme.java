/*
 * Holds one scheme record for a dealer as eleven String values, each set and read separately
 * through its own accessor pair, with no validation or conversion between them.
 */
package com.eltera.data;

/**
 * All fields are package-private and start as null. Code outside com.eltera.data reaches them
 * only through these accessors.
 */
public class Scheme {

/**
 * S_M and S_Y are separate from Month and Year, and S_DID is separate from dealerId. Setting one
 * of a pair leaves the other as it was, so code must read a value through the same accessor that
 * wrote it.
 */
String S_tableid,S_DID,S_M,S_Y, SchemeName,schemeId,scheme_dealercode,scheme_dealername,dealerId,Month,Year;



public String getYear() {
	return Year;
}
/**
 * Year = year needs no this. because the field is capitalized and the parameter is not. The same
 * holds for setMonth, setSchemeName and the S_ setters.
 */
public void setYear(String year) {
	Year = year;
}
public String getMonth() {
	return Month;
}
public void setMonth(String month) {
	Month = month;
}
public String getDealerId() {
	return dealerId;
}
public void setDealerId(String dealerId) {
	this.dealerId = dealerId;
}
public String getScheme_dealername() {
	return scheme_dealername;
}
public void setScheme_dealername(String scheme_dealername) {
	this.scheme_dealername = scheme_dealername;
}
public String getScheme_dealercode() {
	return scheme_dealercode;
}
public void setScheme_dealercode(String scheme_dealercode) {
	this.scheme_dealercode = scheme_dealercode;
}
public String getS_tableid() {
	return S_tableid;
}
public void setS_tableid(String s_tableid) {
	S_tableid = s_tableid;
}
public String getS_DID() {
	return S_DID;
}
public void setS_DID(String s_DID) {
	S_DID = s_DID;
}
public String getS_M() {
	return S_M;
}
public void setS_M(String s_M) {
	S_M = s_M;
}
public String getS_Y() {
	return S_Y;
}
public void setS_Y(String s_Y) {
	S_Y = s_Y;
}
public String getSchemeName() {
	return SchemeName;
}
public void setSchemeName(String schemeName) {
	SchemeName = schemeName;
}
public String getSchemeId() {
	return schemeId;
}
public void setSchemeId(String schemeId) {
	this.schemeId = schemeId;
}


}
