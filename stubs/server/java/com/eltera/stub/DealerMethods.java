package com.eltera.stub;

import java.time.LocalDate;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in's answers on dealer records: monthly LOU, personal details, hygiene (health) cards
 * and their photos, AOP entries, new leads, performance cards, warranty cards, leave requests and
 * a dealer's outstanding invoices by age.
 */
public class DealerMethods {

    private final Db db;

    DealerMethods(Db db) {
        this.db = db;
    }

    private String insert(String sql, Object... args) throws Exception {
        return db.value("SELECT id FROM FINAL TABLE (" + sql + ")", args);
    }

    /** The dealers of an ASO with this month's LOU, last year's sales of the month and the LOU floor (20% of them). */
    public Object Getdealerdata_lou(JSONArray p) throws Exception {
        return db.rows("SELECT d.code AS \"dealercode\", d.name AS \"dealername\", dp.code AS \"salesoffice\","
                + " d.aso_code AS \"asocode\", a.name AS \"asoname\", ? AS \"territory\","
                + " COALESCE(CAST(l.amount AS VARCHAR), '') AS \"lou_amount\", MONTH(CURRENT_DATE) AS \"Month\","
                + " YEAR(CURRENT_DATE) AS \"Year\", COALESCE(l.updates, -1) AS \"updatedcount\", 'T' AS \"Editable\","
                + " COALESCE(CAST(s.total AS VARCHAR), 'NA') AS \"Lastyearsales\","
                + " COALESCE(CAST(s.total * 0.2 AS VARCHAR), '0') AS \"lou_limit\""
                + " FROM dealer d JOIN aso a ON a.code = d.aso_code JOIN depot dp ON dp.id = a.depot_id"
                + " LEFT JOIN lou l ON l.dealer_code = d.code AND l.yr = YEAR(CURRENT_DATE) AND l.mon = MONTH(CURRENT_DATE)"
                + " LEFT JOIN (SELECT dealer_code, SUM(amount) AS total FROM sale WHERE YEAR(inv_date) = YEAR(CURRENT_DATE) - 1"
                + "   AND MONTH(inv_date) = MONTH(CURRENT_DATE) GROUP BY dealer_code) s ON s.dealer_code = d.code"
                + " WHERE d.aso_code = ? AND d.active ORDER BY d.code", p.getString(1), p.getString(0));
    }

    /** type (I insert, U update), dealer code, name, sales office, ASO code and name, territory, employee, -, -, amount: the LOU's id. */
    public Object insertdealerdata_lou(JSONArray p) throws Exception {
        String dealer = p.getString(1);
        if (p.getString(0).equals("U")) {
            db.update("UPDATE lou SET amount = ?, emp = ?, updates = updates + 1, at = CURRENT_TIMESTAMP"
                    + " WHERE dealer_code = ? AND yr = YEAR(CURRENT_DATE) AND mon = MONTH(CURRENT_DATE)",
                    p.getString(10), p.getString(7), dealer);
            return db.value("SELECT id FROM lou WHERE dealer_code = ? AND yr = YEAR(CURRENT_DATE)"
                    + " AND mon = MONTH(CURRENT_DATE)", dealer);
        }
        return insert("INSERT INTO lou (dealer_code, yr, mon, amount, emp) VALUES"
                + " (?, YEAR(CURRENT_DATE), MONTH(CURRENT_DATE), ?, ?)", dealer, p.getString(10), p.getString(7));
    }

    /** dealer code, ASO: how many personal-details records the dealer has (0: none yet). */
    public Object GetDealerDetails(JSONArray p) throws Exception {
        return db.value("SELECT COUNT(*) FROM dealer_personal WHERE dealer_code = ?", p.getString(0));
    }

    /** dealer code, name, ASO, employee, employee name, territory, address, pincode, mobile, birth date, spouse, spouse's birth date. */
    public Object InsertDealerPersonalDetails(JSONArray p) throws Exception {
        return insert("INSERT INTO dealer_personal (dealer_code, name, aso_code, emp, emp_name, territory, address, pincode,"
                + " mobile, dob, spouse, spouse_dob) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                p.optString(0), p.optString(1), p.optString(2), p.optString(3), p.optString(4), p.optString(5),
                p.optString(6), p.optString(7), p.optString(8), p.optString(9), p.optString(10), p.optString(11));
    }

