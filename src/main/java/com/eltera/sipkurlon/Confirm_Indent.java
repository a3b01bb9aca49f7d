/*
 * Shows the indent lines collected for one dealer, lets the user remove lines, and on submit sends
 * them to a server or stores them offline. onCreate takes the lines from Indent_Manual.order_List
 * or, when that is empty, from Dbase for today's date and the "dealer" extra, then fills the ASO
 * and dealer fields and draws a table with addIndent. The submit button saves the lines with
 * InsertIndentOrder, and CreateList reads them back, turns each into a Takeorder and starts
 * Async_Indent. Async_Indent posts them through RestAPI or writes them offline, then clears the
 * screen or reports the error. The activity fields (list, _order, _order1, aso_Code, the address
 * strings) carry state between these steps, so they must be filled in this order before the task
 * runs.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.eltera.data.Indent_orderList;
import com.eltera.data.Takeorder;
import com.eltera.db.Dbase;
import com.eltera.errorHandlling.ShowMessage;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.MaterialFloatLabel.MaterialEditText;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class Confirm_Indent  extends Activity {
	MaterialEditText aso,dealer ;
	Button sub;
	ProgressDialog pd;
	Boolean isInternetPresent = false;
	Calendar cal;
	LinearLayout dynamic;
	RelativeLayout address;
	Context c;
	/**
	 * _aso and _dealer come from the first list entry; _dealer then picks the rows that CreateList
	 * reloads from the database.
	 */
	String _aso="", _dealer="" ;
	ArrayList<Indent_orderList> list,templist;
	/**
	 * j is the loop index of loadData, kept as a field; day, month and yr come from the device
	 * calendar in onCreate.
	 */
	int day,yr, j=0;
	int month;
	/**
	 * aso_Code is the text after the first "-" of the depot name or ASO text; length, width, thick
	 * and density hold the dimension parts of the row CreateList is handling.
	 */
	String aso_Code = "",_as = "",employee_code = "",length = "",width = "",thick = "",density = "";
	long orderNo =0L;
	String currentDate = "",name="";
	Bundle b ;
	Dbase db;
	/**
	 * _order is passed to the RestAPI calls and _order1 to the offline insert; CreateList adds the
	 * same Takeorder objects to both.
	 */
	ArrayList<Object> _order ;
	ArrayList<Takeorder> _order1;
	SharedPreferences sharedpreferences;
	/**
	 * True when the lines were loaded from the database rather than from Indent_Manual, which
	 * makes submit refuse to send.
	 */
	Boolean _db = false;
	String appType = "", LoginEmployeetype ="";
	ConnectionDetector cd;
	/**
	 * Customer and address inputs, shown only to the "DEL" employee type; their text is copied
	 * into every Takeorder.
	 */
	MaterialEditText conumername,conumermobile,conumeremail,address_flat,addressarea,city,landmark,state,pincode;
	String _conumername="",_conumermobile ="",_conumeremail= "",_address_flat = "",_addressarea  ="" ;
	String _city  = "",_landmark ="",_state ="",_pincode  ="",AddressLine1 ="",AddressLine2 ="" ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirm__indent);
		c = this;
		db = new Dbase(c);
		// onCreate(null) is called again from this class after changes, and each call reads the
		// extras from the same intent again, so the dealer name stays the same.
		b = getIntent().getExtras();
		name = b.getString("dealer");
		

		aso = (MaterialEditText) findViewById(R.id.aso);
		dealer = (MaterialEditText) findViewById(R.id.dealer_name);
		dynamic = (LinearLayout)findViewById(R.id.dynAddr_Id_order);
		address = (RelativeLayout)findViewById(R.id.address);
		conumername = (MaterialEditText) findViewById(R.id.conumername);
		conumermobile = (MaterialEditText) findViewById(R.id.conumermobile);
		conumeremail = (MaterialEditText) findViewById(R.id.conumeremail);
		address_flat = (MaterialEditText) findViewById(R.id.address_flat);
		addressarea= (MaterialEditText) findViewById(R.id.addressarea);
		city= (MaterialEditText) findViewById(R.id.city);
		landmark= (MaterialEditText) findViewById(R.id.landmark);
		state= (MaterialEditText) findViewById(R.id.state);
		pincode= (MaterialEditText) findViewById(R.id.pincode);
		sub = (Button) findViewById(R.id.sub);

		// "empType" controls the address section, while "appType" chooses the server call in
		// Async_Indent.
		sharedpreferences = getSharedPreferences("MyPrefs",Context.MODE_PRIVATE);
		appType = sharedpreferences.getString("appType", "");
		LoginEmployeetype = sharedpreferences.getString("empType", "");
		employee_code = sharedpreferences.getString("appUser", "");   
		list = new ArrayList<>();
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		yr = cal.get(Calendar.YEAR);
		// Day-month-year without zero padding; Calendar.MONTH counts from 0, so a day of 5 with
		// MONTH 2 gives "5-3-" followed by the year.
		currentDate = day+"-"+(month+1)+"-"+yr;

		if(LoginEmployeetype.equalsIgnoreCase("DEL"))
		{
			address.setVisibility(View.VISIBLE);
		}
		else{
			address.setVisibility(View.GONE);
		}

		_as = db.getDeponame();
		// list now refers to the same object as the static Indent_Manual.order_List, so removals
		// made on this screen also change that static list.
		list = Indent_Manual.order_List;

		_db = false;
		// With no lines in memory, the unsent lines for today and this dealer are read with the
		// "false" flag, and _db marks them as not sendable.
		if(list.size()==0){
			list = db.getOrderList(currentDate,name,"false");
			_db =true;
		}

		if(!list.isEmpty()){
			// The loop runs once, so only the first entry's ASO and dealer are shown; on an
			// exception the message is shown and the table stays empty.
			for(int i =0; i<1;i++){
				try{
					_aso = list.get(i).aso;
					_dealer = list.get(i).dealer;
					aso.setText(_aso);
					dealer.setText(_dealer);
					dynamic.removeAllViews();
					addIndent(list);
				}	
				catch(Exception e){
					ShowMessage.showException(e, "View Creation", c);
					break;
				}
			}
		}
		// The depot name wins over the ASO text; for example "North-17" gives "17", and "A-17-B"
		// also gives "17" because index 1 is the text between the first two dashes.
		if(_as.contains("-")){
			String[] asc=_as.split("-");
			aso_Code= asc[1];
		}
		else if(_aso.contains("-")){
			String[] asc=_aso.split("-");
			aso_Code= asc[1];
		}

		sub.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				_conumername =conumername.getText().toString();
				_conumermobile =conumermobile.getText().toString();
				_conumeremail =conumeremail.getText().toString();
				_address_flat=address_flat.getText().toString();
				_addressarea=addressarea.getText().toString();
				_city=city.getText().toString();
				_landmark=landmark.getText().toString();
				_state=state.getText().toString();
				_pincode=pincode.getText().toString();
				// For example a flat of "12" and an area of "Park" give "12 , Park"; empty fields
				// still leave the separators.
				AddressLine1 = _address_flat+" , "+_addressarea;
				AddressLine2 = _city+" , "+_state+" , "+_pincode;

				try{
					// Lines loaded from the database are never sent from here, even when the list
					// is not empty.
					if(_db){
						Toast.makeText(getApplicationContext(), "No Order has been taken", Toast.LENGTH_SHORT).show();
					}

					else if(!list.isEmpty()){

						// The lines are stored first because CreateList reloads them from the
						// database with the "true" flag rather than using the list it is given.
						orderNo=db.InsertIndentOrder(list);
						dynamic.removeAllViews();
						CreateList(list);
					}else{
						Toast.makeText(getApplicationContext(), "No Order has been taken", Toast.LENGTH_SHORT).show();	
					}
				}
				catch(Exception e){
					ShowMessage.showException(e, "Submit Click", c);
				}
			}
		});

	}


	/**
	 * Rebuilds list from the database for the current date and _dealer, converts each row that has
	 * a dealer code into a Takeorder in _order and _order1, and starts Async_Indent if any row
	 * qualified.
	 */
	private void CreateList(ArrayList<Indent_orderList> list1) {
		try{
			String[]d_date={""},o_date={""};
			String dealercode="";
			list = db.getOrderList(currentDate, _dealer,"true");
			_order = new ArrayList<>();
			_order1 = new ArrayList<>();

			for(int k=0; k<list.size();k++){
				// The dimension is stored as four "x"-separated parts: length, width, thickness,
				// density. An empty dimension leaves these fields empty.
				if(!list.get(k).dimension.equals("")){
					// A dimension with fewer than four parts throws here, the catch below shows
					// the message, and nothing is sent.
					String[] s = list.get(k).dimension.split("x");
					length = s[0];
					width = s[1];
					thick = s[2];
					density = s[3];
				}else{
					length = "";
					width = "";
					thick = "";
					density = "";
				}
				// Dates are stored as day-month-year and are sent reversed; a stored "5-3-Y" is
				// sent as "Y-3-5".
				d_date=list.get(k).d_date.split("-");
				o_date = list.get(k).o_date.split("-");

				// only entries with a dealer code are sent
				if(list.get(k).dealer.contains("-")){
					String[] dealercode1 = list.get(k).dealer.split("-");
					// The dealer code is the text before the first "-"; for example "D42-Shop"
					// gives "D42".
					dealercode =dealercode1[0];

					Takeorder or = new Takeorder();
					or.asocode =	aso_Code;
					or.dealercode = dealercode;
					or.employeecode = employee_code;
					or.delivery_date = d_date[2]+"-"+d_date[1]+"-"+d_date[0];
					or.variety = list.get(k).variety;
					or.groupcode =list.get(k).groupCode;
					or.material_des = list.get(k).variety+" "+list.get(k).size;
					or.orderdate =o_date[2]+"-"+o_date[1]+"-"+o_date[0];
					
					// "00.00" means the dimension is not set
					String l=length,w=width,t=thick,s=density;
					if(length.equals("00.00"))l="";
					if(width.equals("00.00"))w="";
					if(thick.equals("00.00"))t="";
					if(density.equals("00.00"))s="";
					or.productLength = l;
					or.productWidth = w;
					or.productThickness = t;
					or.productDensity = s;
					
					or.remark = list.get(k).remarks;
					or.producthirearchycode = list.get(k).h_code;
					or.qty = list.get(k).qty;
					or.variety_code = list.get(k).v_code;
					or.pk = list.get(k).pr_key;

					// Each Takeorder gets the same customer and address values, read at the last
					// submit click.
					or.AddressLine1 = AddressLine1;	
					or.AddressLine2 = AddressLine2;	
					or.City = _city;	
					or.LandMark = _landmark;	
					or.customerName = _conumername;	
					or.customerMobileno = _conumermobile;	
					or.customerEmail = _conumeremail;

					_order.add(or);
					_order1.add(or);
				}
			}
			// An empty _order means no row had a dealer code, so no request is made.
			if(!_order.isEmpty()){
				new Async_Indent().execute();
			}
			else {
				Toast.makeText(this, "No New indent", Toast.LENGTH_SHORT).show();
			}
		}
		catch(Exception e){
			ShowMessage.showException(e, "Confirm-Indent Mtd", c);
		}

	}


	/**
	 * Builds one HorizontalScrollView holding a TableLayout: a header row, then one row for each
	 * entry, each row with a remove icon tied to that entry's position.
	 */
	private void addIndent(final ArrayList<Indent_orderList> list) {
		try {
			int count = 0;
			HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
			TableLayout tl_product = new TableLayout(this);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_BOTTOM);


			TableRow tr_head = new TableRow(this);
			tr_head.setBackgroundColor(Color.parseColor("#FBE9D2"));
			TextView no_head = new TextView(this);
			no_head.setText("Order No.");
			no_head.setGravity(Gravity.CENTER);
			no_head.setPadding(15, 15, 15, 15);
			TextView pro_head = new TextView(this);
			pro_head.setText("Product");
			pro_head.setGravity(Gravity.CENTER);
			pro_head.setPadding(15, 15, 15, 15);
			TextView var_head = new TextView(this);
			var_head.setText("Variety");
			var_head.setGravity(Gravity.CENTER);
			var_head.setPadding(15, 15, 15, 15);
			

			TextView size_head = new TextView(this);
			size_head.setText("Size");
			size_head.setGravity(Gravity.CENTER);
			size_head.setPadding(15, 15, 15, 15);
			TextView qty_head = new TextView(this);
			qty_head.setText("Quantity");
			qty_head.setGravity(Gravity.CENTER);
			qty_head.setPadding(15, 15, 15, 15);
			TextView od_head = new TextView(this);
			od_head.setText("Ordered \n Date");
			od_head.setGravity(Gravity.CENTER);
			od_head.setPadding(15, 15, 15, 15);
			TextView dd_head = new TextView(this);
			dd_head.setText("Expected Delivery \n Date");
			dd_head.setGravity(Gravity.CENTER);
			dd_head.setPadding(15, 15, 15, 15);
			TextView remarks_head = new TextView(this);
			remarks_head.setText("Remarks");
			remarks_head.setGravity(Gravity.CENTER);
			remarks_head.setPadding(15, 15, 15, 15);
			TextView remove_head = new TextView(this);
			remove_head.setText("Remove");
			remove_head.setGravity(Gravity.CENTER);
			remove_head.setPadding(15, 15, 15, 15);
			TextView error = new TextView(this);
			error.setText("Error");
			error.setGravity(Gravity.CENTER);
			error.setPadding(15, 15, 15, 15);
			tr_head.addView(no_head);
			tr_head.addView(pro_head);
			tr_head.addView(var_head);
			tr_head.addView(size_head);
			tr_head.addView(qty_head);
			tr_head.addView(od_head);
			tr_head.addView(dd_head);
			tr_head.addView(remarks_head);
			tr_head.addView(remove_head);
			tr_head.addView(error);

			tl_product.addView(tr_head);
			for (final Indent_orderList sampleReport : list) {
				final TableRow tr_product = new TableRow(this);

				TextView no = new TextView(this);
				// The number shown starts at 1, while the remove icon's id below is the zero-based
				// position.
				no.setText("" + (count+1));
				no.setGravity(Gravity.CENTER);
				no.setPadding(15, 15, 5, 15);

				TextView product = new TextView(this);
				product.setText(sampleReport.product);
				product.setGravity(Gravity.CENTER);
				product.setPadding(15, 15, 5, 15);

				TextView variety = new TextView(this);
				variety.setText(sampleReport.variety);
				variety.setGravity(Gravity.CENTER);
				variety.setPadding(15, 15, 5, 15);

				TextView size = new TextView(this);
				size.setText(sampleReport.size);
				size.setGravity(Gravity.CENTER);
				size.setPadding(15, 15, 5, 15);

				TextView qty = new TextView(this);
				qty.setText(sampleReport.qty);
				qty.setGravity(Gravity.CENTER);
				qty.setPadding(15, 15, 5, 15);

				TextView o_date = new TextView(this);
				o_date.setText(sampleReport.o_date);
				o_date.setGravity(Gravity.CENTER);
				o_date.setPadding(15, 15, 5, 15);

				TextView d_date = new TextView(this);
				d_date.setText(sampleReport.d_date);
				d_date.setGravity(Gravity.CENTER);
				d_date.setPadding(15, 15, 5, 15);

				TextView remarks = new TextView(this);
				remarks.setText(sampleReport.remarks);
				remarks.setGravity(Gravity.CENTER);
				remarks.setPadding(15, 15, 5, 15);

				final ImageView remove = new ImageView(this);
				remove.setImageResource(R.drawable.cancle_orange);
				remove.setPadding(15, 15, 5, 15);
				// The id is the entry's index in list; a click removes that index, so the table
				// must be redrawn after every removal to keep the ids matching the list.
				remove.setId(count);
				remove.setOnClickListener(new View.OnClickListener() { 
					@Override
					public void onClick(View view){
						try{

							// Lines that already have a database key are also deleted from Dbase
							// for the current login id; lines without a key are only removed from
							// the list.
							if(sampleReport.pr_key !=null&&!sampleReport.pr_key.equals("")){
								db._DeleteOrder_permanant(JSONParser.LOGINid, sampleReport.pr_key);
								list.remove(remove.getId());
							}else{
								list.remove(remove.getId());
							}

						}
						catch(Exception e){
							e.getMessage().toString();
						}
						// Re-running onCreate rebuilds the views and redraws the table from the
						// changed list; it runs even when the removal threw.
						onCreate(null);
					}
				});

				TextView error1 = new TextView(this);
				error1.setText(sampleReport.error);
				error1.setGravity(Gravity.CENTER);
				error1.setPadding(15, 15, 5, 15);
				tr_product.addView(no);
				tr_product.addView(product);
				tr_product.addView(variety);
				tr_product.addView(size);
				tr_product.addView(qty);
				tr_product.addView(o_date);
				tr_product.addView(d_date);
				tr_product.addView(remarks);
				tr_product.addView(remove);
				tr_product.addView(error1);
				tl_product.addView(tr_product);
				count++;
			}
			horizontalScrollView.addView(tl_product);
			dynamic.addView(horizontalScrollView);
		}
		catch(Exception e){
			ShowMessage.showException(e, "Add Indend", c);
		}
	}

	
	/**
	 * Shows a progress dialog, sends or stores the orders on a background thread, then acts on the
	 * status word: "placed", "offline", "server", "internet" or the raw server reply.
	 */
	public class Async_Indent extends AsyncTask<String, Void, String> {

		JSONObject getresult = null;
		RestAPI api = new RestAPI(c); 
		String status = "";
		long count = 0;
		String result = "",er="";
		String[] temp = new String[100];
		@Override
		protected String doInBackground(String... args) {
			try{
				HasInternetAcess net = new HasInternetAcess(Confirm_Indent.this);
				// The connectivity check runs here, off the UI thread, because HasInternetAcess is
				// called inside doInBackground.
				isInternetPresent = net.isAvailable();
				
				templist = new ArrayList<>();

				if(isInternetPresent){
					// "DEL" apps use the dealer call; every other app type uses takeOrder1 with
					// the same arguments.
					if(appType.equals("DEL")){
						getresult = api.takeOrder_DEALER_new(_order, employee_code,aso_Code);
					}else{
						getresult = api.takeOrder1(_order, employee_code,aso_Code);
					}
					// Success is found by "true" appearing anywhere in the reply text; a null
					// reply turns into the text "null", which fails this test and becomes the
					// status shown as an error.
					result = getresult+"";
					if(result.contains("true")){
						String r = getresult.get("Value")+"";
						
						// "Value" lists rejected items as "key-code" pairs separated by commas
						if(r.contains(",") || r.contains("-")){
							String[] s = r.split(",");
							// Each part such as "K1-IS" marks row "K1" as "Invalid Size", "IMC"
							// gives "Invalid SKU Code", and any other code gives "Invalid Item";
							// the order still counts as placed.
							for(int j=0,i=s.length;j<i;j++){
								if(s[j].contains("-")){
									String[] t = s[j].split("-");
									if(t[1].equals("IS")){
										er = "Invalid Size";
									}else if(t[1].equals("IMC")){
										er = "Invalid SKU Code";
									}else{
										er = "Invalid Item";
									}
									db.UpdateStatus(t[0],er);
								}
							}
							status = "placed";
						}else{
							status = "placed";
						}
					}else{
						status = result;
					}
				}else if(!isInternetPresent){
					// Without internet, non-"DEL" orders are stored offline from _order1, and
					// count decides between "offline" and "notplaced"; "DEL" orders are not
					// stored.
					if(!appType.equals("DEL")){
						count = db.InsertIndent_offline_Kurlon(_order1);
						if(count>0){
							status = "offline";
						}else{
							status = "notplaced";
						}
					}else{
						status = "internet";
					}
					
				}
			}
			catch(Exception e){
				// Any exception, from the server or the parse, ends as "server". Non-DEL orders
				// are then stored offline, and onPostExecute clears the screen only if count > 0,
				// otherwise it reports the indent as not placed.
				status = "server";
				if(!appType.equals("DEL")){
					count = db.InsertIndent_offline_Kurlon(_order1);
				}
			}
			return status;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is made on the UI thread and cannot be cancelled; every branch of
			// onPostExecute dismisses it.
			pd = new ProgressDialog(c);
			pd.setMessage("Loading ... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);

		}

		@Override
		protected void onPostExecute(String s) {

			super.onPostExecute(s);

			if(!s.equals("")){
				// On success the in-memory lists and the saved orders for the login id are cleared
				// and the screen is rebuilt.
				if(status.equals("placed")){
					pd.dismiss();
					_order.clear();
					_order1.clear();
					list.clear();
					Indent_Manual.order_List.clear();
					db._DeleteOrder(JSONParser.LOGINid);
					dynamic.removeAllViews();
					onCreate(null);
					Toast.makeText(getApplicationContext(), "Indent placed sucessfully", Toast.LENGTH_SHORT).show();
				}else if(status.equals("offline")){
					pd.dismiss();
					Toast.makeText(getApplicationContext(), "Indent Placed offline" , Toast.LENGTH_SHORT).show();
					_order.clear();
					_order1.clear();
					list.clear();
					Indent_Manual.order_List.clear();
					dynamic.removeAllViews();
				}
				else if(status.equals("server")){
					pd.dismiss();
					// count is set only by the offline insert in the catch block, so for "DEL"
					// apps it stays 0 and the error toast is shown.
					if(count>0){
					_order.clear();
					_order1.clear();
					list.clear();
					Indent_Manual.order_List.clear();
					dynamic.removeAllViews();
					onCreate(null);
					Toast.makeText(getApplicationContext(), "Indent placed " , Toast.LENGTH_SHORT).show();
					}else{
					Toast.makeText(getApplicationContext(), "Indent Not Placed --> Error  :"+result, Toast.LENGTH_SHORT).show();
					}
				}
				else if(status.equals("internet")){
					pd.dismiss();
					Toast.makeText(getApplicationContext(), " Indent Not Placed --> No Internet Connection " , Toast.LENGTH_SHORT).show();
				}
				else{
					pd.dismiss();
					onCreate(null);
					Toast.makeText(getApplicationContext(), "Indent Not Placed --> Error  :"+result, Toast.LENGTH_SHORT).show();
				}
			}else{
				pd.dismiss();
				onCreate(null);
				Toast.makeText(getApplicationContext(), "Indent Not Placed --> Error :"+result, Toast.LENGTH_SHORT).show();
				
			}


		}
	}

	/**
	 * Inflates one custom_indent view for each entry and fills its text fields from that entry;
	 * the view id is the entry's index, used by its remove icon.
	 */
	private void loadData(final ArrayList<Indent_orderList> list) {
		for(j=0;j<list.size();j++){

			LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View addView = li.inflate(R.layout.custom_indent, null);
			addView.setId(j);
			TextView header = (TextView)addView.findViewById(R.id.t2);
			TextView product=(TextView)addView.findViewById(R.id.t4);
			TextView variety=(TextView)addView.findViewById(R.id.t6);
			TextView size = (TextView) addView.findViewById(R.id.t8);
			TextView quantity = (TextView) addView.findViewById(R.id.t10);
			TextView o_date = (TextView) addView.findViewById(R.id.t12);
			TextView d_date = (TextView) addView.findViewById(R.id.t14);
			TextView remarks = (TextView) addView.findViewById(R.id.t16);
			ImageView remove = (ImageView) addView.findViewById(R.id.remove);
			header.setText(""+(j+1));
			product.setText(""+list.get(j).product);
			variety.setText(""+list.get(j).variety);
			size.setText(""+list.get(j).size);
			quantity.setText(""+list.get(j).qty);
			o_date.setText(""+list.get(j).o_date);
			d_date.setText(""+list.get(j).d_date);
			remarks.setText(""+list.get(j).remarks);

			remove.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try{

						// Removes the entry at the stored index, takes the view out of its
						// LinearLayout parent and rebuilds the screen through onCreate.
						list.remove(addView.getId());
						((LinearLayout)addView.getParent()).removeView(addView);
						onCreate(null);
					}
					catch(Exception e){
						e.getMessage().toString();
					}
				}
			});

		}

	}
}
