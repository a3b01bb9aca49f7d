/*
 * Stores one row of a target report as public Strings, each with a getter and setter: month, item
 * name and code, variant, current and last-year targets, and the achieved value.
 */
package com.eltera.data;

public class TargetReportfiled {

	/**
	 * The explicit =null initializers match Java's field default, so Targetachieved, which has
	 * none, also starts as null. Each getter returns only what was last set.
	 */
	public String Targetmonth=null,Item_Name=null,ItemCode=null,Variant=null,CurrentTarget=null,LastYearTarget=null;
	public String Targetachieved;
public String getTargetachieved() {
		return Targetachieved;
	}
	public void setTargetachieved(String targetachieved) {
		Targetachieved = targetachieved;
	}
	public String getTargetmonth() {
		return Targetmonth;
	}
	public void setTargetmonth(String targetmonth) {
		Targetmonth = targetmonth;
	}
	public String getItem_Name() {
		return Item_Name;
	}
	public void setItem_Name(String item_Name) {
		Item_Name = item_Name;
	}
	public String getItemCode() {
		return ItemCode;
	}
	public void setItemCode(String itemCode) {
		ItemCode = itemCode;
	}
	public String getVariant() {
		return Variant;
	}
	public void setVariant(String variant) {
		Variant = variant;
	}
	public String getCurrentTarget() {
		return CurrentTarget;
	}
	public void setCurrentTarget(String currentTarget) {
		CurrentTarget = currentTarget;
	}
	public String getLastYearTarget() {
		return LastYearTarget;
	}
	public void setLastYearTarget(String lastYearTarget) {
		LastYearTarget = lastYearTarget;
	}

	
}
