/*
 * Describes one entry through private String fields behind getters and setters: a name, three
 * codes, a description, an active flag, an image, benefits, cost, class, group, model and a video
 * URL. It can be built empty, from the name and three codes that toString prints, or from a
 * JSONObject whose keys often differ from the field names.
 */
package com.eltera.data;

import org.json.JSONObject;

public class KMCItem {

    /**
     * These fields are private, unlike most fields in this package, so the accessors are the only
     * way in from outside the class.
     */
    private String name;
    private String firmnessLevelCode;
    private String comfortLevelCode;
    private String sPreferenceCode;
    private String description;
    private String isaActive;
    private String image;
    private String benefits;
    private String Cost;
    private String pClass, pGroup, pModel,videoUrl;

    public KMCItem() {

    }

    /**
     * This constructor sets only the name and the three codes; every other field stays null, so
     * getDescription or getCost return null for an item built this way.
     */
    public KMCItem(String name, String firmnessLevelCode, String comfortLevelCode, String sPreferenceCode) {
        this.name = name;
        this.firmnessLevelCode = firmnessLevelCode;
        this.comfortLevelCode = comfortLevelCode;
        this.sPreferenceCode = sPreferenceCode;
    }

    /**
     * Each field reads a fixed key, often under a different name: ProductName fills name,
     * FirmnessLevel fills firmnessLevelCode, Isactive fills isaActive, itemcategory fills pClass,
     * itemgroup fills pGroup, StoreType fills pModel and videourl fills videoUrl. A missing or
     * renamed key gives "" rather than null, with no error raised.
     */
    public KMCItem(JSONObject jsonObject) {
        this.name = jsonObject.optString("ProductName", "");
        this.firmnessLevelCode = jsonObject.optString("FirmnessLevel", "");
        this.comfortLevelCode = jsonObject.optString("ComfortLevel", "");
        this.sPreferenceCode = jsonObject.optString("SleeperPreference", "");
        this.description = jsonObject.optString("Description", "");
        this.isaActive = jsonObject.optString("Isactive", "");
        this.image = jsonObject.optString("Image","");
        this.benefits = jsonObject.optString("benefits","");
        this.Cost = jsonObject.optString("Cost","");
        this.pClass = jsonObject.optString("itemcategory","");
        this.pGroup = jsonObject.optString("itemgroup","");
        this.pModel = jsonObject.optString("StoreType","");
        this.videoUrl = jsonObject.optString("videourl","");

    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getpClass() {
        return pClass;
    }

    public void setpClass(String pClass) {
        this.pClass = pClass;
    }

    public String getpGroup() {
        return pGroup;
    }

    public void setpGroup(String pGroup) {
        this.pGroup = pGroup;
    }

    public String getpModel() {
        return pModel;
    }

    public void setpModel(String pModel) {
        this.pModel = pModel;
    }

    public String getBenefits() {
        return benefits;
    }

    public void setBenefits(String benefits) {
        this.benefits = benefits;
    }

    public String getCost() {
        return Cost;
    }

    /**
     * Cost starts with a capital, so the lower-case parameter can be assigned to it without
     * "this.".
     */
    public void setCost(String cost) {
        Cost = cost;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIsaActive() {
        return isaActive;
    }

    public void setIsaActive(String isaActive) {
        this.isaActive = isaActive;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirmnessLevelCode() {
        return firmnessLevelCode;
    }

    public void setFirmnessLevelCode(String firmnessLevelCode) {
        this.firmnessLevelCode = firmnessLevelCode;
    }

    public String getComfortLevelCode() {
        return comfortLevelCode;
    }

    public void setComfortLevelCode(String comfortLevelCode) {
        this.comfortLevelCode = comfortLevelCode;
    }

    public String getsPreferenceCode() {
        return sPreferenceCode;
    }

    public void setsPreferenceCode(String sPreferenceCode) {
        this.sPreferenceCode = sPreferenceCode;
    }

    /**
     * Prints only the name and the three codes, each in quotes. For name "A" and codes "1", "2"
     * and "3" the result is KMCItem{name='A', firmnessLevelCode='1', comfortLevelCode='2',
     * sPreferenceCode='3'}, and an unset field shows as 'null'.
     */
    @Override
    public String toString() {
        return "KMCItem{" +
                "name='" + name + '\'' +
                ", firmnessLevelCode='" + firmnessLevelCode + '\'' +
                ", comfortLevelCode='" + comfortLevelCode + '\'' +
                ", sPreferenceCode='" + sPreferenceCode + '\'' +
                '}';
    }
}
