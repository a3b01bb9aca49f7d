/*
 * Answers directions requests on a loopback port with one JSON route. Each leg is a single step
 * drawn as a straight line between two stops, unlike the real service, which follows roads,
 * requires an API key and returns many steps per leg.
 */
package com.eltera.stub;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for Google's directions service (maps/api/directions/json), which can't be had here:
 * a route from the origin through the waypoints to the destination, in the service's JSON form.
 * Each leg runs straight between two stops, its line in the encoded-polyline format; with
 * "optimize:true" the waypoints are visited nearest first. Runs point the service's host at this
 * server (for example with the JVM's http.proxyHost/http.proxyPort). It reads the request line
 * itself, as the app sends "|" unencoded, which the JDK's HTTP server refuses.
 */
public class Directions {

    private final ServerSocket socket;

    private Directions() throws Exception {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (!socket.isClosed()) {
                try (Socket client = socket.accept()) {
                    handle(client);
                } catch (Exception e) {
                    // closed, or the app went away
                }
            }
        }, "directions");
        thread.setDaemon(true);
        thread.start();
    }

    /** Starts the service on a free loopback port. */
    public static Directions start() throws Exception {
        return new Directions();
    }

    public String address() {
        return "127.0.0.1:" + socket.getLocalPort();
    }

    public void stop() {
        try {
            socket.close();
        } catch (Exception e) {
            // closing a server socket does not fail
        }
    }

    private void handle(Socket client) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        String[] requestLine = in.readLine().split(" ");
        for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
            // headers are not needed
        }
        String target = requestLine[1];
        int status = 200;
        JSONObject reply = new JSONObject();
        try {
            String origin = null;
            String destination = null;
            String waypoints = "";
            String path = target.replaceFirst("^[a-z]+://[^/]*", "");
            String query = path.contains("?") ? path.substring(path.indexOf('?') + 1) : null;
            if (!path.startsWith("/maps/api/directions/json")) {
                throw new IllegalArgumentException("not the directions service");
            }
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                String value = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
                if (kv[0].equals("origin")) {
                    origin = value;
                } else if (kv[0].equals("destination")) {
                    destination = value;
                } else if (kv[0].equals("waypoints")) {
                    waypoints = value;
                }
            }
            if (origin == null || destination == null) {
                reply.put("status", "INVALID_REQUEST").put("routes", new JSONArray());
            } else {
                List<double[]> stops = new ArrayList<>();
                stops.add(point(origin));
                boolean optimize = false;
                List<double[]> via = new ArrayList<>();
                for (String w : waypoints.split("\\|")) {
                    w = w.trim();
                    if (w.equals("optimize:true")) {
                        optimize = true;
                    } else if (!w.isEmpty()) {
                        via.add(point(w.startsWith("via:") ? w.substring(4) : w));
                    }
                }
                // With optimize:true the waypoints are taken greedily, each time the one nearest
                // the last stop by flat latitude/longitude distance. No waypoint_order is
                // returned, whereas the real service reports the order it chose.
                while (!via.isEmpty()) {
                    int next = 0;
                    if (optimize) {
                        double[] from = stops.get(stops.size() - 1);
                        for (int i = 1; i < via.size(); i++) {
                            if (distance(from, via.get(i)) < distance(from, via.get(next))) {
                                next = i;
                            }
                        }
                    }
                    stops.add(via.remove(next));
                }
                stops.add(point(destination));
                JSONArray legs = new JSONArray();
                for (int i = 1; i < stops.size(); i++) {
                    String line = encode(stops.get(i - 1), stops.get(i));
                    legs.put(new JSONObject().put("steps", new JSONArray().put(
                            new JSONObject().put("polyline", new JSONObject().put("points", line)))));
                }
                reply.put("status", "OK").put("routes", new JSONArray().put(new JSONObject().put("legs", legs)));
            }
        } catch (Exception e) {
            status = 400;
            reply = new JSONObject();
        }
        byte[] bytes = (status == 200 ? reply.toString() : "{\"status\":\"INVALID_REQUEST\",\"routes\":[]}")
                .getBytes(StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Bad Request") + "\r\nContent-Type: application/json; charset=utf-8"
                + "\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(bytes);
        out.flush();
    }

    private static double[] point(String latLng) {
        String[] parts = latLng.split(",");
        // Only "lat,lng" text is accepted. A place name throws here and the reply is HTTP 400,
        // where the real service would geocode it.
        return new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    private static double distance(double[] a, double[] b) {
        return Math.hypot(a[0] - b[0], a[1] - b[1]);
    }

    /** The encoded polyline of a straight line between two points. */
    private static String encode(double[] from, double[] to) {
        StringBuilder out = new StringBuilder();
        long lat = Math.round(from[0] * 1e5);
        long lng = Math.round(from[1] * 1e5);
        append(out, lat);
        append(out, lng);
        append(out, Math.round(to[0] * 1e5) - lat);
        append(out, Math.round(to[1] * 1e5) - lng);
        return out.toString();
    }

    private static void append(StringBuilder out, long value) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }
}
