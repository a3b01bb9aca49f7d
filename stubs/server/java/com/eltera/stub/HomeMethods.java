package com.eltera.stub;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in's answers to the home screens (the ABO/KAM dashboard and the dealer's): the ASO
 * list that attendance check-in picks from, a dealer's own record, the sales officers' growth over
 * last year with a grade (Goly), today's schemes of an employee's dealers and the brands whose
 * stock a visit report records.
 */
public class HomeMethods {

    /** The first day of the current financial year (April), as seed.sql computes it. */
    private static final String FY_START = "DATEADD('MONTH', 3, DATE_TRUNC('YEAR', DATEADD('MONTH', -3, CURRENT_DATE)))";

    private static final String SALES = "(SELECT COALESCE(SUM(s.amount), 0) FROM sale s JOIN dealer d ON d.code = s.dealer_code"
            + " WHERE d.aso_code = e.aso_code AND s.inv_date BETWEEN %1$s AND %2$s)";

    private final Db db;

    HomeMethods(Db db) {
        this.db = db;
    }

    /** Every ASO with its depot's city and its reference position (set by the first check-in there). */
    public Object GetASODetails(JSONArray p) throws Exception {
        return db.rows("SELECT a.code AS \"ASOCode\", a.name AS \"ASOName\", COALESCE(o.phone, '') AS \"ContactNumber\","
                + " COALESCE(o.address, '') AS \"Address\", dp.name AS \"City\", COALESCE(o.state, '') AS \"State\","
                + " COALESCE(o.pincode, '') AS \"PinCode\", COALESCE(a.latlong, '') AS \"ReffrenceLatLong\","
                + " COALESCE(a.latlong, '') AS \"latlong\" FROM aso a JOIN depot dp ON dp.id = a.depot_id"
                + " LEFT JOIN aso_office o ON o.aso_code = a.code ORDER BY a.code");
    }

    /** A dealer's own record, by dealer id (what a dealer's login keeps as DealerID). */
    public Object GetDealerNamebyId(JSONArray p) throws Exception {
        return db.rows("SELECT id AS \"dealerid\", code AS \"dealercode\", name AS \"dealername\","
                + " contact_person AS \"contact_person\", phone AS \"phone_number\" FROM dealer WHERE id = ? AND active",
                p.getInt(0));
    }

    /**
     * Login type, the user's login name and ASO code: the sales officers (ABO) in that user's scope
     * (an ABO itself, an ABM's ASO, a regional head's region, else all) with this financial year's
     * sales to date against the same span of last year, the growth in percent and a grade from it.
     */
    public Object GetGolyDetails(JSONArray p) throws Exception {
        JSONArray rows = db.rows("SELECT COALESCE(r.code, '') AS \"RegionCode\", COALESCE(r.name, '') AS \"RegionName\","
                + " dp.code AS \"PlantCode\", dp.name AS \"PlantName\", e.aso_code AS \"TerritoryCode\","
                + " e.login AS \"salesPersonCode\", e.name AS \"SalesPersonName\", "
                + String.format(SALES, "DATEADD('YEAR', -1, " + FY_START + ")", "DATEADD('YEAR', -1, CURRENT_DATE)")
                + " AS \"lastyrAcheivement\", " + String.format(SALES, FY_START, "CURRENT_DATE") + " AS \"CurrYrAchievement\""
                + " FROM employee e JOIN employee m ON m.login = ? JOIN depot dp ON dp.id = e.depot_id"
                + " LEFT JOIN region r ON r.code = e.region_code WHERE e.type = 'ABO' AND e.active"
                + " AND (? = 'ABO' AND e.id = m.id OR ? = 'ABM' AND e.aso_code = ?"
                + " OR ? NOT IN ('ABO', 'ABM') AND (m.region_code IS NULL OR e.region_code = m.region_code)) ORDER BY e.id",
                p.getString(1), p.getString(0), p.getString(0), p.getString(2), p.getString(0));
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            double last = row.getDouble("lastyrAcheivement");
            double growth = last == 0 ? 0 : Math.round((row.getDouble("CurrYrAchievement") - last) * 100 / last);
            row.put("Growth", String.valueOf((long) growth))
                    .put("Grade", growth >= 20 ? "A" : growth >= 10 ? "B" : growth >= 0 ? "C" : "D");
        }
        return rows;
    }

    /** The schemes running today at the dealers an employee (login id) covers. */
    public Object GetTodayScheme(JSONArray p) throws Exception {
        return db.rows("SELECT s.name AS \"SchemeName\", s.id AS \"Id\", d.name AS \"Dealer_name\", d.code AS \"dealer_code\""
                + " FROM employee e, scheme s JOIN dealer d ON d.code = s.dealer_code JOIN aso a ON a.code = d.aso_code"
                + " JOIN depot dp ON dp.id = a.depot_id WHERE e.id = ? AND d.active"
                + " AND CURRENT_DATE BETWEEN s.from_date AND s.to_date AND (d.aso_code = e.aso_code OR e.aso_code IS NULL"
                + " AND (e.region_code IS NULL OR dp.region_code = e.region_code)) ORDER BY s.id", p.getInt(0));
    }

    /** The brands whose stock a visit report records: the item names. */
    public Object GetPositionItems(JSONArray p) throws Exception {
        return db.rows("SELECT DISTINCT name AS \"BrandName\" FROM item ORDER BY name");
    }
}
