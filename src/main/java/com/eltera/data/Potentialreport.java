package com.eltera.data;

/**
 * One category of a dealer's potential report: its measurement, the monthly potential, the
 * actuals, the LOU and the achievement, for a month (1-12) reported on currentDate.
 */
public class Potentialreport {

    public String category, measurement, potential, actuals, lou, ach, currentDate;
    public int month;
}
