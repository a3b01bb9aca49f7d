package com.eltera.Adapter;

import android.content.Context;

import com.eltera.data.Mattressfield;

import java.util.ArrayList;

/**
 * Mattress-wise sales of each sales officer of an ASO. type "S" gives values, "Q" quantities.
 */
public class Custom_Mattress_ABM extends MattressTable {

    public Custom_Mattress_ABM(Context context, ArrayList<Mattressfield> list, String from, String to, int month, int year, String type) {
        super(context, "Sales officer", month, year, type);
        for (Mattressfield m : list) {
            addRow(m.getEmp_name() + " (" + m.getTerritory() + ")", m.getLUX(), m.getSHE(), m.getHE(), m.getME(), m.getLE(),
                    m.getFOAM(), m.getOTHER());
        }
    }
}
