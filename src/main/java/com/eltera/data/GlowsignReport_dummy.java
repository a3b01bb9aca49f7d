/*
 * Holds amount, month, issign, iscertificate and balanaceAmount as public fields. Unlike in
 * GlowsignReport, issign and iscertificate are Strings, and month and balanaceAmount are reached
 * only through their fields.
 */
package com.eltera.data;

public class GlowsignReport_dummy {
    public String amount;
    public int month;
    public String issign;
    public String iscertificate;

    public String getIssign() {
        return issign;
    }

    public void setIssign(String issign) {
        this.issign = issign;
    }

    public String getIscertificate() {
        return iscertificate;
    }

    public void setIscertificate(String iscertificate) {
        this.iscertificate = iscertificate;
    }

    public String balanaceAmount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }



}
