/*
 * Pairs a region's id and name with an ASO name and code, all public strings that start as "", so
 * the getters return empty text rather than null until set.
 */
package com.eltera.data;

public class Region_ASOname {
	public String RegionId ="";
	public String Region_Name ="";
	public String AsoName ="";
	public String AsoCode="";
	
	public String getRegionId() {
		return RegionId;
	}
	public void setRegionId(String regionId) {
		RegionId = regionId;
	}
	public String getRegion_Name() {
		return Region_Name;
	}
	public void setRegion_Name(String region_Name) {
		Region_Name = region_Name;
	}
	public String getAsoName() {
		return AsoName;
	}
	public void setAsoName(String asoName) {
		AsoName = asoName;
	}
	public String getAsoCode() {
		return AsoCode;
	}
	public void setAsoCode(String asoCode) {
		AsoCode = asoCode;
	}
	
	
	
	
	
}
