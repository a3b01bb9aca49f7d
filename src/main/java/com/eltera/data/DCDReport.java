/*
 * Builds one report row from a JSON object by copying eight keys into string fields, then exposes
 * them through getters and setters. The JSON constructor is the only constructor, so creating an
 * instance always needs a JSONObject.
 */
package com.eltera.data;

import org.json.JSONObject;

public class DCDReport
{

    /**
     * The package-access fields start as "", and the constructor overwrites every one of them.
     */
    String ID="";
    String Dealer="";
    String Employee="";
    String DCRplacedDate="";
    String DCRTime="";
    String discussion="";
    String complaint="";
    String DcrType="";

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * Each key is read with optString and a default of "", so an absent key gives an empty string.
     * A number such as 42 under "ID" is stored as "42". Keys are case-sensitive and must match
     * exactly: for example "discussion" is lower case while "DcrType" is mixed case. A null
     * jsonObject throws NullPointerException.
     */
    public DCDReport(JSONObject jsonObject) {
        ID=jsonObject.optString("ID","");
        Dealer=jsonObject.optString("Dealer","");
        Employee=jsonObject.optString("Employee","");
        DCRplacedDate=jsonObject.optString("DCRplacedDate","");
        DCRTime=jsonObject.optString("DCRTime","");
        discussion=jsonObject.optString("discussion","");
        complaint=jsonObject.optString("complaint","");
        DcrType=jsonObject.optString("DcrType","");



    }

    public String getDealer() {
        return Dealer;
    }

    public void setDealer(String dealer) {
        Dealer = dealer;
    }

    public String getEmployee() {
        return Employee;
    }

    public void setEmployee(String employee) {
        Employee = employee;
    }

    public String getDCRplacedDate() {
        return DCRplacedDate;
    }

    public void setDCRplacedDate(String DCRplacedDate) {
        this.DCRplacedDate = DCRplacedDate;
    }

    public String getDCRTime() {
        return DCRTime;
    }

    public void setDCRTime(String DCRTime) {
        this.DCRTime = DCRTime;
    }

    public String getDiscussion() {
        return discussion;
    }

    public void setDiscussion(String discussion) {
        this.discussion = discussion;
    }

    public String getComplaint() {
        return complaint;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
    }

    public String getDcrType() {
        return DcrType;
    }

    public void setDcrType(String dcrType) {
        DcrType = dcrType;
    }
}
