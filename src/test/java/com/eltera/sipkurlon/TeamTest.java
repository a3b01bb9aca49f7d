/*
 * Exercises the team screens against a stub WebService started for each test. They list a user's
 * team online and from the local Dbase offline, add an employee through AddEmpActivity and edit
 * one through EmployeeDetailActivity. Logins go straight through RestAPI and JSONParser with no
 * login screen. team() then fetches the list for whatever id JSONParser.LOGINid holds, and the add
 * and edit screens receive that list as the "emp" extra. The beforeSave hook runs between filling
 * a form and pressing save, so a test can change the server at that exact point.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.eltera.data.Employee;
import com.eltera.db.Dbase;
import com.eltera.stub.WebService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    private WebService server;
    private Context context;
    /** Runs just before a form's save button is pressed. */
    private Runnable beforeSave = () -> { };

    @Before
    public void startServer() throws Exception {
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        // The stub's address becomes the app's server address; commit() writes it before any
        // request is made.
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Authenticates through RestAPI and the parser instead of MainActivity, and fails the test
     * unless the parser returns "true".
     */
    private void login(String user, String password) throws Exception {
        assertEquals("true", new JSONParser().parseMemberAuth(
                new RestAPI(context).UserAuthentication_new(user, password, "robolectric", "0", "52"), context));
    }

    /**
     * Asks the adapter for a fresh row view at the given position, with no view to reuse, and
     * reads one TextView's text, so rows not on screen can be checked too.
     */
    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /**
     * Lists the team of the employee whose id is in JSONParser.LOGINid, turning each element of
     * the response's Value array into an Employee.
     */
    private ArrayList<Employee> team() throws Exception {
        JSONArray rows = new RestAPI(context).GetEmployeeList(Integer.parseInt(JSONParser.LOGINid)).getJSONArray("Value");
        ArrayList<Employee> employees = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            employees.add(new Employee(rows.getJSONObject(i)));
        }
        return employees;
    }

    @Test
    public void teamComesFromTheServerAndOfflineFromDbase() throws Exception {
        login("abm01", "abm@123");
        EmployeeList screen = Robolectric.buildActivity(EmployeeList.class).setup().get();
        ListView list = screen.findViewById(R.id.employee_listview);
        // The screen's progress dialog closing marks the end of its load.
        Screens.await(() -> !screen.pd.isShowing());
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Ravi Shankar (abo01) ", row(list, 0, R.id.emp_names));
        assertEquals("ABO (Yelahanka) ", row(list, 0, R.id.textView12));
        assertEquals("Lakshmi Devi (abo02) ", row(list, 1, R.id.emp_names));
        // Loading the list online also stored the three employees in Dbase, email addresses
        // included.
        assertEquals(3, new Dbase(context).getEmpDetailList().size());
        assertEquals("ravi.shankar@fieldsales.example", new Dbase(context).getEmpDetailList().get(0).getEmailAddress());

        // With no active network, EmployeeActivity shows the stored team; the third row comes from
        // Dbase.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        EmployeeActivity offline = Robolectric.buildActivity(EmployeeActivity.class).setup().get();
        ListView cached = offline.findViewById(R.id.employee_list);
        Screens.await(() -> !offline.pd.isShowing());
        assertEquals(3, cached.getAdapter().getCount());
        assertEquals("Old Account (abo03)", row(cached, 2, R.id.name_val));
    }

    @Test
    public void theTeamIsKeptOfflineAfterTheAppIsUpdated() throws Exception {
        // Writes schema version 15 into the existing database before any login; the test then
        // checks that the team is still stored after Dbase opens that file again.
        SQLiteDatabase older = new Dbase(context).getWritableDatabase();
        older.setVersion(15);
        older.close();
        login("abm01", "abm@123");
        EmployeeList screen = Robolectric.buildActivity(EmployeeList.class).setup().get();
        Screens.await(() -> !screen.pd.isShowing());
        assertEquals(3, new Dbase(context).getEmpDetailList().size());
    }

    @Test
    public void nationalHeadSeesEveryoneBelow() throws Exception {
        login("knh01", "nh@123");
        EmployeeActivity screen = Robolectric.buildActivity(EmployeeActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.employee_list);
        Screens.await(() -> !screen.pd.isShowing());
        // The national head sees nine employees, more than the three the area manager sees.
        assertEquals(9, list.getAdapter().getCount());
        assertEquals("Regional Business Manager", row(list, 0, R.id.type_val));
    }

    private AddEmpActivity addForm(String name, String code, int territory) throws Exception {
        Intent intent = new Intent(context, AddEmpActivity.class);
        // The form is built with the current user's team as its "emp" extra.
        intent.putExtra("emp", team());
        return save(Robolectric.buildActivity(AddEmpActivity.class, intent).setup().get(), name, code, territory);
    }

    private AddEmpActivity save(AddEmpActivity screen, String name, String code, int territory) {
        ((Spinner) screen.findViewById(R.id.territory_type)).setSelection(territory);
        // Lets the work posted by the territory selection run before the text fields are filled.
        ShadowLooper.idleMainLooper();
        ((EditText) screen.findViewById(R.id.eText_emp_name)).setText(name);
        ((EditText) screen.findViewById(R.id.eText_emp_code)).setText(code);
        ((EditText) screen.findViewById(R.id.eText_contactNumber)).setText("9845012345");
        ((EditText) screen.findViewById(R.id.eText_email)).setText("new.officer@fieldsales.example");
        beforeSave.run();
        ((Button) screen.findViewById(R.id.save_emp)).performClick();
        return screen;
    }

    @Test
    public void areaManagerAddsAnOfficerUnderHimself() throws Exception {
        login("abm01", "abm@123");
        // Territory position 3 is chosen; the stored row shows it as T3, and manager 3, ASO code
        // A1011 and depot 1 are set even though the form never types them.
        AddEmpActivity screen = addForm("Kiran Rao", "EMP100", 3);
        Screens.await(screen::isFinishing);

        assertEquals("Created", ShadowToast.getTextOfLatestToast());
        JSONObject added = server.db.rows("SELECT name, type, manager_id, aso_code, depot_id, territory, login"
                + " FROM employee WHERE code = 'EMP100'").getJSONObject(0);
        assertEquals("Kiran Rao", added.getString("NAME"));
        assertEquals("ABO", added.getString("TYPE"));
        assertEquals("3", added.getString("MANAGER_ID"));
        assertEquals("A1011", added.getString("ASO_CODE"));
        assertEquals("1", added.getString("DEPOT_ID"));
        assertEquals("T3", added.getString("TERRITORY"));
        // Logging in again before team() gives the list a fourth member, the officer just added.
        login("abm01", "abm@123");
        assertEquals(4, team().size());
    }

    @Test
    public void addFormRules() throws Exception {
        login("abm01", "abm@123");
        addForm("Kiran Rao", "EMP100", 0);
        assertEquals("Select Territory", ShadowToast.getTextOfLatestToast());
        AddEmpActivity noName = addForm("", "EMP100", 2);
        // An empty name is reported as an error on the field itself, not as a toast.
        assertEquals(" Enter Employee Name", ((EditText) noName.findViewById(R.id.eText_emp_name)).getError().toString());

        AddEmpActivity taken = addForm("Kiran Rao", "abo01", 2);
        // Only the territory refusal showed a toast before, so the server's refusal of the taken
        // code is the second.
        Screens.await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("This Employee Code already exists, Try with the different code ", ShadowToast.getTextOfLatestToast());
        assertFalse(taken.isFinishing());
        // The code abo01 still belongs to one employee only, and the form stays open.
        assertEquals("1", server.db.value("SELECT COUNT(*) FROM employee WHERE code = 'abo01'"));
    }

    @Test
    public void depotChosenAfterASecondRegionIsThatRegionsDepot() throws Exception {
        login("knh01", "nh@123");
        Intent intent = new Intent(context, AddEmpActivity.class);
        intent.putExtra("emp", team());
        // Background AsyncTasks are held in this executor, so each region change can be settled in
        // turn with Screens.settle.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        AddEmpActivity screen = Robolectric.buildActivity(AddEmpActivity.class, intent).setup().get();
        Spinner region = screen.findViewById(R.id.region_type);
        Spinner depot = screen.findViewById(R.id.depo);
        region.setSelection(1);
        Screens.settle(background);
        // After the second region change, depot position 1 must be Pune, with depoId "3" stored on
        // the screen.
        region.setSelection(2);
        Screens.settle(background);
        depot.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals("Pune", depot.getSelectedItem().toString());
        assertEquals("3", screen.depoId);
    }

    @Test
    public void typeWhoseManagerIsTheUserListsOnlyTheUser() throws Exception {
        // the type (at its place in the user's type list) whose manager is the user
        for (String[] user : new String[][] {{"krh01", "rh@123", "2", "Area Business Manager"},
                {"knh01", "nh@123", "3", "Regional Business Manager"}}) {
            // Each pass logs in its own user before fetching the team for the form.
            login(user[0], user[1]);
            Intent intent = new Intent(context, AddEmpActivity.class);
            intent.putExtra("emp", team());
            AddEmpActivity screen = Robolectric.buildActivity(AddEmpActivity.class, intent).setup().get();
            ((Spinner) screen.findViewById(R.id.region_type)).setSelection(1);
            ShadowLooper.idleMainLooper();
            Spinner type = screen.findViewById(R.id.emp_type);
            Spinner manager = screen.findViewById(R.id.manager);
            type.setSelection(1);
            // Type position 1 offers more than one manager, so the single entry checked next comes
            // from the type choice, not from an empty list.
            ShadowLooper.idleMainLooper();
            assertTrue(manager.getCount() > 1);
            type.setSelection(Integer.parseInt(user[2]));
            ShadowLooper.idleMainLooper();
            assertEquals(user[3], type.getSelectedItem().toString());
            assertEquals(1, manager.getCount());
            // the new manager is kept in the first region, the one chosen or the user's own
            save(screen, "Kiran Rao", "EMP" + user[0], 2);
            Screens.await(screen::isFinishing);
            // The new employee is looked up by its code, EMP plus the login, such as EMPkrh01.
            assertEquals("R01", server.db.value("SELECT region_code FROM employee WHERE code = ?", "EMP" + user[0]));
        }
    }

    private EmployeeDetailActivity edit(String phone, String city) throws Exception {
        Intent intent = new Intent(context, EmployeeDetailActivity.class);
        // team().get(0) is Ravi Shankar, whose server row has id 4 in the checks below.
        intent.putExtra("emp", team().get(0));
        EmployeeDetailActivity screen = Robolectric.buildActivity(EmployeeDetailActivity.class, intent).setup().get();
        assertEquals("Ravi Shankar", ((EditText) screen.findViewById(R.id.name_val)).getText().toString());
        ((Button) screen.findViewById(R.id.edit_employee)).performClick();
        ((EditText) screen.findViewById(R.id.contact_val)).setText(phone);
        ((EditText) screen.findViewById(R.id.city_val)).setText(city);
        beforeSave.run();
        ((Button) screen.findViewById(R.id.save_employee)).performClick();
        return screen;
    }

    @Test
    public void editedEmployeeIsSavedOnTheServer() throws Exception {
        login("abm01", "abm@123");
        EmployeeDetailActivity screen = edit("9900011122", "Mysore");
        // Updated is the first toast of the test, so a count of 1 means the server answered.
        Screens.await(() -> ShadowToast.shownToastCount() == 1);

        assertEquals("Updated", ShadowToast.getTextOfLatestToast());
        // After a successful save the fields are locked again.
        assertFalse(screen.findViewById(R.id.contact_val).isEnabled());
        JSONObject row = server.db.rows("SELECT phone, city FROM employee WHERE id = 4").getJSONObject(0);
        assertEquals("9900011122", row.getString("PHONE"));
        assertEquals("Mysore", row.getString("CITY"));
    }

    @Test
    public void savingWhileTheServerIsDownSaysFailed() throws Exception {
        login("abm01", "abm@123");
        // The lambda reads the server field when it runs, so it also stops the server restarted
        // below, just before the edit's save.
        beforeSave = () -> server.stop();
        AddEmpActivity added = addForm("Kiran Rao", "EMP100", 3);
        Screens.await(() -> "Failed".equals(ShadowToast.getTextOfLatestToast()));
        // Both the failure toast and the closed progress dialog come first; the form stays open.
        Screens.await(() -> !added.pd.isShowing());
        assertFalse(added.isFinishing());

        // The restarted stub's address is saved again before logging in.
        server = WebService.start(0);
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).commit();
        login("abm01", "abm@123");
        ShadowToast.reset();
        edit("9900011122", "Mysore");
        // After the reset, the two toasts are "Failed" and then "Failed to update ", both from the
        // edit whose server was stopped by beforeSave.
        Screens.await(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.showedToast("Failed"));
        assertEquals("Failed to update ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortNumberIsNotSent() throws Exception {
        login("abm01", "abm@123");
        // A five-digit number is refused on the device: the toast appears without waiting, the
        // field stays editable and the server's city for id 4 stays Bangalore.
        EmployeeDetailActivity screen = edit("99000", "Mysore");

        assertEquals("Please Enter Valid Mobile Number", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.contact_val).isEnabled());
        assertEquals("Bangalore", server.db.value("SELECT city FROM employee WHERE id = 4"));
    }
}
