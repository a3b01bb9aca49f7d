package com.eltera.data;

/**
 * The stock of one brand at a dealer, as a visit report records it.
 */
public class AndroidItemPositionDetails {

	public int Stock;
	String brandName = "";

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public int getStock() {
		return Stock;
	}

	public void setStock(int Stock) {
		this.Stock = Stock;
	}
}
