package com.eltera.sipkurlon;

/**
 * One row of the BO report: grade and growth.
 */
public class BOfields {

	String grade = "";
	String growth = "";

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setGrowth(String growth) {
		this.growth = growth;
	}
}
