/*
 * Holds one rating entry: what is rated, a date string, a reported month and an integer rate, with
 * three of its four fields declared after the accessors.
 */
package com.eltera.data;

public class ReportingReport {

    public String ratingfor;
    
    public String getCurrentDate() {
		return currentDate;
	}

	public void setCurrentDate(String currentDate) {
		this.currentDate = currentDate;
	}

	public int getReportedMonth() {
		return reportedMonth;
	}

	public void setReportedMonth(int reportedMonth) {
		this.reportedMonth = reportedMonth;
	}

	public String getRatingfor() {
		return ratingfor;
	}

	public void setRatingfor(String ratingfor) {
		this.ratingfor = ratingfor;
	}

	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	/**
	 * Before any setter runs, currentDate and ratingfor are null and reportedMonth and rate are 0,
	 * so a stored 0 cannot be told apart from an unset value.
	 */
	public String currentDate;
    public int reportedMonth;
    public int rate;
	
	
	
	
	
}
