/*
 * Builds one visit report row from a JSON object: visit date, dealer name and code, employee name,
 * classification and colour. These are exposed through getters and setters. The constructor copies
 * six keys. CustomerTypeName can only be filled by its setter or by direct assignment.
 */
package com.eltera.data;

import org.json.JSONObject;

public class DCDReportNew
{

    public String VisitDate="";
    public String dealer_name="";
    public String Emp_name="";

    public String getVisitDate() {
        return VisitDate;
    }

    public void setVisitDate(String visitDate) {
        VisitDate = visitDate;
    }

    public String getEmp_name() {
        return Emp_name;
    }

    public void setEmp_name(String emp_name) {
        Emp_name = emp_name;
    }

    public String getDealer_code() {
        return dealer_code;
    }

    public void setDealer_code(String dealer_code) {
        this.dealer_code = dealer_code;
    }

    public String getClassification() {
        return Classification;
    }

    public void setClassification(String classification) {
        Classification = classification;
    }

    public String getCustomerTypeName() {
        return CustomerTypeName;
    }

    public void setCustomerTypeName(String customerTypeName) {
        CustomerTypeName = customerTypeName;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }

    public String dealer_code="";
    public String Classification="";
    // Not read from the JSON; stays null until set
    public String CustomerTypeName;
    /**
     * Color is stored as delivered text, and no format is checked.
     */
    public String Color="";




    /**
     * optString with a "" default means a missing key replaces the "" initialiser with the same
     * empty value. Key case must match exactly, as in "Emp_name" versus "dealer_name". A null
     * argument throws NullPointerException on the first optString call.
     */
    public DCDReportNew(JSONObject jsonObject) {

        VisitDate=jsonObject.optString("VisitDate","");
       dealer_name=jsonObject.optString("dealer_name","");
        Emp_name=jsonObject.optString("Emp_name","");
        dealer_code=jsonObject.optString("dealer_code","");
        Classification=jsonObject.optString("Classification","");
        Color=jsonObject.optString("Color","");

    }

    public String getDealer_name() {
        return dealer_name;
    }

    public void setDealer_name(String dealer_name) {
        this.dealer_name = dealer_name;
    }
}
