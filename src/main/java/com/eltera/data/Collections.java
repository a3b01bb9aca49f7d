/*
 * Mutable holder for one collection row, grouped by region, ASO, territory and employee. The
 * collection, credit/debit and total amounts are stored as strings. Every field is public and
 * starts as "". The accessors pass values through without parsing, so summing or comparing amounts
 * needs conversion by the caller.
 */
package com.eltera.data;

/**
 * This class shares its simple name with java.util.Collections, so code that imports both must
 * qualify one of them.
 */
public class Collections
{

    public String Region="";
    public String REGIONNAME="";
    public String AsoCode="";
    public String AsoName="";
    public String Territory="";
    public String EmpCode="";
    public String EmpName="";
    /**
     * Collection, CreditDebit and TOTAMOUNT are independent strings. TOTAMOUNT is not recalculated
     * when the other two change.
     */
    public String Collection="";
    public String CreditDebit="";
    public String TOTAMOUNT="";

    public String getRegion() {return Region;}
    public void setRegion(String region) {
        this.Region = region;
    }
    public String getREGIONNAME() {
        return REGIONNAME;
    }
    public void setREGIONNAME(String REGIONNAME) {
        this.REGIONNAME = REGIONNAME;
    }
    public String getAsoCode() {

        return AsoCode;
    }

    public void setAsoCode(String asoCode) {
        this.AsoCode = asoCode;
    }

    public String getAsoName() {

        return AsoName;
    }

    public void setAsoName(String AsoName) {
        this.AsoName = AsoName;
    }

    public String getTerritory() {

        return Territory;
    }

    public void setTerritory(String Territory) {
        this.Territory = Territory;
    }

    public String getEmpCode() { return EmpCode; }

    public void setEmpCode(String EmpCode) {

        this.EmpCode = EmpCode;
    }
    public String getEmpName() {
        return EmpName;
    }

    public void setEmpName(String EmpName) {
        this.EmpName = EmpName;
    }


    public String getCollection() {
        return Collection;
    }

    public void setCollection(String Collection) {
        this.Collection = Collection;
    }

    public String getCreditDebit() {
        return CreditDebit;
    }

    public void setCreditDebit(String CreditDebit) {
        this.CreditDebit = CreditDebit;
    }
    public String getTOTAMOUNT() {
        return TOTAMOUNT;
    }

    public void setTOTAMOUNT(String TOTAMOUNT) {
        this.TOTAMOUNT = TOTAMOUNT;
    }

}
