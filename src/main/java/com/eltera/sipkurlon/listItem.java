/*
 * Holds one indent item's code, description, id, liquor and variant, filled in through setters.
 */
package com.eltera.sipkurlon;

/**
 * One liquor item of an indent, with its code and variant.
 */
public class listItem {

	/**
	 * Each field starts as "", so a getter returns "" rather than null until its setter is called.
	 */
	String code = "";
	String itemdesc = "";
	String itemid = "";
	String liqour = "";
	String variant = "";

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setItemdesc(String itemdesc) {
		this.itemdesc = itemdesc;
	}

	public void setItemid(String itemid) {
		this.itemid = itemid;
	}

	public String getLiqour() {
		return liqour;
	}

	public void setLiqour(String liqour) {
		this.liqour = liqour;
	}

	public String getVariant() {
		return variant;
	}

	public void setVariant(String variant) {
		this.variant = variant;
	}
}
