/*
 * Holds the four region and ASO fields found in Region_ASOname plus ASO and REGION, all public
 * strings set to "" at first, so no getter returns null unless a setter stores null.
 */
package com.eltera.data;

public class Region_Aso_Fields {
	
	public String RegionId ="";
	public String Region_Name ="";
	public String AsoName ="";
	public String AsoCode="";
	/**
	 * ASO and REGION are separate from AsoName, AsoCode, RegionId and Region_Name; setting one
	 * does not update the other.
	 */
	public String ASO  ="";
	public String REGION ="";
	public String getASO() {
		return ASO;
	}
	public void setASO(String aSO) {
		ASO = aSO;
	}
	public String getREGION() {
		return REGION;
	}
	public void setREGION(String rEGION) {
		REGION = rEGION;
	}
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
