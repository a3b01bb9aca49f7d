/*
 * Wraps every remote call in one JSON-over-HTTP exchange. Each public method hands its method name
 * and arguments to call, which converts each argument with toJson, posts {"method": ...,
 * "parameters": [...]} to the one URL built in the constructor, and parses the reply body as a
 * JSON object. Calls block for the whole exchange and throw on network errors, on HTTP status 400
 * and above, or on a reply that is not a JSON object, so they belong off the main thread. The
 * calls share no state beyond that fixed URL.
 */
package com.eltera.sipkurlon;

import android.content.Context;

import com.eltera.data.AndroidDCR;
import com.eltera.data.AndroidIndent;
import com.eltera.data.Androiddealerdetails;
import com.eltera.data.GlowsignReport;
import com.eltera.data.JFM_Projection;
import com.eltera.data.dealerdata_field;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The app's client of the company's web service. Each method posts its name and its arguments, in
 * order, to the server whose address the Settings screen keeps (MyPrefs "globalip"), and returns
 * the server's JSON reply: "Successful", and "Value" with the rows or a text.
 */
public class RestAPI {

	/**
	 * Fixed for the object's life; a new server address saved in settings reaches only RestAPI
	 * objects created after it.
	 */
	private final String urlString;

	public RestAPI(Context context) {
		String ip = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
				.getString(Settings.GLOBALIP, "");
		urlString = (ip.startsWith("http") ? ip : "https://" + ip) + "/RestAPI";
	}

