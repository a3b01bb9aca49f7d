/*
 * Builds an outstanding-balance row keyed by region, depot, territory and employee from one
 * org.json JSONObject; the constructor copies twelve keys into public string fields, and the
 * accessors below only read or replace them. It has no customer fields, unlike OutstandingDGM, and
 * its JSON keys use mixed case, such as EmpName where OutstandingDGM reads EMP_NAME.
 */
package com.eltera.data;

import org.json.JSONObject;

public class OutstandingNew {
		public String EmpName;
		public String EmpCode;
		public String Region;
		public String RegionName;
		public String AsoCode;
		public String Deponame;
		public String Territory;
		public String TotOutstand;
		public String Outstand25;
		public String Outstand30;
		public String Outstand60;
		public String Outstand61;
		
		
		/**
		 * Fields are filled in a different order than they are declared, which has no effect
		 * because each assignment is independent. Every absent key or JSON null gives "", so no
		 * field is null after construction; a null argument throws NullPointerException.
		 */
		public OutstandingNew(JSONObject jsonObject) {

			Region = jsonObject.optString("Region", "");
			RegionName = jsonObject.optString("RegionName", "");
			AsoCode = jsonObject.optString("AsoCode", "");
			Deponame = jsonObject.optString("Deponame", "");
			Territory = jsonObject.optString("Territory", "");
			EmpName = jsonObject.optString("EmpName", "");
			EmpCode = jsonObject.optString("EmpCode", "");
			// The five amount keys are spelled the same as in OutstandingDGM, while the identity
			// keys differ; a value such as 2500.75 is stored as its text "2500.75".
			TotOutstand = jsonObject.optString("TotOutstand", "");
			Outstand25 = jsonObject.optString("Outstand25", "");
			Outstand30 = jsonObject.optString("Outstand30", "");
			Outstand60 = jsonObject.optString("Outstand60", "");
			Outstand61 = jsonObject.optString("Outstand61", "");
		}


		
		
		public String getEmpName() {
			return EmpName;
		}



		public void setEmpName(String empName) {
			EmpName = empName;
		}



		public String getEmpCode() {
			return EmpCode;
		}



		public void setEmpCode(String empCode) {
			EmpCode = empCode;
		}



		public String getRegion() {
			return Region;
		}



		public void setRegion(String region) {
			Region = region;
		}



		public String getRegionName() {
			return RegionName;
		}



		public void setRegionName(String regionName) {
			RegionName = regionName;
		}



		public String getAsoCode() {
			return AsoCode;
		}
		public void setAsoCode(String asoCode) {
			AsoCode = asoCode;
		}
		public String getDeponame() {
			return Deponame;
		}
		public void setDeponame(String deponame) {
			Deponame = deponame;
		}
		public String getTerritory() {
			return Territory;
		}
		public void setTerritory(String territory) {
			Territory = territory;
		}
		public String getTotOutstand() {
			return TotOutstand;
		}
		public void setTotOutstand(String totOutstand) {
			TotOutstand = totOutstand;
		}
		public String getOutstand25() {
			return Outstand25;
		}
		public void setOutstand25(String outstand25) {
			Outstand25 = outstand25;
		}
		public String getOutstand30() {
			return Outstand30;
		}
		public void setOutstand30(String outstand30) {
			Outstand30 = outstand30;
		}
		public String getOutstand60() {
			return Outstand60;
		}
		public void setOutstand60(String outstand60) {
			Outstand60 = outstand60;
		}
		public String getOutstand61() {
			return Outstand61;
		}
		public void setOutstand61(String outstand61) {
			Outstand61 = outstand61;
		}
		
		
	
}