    /** employee, ASO, dealer code, name and type, the checklist, the bed details, the photos (Base64): the card's id. */
    public Object HealthCard(JSONArray p) throws Exception {
        String id = HealthCard_new(p).toString();
        JSONArray images = p.optJSONArray(7);
        for (int i = 0; images != null && i < images.length(); i++) {
            db.update("INSERT INTO health_card_image (card_id, name, data) VALUES (?, ?, ?)",
                    Integer.parseInt(id), "HC" + id + "_" + (i + 1) + ".jpg", images.getString(i));
        }
        return id;
    }

    public Object HealthCard_new(JSONArray p) throws Exception {
        return insert("INSERT INTO health_card (emp, aso_code, dealer_code, dealer_name, dealer_type, card, bed)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?)", p.optString(0), p.optString(1), p.optString(2), p.optString(3),
                p.optString(4), p.optJSONObject(5) == null ? "{}" : p.getJSONObject(5).toString(),
                p.optJSONObject(6) == null ? "{}" : p.getJSONObject(6).toString());
    }

    /** a health card's id: the names of its photos. */
    public Object GetKMXImages(JSONArray p) throws Exception {
        return db.rows("SELECT name AS \"ImageName\" FROM health_card_image WHERE card_id = ? ORDER BY name", p.getString(0));
    }

    /** The checklist's answers under the names the card list reads, from the card (c) or the bed details (b). */
    private static final String[][] CARD_KEYS = {
        {"DesktopLaptop", "c", "desktop"}, {"FlexSheetHavingWrinkle", "c", "flexsheet"}, {"ZipperCover", "c", "zipCloser"},
        {"ChannelKonnect", "c", "channelConnect"}, {"MRPpriceList", "c", "MRPprice"}, {"Bedsheet", "b", "bedshet"},
        {"SHE", "b", "she"}, {"BajajFin", "c", "bajafin"}, {"TVAdds", "c", "tv"}, {"MattressMiniatures", "b", "miniature"},
        {"PeelOut", "c", "pealout"}, {"SalesManStatus", "c", "salesManstatus"}, {"Uniforms", "c", "uniforms"},
        {"PineLabs", "c", "pineLabs"}, {"FixturesMS", "c", "FixtureMs"}, {"LightsWorkingCondition", "c", "lights"},
        {"PCB", "b", "pcb"}, {"TrainingRequired", "c", "training"}, {"HE", "b", "he"}, {"ME", "b", "me"},
        {"FranchiseCertificate", "c", "FranchiseCertificate"}, {"OverallCleanliness", "c", "overAllClean"},
        {"TallySoftware", "c", "tally"}, {"MattressProtector", "b", "MattersProtector"},
        {"InternallightsWorkingCondition", "c", "internalLight"}, {"ColorFade", "c", "colourfade"}, {"LCDLED", "c", "LED"},
        {"AC", "c", "AC"}, {"Stationary", "c", "stationary"}, {"Leaflets", "c", "Leaflet"},
        {"FlexColorisFaded", "c", "flexcolorFade"}, {"DirtFound", "c", "dirt"}, {"Printer", "c", "printer"},
        {"Luxury", "b", "luxuary"}, {"LE", "b", "le"}, {"FixturesMMS", "c", "FixtureMMS"},
        {"AODQ1", "c", "aopq1"}, {"AODQ2", "c", "aopq2"}, {"AODQ3", "c", "aopq3"}, {"AODQ4", "c", "aopq4"},
        {"KMXSALQ1", "c", "kmxq1"}, {"KMXSALQ2", "c", "kmxq2"}, {"KMXSALQ3", "c", "kmxq3"}, {"KMXSALQ4", "c", "kmxq4"}};

