/*
 * Answers report calls by turning each call's positional JSONArray arguments into SQL, run once or
 * once per month, dealer or product, and returning the resulting rows, in some methods after
 * adding a rounded percentage of achievement or growth to each row. The shared fragments combine:
 * measure fills CLASSES with quantities or values per item class, SALES joins dealers to their
 * region and to sales between two bound dates, and SCOPE narrows dealers to an employee's ASO or
 * region. fiscalStart makes a year run from 1 April. The constructor takes the HttpServer so it
 * can register priceList, which reads a state from the path, answers 404 with no body when that
 * state has no prices, and otherwise writes the PDF that pdf assembles with its cross-reference
 * offsets.
 */
package com.eltera.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in's answers for the other sales reports: mattress-wise sales and targets, sales
 * growth, varieties, financial targets, suppliers, states, and each state's price list as a PDF
 * (GET /PriceList/{state}/{state}.pdf). All figures are sums over the shared sale and target tables.
 */
public class ReportMethods {

    private static final String CLASSES = "CAST(SUM(CASE WHEN c.class = 'FOAM' THEN %1$s ELSE 0 END) AS %2$s) AS \"FOAM\","
            + " CAST(SUM(CASE WHEN c.class = 'HE' THEN %1$s ELSE 0 END) AS %2$s) AS \"HE\", CAST(SUM(CASE WHEN c.class = 'ME' THEN %1$s ELSE 0 END) AS %2$s) AS \"ME\","
            + " CAST(SUM(CASE WHEN c.class = 'LE' THEN %1$s ELSE 0 END) AS %2$s) AS \"LE\", CAST(SUM(CASE WHEN c.class = 'SHE' THEN %1$s ELSE 0 END) AS %2$s) AS \"SHE\","
            + " CAST(SUM(CASE WHEN c.class = 'LUX' THEN %1$s ELSE 0 END) AS %2$s) AS \"LUX\", CAST(SUM(CASE WHEN c.class = 'OTHER' THEN %1$s ELSE 0 END) AS %2$s) AS \"OTHER\"";
    private static final String SALES = " FROM dealer d JOIN aso a ON a.code = d.aso_code JOIN depot dp ON dp.id = a.depot_id"
            + " JOIN region r ON r.code = dp.region_code LEFT JOIN sale s ON s.dealer_code = d.code AND s.inv_date BETWEEN ? AND ?"
            + " LEFT JOIN item_class c ON c.item_code = s.item_code";
    /** The dealers an employee answers for: his ASO's, else his region's, else all. */
    private static final String SCOPE = " FROM dealer d JOIN aso a ON a.code = d.aso_code JOIN depot dp ON dp.id = a.depot_id"
            + " JOIN employee e ON e.id = ? WHERE (d.aso_code = e.aso_code OR e.aso_code IS NULL"
            + " AND (e.region_code IS NULL OR dp.region_code = e.region_code))";

    private final Db db;

    ReportMethods(Db db, HttpServer http) {
        this.db = db;
        http.createContext("/PriceList/", this::priceList);
    }

