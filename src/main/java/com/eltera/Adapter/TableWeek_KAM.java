package com.eltera.Adapter;

import android.content.Context;

import com.eltera.data.Week_DGM;
import com.eltera.table.TableSalesLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A week's key-account sales against target per customer.
 */
public class TableWeek_KAM extends TableSalesLayout {

    ArrayList<Week_DGM> list;

    public TableWeek_KAM(Context context, ArrayList<Week_DGM> list) {
        super(context, new String[] {"Customer", "Territory", "KAM", "Target", "Sales", "Ach %"}, rows(list));
        this.list = list;
    }

    static List<String[]> rows(ArrayList<Week_DGM> list) {
        List<String[]> rows = new ArrayList<String[]>();
        for (Week_DGM s : list) {
            rows.add(new String[] {s.CUSTOMERNAME, s.TERRITORY, s.EMP_NAME, value(s.Target), value(s.SALES), value(s.ach)});
        }
        return rows;
    }
}
