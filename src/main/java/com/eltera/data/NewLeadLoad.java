package com.eltera.data;

/**
 * A lead or customer offered when a new lead is recorded.
 */
public class NewLeadLoad {

	public String customerId = "";
	public String customerName = "";
	public String customertype = "";
}
