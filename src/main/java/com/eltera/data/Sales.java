package com.eltera.data;

/**
 * The sales amount of one month, as the yearly sales table keeps it.
 */
public class Sales {

	String amount = "";
	String date = "";

	public String getAmount() {
		return amount;
	}

	public String getDate() {
		return date;
	}
}
