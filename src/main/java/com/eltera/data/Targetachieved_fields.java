/*
 * Holds an employee's achieved figures as String values grouped by prefix. There is an A_ group
 * and an unprefixed group of five categories each, an S_ group and an underscore-only group of six
 * product values each, plus EmpId and ASOCode. Every field starts as "0", and code outside the
 * package reaches it only through its getter and setter. No method adds, parses or checks the
 * values.
 */
package com.eltera.data;

public class Targetachieved_fields {

	/**
	 * EmpId and ASOCode default to "0" like the counters, so an unset identifier reads back as "0"
	 * rather than null. The getter alone cannot show whether it was ever set.
	 */
	String EmpId="0",ASOCode="0";
	
	
	public String getASOCode() {
		return ASOCode;
	}
	public void setASOCode(String aSOCode) {
		ASOCode = aSOCode;
	}
	/**
	 * Because of the "0" initializers, a new object reports zero for every figure, so a caller
	 * that sets only some values still gets "0" for the rest. Passing null to a setter replaces
	 * that default with null.
	 */
	String	A_KurlonDealers="0",
	A_CompetitorsDealers="0",A_Carpenter="0",	A_Institution="0",A_Others="0",
			KurlonDealers="0",Competetion="0",CarpenterSofa="0",Institution="0",Others="0",
	S_Mattress="0",S_Foam="0",S_PCB="0",S_Others="0",S_Total="0",S_SpringUnits="0",
	_Mattress="0",_Foam="0",_PCB="0",_Others="0",_Total="0",_SpringUnits="0";
	
	
	public String getEmpId() {
		return EmpId;
	}
	public void setEmpId(String empId) {
		EmpId = empId;
	}
	public String getA_KurlonDealers() {
		return A_KurlonDealers;
	}
	public void setA_KurlonDealers(String a_KurlonDealers) {
		A_KurlonDealers = a_KurlonDealers;
	}
	public String getA_CompetitorsDealers() {
		return A_CompetitorsDealers;
	}
	public void setA_CompetitorsDealers(String a_CompetitorsDealers) {
		A_CompetitorsDealers = a_CompetitorsDealers;
	}
	public String getA_Carpenter() {
		return A_Carpenter;
	}
	public void setA_Carpenter(String a_Carpenter) {
		A_Carpenter = a_Carpenter;
	}
	public String getA_Institution() {
		return A_Institution;
	}
	public void setA_Institution(String a_Institution) {
		A_Institution = a_Institution;
	}
	public String getA_Others() {
		return A_Others;
	}
	public void setA_Others(String a_Others) {
		A_Others = a_Others;
	}
	public String getKurlonDealers() {
		return KurlonDealers;
	}
	public void setKurlonDealers(String kurlonDealers) {
		KurlonDealers = kurlonDealers;
	}
	public String getCompetetion() {
		return Competetion;
	}
	public void setCompetetion(String competetion) {
		Competetion = competetion;
	}
	public String getCarpenterSofa() {
		return CarpenterSofa;
	}
	public void setCarpenterSofa(String carpenterSofa) {
		CarpenterSofa = carpenterSofa;
	}
	public String getInstitution() {
		return Institution;
	}
	public void setInstitution(String institution) {
		Institution = institution;
	}
	public String getOthers() {
		return Others;
	}
	public void setOthers(String others) {
		Others = others;
	}
	public String getS_Mattress() {
		return S_Mattress;
	}
	public void setS_Mattress(String s_Mattress) {
		S_Mattress = s_Mattress;
	}
	public String getS_Foam() {
		return S_Foam;
	}
	public void setS_Foam(String s_Foam) {
		S_Foam = s_Foam;
	}
	public String getS_PCB() {
		return S_PCB;
	}
	public void setS_PCB(String s_PCB) {
		S_PCB = s_PCB;
	}
	public String getS_Others() {
		return S_Others;
	}
	public void setS_Others(String s_Others) {
		S_Others = s_Others;
	}
	/**
	 * S_Total is stored, not computed. For example, setting S_Mattress to "5" and S_Foam to "3"
	 * leaves getS_Total() at "0" until setS_Total is called, and the same applies to _Total.
	 */
	public String getS_Total() {
		return S_Total;
	}
	public void setS_Total(String s_Total) {
		S_Total = s_Total;
	}
	public String getS_SpringUnits() {
		return S_SpringUnits;
	}
	public void setS_SpringUnits(String s_SpringUnits) {
		S_SpringUnits = s_SpringUnits;
	}
	/**
	 * These accessors use this. because the underscore-only fields and their parameters share the
	 * exact same name.
	 */
	public String get_Mattress() {
		return _Mattress;
	}
	public void set_Mattress(String _Mattress) {
		this._Mattress = _Mattress;
	}
	public String get_Foam() {
		return _Foam;
	}
	public void set_Foam(String _Foam) {
		this._Foam = _Foam;
	}
	public String get_PCB() {
		return _PCB;
	}
	public void set_PCB(String _PCB) {
		this._PCB = _PCB;
	}
	public String get_Others() {
		return _Others;
	}
	public void set_Others(String _Others) {
		this._Others = _Others;
	}
	public String get_Total() {
		return _Total;
	}
	public void set_Total(String _Total) {
		this._Total = _Total;
	}
	public String get_SpringUnits() {
		return _SpringUnits;
	}
	public void set_SpringUnits(String _SpringUnits) {
		this._SpringUnits = _SpringUnits;
	}
	
	
}
