package com.eltera.db;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Open helper for the local "IOC" database. It is shared through getInstance and creates every
 * table on first open.
 */
public class Dbase extends SQLiteOpenHelper {

	Context c;
	SharedPreferences sharedpreferences;
	private static final String TABLE_WEEK = "table_week";
	/**
	 * Several of these constants share a value: three are "currentDate" and three are
	 * "productlevel". Each is used in a different table's definition, so editing one renames the
	 * column in that table only.
	 */
	private static final String TERRITORY_SALES_CURRENTDATE = "currentDate";
	private static final String TERRITORY_PRODUCTLEVEL = "productlevel";
	private static final String TERRITORY_CLASSIFICATION_CURRENTDATE = "currentDate";
	private static final String TERRITORY_CLASSIFICATION_CURRENTDATE_QTY = "currentDate";
	private static final String _CLASSIFICATION_QTY = "productlevel";
	private static final String _CLASSIFICATION = "productlevel";
	private static final String V_LID = "lid";
	private static final String V_VALUE = "value";
	private static final String _DATE = "current_date";
	private static final String _REPORT_ID = "report_id";
	private static final String _MONTH = "month";
	private static final String _FIN_YEAR = "financial_year";

	/**
	 * Written only inside the synchronized getInstance.
	 */
	private static Dbase mInstance = null;

	private static final String _SIZE = "size";
	private static final String _STATUS = "status";
	private static final String _ERROR = "error";
	private static final String _ID = "id";
	private static final String _LID = "login_id";
	private static final String _OREDERDATE = "o_date";
	private static final String _DELIVERYDATE = "d_date";
	private static final String _DCODE = "_dealer_code";
	private static final String _DEALERNAME = "dealer_name";
	private static final String _PRODUCT = "product";
	private static final String _REMARKS = "remarks";
	private static final String _QUANTITY = "qty";

	private static final String _VARIETY = "variety";
	private static final String _V_CODE = "v_code";
	private static final String _H_CODE = "h_code";
	private static final String _G_CODE = "g_code";

	private static final String TABLE_UPDATE_ROUTEPLAN = "updaterouteplan";

	// Tab Table Columns Names
	private static final String TABNAME = "tabname";

	private static final String VARIANT = "variant";
	private static final String VARIANT_CODE = "variant_code";
	private static final String _DEALERNAME_INDENT = "d_name";

	private static final String TOTAL_OUTSATNDING = "totaloutstand";

	private static final String TLATLONG = "tlatlong";
	private static final String TCNO = "tcno";
	private static final String TCP = "tcp";
	private static final String TDCRID = "tdcrid";
	private static final String TDCRTYPE = "tdcrtype";
	private static final String TODATE = "todate";
	private static final String TDATE = "tdate";
	private static final String TATTACHEMENT = "tattach";
	private static final String TDISSCUSSION = "tdiss";
	private static final String TDEALERNAME = "tdealername";
	private static final String TVADDS = "tv";

	private static final String TallySoftware = "tally";
	private static final String Territory = "territory";
	private static final String TDEALERCODE = "tdealercode";
	private static final String TrainingRequired = "training";
	private static final String Uniforms = "uniforms";

	private static final String ZipperCover = "zipCloser";
	private static final String UserId = "euserid";

	private static final String WEEK = "week";
	private static final String VARITY = "varity";
	private static final String VARIANT_INDNET = "variant_indent";

	private static final String _ASO_INDENT = "aso";
	private static final String _CASES = "_cases";
	private static final String _PIECES = "_pieces";
	private static final String YEAR = "year";
	private static final String VNAME = "vname";
	private static final String VARIANTCODE = "variant";

	public Dbase(Context context) {
		// onCreate runs only when the "IOC" file does not yet exist. On an existing install, a
		// changed table definition takes effect only by raising the version from 16, which makes
		// SQLiteOpenHelper call onUpgrade.
		super(context, "IOC", null, 16);
		c = context;
	}

