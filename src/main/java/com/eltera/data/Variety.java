package com.eltera.data;

/**
 * One month of a dealer's sales of a brand: datev is "month-yy" (e.g. "3-12"), sales the amount
 * as text.
 */
public class Variety {
    public String datev;
    public String sales;

    public String getDatev() {
        return datev;
    }

    public void setDatev(String datev) {
        this.datev = datev;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }
}
