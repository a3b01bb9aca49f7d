package com.eltera.Adapter;

import android.content.Context;

import com.eltera.data.Mattressfield;
import com.eltera.sipkurlon.MattressWiseReport_ABM;

import java.util.ArrayList;

/**
 * Mattress-wise sales of each ASO of a region; an ASO opens its area report. type "S" gives values, "Q" quantities.
 */
public class Custom_Mattress_RH extends MattressTable {

    public Custom_Mattress_RH(Context context, ArrayList<Mattressfield> list, String from, String to, int month, int year, String type) {
        super(context, "ASO", month, year, type);
        for (Mattressfield m : list) {
            opens(addRow(m.getAsoName(), m.getLUX(), m.getSHE(), m.getHE(), m.getME(), m.getLE(), m.getFOAM(), m.getOTHER()),
                    MattressWiseReport_ABM.class, m.getAsoCode());
        }
    }
}
