/*
 * Holds one year's product-level figures as public strings with accessor pairs, plus three public
 * twelve-element arrays that callers index directly.
 */
package com.eltera.data;

public class Territorydata {
	
	public String fyear ,productlevel,aop_actual,aop_target,achievements;
	
	/**
	 * The arrays are created with each instance and have no accessors. addup starts with twelve
	 * nulls, while addup1 and addup2 start with twelve zeros. Valid indexes are 0 to 11, and index
	 * 12 throws ArrayIndexOutOfBoundsException.
	 */
	public String[] addup=new String[12];
	public int[] addup1=new int[12];
	public int[] addup2=new int[12];
	
	
	public String getFyear() {
		return fyear;
	}
	public void setFyear(String fyear) {
		this.fyear = fyear;
	}
	public String getAop_target() {
		return aop_target;
	}
	public void setAop_target(String aop_target) {
		this.aop_target = aop_target;
	}
	public String getAop_actual() {
		return aop_actual;
	}
	public void setAop_actual(String aop_actual) {
		this.aop_actual = aop_actual;
	}
	public String getAchievements() {
		return achievements;
	}
	public void setAchievements(String achievements) {
		this.achievements = achievements;
	}
	public String getProductlevel() {
		return productlevel;
	}
	public void setProductlevel(String productlevel) {
		this.productlevel = productlevel;
	}
	
	
}
