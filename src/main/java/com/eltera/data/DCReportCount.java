package com.eltera.data;

/**
 * One row of the visit-count report: its running number, a dealer classification and how many
 * visits fell under it.
 */
public class DCReportCount {
    String Sino = "";
    String Classification = "";
    String Count = "";

    public String getSino() {
        return Sino;
    }

    public void setSino(String sino) {
        Sino = sino;
    }

    public String getClassification() {
        return Classification;
    }

    public void setClassification(String classification) {
        Classification = classification;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }
}
