/*
 * Aggregates dealer-level LOU records into one row per name at the chosen level, and shows each
 * group's name with its summed target and summed LOU amount to two decimals. The public
 * constructor groups the list first and passes the result to a private constructor. That
 * constructor hands the rows to the superclass and keeps the groups, so a click can map a row
 * index back to its group. key() decides both the grouping and the first column.
 */
package com.eltera.table;

import android.content.Context;
import android.content.Intent;

import com.eltera.data.Lou;
import com.eltera.sipkurlon.LOU_ABM;
import com.eltera.sipkurlon.LOU_RegionalHead;
import com.eltera.sipkurlon.Lou_Dealer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * LOU report: the dealers' targets and LOU amounts of a month, summed by the level the type names
 * ("0" region, "1" ASO, "2" territory, "3" dealer). A row of regions, ASOs or territories opens
 * the next level's report of the same month.
 */
public class Table_LOU extends TableSalesLayout {

    String from, to, type;
    int mMonth, mYear;
    List<Lou> groups;

    public Table_LOU(Context context, ArrayList<Lou> list, String from, String to, int mMonth, int mYear,
                     String[] headers, String type) {
        // Chaining the constructors lets group() run once before super, because no local variable
        // can be declared ahead of the super call.
        this(context, group(list, type), from, to, mMonth, mYear, headers, type);
    }

    private Table_LOU(Context context, List<Lou> groups, String from, String to, int mMonth, int mYear,
                      String[] headers, String type) {
        super(context, headers, rows(groups, type), false);
        this.groups = groups;
        this.from = from;
        this.to = to;
        this.mMonth = mMonth;
        this.mYear = mYear;
        this.type = type;
    }

    /**
     * Any type other than "0", "1" or "2", including "3", falls through to the dealer name.
     */
    static String key(Lou lou, String type) {
        if (type.equals("0")) {
            return lou.getRegion_name();
        } else if (type.equals("1")) {
            return lou.getDepoName();
        } else if (type.equals("2")) {
            return lou.getTerritory();
        }
        return lou.getDealername();
    }

    /** One Lou per name of the level, holding the sums of its dealers' target and LOU amount. */
    static List<Lou> group(ArrayList<Lou> list, String type) {
        // LinkedHashMap keeps the groups in the order their names first appear, so the rows follow
        // the input order of first occurrences.
        Map<String, Lou> groups = new LinkedHashMap<String, Lou>();
        for (Lou lou : list) {
            Lou sum = groups.get(key(lou, type));
            // The first record with a given name supplies the group's codes and names; later
            // records with that name only add to the sums.
            if (sum == null) {
                sum = new Lou();
                sum.setRegion(lou.getRegion());
                sum.setRegion_name(lou.getRegion_name());
                sum.setDepotcode(lou.getDepotcode());
                sum.setDepoName(lou.getDepoName());
                sum.setTerritory(lou.getTerritory());
                sum.setDealername(lou.getDealername());
                sum.setTarget("0");
                sum.setLou_amount("0");
                groups.put(key(lou, type), sum);
            }
            // Sums are kept as strings and reparsed on each pass. For targets "100" and "50.5" the
            // sum goes from "0" to "100.0" to "150.5". A non-numeric or null value throws.
            sum.setTarget(String.valueOf(Double.parseDouble(sum.getTarget()) + Double.parseDouble(lou.getTarget())));
            sum.setLou_amount(String.valueOf(Double.parseDouble(sum.getLou_amount()) + Double.parseDouble(lou.getLou_amount())));
        }
        return new ArrayList<Lou>(groups.values());
    }

    static List<String[]> rows(List<Lou> groups, String type) {
        // Formats to two decimals, so "150.5" shows as 150.50.
        DecimalFormat df = new DecimalFormat("0.00");
        List<String[]> rows = new ArrayList<String[]>();
        for (Lou lou : groups) {
            rows.add(new String[] {key(lou, type), df.format(Double.parseDouble(lou.getTarget())),
                    df.format(Double.parseDouble(lou.getLou_amount()))});
        }
        return rows;
    }

    @Override
    protected void onRowClick(int index) {
        Lou lou = groups.get(index);
        Intent intent;
        if (type.equals("0")) {
            intent = new Intent(getContext(), LOU_RegionalHead.class);
            intent.putExtra("code", lou.getRegion());
        } else if (type.equals("1")) {
            intent = new Intent(getContext(), LOU_ABM.class);
            intent.putExtra("code", lou.getDepotcode());
        } else if (type.equals("2")) {
            intent = new Intent(getContext(), Lou_Dealer.class);
            intent.putExtra("code", lou.getDepotcode());
            intent.putExtra("territory", lou.getTerritory());
        } else {
            // Dealer-level rows, and any other type, have no deeper report, so the click does
            // nothing.
            return;
        }
        intent.putExtra("Page", "1");
        intent.putExtra("month", mMonth);
        intent.putExtra("year", mYear);
        getContext().startActivity(intent);
    }
}
