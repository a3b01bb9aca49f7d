package com.eltera.stub;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in's answers on route plans (PJP), the team, visits and the maps: plans per employee
 * and PJP day, the PJP day and type of each date, visits against plans, region figures and outlets.
 */
public class RouteMethods {

    private final Db db;

    RouteMethods(Db db) {
        this.db = db;
    }

    private static final String PLAN = "SELECT d.code || '-' || d.name AS \"Dealer\", e.login || '-' || e.name AS \"Employee\","
            + " a.name AS \"BeatRoute\", d.type AS \"CustomerType\", d.address AS \"address\", e.id AS \"EmpId\","
            + " d.id AS \"DealerId\", d.latlong AS \"latlang\", 'Day ' || p.pjp_day AS \"Days\""
            + " FROM route_plan p JOIN employee e ON e.id = p.emp_id JOIN dealer d ON d.id = p.dealer_id"
            + " JOIN aso a ON a.code = d.aso_code";

    /** The manager's team's plans for a PJP day: loginId, day. */
    public Object GetRoutePlans_AMB_New(JSONArray p) throws Exception {
        return db.rows(PLAN + " WHERE e.manager_id = ? AND p.pjp_day = ? ORDER BY e.id, d.id", p.getInt(0), p.getInt(1));
    }

    /** One employee's plans for a PJP day, or for all days when the day is empty. */
    public Object GetRoutePlans(JSONArray p) throws Exception {
        String day = p.optString(1);
        return day.isEmpty()
                ? db.rows(PLAN + " WHERE p.emp_id = ? ORDER BY p.pjp_day, d.id", p.getInt(0))
                : db.rows(PLAN + " WHERE p.emp_id = ? AND p.pjp_day = ? ORDER BY d.id", p.getInt(0), Integer.parseInt(day));
    }

    /** The dealers to keep (added ones are inserted) and to remove from an employee's PJP day. */
    public Object SetRoutePlan(JSONArray p) throws Exception {
        int emp = p.getInt(2);
        int day = p.getInt(4);
        JSONArray add = p.getJSONArray(0);
        JSONArray remove = p.getJSONArray(1);
        int changed = 0;
        for (int i = 0; i < add.length(); i++) {
            int dealer = add.getJSONObject(i).getInt("dealerId");
            if (db.value("SELECT 1 FROM route_plan WHERE emp_id = ? AND dealer_id = ? AND pjp_day = ?", emp, dealer, day) == null) {
                changed += db.update("INSERT INTO route_plan VALUES (?, ?, ?, ?)", emp, dealer, day, p.getString(3));
            }
        }
        for (int i = 0; i < remove.length(); i++) {
            changed += db.update("DELETE FROM route_plan WHERE emp_id = ? AND dealer_id = ? AND pjp_day = ?",
                    emp, remove.getJSONObject(i).getInt("dealerId"), day);
        }
        return String.valueOf(changed);
    }

    /** Today's plans of the employees of an ASO, each "Planned & Done" when visited today. */
    public Object GetRoutePlan_MapView(JSONArray p) throws Exception {
        return db.rows("SELECT d.id AS \"DealerID\", d.code AS \"DealerCode\", d.name AS \"DealerName\", d.type AS \"Classification\","
                + " d.latlong AS \"DealerLatlong\", d.address AS \"AddressOfDealer\", e.id AS \"EmployeeID\", e.login AS \"Emp_code\","
                + " e.name AS \"EmployeeName\", CURRENT_DATE AS \"VisitDate\", j.pjp_day AS \"PJPday\","
                + " CASE WHEN EXISTS (SELECT 1 FROM route_visit v WHERE v.emp_id = e.id AND v.dealer_id = d.id"
                + "   AND CAST(v.visit_time AS DATE) = CURRENT_DATE) THEN 'Planned & Done' ELSE 'Planned & Not Done' END AS \"Status\""
                + " FROM pjp j JOIN employee e ON e.id = j.emp_id JOIN route_plan r ON r.emp_id = e.id AND r.pjp_day = j.pjp_day"
                + " JOIN dealer d ON d.id = r.dealer_id WHERE j.pjp_date = CURRENT_DATE AND e.aso_code = ? ORDER BY e.id, d.id",
                p.getString(0));
    }

