package com.eltera.table;

import android.content.Context;

import com.eltera.data.OutstandingDetailed_data;

import java.util.ArrayList;

/**
 * A dealer's outstanding invoices as a table: a header row, then one row per invoice with its
 * date, amount and age in days.
 */
public class TableOutstandingDetailed extends GridTableLayout {

    public TableOutstandingDetailed(Context context, ArrayList<OutstandingDetailed_data> result) {
        super(context, new String[] {"Code", "Dealer", "Invoice No", "Invoice Date", "Outstanding", "Days"});
        for (OutstandingDetailed_data d : result) {
            addRow(d.getCustomerCode(), d.getCustomerName(), d.getInvoiceNumber(), d.getInvoiceDateTime(),
                    d.getOutstandingamount(), d.getOutstandingDays());
        }
    }
}
