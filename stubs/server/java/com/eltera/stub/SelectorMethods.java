package com.eltera.stub;

import org.json.JSONArray;

/**
 * The stand-in's answers for the mattress selector: its catalogue, the record of each use and the
 * report of those uses.
 */
public class SelectorMethods {

    private final Db db;

    SelectorMethods(Db db) {
        this.db = db;
    }

    /** The active catalogue items. */
    public Object getKMCitems(JSONArray p) throws Exception {
        return db.rows("SELECT product_name AS \"ProductName\", firmness AS \"FirmnessLevel\", comfort AS \"ComfortLevel\","
                + " sleeper_pref AS \"SleeperPreference\", description AS \"Description\", 'true' AS \"Isactive\","
                + " image AS \"Image\", benefits AS \"benefits\", cost AS \"Cost\", item_category AS \"itemcategory\","
                + " item_group AS \"itemgroup\", store_type AS \"StoreType\", videourl AS \"videourl\""
                + " FROM kmc_item WHERE active ORDER BY id");
    }

    /**
     * One use: dealer code and name, firmness, comfort, sleeper preference, territory, (unused),
     * login id, (unused), gender, weight, height, BMI, purchased, source, new mattress, user, pain,
     * mattress type.
     */
    public Object updateKMCusage(JSONArray p) throws Exception {
        db.update("INSERT INTO kmc_usage (dealer_code, dealer_name, firmness, comfort, sleeper_pref, territory, login_id,"
                + " gender, weight, height, bmi, purchased, source, new_mattress, mattress_user, pain, mattress_type, created_at)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, CURRENT_TIMESTAMP)",
                p.optString(0), p.optString(1), p.getInt(2), p.getInt(3), p.optString(4), p.optString(5), p.optString(7),
                p.optString(9), p.getInt(10), p.getInt(11), p.getDouble(12), p.optString(13), p.optString(14),
                p.optString(15), p.optString(16), p.optString(17), p.optString(18));
        return "true";
    }

    /** The uses recorded in a territory (login id, territory), oldest first. */
    public Object getKMCreports(JSONArray p) throws Exception {
        return db.rows("SELECT u.sleeper_pref AS \"SleeperPreference\", FORMATDATETIME(u.created_at, 'dd-MM-yyyy') AS \"CreatedDate\","
                + " CASE WHEN u.purchased = '1' THEN 'Yes' ELSE 'No' END AS \"Ispurchase\", u.weight AS \"Weight\","
                + " u.height AS \"Height\", u.bmi AS \"BMI\", COALESCE(d.type, u.source) AS \"shoptype\","
                + " u.mattress_user AS \"mattressuser\", u.pain AS \"Paintype\", u.mattress_type AS \"MattressPreference\""
                + " FROM kmc_usage u LEFT JOIN dealer d ON d.code = u.dealer_code WHERE u.territory = ? ORDER BY u.created_at",
                p.getString(1));
    }
}
