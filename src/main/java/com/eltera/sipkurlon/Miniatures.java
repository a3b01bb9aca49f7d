/*
 * Holds an item code and item name as public fields, also reachable through plain getters and
 * setters; both start null.
 */
package com.eltera.sipkurlon;

public class Miniatures {

	
	public String hitemcode=null;
	public String hitemname=null;
	
	public String getHitemcode() {
		return hitemcode;
	}
	public void setHitemcode(String hitemcode) {
		this.hitemcode = hitemcode;
	}
	public String getHitemname() {
		return hitemname;
	}
	public void setHitemname(String hitemname) {
		this.hitemname = hitemname;
	}
	
}
