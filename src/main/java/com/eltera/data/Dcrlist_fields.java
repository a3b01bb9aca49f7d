/*
 * Holds one DCR list entry as public Strings: id, dealer code and name, cp, cn, discussion text,
 * attachment, DCR type, creation date and latlong. It can be made empty and filled through
 * setters, or built in one step by the ten-argument constructor. Values are stored as given,
 * without parsing or checks.
 */
package com.eltera.data;

public class Dcrlist_fields
{

    public String dname;
    public String dcode;
    public String cp;
    public String cn;
    public String disscussion;
    public String attachment;
    public String dcrtype;

    public String latlong;
    public String createddate;

    public String Id;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    /**
     * Leaves every field null until it is set.
     */
    public Dcrlist_fields() {
    }

    public String getLatlong() {
        return latlong;
    }

    public void setLatlong(String latlong) {
        this.latlong = latlong;
    }

    /**
     * Parameter order differs from field declaration order. Id comes first, _dcode precedes dname,
     * and createddate precedes latlong. All ten parameters are Strings, so a swapped argument
     * still compiles and silently lands in the wrong field.
     */
    public Dcrlist_fields(
    String Id,
    String _dcode,
            String dname,
            String cp,
            String cn,
            String disscussion,
            String attachment,
            String dcrtype,
            String createddate,
            String latlong
    ) {
        this.Id=Id;
        this.dcode=_dcode;
        this.dname = dname;
        this.cp = cp;
        this.cn = cn;
        this.disscussion = disscussion;
        this.attachment = attachment;
        this.dcrtype = dcrtype;
        // latlong and createddate are assigned in the reverse of their parameter order. Each goes
        // to its own field, so the order of these two lines has no effect.
        this.latlong=latlong;
        this.createddate=createddate;
    }

    public String getDname() {
        return dname;
    }

    public String getDcode() {
        return dcode;
    }

    public void setDcode(String dcode) {
        this.dcode = dcode;
    }


    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getDisscussion() {
        return disscussion;
    }

    public void setDisscussion(String disscussion) {
        this.disscussion = disscussion;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getDcrtype() {
        return dcrtype;
    }

    public void setDcrtype(String dcrtype) {
        this.dcrtype = dcrtype;
    }

    public String getCreateddate() {
        return createddate;
    }

    public void setCreateddate(String createddate) {
        this.createddate = createddate;
    }
}
