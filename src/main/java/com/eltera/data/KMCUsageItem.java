/*
 * Holds one usage record of ten String values. They are either read from a JSONObject by keys
 * spelled exactly like the fields, or left null by the empty constructor and filled later through
 * setters. Weight, Height and BMI are all taken as text, so BMI is whatever the source sent and is
 * not computed from the other two here.
 */
package com.eltera.data;

import org.json.JSONObject;

public class KMCUsageItem {
    private String SleeperPreference, CreatedDate, Ispurchase, Weight, Height, BMI, shoptype, mattressuser, Paintype, MattressPreference;

    public KMCUsageItem() {

    }

    /**
     * optString gives "" for any absent key, so an object built here returns null from a getter
     * only if a setter later stores null. A key that differs only in case, such as "bmi", is
     * treated as absent.
     */
    public KMCUsageItem(JSONObject jsonObject) {
        this.SleeperPreference = jsonObject.optString("SleeperPreference", "");
        this.CreatedDate = jsonObject.optString("CreatedDate", "");
        this.Ispurchase = jsonObject.optString("Ispurchase", "");
        this.Weight = jsonObject.optString("Weight", "");
        this.Height = jsonObject.optString("Height", "");
        this.BMI = jsonObject.optString("BMI", "");
        this.shoptype = jsonObject.optString("shoptype", "");
        this.mattressuser = jsonObject.optString("mattressuser", "");
        this.Paintype = jsonObject.optString("Paintype", "");
        this.MattressPreference = jsonObject.optString("MattressPreference", "");
    }

    public String getSleeperPreference() {
        return SleeperPreference;
    }

    /**
     * The fields start with a capital and the parameters do not, so the assignment would reach the
     * field even without "this."; keeping the names distinct prevents a self-assignment if "this."
     * is ever dropped.
     */
    public void setSleeperPreference(String sleeperPreference) {
        this.SleeperPreference = sleeperPreference;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        this.CreatedDate = createdDate;
    }

    public String getIspurchase() {
        return Ispurchase;
    }

    public void setIspurchase(String ispurchase) {
        this.Ispurchase = ispurchase;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        this.Weight = weight;
    }

    public String getHeight() {
        return Height;
    }

    public void setHeight(String height) {
        this.Height = height;
    }

    public String getBMI() {
        return BMI;
    }

    public void setBMI(String BMI) {
        this.BMI = BMI;
    }

    public String getShoptype() {
        return shoptype;
    }

    public void setShoptype(String shoptype) {
        this.shoptype = shoptype;
    }

    public String getMattressuser() {
        return mattressuser;
    }

    public void setMattressuser(String mattressuser) {
        this.mattressuser = mattressuser;
    }

    public String getPaintype() {
        return Paintype;
    }

    public void setPaintype(String paintype) {
        this.Paintype = paintype;
    }

    public String getMattressPreference() {
        return MattressPreference;
    }

    public void setMattressPreference(String mattressPreference) {
        this.MattressPreference = mattressPreference;
    }

}
