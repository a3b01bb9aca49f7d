package com.eltera.table;

import android.content.Context;
import android.graphics.Color;

import com.eltera.data.KMCUsageItem;

import java.util.ArrayList;

/**
 * The mattress selector's uses as a table: a header row, then one row per use in the order given.
 */
public class TableSelectorUsage extends TextTableLayout {

    public TableSelectorUsage(Context context, ArrayList<KMCUsageItem> result) {
        super(context, new String[] {"Date", "Sleeper", "User", "Pain", "Mattress", "Height", "Weight", "BMI", "Shop", "Purchase"});
        for (KMCUsageItem r : result) {
            addRow(Color.BLACK, r.getCreatedDate(), r.getSleeperPreference(), r.getMattressuser(), r.getPaintype(),
                    r.getMattressPreference(), r.getHeight(), r.getWeight(), r.getBMI(), r.getShoptype(), r.getIspurchase());
        }
    }
}
