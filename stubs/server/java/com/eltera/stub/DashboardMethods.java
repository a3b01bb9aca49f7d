package com.eltera.stub;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in's answers to the dashboards' own screens: the master data that Refresh_Settings
 * reloads (dealers, items, the month's route plan), a dealer's GST status, the area manager's
 * monthly depot checklist and the daily sales form.
 */
public class DashboardMethods {

    private final Db db;

    DashboardMethods(Db db) {
        this.db = db;
    }

    private static final String DEALER_DETAILS = "SELECT d.id AS \"dealerId\", d.code AS \"dealer_code\","
            + " d.name AS \"dealer_name\", d.contact_person AS \"contact_person\", d.phone AS \"phone_number\","
            + " d.latlong AS \"latlong\", d.address AS \"AddressOfDealer\", d.type AS \"dealer_type\","
            + " a.depot_id AS \"DepoId\", CASE WHEN d.active THEN '1' ELSE '0' END AS \"IsActive\""
            + " FROM dealer d JOIN aso a ON a.code = d.aso_code JOIN depot dp ON dp.id = a.depot_id";

    /** The active dealers an employee (numeric login id) covers: the ASO's, else the region's, else all. */
    public Object GetDealerName(JSONArray p) throws Exception {
        return db.rows("SELECT d.id AS \"dealerid\", d.code AS \"dealercode\", d.name AS \"dealername\","
                + " d.contact_person AS \"contact_person\", d.phone AS \"phone_number\", d.latlong AS \"latlong\","
                + " d.address AS \"address\", d.type AS \"emptype\""
                + " FROM employee e, dealer d JOIN aso a ON a.code = d.aso_code JOIN depot dp ON dp.id = a.depot_id"
                + " WHERE e.id = ? AND d.active AND (d.aso_code = e.aso_code OR e.aso_code IS NULL"
                + " AND (e.region_code IS NULL OR dp.region_code = e.region_code)) ORDER BY d.id", p.getInt(0));
    }

    /** An area manager's dealers, by ASO code. */
    public Object GetDealersDetails_ABM(JSONArray p) throws Exception {
        return db.rows(DEALER_DETAILS + " WHERE d.aso_code = ? ORDER BY d.id", p.getString(0));
    }

    /** A regional head's dealers, by region code. */
    public Object GetDealersDetails_Region(JSONArray p) throws Exception {
        return db.rows(DEALER_DETAILS + " WHERE dp.region_code = ? ORDER BY d.id", p.getString(0));
    }

    /** A dealer's saved GST record (none when it has not been given yet). */
    public Object GetGSTDetails(JSONArray p) throws Exception {
        return db.rows("SELECT id AS \"Id\", status AS \"Status\", gst_no AS \"Gst_No\","
                + " dealer_type AS \"DealerType_Registered\", pan AS \"PAN_No\", dealer_gst AS \"Dealer_GST\","
                + " FORMATDATETIME(created, 'dd-MM-yyyy') AS \"CreationDate\", aso_name AS \"ASOName\","
                + " territory AS \"Territory\" FROM gst_status WHERE dealer_code = ?", p.getString(0));
    }

    /**
     * bocode, ASO, dealer code and name, dealer type, GST number, status (Yes/No), PAN, territory,
     * the name the GST registration holds and the photos (Base64): replaces the dealer's record.
     */
    public Object UpdateGST(JSONArray p) throws Exception {
        db.update("DELETE FROM gst_status WHERE dealer_code = ?", p.getString(2));
        db.update("INSERT INTO gst_status (bo_code, aso_name, dealer_code, dealer_name, dealer_type, gst_no, status,"
                + " pan, territory, dealer_gst, photos, created) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, CURRENT_DATE)",
                p.getString(0), p.getString(1), p.getString(2), p.getString(3), p.getString(4), p.getString(5),
                p.getString(6), p.getString(7), p.getString(8), p.getString(9), p.getJSONArray(10).length());
        return db.value("SELECT MAX(id) FROM gst_status");
    }

    /** A depot's monthly checklist answers of a year: the asker's emp_code, the ASO (depot) code, year. */
    public Object Get_ABM_HealthCardFCheck(JSONArray p) throws Exception {
        return db.rows("SELECT emp_code AS \"EmpCode\", emp_name AS \"EmpName\", aso_code AS \"ASOCode\","
                + " aso_name AS \"ASOName\", yr AS \"Year\", mon AS \"Month\", status AS \"Status\""
                + " FROM abm_checklist WHERE aso_code = ? AND yr = ? ORDER BY id",
                p.getString(1), Integer.parseInt(p.getString(2)));
    }

    /** emp_code, name, ASO code and name, year, month, Yes/No, employee id: the new answer's id. */
    public Object SetABM_HealthCardFCheck(JSONArray p) throws Exception {
        db.update("INSERT INTO abm_checklist (emp_code, emp_name, aso_code, aso_name, yr, mon, status, employee_id)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?)", p.getString(0), p.getString(1), p.getString(2), p.getString(3),
                Integer.parseInt(p.getString(4)), p.getString(5), p.getString(6), p.getString(7));
        return db.value("SELECT MAX(id) FROM abm_checklist");
    }

    /** emp_code, name, type, ASO code and name, date and the day's figures: the new form's id. */
    public Object SetEmplyoyeesDailyPlan(JSONArray p) throws Exception {
        JSONObject f = p.getJSONObject(6);
        db.update("INSERT INTO daily_sales_form (emp_code, emp_name, emp_type, aso_code, aso_name, plan_date,"
                + " mattress, foam, pcb, others, total, spring_units, own_dealers, comp_dealers, carpenters,"
                + " institutions, other_dealers) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                p.getString(0), p.getString(1), p.getString(2), p.getString(3), p.getString(4), p.getString(5),
                f.optString("s_mattress"), f.optString("s_foam"), f.optString("s_pcb"), f.optString("s_others"),
                f.optString("s_total"), f.optString("s_springUnits"), f.optString("a_kurlonDealers"),
                f.optString("a_competDealers"), f.optString("a_carpenter"), f.optString("a_institution"),
                f.optString("a_others"));
        return db.value("SELECT MAX(id) FROM daily_sales_form");
    }
}
