package com.eltera.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.eltera.data.BOfields_ABM;
import com.eltera.data.Indent_orderList;
import com.eltera.data.KMCItem;
import com.eltera.data.NewLeadLoad;
import com.eltera.data.Outstanding;
import com.eltera.data.ckeckList;
import com.eltera.data.updatePJP;
import java.util.ArrayList;

public class Dbase extends  SQLiteOpenHelper{

	Context c;
	
	/**
	 * Appends one newLead row per item and returns only the row id of the last insert: 0 for an
	 * empty list, -1 if that last insert failed. Earlier failures are not reported. Existing rows
	 * are kept, so callers replacing the list clear it with truncate_newlead first.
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
	 * Index 0 is always the prompt "Select Delear Type", so the list holds rows + 1 entries. For
	 * example, 3 customers give 4 entries, and position 0 is never a customer.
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
	 * type is compared with =, so it must match exactly; a prompt is added at index 0 as above.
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
	 * Same query as getCustomerList_DealerType, with a different prompt at index 0.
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
	 * LIKE is used without added wildcards, so the match is on the whole name, case-insensitive
	 * for ASCII. Any % or _ inside cName acts as a wildcard. If several rows match, the last one
	 * wins, and "" is returned when none do.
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
	 * Removes every newLead row before a fresh list is loaded.
	 */
	public void truncate_newlead() {
			SQLiteDatabase dbuser = this.getWritableDatabase();
			long i = dbuser.delete("newLead", null, null);
			dbuser.close();
		}
	/**
	 * Counts every row and returns 0 if the query throws.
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
	 * Always inserts a new master_dealer row and returns its row id, or -1 on failure.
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
	 * Values are put by column name here, but getOrderList and getPendingList read them back by
	 * position.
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
			// Every row is written with an empty currentDate, and deleteGoly_Date filters on this
			// column.
			values.put("currentDate", "");
			count = db.insert("goly_details", null, values);
		}
		return count;
	}

	/**
	 * Integer.parseInt throws NumberFormatException on a null or non-numeric level code. That ends
	 * the loop with earlier rows already inserted, because no transaction wraps it.
	 */
	public Long insertMattressDetails(ArrayList<KMCItem> list) {
		SQLiteDatabase db = this.getWritableDatabase();
		long count = 0;
		for (int i = 0; i < list.size(); i++) {
			ContentValues values = new ContentValues();
			values.put("mattressName", list.get(i).getName());
			// Stored as an integer rather than text, so comparisons on this column are numeric.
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
	 * The date is wrapped in % so rows whose currentDate contains it anywhere are kept and all
	 * other rows are deleted. Returns the number of rows removed, or 0 if the delete throws.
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
	 * Every filter is a substring LIKE match, and only the dealer is trimmed. Dealer must be
	 * non-null because trim() is called on it directly.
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
					// Columns are read by position, so this depends on the indent_order column
					// order: id, product, variety, size, d_name, aso, o_date, d_date, qty,
					// remarks, status, error, login_id, v_code, h_code, g_code, dimension. Adding
					// or reordering a column in the schema shifts every setter below.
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
			e.getMessage().toString();
		}
		return i_List;
	}
	
	/**
	 * Both filters are substring matches. For example, login id "12" also returns rows for "123"
	 * and "412".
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
					// Same positional mapping as getOrderList; both must change together with the
					// table layout.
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

	
	public Long DeleteOrder() {
		SQLiteDatabase db = this.getReadableDatabase();
		long c = db.delete("indent_order", null, null);
		db.close();
		return c;
	}

	public Long DeleteGolyDetails() {
		SQLiteDatabase db = this.getReadableDatabase();
		long c = db.delete("goly_details", null, null);
		db.close();
		return c;
	}
	

	/**
	 * Deletes only rows whose status is exactly "true" for exactly this login id. Rows that
	 * UpdateStatus marked "false" are kept.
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
	 * The first argument is the login id and the second is the row id, matching the order of the
	 * placeholders in q.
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
	 * Marks one row as failed by setting status to "false" and storing the error text. Returns the
	 * number of rows updated, which is 0 when no row has that id.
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
	 * Both arguments are used as LIKE patterns as given, with no wildcards added. This is unlike
	 * GetvariantCode, which wraps itemname. The last distinct code read is returned.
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
	 * Only itemname is wrapped in %; varity must match the whole variant.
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
	 * Substring match on the item name. If several item codes match, the last one read is
	 * returned.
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
		// Appends rows and returns the id of the last insert, or 0 for an empty list.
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
	 * Substring delete, so variety "AB" also removes rows for "XAB" and "ABC".
	 */
	public Long delete_particularsize(String variety) {
		variety = "%"+variety+"%";
		SQLiteDatabase db = this.getReadableDatabase();
		long c = db.delete("materialsize", "varity LIKE ?", new String[] { variety });
		db.close();
		return c;
		}
	/**
	 * Uses the same filter as getMaterialSize: variety is a substring match and groupcode must
	 * match exactly. Returns 0 if the query throws.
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
	 * If an item throws partway, rows already inserted stay and the return value is the id of the
	 * last successful insert.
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
	 * Customer codes are matched as substrings, so "10" also returns rows for "110" and "1020".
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
				// Positional read: customername, customercode, totaloutstand, outstand25,
				// outstand30, outstand60, outstand61, dealerdeposit must be columns 0 to 7 in that
				// order.
				out.setCustomerName(c.getString(0));
				out.setCustomerCode(c.getString(1));
				out.setTotOutstand(c.getString(2));
				out.setOutstand25(c.getString(3));
				out.setOutstand30(c.getString(4));
				out.setOutstand60(c.getString(5));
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
	 * Index 0 is the "Select Product" prompt; names follow in ascending order.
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
	/**
	 * Index 0 is the "Select Category" prompt. Group ids come from every item whose name contains
	 * product.
	 */
	public ArrayList<String> getGrouplevel(String product){
			ArrayList<String> group = new ArrayList<String>();
			SQLiteDatabase dbuser = this.getReadableDatabase();
			product="%"+product+"%";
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
	 * Both name and variant are substring matches; the last distinct id wins, and "" is returned
	 * when nothing matches.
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
	 * The parameter doubles as the result, so when no row matches, the input name comes back
	 * unchanged instead of an empty code. With several matches, the last distinct itemcode wins.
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
	 * product is passed as a LIKE pattern with no wildcards added, so it matches the whole name
	 * case-insensitively. For groups G01, G03, G04 and G05, rows with an empty variant_code are
	 * skipped and entries look like "Queen - (V12) ". Code that reads the chosen text back must
	 * strip that suffix.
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
		e.getMessage().toString();	
		}
		return variants;
	
	}
	
	/**
	 * Appends one row per entry and returns the id of the last insert, or 0 for an empty list.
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
	 * Clears the whole table; returns 0 if the delete throws.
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

}
