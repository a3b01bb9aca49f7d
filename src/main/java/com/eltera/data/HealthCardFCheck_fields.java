/*
 * Holds one hygiene check record as seven strings behind getters and setters. Every field starts
 * as "", so a getter yields null only if a setter was passed null.
 */
package com.eltera.data;

/**
 * One month's hygiene check status of an employee for an ASO, as the server returns it.
 */
public class HealthCardFCheck_fields {
    /**
     * Year and Month are strings, so comparing or sorting them as numbers needs parsing first.
     * Status holds the server's text as given.
     */
    String EmpCode = "", EmpName = "", ASOCode = "", ASOName = "", Year = "", Month = "", Status = "";

    public String getEmpCode() {
        return EmpCode;
    }

    public void setEmpCode(String empCode) {
        EmpCode = empCode;
    }

    public String getEmpName() {
        return EmpName;
    }

    public void setEmpName(String empName) {
        EmpName = empName;
    }

    public String getASOCode() {
        return ASOCode;
    }

    public void setASOCode(String ASOCode) {
        this.ASOCode = ASOCode;
    }

    public String getASOName() {
        return ASOName;
    }

    public void setASOName(String ASOName) {
        this.ASOName = ASOName;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public String getMonth() {
        return Month;
    }

    public void setMonth(String month) {
        Month = month;
    }

    public String getStatus() {
        return Status;
    }

    /**
     * Stored as given, with no check against a fixed set of statuses.
     */
    public void setStatus(String status) {
        Status = status;
    }
}
