/*
 * Holds one weekly sales row for a depot and employee as public Strings with matching getters and
 * setters. It covers territory, region, sales value, target, achieved value, last sync date and
 * type, and no method computes one value from another.
 */
package com.eltera.data;

public class WeeklySales {

    /**
     * No field has an initializer, so each starts as null, unlike the empty-string defaults in
     * Throughput and Throughput_data. Output built from an unfilled object will therefore contain
     * null.
     */
    public String Depotcode,Emp_name,DepoName,Territory,SalesValue,LastSyncDate,Target,Achieved,Region,Region_name,Type;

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

    public String getEmp_name() {
        return Emp_name;
    }

    public void setEmp_name(String emp_name) {
        Emp_name = emp_name;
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

    public String getTarget() {
        return Target;
    }

    public void setTarget(String target) {
        Target = target;
    }

    public String getSalesValue() {
        return SalesValue;
    }

    public void setSalesValue(String salesValue) {
        SalesValue = salesValue;
    }

    /**
     * Achieved is stored as given, not derived from SalesValue and Target.
     */
    public String getAchieved() {
        return Achieved;
    }

    public void setAchieved(String achieved) {
        Achieved = achieved;
    }

    /**
     * LastSyncDate is kept as text and never parsed, so whatever format the caller stored is
     * returned unchanged.
     */
    public String getLastSyncDate() {
        return LastSyncDate;
    }

    public void setLastSyncDate(String lastSyncDate) {
        LastSyncDate = lastSyncDate;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