	/**
	 * Synchronized so that two threads calling this at once cannot each build a helper over the
	 * same database file.
	 */
	public static synchronized Dbase getInstance(Context ctx) {

		if (mInstance == null) {
			// The application context is kept instead of the caller's, so the shared instance does
			// not hold an Activity alive.
			mInstance = new Dbase(ctx.getApplicationContext());
		}

		return mInstance;
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is the primary key, so inserting a second row with an existing id fails, or replaces
		// that row if a conflict algorithm says so.
		String CREATE_DEALER_TABLE = "CREATE TABLE master_dealer(id TEXT PRIMARY KEY,dealer_code TEXT,"
				+ "dealer_name TEXT,contact_person TEXT,contact_no TEXT,"
				+ "dealerLatlong TEXT,address TEXT ,dealer_type TEXT)";

		String CREATE_MANAGER_TABLE = "CREATE TABLE manager(managerId TEXT PRIMARY KEY,managerCode TEXT,"
				+ "managerName TEXT,managerDetails TEXT,aso TEXT,"
				+ "asoID TEXT,regionCode TEXT)";

		String CREATE_ASO_TABLE = "CREATE TABLE master_aso(acode TEXT , aname TEXT,acontactNumber TEXT,"
				+ "aaddress TEXT,acity TEXT,astate TEXT,"
				+ "apincode TEXT ,areferlatlong TEXT ,alatlong TEXT)";

		String CREATE_REGIONandASO_TABLE = "CREATE TABLE master_regionandaso"
				+ "(rid TEXT ,rname TEXT ,acode TEXT ,aname TEXT)";

		String CREATE_REGIONandASO__RA_TABLE = "CREATE TABLE "
				+ "master_regionandaso_ra(rid TEXT ,rname TEXT ,acode TEXT ,aname TEXT)";

		String CREATE_INDENT_TABLE = "CREATE TABLE master_indent(id TEXT,itemname TEXT,itemcode TEXT,"
				+ VARIANT + " TEXT,description TEXT,groupid TEXT ,hirearchy_code TEXT ,"
				+ VARIANT_CODE + " TEXT)";

		String CREATE_ROUTE_TABLE = "CREATE TABLE master_routemap(date TEXT,dealername TEXT,"
				+ "latlong TEXT,phone TEXT,address TEXT)";

		String CREATE_OUTSTANDING_TABLE = "CREATE TABLE outstanding_dealer"
				+ "(dealer_temp TEXT)";

		// Amounts, targets and achievements here and in the sales tables are TEXT. Ordering by
		// such a column compares text, so "100" sorts before "20".
		String CREATE_SALES_TABLE = "CREATE TABLE year_sales(datee TEXT,amount TEXT)";

		String CREATE_PLACEINDENT_TABLE = "CREATE TABLE store_indent1(dname TEXT,a_code TEXT,e_id TEXT,"
				+ "odate TEXT,ddate TEXT,vname TEXT,gcode TEXT,m_name TEXT,m_code TEXT,"
				+ "m_des TEXT,p_length TEXT,p_width TEXT,p_thick TEXT,p_density TEXT,"
				+ "qty TEXT,p_key TEXT,p_v_code TEXT,p_satus TEXT,p_error TEXT)";

		// Rows in child_indent point here only by storing the same number in tableId_child. No
		// FOREIGN KEY clause exists, so SQLite neither checks that link nor removes child rows
		// when a master row is deleted.
		String CREATE_OFFLINE_INDENT_TABLE = "CREATE TABLE "
                + "master_placeindent(tableId"
                + " INTEGER PRIMARY KEY AUTOINCREMENT ,dealer_code"
                + " TEXT ,table_date TEXT ,syn_status"
                + " INTEGER )";

		String CREATE_HYGINE = "CREATE TABLE hygine(kmxid TEXT,overAllClean TEXT,fixturems TEXT,fixturemms TEXT,"
				+ "zipCloser TEXT,tally TEXT,channelConnect TEXT,pineLabs TEXT,bajafin TEXT,lights TEXT,desktop TEXT,"
				+ "printer TEXT,ac TEXT,led TEXT,tv TEXT,franchisecert TEXT,mrp TEXT,stationary TEXT,leaflet TEXT,"
				+ "uniforms TEXT,internalLight TEXT,flexsheet TEXT,flexcolorFade TEXT,pealout TEXT,dirt TEXT,colourfade TEXT,salesManstatus TEXT,"
				+ "training TEXT,luxuary TEXT,she TEXT,he TEXT,le TEXT,me TEXT,pcb TEXT,bedshet TEXT,mattersProtector TEXT,"
				+ "bocode TEXT,delearcode TEXT,delearname TEXT,dealertype TEXT,miniature TEXT,datetime TEXT,aopq1 TEXT,aopq2 TEXT,aopq3 TEXT,aopq4 TEXT,kmxq1 TEXT,kmxq2 TEXT,kmxq3 TEXT,kmxq4 TEXT,kmxattach TEXT)";

		String CREATE_TABLE_MINIATURE = "CREATE TABLE miniature(hicode TEXT,hiname TEXT)";

		String CREATE_TABLE_ASO = "CREATE TABLE asoname(haso TEXT)";

		// The _dealer_code column is written as a literal rather than through _DCODE, while _CASES
		// and _PIECES go through constants. Renaming a constant changes only the columns built
		// from it.
		String CREATE_OFFLINE_CHILDINDENT_TABLE = "CREATE TABLE "
                + "child_indent(tableId_child"
                + " INTEGER ,_dealer_code TEXT,login_id"
                + " INTEGER,dealer_id INTEGER,indent_date"
                + " TEXT,indent_delivery_date TEXT,item_code TEXT,"
                + "itemname TEXT,variant TEXT,item_id"
                + " INTEGER," + _CASES + " INTEGER,syn_status"
                + " INTEGER," + _PIECES + " INTEGER,dealername"
                + " TEXT" + ")";

		String CREATE_OFFLINE_DCR_TABLE = "CREATE TABLE offline_dcr"
                + "(dctid INTEGER PRIMARY KEY AUTOINCREMENT,loginid"
                + " TEXT,dealer_id TEXT,cp TEXT,cn"
                + " TEXT,diss TEXT,dcrtype TEXT,"
                + "latlong TEXT,ondate TEXT,dcrsync"
                + " TEXT,elatlong TEXT,dealercode TEXT,"
                + "isdiscussion INTEGER,serverdcrid TEXT,"
                + "isfirst INTEGER,dealename TEXT,boid"
                + " INTEGER,abmid INTEGER,loginEmployeetype"
                + " TEXT" + ")";

		// dctid_fk, dctid_fk2 and dctid_fk3 hold the dctid of an offline_dcr row. Like the other
		// child tables, they are linked only by value, with no constraint.
		String CREATE_OFFLINE_DCR_TABLE1 = "CREATE TABLE offline_dcr1"
                + "(dctid_fk INTEGER ,loginid1 TEXT,attachement"
                + " TEXT,dcrsync1 TEXT" + ")";

		String CREATE_OFFLINE_DCR_TABLE2 = "CREATE TABLE offline_dcr2"
                + "(dctid_fk2 INTEGER ,loginid2 TEXT,"
                + "productid TEXT,action TEXT,"
                + "remarks TEXT,dcrsync2 TEXT" + ")";

		String CREATE_OFFLINE_DCR_TABLE3 = "CREATE TABLE offline_dcr3"
                + "(dctid_fk3 INTEGER ,brandname TEXT,"
                + "dcrsyn3 TEXT,brandstock TEXT" + ")";

		String CREATE_DEPO_TABLE = "CREATE TABLE Depo("
                + "deponame TEXT ,depoid TEXT)";

		String CREATE_TAB_TABLE = "CREATE TABLE tab(" + TABNAME
                + " TEXT ,tabid TEXT)";

		String CREATE_OFFLINE_MASTERINDENT_TABLE = "CREATE TABLE "
                + "MasterIndentDepo(masterid"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,loginid_indent"
                + " TEXT,deponame_indent TEXT,depoid_indent"
                + " TEXT,skucount INTEGER,date_indent"
                + " TEXT,syn_indent TEXT" + ")";

		String CREATE_UPDATE_ROUTEPLAN_TABLE = "CREATE TABLE "
                + TABLE_UPDATE_ROUTEPLAN + "(beatRoute TEXT,days"
                + " TEXT,customerType TEXT,dealer TEXT,"
                + "dealerId  INTEGER,employee TEXT,empId"
                + " TEXT" + ")";

		// masterid_fk holds the masterid of a MasterIndentDepo row. The link is by value only.
		String CREATE_OFFLINE_CHILD_TABLE = "CREATE TABLE "
                + "ChildIndentItem(masterid_fk"
                + " INTEGER ,itemcode_indent TEXT," + VARIANT_INDNET
                + " TEXT,item_indent TEXT,case_indent TEXT,"
                + "itemid_indent TEXT,syn_childindent TEXT" + ")";

		String CREATE_COMPETORS_TABLE = "CREATE TABLE Competitor("
                + "resellername TEXT ,resellercode TEXT ,"
                + "suppliername TEXT ,category TEXT ,cases"
                + " TEXT)";

		String CREATE_SCHEME_TABLE = "CREATE TABLE scheme("
                + "sid TEXT ,sdealercode TEXT ,sdealername"
                + " TEXT ,sname TEXT)";

		String CREATE_ITEMPOSITION_TABLE = "CREATE TABLE item_position("
                + "brandname TEXT)";

		// The status column name comes from _STATUS, so it reads "status".
		String CREATE_ATTENDANCE_TABLE = "CREATE TABLE attendance"
				+ "(id_a INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "dealerid_a TEXT ,employeeid_a TEXT ,"
				+ "action_a TEXT ,action_date TEXT ,"
				+ "action_latlong TEXT ," + _STATUS + " TEXT)";

		String CREATE_OFFLINE_SCHEME_TABLE = "CREATE TABLE "
                + "scheme_off(dctid_fk4 INTEGER,sidoff"
                + " TEXT,sdioff TEXT,sm TEXT,ssynch"
                + " TEXT,sy TEXT" + ")";

		String CREATE_TERRITORY_SALES_TABLE = "CREATE TABLE "
                + "territorysales(fyear TEXT ,aop_target"
                + " TEXT ,aop_actual TEXT ,achievements"
                + " TEXT ," + TERRITORY_SALES_CURRENTDATE + " TEXT ,"
                + TERRITORY_PRODUCTLEVEL + " TEXT ," + V_LID + " TEXT ,"
                + V_VALUE + " TEXT)";

		String CREATE_TERRITORY_CLASSIFICATION_TABLE = "CREATE TABLE "
                + "territorysales_classification(fyear TEXT ,aop_target"
                + " TEXT ,aop_actual TEXT ,achievements"
                + " TEXT ," + TERRITORY_CLASSIFICATION_CURRENTDATE + " TEXT ,"
                + _CLASSIFICATION + " TEXT ," + V_LID + " TEXT ," + V_VALUE
                + " TEXT)";

		String CREATE_TERRITORY_CLASSIFICATION_TABLE_QTY = "CREATE TABLE "
                + "territorysales_classification_qty(fyear TEXT ,aop_target"
                + " TEXT ,aop_actual TEXT ,achievements"
                + " TEXT ," + TERRITORY_CLASSIFICATION_CURRENTDATE_QTY + " TEXT ,"
                + _CLASSIFICATION_QTY + " TEXT ," + V_LID + " TEXT ,"
                + V_VALUE + " TEXT)";


		String CREATE_DEALER_CLASSIFICATION_TABLE = "CREATE TABLE "
                + "dealer_classification(f_cyear TEXT ,fmonth"
                + " TEXT ,c_date TEXT ,aso_id TEXT ,"
                + "c_dealername TEXT ,c_dealercode TEXT ,"
                + "check_id TEXT ,lux_aopqty TEXT ,lux_qtyact"
                + " TEXT ,lux_ach TEXT ,lux_act TEXT ,"
                + "she_aopqty TEXT ,she_qtyact TEXT ,she_ach"
                + " TEXT ,she_act TEXT ,he_aopqty TEXT ,"
                + "he_qtyact TEXT ,he_ach TEXT ,he_act"
                + " TEXT ,me_aopqty TEXT ,me_qtyact TEXT ,"
                + "me_ach TEXT ,me_act TEXT ,le_aopqty"
				+ " TEXT ,le_qtyact TEXT ,le_ach TEXT ,"
				+ "le_act TEXT)";

		String CREATE_EMPLOYEEMASTER_TABLE = "CREATE TABLE employee_master"
				+ "(eId TEXT ,ecode TEXT ,ename"
				+ " TEXT ,ephone TEXT ,emanagername TEXT ,"
				+ "ecountry TEXT ,estate TEXT ,eaddress"
				+ " TEXT ,ecity TEXT ,email TEXT ,etype"
				+ " TEXT ,edid TEXT ,emid TEXT ,depotid"
				+ " TEXT ,depotname TEXT ," + Territory + " TEXT ,"
				+ "isactive TEXT ," + UserId + " TEXT ,egroupid"
				+ " TEXT ,epin TEXT ,etypecode TEXT ,"
				+ "ecreatedby TEXT ,date TEXT ,regioncode"
				+ " TEXT)";


        String CREATE_DEALER_PRODUCT_TABLE = "CREATE TABLE dealer_product"
                + "(f_cyear TEXT ,fmonth TEXT ,c_date"
                + " TEXT ,aso_id TEXT ,c_dealername TEXT ,"
                + "c_dealercode TEXT ,check_id TEXT ,rcm_aop"
                + " TEXT ,rcm_qty TEXT ,rcm_ach TEXT ,"
                + "rcm_act TEXT ,sp_aop TEXT ,sp_qty TEXT ,"
                + "sp_ach TEXT ,sp_act TEXT ,fm_aop TEXT ,"
                + "fm_qty TEXT ,fm_ach TEXT ,fm_act TEXT ,"
                + "all_aop TEXT ,all_qty TEXT ,all_ach"
                + " TEXT ,all_act TEXT ,fs_aop TEXT ,"
                + "fs_qty TEXT ,fs_ach TEXT ,fs_act TEXT ,"
                + "g11_aop TEXT ,g11_qty TEXT ,g11_ach TEXT ,"
                + "g11_act TEXT ,pcb_aop TEXT ,pcb_qty TEXT ,"
                + "pcb_ach TEXT ,pcb_act TEXT ,g8_aop TEXT ,"
                + "g8_qty TEXT ,g8_ach TEXT ,g8_act TEXT ,"
                + "fur_aop TEXT ,fur_qty TEXT ,fur_ach TEXT ,"
                + "fur_act TEXT ,got_aop TEXT ,got_qty TEXT ,"
                + "got_ach TEXT ,got_act TEXT)";


		String CREATE_LOAD_CURRENTDATE_TABLE = "CREATE TABLE load_currentdate"
				+ "(" + _DATE + " TEXT)";

		String CREATE_PERFRMANCE_DETAILS = "CREATE TABLE performance_card"
				+ "(" + _DATE + " TEXT ," + _DEALERNAME + " TEXT ," + _REPORT_ID
				+ " TEXT ," + _MONTH + " TEXT ," + _FIN_YEAR
				+ " TEXT)";

		String CREATE_UPDATE_PJP = "CREATE TABLE update_pjp"
				+ "(date TEXT ,pjp_type TEXT,"
				+ "pjp_day TEXT,"
				+ "pjp_month TEXT,loginid TEXT)";

		String CREATE_OFFLINE_OUTSTANDING= "CREATE TABLE outstanding"
				+ "(customername TEXT,customercode"
				+ " TEXT," + TOTAL_OUTSATNDING
				+ " TEXT,outstand25 TEXT,outstand30 TEXT,"
				+ "outstand60 TEXT,outstand61 TEXT,dealerdeposit TEXT)";

		String CREATE_MATRIALSIZE= "CREATE TABLE materialsize"
				+ "(" + VARITY + " TEXT,groupcode TEXT,material_code TEXT,material_des TEXT)";

		// These column names are literals that match constants above, such as _OREDERDATE "o_date"
		// and _V_CODE "v_code". Queries using the constants depend on both staying the same.
		String CREATE_INDENT_ORDER =  "CREATE TABLE indent_order"
				+ "(id INTEGER PRIMARY KEY AUTOINCREMENT,product TEXT,variety TEXT,size TEXT,d_name TEXT,aso TEXT,o_date TEXT,d_date TEXT,qty TEXT,remarks TEXT,"
				+ "status TEXT,error TEXT,login_id TEXT,v_code TEXT,h_code TEXT,g_code TEXT,dimension TEXT)";

		String CREATE_NEWLEAD = "CREATE TABLE newLead(customerId TEXT,customerName TEXT,type TEXT)";

		String CREATE_TABLE_GOLY_DETAILS = "CREATE TABLE goly_details(gRegionCode TEXT,gRegionName TEXT,"
				+ "gPlantCode TEXT,gPlantName TEXT,gTerritoryCode TEXT,gsalesPersonCode TEXT,"
				+ "gSalesPersonName TEXT,glastyrAcheivement TEXT,gCurrYrAchievement TEXT,"
				+ "gGrowth TEXT,gGrade TEXT,currentDate TEXT)";

		String CREATE_TABLE_KMC_DETAILS = "CREATE TABLE kurlon_kmc_details(mattressName TEXT,"
				+ "firmnessLevelCode INTEGER,comfortLevelCode INTEGER,kmcDescription TEXT,"
				+ "kmcImage TEXT,kmcIsactive TEXT,sPreferenceCode TEXT,kmcBenefits TEXT,"
				+ "kmcClass TEXT,kmcGroup TEXT,kmcModel TEXT,kmcVideo TEXT,kmcCost TEXT)";

		String CREATE_AOP = "CREATE TABLE aop(aop_code TEXT,aop_name TEXT,aop_asocode TEXT,aop_rname TEXT)";

		String CREATE_AOP_BRAND = "CREATE TABLE aop_brand(aop_brandid TEXT,aop_brandownername TEXT,"
				+ "aop_brandname TEXT,aop_brandownerid TEXT)";

		String CREATE_TABLE_KMXATTCH = "CREATE TABLE kmximgtable(kmxdelear TEXT,kmxattach TEXT,kmxid TEXT)";

		String CREATE_WEEK_TABLE = "CREATE TABLE " + TABLE_WEEK + "(finyear TEXT ," + YEAR
				+ " TEXT ," + WEEK + " TEXT ,fromdate TEXT ," + TODATE + " TEXT)";

		// k_id is the primary key, so each competitor store id can appear once.
		String CREATE_COMPETITORSTORES_TABLE = "CREATE TABLE competitorstores(k_id TEXT PRIMARY KEY,"
				+ "k_dealercode TEXT,k_dealername TEXT,k_fname TEXT,k_ftype TEXT,"
				+ "k_address TEXT,k_city TEXT ,k_state TEXT,k_pincode TEXT ,k_latlong TEXT)";

		// These run outside the try, so an exception from any of them leaves onCreate.
		// SQLiteOpenHelper runs onCreate inside a transaction, so such a failure rolls back the
		// whole schema rather than leaving part of it.
		db.execSQL(CREATE_INDENT_TABLE);
		db.execSQL(CREATE_ROUTE_TABLE);
		db.execSQL(CREATE_OUTSTANDING_TABLE);
		db.execSQL(CREATE_SALES_TABLE);
		db.execSQL(CREATE_OFFLINE_INDENT_TABLE);
		db.execSQL(CREATE_OFFLINE_CHILDINDENT_TABLE);
		db.execSQL(CREATE_OFFLINE_DCR_TABLE);
		db.execSQL(CREATE_OFFLINE_DCR_TABLE1);
		db.execSQL(CREATE_OFFLINE_DCR_TABLE2);
		db.execSQL(CREATE_OFFLINE_DCR_TABLE3);
		db.execSQL(CREATE_DEPO_TABLE);
		db.execSQL(CREATE_TAB_TABLE);
		db.execSQL(CREATE_OFFLINE_MASTERINDENT_TABLE);
		db.execSQL(CREATE_UPDATE_ROUTEPLAN_TABLE);
		db.execSQL(CREATE_OFFLINE_CHILD_TABLE);
		db.execSQL(CREATE_COMPETORS_TABLE);
		db.execSQL(CREATE_SCHEME_TABLE);
		db.execSQL(CREATE_ITEMPOSITION_TABLE);
		db.execSQL(CREATE_ATTENDANCE_TABLE);
		db.execSQL(CREATE_OFFLINE_SCHEME_TABLE);
		db.execSQL(CREATE_AOP);
		db.execSQL(CREATE_AOP_BRAND);

		// Every statement in this block runs only if all the ones before it succeeded. The catch
		// swallows the first failure, so onCreate still returns normally and the tables after the
		// failing one are never created. Any new table placed here depends on everything above it
		// in this list.
		try {
			db.execSQL(CREATE_PLACEINDENT_TABLE);
			db.execSQL(CREATE_DEALER_TABLE);
			db.execSQL(CREATE_MANAGER_TABLE);
			db.execSQL(CREATE_ASO_TABLE);
			db.execSQL(CREATE_REGIONandASO_TABLE);
			db.execSQL(CREATE_REGIONandASO__RA_TABLE);
			db.execSQL(CREATE_TERRITORY_SALES_TABLE);
			db.execSQL(CREATE_TERRITORY_CLASSIFICATION_TABLE);
			db.execSQL(CREATE_TERRITORY_CLASSIFICATION_TABLE_QTY);
			db.execSQL(CREATE_LOAD_CURRENTDATE_TABLE);
			db.execSQL(CREATE_DEALER_CLASSIFICATION_TABLE);
			db.execSQL(CREATE_EMPLOYEEMASTER_TABLE);
			db.execSQL(CREATE_DEALER_PRODUCT_TABLE);
			db.execSQL(CREATE_PERFRMANCE_DETAILS);
			db.execSQL(CREATE_UPDATE_PJP);
			db.execSQL(CREATE_OFFLINE_OUTSTANDING);
			db.execSQL(CREATE_MATRIALSIZE);
			db.execSQL(CREATE_INDENT_ORDER);
			db.execSQL(CREATE_NEWLEAD);
			db.execSQL(CREATE_TABLE_MINIATURE);
			db.execSQL(CREATE_TABLE_ASO);
			db.execSQL(CREATE_HYGINE);
			db.execSQL(CREATE_TABLE_KMXATTCH);
			db.execSQL(CREATE_TABLE_GOLY_DETAILS);
			db.execSQL(CREATE_TABLE_KMC_DETAILS);
			db.execSQL(CREATE_WEEK_TABLE);
			db.execSQL(CREATE_COMPETITORSTORES_TABLE);

		} catch (Exception e) {
			e.getMessage().toString();

		}

	}

