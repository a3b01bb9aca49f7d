/*
 * Mutable holder for one indent row: indent number, skucount, depot name, dealer and login ids, a
 * table id, an ID and two date strings. Each public field sits next to its own getter and setter.
 * Ints start at 0 and Strings at null until assigned.
 */
package com.eltera.data;


public class AndroidIndent
{


    public String DepoName;

    public String getIndentNumber() {
        return IndentNumber;
    }

    public void setIndentNumber(String indentNumber) {
        IndentNumber = indentNumber;
    }

    public int skucount;

    public int getSkucount() {
        return skucount;
    }

    public void setSkucount(int skucount) {
        this.skucount = skucount;
    }

    public String IndentNumber;

    /**
     * tableid and ID are separate int fields with their own accessors, so setting one does not
     * change the other.
     */
    public int getTableid() {
        return tableid;
    }

    public void setTableid(int tableid) {
        this.tableid = tableid;
    }

    public int tableid;

    public String getDepoName() {
        return DepoName;
    }

    public void setDepoName(String depoName) {
        DepoName = depoName;
    }

    public int getDealerId() {
        return DealerId;
    }

    public void setDealerId(int dealerId) {
        DealerId = dealerId;
    }

    public int DealerId;

    public int getLoginId() {
        return LoginId;
    }

    public void setLoginId(int loginId) {
        LoginId = loginId;
    }

    public int LoginId;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int ID;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    /**
     * Date and DeliveryDate are kept as unparsed strings, so neither their format nor their order
     * relative to each other is checked here.
     */
    public String Date;

    public String getDeliveryDate() {
        return DeliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        DeliveryDate = deliveryDate;
    }

    public String DeliveryDate;

}
