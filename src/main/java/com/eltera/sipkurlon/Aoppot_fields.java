/*
 * Plain holder for six string values of a row: potential, share, spring, foam, RC and name, each
 * with a matching getter and setter. No value is checked or converted.
 */
package com.eltera.sipkurlon;

public class Aoppot_fields {
    public String getPotential() {
        return Potential;
    }

    public void setPotential(String potential) {
        Potential = potential;
    }

    public String getShare() {
        return Share;
    }

    public void setShare(String share) {
        Share = share;
    }

    public String getSpring() {
        return Spring;
    }

    public void setSpring(String spring) {
        Spring = spring;
    }

    public String getFoam() {
        return Foam;
    }

    public void setFoam(String foam) {
        Foam = foam;
    }

    public String getRC() {
        return RC;
    }

    public void setRC(String RC) {
        this.RC = RC;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * The fields are public, so callers can bypass the setters; each field starts as null.
     */
    public String Potential;
    public String Share;
    public String Spring;
    public String Foam;
    public String RC;
    public String Name;


}
