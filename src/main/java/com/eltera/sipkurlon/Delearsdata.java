/*
 * Plain holder for a dealer's name and five string values kept under Lux, SHE, HE, ME and LE, read
 * and written through public fields or matching getters and setters.
 */
package com.eltera.sipkurlon;

public class Delearsdata {
	public String Name;
	public String Lux;
	public String SHE;
	public String HE;
	public String ME;
	public String LE;
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getLux() {
		return Lux;
	}
	public void setLux(String lux) {
		Lux = lux;
	}
	public String getSHE() {
		return SHE;
	}
	public void setSHE(String sHE) {
		SHE = sHE;
	}
	public String getHE() {
		return HE;
	}
	public void setHE(String hE) {
		HE = hE;
	}
	public String getME() {
		return ME;
	}
	public void setME(String mE) {
		ME = mE;
	}
	public String getLE() {
		return LE;
	}
	public void setLE(String lE) {
		LE = lE;
	}
	
	

}
