package com.eltera.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.eltera.data.SalesProduct_new;
import com.eltera.data.performance_id;
import com.eltera.data.sales_classification;
import com.eltera.data.updatePJP;
import java.util.ArrayList;

/**
 * Database access methods for PJP records, performance details, dealer product
 * and dealer classification tables.
 */
public class Dbase extends SQLiteOpenHelper {
	Context c;

    /**
     * Counts update_pjp rows whose pjp_month contains type anywhere, so type "03" matches any
     * month value holding "03". Returns 0 when the query throws.
     */
    public int getPJP_Count(String type){
    	int depocount = 0;  	        	        
    	
    	SQLiteDatabase db = this.getReadableDatabase();
		// The value is bound as a parameter, but any % or _ inside type still acts as a LIKE
		// wildcard, because it is only wrapped and not escaped.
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
     * Same substring count as getPJP_Count, but it matches against the date column instead of
     * pjp_month.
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
     * Inserts one row and returns SQLiteDatabase.insert's row id, which is -1 on a failed insert
     * rather than an exception. This method leaves the database open.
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
    
    
    
    public int Is_pjpday(String date){
    	int depocount = 0;  
    	
    	SQLiteDatabase db = this.getReadableDatabase();
		try{
			String selectquery_new="select * from update_pjp where ";
			 Cursor cursor2=db.rawQuery(selectquery_new, null);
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
     * Columns are read by position: 0 date, 1 type, 2 day, 3 month. Reordering the update_pjp
     * columns would silently swap these fields. Returns an empty list for an empty table or on
     * error.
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
    * Same read as Get_pjpdayList, but month is never set on the returned objects.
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
    * A null where clause deletes every row in update_pjp. The return value is the number of rows
    * removed, or 0 if delete threw.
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
 * One insert per element and no transaction, so each row commits on its own and earlier rows stay
 * if a later one fails. Returns the row id of the last insert only: 0 for an empty list, -1 if
 * that last insert failed.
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
 * Substring match on financial_year, so "20" matches every year value containing "20". Only the
 * dealer name and financial year are filled in each result.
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
 * Both arguments are substring matches, so dealer "AB" also matches "ABC Traders". When several
 * rows match, the loop overwrites report_id, and the last row read wins. Returns null when nothing
 * matches or the query throws.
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
   * Keeps only rows whose c_date contains date and deletes the rest; with date "15", every row
   * whose c_date lacks "15" is removed. Rows with a NULL c_date survive, because NOT LIKE on NULL
   * is not true.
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
   * Same keep-only-matching-date rule as deleteDealer_product, applied to dealer_classification;
   * NULL c_date rows are kept.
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
   * Exact match on year, month and check_id, returning the number of rows. There is no try/catch
   * here, so a query error reaches the caller.
   */
  public int product_count(String month, String finyear,String check_id){
		int count=0;
		String selectQuery = "SELECT c_dealercode,fmonth,f_cyear  FROM  dealer_product where f_cyear=?"
				+ " and fmonth=? and check_id=?";
		SQLiteDatabase db = this.getReadableDatabase();	
		// Bind order follows the placeholders, year first and then month, even though the
		// parameters are declared month first.
		Cursor cursor = db.rawQuery(selectQuery, new String[]{finyear, month, check_id});

		if (cursor != null) {
			count = cursor.getCount();
		}
		cursor.close();
		db.close();

		return count;
	}
  
    
    /**
     * Writes one dealer_product row per list element, stamping every row with the same year,
     * month, date, aso_id and check_id. No transaction is used. Returns the last insert's row id,
     * or null for an empty list.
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
	       		values.put("fs_aop",list.get(i).fm_aop);
	       		values.put("fs_qty",list.get(i).fm_qty);
	       		values.put("fs_ach",list.get(i).fm_ach);
	       		values.put("fs_act",list.get(i).fm_act);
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
	       		values.put("got_aop",list.get(i).fur_aop);
	       		values.put("got_qty",list.get(i).fur_qty);
	       		values.put("got_ach",list.get(i).fur_ach);
	       		values.put("got_act",list.get(i).fur_act);
	       		insetcount = db.insert("dealer_product", null, values);
	    	
	       	}

	    db.close(); // Closing database connection
	    return insetcount;
	}
    
    
	 /**
	  * "All" (case-sensitive) as dealercode selects by aso_id = depocode. Any other value is a
	  * dealer-code prefix match, and depocode is then not used.
	  */
	 public ArrayList<SalesProduct_new> getDealerproduct_new(String month,String finyear,String depocode,String ProductName,String dealercode,String check){
	  	    ArrayList<SalesProduct_new> classification = new ArrayList<SalesProduct_new>();
	  	  
	  	    SQLiteDatabase db = this.getReadableDatabase(); 
	  	    
	  	    String _ProductName = "'%" + ProductName+"'";
	  	    String _dealercode = "'" + dealercode+"%'";
	        
	  	  try {
	      Cursor cursor2=null;
	  	             if(dealercode.equals("All")){
	  	            	 
	  	            		String qrr = "SELECT * FROM  dealer_product where f_cyear=? and fmonth=? and aso_id=? and check_id=?";
	  	                    cursor2 = db.rawQuery(qrr, new String[]{finyear, month, depocode, check});
	  	             }else{
            		String 	qr = "SELECT * FROM  dealer_product where f_cyear=? and fmonth=? and c_dealercode like ? and check_id=?";
	  	                  // Prefix match: "D12" matches "D12" and "D123". Wildcard characters in
	  	                  // dealercode are not escaped.
	  	                  cursor2 = db.rawQuery(qr, new String[]{finyear, month, dealercode + "%", check});
	  	            
	  	           }
	        if (cursor2 != null && cursor2.moveToFirst()) {
	           	do {
	        	    SalesProduct_new sale = new  SalesProduct_new();
	        	       // Reads by position 4 to 46 and skips index 6. This depends on the
	        	       // dealer_product column order matching the names written in
	        	       // insertDealer_product.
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
	  * Picks one of four queries depending on whether ProductName and dealercode equal "All". Only
	  * the dealer name (column 0) and the fifth selected column (index 4) are copied into each
	  * result.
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
	  		                // ProductName gets no % added, so it must match the whole product
	  		                // value (case-insensitive for ASCII) unless it carries its own
	  		                // wildcards.
	  		                String 	 q = "SELECT c_dealername,aop_target,aop_actual,achievements,product,qty_actual FROM  dealer_product where f_cyear=? and fmonth=? and product like ? and check_id=?";
	  		                  cursor2 = db.rawQuery(q, new String[]{finyear, month, ProductName, check});
	  	            }else{
	  		                // In this branch ProductName is compared with the classification
	  		                // column, and dealercode is a prefix match.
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
	  * Same per-row insert pattern as insertDealer_product: shared header fields, no transaction,
	  * last row id returned, null for an empty list.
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
			    		// Writes each row's full contents to logcat at debug level.
			    		Log.d("Name: ", values.toString());		    	
			    	 }

		    db.close(); // Closing database connection
		    return insetcount;
		}
	 
	 
	 /**
	  * Exact-match row count for dealer_classification. Arguments are bound as year, month,
	  * check_id, and errors are not caught.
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
	 
	 
	 
	 /**
	  * "All" as dealerCodegroup filters by aso_id = depocode; otherwise it is a dealer-code prefix
	  * match. An empty list is returned on no rows or on error.
	  */
	 public ArrayList<sales_classification> getDealerClassification_new(String month,String finyear,String depocode,String dealerCodegroup,String check){
	  	    ArrayList<sales_classification> classification = new ArrayList<sales_classification>();
	        
	  	    SQLiteDatabase db = this.getReadableDatabase(); 
	  	    String DealerCode = "'"+dealerCodegroup+"%'";
	  	    
	  	    try {
	            Cursor cursor2 = null;
	               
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
		        	       // Positional reads 4 to 26, skipping 6, so they depend on the
		        	       // dealer_classification column order.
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
	  * Unlike getDealerproduct_1, classificationType here is a prefix match with % appended. "All"
	  * in either argument drops that filter, and "All" dealers switches to the aso_id filter. Only
	  * the dealer name is set on each result.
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
}
