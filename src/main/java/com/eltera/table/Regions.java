/*
 * Pairs a region's RegionId with its Regionnmae, both public strings that start empty and can be
 * read or set directly or through the accessors.
 */
package com.eltera.table;

public class Regions {
	public String RegionId = "", Regionnmae = "";

	public String getRegionId() {
		return RegionId;
	}

	public void setRegionId(String regionId) {
		RegionId = regionId;
	}

	public String getRegionnmae() {
		return Regionnmae;
	}

	public void setRegionnmae(String regionnmae) {
		Regionnmae = regionnmae;
	}

}
