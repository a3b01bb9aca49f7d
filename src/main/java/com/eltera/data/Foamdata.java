/*
 * Holds a dealer name with a current and a future value, all as public strings that start as null.
 * Nothing here parses or compares the two values, so their format is whatever the caller stores.
 */
package com.eltera.data;

public class Foamdata {
    public String Delearname;
    public String Currentvalue;
    public String Futurevalue;


    public String getDelearname() {
        return Delearname;
    }

    public void setDelearname(String delearname) {
        Delearname = delearname;
    }

    public String getCurrentvalue() {
        return Currentvalue;
    }

    public void setCurrentvalue(String currentvalue) {
        Currentvalue = currentvalue;
    }

    public String getFuturevalue() {
        return Futurevalue;
    }

    public void setFuturevalue(String futurevalue) {
        Futurevalue = futurevalue;
    }
}
