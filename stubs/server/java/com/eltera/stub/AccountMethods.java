package com.eltera.stub;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in's answers on the app's version and logins. A dealer's given name is "name-code",
 * which the dealer screens split into the two.
 */
public class AccountMethods {

    private final Db db;

    AccountMethods(Db db) {
        this.db = db;
    }

    public Object CheckUpdate(JSONArray p) throws Exception {
        return db.rows("SELECT MAX(version) AS \"appVersion\" FROM app_version");
    }

    /** An employee's login: userName, password, deviceModel, imei, version. */
    public Object UserAuthentication_new(JSONArray p) throws Exception {
        JSONArray rows = db.rows("SELECT 'true' AS \"auth\", e.id AS \"loginid\", e.name AS \"GivenName\","
                + " e.type AS \"type\", '0' AS \"DealerID\", '' AS \"DealerType\","
                + " (SELECT COUNT(*) FROM dealer d JOIN aso a ON a.code = d.aso_code JOIN depot dd ON dd.id = a.depot_id"
                + "   WHERE d.active AND (d.aso_code = e.aso_code OR e.aso_code IS NULL"
                + "   AND (e.region_code IS NULL OR dd.region_code = e.region_code))) AS \"dealerCount\","
                + " (SELECT COUNT(*) FROM item) AS \"itemCount\", COALESCE(e.aso_code, '') AS \"asocode\","
                + " e.territory AS \"territory\", COALESCE(e.region_code, '') AS \"RegionCode\","
                + " COALESCE(r.name, '') AS \"RegionName\", e.email AS \"EmailAddress\", COALESCE(dp.name, '') AS \"deponame\""
                + " FROM employee e LEFT JOIN region r ON r.code = e.region_code LEFT JOIN depot dp ON dp.id = e.depot_id"
                + " WHERE e.login = ? AND e.password = ? AND e.active", p.getString(0), p.getString(1));
        log(p, rows.length() > 0);
        return rows.length() > 0 ? rows : refusal("false");
    }

    /** A dealer's (reseller's) login, whose user name holds '#': "No" when it is unknown or inactive. */
    public Object UserAuthentication_reseller(JSONArray p) throws Exception {
        String password = db.value("SELECT password FROM dealer WHERE login = ? AND active", p.getString(0));
        boolean ok = password != null && password.equals(p.getString(1));
        log(p, ok);
        if (!ok) {
            return refusal(password == null ? "No" : "false");
        }
        return db.rows("SELECT 'true' AS \"auth\", d.id AS \"loginid\", d.name || '-' || d.code AS \"GivenName\", 'DEL' AS \"type\","
                + " d.id AS \"DealerID\", d.type AS \"DealerType\", 1 AS \"dealerCount\","
                + " (SELECT COUNT(*) FROM item) AS \"itemCount\", d.aso_code AS \"asocode\", a.name AS \"territory\","
                + " dp.region_code AS \"RegionCode\", r.name AS \"RegionName\", d.email AS \"EmailAddress\","
                + " dp.name AS \"deponame\" FROM dealer d JOIN aso a ON a.code = d.aso_code"
                + " JOIN depot dp ON dp.id = a.depot_id JOIN region r ON r.code = dp.region_code WHERE d.login = ?",
                p.getString(0));
    }

    /** userName, the new password and its confirmation; a dealer's login holds '#'. */
    public Object ChangePassword(JSONArray p) throws Exception {
        if (!p.getString(1).equals(p.getString(2))) {
            throw new IllegalArgumentException("The passwords do not match");
        }
        String table = p.getString(0).contains("#") ? "dealer" : "employee";
        if (db.update("UPDATE " + table + " SET password = ? WHERE login = ? AND active", p.getString(1), p.getString(0)) == 0) {
            throw new IllegalArgumentException("Unknown user " + p.getString(0));
        }
        return "Password changed";
    }

    /** A dealer's request to have the password mailed: "S" when recorded, "NS" for an unknown login. */
    public Object sendPassword(JSONArray p) throws Exception {
        return passwordRequest("dealer", p);
    }

    public Object sendPassword_Employee(JSONArray p) throws Exception {
        return passwordRequest("employee", p);
    }

    private String passwordRequest(String table, JSONArray p) throws Exception {
        if (db.value("SELECT login FROM " + table + " WHERE login = ? AND active", p.getString(0)) == null) {
            return "NS";
        }
        db.update("INSERT INTO password_request (login, mail) VALUES (?, ?)", p.getString(0), p.getString(1));
        return "S";
    }

    private void log(JSONArray p, boolean success) throws Exception {
        db.update("INSERT INTO login_log (login, device, imei, version, success) VALUES (?, ?, ?, ?, ?)",
                p.getString(0), p.optString(2), p.optString(3), p.optString(4), success);
    }

    private static JSONArray refusal(String auth) throws Exception {
        return new JSONArray().put(new JSONObject().put("auth", auth));
    }
}
