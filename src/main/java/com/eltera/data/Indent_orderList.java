/*
 * Collects one offline order line through setters only; with no getters, readers use the seventeen
 * public fields directly. Every field is a string starting as "", so quantities and dates are text
 * and an unset field reads as empty, not null.
 */
package com.eltera.data;

/**
 * One line of an offline indent order, as kept until it is sent.
 */
public class Indent_orderList {

	public String aso = "";
	/**
	 * d_date and o_date are both plain strings, and no date format is enforced.
	 */
	public String d_date = "";
	public String dealer = "";
	public String dimension = "";
	public String error = "";
	public String groupCode = "";
	public String h_code = "";
	public String lid = "";
	public String o_date = "";
	/**
	 * A key for the line, stored as text; the class does not check that it is unique.
	 */
	public String pr_key = "";
	public String product = "";
	/**
	 * The quantity as text, for example "5", so it must be parsed before summing.
	 */
	public String qty = "";
	public String remarks = "";
	public String size = "";
	public String status = "";
	public String v_code = "";
	public String variety = "";

	public void setAso(String aso) {
		this.aso = aso;
	}

	public void setD_date(String d_date) {
		this.d_date = d_date;
	}

	public void setDealer(String dealer) {
		this.dealer = dealer;
	}

	public void setDimension(String dimension) {
		this.dimension = dimension;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public void setH_code(String h_code) {
		this.h_code = h_code;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	public void setO_date(String o_date) {
		this.o_date = o_date;
	}

	public void setPr_key(String pr_key) {
		this.pr_key = pr_key;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setV_code(String v_code) {
		this.v_code = v_code;
	}

	public void setVariety(String variety) {
		this.variety = variety;
	}
}
