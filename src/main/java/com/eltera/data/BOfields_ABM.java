/*
 * Fills one report row through setters only; there are no getters, so readers take the public
 * fields directly. Every field is a string defaulting to "", including the achievement and growth
 * figures, so any arithmetic on them needs parsing first.
 */
package com.eltera.data;

/**
 * One sales person's achievement row of the area manager's BO report.
 */
public class BOfields_ABM {

	public String CurrYrAchievement = "";
	public String Grade = "";
	/**
	 * Growth arrives as its own string; nothing here derives it from the two achievement fields.
	 */
	public String Growth = "";
	public String lastyrAcheivement = "";
	public String PlantCode = "";
	public String PlantName = "";
	public String RegionCode = "";
	public String RegionName = "";
	public String salesPersonCode = "";
	public String SalesPersonName = "";
	/**
	 * Only the territory code is held, with no territory name beside it.
	 */
	public String TerritoryCode = "";

	public void setCurrYrAchievement(String CurrYrAchievement) {
		this.CurrYrAchievement = CurrYrAchievement;
	}

	public void setGrade(String Grade) {
		this.Grade = Grade;
	}

	public void setGrowth(String Growth) {
		this.Growth = Growth;
	}

	public void setLastyrAcheivement(String lastyrAcheivement) {
		this.lastyrAcheivement = lastyrAcheivement;
	}

	public void setPlantCode(String PlantCode) {
		this.PlantCode = PlantCode;
	}

	public void setPlantName(String PlantName) {
		this.PlantName = PlantName;
	}

	public void setRegionCode(String RegionCode) {
		this.RegionCode = RegionCode;
	}

	public void setRegionName(String RegionName) {
		this.RegionName = RegionName;
	}

	public void setSalesPersonCode(String salesPersonCode) {
		this.salesPersonCode = salesPersonCode;
	}

	public void setSalesPersonName(String SalesPersonName) {
		this.SalesPersonName = SalesPersonName;
	}

	public void setTerritoryCode(String TerritoryCode) {
		this.TerritoryCode = TerritoryCode;
	}
}
