package com.eltera.stub;

import java.sql.Date;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The stand-in's outstanding, collections and LOU reports over a role's scope (the whole country,
 * a region, an ASO or a territory), computed from the invoices, collections, targets and LOU
 * amounts of the dealers in that scope. A territory is that of the ASO's sales officer (ABO), or
 * the ASO's name when it has none.
 */
public class OutstandingMethods {

    /** Every dealer with its ASO, region, territory and the sales officer who serves it. */
    private static final String SCOPE = "(SELECT d.code AS dealer_code, d.name AS dealer_name, a.code AS aso_code,"
            + " a.name AS aso_name, r.code AS region_code, r.name AS region_name,"
            + " COALESCE((SELECT MIN(e.territory) FROM employee e WHERE e.aso_code = a.code AND e.type = 'ABO' AND e.active), a.name) AS territory,"
            + " COALESCE((SELECT MIN(e.login) FROM employee e WHERE e.aso_code = a.code AND e.type = 'ABO' AND e.active), '') AS emp_code,"
            + " COALESCE((SELECT MIN(e.name) FROM employee e WHERE e.aso_code = a.code AND e.type = 'ABO' AND e.active), '') AS emp_name"
            + " FROM dealer d JOIN aso a ON a.code = d.aso_code JOIN depot dp ON dp.id = a.depot_id"
            + " JOIN region r ON r.code = dp.region_code) s";

    /** Unpaid invoice amounts in lakhs, by the days since the invoice: 0-25, 26-30, 31-60, over 60. */
    private static final String AGEING = "CAST(ROUND(SUM(i.amount - i.paid) / 100000, 2) AS DECIMAL(12,2)) AS \"TotOutstand\","
            + " CAST(ROUND(SUM(CASE WHEN DATEDIFF('DAY', i.inv_date, CURRENT_DATE) <= 25 THEN i.amount - i.paid ELSE 0 END) / 100000, 2) AS DECIMAL(12,2)) AS \"Outstand25\","
            + " CAST(ROUND(SUM(CASE WHEN DATEDIFF('DAY', i.inv_date, CURRENT_DATE) BETWEEN 26 AND 30 THEN i.amount - i.paid ELSE 0 END) / 100000, 2) AS DECIMAL(12,2)) AS \"Outstand30\","
            + " CAST(ROUND(SUM(CASE WHEN DATEDIFF('DAY', i.inv_date, CURRENT_DATE) BETWEEN 31 AND 60 THEN i.amount - i.paid ELSE 0 END) / 100000, 2) AS DECIMAL(12,2)) AS \"Outstand60\","
            + " CAST(ROUND(SUM(CASE WHEN DATEDIFF('DAY', i.inv_date, CURRENT_DATE) > 60 THEN i.amount - i.paid ELSE 0 END) / 100000, 2) AS DECIMAL(12,2)) AS \"Outstand61\"";

    private final Db db;

    OutstandingMethods(Db db) {
        this.db = db;
    }

    /**
     * empType, region code, ASO code, (unused): with an ASO, a row per territory of that ASO; with
     * a region, a row per ASO of that region; else a row per region.
     */
    public Object GetSAP_Outstanding_NEW(JSONArray p) throws Exception {
        String[] level = level(p.optString(2), p.optString(1));
        return db.rows("SELECT " + level[0] + ", " + AGEING + " FROM " + SCOPE
                + " JOIN invoice i ON i.dealer_code = s.dealer_code WHERE i.amount > i.paid" + level[1]
                + " GROUP BY " + level[2] + " ORDER BY " + level[2], level[3].isEmpty() ? new Object[0] : new Object[] {level[3]});
    }

    /** empType, region code, ASO code, territory (each empty: any): a row per key-account customer. */
    public Object GetSAP_Outstanding_keyac(JSONArray p) throws Exception {
        List<Object> args = new ArrayList<>();
        return db.rows("SELECT s.dealer_code AS \"CUSTOMERCODE\", s.dealer_name AS \"CUSTOMERNAME\", s.territory AS \"TERRITORY\","
                + " s.emp_name AS \"EMP_NAME\", s.emp_code AS \"EMP_CODE\", " + AGEING + " FROM " + SCOPE
                + " JOIN invoice i ON i.dealer_code = s.dealer_code WHERE i.amount > i.paid"
                + filters(args, p.optString(1), p.optString(2), p.optString(3))
                + " GROUP BY s.dealer_code, s.dealer_name, s.territory, s.emp_name, s.emp_code ORDER BY s.dealer_code", args.toArray());
    }

    /**
     * empType, ASO code, region code, territory, from, to ("yyyy-M-d"): the collections received in
     * those days, by territory, ASO or region as GetSAP_Outstanding_NEW groups them. No credit or
     * debit notes are kept, so CreditDebit is 0 and the total is the collection.
     */
    public Object GetSAPCollections(JSONArray p) throws Exception {
        String[] level = level(p.optString(1), p.optString(2));
        List<Object> args = new ArrayList<>();
        args.add(date(p.optString(4)));
        args.add(date(p.optString(5)));
        if (!level[3].isEmpty()) {
            args.add(level[3]);
        }
        return db.rows("SELECT " + level[0] + ", SUM(c.amount) AS \"Collection\", CAST(0 AS DECIMAL(12,2)) AS \"CreditDebit\","
                + " SUM(c.amount) AS \"TOTAMOUNT\" FROM " + SCOPE + " JOIN collection c ON c.dealer_code = s.dealer_code"
                + " WHERE c.coll_date BETWEEN ? AND ?" + level[1] + " GROUP BY " + level[2] + " ORDER BY " + level[2], args.toArray());
    }

