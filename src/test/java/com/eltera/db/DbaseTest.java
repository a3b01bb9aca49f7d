/*
 * Checks Dbase's offline attendance queue on Robolectric's application: three rows go in, then the
 * test reads back the pending rows in order and marks one as sent.
 */
package com.eltera.db;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.eltera.data.Attendance;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DbaseTest {

    /** What SignIn stores offline is what SyncAdapter later reads and marks as sent. */
    @Test
    public void offlineAttendanceWaitsUntilMarkedSent() {
        Dbase db = new Dbase(RuntimeEnvironment.getApplication());
        db.insertAttendance("101", "4", "SignIn", "2026-12-17 09:30", "13.1,77.5");
        db.insertAttendance("101", "4", "SignIn", "2026-12-17 09:31", "13.1,77.5");
        db.insertAttendance("101", "4", "SignOut", "2026-12-17 18:00", "13.1,77.5");

        ArrayList<Attendance> pending = db.getAttendance();
        // Three inserts give two pending rows: the second SignIn for the same dealer and action
        // does not show up, and the earlier of the two is the one listed first.
        assertEquals(2, pending.size());
        Attendance first = pending.get(0);
        assertEquals("101", first.getDelaerid());
        assertEquals("SignIn", first.getAction());
        assertEquals("2026-12-17 09:30", first.getDate());

        // updateAttendance returns the number of rows it changed. After that, the marked row drops
        // out of getAttendance and only the SignOut is left.
        assertEquals(1, db.updateAttendance(first.getA_Id()));
        assertEquals(1, db.getAttendance().size());
        assertEquals("SignOut", db.getAttendance().get(0).getAction());
    }
}
