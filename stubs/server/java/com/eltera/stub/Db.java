package com.eltera.stub;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in server's data: queries with parameters, rows as JSON objects keyed by the column
 * labels that the SQL gives (quoted aliases keep the app's spelling).
 */
public class Db {

    private final Connection connection;

    Db(Connection connection) {
        this.connection = connection;
    }

    public synchronized JSONArray rows(String sql, Object... args) throws Exception {
        try (PreparedStatement statement = prepare(sql, args); ResultSet rs = statement.executeQuery()) {
            ResultSetMetaData meta = rs.getMetaData();
            JSONArray rows = new JSONArray();
            while (rs.next()) {
                JSONObject row = new JSONObject();
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    Object value = rs.getObject(i);
                    row.put(meta.getColumnLabel(i), value == null ? "" : String.valueOf(value));
                }
                rows.put(row);
            }
            return rows;
        }
    }

    /** The first column of the first row, or null when there is none. */
    public synchronized String value(String sql, Object... args) throws Exception {
        try (PreparedStatement statement = prepare(sql, args); ResultSet rs = statement.executeQuery()) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    public synchronized int update(String sql, Object... args) throws Exception {
        try (PreparedStatement statement = prepare(sql, args)) {
            return statement.executeUpdate();
        }
    }

    private PreparedStatement prepare(String sql, Object... args) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(sql);
        for (int i = 0; i < args.length; i++) {
            statement.setObject(i + 1, args[i]);
        }
        return statement;
    }

    void close() {
        try {
            connection.close();
        } catch (SQLException e) {
            // closing an in-memory database does not fail
        }
    }
}
