package com.eltera.table;

import android.content.Context;

import com.eltera.data.Attendance;
import com.eltera.db.Dbase;

import java.util.List;

/**
 * Table of the dealer sign-ins and sign-outs kept offline: a header row, then one row per entry
 * with the dealer, the action (IN/OUT), its time and position.
 */
public class Table_sign_in extends OfflineTableLayout {

    public Table_sign_in(Context context, List<Attendance> result) {
        super(context, new String[] {"Dealer", "Action", "Date", "LatLong"});
        Dbase db = new Dbase(context);
        for (Attendance attendance : result) {
            String dealer = attendance.getDelaerid();
            if (!db.getDealer(dealer).isEmpty()) {
                dealer = db.getDealer(dealer).get(0).getDealercode();
            }
            addRow(dealer, attendance.getAction(), attendance.getDate(),
                    attendance.getLl());
        }
    }
}