	// Returns the name of the last dealer whose code matches the given pattern
	public String getDName(String dCode) {
		// Stays "" when no dealer matches.
		String id = "";
		SQLiteDatabase db = this.getReadableDatabase();
		String q = "select dealer_name from master_dealer"
				+ " where dealer_code like ?";

		// LIKE treats % and _ in dCode as wildcards, and SQLite's LIKE ignores ASCII case. A null
		// code reaches the query as the text "null" through String.valueOf.
		Cursor cursor = db.rawQuery(q, new String[]{String.valueOf(dCode)});
		if (cursor != null && cursor.moveToFirst()) {
			// Each row overwrites the previous one, so the value kept is the last match.
			do {
				id = cursor.getString(0);
			} while (cursor.moveToNext());
		}
		db.close();
		cursor.close();
		return id;
	}

	/**
	 * Returns one dealer_code from master_dealer, or "" when the table is empty.
	 */
	public String getDcode() {
		String id = "";
		SQLiteDatabase db = this.getReadableDatabase();
		// With no ORDER BY, SQLite decides which row comes last, and that row's code is the one
		// returned.
		String q = "select dealer_code from master_dealer";

		Cursor cursor = db.rawQuery(q, null);
		if (cursor != null && cursor.moveToFirst()) {
			do {
				id = cursor.getString(0);
			} while (cursor.moveToNext());
		}
		db.close();
		cursor.close();
		return id;
	}

}
