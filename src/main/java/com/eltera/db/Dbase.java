/*
 * Keeps the app's offline data in one SQLite database. It holds master lists downloaded from a
 * server, such as dealers, items, employees, regions, schemes and sales figures, plus field
 * records made on the device, such as visit reports, indents, attendance and store checks, that
 * wait to be uploaded. Callers share one helper through getInstance; onCreate builds every table,
 * and any version change drops them all and rebuilds them. Master lists are refreshed by a clear
 * method followed by an insert method. Device records carry a sync flag that starts false, is set
 * true after upload, and is then used to delete the row. Most methods open the connection, run one
 * query or insert loop, copy cursor columns by position into data objects, and close it.
 */
package com.eltera.db;
import android.database.sqlite.SQLiteOpenHelper;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.content.ContentValues;
import com.eltera.data.BOfields_ABM;
import com.eltera.data.Indent_orderList;
import com.eltera.data.KMCItem;
import com.eltera.data.NewLeadLoad;
import com.eltera.data.Outstanding;
import com.eltera.data.ckeckList;
import com.eltera.data.updatePJP;
import java.util.ArrayList;
import android.util.Log;
import com.eltera.data.SalesProduct_new;
import com.eltera.data.performance_id;
import com.eltera.data.sales_classification;
import android.database.sqlite.SQLiteException;
import com.eltera.data.Attendance;
import com.eltera.data.Getterhealthcard;
import com.eltera.data.Scheme;
import com.eltera.data.Territorydata;
import java.util.List;
import android.annotation.SuppressLint;
import com.eltera.data.Competitor;
import com.eltera.data.RoutePlan;
import com.eltera.data.RoutePlan_New;
import com.eltera.sipkurlon.Miniatures;
import com.eltera.sipkurlon.SpinnerModel;
import com.eltera.sipkurlon.valuelist;
import com.eltera.data.AndroidIndent;
import com.eltera.data.AndroidItemDetails;
import com.eltera.data.AndroidItemPositionDetails;
import com.eltera.data.Dcrofflinefields;
import com.eltera.data.Depo;
import com.eltera.data.Indent;
import com.eltera.data.OfflineIndentfields;
import com.eltera.sipkurlon.Tabitems;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import com.eltera.data.ASOname;
import com.eltera.data.ChildItems_ASO;
import com.eltera.data.Dealername;
import com.eltera.data.Employee;
import com.eltera.data.Manager;
import com.eltera.data.Region_ASOname;
import com.eltera.data.Region_ASOname_RA;
import com.eltera.data.Region_Aso_Fields;
import com.eltera.table.Employee_new;
import com.eltera.table.Regions;
import com.eltera.data.Routemap;
import com.eltera.data.Sales;
import com.eltera.data.Takeorder;
import android.database.DatabaseUtils;
import com.eltera.sipkurlon.BOfields;
import com.eltera.sipkurlon.listItem;
import com.eltera.data.Map_storesdata;

/**
* Local SQLite database of the app, with the constants that name the
* database and its tables and columns.
*/
public class Dbase extends SQLiteOpenHelper {	
private static final String DATABASE_NAME = "IOC";
private static final int DATABASE_VERSION = 16;

/**
 * Each table name here matches a literal written out in the CREATE, query and DROP statements
 * below. Renaming a table means changing every one of those literals as well as this constant.
 */
private static final String TABLE_OFFLINE_OUTSANDING="outstanding";
private static final String TABLE_TERRITORYSALES = "territorysales";
private static final String TABLE_TERRITORYCLASSIFICATION = "territorysales_classification";
private static final String TABLE_TERRITORYCLASSIFICATION_QTY = "territorysales_classification_qty";
private static final String TABLE_EMPLOYEEMASTER = "employee_master";
private static final String TABLE_DEPO = "Depo";
private static final String TABLE_REGIONANDASO="master_regionandaso";
private static final String TABLE_REGIONANDASO_RA="master_regionandaso_ra";
private static final String TABLE_PERFOMANCECARD="performance_card";
private static final String TABLE_SCHEME="scheme";
private static final String TABLE_ASO="master_aso";
private static final String TABLE_DEALER="master_dealer";
private static final String TABLE_DCR="offline_dcr";
private static final String TABLE_DCR1="offline_dcr1";
private static final String TABLE_DCR2="offline_dcr2";
private static final String TABLE_DCR3="offline_dcr3";
private static final String TABLE_AOP="aop";
private static final String TABLE_AOPBRAND="aop_brand";
private static final String TABLE_MANAGER="manager";
private static final String TABLE_ODEALER="outstanding_dealer";
private static final String TABLE_DEALERPRODUCT="dealer_product";
private static final String TABLE_DEALERCLASSIFICATION="dealer_classification";
private static final String TABLE_SALES="year_sales";
private static final String TABLE_ROUTEMAP="master_routemap";
private static final String TABLE_UPDATE_PJP="update_pjp";
private static final String TABLE_TODAYS_DCR="Todaysdcr";
private static final String TABLE_NEWLEAD="newLead";
private static final String TABLE_COMPETITOR = "Competitor";
private static final String TABLE_COMPETITORSTORES="competitorstores" ;
private static final String TABLE_ATTENDANCE="attendance";
private static final String TABLE_INDENT_ORDER="indent_order";
private static final String TABLE_MASTER_INDENT_DEPO="MasterIndentDepo";
private static final String TABLE_MASTER_INDENT="master_placeindent";
private static final String TABLE_LOAD_CURRENTDATE="load_currentdate";
private static final String TABLE_CHILD_INDENT_ITEM="ChildIndentItem";
private static final String TABLE_TAB="tab";
private static final String TABLE_OFF_SCHEME="scheme_off";
private static final String TABLE_MINIATURE="miniature";
private static final String TABLE_MATERIALSIZE="materialsize";
private static final String TABLE_ITEM_POSITION="item_position";
private static final String TABLE_KMXATTCH="kmximgtable";
private static final String TABLE_KMC_DETAILS="kurlon_kmc_details";
private static final String TABLE_STOREINDENT1="store_indent1";
private static final String TABLE_CHILD_INDENT="child_indent";
private static final String TABLE_GOLY_DETAILS="goly_details";
private static final String TABLE_HYGINE="hygine";
private static final String TABLE_INDENT="master_indent";
private static final String LATLONG="latlong";
private static final String AC="ac";

private static final String CURRENT_DATE="current_date";


/**
 * Each dealer_product group has four columns suffixed aop, qty, ach and act. insertDealer_product
 * writes them by name. getDealerproduct_new reads them by cursor position, which follows the
 * CREATE statement's order, not the order of these constants.
 */
private static final String G8_ACT="g8_act";
private static final String G8_ACH="g8_ach";
private static final String G8_AOPQTY="g8_aop";
private static final String G8_QTYACT="g8_qty";
private static final String G11_ACT="g11_act";
private static final String G11_ACH="g11_ach";
private static final String G11_AOPQTY="g11_aop";
private static final String G11_QTYACT="g11_qty";
/**
 * The lux, she, he, me and le groups use the aopqty/qtyact/ach/act suffixes and live in
 * dealer_classification. The other groups above live in dealer_product.
 */
private static final String LUX_ACT="lux_act";
private static final String LUX_ACH="lux_ach";
private static final String LUX_AOPQTY="lux_aopqty";
private static final String LUX_QTYACT="lux_qtyact";
private static final String HE_ACT="he_act";
private static final String HE_ACH="he_ach";
private static final String HE_AOPQTY="he_aopqty";
private static final String HE_QTYACT="he_qtyact";
private static final String ME_ACT="me_act";
private static final String ME_ACH="me_ach";
private static final String ME_AOPQTY="me_aopqty";
private static final String ME_QTYACT="me_qtyact";
private static final String LE_ACT="le_act";
private static final String LE_ACH="le_ach";
private static final String LE_AOPQTY="le_aopqty";
private static final String LE_QTYACT="le_qtyact";
private static final String SHE_ACT="she_act";
private static final String SHE_ACH="she_ach";
private static final String SHE_AOPQTY="she_aopqty";
private static final String SHE_QTYACT="she_qtyact";
private static final String RCM_ACT="rcm_act";
private static final String RCM_ACH="rcm_ach";
private static final String RCM_AOPQTY="rcm_aop";
private static final String RCM_QTYACT="rcm_qty";
private static final String FUR_ACT="fur_act";
private static final String FUR_ACH="fur_ach";
private static final String FUR_AOPQTY="fur_aop";
private static final String FUR_QTYACT="fur_qty";
private static final String FM_ACT="fm_act";
private static final String FM_ACH="fm_ach";
private static final String FM_AOPQTY="fm_aop";
private static final String FM_QTYACT="fm_qty";
private static final String GOT_ACT="got_act";
private static final String GOT_ACH="got_ach";
private static final String GOT_AOPQTY="got_aop";
private static final String GOT_QTYACT="got_qty";

private static final String PCB_ACT="pcb_act";
private static final String PCB_ACH="pcb_ach";
private static final String PCB_AOPQTY="pcb_aop";
private static final String PCB_QTYACT="pcb_qty";

private static final String FOAMSHEET_ACT="fs_act";
private static final String FOAMSHEET_ACH="fs_ach";
private static final String FOAMSHEET_AOPQTY="fs_aop";
private static final String FOAMSHEET_QTYACT="fs_qty";

private static final String SPRING_ACT="sp_act";
private static final String SPRING_ACH="sp_ach";
private static final String SPRING_AOPQTY="sp_aop";
private static final String SPRING_QTYACT="sp_qty";

/**
 * Several constants here name the same column. fyear is shared by the three territory tables, and
 * f_cyear plus fmonth by the dealer product and classification tables.
 */
private static final String F_YEAR="fyear";
private static final String F_YEAR_CLASS="fyear";
private static final String F_YEAR_CLASS_QTY="fyear";
private static final String F_P_YEAR="f_cyear";
private static final String F_C_YEAR="f_cyear";
private static final String F_MONTH="fmonth";
private static final String F_P_MONTH="fmonth";
private static final String FIN_YEAR="finyear";

private static final String ALL_ACT="all_act";
private static final String ALL_ACH="all_ach";
private static final String ALL_AOPQTY="all_aop";
private static final String ALL_QTYACT="all_qty";

/**
 * All three territory tables reuse the names aop_target, aop_actual and achievements, so one
 * mapping loop can read any of them.
 */
private static final String AOP_ACTUAL_CLASSIFICATION="aop_actual";
private static final String AOP_TARGET_CLASSIFICATION="aop_target";
private static final String ACHIEVEMENTS_CLASSIFICATION="achievements";

private static final String AOP_ACTUAL_CLASSIFICATION_QTY="aop_actual";
private static final String AOP_TARGET_CLASSIFICATION_QTY="aop_target";
private static final String ACHIEVEMENTS_CLASSIFICATION_QTY="achievements";
private static final String ACHIEVEMENTS="achievements";



private static final String FROMDATE="fromdate";

private static final String BRANDNAME1="brandname";
private static final String BRANDNAME="brandname";
private static final String STATE_A="astate";
private static final String CITY_A="acity";
private static final String TABLE_ASOCODE="asoname";
private static final String PINCODE_A="apincode";
private static final String ADDRESS_A="aaddress";
private static final String CONTACTNUMBER_A="acontactNumber";
private static final String ID="id";
private static final String RNAME="rname";
private static final String RID="rid";
private static final String ASOCODE="a_code";
private static final String LATLONG_A="alatlong";
private static final String CPERSON="cp";
private static final String CNUMBER="cn";
private static final String ASONAME_A="aname";

private static final String HINAME="hiname";
private static final String HICODE="hicode";
private static final String HIREARCHY_CODE="hirearchy_code";

private static final String H_CODE="m_code";
private static final String REMARK="m_name";
private static final String REFERLATLONG_A="areferlatlong";

private static final String M_DESCPR="m_des";
private static final String P_DENSITY="p_density";
private static final String P_THICK="p_thick";
private static final String P_WIDTH="p_width";
private static final String P_LENTH="p_length";
private static final String P_KEY="p_key";
private static final String CNO="contact_no";
private static final String CP="contact_person";

private static final String OUT_25="outstand25";
private static final String OUT_30="outstand30";
private static final String OUT_60="outstand60";
private static final String OUT_61="outstand61";

private static final String CASES="cases";

private static final String REMARKS="remarks";
private static final String TABID="tabid";
private static final String GASO_CODE="gPlantCode";
private static final String GASO_NAME="gPlantName";
private static final String GREGION_CODE="gRegionCode";
private static final String GREGION_NAME="gRegionName";
private static final String GTERRITORY_CODE ="gTerritoryCode";
private static final String GSALESPRSON_CODE="gsalesPersonCode";
private static final String GSALESPRSON_NAME="gSalesPersonName";
private static final String GDATE="currentDate";
private static final String GGRADE="gGrade";
private static final String GGROWTH="gGrowth";
private static final String GCODE="gcode";
private static final String GCURRENT_YEAR_ACHIEVEMENT="gCurrYrAchievement";
private static final String GLAST_YEAR_ACHIEVEMENT="glastyrAcheivement";
private static final String INDENT_DATE="indent_date";
private static final String INDENT_DELIVERY_DATE="indent_delivery_date";
private static final String A_ACTION="action_a"; 
private static final String A_ACTIONDATE="action_date";
private static final String A_LATLONG="action_latlong"; 
private static final String DEALERID="id";
private static final String DEALERNAME="dealername";
private static final String DELEARTYPE="dealertype";
private static final String SUPPLIERNAME="suppliername";
private static final String DELEARCODE="delearcode";
private static final String DELEARNAME="delearname";
private static final String RESELLERCODE="resellercode";
private static final String RESELLERNAME="resellername";

private static final String ITEMNAME="itemname";
private static final String ITEMCODE="itemcode";
private static final String ADDRESS="address";
private static final String PHONE="phone";


private static final String A_EMPLOYEEID="employeeid_a";
private static final String A_DEALERID="dealerid_a";
private static final String A_STATUS="status"; 
private static final String IsActive="isactive";

private static final String EmpTypeCode="etypecode";
private static final String EmpType="etype";
private static final String Emp_name="ename";
private static final String Emp_code="ecode";
private static final String Emp_address="eaddress";
private static final String EmailAddress="email";
private static final String Emp_phone="ephone";
private static final String City="ecity";
private static final String Pincode="epin";
private static final String Emp_state="estate";
private static final String Emp_country="ecountry";
private static final String CreationDate="date";
private static final String CreatedBy="ecreatedby";
private static final String ELATLONG="elatlong";

private static final String DealerID="edid";
private static final String ManagerId="emid";
private static final String RegionCode="regioncode";
private static final String GroupId="egroupid";

private static final String DepoId="depotid";
private static final String DepoName="depotname";
private static final String DEPOID="depoid";
private static final String DEPONAME="deponame";
private static final String GROUPID="groupid";
private static final String GROUPCODE="groupcode";

private static final String Emp_manager_ID="emanagername";

private static final String MANAGERID="managerId";
private static final String MANAGERCODE="managerCode";
private static final String MANAGERNAME="managerName";
private static final String MANAGERDETAILS="managerDetails";
private static final String REGIONCODE="regionCode";

private static final String SKUCOUNT="skucount";
private static final String EID="eId";

private static final String ASO_ID="aso_id";
private static final String ASOID="asoID";
private static final String AOP_CODE="aop_code";
private static final String AOP_BRANDOWNERNAME="aop_brandownername";
private static final String AOP_BRANDNAME="aop_brandname";
private static final String AOP_NAME="aop_name";
private static final String AOP_ASOCODE="aop_asocode";
private static final String AOP_REGIONNAME="aop_rname";
private static final String AOP_BRANDID="aop_brandid";
private static final String AOP_BRANDOWNERID="aop_brandownerid";
private static final String AOP_TARGET="aop_target";
private static final String AOP_ACTUAL="aop_actual";
private static final String AOPQ1="aopq1";
private static final String AOPQ2="aopq2";
private static final String AOPQ3="aopq3";
private static final String AOPQ4="aopq4";
private static final String DEALER_ID="dealer_id";
private static final String DEALER_CODE ="dealer_code";
private static final String DEALER_NAME="dealer_name";
private static final String DEALER_ADDRESS="address";
private static final String DEALER_DEPOSIT="dealerdeposit";
private static final String DEALERTEMP = "dealer_temp";
private static final String DEALER_TYPE="dealer_type";
private static final String DLATLONG="dealerLatlong";
private static final String TABLEDATE="table_date";
private static final String TABLEID = "tableId";
private static final String TABLEID_CHILD = "tableId_child";

private static final String P_ASO_ID="aso_id";
private static final String P_DATE="date";
private static final String P_DEALERCODE="c_dealercode";
private static final String P_DEALERNAME="c_dealername";

/**
 * Two sync-flag styles coexist. child_indent and master_placeindent store the integers 0 and 1.
 * The DCR, scheme_off, attendance, MasterIndentDepo and ChildIndentItem tables store the text
 * 'true' or 'false', and their queries compare against those strings.
 */
private static final String SYNC_STATUS="syn_status";
private static final String SYNC_STATUS_CHILD="syn_status";

private static final String SYN_INDENT="syn_indent";
private static final String SYN_CHILDINDENT="syn_childindent";

private static final String ODATE="odate";
private static final String DDATE="ddate";
private static final String DATE="date";
private static final String DATEE="datee";
private static final String DATETIME="datetime";

private static final String PJP_TYPE="pjp_type";

private static final String PJP_DAY="pjp_day";

private static final String PJP_MONTH="pjp_month";

private static final String ASO="aso";
private static final String HASO="haso";
private static final String S_M="sm";
private static final String S_Y="sy";

private static final String BOID="boid";
private static final String BOCODE="bocode";

//Miniature
private static final String MATERIAL_CODE="material_code";
private static final String MATERIAL_DESCRIPTION="material_des";
private static final String MINI="miniature";
private static final String ACTION="action";

//CUSTOMER TYPES
private static final String R_DEALER="dealer";
private static final String R_EMPLOYEE="employee";
private static final String QTY="qty";
private static final String D_ID="dealer_id";
private static final String A_ID="id_a";
private static final String E_ID="e_id";

private static final String INDENT_DEALERNAME="dealername";
private static final String INDENTDESC="description";

private static final String SDEALERCODE="sdealercode";
private static final String SDEALERNAME="sdealername";
private static final String DCODE="dealer_code";
private static final String ACODE_RA= "acode";
private static final String ANAME_RA = "aname";
private static final String RNAME_RA = "rname";
private static final String RID_RA="rid";

private static final String ONDATE="ondate";
private static final String DEPOID_INDENT="depoid_indent";
private static final String DEPONAME_INDENT="deponame_indent";
private static final String LOGINID_INDENT="loginid_indent";
private static final String ITEMID_INDENT="itemid_indent";
private static final String ITEMNAME_INDNET="item_indent";
private static final String ITEMCODE_INDENT="itemcode_indent";
private static final String CASES_INDNET="case_indent";
private static final String DATE_INDENT="date_indent";

private static final String PCB="pcb";
private static final String HE="he";
private static final String ME="me";
private static final String LE="le";
private static final String SHE="she";
private static final String Luxuary="luxuary";

//Fixtures
private static final String FixturesMS="fixturems";
private static final String FixturesMMS="fixturemms";

//Bed Sheet
private static final String BEDSHEET="bedshet";
private static final String DIMENSION="dimension";
private static final String ColorFade="colourfade";

//leaflet
private static final String Leaflet="leaflet";
private static final String FlexSheetHavingWrinkle="flexsheet";
private static final String MATTERSPRO="mattersProtector";
private static final String FlexColorisFaded="flexcolorFade";

//Lights working condition
private static final String LightsWorkingCondition="lights";
private static final String InternallightsWorkingCondition="internalLight";

private static final String ASOCODE_A="acode";
private static final String Printer="printer";

private static final String KMCMODEL="kmcModel";
private static final String KMCVIDEO="kmcVideo";
private static final String KMCBENEFITS="kmcBenefits";
private static final String KMCIMAGE="kmcImage";
private static final String KMCCLASS="kmcClass";
private static final String KMCGROUP="kmcGroup";
private static final String KMCCOST="kmcCost";
private static final String KMCISACTIVE="kmcIsactive";
private static final String KMCDESCRIPTION="kmcDescription";

//KMC
private static final String KMXID="kmxid";
private static final String KMXATTACH="kmxattach";
private static final String KMXQ1="kmxq1";
private static final String KMXQ2="kmxq2";
private static final String KMXQ3="kmxq3";
private static final String KMXQ4="kmxq4";

private static final String BajajFin="bajafin";
private static final String PineLabs="pineLabs";
private static final String FranchiseCertificate="franchisecert";
private static final String LCDLED="led";

private static final String KMXHID="kmxid";
private static final String KMXATTACHM="kmxattach";
private static final String KMXCODE="kmxdelear";


private static final String P_VARIETYCODE = "p_v_code";
private static final String P_STATUS = "p_satus";
private static final String P_ERROR="p_error";

private static final String ITEM_ID="item_id";
private static final String ITEM_CODE="item_code";
private static final String ITEM_NAME="itemname";
private static final String MATTRESS_NAME="mattressName";

private static final String Q_LID="lid";

private static final String Q_VALUE="value";

private static final String S_LOGIN="lid";
private static final String S_DID="sdioff";
private static final String S_ID="sidoff";

private static final String S_SYNCH="ssynch";

private static final String S_VALUE="value";

private static final String LL="latlong";
private static final String K_ID="k_id";
private static final String ACODE="acode";
private static final String K_FTYPE="k_ftype";
private static final String K_FNAME="k_fname";
private static final String K_ADDRESS="k_address";
private static final String K_CITY="k_city";
private static final String K_PINCODE="k_pincode"; 
private static final String K_STATE="k_state";
private static final String K_LATLONG="k_latlong";
private static final String L_ID="loginid";
private static final String K_DEALERCODE="k_dealercode"; 
private static final String K_DEALERNAME="k_dealername";

private static final String DNAME="dname";
private static final String ANAME="aname";

private static final String R_DEALERID="dealerId ";
private static final String R_EMPID="empId";
private static final String R_CUSTOMERTYPE="customerType";
private static final String R_DAYS="days";
private static final String R_BEATROUTE="beatRoute";


private static final String SERVERDCRID="serverdcrid";

private static final String DCR_SYN="dcrsync";
private static final String DCR_SYN1="dcrsync1";
private static final String DCR_SYN2="dcrsync2";
private static final String DCR_SYN3="dcrsyn3";
private static final String DCR_DCODE="dealercode";
private static final String DCR_NAME="dealename";
private static final String DCR_TYPE="dcrtype";
private static final String MASTERID="masterid";
private static final String MASTERID_FK="masterid_fk";
private static final String DCRID_FK="dctid_fk";
private static final String DCRID="dctid";

private static final String CHECK_ID="check_id";
private static final String DCRID_FK2="dctid_fk2";
private static final String DCRID_FK3="dctid_fk3";
private static final String DCRID_FK4="dctid_fk4";
private static final String C_NAME="customerName";
private static final String C_ID="customerId";
private static final String PRODUCTID="productid";
private static final String AMOUNT="amount";
private static final String DISSCUSSION="diss";
private static final String ISDISCUSSION="isdiscussion";
private static final String C_DATE="c_date";
private static final String C_DEALERCODE="c_dealercode";
private static final String C_DEALERNAME="c_dealername";
private static final String BRANDSTOCK="brandstock";
private static final String CHECK_ID_P="check_id";
private static final String C_P_DATE="c_date";
private static final String C_Type="type";

private static final String CUSTOMERNAME="customername";
private static final String CUSTOMER_CODE="customercode";

private static final String ABMID="abmid";
private static final String ATTACHMENT="attachement";
private static final String CATEGORY="category";
private static final String COMFORT_LEVEL="comfortLevel";
private static final String COMFORT_LEVEL_CODE="comfortLevelCode";
private static final String FIRMNESS_LEVEL="firmnessLevel";
private static final String FIRMNESS_LEVEL_CODE="firmnessLevelCode";
private static final String SLEEPER_PREFERENCE="sPreference";
private static final String SLEEPER_PREFERENCE_CODE="sPreferenceCode";
private static final String ChannelKonnect="channelConnect";
private static final String DesktopLaptop="desktop";
private static final String DirtFound="dirt";
private static final String PeelOut="pealout";
private static final String OVERALLCLEN="overAllClean";
private static final String Stationary="stationary";
private static final String MRPprice="mrp";
private static final String ISFIRST="isfirst";
private static final String LOGIND="loginid";
private static final String LOGIND1="loginid1";
private static final String LOGIND2="loginid2";
private static final String LOGINEMPLOYEETYPE="loginEmployeetype";
private static final String LOGIN_ID="login_id";
private static final String SalesManStatus="salesManstatus";
private static final String SID="sid";
private static final String SNAME="sname";

	


	/**
	 * Holds the Context handed to the constructor; getInstance passes the application context. It
	 * is used only to open the MyPrefs shared preferences, which store the current login id.
	 */
	Context c;
	/**
	 * Reassigned by each method that reads the login id; no value is carried from one call to the
	 * next.
	 */
	SharedPreferences sharedpreferences;
	/**
	 * Spliced into the table_week CREATE statement, so changing this value renames the table that
	 * the week queries name literally.
	 */
	private static final String TABLE_WEEK = "table_week";
	/**
	 * These three constants all resolve to currentDate, the column the territory delete methods
	 * filter on.
	 */
	private static final String TERRITORY_SALES_CURRENTDATE = "currentDate";
	private static final String TERRITORY_PRODUCTLEVEL = "productlevel";
	private static final String TERRITORY_CLASSIFICATION_CURRENTDATE = "currentDate";
	private static final String TERRITORY_CLASSIFICATION_CURRENTDATE_QTY = "currentDate";
	private static final String _CLASSIFICATION_QTY = "productlevel";
	private static final String _CLASSIFICATION = "productlevel";
	/**
	 * lid stores the login id. value stores the marker the territory readers use: "1" for the rows
	 * they treat as consolidated, "0" for per-product rows.
	 */
	private static final String V_LID = "lid";
	private static final String V_VALUE = "value";
	private static final String _DATE = "current_date";
	private static final String _REPORT_ID = "report_id";
	private static final String _MONTH = "month";
	private static final String _FIN_YEAR = "financial_year";

	/**
	 * The shared helper, built lazily on the first getInstance call and guarded by that method's
	 * lock.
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

	/**
	 * Used in the CREATE statement for the route plan table. InsertRouteplan and GetAddedRoute
	 * spell the same name out literally.
	 */
	private static final String TABLE_UPDATE_ROUTEPLAN = "updaterouteplan";

	// Tab Table Columns Names
	private static final String TABNAME = "tabname";

	/**
	 * Both column names are spliced into the master_indent CREATE statement. variant ends up at
	 * cursor position 3 and variant_code at position 7, which getproduct_kurlonhy reads by index.
	 */
	private static final String VARIANT = "variant";
	private static final String VARIANT_CODE = "variant_code";
	private static final String _DEALERNAME_INDENT = "d_name";

	/**
	 * Spliced into the outstanding CREATE statement at position 2, the position getOutsatnding
	 * reads the total from.
	 */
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
	/**
	 * Spliced into employee_master at position 15. getEmpDetailList reads it there by index, so
	 * moving it shifts every later column.
	 */
	private static final String Territory = "territory";
	private static final String TDEALERCODE = "tdealercode";
	private static final String TrainingRequired = "training";
	private static final String Uniforms = "uniforms";

	private static final String ZipperCover = "zipCloser";
	/**
	 * Column 17 of employee_master. getEmpDetailList parses it with Integer.parseInt, so it must
	 * hold digits.
	 */
	private static final String UserId = "euserid";

	/**
	 * WEEK, YEAR and TODATE are spliced into the table_week CREATE statement together with finyear
	 * and fromdate.
	 */
	private static final String WEEK = "week";
	private static final String VARITY = "varity";
	/**
	 * Column name spliced into ChildIndentItem and read back by getOffIndentItems at position 1.
	 */
	private static final String VARIANT_INDNET = "variant_indent";

	private static final String _ASO_INDENT = "aso";
	/**
	 * Spliced into child_indent as integer columns for cases and pieces. The child-indent readers
	 * fetch them by position as strings.
	 */
	private static final String _CASES = "_cases";
	private static final String _PIECES = "_pieces";
	private static final String YEAR = "year";
	private static final String VNAME = "vname";
	private static final String VARIANTCODE = "variant";

	/**
	 * Builds a helper on the fixed database file. The schema is created lazily, on the first
	 * getReadableDatabase or getWritableDatabase call, not here.
	 */
	public Dbase(Context context) {
		// The version number drives SQLiteOpenHelper. A higher value on an existing install runs
		// onUpgrade and a lower one runs onDowngrade; both drop every table, including unsynced
		// offline records, and rebuild them.
		super(context, "IOC", null, 16);
		// Kept so the methods that need the login id can reach shared preferences.
		c = context;
	}

