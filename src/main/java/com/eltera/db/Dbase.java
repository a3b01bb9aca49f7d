package com.eltera.db;
import android.database.sqlite.SQLiteOpenHelper;

/**
* Local SQLite database of the app, with the constants that name the
* database and its tables and columns.
*/
public class Dbase extends SQLiteOpenHelper {	
/**
 * File name of the database in the app's private database folder. Changing it opens a new empty
 * file under the new name, and rows in the file named "IOC" are no longer reached.
 */
private static final String DATABASE_NAME = "IOC";
/**
 * Schema version handed to SQLiteOpenHelper. Raising it makes onUpgrade run once on devices that
 * hold an older file. It must never go down, because the default onDowngrade throws and the
 * database then fails to open. SQLiteOpenHelper also rejects values below 1.
 */
private static final int DATABASE_VERSION = 16;

private static final String TABLE_OFFLINE_OUTSANDING="outstanding";
private static final String TABLE_TERRITORYSALES = "territorysales";
private static final String TABLE_TERRITORYCLASSIFICATION = "territorysales_classification";
private static final String TABLE_TERRITORYCLASSIFICATION_QTY = "territorysales_classification_qty";
private static final String TABLE_EMPLOYEEMASTER = "employee_master";
/**
 * SQLite table names ignore letter case, so "Depo" and "depo" are the same table. A new table
 * constant must differ from every other one by more than case.
 */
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
/**
 * Used as a table name. LL further down uses the same string as a column name. SQLite keeps table
 * and column names apart, so the two do not clash.
 */
private static final String LATLONG="latlong";
private static final String AC="ac";

/**
 * The value "current_date" is also an SQLite keyword that yields today's date. It works as a
 * column name in CREATE TABLE. A bare current_date inside a SELECT list, WHERE or ORDER BY reads
 * the date instead of this column, so quote it there as "current_date".
 */
private static final String CURRENT_DATE="current_date";


private static final String G8_ACT="g8_act";
private static final String G8_ACH="g8_ach";
private static final String G8_AOPQTY="g8_aop";
private static final String G8_QTYACT="g8_qty";
private static final String G11_ACT="g11_act";
private static final String G11_ACH="g11_ach";
private static final String G11_AOPQTY="g11_aop";
private static final String G11_QTYACT="g11_qty";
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
 * F_YEAR, F_YEAR_CLASS and F_YEAR_CLASS_QTY all resolve to "fyear". A column name need only be
 * unique within its table, so they can share it across tables. Two of them in the same table
 * collide.
 */
private static final String F_YEAR="fyear";
private static final String F_YEAR_CLASS="fyear";
private static final String F_YEAR_CLASS_QTY="fyear";
/**
 * F_P_YEAR and F_C_YEAR are the same column, "f_cyear", so writing through one and reading through
 * the other reaches the same value.
 */
private static final String F_P_YEAR="f_cyear";
private static final String F_C_YEAR="f_cyear";
private static final String F_MONTH="fmonth";
/**
 * Same column as F_MONTH, "fmonth".
 */
private static final String F_P_MONTH="fmonth";
private static final String FIN_YEAR="finyear";

private static final String ALL_ACT="all_act";
private static final String ALL_ACH="all_ach";
private static final String ALL_AOPQTY="all_aop";
private static final String ALL_QTYACT="all_qty";

private static final String AOP_ACTUAL_CLASSIFICATION="aop_actual";
private static final String AOP_TARGET_CLASSIFICATION="aop_target";
private static final String ACHIEVEMENTS_CLASSIFICATION="achievements";

/**
 * These three repeat the classification columns just above and also AOP_ACTUAL, AOP_TARGET and
 * ACHIEVEMENTS. A table using any two of the same value would have a duplicate column.
 */
private static final String AOP_ACTUAL_CLASSIFICATION_QTY="aop_actual";
private static final String AOP_TARGET_CLASSIFICATION_QTY="aop_target";
private static final String ACHIEVEMENTS_CLASSIFICATION_QTY="achievements";
private static final String ACHIEVEMENTS="achievements";



private static final String FROMDATE="fromdate";

private static final String BRANDNAME1="brandname";
/**
 * Same column name as BRANDNAME1.
 */
private static final String BRANDNAME="brandname";
private static final String STATE_A="astate";
private static final String CITY_A="acity";
private static final String TABLE_ASOCODE="asoname";
private static final String PINCODE_A="apincode";
private static final String ADDRESS_A="aaddress";
private static final String CONTACTNUMBER_A="acontactNumber";
/**
 * Several constants resolve to "id". Only one of them may appear in any single table.
 */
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
/**
 * Same string as ID, so a dealer row's key sits in a column named "id".
 */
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
/**
 * Differs from RegionCode only in letter case. SQLite matches identifiers without regard to ASCII
 * case, so "regionCode" and "regioncode" are one column. Putting both in one table makes CREATE
 * TABLE fail with a duplicate column error.
 */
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
/**
 * Same column name as ADDRESS.
 */
private static final String DEALER_ADDRESS="address";
private static final String DEALER_DEPOSIT="dealerdeposit";
private static final String DEALERTEMP = "dealer_temp";
private static final String DEALER_TYPE="dealer_type";
private static final String DLATLONG="dealerLatlong";
private static final String TABLEDATE="table_date";
private static final String TABLEID = "tableId";
private static final String TABLEID_CHILD = "tableId_child";

/**
 * Same column as ASO_ID. P_DATE repeats DATE, and P_DEALERCODE and P_DEALERNAME repeat
 * C_DEALERCODE and C_DEALERNAME.
 */
private static final String P_ASO_ID="aso_id";
private static final String P_DATE="date";
private static final String P_DEALERCODE="c_dealercode";
private static final String P_DEALERNAME="c_dealername";

private static final String SYNC_STATUS="syn_status";
/**
 * Parent and child rows keep their sync flag under the same column name, "syn_status".
 */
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
/**
 * Same column as DEALER_ID, "dealer_id".
 */
private static final String D_ID="dealer_id";
private static final String A_ID="id_a";
private static final String E_ID="e_id";

private static final String INDENT_DEALERNAME="dealername";
private static final String INDENTDESC="description";

private static final String SDEALERCODE="sdealercode";
private static final String SDEALERNAME="sdealername";
/**
 * Same column as DEALER_CODE, "dealer_code".
 */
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

/**
 * KMXHID and KMXATTACHM repeat KMXID and KMXATTACH, so they name the columns "kmxid" and
 * "kmxattach".
 */
private static final String KMXHID="kmxid";
private static final String KMXATTACHM="kmxattach";
private static final String KMXCODE="kmxdelear";


private static final String P_VARIETYCODE = "p_v_code";
private static final String P_STATUS = "p_satus";
private static final String P_ERROR="p_error";

private static final String ITEM_ID="item_id";
private static final String ITEM_CODE="item_code";
/**
 * Same column as ITEMNAME, "itemname".
 */
private static final String ITEM_NAME="itemname";
private static final String MATTRESS_NAME="mattressName";

private static final String Q_LID="lid";

private static final String Q_VALUE="value";

/**
 * Same column name as Q_LID. S_VALUE below likewise repeats Q_VALUE, "value".
 */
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
/**
 * Same column name as LOGIND, "loginid".
 */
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
/**
 * CHECK_ID_P and C_P_DATE repeat CHECK_ID and C_DATE.
 */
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

	
}
