/*
 * Answers a manager's team calls by reading the arguments from a JSONArray, running SQL through
 * the shared Db and returning its row arrays, or "true"/"false", "AR" or "NR" for the employee
 * add/edit call. Dates arrive as "yyyy-M-d" text and pass through day() into java.sql.Date before
 * binding; a date that doesn't parse throws. The TEAM prefix is a recursive query that walks
 * manager_id links downward from the given manager to gather subordinates at every depth.
 * GetEmployeesDailyPlan chooses its staff and dealer subqueries by ASO code, then region code,
 * then employee id, and builds a single row from per-product and per-classification sums.
 * SpringUnits is left out of S_Total and _Total because only the first four products are added.
 */
package com.eltera.stub;

import java.sql.Date;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in's answers on a manager's team: the employees under a manager, adding and editing
 * them, and the reports of their visits (calls) and daily plans.
 */
public class TeamMethods {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");
    private static final String TEAM = "WITH RECURSIVE team(id) AS (SELECT id FROM employee WHERE manager_id = ?"
            + " UNION ALL SELECT e.id FROM employee e JOIN team t ON e.manager_id = t.id) ";
    private static final String[] PRODUCTS = {"Mattress", "Foam", "PCB", "Others", "SpringUnits"};
    private static final String[][] VISITS = {{"KurlonDealers", "A_KurlonDealers", "Kurlon Dealer", "KurlonDealers"},
            {"Competetion", "A_CompetitorsDealers", "Competition Dealer", "Competition"},
            {"CarpenterSofa", "A_Carpenter", "Carpenter", "Carpenter"},
            {"Institution", "A_Institution", "Institution", "Institution"},
            {"Others", "A_Others", "Others", "OtherDealers"}};

    private final Db db;

    TeamMethods(Db db) {
        this.db = db;
    }

    /** Everyone under the manager with this id, at any depth, active or not. */
    public Object GetEmployeeList(JSONArray p) throws Exception {
        return db.rows(TEAM + "SELECT e.id AS \"Id\", e.code AS \"EmpCode\", e.name AS \"EmpName\", e.phone AS \"EmpPhone\","
                + " COALESCE(m.name, '') AS \"EmpManagerID\", e.country AS \"EmpCountry\", e.state AS \"EmpState\","
                + " e.address AS \"EmpAddress\", e.city AS \"City\", e.email AS \"EmailAddress\","
                + " CASE e.type WHEN 'ABO' THEN 'Business Officer' WHEN 'ABM' THEN 'Area Business Manager'"
                + "  WHEN 'KRH' THEN 'Regional Business Manager' ELSE e.type END AS \"EmpType\","
                + " e.depot_id AS \"DepoId\", d.name AS \"DepoName\", e.territory AS \"Territory\", e.active AS \"IsActive\","
                + " e.pincode AS \"Pincode\", e.type AS \"EmpTypeCode\", e.region_code AS \"RegionCode\""
                + " FROM employee e JOIN team t ON t.id = e.id LEFT JOIN employee m ON m.id = e.manager_id"
                + " LEFT JOIN depot d ON d.id = e.depot_id ORDER BY e.id", p.getInt(0));
    }

    public Object GetDepotDetails(JSONArray p) throws Exception {
        return db.rows("SELECT id AS \"DepotId\", name AS \"DepotName\", code AS \"DepotCode\" FROM depot"
                + " WHERE region_code = ? ORDER BY id", p.getString(0));
    }

    /**
     * An employee as the app's Gson writes it, with "type" A (add: "AR" when the code is taken, else
     * "NR" and the employee, whose login is the code, is created) or E (edit: "true" when saved).
     */
    public Object EmployeeADD_Edit_Login_mail(JSONArray p) throws Exception {
        JSONObject e = p.getJSONObject(0);
        boolean active = "1".equals(e.optString("IsActive"));
        if ("E".equals(e.optString("type"))) {
            int n = db.update("UPDATE employee SET name = ?, phone = ?, email = ?, state = ?, city = ?, territory = ?,"
                    + " active = ? WHERE id = ?", e.optString("Emp_name"), e.optString("Emp_phone"),
                    e.optString("EmailAddress"), e.optString("Emp_state"), e.optString("City"), e.optString("Territory"),
                    active, e.getInt("Id"));
            return String.valueOf(n > 0);
        }
        String code = e.getString("Emp_code");
        if (db.value("SELECT id FROM employee WHERE code = ? OR login = ?", code, code) != null) {
            return "AR";
        }
        String manager = e.optString("ManagerId");
        String depot = e.optString("DepoId");
        db.update("INSERT INTO employee (id, login, password, name, type, aso_code, territory, region_code, depot_id,"
                + " email, manager_id, active, code, phone, address, city, state, country, pincode, created_by)"
                + " SELECT (SELECT MAX(id) + 1 FROM employee), ?, ?, ?, ?, CASE WHEN CAST(? AS VARCHAR(5)) = 'ABO' THEN m.aso_code END, ?,"
                + " COALESCE(NULLIF(CAST(? AS VARCHAR(10)), ''), d.region_code, m.region_code), COALESCE(d.id, m.depot_id), ?, m.id, ?, ?, ?, ?, ?, ?, ?, ?, ?"
                + " FROM (SELECT 1) one LEFT JOIN employee m ON m.id = ? LEFT JOIN depot d ON d.id = ?",
                code, code + "@" + e.optString("Emp_phone"), e.optString("Emp_name"), e.optString("EmpType"),
                e.optString("EmpType"), e.optString("Territory"), e.optString("RegionCode"), e.optString("EmailAddress"), active, code,
                e.optString("Emp_phone"), e.optString("Emp_address"), e.optString("City"), e.optString("Emp_state"),
                e.optString("Emp_country"), e.optString("Pincode"), e.optString("CreatedBy"),
                manager.isEmpty() ? null : Integer.valueOf(manager), depot.isEmpty() ? null : Integer.valueOf(depot));
        return "NR";
    }