    /** empType, ASO code, region code, territory (each empty: any), from, to: a row per key-account customer. */
    public Object GetSAPCollections_keyac(JSONArray p) throws Exception {
        List<Object> args = new ArrayList<>();
        args.add(date(p.optString(4)));
        args.add(date(p.optString(5)));
        return db.rows("SELECT s.dealer_code AS \"CUSTOMERCODE\", s.dealer_name AS \"CUSTOMERNAME\", s.territory AS \"TERRITORY\","
                + " s.emp_code AS \"EMP_CODE\", s.emp_name AS \"EMP_NAME\", SUM(c.amount) AS \"TOTAL\" FROM " + SCOPE
                + " JOIN collection c ON c.dealer_code = s.dealer_code WHERE c.coll_date BETWEEN ? AND ?"
                + filters(args, p.optString(2), p.optString(1), p.optString(3))
                + " GROUP BY s.dealer_code, s.dealer_name, s.territory, s.emp_code, s.emp_name ORDER BY s.dealer_code", args.toArray());
    }

    /**
     * from, to, empType, region code, ASO code, territory, year, month: a row per dealer of the
     * scope with a target or a LOU that month: its target, LOU amount and their difference (LOU
     * minus target).
     */
    public Object GetDealerLouReport(JSONArray p) throws Exception {
        int year = Integer.parseInt(p.optString(6));
        int month = Integer.parseInt(p.optString(7));
        List<Object> args = new ArrayList<>();
        args.add(year);
        args.add(month);
        args.add(year);
        args.add(month);
        String where = filters(args, p.optString(3), p.optString(4), p.optString(5));
        return db.rows("SELECT region_code AS \"regioncode\", region_name AS \"regionname\", aso_name AS \"asoname\","
                + " aso_code AS \"asocode\", territory AS \"Territory\", emp_code AS \"emp_code\", emp_name AS \"emp_name\","
                + " dealer_code AS \"dealercode\", dealer_name AS \"dealername\", target AS \"target\","
                + " lou_amount AS \"lou_amount\", lou_amount - target AS \"difference\" FROM (SELECT s.*,"
                + " COALESCE((SELECT SUM(t.amount) FROM target t WHERE t.dealer_code = s.dealer_code AND t.yr = ? AND t.mon = ?), 0) AS target,"
                + " COALESCE((SELECT SUM(l.amount) FROM lou l WHERE l.dealer_code = s.dealer_code AND l.yr = ? AND l.mon = ?), 0) AS lou_amount"
                + " FROM " + SCOPE + " WHERE 1 = 1" + where + ") x WHERE target > 0 OR lou_amount > 0 ORDER BY dealer_code", args.toArray());
    }

    /** The columns, condition, grouping and argument of the level an ASO or region code asks for. */
    private static String[] level(String asoCode, String regionCode) {
        if (!asoCode.isEmpty()) {
            return new String[] {"MIN(s.region_code) AS \"Region\", MIN(s.region_name) AS \"RegionName\", s.aso_code AS \"AsoCode\","
                    + " s.aso_name AS \"AsoName\", s.aso_name AS \"Deponame\", s.territory AS \"Territory\", s.emp_code AS \"EmpCode\","
                    + " s.emp_name AS \"EmpName\"",
                    " AND s.aso_code = ?", "s.aso_code, s.aso_name, s.territory, s.emp_code, s.emp_name", asoCode};
        }
        if (!regionCode.isEmpty()) {
            return new String[] {"s.region_code AS \"Region\", MIN(s.region_name) AS \"RegionName\", s.aso_code AS \"AsoCode\","
                    + " s.aso_name AS \"AsoName\", s.aso_name AS \"Deponame\", '' AS \"Territory\", '' AS \"EmpCode\", '' AS \"EmpName\"",
                    " AND s.region_code = ?", "s.region_code, s.aso_code, s.aso_name", regionCode};
        }
        return new String[] {"s.region_code AS \"Region\", s.region_name AS \"RegionName\", s.region_name AS \"REGIONNAME\","
                + " '' AS \"AsoCode\", '' AS \"AsoName\", '' AS \"Deponame\", '' AS \"Territory\", '' AS \"EmpCode\", '' AS \"EmpName\"",
                "", "s.region_code, s.region_name", ""};
    }

    /** Conditions for the codes given (an empty one: any); a territory matches its name or its ASO's. */
    private static String filters(List<Object> args, String regionCode, String asoCode, String territory) {
        String where = "";
        if (!regionCode.isEmpty()) {
            where += " AND s.region_code = ?";
            args.add(regionCode);
        }
        if (!asoCode.isEmpty()) {
            where += " AND s.aso_code = ?";
            args.add(asoCode);
        }
        if (!territory.isEmpty()) {
            where += " AND (s.territory = ? OR s.aso_name = ?)";
            args.add(territory);
            args.add(territory);
        }
        return where;
    }

    private static Date date(String text) {
        return Date.valueOf(LocalDate.parse(text, DateTimeFormatter.ofPattern("yyyy-M-d")));
    }
}