    private static LocalDate date(String ymd) {
        String[] p = ymd.split("-");
        return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    private static String measure(String type) {
        return "Q".equalsIgnoreCase(type) ? String.format(CLASSES, "s.qty", "INT") : String.format(CLASSES, "s.amount", "DECIMAL(14,2)");
    }

    private static LocalDate fiscalStart(LocalDate day) {
        return LocalDate.of(day.getMonthValue() >= 4 ? day.getYear() : day.getYear() - 1, 4, 1);
    }

    /** empType, from, to, region, ASO code, type (S values, Q quantities): by region, ASO of a region, or officer of an ASO. */
    public Object GetMattressWiseSalesReport(JSONArray p) throws Exception {
        String region = p.getString(3), aso = p.getString(4);
        LocalDate from = date(p.getString(1)), to = date(p.getString(2));
        if (!aso.isEmpty()) {
            return db.rows("SELECT e.territory AS \"Territory\", e.login AS \"emp_code\", e.name AS \"emp_name\","
                    + " a.code AS \"AsoCode\", a.name AS \"AsoName\", " + measure(p.getString(5)) + SALES
                    + " JOIN employee e ON e.aso_code = a.code AND e.type = 'ABO' AND e.active WHERE a.code = ?"
                    + " GROUP BY e.territory, e.login, e.name, a.code, a.name ORDER BY e.login", from, to, aso);
        }
        if (!region.isEmpty()) {
            return db.rows("SELECT r.code AS \"Region\", r.name AS \"RegionName\", a.code AS \"AsoCode\", a.name AS \"AsoName\", "
                    + measure(p.getString(5)) + SALES + " WHERE r.code = ? GROUP BY r.code, r.name, a.code, a.name ORDER BY a.code",
                    from, to, region);
        }
        return db.rows("SELECT r.code AS \"Region\", r.name AS \"RegionName\", " + measure(p.getString(5)) + SALES
                + " GROUP BY r.code, r.name ORDER BY r.code", from, to);
    }

    /** from, to, territory, ASO code, type: the dealers of a sales officer's ASO. */
    public Object GetMattressWiseSalesReport_BO(JSONArray p) throws Exception {
        return db.rows("SELECT ? AS \"Territory\", d.code AS \"dealer_code\", d.name AS \"dealer_name\", " + measure(p.getString(4))
                + SALES + " WHERE d.aso_code = ? AND d.active GROUP BY d.code, d.name ORDER BY d.code",
                p.getString(2), date(p.getString(0)), date(p.getString(1)), p.getString(3));
    }

    /** empType, from, to, region, ASO code, type: target, sales and achievement of each product group of each ASO in scope. */
    public Object GetMattressWise_SalesTarget_Report(JSONArray p) throws Exception {
        LocalDate from = date(p.getString(1)), to = date(p.getString(2));
        String col = "Q".equalsIgnoreCase(p.getString(5)) ? "qty" : "amount";
        JSONArray rows = db.rows("SELECT r.code AS \"Region\", r.name AS \"RegionName\", a.code AS \"AsoCode\", a.name AS \"AsoName\","
                + " COALESCE(MIN(e.territory), '') AS \"Territory\", COALESCE(MIN(e.login), '') AS \"emp_code\","
                + " COALESCE(MIN(e.name), '') AS \"emp_name\", g.group_code AS \"ProductGroup\","
                + " (SELECT COALESCE(SUM(t." + col + "), 0) FROM target t JOIN dealer d ON d.code = t.dealer_code"
                + "   WHERE d.aso_code = a.code AND t.group_code = g.group_code AND t.yr = ? AND t.mon = ?) AS \"Target\","
                + " (SELECT COALESCE(SUM(s." + col + "), 0) FROM sale s JOIN dealer d ON d.code = s.dealer_code"
                + "   JOIN item i ON i.code = s.item_code WHERE d.aso_code = a.code AND i.group_code = g.group_code"
                + "   AND s.inv_date BETWEEN ? AND ?) AS \"TOTAL\""
                + " FROM aso a JOIN depot dp ON dp.id = a.depot_id JOIN region r ON r.code = dp.region_code"
                + " CROSS JOIN (SELECT DISTINCT group_code FROM item) g"
                + " LEFT JOIN employee e ON e.aso_code = a.code AND e.type = 'ABO' AND e.active"
                + " WHERE (? = '' OR r.code = ?) AND (? = '' OR a.code = ?)"
                + " GROUP BY r.code, r.name, a.code, a.name, g.group_code ORDER BY a.code, g.group_code",
                from.getYear(), from.getMonthValue(), from, to, p.getString(3), p.getString(3), p.getString(4), p.getString(4));
        JSONArray shown = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            double target = row.getDouble("Target"), total = row.getDouble("TOTAL");
            if (target > 0 || total > 0) {
                shown.put(row.put("ACH", target == 0 ? "0" : String.valueOf(Math.round(total * 100 / target))));
            }
        }
        return shown;
    }

