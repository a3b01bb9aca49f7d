package com.eltera.table;

import android.content.Context;

import com.eltera.data.GenerateReport;

import java.util.ArrayList;

/**
 * The warranty report as a table: a header row, then one row per warranty card.
 */
public class Card_table extends GridTableLayout {

    public Card_table(Context context, ArrayList<GenerateReport> result) {
        super(context, new String[] {"Serial No", "Invoice No", "Invoice Date", "Customer", "Date of Sale", "Address", "Pincode"});
        for (GenerateReport r : result) {
            addRow(r.getWarrantyserialNo(), r.getInvoiceNo(), r.getInvoiceDate(), r.getCustomerName(),
                    r.getCustomerMobNo(), r.getAdress(), r.getPincode());
        }
    }
}