    /** An employee's plan for the PJP day of a date (yyyy-MM-dd) against the visits of that date. */
    public Object GetRoutPlanTrackingReport(JSONArray p) throws Exception {
        return db.rows("SELECT e.name AS \"Employee\", j.pjp_day AS \"PJPDay\", d.code || '-' || d.name AS \"Dealer\","
                + " CASE WHEN MIN(v.visit_time) IS NULL THEN 'No' ELSE 'Yes' END AS \"Visited\","
                + " COALESCE(FORMATDATETIME(MIN(v.visit_time), 'HH:mm'), '') AS \"VisitTime\""
                + " FROM pjp j JOIN employee e ON e.id = j.emp_id JOIN route_plan r ON r.emp_id = j.emp_id AND r.pjp_day = j.pjp_day"
                + " JOIN dealer d ON d.id = r.dealer_id LEFT JOIN route_visit v ON v.emp_id = j.emp_id AND v.dealer_id = d.id"
                + "   AND CAST(v.visit_time AS DATE) = j.pjp_date"
                + " WHERE j.emp_id = ? AND j.pjp_date = ? GROUP BY e.name, j.pjp_day, d.id, d.code, d.name ORDER BY d.id",
                p.getInt(0), java.sql.Date.valueOf(p.getString(1)));
    }

    /** The employee's route plans, for the offline route map. */
    public Object routemap(JSONArray p) throws Exception {
        return db.rows("SELECT p.pjp_day AS \"Days\", d.name AS \"dealer_name\", d.address AS \"AddressOfDealer\","
                + " d.latlong AS \"latlong\", d.phone AS \"phone_number\" FROM route_plan p JOIN dealer d ON d.id = p.dealer_id"
                + " WHERE p.emp_id = ? ORDER BY p.pjp_day, d.id", p.getInt(0));
    }

    /** The PJP days of a month ("M-yyyy") of an employee. */
    public Object monthlyPjp(JSONArray p) throws Exception {
        String[] month = p.getString(0).split("-");
        return db.rows("SELECT pjp_day AS \"Day\", FORMATDATETIME(pjp_date, 'MM/dd/yyyy') AS \"PJPDate\", status AS \"Day_Status\""
                + " FROM pjp WHERE emp_id = ? AND MONTH(pjp_date) = ? AND YEAR(pjp_date) = ? ORDER BY pjp_date",
                p.getInt(1), Integer.parseInt(month[0]), Integer.parseInt(month[1]));
    }

    /**
     * A date's type and PJP day: type, date (yyyy-MM-dd), day, login id, month. "0" when the PJP day
     * is already taken by another date of that month, else "1".
     */
    public Object updatePJP(JSONArray p) throws Exception {
        java.sql.Date date = java.sql.Date.valueOf(p.getString(1));
        int day = p.getInt(2);
        int emp = p.getInt(3);
        if (day > 0 && db.value("SELECT 1 FROM pjp WHERE emp_id = ? AND pjp_day = ? AND pjp_date <> ?"
                + " AND MONTH(pjp_date) = MONTH(?) AND YEAR(pjp_date) = YEAR(?)", emp, day, date, date, date) != null) {
            return "0";
        }
        db.update("DELETE FROM pjp WHERE emp_id = ? AND pjp_date = ?", emp, date);
        db.update("INSERT INTO pjp VALUES (?, ?, ?, ?)", emp, date, day, p.getString(0));
        return "1";
    }

    /** The company's and its competitors' outlets with their positions. */
    public Object getkurlon_competitorstores_latlong(JSONArray p) throws Exception {
        return db.rows("SELECT id AS \"Id\", dealer_code AS \"DealerCode\", dealer_name AS \"DealerName\","
                + " franchise_name AS \"FranchiseName\", franchise_type AS \"FranchiseType\", address AS \"Address\","
                + " city AS \"City\", state AS \"State\", pincode AS \"Pincode\", latlong AS \"Latlong\" FROM outlet ORDER BY id");
    }

