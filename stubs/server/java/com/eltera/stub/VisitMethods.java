package com.eltera.stub;

import com.sun.net.httpserver.HttpExchange;

import java.time.LocalDate;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in's answers on visits: the day's check-in, dealer sign-ins and sign-outs, visit
 * reports (DCR) with their items, images, stock positions and settled schemes, and the report
 * images themselves (served at /mobileapp/images/{dcr id}/{name}).
 */
public class VisitMethods {

    private final Db db;

    VisitMethods(Db db) {
        this.db = db;
    }

    /**
     * Check-in: employee id, login type, action, "lat,long", photo, (unused), ASO code, ASO name,
     * other place, discussion, first update ("Y": the position becomes the ASO's reference), video.
     * The new row's id, or "0" for an unknown employee.
     */
    public Object SetEmployeeAttendanceTiming_new(JSONArray p) throws Exception {
        if (db.value("SELECT id FROM employee WHERE id = ? AND active", p.getInt(0)) == null) {
            return "0";
        }
        db.update("INSERT INTO attendance (employee_id, login_type, action, latlong, photo, aso_code, aso_name, other_place,"
                + " discussion, first_update, video) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", p.getInt(0), p.optString(1),
                p.getString(2), p.optString(3), p.optString(4), p.optString(6), p.optString(7), p.optString(8),
                p.optString(9), p.optString(10), p.optString(11));
        if (p.optString(10).equals("Y")) {
            db.update("UPDATE aso SET latlong = ? WHERE code = ?", p.optString(3).replace(" ", ""), p.optString(6));
        }
        return db.value("SELECT MAX(id) FROM attendance");
    }

    /** A dealer sign-in or sign-out: dealer id, employee id, "IN"/"OUT", time, "lat,long". */
    public Object SetSignInSignOut(JSONArray p) throws Exception {
        if (db.value("SELECT id FROM dealer WHERE id = ?", p.getInt(0)) == null
                || db.value("SELECT id FROM employee WHERE id = ?", p.getInt(1)) == null) {
            throw new IllegalArgumentException("Unknown dealer or employee");
        }
        db.update("INSERT INTO visit (dealer_id, employee_id, action, on_date, latlong) VALUES (?, ?, ?, ?, ?)",
                p.getInt(0), p.getInt(1), p.getString(2), p.getString(3), p.getString(4));
        return db.value("SELECT MAX(id) FROM visit");
    }

    /**
     * A visit report: the report, its images (Base64), products, mode ("Online" from the form,
     * "Online-Manual" for an upload of offline ones), stock positions, first-report flag, settled
     * schemes, BO id, ABM id, login type. The new id; "0" when a report sent from the form is not
     * dated today (the device's clock is wrong).
     */
    public Object InsertDcrExtra_New(JSONArray p) throws Exception {
        JSONObject dcr = p.getJSONObject(0);
        String onDate = dcr.getString("OnDate");
        if (p.getString(3).equals("Online") && !onDate.startsWith(LocalDate.now().toString())) {
            return "0";
        }
        db.update("INSERT INTO dcr (login_id, dealer_id, contact_person, contact_number, dcr_type, discussion, is_discussion,"
                + " on_date, employee_latlong, dealer_latlong, mode, first_dcr, bo_id, abm_id, login_type)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, PARSEDATETIME(?, 'yyyy-MM-dd HH:mm:ss'), ?, ?, ?, ?, ?, ?, ?)",
                dcr.getInt("LoginId"), dcr.getInt("DealerId"), dcr.optString("ContactPerson"), dcr.optString("ContactNumber"),
                dcr.optString("DCRType"), dcr.optString("Discussion"), dcr.optInt("IsDiscussion"), onDate,
                dcr.optString("EmployeeLatLong"), dcr.optString("DelaerLatLong"), p.getString(3), p.optInt(5),
                p.optInt(7), p.optInt(8), p.optString(9));
        String id = db.value("SELECT MAX(id) FROM dcr");
        JSONArray images = p.optJSONArray(1) == null ? new JSONArray() : p.getJSONArray(1);
        for (int i = 0; i < images.length(); i++) {
            db.update("INSERT INTO dcr_image VALUES (?, ?, ?)", id, "IMG_" + id + "_" + (i + 1) + ".jpg", images.getString(i));
        }
        JSONArray products = p.optJSONArray(2) == null ? new JSONArray() : p.getJSONArray(2);
        for (int i = 0; i < products.length(); i++) {
            JSONObject item = products.getJSONObject(i);
            db.update("INSERT INTO dcr_item VALUES (?, ?, ?, ?)", id, item.getInt("ItemId"),
                    item.optString("Action").equals("1"), item.optString("Remarks"));
        }
        JSONArray positions = p.optJSONArray(4) == null ? new JSONArray() : p.getJSONArray(4);
        for (int i = 0; i < positions.length(); i++) {
            JSONObject position = positions.getJSONObject(i);
            db.update("INSERT INTO dcr_position VALUES (?, ?, ?)", id, position.optString("brandName"), position.getInt("Stock"));
        }
        JSONArray schemes = p.optJSONArray(6) == null ? new JSONArray() : p.getJSONArray(6);
        for (int i = 0; i < schemes.length(); i++) {
            JSONObject scheme = schemes.getJSONObject(i);
            db.update("INSERT INTO dcr_scheme VALUES (?, ?, ?, ?)", id, scheme.getInt("schemeId"), scheme.getInt("Month"),
                    scheme.getInt("Year"));
        }
        return id;
    }