    /** -, employee: the health cards the employee submitted today. */
    public Object TodayHC(JSONArray p) throws Exception {
        JSONArray cards = db.rows("SELECT h.id AS \"ID\", h.dealer_code AS \"DealerCode\", h.dealer_name AS \"DealerName\","
                + " h.dealer_type AS \"DealerType\", COALESCE(e.name, h.emp) AS \"KMXName\", COALESCE(r.name, '') AS \"Region\","
                + " COALESCE(a.name, '') AS \"ASOName\", h.aso_code AS \"ASOCode\", CAST(h.created AS DATE) AS \"SubmissionDate\","
                + " h.created AS \"CreationDate\", COALESCE(dp.name, '') AS \"City\", '' AS \"State\", h.card, h.bed"
                + " FROM health_card h LEFT JOIN employee e ON e.login = h.emp LEFT JOIN aso a ON a.code = h.aso_code"
                + " LEFT JOIN depot dp ON dp.id = a.depot_id LEFT JOIN region r ON r.code = dp.region_code"
                + " WHERE h.emp = ? AND CAST(h.created AS DATE) = CURRENT_DATE ORDER BY h.id", p.getString(1));
        for (int i = 0; i < cards.length(); i++) {
            JSONObject row = cards.getJSONObject(i);
            JSONObject card = new JSONObject((String) row.remove("CARD"));
            JSONObject bed = new JSONObject((String) row.remove("BED"));
            for (String[] key : CARD_KEYS) {
                row.put(key[0], (key[1].equals("c") ? card : bed).optString(key[2]));
            }
        }
        return cards;
    }

    public Object GetMattressMiniature(JSONArray p) throws Exception {
        return db.rows("SELECT name AS \"MattressMiniature\", CASE WHEN active THEN 'True' ELSE 'False' END AS \"isActive\""
                + " FROM mattress_miniature ORDER BY name");
    }

    /** The companies whose mattress potential AOP records (the argument is not read). */
    public Object getCompetetorsData(JSONArray p) throws Exception {
        return db.rows("SELECT id AS \"Id\", name AS \"Name\", aso_code AS \"AsoCode\", region_name AS \"REgionName\""
                + " FROM aop_competitor ORDER BY id");
    }

    public Object AOP_FoamCompaniesBrands(JSONArray p) throws Exception {
        return db.rows("SELECT brand_id AS \"BrandId\", brand_owner_name AS \"BrandOwnerName\", brand_name AS \"BrandName\","
                + " brand_owner_id AS \"BrandOwnerId\" FROM aop_brand ORDER BY brand_id");
    }

    /** The financial year (April to March) of today, as the AOP reports ask for it: "2026-27". */
    private static String finYear() {
        LocalDate today = LocalDate.now();
        int from = today.getMonthValue() >= 4 ? today.getYear() : today.getYear() - 1;
        return from + "-" + String.format("%02d", (from + 1) % 100);
    }

    /**
     * potential rows, dealer id, ASO, territory, employee, location, pincode: each company's row goes
     * to this financial year's potential report under the company's name, among the own brands when
     * sent from the entry's first page, among the others from its "Non ..." page. How many rows were kept.
     */
    public Object AOP_KurlonPotential_mattress(JSONArray p) throws Exception {
        return potential(p, true);
    }

    public Object AOP_NonKurlonPotential_mattress(JSONArray p) throws Exception {
        return potential(p, false);
    }

    private Object potential(JSONArray p, boolean own) throws Exception {
        JSONArray rows = p.getJSONArray(0);
        if (rows.length() == 0) {
            throw new IllegalArgumentException("No potential rows");
        }
        for (int i = 0; i < rows.length(); i++) {
            JSONObject r = rows.getJSONObject(i);
            db.update("INSERT INTO aop_report_potential (dealer_id, fin_year, brand, own, spring, foam, rc) VALUES (?, ?,"
                    + " COALESCE((SELECT name FROM aop_competitor WHERE CAST(id AS VARCHAR) = ?), ?), ?, ?, ?, ?)",
                    p.optString(1), finYear(), r.optString("competitorId"), r.optString("competitorId"), own,
                    r.optString("spring"), r.optString("foam"), r.optString("rc"));
        }
        return rows.length();
    }

    /** ASO, territory, employee, dealer id, the projection by kind and end: the Jan-Mar figures as a whole (month 0). */
    public Object AOP_JFM_projection(JSONArray p) throws Exception {
        return segments(p, "JFM");
    }

    /** The same for the dealer's figures of the year. */
    public Object AOP_DealerData(JSONArray p) throws Exception {
        return segments(p, "DEALER");
    }

    /** A row of this year's segment figures for each category. */
    private Object segments(JSONArray p, String kind) throws Exception {
        JSONObject d = p.getJSONObject(4);
        String[][] categories = {{"Spring", "spring"}, {"Foam", "foam"}, {"RC", "rc"}};
        for (String[] c : categories) {
            db.update("INSERT INTO aop_report_segment (dealer_id, fin_year, kind, category, mon, lux, she, he, me, le)"
                    + " VALUES (?, ?, ?, ?, 0, ?, ?, ?, ?, ?)", p.optString(3), finYear(), kind, c[0],
                    d.optString(c[1] + "_lux"), d.optString(c[1] + "_she"), d.optString(c[1] + "_he"),
                    d.optString(c[1] + "_me"), d.optString(c[1] + "_le"));
        }
        return categories.length;
    }

