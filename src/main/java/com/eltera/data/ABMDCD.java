/*
 * Holds one record of six text fields: dealer, classification, territory, BO details, DCR date and
 * discussion. It is built either from explicit values or from a JSON object, then read or changed
 * through getters and setters. No field is parsed or checked, so dates and details stay as the
 * strings given.
 */
package com.eltera.data;

import org.json.JSONObject;

public class ABMDCD
{
       /**
        * Fields have package access, so other classes in com.eltera.data can read and write them
        * without going through the accessors.
        */
       String Dealer;

        String DealerClassification;
        String Territory;
        String BODetails;
        String DCRDate;
        String DiscussionDetails;


        /**
         * Stores the six arguments unchanged, so a null argument stays null. The JSON constructor
         * instead fills absent keys with empty strings.
         */
        public ABMDCD(String dealer, String dealerClassification, String territory, String BODetails, String DCRDate,String discussionDetails)
        {
            this.Dealer = dealer;
            this.DealerClassification = dealerClassification;
            this.Territory = territory;
            this.BODetails = BODetails;
            this.DCRDate = DCRDate;
            this.DiscussionDetails = discussionDetails;
        }

        /**
         * Each key is read with optString and a default of "", so a missing key yields an empty
         * string rather than an exception. A numeric value such as 12 is kept as its text "12". A
         * null dt throws NullPointerException on the first call.
         */
        public ABMDCD(JSONObject dt) {

            this.Dealer = dt.optString("Dealer","");
            this.DealerClassification = dt.optString("DealerClassification","");
            this.Territory = dt.optString("Territory","");
            this.BODetails = dt.optString("BODetails","");
            this.DCRDate = dt.optString("DCRDate","");
            this.DiscussionDetails = dt.optString("DiscussionDetails","");

        }



    public String getDealer() {
        return Dealer;
    }

    public void setDealer(String dealer) {
        Dealer = dealer;
    }

    public String getDealerClassification() {
        return DealerClassification;
    }

    public void setDealerClassification(String dealerClassification) {
        DealerClassification = dealerClassification;
    }

    public String getTerritory() {
        return Territory;
    }

    public void setTerritory(String territory) {
        Territory = territory;
    }

    public String getBODetails() {
        return BODetails;
    }

    public void setBODetails(String BODetails) {
        this.BODetails = BODetails;
    }

    public String getDCRDate() {
        return DCRDate;
    }

    public void setDCRDate(String DCRDate) {
        this.DCRDate = DCRDate;
    }

    public String getDiscussionDetails() {
        return DiscussionDetails;
    }

    public void setDiscussionDetails(String discussionDetails) {
        DiscussionDetails = discussionDetails;
    }
}
