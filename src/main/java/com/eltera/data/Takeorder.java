/*
 * Holds one order line as plain public strings, each starting as an empty string, so a field that
 * is never set reads as empty text rather than null. Values are stored exactly as given, with no
 * parsing or checks; quantities, dimensions and dates are all text.
 */
package com.eltera.data;

/**
 * One line of an indent order as it is sent to the server.
 */
public class Takeorder {

	/**
	 * The address and customer contact fields below have no setters, so callers assign them
	 * directly; every other field can be set either way.
	 */
	public String AddressLine1 = "";
	public String AddressLine2 = "";
	public String asocode = "";
	public String City = "";
	public String customerEmail = "";
	public String customerMobileno = "";
	public String customerName = "";
	public String dealercode = "";
	/**
	 * delivery_date and orderdate are free text; this class enforces no date format on either.
	 */
	public String delivery_date = "";
	public String employeecode = "";
	public String groupcode = "";
	public String LandMark = "";
	public String material_des = "";
	public String orderdate = "";
	public String pk = "";
	public String productDensity = "";
	public String producthirearchycode = "";
	public String productLength = "";
	public String productThickness = "";
	public String productWidth = "";
	/**
	 * Kept as text, so "2" and "02" are different values here and any arithmetic has to parse it
	 * first.
	 */
	public String qty = "";
	public String remark = "";
	public String variety = "";
	public String variety_code = "";

	public void setAsocode(String asocode) {
		this.asocode = asocode;
	}

	public void setDealercode(String dealercode) {
		this.dealercode = dealercode;
	}

	public void setDelivery_date(String delivery_date) {
		this.delivery_date = delivery_date;
	}

	public void setEmployeecode(String employeecode) {
		this.employeecode = employeecode;
	}

	public void setGroupcode(String groupcode) {
		this.groupcode = groupcode;
	}

	public void setMaterial_des(String material_des) {
		this.material_des = material_des;
	}

	public void setOrderdate(String orderdate) {
		this.orderdate = orderdate;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	public void setProductDensity(String productDensity) {
		this.productDensity = productDensity;
	}

	public void setProducthirearchycode(String producthirearchycode) {
		this.producthirearchycode = producthirearchycode;
	}

	public void setProductLength(String productLength) {
		this.productLength = productLength;
	}

	public void setProductThickness(String productThickness) {
		this.productThickness = productThickness;
	}

	public void setProductWidth(String productWidth) {
		this.productWidth = productWidth;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setVariety(String variety) {
		this.variety = variety;
	}

	public void setVariety_code(String variety_code) {
		this.variety_code = variety_code;
	}
}
