/*
 * Mutable holder for one competitor entry: reseller code and name, supplier, cases and category.
 * All are public String fields that start as null, and each accessor only reads or writes its
 * matching field.
 */
package com.eltera.data;

public class Competitor
{

    public String resellercode;


    public String getResellercode() {
        return resellercode;
    }

    public void setResellercode(String resellercode) {
        this.resellercode = resellercode;
    }

    public String supplier;

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String resellername;

    public String getResellername() {
        return resellername;
    }

    public String getCases() {
        return cases;
    }

    public void setCases(String cases) {
        this.cases = cases;
    }

    /**
     * cases is text rather than a number, so any count must be parsed by callers.
     */
    public String cases;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String category;

    public void setResellername(String resellername) {
        this.resellername = resellername;
    }

}
