/*
 * Carries one report row as public fields with getters and setters: amount, balanceAmount,
 * currentDate and reportmonth as text, and month, issign and iscertificate as ints. No logic
 * relates them, so balanceAmount is stored as given rather than derived from amount.
 */
package com.eltera.data;

public class GlowsignReport {
    public String amount,currentDate,reportmonth;
    /**
     * The int fields default to 0 until set while the String fields default to null, so a 0 here
     * cannot be told apart from a value never written.
     */
    public int month, issign,iscertificate;
    public String balanceAmount;



    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public int getIssign() {
        return issign;
    }

    public void setIssign(int issign) {
        this.issign = issign;
    }


    public int getIscertificate() {
        return iscertificate;
    }

    public void setIscertificate(int iscertificate) {
        this.iscertificate = iscertificate;
    }

    public String getReportmonth() {
        return reportmonth;
    }

    public void setReportmonth(String reportmonth) {
        this.reportmonth = reportmonth;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }




}
