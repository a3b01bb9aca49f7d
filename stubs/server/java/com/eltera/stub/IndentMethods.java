package com.eltera.stub;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in's answers on indents (orders): the ASOs and items an indent is placed for, the
 * indents the app sends, and the indents it lists.
 */
public class IndentMethods {

    private static final DateTimeFormatter APP_DATE = DateTimeFormatter.ofPattern("yyyy-M-d");

    private final Db db;

    IndentMethods(Db db) {
        this.db = db;
    }

    /** The ASOs a login places indents for, as "name-code" with their depot: its own, or those of its region. */
    public Object GetDepos(JSONArray p) throws Exception {
        return db.rows("SELECT a.name || '-' || a.code AS \"DepoName\", a.depot_id AS \"Id\" FROM aso a"
                + " JOIN depot d ON d.id = a.depot_id WHERE EXISTS (SELECT 1 FROM employee e WHERE e.id = ?"
                + "   AND (e.aso_code = a.code OR e.aso_code IS NULL AND (e.region_code IS NULL OR e.region_code = d.region_code)))"
                + " OR EXISTS (SELECT 1 FROM dealer x WHERE x.id = ? AND x.aso_code = a.code) ORDER BY a.code",
                p.getInt(0), p.getInt(0));
    }

    public Object GetItemGroup(JSONArray p) throws Exception {
        return db.rows("SELECT name AS \"GroupName\", id AS \"Id\" FROM item_group ORDER BY id");
    }

    /** The item master the indent forms pick from: each item's group by its indent code and by its id. */
    public Object GetIndent(JSONArray p) throws Exception {
        return db.rows("SELECT i.id AS \"id\", i.name AS \"Itemname\", g.indent_code AS \"IitemCode\","
                + " i.variant AS \"Variant\", g.id AS \"Grouplevel\", i.hierarchy AS \"ProductHierarchyCode\","
                + " i.variant_code AS \"Variantcode\" FROM item i JOIN item_group g ON g.code = i.group_code ORDER BY i.id");
    }

    /** The materials (item codes and sizes) of the product that an item (variety, item id) belongs to. */
    public Object GetMaterial(JSONArray p) throws Exception {
        return db.rows("SELECT i.variant AS \"materialname\", i.code AS \"materialcode\" FROM item i"
                + " WHERE i.name = (SELECT name FROM item WHERE CAST(id AS VARCHAR) = ?) ORDER BY i.code", p.getString(1));
    }

    /** The cases and pieces in stock of an item, or of all items of a group (by its indent code). */
    public Object getCases(JSONArray p) throws Exception {
        return db.rows("SELECT COALESCE(SUM(s.cases), 0) AS \"cases\", COALESCE(SUM(s.pieces), 0) AS \"pieces\" FROM stock s"
                + " JOIN item i ON i.code = s.item_code JOIN item_group g ON g.code = i.group_code WHERE i.code = ? OR g.indent_code = ?",
                p.getString(0), p.getString(0));
    }

    /** The lines of today's indents: a dealer's own (dealer code given) or those of an ASO. */
    public Object TodayIndentDetails_new(JSONArray p) throws Exception {
        String dealer = p.optString(4);
        return db.rows("SELECT n.dealer_code AS \"customer\", FORMATDATETIME(l.required_date, 'MM/dd/yyyy') AS \"requiredate\","
                + " CASE WHEN l.variety_code = '' THEN l.variety ELSE l.variety_code END AS \"varietycode\","
                + " l.material_des AS \"materialdescription\", l.qty AS \"orderqty\", n.no AS \"indentno\","
                + " n.source AS \"source\", l.item_code AS \"materialcode\" FROM indent n JOIN indent_line l ON l.indent_no = n.no"
                + " WHERE n.indent_date = CURRENT_DATE AND (n.dealer_code = ? OR ? = '' AND n.aso_code = ?)"
                + " ORDER BY n.no, l.line_no", dealer, dealer, p.optString(1));
    }

