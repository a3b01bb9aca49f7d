/*
 * Tests the login rule end to end: RestAPI sends the credentials to a WebService started for each
 * test, and JSONParser.parseMemberAuth turns the reply into a verdict string while writing the
 * user's details into shared preferences. startServer writes the server's address under
 * Settings.GLOBALIP before any test runs, since that is where RestAPI is pointed, and stopServer
 * stops the server afterwards. The login helper chains the request and the parse, so each test can
 * check both the verdict and what was stored. The last two tests point the client at a raw socket
 * or at a stopped server to see what reaches the wire and what a caller catches.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import com.eltera.stub.WebService;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.FutureTask;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login rule that MainActivity rests on, against the running server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private WebService server;
    private Application context;
    private SharedPreferences prefs;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so server.address() is the only place the tests
        // learn where it listens.
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences(JSONParser.MyPREFERENCES, Context.MODE_PRIVATE);
        // commit, not apply, so the address is on disk before the first request reads it.
        prefs.edit().putString(Settings.GLOBALIP, server.address()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private String login(String user, String password) throws Exception {
        // The last three arguments are fixed values; "52" is the same version string the server
        // reports back in serverVersionAndUnreachableServer.
        JSONObject reply = new RestAPI(context).UserAuthentication_new(user, password, "robolectric", "0", "52");
        return new JSONParser().parseMemberAuth(reply, context);
    }

    @Test
    public void eachEmployeeGetsOwnRoleAndKeys() throws Exception {
        assertEquals("true", login("abo01", "abo@123"));
        assertEquals("ABO", prefs.getString(JSONParser.empType, ""));
        assertEquals("4", prefs.getString(JSONParser.appLoginid, ""));
        assertEquals("A1011", prefs.getString(JSONParser.asoCode, ""));
        assertEquals("Bangalore", prefs.getString(JSONParser.depoName, ""));
        assertEquals("2", prefs.getString(JSONParser.dealerCount, ""));

        // This second login writes over the first user's keys in the same preferences. The asoCode
        // check below uses the default "unset" to prove the key was rewritten as empty rather than
        // left over from the first user.
        assertEquals("true", login("krh01", "rh@123"));
        assertEquals("KRH", prefs.getString(JSONParser.logintype, ""));
        assertEquals("Meena Iyer", prefs.getString(JSONParser.appLoginName, ""));
        assertEquals("R01", prefs.getString(JSONParser.regioncode, ""));
        assertEquals("South", prefs.getString(JSONParser.regionName, ""));
        assertEquals("", prefs.getString(JSONParser.asoCode, "unset"));
        assertEquals("4", prefs.getString(JSONParser.dealerCount, ""));
    }

    @Test
    public void wrongPasswordOrInactiveEmployeeIsRefused() throws Exception {
        // A wrong password and an inactive employee both yield "false".
        assertEquals("false", login("abo01", "wrong"));
        assertEquals("false", login("abo03", "abo@789"));
        // No login in this test succeeded, so the missing key shows that a refusal stores nothing.
        assertFalse(prefs.contains(JSONParser.appLoginid));
    }

    @Test
    public void dealerLoginsThroughTheResellerCall() throws Exception {
        RestAPI api = new RestAPI(context);
        JSONParser parser = new JSONParser();
        // Dealers use the reseller call, but the same parser reads its reply and stores the
        // employee type.
        assertEquals("true", parser.parseMemberAuth(
                api.UserAuthentication_reseller("#C100101", "dl@123", "robolectric", "0", "52"), context));
        assertEquals("DEL", prefs.getString(JSONParser.empType, ""));
        // A refused dealer comes back as "No", not "false", so the verdict string differs between
        // the two paths.
        assertEquals("No", parser.parseMemberAuth(
                api.UserAuthentication_reseller("#C200101", "dl@654", "robolectric", "0", "52"), context));
    }

    @Test
    public void addressWithoutItsSchemeIsAskedOverTls() throws Exception {
        // Bound to loopback with a backlog of one; the listener only records the first byte a
        // client sends.
        try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Host and port only, with no scheme in front.
            prefs.edit().putString(Settings.GLOBALIP, "127.0.0.1:" + listener.getLocalPort()).commit();
            // Runs on its own thread because accept blocks until the login below connects.
            FutureTask<Integer> firstByte = new FutureTask<>(() -> {
                try (Socket socket = listener.accept()) {
                    return socket.getInputStream().read();
                }
            });
            new Thread(firstByte).start();
            try {
                // The call is expected to fail once the listener hangs up; only the first byte it
                // sent matters.
                login("abo01", "abo@123");
            } catch (IOException closed) {
                // the listener hangs up after the first byte
            }
            // a TLS handshake record, not the "P" of a plain POST with the password
            assertEquals(0x16, (int) firstByte.get());
        }
    }

    @Test
    public void serverVersionAndUnreachableServer() throws Exception {
        // The version is read from the first row of the reply's "Value" array.
        JSONObject reply = new RestAPI(context).CheckUpdate();
        assertEquals("52", reply.getJSONArray("Value").getJSONObject(0).getString("appVersion"));

        server.stop();
        try {
            new RestAPI(context).CheckUpdate();
            throw new AssertionError("a stopped server answered");
        } catch (java.io.IOException expected) {
            // what the screens catch and show as an error
        } finally {
            // Restarted in finally so the @After stop finds a running server whatever the outcome
            // of the check.
            server = WebService.start(0);
        }
    }
}
