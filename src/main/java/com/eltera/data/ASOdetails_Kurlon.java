/*
 * Plain holder for one row of region, depot, ASM and count figures, each a public String field.
 * Callers may assign the fields directly or use the paired getters and setters. Neither path
 * converts or checks values, so CountNoEmp, DaysCount and DealersCount stay text and must be
 * parsed by whoever needs numbers.
 */
package com.eltera.data;

public class ASOdetails_Kurlon
{

        /**
         * Every field is initialised to an empty string, so a getter called before any setter
         * returns "" rather than null.
         */
        public String Code="";
        public String Region="";
        public String RegionName="";
        public String DepoId="";
        public String DepoName="";
        public String AsmId="";
        public String ASM="";
        /**
         * Counts are strings, so a value such as "12" must be parsed before any arithmetic, and a
         * non-numeric value is accepted here without complaint.
         */
        public String CountNoEmp="";
        public String DaysCount="";



        /**
         * DealersCount is declared apart from the others but behaves the same way: a public string
         * defaulting to "".
         */
        public String DealersCount="";

        public String getDealersCount() {
            return DealersCount;
        }

        public void setDealersCount(String dealersCount) {
            this.DealersCount = dealersCount;
        }




        public String getCode() {
            return Code;
        }

        public void setCode(String code) {
            this.Code = code;
        }

        public String getRegion() {
            return Region;
        }

        public void setRegion(String region) {
            this.Region = region;
        }

        public String getRegionName() {
            return RegionName;
        }

        public void setRegionName(String regionName) {
            this.RegionName = regionName;
        }

        public String getDepoId() {
            return DepoId;
        }

        public void setDepoId(String depoId) {
            this.DepoId = depoId;
        }

        public String getDepoName() {
            return DepoName;
        }

        public void setDepoName(String depoName) {
            this.DepoName = depoName;
        }

        public String getAsmId() {
            return AsmId;
        }

        public void setAsmId(String asmId) {
            this.AsmId = asmId;
        }

        public String getASM() {
            return ASM;
        }

        public void setASM(String ASM) {
            this.ASM = ASM;
        }

        public String getCountNoEmp() {
            return CountNoEmp;
        }

        public void setCountNoEmp(String countNoEmp) {
            this.CountNoEmp = countNoEmp;
        }

        public String getDaysCount() {
            return DaysCount;
        }

        public void setDaysCount(String daysCount) {
            this.DaysCount = daysCount;
        }



}
