package com.eltera.data;

/**
 * One product line of a placed visit report as the server returns it: the item, whether it is
 * available ("True"/"False") and the remarks.
 */
public class SkuItems {

	String item = "";
	String action = "";
	String remarks = "";

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
}
