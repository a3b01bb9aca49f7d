/*
 * Holds one indent line kept on the device: dealer, item, dates, variant, case and piece counts, a
 * child table id, a row key and a sync status. There is no constructor or parsing, so every value
 * is set field by field, either directly because the fields are public or through the accessors.
 * The accessors return exactly what was stored.
 */
package com.eltera.data;

public class OfflineIndentfields {

    public String DealerName;
    /**
     * Both this field and row_pk default to 0 when they are never set, so 0 cannot be told apart
     * from an unset id.
     */
    public int tableChildid;
    public String Itemname;
    /**
     * A plain int with no checks, so any value can be stored. Its meaning is left to whoever reads
     * and writes it.
     */
    public int syn_status;
    public int row_pk;
    /**
     * These are initialised to null explicitly, matching the implicit null of DealerName and
     * Itemname. Callers must null-check before using them.
     */
    public String _dealer_code = null, indent_identify = null;
    /**
     * Dates and the case and piece counts are all kept as strings. Callers must parse them to
     * compute with them and must handle null.
     */
    public String login_id = null, dealer_id = null, item_id = null, indent_date = null, indent_delivery_date = null,  item_code=null, variant = null, _cases = null, _pieces = null;

    public String getDealerName()
    {
        return DealerName;
    }
    public void setDealerName(String dealerName){DealerName=dealerName;}


    public int getTableChildid()
    {
        return tableChildid;
    }
    public void setTableChildid(int tableChildid){this.tableChildid=tableChildid;}

    public String getItemname()
    {
        return Itemname;
    }
    public void setItemname(String itemname){Itemname=itemname;}
    public int getSyn_status() {
        return syn_status;
    }

    public void setSyn_status(int syn_status) {
        this.syn_status = syn_status;
    }

    public int getRow_pk() {
        return row_pk;
    }

    public void setRow_pk(int row_pk) {
        this.row_pk = row_pk;
    }

    /**
     * The accessors for the underscore-prefixed fields keep the underscore, as get_dealer_code,
     * get_cases and get_pieces, so tools that expect standard bean names may not map them.
     */
    public String get_dealer_code() {
        return _dealer_code;
    }

    public void set_dealer_code(String _dealer_code) {
        this._dealer_code = _dealer_code;
    }

    public String getIndent_identify() {
        return indent_identify;
    }

    public void setIndent_identify(String indent_identify) {
        this.indent_identify = indent_identify;
    }

    public String getLogin_id() {
        return login_id;
    }

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }

    public String getDealer_id() {
        return dealer_id;
    }

    public void setDealer_id(String dealer_id) {
        this.dealer_id = dealer_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getIndent_date() {
        return indent_date;
    }

    public void setIndent_date(String indent_date) {
        this.indent_date = indent_date;
    }

    public String getIndent_delivery_date() {
        return indent_delivery_date;
    }

    public void setIndent_delivery_date(String indent_delivery_date) {
        this.indent_delivery_date = indent_delivery_date;
    }
    public String getItem_code() {
        return item_code;
    }
    public void setItem_code(String item_code) {
        this.item_code = item_code;
    }
    public String getVariant() {
        return variant;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public String get_cases() {
        return _cases;
    }

    public void set_cases(String _cases) {
        this._cases = _cases;
    }

    public String get_pieces() {
        return _pieces;
    }

    public void set_pieces(String _pieces) {
        this._pieces = _pieces;
    }


}
