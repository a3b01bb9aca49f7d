/*
 * Holds six string fields of an employee record, each with a plain getter and setter, no
 * validation and no other logic.
 */
package com.eltera.table;

public class Employee_new {

	/**
	 * Every field starts as an empty string rather than null, so each getter returns "" until its
	 * setter runs; the setters store whatever they are given, null included.
	 */
	String emp_name = "", emp_Code = "", empid = "", emptype = "",asocode = "",asoname="";

	public String getAsocode() {
		return asocode;
	}

	public void setAsocode(String asocode) {
		this.asocode = asocode;
	}

	public String getAsoname() {
		return asoname;
	}

	public void setAsoname(String asoname) {
		this.asoname = asoname;
	}

	public String getEmpid() {
		return empid;
	}

	public void setEmpid(String empid) {
		this.empid = empid;
	}

	public String getEmptype() {
		return emptype;
	}

	public void setEmptype(String emptype) {
		this.emptype = emptype;
	}

	public String getEmp_name() {
		return emp_name;
	}

	public void setEmp_name(String emp_name) {
		this.emp_name = emp_name;
	}

	public String getEmp_Code() {
		return emp_Code;
	}

	public void setEmp_Code(String emp_Code) {
		this.emp_Code = emp_Code;
	}

}
