package com.eltera.sipkurlon;

import android.content.Context;

import com.eltera.data.Foamdata;

import java.util.ArrayList;

/**
 * PCB (pillows) figures of a dealer: projections and the price bands, one row each.
 */
public class Aopcbtable extends Aofurnishtable {

    public Aopcbtable(Context context, ArrayList<Foamdata> result) {
        super(context, "PCB", result);
    }
}
