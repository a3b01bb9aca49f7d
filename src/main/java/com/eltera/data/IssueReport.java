/*
 * Holds one issue record: reportId as an int, plus the details and the raised and cleared dates as
 * Strings, each a public field with a getter and setter.
 */
package com.eltera.data;

public class IssueReport {

    public String issuedetails, issueraiseddate, issueleareddate;
    /**
     * reportId reads 0 while unset, and the date fields are kept as text with no parsing or
     * ordering.
     */
    public int reportId;

    public int getReportId() {
        return reportId;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public String getIssuedetails() {
        return issuedetails;
    }

    public void setIssuedetails(String issuedetails) {
        this.issuedetails = issuedetails;
    }

    public String getIssueraiseddate() {
        return issueraiseddate;
    }

    public void setIssueraiseddate(String issueraiseddate) {
        this.issueraiseddate = issueraiseddate;
    }

    public String getIssueleareddate() {
        return issueleareddate;
    }

    public void setIssueleareddate(String issueleareddate) {
        this.issueleareddate = issueleareddate;
    }

}
