package com.eltera.data;

/**
 * One product line of a visit report: the item, whether it is stocked ("1" yes, "0" no) and remarks.
 */
public class AndroidItemDetails {

	public String Action = "";
	public int ItemId;
	public String Remarks = "";

	public String getAction() {
		return Action;
	}

	public void setAction(String Action) {
		this.Action = Action;
	}

	public int getItemId() {
		return ItemId;
	}

	public void setItemId(int ItemId) {
		this.ItemId = ItemId;
	}

	public String getRemarks() {
		return Remarks;
	}

	public void setRemarks(String Remarks) {
		this.Remarks = Remarks;
	}
}
