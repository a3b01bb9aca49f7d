/*
 * Holds one row of a variety listing: a serial number, the variety name and a quantity. All three
 * are public strings that start as null and can be set directly or through the setters.
 */
package com.eltera.data;

public class Detailed_varity {
    public String S_no;
    public String varity;
    public String qty;


    public String getS_no() {
        return S_no;
    }

    public void setS_no(String s_no) {
        S_no = s_no;
    }

    public String getVarity() {
        return varity;
    }

    public void setVarity(String varity) {
        this.varity = varity;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }
}
