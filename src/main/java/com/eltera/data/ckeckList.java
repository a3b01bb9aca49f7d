/*
 * Holds a material's group code, code, name and variety as strings that start empty; the setters
 * only store what they are given.
 */
package com.eltera.data;

/**
 * One material of the indent check list.
 */
public class ckeckList {

	public String gcode = "";
	public String mCode = "";
	public String mName = "";
	public String varity = "";

	public void setGcode(String gcode) {
		this.gcode = gcode;
	}

	public void setmCode(String mCode) {
		this.mCode = mCode;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public void setVarity(String varity) {
		this.varity = varity;
	}
}
