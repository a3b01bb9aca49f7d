/*
 * Holds one region's visit figures as strings, plus two ints for a percentage and a colour bucket.
 * The JSON constructor fills only the four strings, so Percentage and colorRange stay 0 until a
 * setter is called. The positional constructor sets the percentage but not colorRange.
 */
package com.eltera.data;

import org.json.JSONObject;

public class MapDcr {
 /**
  * These fields are public and start as empty strings, so an instance built with the no-argument
  * constructor never returns null from its getters unless a setter stores null.
  */
 public 	String Region = "" ,PlannedandNotVisited ="" , PlannedandVisited ="" ,UnPlannedandVisited ="" ;
 public int Percentage = 0, colorRange = 0;

 
 
 
 
public MapDcr()
{}
 
public MapDcr(String region, String plannedandNotVisited,
		String plannedandVisited, String unPlannedandVisited, int percentage) {
	super();
	Region = region;
	PlannedandNotVisited = plannedandNotVisited;
	PlannedandVisited = plannedandVisited;
	UnPlannedandVisited = unPlannedandVisited;
	Percentage = percentage;
}



public MapDcr(JSONObject jsonObject) {
	
	// A missing region falls back to "0", while each missing count falls back to the word "empty".
	// Callers testing for absent data must therefore check for different sentinels per field.
	Region = jsonObject.optString("Region","0");
	PlannedandNotVisited = jsonObject.optString("PlannedandNotVisited","empty");
	PlannedandVisited = jsonObject.optString("PlannedandVisited","empty");
	UnPlannedandVisited = jsonObject.optString("UnPlannedandVisited","empty");
	
	
}

public int getColorRange() {
	return colorRange;
}

public void setColorRange(int colorRange) {
	this.colorRange = colorRange;
}

public int getPercentage() {
	return Percentage;
}

public void setPercentage(int percentage) {
	Percentage = percentage;
}

public String getRegion() {
	return Region;
}

public void setRegion(String region) {
	Region = region;
}

public String getPlannedandNotVisited() {
	return PlannedandNotVisited;
}

public void setPlannedandNotVisited(String plannedandNotVisited) {
	PlannedandNotVisited = plannedandNotVisited;
}

public String getPlannedandVisited() {
	return PlannedandVisited;
}

public void setPlannedandVisited(String plannedandVisited) {
	PlannedandVisited = plannedandVisited;
}

public String getUnPlannedandVisited() {
	return UnPlannedandVisited;
}

public void setUnPlannedandVisited(String unPlannedandVisited) {
	UnPlannedandVisited = unPlannedandVisited;
}
 
}
