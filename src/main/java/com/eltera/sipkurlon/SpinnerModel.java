/*
 * Holds a single company name string for a spinner entry.
 */
package com.eltera.sipkurlon;

public class SpinnerModel {
private String CompanyName= "";

    public void setCompanyName(String CompanyName){
        this.CompanyName = CompanyName;
    }

    public String getCompanyName() {
        return CompanyName;
    }


    }
