/*
 * Holds one check list item's fields as strings that start empty and change only through the
 * setters; the fields have package access, so other classes in this package read them directly.
 */
package com.eltera.sipkurlon;

/**
 * One item of the hygiene (health card) check list.
 */
public class Hyginegetter {

	String hiereachy = "";
	String id = "";
	String itemdesc = "";
	String itemname = "";
	String variant = "";
	String variantcode = "";

	public void setHiereachy(String hiereachy) {
		this.hiereachy = hiereachy;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setItemdesc(String itemdesc) {
		this.itemdesc = itemdesc;
	}

	public void setItemname(String itemname) {
		this.itemname = itemname;
	}

	public void setVariant(String variant) {
		this.variant = variant;
	}

	public void setVariantcode(String variantcode) {
		this.variantcode = variantcode;
	}
}
