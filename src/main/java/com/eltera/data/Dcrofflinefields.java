/*
 * Mutable holder for one DCR entry. It has int fields abmid, boid and isnewdcr; String flags
 * isdiscussion and synchstatus; loginEmployeetype; dealer name and code; and short-named String
 * fields such as dctid, logid, eid, cp, cno, dis, c, dt, attachment and ondate. Each field is
 * public and paired with a getter and setter that only read or write it. Nothing ties fields
 * together or checks their values.
 */
package com.eltera.data;

public class Dcrofflinefields
{


    /**
     * abmid, boid and isnewdcr are ints that start at 0 when unset. isnewdcr accepts any int,
     * since no range is enforced.
     */
    public int abmid;
    public int boid;
    public int isnewdcr;
    /**
     * isdiscussion and synchstatus are Strings with no initialiser, so they start as null. Their
     * allowed values are not fixed here.
     */
    public String isdiscussion;
    public String synchstatus;


    /**
     * loginEmployeetype is held as free text, and no set of accepted types is enforced.
     */
    public String getLoginEmployeetype() {
        return loginEmployeetype;
    }

    public void setLoginEmployeetype(String loginEmployeetype) {
        this.loginEmployeetype = loginEmployeetype;
    }

    public String loginEmployeetype;


    public int getAbmid() {
        return abmid;
    }

    public void setAbmid(int abmid) {
        this.abmid = abmid;
    }

    public int getBoid() {
        return boid;
    }

    public void setBoid(int boid) {
        this.boid = boid;
    }

    public int getIsnewdcr() {
        return isnewdcr;
    }

    public void setIsnewdcr(int isnewdcr) {
        this.isnewdcr = isnewdcr;
    }

    public String getIsdiscussion() {
        return isdiscussion;
    }

    public void setIsdiscussion(String isdiscussion) {
        this.isdiscussion = isdiscussion;
    }

    public String getSynchstatus() {
        return synchstatus;
    }

    public void setSynchstatus(String synchstatus) {
        this.synchstatus = synchstatus;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String dname;

    public String getDcode() {
        return dcode;
    }

    public void setDcode(String dcode) {
        this.dcode = dcode;
    }

    public String dcode;

    public String getDctid() {
        return dctid;
    }

    public void setDctid(String dctid) {
        this.dctid = dctid;
    }

    public String dctid;
    /**
     * logid and the fields declared after it are set to null explicitly, which matches the default
     * for an uninitialised String. loginEmployeetype, dname, dcode and dctid start as null as
     * well.
     */
    public String logid=null;

    public String getLogid() {
        return logid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String eid=null;

    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public String cp=null;

    public String getCno() {
        return cno;
    }

    public void setCno(String cno) {
        this.cno = cno;
    }

    public String cno=null;
    public String getDis() {
        return dis;
    }

    public void setDis(String dis) {
        this.dis = dis;
    }

    public String dis=null;

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String c=null;

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public String dt=null;

    /**
     * _dcrLL and _dealerLL are separate strings. Setting one leaves the other unchanged, and their
     * accessor names keep the leading underscore.
     */
    public String get_dcrLL() {
        return _dcrLL;
    }

    public void set_dcrLL(String _dcrLL) {
        this._dcrLL = _dcrLL;
    }

    public String _dcrLL=null;

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String attachment=null;

    public String getOndate() {
        return ondate;
    }

    public void setOndate(String ondate) {
        this.ondate = ondate;
    }

    public String ondate=null;



    public String get_dealerLL() {
        return _dealerLL;
    }

    public void set_dealerLL(String _dealerLL) {
        this._dealerLL = _dealerLL;
    }

    public String _dealerLL=null;

}
