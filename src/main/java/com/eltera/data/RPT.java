package com.eltera.data;

import org.json.JSONObject;

/**
 * One row of the route-plan tracking report: a planned dealer of the employee's PJP day and
 * whether, and when, it was visited on the date asked for.
 */
public class RPT {

	String employee = "";
	String pjpDay = "";
	String dealer = "";
	String visited = "";
	String visitTime = "";

	public RPT(JSONObject rptObj) {
		employee = rptObj.optString("Employee", "");
		pjpDay = rptObj.optString("PJPDay", "");
		dealer = rptObj.optString("Dealer", "");
		visited = rptObj.optString("Visited", "");
		visitTime = rptObj.optString("VisitTime", "");
	}

	public String getEmployee() {
		return employee;
	}

	public String getPjpDay() {
		return pjpDay;
	}

	public String getDealer() {
		return dealer;
	}

	public String getVisited() {
		return visited;
	}

	public String getVisitTime() {
		return visitTime;
	}
}
