package com.eltera.stub;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in's AOP (annual plan) reports of a dealer (its id) and a financial year, computed
 * from the aop_report_* tables, which the AOP entries (DealerMethods) add to.
 */
public class AopReportMethods {

    private final Db db;

    AopReportMethods(Db db) {
        this.db = db;
    }

    /**
     * dealer id, year, type: "kurlon" gives the own brands with their potential (spring + foam +
     * RC) and their share of all brands' potential at the dealer, in percent; "nonkurlon" the
     * other brands.
     */
    public Object GetAoppotential(JSONArray p) throws Exception {
        return db.rows("SELECT brand AS \"Name\", spring AS \"Spring\", foam AS \"Foam\", rc AS \"RC\","
                + " spring + foam + rc AS \"Potenitail\", CAST(ROUND(100 * (spring + foam + rc) / (SELECT SUM(t.spring + t.foam + t.rc)"
                + "   FROM aop_report_potential t WHERE t.dealer_id = a.dealer_id AND t.fin_year = a.fin_year), 2) AS DECIMAL(8,2)) AS \"Share\""
                + " FROM aop_report_potential a WHERE CAST(dealer_id AS VARCHAR) = ? AND fin_year = ? AND own = ? ORDER BY brand",
                p.optString(0), p.optString(1), p.optString(2).equals("kurlon"));
    }

    /**
     * dealer id, year: the Jan-Mar sums of each category (months 1 to 3, and month 0: the AOP
     * entries' projections for Jan-Mar as a whole), as "Lux,SHE,HE,ME,LE" texts.
     */
    public Object GetJFMData(JSONArray p) throws Exception {
        return segments(p, "JFM", " AND mon BETWEEN 0 AND 3");
    }

    /** dealer id, year: the dealer's yearly figures of each category, as "Lux,SHE,HE,ME,LE" texts. */
    public Object GetDelearsData(JSONArray p) throws Exception {
        return segments(p, "DEALER", "");
    }

    /** One row with Spring, Foam and RC; a category without figures is empty; no figures at all, no row. */
    private JSONArray segments(JSONArray p, String kind, String months) throws Exception {
        JSONArray sums = db.rows("SELECT category, SUM(lux) AS lux, SUM(she) AS she, SUM(he) AS he, SUM(me) AS me, SUM(le) AS le"
                + " FROM aop_report_segment WHERE CAST(dealer_id AS VARCHAR) = ? AND fin_year = ? AND kind = ?" + months
                + " GROUP BY category", p.optString(0), p.optString(1), kind);
        JSONArray rows = new JSONArray();
        if (sums.length() == 0) {
            return rows;
        }
        JSONObject row = new JSONObject().put("Spring", "").put("Foam", "").put("RC", "");
        for (int i = 0; i < sums.length(); i++) {
            JSONObject s = sums.getJSONObject(i);
            row.put(s.getString("CATEGORY"), s.get("LUX") + "," + s.get("SHE") + "," + s.get("HE") + ","
                    + s.get("ME") + "," + s.get("LE"));
        }
        return rows.put(row);
    }

    /** company id, brand id, year, dealer id, type: the dealer's summed projections (an empty company or brand: all). */
    public Object GetFoamDealerDetails(JSONArray p) throws Exception {
        return db.rows("SELECT SUM(proj_current) AS \"Proj_JantoMar\", SUM(proj_next) AS \"Proj_Forecast\""
                + " FROM aop_report_foam WHERE (? = '' OR company_id = ?) AND (? = '' OR brand_id = ?) AND fin_year = ?"
                + " AND CAST(dealer_id AS VARCHAR) = ? AND atype = ? HAVING COUNT(*) > 0",
                p.optString(0), p.optString(0), p.optString(1), p.optString(1), p.optString(2), p.optString(3), p.optString(4));
    }

    /** company id, brand id, year, (unused dealer), type: the competitors' projections summed by dealer. */
    public Object GetFoamCompDealerDetails(JSONArray p) throws Exception {
        return db.rows("SELECT dealer_name AS \"DealerName\", SUM(proj_current) AS \"ProjCurrent\", SUM(proj_next) AS \"ProjNext\""
                + " FROM aop_report_foam WHERE (? = '' OR company_id = ?) AND (? = '' OR brand_id = ?) AND fin_year = ?"
                + " AND atype = ? GROUP BY dealer_name ORDER BY dealer_name",
                p.optString(0), p.optString(0), p.optString(1), p.optString(1), p.optString(2), p.optString(4));
    }

    /** dealer id, year: the summed pillow projections and price bands. */
    public Object GetPCB(JSONArray p) throws Exception {
        return bands(p, "PCB");
    }

    /** dealer id, year: the summed bedsheet projections and price bands. */
    public Object GetFurnishing(JSONArray p) throws Exception {
        return bands(p, "FURNISH");
    }

    private JSONArray bands(JSONArray p, String kind) throws Exception {
        return db.rows("SELECT SUM(proj_jfm) AS \"ProjectionJFM\", SUM(proj_year) AS \"ProjectionCurrYear\", SUM(p1) AS \"P1\","
                + " SUM(p2) AS \"P2\", SUM(p3) AS \"P3\", SUM(p4) AS \"P4\", SUM(p5) AS \"P5\" FROM aop_report_pcb"
                + " WHERE CAST(dealer_id AS VARCHAR) = ? AND fin_year = ? AND kind = ? HAVING COUNT(*) > 0",
                p.optString(0), p.optString(1), kind);
    }
}
