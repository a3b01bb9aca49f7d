package com.eltera.Adapter;

import android.content.Context;

import com.eltera.data.Mattressfield_BO;

import java.util.ArrayList;

/**
 * Mattress-wise sales of each dealer of a sales officer's territory; type "S" gives values, "Q" quantities.
 */
public class Custom_Mattress_BO extends MattressTable {

    public Custom_Mattress_BO(Context context, ArrayList<Mattressfield_BO> list, String from, String to, int month, int year, String type) {
        super(context, "Dealer", month, year, type);
        for (Mattressfield_BO m : list) {
            addRow(m.getDealer_name() + " (" + m.getDealer_code() + ")", m.getLUX(), m.getSHE(), m.getHE(), m.getME(), m.getLE(),
                    m.getFOAM(), m.getOTHER());
        }
    }
}