    /** An employee's calls between two dates (employee id, from, to). */
    public Object GetDailyCallDetailsReport(JSONArray p) throws Exception {
        return db.rows("SELECT v.id AS \"ID\", v.dealer_name AS \"Dealer\", e.name AS \"Employee\","
                + " FORMATDATETIME(v.visit_date, 'dd-MM-yyyy') AS \"DCRplacedDate\", v.visit_time AS \"DCRTime\","
                + " v.discussion AS \"discussion\", v.complaint AS \"complaint\", v.dcr_type AS \"DcrType\""
                + " FROM call_report v JOIN employee e ON e.id = v.emp_id WHERE v.emp_id = ? AND v.visit_date BETWEEN ? AND ?"
                + " ORDER BY v.visit_date, v.visit_time", p.getInt(0), day(p, 1), day(p, 2));
    }

    /** An employee's calls between two dates, counted per dealer classification. */
    public Object GetMobileVisitCount(JSONArray p) throws Exception {
        return db.rows("SELECT classification AS \"Classification\", COUNT(*) AS \"count\" FROM call_report"
                + " WHERE emp_id = ? AND visit_date BETWEEN ? AND ? GROUP BY classification ORDER BY classification",
                p.getInt(0), day(p, 1), day(p, 2));
    }

    /** The calls of one classification; green for a registered dealer, orange for a prospect. */
    public Object GetMobileRouteReport(JSONArray p) throws Exception {
        return db.rows("SELECT FORMATDATETIME(v.visit_date, 'dd-MM-yyyy') AS \"VisitDate\", v.dealer_name AS \"dealer_name\","
                + " e.name AS \"Emp_name\", v.dealer_code AS \"dealer_code\", v.classification AS \"Classification\","
                + " CASE WHEN d.active THEN '#2E7D32' ELSE '#EF6C00' END AS \"Color\" FROM call_report v"
                + " JOIN employee e ON e.id = v.emp_id LEFT JOIN dealer d ON d.code = v.dealer_code"
                + " WHERE v.emp_id = ? AND v.visit_date BETWEEN ? AND ? AND v.classification = ?"
                + " ORDER BY v.visit_date, v.visit_time", p.getInt(0), day(p, 1), day(p, 2), p.getString(3));
    }

    /** The calls of the officers who report to an area manager (ABM id, from, to). */
    public Object Get_ABMDailyCallDetailsReport(JSONArray p) throws Exception {
        return db.rows("SELECT v.dealer_name AS \"Dealer\", v.classification AS \"DealerClassification\","
                + " e.territory AS \"Territory\", e.name AS \"BODetails\", FORMATDATETIME(v.visit_date, 'dd-MM-yyyy') AS \"DCRDate\","
                + " v.discussion AS \"DiscussionDetails\" FROM call_report v JOIN employee e ON e.id = v.emp_id"
                + " WHERE e.manager_id = ? AND v.visit_date BETWEEN ? AND ? ORDER BY v.visit_date, v.visit_time",
                Integer.valueOf(p.getString(0)), day(p, 1), day(p, 2));
    }

    /** Each area manager's month (from, to): team size, days with calls and dealers called on. */
    public Object GetAbmActivity_NH(JSONArray p) throws Exception {
        return abmActivity(p, null);
    }

    public Object GetAbmActivity_RH(JSONArray p) throws Exception {
        return abmActivity(p, p.getString(2));
    }

