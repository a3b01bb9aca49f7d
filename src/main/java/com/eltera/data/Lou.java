/*
 * Holds one row of region, depot, territory, employee and dealer details with target, lou_amount
 * and difference, each a public String with a plain getter and setter. difference is stored as
 * given and never computed here from target and lou_amount, so the three can disagree when set
 * separately.
 */
package com.eltera.data;

public class Lou {
    public String Region,Region_name,DepoName,Depotcode,Territory,emp_code,emp_name,dealercode,dealername,target,lou_amount;
    public String  difference;

    public String getRegion() {
        return Region;
    }

    /**
     * Capitalised fields such as Region, Region_name, DepoName, Depotcode and Territory are
     * assigned without "this." because the lower-case parameter name differs from the field.
     */
    public void setRegion(String region) {
        Region = region;
    }

    public String getRegion_name() {
        return Region_name;
    }

    public void setRegion_name(String region_name) {
        Region_name = region_name;
    }

    public String getDepoName() {
        return DepoName;
    }

    public void setDepoName(String depoName) {
        DepoName = depoName;
    }



    public String getDepotcode() {
        return Depotcode;
    }

    public void setDepotcode(String depotcode) {
        Depotcode = depotcode;
    }

    public String getTerritory() {
        return Territory;
    }

    public void setTerritory(String territory) {
        Territory = territory;
    }





    public String getEmp_code() {
        return emp_code;
    }

    public void setEmp_code(String emp_code) {
        this.emp_code = emp_code;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }



    public String getDealercode() {
        return dealercode;
    }

    public void setDealercode(String dealercode) {
        this.dealercode = dealercode;
    }

    public String getDealername() {
        return dealername;
    }

    public void setDealername(String dealername) {
        this.dealername = dealername;
    }

    public String getTarget() {
        return target;
    }

    /**
     * target is text, so comparing it with lou_amount needs parsing by the caller, which must also
     * handle null or non-numeric input.
     */
    public void setTarget(String target) {
        this.target = target;
    }

    public String getLou_amount() {
        return lou_amount;
    }

    public void setLou_amount(String lou_amount) {
        this.lou_amount = lou_amount;
    }

    public String getDifference() {
        return difference;
    }

    public void setDifference(String difference) {
        this.difference = difference;
    }

}
