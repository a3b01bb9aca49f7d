/*
 * Holds two groups of text values, six prefixed s_ and five prefixed a_, behind plain getters and
 * setters so a caller can fill one object and read the values back later. Nothing here converts,
 * checks or adds up the values. s_total is stored like any other field, so keeping it consistent
 * with the other s_ fields is up to whoever sets them.
 */
package com.eltera.data;

public class dealerdata_field
{
	/**
	 * Every field starts as the empty string rather than null, so a getter called before its
	 * setter returns "" and string calls on the result do not throw. A setter can still store
	 * null, and the package-level access lets other classes in com.eltera.data skip the setters.
	 */
	String s_mattress="";
	String s_foam="";
	String s_pcb="";
	String s_others="";
	String s_total="";
	String s_springUnits="";
	
	String a_kurlonDealers="";
	String a_competDealers="";
	String a_carpenter="";
	String a_institution="";
	String a_others="";
	
	public String getS_mattress() {
		return s_mattress;
	}


	public void setS_mattress(String s_mattress) {
		this.s_mattress = s_mattress;
	}


	public String getS_foam() {
		return s_foam;
	}


	public void setS_foam(String s_foam) {
		this.s_foam = s_foam;
	}


	public String getS_pcb() {
		return s_pcb;
	}


	public void setS_pcb(String s_pcb) {
		this.s_pcb = s_pcb;
	}


	public String getS_others() {
		return s_others;
	}


	public void setS_others(String s_others) {
		this.s_others = s_others;
	}


	public String getS_total() {
		return s_total;
	}


	public void setS_total(String s_total) {
		this.s_total = s_total;
	}


	public String getS_springUnits() {
		return s_springUnits;
	}


	public void setS_springUnits(String s_springUnits) {
		this.s_springUnits = s_springUnits;
	}


	public String getA_kurlonDealers() {
		return a_kurlonDealers;
	}


	public void setA_kurlonDealers(String a_kurlonDealers) {
		this.a_kurlonDealers = a_kurlonDealers;
	}


	public String getA_competDealers() {
		return a_competDealers;
	}


	public void setA_competDealers(String a_competDealers) {
		this.a_competDealers = a_competDealers;
	}


	public String getA_carpenter() {
		return a_carpenter;
	}


	public void setA_carpenter(String a_carpenter) {
		this.a_carpenter = a_carpenter;
	}


	public String getA_institution() {
		return a_institution;
	}


	public void setA_institution(String a_institution) {
		this.a_institution = a_institution;
	}


	public String getA_others() {
		return a_others;
	}


	public void setA_others(String a_others) {
		this.a_others = a_others;
	}

}
