/*
 * Plain holder of nine string fields, each with a getter and a setter. No field is validated or
 * given a default, so each reads null until it is set.
 */
package com.eltera.sipkurlon;

public class BedDetails {
	String luxuary;
	String miniature;
	String she;
	String he;
	String le;
	String pcb;
	String MattersProtector;
	String bedshet;
	String me

	;public String getLuxuary() {
		return luxuary;
	}

	public void setLuxuary(String luxuary) {
		this.luxuary = luxuary;
	}

	public String getMiniature() {
		return miniature;
	}

	public void setMiniature(String miniature) {
		this.miniature = miniature;
	}

	public String getShe() {
		return she;
	}

	public void setShe(String she) {
		this.she = she;
	}

	public String getHe() {
		return he;
	}

	public void setHe(String he) {
		this.he = he;
	}

	public String getLe() {
		return le;
	}

	public void setLe(String le) {
		this.le = le;
	}

	public String getMe() {
		return me;
	}

	public void setMe(String me) {
		this.me = me;
	}

	public String getPcb() {
		return pcb;
	}

	public void setPcb(String pcb) {
		this.pcb = pcb;
	}

	public String getBedshet() {
		return bedshet;
	}

	public void setBedshet(String bedshet) {
		this.bedshet = bedshet;
	}

	public String getMattersProtector() {
		return MattersProtector;
	}

	/**
	 * The parameter name differs from the field only in the case of its first letter, so the bare
	 * assignment writes the field without needing this.
	 */
	public void setMattersProtector(String mattersProtector) {
		MattersProtector = mattersProtector;
	}


}
