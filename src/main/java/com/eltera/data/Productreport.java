package com.eltera.data;

/**
 * One product line of a dealer's performance card: the company whose product the dealer sells,
 * its monthly units and turnover, and the month (1-12) it was reported for.
 */
public class Productreport {

    public String productType, companyName, monthlyUnits, turnover;
    public int month;
}
