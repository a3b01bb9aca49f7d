/*
 * Background task declared to produce a list of Dealername items; its background step only
 * constructs a JSONParser and returns null, so no list comes back.
 */
package com.eltera.server;

import android.os.AsyncTask;

import com.eltera.data.Dealername;
import com.eltera.sipkurlon.JSONParser;

import java.util.ArrayList;

import org.json.JSONObject;

public class AsynDealername extends  AsyncTask<Void, JSONObject, ArrayList<Dealername>> {

    ArrayList<Dealername> dealerlist = null;
    JSONObject jsonObj = null;

    @Override
    protected ArrayList<Dealername> doInBackground(Void... voids) {
        new JSONParser();
        return null;
    }
}
