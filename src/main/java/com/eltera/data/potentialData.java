/*
 * Groups four text values, spring, rc, foam and competitorId, as public String fields with getters
 * and setters. Nothing is validated, and each stays null until its setter or a direct assignment
 * runs.
 */
package com.eltera.data;

public class potentialData {


	
	 public String getSpring() {
		return spring;
	}

	public void setSpring(String spring) {
		this.spring = spring;
	}

	public String getRc() {
		return rc;
	}

	public void setRc(String rc) {
		this.rc = rc;
	}

	public String getFoam() {
		return foam;
	}

	public void setFoam(String foam) {
		this.foam = foam;
	}

	public String getCompetitorId() {
		return competitorId;
	}

	public void setCompetitorId(String competitorId) {
		this.competitorId = competitorId;
	}

	public String spring;
	    public String rc;


	    public String foam;
	    public String competitorId;

}