    /**
     * empType, region, ASO code, type (M this month, Y this financial year): sales to date (CTD)
     * against the same days a year before (LTD), by region, ASO of a region, or officer of an ASO.
     */
    public Object GetSalesData_LMTD_new(JSONArray p) throws Exception {
        LocalDate today = LocalDate.now();
        LocalDate start = "Y".equalsIgnoreCase(p.getString(3)) ? fiscalStart(today) : today.withDayOfMonth(1);
        String sums = "COALESCE(SUM(CASE WHEN s.inv_date BETWEEN ? AND ? THEN s.amount END), 0) AS \"CTD\","
                + " COALESCE(SUM(CASE WHEN s.inv_date BETWEEN ? AND ? THEN s.amount END), 0) AS \"LTD\"";
        String from = " FROM dealer d JOIN aso a ON a.code = d.aso_code JOIN depot dp ON dp.id = a.depot_id"
                + " JOIN region r ON r.code = dp.region_code LEFT JOIN sale s ON s.dealer_code = d.code";
        Object[] dates = {start, today, start.minusYears(1), today.minusYears(1)};
        JSONArray rows;
        if (!p.getString(2).isEmpty()) {
            rows = db.rows("SELECT r.code AS \"Region\", CONCAT(r.code, '-', r.name) AS \"Region_name\", a.code AS \"DepotCode\", a.name AS \"DepotName\","
                    + " e.territory AS \"Territory\", e.login AS \"EmpCode\", e.name AS \"EmpName\", " + sums + from
                    + " JOIN employee e ON e.aso_code = a.code AND e.type = 'ABO' AND e.active WHERE a.code = ?"
                    + " GROUP BY r.code, r.name, a.code, a.name, e.territory, e.login, e.name ORDER BY e.login",
                    dates[0], dates[1], dates[2], dates[3], p.getString(2));
        } else if (!p.getString(1).isEmpty()) {
            rows = db.rows("SELECT r.code AS \"Region\", CONCAT(r.code, '-', r.name) AS \"Region_name\", a.code AS \"DepotCode\", a.name AS \"DepotName\", "
                    + sums + from + " WHERE r.code = ? GROUP BY r.code, r.name, a.code, a.name ORDER BY a.code",
                    dates[0], dates[1], dates[2], dates[3], p.getString(1));
        } else {
            rows = db.rows("SELECT r.code AS \"Region\", CONCAT(r.code, '-', r.name) AS \"Region_name\", " + sums + from
                    + " GROUP BY r.code, r.name ORDER BY r.code", dates);
        }
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            double ctd = row.getDouble("CTD"), ltd = row.getDouble("LTD");
            row.put("Growth", ltd == 0 ? "0" : String.valueOf(Math.round(ctd * 100 / ltd - 100)));
        }
        return rows;
    }

    /** "code - name" of a dealer, a brand (item name, or All): the quantity sold in each month, MMYY being month and two-digit year. */
    public Object getVariety(JSONArray p) throws Exception {
        String code = p.getString(0).split(" - ")[0].trim();
        String brand = p.getString(1);
        return db.rows("SELECT CONCAT(MONTH(s.inv_date), LPAD(MOD(YEAR(s.inv_date), 100), 2, '0')) AS \"MMYY\","
                + " SUM(s.qty) AS \"Sales\" FROM sale s JOIN item i ON i.code = s.item_code"
                + " WHERE s.dealer_code = ? AND (? = 'All' OR i.name = ?)"
                + " GROUP BY YEAR(s.inv_date), MONTH(s.inv_date) ORDER BY YEAR(s.inv_date), MONTH(s.inv_date)", code, brand, brand);
    }

    /** A dealer code: how many varieties the dealer bought in each financial year (e.g. 2026-27). */
    public Object dealerVarietyReport(JSONArray p) throws Exception {
        return db.rows("SELECT d.code AS \"customercode\", d.name AS \"customername\","
                + " CONCAT(fy, '-', LPAD(MOD(fy + 1, 100), 2, '0')) AS \"finyear\", COUNT(DISTINCT s.item_code) AS \"variety\""
                + " FROM (SELECT s.*, CASE WHEN MONTH(inv_date) >= 4 THEN YEAR(inv_date) ELSE YEAR(inv_date) - 1 END AS fy FROM sale s) s"
                + " JOIN dealer d ON d.code = s.dealer_code WHERE d.code = ? GROUP BY d.code, d.name, fy ORDER BY fy DESC",
                p.getString(0).trim());
    }

    /** month (0: the whole year), financial year as dealerVarietyReport gives it, dealer code: each variety's quantity. */
    public Object dealerVarietyReportdetails(JSONArray p) throws Exception {
        int month = p.getInt(0);
        LocalDate start = LocalDate.of(Integer.parseInt(p.getString(1).substring(0, 4)), 4, 1);
        LocalDate end = start.plusYears(1).minusDays(1);
        if (month != 0) {
            start = LocalDate.of(month >= 4 ? start.getYear() : start.getYear() + 1, month, 1);
            end = start.plusMonths(1).minusDays(1);
        }
        return db.rows("SELECT CONCAT(i.name, ' ', i.variant) AS \"materialdescription\", SUM(s.qty) AS \"qty\""
                + " FROM sale s JOIN item i ON i.code = s.item_code WHERE s.dealer_code = ? AND s.inv_date BETWEEN ? AND ?"
                + " GROUP BY i.name, i.variant ORDER BY i.name, i.variant", p.getString(2), start, end);
    }

    /**
     * An employee id and an item name ("" for all): the target and the quantity supplied in each
     * month of this financial year, over the dealers the employee answers for.
     */
    public Object GetFinancialTarget(JSONArray p) throws Exception {
        LocalDate start = fiscalStart(LocalDate.now());
        String item = p.getString(1);
        int id = p.getInt(0);
        JSONArray rows = new JSONArray();
        for (int m = 0; m < 12; m++) {
            LocalDate month = start.plusMonths(m);
            String target = db.value("SELECT COALESCE(SUM(t.qty), 0) FROM target t WHERE t.yr = ? AND t.mon = ?"
                    + " AND (? = '' OR t.group_code IN (SELECT group_code FROM item WHERE name = ?))"
                    + " AND t.dealer_code IN (SELECT d.code" + SCOPE + ")", month.getYear(), month.getMonthValue(), item, item, id);
            JSONObject supplied = db.rows("SELECT COALESCE(SUM(s.qty), 0) AS q, COUNT(DISTINCT s.invoice_no) AS n FROM sale s"
                    + " JOIN item i ON i.code = s.item_code WHERE s.inv_date BETWEEN ? AND ? AND (? = '' OR i.name = ?)"
                    + " AND s.dealer_code IN (SELECT d.code" + SCOPE + ")", month, month.plusMonths(1).minusDays(1), item, item, id)
                    .getJSONObject(0);
            if (!"0".equals(target) || !"0".equals(supplied.getString("Q"))) {
                rows.put(new JSONObject().put("Month", String.valueOf(month.getMonthValue())).put("Target", target)
                        .put("Supplied", supplied.getString("Q")).put("Order", supplied.getString("N")).put("Item", item.isEmpty() ? "All" : item));
            }
        }
        return rows;
    }

    /** The dealers of an ASO, or those of the employee (login) when no ASO is given. */
    private JSONArray dealers(String aso, String login) throws Exception {
        return db.rows("SELECT d.code AS \"CustomerCode\", d.name AS \"CustomerName\" FROM dealer d JOIN aso a ON a.code = d.aso_code"
                + " JOIN depot dp ON dp.id = a.depot_id JOIN employee e ON e.login = ? WHERE d.active AND (d.aso_code = ?"
                + " OR ? = '' AND (d.aso_code = e.aso_code OR e.aso_code IS NULL AND (e.region_code IS NULL OR dp.region_code = e.region_code)))"
                + " ORDER BY d.code", login, aso, aso);
    }

    /**
     * ASO code, month, year, flag, employee login: each dealer's target quantity (AOPQTY), quantity
     * and value sold (QTYACT, ACT) and achievement in per cent (ACH) of the SHE, HE, ME and LE classes.
     */
    public Object DealerSalesClassification2(JSONArray p) throws Exception {
        int month = Integer.parseInt(p.getString(1)), year = Integer.parseInt(p.getString(2));
        LocalDate from = LocalDate.of(year, month, 1), to = from.plusMonths(1).minusDays(1);
        JSONArray rows = dealers(p.getString(0), p.getString(4));
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            for (String cls : new String[] {"SHE", "HE", "ME", "LE"}) {
                String aop = db.value("SELECT COALESCE(SUM(qty), 0) FROM class_target WHERE dealer_code = ? AND yr = ? AND mon = ?"
                        + " AND class = ?", row.getString("CustomerCode"), year, month, cls);
                JSONObject sold = db.rows("SELECT COALESCE(SUM(s.qty), 0) AS q, CAST(COALESCE(SUM(s.amount), 0) AS DECIMAL(14,2)) AS v"
                        + " FROM sale s JOIN item_class c ON c.item_code = s.item_code WHERE s.dealer_code = ? AND c.class = ?"
                        + " AND s.inv_date BETWEEN ? AND ?", row.getString("CustomerCode"), cls, from, to).getJSONObject(0);
                row.put(cls + "AOPQTY", aop).put(cls + "QTYACT", sold.getString("Q")).put(cls + "ACT", sold.getString("V"))
                        .put(cls + "ACH", percent(sold.getString("Q"), aop));
            }
        }
        return rows;
    }

    private static String percent(String actual, String target) {
        double t = Double.parseDouble(target);
        return t == 0 ? "0" : String.valueOf(Math.round(Double.parseDouble(actual) * 100 / t));
    }

    /**
     * ASO code, month, year, flag, employee login: each dealer's target value, quantity and value
     * sold and achievement of each product group. Targets are kept by item group (MAT, PIL, FUR),
     * so the groups within mattresses show sales only.
     */
    public Object DealerProductGroup(JSONArray p) throws Exception {
        // key prefix, the item filter, the target group, and the keys this product's figures go under
        String[][] products = {
            {"RCM", "i.hierarchy = 'MATTRESS-COIR'", "", "RCMAOPVAL", "RCMQTYACT", "RCMVALACT", "RCMACH"},
            {"SPR", "i.hierarchy = 'MATTRESS-SPRING'", "", "SPRAOPVAL", "SPRQTYACT", "SPRVALACT", "SPRACH"},
            {"FOAM", "i.hierarchy = 'MATTRESS-FOAM'", "", "FOAMAOPVAL", "FOAMQTYACT", "FOAMVALACT", "FOAMSHEACH"},
            {"ALLM", "i.group_code = 'MAT'", "MAT", "ALLAOPMVAL", "ALLMQTYACT", "ALLVALACT", "ALLMACH"},
            {"G011", "i.group_code = 'G011'", "G011", "G011AOPVAL", "G011QTYACT", "G011VALACT", "G011ACH"},
            {"G04", "i.group_code = 'G04'", "G04", "G04AOPVAL", "G04QTYACT", "G04VALACT", "G04ACH"},
            {"G08", "i.group_code = 'G08'", "G08", "G08AOPVAL", "G08QTYACT", "G08VALACT", "G08ACH"},
            {"PCB", "i.group_code = 'PIL'", "PIL", "PCBAOPVAL", "PCBQTYACT", "PCBVALACT", "PCBACH"},
            {"FUR", "i.group_code = 'FUR'", "FUR", "FURAOPVAL", "FURQTYACT", "FURVALACT", "FURACH"},
            {"GOT", "i.group_code = 'GOT'", "GOT", "GOTAOPVAL", "GOTQTYACT", "GOTVALACT", "GOTACH"}};
        int month = Integer.parseInt(p.getString(1)), year = Integer.parseInt(p.getString(2));
        LocalDate from = LocalDate.of(year, month, 1), to = from.plusMonths(1).minusDays(1);
        JSONArray rows = dealers(p.getString(0), p.getString(4));
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            String dealer = row.getString("CustomerCode");
            for (String[] product : products) {
                String aop = db.value("SELECT CAST(COALESCE(SUM(amount), 0) AS DECIMAL(14,2)) FROM target WHERE dealer_code = ?"
                        + " AND yr = ? AND mon = ? AND group_code = ?", dealer, year, month, product[2]);
                JSONObject sold = db.rows("SELECT COALESCE(SUM(s.qty), 0) AS q, CAST(COALESCE(SUM(s.amount), 0) AS DECIMAL(14,2)) AS v"
                        + " FROM sale s JOIN item i ON i.code = s.item_code WHERE s.dealer_code = ? AND " + product[1]
                        + " AND s.inv_date BETWEEN ? AND ?", dealer, from, to).getJSONObject(0);
                row.put(product[3], aop).put(product[4], sold.getString("Q")).put(product[5], sold.getString("V"))
                        .put(product[6], percent(sold.getString("V"), aop));
            }
        }
        return rows;
    }

    /** An employee id: the other suppliers of the dealers the employee answers for. */
    public Object GetCompetitorData(JSONArray p) throws Exception {
        return db.rows("SELECT CONCAT(c.dealer_code, '-', d.name) AS \"Party\", c.supplier AS \"Supplier\","
                + " c.category AS \"Category\", c.cases AS \"Cases\" FROM competitor c JOIN dealer d ON d.code = c.dealer_code"
                + " WHERE c.dealer_code IN (SELECT d.code" + SCOPE + ") ORDER BY c.dealer_code, c.supplier", p.getInt(0));
    }

    /** empType, region, ASO code: the states whose price lists the employee may read. */
    public Object GetMasterState(JSONArray p) throws Exception {
        return db.rows("SELECT name AS \"StateName\" FROM state WHERE ? = 'KNH' OR region_code = ? OR ? = '' AND region_code ="
                + " (SELECT dp.region_code FROM aso a JOIN depot dp ON dp.id = a.depot_id WHERE a.code = ?) ORDER BY name",
                p.getString(0), p.getString(1), p.getString(1), p.getString(2));
    }

    /** GET /PriceList/{state}/{state}.pdf: the state's prices as a one-page PDF. */
    private void priceList(HttpExchange exchange) {
        try {
            String[] parts = URLDecoder.decode(exchange.getRequestURI().getPath(), StandardCharsets.UTF_8).split("/");
            String state = parts.length == 4 && parts[3].equals(parts[2] + ".pdf") ? parts[2] : "";
            JSONArray prices = db.rows("SELECT i.name AS n, i.variant AS v, p.price AS p FROM price p JOIN item i ON i.code = p.item_code"
                    + " WHERE p.state = ? ORDER BY i.code", state);
            byte[] body = prices.length() == 0 ? new byte[0] : pdf(state, prices);
            exchange.getResponseHeaders().set("Content-Type", "application/pdf");
            exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
        } catch (Exception e) {
            // the app went away
        } finally {
            exchange.close();
        }
    }

    private static byte[] pdf(String state, JSONArray prices) throws Exception {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 800 Td 16 TL (Price list - " + state + ") Tj");
        for (int i = 0; i < prices.length(); i++) {
            JSONObject row = prices.getJSONObject(i);
            text.append(" T* (").append(row.getString("N")).append(' ').append(row.getString("V")).append(": ")
                    .append(row.getString("P")).append(") Tj");
        }
        text.append(" ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        out.writeBytes("%PDF-1.4\n".getBytes(StandardCharsets.ISO_8859_1));
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            out.writeBytes(((i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n").getBytes(StandardCharsets.ISO_8859_1));
        }
        int start = out.size();
        out.writeBytes((xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        return out.toByteArray();
    }
}
