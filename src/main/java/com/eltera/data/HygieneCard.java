/*
 * Holds seven text values read from a JSONObject under keys of the same names, plus int color, int
 * size and double percentage. The JSON constructor never touches those three, so they stay 0, 0
 * and 0.0 until callers set them. Nothing here computes percentage from the two counts, which both
 * stay Strings.
 */
package com.eltera.data;

import org.json.JSONObject;

public class HygieneCard {

    /**
     * These fields are package-private, so code outside com.eltera.data reaches them only through
     * the accessors.
     */
    int color=0;
    int size=0;
    double percentage = 0.0;
    String TotalDealerCount, SubmittedDealersCount, AsoCode, AsoNmae, DepotId, Region_Code, Region_Name;

    /**
     * The empty constructor leaves all seven String fields null, whereas the JSON constructor
     * gives "" for any missing key.
     */
    public HygieneCard() {

    }

    /**
     * Each optString call returns the value under its key as text, or "" when the key is absent,
     * so a partial object still gives getters that return "" rather than null. Keys must match
     * exactly, case included, as with "AsoNmae".
     */
    public HygieneCard(JSONObject jsonObject) {
        TotalDealerCount = jsonObject.optString("TotalDealerCount", "");
        SubmittedDealersCount = jsonObject.optString("SubmittedDealersCount", "");
        AsoCode = jsonObject.optString("AsoCode", "");
        AsoNmae = jsonObject.optString("AsoNmae", "");
        DepotId = jsonObject.optString("DepotId", "");
        Region_Code = jsonObject.optString("Region_Code", "");
        Region_Name = jsonObject.optString("Region_Name", "");
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getRegion_Code() {
        return Region_Code;
    }

    public void setRegion_Code(String region_Code) {
        Region_Code = region_Code;
    }

    public String getRegion_Name() {
        return Region_Name;
    }

    public void setRegion_Name(String region_Name) {
        Region_Name = region_Name;
    }

    public String getTotalDealerCount() {
        return TotalDealerCount;
    }

    public void setTotalDealerCount(String totalDealerCount) {
        TotalDealerCount = totalDealerCount;
    }

    public String getSubmittedDealersCount() {
        return SubmittedDealersCount;
    }

    public void setSubmittedDealersCount(String submittedDealersCount) {
        SubmittedDealersCount = submittedDealersCount;
    }

    public String getAsoCode() {
        return AsoCode;
    }

    public void setAsoCode(String asoCode) {
        AsoCode = asoCode;
    }

    public String getAsoNmae() {
        return AsoNmae;
    }

    public void setAsoNmae(String asoNmae) {
        AsoNmae = asoNmae;
    }

    public String getDepotId() {
        return DepotId;
    }

    public void setDepotId(String depotId) {
        DepotId = depotId;
    }
}
