/*
 * Holds one dealer's LOU record as plain strings: dealer and ASO identity, sales office,
 * territory, LOU amount and limit, month, year, month range, last year's sales, an update count
 * and an editable flag. There are three ways to build an instance. The full constructor sets every
 * field in one call. The JSON constructor fills each field from a key of the same name. The empty
 * constructor leaves every field as "" so setters can fill it later. No field is validated or
 * converted, so any numeric meaning of the amounts, counts or dates is left to the code that reads
 * them.
 */
package com.eltera.data;

import java.io.Serializable;

import org.json.JSONObject;

public class Dealerdata_lou implements Serializable
{
    /**
     * Every field starts as an empty string, so an instance made by the no-argument constructor
     * returns "" rather than null from each getter until a setter runs.
     */
    String dealercode = "", dealername = "", salesoffice = "";
    String asocode = "", asoname = "", Editable = "", territory = "";
    String lou_amount = "",Month="",Year="",updatedcount="",monthrange="",Lastyearsales="";
    String lou_limit="";

    public String getEditable()
    {
        return Editable;
    }

    public void setEditable(String editable)
    {
        Editable = editable;
    }

    public String getUpdatedcount()
    {
        return updatedcount;
    }

    public void setUpdatedcount(String updatedcount)
    {
        this.updatedcount = updatedcount;
    }

    public Dealerdata_lou()
    {

    }

    /**
     * The parameter order differs from the field declaration order: month and year follow
     * lou_amount, and editable comes after updatedcount. Callers must match this parameter list,
     * not the field list.
     */
    public Dealerdata_lou(String dealercode, String dealername, String salesoffice, String asocode, String asoname, String territory, String lou_amount, String month, String year, String updatedcount, String editable, String monthrange, String lastyearsales, String lou_limit)
    {
        this.dealercode = dealercode;
        this.dealername = dealername;
        this.salesoffice = salesoffice;
        this.asocode = asocode;
        this.asoname = asoname;
        this.territory = territory;
        this.lou_amount = lou_amount;
        this.Month = month;
        this.Year = year;
        this.updatedcount=updatedcount;
        this.Editable = editable;
        this.monthrange=monthrange;
        this.Lastyearsales=lastyearsales;
        this.lou_limit=lou_limit;
    }
    
    /**
     * When a key is missing, each field gets its own default: dealercode, dealername and
     * Lastyearsales become "NA", updatedcount and lou_limit become "0", and the rest become "".
     * Keys are case-sensitive, so "Month", "Year", "Editable" and "Lastyearsales" must be
     * capitalised exactly as written here.
     */
    public Dealerdata_lou(JSONObject dealerJson) {
        // optString turns a present non-string value into its text form, so {"dealercode": 1042}
        // gives "1042". A JSON null falls back to the default, just like a missing key.
        this.dealercode = dealerJson.optString("dealercode", "NA");
        this.dealername = dealerJson.optString("dealername", "NA");
        this.salesoffice = dealerJson.optString("salesoffice", "");
        this.asocode = dealerJson.optString("asocode", "");
        this.asoname = dealerJson.optString("asoname", "");
        this.territory = dealerJson.optString("territory", "");
        this.lou_amount = dealerJson.optString("lou_amount", "");
        this.Month = dealerJson.optString("Month", "");
        this.Year = dealerJson.optString("Year", "");
        // updatedcount defaults to "0" here but to "" in the no-argument constructor, so code that
        // parses it as a number sees different input depending on how the object was built.
        this.updatedcount = dealerJson.optString("updatedcount", "0");
        this.Editable = dealerJson.optString("Editable", "");
        this.monthrange = dealerJson.optString("monthrange", "");
        this.Lastyearsales = dealerJson.optString("Lastyearsales", "NA");
        this.lou_limit = dealerJson.optString("lou_limit", "0");
    }

    public String getDealercode()
    {
        return dealercode;
    }

    public void setDealercode(String dealercode)
    {
        this.dealercode = dealercode;
    }

    public String getDealername()
    {
        return dealername;
    }

    public void setDealername(String dealername)
    {
        this.dealername = dealername;
    }

    public String getSalesoffice()
    {
        return salesoffice;
    }

    public void setSalesoffice(String salesoffice)
    {
        this.salesoffice = salesoffice;
    }

    public String getAsocode()
    {
        return asocode;
    }

    public void setAsocode(String asocode)
    {
        this.asocode = asocode;
    }

    public String getAsoname()
    {
        return asoname;
    }

    public void setAsoname(String asoname)
    {
        this.asoname = asoname;
    }

    public String getTerritory()
    {
        return territory;
    }

    public void setTerritory(String territory)
    {
        this.territory = territory;
    }

    public String getLou_amount()
    {
        return lou_amount;
    }

    public void setLou_amount(String lou_amount)
    {
        this.lou_amount = lou_amount;
    }

    public String getMonth()
    {
        return Month;
    }

    public void setMonth(String month)
    {
        Month = month;
    }

    public String getYear()
    {
        return Year;
    }

    public void setYear(String year)
    {
        Year = year;
    }

    /**
     * Covers all fourteen fields in one line, so a logged instance shows the full record.
     */
    @Override
    public String toString()
    {
        return "Dealers_lou{" +
                "dealercode='" + dealercode +
                ", dealername='" + dealername +
                ", salesoffice='" + salesoffice +
                ", asocode='" + asocode +
                ", asoname='" + asoname +
                ", territory='" + territory +
                ", lou_amount='" + lou_amount +
                ", Month='" + Month +
                ", Year='" + Year +
                ", updatedcount='" + updatedcount +
                ", Editable='" + Editable +
                ", monthrange='" + monthrange +
                ", Lastyearsales='" + Lastyearsales +
                ", lou_limit='" + lou_limit +
                '}';
    }

    public String getMonthrange()
    {
        return monthrange;
    }

    public void setMonthrange(String monthrange)
    {
        this.monthrange = monthrange;
    }

    public String getLastyearsales()
    {
        return Lastyearsales;
    }

    public void setLastyearsales(String lastyearsales)
    {
        Lastyearsales = lastyearsales;
    }

    public String getLou_limit()
    {
        return lou_limit;
    }

    public void setLou_limit(String lou_limit)
    {
        this.lou_limit = lou_limit;
    }
}
