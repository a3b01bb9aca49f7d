/*
 * Holds a grid of String values, each named by one of three prefixes (spring, foam or rc) joined
 * to one of five suffixes (she, he, me, le or lux). That gives fifteen public fields, each with a
 * getter and setter. Nothing sums, validates or converts them, so any numeric use is left to
 * callers, and an unset cell reads as null.
 */
package com.eltera.data;

public class JFM_Projection {
    /**
     * The spring group is declared in a different suffix order from the foam and rc groups, but
     * nothing depends on field order. Adding a cell means declaring it here and writing its own
     * accessor pair.
     */
    public String spring_he, spring_she, spring_le, spring_me, spring_lux,
            foam_she, foam_he, foam_me, foam_le, foam_lux, rc_she,
            rc_he, rc_me, rc_le, rc_lux;

    public String getSpring_she() {
        return spring_she;
    }

    public void setSpring_she(String spring_she) {
        this.spring_she = spring_she;
    }

    /**
     * The getter returns the stored String as is, so a caller totalling the grid must parse each
     * value and handle null.
     */
    public String getSpring_he() {
        return spring_he;
    }

    public void setSpring_he(String spring_he) {
        this.spring_he = spring_he;
    }

    public String getSpring_me() {
        return spring_me;
    }

    public void setSpring_me(String spring_me) {
        this.spring_me = spring_me;
    }

    public String getSpring_le() {
        return spring_le;
    }

    public void setSpring_le(String spring_le) {
        this.spring_le = spring_le;
    }

    public String getSpring_lux() {
        return spring_lux;
    }

    public void setSpring_lux(String spring_lux) {
        this.spring_lux = spring_lux;
    }

    public String getFoam_she() {
        return foam_she;
    }

    public void setFoam_she(String foam_she) {
        this.foam_she = foam_she;
    }

    public String getFoam_he() {
        return foam_he;
    }

    public void setFoam_he(String foam_he) {
        this.foam_he = foam_he;
    }

    public String getFoam_me() {
        return foam_me;
    }

    public void setFoam_me(String foam_me) {
        this.foam_me = foam_me;
    }

    public String getFoam_le() {
        return foam_le;
    }

    public void setFoam_le(String foam_le) {
        this.foam_le = foam_le;
    }

    public String getFoam_lux() {
        return foam_lux;
    }

    public void setFoam_lux(String foam_lux) {
        this.foam_lux = foam_lux;
    }

    public String getRc_she() {
        return rc_she;
    }

    public void setRc_she(String rc_she) {
        this.rc_she = rc_she;
    }

    public String getRc_he() {
        return rc_he;
    }

    public void setRc_he(String rc_he) {
        this.rc_he = rc_he;
    }

    public String getRc_me() {
        return rc_me;
    }

    public void setRc_me(String rc_me) {
        this.rc_me = rc_me;
    }

    public String getRc_le() {
        return rc_le;
    }

    public void setRc_le(String rc_le) {
        this.rc_le = rc_le;
    }

    public String getRc_lux() {
        return rc_lux;
    }

    public void setRc_lux(String rc_lux) {
        this.rc_lux = rc_lux;
    }

}
