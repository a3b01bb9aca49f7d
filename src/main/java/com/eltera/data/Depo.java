/*
 * Holds a depot's id, code and name as strings, each null until its setter is called.
 */
package com.eltera.data;

public class Depo
{
    String depoid;
    String depocode;
    String deponame;
    public String getDepocode() {
        return depocode;
    }
    public void setDepocode(String depocode) {
        this.depocode = depocode;
    }
    public String getDeponame() {
        return deponame;
    }
    public void setDeponame(String deponame) {
        this.deponame = deponame;
    }

    public String getDepoid() {
        return depoid;
    }

    public void setDepoid(String depoid) {
        this.depoid = depoid;
    }

}
