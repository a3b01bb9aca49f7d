package com.eltera.Adapter;

import android.content.Context;

import com.eltera.data.Mattressfield;
import com.eltera.sipkurlon.MattressWiseReport_RH;

import java.util.ArrayList;

/**
 * Mattress-wise sales of each region for the national head; a region opens its regional report. type "S" gives values, "Q" quantities.
 */
public class Custom_Mattress_NH extends MattressTable {

    public Custom_Mattress_NH(Context context, ArrayList<Mattressfield> list, String from, String to, int month, int year, String type) {
        super(context, "Region", month, year, type);
        for (Mattressfield m : list) {
            opens(addRow(m.getRegionName(), m.getLUX(), m.getSHE(), m.getHE(), m.getME(), m.getLE(), m.getFOAM(), m.getOTHER()),
                    MattressWiseReport_RH.class, m.getRegion());
        }
    }
}
