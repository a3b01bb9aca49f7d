/*
 * Holds one indent master item as eight strings, all starting as "" so unset values read as empty.
 * itemdesc has a getter but no setter, so it stays "" unless the field is set directly from within
 * the package.
 */
package com.eltera.data;

/**
 * One item of the indent (order) master: its code, name, variant and product hierarchy.
 */
public class Indent {

	String groupid = "";
	/**
	 * The product hierarchy as text; this class does not split it into levels.
	 */
	String hiereachy = "";
	String id = "";
	String itemcode = "";
	String itemdesc = "";
	String itemname = "";
	String variant = "";
	/**
	 * The variant code and the variant name are held as separate fields.
	 */
	String variantcode = "";

	public String getGroupid() {
		return groupid;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public String getHiereachy() {
		return hiereachy;
	}

	public void setHiereachy(String hiereachy) {
		this.hiereachy = hiereachy;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getItemcode() {
		return itemcode;
	}

	public void setItemcode(String itemcode) {
		this.itemcode = itemcode;
	}

	public String getItemdesc() {
		return itemdesc;
	}

	public String getItemname() {
		return itemname;
	}

	public void setItemname(String itemname) {
		this.itemname = itemname;
	}

	public String getVariant() {
		return variant;
	}

	public void setVariant(String variant) {
		this.variant = variant;
	}

	public String getVariantcode() {
		return variantcode;
	}

	public void setVariantcode(String variantcode) {
		this.variantcode = variantcode;
	}
}