    /** A login's indent lines placed between two dates (user name, from, to), for its ASOs or its own dealer. */
    public Object getPendingIndentAll(JSONArray p) throws Exception {
        return db.rows("SELECT n.dealer_code AS \"customer\", FORMATDATETIME(l.required_date, 'MM/dd/yyyy') AS \"requiredate\","
                + " CASE WHEN l.variety_code = '' THEN l.variety ELSE l.variety_code END AS \"varietycode\","
                + " l.material_des AS \"materialdescription\", l.qty AS \"orderqty\", n.no AS \"indentno\","
                + " l.item_code AS \"materialcode\" FROM indent n JOIN indent_line l ON l.indent_no = n.no"
                + " WHERE n.indent_date BETWEEN ? AND ? AND (n.aso_code IN (SELECT a.code FROM aso a"
                + "   JOIN depot d ON d.id = a.depot_id JOIN employee e ON e.login = ? WHERE e.aso_code = a.code"
                + "   OR e.aso_code IS NULL AND (e.region_code IS NULL OR e.region_code = d.region_code))"
                + " OR n.dealer_code IN (SELECT code FROM dealer WHERE login = ?)) ORDER BY n.indent_date, n.no, l.line_no",
                date(p.getString(1)), date(p.getString(2)), p.getString(0), p.getString(0));
    }

    /**
     * A dealer's (by id) indent lines not yet supplied in full: what its invoices since the indent
     * date carry of the item counts as supplied.
     */
    public Object getPendingIndent(JSONArray p) throws Exception {
        return db.rows("SELECT no AS \"IndentNumber\", item AS \"Item\", variant AS \"Variant\","
                + " FORMATDATETIME(indent_date, 'dd-MM-yyyy') AS \"OrderDate\", DATEDIFF('DAY', indent_date, CURRENT_DATE) AS \"aging\","
                + " ordered AS \"OrderCases\", 0 AS \"OrderPieces\", FORMATDATETIME(required_date, 'dd-MM-yyyy') AS \"DeliveryDate\","
                + " supplied AS \"SuppliedCases\", 0 AS \"SuppliedPieces\", ordered - supplied AS \"PendingQtyCases\","
                + " 0 AS \"PendingQtyPieces\", CASE WHEN supplied = 0 THEN 'Pending' ELSE 'Part supplied' END AS \"status\""
                + " FROM (SELECT n.no, n.indent_date, l.line_no, l.required_date, i.name AS item, i.variant, CAST(l.qty AS INT) AS ordered,"
                + "   LEAST(CAST(l.qty AS INT), COALESCE((SELECT SUM(s.qty) FROM sale s WHERE s.dealer_code = n.dealer_code"
                + "   AND s.item_code = l.item_code AND s.inv_date >= n.indent_date), 0)) AS supplied"
                + "   FROM indent n JOIN indent_line l ON l.indent_no = n.no JOIN item i ON i.code = l.item_code"
                + "   JOIN dealer d ON d.code = n.dealer_code WHERE d.id = ?) x WHERE supplied < ordered ORDER BY indent_date, no, line_no",
                p.getInt(0));
    }

    /** A dealer's (by code) unpaid invoice amounts by age in days: up to 25, 26-30, 31-60, above 60. */
    public Object getAging(JSONArray p) throws Exception {
        return db.rows("SELECT d.code AS \"customercode\", d.name AS \"customername\", COALESCE(SUM(v.amount - v.paid), 0) AS \"totoutstand\","
                + " COALESCE(SUM(CASE WHEN DATEDIFF('DAY', v.inv_date, CURRENT_DATE) <= 25 THEN v.amount - v.paid END), 0) AS \"outstand25\","
                + " COALESCE(SUM(CASE WHEN DATEDIFF('DAY', v.inv_date, CURRENT_DATE) BETWEEN 26 AND 30 THEN v.amount - v.paid END), 0) AS \"outstand30\","
                + " COALESCE(SUM(CASE WHEN DATEDIFF('DAY', v.inv_date, CURRENT_DATE) BETWEEN 31 AND 60 THEN v.amount - v.paid END), 0) AS \"outstand60\","
                + " COALESCE(SUM(CASE WHEN DATEDIFF('DAY', v.inv_date, CURRENT_DATE) > 60 THEN v.amount - v.paid END), 0) AS \"outstand61\""
                + " FROM dealer d LEFT JOIN invoice v ON v.dealer_code = d.code AND v.paid < v.amount WHERE d.code = ?"
                + " GROUP BY d.code, d.name", p.getString(0));
    }

