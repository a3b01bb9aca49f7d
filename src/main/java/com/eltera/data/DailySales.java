/*
 * Mutable holder for one sales row by region, depot, territory and employee. It carries sales
 * value, target and achieved figures, plus separate Target_MTD and Achieved_MTD figures. All
 * values are public Strings and pass through the accessors unchanged. Any arithmetic, such as
 * achieved against target, is left to callers after parsing.
 */
package com.eltera.data;

public class DailySales
{

    public String Region;

    public String getRegion() {
        return Region;
    }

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

    public String getSalesValue() {
        return SalesValue;
    }

    public void setSalesValue(String salesValue) {
        SalesValue = salesValue;
    }

    public String getTarget() {
        return Target;
    }

    public void setTarget(String target) {
        Target = target;
    }

    public String getAchieved() {
        return Achieved;
    }

    public void setAchieved(String achieved) {
        Achieved = achieved;
    }

    /**
     * These nine fields, like Region above, have no initialiser and start as null. Target_MTD and
     * Achieved_MTD below start as "". A caller reading an unset field therefore gets null here but
     * an empty string there.
     */
    public String Region_name;
    public String DepoName;
    public String Depotcode;
    public String Territory;
    public String emp_code;
    public String emp_name;
    public String SalesValue;
    public String Target;
    /**
     * Achieved is not derived from SalesValue or Target in this class; each is set independently.
     */
    public String Achieved;


    /**
     * Unlike the fields above, these two default to "", so their getters never return null unless
     * null is set explicitly.
     */
    public String Target_MTD="";
    public String Achieved_MTD="";

    public String getTarget_MTD() {
        return Target_MTD;
    }

    public void setTarget_MTD(String target_MTD) {
        Target_MTD = target_MTD;
    }

    public String getAchieved_MTD() {
        return Achieved_MTD;
    }

    public void setAchieved_MTD(String achieved_MTD) {
        Achieved_MTD = achieved_MTD;
    }
}
