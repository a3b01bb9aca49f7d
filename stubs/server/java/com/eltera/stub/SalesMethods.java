/*
 * Builds sales-against-target report rows as JSON from the sale, target, dealer, week-calendar and
 * employee tables, all queried through the shared Db. A report method reads positional values from
 * its JSONArray and picks a scope predicate and a grouping level. It then calls units(), which
 * loads dealers with their ASO, region and active BO and groups those in scope. sumSales and
 * sumTarget add per-dealer sums into each Unit, and rows or keyAccountRows format the results as
 * two-decimal money and percent strings. Month-to-date and weekly targets are prorated, throughput
 * is weighted by points, and several reports depend on LocalDate.now().
 */
package com.eltera.stub;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in's sales reports: sales against target for a month (and month to date), a week and
 * a day, and throughput, each summed from the sale and target tables over the dealers of the scope
 * asked for (nation, region, ASO, a BO's territory, key-account customers), grouped by the level
 * below it. A BO's territory holds the dealers of the ASO that the BO serves.
 */
public class SalesMethods {

    private static final DateTimeFormatter SYNC = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MMM-yyyy", Locale.ENGLISH);

    private final Db db;

    SalesMethods(Db db) {
        this.db = db;
    }

    /** A group of dealers (a region, an ASO, a territory ...) with its row fields and sums. */
    private static class Unit {
        final JSONObject row = new JSONObject();
        final List<String> dealers = new ArrayList<>();
        double sales, target, targetMtd, before;
    }

    // ---------------------------------------------------------------- month

    /** from, to, empType, asoCode or "A", region code, territory or "A", year, month. */
    public Object GetTargetSalesData(JSONArray p) throws Exception {
        boolean own = p.optString(3).equals("A") || p.optString(4).equals("A") || p.optString(2).equals("ABO");
        return month(p, own, false);
    }

    /** As GetTargetSalesData, with the month-to-date target; "A" last asks for the user's own figures. */
    public Object GetTargetSalesData_MTD(JSONArray p) throws Exception {
        return month(p, p.optString(7).equals("A"), true);
    }

    private JSONArray month(JSONArray p, boolean own, boolean mtd) throws Exception {
        LocalDate from = date(p.getString(0));
        LocalDate to = date(p.getString(1));
        String empType = p.getString(2);
        String aso = p.optString(3).equals("A") ? "" : p.optString(3);
        String fourth = p.optString(4).equals("A") ? "" : p.optString(4);
        Predicate<JSONObject> scope;
        String level;
        String[] head;
        if (empType.equals("KRH") || empType.equals("RA")) {
            scope = d -> d.optString("region").equals(fourth);
            level = "aso";
            head = head("KRH", "region_code", fourth);
        } else if (empType.equals("ABM") || empType.equals("BA")) {
            scope = d -> d.optString("aso").equals(aso);
            level = "territory";
            head = head("ABM", "aso_code", aso);
        } else if (empType.equals("ABO")) {
            scope = d -> d.optString("aso").equals(aso) && d.optString("territory").equals(fourth);
            level = "territory";
            head = headBo(aso, fourth);
        } else {
            scope = d -> true;
            level = "region";
            head = head("KNH", null, null);
        }
        if (!own) {
            List<Unit> units = units(level, scope);
            sum(units, from, to, from.getYear(), from.getMonthValue(), mtd);
            return rows(units, level.equals("region"));
        }
        // The user's own figures: the fiscal year to the month asked, then the month ("M").
        LocalDate fyStart = LocalDate.of(from.getMonthValue() >= 4 ? from.getYear() : from.getYear() - 1, 4, 1);
        String period = fyStart.format(MONTH).toUpperCase(Locale.ENGLISH) + " to " + from.format(MONTH).toUpperCase(Locale.ENGLISH);
        JSONArray rows = new JSONArray();
        for (String kind : new String[] {"P", "M"}) {
            List<Unit> units = units("nation", scope);
            if (kind.equals("P")) {
                sumSales(units, fyStart, to);
                for (LocalDate m = fyStart; !m.isAfter(from); m = m.plusMonths(1)) {
                    sumTarget(units, m.getYear(), m.getMonthValue(), 1);
                }
            } else {
                sum(units, from, to, from.getYear(), from.getMonthValue(), mtd);
            }
            JSONObject row = rows(units, false).getJSONObject(0);
            row.put("Territory", kind).put("emp_code", period).put("emp_name", head[1]);
            rows.put(row);
        }
        return rows;
    }

    /** from, to, asoCode, territory: the territory's dealers, with the growth over a year before. */
    public Object GetTargetSalesData_BO(JSONArray p) throws Exception {
        LocalDate from = date(p.getString(0));
        LocalDate to = date(p.getString(1));
        String aso = p.getString(2);
        String territory = p.getString(3);
        List<Unit> units = units("dealer", d -> d.optString("aso").equals(aso) && d.optString("territory").equals(territory));
        sum(units, from, to, from.getYear(), from.getMonthValue(), false);
        Map<String, Double> before = sales(from.minusYears(1), to.minusYears(1));
        JSONArray rows = new JSONArray();
        for (Unit u : units) {
            double last = before.getOrDefault(u.dealers.get(0), 0.0);
            JSONObject d = u.row;
            rows.put(new JSONObject().put("Sap_Dealercode", d.getString("code")).put("Dealer_code", d.getString("id"))
                    .put("Dealer_name", d.getString("name")).put("Target", money(u.target)).put("Sales", money(u.sales))
                    .put("Growth", money(last == 0 ? 0 : (u.sales - last) / last * 100)));
        }
        return rows;
    }

    /**
     * from, to, empType, asoCode, customer group (or customer code), year, month: key-account
     * customers; a DGM or AGM without a group gets one row per customer group.
     */
    public Object GetTargetSalesData_keyac(JSONArray p) throws Exception {
        LocalDate from = date(p.getString(0));
        LocalDate to = date(p.getString(1));
        String empType = p.getString(2);
        String aso = p.optString(3);
        String group = p.optString(4);
        boolean byGroup = group.isEmpty() && (empType.equals("DGM") || empType.equals("AGM"));
        List<Unit> units = units(byGroup ? "group" : "dealer", d -> (aso.isEmpty() || d.optString("aso").equals(aso))
                && (group.isEmpty() || d.optString("type").equals(group) || d.optString("code").equals(group)));
        sum(units, from, to, from.getYear(), from.getMonthValue(), false);
        return keyAccountRows(units, byGroup, null);
    }

    private JSONArray keyAccountRows(List<Unit> units, boolean byGroup, String sync) throws Exception {
        String[] kam = head("KAM", null, null);
        JSONArray rows = new JSONArray();
        for (Unit u : units) {
            JSONObject d = u.row;
            JSONObject row = new JSONObject().put("CUSTOMERCODE", byGroup ? d.getString("type") : d.getString("code"))
                    .put("CUSTOMERNAME", byGroup ? d.getString("type") : d.getString("name"))
                    .put("TERRITORY", byGroup ? "" : d.getString("asoName")).put("EMP_CODE", kam[0]).put("EMP_NAME", kam[1])
                    .put("SALES", money(u.sales)).put("Target", money(u.target)).put("ach", percent(u.sales, u.target));
            if (sync != null) {
                row.put("Syncdate", sync);
            }
            rows.put(row);
        }
        return rows;
    }

    // ---------------------------------------------------------------- day

    /** firstDay, lastDay, empType, -, asoCode, -, -: each territory's sales (of the ASO, when given). */
    public Object GetSalesData(JSONArray p) throws Exception {
        String aso = p.optString(4);
        List<Unit> units = units("territory", d -> aso.isEmpty() || d.optString("aso").equals(aso));
        sumSales(units, date(p.getString(0)), date(p.getString(1)));
        return rows(units, false);
    }

    /** from, to, empType, territory, asoCode, -, -: the territory's sales of each day. */
    public Object GetSalesData_daily(JSONArray p) throws Exception {
        String territory = p.getString(3);
        String aso = p.optString(4);
        List<Unit> units = units("territory", d -> d.optString("territory").equals(territory)
                && (aso.isEmpty() || d.optString("aso").equals(aso)));
        JSONArray rows = new JSONArray();
        if (units.isEmpty()) {
            return rows;
        }
        JSONObject unit = rows(units, false).getJSONObject(0);
        JSONArray days = db.rows("SELECT inv_date AS \"day\", SUM(amount) AS \"sales\" FROM sale WHERE inv_date BETWEEN ? AND ?"
                + " AND dealer_code IN (" + marks(units.get(0).dealers.size()) + ") GROUP BY inv_date ORDER BY inv_date",
                args(date(p.getString(0)), date(p.getString(1)), units.get(0).dealers));
        for (int i = 0; i < days.length(); i++) {
            JSONObject day = days.getJSONObject(i);
            rows.put(new JSONObject(unit.toString()).put("DocDate", LocalDate.parse(day.getString("day")).format(DAY))
                    .put("SalesValue", money(Double.parseDouble(day.getString("sales")))));
        }
        return rows;
    }

    // ---------------------------------------------------------------- week

    /** empType, asoCode, regionCode, month, year of the week, week, -: the week's sales and prorated target. */
    public Object GetSalesTargetData_Weekwise(JSONArray p) throws Exception {
        String empType = p.getString(0);
        String aso = p.optString(1);
        String region = p.optString(2);
        LocalDate[] week = week(p.optString(4), p.optString(5));
        if (week == null) {
            return new JSONArray();
        }
        List<Unit> units;
        if (empType.equals("KRH") || empType.equals("RA")) {
            units = units("aso", d -> d.optString("region").equals(region));
        } else if (empType.equals("ABM") || empType.equals("BA") || empType.equals("ABO")) {
            units = units("territory", d -> d.optString("aso").equals(aso));
        } else {
            units = units("region", d -> true);
        }
        sumWeek(units, week);
        JSONArray rows = rows(units, false);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            row.put("Emp_code", row.remove("emp_code")).put("Emp_name", row.remove("emp_name"))
                    .put("LastSyncDate", lastSync(units.get(i).dealers)).put("Type", "W");
        }
        return rows;
    }

    /** empType, regionCode, month, year of the week, week, customer group: key-account customers' week. */
    public Object GetTargetSalesdata_weekly_KA(JSONArray p) throws Exception {
        String group = p.optString(5);
        LocalDate[] week = week(p.optString(3), p.optString(4));
        if (week == null) {
            return new JSONArray();
        }
        List<Unit> units = units("dealer", d -> group.isEmpty() || d.optString("type").equals(group) || d.optString("code").equals(group));
        sumWeek(units, week);
        List<String> all = new ArrayList<>();
        units.forEach(u -> all.addAll(u.dealers));
        return keyAccountRows(units, false, lastSync(all));
    }

    private LocalDate[] week(String year, String week) throws Exception {
        JSONArray w = db.rows("SELECT from_date AS \"f\", to_date AS \"t\" FROM week_calendar WHERE yr = ? AND week = ?",
                Integer.parseInt(year.isEmpty() ? "0" : year), Integer.parseInt(week.isEmpty() ? "0" : week));
        return w.length() == 0 ? null : new LocalDate[] {
            LocalDate.parse(w.getJSONObject(0).getString("f")), LocalDate.parse(w.getJSONObject(0).getString("t"))};
    }

    /** Sales of the week; target: each day of the week carries its month's target over the month's days. */
    private void sumWeek(List<Unit> units, LocalDate[] week) throws Exception {
        sumSales(units, week[0], week[1]);
        for (LocalDate day = week[0]; !day.isAfter(week[1]); day = day.plusDays(1)) {
            sumTarget(units, day.getYear(), day.getMonthValue(), 1.0 / day.lengthOfMonth());
        }
    }

    // ---------------------------------------------------------------- throughput

    /** empType, asoCode, regionCode: this month's throughput per region and product group. */
    public Object GetThroughputSalesData(JSONArray p) throws Exception {
        String empType = p.getString(0);
        String aso = p.optString(1);
        String region = p.optString(2);
        Predicate<JSONObject> scope;
        String[] head;
        if (empType.equals("KRH") || empType.equals("RA")) {
            scope = d -> d.optString("region").equals(region);
            head = head("KRH", "region_code", region);
        } else if (empType.equals("ABM")) {
            scope = d -> d.optString("aso").equals(aso);
            head = head("ABM", "aso_code", aso);
        } else {
            scope = d -> true;
            head = head("KNH", null, null);
        }
        JSONArray rows = new JSONArray();
        for (Unit u : units("region", scope)) {
            for (JSONObject tp : throughput(u.dealers)) {
                rows.put(new JSONObject().put("Region", u.row.getString("region")).put("RegionName", u.row.getString("regionName"))
                        .put("EMPCODE", head[0]).put("EMPNAME", head[1]).put("ProductGroup", tp.getString("group"))
                        .put("TVALUE", tp.getString("tvalue")).put("TARGET", tp.getString("target"))
                        .put("ACH", tp.getString("ach")).put("Month", tp.getString("month")));
            }
        }
        return rows;
    }

    /** territory, asoCode: this month's throughput of the BO's territory per product group. */
    public Object GetThroughputSalesData_BO(JSONArray p) throws Exception {
        String territory = p.getString(0);
        String aso = p.optString(1);
        String[] bo = headBo(aso, territory);
        JSONArray rows = new JSONArray();
        for (Unit u : units("territory", d -> d.optString("territory").equals(territory) && d.optString("aso").equals(aso))) {
            for (JSONObject tp : throughput(u.dealers)) {
                rows.put(new JSONObject().put("ProductGroup", tp.getString("group")).put("TVALUE", tp.getString("tvalue"))
                        .put("EMPCODE", bo[0]).put("EMPNAME", bo[1]).put("TARGET", tp.getString("target"))
                        .put("ACH", tp.getString("ach")).put("Month", tp.getString("month")));
            }
        }
        return rows;
    }

    /** empType, asoCode, customer group: this month's throughput of the key-account customers per product group. */
    public Object GetThroughputSalesData_keyac(JSONArray p) throws Exception {
        String aso = p.optString(1);
        String group = p.optString(2);
        String[] kam = head("KAM", null, null);
        List<Unit> units = units("nation", d -> (aso.isEmpty() || d.optString("aso").equals(aso))
                && (group.isEmpty() || d.optString("type").equals(group)));
        JSONArray rows = new JSONArray();
        for (JSONObject tp : throughput(units.get(0).dealers)) {
            rows.put(new JSONObject().put("DepoCode", aso).put("Territory", group).put("ProductGroup", tp.getString("group"))
                    .put("SALES", tp.getString("sales")).put("ThrouputValue", tp.getString("points"))
                    .put("TVALUE", tp.getString("tvalue")).put("EmpCode", kam[0]).put("EmpName", kam[1])
                    .put("Target", tp.getString("target")).put("Ach", tp.getString("ach")).put("Month", tp.getString("month")));
        }
        return rows;
    }

    /** This month's sales and target of the dealers per product group, each weighted by the group's points. */
    private List<JSONObject> throughput(List<String> dealers) throws Exception {
        LocalDate m0 = LocalDate.now().withDayOfMonth(1);
        List<JSONObject> groups = new ArrayList<>();
        if (dealers.isEmpty()) {
            return groups;
        }
        String in = marks(dealers.size());
        List<Object> args = new ArrayList<>(List.of(m0, m0.plusMonths(1).minusDays(1)));
        args.addAll(dealers);
        args.add(m0.getYear());
        args.add(m0.getMonthValue());
        args.addAll(dealers);
        JSONArray rows = db.rows("SELECT tp.group_code AS \"group\", tp.points AS \"points\","
                + " (SELECT COALESCE(SUM(s.amount), 0) FROM sale s JOIN item i ON i.code = s.item_code WHERE i.group_code = tp.group_code"
                + "   AND s.inv_date BETWEEN ? AND ? AND s.dealer_code IN (" + in + ")) AS \"sales\","
                + " (SELECT COALESCE(SUM(t.amount), 0) FROM target t WHERE t.group_code = tp.group_code AND t.yr = ? AND t.mon = ?"
                + "   AND t.dealer_code IN (" + in + ")) AS \"target\""
                + " FROM throughput_point tp ORDER BY tp.group_code", args.toArray());
        for (int i = 0; i < rows.length(); i++) {
            JSONObject g = rows.getJSONObject(i);
            double points = Double.parseDouble(g.getString("points"));
            double sales = Double.parseDouble(g.getString("sales"));
            double tvalue = sales * points;
            double target = Double.parseDouble(g.getString("target")) * points;
            if (sales == 0 && target == 0) {
                continue;
            }
            groups.add(g.put("sales", money(sales)).put("tvalue", money(tvalue)).put("target", money(target))
                    .put("ach", percent(tvalue, target)).put("month", m0.format(MONTH).toUpperCase(Locale.ENGLISH)));
        }
        return groups;
    }

    // ---------------------------------------------------------------- regions and ASOs

    public Object GetRegionandASODetails(JSONArray p) throws Exception {
        return db.rows("SELECT r.code AS \"RegionId\", r.name AS \"Region_Name\", a.code AS \"AsoCode\", a.name AS \"AsoName\""
                + " FROM aso a JOIN depot dp ON dp.id = a.depot_id JOIN region r ON r.code = dp.region_code ORDER BY r.code, a.code");
    }

    /** The ASOs that a regional admin follows: those with an active BO. */
    public Object GetRegionandASODetails_RA(JSONArray p) throws Exception {
        return db.rows("SELECT r.code AS \"RegionId\", r.name AS \"Region_Name\", a.code AS \"AsoCode\", a.name AS \"AsoName\""
                + " FROM aso a JOIN depot dp ON dp.id = a.depot_id JOIN region r ON r.code = dp.region_code"
                + " WHERE EXISTS (SELECT 1 FROM employee e WHERE e.type = 'ABO' AND e.aso_code = a.code AND e.active)"
                + " ORDER BY r.code, a.code");
    }

    // ---------------------------------------------------------------- sums

    /** The dealers in scope, grouped by level: nation, region, aso, territory, dealer or group. */
    private List<Unit> units(String level, Predicate<JSONObject> scope) throws Exception {
        Function<JSONObject, String> key;
        switch (level) {
            case "region": key = d -> d.optString("region"); break;
            case "aso": key = d -> d.optString("aso"); break;
            case "territory": key = d -> d.optString("bo").isEmpty() ? null : d.optString("bo"); break;
            case "dealer": key = d -> d.optString("code"); break;
            case "group": key = d -> d.optString("type"); break;
            default: key = d -> "";
        }
        Map<String, Unit> units = new LinkedHashMap<>();
        if (level.equals("nation")) {
            units.put("", new Unit());
        }
        JSONArray dealers = db.rows("SELECT d.id AS \"id\", d.code AS \"code\", d.name AS \"name\", d.type AS \"type\","
                + " a.code AS \"aso\", a.name AS \"asoName\", r.code AS \"region\", r.name AS \"regionName\","
                + " COALESCE(bo.login, '') AS \"bo\", COALESCE(bo.name, '') AS \"boName\", COALESCE(bo.territory, '') AS \"territory\""
                + " FROM dealer d JOIN aso a ON a.code = d.aso_code JOIN depot dp ON dp.id = a.depot_id"
                + " JOIN region r ON r.code = dp.region_code LEFT JOIN employee bo ON bo.type = 'ABO' AND bo.aso_code = d.aso_code AND bo.active"
                + " ORDER BY r.code, a.code, bo.login, d.code");
        for (int i = 0; i < dealers.length(); i++) {
            JSONObject d = dealers.getJSONObject(i);
            String k = key.apply(d);
            if (k == null || !scope.test(d)) {
                continue;
            }
            Unit u = units.get(k);
            if (u == null) {
                u = new Unit();
                for (java.util.Iterator<String> f = d.keys(); f.hasNext(); ) {
                    String name = f.next();
                    u.row.put(name, d.opt(name));
                }
                units.put(k, u);
            }
            u.dealers.add(d.getString("code"));
        }
        List<Unit> list = new ArrayList<>(units.values());
        for (Unit u : list) {
            String[] head = level.equals("region") ? head("KRH", "region_code", u.row.optString("region"))
                    : level.equals("aso") ? head("ABM", "aso_code", u.row.optString("aso"))
                    : level.equals("territory") ? new String[] {u.row.optString("bo"), u.row.optString("boName")}
                    : new String[] {"", ""};
            u.row.put("headCode", head[0]).put("headName", head[1]);
        }
        return list;
    }

    /** Sales from..to, the month's target and, for the current month, the target due by today. */
    private void sum(List<Unit> units, LocalDate from, LocalDate to, int year, int month, boolean mtd) throws Exception {
        sumSales(units, from, to);
        sumTarget(units, year, month, 1);
        LocalDate first = LocalDate.of(year, month, 1);
        LocalDate today = LocalDate.now();
        double share = today.isBefore(first) ? 0
                : today.isAfter(first.plusMonths(1).minusDays(1)) ? 1
                : (double) today.getDayOfMonth() / first.lengthOfMonth();
        for (Unit u : units) {
            u.targetMtd = u.target * share;
        }
    }

    private void sumSales(List<Unit> units, LocalDate from, LocalDate to) throws Exception {
        Map<String, Double> sales = sales(from, to);
        for (Unit u : units) {
            for (String d : u.dealers) {
                u.sales += sales.getOrDefault(d, 0.0);
            }
        }
    }

    private void sumTarget(List<Unit> units, int year, int month, double share) throws Exception {
        Map<String, Double> target = sumBy("SELECT dealer_code AS \"d\", SUM(amount) AS \"s\" FROM target WHERE yr = ? AND mon = ? GROUP BY dealer_code",
                year, month);
        for (Unit u : units) {
            for (String d : u.dealers) {
                u.target += target.getOrDefault(d, 0.0) * share;
            }
        }
    }

    private Map<String, Double> sales(LocalDate from, LocalDate to) throws Exception {
        return sumBy("SELECT dealer_code AS \"d\", SUM(amount) AS \"s\" FROM sale WHERE inv_date BETWEEN ? AND ? GROUP BY dealer_code", from, to);
    }

    private Map<String, Double> sumBy(String sql, Object... args) throws Exception {
        Map<String, Double> sums = new HashMap<>();
        JSONArray rows = db.rows(sql, args);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            sums.put(row.getString("d"), Double.parseDouble(row.getString("s")));
        }
        return sums;
    }

    /** The report rows of units: names of the scope, its head, sales, target, achievement. */
    private JSONArray rows(List<Unit> units, boolean syncInTerritory) throws Exception {
        JSONArray rows = new JSONArray();
        for (Unit u : units) {
            JSONObject d = u.row;
            JSONObject row = new JSONObject().put("Region", d.optString("region")).put("Region_name", d.optString("regionName"))
                    .put("DepoName", d.optString("asoName")).put("Depotcode", d.optString("aso"))
                    .put("Territory", syncInTerritory ? lastSync(u.dealers) : d.optString("territory"))
                    .put("emp_code", d.optString("headCode")).put("emp_name", d.optString("headName"))
                    .put("SalesValue", money(u.sales)).put("Target", money(u.target)).put("Achieved", percent(u.sales, u.target))
                    .put("Target_MTD", money(u.targetMtd)).put("Achieved_MTD", percent(u.sales, u.targetMtd));
            rows.put(row);
        }
        return rows;
    }

    /** The login and name of the active employee of the type heading the scope (column = value). */
    private String[] head(String type, String column, String value) throws Exception {
        JSONArray e = db.rows("SELECT login AS \"l\", name AS \"n\" FROM employee WHERE type = ? AND active"
                + (column == null ? "" : " AND " + column + " = ?") + " ORDER BY id",
                column == null ? new Object[] {type} : new Object[] {type, value});
        return e.length() == 0 ? new String[] {"", ""}
                : new String[] {e.getJSONObject(0).getString("l"), e.getJSONObject(0).getString("n")};
    }

    private String[] headBo(String aso, String territory) throws Exception {
        JSONArray e = db.rows("SELECT login AS \"l\", name AS \"n\" FROM employee WHERE type = 'ABO' AND aso_code = ? AND territory = ?",
                aso, territory);
        return e.length() == 0 ? new String[] {"", ""}
                : new String[] {e.getJSONObject(0).getString("l"), e.getJSONObject(0).getString("n")};
    }

    /** When the dealers last sold: their latest invoice date, as the app's sync date. */
    private String lastSync(List<String> dealers) throws Exception {
        String last = dealers.isEmpty() ? null
                : db.value("SELECT MAX(inv_date) FROM sale WHERE dealer_code IN (" + marks(dealers.size()) + ")", dealers.toArray());
        return last == null ? "" : LocalDate.parse(last).atStartOfDay().format(SYNC);
    }

    /** A date as the app sends it: year, month, day separated by '-' or '/', the day not padded. */
    static LocalDate date(String text) {
        String[] p = text.trim().split("[-/ ]");
        return LocalDate.of(Integer.parseInt(p[0]), 1, 1).plusMonths(Integer.parseInt(p[1]) - 1)
                .plus(Integer.parseInt(p[2]) - 1, ChronoUnit.DAYS);
    }

    private static String marks(int n) {
        return String.join(", ", Collections.nCopies(n, "?"));
    }

    private static Object[] args(Object a, Object b, List<String> rest) {
        List<Object> all = new ArrayList<>(List.of(a, b));
        all.addAll(rest);
        return all.toArray();
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String percent(double part, double whole) {
        return money(whole == 0 ? 0 : part / whole * 100);
    }
}