    /**
     * Visits per region between two dates (yyyy-MM-dd): planned stops visited and not visited on
     * their PJP dates, and visits to dealers not planned for that date.
     */
    public Object GetRegionWiseVisitHistory(JSONArray p) throws Exception {
        java.sql.Date from = java.sql.Date.valueOf(p.getString(0));
        java.sql.Date to = java.sql.Date.valueOf(p.getString(1));
        JSONArray rows = db.rows("SELECT r.code AS \"Region\","
                + " (SELECT COUNT(*) FROM pjp j JOIN route_plan rp ON rp.emp_id = j.emp_id AND rp.pjp_day = j.pjp_day"
                + "   JOIN employee e ON e.id = j.emp_id WHERE e.region_code = r.code AND j.pjp_date BETWEEN ? AND ?"
                + "   AND EXISTS (SELECT 1 FROM route_visit v WHERE v.emp_id = j.emp_id AND v.dealer_id = rp.dealer_id"
                + "   AND CAST(v.visit_time AS DATE) = j.pjp_date)) AS \"PlannedandVisited\","
                + " (SELECT COUNT(*) FROM pjp j JOIN route_plan rp ON rp.emp_id = j.emp_id AND rp.pjp_day = j.pjp_day"
                + "   JOIN employee e ON e.id = j.emp_id WHERE e.region_code = r.code AND j.pjp_date BETWEEN ? AND ?"
                + "   AND NOT EXISTS (SELECT 1 FROM route_visit v WHERE v.emp_id = j.emp_id AND v.dealer_id = rp.dealer_id"
                + "   AND CAST(v.visit_time AS DATE) = j.pjp_date)) AS \"PlannedandNotVisited\","
                + " (SELECT COUNT(*) FROM route_visit v JOIN employee e ON e.id = v.emp_id WHERE e.region_code = r.code"
                + "   AND CAST(v.visit_time AS DATE) BETWEEN ? AND ? AND NOT EXISTS (SELECT 1 FROM pjp j"
                + "   JOIN route_plan rp ON rp.emp_id = j.emp_id AND rp.pjp_day = j.pjp_day WHERE j.emp_id = v.emp_id"
                + "   AND rp.dealer_id = v.dealer_id AND j.pjp_date = CAST(v.visit_time AS DATE))) AS \"UnPlannedandVisited\""
                + " FROM region r ORDER BY r.code", from, to, from, to, from, to);
        return rows;
    }

