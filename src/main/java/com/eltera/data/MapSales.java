/*
 * Holds one region's year-over-year sales row, with a colour, a numeric size and a map position.
 * The JSON constructor fills the strings and parses AsoLatlong into a LatLng. Colour and size are
 * left at 0 for callers to set. Every string field has a non-null default.
 */
package com.eltera.data;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;

public class MapSales {

	String RegionCode = "", RegionName = "", PlantCode = "", PlantName = "", TerritoryCode = "", lastyrAcheivement = "",
			CurrYrAchievement = "", Growth = "";
	int color = 0;
	/**
	 * Size is a double here, whereas the month-wise sales row keeps its size as a String.
	 */
	double size = 0;

	/**
	 * The position starts at (0,0) and is kept whenever the coordinate text has fewer than two
	 * comma-separated parts.
	 */
	LatLng latLang = new LatLng(0.0, 0.0);

	public MapSales() {

	}

	public MapSales(JSONObject jsonObject) {

		RegionCode = jsonObject.optString("RegionCode", "");
		RegionName = jsonObject.optString("RegionName", "");
		PlantCode = jsonObject.optString("PlantCode", "");
		PlantName = jsonObject.optString("PlantName", "");
		TerritoryCode = jsonObject.optString("TerritoryCode", "");
		// Missing achievement and growth values default to "0.0", so the text can be parsed as a
		// number without a null or empty check.
		lastyrAcheivement = jsonObject.optString("lastyrAcheivement", "0.0");
		CurrYrAchievement = jsonObject.optString("CurrYrAchievement", "0.0");
		Growth = jsonObject.optString("Growth", "0.0");

		String latLangStr = jsonObject.optString("AsoLatlong", "0,0");

		if (latLangStr != null && latLangStr.split(",").length > 0) {

			String[] latlang = latLangStr.split(",");
			if (latlang.length > 1) {
				// For example, "19.07,72.87" becomes LatLng(19.07, 72.87). A non-numeric part
				// makes Double.valueOf throw NumberFormatException out of the constructor.
				latLang = new LatLng(Double.valueOf(latlang[0]), Double.valueOf(latlang[1]));
			}
		}

	}

	public LatLng getLatLang() {
		return latLang;
	}

	public void setLatLang(LatLng latLang) {
		this.latLang = latLang;
	}

	public double getSize() {
		return size;
	}

	public void setSize(double size) {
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

	public String getLastyrAcheivement() {
		return lastyrAcheivement;
	}

	public void setLastyrAcheivement(String lastyrAcheivement) {
		this.lastyrAcheivement = lastyrAcheivement;
	}

	public String getCurrYrAchievement() {
		return CurrYrAchievement;
	}

	public void setCurrYrAchievement(String currYrAchievement) {
		CurrYrAchievement = currYrAchievement;
	}

	public String getGrowth() {
		return Growth;
	}

	public void setGrowth(String growth) {
		Growth = growth;
	}

}
