/*
 * Holds the five c_ strings of one lead, read and written through plain getters and setters.
 */
package com.eltera.data;

public class NewLead {
    /**
     * These fields are public and have no initialiser, so each stays null until it is set directly
     * or through a setter.
     */
    public String c_name, c_code, c_address, c_no, c_person;

    public String getC_address() {
        return c_address;
    }

    public void setC_address(String c_address) {
        this.c_address = c_address;
    }

    public String getC_no() {
        return c_no;
    }

    public void setC_no(String c_no) {
        this.c_no = c_no;
    }

    public String getC_person() {
        return c_person;
    }

    public void setC_person(String c_person) {
        this.c_person = c_person;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getC_code() {
        return c_code;
    }

    public void setC_code(String c_code) {
        this.c_code = c_code;
    }
}
