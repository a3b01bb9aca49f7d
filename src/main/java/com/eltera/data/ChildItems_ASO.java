/*
 * Small holder of three public String fields (ASO, AsoName, AsoCode) with getters and setters.
 * Each starts as "", so a read before any set returns an empty string.
 */
package com.eltera.data;

public class ChildItems_ASO 
{
	
	public String ASO="";

	public String getASO() {
		return ASO;
	}

	public void setASO(String ASO) {
		this.ASO = ASO;
	}

	public String getAsoName() {
		return AsoName;
	}

	public void setAsoName(String asoName) {
		this.AsoName = asoName;
	}

	public String getAsoCode() {
		return AsoCode;
	}

	public void setAsoCode(String asoCode) {
		this.AsoCode = asoCode;
	}

	public String AsoName="";
		public String AsoCode="";
		
	}