    /** dealer id, ASO, territory, location, pincode, JFM projection, year's projection, five price bands. */
    public Object AOP_PCB(JSONArray p) throws Exception {
        return pcbFurnishing(p, "PCB");
    }

    public Object AOP_Furnishing(JSONArray p) throws Exception {
        return pcbFurnishing(p, "FURNISH");
    }

    private Object pcbFurnishing(JSONArray p, String kind) throws Exception {
        return db.update("INSERT INTO aop_report_pcb (dealer_id, fin_year, kind, proj_jfm, proj_year, p1, p2, p3, p4, p5)"
                + " VALUES (?, ?, ?, NULLIF(?, ''), NULLIF(?, ''), NULLIF(?, ''), NULLIF(?, ''), NULLIF(?, ''), NULLIF(?, ''),"
                + " NULLIF(?, ''))", p.optString(0), finYear(), kind, p.optString(5), p.optString(6), p.optString(7),
                p.optString(8), p.optString(9), p.optString(10), p.optString(11));
    }

    /**
     * dealer id, brand owner, brand, JFM projection, forecast, dealer kind: the own company's dealers'
     * projections, under the type the foam report asks for: "Apexdel" for the "AD" kind, else the
     * kind's first word (the company) and "dir".
     */
    public Object AOP_FoamKurlon(JSONArray p) throws Exception {
        String kind = p.optString(5);
        return foam(p.optString(1), p.optString(2), p.optString(0), null, kind.endsWith(" AD") ? "Apexdel"
                : kind.split(" ")[0] + "dir", p.optString(3), p.optString(4));
    }

    /**
     * ASO, territory, employee, dealer, location, brand owner, brand, JFM projection, forecast, dealer
     * kind: a competitor's projections under the dealer as typed, typed as the foam report lists them
     * (its distributors "CompDel", its dealers "CompDis").
     */
    public Object AOP_FoamCompetitor(JSONArray p) throws Exception {
        return foam(p.optString(5), p.optString(6), null, p.optString(3), p.optString(9).endsWith("Distributor")
                ? "CompDel" : "CompDis", p.optString(7), p.optString(8));
    }

    /** A row of this year's foam projections; a dealer id names its dealer. */
    private Object foam(String company, String brand, String dealerId, String dealerName, String type, String current,
            String next) throws Exception {
        return db.update("INSERT INTO aop_report_foam (company_id, brand_id, fin_year, dealer_id, dealer_name, atype,"
                + " proj_current, proj_next) VALUES (?, ?, ?, ?, COALESCE((SELECT name FROM dealer WHERE CAST(id AS VARCHAR) = ?), ?),"
                + " ?, ?, ?)", company, brand, finYear(), dealerId, dealerId, dealerName, type, current, next);
    }

    /** name, contact person, phone, customer type, address, employee, ASO, lat-long, "O" for another type: the new dealer. */
    public Object newlead_new(JSONArray p) throws Exception {
        if (p.optString(0).trim().isEmpty()) {
            throw new IllegalArgumentException("No dealer name");
        }
        String id = insert("INSERT INTO lead (name, contact_person, phone, customer_type, address, emp, aso_code, latlong,"
                + " other_type) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", p.optString(0), p.optString(1), p.optString(2),
                p.optString(3), p.optString(4), p.optString(5), p.optString(6), p.optString(7), p.optString(8));
        return db.rows("SELECT name AS \"dealername\", 'L' || id AS \"dealercode\", contact_person AS \"contact_person\","
                + " phone AS \"phone_number\", address AS \"address\", latlong AS \"latlong\", id AS \"dealerid\""
                + " FROM lead WHERE id = ?", Integer.parseInt(id));
    }

