/*
 * Holds one month-wise sales row: region, plant, territory and salesperson strings, two months of
 * achievement and target, growth, and a map position. Every field gets a default, so getters
 * return non-null values unless a setter stores null. The JSON constructor accepts two alternate
 * key sets for the achievement pair and parses a comma-separated coordinate string into a LatLng.
 * Colour and size are never read from JSON and are meant to be set afterwards.
 */
package com.eltera.data;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;

public class MapMonthWiseSales {
 private String RegionCode = "" ,RegionName = "" ,	PlantCode = "" ,PlantName = "" ,
	   TerritoryCode = "" ,LastMonthAchievement = "" ,CurrMonthAchievement ="" ,
	  Growth = "" , salesPersonCode= "",SalesPersonName="";
 private 	String lastMonthTarget ="" , CurrMonthTarget ="";
 private int color = 0;
 /**
  * Unlike the other fields, this one is package-private, and it is stored as a String, not a
  * number.
  */
 String size = "";
 /**
  * The position starts at (0,0) and stays there whenever the coordinate string cannot be split
  * into two parts.
  */
 private LatLng latLang = new LatLng(0.0, 0.0);
 
 
 public MapMonthWiseSales() {
	
 }

public MapMonthWiseSales(JSONObject jsonObject) {
	super();
	
	RegionCode = jsonObject.optString("RegionCode", "");
	RegionName = jsonObject.optString("RegionName", "");
	PlantCode = jsonObject.optString("PlantCode", "");
	PlantName = jsonObject.optString("PlantName", "");
	salesPersonCode = jsonObject.optString("salesPersonCode", "");
	SalesPersonName = jsonObject.optString("SalesPersonName", "");
	TerritoryCode = jsonObject.optString("TerritoryCode", "");
	LastMonthAchievement = jsonObject.optString("LastMonthAchievement", "empty");
	CurrMonthAchievement = jsonObject.optString("CurrMonthAchievement","empty");
	// The sentinel "empty" marks a missing LastMonthAchievement, and the comparison ignores case.
	// When it matches, both achievements are reread from Acheivement1 and Acheivement2, which
	// overwrites any CurrMonthAchievement already found. For example,
	// {"Acheivement1":"40","Acheivement2":"55"} gives 40 and 55, and missing alternates give empty
	// strings.
	if(LastMonthAchievement.equalsIgnoreCase("empty"))
	{
		LastMonthAchievement = jsonObject.optString("Acheivement1","");
		CurrMonthAchievement = jsonObject.optString("Acheivement2","");
	}
	Growth = jsonObject.optString("Growth","0.0");
	
	lastMonthTarget = jsonObject.optString("lastMonthTarget","0");
	CurrMonthTarget = jsonObject.optString("CurrMonthTarget","0");
	
	
	// A missing key defaults to "0,0", which parses to the same (0,0) position as the field's
	// initial value.
	String latLangStr = jsonObject.optString("AsoLatlong", "0,0");

	if (latLangStr != null && latLangStr.split(",").length > 0) {

		String[] latlang = latLangStr.split(",");

		// Only the first two comma-separated parts are used, so "12.9,77.6,5" gives (12.9, 77.6).
		// A part that is not numeric makes Double.valueOf throw NumberFormatException out of the
		// constructor.
		if (latlang.length > 1) {
			latLang = new LatLng(Double.valueOf(latlang[0]),
					Double.valueOf(latlang[1]));
		}
	}
}




public String getLastMonthTarget() {
	return lastMonthTarget;
}

public void setLastMonthTarget(String lastMonthTarget) {
	this.lastMonthTarget = lastMonthTarget;
}

public String getCurrMonthTarget() {
	return CurrMonthTarget;
}

public void setCurrMonthTarget(String currMonthTarget) {
	CurrMonthTarget = currMonthTarget;
}

public String getLastMonthAchievement() {
	return LastMonthAchievement;
}

public void setLastMonthAchievement(String lastMonthAchievement) {
	LastMonthAchievement = lastMonthAchievement;
}

public String getCurrMonthAchievement() {
	return CurrMonthAchievement;
}

public void setCurrMonthAchievement(String currMonthAchievement) {
	CurrMonthAchievement = currMonthAchievement;
}

public String getSalesPersonCode() {
	return salesPersonCode;
}

public void setSalesPersonCode(String salesPersonCode) {
	this.salesPersonCode = salesPersonCode;
}

public String getSalesPersonName() {
	return SalesPersonName;
}

public void setSalesPersonName(String salesPersonName) {
	SalesPersonName = salesPersonName;
}

public LatLng getLatLang() {
	return latLang;
}

public void setLatLang(LatLng latLang) {
	this.latLang = latLang;
}

public String getSize() {
	return size;
}

public void setSize(String size) {
	this.size = size;
}

public int getColor() {
	return color;
}

public void setColor(int color) {
	this.color = color;
}

public String getRegionCode() {
	return RegionCode;
}

public void setRegionCode(String regionCode) {
	RegionCode = regionCode;
}

public String getRegionName() {
	return RegionName;
}

public void setRegionName(String regionName) {
	RegionName = regionName;
}

public String getPlantCode() {
	return PlantCode;
}

public void setPlantCode(String plantCode) {
	PlantCode = plantCode;
}

public String getPlantName() {
	return PlantName;
}

public void setPlantName(String plantName) {
	PlantName = plantName;
}

public String getTerritoryCode() {
	return TerritoryCode;
}

public void setTerritoryCode(String territoryCode) {
	TerritoryCode = territoryCode;
}

public String getGrowth() {
	return Growth;
}

public void setGrowth(String growth) {
	Growth = growth;
}

}
