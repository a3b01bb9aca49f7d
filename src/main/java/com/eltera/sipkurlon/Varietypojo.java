/*
 * Holds one variety name, which stays an empty string until setVarietyName is called.
 */
package com.eltera.sipkurlon;

public class Varietypojo {
    private String VarietyName = "";

    public String getVarietyName() {
        return VarietyName;
    }

    public void setVarietyName(String varietyName) {
        VarietyName = varietyName;
    }
}