	private JSONObject call(String method, Object... args) throws Exception {
		// A call with no arguments still sends "parameters" as an empty array, so the request
		// always has both keys.
		JSONArray parameters = new JSONArray();
		for (Object arg : args) {
			parameters.put(toJson(arg));
		}
		JSONObject request = new JSONObject();
		request.put("method", method);
		request.put("parameters", parameters);

		// Each call opens its own connection, and the finally below disconnects it even when
		// writing, reading or parsing throws.
		HttpURLConnection connection = (HttpURLConnection) new URL(urlString).openConnection();
		try {
			// Allows up to 15 seconds to connect and 60 seconds of silence on any read; running
			// out throws SocketTimeoutException out of call.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(60000);
			connection.setRequestMethod("POST");
			// Makes the request carry a body, which is written and closed before getResponseCode
			// is asked for.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			try {
				// The bytes are UTF-8 to match the charset named in the Content-Type header, so
				// non-ASCII text arrives intact.
				out.write(request.toString().getBytes("UTF-8"));
			} finally {
				out.close();
			}
			// Waits for the server's status; an unreachable host or a timeout throws IOException
			// here.
			int code = connection.getResponseCode();
			// For status 400 and above getInputStream throws, so the error body is read instead
			// and put in the exception text; getErrorStream can return null, which the next check
			// handles.
			InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
			StringBuilder reply = new StringBuilder();
			// A missing body leaves reply empty, which then fails to parse as a JSON object below.
			if (in != null) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
				try {
					String line;
					// Line breaks are dropped; the joined text parses as the same JSON.
					while ((line = reader.readLine()) != null) {
						reply.append(line);
					}
				} finally {
					reader.close();
				}
			}
			if (code >= 400) {
				// For example "Server error 500 on GetDcr: " followed by the error body; the body
				// is read first so that it can be included.
				throw new Exception("Server error " + code + " on " + method + ": " + reply);
			}
			// A reply that is a JSON array or plain text throws JSONException here rather than
			// returning null.
			return new JSONObject(reply.toString());
		} finally {
			connection.disconnect();
		}
	}

	/** Numbers, texts and JSON go as they are; lists and data objects as Gson writes them. */
	private static Object toJson(Object arg) throws JSONException {
		// Maps null to JSONObject.NULL so the argument keeps its position and is written as JSON
		// null.
		if (arg == null) {
			return JSONObject.NULL;
		}
		// JSONArray writes these values as they are: the int 5 goes as 5 and the String "5" as
		// "5".
		if (arg instanceof String || arg instanceof Number || arg instanceof Boolean
				|| arg instanceof JSONObject || arg instanceof JSONArray) {
			return arg;
		}
		// Gson writes the object's fields, or a list's elements, as JSON text, and
		// JSONTokener.nextValue reads that text back as a JSONObject or JSONArray. The value then
		// nests inside the request rather than being sent as one quoted string.
		return new JSONTokener(new Gson().toJson(arg)).nextValue();
	}

	/**
	 * pdata goes through Gson, so it arrives as a nested JSON object in the fifth position.
	 */
	public JSONObject AOP_DealerData(String asocode, String territory, String appUser, String dealerid, JFM_Projection pdata) throws Exception {
		return call("AOP_DealerData", asocode, territory, appUser, dealerid, pdata);
	}

	/**
	 * Takes no arguments, so the request carries an empty parameters array.
	 */
	public JSONObject AOP_FoamCompaniesBrands() throws Exception {
		return call("AOP_FoamCompaniesBrands");
	}

	/**
	 * Ten strings in a fixed order; swapping two String arguments still compiles but sends each
	 * value in the other's position.
	 */
	public JSONObject AOP_FoamCompetitor(String asocode, String territory, String appUser, String arg3, String arg4, String brandowner_id, String brand_id, String Proj_JantoMar, String Proj_Forecast, String arg9) throws Exception {
		return call("AOP_FoamCompetitor", asocode, territory, appUser, arg3, arg4, brandowner_id, brand_id, Proj_JantoMar, Proj_Forecast, arg9);
	}

	/**
	 * brandowner_id and brand_id are typed String here, so they go quoted rather than as numbers.
	 */
	public JSONObject AOP_FoamKurlon(String dealerid, String brandowner_id, String brand_id, String Proj_JantoMar, String Proj_Forecast, String arg5) throws Exception {
		return call("AOP_FoamKurlon", dealerid, brandowner_id, brand_id, Proj_JantoMar, Proj_Forecast, arg5);
	}

	/**
	 * Twelve strings; AOP_PCB takes the same list in the same order under another method name.
	 */
	public JSONObject AOP_Furnishing(String dealerid, String asocode, String territory, String arg3, String arg4, String proJFM, String proCurrentYr, String p1, String p2, String p3, String p4, String p5) throws Exception {
		return call("AOP_Furnishing", dealerid, asocode, territory, arg3, arg4, proJFM, proCurrentYr, p1, p2, p3, p4, p5);
	}

	public JSONObject AOP_JFM_projection(String asocode, String territory, String appUser, String dealerid, JFM_Projection pdata) throws Exception {
		return call("AOP_JFM_projection", asocode, territory, appUser, dealerid, pdata);
	}

	/**
	 * The list goes first as a JSON array, each entry written by Gson from its fields, followed by
	 * seven strings.
	 */
	public JSONObject AOP_KurlonPotential_mattress(ArrayList<?> potentialList, String dealerid, String asocode, String territory, String appUser, String arg5, String arg6, String arg7) throws Exception {
		return call("AOP_KurlonPotential_mattress", potentialList, dealerid, asocode, territory, appUser, arg5, arg6, arg7);
	}

	/**
	 * Same argument layout as AOP_KurlonPotential_mattress; only the method name sent differs.
	 */
	public JSONObject AOP_NonKurlonPotential_mattress(ArrayList<?> potentialList, String dealerid, String asocode, String territory, String appUser, String arg5, String arg6, String arg7) throws Exception {
		return call("AOP_NonKurlonPotential_mattress", potentialList, dealerid, asocode, territory, appUser, arg5, arg6, arg7);
	}

	public JSONObject AOP_PCB(String dealerid, String asocode, String territory, String arg3, String arg4, String proJFM, String proCurrentYr, String p1, String p2, String p3, String p4, String p5) throws Exception {
		return call("AOP_PCB", dealerid, asocode, territory, arg3, arg4, proJFM, proCurrentYr, p1, p2, p3, p4, p5);
	}

	/**
	 * employeeID, fromHalf and fromTo are ints and go as JSON numbers; arg1 and arg2 between them
	 * go as strings.
	 */
	public JSONObject ApplyLeave(int employeeID, String arg1, String arg2, int fromHalf, int fromTo) throws Exception {
		return call("ApplyLeave", employeeID, arg1, arg2, fromHalf, fromTo);
	}

	public JSONObject ChangePassword(String userName, String oldPassword, String newPassword) throws Exception {
		return call("ChangePassword", userName, oldPassword, newPassword);
	}

	/**
	 * Like every call without arguments, sends only the method name and an empty parameters array.
	 */
	public JSONObject CheckUpdate() throws Exception {
		return call("CheckUpdate");
	}

	/**
	 * i_day is an int, so it goes as a JSON number between two strings.
	 */
	public JSONObject dealerOutstanding(String arg0, int i_day, String arg2) throws Exception {
		return call("dealerOutstanding", arg0, i_day, arg2);
	}

	/**
	 * Two data objects become JSON objects, then four lists become JSON arrays; a null list goes
	 * as JSON null in its position.
	 */
	public JSONObject DealerPerformancecard(Androiddealerdetails dealer_details, GlowsignReport sigh_in, ArrayList<?> issueObjectArrayList, ArrayList<?> ratingObjectArrayList, ArrayList<?> productObjectArrayList, ArrayList<?> potentialObjectArrayList) throws Exception {
		return call("DealerPerformancecard", dealer_details, sigh_in, issueObjectArrayList, ratingObjectArrayList, productObjectArrayList, potentialObjectArrayList);
	}

	public JSONObject DealerPerformancecardReport(int employeeid) throws Exception {
		return call("DealerPerformancecardReport", employeeid);
	}

	/**
	 * id is an int, so it is sent as a number rather than as text.
	 */
	public JSONObject DealerPerformancecardReportDetails(int id) throws Exception {
		return call("DealerPerformancecardReportDetails", id);
	}

	/**
	 * arg3 is the only int among five arguments and goes as a number in the fourth position.
	 */
	public JSONObject DealerProductGroup(String arg0, String arg1, String arg2, int arg3, String employee_code) throws Exception {
		return call("DealerProductGroup", arg0, arg1, arg2, arg3, employee_code);
	}

	public JSONObject DealerSalesClassification2(String arg0, String arg1, String arg2, int arg3, String employee_code) throws Exception {
		return call("DealerSalesClassification2", arg0, arg1, arg2, arg3, employee_code);
	}

	public JSONObject dealerVarietyReport(String arg0) throws Exception {
		return call("dealerVarietyReport", arg0);
	}

	/**
	 * month is an int sent as a number, while year is a String sent quoted.
	 */
	public JSONObject dealerVarietyReportdetails(int month, String year, String dealercode) throws Exception {
		return call("dealerVarietyReportdetails", month, year, dealercode);
	}

	/**
	 * js is already a JSONObject, so toJson passes it through unchanged instead of sending it
	 * through Gson.
	 */
	public JSONObject EmployeeADD_Edit_Login_mail(JSONObject js) throws Exception {
		return call("EmployeeADD_Edit_Login_mail", js);
	}

	public JSONObject Get_ABM_HealthCardFCheck(String emp_code, String asocode, String year_send) throws Exception {
		return call("Get_ABM_HealthCardFCheck", emp_code, asocode, year_send);
	}

	public JSONObject Get_ABMDailyCallDetailsReport(String arg0, String arg1, String arg2) throws Exception {
		return call("Get_ABMDailyCallDetailsReport", arg0, arg1, arg2);
	}

	/**
	 * from and to are sent as the caller formatted them; no date check happens on this side.
	 */
	public JSONObject GetAbmActivity_NH(String from, String to) throws Exception {
		return call("GetAbmActivity_NH", from, to);
	}

	public JSONObject GetAbmActivity_RH(String from, String to, String arg2) throws Exception {
		return call("GetAbmActivity_RH", from, to, arg2);
	}

	public JSONObject getAging(String arg0) throws Exception {
		return call("getAging", arg0);
	}

	public JSONObject getAllOutstanding(String arg0, String arg1) throws Exception {
		return call("getAllOutstanding", arg0, arg1);
	}

	public JSONObject GetAoppotential(String arg0, String arg1, String arg2) throws Exception {
		return call("GetAoppotential", arg0, arg1, arg2);
	}

	public JSONObject GetASODetails() throws Exception {
		return call("GetASODetails");
	}

	public JSONObject getCases(String arg0) throws Exception {
		return call("getCases", arg0);
	}

	public JSONObject getCompetetorsData(String arg0) throws Exception {
		return call("getCompetetorsData", arg0);
	}

	/**
	 * arg0 is an int here and goes as a number, while getCompetetorsData above sends a string.
	 */
	public JSONObject GetCompetitorData(int arg0) throws Exception {
		return call("GetCompetitorData", arg0);
	}

	public JSONObject GetDailyCallDetailsReport(String arg0, String arg1, String arg2) throws Exception {
		return call("GetDailyCallDetailsReport", arg0, arg1, arg2);
	}

	/**
	 * loginId goes as a number and onDate as a string in the caller's format.
	 */
	public JSONObject GetDcr(int loginId, String onDate) throws Exception {
		return call("GetDcr", loginId, onDate);
	}

	public JSONObject GetDcrImages(int arg0) throws Exception {
		return call("GetDcrImages", arg0);
	}

	public JSONObject GetDcrItemPosition(int arg0) throws Exception {
		return call("GetDcrItemPosition", arg0);
	}

	public JSONObject GetDcrItems(int arg0) throws Exception {
		return call("GetDcrItems", arg0);
	}

	public JSONObject GetDcrItemScheme(int arg0) throws Exception {
		return call("GetDcrItemScheme", arg0);
	}

	public JSONObject Getdealerdata_lou(String asocode, String territory, String arg2, String arg3) throws Exception {
		return call("Getdealerdata_lou", asocode, territory, arg2, arg3);
	}

	public JSONObject GetDealerDetails(String dealercode, String _asocode) throws Exception {
		return call("GetDealerDetails", dealercode, _asocode);
	}

	/**
	 * Eight strings sent in exactly this order; the compiler cannot catch two swapped ones.
	 */
	public JSONObject GetDealerLouReport(String from, String to, String empType, String arg3, String asoCode, String arg5, String arg6, String m) throws Exception {
		return call("GetDealerLouReport", from, to, empType, arg3, asoCode, arg5, arg6, m);
	}

	public JSONObject GetDealerName(int arg0) throws Exception {
		return call("GetDealerName", arg0);
	}

	/**
	 * id goes as a JSON number; GetDealerName above sends its int the same way.
	 */
	public JSONObject GetDealerNamebyId(int id) throws Exception {
		return call("GetDealerNamebyId", id);
	}

	public JSONObject GetDealersDetails_ABM(String ASOcode) throws Exception {
		return call("GetDealersDetails_ABM", ASOcode);
	}

	public JSONObject GetDealersDetails_Region(String Region_code) throws Exception {
		return call("GetDealersDetails_Region", Region_code);
	}

	public JSONObject GetDelearsData(String arg0, String arg1) throws Exception {
		return call("GetDelearsData", arg0, arg1);
	}

	public JSONObject GetDepos(int arg0) throws Exception {
		return call("GetDepos", arg0);
	}

	public JSONObject GetDepotDetails(String regionCode) throws Exception {
		return call("GetDepotDetails", regionCode);
	}

	public JSONObject GetEmployeeList(int arg0) throws Exception {
		return call("GetEmployeeList", arg0);
	}

	/**
	 * EmployeeId is a String here, so it is sent quoted, unlike the int ids that GetEmployeeList
	 * and GetFinancialTarget send as numbers.
	 */
	public JSONObject GetEmployeesDailyPlan(String EmployeeId, String EmpType, String fromDate, String Todate, String arg4, String arg5) throws Exception {
		return call("GetEmployeesDailyPlan", EmployeeId, EmpType, fromDate, Todate, arg4, arg5);
	}

	/**
	 * empid goes as a number ahead of one string.
	 */
	public JSONObject GetFinancialTarget(int empid, String arg1) throws Exception {
		return call("GetFinancialTarget", empid, arg1);
	}

	public JSONObject GetFoamCompDealerDetails(String arg0, String arg1, String arg2, String arg3, String arg4) throws Exception {
		return call("GetFoamCompDealerDetails", arg0, arg1, arg2, arg3, arg4);
	}

	public JSONObject GetFoamDealerDetails(String arg0, String arg1, String arg2, String arg3, String arg4) throws Exception {
		return call("GetFoamDealerDetails", arg0, arg1, arg2, arg3, arg4);
	}

	public JSONObject GetFurnishing(String arg0, String arg1) throws Exception {
		return call("GetFurnishing", arg0, arg1);
	}

	/**
	 * Three strings sent in this order; a null one is still sent, as JSON null.
	 */
	public JSONObject GetGolyDetails(String LoginType, String employee_code, String ASOcode) throws Exception {
		return call("GetGolyDetails", LoginType, employee_code, ASOcode);
	}

	public JSONObject GetGSTDetails(String delearcode) throws Exception {
		return call("GetGSTDetails", delearcode);
	}

	public JSONObject GetHygieneCardHistory(String fromDate, String toDate) throws Exception {
		return call("GetHygieneCardHistory", fromDate, toDate);
	}

	public JSONObject GetIndent() throws Exception {
		return call("GetIndent");
	}

	public JSONObject GetIndentNo() throws Exception {
		return call("GetIndentNo");
	}

	public JSONObject GetItemGroup() throws Exception {
		return call("GetItemGroup");
	}

	public JSONObject GetJFMData(String arg0, String arg1) throws Exception {
		return call("GetJFMData", arg0, arg1);
	}

	public JSONObject getKMCitems() throws Exception {
		return call("getKMCitems");
	}

	public JSONObject getKMCreports(String arg0, String arg1) throws Exception {
		return call("getKMCreports", arg0, arg1);
	}

	public JSONObject GetKMXImages(String id) throws Exception {
		return call("GetKMXImages", id);
	}

	public JSONObject getkurlon_competitorstores() throws Exception {
		return call("getkurlon_competitorstores");
	}

	public JSONObject getkurlon_competitorstores_latlong() throws Exception {
		return call("getkurlon_competitorstores_latlong");
	}

	public JSONObject GetManagerDetails(String s) throws Exception {
		return call("GetManagerDetails", s);
	}

	public JSONObject GetMasterState(String empType, String Region, String depot) throws Exception {
		return call("GetMasterState", empType, Region, depot);
	}

	public JSONObject GetMasterWeekCalendar(String arg0) throws Exception {
		return call("GetMasterWeekCalendar", arg0);
	}

	public JSONObject GetMaterial(String arg0, String arg1) throws Exception {
		return call("GetMaterial", arg0, arg1);
	}

	public JSONObject GetMattressMiniature() throws Exception {
		return call("GetMattressMiniature");
	}

	public JSONObject GetMattressWise_SalesTarget_Report(String p_EmpType, String from, String to, String p_Region, String p_Depo, String sendType) throws Exception {
		return call("GetMattressWise_SalesTarget_Report", p_EmpType, from, to, p_Region, p_Depo, sendType);
	}

	public JSONObject GetMattressWiseSalesReport(String empType, String from, String to, String arg3, String asoCode, String type) throws Exception {
		return call("GetMattressWiseSalesReport", empType, from, to, arg3, asoCode, type);
	}

	public JSONObject GetMattressWiseSalesReport_BO(String from, String to, String territory, String depoCode, String type) throws Exception {
		return call("GetMattressWiseSalesReport_BO", from, to, territory, depoCode, type);
	}

	/**
	 * result is an int and leads as a number, before three strings.
	 */
	public JSONObject GetMobileRouteReport(int result, String arg1, String arg2, String Classification) throws Exception {
		return call("GetMobileRouteReport", result, arg1, arg2, Classification);
	}

	/**
	 * Same leading int as GetMobileRouteReport, without the Classification string.
	 */
	public JSONObject GetMobileVisitCount(int result, String arg1, String arg2) throws Exception {
		return call("GetMobileVisitCount", result, arg1, arg2);
	}

	/**
	 * The int id goes second, as a JSON number after the string.
	 */
	public JSONObject getOutstanding(String arg0, int id) throws Exception {
		return call("getOutstanding", arg0, id);
	}

	public JSONObject GetPCB(String arg0, String arg1) throws Exception {
		return call("GetPCB", arg0, arg1);
	}

	public JSONObject getPendingIndent(int id) throws Exception {
		return call("getPendingIndent", id);
	}

	public JSONObject getPendingIndentAll(String username, String from, String to) throws Exception {
		return call("getPendingIndentAll", username, from, to);
	}

	public JSONObject GetPositionItems() throws Exception {
		return call("GetPositionItems");
	}

	public JSONObject GetRegionandASODetails() throws Exception {
		return call("GetRegionandASODetails");
	}

	public JSONObject GetRegionandASODetails_RA() throws Exception {
		return call("GetRegionandASODetails_RA");
	}

	public JSONObject GetRegionWiseVisitHistory(String startDate, String lastDate) throws Exception {
		return call("GetRegionWiseVisitHistory", startDate, lastDate);
	}

	public JSONObject GetRoutePlan_MapView(String arg0) throws Exception {
		return call("GetRoutePlan_MapView", arg0);
	}

	public JSONObject GetRoutePlans(String arg0, String arg1) throws Exception {
		return call("GetRoutePlans", arg0, arg1);
	}

	public JSONObject GetRoutePlans_AMB_New(String arg0, String arg1) throws Exception {
		return call("GetRoutePlans_AMB_New", arg0, arg1);
	}

	public JSONObject GetRoutPlanTrackingReport(String arg0, String arg1) throws Exception {
		return call("GetRoutPlanTrackingReport", arg0, arg1);
	}

	public JSONObject GetSalesAchievement(String fromDate, String toDate) throws Exception {
		return call("GetSalesAchievement", fromDate, toDate);
	}

	/**
	 * Six strings, all sent quoted even where they hold months and years.
	 */
	public JSONObject GetSalesAchievement_Monthwise_New(String startDate, String lastDate, String month, String year, String lastMonth, String lastYear) throws Exception {
		return call("GetSalesAchievement_Monthwise_New", startDate, lastDate, month, year, lastMonth, lastYear);
	}

	public JSONObject GetSalesData(String firstDay, String lastDay, String empType, String arg3, String depoCode, String arg5, String arg6) throws Exception {
		return call("GetSalesData", firstDay, lastDay, empType, arg3, depoCode, arg5, arg6);
	}

	public JSONObject GetSalesData_daily(String from, String to, String arg2, String territory, String depoCode, String arg5, String arg6) throws Exception {
		return call("GetSalesData_daily", from, to, arg2, territory, depoCode, arg5, arg6);
	}

	public JSONObject GetSalesData_LMTD_new(String empType, String arg1, String depoCode, String type) throws Exception {
		return call("GetSalesData_LMTD_new", empType, arg1, depoCode, type);
	}

	/**
	 * mon, year and weekCount are typed String, so they go quoted rather than as numbers.
	 */
	public JSONObject GetSalesTargetData_Weekwise(String empType, String depoCode, String regionCode, String mon, String year, String weekCount, String arg6) throws Exception {
		return call("GetSalesTargetData_Weekwise", empType, depoCode, regionCode, mon, year, weekCount, arg6);
	}

	public JSONObject GetSAP_Outstanding_Dealer(String arg0) throws Exception {
		return call("GetSAP_Outstanding_Dealer", arg0);
	}

	/**
	 * range is an int and goes as a number after the dealer string.
	 */
	public JSONObject GetSAP_Outstanding_Dealer_Details(String arg0, int range) throws Exception {
		return call("GetSAP_Outstanding_Dealer_Details", arg0, range);
	}

	public JSONObject GetSAP_Outstanding_keyac(String empType, String regionCode, String depoCode, String arg3) throws Exception {
		return call("GetSAP_Outstanding_keyac", empType, regionCode, depoCode, arg3);
	}

	public JSONObject GetSAP_Outstanding_NEW(String empType, String arg1, String asoCode, String arg3) throws Exception {
		return call("GetSAP_Outstanding_NEW", empType, arg1, asoCode, arg3);
	}

	public JSONObject GetSAPCollections(String empType, String asoCode, String arg2, String arg3, String from, String to) throws Exception {
		return call("GetSAPCollections", empType, asoCode, arg2, arg3, from, to);
	}

	public JSONObject GetSAPCollections_keyac(String empType, String depoCode, String regionCode, String arg3, String from, String to) throws Exception {
		return call("GetSAPCollections_keyac", empType, depoCode, regionCode, arg3, from, to);
	}

	public JSONObject GetTargetSalesData(String from, String to, String empType, String asoCode, String arg4, String arg5, String m) throws Exception {
		return call("GetTargetSalesData", from, to, empType, asoCode, arg4, arg5, m);
	}

	public JSONObject GetTargetSalesData_BO(String from, String to, String asoCode, String territory) throws Exception {
		return call("GetTargetSalesData_BO", from, to, asoCode, territory);
	}

	public JSONObject GetTargetSalesData_keyac(String from, String to, String empType, String asoCode, String customergroup, String arg5, String m) throws Exception {
		return call("GetTargetSalesData_keyac", from, to, empType, asoCode, customergroup, arg5, m);
	}

	public JSONObject GetTargetSalesData_MTD(String from, String to, String empType, String asoCode, String arg4, String arg5, String m, String arg7) throws Exception {
		return call("GetTargetSalesData_MTD", from, to, empType, asoCode, arg4, arg5, m, arg7);
	}

	public JSONObject GetTargetSalesdata_weekly_KA(String empType, String regionCode, String arg2, String year, String weekCount, String arg5) throws Exception {
		return call("GetTargetSalesdata_weekly_KA", empType, regionCode, arg2, year, weekCount, arg5);
	}

	public JSONObject GetThroughputSalesData(String arg0, String arg1, String arg2) throws Exception {
		return call("GetThroughputSalesData", arg0, arg1, arg2);
	}

	public JSONObject GetThroughputSalesData_BO(String arg0, String arg1) throws Exception {
		return call("GetThroughputSalesData_BO", arg0, arg1);
	}

	public JSONObject GetThroughputSalesData_keyac(String arg0, String arg1, String arg2) throws Exception {
		return call("GetThroughputSalesData_keyac", arg0, arg1, arg2);
	}

	/**
	 * arg0 is an int and goes as a number.
	 */
	public JSONObject GetTodayScheme(int arg0) throws Exception {
		return call("GetTodayScheme", arg0);
	}

	public JSONObject getVariety(String arg0, String arg1) throws Exception {
		return call("getVariety", arg0, arg1);
	}

	/**
	 * Five strings, then hltcrd and bedDetails as nested JSON objects, then imageValue as a JSON
	 * array of strings.
	 */
	public JSONObject HealthCard(String bocode, String arg1, String delearcode, String delearname, String dealertype, Healthcard hltcrd, BedDetails bedDetails, ArrayList<String> imageValue) throws Exception {
		return call("HealthCard", bocode, arg1, delearcode, delearname, dealertype, hltcrd, bedDetails, imageValue);
	}

	/**
	 * The first seven parameters match HealthCard; no image list is sent.
	 */
	public JSONObject HealthCard_new(String bocode, String arg1, String delearcode, String delearname, String dealertype, Healthcard hltcrd, BedDetails bedDetails) throws Exception {
		return call("HealthCard_new", bocode, arg1, delearcode, delearname, dealertype, hltcrd, bedDetails);
	}

	/**
	 * The image list leads here, ahead of fourteen strings, unlike HealthCard and UpdateGST, where
	 * it comes last.
	 */
	public JSONObject insert_WarrantyCard(ArrayList<String> imageValue, String arg1, String dname, String dcode, String arg4, String arg5, String send_SerilaNum, String send_Name, String send_Mobile, String send_Email, String send_Invoice_Number, String in, String capture_type, String send_Address, String send_pincode) throws Exception {
		return call("insert_WarrantyCard", imageValue, arg1, dname, dcode, arg4, arg5, send_SerilaNum, send_Name, send_Mobile, send_Email, send_Invoice_Number, in, capture_type, send_Address, send_pincode);
	}

	/**
	 * Mixes every kind of argument: obj as an object, three lists as arrays, arg3 and
	 * LoginEmployeetype as strings, and firstDcr, arg7 and arg8 as numbers.
	 */
	public JSONObject InsertDcrExtra_New(AndroidDCR obj, ArrayList<String> imageValue, ArrayList<?> product, String arg3, ArrayList<?> itemPositionObj, int firstDcr, ArrayList<?> maindcrSchem, int arg7, int arg8, String LoginEmployeetype) throws Exception {
		return call("InsertDcrExtra_New", obj, imageValue, product, arg3, itemPositionObj, firstDcr, maindcrSchem, arg7, arg8, LoginEmployeetype);
	}

	/**
	 * Thirteen positional strings, with empcode in the eighth position.
	 */
	public JSONObject insertdealerdata_lou(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String empcode, String arg8, String arg9, String arg10, String arg11, String arg12) throws Exception {
		return call("insertdealerdata_lou", arg0, arg1, arg2, arg3, arg4, arg5, arg6, empcode, arg8, arg9, arg10, arg11, arg12);
	}

	public JSONObject InsertDealerPersonalDetails(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9, String arg10, String arg11) throws Exception {
		return call("InsertDealerPersonalDetails", arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11);
	}

	/**
	 * The master object and its item list go as one JSON object followed by one JSON array.
	 */
	public JSONObject InsertIndent(AndroidIndent masterobject, ArrayList<?> liquoritems) throws Exception {
		return call("InsertIndent", masterobject, liquoritems);
	}

	public JSONObject monthlyPjp(String month, String arg1) throws Exception {
		return call("monthlyPjp", month, arg1);
	}

	/**
	 * Nine strings; _latlong is a single string, not two numbers.
	 */
	public JSONObject newlead_new(String _dealerName, String c_person, String c_no, String arg3, String _address, String employee_code, String aso_Code, String _latlong, String flagtype) throws Exception {
		return call("newlead_new", _dealerName, c_person, c_no, arg3, _address, employee_code, aso_Code, _latlong, flagtype);
	}

	/**
	 * Six ints go as numbers, interleaved with four strings in this order.
	 */
	public JSONObject offlineplaceIndent(int arg0, int loginId, int dealerid, int itemId, String s5, String s7, String s8, int c, int p, String s6) throws Exception {
		return call("offlineplaceIndent", arg0, loginId, dealerid, itemId, s5, s7, s8, c, p, s6);
	}

	/**
	 * The four floats c, p, ac and ap and the four ints go as JSON numbers; mindent, arg5, arg6,
	 * arg7 and arg10 go as strings.
	 */
	public JSONObject placeIndent(String mindent, int subindent, int loginid, int dealerid, int itemid, String arg5, String arg6, String arg7, float c, float p, String arg10, float ac, float ap) throws Exception {
		return call("placeIndent", mindent, subindent, loginid, dealerid, itemid, arg5, arg6, arg7, c, p, arg10, ac, ap);
	}

	public JSONObject routemap(String arg0) throws Exception {
		return call("routemap", arg0);
	}

	public JSONObject sendPassword(String userName, String email) throws Exception {
		return call("sendPassword", userName, email);
	}

	public JSONObject sendPassword_Employee(String userName, String email) throws Exception {
		return call("sendPassword_Employee", userName, email);
	}

	/**
	 * EmployeeId is the last of eight strings and is sent quoted.
	 */
	public JSONObject SetABM_HealthCardFCheck(String emp_code, String emp_name, String asocode, String asoname, String year_send, String send_month, String send_status, String EmployeeId) throws Exception {
		return call("SetABM_HealthCardFCheck", emp_code, emp_name, asocode, asoname, year_send, send_month, send_status, EmployeeId);
	}

	/**
	 * Twelve strings in a fixed order.
	 */
	public JSONObject SetEmployeeAttendanceTiming_new(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9, String arg10, String arg11) throws Exception {
		return call("SetEmployeeAttendanceTiming_new", arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11);
	}

	/**
	 * df goes through Gson as a nested JSON object after six strings.
	 */
	public JSONObject SetEmplyoyeesDailyPlan(String emp_code, String emp_name, String empType, String asocode, String asoname, String currentDate, dealerdata_field df) throws Exception {
		return call("SetEmplyoyeesDailyPlan", emp_code, emp_name, empType, asocode, asoname, currentDate, df);
	}

	/**
	 * The add and remove lists go as two JSON arrays; an empty list is sent as [] and still keeps
	 * its position.
	 */
	public JSONObject SetRoutePlan(ArrayList<?> add, ArrayList<?> remove, String empId, String loginId, String dayInt) throws Exception {
		return call("SetRoutePlan", add, remove, empId, loginId, dayInt);
	}

	/**
	 * did and empid go as numbers; attLL is a single string.
	 */
	public JSONObject SetSignInSignOut(int did, int empid, String action, String date_att, String attLL) throws Exception {
		return call("SetSignInSignOut", did, empid, action, date_att, attLL);
	}

	/**
	 * Gson writes _order as a JSON array of its entries; takeOrder_DEALER_new sends the same
	 * layout.
	 */
	public JSONObject takeOrder1(ArrayList<?> _order, String employee_code, String aso_Code) throws Exception {
		return call("takeOrder1", _order, employee_code, aso_Code);
	}

	public JSONObject takeOrder_DEALER_new(ArrayList<?> _order, String employee_code, String aso_Code) throws Exception {
		return call("takeOrder_DEALER_new", _order, employee_code, aso_Code);
	}

	public JSONObject TodayHC(String arg0, String employee_code) throws Exception {
		return call("TodayHC", arg0, employee_code);
	}

	public JSONObject TodayIndentDetails(String d_code, String e_code) throws Exception {
		return call("TodayIndentDetails", d_code, e_code);
	}

	/**
	 * Five strings, with LoginEmployeetype first and dCode last.
	 */
	public JSONObject TodayIndentDetails_new(String LoginEmployeetype, String arg1, String logid, String arg3, String dCode) throws Exception {
		return call("TodayIndentDetails_new", LoginEmployeetype, arg1, logid, arg3, dCode);
	}

	/**
	 * latLong is a single string, and loginId follows it as a number.
	 */
	public JSONObject trackEmployee(String latLong, int loginId) throws Exception {
		return call("trackEmployee", latLong, loginId);
	}

	/**
	 * Ten strings, then imageValue last as a JSON array of strings.
	 */
	public JSONObject UpdateGST(String bocode, String asocde, String delearcode, String delearname, String dealertype, String gstino, String gststat, String gpan, String territory, String gdealername, ArrayList<String> imageValue) throws Exception {
		return call("UpdateGST", bocode, asocde, delearcode, delearname, dealertype, gstino, gststat, gpan, territory, gdealername, imageValue);
	}

	/**
	 * Nineteen values: fCode, arg3, weight and height go as numbers, bmi goes as a number or as
	 * JSON null when the Double is null, and the rest go as strings.
	 */
	public JSONObject updateKMCusage(String dCode, String dName, int fCode, int arg3, String sp, String arg5, String arg6, String arg7, String arg8, String gender, int weight, int height, Double bmi, String arg13, String arg14, String newMattress, String usage, String painPoint, String mattressType) throws Exception {
		return call("updateKMCusage", dCode, dName, fCode, arg3, sp, arg5, arg6, arg7, arg8, gender, weight, height, bmi, arg13, arg14, newMattress, usage, painPoint, mattressType);
	}

	/**
	 * day1 and arg3 go as numbers between strings.
	 */
	public JSONObject updatePJP(String pjpday, String date, int day1, int arg3, String arg4) throws Exception {
		return call("updatePJP", pjpday, date, day1, arg3, arg4);
	}

	/**
	 * The five strings go as given, with a null among them sent as JSON null; reading the result
	 * from the reply is left to the caller.
	 */
	public JSONObject UserAuthentication_new(String userName, String password, String deviceModel, String imei, String version) throws Exception {
		return call("UserAuthentication_new", userName, password, deviceModel, imei, version);
	}

	/**
	 * Same arguments as UserAuthentication_new under another method name.
	 */
	public JSONObject UserAuthentication_reseller(String userName, String password, String deviceModel, String imei, String version) throws Exception {
		return call("UserAuthentication_reseller", userName, password, deviceModel, imei, version);
	}

	/**
	 * Three strings, the last two sent in whatever date format the caller built.
	 */
	public JSONObject Warranty_Report(String arg0, String fDatesend, String tDatesend) throws Exception {
		return call("Warranty_Report", arg0, fDatesend, tDatesend);
	}
}