    /** The reports an employee placed on a day (yyyy-MM-dd), oldest first. */
    public Object GetDcr(JSONArray p) throws Exception {
        return db.rows("SELECT r.id AS \"Id\", d.code AS \"dealer_id\", d.name AS \"dealer_name\","
                + " r.contact_person AS \"contact_person\", r.contact_number AS \"phone_number\","
                + " r.discussion AS \"dicussion\", CASE WHEN r.is_discussion = 1 THEN 'True' ELSE 'False' END AS \"IsDiscussion\","
                + " CASE WHEN (SELECT COUNT(*) FROM dcr_image i WHERE i.dcr_id = r.id) = 0 THEN 'no attachement'"
                + "   ELSE CAST((SELECT COUNT(*) FROM dcr_image i WHERE i.dcr_id = r.id) AS VARCHAR) END AS \"attachment\","
                + " r.dcr_type AS \"dcrtype\", FORMATDATETIME(r.on_date, 'dd/MM/yyyy HH:mm:ss') AS \"createddate\","
                + " r.employee_latlong AS \"latlong\" FROM dcr r JOIN dealer d ON d.id = r.dealer_id"
                + " WHERE r.login_id = ? AND CAST(r.on_date AS DATE) = CAST(? AS DATE) ORDER BY r.on_date",
                p.getInt(0), p.getString(1));
    }

    public Object GetDcrItems(JSONArray p) throws Exception {
        return db.rows("SELECT t.name || ' ' || t.variant AS \"Item\","
                + " CASE WHEN i.is_avail THEN 'True' ELSE 'False' END AS \"IsAvail\", i.remarks AS \"Remarks\""
                + " FROM dcr_item i JOIN item t ON t.id = i.item_id WHERE i.dcr_id = ? ORDER BY t.id", p.getInt(0));
    }

    public Object GetDcrImages(JSONArray p) throws Exception {
        return db.rows("SELECT name AS \"ImageName\" FROM dcr_image WHERE dcr_id = ? ORDER BY name", p.getInt(0));
    }

    public Object GetDcrItemPosition(JSONArray p) throws Exception {
        return db.rows("SELECT brand AS \"BrandName\", stock AS \"Stock\" FROM dcr_position WHERE dcr_id = ?", p.getInt(0));
    }

    public Object GetDcrItemScheme(JSONArray p) throws Exception {
        return db.rows("SELECT s.name AS \"SchemeName\", d.settle_month AS \"SettleMonth\", d.settle_year AS \"SettleYear\""
                + " FROM dcr_scheme d JOIN scheme s ON s.id = d.scheme_id WHERE d.dcr_id = ?", p.getInt(0));
    }

    /** GET /mobileapp/images/{dcr id}/{name}: the image as stored, or 404. */
    void image(HttpExchange exchange) {
        try {
            String[] path = exchange.getRequestURI().getPath().split("/");
            String data = path.length < 5 ? null
                    : db.value("SELECT data FROM dcr_image WHERE dcr_id = ? AND name = ?", path[3], path[4]);
            byte[] bytes = data == null ? new byte[0] : Base64.getMimeDecoder().decode(data);
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(data == null ? 404 : 200, data == null ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
        } catch (Exception e) {
            // the app went away
        } finally {
            exchange.close();
        }
    }
}
