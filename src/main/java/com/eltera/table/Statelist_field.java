package com.eltera.table;

import org.json.JSONObject;

/**
 * A state whose price list can be downloaded, read from a GetMasterState row.
 */
public class Statelist_field {
    String stateName;

    public Statelist_field(JSONObject object) {
        stateName = object.optString("StateName");
    }

    public String getStateName() {
        return stateName;
    }
}