    /** An employee's indent lines (orders, employee code, ASO code). */
    public Object takeOrder1(JSONArray p) throws Exception {
        return takeOrder(p, "APP");
    }

    /** A dealer's own indent lines, with the customer's name and address. */
    public Object takeOrder_DEALER_new(JSONArray p) throws Exception {
        return takeOrder(p, "DEALER");
    }

    /**
     * A depot's indent by item group (the indent: login, date, delivery date, depot as "name-code";
     * its items: name, variant in brackets, cases). Answers the indent number. An indent kept
     * offline comes without its delivery date, which the form sets to the date.
     */
    public Object InsertIndent(JSONArray p) throws Exception {
        JSONObject master = p.getJSONObject(0);
        JSONArray items = p.getJSONArray(1);
        String login = db.value("SELECT login FROM employee WHERE id = ?", master.getInt("LoginId"));
        String aso = master.getString("DepoName").split("-")[1];
        DateTimeFormatter form = DateTimeFormatter.ofPattern("d/M/yyyy");
        String no = "IND" + db.value("SELECT NEXT VALUE FOR indent_seq");
        db.update("INSERT INTO indent (no, indent_date, dealer_code, aso_code, placed_by, source) VALUES (?, ?, '', ?, ?, 'DEPOT')",
                no, java.sql.Date.valueOf(LocalDate.parse(master.getString("Date"), form)), aso, login);
        for (int i = 0; i < items.length(); i++) {
            JSONObject line = items.getJSONObject(i);
            String variant = line.getString("variant").replaceAll("^\\((.*)\\)$", "$1");
            JSONArray item = db.rows("SELECT code AS \"code\", hierarchy AS \"hierarchy\", variant_code AS \"variant_code\""
                    + " FROM item WHERE name = ? AND variant = ?", line.getString("liquar"), variant);
            if (item.length() == 0) {
                throw new IllegalArgumentException("Unknown item " + line.getString("liquar") + " " + variant);
            }
            db.update("INSERT INTO indent_line VALUES (?, ?, ?, ?, ?, ?, ?, ?, '', '', '', '', ?, ?, '', '')", no, i + 1,
                    item.getJSONObject(0).getString("code"), variant, item.getJSONObject(0).getString("variant_code"),
                    line.getString("itemcode"), item.getJSONObject(0).getString("hierarchy"), line.getString("liquar") + " " + variant,
                    new java.math.BigDecimal(line.getString("cases")),
                    java.sql.Date.valueOf(LocalDate.parse(master.optString("DeliveryDate", master.getString("Date")), form)));
        }
        return no;
    }

    /**
     * One line of the older indent forms (identify, login id or 0 for the dealer itself, dealer id,
     * item id, indent date, item group code, variant, cases, pieces, delivery date; dates as
     * d/M/yyyy): it joins that login's indent for the dealer and date, or starts one. The item is
     * the group's item of that variant; pieces go into the remark.
     */
    public Object offlineplaceIndent(JSONArray p) throws Exception {
        String dealer = db.value("SELECT code FROM dealer WHERE id = ? AND active", p.getInt(2));
        String login = p.getInt(1) == 0 ? db.value("SELECT login FROM dealer WHERE id = ?", p.getInt(2))
                : db.value("SELECT login FROM employee WHERE id = ?", p.getInt(1));
        JSONArray items = db.rows("SELECT i.code AS \"code\", i.hierarchy AS \"hierarchy\", i.variant_code AS \"variant_code\""
                + " FROM item i JOIN item_group g ON g.code = i.group_code WHERE g.indent_code = ? AND i.variant = ?",
                p.getString(5), p.getString(6));
        if (dealer == null || login == null || items.length() == 0) {
            throw new IllegalArgumentException("Unknown dealer, login or item");
        }
        java.sql.Date day = java.sql.Date.valueOf(LocalDate.parse(p.getString(4), DateTimeFormatter.ofPattern("d/M/yyyy")));
        String no = db.value("SELECT no FROM indent WHERE dealer_code = ? AND indent_date = ? AND placed_by = ? AND source = 'FORM'",
                dealer, day, login);
        if (no == null) {
            no = "IND" + db.value("SELECT NEXT VALUE FOR indent_seq");
            db.update("INSERT INTO indent (no, indent_date, dealer_code, aso_code, placed_by, source)"
                    + " SELECT ?, ?, code, aso_code, ?, 'FORM' FROM dealer WHERE code = ?", no, day, login, dealer);
        }
        JSONObject item = items.getJSONObject(0);
        String lineNo = db.value("SELECT COUNT(*) + 1 FROM indent_line WHERE indent_no = ?", no);
        db.update("INSERT INTO indent_line VALUES (?, ?, ?, ?, ?, ?, ?, ?, '', '', '', '', ?, ?, ?, '')", no,
                Integer.parseInt(lineNo), item.getString("code"), p.getString(6), item.getString("variant_code"),
                p.getString(5), item.getString("hierarchy"), p.getString(6), p.getInt(7),
                java.sql.Date.valueOf(LocalDate.parse(p.getString(9), DateTimeFormatter.ofPattern("d/M/yyyy"))),
                p.getInt(8) + " pieces");
        return no;
    }