    /**
     * Sales against target per territory (ASO) for a month, beside a comparison month: startDate,
     * lastDate (yyyy-MM-dd), month, year, comparison month, comparison year. Growth is the change on
     * the comparison month's sales in percent (0 when those are nil).
     */
    public Object GetSalesAchievement_Monthwise_New(JSONArray p) throws Exception {
        java.sql.Date from = java.sql.Date.valueOf(p.getString(0));
        java.sql.Date to = java.sql.Date.valueOf(p.getString(1));
        int month = Integer.parseInt(p.getString(2));
        int year = Integer.parseInt(p.getString(3));
        int lastMonth = Integer.parseInt(p.getString(4));
        int lastYear = Integer.parseInt(p.getString(5));
        JSONArray rows = db.rows("SELECT dp.region_code AS \"RegionCode\", r.name AS \"RegionName\", dp.code AS \"PlantCode\","
                + " dp.name AS \"PlantName\", COALESCE((SELECT MIN(e.login) FROM employee e WHERE e.aso_code = a.code AND e.type = 'ABO'), '') AS \"salesPersonCode\","
                + " COALESCE((SELECT MIN(e.name) FROM employee e WHERE e.aso_code = a.code AND e.type = 'ABO'), '') AS \"SalesPersonName\","
                + " a.code AS \"TerritoryCode\","
                + " (SELECT COALESCE(SUM(s.amount), 0) FROM sale s JOIN dealer d ON d.code = s.dealer_code"
                + "   WHERE d.aso_code = a.code AND s.inv_date BETWEEN ? AND ?) AS \"CurrMonthAchievement\","
                + " (SELECT COALESCE(SUM(s.amount), 0) FROM sale s JOIN dealer d ON d.code = s.dealer_code"
                + "   WHERE d.aso_code = a.code AND MONTH(s.inv_date) = ? AND YEAR(s.inv_date) = ?) AS \"LastMonthAchievement\","
                + " (SELECT COALESCE(SUM(t.amount), 0) FROM target t JOIN dealer d ON d.code = t.dealer_code"
                + "   WHERE d.aso_code = a.code AND t.mon = ? AND t.yr = ?) AS \"CurrMonthTarget\","
                + " (SELECT COALESCE(SUM(t.amount), 0) FROM target t JOIN dealer d ON d.code = t.dealer_code"
                + "   WHERE d.aso_code = a.code AND t.mon = ? AND t.yr = ?) AS \"lastMonthTarget\","
                + " COALESCE((SELECT d.latlong FROM dealer d WHERE d.aso_code = a.code ORDER BY d.id LIMIT 1), '') AS \"AsoLatlong\""
                + " FROM aso a JOIN depot dp ON dp.id = a.depot_id JOIN region r ON r.code = dp.region_code ORDER BY a.code",
                from, to, lastMonth, lastYear, month, year, lastMonth, lastYear);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            double current = Double.parseDouble(row.getString("CurrMonthAchievement"));
            double last = Double.parseDouble(row.getString("LastMonthAchievement"));
            row.put("Growth", last == 0 ? "0" : String.format(java.util.Locale.US, "%.2f", (current - last) / last * 100));
        }
        return rows;
    }

    /** Sales per territory (ASO) between two dates (yyyy-MM-dd) against the same dates a year before. */
    public Object GetSalesAchievement(JSONArray p) throws Exception {
        java.sql.Date from = java.sql.Date.valueOf(p.getString(0));
        java.sql.Date to = java.sql.Date.valueOf(p.getString(1));
        JSONArray rows = db.rows("SELECT dp.region_code AS \"RegionCode\", r.name AS \"RegionName\", dp.code AS \"PlantCode\","
                + " dp.name AS \"PlantName\", a.code AS \"TerritoryCode\","
                + " (SELECT COALESCE(SUM(s.amount), 0) FROM sale s JOIN dealer d ON d.code = s.dealer_code"
                + "   WHERE d.aso_code = a.code AND s.inv_date BETWEEN ? AND ?) AS \"CurrYrAchievement\","
                + " (SELECT COALESCE(SUM(s.amount), 0) FROM sale s JOIN dealer d ON d.code = s.dealer_code"
                + "   WHERE d.aso_code = a.code AND s.inv_date BETWEEN ? AND ?) AS \"lastyrAcheivement\","
                + " COALESCE((SELECT d.latlong FROM dealer d WHERE d.aso_code = a.code ORDER BY d.id LIMIT 1), '') AS \"AsoLatlong\""
                + " FROM aso a JOIN depot dp ON dp.id = a.depot_id JOIN region r ON r.code = dp.region_code ORDER BY a.code",
                from, to, java.sql.Date.valueOf(from.toLocalDate().minusYears(1)), java.sql.Date.valueOf(to.toLocalDate().minusYears(1)));
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            double current = Double.parseDouble(row.getString("CurrYrAchievement"));
            double last = Double.parseDouble(row.getString("lastyrAcheivement"));
            row.put("Growth", last == 0 ? "0" : String.format(java.util.Locale.US, "%.2f", (current - last) / last * 100));
        }
        return rows;
    }

    /**
     * The outstanding of the dealers on an employee's PJP day: "0", the PJP day, the login id. Unpaid
     * invoice amounts by days past the invoice date (up to 25, 26 to 30, 31 to 60, over 60).
     */
    public Object dealerOutstanding(JSONArray p) throws Exception {
        String due = "i.amount - i.paid";
        String age = "DATEDIFF('DAY', i.inv_date, CURRENT_DATE)";
        return db.rows("SELECT d.code AS \"customercode\", d.name AS \"customername\","
                + " COALESCE(SUM(" + due + "), 0) AS \"totoutstand\","
                + " COALESCE(SUM(CASE WHEN " + age + " <= 25 THEN " + due + " END), 0) AS \"outstand25\","
                + " COALESCE(SUM(CASE WHEN " + age + " BETWEEN 26 AND 30 THEN " + due + " END), 0) AS \"outstand30\","
                + " COALESCE(SUM(CASE WHEN " + age + " BETWEEN 31 AND 60 THEN " + due + " END), 0) AS \"outstand60\","
                + " COALESCE(SUM(CASE WHEN " + age + " > 60 THEN " + due + " END), 0) AS \"outstand61\","
                + " 0 AS \"dealerdeposit\" FROM route_plan rp JOIN dealer d ON d.id = rp.dealer_id"
                + " LEFT JOIN invoice i ON i.dealer_code = d.code WHERE rp.emp_id = ? AND rp.pjp_day = ?"
                + " GROUP BY d.id, d.code, d.name ORDER BY d.id", p.getInt(2), p.getInt(1));
    }
}
