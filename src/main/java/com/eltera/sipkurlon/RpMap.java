package com.eltera.sipkurlon;

/**
 * One row of the route-plan map's employee list: the employee's name, code, marker icon and a
 * note ("" when the employee has a plan on the map).
 */
public class RpMap {

	String name = "";
	String code = "";
	int icon;
	String pjpUpdate = "";

	public RpMap(String name, String code, int icon, String pjpUpdate) {
		this.name = name;
		this.code = code;
		this.icon = icon;
		this.pjpUpdate = pjpUpdate;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public int getIcon() {
		return icon;
	}

	public String getPjpUpdate() {
		return pjpUpdate;
	}
}