    private JSONArray abmActivity(JSONArray p, String region) throws Exception {
        Date from = day(p, 0), to = day(p, 1);
        return db.rows("SELECT a.aso_code AS \"Code\", a.region_code AS \"Region\", r.name AS \"RegionName\","
                + " a.depot_id AS \"DepoId\", d.name AS \"DepoName\", a.id AS \"AsmId\", a.name AS \"ASO\","
                + " (SELECT COUNT(*) FROM employee e WHERE e.manager_id = a.id AND e.active) AS \"CountNoEmp\","
                + " (SELECT COUNT(DISTINCT v.visit_date) FROM call_report v JOIN employee e ON e.id = v.emp_id"
                + "   WHERE e.manager_id = a.id AND v.visit_date BETWEEN ? AND ?) AS \"DaysCount\","
                + " (SELECT COUNT(DISTINCT v.dealer_name) FROM call_report v JOIN employee e ON e.id = v.emp_id"
                + "   WHERE e.manager_id = a.id AND v.visit_date BETWEEN ? AND ?) AS \"DealersCount\""
                + " FROM employee a LEFT JOIN region r ON r.code = a.region_code LEFT JOIN depot d ON d.id = a.depot_id"
                + " WHERE a.type = 'ABM' AND a.active AND (CAST(? AS VARCHAR(10)) IS NULL OR a.region_code = ?) ORDER BY a.id",
                from, to, from, to, region, region);
    }

    /** The active employees of a type ("" for the area managers), each with the ASO they head. */
    public Object GetManagerDetails(JSONArray p) throws Exception {
        String type = p.optString(0);
        return db.rows("SELECT e.id AS \"ManagerId\", e.code AS \"ManagerCode\", e.name AS \"ManagerName\","
                + " e.name || ' - ' || e.code AS \"ManagerDetails\", COALESCE(a.name, '') AS \"ASO\","
                + " COALESCE(e.aso_code, '') AS \"AsoID\", COALESCE(e.region_code, '') AS \"RegionCode\""
                + " FROM employee e LEFT JOIN aso a ON a.code = e.aso_code WHERE e.active AND e.type = ? ORDER BY e.id",
                type.isEmpty() ? "ABM" : type);
    }

    /**
     * Plan against achievement between two dates (employee id, type, from, to, ASO code, region
     * code): for the ASO when its code is given, else for the region when given, else for the
     * employee. Plans are the daily plans of those employees; sales (quantities) are those of the
     * dealers there, calls those of the employees, per dealer classification.
     */
    public Object GetEmployeesDailyPlan(JSONArray p) throws Exception {
        String aso = p.optString(4), region = p.optString(5);
        String staff, dealers;
        Object key;
        if (!aso.isEmpty()) {
            staff = "SELECT id FROM employee WHERE aso_code = ?";
            dealers = "SELECT code FROM dealer WHERE aso_code = ?";
            key = aso;
        } else if (!region.isEmpty()) {
            staff = "SELECT id FROM employee WHERE region_code = ?";
            dealers = "SELECT dl.code FROM dealer dl JOIN aso a ON a.code = dl.aso_code JOIN depot d ON d.id = a.depot_id"
                    + " WHERE d.region_code = ?";
            key = region;
        } else {
            staff = "SELECT id FROM employee WHERE id = ?";
            dealers = "SELECT dl.code FROM dealer dl JOIN employee e ON e.aso_code = dl.aso_code WHERE e.id = ?";
            key = Integer.valueOf(p.getString(0));
        }
        Date from = day(p, 2), to = day(p, 3);
        String plan = "SELECT COALESCE(SUM(qty), 0) FROM daily_plan WHERE head = ? AND plan_date BETWEEN ? AND ? AND emp_id IN (" + staff + ")";
        String sold = "SELECT COALESCE(SUM(s.qty), 0) FROM sale s JOIN item i ON i.code = s.item_code"
                + " WHERE s.inv_date BETWEEN ? AND ? AND s.dealer_code IN (" + dealers + ") AND ";
        String[] achieved = {"i.group_code = 'MAT'", "i.group_code = 'FOM'", "i.group_code = 'PIL'",
                "i.group_code NOT IN ('MAT', 'FOM', 'PIL')", "i.hierarchy = 'MATTRESS-SPRING'"};
        JSONObject row = new JSONObject().put("EmpId", p.getString(0)).put("Code", aso);
        int planTotal = 0, soldTotal = 0;
        for (int i = 0; i < PRODUCTS.length; i++) {
            String planned = db.value(plan, PRODUCTS[i], from, to, key);
            String done = db.value(sold + achieved[i], from, to, key);
            row.put("S_" + PRODUCTS[i], planned).put("_" + PRODUCTS[i], done);
            if (i < 4) {
                planTotal += Integer.parseInt(planned);
                soldTotal += Integer.parseInt(done);
            }
        }
        row.put("S_Total", String.valueOf(planTotal)).put("_Total", String.valueOf(soldTotal));
        for (String[] v : VISITS) {
            row.put(v[1], db.value(plan, v[3], from, to, key));
            row.put(v[0], db.value("SELECT COUNT(*) FROM call_report WHERE classification = ? AND visit_date BETWEEN ? AND ?"
                    + " AND emp_id IN (" + staff + ")", v[2], from, to, key));
        }
        return new JSONArray().put(row);
    }

    private static Date day(JSONArray p, int i) throws Exception {
        return Date.valueOf(LocalDate.parse(p.getString(i), DAY));
    }
}