    /** dealer details, glow sign, issues, ratings, products, potentials: the card's id. */
    public Object DealerPerformancecard(JSONArray p) throws Exception {
        JSONObject d = p.getJSONObject(0);
        String id = insert("INSERT INTO perf_card (dealer_id, employee_id, finyear, ondate, incharge, address, telephone)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?)", d.optInt("dealerid"), d.optInt("employeeid"), d.optString("finyear"),
                d.optString("ondate"), d.optString("incharge_of_shop"), d.optString("address"), d.optString("telephoneno"));
        JSONObject g = p.optJSONObject(1);
        if (g != null) {
            item(id, "glowsign", g.optString("amount"), g.optString("reportmonth"), g.optString("iscertificate"),
                    g.optString("issign"), g.optString("balanceAmount"), "", g.optString("month"));
        }
        for (JSONObject i : objects(list(p, 2))) {
            item(id, "issuereport", i.optString("issuedetails"), i.optString("issueraiseddate"),
                    i.optString("issueleareddate"), "", "", "", "");
        }
        for (JSONObject r : objects(list(p, 3))) {
            item(id, "rating", r.optString("ratingfor"), r.optString("rate"), "", "", "", "", r.optString("reportedMonth"));
        }
        for (JSONObject r : objects(list(p, 4))) {
            item(id, "productreport", r.optString("productType"), r.optString("companyName"), r.optString("turnover"),
                    r.optString("monthlyUnits"), "", "", r.optString("month"));
        }
        for (JSONObject r : objects(list(p, 5))) {
            item(id, "potentialreport", r.optString("category"), r.optString("potential"), r.optString("actuals"),
                    r.optString("lou"), r.optString("ach"), r.optString("measurement"), r.optString("month"));
        }
        return id;
    }

    private static JSONArray list(JSONArray p, int i) {
        JSONArray a = p.optJSONArray(i);
        return a == null ? new JSONArray() : a;
    }

