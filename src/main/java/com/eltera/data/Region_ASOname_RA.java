/*
 * Carries the same four region and ASO string fields and accessors as Region_ASOname, each
 * starting as ""; the two classes share no type, so one cannot be passed where the other is
 * expected.
 */
package com.eltera.data;

public class Region_ASOname_RA {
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
