/*
 * Holds three string values, a dealers entry and current and next projections, exposed both as
 * public fields and through getters and setters.
 */
package com.eltera.sipkurlon;

public class foamdata {
	
	public String Delears;
	public String ProjCurrent;
	public String ProjNext;
	
	public String getProjCurrent() {
		return ProjCurrent;
	}
	public void setProjCurrent(String projCurrent) {
		ProjCurrent = projCurrent;
	}
	public String getProjNext() {
		return ProjNext;
	}
	public void setProjNext(String projNext) {
		ProjNext = projNext;
	}
	public String getDelears() {
		return Delears;
	}
	public void setDelears(String delears) {
		Delears = delears;
	}

}
