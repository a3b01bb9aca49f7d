package com.eltera.stub;

import org.json.JSONArray;

/**
 * The stand-in's answer to the report menu's week master: the weeks of a financial year, from the
 * seed's week calendar.
 */
public class ScoreBoardMethods {

    private final Db db;

    ScoreBoardMethods(Db db) {
        this.db = db;
    }

    /** finYear ("2026-2027"): each week's number, year and dates (MM/dd/yyyy). */
    public Object GetMasterWeekCalendar(JSONArray p) throws Exception {
        return db.rows("SELECT fin_year AS \"FinYear\", yr AS \"Year\", week AS \"Week\","
                + " FORMATDATETIME(from_date, 'MM/dd/yyyy') AS \"FromDate\", FORMATDATETIME(to_date, 'MM/dd/yyyy') AS \"ToDate\""
                + " FROM week_calendar WHERE fin_year = ? ORDER BY week", p.getString(0));
    }
}
