package com.eltera.data;

/**
 * One item of an indent with the cases ordered, as an indent's item list shows it.
 */
public class AndroidIndentItem {

	String itemName = "";
	int cases;

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public int getCases() {
		return cases;
	}

	public void setCases(int cases) {
		this.cases = cases;
	}
}
