package com.eltera.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.h2.tools.RunScript;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the company's web service, which can't be had here. It listens on loopback only,
 * keeps its data in an embedded H2 database seeded from stub/seed.sql, and answers the app's
 * RestAPI calls ({"method": name, "parameters": [...]}) with {"Successful": true, "Value": ...},
 * computed from that data and the request. Each area's methods live in a class of their own.
 */
public class WebService {

    private static final AtomicInteger instances = new AtomicInteger();

    private final HttpServer http;
    private final Map<String, Object[]> methods = new HashMap<>();
    public final Db db;
    /** Google's directions service, beside the web service. */
    public final Directions directions;

    private WebService(int port) throws Exception {
        // the driver itself, not DriverManager: a second Robolectric sandbox (another graphics mode) loads
        // its own H2 classes, which DriverManager refuses to a caller of that loader
        Connection connection = new org.h2.Driver().connect(
                "jdbc:h2:mem:webservice" + instances.incrementAndGet() + ";DB_CLOSE_DELAY=-1;MODE=MySQL", new java.util.Properties());
        try (InputStream seed = WebService.class.getResourceAsStream("/stub/seed.sql")) {
            RunScript.execute(connection, new InputStreamReader(seed, StandardCharsets.UTF_8));
        }
        db = new Db(connection);
        register(new AccountMethods(db));
        register(new AopReportMethods(db));
        register(new OutstandingMethods(db));
        VisitMethods visits = new VisitMethods(db);
        register(visits);
        register(new SalesMethods(db));
        register(new ScoreBoardMethods(db));
        StartMethods start = new StartMethods(db);
        register(start);
        register(new DealerMethods(db));
        register(new HomeMethods(db));
        register(new TeamMethods(db));
        register(new SelectorMethods(db));
        register(new IndentMethods(db));
        register(new RouteMethods(db));
        directions = Directions.start();
        register(new DashboardMethods(db));

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.createContext("/mobileapp/images/", visits::image);
        http.createContext("/43/api/v1/leads", start::leads);
        register(new ReportMethods(db, http));
        http.start();
    }

    /** Starts a server with fresh data on the given loopback port (0: any free one). */
    public static WebService start(int port) throws Exception {
        return new WebService(port);
    }

    /** What the Settings screen keeps as the server's address: plain http, which it names. */
    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        directions.stop();
        db.close();
    }

    private void register(Object handler) {
        for (Method m : handler.getClass().getDeclaredMethods()) {
            Class<?>[] types = m.getParameterTypes();
            if (types.length == 1 && types[0] == JSONArray.class) {
                methods.put(m.getName(), new Object[] {handler, m});
            }
        }
    }

    private void handle(HttpExchange exchange) {
        int status = 200;
        JSONObject reply = new JSONObject();
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            JSONObject request = new JSONObject(body.toString(StandardCharsets.UTF_8));
            String name = request.getString("method");
            Object[] target = methods.get(name);
            if (target == null) {
                status = 404;
                reply.put("Successful", false).put("ErrorMessage", "Unknown method " + name);
            } else {
                Object value = invoke(target, request.optJSONArray("parameters"));
                reply.put("Successful", true).put("Value", value == null ? "" : value);
            }
        } catch (Exception e) {
            status = 500;
            try {
                reply.put("Successful", false).put("ErrorMessage", String.valueOf(e.getMessage()));
            } catch (Exception ignored) {
                // a message always fits
            }
        }
        try {
            byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
        } catch (Exception e) {
            // the app went away
        } finally {
            exchange.close();
        }
    }

    private static Object invoke(Object[] target, JSONArray parameters) throws Exception {
        try {
            return ((Method) target[1]).invoke(target[0], parameters == null ? new JSONArray() : parameters);
        } catch (InvocationTargetException e) {
            throw (Exception) e.getCause();
        }
    }

    /** Runs the server until the process is stopped; the address is printed. */
    public static void main(String[] args) throws Exception {
        WebService server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Web service stand-in at " + server.address());
        System.out.println("Directions stand-in at " + server.directions.address());
    }
}
