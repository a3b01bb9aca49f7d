/*
 * Holds one dealer's identifiers, contact person and number, location, type, address, depot id and
 * active flag, all as strings. They are set through the three-value constructor or through the
 * setters.
 */
package com.eltera.data;

public class Dealername
{
     /**
      * These fields are declared with empty-string defaults, but the no-argument constructor
      * resets dealername, dealercode and dealerid to null, so only the other seven fields start as
      * "".
      */
     String dealerid="",dealername="",dealercode="",cperson="",cno="",latlon="",Deleartype="",Address="",DepoId="",IsActive="";


    public String getDeleartype() {
        return Deleartype;
    }

    public void setDeleartype(String deleartype) {
        Deleartype = deleartype;
    }

    public String getDepoId() {
        return DepoId;
    }

    public void setDepoId(String depoId) {
        DepoId = depoId;
    }

    public String getIsActive() {
        return IsActive;
    }

    /**
     * IsActive is kept as text, so callers compare its string value instead of reading a boolean.
     */
    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public Dealername()
    {
        dealername=null; dealercode=null;
        dealerid=null;
    }

    /**
     * Sets only the id, name and code; every other field keeps its empty-string default.
     */
    public Dealername(String dealerid, String _dealername,String _dealercode)
    {
        this.dealerid =dealerid;
        this.dealername=_dealername; this.dealercode=_dealercode;
    }
    /**
     * Reads and writes the same Deleartype field as getDeleartype and setDeleartype, so either
     * pair gives the same result.
     */
    public String getdeleartype()
    {
        return Deleartype;
    }
    public void setdeleartype(String deleartype)
    {
        Deleartype=deleartype;
    }
    public String getAddress()
    {
        return Address;
    }
    public void setAddress(String address)
    {
        Address=address;
    }

    public String getLatlon() {
        return latlon;
    }

    public void setLatlon(String latlon) {
        this.latlon = latlon;
    }

    public String getDealername() {
        return dealername;
    }

    public void setDealername(String dealername) {
        this.dealername = dealername;
    }

    public String getDealercode() {
        return dealercode;
    }

    public void setDealercode(String dealercode) {
        this.dealercode = dealercode;
    }

    public String getDealerid() {
        return dealerid;
    }

    public void setDealerid(String dealerid) {
        this.dealerid = dealerid;
    }

    public String getCperson() {
        return cperson;
    }

    public void setCperson(String cperson) {
        this.cperson = cperson;
    }

    public String getCno() {
        return cno;
    }

    public void setCno(String cno) {
        this.cno = cno;
    }
}