    /**
     * One indent per dealer in the batch. Answers the new indent numbers, then "key-reason" for
     * each line turned down (IMC: no item of that code, II: no such variety, IS: not in that size),
     * all separated by commas.
     */
    private String takeOrder(JSONArray p, String source) throws Exception {
        JSONArray lines = p.getJSONArray(0);
        Map<String, String> indents = new LinkedHashMap<>();
        StringBuilder rejected = new StringBuilder();
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            String dealer = line.optString("dealercode");
            String aso = db.value("SELECT aso_code FROM dealer WHERE code = ? AND active", dealer);
            if (aso == null) {
                throw new IllegalArgumentException("Unknown dealer " + dealer);
            }
            String variety = line.optString("variety").trim();
            String varietyCode = line.optString("variety_code");
            JSONArray items = varietyCode.isEmpty()
                    ? db.rows("SELECT code AS \"code\", variant AS \"variant\" FROM item WHERE code = ?", variety)
                    : db.rows("SELECT code AS \"code\", variant AS \"variant\" FROM item WHERE variant_code = ?", varietyCode);
            String reason = items.length() == 0 ? (varietyCode.isEmpty() ? "IMC" : "II")
                    : sizeFits(items.getJSONObject(0).getString("variant"), line) ? null : "IS";
            if (reason != null) {
                rejected.append(',').append(line.optString("pk")).append('-').append(reason);
                continue;
            }
            String no = indents.get(dealer);
            if (no == null) {
                no = "IND" + db.value("SELECT NEXT VALUE FOR indent_seq");
                indents.put(dealer, no);
                db.update("INSERT INTO indent VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", no,
                        date(line.optString("orderdate")), dealer, aso, p.optString(1), source,
                        line.optString("customerName"), line.optString("customerMobileno"), line.optString("customerEmail"),
                        line.optString("AddressLine1"), line.optString("AddressLine2"), line.optString("City"),
                        line.optString("LandMark"));
            }
            String lineNo = db.value("SELECT COUNT(*) + 1 FROM indent_line WHERE indent_no = ?", no);
            db.update("INSERT INTO indent_line VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", no,
                    Integer.parseInt(lineNo), items.getJSONObject(0).getString("code"), variety, varietyCode,
                    line.optString("groupcode"), line.optString("producthirearchycode"), line.optString("material_des"),
                    line.optString("productLength"), line.optString("productWidth"), line.optString("productThickness"),
                    line.optString("productDensity"), new java.math.BigDecimal(line.getString("qty")),
                    date(line.optString("delivery_date")), line.optString("remark"), line.optString("pk"));
        }
        return String.join(",", indents.values()) + rejected;
    }

    /** Each size the line gives (length, width, thickness) must be the item's, where the item has one. */
    private static boolean sizeFits(String variant, JSONObject line) {
        String[] sizes = variant.split("x");
        String[] given = {line.optString("productLength"), line.optString("productWidth"), line.optString("productThickness")};
        for (int i = 0; i < Math.min(sizes.length, given.length); i++) {
            try {
                if (!given[i].isEmpty() && Float.parseFloat(given[i]) != Float.parseFloat(sizes[i].trim())) {
                    return false;
                }
            } catch (NumberFormatException e) {
                // a size in words ("3 seater") is not checked
            }
        }
        return true;
    }

    private static java.sql.Date date(String appDate) {
        return java.sql.Date.valueOf(LocalDate.parse(appDate, APP_DATE));
    }
}
