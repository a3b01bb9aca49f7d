/*
 * Carries one indent line as ten strings, set and read through getters and setters. Each starts as
 * "", so an unset value reads as empty. Quantity and the two dates are text, so totals or date
 * ordering need parsing by the caller.
 */
package com.eltera.data;

/**
 * One line of an indent as the server lists it for a day: dealer, variety, size, quantity,
 * delivery date and the indent number.
 */
public class IndentDetails_kurlon {

	/**
	 * dealername and dealernameDB sit side by side with no link between them in this class; source
	 * and indentNo are likewise stored as given.
	 */
	String dealername="",dealernameDB="",deliverydate="",varity="",material_description="",quantity="",material_code="",orderdate="",indentNo="",source="";

	public String getDealername() {
		return dealername;
	}

	public void setDealername(String dealername) {
		this.dealername = dealername;
	}

	public String getDealernameDB() {
		return dealernameDB;
	}

	public void setDealernameDB(String dealernameDB) {
		this.dealernameDB = dealernameDB;
	}

	public String getDeliverydate() {
		return deliverydate;
	}

	public void setDeliverydate(String deliverydate) {
		this.deliverydate = deliverydate;
	}

	public String getVarity() {
		return varity;
	}

	public void setVarity(String varity) {
		this.varity = varity;
	}

	public String getMaterial_description() {
		return material_description;
	}

	public void setMaterial_description(String material_description) {
		this.material_description = material_description;
	}

	/**
	 * Returned as the string given, for example "12", so summing lines means parsing each one
	 * first.
	 */
	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getMaterial_code() {
		return material_code;
	}

	public void setMaterial_code(String material_code) {
		this.material_code = material_code;
	}

	public String getOrderdate() {
		return orderdate;
	}

	public void setOrderdate(String orderdate) {
		this.orderdate = orderdate;
	}

	public String getIndentNo() {
		return indentNo;
	}

	public void setIndentNo(String indentNo) {
		this.indentNo = indentNo;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
