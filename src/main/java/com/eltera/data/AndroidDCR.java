/*
 * Mutable holder for one DCR entry: contact details, a DCR type, dealer and login ids, discussion
 * text and flag, a date, and two location strings. Fields are public and have no initialiser, so
 * String fields start as null and int fields as 0 until a setter or direct assignment fills them.
 * The accessors only pass values through.
 */
package com.eltera.data;


public class AndroidDCR
{


    /**
     * Two fields share this declaration, as EmployeeLatLong and DelaerLatLong do below. All of
     * them start as null.
     */
    public String ContactNumber,ContactPerson;
    public String DCRType;
    /**
     * DealerId and LoginId are plain ints that read 0 when never set.
     */
    public int DealerId;
    public String Discussion;
    /**
     * IsDiscussion is an int rather than a boolean, and this class puts no limit on its value.
     */
    public int IsDiscussion;
    public int LoginId;
    public String OnDate;
    public String EmployeeLatLong,DelaerLatLong;

    public int getIsDiscussion() {
        return IsDiscussion;
    }

    public void setIsDiscussion(int isDiscussion) {
        IsDiscussion = isDiscussion;
    }

    public int getLoginId() {
        return LoginId;
    }

    public void setLoginId(int loginId) {
        this.LoginId = loginId;
    }

    public String getOnDate() {
        return OnDate;
    }

    public void setOnDate(String onDate) {
        this.OnDate = onDate;
    }

    public String getDiscussion() {
        return Discussion;
    }

    public void setDiscussion(String discussion) {
        this.Discussion = discussion;
    }

    public String getEmployeeLatLong() {
        return EmployeeLatLong;
    }

    public void setEmployeeLatLong(String employeeLatLong) {
        EmployeeLatLong = employeeLatLong;
    }

    public String getDelaerLatLong() {
        return DelaerLatLong;
    }

    public void setDelaerLatLong(String delaerLatLong) {
        DelaerLatLong = delaerLatLong;
    }

    public String getDCRType() {
        return DCRType;
    }

    public void setDCRType(String DCRType) {
        this.DCRType = DCRType;
    }

    public String getContactNumber() {
        return ContactNumber;
    }

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public int getDealerId() {
        return DealerId;
    }

    public void setDealerId(int dealerId) {
        this.DealerId = dealerId;
    }

}
