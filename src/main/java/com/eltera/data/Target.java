/*
 * Holds target, order and supply figures for an item and month as package-private strings behind
 * accessor pairs. An instance is built either empty or from a month with current and last-year
 * targets.
 */
package com.eltera.data;

public class Target {

/**
 * A field named Target, like the class, is legal. In expressions such as Target = target, the name
 * resolves to the field.
 */
String tmonth,currenttargett,lastyeartarget, Order, Supplied, Target, Item,Month;

public String getTarget() {
	return Target;
}
public void setTarget(String target) {
	Target = target;
}
public String getSupplied() {
	return Supplied;
}
public String getMonth() {
	return Month;
}
public void setMonth(String month) {
	Month = month;
}
public void setSupplied(String supplied) {
	Supplied = supplied;
}
public String getItem() {
	return Item;
}
public void setItem(String item) {
	Item = item;
}
public String getOrder() {
	return Order;
}
public void setOrder(String order) {
	Order = order;
}
/**
 * Every field is set to null, which is also Java's default, so this behaves the same as an
 * implicit constructor.
 */
public Target()
{
	tmonth = null;
	currenttargett = null;
	lastyeartarget = null;
	Order = null;
	Supplied = null;
	Target = null;
	Item = null;
	Month = null;
}

/**
 * Only the three given fields are set. Order, Supplied, Target, Item and Month stay null until
 * their setters are called.
 */
public Target(String tmonth, String currenttargett, String lastyeartarget)
{
	this.tmonth = tmonth;
	this.currenttargett = currenttargett;
	this.lastyeartarget = lastyeartarget;
}

public String getTmonth() {
	return tmonth;
}
public void setTmonth(String tmonth) {
	this.tmonth = tmonth;
}
public String getCurrenttargett() {
	return currenttargett;
}
public void setCurrenttargett(String currenttargett) {
	this.currenttargett = currenttargett;
}
public String getLastyeartarget() {
	return lastyeartarget;
}
public void setLastyeartarget(String lastyeartarget) {
	this.lastyeartarget = lastyeartarget;
}



}
