package com.eltera.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.eltera.data.KMCItem;
import com.eltera.data.OfflineIndentfields;
import com.eltera.data.Routemap;
import com.eltera.sipkurlon.BOfields;
import com.eltera.sipkurlon.listItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Dbase extends SQLiteOpenHelper {
	public List<listItem> getLiquorItems(String tabid) {

		List<listItem> item = new ArrayList<listItem>();

		SQLiteDatabase db = this.getReadableDatabase();
		// tabid is compared as a quoted text literal. A null tabid becomes the text 'null' through
		// String.valueOf.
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

	@SuppressLint("NewApi")
	public List<Routemap> GetTodayVist(String date) {
		String date1 = "%" + date + "%";
		List<Routemap> labels = new ArrayList<Routemap>();

		SQLiteDatabase db = this.getReadableDatabase();
		// Matches the date exactly. DISTINCT removes rows that repeat all five selected columns.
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

	public String GetTodayVistGps(String dealername) {
		String labels = "";
		String date1 = "%" + dealername + "%";

		SQLiteDatabase db = this.getReadableDatabase();
		// Matches on LIKE with '%' on both sides, so any dealer name containing the argument
		// matches. The escaping only handles quotes, so '%' or '_' in the name still act as
		// wildcards.
		Cursor cursor = db.rawQuery("SELECT  latlong FROM master_routemap WHERE dealername like " + DatabaseUtils.sqlEscapeString(date1) + " ", null);

		if (cursor.moveToFirst()) {

			do {

				// When several rows match, the latlong of the last row read is returned. An empty
				// string is returned when nothing matches.
				labels = cursor.getString(0);

			} while (cursor.moveToNext());

		}

		db.close();
		cursor.close();
		return labels;
	}

	public String GetTodayVistGpsDealerid(String dealername) {
		String labels = "";
		String date1 = DatabaseUtils.sqlEscapeString(String.valueOf(dealername));

		SQLiteDatabase db = this.getReadableDatabase();
		// Looks up by dealer_code and returns the id of the last matching row, or an empty string
		// if none matches.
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

	public String getDealerCount() {
		String selectQuery = "SELECT dealer_code,dealer_name  FROM master_dealer";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// Row count of master_dealer returned as text, for example "0" for an empty table.
		int count = cursor.getCount();
		db.close();
		return count + "";
	}

	public String getItemCount() {

		String selectQuery = "SELECT itemcode,variant,itemname  FROM master_indent";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// Row count of master_indent returned as text.
		final int count = cursor.getCount();
		db.close();
		return count + "";

	}

	public void truncateRouteMap() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("master_routemap", null, null);
		db.close();
	}
	public void truncateEmployeeMaster(){
		// employee_master is only cleared when it exists, so deleting from a missing table cannot
		// raise an error.
		if(isTableExist()!=0) {
			SQLiteDatabase db = this.getWritableDatabase();
			db.delete("employee_master", null, null);
			db.close();
		}
	}
	public int isTableExist()
	{
		// Returns 1 if the table is present in sqlite_master and 0 if it is not.
		String slect="SELECT * FROM sqlite_master WHERE name ='employee_master' and type='table'";
		Cursor cursor = this.getReadableDatabase().rawQuery(slect,null);
		int cc = cursor.getCount();
		return cc;
	}

	public void truncateItem() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("master_indent", null, null);
		db.close();
	}

	public void truncateDealer() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("master_dealer", null, null);
		db.close();
	}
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
	public boolean clearTable(String tableName)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		// A null where clause removes all rows. The result is false both for an empty table and
		// when nothing was deleted.
		int did = db.delete(tableName, null, null);
		db.close();
		if(did>0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * All three territory tables are cleared on one open database before it is closed.
	 */
	public void truncateTerritory() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("territorysales", null, null);
		db.delete("territorysales_classification_qty", null, null);
		db.delete("territorysales_classification", null, null);
		db.close();
	}

	/**
	 * Both dealer sales tables are cleared on one open database.
	 */
	public void truncate_DealerSales() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("dealer_classification", null, null);
		db.delete("dealer_product", null, null);
		db.close();
	}

	public String checkDealerExisting(String dealerid) {
		String selectQuery = "SELECT dealer_code,dealer_name  FROM master_dealer where id ="+DatabaseUtils.sqlEscapeString(String.valueOf(dealerid));

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		String v = "";
		if (cursor.moveToFirst()) {
			do {
				// Builds "code-name" from the last matching row. An empty string is returned when
				// the id is unknown.
				v = cursor.getString(0)+"-"+cursor.getString(1);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return v;
	}
	/**
	 * The route map is updated by dealer name first, then master_dealer by id. The return value
	 * counts only master_dealer rows, so a dealer with no route-map rows still reports success.
	 */
	public int updateAddressinDealerandRoutemap(String ll, String dealerid,String dealerName,String address){
		updateLatlongInRoutemap(dealerName,ll,address);

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("dealerLatlong", ll);
		return db.update("master_dealer", values, "id = ?", new String[] {String.valueOf(dealerid)});//return num of affected rows
	}
	public int updateLatlongInRoutemap(String dname, String ll, String address){

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("latlong", ll);
		values.put("address", address);
		// Updates every route-map row with exactly this dealer name, which may be zero or several
		// rows.
		return db.update("master_routemap", values, "dealername = ?", new String[] {String.valueOf(dname)});//return num of affected rows
	}

	/**
	 * Deletes every master_placeindent row whose table_date does not contain today's date in
	 * dd/MM/yyyy form, so only today's rows remain. Any exception is caught, and 0 is then
	 * returned.
	 */
	public Long getDeletedetailsFromMastIndent() {

        new ArrayList<>();
        DateFormat dateFormat= new SimpleDateFormat("dd/MM/yyyy");
        Calendar cal = Calendar.getInstance();
        String date=dateFormat.format(cal.getTime());
		// The pattern is wrapped in its own single quotes because it is placed directly into the
		// where clause rather than passed as a bind argument.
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
	public int getCount()
	{
		// syn_status=0 selects child indents not yet synced. This is the same filter getAllItem
		// uses, so the count matches the size of that list.
		String selectQuery = "SELECT tableId_child  FROM child_indent where syn_status=0";

		Cursor cursor= this.getReadableDatabase().rawQuery(selectQuery,null);

		int cc = cursor.getCount();

		return cc;
	}
	public List<OfflineIndentfields> getAllItem() {

		List<OfflineIndentfields> childrList = new ArrayList<OfflineIndentfields>();
		// Column order here fixes the cursor indexes read below. tableId_child at index 0 is read
		// as an int, and the rest as strings.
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

	public String GetItemName(String icode) {
		// If several rows share the item code, the name from the last row read is returned.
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



	public Long insert_AOP(String Code,String Name,String AsoCode,String REgionName) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put("aop_code", Code);
		values.put("aop_name", Name);
		values.put("aop_asocode", AsoCode);
		values.put("aop_rname", REgionName);


		// Returns the new row id, or -1 if the insert fails.
		return db.insert("aop", null, values);
	}

	public Long insert_AOP_BRAND(String Code,String Name,String AsoCode,String REgionName) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put("aop_brandid", Code);
		values.put("aop_brandownername", Name);
		values.put("aop_brandname", AsoCode);
		values.put("aop_brandownerid", REgionName);


		// Note the column mapping: AsoCode goes to aop_brandname and REgionName goes to
		// aop_brandownerid.
		return db.insert("aop_brand", null, values);
	}

	public Long Delete_AOP() {

		SQLiteDatabase db = this.getReadableDatabase();
		// Returns the number of rows removed; 0 means the table was already empty.
		long d = db.delete("aop", null, null);
		db.close();
		return d;

	}

	public Long Delete_AOP_BRAND() {

		SQLiteDatabase db = this.getReadableDatabase();
		long d = db.delete("aop_brand", null, null);
		db.close();
		return d;

	}

	public int getCount_AOP()
	{
		String selectQuery = "SELECT *  FROM aop";

		Cursor cursor= this.getReadableDatabase().rawQuery(selectQuery,null);

		int cc = cursor.getCount();

		return cc;
	}
	public int getCount_indentorder()
	{
		String selectQuery = "SELECT *  FROM indent_order";

		Cursor cursor= this.getReadableDatabase().rawQuery(selectQuery,null);

		int cc = cursor.getCount();

		return cc;
	}


	public int getCount_AOP_BRAND()
	{
		String selectQuery = "SELECT *  FROM aop_brand";

		Cursor cursor= this.getReadableDatabase().rawQuery(selectQuery,null);

		int cc = cursor.getCount();

		return cc;
	}


	public List<String> getAOP_list()
	{
		List<String> list_aop = new ArrayList<String>();
		String selectQuery = "SELECT aop_name,aop_code FROM aop";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			// Each entry is "name-code" in query order.
			do {            String Name=cursor.getString(0) + "-" + cursor.getString(1);
				list_aop.add(Name);
			} while (cursor.moveToNext());
		}
		db.close();
		cursor.close();
		return list_aop;
	}


	public List<String> getAOP_list_BRAND()
	{
		List<String> list_aop = new ArrayList<String>();
		// A prompt entry is always placed at index 0, so real owner names start at index 1, even
		// when the table is empty.
		list_aop.add("Select CompanyName");
		// DISTINCT lists each owner name once, however many brands it has.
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

	public String getAOPCompanyid(String brandowner)
	{
		List<String> list_aop = new ArrayList<String>();
		// Returns the owner id from the last matching row, or an empty string if the owner is
		// unknown.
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
	public String getAOPBrandid(String brandname)
	{
		List<String> list_aop = new ArrayList<String>();
		// Returns the brand id from the last matching row, or an empty string if none matches.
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

	public String getAOP_iddetails_BRAND(String brandowner,String brandname)
	{
		List<String> list_aop = new ArrayList<String>();

		String selectQuery = "SELECT aop_brandownerid,aop_brandid FROM aop_brand where aop_brandownername="+DatabaseUtils.sqlEscapeString(String.valueOf(brandowner))+" and aop_brandname="+DatabaseUtils.sqlEscapeString(String.valueOf(brandname));
		String Name="";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			// Result is "ownerid-brandid" for the last matching pair, or an empty string if the
			// pair does not exist.
			do {            Name=cursor.getString(0)+"-"+cursor.getString(1);
			} while (cursor.moveToNext());
		}
		db.close();
		cursor.close();
		return Name;
	}


	public String getDealerId_AOP(String dealercode)
	{

		// Looks up by dealer_code and returns the last matching id, or an empty string.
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


	public List<String> getAOP_list_nonKurlon()
	{
		List<String> list_aop = new ArrayList<String>();

		// Excludes rows whose aop_name equals the single name listed, compared exactly. Entries
		// are "name-code".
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

	public void DropRoutetable()
	{
		SQLiteDatabase db = this.getWritableDatabase();
		// Drops the table itself, not just its rows. Queries on master_routemap fail until the
		// table is created again.
		db.execSQL("DROP TABLE IF EXISTS master_routemap");
	}


	public ArrayList<BOfields> getGolyDetails(String code){
		String g=DatabaseUtils.sqlEscapeString(String.valueOf(code));
		// The code is compared as a quoted text literal, and one BOfields is built per matching
		// row.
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
	public ArrayList<KMCItem> getMattressDetails(int fCode, String sCode,String model,String group){
		String selectQuery;
		String s=DatabaseUtils.sqlEscapeString(String.valueOf(sCode));
		String m=DatabaseUtils.sqlEscapeString(String.valueOf(model));
		String g=DatabaseUtils.sqlEscapeString(String.valueOf(group));
		// An empty group or model means that column is not filtered, which gives four query
		// shapes. Both arguments must be non-null, because isEmpty is called on them. fCode is an
		// int, so it is concatenated unquoted.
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
					// Integer columns are read as ints and converted to text before being stored.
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
}
