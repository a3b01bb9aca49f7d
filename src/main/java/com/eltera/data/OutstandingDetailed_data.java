/*
 * Holds one open invoice as six strings with getters and setters. These fields start as null
 * rather than "", so a getter returns null until its setter runs.
 */
package com.eltera.data;

/**
 * One outstanding invoice of a dealer: the invoice, its date, the amount still open and its age in
 * days.
 */
public class OutstandingDetailed_data {

    /**
     * The amount and the age are text, for example "1500.50" and "45". Sorting by age or summing
     * amounts needs parsing first, because as strings "45" sorts before "9".
     */
    String customerCode, customerName, invoiceDateTime, invoiceNumber, outstandingamount, outstandingDays;

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * The date and time are kept as one string, in whatever form was set.
     */
    public String getInvoiceDateTime() {
        return invoiceDateTime;
    }

    public void setInvoiceDateTime(String invoiceDateTime) {
        this.invoiceDateTime = invoiceDateTime;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getOutstandingamount() {
        return outstandingamount;
    }

    public void setOutstandingamount(String outstandingamount) {
        this.outstandingamount = outstandingamount;
    }

    public String getOutstandingDays() {
        return outstandingDays;
    }

    public void setOutstandingDays(String outstandingDays) {
        this.outstandingDays = outstandingDays;
    }
}
