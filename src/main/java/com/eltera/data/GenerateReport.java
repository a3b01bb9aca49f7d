/*
 * Holds a warranty card's fields as plain strings, read and written through getters and setters
 * with no parsing or checks. The fields start as null, so a getter returns null for any field
 * whose setter was never called.
 */
package com.eltera.data;

/**
 * One warranty card of the warranty report.
 */
public class GenerateReport {

    /**
     * Invoice date, mobile number and pincode are text, so leading zeros and formatting pass
     * through unchanged.
     */
    String warrantyserialNo, invoiceNo, invoiceDate, customerName, customerMobNo, adress, pincode;

    public String getWarrantyserialNo() {
        return warrantyserialNo;
    }

    public void setWarrantyserialNo(String warrantyserialNo) {
        this.warrantyserialNo = warrantyserialNo;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    /**
     * Returned as the string given; no date parsing happens here.
     */
    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobNo() {
        return customerMobNo;
    }

    public void setCustomerMobNo(String customerMobNo) {
        this.customerMobNo = customerMobNo;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }
}
