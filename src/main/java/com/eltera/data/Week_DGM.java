/*
 * Carries one row of a weekly key-account report as public strings filled through the setters.
 * Unlike the other data classes, the fields have no initial value, so any field the reader never
 * sets stays null.
 */
package com.eltera.data;

/**
 * One key-account customer's sales against target for a week, as the weekly key-account reports
 * read it from the server.
 */
public class Week_DGM {

    /**
     * Sales, target and achievement are text as received; nothing here computes ach from SALES and
     * Target.
     */
    public String CUSTOMERNAME, CUSTOMERCODE, TERRITORY, EMP_CODE, EMP_NAME, SALES, Target, ach, Syncdate;

    public void setCUSTOMERNAME(String customername) {
        this.CUSTOMERNAME = customername;
    }

    public void setCUSTOMERCODE(String customercode) {
        this.CUSTOMERCODE = customercode;
    }

    public void setTERRITORY(String territory) {
        this.TERRITORY = territory;
    }

    public void setEMP_CODE(String emp_code) {
        this.EMP_CODE = emp_code;
    }

    public void setEMP_NAME(String emp_name) {
        this.EMP_NAME = emp_name;
    }

    public void setSALES(String sales) {
        this.SALES = sales;
    }

    public void setTarget(String target) {
        this.Target = target;
    }

    public void setAch(String ach) {
        this.ach = ach;
    }

    public void setSyncdate(String syncdate) {
        this.Syncdate = syncdate;
    }
}
