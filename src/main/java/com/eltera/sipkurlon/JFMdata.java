/*
 * Holds one named row of five string values (Lux, SHE, HE, ME, LE), with a getter and setter for
 * each field. The fields are public as well, so callers may also read or write them directly.
 */
package com.eltera.sipkurlon;

public class JFMdata {

	public String HE, LE, Lux, ME, Name, SHE;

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

	public void setSHE(String SHE) {
		this.SHE = SHE;
	}

	public String getHE() {
		return HE;
	}

	public void setHE(String HE) {
		this.HE = HE;
	}

	public String getME() {
		return ME;
	}

	public void setME(String ME) {
		this.ME = ME;
	}

	public String getLE() {
		return LE;
	}

	public void setLE(String LE) {
		this.LE = LE;
	}
}
