package com.eltera.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.eltera.data.Dealername;
import com.eltera.data.Indent;
import com.eltera.data.OfflineIndentfields;
import com.eltera.data.Routemap;
import com.eltera.data.Sales;
import com.eltera.data.Takeorder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Dbase extends SQLiteOpenHelper{
	SharedPreferences sharedpreferences;
	Context c;
	
	
	/**
	 * Returns the child_indent rows for one master id, or an empty list when there are none.
	 * Getter indexes 0 to 10 follow the SELECT column order, so the column list and the getters
	 * must change together.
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
				childIndent.setTableChildid(cursor.getInt(10));
				
				childrList.add(childIndent);
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();
		return childrList;

	}

	/**
	 * Adds one master_placeindent row with syn_status 0 and today's date as two-digit day,
	 * two-digit month, then four-digit year. Strings in this form do not sort in date order.
	 * Returns the new row id, or -1 when the insert fails.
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
	 * Writes each Takeorder as one store_indent1 row and returns the row id of the last insert,
	 * not a count. An empty list returns 0. A null in any field read through toString throws. The
	 * catch then ends the loop, rows already inserted stay (there is no transaction), the database
	 * is left open, and the last id reached is returned.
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
				// These three are put without toString, so a null here is stored as NULL instead
				// of throwing.
				values.put("qty", order.get(i).qty);
				values.put("p_key", order.get(i).pk);
				values.put("p_v_code", order.get(i).variety_code);
				count = ll.insert("store_indent1", null, values);
				Log.d("Name: ", values.toString());
			}
			// Reached only when every insert succeeded.
			ll.close();

		} catch (Exception e) {

			e.getMessage().toString();
		}
		return count;
	}
	
	/**
	 * Appends one row per string. Nothing is deduplicated or cleared, so repeated calls add
	 * duplicates.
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
	 * Returns the row id of the final insert: 0 for an empty list, -1 if that last insert fails.
	 * Earlier results are overwritten.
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
	 * Appends rows and never clears earlier ones.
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
	 * Counts rows by running a query over the whole table.
	 */
	public int getRoutemapCount() {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT *  FROM master_routemap";
		Cursor cursor = db.rawQuery(selectQuery, null);
		int i = cursor.getCount();
		db.close();
		return i;
	}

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
	 * When type is 1, a prompt entry sits at index 0 before the "code-name" entries.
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
	 * A code match wins. When any dealer_code contains param, name matches are ignored, and the
	 * name query is used only when no code matches. param is wrapped in % on both sides, so "12"
	 * matches "A123". % or _ inside param also act as wildcards. When value is 1, "All-Dealer"
	 * sits at index 0.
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
	 * Prefix match, unlike getAllDealerName: "AB" matches "AB01" but not "XAB". Codes take
	 * priority over names in the same way, and "All-ASO" is prepended when value is 1.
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
	 * Same prefix search as getAllASOName, but skips codes starting with N. SQLite LIKE ignores
	 * ASCII case by default, so codes starting with lowercase n are skipped too.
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
	 * SELECT DISTINCT * collapses rows that are identical in every column. Fields are read by
	 * position 0 to 16, so they follow the table's declared column order, not the put order in
	 * InsertIndent_offline_Kurlon.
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
	 * Deletes every store_indent1 row and returns how many were removed.
	 */
	public long delete_offlinreIndentKurlon() {
		SQLiteDatabase db = this.getReadableDatabase();
		long count=db.delete("store_indent1", null, null);
		db.close();
		return count;
	}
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
	 * Returns the kmxattach values for one kmxdelear. c must be set before this is called, or the
	 * preferences lookup throws. The login id read from preferences is not used.
	 */
	public ArrayList<String> getOfflinekmxImages(String kmxid){
		ArrayList<String> images=new ArrayList<String>();
		SQLiteDatabase db = this.getReadableDatabase();
		sharedpreferences = c.getSharedPreferences("MyPrefs", 0); 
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
	 * Only ABO and ABM get a prompt entry at index 0. Other types return just the "code-name"
	 * entries. A null type throws at equalsIgnoreCase.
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
	 * Returns "0" when no row matches. When several rows match, the last one wins.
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
	 * The prompt is always at index 0, even when the table is empty.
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
	 * Entries are "itemcode-variant,itemname", for example "A1-V2,Item".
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
	 * Sorted by item name. Entries are "itemname-itemcode,variant", which puts the name first,
	 * unlike getAllItemName.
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
	 * Prefix match on item name with "All" at index 0. getAllBrand1 runs the same query without
	 * that entry.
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
	 * The input picks the column. Text that parses as an int searches itemcode by prefix, and
	 * anything else searches itemname. "123" searches codes, while "12a" searches names. So does
	 * "99999999999", which overflows int. An empty string fails the parse and becomes "%", which
	 * matches every item name. Entries are "code-name".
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
	 * Prefix match on variant with no prompt entry, unlike getAllVariant.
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
	
	
}
