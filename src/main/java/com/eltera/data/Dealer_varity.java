/*
 * Holds a dealer's variety count for one financial year as four public strings with getters and
 * setters. These fields start as null, not "", so a getter returns null until its setter runs.
 */
package com.eltera.data;

/**
 * How many mattress varieties a dealer sold in one financial year.
 */
public class Dealer_varity {
    public String customerCode;
    public String customerName;
    public String finyear;
    /**
     * The count, kept as text.
     */
    public String varity;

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

    public String getFinyear() {
        return finyear;
    }

    public void setFinyear(String finyear) {
        this.finyear = finyear;
    }

    public String getVarity() {
        return varity;
    }

    public void setVarity(String varity) {
        this.varity = varity;
    }
}
