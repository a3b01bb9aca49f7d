/*
 * Carries one dealer's Target, Sales and Growth values plus Dealer_code, Sap_Dealercode and
 * Dealer_name as public String fields that start null, each with a matching getter and setter.
 * Nothing is computed, so Growth is only what a caller stores.
 */
package com.eltera.data;

public class Sales_BO {
public String Dealer_code,Dealer_name;

public String Target,Sales,Sap_Dealercode;
public String Growth;

public String getGrowth() {
	return Growth;
}
public void setGrowth(String growth) {
	Growth = growth;
}
public String getTarget() {
	return Target;
}
public void setTarget(String target) {
	Target = target;
}
public String getSap_Dealercode() {
	return Sap_Dealercode;
}
public void setSap_Dealercode(String sap_Dealercode) {
	Sap_Dealercode = sap_Dealercode;
}
public String getDealer_code() {
	return Dealer_code;
}
public void setDealer_code(String dealer_code) {
	Dealer_code = dealer_code;
}
public String getDealer_name() {
	return Dealer_name;
}
public void setDealer_name(String dealer_name) {
	Dealer_name = dealer_name;
}
public String getSales() {
	return Sales;
}
public void setSales(String sales) {
	Sales = sales;
}

}
