package com.eltera.stub;

import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in's answers on the start path: the employee's position sent at login, and the leads
 * count that the dashboard's CRM tile asks of the outside CRM service (MasterUrl.O3Intergration),
 * counted from the crm_lead rows assigned to the e-mail address in the query.
 */
public class StartMethods {

    private final Db db;

    StartMethods(Db db) {
        this.db = db;
    }

    /** latLong ("lat,long"), loginId. */
    public Object trackEmployee(JSONArray p) throws Exception {
        return db.update("INSERT INTO employee_track (employee_id, latlong) VALUES (?, ?)", p.getInt(1), p.getString(0));
    }

    /** GET .../leads?search_query=assignee_email:ADDRESS → {"meta": {"count": N}}. */
    void leads(HttpExchange exchange) {
        try {
            String query = URLDecoder.decode(exchange.getRequestURI().getRawQuery(), StandardCharsets.UTF_8);
            String email = query.substring(query.indexOf("assignee_email:") + "assignee_email:".length());
            String count = db.value("SELECT COUNT(*) FROM crm_lead WHERE assignee_email = ?", email);
            byte[] bytes = new JSONObject().put("meta", new JSONObject().put("count", count)).toString()
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
        } catch (Exception e) {
            // the app went away
        } finally {
            exchange.close();
        }
    }
}