    private static java.util.List<JSONObject> objects(JSONArray a) throws Exception {
        java.util.List<JSONObject> all = new java.util.ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            all.add(a.getJSONObject(i));
        }
        return all;
    }

    private void item(String card, String name, String a, String b, String c, String d, String e, String f, String months)
            throws Exception {
        db.update("INSERT INTO perf_card_item VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", Integer.parseInt(card), name, a, b, c, d,
                e, f, months);
    }

    /** employee id: the performance cards the employee entered, newest first, with the dealer's name. */
    public Object DealerPerformancecardReport(JSONArray p) throws Exception {
        return db.rows("SELECT c.id AS \"reportid\", d.name AS \"dealername\", c.incharge AS \"incharge\","
                + " c.address AS \"address\", c.telephone AS \"telephone\", c.ondate AS \"ondate\""
                + " FROM perf_card c LEFT JOIN dealer d ON d.id = c.dealer_id WHERE c.employee_id = ? ORDER BY c.id DESC",
                p.getInt(0));
    }

    /** a card's id: its parts, each under the names its report reads. */
    public Object DealerPerformancecardReportDetails(JSONArray p) throws Exception {
        int id = p.getInt(0);
        JSONArray rows = new JSONArray();
        for (JSONObject r : objects(db.rows("SELECT reportname, a, b, c, d, e, f, months FROM perf_card_item WHERE card_id = ?", id))) {
            String name = r.getString("REPORTNAME");
            JSONObject row = new JSONObject().put("reportname", name).put("Months", r.getString("MONTHS"));
            if (name.equals("glowsign")) {
                row.put("amount", r.get("A")).put("reportmonth", r.get("B")).put("iscertificate", r.get("C"))
                        .put("isglowsign", r.get("D")).put("BalanceAmount", r.get("E"));
            } else if (name.equals("issuereport")) {
                row.put("issuedetails", r.get("A")).put("issueraiseddate", r.get("B")).put("issuecleareddate", r.get("C"));
            } else if (name.equals("rating")) {
                row.put("ratingfor", r.get("A")).put("rating", r.get("B"));
            } else if (name.equals("productreport")) {
                row.put("producttype", r.get("A")).put("companyname", r.get("B")).put("turnover", r.get("C"));
            } else {
                row.put("category", r.get("A")).put("monthlypotential", r.get("B")).put("actual", r.get("C"))
                        .put("lou", r.get("D")).put("ach", r.get("E")).put("measurement", r.get("F"));
            }
            rows.put(row);
        }
        return rows;
    }

    /** employee, from and to (yyyy-MM-dd): the warranty cards registered in that range. */
    public Object Warranty_Report(JSONArray p) throws Exception {
        return db.rows("SELECT FORMATDATETIME(created, 'dd/MM/yyyy') AS \"DateofSale\", customer AS \"customerName\","
                + " serial_no AS \"WarrantySerialNo\", invoice_no AS \"InvoiceNo\","
                + " FORMATDATETIME(invoice_date, 'MM/dd/yyyy') AS \"InvoiceDate\", address AS \"Address\", pincode AS \"Pincode\""
                + " FROM warranty_card WHERE emp = ? AND created BETWEEN CAST(? AS DATE) AND CAST(? AS DATE) ORDER BY created, id",
                p.getString(0), p.getString(1), p.getString(2));
    }

    /** photos, employee, dealer name and code, ASO, territory, serial, customer, mobile, mail, invoice no and date (dd-MM-yyyy), capture type, address, pincode. */
    public Object insert_WarrantyCard(JSONArray p) throws Exception {
        return insert("INSERT INTO warranty_card (emp, dealer_name, dealer_code, aso_code, territory, serial_no, customer,"
                + " mobile, email, invoice_no, invoice_date, capture_type, address, pincode, images)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, PARSEDATETIME(NULLIF(?, ''), 'yyyy-MM-dd'), ?, ?, ?, ?)", p.optString(1),
                p.optString(2), p.optString(3), p.optString(4), p.optString(5), p.optString(6), p.optString(7),
                p.optString(8), p.optString(9), p.optString(10), p.optString(11), p.optString(12), p.optString(13),
                p.optString(14), list(p, 0).length());
    }

    /** employee id, from, to (yyyy-M-d), whether the first and the last day are half days. */
    public Object ApplyLeave(JSONArray p) throws Exception {
        return insert("INSERT INTO leave_request (employee_id, from_date, to_date, from_half, to_half)"
                + " VALUES (?, PARSEDATETIME(?, 'yyyy-M-d'), PARSEDATETIME(?, 'yyyy-M-d'), ?, ?)", p.getInt(0), p.getString(1),
                p.getString(2), p.getInt(3), p.getInt(4));
    }

    /** The open part of each invoice of a dealer with its age in days. */
    private static final String OPEN = "SELECT i.dealer_code, d.name, i.no, i.inv_date, i.amount - i.paid AS open,"
            + " DATEDIFF('DAY', i.inv_date, CURRENT_DATE) AS age FROM invoice i JOIN dealer d ON d.code = i.dealer_code"
            + " WHERE i.dealer_code = ? AND i.amount > i.paid";

    /** dealer code: the total open and its split by age (up to 25 days, 26 to 30, 31 to 60, over 60). */
    public Object GetSAP_Outstanding_Dealer(JSONArray p) throws Exception {
        return db.rows("SELECT dealer_code AS \"DealerCode\", MIN(name) AS \"DealerName\", SUM(open) AS \"TotOutstand\","
                + " SUM(CASE WHEN age <= 25 THEN open ELSE 0 END) AS \"Outstand25\","
                + " SUM(CASE WHEN age BETWEEN 26 AND 30 THEN open ELSE 0 END) AS \"Outstand30\","
                + " SUM(CASE WHEN age BETWEEN 31 AND 60 THEN open ELSE 0 END) AS \"Outstand60\","
                + " SUM(CASE WHEN age > 60 THEN open ELSE 0 END) AS \"Outstand61\""
                + " FROM (" + OPEN + ") o GROUP BY dealer_code", p.getString(0));
    }

    /** dealer code, age bucket (25, 30, 60, 61): the open invoices of that age. */
    public Object GetSAP_Outstanding_Dealer_Details(JSONArray p) throws Exception {
        int range = p.getInt(1);
        int from = range == 25 ? 0 : range == 30 ? 26 : range == 60 ? 31 : 61;
        int to = range == 25 ? 25 : range == 30 ? 30 : range == 60 ? 60 : Integer.MAX_VALUE;
        return invoices(p.getString(0), from, to);
    }

    /** dealer code, user: every open invoice of the dealer. */
    public Object getAllOutstanding(JSONArray p) throws Exception {
        return invoices(p.getString(0), 0, Integer.MAX_VALUE);
    }

    private JSONArray invoices(String dealer, int from, int to) throws Exception {
        return db.rows("SELECT dealer_code AS \"CustomerCode\", name AS \"DEALER_NAME\","
                + " FORMATDATETIME(inv_date, 'dd/MM/yyyy') AS \"InvoiceTime\", no AS \"InvoiceNumber\", open AS \"outstanding\","
                + " age AS \"Aging\" FROM (" + OPEN + ") o WHERE age BETWEEN ? AND ? ORDER BY inv_date", dealer, from, to);
    }
}