	/**
	 * Returns the single shared helper. The lock stops two threads from each building one on the
	 * first call.
	 */
	public static synchronized Dbase getInstance(Context ctx) {

		if (mInstance == null) {
			// Wraps the application context, so the singleton does not keep a short-lived Context
			// such as an Activity alive for the life of the process.
			mInstance = new Dbase(ctx.getApplicationContext());
		}

		return mInstance;
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is the primary key, so inserting a dealer whose id already exists makes insert return
		// -1 and leaves the old row in place. Refreshes therefore clear the table first.
		// dealer_type sits at position 7, where Getdeleartype reads it.
		String CREATE_DEALER_TABLE = "CREATE TABLE master_dealer(id TEXT PRIMARY KEY,dealer_code TEXT,"
				+ "dealer_name TEXT,contact_person TEXT,contact_no TEXT,"
				+ "dealerLatlong TEXT,address TEXT ,dealer_type TEXT)";

		// managerId is the primary key; a duplicate id from the server is rejected rather than
		// overwriting the existing row.
		String CREATE_MANAGER_TABLE = "CREATE TABLE manager(managerId TEXT PRIMARY KEY,managerCode TEXT,"
				+ "managerName TEXT,managerDetails TEXT,aso TEXT,"
				+ "asoID TEXT,regionCode TEXT)";

		// There is no key, so repeated loads add duplicate ASO rows unless truncateAso runs first.
		// GetLatlong and GetReferenceLatlong return the last match.
		String CREATE_ASO_TABLE = "CREATE TABLE master_aso(acode TEXT , aname TEXT,acontactNumber TEXT,"
				+ "aaddress TEXT,acity TEXT,astate TEXT,"
				+ "apincode TEXT ,areferlatlong TEXT ,alatlong TEXT)";

		// This table and its _ra twin have the same shape. The region and ASO list methods pick
		// one table or the other by their _RA suffix.
		String CREATE_REGIONandASO_TABLE = "CREATE TABLE master_regionandaso"
				+ "(rid TEXT ,rname TEXT ,acode TEXT ,aname TEXT)";

		String CREATE_REGIONandASO__RA_TABLE = "CREATE TABLE "
				+ "master_regionandaso_ra(rid TEXT ,rname TEXT ,acode TEXT ,aname TEXT)";

		// Column order matters: getproduct_kurlonhy reads id 0, itemname 1, variant 3, description
		// 4, hirearchy_code 6 and variant_code 7. groupid at position 5 is compared against text
		// such as 'Mid End'.
		String CREATE_INDENT_TABLE = "CREATE TABLE master_indent(id TEXT,itemname TEXT,itemcode TEXT,"
				+ VARIANT + " TEXT,description TEXT,groupid TEXT ,hirearchy_code TEXT ,"
				+ VARIANT_CODE + " TEXT)";

		// date is stored as text and matched exactly by GetTodayVist, so the caller's date format
		// must match the stored one.
		String CREATE_ROUTE_TABLE = "CREATE TABLE master_routemap(date TEXT,dealername TEXT,"
				+ "latlong TEXT,phone TEXT,address TEXT)";

		String CREATE_OUTSTANDING_TABLE = "CREATE TABLE outstanding_dealer"
				+ "(dealer_temp TEXT)";

		String CREATE_SALES_TABLE = "CREATE TABLE year_sales(datee TEXT,amount TEXT)";

		// getOfflineIndent_kurlon reads these columns by index from 0 (dname) to 16 (p_v_code).
		// Any new column must go after p_v_code to keep those positions.
		String CREATE_PLACEINDENT_TABLE = "CREATE TABLE store_indent1(dname TEXT,a_code TEXT,e_id TEXT,"
				+ "odate TEXT,ddate TEXT,vname TEXT,gcode TEXT,m_name TEXT,m_code TEXT,"
				+ "m_des TEXT,p_length TEXT,p_width TEXT,p_thick TEXT,p_density TEXT,"
				+ "qty TEXT,p_key TEXT,p_v_code TEXT,p_satus TEXT,p_error TEXT)";

		// tableId is assigned automatically. Its value is what insertOfflineIndent writes into
		// child_indent.tableId_child to tie item rows to this per-dealer, per-day header.
		String CREATE_OFFLINE_INDENT_TABLE = "CREATE TABLE "
                + "master_placeindent(tableId"
                + " INTEGER PRIMARY KEY AUTOINCREMENT ,dealer_code"
                + " TEXT ,table_date TEXT ,syn_status"
                + " INTEGER )";

		// getOfflinehlthcard reads positions 0 to 49 in exactly this order, from kmxid to kmxq4. A
		// column inserted anywhere but after kmxattach shifts every later field in that mapping.
		String CREATE_HYGINE = "CREATE TABLE hygine(kmxid TEXT,overAllClean TEXT,fixturems TEXT,fixturemms TEXT,"
				+ "zipCloser TEXT,tally TEXT,channelConnect TEXT,pineLabs TEXT,bajafin TEXT,lights TEXT,desktop TEXT,"
				+ "printer TEXT,ac TEXT,led TEXT,tv TEXT,franchisecert TEXT,mrp TEXT,stationary TEXT,leaflet TEXT,"
				+ "uniforms TEXT,internalLight TEXT,flexsheet TEXT,flexcolorFade TEXT,pealout TEXT,dirt TEXT,colourfade TEXT,salesManstatus TEXT,"
				+ "training TEXT,luxuary TEXT,she TEXT,he TEXT,le TEXT,me TEXT,pcb TEXT,bedshet TEXT,mattersProtector TEXT,"
				+ "bocode TEXT,delearcode TEXT,delearname TEXT,dealertype TEXT,miniature TEXT,datetime TEXT,aopq1 TEXT,aopq2 TEXT,aopq3 TEXT,aopq4 TEXT,kmxq1 TEXT,kmxq2 TEXT,kmxq3 TEXT,kmxq4 TEXT,kmxattach TEXT)";

		// hicode and hiname pairs. Only hiname is read back, for the miniature spinner and count.
		String CREATE_TABLE_MINIATURE = "CREATE TABLE miniature(hicode TEXT,hiname TEXT)";

		// A single-column store of ASO names; getaso returns the last row.
		String CREATE_TABLE_ASO = "CREATE TABLE asoname(haso TEXT)";

		// tableId_child is not unique. Every item row for one header shares that header's tableId,
		// so updateChildIndent and getAllIndentList act on all items of a header at once.
		String CREATE_OFFLINE_CHILDINDENT_TABLE = "CREATE TABLE "
                + "child_indent(tableId_child"
                + " INTEGER ,_dealer_code TEXT,login_id"
                + " INTEGER,dealer_id INTEGER,indent_date"
                + " TEXT,indent_delivery_date TEXT,item_code TEXT,"
                + "itemname TEXT,variant TEXT,item_id"
                + " INTEGER," + _CASES + " INTEGER,syn_status"
                + " INTEGER," + _PIECES + " INTEGER,dealername"
                + " TEXT" + ")";

		// dctid is the parent key of an offline visit report. The attachment, product and
		// brand-stock tables and scheme_off point back to it through dctid_fk, dctid_fk2,
		// dctid_fk3 and dctid_fk4.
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

		// One row per attachment of a visit report, flagged with its own dcrsync1 text.
		String CREATE_OFFLINE_DCR_TABLE1 = "CREATE TABLE offline_dcr1"
                + "(dctid_fk INTEGER ,loginid1 TEXT,attachement"
                + " TEXT,dcrsync1 TEXT" + ")";

		// One row per product discussed in a visit report: product id, action and remarks.
		String CREATE_OFFLINE_DCR_TABLE2 = "CREATE TABLE offline_dcr2"
                + "(dctid_fk2 INTEGER ,loginid2 TEXT,"
                + "productid TEXT,action TEXT,"
                + "remarks TEXT,dcrsync2 TEXT" + ")";

		// One row per brand stock figure in a visit report.
		String CREATE_OFFLINE_DCR_TABLE3 = "CREATE TABLE offline_dcr3"
                + "(dctid_fk3 INTEGER ,brandname TEXT,"
                + "dcrsyn3 TEXT,brandstock TEXT" + ")";

		// Column 0 is deponame and column 1 is depoid. getDeponame depends on that order when it
		// selects *.
		String CREATE_DEPO_TABLE = "CREATE TABLE Depo("
                + "deponame TEXT ,depoid TEXT)";

		String CREATE_TAB_TABLE = "CREATE TABLE tab(" + TABNAME
                + " TEXT ,tabid TEXT)";

		// masterid is assigned automatically. insertOffIndent writes it into
		// ChildIndentItem.masterid_fk for each item of the indent.
		String CREATE_OFFLINE_MASTERINDENT_TABLE = "CREATE TABLE "
                + "MasterIndentDepo(masterid"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,loginid_indent"
                + " TEXT,deponame_indent TEXT,depoid_indent"
                + " TEXT,skucount INTEGER,date_indent"
                + " TEXT,syn_indent TEXT" + ")";

		// beatRoute is declared but InsertRouteplan never fills it. GetAddedRoute filters on empId
		// and days.
		String CREATE_UPDATE_ROUTEPLAN_TABLE = "CREATE TABLE "
                + TABLE_UPDATE_ROUTEPLAN + "(beatRoute TEXT,days"
                + " TEXT,customerType TEXT,dealer TEXT,"
                + "dealerId  INTEGER,employee TEXT,empId"
                + " TEXT" + ")";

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

		// id_a is assigned automatically. status holds 'false' until updateAttendance marks the
		// row sent.
		String CREATE_ATTENDANCE_TABLE = "CREATE TABLE attendance"
				+ "(id_a INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "dealerid_a TEXT ,employeeid_a TEXT ,"
				+ "action_a TEXT ,action_date TEXT ,"
				+ "action_latlong TEXT ," + _STATUS + " TEXT)";

		// Schemes attached to a visit report, keyed by dctid_fk4 and flagged by ssynch.
		String CREATE_OFFLINE_SCHEME_TABLE = "CREATE TABLE "
                + "scheme_off(dctid_fk4 INTEGER,sidoff"
                + " TEXT,sdioff TEXT,sm TEXT,ssynch"
                + " TEXT,sy TEXT" + ")";

		// value holds the "1" or "0" marker that getTerritorySales uses to pick consolidated or
		// per-product rows. lid and currentDate drive the delete of stale rows.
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


		// Positions 4 and 5 hold dealer name and code, and 7 to 26 hold the lux, she, he, me and
		// le groups four columns each. getDealerClassification_new reads them by these indexes.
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

		// getEmpDetailList maps positions 0 to 23 in this order. Employees_BOs filters on
		// etypecode and on isactive equal to the text '1'.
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


        // Positions 0 to 6 hold the period, date, ASO, dealer and check id; 7 onward hold the
        // product groups four at a time. getDealerproduct_new reads exactly these indexes, up to
        // 46.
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


		// A one-column table; getCurrentdate returns its first row.
		String CREATE_LOAD_CURRENTDATE_TABLE = "CREATE TABLE load_currentdate"
				+ "(" + _DATE + " TEXT)";

		// Stored report ids are looked up by financial year and dealer name in
		// getPerformance_details.
		String CREATE_PERFRMANCE_DETAILS = "CREATE TABLE performance_card"
				+ "(" + _DATE + " TEXT ," + _DEALERNAME + " TEXT ," + _REPORT_ID
				+ " TEXT ," + _MONTH + " TEXT ," + _FIN_YEAR
				+ " TEXT)";

		// getPJP_Count searches pjp_month, getPJP_Count_login and Is_pjpday search date, and the
		// list readers take columns 0 to 3 by index.
		String CREATE_UPDATE_PJP = "CREATE TABLE update_pjp"
				+ "(date TEXT ,pjp_type TEXT,"
				+ "pjp_day TEXT,"
				+ "pjp_month TEXT,loginid TEXT)";

		// getOutsatnding reads these eight columns by index in this order.
		String CREATE_OFFLINE_OUTSTANDING= "CREATE TABLE outstanding"
				+ "(customername TEXT,customercode"
				+ " TEXT," + TOTAL_OUTSATNDING
				+ " TEXT,outstand25 TEXT,outstand30 TEXT,"
				+ "outstand60 TEXT,outstand61 TEXT,dealerdeposit TEXT)";

		// varity is matched by substring and groupcode exactly in getMaterialSize and
		// getMaterialCount.
		String CREATE_MATRIALSIZE= "CREATE TABLE materialsize"
				+ "(" + VARITY + " TEXT,groupcode TEXT,material_code TEXT,material_des TEXT)";

		// id is assigned automatically and is the key used by UpdateStatus and
		// _DeleteOrder_permanant. getOrderList and getPendingList read columns 0 to 16 in this
		// order.
		String CREATE_INDENT_ORDER =  "CREATE TABLE indent_order"
				+ "(id INTEGER PRIMARY KEY AUTOINCREMENT,product TEXT,variety TEXT,size TEXT,d_name TEXT,aso TEXT,o_date TEXT,d_date TEXT,qty TEXT,remarks TEXT,"
				+ "status TEXT,error TEXT,login_id TEXT,v_code TEXT,h_code TEXT,g_code TEXT,dimension TEXT)";

		// customerId, customerName and type; the lookup methods search by name or by type.
		String CREATE_NEWLEAD = "CREATE TABLE newLead(customerId TEXT,customerName TEXT,type TEXT)";

		// gsalesPersonCode is the lookup key for getGolyDetails and getGolyList. currentDate is
		// used only by deleteGoly_Date.
		String CREATE_TABLE_GOLY_DETAILS = "CREATE TABLE goly_details(gRegionCode TEXT,gRegionName TEXT,"
				+ "gPlantCode TEXT,gPlantName TEXT,gTerritoryCode TEXT,gsalesPersonCode TEXT,"
				+ "gSalesPersonName TEXT,glastyrAcheivement TEXT,gCurrYrAchievement TEXT,"
				+ "gGrowth TEXT,gGrade TEXT,currentDate TEXT)";

		// The firmness and comfort codes are INTEGER, so the mattress filters compare them
		// numerically: firmnessLevelCode<3 excludes 3 and above rather than comparing text.
		String CREATE_TABLE_KMC_DETAILS = "CREATE TABLE kurlon_kmc_details(mattressName TEXT,"
				+ "firmnessLevelCode INTEGER,comfortLevelCode INTEGER,kmcDescription TEXT,"
				+ "kmcImage TEXT,kmcIsactive TEXT,sPreferenceCode TEXT,kmcBenefits TEXT,"
				+ "kmcClass TEXT,kmcGroup TEXT,kmcModel TEXT,kmcVideo TEXT,kmcCost TEXT)";

		// Rows are written one at a time by insert_AOP. getAOP_list returns "name-code" strings.
		String CREATE_AOP = "CREATE TABLE aop(aop_code TEXT,aop_name TEXT,aop_asocode TEXT,aop_rname TEXT)";

		// getAOP_list_BRAND lists distinct owner names. The id lookups search by owner name, brand
		// name or both.
		String CREATE_AOP_BRAND = "CREATE TABLE aop_brand(aop_brandid TEXT,aop_brandownername TEXT,"
				+ "aop_brandname TEXT,aop_brandownerid TEXT)";

		// Attachment file names for store-check records, keyed by dealer code in kmxdelear.
		String CREATE_TABLE_KMXATTCH = "CREATE TABLE kmximgtable(kmxdelear TEXT,kmxattach TEXT,kmxid TEXT)";

		// fromdate and todate are compared through strftime in getWeekNoCount, so they must be in
		// a form SQLite's date functions parse, such as YYYY-MM-DD.
		String CREATE_WEEK_TABLE = "CREATE TABLE " + TABLE_WEEK + "(finyear TEXT ," + YEAR
				+ " TEXT ," + WEEK + " TEXT ,fromdate TEXT ," + TODATE + " TEXT)";

		// k_id is the primary key; Insertcompetitorstores gets -1 for any store whose id is
		// already present.
		String CREATE_COMPETITORSTORES_TABLE = "CREATE TABLE competitorstores(k_id TEXT PRIMARY KEY,"
				+ "k_dealercode TEXT,k_dealername TEXT,k_fname TEXT,k_ftype TEXT,"
				+ "k_address TEXT,k_city TEXT ,k_state TEXT,k_pincode TEXT ,k_latlong TEXT)";

		// These statements run inside the transaction SQLiteOpenHelper opens around onCreate. A
		// failure here aborts onCreate the same way as one inside the try block below.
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
		// rethrows the first failure, so onCreate fails and the whole schema is rolled back. Any
		// new table placed here depends on everything above it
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
			// Rethrowing, rather than swallowing, makes SQLiteOpenHelper roll the transaction
			// back. The next open then retries onCreate on an empty database instead of keeping a
			// half-built schema.
			throw e;

		}

	}

	// Returns the name of the last dealer whose code matches the given pattern
	public String getDName(String dCode) {
		// Starts empty, which is what the caller gets when no dealer code matches.
		String id = "";
		SQLiteDatabase db = this.getReadableDatabase();
		// LIKE with no wildcard in the argument behaves as a case-insensitive exact match for
		// ASCII text. A caller can add % to dCode to search by prefix or substring.
		String q = "select dealer_name from master_dealer"
				+ " where dealer_code like ?";

		Cursor cursor = db.rawQuery(q, new String[]{String.valueOf(dCode)});
		if (cursor != null && cursor.moveToFirst()) {
			do {
				id = cursor.getString(0);
			} while (cursor.moveToNext());
		}
		// Closes the shared connection. The helper reopens it on the next getReadableDatabase or
		// getWritableDatabase call.
		db.close();
		cursor.close();
		return id;
	}

	/**
	 * Scans every dealer and keeps overwriting id, so the result is the code of the last row
	 * SQLite returns, or an empty string when the table is empty.
	 */
	public String getDcode() {
		String id = "";
		SQLiteDatabase db = this.getReadableDatabase();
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



	
	/**
	 * Inserts one newLead row per item. The returned value is the row id of the last insert: 0 for
	 * an empty list, -1 if that last insert failed. There is no key, so callers clear the table
	 * with truncate_newlead before reloading.
	 */
	public Long UpdateNewLeadList(ArrayList<NewLeadLoad> list) {
		long count = 0;
		SQLiteDatabase dbuser = this.getWritableDatabase();
		for (int i = 0; i < list.size(); i++) {
			ContentValues value = new ContentValues();
			value.put("customerId", list.get(i).customerId);
			value.put("customerName", list.get(i).customerName);
			value.put("type", list.get(i).customertype);
			count = dbuser.insert("newLead", null, value);
		}
		return count;
	}

	/**
	 * Returns a placeholder label followed by every customer name in ascending order. The list
	 * always has one more entry than there are rows.
	 */
	public ArrayList<String> getCustomerList(){
		ArrayList<String> customer = new ArrayList<String>();
		SQLiteDatabase dbuser = this.getReadableDatabase();
		String customerquery = "select customerName from newLead ORDER BY customerName ASC";		
		customer.add("Select Delear Type");
			Cursor cursor=dbuser.rawQuery(customerquery, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					customer.add(cursor.getString(0));						
				} while (cursor.moveToNext());
			}
			dbuser.close();cursor.close();
		return customer;
	
	}
	/**
	 * Like getCustomerList but only for one exact type, and not sorted. Position 0 is still the
	 * placeholder label.
	 */
	public ArrayList<String> getCustomerList_DealerType(String type){
		ArrayList<String> customer = new ArrayList<String>();
		SQLiteDatabase dbuser = this.getReadableDatabase();
		String customerquery = "select customerName from newLead where type = ? ";		
		customer.add("Select Delear Type");
			Cursor cursor=dbuser.rawQuery(customerquery, new String[] { String.valueOf(type) });
			if (cursor != null && cursor.moveToFirst()) {
				do {
					customer.add(cursor.getString(0));						
				} while (cursor.moveToNext());
			}
			dbuser.close();cursor.close();
		return customer;
	
	}
	/**
	 * Same query as getCustomerList_DealerType; only the placeholder label differs, for the
	 * other-type spinner.
	 */
	public ArrayList<String> getCustomerList_OtherDealerType(String type){
		ArrayList<String> customer = new ArrayList<String>();
		SQLiteDatabase dbuser = this.getReadableDatabase();
		String customerquery = "select customerName from newLead where type = ? ";		
		customer.add("Select Other Type");
			Cursor cursor=dbuser.rawQuery(customerquery, new String[] { String.valueOf(type) });
			if (cursor != null && cursor.moveToFirst()) {
				do {
					customer.add(cursor.getString(0));						
				} while (cursor.moveToNext());
			}
			dbuser.close();cursor.close();
		return customer;
	
	}
	

	/**
	 * Looks the id up by name with a case-insensitive LIKE. When several rows match, the last one
	 * wins; with none it returns an empty string.
	 */
	public String getCustomerID(String cName){
		String customercode = "";
		SQLiteDatabase dbuser = this.getReadableDatabase();
		String customerquery = "select customerId from newLead where customerName like ?";		
			Cursor cursor=dbuser.rawQuery(customerquery, new String[] { String.valueOf(cName) });
			if (cursor != null && cursor.moveToFirst()) {
				do {
					customercode = cursor.getString(0);										
				} while (cursor.moveToNext());
			}
			dbuser.close();cursor.close();
		return customercode;
	
	}
	/**
	 * Removes every lead row. The count is discarded, and callers do not learn how many rows went.
	 */
	public void truncate_newlead() {
			SQLiteDatabase dbuser = this.getWritableDatabase();
			long i = dbuser.delete("newLead", null, null);
			dbuser.close();
		}
	/**
	 * Counts all newLead rows. Any failure, such as the table missing, is swallowed and reported
	 * as 0.
	 */
	public int getCustomerCount() {
		int count = 0;		
		try{
			 String selectQuery = "SELECT *  FROM " + "newLead";
			 SQLiteDatabase db = this.getReadableDatabase();		      
		     Cursor cursor = db.rawQuery(selectQuery, null);
		     count = cursor.getCount();
		     
		}catch(Exception e) {
		}
	     return count;
	 }

	/**
	 * Despite its name, this inserts a row into master_dealer, with id as the primary key, and
	 * does not set dealer_type. An id already present makes insert return -1 and leaves the table
	 * unchanged.
	 */
	public Long Update_NewLead(String c_name, String c_code, String c_person, String c_no, String c_add,
			String c_LatLong, String d_ID) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("id", d_ID);
		values.put("dealer_code", c_code);
		values.put("dealer_name", c_name);
		values.put("contact_person", c_person);
		values.put("contact_no", c_no);
		values.put("dealerLatlong", c_LatLong);
		values.put("address", c_add);
		return db.insert("master_dealer", null, values);
	}

	/**
	 * Adds each order with its own status and error. The id is generated, so the same order
	 * inserted twice appears twice. Returns the last row id, or 0 when the list is empty.
	 */
	public Long InsertIndentOrder(ArrayList<Indent_orderList> list) {
		SQLiteDatabase db = this.getWritableDatabase();
		long count = 0;
		for (int i = 0; i < list.size(); i++) {
			ContentValues values = new ContentValues();
			values.put("product", list.get(i).product);
			values.put("variety", list.get(i).variety);
			values.put("size", list.get(i).size);
			values.put("d_name", list.get(i).dealer);
			values.put("aso", list.get(i).aso);
			values.put("o_date", list.get(i).o_date);
			values.put("d_date", list.get(i).d_date);
			values.put("qty", list.get(i).qty);
			values.put("remarks", list.get(i).remarks);
			values.put("error", list.get(i).error);
			values.put("status", list.get(i).status);
			values.put("v_code", list.get(i).v_code);
			values.put("h_code", list.get(i).h_code);
			values.put("g_code", list.get(i).groupCode);
			values.put("login_id", list.get(i).lid);
			values.put("dimension", list.get(i).dimension);
			count = db.insert("indent_order", null, values);
		}
		return count;
	}

	/**
	 * Copies each growth record into goly_details with currentDate written blank. The return value
	 * is the last row id.
	 */
	public Long InsertGolyDetails(ArrayList<BOfields_ABM> list) {
		SQLiteDatabase db = this.getWritableDatabase();
		long count = 0;
		for (int i = 0; i < list.size(); i++) {
			ContentValues values = new ContentValues();
			values.put("gRegionCode", list.get(i).RegionCode);
			values.put("gRegionName", list.get(i).RegionName);
			values.put("gPlantCode", list.get(i).PlantCode);
			values.put("gPlantName", list.get(i).PlantName);
			values.put("gTerritoryCode", list.get(i).TerritoryCode);
			values.put("gsalesPersonCode", list.get(i).salesPersonCode);
			values.put("gSalesPersonName", list.get(i).SalesPersonName);
			values.put("glastyrAcheivement", list.get(i).lastyrAcheivement);
			values.put("gCurrYrAchievement", list.get(i).CurrYrAchievement);
			values.put("gGrowth", list.get(i).Growth);
			values.put("gGrade", list.get(i).Grade);
			values.put("currentDate", "");
			count = db.insert("goly_details", null, values);
		}
		return count;
	}

	/**
	 * The firmness and comfort codes are parsed as integers. A non-numeric code throws
	 * NumberFormatException partway through the loop, leaving the rows inserted before it in
	 * place.
	 */
	public Long insertMattressDetails(ArrayList<KMCItem> list) {
		SQLiteDatabase db = this.getWritableDatabase();
		long count = 0;
		for (int i = 0; i < list.size(); i++) {
			ContentValues values = new ContentValues();
			values.put("mattressName", list.get(i).getName());
			values.put("firmnessLevelCode", Integer.valueOf(Integer.parseInt(list.get(i).getFirmnessLevelCode())));
			values.put("comfortLevelCode", Integer.valueOf(Integer.parseInt(list.get(i).getComfortLevelCode())));
			values.put("kmcDescription", list.get(i).getDescription());
			values.put("kmcBenefits", list.get(i).getBenefits());
			values.put("kmcCost", list.get(i).getCost());
			values.put("kmcImage", list.get(i).getImage());
			values.put("kmcIsactive", list.get(i).getIsaActive());
			values.put("kmcClass", list.get(i).getpClass());
			values.put("kmcGroup", list.get(i).getpGroup());
			values.put("kmcModel", list.get(i).getpModel());
			values.put("kmcVideo", list.get(i).getVideoUrl());
			values.put("sPreferenceCode", list.get(i).getsPreferenceCode());
			count = db.insert("kurlon_kmc_details", null, values);
			System.out.println("kmc item inserted: " + values);
		}
		return count;
	}

	/**
	 * Wraps the date in wildcards and deletes every row whose currentDate does not contain it. For
	 * example, the argument X keeps rows dated ...X... and removes all others. Errors are
	 * swallowed and give 0.
	 */
	public Long deleteGoly_Date(String currentDate) {
		SQLiteDatabase db = this.getWritableDatabase();
		long c = 0;
		currentDate = "%" + currentDate + "%";
		try {
			c = db.delete("goly_details", "currentDate NOT LIKE ?", new String[] { currentDate });
			db.close();
		} catch (Exception e) {
			e.getMessage().toString();
		}
		return c;
	}

	/**
	 * Counts goly_details rows. Any exception leaves the count at 0.
	 */
	public int getGolyCount() {
		int count = 0;
		SQLiteDatabase dbuser = this.getReadableDatabase();
		try {
			String getquerry = "select * from goly_details";
			Cursor c = dbuser.rawQuery(getquerry, null);
			if (c != null)
				count = c.getCount();
			c.close();
			dbuser.close();
		} catch (Exception e) {
			e.getMessage().toString();
		}
		return count;
	}

	/**
	 * Counts rows in the mattress details table. insertMattressDetails' callers can use it to
	 * decide whether a download is needed.
	 */
	public int getMattressCount() {
		int count = 0;
		SQLiteDatabase dbuser = this.getReadableDatabase();
		try {
			String getquerry = "select * from kurlon_kmc_details";
			Cursor c = dbuser.rawQuery(getquerry, null);
			if (c != null)
				count = c.getCount();
			c.close();
			dbuser.close();
		} catch (Exception e) {
			e.getMessage().toString();
		}
		return count;
	}

	/**
	 * All three filters are substring LIKE matches, so a status of "true" also matches any stored
	 * status containing that text. The dealer name is trimmed before wrapping, so stray spaces
	 * from a spinner label do not block the match.
	 */
	public ArrayList<Indent_orderList> getOrderList(String C_date, String Dealer, String status) {
		ArrayList<Indent_orderList> i_List = new ArrayList<Indent_orderList>();
		SQLiteDatabase db = this.getReadableDatabase();
		String dealer = "%" + Dealer.trim() + "%";
		String date = "%" + C_date + "%";
		String st = "%" + status + "%";
		String getquerry = "Select * from indent_order where o_date like ? and d_name like ? and status like ?";
		try {
			Cursor c = db.rawQuery(getquerry, new String[] { date, dealer, st });
			if (c != null && c.moveToFirst()) {
				do {
					Indent_orderList in = new Indent_orderList();
					// Indexes 0 to 16 follow the indent_order CREATE order, from id to dimension.
					in.setPr_key(c.getString(0));
					in.setProduct(c.getString(1));
					in.setVariety(c.getString(2));
					in.setSize(c.getString(3));
					in.setDealer(c.getString(4));
					in.setAso(c.getString(5));
					in.setO_date(c.getString(6));
					in.setD_date(c.getString(7));
					in.setQty(c.getString(8));
					in.setRemarks(c.getString(9));
					in.setStatus(c.getString(10));
					in.setError(c.getString(11));
					in.setLid(c.getString(12));
					in.setV_code(c.getString(13));
					in.setH_code(c.getString(14));
					in.setGroupCode(c.getString(15));
					in.setDimension(c.getString(16));
					i_List.add(in);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) {
			// A query failure is swallowed, and whatever was collected before it is returned.
			e.getMessage().toString();
		}
		return i_List;
	}
	
	/**
	 * Finds orders whose status and login id both contain the given strings, as substring LIKE
	 * matches, and maps them in the same column order as getOrderList.
	 */
	public ArrayList<Indent_orderList> getPendingList(String status, String l_id){
			SQLiteDatabase db = this.getReadableDatabase();
			ArrayList<Indent_orderList> i_List = new ArrayList<Indent_orderList>();
			status = "%"+status+"%";
			l_id = "%"+l_id+"%";
			String getquerry = "Select * from indent_order where status like ? and login_id like ?";
			Cursor c = db.rawQuery(getquerry, new String[] { status, l_id });		
			if (c != null && c.moveToFirst()) {
				do {
					Indent_orderList in = new Indent_orderList();
					in.setPr_key(c.getString(0));
					in.setProduct(c.getString(1));
					in.setVariety(c.getString(2));
					in.setSize(c.getString(3));
					in.setDealer(c.getString(4));
					in.setAso(c.getString(5));
					in.setO_date(c.getString(6));
					in.setD_date(c.getString(7));
					in.setQty(c.getString(8));
					in.setRemarks(c.getString(9));
					in.setStatus(c.getString(10));
					in.setError(c.getString(11));
					in.setLid((c.getString(12)));
					in.setV_code(c.getString(13));
					in.setH_code(c.getString(14));
					in.setGroupCode(c.getString(15));
					in.setDimension(c.getString(16));
					i_List.add(in);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
			return i_List;
		}

	
	/**
	 * getReadableDatabase normally returns the same writable connection, so this clears every
	 * order row.
	 */
	public Long DeleteOrder() {
		SQLiteDatabase db = this.getReadableDatabase();
		long c = db.delete("indent_order", null, null);
		db.close();
		return c;
	}

	/**
	 * Clears all growth rows, whatever their currentDate.
	 */
	public Long DeleteGolyDetails() {
		SQLiteDatabase db = this.getReadableDatabase();
		long c = db.delete("goly_details", null, null);
		db.close();
		return c;
	}
	

	/**
	 * Removes only this login's orders whose status is exactly "true". Orders marked "false" by
	 * UpdateStatus stay, so failures remain visible.
	 */
	public Long _DeleteOrder(String id) {
		long c = 0;
		
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues value = new ContentValues();
			String q = "status = ? AND login_id = ? ";
			c = db.delete("indent_order", q,
					new String[] { String.valueOf("true"),
							String.valueOf(id) });
			db.close();
		} catch (Exception e) {

			e.getMessage().toString();
		}

		return c;
	}

	/**
	 * Deletes one order, but only when both its id and its login id match. A key belonging to
	 * another login deletes nothing and returns 0.
	 */
	public Long _DeleteOrder_permanant(String id, String key) {
		long c = 0;

		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues value = new ContentValues();
			String q = "id = ? AND login_id = ? ";
			c = db.delete("indent_order", q, new String[] {
					String.valueOf(key), String.valueOf(id) });
			db.close();
		} catch (Exception e) {

			e.getMessage().toString();
		}

		return c;
	}

	/**
	 * Marks one order as failed by setting status to "false" and storing the error text. It
	 * returns the number of rows changed: 1, or 0 if the id is unknown.
	 */
	public Long UpdateStatus(String key, String error) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("status", "false");
		values.put("error", error);
		return (long) db.update("indent_order", values, "id = ?",
				new String[] { String.valueOf(key) });

	}
	/**
	 * Both arguments are compared with LIKE but without wildcards, so they match whole values
	 * case-insensitively. DISTINCT drops repeats, and the last code returned wins.
	 */
	public String GetHierarchyCode(String itemname,String varity){
		String code = "";
		SQLiteDatabase db = this.getReadableDatabase();
		String getquerry = "select DISTINCT hirearchy_code from master_indent where itemname like ? and variant like ?";
		Cursor cursor = db.rawQuery(getquerry, new String[] { String.valueOf(itemname), String.valueOf(varity) });
		if (cursor != null && cursor.moveToFirst()) {
			do {
				code = cursor.getString(0);
			} while (cursor.moveToNext());
		}
		db.close();
		cursor.close();
		return code;
	}
	
	/**
	 * Only the item name is wrapped in wildcards; the variety must match whole. The name "Foam"
	 * therefore matches any item containing Foam, while the variety must match exactly apart from
	 * ASCII case.
	 */
	public String GetvariantCode(String itemname,String varity){
		String code = "";
		SQLiteDatabase db = this.getReadableDatabase();
		 itemname = "%"+itemname+"%";
		String getquerry = "select DISTINCT variant_code from master_indent where itemname like ? and variant like ?";
		Cursor cursor = db.rawQuery(getquerry, new String[] { itemname, String.valueOf(varity) });
		if (cursor != null && cursor.moveToFirst()) {
			do {
				code = cursor.getString(0);
				} while (cursor.moveToNext());
		}
		db.close();
		cursor.close();
		return code;
	}

	/**
	 * Returns the itemcode column for the items whose name contains the argument. If several codes
	 * come back, the last one wins.
	 */
	public String GetGroupCode(String itemname){
			String code = "";
			SQLiteDatabase db = this.getReadableDatabase();
			 itemname = "%"+itemname+"%";
			String getquerry = "select DISTINCT itemcode from master_indent where itemname like ?";
			Cursor cursor = db.rawQuery(getquerry, new String[] { itemname });
			if (cursor != null && cursor.moveToFirst()) {
				do {
					code = cursor.getString(0);
					} while (cursor.moveToNext());
			}
			db.close();
			cursor.close();
			return code;
		}

	
	//*********Material Size Data Base************//  

	public Long InsertIndentSize(ArrayList<ckeckList> list) {
		ArrayList<ckeckList> check= new ArrayList<ckeckList>();
		SQLiteDatabase dbuser = this.getWritableDatabase(); 
		long count;
		count=0;
		for(int i=0;i<list.size();i++)
		{	
			ContentValues value = new ContentValues();
			value.put("varity", list.get(i).varity);
			value.put("groupcode", list.get(i).gcode);	
			value.put("material_code", list.get(i).mCode);			
			value.put("material_des", list.get(i).mName);
			count = dbuser.insert("materialsize", null, value);
			}
		return count;	
		}
	
	/**
	 * Removes every size whose variety contains the argument. The argument "Soft", for instance,
	 * also removes "Extra Soft".
	 */
	public Long delete_particularsize(String variety) {
		variety = "%"+variety+"%";
		SQLiteDatabase db = this.getReadableDatabase();
		long c = db.delete("materialsize", "varity LIKE ?", new String[] { variety });
		db.close();
		return c;
		}
	/**
	 * Counts the sizes for one group code whose variety contains the argument. Exceptions give 0.
	 */
	public int getMaterialCount(String varity,String gCode) {
		int count = 0;	
		varity = "%"+varity+"%";
		try{
			
			 SQLiteDatabase dbuser = this.getReadableDatabase();
			 String getquerry = "select material_code,material_des from materialsize where varity like ? and groupcode = ?";
			 Cursor c=dbuser.rawQuery(getquerry, new String[] { varity, String.valueOf(gCode) });
			 if(c!=null)
			 count =c.getCount();
			 
			 c.close();
			 dbuser.close();
						 
		}catch(Exception e) {
			
			e.getMessage().toString();
		}
		 
	     return count;
	 }
	
	/**
	 * Same filter as getMaterialCount. It returns code and description pairs, in the order SQLite
	 * returns them.
	 */
	public ArrayList<ckeckList> getMaterialSize(String variety,String gcode) {
		ArrayList<ckeckList> list= new ArrayList<ckeckList>();
		SQLiteDatabase dbuser = this.getReadableDatabase();
		variety ="%"+variety+"%";
			
		String getquerry = "select material_code,material_des from materialsize where varity like ? and groupcode = ?";
		Cursor c=dbuser.rawQuery(getquerry, new String[] { variety, String.valueOf(gcode) });
		if(c != null && c.moveToFirst())
		{
			do {
				
				ckeckList lists = new ckeckList();
					lists.setmCode(c.getString(0));
					lists.setmName(c.getString(1));
					list.add(lists);

				} while (c.moveToNext());
			  	}
		c.close();
		dbuser.close();
		return list;
		}

	public Long deleteMaterialSize() {
		SQLiteDatabase db = this.getWritableDatabase();
		long c = db.delete("materialsize", null, null);
		db.close();
		return c;
	}

	/**
	 * An exception ends the loop but not the method. Rows inserted before the failure stay, and
	 * the last successful row id is returned.
	 */
	public Long InsertOutsatnding(ArrayList<Outstanding> out) {
		SQLiteDatabase db = this.getWritableDatabase();
		long count = 0;
		int i = 0;
		try {
			for (; i < out.size(); i++) {
				ContentValues values = new ContentValues();
				values.put("customername", out.get(i).CustomerName);
				values.put("customercode", out.get(i).CustomerCode);
				values.put("totaloutstand", out.get(i).TotOutstand);
				values.put("outstand25", out.get(i).Outstand25);
				values.put("outstand30", out.get(i).Outstand30);
				values.put("outstand60", out.get(i).Outstand60);
				values.put("outstand61", out.get(i).Outstand61);
				values.put("dealerdeposit", out.get(i).DealerDeposit);
				count = db.insert("outstanding", null, values);
			}
		} catch (Exception e) {
			e.getMessage().toString();
		}
		return count;
	}

	public Long Delete_outstanding() {
		SQLiteDatabase db = this.getWritableDatabase();
		long c = db.delete("outstanding", null, null);
		db.close();
		return c;
	}

	/**
	 * Matches customer codes containing the argument. A short code can therefore return several
	 * customers, and the caller receives them all.
	 */
	public ArrayList<Outstanding> getOutsatnding(String Dealercode) {
		ArrayList<Outstanding> outsatnding = new ArrayList<Outstanding>();
		SQLiteDatabase db = this.getReadableDatabase();
		String code = "%" + Dealercode + "%";
		String getquerry = "Select * from outstanding where customercode like ?";
		Cursor c = db.rawQuery(getquerry, new String[] { code });
		if (c != null && c.moveToFirst()) {
			do {
				Outstanding out = new Outstanding();
				out.setCustomerName(c.getString(0));
				out.setCustomerCode(c.getString(1));
				out.setTotOutstand(c.getString(2));
				out.setOutstand25(c.getString(3));
				out.setOutstand30(c.getString(4));
				out.setOutstand60(c.getString(5));
				// Assigned directly to the field instead of through a setter; either way it ends
				// up holding column 6, outstand61.
				out.Outstand61 = c.getString(6);
				out.setDealerDeposit(c.getString(7));
				outsatnding.add(out);
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return outsatnding;
	}

	// Builds the query but never runs it; always returns 0.
	public Long getOutstandingCount(String dealercode) {
		long count = 0;
		this.getReadableDatabase();
		String code = "'%" + dealercode + "%'";
		String s = "Select * from outstanding where customercode like " + code;
		return count;
	}


	/**
	 * Position 0 is the placeholder "Select Product", followed by each distinct item name in
	 * ascending order.
	 */
	public ArrayList<String> getproduct_kurlon(){
		ArrayList<String> products = new ArrayList<String>();
		SQLiteDatabase dbuser = this.getReadableDatabase();
		String productquery = "select DISTINCT itemname from master_indent ORDER BY itemname ASC";
		
		products.add("Select Product");
			Cursor cursor=dbuser.rawQuery(productquery, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					products.add(cursor.getString(0));						
				} while (cursor.moveToNext());
			}
			dbuser.close();cursor.close();
		return products;
	
	}
	public ArrayList<String> getGrouplevel(String product){
			ArrayList<String> group = new ArrayList<String>();
			SQLiteDatabase dbuser = this.getReadableDatabase();
			product="%"+product+"%";
			// SQLite column names are case-insensitive, so GROUPID reads the groupid column. The
			// category list is for every item whose name contains the product text.
			String productquery = "select DISTINCT GROUPID from master_indent where itemname like ?";
			
			group.add("Select Category");
				Cursor c=dbuser.rawQuery(productquery, new String[] { product });
				if (c != null && c.moveToFirst()) {
					do {
						group.add(c.getString(0));						
					} while (c.moveToNext());
				}
				dbuser.close();c.close();
			return group;
		}

	/**
	 * Both the item name and the variety are substring matches. Returns the id of the last
	 * matching item, or an empty string.
	 */
	public String getId_kurlon(String itemname,String varity){
		String code = "";
		SQLiteDatabase db = this.getReadableDatabase();
		 itemname = "%"+itemname+"%";
		varity = "%"+varity+"%";
		String getquerry = "select DISTINCT id from master_indent where itemname like ? and variant like ?";
		Cursor cursor = db.rawQuery(getquerry, new String[] { itemname, varity });
		if (cursor != null && cursor.moveToFirst()) {
			do {
				code = cursor.getString(0);
				} while (cursor.moveToNext());
		}
		db.close();
		cursor.close();
		return code;
	}

	/**
	 * The code variable is reused for the result. When nothing matches, the method returns its own
	 * argument unchanged rather than an empty string.
	 */
	public String getitemid_kurlon(String code){
		SQLiteDatabase db = this.getReadableDatabase();
		String getquerry = "select DISTINCT itemcode from master_indent where itemname like ?";
		Cursor cursor = db.rawQuery(getquerry, new String[] { "%" + code + "%" });
		if (cursor != null && cursor.moveToFirst()) {
			do {
				code = cursor.getString(0);
				} while (cursor.moveToNext());
		}
		db.close();
		cursor.close();
		return code;
	}
	
	/**
	 * The product is passed without wildcards, so it must match an item name exactly apart from
	 * ASCII case.
	 */
	public ArrayList<String> getVariant_kurlon(String product,String groupcode){
		ArrayList<String> variants = new ArrayList<String>();
		SQLiteDatabase dbuser = this.getReadableDatabase();
		String product_name = String.valueOf(product);
		try{
			
			String varian_query;
					
			// These groups show the variant code next to the variant name
			if(groupcode.equals("G01")||groupcode.equals("G03")||groupcode.equals("G05")||groupcode.equals("G04"))
				 varian_query = "select (variant ||  ' - ('|| variant_code || ') ') as var from master_indent where itemname like ? and variant_code != '' ORDER BY variant ASC";
			 
			else
				 varian_query = "select variant from master_indent where itemname like ? ORDER BY variant ASC";
		
				
		
		variants.add("Select Variety");
			Cursor c=dbuser.rawQuery(varian_query, new String[] { product_name });
			if (c != null && c.moveToFirst()) {
				do {
					variants.add(c.getString(0));						
				} while (c.moveToNext());
			}
			dbuser.close();c.close();
			
		}catch(Exception e)
		{
		// A query failure is swallowed, and the list keeps only its placeholder plus any rows read
		// so far.
		e.getMessage().toString();	
		}
		return variants;
	
	}
	
	/**
	 * Adds one plan row per item, including the login id. The return value is the last row id, or
	 * 0 for an empty list.
	 */
	public Long Insert_pjp(ArrayList<updatePJP> pjp) {
		long count = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		for (int i = 0; i <pjp.size(); i++){
			ContentValues values = new ContentValues();
			
			values.put("date", pjp.get(i).date);
			values.put("pjp_type",pjp.get(i).type );
			values.put("pjp_day",pjp.get(i).day );
			values.put("pjp_month",pjp.get(i).month );
			values.put("loginid",pjp.get(i).loginid );
			count = db.insert("update_pjp", null, values);
			String s = "" + values;
		
		}
		return count;
	}
	/**
	 * Clears the whole plan table. Errors are swallowed and give 0.
	 */
	public Long deletepjp() {
		long c = 0;
		try{
			
		
		SQLiteDatabase db = this.getWritableDatabase();
		 c = db.delete("update_pjp", null, null);
		 db.close();

		}catch(Exception e)
		{
		e.getMessage().toString();
		}
		return c;
	}


/**
 * Database access methods for PJP records, performance details, dealer product
 * and dealer classification tables.
 */

    public int getPJP_Count(String type){
    	// Counts plan rows whose month text contains the argument. A failure leaves the count at
    	// 0.
    	int depocount = 0;  	        	        
    	
    	SQLiteDatabase db = this.getReadableDatabase();
		String m="%"+type+"%";
		try{
		 String selectQuery = "select * from update_pjp where pjp_month like ?";
	    	        
	    	Cursor cursor = db.rawQuery(selectQuery, new String[]{m});

	    	if (cursor != null){
	    		depocount=cursor.getCount();
	    	}
	    	cursor.close();
	        db.close();     
		}catch(Exception er){
			String error=er.getMessage().toString();
	    }
	 	return depocount ;    
    }
    
    /**
     * Same as getPJP_Count, but it matches the date column by substring.
     */
    public int getPJP_Count_login(String type){
    	int depocount = 0;  	        	        
    	
    	SQLiteDatabase db = this.getReadableDatabase();
		String m="%"+type+"%";
		try{
		 String selectQuery = "select * from update_pjp where date like ?";
	    	        
	    	Cursor cursor = db.rawQuery(selectQuery, new String[]{m});

	    	if (cursor != null){
	    		depocount=cursor.getCount();
	    	}
	    	cursor.close();
	        db.close();     
		}catch(Exception er){
			String error=er.getMessage().toString();
	    }
	 	return depocount ;    
    }
    
    /**
     * Adds a new row rather than changing an existing one, and leaves loginid NULL. Calling it
     * twice for one date gives two rows.
     */
    public Long updatepjp(String pjp_type,String pjp_day,
			String date,String pjp_month) {
		SQLiteDatabase db = this.getWritableDatabase();
		Long insertCount = null;
		ContentValues values = new ContentValues();
		values.put("pjp_type", pjp_type);
		values.put("pjp_day",pjp_day);
		values.put("date",date);
		values.put("pjp_month",pjp_month);
		insertCount=db.insert("update_pjp", null, values);		
		return  insertCount;
	}
    
    
    
    /**
     * Counts rows whose date equals the argument exactly; 0 means no plan for that day. The loop
     * only repeats the same count.
     */
    public int Is_pjpday(String date){
    	int depocount = 0;  
    	
    	SQLiteDatabase db = this.getReadableDatabase();
		try{
			String selectquery_new="select * from update_pjp where date=?";
			 Cursor cursor2=db.rawQuery(selectquery_new, new String[]{String.valueOf(date)});
		     if (cursor2 != null && cursor2.moveToFirst()) {
		        	do {
		        		depocount =cursor2.getCount();
		        	}while(cursor2.moveToNext());
		        }
		     db.close();
      		cursor2.close();  
			
		}catch(Exception er){
			String error=er.getMessage().toString();
					
		}
	return depocount;
      
	}
        
   
    /**
     * Reads date, type, day and month by position for every plan row. loginid is not copied.
     */
    public ArrayList<updatePJP> Get_pjpdayList(){
  	    ArrayList<updatePJP> cn = new ArrayList<updatePJP>();  	        	        
  	        
  	     SQLiteDatabase db = this.getReadableDatabase();
  		try{
  	    	 String selectQuery = "select * from update_pjp";
      	        
      	        Cursor cursor = db.rawQuery(selectQuery, null);
      	        if (cursor != null && cursor.moveToFirst()) {
      	        	do {
      	        		updatePJP pjpdata = new updatePJP();
      	        		pjpdata.setDate(cursor.getString(0));
      	        		pjpdata.setType(cursor.getString(1));
      	        		pjpdata.setDay(cursor.getString(2));
      	        		pjpdata.setMonth(cursor.getString(3));
      	        		cn.add(pjpdata);
      	        		
      	        	}while(cursor.moveToNext());
      	        }
      	        db.close();
          		cursor.close();
  		}catch(Exception er){
	    		String error=er.getMessage().toString();			
	    	   }
  		return cn;
    		
       }
    


   /**
    * Same rows as Get_pjpdayList, but the month is not copied into the objects.
    */
   public ArrayList<updatePJP> Get_pjpday(){
	    ArrayList<updatePJP> cn = new ArrayList<updatePJP>();  	        	        
	        
	     SQLiteDatabase db = this.getReadableDatabase();
		try{
	    	 String selectQuery = "select * from update_pjp";
   	        
   	        Cursor cursor = db.rawQuery(selectQuery, null);
   	        if (cursor != null && cursor.moveToFirst()) {
   	        	do {
   	        		updatePJP pjpdata = new updatePJP();
   	        		pjpdata.setDate(cursor.getString(0));
   	        		pjpdata.setType(cursor.getString(1));
   	        		pjpdata.setDay(cursor.getString(2));
   	        		cn.add(pjpdata);
   	        		
   	        	}while(cursor.moveToNext());
   	        }
   	        db.close();
       		cursor.close();
		}catch(Exception er){
    		String error=er.getMessage().toString();			
    	   }
		return cn;
 		
    }
   /**
    * Clears every plan row and returns how many were removed.
    */
   public Long Delete_pjp(){
   	 long deletecount=0L;	       	        	        
   	        
     SQLiteDatabase db = this.getWritableDatabase();
	try{
    	  deletecount = db.delete("update_pjp", null,null);	      		     	        
	        db.close();
       }catch(Exception er){
    	   String error=er.getMessage().toString();
    		
   	    }
	return deletecount;		
   }
    
/**
 * One performance_card row per item. The return value is the last row id, or 0 for an empty list.
 */
public Long insertPerformance_details(ArrayList<performance_id> list) {
	SQLiteDatabase db = this.getWritableDatabase();
	Long insetcount = 0L;
	for (int i = 0; i < list.size(); i++) {
		ContentValues values = new ContentValues();
		
		values.put("current_date", list.get(i).currentDate);
		values.put("report_id", list.get(i).reportId);
		values.put("dealer_name", list.get(i).DealerName);
		values.put("month", list.get(i).month);
		values.put("financial_year", list.get(i).finyear);
		insetcount = db.insert("performance_card", null, values);
		
	}

	return insetcount;
}

/**
 * Finds report entries whose financial year contains the argument. Only dealer name and year are
 * copied back.
 */
public ArrayList<performance_id> getPerformance_id(String finyer) {
	ArrayList<performance_id> classification = new ArrayList<performance_id>();
	
	SQLiteDatabase db = this.getReadableDatabase();

	String F=finyer;
	String finyear= "%"+F+"%";
	try{ 
      String qr = "select dealer_name,financial_year from performance_card where financial_year like ?";
       Cursor cursor2 = db.rawQuery(qr, new String[]{finyear});
       if (cursor2 != null && cursor2.moveToFirst()) {
       	do {

       		performance_id get = new performance_id();
       		get.setDealerName(cursor2.getString(0));
       		get.setFinyear(cursor2.getString(1));
       		classification.add(get);
           	}while(cursor2.moveToNext());
           }
	        db.close();
     		cursor2.close();
	}catch(Exception er){
		String error=er.getMessage().toString();
			
	   }
	return classification;
}


/**
 * Looks up the report id for a year and dealer, both by substring. It returns null, not an empty
 * string, when nothing matches, and the last id when several match.
 */
public String getPerformance_details(String finyer,String dealername) {
	ArrayList<performance_id> performanceDetails = new ArrayList<performance_id>();
	
	SQLiteDatabase db = this.getReadableDatabase();

	String report_id = null;
	String F=finyer;
	String finyear= "%"+F+"%";
	String deanleCode= "%"+dealername+"%";
	try{ 
      String qr = "select report_id from performance_card where financial_year like ? and dealer_name like ?";
       Cursor cursor2 = db.rawQuery(qr, new String[]{finyear, deanleCode});
       if (cursor2 != null && cursor2.moveToFirst()) {
            do {
            	report_id = cursor2.getString(0);
           	}while(cursor2.moveToNext());
       	   }
	        db.close();
     		cursor2.close();
	}catch(Exception er){
		String error=er.getMessage().toString();
			
	   }
	return report_id;		
}


  /**
   * Keeps only rows whose c_date contains the argument and deletes the rest, so stale months
   * disappear before fresh ones are inserted.
   */
  public Long deleteDealer_product(String date){
       	 long deletecount=0L;	       	        	        
       	        
         SQLiteDatabase db = this.getWritableDatabase();
    	try{
    		 String C_date = "%" + date + "%";
        	  deletecount = db.delete("dealer_product","c_date NOT LIKE ?",new String[]{C_date});	      		     	        
    	        db.close();
           }catch(Exception er){
        	   String error=er.getMessage().toString();
        		
       	    }
    	return deletecount;		
       }
  
  /**
   * Same rule as deleteDealer_product, applied to dealer_classification.
   */
  public Long deleteDealer_classification(String date){
   	 long deletecount=0L;	       	        	        
   	        
     SQLiteDatabase db = this.getWritableDatabase();
	try{
		String C_date = "%" + date + "%";
    	  deletecount = db.delete("dealer_classification","c_date NOT LIKE ?",new String[]{C_date});
    	        db.close();
       }catch(Exception er){
    	   String error=er.getMessage().toString();
    		
   	    }
	return deletecount;		
   }
  
  /**
   * Counts rows for an exact year, month and check id. The caller can use a non-zero count to skip
   * downloading that period again.
   */
  public int product_count(String month, String finyear,String check_id){
		int count=0;
		String selectQuery = "SELECT c_dealercode,fmonth,f_cyear  FROM  dealer_product where f_cyear=?"
				+ " and fmonth=? and check_id=?";
		SQLiteDatabase db = this.getReadableDatabase();	
		Cursor cursor = db.rawQuery(selectQuery, new String[]{finyear, month, check_id});

		if (cursor != null) {
			count = cursor.getCount();
		}
		cursor.close();
		db.close();

		return count;
	}
  
    
    /**
     * Every row gets the same year, month, date, ASO and check id; only the dealer and product
     * figures vary. Returns the last row id, or null when the list is empty.
     */
    public Long insertDealer_product(ArrayList<SalesProduct_new> list,String _aso_id,String _month,String finyear,String date,String check_id)  {
   	 SQLiteDatabase db = this.getWritableDatabase();
	 Long insetcount = null;
	 String check=check_id;
	 String c_date=date;
	 String aso_id=_aso_id;
	 String month=_month;
	 String f_year=finyear;
    	
	       	for (int i = 0; i < list.size(); i++) 
	       	{
	       		ContentValues  values = new ContentValues();
	       		values.put("f_cyear",f_year);
	       		values.put("fmonth", month);
	            values.put("c_date",c_date);
	       		values.put("aso_id",aso_id);
	       		values.put("c_dealername",list.get(i).Dealername);
	       		values.put("c_dealercode",list.get(i).Dealercode);
	       		values.put("check_id",check);
	       		values.put("rcm_aop",list.get(i).rcm_aop);
	       		values.put("rcm_qty",list.get(i).rcm_qty);
	       		values.put("rcm_ach",list.get(i).rcm_ach);
	       		values.put("rcm_act",list.get(i).rcm_act);
	       		values.put("sp_aop",list.get(i).sp_aop);
	       		values.put("sp_qty",list.get(i).sp_qty);
	       		values.put("sp_ach",list.get(i).sp_ach);
	       		values.put("sp_act",list.get(i).sp_act);
	       		values.put("fm_aop",list.get(i).fm_aop);
	       		values.put("fm_qty",list.get(i).fm_qty);
	       		values.put("fm_ach",list.get(i).fm_ach);
	       		values.put("fm_act",list.get(i).fm_act);
	       		values.put("all_aop",list.get(i).all_aop);
	       		values.put("all_qty",list.get(i).all_qty);
	       		values.put("all_ach",list.get(i).all_ach);
	       		values.put("all_act",list.get(i).all_act);
	       		values.put("fs_aop",list.get(i).fs_aop);
	       		values.put("fs_qty",list.get(i).fs_qty);
	       		values.put("fs_ach",list.get(i).fs_ach);
	       		values.put("fs_act",list.get(i).fs_act);
	       		values.put("g11_aop",list.get(i).g11_aop);
	       		values.put("g11_qty",list.get(i).g11_qty);
	       		values.put("g11_ach",list.get(i).g11_ach);
	       		values.put("g11_act",list.get(i).g11_act);
	       		values.put("pcb_aop",list.get(i).pcb_aop);
	       		values.put("pcb_qty",list.get(i).pcb_qty);
	       		values.put("pcb_ach",list.get(i).pcb_ach);
	       		values.put("pcb_act",list.get(i).pcb_act);
	       		values.put("g8_aop",list.get(i).g8_aop);
	       		values.put("g8_qty",list.get(i).g8_qty);
	       		values.put("g8_ach",list.get(i).g8_ach);
	       		values.put("g8_act",list.get(i).g8_act);
	       		values.put("fur_aop",list.get(i).fur_aop);
	       		values.put("fur_qty",list.get(i).fur_qty);
	       		values.put("fur_ach",list.get(i).fur_ach);
	       		values.put("fur_act",list.get(i).fur_act);
	       		values.put("got_aop",list.get(i).got_aop);
	       		values.put("got_qty",list.get(i).got_qty);
	       		values.put("got_ach",list.get(i).got_ach);
	       		values.put("got_act",list.get(i).got_act);
	       		insetcount = db.insert("dealer_product", null, values);
	    	
	       	}

	    // Closes the shared connection after the loop. The next call to the helper reopens it.
	    db.close(); // Closing database connection
	    return insetcount;
	}
    
    
	 public ArrayList<SalesProduct_new> getDealerproduct_new(String month,String finyear,String depocode,String ProductName,String dealercode,String check){
	  	    ArrayList<SalesProduct_new> classification = new ArrayList<SalesProduct_new>();
	  	  
	  	    SQLiteDatabase db = this.getReadableDatabase(); 
	  	    
	  	    String _ProductName = "'%" + ProductName+"'";
	  	    String _dealercode = "'" + dealercode+"%'";
	        
	  	  try {
	      Cursor cursor2=null;
	  	             // With "All", rows are chosen by ASO id. Otherwise the ASO id is ignored and
	  	             // dealer codes starting with the argument are used, so "D1" also matches
	  	             // "D10".
	  	             if(dealercode.equals("All")){
	  	            	 
	  	            		String qrr = "SELECT * FROM  dealer_product where f_cyear=? and fmonth=? and aso_id=? and check_id=?";
	  	                    cursor2 = db.rawQuery(qrr, new String[]{finyear, month, depocode, check});
	  	             }else{
            		String 	qr = "SELECT * FROM  dealer_product where f_cyear=? and fmonth=? and c_dealercode like ? and check_id=?";
	  	                  cursor2 = db.rawQuery(qr, new String[]{finyear, month, dealercode + "%", check});
	  	            
	  	           }
	        if (cursor2 != null && cursor2.moveToFirst()) {
	           	do {
	        	    SalesProduct_new sale = new  SalesProduct_new();
	        	       // Indexes 4, 5 and 7 to 46 follow the dealer_product CREATE order; indexes
	        	       // 0 to 3 and 6 are skipped.
	        	       sale.setDealername(cursor2.getString(4));
	        	       sale.setDealercode(cursor2.getString(5));
	        	       sale.setRcm_aop(cursor2.getString(7));
	        	       sale.setRcm_qty(cursor2.getString(8));
	        	       sale.setRcm_ach(cursor2.getString(9));
	        	       sale.setRcm_act(cursor2.getString(10));
	        	       sale.setSp_aop(cursor2.getString(11));
	        	       sale.setSp_qty(cursor2.getString(12));
	        	       sale.setSp_ach(cursor2.getString(13));
	        	       sale.setSp_act(cursor2.getString(14));
	        	       sale.setFm_aop(cursor2.getString(15));
	        	       sale.setFm_qty(cursor2.getString(16));
	        	       sale.setFm_ach(cursor2.getString(17));
	        	       sale.setFm_act(cursor2.getString(18));
	        	       sale.setAll_aop(cursor2.getString(19));
	        	       sale.setAll_qty(cursor2.getString(20));
	        	       sale.setAll_ach(cursor2.getString(21));
	        	       sale.setAll_act(cursor2.getString(22));
	        	       sale.setFs_aop(cursor2.getString(23));
	        	       sale.setFs_qty(cursor2.getString(24));
	        	       sale.setFs_ach(cursor2.getString(25));
	        	       sale.setFs_act(cursor2.getString(26));
	        	       sale.setG11_aop(cursor2.getString(27));
	        	       sale.setG11_qty(cursor2.getString(28));
	        	       sale.setG11_ach(cursor2.getString(29));
	        	       sale.setG11_act(cursor2.getString(30));
	        	       sale.setPcb_aop(cursor2.getString(31));
	        	       sale.setPcb_qty(cursor2.getString(32));
	        	       sale.setPcb_ach(cursor2.getString(33));
	        	       sale.setPcb_act(cursor2.getString(34));
	        	       sale.setG8_aop(cursor2.getString(35));
	        	       sale.setG8_qty(cursor2.getString(36));
	        	       sale.setG8_ach(cursor2.getString(37));
	        	       sale.setG8_act(cursor2.getString(38));
	        	       sale.setFur_aop(cursor2.getString(39));
	        	       sale.setFur_qty(cursor2.getString(40));
	        	       sale.setFur_ach(cursor2.getString(41));
	        	       sale.setFur_act(cursor2.getString(42));
	        	       sale.setGot_aop(cursor2.getString(43));
	        	       sale.setGot_qty(cursor2.getString(44));
	        	       sale.setGot_ach(cursor2.getString(45));
	        	       sale.setGot_act(cursor2.getString(46));
	        	       classification.add(sale);
	           	}while(cursor2.moveToNext());
	           }
		        db.close();
	      		cursor2.close();
	  	  }catch(Exception er){
		    		String error=er.getMessage().toString();
  	    	   }
	  	   return classification;
	   }
    
	
	 /**
	  * Picks one of four queries depending on whether the product and dealer arguments are "All".
	  * Any exception is swallowed, and the list is returned as built so far.
	  */
	 public ArrayList<sales_classification> getDealerproduct_1(String month,String finyear,String depocode,String ProductName,String dealercode,String check){
	  	    ArrayList<sales_classification> classification = new ArrayList<sales_classification>();
	  	  
	  	    SQLiteDatabase db = this.getReadableDatabase(); 
	  	    
	  	    String _ProductName = "'%" + ProductName+"'";
	  	    String _dealercode = "'" + dealercode+"%'";
	        
	  	  try {
	      Cursor cursor2=null;
	           if(ProductName.equals("All")){
			  	    if(dealercode.equals("All")){
			  	    	  String 	qr = "SELECT c_dealername,aop_target,aop_actual,achievements,product,qty_actual FROM  dealer_product where f_cyear=? and fmonth=? and aso_id=? and check_id=?";
			  	                cursor2 = db.rawQuery(qr, new String[]{finyear, month, depocode, check});
			  	    }else{
		  	    	   String 	qr = "SELECT c_dealername,aop_target,aop_actual,achievements,product,qty_actual FROM  dealer_product where f_cyear=? and fmonth=? and c_dealercode like ? and check_id=?";
			  	                  cursor2 = db.rawQuery(qr, new String[]{finyear, month, dealercode + "%", check});
		            
		  	            }
	  	
           }else{  	            
	  	            if(dealercode.equals("All")){
	  		                String 	 q = "SELECT c_dealername,aop_target,aop_actual,achievements,product,qty_actual FROM  dealer_product where f_cyear=? and fmonth=? and product like ? and check_id=?";
	  		                  cursor2 = db.rawQuery(q, new String[]{finyear, month, ProductName, check});
	  	            }else{
	  		                String 	 q = "SELECT c_dealername,aop_target,aop_actual,achievements,product,qty_actual FROM  dealer_product where f_cyear=? and fmonth=? and classification like ? and c_dealercode like ? and check_id=?";
	  		                  cursor2 = db.rawQuery(q, new String[]{finyear, month, ProductName, dealercode + "%", check});
	                        }
	  	     }
	        if (cursor2 != null && cursor2.moveToFirst()) {
	           	do {
	        	       sales_classification classify = new sales_classification();
	        	       classify.setDealername(cursor2.getString(0));
	        	       classify.setGroupName(cursor2.getString(4));
	        	       classification.add(classify);
	           	}while(cursor2.moveToNext());
	           }
		        db.close();
    		cursor2.close();
	  	  }catch(Exception er){
			    	   String error=er.getMessage().toString();
	  	    }
	  	   return classification;
	   }
	
	 
	 /**
	  * The item fields map onto the table by prefix: lu_ to lux_, s_ to she_, h_ to he_, m_ to me_
	  * and l_ to le_. Returns the last row id, or null for an empty list.
	  */
	 public Long insertDealer_Classification(ArrayList<sales_classification> list,String _aso_id,String _month,String finyear,String date,String check_id)  {
	    	SQLiteDatabase db = this.getWritableDatabase();
		 	Long insetcount = null;
		 	String check=check_id;
			String c_date=date;
			String aso_id=_aso_id;
			String month=_month;
			String f_year=finyear;
		    	
			    	for (int i = 0; i < list.size(); i++) 
			    	 {
			    		ContentValues  values = new ContentValues();
			    		values.put("f_cyear",f_year);
			    		values.put("fmonth", month);
			            values.put("c_date",c_date);
			    		values.put("aso_id",aso_id);
			    		values.put("c_dealername",list.get(i).Dealername);
			    		values.put("c_dealercode",list.get(i).Dealercode);
			    		values.put("check_id",check);
			    		values.put("lux_aopqty",list.get(i).lu_aopqty);
			    		values.put("lux_qtyact",list.get(i).lu_qtyact);
			    		values.put("lux_ach",list.get(i).lu_ach);
			    		values.put("lux_act",list.get(i).lu_act);
			    		values.put("she_aopqty",list.get(i).s_aopqty);
			    		values.put("she_qtyact",list.get(i).s_qtyact);
			    		values.put("she_ach",list.get(i).s_ach);
			    		values.put("she_act",list.get(i).s_act);
			    		values.put("he_aopqty",list.get(i).h_aopqty);
			    		values.put("he_qtyact",list.get(i).h_qtyact);
			    		values.put("he_ach",list.get(i).h_ach);
			    		values.put("he_act",list.get(i).h_act);
			    		values.put("me_aopqty",list.get(i).m_aopqty);
			    		values.put("me_qtyact",list.get(i).m_qtyact);
			    		values.put("me_ach",list.get(i).m_ach);
			    		values.put("me_act",list.get(i).m_act);
			    		values.put("le_aopqty",list.get(i).l_aopqty);
			    		values.put("le_qtyact",list.get(i).l_qtyact);
			    		values.put("le_ach",list.get(i).l_ach);
			    		values.put("le_act",list.get(i).l_act);
			    		insetcount = db.insert("dealer_classification", null, values);
			    		Log.d("Name: ", values.toString());		    	
			    	 }

		    db.close(); // Closing database connection
		    return insetcount;
		}
	 
	 
	 /**
	  * Counts classification rows for an exact year, month and check id, mirroring product_count.
	  */
	 public int classification_count(String month, String year,String check_id){
			int depocount=0;
			String selectQuery = "SELECT c_dealercode,fmonth,f_cyear  FROM  dealer_classification where f_cyear=?"
					+ " and fmonth=? and check_id=?";
			SQLiteDatabase db = this.getReadableDatabase();	
			Cursor cursor = db.rawQuery(selectQuery, new String[]{year, month, check_id});

			if (cursor != null) {
				depocount = cursor.getCount();
			}
			cursor.close();
			db.close();
			return depocount;
			
		}
	 
	 
	 
	 public ArrayList<sales_classification> getDealerClassification_new(String month,String finyear,String depocode,String dealerCodegroup,String check){
	  	    ArrayList<sales_classification> classification = new ArrayList<sales_classification>();
	        
	  	    SQLiteDatabase db = this.getReadableDatabase(); 
	  	    String DealerCode = "'"+dealerCodegroup+"%'";
	  	    
	  	    try {
	            Cursor cursor2 = null;
	               
	  		    // "All" filters by ASO id. Any other value is a dealer-code prefix, and then the
	  		    // ASO id is not used.
	  		    if(dealerCodegroup.equals("All")){
		  	            	String qrr = "SELECT * FROM  dealer_classification where f_cyear=? and fmonth=? and aso_id=? and check_id=?";
		  	                   cursor2 = db.rawQuery(qrr, new String[]{finyear, month, depocode, check});
		  	                  
		  	            }else{
		  		            	String qr = "SELECT * FROM  dealer_classification where f_cyear=? and fmonth=? and c_dealercode like ? and check_id=?";
		  		                      cursor2 = db.rawQuery(qr, new String[]{finyear, month, dealerCodegroup + "%", check}); 
		  	            }
		  
		        if (cursor2 != null && cursor2.moveToFirst()) 
		        {
		           	do 
		           	{
		        	       sales_classification classify = new sales_classification();
		        	       // Indexes 4, 5 and 7 to 26 follow the dealer_classification CREATE
		        	       // order.
		        	       classify.setDealername(cursor2.getString(4));
		        	       classify.setDealercode(cursor2.getString(5));
		        	       classify.setLu_aopqty(cursor2.getString(7));
		        	       classify.setLu_qtyact(cursor2.getString(8));
		        	       classify.setLu_ach(cursor2.getString(9));
		        	       classify.setLu_act(cursor2.getString(10));
		        	       classify.setS_aopqty(cursor2.getString(11));
		        	       classify.setS_qtyact(cursor2.getString(12));
		        	       classify.setS_ach(cursor2.getString(13));
		        	       classify.setS_act(cursor2.getString(14));
		        	       classify.setH_aopqty(cursor2.getString(15));
		        	       classify.setH_qtyact(cursor2.getString(16));
		        	       classify.setH_ach(cursor2.getString(17));
		        	       classify.setH_act(cursor2.getString(18));
		        	       classify.setM_aopqty(cursor2.getString(19));
		        	       classify.setM_qtyact(cursor2.getString(20));
		        	       classify.setM_ach(cursor2.getString(21));
		        	       classify.setM_act(cursor2.getString(22));
		        	       classify.setL_aopqty(cursor2.getString(23));
		        	       classify.setL_qtyact(cursor2.getString(24));
		        	       classify.setL_ach(cursor2.getString(25));
		        	       classify.setL_act(cursor2.getString(26));
		        	      
		        	        classification.add(classify);
		          }while(cursor2.moveToNext());
		           
		         }
			        db.close();
			        cursor2.close();
		  	  }catch(Exception er){
		    		String error=er.getMessage().toString();
		  	         	  	    	   
		  	    }
		  	   return classification;
		   }
	
	 
	 /**
	  * Chooses between four queries by whether classificationType and dealerCodegroup are "All".
	  * The non-All values are used as prefixes, and failures are swallowed.
	  */
	 public ArrayList<sales_classification> getDealerClassification_1(String month,String finyear,String depocode,String classificationType,String dealerCodegroup,String check){
	  	    ArrayList<sales_classification> classification = new ArrayList<sales_classification>();
	        
	  	    SQLiteDatabase db = this.getReadableDatabase(); 
	  	    String Group_type = "'"+classificationType+"%'";
	  	    String DealerCode = "'"+dealerCodegroup+"%'";
	  	    
	  	    try {
	            Cursor cursor2 = null;
	               
	  		    if(classificationType.equals("All")){
	  		    	
	  		    	    if(dealerCodegroup.equals("All")){
		  	            	String qrr = "SELECT c_dealername,aop_target,aop_actual,achievements,classification FROM  dealer_classification where f_cyear=? and fmonth=? and aso_id=? and check_id=?";
		  	                   cursor2 = db.rawQuery(qrr, new String[]{finyear, month, depocode, check});
		  	                  
		  	            }else{
		  		            	String qr = "SELECT c_dealername,aop_target,aop_actual,achievements,classification FROM  dealer_classification where f_cyear=? and fmonth=? and c_dealercode like ? and check_id=?";
		  		                      cursor2 = db.rawQuery(qr, new String[]{finyear, month, dealerCodegroup + "%", check}); 
		  	            }
		  		    
		  		    }else{		  		    	
		  		            if(dealerCodegroup.equals("All")){
			  	           	    String q = "SELECT c_dealername,aop_target,aop_actual,achievements,classification FROM  dealer_classification where f_cyear=? and fmonth=? and classification like ? and check_id=?";
			  		               	cursor2 = db.rawQuery(q, new String[]{finyear, month, classificationType + "%", check});
			  	            }else{
			  	            	String q = "SELECT c_dealername,aop_target,aop_actual,achievements,classification FROM  dealer_classification where f_cyear=? and fmonth=? and classification like ? and c_dealercode like ? and check_id=?";
				  		               	cursor2 = db.rawQuery(q, new String[]{finyear, month, classificationType + "%", dealerCodegroup + "%", check});
			  		        }
		  		    }
		        if (cursor2 != null && cursor2.moveToFirst()) 
		        {
		           	do 
		           	{
		        	       sales_classification classify = new sales_classification();
		        	       classify.setDealername(cursor2.getString(0));
		        	       classification.add(classify);
		          }while(cursor2.moveToNext());
		           
		         }
			        db.close();
			        cursor2.close();
		  	  }catch(Exception er){
		    		String error=er.getMessage().toString();
		  	         	  	    	   
		  	    }
		  	   return classification;
		   }



    /**
     * Type "class" searches dealer_classification and anything else searches dealer_product. The
     * dealer code is a substring match, and any exception leaves the count at 0.
     */
    public Long getDelercodeCount(String id, String dealercode, String Type, String Month, String Year) {
        Cursor cursor = null;
        long count = 0;


        try {
            SQLiteDatabase db = getReadableDatabase();
            dealercode = "%" + dealercode + "%";

            if (Type.equals("class")) {
                cursor = db.rawQuery("select c_dealername from dealer_classification where f_cyear=" + Year + " and fmonth=" + Month + " and check_id=" + id + " and c_dealercode like ?", new String[]{dealercode});

            } else {
                cursor = db.rawQuery("select c_dealername from dealer_product where f_cyear=" + Year + " and fmonth=" + Month + " and check_id=" + id + " and c_dealercode like ?", new String[]{dealercode});

            }
            if (cursor != null) {

                count = cursor.getCount();

            }

        } catch (SQLiteException e) {
            e.getMessage().toString();
        } catch (Exception f) {
            f.getMessage().toString();
        }

        return count;
    }

    public Long insertCurrentDate(String date) {
        SQLiteDatabase db = this.getWritableDatabase();
        Long insetcount = null;
        ContentValues values = new ContentValues();
        values.put("current_date", date);
        return insetcount;

    }

    /**
     * Returns the first stored date, or an empty string when the table is empty.
     */
    public String getCurrentdate() {
        String d = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        String selectQuery = "SELECT * FROM  load_currentdate";
        cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            d = cursor.getString(0);
        }
        return d;
    }

    /**
     * Clears the stored date so a fresh one can be written.
     */
    public Long deleteDate() {
        SQLiteDatabase db = this.getWritableDatabase();
        long id = db.delete("load_currentdate", null, null);
        db.close();
        return id;

    }

    //Territory sales
    public int getTerritoryCOunt(String checkv) {
        // Unlike the other territory counts, the cursor and connection stay open here.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        int count = 0;
        // Counts the rows whose value equals checkv exactly.
        String selectQuery = "SELECT fyear FROM  territorysales where value=?";
        cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(checkv)});

        count = cursor.getCount();

        return count;
    }


    // delete the territory product rows of other dates or other logins
    public Long deleteTerritory_product(String currentDate, String lid) {
        SQLiteDatabase db = this.getWritableDatabase();
        long id = 0;

        // A row survives only if its currentDate contains the given date and its lid equals the
        // given login. With date X and login 7, a row dated X for login 8 is deleted, as is any
        // row for login 7 with another date.
        String date = "%" + currentDate + "%";
        try {
            id = db.delete("territorysales", "currentDate NOT LIKE ? OR lid != " + lid, new String[]{date});
            db.close();

        } catch (Exception e) {
            e.getMessage().toString();
        }


        return id;

    }

    // delete the territory classification rows of other dates or other logins
    public Long deleteTerritory_classification(String currentDate, String lid) {
        SQLiteDatabase db = this.getWritableDatabase();
        long id = 0;

        // Same rule as deleteTerritory_product, applied to the classification table.
        String date = "%" + currentDate + "%";
        try {
            id = db.delete("territorysales_classification", "currentDate NOT LIKE ? OR lid != " + lid, new String[]{date});
            db.close();

        } catch (Exception e) {
            e.getMessage().toString();
        }


        return id;

    }

    // delete the territory classification_qty rows of other dates or other logins
    public Long deleteTerritory_classification_qty(String currentDate, String lid) {
        SQLiteDatabase db = this.getWritableDatabase();
        long id = 0;

        // Same rule again, for the quantity classification table.
        String date = "%" + currentDate + "%";
        try {
            id = db.delete("territorysales_classification_qty", "currentDate NOT LIKE ? OR lid != " + lid, new String[]{date});
            db.close();

        } catch (Exception e) {
            e.getMessage().toString();
        }


        return id;

    }

    /**
     * The selection sets the mode: "All" reads the rows stored with value "1" (the code calls this
     * consolidated) and labels each one "All". Any other text reads value "0" rows whose product
     * level contains it.
     */
    public ArrayList<Territorydata> getTerritorySales(String v) {

        String consolidated = "1";
        String seperate = "0";

        Cursor cursor;
        ArrayList<Territorydata> dcrSchem = new ArrayList<Territorydata>();
        SQLiteDatabase db = this.getReadableDatabase();


        String checkvalue = "%" + v + "%";

        if (v.equals("All")) {

            String selectQuery = "SELECT fyear,aop_target,aop_actual,achievements,productlevel FROM  territorysales where value=" + consolidated;
            cursor = db.rawQuery(selectQuery, null);
        } else {

            String selectQuery = "SELECT fyear,aop_target,aop_actual,achievements,productlevel FROM  territorysales where productlevel like ? and  value=" + seperate;
            cursor = db.rawQuery(selectQuery, new String[]{checkvalue});
        }
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Territorydata at = new Territorydata();
                    String actual = cursor.getString(2);
                    String target = cursor.getString(1);
                    String achived = cursor.getString(3);
                    // A blank target, actual or achievement becomes "0", so the chart code can
                    // parse every field as a number.
                    if (target.equals("")) {
                        at.setAop_target("0");
                    } else {
                        at.setAop_target(cursor.getString((1)));

                    }
                    if (actual.equals("")) {
                        at.setAop_actual("0");

                    } else {
                        at.setAop_actual(cursor.getString((2)));
                    }

                    if (achived.equals("")) {
                        at.setAchievements("0");
                    } else {
                        at.setAchievements(cursor.getString(3));
                    }

                    at.setFyear(cursor.getString((0)));

                    if (v.equals("All")) {
                        at.setProductlevel("All");
                    } else {
                        at.setProductlevel(cursor.getString((4)));

                    }
                    dcrSchem.add(at);
                } while (cursor.moveToNext());
            }
        }
        db.close();
        cursor.close();
        return dcrSchem;
    }

    // get Territory sales classification
    public ArrayList<Territorydata> getTerritorySales_classification(String v) {

        String consolidated = "1";
        String seperate = "0";
        Cursor cursor;
        ArrayList<Territorydata> dcrSchem = new ArrayList<Territorydata>();
        SQLiteDatabase db = this.getReadableDatabase();

        String s = "%" + v + "%";

        if (v.equals("All")) {

            String selectQuery = "SELECT fyear,aop_target,aop_actual,achievements,productlevel FROM  territorysales_classification where value=" + consolidated;
            cursor = db.rawQuery(selectQuery, null);
        } else {
            // Unlike getTerritorySales, the product level here must match exactly, not by
            // substring.
            String selectQuery = "SELECT fyear,aop_target,aop_actual,achievements,productlevel FROM  territorysales_classification where productlevel=? and  value=" + seperate;
            cursor = db.rawQuery(selectQuery, new String[]{v});
        }
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Territorydata at = new Territorydata();
                    String actual = cursor.getString(2);
                    String target = cursor.getString(1);
                    String achived = cursor.getString(3);
                    if (target.equals("")) {
                        at.setAop_target("0");
                    } else {
                        at.setAop_target(cursor.getString((1)));

                    }
                    if (actual.equals("")) {
                        at.setAop_actual("0");

                    } else {
                        at.setAop_actual(cursor.getString((2)));
                    }

                    if (achived.equals("")) {
                        at.setAchievements("0");
                    } else {
                        at.setAchievements(cursor.getString(3));
                    }

                    at.setFyear(cursor.getString((0)));
                    if (v.equals("All")) {
                        at.setProductlevel("All");
                    } else {
                        at.setProductlevel(cursor.getString((4)));

                    }


                    dcrSchem.add(at);
                } while (cursor.moveToNext());
            }
        }
        db.close();
        cursor.close();
        return dcrSchem;
    }

    // get Territory sales classification by quantity
    public ArrayList<Territorydata> getTerritorySales_classification_qty(String v) {

        String consolidated = "1";
        String seperate = "0";
        Cursor cursor;
        ArrayList<Territorydata> dcrSchem = new ArrayList<Territorydata>();
        SQLiteDatabase db = this.getReadableDatabase();

        String s = "%" + v + "%";

        if (v.equals("All")) {

            String selectQuery = "SELECT fyear,aop_target,aop_actual,achievements,productlevel FROM  territorysales_classification_qty where value=" + consolidated;
            cursor = db.rawQuery(selectQuery, null);
        } else {
            // Exact match on the classification, as in getTerritorySales_classification.
            String selectQuery = "SELECT fyear,aop_target,aop_actual,achievements,productlevel FROM  territorysales_classification_qty where productlevel=? and  value=" + seperate;
            cursor = db.rawQuery(selectQuery, new String[]{v});
        }
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Territorydata at = new Territorydata();
                    String actual = cursor.getString(2);
                    String target = cursor.getString(1);
                    String achived = cursor.getString(3);
                    if (target.equals("")) {
                        at.setAop_target("0");
                    } else {
                        at.setAop_target(cursor.getString((1)));

                    }
                    if (actual.equals("")) {
                        at.setAop_actual("0");

                    } else {
                        at.setAop_actual(cursor.getString((2)));
                    }

                    if (achived.equals("")) {
                        at.setAchievements("0");
                    } else {
                        at.setAchievements(cursor.getString(3));
                    }

                    at.setFyear(cursor.getString((0)));
                    if (v.equals("All")) {
                        at.setProductlevel("All");
                    } else {
                        at.setProductlevel(cursor.getString((4)));

                    }


                    dcrSchem.add(at);
                } while (cursor.moveToNext());
            }
        }
        db.close();
        cursor.close();
        return dcrSchem;
    }

    /**
     * mtd "1" counts the quantity table, "2" the classification table, and anything else the sales
     * table, always only the value "0" rows. Returns 0 when there are none.
     */
    public int getTerritoryCount(String mtd) {
        int count = 0;
        String qty = "0";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        if (mtd.equals("1")) {
            cursor = db.rawQuery("SELECT productlevel FROM  territorysales_classification_qty where value=" + qty, null);
        } else if (mtd.equals("2")) {
            cursor = db.rawQuery("SELECT productlevel FROM  territorysales_classification where value=" + qty, null);
        } else
        {
            cursor = db.rawQuery("SELECT productlevel FROM  territorysales where value=" + qty, null);

        }
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // Every pass assigns the same total, so the loop only gates the result on
                    // there being at least one row.
                    count = cursor.getCount();
                } while (cursor.moveToNext());
            }
        }
        return count;
    }

    /**
     * Stamps every row with the same date, login and marker value. Pass "1" for the rows read in
     * All mode and "0" for per-product rows. Returns the last row id, or null for an empty list.
     */
    public Long insertTerritorySales(ArrayList<Territorydata> list, String currentDate, String loginId, String val) {
        SQLiteDatabase db = this.getWritableDatabase();
        Long insetcount = null;
        for (int i = 0; i < list.size(); i++) {
            ContentValues values1 = new ContentValues();
            values1.put("fyear", list.get(i).fyear);
            values1.put("aop_target", list.get(i).aop_target);
            values1.put("aop_actual", list.get(i).aop_actual);
            values1.put("achievements", list.get(i).achievements);
            values1.put("productlevel", list.get(i).productlevel);
            values1.put("currentDate", currentDate);
            values1.put("lid", loginId);
            values1.put("value", val);
            insetcount = db.insert("territorysales", null, values1);
        }
        db.close();
        return insetcount;
    }

    /**
     * Same as insertTerritorySales, for the classification table.
     */
    public Long insertTerritoryClassification(ArrayList<Territorydata> list, String currentDate, String loginId, String valu) {
        SQLiteDatabase db = this.getWritableDatabase();
        Long insetcount = null;
        for (int i = 0; i < list.size(); i++) {
            ContentValues values1 = new ContentValues();
            values1.put("fyear", list.get(i).fyear);
            values1.put("aop_target", list.get(i).aop_target);
            values1.put("aop_actual", list.get(i).aop_actual);
            values1.put("achievements", list.get(i).achievements);
            values1.put("productlevel", list.get(i).productlevel);
            values1.put("currentDate", currentDate);
            values1.put("lid", loginId);
            values1.put("value", valu);
            insetcount = db.insert("territorysales_classification", null, values1);
        }
        db.close();
        return insetcount;
    }

    /**
     * Same again, for the quantity classification table.
     */
    public Long insertTerritoryClassification_qty(ArrayList<Territorydata> list, String currentDate, String loginId, String val) {
        SQLiteDatabase db = this.getWritableDatabase();
        Long insetcount = null;
        for (int i = 0; i < list.size(); i++) {
            ContentValues values1 = new ContentValues();
            values1.put("fyear", list.get(i).fyear);
            values1.put("aop_target", list.get(i).aop_target);
            values1.put("aop_actual", list.get(i).aop_actual);
            values1.put("achievements", list.get(i).achievements);
            values1.put("productlevel", list.get(i).productlevel);
            values1.put("currentDate", currentDate);
            values1.put("lid", loginId);
            values1.put("value", val);
            insetcount = db.insert("territorysales_classification_qty", null, values1);
        }
        db.close();
        return insetcount;
    }

    /**
     * The list always starts with the two labels "Select Product" and "All", followed by each
     * distinct product level.
     */
    public ArrayList<String> getTerritoryProduct_spinner() {
        Cursor cursor = null;
        ArrayList<String> product = new ArrayList<String>();


        SQLiteDatabase db = this.getReadableDatabase();
        try {
            cursor = db.rawQuery("SELECT DISTINCT productlevel FROM  territorysales", null);
        } catch (Exception e) {
            e.getMessage().toString();
        }
        product.add("Select Product");
        product.add("All");

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    product.add((cursor.getString((0))));

                } while (cursor.moveToNext());
            }
        }
        db.close();
        cursor.close();
        return product;
    }

    /**
     * Same shape as getTerritoryProduct_spinner, for classifications.
     */
    public ArrayList<String> getTerritoryClassification() {
        Cursor cursor = null;
        ArrayList<String> product = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            cursor = db.rawQuery("SELECT DISTINCT productlevel FROM  territorysales_classification ", null);
        } catch (Exception e) {
            e.getMessage().toString();
        }
        product.add("Select Classification");
        product.add("All");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    product.add((cursor.getString((0))));

                } while (cursor.moveToNext());
            }
        }
        db.close();
        cursor.close();
        return product;
    }

    /**
     * Same shape, for the quantity classifications.
     */
    public ArrayList<String> getTerritoryClassification_qty() {
        Cursor cursor = null;
        ArrayList<String> product = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            cursor = db.rawQuery("SELECT DISTINCT productlevel FROM  territorysales_classification_qty ", null);
        } catch (Exception e) {
            e.getMessage().toString();
        }
        product.add("Select Classification");
        product.add("All");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    product.add((cursor.getString((0))));

                } while (cursor.moveToNext());
            }
        }
        db.close();
        cursor.close();
        return product;
    }

    /**
     * Deletes the downloaded scheme rows with this id. The values object built above plays no part
     * in the delete.
     */
    public Long deleteSchemeByid(int schemeId) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("sid", schemeId);
        long id;

        id = db.delete("scheme", "sid = ?",
                new String[]{String.valueOf(schemeId)});
        db.close();
        return id;
    }

    /**
     * Clears the competitor supplier table before a reload.
     */
    public Long deleteCompetordata() {

        SQLiteDatabase db = this.getWritableDatabase();
        long id = db.delete("Competitor", null, null);
        db.close();
        return id;

    }

    //Scheme
    public List<String> checkScheme(String dealercode) {
        List<String> schemelist = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        String selectQuery = "SELECT sname FROM  scheme where sdealercode=?";
        cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(dealercode)});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    schemelist.add(cursor.getString((0)));

                } while (cursor.moveToNext());
            }
        }
        db.close();
        cursor.close();
        return schemelist;
    }


    /**
     * Marks every offline scheme row of one visit report as sent. The return value is the number
     * of rows changed.
     */
    public int updateScheme(int tableid) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ssynch", "true");

        return db.update("scheme_off", values, "dctid_fk4 = ?",
                new String[]{String.valueOf(tableid)});
    }


    /**
     * Reads only unsent schemes for one report id. They are returned as plain Objects for the
     * upload code to send as a list.
     */
    public ArrayList<Object> selectOfflineScheme(int tableid) {

        ArrayList<Object> dcrSchem = new ArrayList<Object>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        String selectQuery = "SELECT sidoff,sdioff,sm,sy FROM  scheme_off where ssynch='false' and dctid_fk4=" + tableid;

        cursor = db.rawQuery(selectQuery, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Scheme at = new Scheme();
                    at.setSchemeId(cursor.getString((0)));
                    at.setS_DID(cursor.getString((1)));
                    at.setMonth(cursor.getString((2)));
                    at.setYear(cursor.getString((3)));
                    dcrSchem.add(at);

                } while (cursor.moveToNext());

            }
        }

        db.close();
        cursor.close();

        return dcrSchem;
    }

    /**
     * Like checkScheme, but it returns id and name pairs.
     */
    public ArrayList<Scheme> getScheme(String dealercode) {
        ArrayList<Scheme> schemeList = new ArrayList<Scheme>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        String selectQuery = "SELECT sid,sname FROM  scheme where sdealercode=?";
        cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(dealercode)});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Scheme sc = new Scheme();
                    sc.setSchemeId(cursor.getString((0)));
                    sc.setSchemeName(cursor.getString((1)));
                    schemeList.add(sc);

                } while (cursor.moveToNext());
            }
        }
        db.close();
        cursor.close();
        return schemeList;
    }

    /**
     * Deletes only attendance rows already marked 'true'; unsent rows are kept.
     */
    public Long deleteAttendance() {

        SQLiteDatabase db = this.getWritableDatabase();

        long id;

        id = db.delete("attendance", "status = ?",
                new String[]{String.valueOf("true")});
        db.close();
        return id;
    }

    // delete offline schemes that are already synced
    public Long deleteOfflineScheme() {

        // Removes scheme rows flagged sent by updateScheme.
        SQLiteDatabase db = this.getWritableDatabase();
        long id;
        id = db.delete("scheme_off", "ssynch = ?",
                new String[]{String.valueOf("true")});
        db.close();
        return id;
    }

    /**
     * Flags one attendance row as sent, so getAttendance stops returning it and deleteAttendance
     * may remove it.
     */
    public int updateAttendance(String a_ID) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("status", "true");
        // updating row
        return db.update("attendance", values, "id_a = ?",
                new String[]{String.valueOf(a_ID)});
    }

    // get unsynced Attendance
    public ArrayList<Attendance> getAttendance() {
        ArrayList<Attendance> attendancesList = new ArrayList<Attendance>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;

        // status is compared with the text 'false' written by insertAttendance. id_a is returned
        // so the caller can pass it to updateAttendance after upload.
        String selectQuery = "SELECT dealerid_a,employeeid_a,action_a,action_date,action_latlong,id_a FROM  attendance where status='false'";

        cursor = db.rawQuery(selectQuery, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Attendance at = new Attendance();
                    at.setDelaerid(cursor.getString((0)));
                    at.setEmployeeId(cursor.getString((1)));
                    at.setAction(cursor.getString((2)));
                    at.setDate(cursor.getString((3)));
                    at.setLl(cursor.getString(4));
                    at.setA_Id(cursor.getString(5));
                    attendancesList.add(at);

                } while (cursor.moveToNext());

            }
        }

        db.close();

        cursor.close();

        return attendancesList;
    }

    // insert Attendance
    public void insertAttendance(String did, String loginid, String action, String adate, String ll) {
        // checkAttendance counts rows of any status, so an action already uploaded still blocks a
        // repeat.
        int exitst = checkAttendance(action, did);
        if (exitst == 0) {
            SQLiteDatabase db = this.getWritableDatabase();
            Long insetcount = null;

            ContentValues values1 = new ContentValues();
            values1.put("dealerid_a", did);
            values1.put("employeeid_a", loginid);
            values1.put("action_a", action);
            values1.put("action_date", adate);
            values1.put("action_latlong", ll);
            values1.put("status", "false");
            insetcount = db.insert("attendance", null, values1);

            db.close();

        }
    }

    /**
     * Returns how many rows hold this action for this dealer; 0 means the action may be recorded.
     */
    public int checkAttendance(String action, String dealerid) {
        SQLiteDatabase db = this.getReadableDatabase();

        int count = 0;
        Cursor cursor;

        String selectQuery = "SELECT dealerid_a FROM  attendance where action_a=? and dealerid_a=?";

        cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(action), String.valueOf(dealerid)});

        count = cursor.getCount();
        cursor.close();

        return count;
    }


    // Hygiene / Health Card

    public Long InsertHygine(ArrayList<Getterhealthcard> list, String[] attach) {
        String delearcde = "";

        SQLiteDatabase db = this.getWritableDatabase();
        // One ContentValues object is reused. Every key is overwritten on each pass, so no value
        // leaks from one record into the next.
        ContentValues values = new ContentValues();
        long insert_count = 0;

        for (int i = 0; i < list.size(); i++) {
            delearcde = list.get(i).delearcode;

            values.put("overAllClean", list.get(i).overAllClean);
            // The dealer code goes into both kmxid and delearcode. The deletes and lookups match
            // on those dealer codes.
            values.put("kmxid", list.get(i).delearcode);
            values.put("fixturems", list.get(i).FixtureMs);
            values.put("fixturemms", list.get(i).FixtureMMS);
            values.put("zipCloser", list.get(i).zipCloser);
            values.put("tally", list.get(i).tally);
            values.put("channelConnect", list.get(i).channelConnect);
            values.put("pineLabs", list.get(i).pineLabs);
            values.put("bajafin", list.get(i).bajafin);
            values.put("lights", list.get(i).lights);
            values.put("desktop", list.get(i).desktop);
            values.put("printer", list.get(i).printer);
            values.put("ac", list.get(i).AC);
            values.put("led", list.get(i).LED);
            values.put("tv", list.get(i).tv);
            values.put("franchisecert", list.get(i).FranchiseCertificate);
            values.put("mrp", list.get(i).MRPprice);
            values.put("stationary", list.get(i).stationary);
            values.put("leaflet", list.get(i).Leaflet);
            values.put("uniforms", list.get(i).uniforms);
            values.put("internalLight", list.get(i).internalLight);
            values.put("flexsheet", list.get(i).flexsheet);
            values.put("flexcolorFade", list.get(i).flexcolorFade);
            values.put("pealout", list.get(i).pealout);
            values.put("dirt", list.get(i).dirt);
            values.put("colourfade", list.get(i).colourfade);
            values.put("salesManstatus", list.get(i).salesManstatus);
            values.put("training", list.get(i).training);
            values.put("luxuary", list.get(i).luxuary);
            values.put("she", list.get(i).she);
            values.put("he", list.get(i).he);
            values.put("le", list.get(i).le);
            values.put("me", list.get(i).me);
            values.put("pcb", list.get(i).pcb);
            values.put("bedshet", list.get(i).bedshet);
            values.put("mattersProtector", list.get(i).MattersProtector);
            values.put("miniature", list.get(i).miniature);
            values.put("bocode", list.get(i).bocode);
            values.put("delearcode", list.get(i).delearcode);
            values.put("delearname", list.get(i).delearname);
            values.put("dealertype", list.get(i).dealertype);
            values.put("datetime", list.get(i).datetime);
            values.put("aopq1", list.get(i).aopq1);
            values.put("aopq2", list.get(i).aopq2);
            values.put("aopq3", list.get(i).aopq3);
            values.put("aopq4", list.get(i).aopq4);
            values.put("kmxq1", list.get(i).kmxq1);
            values.put("kmxq2", list.get(i).kmxq2);
            values.put("kmxq3", list.get(i).kmxq3);
            values.put("kmxq4", list.get(i).kmxq4);

            insert_count = (db.insert("hygine", null, values));


        }

        // Attachment rows carry only the dealer code and file name; their kmxid column is left
        // NULL.
        ContentValues values1 = new ContentValues();
        for (int j = 0; j < attach.length; j++) {

            values1.put("kmxdelear", delearcde);
            values1.put("kmxattach", attach[j]);
            Long insetcount = (db.insert("kmximgtable", null, values1));

        }


        db.close();
        return insert_count;

    }

    /**
     * Deletes the store-check rows for one dealer code. Errors give 0.
     */
    public Long DeleteHygiene(String id) {
        SQLiteDatabase db = null;
        long insert_count = 0;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            String selectQuery = "delearcode = ? ";
            insert_count = db.delete("hygine", selectQuery, new String[]{String.valueOf(id)});
            db.close();
        } catch (Exception e) {
            e.getMessage().toString();

        }
        return insert_count;
    }

    /**
     * Deletes the attachment rows for one dealer code, the key InsertHygine wrote.
     */
    public Long DeleteKmximages(String id) {
        SQLiteDatabase db = null;
        long insert_count = 0;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            String selectQuery = "kmxdelear = ? ";
            insert_count = db.delete("kmximgtable", selectQuery, new String[]{String.valueOf(id)});
            db.close();
        } catch (Exception e) {
            e.getMessage().toString();
        }
        return insert_count;
    }





    /**
     * DISTINCT drops rows that are identical in every column. Columns 0 to 49 are mapped by index,
     * and the attachment column 50 is not read.
     */
    public ArrayList<Getterhealthcard> getOfflinehlthcard() {
        ArrayList<Getterhealthcard> labels = new ArrayList<Getterhealthcard>();
        String selectQuery = "SELECT DISTINCT * FROM hygine";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Getterhealthcard mi = new Getterhealthcard();
                mi.setKmxid(cursor.getString(0));
                mi.setOverAllClean(cursor.getString(1));
                mi.setFixtureMs(cursor.getString(2));
                mi.setFixtureMMS(cursor.getString(3));
                mi.setZipCloser(cursor.getString(4));
                mi.setTally(cursor.getString(5));
                mi.setChannelConnect(cursor.getString(6));
                mi.setPineLabs(cursor.getString(7));
                mi.setBajafin(cursor.getString(8));
                mi.setLights(cursor.getString(9));
                mi.setDesktop(cursor.getString(10));
                mi.setPrinter(cursor.getString(11));
                mi.setAC(cursor.getString(12));
                mi.setLED(cursor.getString(13));
                mi.setTv(cursor.getString(14));
                mi.setFranchiseCertificate(cursor.getString(15));
                mi.setMRPprice(cursor.getString(16));
                mi.setStationary(cursor.getString(17));
                mi.setLeaflet(cursor.getString(18));
                mi.setUniforms(cursor.getString(19));
                mi.setInternalLight(cursor.getString(20));
                mi.setFlexsheet(cursor.getString(21));
                mi.setFlexcolorFade(cursor.getString(22));
                mi.setPealout(cursor.getString(23));
                mi.setDirt(cursor.getString(24));
                mi.setColourfade(cursor.getString(25));
                mi.setSalesManstatus(cursor.getString(26));
                mi.setTraining(cursor.getString(27));
                mi.setLuxuary(cursor.getString(28));
                mi.setShe(cursor.getString(29));
                mi.setHe(cursor.getString(30));
                mi.setLe(cursor.getString(31));
                mi.setMe(cursor.getString(32));
                mi.setPcb(cursor.getString(33));
                mi.setBedshet(cursor.getString(34));
                mi.setMattersProtector(cursor.getString(35));
                mi.setBocode(cursor.getString(36));
                mi.setDelearcode(cursor.getString(37));
                mi.setDelearname(cursor.getString(38));
                mi.setDealertype(cursor.getString(39));

                mi.setMiniature(cursor.getString(40));

                mi.setDatetime(cursor.getString(41));

                mi.setAopq1(cursor.getString(42));

                mi.setAopq2(cursor.getString(43));

                mi.setAopq3(cursor.getString(44));

                mi.setAopq4(cursor.getString(45));

                mi.setKmxq1(cursor.getString(46));

                mi.setKmxq2(cursor.getString(47));

                mi.setKmxq3(cursor.getString(48));

                mi.setKmxq4(cursor.getString(49));

                labels.add(mi);


            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();


        return labels;
    }


    /**
     * Clears every store-check row; the attachments in kmximgtable are left alone.
     */
    public long delete_offlinreHealth() {
        SQLiteDatabase db = this.getReadableDatabase();
        long result = db.delete("hygine", null, null);
        db.close();
        return result;
    }
    /**
     * Stores each miniature's code and name. The return value is the last row id.
     */
    public Long addMiniatures(ArrayList<Miniatures> dealerlist) {
        long count = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        for (int i = 0; i < dealerlist.size(); i++) {

            ContentValues values = new ContentValues();

            values.put("hicode",dealerlist.get(i).getHitemcode());
            values.put("hiname",dealerlist.get(i).getHitemname());

            count = db.insert("miniature", null, values);
            Log.d("Sales: ", values.toString());
        }
        db.close();
        return count;
    }

    /**
     * Adds one row per planned visit. The beat route column is left NULL, and the return value is
     * the last row id.
     */
    public Long InsertRouteplan(ArrayList<RoutePlan> Routeplan) {
        long count = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        for (int i = 0; i < Routeplan.size(); i++) {

            ContentValues values = new ContentValues();

            values.put("days",Routeplan.get(i).getDay());
            values.put("customerType",Routeplan.get(i).getDealerType());
            values.put("dealer",Routeplan.get(i).getDealer());
            values.put("dealerId ",Routeplan.get(i).getDealerId());

            values.put("employee",Routeplan.get(i).getEmployee());
            values.put("empId",Routeplan.get(i).getEmpId());

            count = db.insert("updaterouteplan", null, values);
            Log.d("update: ", values.toString());
        }
        db.close();
        return count;
    }

    /**
     * Finds the plan rows for an exact employee and day. The login id is not a filter; it is only
     * copied into each result.
     */
    public ArrayList<RoutePlan_New> GetAddedRoute(String empId, String days,String LoginId) {

            ArrayList<RoutePlan_New> Route = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String q = "select dealerId , empId, days, dealer from updaterouteplan where empId=? and days=?";
        Cursor cursor = db.rawQuery(q, new String[]{String.valueOf(empId), String.valueOf(days)});
        if (cursor != null)
            if (cursor.moveToFirst()) {
                do {

                    // The constructor fills the object, and the setters below then overwrite the
                    // same fields with the same values. The dealer column goes into the dealer
                    // code field.
                    RoutePlan_New d = new RoutePlan_New(cursor.getString(0), cursor.getString(1), cursor.getString(2), LoginId, "",cursor.getString(3),true, false);
                    d.setDealerId(cursor.getString(0));
                    d.setEmpId(cursor.getString(1));
                    d.setDay(cursor.getString(2));
                    d.setDealerCode(cursor.getString(3));
                    d.setLoginId(LoginId);

                    Route.add(d);


                } while (cursor.moveToNext());
            }
        db.close();
        cursor.close();
        return Route;

    }

    /**
     * Adds one ASO name as a new row; earlier rows are not replaced.
     */
    public Long addAso(String dealerlist) {




        SQLiteDatabase db = this.getWritableDatabase();


            ContentValues values = new ContentValues();

            values.put("haso",dealerlist);
            long count = db.insert("asoname", null, values);
            Log.d("Sales: ", values.toString());

        db.close();
        return count;

    }

    /**
     * Returns the most recently read ASO name in table order, or an empty string.
     */
    public String getaso() {
        String aso = "";
        SQLiteDatabase db = this.getReadableDatabase();

        String q = "select *  FROM asoname";
        Cursor cursor = db.rawQuery(q, null);
        if (cursor != null)
            if (cursor.moveToFirst()) {
                do {
                    aso = cursor.getString(0);
                } while (cursor.moveToNext());
            }
        db.close();
        cursor.close();
        return aso;
    }


    /**
     * Mid End items for codes G01 to G03, sorted by variant. The columns of master_indent are
     * read by position.
     */
    public ArrayList<com.eltera.sipkurlon.Hyginegetter> getproduct_kurlonhy() {
        ArrayList<com.eltera.sipkurlon.Hyginegetter> groupItemList = new ArrayList<>();
        // Each object takes its fields from master_indent by position, as listed in the javadoc
        // above.
        String q = "select * from master_indent where itemcode IN ('G01', 'G02', 'G03') AND groupid='Mid End' ORDER BY variant ASC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(q, null);
        if (cursor != null)
            if (cursor.moveToFirst()) {
                do {

                    com.eltera.sipkurlon.Hyginegetter d = new com.eltera.sipkurlon.Hyginegetter();
                    d.setId(cursor.getString(0));
                    d.setItemname(cursor.getString(1));
                    d.setVariant(cursor.getString(3));
                    d.setItemdesc(cursor.getString(4));
                    d.setHiereachy(cursor.getString(6));
                    d.setVariantcode(cursor.getString(7));
                    groupItemList.add(d);
                } while (cursor.moveToNext());
            }
        db.close();
        cursor.close();
        return groupItemList;
    }


    /**
     * Ordered by item name but returns column 3, the variant, in the company name field of each
     * model.
     */
    public ArrayList<SpinnerModel> getproducthy() {
        ArrayList<SpinnerModel> groupItemList = new ArrayList<>();
        String q = "select * from master_indent where itemcode IN ('G01', 'G02', 'G03') AND groupid='Mid End' ORDER BY itemname ASC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(q, null);
        if (cursor != null)
            if (cursor.moveToFirst()) {
                do {

                    SpinnerModel d = new SpinnerModel();
                    d.setCompanyName(cursor.getString(3));

                    groupItemList.add(d);

                } while (cursor.moveToNext());
            }
        db.close();
        cursor.close();
        return groupItemList;
    }

    /**
     * Returns each miniature name in ascending order, wrapped for a spinner.
     */
    public ArrayList<SpinnerModel> getproductminiature() {
        ArrayList<SpinnerModel> groupItemList = new ArrayList<>();
        String q = "select hiname from miniature ORDER BY hiname ASC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(q, null);
        if (cursor != null)
            if (cursor.moveToFirst()) {
                do {

                    SpinnerModel d = new SpinnerModel();
                    d.setCompanyName(cursor.getString(0));

                    groupItemList.add(d);

                } while (cursor.moveToNext());
            }
        db.close();
        cursor.close();
        return groupItemList;
    }

    /**
     * Same filter as getproducthy but for the High End group, ordered by variant.
     */
    public ArrayList<SpinnerModel> getproducthe() {
        ArrayList<SpinnerModel> groupItemList = new ArrayList<>();
        String q = "select * from master_indent where itemcode IN ('G01', 'G02', 'G03') AND groupid='High End' ORDER BY variant ASC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(q, null);
        if (cursor != null)
            if (cursor.moveToFirst()) {
                do {

                    SpinnerModel d = new SpinnerModel();
                    d.setCompanyName(cursor.getString(3));

                    groupItemList.add(d);

                } while (cursor.moveToNext());
            }
        db.close();
        cursor.close();
        return groupItemList;
    }


    /**
     * Every variant under item code G10, ordered by variant.
     */
    public ArrayList<SpinnerModel> getproductbed() {
        ArrayList<SpinnerModel> groupItemList = new ArrayList<>();
        String q = "select * from master_indent where itemcode IN ('G10') ORDER BY variant ASC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(q, null);
        if (cursor != null)
            if (cursor.moveToFirst()) {
                do {

                    SpinnerModel d = new SpinnerModel();
                    d.setCompanyName(cursor.getString(3));

                    groupItemList.add(d);

                } while (cursor.moveToNext());
            }
        db.close();
        cursor.close();
        return groupItemList;
    }


    /**
     * Variants of the listed codes in the Super High End group.
     */
    public ArrayList<SpinnerModel> getproductshe() {

        ArrayList<SpinnerModel> groupItemList = new ArrayList<>();
        String q = "select * from master_indent where itemcode IN ('G01', 'G02', 'G03') AND groupid='Super High End' ORDER BY variant ASC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(q, null);
        if (cursor != null)
            if (cursor.moveToFirst()) {
                do {

                    SpinnerModel d = new SpinnerModel();
                    d.setCompanyName(cursor.getString(3));

                    groupItemList.add(d);

                } while (cursor.moveToNext());
            }
        db.close();
        cursor.close();
        return groupItemList;
    }


    /**
     * Variants under item codes G06 and G07.
     */
    public ArrayList<SpinnerModel> getproductpcb() {

        ArrayList<SpinnerModel> groupItemList = new ArrayList<>();
        String q = "select * from master_indent where itemcode IN ('G06', 'G07') ORDER BY variant ASC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(q, null);
        if (cursor != null)
            if (cursor.moveToFirst()) {
                do {

                    SpinnerModel d = new SpinnerModel();
                    d.setCompanyName(cursor.getString(3));

                    groupItemList.add(d);

                } while (cursor.moveToNext());
            }
        db.close();
        cursor.close();
        return groupItemList;
    }


    /**
     * Variants of the listed codes in the Low End group.
     */
    public ArrayList<SpinnerModel> getproductle() {
        ArrayList<SpinnerModel> groupItemList = new ArrayList<>();
        String q = "select * from master_indent where itemcode IN ('G01', 'G02', 'G03') AND groupid='Low End' ORDER BY variant ASC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(q, null);
        if (cursor != null)
            if (cursor.moveToFirst()) {
                do {

                    SpinnerModel d = new SpinnerModel();
                    d.setCompanyName(cursor.getString(3));

                    groupItemList.add(d);

                } while (cursor.moveToNext());
            }
        db.close();
        cursor.close();
        return groupItemList;
    }

    /**
     * Returns the dealer_type at position 7 for an exact dealer code. It is empty when no row
     * matches, and errors are swallowed.
     */
    @SuppressLint("NewApi")
    public String Getdeleartype(String dcode) {
        String labels = "";
        try {
            String selectQuery = "SELECT * FROM master_dealer WHERE dealer_code = ?";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(dcode)});

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        labels = cursor.getString(7);

                    } while (cursor.moveToNext());
                }
            }
            db.close();
            cursor.close();
        } catch (Exception e) {
            String str = e.getMessage().toString();
        }
        return labels;
    }

    /**
     * Searches dealer codes starting with param but not starting with N through T, and only dealer
     * types J, L or X. With param "A1", codes A10 and A1B qualify if their type is J, L or X.
     */
    public List<String> getHygineDealerName(String param, int value) {
        List<String> labels = new ArrayList<String>();
        final String p = param + "%";
        final String p1 = "N" + "%";
        final String p2 = "O" + "%";
        final String p3 = "P" + "%";
        final String p4 = "Q" + "%";
        final String p5 = "R" + "%";
        final String p6 = "S" + "%";
        final String p7 = "T" + "%";

        String selectQuery = "SELECT dealer_code,dealer_name  FROM master_dealer where dealer_code like ? and dealer_code not like ? and dealer_code not like ? and dealer_code not like ? and dealer_code not like ? and dealer_code not like ? and dealer_code not like ? and dealer_code not like ? and dealer_type IN ('J', 'L', 'X')";
        String selectQuery1 = "SELECT dealer_code,dealer_name  FROM master_dealer where dealer_name like ? and dealer_code not like ? and dealer_code not like ? and dealer_code not like ? and dealer_code not like ? and dealer_code not like ? and dealer_code not like ? and dealer_code not like ? and dealer_type IN ('J', 'L', 'X')";
        String[] likeArgs = new String[]{p, p1, p2, p3, p4, p5, p6, p7};

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, likeArgs);
        // Both queries use the same arguments; the second matches the prefix against the dealer
        // name instead of the code.
        Cursor cursor2 = db.rawQuery(selectQuery1, likeArgs);
        // value 1 prepends the "All-Dealer" option ahead of the matches.
        if (value == 1) {
            labels.add("All-Dealer");
        }

        // Fall back to matching by dealer name when no dealer code matches
        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    labels.add(cursor.getString(0) + "-" + cursor.getString(1));

                } while (cursor.moveToNext());
            }
        } else {
            if (cursor2.moveToFirst()) {
                do {
                    labels.add(cursor2.getString(0) + "-" + cursor2.getString(1));
                } while (cursor2.moveToNext());
            }
        }
        cursor.close();
        cursor2.close();
        db.close();
        return labels;
    }
    /**
     * Returns every stored brand name in table order.
     */
    public ArrayList<String> getItempositionList() {
        ArrayList<String> itempositionList = new ArrayList<String>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT brandname FROM  item_position ", null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    itempositionList.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        }
        db.close();
        cursor.close();
        return itempositionList;
    }

    /**
     * Counts downloaded scheme rows, to decide whether a download is needed.
     */
    public int schemeCount() {
        int itempositionCount = 0;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT sname FROM  scheme ", null);
        if (cursor != null) {
            itempositionCount = cursor.getCount();
        }
        db.close();
        cursor.close();
        return itempositionCount;
    }
    /**
     * Counts item position brands, for the same purpose.
     */
    public int itemPositionCount() {
        int itempositionCount = 0;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT brandname FROM  item_position ", null);
        if (cursor != null) {
            itempositionCount = cursor.getCount();
        }
        db.close();
        cursor.close();
        return itempositionCount;
    }

    /**
     * Clears the brand list before a reload.
     */
    public long deleteItemposition() {
        long result;
        SQLiteDatabase db = this.getWritableDatabase();
        result = db.delete("item_position", null, null);
        db.close();
        return result;
    }

    /**
     * Stores each brand name. The return value is the last row id, or null for an empty list.
     */
    public Long insertItemPosition(ArrayList<String> s) {
        SQLiteDatabase db = this.getWritableDatabase();
        Long insetcount = null;
        for (int i = 0; i < s.size(); i++) {

            ContentValues values1 = new ContentValues();
            values1.put("brandname", s.get(i).toString());
            insetcount = db.insert("item_position", null, values1);

        }
        db.close();
        return insetcount;
    }

    /**
     * Clears all downloaded schemes.
     */
    public long deleteScheme() {
        long result;
        SQLiteDatabase db = this.getWritableDatabase();
        result = db.delete("scheme", null, null);
        db.close();
        return result;
    }
    /**
     * Stores each scheme with its dealer code and name. The return value is the last row id, or
     * null for an empty list.
     */
    public Long insertScheme(ArrayList<Scheme> s) {
        SQLiteDatabase db = this.getWritableDatabase();
        Long insetcount = null;
        for (int i = 0; i < s.size(); i++) {

            ContentValues values1 = new ContentValues();

            values1.put("sid", s.get(i).getSchemeId());
            values1.put("sname", s.get(i).getSchemeName());
            values1.put("sdealercode", s.get(i).getScheme_dealercode());
            values1.put("sdealername", s.get(i).getScheme_dealername());
            insetcount = db.insert("scheme", null, values1);
        }
        db.close();
        return insetcount;
    }
    /**
     * Matches the reseller code exactly. insertCompetitordata trims stored codes, so the argument
     * must be trimmed too to match.
     */
    public ArrayList<Competitor> getSupplierData(String dealercode){
        ArrayList<Competitor> competitorslist = new ArrayList<Competitor>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cur = db.rawQuery("SELECT suppliername,category,cases FROM  Competitor where resellercode=?", new String[]{String.valueOf(dealercode)});
        if (cur.moveToFirst()) {
            do {
                Competitor comp = new Competitor();
                String place = cur.getString(0);
                comp.setSupplier(cur.getString(0));
                comp.setCategory(cur.getString(1));
                comp.setCases(cur.getString(2));


                competitorslist.add(comp);
            } while (cur.moveToNext());
        }
        db.close();
        cur.close();
        return competitorslist;
    }
    /**
     * Counts competitor rows for the download check.
     */
    public int getCompetorCount() {
        int competorcount = 0;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT suppliername FROM  Competitor ", null);
        if (cursor != null) {
            competorcount = cursor.getCount();
        }
        db.close();
        cursor.close();

        return competorcount;
    }

    public Long insertCompetitordata(ArrayList<Competitor> competorlist) {
        SQLiteDatabase db = this.getWritableDatabase();
        Long insetcount = null;
        for (int i = 0; i < competorlist.size(); i++) {

            String oo = competorlist.get(i).getResellercode();
            // The reseller code is trimmed so getSupplierData's equality match is not broken by
            // padding from the server.
            oo = oo.trim();
            String res = competorlist.get(i).getSupplier();
            ContentValues values1 = new ContentValues();
            values1.put("resellercode", oo);
            values1.put("resellername", competorlist.get(i).getResellername());
            values1.put("suppliername", competorlist.get(i).getSupplier());
            // toString requires a non-null category and case count; a null in any item throws and
            // ends the loop.
            values1.put("category", competorlist.get(i).getCategory().toString());
            values1.put("cases", competorlist.get(i).getCases().toString());
            insetcount = db.insert("Competitor", null, values1);

        }
        return insetcount;
    }

    /**
     * Clears the depot list; the delete count is discarded.
     */
    public void truncateDepo() {
        SQLiteDatabase db = this.getWritableDatabase();
        long l = db.delete("Depo", null, null);
        db.close();
    }
    /**
     * Returns the id of the last item with this exact item code, or an empty string.
     */
    public String getLiquoItemid(String itemcode){
        String itemid = "";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT id FROM  master_indent  WHERE  itemcode =?", new String[]{String.valueOf(itemcode)});
        if (cursor.moveToFirst()) {
            do {
                itemid = cursor.getString(0);


            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return itemid;
    }

    /**
     * Removes the sent headers and sent item rows. Only the header count is returned.
     */
    public long deleteOfflineIndent(){


        SQLiteDatabase db = this.getWritableDatabase();
        long deleteFirst = db.delete("MasterIndentDepo","syn_indent = ?",new String[]{String.valueOf("true")});
        long deleteSecond = db.delete("ChildIndentItem","syn_childindent = ?",new String[]{String.valueOf("true")});
        db.close();
        return deleteFirst;


    }

    /**
     * Marks every item row of one header as sent. The return value is the number of rows changed.
     */
    public int updateOffChildIndent(int tableid){

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("syn_childindent","true");
        return db.update("ChildIndentItem",values,"masterid_fk = ?", new String[]{String.valueOf(tableid)});


    }


    /**
     * Marks one header as sent. Pair it with updateOffChildIndent, or deleteOfflineIndent will
     * remove the header while its items stay.
     */
    public int updateOffMasterIndent(int tableid){

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("syn_indent","true");
        return db.update("MasterIndentDepo",values,"masterid = ?", new String[]{String.valueOf(tableid)});


    }
    /**
     * Reads every item row of one header, sent or not, and returns them as plain Objects in the
     * form insertOffIndent accepts.
     */
    public ArrayList<Object> getOffIndentItems(int  tableid){
        ArrayList<valuelist> liquoritems = new ArrayList<>();
        String selectQuery = "SELECT itemcode_indent,variant_indent,item_indent,case_indent,itemid_indent  FROM ChildIndentItem where masterid_fk="+tableid;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    valuelist ob = new valuelist();
                    ob.setItemcode(cursor.getString(0));
                    ob.setVariant(cursor.getString(1));
                    ob.setLiquar(cursor.getString(2));
                    ob.setCases(cursor.getString(3));
                    ob.setItemid(cursor.getString(4));
                    liquoritems.add(ob);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();
        ArrayList<Object> gg = new ArrayList<>();
        for(valuelist p:liquoritems){
            valuelist pp = p;
            gg.add(pp);
        }
        return gg;
    }



    /**
     * Returns only headers still flagged 'false'. The login and depot id are stored as text and
     * read with getInt, which gives 0 for non-numeric text.
     */
    public ArrayList<AndroidIndent> getOffIndentMaster() {
        ArrayList<AndroidIndent> indentmasterlist = new ArrayList<AndroidIndent>();
        String selectQuery = "SELECT masterid,loginid_indent,deponame_indent,depoid_indent,date_indent,skucount  FROM MasterIndentDepo where syn_indent='false'";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    AndroidIndent ob = new AndroidIndent();
                    ob.tableid = cursor.getInt(0);
                    ob.LoginId = cursor.getInt(1);
                    ob.DepoName = cursor.getString(2);
                    ob.DealerId = cursor.getInt(3);
                    ob.Date = cursor.getString(4);
                    ob.skucount = cursor.getInt(5);
                    indentmasterlist.add(ob);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();
        return indentmasterlist;

    }

    /**
     * Writes the header first and adds items only if that insert produced a row id. Every element
     * of mainItems must be a valuelist with non-null fields, or a ClassCastException or
     * NullPointerException is thrown.
     */
    public Long insertOffIndent(AndroidIndent indnetobj, ArrayList<Object> mainItems) {
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();
        int LoginId = indnetobj.LoginId;
        int DepoId = indnetobj.DealerId;
        String Deponame = indnetobj.DepoName;
        String Date = indnetobj.Date;
        int skucount = indnetobj.skucount;

        ContentValues values = new ContentValues();
        values.put("loginid_indent", LoginId + "");
        values.put("deponame_indent", Deponame);
        values.put("depoid_indent", DepoId + "");
        values.put("date_indent", Date);
        values.put("skucount", skucount + "");
        values.put("syn_indent", "false");
        // Insert the new row, returning the primary key value of the new row
        long ii = db.insert("MasterIndentDepo", null, values);
        // -1 means the header insert failed; skipping the items then avoids item rows pointing at
        // a missing header.
        if (ii > 0) {
            ArrayList<valuelist> mobj = new ArrayList<valuelist>();
            for (Object p : mainItems) {
                valuelist pp = (valuelist) p;
                mobj.add(pp);
            }
            for (int i = 0; i < mobj.size(); i++) {
                ContentValues values1 = new ContentValues();
                values1.put("masterid_fk", ii);
                values1.put("itemcode_indent", mobj.get(i).getItemcode()
                        .toString());
                values1.put("variant_indent", mobj.get(i).getVariant().toString());
                values1.put("item_indent", mobj.get(i).getLiquar().toString());
                values1.put("case_indent", mobj.get(i).getCases().toString());
                values1.put("itemid_indent", mobj.get(i).getItemid().toString());
                values1.put("syn_childindent", "false");
                db.insert("ChildIndentItem", null, values1);
            }
        }
        db.close();
        return ii;
    }

    /**
     * Exact name lookup. It returns the last matching depot id, or an empty string.
     */
    public String getDepoId(String deponame) {


        String selectQuery = "SELECT depoid  FROM Depo where deponame=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(deponame)});
        String depoid = "";
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    depoid = cursor.getString(0);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();
        return depoid;

    }

    /**
     * Selects * and reads column 0, which is deponame in the table's column order, returning the
     * last one.
     */
    public String getDeponame() {


        String selectQuery = "SELECT *  FROM Depo";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        String depona = "";
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    depona = cursor.getString(0);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();
        return depona;

    }

    /**
     * Returns each tab's name and id in table order.
     */
    public ArrayList<Tabitems> selectTabList() {
        ArrayList<Tabitems> tab = new ArrayList<Tabitems>();
        String selectQuery = "SELECT tabname,tabid  FROM tab";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    Tabitems titems = new Tabitems();
                    titems.setTabItem(cursor.getString(0));
                    titems.setTabId(cursor.getString(1));
                    tab.add(titems);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        // closing db connection
        db.close();
        return tab;

    }


    /**
     * Stores each tab. The return value is the row id of the last insert.
     */
    public Long insertTablist(ArrayList<Tabitems> tabs) {
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();
        long ii = 0;
        for (int i = 0; i < tabs.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("tabname", tabs.get(i).getTabItem());
            values.put("tabid", tabs.get(i).getTabId());
            // Insert the new row, returning the primary key value of the new row
            ii = db.insert("tab", null, values);

        }
        db.close();
        return ii;
    }

    /**
     * Counts depots so the caller can decide whether to download them.
     */
    public int DepoNmaecount() {
        int depocount = 0;

        String selectQuery = "SELECT deponame  FROM Depo";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null) {
            depocount = cursor.getCount();

        }
        cursor.close();
        db.close();
        return depocount;
    }

    /**
     * Counts miniature rows for the same check.
     */
    public int Miniaturecount() {
        int depocount = 0;

        String selectQuery = "SELECT hiname  FROM miniature";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null) {
            depocount = cursor.getCount();

        }
        cursor.close();
        db.close();
        return depocount;
    }

    /**
     * Counts stored ASO names.
     */
    public int ASOcount() {
        int depocount = 0;

        String selectQuery = "SELECT haso  FROM asoname";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null) {
            depocount = cursor.getCount();

        }
        cursor.close();
        db.close();
        return depocount;
    }

    /**
     * Same result as getDeponame, but any failure returns an empty string instead of throwing.
     */
    public String DepoName() {
        String deponame = "";

        String selectQuery = "SELECT deponame  FROM Depo";
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {

                        deponame = cursor.getString(0);
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.getMessage().toString();
        }
        return deponame;
    }

    /**
     * Substring search on depot names.
     */
    public List<String> searchDepoNmae(String param) {
        List<String> labels = new ArrayList<String>();
        param = "%" + param + "%";
        String selectQuery = "SELECT deponame  FROM Depo where deponame like ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{param});
        // looping through all rows and adding to list
        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    labels.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();
        return labels;
    }

    /**
     * Stores each depot name and id pair. The return value is the last row id.
     */
    public Long insertDepo(ArrayList<Depo> gpvalues) {
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();
        long ii = 0;
        for (int i = 0; i < gpvalues.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("deponame", gpvalues.get(i).getDeponame());
            values.put("depoid", gpvalues.get(i).getDepoid());
            // Insert the new row, returning the primary key value of the new row
            ii = db.insert("Depo", null, values);

        }
        db.close();
        return ii;
    }

    /**
     * Each distinct item name once, in the order SQLite returns them.
     */
    public List<String> getGroup() {
        List<String> groupList = new ArrayList<String>();

        String selectQuery = "SELECT DISTINCT itemname  FROM master_indent";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                groupList.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return groupList;
    }

    /**
     * Id and variant of every item whose name equals the argument exactly.
     */
    public ArrayList<Indent> getGroupItem(String groupcode) {
        ArrayList<Indent> groupItemList = new ArrayList<Indent>();

        String selectQuery = "SELECT id,variant  FROM master_indent where itemname=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(groupcode)});
        if (cursor.moveToFirst()) {
            do {
                Indent d = new Indent();
                d.setId(cursor.getString(0));
                d.setVariant(cursor.getString(1));
                groupItemList.add(d);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return groupItemList;
    }

    /**
     * Every header id as a string, in table order.
     */
    public List<String> getMasterIndent() {
        List<String> masterList = new ArrayList<String>();

        String selectQuery = "SELECT tableId  FROM master_placeindent";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                masterList.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return masterList;
    }

    /**
     * Only unsent items (syn_status 0) of one header, with eleven columns mapped by index.
     */
    public List<OfflineIndentfields> getchildIndent(int _dealer_tableid) {
        List<OfflineIndentfields> childrList = new ArrayList<OfflineIndentfields>();

        String selectQuery = "SELECT tableId_child,login_id,dealer_id,item_id,indent_date,indent_delivery_date,item_code,variant,_cases,_pieces,dealername  FROM child_indent where tableId_child=" + _dealer_tableid + " and syn_status=0";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, null);
        } catch (Exception e) {

        }
        if (cursor.moveToFirst()) {
            do {
                OfflineIndentfields childIndent = new OfflineIndentfields();
                childIndent.setTableChildid(cursor.getInt(0));
                childIndent.setLogin_id(cursor.getString(1));
                childIndent.setDealer_id(cursor.getString(2));
                childIndent.setItem_id(cursor.getString(3));
                childIndent.setIndent_date(cursor.getString(4));
                childIndent.setIndent_delivery_date(cursor.getString(5));
                childIndent.setItem_code(cursor.getString(6));
                childIndent.setVariant(cursor.getString(7));
                childIndent.set_cases(cursor.getString(8));
                childIndent.set_pieces(cursor.getString(9));
                childIndent.setDealerName(cursor.getString(10));
                childrList.add(childIndent);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return childrList;
    }

    /**
     * The login id comes from shared preferences. If it is missing or not a number, parseInt
     * throws, the exception is swallowed and the list is empty.
     */
    public List<OfflineIndentfields> getOfflineIndent() {
        List<OfflineIndentfields> childrList = new ArrayList<OfflineIndentfields>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            sharedpreferences = c.getSharedPreferences("MyPrefs",
                    Context.MODE_PRIVATE);

            String logid = sharedpreferences.getString("apploginid","");
            int _loginID = Integer.parseInt(logid);

            // Returns every unsent item of this login across all headers, unlike getchildIndent,
            // which reads one header.
            String selectQuery = "SELECT tableId_child,login_id,dealer_id,item_id,indent_date,indent_delivery_date,item_code,variant,_cases,_pieces,dealername,itemname,syn_status  FROM child_indent where syn_status=0 and login_id="+_loginID;
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    OfflineIndentfields childIndent = new OfflineIndentfields();
                    childIndent.setTableChildid(cursor.getInt(0));
                    childIndent.setLogin_id(cursor.getString(1));
                    childIndent.setDealer_id(cursor.getString(2));
                    childIndent.setItem_id(cursor.getString(3));
                    childIndent.setIndent_date(cursor.getString(4));
                    childIndent.setIndent_delivery_date(cursor.getString(5));
                    childIndent.setItem_code(cursor.getString(6));
                    childIndent.setVariant(cursor.getString(7));
                    childIndent.set_cases(cursor.getString(8));
                    childIndent.set_pieces(cursor.getString(9));
                    childIndent.setDealerName(cursor.getString(10));
                    childIndent.setItemname(cursor.getString(11));
                    childIndent.setSyn_status(cursor.getInt(12));
                    childrList.add(childIndent);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return childrList;
    }

    /**
     * Lists this login's items dated today, whether sent (1) or not (0). The preference apploginid
     * must hold a number, or parseInt throws here.
     */
    public List<OfflineIndentfields> getTodaysIndent() {
        // get logged user id from shared preferences
        sharedpreferences = c.getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE);

        String logid = sharedpreferences.getString("apploginid","");
        int _loginID = Integer.parseInt(logid);

        // todays date
        final DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        final Calendar cal = Calendar.getInstance();
        String date = dateFormat.format(cal.getTime());
        String param = "'" + date + "'";

        List<OfflineIndentfields> childrList = new ArrayList<OfflineIndentfields>();

        String selectQuery = "SELECT  tableId_child,login_id,dealer_id,item_id,indent_date,indent_delivery_date,item_code,variant,_cases,_pieces,dealername,itemname,syn_status  FROM child_indent where indent_date = " + param + " AND (syn_status=0 OR syn_status=1) and login_id="+_loginID;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, null);
        } catch (Exception e) {
            e.getMessage().toString();
        }
        if (cursor.moveToFirst()) {
            do {
                OfflineIndentfields childIndent = new OfflineIndentfields();
                childIndent.setTableChildid(cursor.getInt(0));
                childIndent.setLogin_id(cursor.getString(1));
                childIndent.setDealer_id(cursor.getString(2));
                childIndent.setItem_id(cursor.getString(3));
                childIndent.setIndent_date(cursor.getString(4));
                childIndent.setIndent_delivery_date(cursor.getString(5));
                childIndent.setItem_code(cursor.getString(6));
                childIndent.setVariant(cursor.getString(7));
                childIndent.set_cases(cursor.getString(8));
                childIndent.set_pieces(cursor.getString(9));
                childIndent.setDealerName(cursor.getString(10));
                childIndent.setItemname(cursor.getString(11));
                childIndent.setSyn_status(cursor.getInt(12));
                childrList.add(childIndent);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return childrList;
    }

    /**
     * Reads the current login's unsent visit reports. Any query or mapping failure is swallowed
     * and the rows read so far are returned.
     */
    public List<Dcrofflinefields> getOfflineDCR() {
        List<Dcrofflinefields> DCRList = new ArrayList<Dcrofflinefields>();

        Cursor cursor = null;
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            sharedpreferences = c.getSharedPreferences("MyPrefs",
                    Context.MODE_PRIVATE);
            String lD = sharedpreferences.getString("apploginid","");
            String lID = "'" + lD + "'";
            String selectQuery = "SELECT dctid,loginid,dealer_id,cp,cn,diss,dcrtype,latlong,ondate,elatlong,dcrsync,dealercode,dealename,isdiscussion,isfirst,boid,abmid,loginEmployeetype FROM offline_dcr where dcrsync='false' and loginid="+lID;
            cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    Dcrofflinefields dcrofflien = new Dcrofflinefields();
                    dcrofflien.setDctid(cursor.getString(0));
                    dcrofflien.setLogid(cursor.getString(1));
                    dcrofflien.setEid(cursor.getString(2));
                    dcrofflien.setCp(cursor.getString(3));
                    dcrofflien.setCno(cursor.getString(4));
                    dcrofflien.setDis(cursor.getString(5));
                    dcrofflien.setDt(cursor.getString(6));
                    dcrofflien.set_dcrLL(cursor.getString(7));
                    dcrofflien.setOndate(cursor.getString(8));
                    dcrofflien.set_dealerLL(cursor.getString(9));
                    dcrofflien.setSynchstatus(cursor.getString(10));
                    dcrofflien.setDcode(cursor.getString(11));
                    dcrofflien.setDname(cursor.getString(12));
                    dcrofflien.setIsdiscussion(cursor.getString(13));
                    dcrofflien.setIsnewdcr(cursor.getInt(14));
                    cursor.getInt(14);
                    dcrofflien.setBoid(cursor.getInt(15));
                    dcrofflien.setAbmid(cursor.getInt(16));
                    dcrofflien.setLoginEmployeetype(cursor.getString(17));
                    DCRList.add(dcrofflien);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.getMessage().toString();
        }
        cursor.close();
        db.close();
        return DCRList;
    }

    /**
     * The ids are compared as quoted text. dctid_fk has INTEGER affinity, so SQLite converts the
     * text back to a number before comparing and the match still works.
     */
    public ArrayList<String> getOfflineImages(int loginid, int dcrid) {
        ArrayList<String> images = new ArrayList<String>();

        SQLiteDatabase db = this.getReadableDatabase();
        sharedpreferences = c.getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE);
        sharedpreferences.getString("apploginid","");
        String selectQuery = "SELECT attachement  FROM offline_dcr1 where dcrsync1='false' and loginid1='" + loginid + "' and dctid_fk='" + dcrid + "'";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {

                images.add(cursor.getString(0));

            } while (cursor.moveToNext());
        }
        return images;
    }

    /**
     * Unsent products of one report. The product id is read with getInt.
     */
    public ArrayList<Object> getOfflineProduct(int loginid, int dcrid) {
        ArrayList<Object> product = new ArrayList<Object>();

        SQLiteDatabase db = this.getReadableDatabase();
        sharedpreferences = c.getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE);
        sharedpreferences.getString("apploginid","");
        String selectQuery = "SELECT productid,action,remarks  FROM offline_dcr2 where dcrsync2='false' and loginid2='" + loginid + "' and dctid_fk2='" + dcrid + "'";
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    AndroidItemDetails ai = new AndroidItemDetails();
                    ai.setItemId(cursor.getInt(0));
                    ai.setAction(cursor.getString(1));
                    ai.setRemarks(cursor.getString(2));
                    product.add(ai);

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.getMessage().toString();
        }
        return product;
    }

    /**
     * Unsent brand stock rows of one report. The stock value is read with getInt.
     */
    public ArrayList<Object> getDcrItemPosition(int dcrid) {
        ArrayList<Object> itemP = new ArrayList<Object>();

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT brandname,brandstock  FROM offline_dcr3 where dcrsyn3='false'" + "and dctid_fk3='" + dcrid + "'";
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    AndroidItemPositionDetails ai = new AndroidItemPositionDetails();
                    ai.setBrandName(cursor.getString(0));
                    ai.setStock(cursor.getInt(1));
                    itemP.add(ai);

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.getMessage().toString();
        }
        return itemP;
    }

    // Updating Master indent
    // table values when records are synced
    public int updateMasterIndent(int dealercode) {
        // The argument is compared against tableId, the header key, and syn_status becomes the
        // integer 1.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("syn_status", 1);

        // updating row
        return db.update("master_placeindent", values, "tableId" + " = ?",
                new String[]{String.valueOf(dealercode)});
    }

    // Updating Child indent
    // table values when records are synced
    public int updateChildIndent(int rowid) {
        // Every item of one header shares that header's id in tableId_child, so this marks all of
        // them at once.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("syn_status", 1);

        // updating row
        return db.update("child_indent", values, "tableId_child" + " = ?",
                new String[]{String.valueOf(rowid)});
    }

    // Updating DCR
    // table values when records are synced
    public int updateOfflineDcr(int dcrid, String serverid) {
        // Marks the report sent and stores the id the server gave it.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("dcrsync", "true");
        values.put("serverdcrid", serverid);

        return db.update("offline_dcr", values, "dctid" + " = ?",
                new String[]{String.valueOf(dcrid)});
    }

    // Updating DCR Images
    // table values when records are synced
    public int updateOfflineDcrImages(int dcrid) {
        // Marks all attachment rows of one report as sent.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("dcrsync1", "true");

        return db.update("offline_dcr1", values, "dctid_fk" + " = ?",
                new String[]{String.valueOf(dcrid)});
    }

    // Updating DCR Product
    // table values when records are synced
    public int updateOfflineDcrProduct(int dcrid) {
        // Marks all product rows of one report as sent.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("dcrsync2", "true");

        return db.update("offline_dcr2", values, "dctid_fk2" + " = ?",
                new String[]{String.valueOf(dcrid)});
    }

    // Updating DCR ItemP
    // table values when records are synced
    public int updateOfflineDcrItemP(int dcrid) {
        // Marks all brand stock rows of one report as sent.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("dcrsyn3", "true");

        return db.update("offline_dcr3", values, "dctid_fk3" + " = ?",
                new String[]{String.valueOf(dcrid)});
    }

    // delete synced indent records

    public Long deleteMasterIndent() {

        // Removes headers whose syn_status is 1, passed as the text "1". SQLite applies the
        // column's INTEGER affinity, so the comparison still matches.
        SQLiteDatabase db = this.getWritableDatabase();

        long delete = db.delete("master_placeindent", "syn_status = ?",
                new String[]{String.valueOf(1)});
        db.close();
        return delete;
    }

    /**
     * Deletes sent item rows dated exactly two days before today. Older sent rows are not touched
     * by this method.
     */
    public Long deleteChildIndent() {
        // date two days ago
        final DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -2);
        String date = dateFormat.format(cal.getTime());
        String dateParam = date;
        SQLiteDatabase db = this.getWritableDatabase();

        long de = db.delete("child_indent", "syn_status = ? and indent_date = ?",
                new String[]{String.valueOf(1), String.valueOf(dateParam)});
        db.close();
        return de;
    }



    /**
     * Counts unsent items of one header; a result of 0 means the header has nothing left to send.
     */
    public int getItemWhichNotSyn(int deleteid) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<String> labels = new ArrayList<String>();
        String selectQuery = "SELECT tableId_child,login_id,dealer_id,item_id,indent_date,indent_delivery_date,item_code,variant,_cases,_pieces  FROM child_indent where tableId_child=" + deleteid + " and syn_status=0";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, null);
        } catch (Exception e) {
        }
        int cc = cursor.getCount();
        db.close();
        return cc;
    }

    /**
     * Removes visit reports flagged 'true'. The child rows are deleted by the three methods below.
     */
    public Long deleteDcroffline() {
        SQLiteDatabase db = this.getWritableDatabase();
        long delete = db.delete("offline_dcr", "dcrsync = ?", new String[]{String.valueOf("true")});
        db.close();
        return delete;
    }

    public Long deleteDcrofflineImages() {
        SQLiteDatabase db = this.getWritableDatabase();
        long delete = db.delete("offline_dcr1", "dcrsync1 = ?", new String[]{String.valueOf("true")});
        db.close();
        return delete;
    }

    public Long deleteDcrofflineProduct() {
        SQLiteDatabase db = this.getWritableDatabase();
        long delete = db.delete("offline_dcr2", "dcrsync2 = ?", new String[]{String.valueOf("true")});
        db.close();
        return delete;
    }

    public Long deleteDcrofflineItemp() {
        SQLiteDatabase db = this.getWritableDatabase();
        long delete = db.delete("offline_dcr3", "dcrsyn3 = ?", new String[]{String.valueOf("true")});
        db.close();
        return delete;
    }


    /**
     * Stores each dealer under its id. An id already present makes that insert fail quietly, so
     * clear the table first to replace data.
     */
    public void addDealer(ArrayList<Dealername> dealerlist) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values;
        for (int i = 0; i < dealerlist.size(); i++) {
            values = new ContentValues();

            values.put("id", dealerlist.get(i).getDealerid());
            values.put("dealer_code", dealerlist.get(i).getDealercode());
            values.put("dealer_name", dealerlist.get(i).getDealername());
            values.put("contact_person", dealerlist.get(i).getCperson());
            values.put("contact_no", dealerlist.get(i).getCno());
            values.put("dealerLatlong", dealerlist.get(i).getLatlon());
            values.put("address", dealerlist.get(i).getAddress());
            values.put("dealer_type", dealerlist.get(i).getdeleartype());

            db.insert("master_dealer", null, values);
            Log.d("master_dealer", values.toString());
        }
        db.close();
    }

    /**
     * Stores each manager; duplicate manager ids are rejected by the primary key.
     */
    public void insertManager(ArrayList<Manager> managerList) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values;
        for (int i = 0; i < managerList.size(); i++) {
            values = new ContentValues();

            values.put("managerId", managerList.get(i).getManagerId());
            values.put("managerCode", managerList.get(i).getManagerCode());
            values.put("managerName", managerList.get(i).getManagerName());
            values.put("aso", managerList.get(i).getASO());
            values.put("asoID", managerList.get(i).getAsoID());
            values.put("managerDetails", managerList.get(i).getManagerDetails());
            values.put("regionCode", managerList.get(i).getRegionCode());

            db.insert("manager", null, values);
            Log.d("manager", values.toString());
        }
        db.close();
    }

    /**
     * Returns the managers of an exact region code, mapped by index in the order of the select
     * list.
     */
    public ArrayList<Manager> getManagerByRegion(String regionCode) {

        ArrayList<Manager> labels = new ArrayList<Manager>();
        String selectQuery = "SELECT managerId , managerCode , managerName , aso , asoID , managerDetails  FROM manager WHERE regionCode=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(regionCode)});
        if (cursor.moveToFirst()) {
            do {
                Manager mi = new Manager();

                mi.setManagerId(cursor.getString(0));
                mi.setManagerCode(cursor.getString(1));
                mi.setManagerName(cursor.getString(2));
                mi.setASO(cursor.getString(3));
                mi.setAsoID(cursor.getString(4));
                mi.setManagerDetails(cursor.getString(5));

                labels.add(mi);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return labels;
    }

    /**
     * Stores full ASO records in master_aso, unlike the single-string overload that writes to
     * asoname.
     */
    public void addAso(ArrayList<ASOname> asolist) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values;
        for (int i = 0; i < asolist.size(); i++) {
            values = new ContentValues();

            values.put("acode", asolist.get(i).getASOCode());
            values.put("aname", asolist.get(i).getASOName());
            values.put("acontactNumber", asolist.get(i).getContactNumber());
            values.put("aaddress", asolist.get(i).getAddress());
            values.put("acity", asolist.get(i).getCity());
            values.put("astate", asolist.get(i).getState());
            values.put("apincode", asolist.get(i).getPinCode());
            values.put("areferlatlong", asolist.get(i).getReffrenceLatLong());
            values.put("alatlong", asolist.get(i).getLatlong());

            db.insert("master_aso", null, values);
            Log.d("master_aso", values.toString());
        }
        db.close();
    }

    /**
     * Stores each employee. The return value is the last row id, or 0 for an empty list.
     */
    public long inserEmplyoee(ArrayList<Employee> employeelist) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values;
        long count = 0;

        for (int i = 0; i < employeelist.size(); i++) {
            values = new ContentValues();
            values.put("eId", employeelist.get(i).getId());
            values.put("ecode", employeelist.get(i).getEmp_code());
            values.put("ename", employeelist.get(i).getEmp_name());
            values.put("ephone", employeelist.get(i).getEmp_phone());
            values.put("emanagername", employeelist.get(i).getEmp_manager_ID());
            values.put("ecountry", employeelist.get(i).getEmp_country());
            values.put("estate", employeelist.get(i).getEmp_state());
            values.put("eaddress", employeelist.get(i).getEmp_address());
            values.put("ecity", employeelist.get(i).getCity());
            values.put("email", employeelist.get(i).getEmailAddress());
            values.put("etype", employeelist.get(i).getEmpType());
            values.put("edid", employeelist.get(i).getDealerID());
            values.put("emid", employeelist.get(i).getManagerId());

            values.put("depotid", employeelist.get(i).getDepoId());
            values.put("depotname", employeelist.get(i).getDepoName());
            values.put("territory", employeelist.get(i).getTerritory());
            values.put("isactive", employeelist.get(i).getActive());
            values.put("euserid", employeelist.get(i).getUserId());
            values.put("egroupid", employeelist.get(i).getGroupId());
            values.put("epin", employeelist.get(i).getPincode());
            values.put("etypecode", employeelist.get(i).getEmpTypeCode());
            values.put("ecreatedby", employeelist.get(i).getCreatedBy());
            values.put("date", employeelist.get(i).getCreationDate());
            values.put("regioncode", employeelist.get(i).getRegionCode());

            count = db.insert("employee_master", null, values);
            Log.d("employee_master", values.toString());
        }
        db.close();
        return count;
    }

    /**
     * Mapped by CREATE order from 0 to 23. Boolean.valueOf is true only for the text "true" in any
     * case, and parseInt on columns 17 and 18 throws on non-numeric text.
     */
    public ArrayList<Employee> getEmpDetailList() {

        ArrayList<Employee> labels = new ArrayList<Employee>();
        String selectQuery = "SELECT *  FROM employee_master";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Employee mi = new Employee();

                mi.setId(cursor.getString(0));
                mi.setEmp_code(cursor.getString(1));
                mi.setEmp_name(cursor.getString(2));
                mi.setEmp_phone(cursor.getString(3));
                mi.setEmp_manager_ID(cursor.getString(4));
                mi.setEmp_country(cursor.getString(5));
                mi.setEmp_state(cursor.getString(6));
                mi.setEmp_address(cursor.getString(7));
                mi.setCity(cursor.getString(8));
                mi.setEmailAddress(cursor.getString(9));
                mi.setEmpType(cursor.getString(10));
                mi.setDealerID(cursor.getString(11));
                mi.setManagerId(cursor.getString(12));
                mi.setDepoId(cursor.getString(13));
                mi.setDepoName(cursor.getString(14));
                mi.setTerritory(cursor.getString(15));
                mi.setActive(Boolean.valueOf(cursor.getString(16)));
                mi.setUserId(Integer.parseInt(cursor.getString(17)));
                mi.setGroupId(Integer.parseInt(cursor.getString(18)));

                mi.setPincode(cursor.getString(19));
                mi.setEmpTypeCode(cursor.getString(20));
                mi.setCreatedBy(cursor.getString(21));
                mi.setCreationDate(cursor.getString(22));
                mi.setRegionCode(cursor.getString(23));
                labels.add(mi);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return labels;
    }

    /**
     * Active employees of one type code, where active means isactive is the text '1'.
     */
    public ArrayList<Employee_new> Employees_BOs(String type) {
        ArrayList<Employee_new> labels = new ArrayList<Employee_new>();
        String selectQuery = "SELECT ecode, ename , eId , etypecode FROM employee_master where etypecode=? and isactive='1'";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(type)});
        if (cursor.moveToFirst()) {
            do {
                Employee_new mi = new Employee_new();
                mi.setEmp_Code(cursor.getString(0));
                mi.setEmp_name(cursor.getString(1));
                mi.setEmpid(cursor.getString(2));
                mi.setEmptype(cursor.getString(3));
                labels.add(mi);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return labels;
    }

    /**
     * Stores region and ASO pairs in master_regionandaso.
     */
    public void InsertRegionandASO(ArrayList<Region_ASOname> regionandasolist) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values;
        for (int i = 0; i < regionandasolist.size(); i++) {
            values = new ContentValues();
            values.put("rid", regionandasolist.get(i).getRegionId());
            values.put("rname", regionandasolist.get(i).getRegion_Name());
            values.put("acode", regionandasolist.get(i).getAsoCode());
            values.put("aname", regionandasolist.get(i).getAsoName());
            db.insert("master_regionandaso", null, values);
            Log.d("master_regionandaso", values.toString());
        }
        db.close();
    }

    /**
     * Same as InsertRegionandASO, into the _ra table.
     */
    public void InsertRegionandASO_RA(ArrayList<Region_ASOname_RA> regionandasolist) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values;
        for (int i = 0; i < regionandasolist.size(); i++) {
            values = new ContentValues();
            values.put("rid", regionandasolist.get(i).getRegionId());
            values.put("rname", regionandasolist.get(i).getRegion_Name());
            values.put("acode", regionandasolist.get(i).getAsoCode());
            values.put("aname", regionandasolist.get(i).getAsoName());
            db.insert("master_regionandaso_ra", null, values);
            Log.d("master_regionandaso_ra", values.toString());
        }
        db.close();
    }

    /**
     * Entries look like "rid_rname". The "Select Region" placeholder is added only when at least
     * one region exists, so an empty table gives an empty list.
     */
    public ArrayList<String> getRegionList() {
        ArrayList<String> labels = new ArrayList<String>();
        String selectQuery = "SELECT  distinct rid , rname   FROM master_regionandaso order by rid ";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() != 0) {
            labels.add("Select Region");
            if (cursor.moveToFirst()) {
                do {
                    labels.add(cursor.getString(0) + "_" + cursor.getString(1));
                } while (cursor.moveToNext());
            }
        }

        cursor.close();
        db.close();
        return labels;
    }

    /**
     * Same as getRegionList, read from the _ra table.
     */
    public ArrayList<String> getRegionList_RA() {
        ArrayList<String> labels = new ArrayList<String>();
        String selectQuery = "SELECT  distinct rid , rname   FROM master_regionandaso_ra order by rid ";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() != 0) {
            labels.add("Select Region");
            if (cursor.moveToFirst()) {
                do {
                    labels.add(cursor.getString(0) + "_" + cursor.getString(1));
                } while (cursor.moveToNext());
            }
        }

        cursor.close();
        db.close();
        return labels;
    }
    /**
     * One object per row, without DISTINCT, so a region with several ASOs appears several times.
     */
    public ArrayList<Regions> getRegion() {
        ArrayList<Regions> labels = new ArrayList<Regions>();
        String selectQuery = "SELECT  rid , rname   FROM master_regionandaso";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Regions mi = new Regions();

                mi.setRegionId(cursor.getString(0));
                mi.setRegionnmae(cursor.getString(1));

                labels.add(mi);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return labels;
    }

    /**
     * Entries use " _ " with spaces around the underscore, unlike getRegionList. The "Select ASO"
     * placeholder appears only when the region has ASOs.
     */
    public ArrayList<String> getASOList(String Rcode) {
        ArrayList<String> labels = new ArrayList<String>();
        String selectQuery = "SELECT distinct acode,aname FROM master_regionandaso WHERE rid =?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Rcode)});
        if (cursor.getCount() != 0) {
            labels.add("Select ASO");
            if (cursor.moveToFirst()) {
                do {
                    labels.add(cursor.getString(0) + " _ " + cursor.getString(1));
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();
        return labels;
    }

    /**
     * Same as getASOList, read from the _ra table.
     */
    public ArrayList<String> getASOList_RA(String Rcode) {
        ArrayList<String> labels = new ArrayList<String>();
        String selectQuery = "SELECT distinct acode,aname FROM master_regionandaso_ra WHERE rid =?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Rcode)});
        if (cursor.getCount() != 0) {
            labels.add("Select ASO");
            if (cursor.moveToFirst()) {
                do {
                    labels.add(cursor.getString(0) + " _ " + cursor.getString(1));
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();
        return labels;
    }

    /**
     * Distinct regions as "rid _ rname" objects for an expandable list.
     */
    public ArrayList<Region_Aso_Fields> getRegionandASOList() {

        ArrayList<Region_Aso_Fields> list = new ArrayList<Region_Aso_Fields>();
        String selectQuery = "SELECT distinct rid,rname  FROM  master_regionandaso ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    Region_Aso_Fields newRegion_ASOname = new Region_Aso_Fields();

                    newRegion_ASOname.setREGION(cursor.getString(0) + " _ " + cursor.getString(1));
                    list.add(newRegion_ASOname);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();
        // return region list
        return list;
    }

    /**
     * Filters on the ASO code, not the region id, and returns "acode _ aname" entries.
     */
    public ArrayList<ChildItems_ASO> getASOLists(String Rgcode) {

        ArrayList<ChildItems_ASO> list = new ArrayList<ChildItems_ASO>();
        String selectQuery = "SELECT  acode,aname  FROM  master_regionandaso WHERE acode =?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Rgcode)});
        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    ChildItems_ASO newRegion_ASOname = new ChildItems_ASO();
                    newRegion_ASOname.setASO(cursor.getString(0) + " _ " + cursor.getString(1));
                    list.add(newRegion_ASOname);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Current lat/long of the last ASO with this exact code, or an empty string.
     */
    public String GetLatlong(String acodes) {

        String selectQuery = "SELECT alatlong FROM master_aso WHERE acode =?";
        String asolatlong = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(acodes)});
        if (cursor.moveToFirst()) {
            do {
                asolatlong = cursor.getString(0);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return asolatlong;
    }

    /**
     * Same lookup for the stored reference lat/long.
     */
    public String GetReferenceLatlong(String acodes) {
        String selectQuery = "SELECT areferlatlong FROM master_aso WHERE acode =?";
        String asolatlong = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(acodes)});
        if (cursor.moveToFirst()) {
            do {
                asolatlong = cursor.getString(0);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return asolatlong;
    }

    /**
     * Writes the report header first, then uses its new row id as the link for attachments,
     * products, brand stocks and schemes. Every row starts unsent, and the return value is the
     * header id.
     */
    public Long insertOfflineDcr(String dcode, String dname, String loginid, String dealerid, String cp, String cno, String dis, String complaint, String dcrtype, String latlong, String[] attach, String ondate, String elatlong, ArrayList<AndroidItemDetails> product, int discussonRate, ArrayList<AndroidItemPositionDetails> itemPosition, int isnewDcr, ArrayList<Scheme> dcrSchem, int boid, int abmid, String LoginEmployeetype) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("dealercode", dcode);
        values.put("dealename", dname);
        values.put("loginid", loginid);
        values.put("dealer_id", dealerid);
        values.put("cp", cp);
        values.put("cn", cno);
        values.put("diss", dis);
        values.put("dcrtype", dcrtype);
        values.put("latlong", latlong);
        values.put("ondate", ondate);
        values.put("elatlong", elatlong);
        values.put("isdiscussion", discussonRate);
        values.put("isfirst", isnewDcr);
        values.put("dcrsync", "false");
        values.put("boid", boid);
        values.put("abmid", abmid);
        values.put("loginEmployeetype", LoginEmployeetype);
        Long ii = db.insert("offline_dcr", null, values);

        // attachments, linked to the DCR row
        ContentValues values1 = new ContentValues();
        // One ContentValues is reused. Every key is rewritten on each pass, so the rows differ
        // only by attachment.
        for (int i = 0; i < attach.length; i++) {
            values1.put("dctid_fk", ii);
            values1.put("loginid1", loginid);
            values1.put("attachement", attach[i]);
            values1.put("dcrsync1", "false");
            db.insert("offline_dcr1", null, values1);
        }
        // products discussed
        ContentValues values2 = new ContentValues();
        for (int i = 0; i < product.size(); i++) {
            values2.put("dctid_fk2", ii);
            values2.put("loginid2", loginid);
            values2.put("productid", product.get(i).getItemId());
            values2.put("action", product.get(i).getAction());
            values2.put("remarks", product.get(i).getRemarks());
            values2.put("dcrsync2", "false");
            db.insert("offline_dcr2", null, values2);
        }

        // brand stock positions
        ContentValues values3 = new ContentValues();
        for (int i = 0; i < itemPosition.size(); i++) {
            values3.put("dctid_fk3", ii);
            values3.put("brandname", itemPosition.get(i).getBrandName());
            values3.put("brandstock", itemPosition.get(i).getStock());
            values3.put("dcrsyn3", "false");
            db.insert("offline_dcr3", null, values3);
        }
        // schemes
        for (int i = 0; i < dcrSchem.size(); i++) {
            ContentValues values4 = new ContentValues();
            values4.put("dctid_fk4", ii);
            values4.put("sidoff", dcrSchem.get(i).getSchemeId());
            values4.put("sdioff", dcrSchem.get(i).getDealerId());
            values4.put("sm", dcrSchem.get(i).getMonth());
            values4.put("sy", dcrSchem.get(i).getYear());
            values4.put("ssynch", "false");
            db.insert("scheme_off", null, values4);
        }


        db.close();
        return ii;
    }

    /**
     * Adds one item to today's indent for a dealer, creating today's header on first use. It
     * returns the item's row id, or 0 when no header id is available.
     */
    public Long insertOfflineIndent(String dcode, String dname,
                                int loginid, int dealerid, int itemId, String dDate,
                                String itcode, String var, int ncase, int npiece, String ddD,String itemNames) {
        // -1 means this dealer has no header dated today yet.
        int masterId=checkTodayIndent(dcode);
       long i = 0;
        if(masterId == -1){
            i=insertMasterIndent(dcode);
        }else{
            i=masterId;
        }

        long ii = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("tableId_child", i);
        values.put("_dealer_code", dcode);
        values.put("dealername",dname);
        values.put("login_id", loginid);
        values.put("dealer_id", dealerid);
        values.put("item_id", itemId);
        values.put("indent_date", dDate);
        values.put("item_code", itcode);
        values.put("variant", var);
        values.put("_cases", ncase);
        values.put("_pieces", npiece);
        values.put("indent_delivery_date", ddD);
        values.put("itemname", itemNames);
        values.put("syn_status", 0);
        // A header id of 0 or less means the header insert failed, so no orphan item is written.
        if (i > 0)
            ii = db.insert("child_indent", null, values);
        return ii;
    }
    /**
     * Looks for a header with this dealer code and today's date in dd/MM/yyyy form. Returns its
     * id, or -1 when none exists.
     */
    public int checkTodayIndent(String dcode) {

        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Calendar cal = Calendar.getInstance();
        String date = dateFormat.format(cal.getTime());
        String id = "-1";
        SQLiteDatabase db = this.getWritableDatabase();
       String selectQuery = "SELECT tableId  FROM master_placeindent where dealer_code=? and table_date=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(dcode), date});
        if (cursor.moveToFirst()) {
            do {
                id = cursor.getString(0);
            } while (cursor.moveToNext());
        }
        db.close();
        // Parsing cannot fail here, because id is either the default "-1" or an autoincrement key.
        int _id = Integer.parseInt(id);

        return _id;
    }




	
	
	/**
	 * Every item of one header, sent or not. The header id is copied into each object rather than
	 * read from the row.
	 */
	public List<OfflineIndentfields> getAllIndentList(int did) {
		
		List<OfflineIndentfields> childrList = new ArrayList<OfflineIndentfields>();
		String selectQuery = "SELECT login_id,dealer_id,item_id,indent_date,"
						+ "indent_delivery_date,item_code,variant,"
						+ "_cases,_pieces,syn_status,itemname FROM child_indent where tableId_child="+ did;																																			
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				OfflineIndentfields childIndent = new OfflineIndentfields();
				childIndent.setLogin_id(cursor.getString(0));
				childIndent.setDealer_id(cursor.getString(1));
				childIndent.setItem_id(cursor.getString(2));
				childIndent.setIndent_date(cursor.getString(3));
				childIndent.setIndent_delivery_date(cursor.getString(4));
				childIndent.setItem_code(cursor.getString(5));
				childIndent.setVariant(cursor.getString(6));
				childIndent.set_cases(cursor.getString(7));
				childIndent.set_pieces(cursor.getString(8));
				childIndent.setSyn_status(cursor.getInt(9));
				childIndent.setItemname(cursor.getString(10));
				childIndent.setTableChildid(did);
				
				childrList.add(childIndent);
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();
		return childrList;

	}

	/**
	 * Creates an unsent header stamped with today's date. Returns its new row id, or -1 on
	 * failure.
	 */
	public Long insertMasterIndent(String dcode) {

		DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		Calendar cal = Calendar.getInstance();
		String date = dateFormat.format(cal.getTime());
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("dealer_code", dcode);
		values.put("syn_status", 0);
		values.put("table_date", date);
		long ii = db.insert("master_placeindent", null, values);
		Log.d("master_placeindent", "" + values.toString());
		return ii;
	}

	

	/**
	 * Calling toString on each field throws for any null, which ends the loop. Items inserted
	 * earlier stay, and the connection is not closed on that path.
	 */
	public Long InsertIndent_offline_Kurlon(ArrayList<Takeorder> order) {
		SQLiteDatabase ll = this.getWritableDatabase();
		long count = 0;
		try {
			for (int i = 0; i < order.size(); i++) {
				ContentValues values = new ContentValues();
				String dealercode = order.get(i).dealercode;
				values.put("dname", order.get(i).dealercode.toString());
				values.put("a_code", order.get(i).asocode.toString());
				values.put("e_id", order.get(i).employeecode.toString());
				values.put("ddate", order.get(i).delivery_date.toString());
				values.put("odate", order.get(i).orderdate.toString());
				values.put("vname", order.get(i).variety.toString());
				values.put("gcode", order.get(i).groupcode.toString());
				values.put("m_name", order.get(i).remark.toString());
				values.put("m_code", order.get(i).producthirearchycode.toString());
				values.put("m_des", order.get(i).material_des.toString());
				values.put("p_length", order.get(i).productLength.toString());
				values.put("p_width", order.get(i).productWidth.toString());
				values.put("p_thick", order.get(i).productThickness.toString());
				values.put("p_density", order.get(i).productDensity.toString()); 
				values.put("qty", order.get(i).qty);
				values.put("p_key", order.get(i).pk);
				values.put("p_v_code", order.get(i).variety_code);
				count = ll.insert("store_indent1", null, values);
				Log.d("Name: ", values.toString());
			}
			ll.close();

		} catch (Exception e) {

			e.getMessage().toString();
		}
		return count;
	}
	
	/**
	 * One row per dealer name, for the outstanding-dealer spinner.
	 */
	public void addDealerOut(ArrayList<String> dealerlist) {
		SQLiteDatabase db = this.getWritableDatabase();
		for (int i = 0; i < dealerlist.size(); i++) {
			ContentValues values = new ContentValues();
			values.put("dealer_temp", dealerlist.get(i).toString()); // Dealer
			// Name
			db.insert("outstanding_dealer", null, values);
			Log.d("Name: ", values.toString());
		}
		db.close();
	}

	/**
	 * Stores each item with its variant and hierarchy codes. The return value is the last row id.
	 */
	public long addIndent(ArrayList<Indent> dealerlist) {
		SQLiteDatabase db = this.getWritableDatabase();
		long count = 0;
		for (int i = 0; i < dealerlist.size(); i++) {
			ContentValues values = new ContentValues();
			values.put("id", dealerlist.get(i).getId());
			values.put("itemname", dealerlist.get(i).getItemname());
			values.put("itemcode", dealerlist.get(i).getItemcode());
			values.put("variant", dealerlist.get(i).getVariant());
			values.put("groupid", dealerlist.get(i).getGroupid());
			values.put("description", dealerlist.get(i).getItemdesc());
			values.put("hirearchy_code", dealerlist.get(i).getHiereachy());
			values.put("variant_code", dealerlist.get(i).getVariantcode());

			count = db.insert("master_indent", null, values);
			Log.d("Indent: ", values.toString());
		}
		db.close();
		return count;
	}

	/**
	 * Stores each planned stop. No key is set, so reloading without truncateRouteMap duplicates
	 * the stops.
	 */
	public void addRoutemap(ArrayList<Routemap> dealerlist) {
		SQLiteDatabase db = this.getWritableDatabase();
		for (int i = 0; i < dealerlist.size(); i++) {
			ContentValues values = new ContentValues();
			values.put("date", dealerlist.get(i).getDate());
			values.put("dealername", dealerlist.get(i).getDname());
			values.put("latlong", dealerlist.get(i).getLatlong());
			values.put("address", dealerlist.get(i).getAddress());
			values.put("phone", dealerlist.get(i).getPhone());
			db.insert("master_routemap", null, values);
			Log.d("routemap: ", values.toString());
		}
		db.close();
	}

	/**
	 * Counts stops, to decide whether a download is needed.
	 */
	public int getRoutemapCount() {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT *  FROM master_routemap";
		Cursor cursor = db.rawQuery(selectQuery, null);
		int i = cursor.getCount();
		db.close();
		return i;
	}

	/**
	 * Stores each date and amount pair.
	 */
	public void addSales(ArrayList<Sales> dealerlist) {
		SQLiteDatabase db = this.getWritableDatabase();
		for (int i = 0; i < dealerlist.size(); i++) {
			ContentValues values = new ContentValues();
			values.put("datee", dealerlist.get(i).getDate());
			values.put("amount", dealerlist.get(i).getAmount());
			db.insert("year_sales", null, values);
			Log.d("Sales: ", values.toString());
		}
		db.close();
	}

	/**
	 * Entries look like "code-name". type 1 prepends the "Select dealer name" placeholder.
	 */
	public List<String> getAllname(int type) {
		List<String> labels = new ArrayList<String>();
		String selectQuery = "SELECT dealer_code,dealer_name  FROM master_dealer";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if(type==1)
			labels.add("Select dealer name");
		if (cursor.moveToFirst()) {
			do {
				labels.add(cursor.getString(0)+"-"+cursor.getString(1));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return labels;
	}
	/**
	 * Matches the text anywhere in the dealer code first. Dealer names are searched only when no
	 * code matches, so results never mix code and name matches.
	 */
	public List<String> getAllDealerName(String param,int value){
		List<String> labels = new ArrayList<String>();
		String p="%"+param+"%";
		String selectQuery = "SELECT dealer_code,dealer_name  FROM master_dealer where dealer_code like ?";
		String selectQuery1 = "SELECT dealer_code,dealer_name  FROM master_dealer where dealer_name like ?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{p});
		Cursor cursor2 = db.rawQuery(selectQuery1, new String[]{p});
		if(value==1)labels.add("All-Dealer");
		if(cursor.getCount()!=0){
			if (cursor.moveToFirst()) {
				do {
					labels.add(cursor.getString(0)+"-"+cursor.getString(1));
				} while (cursor.moveToNext());
			}
		}
		else {
			if (cursor2.moveToFirst()) {
				do {
					labels.add(cursor2.getString(0)+"-"+cursor2.getString(1));
				} while (cursor2.moveToNext());
			}
		}
		cursor.close();
		cursor2.close();
		db.close();
		return labels;
	}
	/**
	 * Prefix search on the ASO code, falling back to the name. value 1 prepends "All-ASO".
	 */
	public List<String> getAllASOName(String param,int value){
		List<String> labels = new ArrayList<String>();
		String p=param+"%";
		String selectQuery = "SELECT acode,aname  FROM master_aso where acode like ?";
		String selectQuery1 = "SELECT acode,aname  FROM master_aso where aname like ?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{p});
		Cursor cursor2 = db.rawQuery(selectQuery1, new String[]{p});
		if(value==1)labels.add("All-ASO");
		if(cursor.getCount()!=0){
			if (cursor.moveToFirst()) {
				do {
					labels.add(cursor.getString(0)+"-"+cursor.getString(1));
				} while (cursor.moveToNext());
			}
		}
		else {
			if (cursor2.moveToFirst()) {
				do {
					labels.add(cursor2.getString(0)+"-"+cursor2.getString(1));
				} while (cursor2.moveToNext());
			}
		}
		cursor.close();
		cursor2.close();
		db.close();
		return labels;
	}
	/**
	 * Prefix search like getAllDealerName, but it skips dealer codes starting with N.
	 */
	public List<String> getAllDealerName_indent(String param,int value){
		List<String> labels = new ArrayList<String>();
		String p=param+"%";
		String selectQuery = "SELECT dealer_code,dealer_name  FROM master_dealer where dealer_code like ? and dealer_code not like 'N%'";
		String selectQuery1 = "SELECT dealer_code,dealer_name  FROM master_dealer where dealer_name like ? and dealer_code not like 'N%'";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{p});
		Cursor cursor2 = db.rawQuery(selectQuery1, new String[]{p});
		if(value==1)labels.add("All-Dealer");
		if(cursor.getCount()!=0){
			if (cursor.moveToFirst()) {
				do {
					labels.add(cursor.getString(0)+"-"+cursor.getString(1));
				} while (cursor.moveToNext());
			}
		}
		else {
			if (cursor2.moveToFirst()) {
				do {
					labels.add(cursor2.getString(0)+"-"+cursor2.getString(1));
				} while (cursor2.moveToNext());
			}
		}
		cursor.close();
		cursor2.close();
		db.close();
		return labels;
	}

	/**
	 * DISTINCT collapses identical orders. Columns are mapped from 0 (dealer code) to 16 (variety
	 * code) in CREATE order.
	 */
	public ArrayList<Takeorder> getOfflineIndent_kurlon() {
		ArrayList<Takeorder> labels = new ArrayList<Takeorder>();
		String selectQuery = "SELECT DISTINCT * FROM store_indent1";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				Takeorder mi = new Takeorder();
				mi.setDealercode(cursor.getString(0));
				mi.setAsocode(cursor.getString(1));
				mi.setEmployeecode(cursor.getString(2));
				mi.setOrderdate(cursor.getString(3));;
				mi.setDelivery_date(cursor.getString(4));;
				mi.setVariety(cursor.getString(5));;
				mi.setGroupcode(cursor.getString(6));
				mi.setRemark(cursor.getString(7));;
				mi.setProducthirearchycode(cursor.getString(8));
				mi.setMaterial_des(cursor.getString(9));;
				mi.setProductLength(cursor.getString(10));
				mi.setProductWidth(cursor.getString(11));
				mi.setProductThickness(cursor.getString(12));
				mi.setProductDensity(cursor.getString(13));
				mi.setQty(cursor.getString(14));
				mi.setPk(cursor.getString(15));
				mi.setVariety_code(cursor.getString(16));
					labels.add(mi);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return labels;
	}
	
	

	/**
	 * Clears all stored orders after they are uploaded.
	 */
	public long delete_offlinreIndentKurlon() {
		SQLiteDatabase db = this.getReadableDatabase();
		long count=db.delete("store_indent1", null, null);
		db.close();
		return count;
	}
	/**
	 * The dealer code field receives "code-name" rather than the bare code. The remaining fields
	 * are copied as stored.
	 */
	@SuppressLint("NewApi")
	public List<Dealername> getDealer(String dealerid) {
		List<Dealername> labels = new ArrayList<Dealername>();
		SQLiteDatabase db = this.getReadableDatabase();
		
		Cursor cursor = db.rawQuery("SELECT dealer_code,dealer_name,contact_person,contact_no,dealerLatlong,address FROM master_dealer WHERE id = ? ", 
        new String[] {String.valueOf(dealerid)},null);
	
		if (cursor.moveToFirst()) {
			do {
				Dealername dn=new Dealername();
				dn.setDealercode(cursor.getString(0)+"-"+cursor.getString(1));
				dn.setCperson(cursor.getString(2));
				dn.setCno(cursor.getString(3));
				dn.setLatlon(cursor.getString(4));
				dn.setAddress(cursor.getString(5));
				labels.add(dn);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return labels;
	}
	/**
	 * Returns the attachment file names stored for one dealer code.
	 */
	public ArrayList<String> getOfflinekmxImages(String kmxid){
		ArrayList<String> images=new ArrayList<String>();
		SQLiteDatabase db = this.getReadableDatabase();
		sharedpreferences = c.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE); 
	    sharedpreferences.getString("apploginid", "");
		String selectQuery = "SELECT kmxattach  FROM kmximgtable where kmxdelear=?";
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(kmxid)}); 
	    if (cursor.moveToFirst()) {
			do {   
				images.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}
		return images;
	}
	/**
	 * Entries look like "code-name". ABO and ABM, in any case, get a matching placeholder first;
	 * other types get none.
	 */
	public ArrayList<String> Employees_BO(String type){
		ArrayList<String> emp=new ArrayList<String>();
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT ecode, ename  FROM employee_master where etypecode=?";
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(type)}); 
		//ABO-Select BO......ABM-Select ABM
		if(type.equalsIgnoreCase("ABO"))
			emp.add("Select BO");
		else if(type.equalsIgnoreCase("ABM"))
			emp.add("Select ABM");
		if (cursor.moveToFirst()) {
			do {   
				emp.add(cursor.getString(0)+"-"+cursor.getString(1));
			} while (cursor.moveToNext());
		}
		return emp;
	}
	/**
	 * Returns "0" when no employee has this exact code.
	 */
	public String getemployeeId(String code){
		String eid="0";
		String selectQuery = "SELECT eId  FROM employee_master where ecode=?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor =  db.rawQuery(selectQuery, new String[]{String.valueOf(code)});
		if (cursor != null && cursor.moveToFirst()) {
		    do {   
		    	eid=cursor.getString(0);
		    } while (cursor.moveToNext());
		}
		db.close();
		return eid;
	}
	/**
	 * Returns "code-name" for an exact dealer id, or an empty string.
	 */
	@SuppressLint("NewApi")
	public String getDealerName(String dealerid) {
		String lables="";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT dealer_code,dealer_name FROM master_dealer WHERE id = ?", 
        new String[]{String.valueOf(dealerid)},null);
		if (cursor.moveToFirst()) {
			do {
				lables=cursor.getString(0)+"-"+cursor.getString(1);
				
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return lables;
	}
	/**
	 * Placeholder first, then every stored name.
	 */
	public List<String> getAllOutname() {
		List<String> labels = new ArrayList<String>();
		String selectQuery = "SELECT dealer_temp  FROM outstanding_dealer";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		labels.add("Select dealer name");
		if (cursor.moveToFirst()) {
			do {
				labels.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return labels;
	}

	/**
	 * Entries look like "itemcode-variant,itemname".
	 */
	public List<String> getAllItemName() {
		List<String> labels = new ArrayList<String>();
		labels.add("Select Item Name");
		String selectQuery = "SELECT itemcode,variant,itemname  FROM master_indent";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				labels.add(cursor.getString(0)+"-"+cursor.getString(1) +","+cursor.getString(2));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return labels;
	}
	/**
	 * Entries look like "itemname-itemcode,variant", sorted by name.
	 */
	public List<String> getAllIndentName2() {
		List<String> labels = new ArrayList<String>();
		labels.add("Select Item Name");
		String selectQuery = "SELECT itemname,itemcode,variant  FROM master_indent order by itemname asc";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				labels.add(cursor.getString(0)+"-"+cursor.getString(1)+","+cursor.getString(2));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return labels;
	}
	/**
	 * Distinct item names starting with the text, after an "All" option.
	 */
	public List<String> getAllBrand(String para){
		List<String> labels = new ArrayList<String>();
		String p=para+"%";
		String selectQuery = "SELECT  DISTINCT itemname  FROM master_indent WHERE itemname LIKE ?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{p});
		labels.add("All");
		if (cursor.moveToFirst()) {
			do {
				labels.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return labels;
	}
	
	
	
	
	/**
	 * Same search as getAllBrand, without the "All" option.
	 */
	public List<String>  getAllBrand1(String para){
		List<String> labels = new ArrayList<String>();
		String p=para+"%";
		String selectQuery = "SELECT  DISTINCT itemname  FROM master_indent WHERE itemname LIKE ?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{p});
		if (cursor.moveToFirst()) {
			do {
				labels.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return labels;
	}
	
	
	/**
	 * Numeric input searches item codes and anything else searches item names, both by prefix.
	 * "123" matches codes starting 123, while "Foam" matches names starting Foam.
	 */
	public List<String> getAllIndentName3(String para) {
		List<String> labels = new ArrayList<String>();
		String s=para+"%";
		String p="";
		String selectQuery="";
		int type=0;
		try{
			Integer.parseInt(para);
			 type=0;
			p=para+"%";// itemcode
		}catch(Exception e){
			type=1;
			p=para+"%"; //itemname
		}
		if(type==0)
			selectQuery = "SELECT itemcode,itemname,variant  FROM master_indent WHERE itemcode LIKE ?";
		else if(type==1)
			selectQuery = "SELECT itemcode,itemname,variant  FROM master_indent WHERE itemname LIKE ?";
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{p});
		if (cursor.moveToFirst()) {
			do {
				labels.add(cursor.getString(0) + "-" + cursor.getString(1));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return labels;
	}
	
	
	
	
	
	

	/**
	 * Each distinct variant after a placeholder.
	 */
	public List<String> getAllVariant() {
		List<String> labels = new ArrayList<String>();
		labels.add("Select Variant Name");
		String selectQuery = "SELECT DISTINCT variant  FROM master_indent";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				labels.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return labels;
	}
	/**
	 * Distinct variants starting with the text.
	 */
	public List<String> getVariantSearch(String param) {
		List<String> labels = new ArrayList<String>();
		String p=param+"%";
		String selectQuery = "SELECT DISTINCT variant  FROM master_indent WHERE variant LIKE ?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{p});
		if (cursor.moveToFirst()) {
			do {
				labels.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return labels;
	}
	/**
	 * Id of the last dealer with this exact code, or an empty string.
	 */
	@SuppressLint("NewApi")
	public String GetdealerId(String dcode){
		String did="";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT id FROM master_dealer WHERE dealer_code = ?",
		        new String[]{String.valueOf(dcode)},null);
			if (cursor.moveToFirst()) {
				do {
					did=cursor.getString(0);
				} while (cursor.moveToNext());
			}
			db.close();
			cursor.close();
			return did;
		
	}
	/**
	 * Id of the last item with this exact code, or an empty string.
	 */
	@SuppressLint("NewApi")
	public String GetIndentId(String icode){
		String did="";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT id FROM master_indent WHERE itemcode = ?",
		        new String[]{String.valueOf(icode)},null);
			if (cursor.moveToFirst()) {
				do {
					did=cursor.getString(0);
				} while (cursor.moveToNext());
			}
			db.close();
			cursor.close();
			return did;
		
	}
	
	
	/**
	 * Returns the code itself once for every item row that carries it, so the list size equals the
	 * number of rows with this code.
	 */
	@SuppressLint("NewApi")
	public List<String> GetIndentValues(String incode){
		List<String> labels = new ArrayList<String>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT itemcode FROM master_indent WHERE itemcode = ?",
		        new String[]{String.valueOf(incode)},null);
		if (cursor.moveToFirst()) {
			do {
				labels.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}
			db.close();
			cursor.close();
			return labels;
		
	}
	/**
	 * Distinct variants under one item code.
	 */
	@SuppressLint("NewApi")
	public List<String> GetIndentValues2(String incode){
		List<String> labels = new ArrayList<String>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT DISTINCT  variant FROM master_indent WHERE itemcode = ?",
		        new String[]{String.valueOf(incode)},null);
		if (cursor.moveToFirst()) {
			do {
				labels.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}
			db.close();
			cursor.close();
			return labels;
		
	}
	
	

	/**
	 * groupid must equal the tab id. sqlEscapeString quotes the value so it is compared as a
	 * string literal.
	 */
	public List<listItem> getLiquorItems(String tabid) {

		List<listItem> item = new ArrayList<listItem>();

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT itemcode,itemname,variant,id,description FROM  master_indent  WHERE  groupid ="+ DatabaseUtils.sqlEscapeString(String.valueOf(tabid)), null);
		// looping through all rows and adding to list

		if (cursor.moveToFirst()) {

			do {

				listItem m = new listItem();

				m.setCode(cursor.getString(0));
                m.setLiqour(cursor.getString(1));
				m.setVariant(cursor.getString(2));
				m.setItemid(cursor.getString(3));
				m.setItemdesc(cursor.getString(4));

				item.add(m);

			} while (cursor.moveToNext());

		}

		db.close();
		cursor.close();
		return item;
	}

	/**
	 * Stops for an exact date string. DISTINCT removes stops listed twice with identical fields.
	 */
	@SuppressLint("NewApi")
	public List<Routemap> GetTodayVist(String date) {
		String date1 = "%" + date + "%";
		List<Routemap> labels = new ArrayList<Routemap>();

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT DISTINCT date,dealername,latlong,address,phone FROM master_routemap WHERE date = ?", new String[] {String.valueOf(date)});

		if (cursor.moveToFirst()) {

			do {

				Routemap r = new Routemap();

				r.setDate(cursor.getString(0));
				r.setDname(cursor.getString(1));
				r.setLatlong(cursor.getString(2));
				r.setAddress(cursor.getString(3));
				r.setPhone(cursor.getString(4));

				labels.add(r);

			} while (cursor.moveToNext());

		}

		db.close();
		cursor.close();
		return labels;
	}

	/**
	 * Lat/long of the last stop whose dealer name contains the text.
	 */
	public String GetTodayVistGps(String dealername) {
		String labels = "";
		String date1 = "%" + dealername + "%";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT  latlong FROM master_routemap WHERE dealername like " + DatabaseUtils.sqlEscapeString(date1) + " ", null);

		if (cursor.moveToFirst()) {

			do {

				labels = cursor.getString(0);

			} while (cursor.moveToNext());

		}

		db.close();
		cursor.close();
		return labels;
	}

	/**
	 * Dealer id for an exact code, passed as a quoted literal.
	 */
	public String GetTodayVistGpsDealerid(String dealername) {
		String labels = "";
		String date1 = DatabaseUtils.sqlEscapeString(String.valueOf(dealername));

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT  id FROM  master_dealer WHERE dealer_code=" + date1, null);

		if (cursor.moveToFirst()) {

			do {

				labels = cursor.getString(0);

			} while (cursor.moveToNext());

		}

		db.close();
		cursor.close();
		return labels;
	}

	/**
	 * Row count returned as text.
	 */
	public String getDealerCount() {
		String selectQuery = "SELECT dealer_code,dealer_name  FROM master_dealer";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		int count = cursor.getCount();
		db.close();
		return count + "";
	}

	/**
	 * Item count returned as text.
	 */
	public String getItemCount() {

		String selectQuery = "SELECT itemcode,variant,itemname  FROM master_indent";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		final int count = cursor.getCount();
		db.close();
		return count + "";

	}

	/**
	 * Clears all route stops before a reload.
	 */
	public void truncateRouteMap() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("master_routemap", null, null);
		db.close();
	}
	/**
	 * Clears employee_master only when sqlite_master reports that the table exists.
	 */
	public void truncateEmployeeMaster(){
		if(isTableExist()!=0) {
			SQLiteDatabase db = this.getWritableDatabase();
			db.delete("employee_master", null, null);
			db.close();
		}
	}
	/**
	 * Returns 1 if employee_master exists and 0 if not.
	 */
	public int isTableExist()
	{
		String slect="SELECT * FROM sqlite_master WHERE name ='employee_master' and type='table'";
		Cursor cursor = this.getReadableDatabase().rawQuery(slect,null);
		int cc = cursor.getCount();
		return cc;
	}

	/**
	 * Clears all items before a reload.
	 */
	public void truncateItem() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("master_indent", null, null);
		db.close();
	}

	/**
	 * Clears all dealers, which lets addDealer reinsert ids without primary key rejections.
	 */
	public void truncateDealer() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("master_dealer", null, null);
		db.close();
	}
	/**
	 * Counts ASO rows for the download check.
	 */
	public int Aso_count(){
		String selectQuery = "SELECT *  FROM master_aso";
		Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);
		int cc = cursor.getCount();
		return cc;
	}
	public void truncateAso() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("master_aso", null, null);
		db.close();
	}
	public void truncateRegionAso() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("master_regionandaso", null, null);
		db.close();
	}
	public void truncateRegionAso_RA() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("master_regionandaso_ra", null, null);
		db.close();
	}
	public int RegionAso_count(){
		String selectQuery = "SELECT *  FROM master_regionandaso";
		Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);
		int cc = cursor.getCount();
		return cc;
	}
	public int RegionAso_count_RA(){
		String selectQuery = "SELECT *  FROM master_regionandaso_ra";
		Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);
		int cc = cursor.getCount();
		return cc;
	}
	/**
	 * Clears the named table. It returns true only when at least one row was deleted, so an
	 * already empty table gives false.
	 */
	public boolean clearTable(String tableName)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		int did = db.delete(tableName, null, null);
		db.close();
		if(did>0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Clears all three territory tables in one call.
	 */
	public void truncateTerritory() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("territorysales", null, null);
		db.delete("territorysales_classification_qty", null, null);
		db.delete("territorysales_classification", null, null);
		db.close();
	}

	/**
	 * Clears both dealer sales tables.
	 */
	public void truncate_DealerSales() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("dealer_classification", null, null);
		db.delete("dealer_product", null, null);
		db.close();
	}

	/**
	 * Returns "code-name" for a dealer id, or an empty string when the dealer is not stored.
	 */
	public String checkDealerExisting(String dealerid) {
		String selectQuery = "SELECT dealer_code,dealer_name  FROM master_dealer where id ="+DatabaseUtils.sqlEscapeString(String.valueOf(dealerid));

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		String v = "";
		if (cursor.moveToFirst()) {
			do {
				v = cursor.getString(0)+"-"+cursor.getString(1);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return v;
	}
	/**
	 * Updates the route stops by dealer name first, then the dealer's lat/long by id. The address
	 * is written only to the route map, and the returned count covers master_dealer only.
	 */
	public int updateAddressinDealerandRoutemap(String ll, String dealerid,String dealerName,String address){
		updateLatlongInRoutemap(dealerName,ll,address);

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("dealerLatlong", ll);
		return db.update("master_dealer", values, "id = ?", new String[] {String.valueOf(dealerid)});//return num of affected rows
	}
	/**
	 * Matches stops by exact dealer name; the return value is how many stops changed.
	 */
	public int updateLatlongInRoutemap(String dname, String ll, String address){

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("latlong", ll);
		values.put("address", address);
		return db.update("master_routemap", values, "dealername = ?", new String[] {String.valueOf(dname)});//return num of affected rows
	}

	/**
	 * Deletes every header not dated today, sent or not. Their item rows in child_indent are left
	 * in place.
	 */
	public Long getDeletedetailsFromMastIndent() {

        new ArrayList<>();
        DateFormat dateFormat= new SimpleDateFormat("dd/MM/yyyy");
        Calendar cal = Calendar.getInstance();
        String date=dateFormat.format(cal.getTime());
		String dateParam = "'%"+date+"%'";

		long d = 0;
		SQLiteDatabase db = this.getReadableDatabase();

		try{
			d = db.delete("master_placeindent", "table_date NOT LIKE " + dateParam, null);
		}catch (Exception e){
			e.getMessage().toString();
		}


		db.close();

		return d;

	}
	/**
	 * Counts unsent items across all logins.
	 */
	public int getCount()
	{
		String selectQuery = "SELECT tableId_child  FROM child_indent where syn_status=0";

		Cursor cursor= this.getReadableDatabase().rawQuery(selectQuery,null);

		int cc = cursor.getCount();

		return cc;
	}
	/**
	 * Unsent items of every login, including the dealer code.
	 */
	public List<OfflineIndentfields> getAllItem() {

		List<OfflineIndentfields> childrList = new ArrayList<OfflineIndentfields>();
		String selectQuery = "SELECT tableId_child,login_id,dealer_id,item_id,indent_date,indent_delivery_date,item_code,variant,_cases,_pieces,_dealer_code  FROM child_indent where syn_status=0";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		try{
			cursor = db.rawQuery(selectQuery, null);
		}catch (Exception e){}
		if (cursor.moveToFirst()) {
			do {
				OfflineIndentfields   childIndent= new OfflineIndentfields();
				childIndent.setTableChildid(cursor.getInt(0));
				childIndent.setLogin_id(cursor.getString(1));
				childIndent.setDealer_id(cursor.getString(2));
				childIndent.setItem_id(cursor.getString(3));
				childIndent.setIndent_date(cursor.getString(4));
				childIndent.setIndent_delivery_date(cursor.getString(5));
				childIndent.setItem_code(cursor.getString(6));
				childIndent.setVariant(cursor.getString(7));
				childIndent.set_cases(cursor.getString(8));
				childIndent.set_pieces(cursor.getString(9));
				childIndent.set_dealer_code(cursor.getString(10));
				childrList.add(childIndent);

			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();

		return childrList;
	}

	/**
	 * Name of the last item with this exact code, or an empty string.
	 */
	public String GetItemName(String icode) {
		String selectQuery = "SELECT itemname FROM master_indent WHERE itemcode =" + DatabaseUtils.sqlEscapeString(String.valueOf(icode));
		String itemNmae = "";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {

			do {
				itemNmae = cursor.getString(0);

			} while (cursor.moveToNext());

		}

		db.close();
		cursor.close();
		return itemNmae;
	}



	/**
	 * Adds one AOP row; the return value is its row id or -1.
	 */
	public Long insert_AOP(String Code,String Name,String AsoCode,String REgionName) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put("aop_code", Code);
		values.put("aop_name", Name);
		values.put("aop_asocode", AsoCode);
		values.put("aop_rname", REgionName);


		return db.insert("aop", null, values);
	}

	/**
	 * The parameters are placed by position, not by name: Code becomes the brand id, Name the
	 * owner name, AsoCode the brand name and REgionName the owner id.
	 */
	public Long insert_AOP_BRAND(String Code,String Name,String AsoCode,String REgionName) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put("aop_brandid", Code);
		values.put("aop_brandownername", Name);
		values.put("aop_brandname", AsoCode);
		values.put("aop_brandownerid", REgionName);


		return db.insert("aop_brand", null, values);
	}

	/**
	 * Clears the AOP rows.
	 */
	public Long Delete_AOP() {

		SQLiteDatabase db = this.getReadableDatabase();
		long d = db.delete("aop", null, null);
		db.close();
		return d;

	}

	/**
	 * Clears the AOP brand rows.
	 */
	public Long Delete_AOP_BRAND() {

		SQLiteDatabase db = this.getReadableDatabase();
		long d = db.delete("aop_brand", null, null);
		db.close();
		return d;

	}

	/**
	 * Counts AOP rows.
	 */
	public int getCount_AOP()
	{
		String selectQuery = "SELECT *  FROM aop";

		Cursor cursor= this.getReadableDatabase().rawQuery(selectQuery,null);

		int cc = cursor.getCount();

		return cc;
	}
	/**
	 * Counts all stored indent orders, whatever their status.
	 */
	public int getCount_indentorder()
	{
		String selectQuery = "SELECT *  FROM indent_order";

		Cursor cursor= this.getReadableDatabase().rawQuery(selectQuery,null);

		int cc = cursor.getCount();

		return cc;
	}


	/**
	 * Counts AOP brand rows.
	 */
	public int getCount_AOP_BRAND()
	{
		String selectQuery = "SELECT *  FROM aop_brand";

		Cursor cursor= this.getReadableDatabase().rawQuery(selectQuery,null);

		int cc = cursor.getCount();

		return cc;
	}


	/**
	 * Entries look like "name-code".
	 */
	public List<String> getAOP_list()
	{
		List<String> list_aop = new ArrayList<String>();
		String selectQuery = "SELECT aop_name,aop_code FROM aop";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {            String Name=cursor.getString(0) + "-" + cursor.getString(1);
				list_aop.add(Name);
			} while (cursor.moveToNext());
		}
		db.close();
		cursor.close();
		return list_aop;
	}


	/**
	 * Placeholder first, then each distinct brand owner name.
	 */
	public List<String> getAOP_list_BRAND()
	{
		List<String> list_aop = new ArrayList<String>();
		list_aop.add("Select CompanyName");
		String selectQuery = "SELECT distinct aop_brandownername FROM aop_brand";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {            String Name=cursor.getString(0);
				list_aop.add(Name);
			} while (cursor.moveToNext());
		}
		db.close();
		cursor.close();
		return list_aop;
	}

	/**
	 * Brand names for an exact owner name.
	 */
	public List<String> getAOP_list_BRANDname(String brandowner)
	{
		List<String> list_aop = new ArrayList<String>();

		String selectQuery = "SELECT aop_brandname FROM aop_brand where aop_brandownername="+DatabaseUtils.sqlEscapeString(String.valueOf(brandowner));
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {            String Name=cursor.getString(0);
				list_aop.add(Name);
			} while (cursor.moveToNext());
		}
		db.close();
		cursor.close();
		return list_aop;
	}

	/**
	 * Owner id of the last row with this owner name, or an empty string.
	 */
	public String getAOPCompanyid(String brandowner)
	{
		List<String> list_aop = new ArrayList<String>();
		String selectQuery = "SELECT aop_brandownerid FROM aop_brand where aop_brandownername="+DatabaseUtils.sqlEscapeString(String.valueOf(brandowner));
		String Name="";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {            Name=cursor.getString(0);
			} while (cursor.moveToNext());
		}
		db.close();
		cursor.close();
		return Name;
	}
	/**
	 * Brand id of the last row with this brand name, or an empty string.
	 */
	public String getAOPBrandid(String brandname)
	{
		List<String> list_aop = new ArrayList<String>();
		String selectQuery = "SELECT aop_brandid FROM aop_brand where aop_brandname="+DatabaseUtils.sqlEscapeString(String.valueOf(brandname));
		String Name="";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {            Name=cursor.getString(0);
			} while (cursor.moveToNext());
		}
		db.close();
		cursor.close();
		return Name;
	}

	/**
	 * Returns "ownerid-brandid" for an exact owner and brand pair, or an empty string.
	 */
	public String getAOP_iddetails_BRAND(String brandowner,String brandname)
	{
		List<String> list_aop = new ArrayList<String>();

		String selectQuery = "SELECT aop_brandownerid,aop_brandid FROM aop_brand where aop_brandownername="+DatabaseUtils.sqlEscapeString(String.valueOf(brandowner))+" and aop_brandname="+DatabaseUtils.sqlEscapeString(String.valueOf(brandname));
		String Name="";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {            Name=cursor.getString(0)+"-"+cursor.getString(1);
			} while (cursor.moveToNext());
		}
		db.close();
		cursor.close();
		return Name;
	}


	/**
	 * Dealer id for an exact dealer code.
	 */
	public String getDealerId_AOP(String dealercode)
	{

		String selectQuery = "SELECT id FROM master_dealer where dealer_code="+DatabaseUtils.sqlEscapeString(String.valueOf(dealercode));
		String Id="";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {            Id=cursor.getString(0);
			} while (cursor.moveToNext());
		}
		db.close();
		cursor.close();
		return Id;
	}


	/**
	 * Same as getAOP_list, but it excludes the one aop_name given in the query.
	 */
	public List<String> getAOP_list_nonKurlon()
	{
		List<String> list_aop = new ArrayList<String>();

		String selectQuery = "SELECT aop_name,aop_code FROM aop WHERE aop_name not in('Kurlon')";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {            String Name=cursor.getString(0) + "-" + cursor.getString(1);
				list_aop.add(Name);
			} while (cursor.moveToNext());
		}
		db.close();
		cursor.close();
		return list_aop;
	}

	/**
	 * Removes the route map table itself, not only its rows. Only onCreate, reached through a
	 * version change, creates it again, so the route map methods need it to exist before their
	 * next use.
	 */
	public void DropRoutetable()
	{
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS master_routemap");
	}


	/**
	 * Growth and grade pairs for an exact salesperson code.
	 */
	public ArrayList<BOfields> getGolyDetails(String code){
		String g=DatabaseUtils.sqlEscapeString(String.valueOf(code));
		String selectQuery = "SELECT gGrowth,gGrade  FROM goly_details where gsalesPersonCode ="+g;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		ArrayList<BOfields> tableList = new ArrayList<BOfields>();
		if (cursor != null ) {
			if (cursor.moveToFirst()) {
				do {
					BOfields table = new BOfields();
					table.setGrowth(cursor.getString(0));
					table.setGrade(cursor.getString(1));
					tableList.add(table);
				} while (cursor.moveToNext());
			}
		}
		db.close();
		return tableList;
	}
	/**
	 * firmness and the preference code always filter. The group and model are added only when
	 * non-empty: empty model and group use both base filters only, while a model alone adds
	 * kmcModel.
	 */
	public ArrayList<KMCItem> getMattressDetails(int fCode, String sCode,String model,String group){
		String selectQuery;
		String s=DatabaseUtils.sqlEscapeString(String.valueOf(sCode));
		String m=DatabaseUtils.sqlEscapeString(String.valueOf(model));
		String g=DatabaseUtils.sqlEscapeString(String.valueOf(group));
		if(group.isEmpty() && model.isEmpty())
			selectQuery = "SELECT mattressName,firmnessLevelCode,comfortLevelCode,sPreferenceCode,kmcDescription,kmcIsactive,kmcImage,kmcBenefits,kmcCost,kmcClass,kmcGroup,kmcModel,kmcVideo  FROM kurlon_kmc_details WHERE firmnessLevelCode="+fCode+" AND sPreferenceCode="+s;
		else if(group.isEmpty())
			selectQuery = "SELECT mattressName,firmnessLevelCode,comfortLevelCode,sPreferenceCode,kmcDescription,kmcIsactive,kmcImage,kmcBenefits,kmcCost,kmcClass,kmcGroup,kmcModel,kmcVideo  FROM kurlon_kmc_details WHERE firmnessLevelCode="+fCode+" AND kmcModel="+m+" AND sPreferenceCode="+s;
		else if(model.isEmpty())
			selectQuery = "SELECT mattressName,firmnessLevelCode,comfortLevelCode,sPreferenceCode,kmcDescription,kmcIsactive,kmcImage,kmcBenefits,kmcCost,kmcClass,kmcGroup,kmcModel,kmcVideo  FROM kurlon_kmc_details WHERE firmnessLevelCode="+fCode+" AND sPreferenceCode="+s+" AND kmcGroup="+g;
		else
			selectQuery = "SELECT mattressName,firmnessLevelCode,comfortLevelCode,sPreferenceCode,kmcDescription,kmcIsactive,kmcImage,kmcBenefits,kmcCost,kmcClass,kmcGroup,kmcModel,kmcVideo  FROM kurlon_kmc_details WHERE firmnessLevelCode="+fCode+" AND kmcModel="+m+" AND sPreferenceCode="+s+" AND kmcGroup="+g;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		ArrayList<KMCItem> tableList = new ArrayList<KMCItem>();
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					KMCItem mattress=new KMCItem();
					mattress.setName(cursor.getString(0));
					mattress.setFirmnessLevelCode(String.valueOf(cursor.getInt(1)));
					mattress.setComfortLevelCode(String.valueOf(cursor.getInt(2)));
					mattress.setsPreferenceCode(cursor.getString(3));
					mattress.setDescription(cursor.getString(4));
					mattress.setIsaActive(cursor.getString(5));
					mattress.setImage(cursor.getString(6));
					mattress.setBenefits(cursor.getString(7));
					mattress.setCost(cursor.getString(8));
					mattress.setpClass(cursor.getString(9));
					mattress.setpGroup(cursor.getString(10));
					mattress.setpModel(cursor.getString(11));
					mattress.setVideoUrl(cursor.getString(12));
					tableList.add(mattress);
				} while (cursor.moveToNext());
			}
		}
		db.close();
		return tableList;
	}
	/**
	 * Keeps codes with firmness below 3 and comfort above 1. Firmness 2 with comfort 3 matches;
	 * firmness 3 does not. A non-empty model also filters on kmcModel.
	 */
	public ArrayList<KMCItem> getMattressDetailsForNopain(String sCode,String model){
		String selectQuery;
		String s=DatabaseUtils.sqlEscapeString(String.valueOf(sCode));
		String m=DatabaseUtils.sqlEscapeString(String.valueOf(model));
		if(model.isEmpty())
			selectQuery = "SELECT mattressName,firmnessLevelCode,comfortLevelCode,sPreferenceCode,kmcDescription,kmcIsactive,kmcImage,kmcBenefits,kmcCost,kmcClass,kmcGroup,kmcModel,kmcVideo  FROM kurlon_kmc_details WHERE firmnessLevelCode<3 AND comfortLevelCode>1 AND sPreferenceCode="+s;
		else
			selectQuery = "SELECT mattressName,firmnessLevelCode,comfortLevelCode,sPreferenceCode,kmcDescription,kmcIsactive,kmcImage,kmcBenefits,kmcCost,kmcClass,kmcGroup,kmcModel,kmcVideo  FROM kurlon_kmc_details WHERE firmnessLevelCode<3 AND comfortLevelCode>1 AND kmcModel="+m+" AND sPreferenceCode="+s;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		ArrayList<KMCItem> tableList = new ArrayList<KMCItem>();
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					KMCItem mattress=new KMCItem();
					mattress.setName(cursor.getString(0));
					mattress.setFirmnessLevelCode(String.valueOf(cursor.getInt(1)));
					mattress.setComfortLevelCode(String.valueOf(cursor.getInt(2)));
					mattress.setsPreferenceCode(cursor.getString(3));
					mattress.setDescription(cursor.getString(4));
					mattress.setIsaActive(cursor.getString(5));
					mattress.setImage(cursor.getString(6));
					mattress.setBenefits(cursor.getString(7));
					mattress.setCost(cursor.getString(8));
					mattress.setpClass(cursor.getString(9));
					mattress.setpGroup(cursor.getString(10));
					mattress.setpModel(cursor.getString(11));
					mattress.setVideoUrl(cursor.getString(12));
					tableList.add(mattress);
				} while (cursor.moveToNext());
			}
		}
		db.close();
		return tableList;
	}


    /**
     * For integer codes this keeps firmness 2 or 3 and comfort 2 or 3. The model filter is added
     * only when the model is non-empty.
     */
    public ArrayList<KMCItem> getMattressDetailsForpain(String sCode,String model) {
        String resCode=String.valueOf(sCode);
        String modelCode=String.valueOf(model);
        final String selectQuery;
        final String[] selectionArgs;

        if (model.isEmpty()) {
           selectQuery = "SELECT mattressName,firmnessLevelCode,comfortLevelCode,sPreferenceCode,kmcDescription,kmcIsactive," +
                    "kmcImage,kmcBenefits,kmcCost,kmcClass,kmcGroup,kmcModel,kmcVideo  FROM kurlon_kmc_details" +
                   " WHERE firmnessLevelCode<4 AND comfortLevelCode>1 AND firmnessLevelCode>1 AND comfortLevelCode<4 AND sPreferenceCode=?";
           selectionArgs = new String[]{resCode};
        }else {
            selectQuery = "SELECT mattressName,firmnessLevelCode,comfortLevelCode,sPreferenceCode,kmcDescription,kmcIsactive," +
                    "kmcImage,kmcBenefits,kmcCost,kmcClass,kmcGroup,kmcModel,kmcVideo  FROM kurlon_kmc_details" +
                    " WHERE firmnessLevelCode<4 AND comfortLevelCode>1 AND firmnessLevelCode>1 AND comfortLevelCode<4 AND kmcModel=? AND sPreferenceCode=?";
            selectionArgs = new String[]{modelCode, resCode};
        }

        SQLiteDatabase db = this.getReadableDatabase();
        final Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
        ArrayList<KMCItem> tableList = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                final KMCItem mattress = new KMCItem();
                mattress.setName(cursor.getString(0));
                mattress.setFirmnessLevelCode(String.valueOf(cursor.getInt(1)));
                mattress.setComfortLevelCode(String.valueOf(cursor.getInt(2)));
                mattress.setsPreferenceCode(cursor.getString(3));
                mattress.setDescription(cursor.getString(4));
                mattress.setIsaActive(cursor.getString(5));
                mattress.setImage(cursor.getString(6));
                mattress.setBenefits(cursor.getString(7));
                mattress.setCost(cursor.getString(8));
                mattress.setpClass(cursor.getString(9));
                mattress.setpGroup(cursor.getString(10));
                mattress.setpModel(cursor.getString(11));
                mattress.setVideoUrl(cursor.getString(12));
                tableList.add(mattress);
            } while (cursor.moveToNext());
        }
        db.close();
        return tableList;
    }


    /**
     * Every mattress with an exact firmness code.
     */
    public ArrayList<KMCItem> getMattressByFlevel(int fCode) {

        final String selectQuery = "SELECT mattressName,firmnessLevelCode,comfortLevelCode,sPreferenceCode,kmcDescription,kmcIsactive," +
                "kmcImage,kmcBenefits,kmcCost,kmcClass,kmcGroup,kmcModel,kmcVideo  FROM kurlon_kmc_details" +
                " WHERE firmnessLevelCode=" + fCode;

        SQLiteDatabase db = this.getReadableDatabase();
        final Cursor cursor = db.rawQuery(selectQuery, null);
        ArrayList<KMCItem> tableList = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                final KMCItem mattress = new KMCItem();
                mattress.setName(cursor.getString(0));
                mattress.setFirmnessLevelCode(String.valueOf(cursor.getInt(1)));
                mattress.setComfortLevelCode(String.valueOf(cursor.getInt(2)));
                mattress.setsPreferenceCode(cursor.getString(3));
                mattress.setDescription(cursor.getString(4));
                mattress.setIsaActive(cursor.getString(5));
                mattress.setImage(cursor.getString(6));
                mattress.setBenefits(cursor.getString(7));
                mattress.setCost(cursor.getString(8));
                mattress.setpClass(cursor.getString(9));
                mattress.setpGroup(cursor.getString(10));
                mattress.setpModel(cursor.getString(11));
                mattress.setVideoUrl(cursor.getString(12));
                tableList.add(mattress);
            } while (cursor.moveToNext());
        }
        db.close();
        return tableList;
    }

    /**
     * Mattresses whose name contains the text.
     */
    public ArrayList<KMCItem> getMattressByName(String sCode) {
        String resCode="%"+sCode+"%";
        final String selectQuery = "SELECT mattressName,firmnessLevelCode,comfortLevelCode,sPreferenceCode,kmcDescription,kmcIsactive," +
                "kmcImage,kmcBenefits,kmcCost,kmcClass,kmcGroup,kmcModel,kmcVideo  FROM kurlon_kmc_details" +
                " WHERE mattressName like ?";

        SQLiteDatabase db = this.getReadableDatabase();
        final Cursor cursor = db.rawQuery(selectQuery, new String[]{resCode});
        ArrayList<KMCItem> tableList = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                final KMCItem mattress = new KMCItem();
                mattress.setName(cursor.getString(0));
                mattress.setFirmnessLevelCode(String.valueOf(cursor.getInt(1)));
                mattress.setComfortLevelCode(String.valueOf(cursor.getInt(2)));
                mattress.setsPreferenceCode(cursor.getString(3));
                mattress.setDescription(cursor.getString(4));
                mattress.setIsaActive(cursor.getString(5));
                mattress.setImage(cursor.getString(6));
                mattress.setBenefits(cursor.getString(7));
                mattress.setCost(cursor.getString(8));
                mattress.setpClass(cursor.getString(9));
                mattress.setpGroup(cursor.getString(10));
                mattress.setpModel(cursor.getString(11));
                mattress.setVideoUrl(cursor.getString(12));
                tableList.add(mattress);
            } while (cursor.moveToNext());
        }
        db.close();
        return tableList;
    }


    /**
     * Mattresses in one exact group.
     */
    public ArrayList<KMCItem> getMattressByGroup(String sCode) {
        String resCode=String.valueOf(sCode);
        final String selectQuery = "SELECT mattressName,firmnessLevelCode,comfortLevelCode,sPreferenceCode,kmcDescription,kmcIsactive," +
                "kmcImage,kmcBenefits,kmcCost,kmcClass,kmcGroup,kmcModel,kmcVideo  FROM kurlon_kmc_details" +
                " WHERE kmcGroup = ?";

        SQLiteDatabase db = this.getReadableDatabase();
        final Cursor cursor = db.rawQuery(selectQuery, new String[]{resCode});
        ArrayList<KMCItem> tableList = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                final KMCItem mattress = new KMCItem();
                mattress.setName(cursor.getString(0));
                mattress.setFirmnessLevelCode(String.valueOf(cursor.getInt(1)));
                mattress.setComfortLevelCode(String.valueOf(cursor.getInt(2)));
                mattress.setsPreferenceCode(cursor.getString(3));
                mattress.setDescription(cursor.getString(4));
                mattress.setIsaActive(cursor.getString(5));
                mattress.setImage(cursor.getString(6));
                mattress.setBenefits(cursor.getString(7));
                mattress.setCost(cursor.getString(8));
                mattress.setpClass(cursor.getString(9));
                mattress.setpGroup(cursor.getString(10));
                mattress.setpModel(cursor.getString(11));
                mattress.setVideoUrl(cursor.getString(12));
                tableList.add(mattress);
            } while (cursor.moveToNext());
        }
        db.close();
        return tableList;
    }

    /**
     * Reads only name, firmness, comfort and preference; the other KMCItem fields stay unset.
     */
    public ArrayList<KMCItem> getAllMattressDetails() {

        final String selectQuery = "SELECT mattressName,firmnessLevelCode,comfortLevelCode,sPreferenceCode  FROM kurlon_kmc_details";

        SQLiteDatabase db = this.getReadableDatabase();
        final Cursor cursor = db.rawQuery(selectQuery, null);
        ArrayList<KMCItem> tableList = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                final KMCItem mattress = new KMCItem();
                mattress.setName(cursor.getString(0));
                mattress.setFirmnessLevelCode(String.valueOf(cursor.getInt(1)));
                mattress.setComfortLevelCode(String.valueOf(cursor.getInt(2)));
                mattress.setsPreferenceCode(cursor.getString(3));
                tableList.add(mattress);
            } while (cursor.moveToNext());
        }
        db.close();
        return tableList;
    }

    /**
     * Clears the mattress table before a reload.
     */
    public void deleteKMC() {
        SQLiteDatabase db = this.getWritableDatabase();
        final long l = db.delete("kurlon_kmc_details", null, null );
        db.close();
    }
    /**
     * Returns "growth_grade" for the last match, or "0" when the salesperson code is absent.
     */
    public String getGolyList(String code) {
        String g=String.valueOf(code);
        final String selectQuery = "SELECT gGrowth,gGrade  FROM goly_details where gsalesPersonCode =?";

        String Details = "0";

        SQLiteDatabase db = this.getReadableDatabase();
        final Cursor cursor = db.rawQuery(selectQuery, new String[]{g});
        if (cursor.getCount() != 0&&cursor.moveToFirst()) {
            do {

                Details = cursor.getString(0) + "_" + cursor.getString(1);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return Details;
    }

    /**
     * Adds one week row; the return value is its row id or -1.
     */
    public Long InsertWeek(String finYear, String year, String week, String fromdate, String todate) {
        final SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("finyear", finYear);
        values.put("year", year);
        values.put("week", week);
        values.put("fromdate", fromdate);
        values.put("todate", todate);

        return db.insert("table_week", null, values);
    }
    /**
     * Week rows for an exact financial year; 0 when none.
     */
    public int getWeekCount(String finYear) {
        int weekCount = 0;
        final SQLiteDatabase db = this.getReadableDatabase();

        final String query = " Select * from table_week where finyear= ?";
        final Cursor c = db.rawQuery(query, new String[]{String.valueOf(finYear)});


        if (c != null && c.moveToFirst()) {
            do {
                weekCount = c.getCount();
            } while (c.moveToNext());
        }
        return weekCount;
    }
    /**
     * Date('now') is in UTC, so near midnight the week chosen can be a day off local time. Rows
     * whose dates strftime cannot parse never match, and "0" is returned when no week fits.
     */
    public String getWeekNoCount(String currentdate) {
        String weekCount = "0";
        final SQLiteDatabase db = this.getReadableDatabase();
        // The week whose date range contains today's date
        final String query = "select week  from table_week  where strftime('%Y-%m-%d', Date('now') ) between  strftime('%Y-%m-%d',  fromdate) and  strftime('%Y-%m-%d', todate )" ;
        final Cursor c = db.rawQuery(query, null);
        if (c != null && c.moveToFirst()) {
            do {
                weekCount = c.getString(0);

            } while (c.moveToNext());
        }
        return weekCount;
    }
    /**
     * Calendar year of an exact week number in one financial year, or "0".
     */
    public String getWeekyear(String weekNo, String finYear) {
        String weekCount = "0";
        final SQLiteDatabase db = this.getReadableDatabase();
        final String query = "select year  from table_week  where week =? AND finyear = ?" ;
        final Cursor c = db.rawQuery(query, new String[]{String.valueOf(weekNo), String.valueOf(finYear)});
        if (c != null && c.moveToFirst()) {
            do {
                weekCount = c.getString(0);

            } while (c.moveToNext());
        }
        return weekCount;
    }

    /**
     * Total number of week rows.
     */
    public int getWeekcount() {
        int weekCount = 0;
        final SQLiteDatabase db = this.getReadableDatabase();
        final String query = "select *  from table_week" ;
        final Cursor c = db.rawQuery(query, null);
        if (c != null && c.moveToFirst()) {
            do {
                weekCount = c.getCount();

            } while (c.moveToNext());
        }
        return weekCount;
    }
    /**
     * Uses SELECT COUNT(*) through DatabaseUtils, so no cursor has to be walked.
     */
    public int getCount(String tablename){
        final SQLiteDatabase db = this.getReadableDatabase();
        final int numRows = (int) DatabaseUtils.queryNumEntries(db, tablename);
        db.close();
        return numRows;
    }


    /**
     * Same as clearTable: true only when rows were removed.
     */
    public boolean DeleteTable(String tableName) {

        final SQLiteDatabase db = this.getWritableDatabase();
        final int did = db.delete(tableName, null, null );
        db.close();
        return did > 0;
    }

    /**
     * Removes the weeks of an exact financial year.
     */
    public Long deleteWeek(String year) {
        final SQLiteDatabase db = this.getWritableDatabase();
        long delete = 0;
        String resCode="'%"+year+"%'";
        try {
            delete = db.delete("table_week", "finyear = ? ", new String[] {String.valueOf(year) });
            db.close();
        } catch (Exception e) {
            e.getMessage().toString();
        }
        return delete;
    }
    // Competitor Stores
    public Long Insertcompetitorstores(ArrayList<Map_storesdata> stores) {
        long count=0;
        final SQLiteDatabase db = this.getWritableDatabase();
        for (int i = 0; i < stores.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("k_id", stores.get(i).getId());
            values.put("k_dealercode", stores.get(i).getDealerCode());
            values.put("k_dealername", stores.get(i).getDealerName());
            values.put("k_fname", stores.get(i).getFranchiseName());
            values.put("k_ftype", stores.get(i).getFranchiseType());
            values.put("k_address", stores.get(i).getAddress());
            values.put("k_city", stores.get(i).getCity());
            values.put("k_state", stores.get(i).getState());
            values.put("k_pincode", stores.get(i).getPincode());
            values.put("k_latlong", stores.get(i).getLatlong());
            count=db.insert("competitorstores", null, values);
        }
        return count;
    }

    /**
     * Updates the lat/long of the store whose k_id equals the argument.
     */
    public int updatestorelatlong(String latlong, String dealerid) {
        final SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("k_latlong", latlong);

        // updating row
        return db.update("competitorstores", values, "k_id = ?",
                new String[]{String.valueOf(dealerid)});
    }
    /**
     * Clears every store before a reload.
     */
    public Long deletecompetitorstores() {
        final SQLiteDatabase db = this.getWritableDatabase();
        long delete = db.delete("competitorstores", null, null);
        db.close();
        return delete;

    }

    /**
     * Counts stored stores for the download check.
     */
    public int getCompetitorstoresCount(){
        final SQLiteDatabase db = this.getWritableDatabase();
        final String selectQuery = "SELECT *  FROM competitorstores";
        final Cursor cursor = db.rawQuery(selectQuery, null);
        int count=cursor.getCount();
        db.close();
        return count;
    }
    /**
     * Every store, mapped by CREATE order from k_id to k_latlong.
     */
    public ArrayList<Map_storesdata> getkurlonandcompetitorstores() {
        ArrayList<Map_storesdata> labels = new ArrayList<Map_storesdata>();
        final String selectQuery = "SELECT * FROM competitorstores";

        SQLiteDatabase db = this.getReadableDatabase();
        final Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
               final Map_storesdata mi = new Map_storesdata();
                mi.setId(cursor.getString(0));
                mi.setDealerCode(cursor.getString(1));
                mi.setDealerName(cursor.getString(2));
                mi.setFranchiseName(cursor.getString(3));
                mi.setFranchiseType(cursor.getString(4));
                mi.setAddress(cursor.getString(5));
                mi.setCity(cursor.getString(6));
                mi.setState(cursor.getString(7));
                mi.setPincode(cursor.getString(8));
                mi.setLatlong(cursor.getString(9));
                labels.add(mi);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return labels;
    }

    /**
     * Drops every table, losing unsent offline records, then rebuilds through onCreate. A new
     * table must be added to this list, to onDowngrade and to onCreate, or an upgrade will fail on
     * a table that already exists.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS master_dealer");
        db.execSQL("DROP TABLE IF EXISTS manager");
        db.execSQL("DROP TABLE IF EXISTS master_aso");
        db.execSQL("DROP TABLE IF EXISTS master_regionandaso");
        db.execSQL("DROP TABLE IF EXISTS master_regionandaso_ra");
        db.execSQL("DROP TABLE IF EXISTS master_indent");
        db.execSQL("DROP TABLE IF EXISTS master_routemap");
        db.execSQL("DROP TABLE IF EXISTS outstanding_dealer");
        db.execSQL("DROP TABLE IF EXISTS year_sales");
        db.execSQL("DROP TABLE IF EXISTS store_indent1");
        db.execSQL("DROP TABLE IF EXISTS master_placeindent");
        db.execSQL("DROP TABLE IF EXISTS child_indent");
        db.execSQL("DROP TABLE IF EXISTS offline_dcr");
        db.execSQL("DROP TABLE IF EXISTS offline_dcr1");
        db.execSQL("DROP TABLE IF EXISTS offline_dcr2");
        db.execSQL("DROP TABLE IF EXISTS offline_dcr3");
        db.execSQL("DROP TABLE IF EXISTS scheme_off");
        db.execSQL("DROP TABLE IF EXISTS Depo");
        db.execSQL("DROP TABLE IF EXISTS tab");
        db.execSQL("DROP TABLE IF EXISTS MasterIndentDepo");
        db.execSQL("DROP TABLE IF EXISTS updaterouteplan");
        db.execSQL("DROP TABLE IF EXISTS ChildIndentItem");
        db.execSQL("DROP TABLE IF EXISTS Competitor");
        db.execSQL("DROP TABLE IF EXISTS Todaysdcr");
        db.execSQL("DROP TABLE IF EXISTS scheme");
        db.execSQL("DROP TABLE IF EXISTS item_position");
        db.execSQL("DROP TABLE IF EXISTS attendance");
        db.execSQL("DROP TABLE IF EXISTS territorysales");
        db.execSQL("DROP TABLE IF EXISTS territorysales_classification");
        db.execSQL("DROP TABLE IF EXISTS territorysales_classification_qty");
        db.execSQL("DROP TABLE IF EXISTS dealer_classification");
        db.execSQL("DROP TABLE IF EXISTS employee_master");
        db.execSQL("DROP TABLE IF EXISTS dealer_product");
        db.execSQL("DROP TABLE IF EXISTS load_currentdate");
        db.execSQL("DROP TABLE IF EXISTS performance_card");
        db.execSQL("DROP TABLE IF EXISTS update_pjp");
        db.execSQL("DROP TABLE IF EXISTS outstanding");
        db.execSQL("DROP TABLE IF EXISTS materialsize");
        db.execSQL("DROP TABLE IF EXISTS indent_order");
        db.execSQL("DROP TABLE IF EXISTS newLead");
        db.execSQL("DROP TABLE IF EXISTS asoname");
        db.execSQL("DROP TABLE IF EXISTS hygine");
        db.execSQL("DROP TABLE IF EXISTS miniature");
        db.execSQL("DROP TABLE IF EXISTS aop");
        db.execSQL("DROP TABLE IF EXISTS aop_brand");
        db.execSQL("DROP TABLE IF EXISTS kmximgtable");
        db.execSQL("DROP TABLE IF EXISTS goly_details");
        db.execSQL("DROP TABLE IF EXISTS kurlon_kmc_details");
        db.execSQL("DROP TABLE IF EXISTS table_week");
        db.execSQL("DROP TABLE IF EXISTS competitorstores");
        onCreate(db);
    }

    /**
     * SQLiteOpenHelper's default onDowngrade throws. Overriding it lets an install carrying a
     * newer schema open under this version by wiping and rebuilding every table, with the same
     * data loss as onUpgrade.
     */
    @Override
    public void onDowngrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS master_dealer");
        db.execSQL("DROP TABLE IF EXISTS manager");
        db.execSQL("DROP TABLE IF EXISTS master_aso");
        db.execSQL("DROP TABLE IF EXISTS master_regionandaso");
        db.execSQL("DROP TABLE IF EXISTS master_regionandaso_ra");
        db.execSQL("DROP TABLE IF EXISTS master_indent");
        db.execSQL("DROP TABLE IF EXISTS master_routemap");
        db.execSQL("DROP TABLE IF EXISTS outstanding_dealer");
        db.execSQL("DROP TABLE IF EXISTS year_sales");
        db.execSQL("DROP TABLE IF EXISTS store_indent1");
        db.execSQL("DROP TABLE IF EXISTS master_placeindent");
        db.execSQL("DROP TABLE IF EXISTS child_indent");
        db.execSQL("DROP TABLE IF EXISTS offline_dcr");
        db.execSQL("DROP TABLE IF EXISTS offline_dcr1");
        db.execSQL("DROP TABLE IF EXISTS offline_dcr2");
        db.execSQL("DROP TABLE IF EXISTS offline_dcr3");
        db.execSQL("DROP TABLE IF EXISTS scheme_off");
        db.execSQL("DROP TABLE IF EXISTS Depo");
        db.execSQL("DROP TABLE IF EXISTS tab");
        db.execSQL("DROP TABLE IF EXISTS MasterIndentDepo");
        db.execSQL("DROP TABLE IF EXISTS updaterouteplan");
        db.execSQL("DROP TABLE IF EXISTS ChildIndentItem");
        db.execSQL("DROP TABLE IF EXISTS Competitor");
        db.execSQL("DROP TABLE IF EXISTS Todaysdcr");
        db.execSQL("DROP TABLE IF EXISTS scheme");
        db.execSQL("DROP TABLE IF EXISTS item_position");
        db.execSQL("DROP TABLE IF EXISTS attendance");
        db.execSQL("DROP TABLE IF EXISTS territorysales");
        db.execSQL("DROP TABLE IF EXISTS territorysales_classification");
        db.execSQL("DROP TABLE IF EXISTS territorysales_classification_qty");
        db.execSQL("DROP TABLE IF EXISTS dealer_classification");
        db.execSQL("DROP TABLE IF EXISTS employee_master");
        db.execSQL("DROP TABLE IF EXISTS dealer_product");
        db.execSQL("DROP TABLE IF EXISTS load_currentdate");
        db.execSQL("DROP TABLE IF EXISTS performance_card");
        db.execSQL("DROP TABLE IF EXISTS update_pjp");
        db.execSQL("DROP TABLE IF EXISTS outstanding");
        db.execSQL("DROP TABLE IF EXISTS materialsize");
        db.execSQL("DROP TABLE IF EXISTS indent_order");
        db.execSQL("DROP TABLE IF EXISTS newLead");
        db.execSQL("DROP TABLE IF EXISTS asoname");
        db.execSQL("DROP TABLE IF EXISTS hygine");
        db.execSQL("DROP TABLE IF EXISTS miniature");
        db.execSQL("DROP TABLE IF EXISTS aop");
        db.execSQL("DROP TABLE IF EXISTS aop_brand");
        db.execSQL("DROP TABLE IF EXISTS kmximgtable");
        db.execSQL("DROP TABLE IF EXISTS goly_details");
        db.execSQL("DROP TABLE IF EXISTS kurlon_kmc_details");
        db.execSQL("DROP TABLE IF EXISTS table_week");
        db.execSQL("DROP TABLE IF EXISTS competitorstores");

        onCreate(db);
    }

}
