/*
 * Mutable holder for one dealer detail record: dealer and employee ids as ints, plus finyear,
 * date, shop in-charge, address and telephone as strings. Fields are public, so callers can bypass
 * the accessors. Ids start at 0 and strings at null.
 */
package com.eltera.data;


public class Androiddealerdetails
{

    public int getDealerid() {
        return dealerid;
    }

    public void setDealerid(int dealerid) {
        this.dealerid = dealerid;
    }

    public int dealerid;

    public int getEmployeeid() {
        return employeeid;
    }

    public void setEmployeeid(int employeeid) {
        this.employeeid = employeeid;
    }

    public int employeeid;
    /**
     * Five String fields share one declaration. Because telephoneno is a String, leading zeros and
     * symbols such as + are kept exactly as entered.
     */
    public String finyear,ondate,incharge_of_shop,address,telephoneno;

    public String getFinyear() {
        return finyear;
    }

    public void setFinyear(String finyear) {
        this.finyear = finyear;
    }

    public String getOndate() {
        return ondate;
    }

    public void setOndate(String ondate) {
        this.ondate = ondate;
    }

    public String getIncharge_of_shop() {
        return incharge_of_shop;
    }

    public void setIncharge_of_shop(String incharge_of_shop) {
        this.incharge_of_shop = incharge_of_shop;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTelephoneno() {
        return telephoneno;
    }

    public void setTelephoneno(String telephoneno) {
        this.telephoneno = telephoneno;
    }

}
