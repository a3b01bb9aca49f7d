/*
 * Collects one indent from a form and submits it. onCreate wires the views, prefills the ASO field
 * and, after a sign-out, the dealer field from the local database, and sets both date fields to
 * today. Choosing a dealer calls loaddate, which fills the product spinner; a product selection
 * calls load_product, which fills the variant spinner. The size field and the material values sent
 * are taken from the "Size" preferences read in onResume. Submit checks the fields in a fixed
 * order and passes them by position to Async_Indent, which sends the order or, without internet,
 * stores it locally, then clears the form and those preferences.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.eltera.data.Dealername;
import com.eltera.data.Takeorder;
import com.eltera.db.Dbase;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.FloatingActionButton.FloatingActionButton;
import com.eltera.widgets.FloatingActionButton.FloatingActionsMenu;
import com.eltera.widgets.MaterialFloatLabel.MaterialAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class Indent_Kurlon extends Activity{
	
	MaterialAutoCompleteTextView actvreseller,deponame;
	ImageView imageView_close,imageView_close1,checklist;
	Spinner product,variant;
	EditText quantity,orderDate,deliverydate,size;
	Button submit;
	Context context;
	/**
	 * Today's date, read once in onCreate. The date picker always opens at it, and the delivery
	 * date resets to it after a submit, because onDateSet's parameters shadow these fields and
	 * never change them.
	 */
	private int year,month, day;
    private Calendar cal;
    ProgressDialog pd = null;
    
    ArrayList<String> productList, varity,group;
    ArrayAdapter<String> productAdapter,variantAdapter,groupAdapter;
	List<Dealername> l;
	Dbase db;
	String Itemcode="",material="",material_code="",material_des="",id="",qty="",e_id="",employee_code="",resellerSignout="",dealer="",depo="";
	//SharedPreferences
	SharedPreferences sharedpreferences,preferences;
	/**
	 * Read from the "Size" preferences in onResume. They are emptied there after a placed or
	 * offline submit, so the next onResume leaves the size field alone.
	 */
	String MATERIAL="",MATERIAL_CODE="",MATERIAL_DESCRIPTION="";
	ArrayList<Object> mainItems;
	//Declare Booelan 
	Boolean isInternetPresent=false;
	//Declaration for conectiondetector
	ConnectionDetector cd;
	String d_date="",o_date="",group_code="",currentDate="",dname;
	public static String d_deponame = "";
	FloatingActionsMenu fabmenu;
	FloatingActionButton offlinereport,todaysindent;
	String dealerCod,selected_product="",selected_group="",selected_varity="";
	String depoid="";
    @Override
    protected void onResume() {
    	super.onResume();
    	// Runs after onCreate and each time the activity comes back, so a material stored in the
    	// "Size" preferences meanwhile appears in the size field; an empty value leaves the
    	// field's current text.
    	preferences = getSharedPreferences("Size", Context.MODE_PRIVATE); 
      	MATERIAL = preferences.getString("material", "");
    	MATERIAL_CODE = preferences.getString("material_code", "");
		MATERIAL_DESCRIPTION = preferences.getString("material_description", "");
		if(!MATERIAL.equals("")){
			size.setText(MATERIAL);
			
		}
    	
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.indent__kurlon);
		context = this;
		db = new Dbase(context);
		cd = new ConnectionDetector(this);
		// Only a first reading; Async_Indent checks connectivity again at send time, and that
		// result decides the branch.
		isInternetPresent = cd.isConnectingToInternet();
		preferences = getSharedPreferences("Size", Context.MODE_PRIVATE); 
		sharedpreferences = getSharedPreferences("MyPrefs",Context.MODE_PRIVATE);
		e_id = sharedpreferences.getString("apploginid", "");
		// Taken from "MyPrefs" and "" when absent; employee_code goes into each order and into
		// both report intents.
		employee_code = sharedpreferences.getString("appUser", "");
		
		productList = new ArrayList<String>();
		 varity = new ArrayList<String>();
		 group=new ArrayList<String>();
		 mainItems=new ArrayList<Object>();
		
		fabmenu = (FloatingActionsMenu) findViewById(R.id.placeindent_fab_menu);
		actvreseller=(MaterialAutoCompleteTextView)findViewById(R.id.autoCompleteTextView_reseller);
		deponame=(MaterialAutoCompleteTextView)findViewById(R.id.autoCompleteTextView_depo);
		
		imageView_close=(ImageView)findViewById(R.id.imageView_closedDcr);
		imageView_close1=(ImageView)findViewById(R.id.imageView_closedDcr1);
		
		product=(Spinner)findViewById(R.id.spinner_product);
		variant=(Spinner)findViewById(R.id.spinner_variant);
		quantity=(EditText)findViewById(R.id.quantity);
		orderDate=(EditText)findViewById(R.id.e_order);
		deliverydate=(EditText)findViewById(R.id.deliverydate);
		size=(EditText)findViewById(R.id.size);
		
	
		cal = Calendar.getInstance();   
	    day = cal.get(Calendar.DAY_OF_MONTH);
	    month = cal.get(Calendar.MONTH);
	    year = cal.get(Calendar.YEAR);
	    // Slash-separated with the zero-based month plus one, e.g. day 5 of month index 2 gives
	    // "5/3/" and the year. Only the report screens receive this form; the form fields below
	    // use dashes because Async_Indent splits on "-".
	    currentDate = day+"/"+(month+1)+"/"+year;
		
		submit=(Button)findViewById(R.id.button_submit);
		
		checklist=(ImageView)findViewById(R.id.checklist);

		actvreseller.setAdapter(new DealerSearch(Indent_Kurlon.this, 0));
		// Suggestions start after the first typed character.
		actvreseller.setThreshold(1);
		   imageView_close.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					actvreseller.setText("");
				}
			});
		   deponame.setAdapter(new DepoSearch(Indent_Kurlon.this));
		   deponame.setThreshold(1);
		   imageView_close1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					deponame.setText("");
				}
			});
		// Day-month-year with no zero padding; Async_Indent reverses the three dash-separated
		// parts into year-month-day.
		orderDate.setText(day +"-"+ (month + 1) + "-" +year);
		deliverydate.setText(day +"-"+ (month + 1) + "-" +year);
		
		
		try {
			// A dealer saved under "signOut_dealer" is restored: the first database match fills
			// the dealer field and the products are loaded. An empty match list throws at get(0),
			// and the catch leaves the dealer empty.
			resellerSignout = sharedpreferences.getString("signOut_dealer", "");
			if (!resellerSignout.equals("")) {
				l = db.getDealer(resellerSignout);
				dealer = l.get(0).getDealercode();
				if (!dealer.equals("")) {
					// Text before the first dash, e.g. "D100-Shop" gives "D100".
					dealerCod = dealer.split("-")[0];
				}
				actvreseller.setText(l.get(0).getDealercode());
				loaddate();
			}
		} catch (Exception e) {
			e.getMessage().toString();
		}
		// A non-empty stored ASO name prefills the ASO field, so submit can use it without a new
		// choice.
		depo = db.getDeponame();
		if(!depo.equals(""))
		{
		deponame.setText(depo);
		}
		// Both menu buttons open UnsyncSaveintent with the same extras; only indentpage differs, 1
		// for the unsynced indents and 2 for today's indent report, and each collapses the menu
		// first.
		offlinereport = new FloatingActionButton(this);
        offlinereport.setIcon(R.drawable.offline_report_icon);
        offlinereport.setColorNormal(getResources().getColor(R.color.android_orange));
        offlinereport.setTitle("Unsynched Indent");
        fabmenu.addButton(offlinereport);
        
        todaysindent = new FloatingActionButton(this);
        todaysindent.setIcon(R.drawable.dealer_report_icon);
        todaysindent.setColorNormal(getResources().getColor(R.color.android_orange));
        todaysindent.setTitle("Today's Indent Report");
        fabmenu.addButton(todaysindent);
        
        offlinereport.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				fabmenu.collapse();
				Intent i=new Intent(Indent_Kurlon.this,UnsyncSaveintent.class);
				i.putExtra("indentpage", 1);
				i.putExtra("currentdate", currentDate);
				i.putExtra("Employeecode", employee_code);
				startActivity(i);
				
			}
		});
        
        
        todaysindent.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				fabmenu.collapse();
				Intent i=new Intent(Indent_Kurlon.this,UnsyncSaveintent.class);
				i.putExtra("indentpage", 2);
				i.putExtra("currentdate", currentDate);
				i.putExtra("Employeecode", employee_code);
				startActivity(i);
				
			}
		});
        
        // Picking a suggested dealer reloads the product spinner and, when products exist, clears
        // the size field.
        actvreseller.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				loaddate();
			}
		});
        
       
      
        	
        	// A real product and variety are needed first, because group_code is looked up from
        	// that pair and passed to CheckList_Indent together with the variety.
        	checklist.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(selected_product.equals("") || selected_product.contains("Select Product"))
					{
						Toast.makeText(getApplicationContext(), "Choose a Product",Toast.LENGTH_SHORT).show();
					}
					else
					{
						if(selected_varity.equals("") || selected_varity.contains("Select"))
						{
							Toast.makeText(getApplicationContext(), "Choose a variety",Toast.LENGTH_SHORT).show();
						}
						else
						{
							// group_code is set here for the checklist, and again on submit.
							group_code=db.getId_kurlon(selected_product, selected_varity);
							Intent	i=new Intent(Indent_Kurlon.this,CheckList_Indent.class);
							i.putExtra("varity", selected_varity);
							i.putExtra("gcode", group_code);
							startActivity(i);
						}
					}
				}
			});
       
		
		 submit.setOnClickListener(new OnClickListener() {
         	
         	@Override
         	public void onClick(View v) {
         		// Every field is read fresh on each press, then checked in a fixed order: ASO,
         		// dealer, product, variety, size, quantity. The first failing check shows its
         		// toast, and nothing is sent.
         		d_deponame = deponame.getText().toString();
         		dname=actvreseller.getText().toString();
         		d_date=deliverydate.getText().toString();
         		o_date=orderDate.getText().toString();
         		material=size.getText().toString();
         		qty=quantity.getText().toString();
         		
         		if(d_deponame.equals(""))
         		{
         			Toast.makeText(Indent_Kurlon.this, "select ASO name", Toast.LENGTH_SHORT).show();
         		}
         		else
         		{
         			
         			if(dname.equals(""))
         			{
         				Toast.makeText(Indent_Kurlon.this, "select Dealer name", Toast.LENGTH_SHORT).show();
         			}
         			else
         			{
         				// Text containing "All-Dealer" is refused like an empty dealer, and the
         				// field is cleared for a new choice.
         				if(dname.contains("All-Dealer"))
         				{
         					Toast.makeText(Indent_Kurlon.this, "select Dealer name", Toast.LENGTH_SHORT).show();
         					actvreseller.setText("");
         				}
         				else
         				{
         					if(selected_product.equals("") || selected_product.contains("Select"))
         					{
         						Toast.makeText(Indent_Kurlon.this, "select Product type", Toast.LENGTH_SHORT).show();
         					}
         					else
         					{
         						if(selected_varity.equals("") || selected_varity.contains("Select"))
         						{
         							Toast.makeText(Indent_Kurlon.this, "select Variety type", Toast.LENGTH_SHORT).show();
         						}
         						else
         						{
         							
         						
         							// Only a non-empty check; the values sent are MATERIAL,
         							// MATERIAL_CODE and MATERIAL_DESCRIPTION, not this text.
         							if(material.equals(""))
         							{
         								Toast.makeText(Indent_Kurlon.this, "choose the size", Toast.LENGTH_SHORT).show();
         							}
         							else
         							{
         								// An empty value or one made only of zeros is refused.
         								if(qty.equals("") || qty.matches("0+"))
         								{
         									Toast.makeText(Indent_Kurlon.this, "Enter the Quantity", Toast.LENGTH_SHORT).show();
         									quantity.setText("");
         								}
         								else
         								{
         									
         									// The ASO text must contain "-", because asocode[1] is
         									// the part after the first dash: "Name-A12" gives
         									// "A12". Without a dash, index 1 throws, the catch
         									// below shows a toast, and nothing is submitted.
         									String[] asocode = d_deponame.split("-");
         									String[] dcode = dname.split("-");
         									 try
         									 {
         									 group_code=db.getId_kurlon(selected_product, selected_varity);
         									 // Argument positions are fixed. doInBackground reads
         									 // index 0 as ASO code, 1 as dealer text, 2 as
         									 // employee code, 3 as delivery date, 4 as order date,
         									 // 6 as group code, 7 as variety, 9 as material
         									 // description and 10 as quantity.
         									 new Async_Indent().execute(asocode[1],dname,employee_code,d_date,o_date,selected_varity,group_code,MATERIAL,MATERIAL_CODE,MATERIAL_DESCRIPTION,qty);
         								}catch(Exception e)
								{
         										Toast.makeText(Indent_Kurlon.this, "select ASO name", Toast.LENGTH_SHORT).show();
         										e.getMessage().toString();
								}
         								}
         							}
         						}
         					}

         				}
         			}
         		}
         		
         	}
         });
		 deliverydate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping the delivery date field opens the picker built in dialog().
				dialog();
			}
		});
		 
		
	}
	
	
	DatePickerDialog.OnDateSetListener listerner = new DatePickerDialog.OnDateSetListener() {

	    @Override
	    public void onDateSet(DatePicker view, int year, int monthOfYear,
	            int dayOfMonth) {
	        // The picker's month is zero-based, hence +1; the text keeps the dash-separated
	        // day-month-year form that Async_Indent splits.
	        deliverydate.setText(new StringBuilder(dayOfMonth + "-" + (monthOfYear+1) + "-" + year));
	    }
	};

	@SuppressWarnings("deprecation")
	private void dialog() {
		DatePickerDialog dialog = new DatePickerDialog(context, listerner, year, month, day);
	    // The minimum is now minus one second, so today stays selectable and earlier days do not.
	    dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
	    dialog.show();
	}
	
	private void loaddate() 
	{
		
		// Replaces productList with the database list. Only a non-empty list gets a new adapter
		// and clears the size field; selecting a product then loads its variants through
		// load_product.
		productList=db.getproduct_kurlon();// get list of product
		if(!productList.isEmpty()) // check whether product list is empty 
		{	
			size.setText("");
			productAdapter=new ArrayAdapter<String>(context,R.layout.spinner_item, productList); //if not empty load product to spinner
		}
		
		productAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		product.setAdapter(productAdapter);
	
		product.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// get the selected value 
				selected_product=product.getSelectedItem().toString();
				
				if(!selected_product.equals("") || !selected_product.contains("Select"))
				{
					load_product(selected_product,selected_group);
				}
				
			
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
			
		

		});
	}
	private void load_product(String product, String group) 
	{
		if(!product.equals("") || !product.contains("Select"))
		{
			// varity is replaced by the database list for this product and group. The variant
			// selection then sets selected_varity, which the checklist and submit handlers test.
			varity=db.getVariant_kurlon(product,group); // get varity list form databse
		}
		
		variantAdapter=new ArrayAdapter<String>(context,R.layout.spinner_item, varity); // load variant to adapter
		variantAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		variant.setAdapter(variantAdapter);
		variant.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				selected_varity=variant.getSelectedItem().toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
	}
	/**
	 * Builds one Takeorder from the positional arguments. When online, the order is sent with
	 * takeOrder1 and the status comes from its reply, getresult; when offline, the order is saved
	 * to the local database. Any exception leaves status "", and onPostExecute reports that as an
	 * error.
	 */
	public class Async_Indent extends AsyncTask<String, Void, Void>
	{
		/**
		 * Stays null unless the online call ran; string concatenation then shows it as "null" in
		 * the not-placed and error toasts.
		 */
		JSONObject getresult=null;
		RestAPI api=new RestAPI(context);
		String status="";
		long count=0;
		
		 /**
		  * Holds only the one order built in doInBackground, since both takeOrder1 and the offline
		  * insert take a list.
		  */
		 ArrayList<Takeorder> order=new ArrayList<Takeorder>();
		@Override
		protected Void doInBackground(String... params) {
			try
			{
				HasInternetAcess net = new HasInternetAcess(Indent_Kurlon.this);
				// This fresh check, not the one from onCreate, chooses between sending and saving
				// locally.
				isInternetPresent=net.isAvailable();
				
					// Both dates must have three dash-separated parts in day-month-year order, and
					// each is rebuilt as year-month-day. Fewer parts throw, which leaves status
					// "".
					String []ddate=params[3].split("-");
					String []odate=params[4].split("-");
					
					String []dealercode=params[1].split("-");
					Takeorder  obj= new Takeorder();
	                obj.asocode=params[0];
	                obj.dealercode=dealercode[0];
	                obj.employeecode=params[2];
	                obj.delivery_date=ddate[2]+"-"+ddate[1]+"-"+ddate[0];
	                obj.orderdate=odate[2]+"-"+odate[1]+"-"+odate[0];
	                obj.variety=params[7];
	                obj.groupcode=params[6];
	                obj.material_des=params[9];
	                obj.qty=params[10];
	                
	                order.add(obj);
					
					if(isInternetPresent)
					{
						getresult=api.takeOrder1(order, params[2], params[0]);
						// Any occurrence of "true" in the reply's text counts as placed; a null
						// reply becomes "null" and counts as not placed.
						if((getresult+"").contains("true"))
						{
							status="placed";
						}
						else
						{
							status="notplaced";
						}
					}
					else
					{
						// A positive count from the local insert means the order was saved
						// offline; zero or less counts as not placed.
						count=db.InsertIndent_offline_Kurlon(order);
						if(count>0)
						{
							status="offline";
						}
						else
						{
							status="notplaced";
						}
					}
			}catch(Exception e)
			{
				e.getMessage().toString();
				
			}
			
			return null;
		
		}
		
		
		

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(context);
			pd.setMessage("Loading ... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			// Made non-cancelable; each branch of onPostExecute dismisses it.
			pd.setCancelable(false);
			
		}

		@Override
		protected void onPostExecute(Void aVoid) 
		{
			super.onPostExecute(aVoid);
			
			if(!status.equals(""))
			{
				// The form is reset for the next indent: products reload, size and quantity are
				// emptied, the delivery date returns to today, and the Size preferences are
				// cleared so onResume does not refill the size.
				if(status.equals("placed"))
				{
					pd.dismiss();
					Toast.makeText(getApplicationContext(), "Indent placed sucessfully", Toast.LENGTH_SHORT).show();
					varity=new ArrayList<String>();
					loaddate();
				    size.setText("");
				    quantity.setText("");
			     	deliverydate.setText(day +"-"+ (month + 1) + "-" +year);
					
		     		SharedPreferences.Editor editor = preferences.edit();
					editor.putString("material", "");
					editor.putString("material_code", "");
					editor.putString("material_description", "");
					editor.commit();
					
				}
				else if(status.equals("offline"))
				{
					// Reset like a placed indent, except that varity is not replaced first.
					pd.dismiss();
					Toast.makeText(getApplicationContext(), "Indent Placed offline", Toast.LENGTH_SHORT).show();
					loaddate();
					 size.setText("");
					    quantity.setText("");
					    deliverydate.setText(day +"-"+ (month + 1) + "-" +year);
						  SharedPreferences.Editor editor = preferences.edit();
							editor.putString("material", "");
							editor.putString("material_code", "");
							editor.putString("material_description", "");
							editor.commit();
				}
				else if(status.equals("notplaced"))
				{
					pd.dismiss();
					// For a failed offline insert getresult is still null, so this toast ends in
					// "null".
					Toast.makeText(getApplicationContext(), "Indent Not Placed "+getresult, Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				pd.dismiss();
				// Reached when doInBackground threw before setting status, for example on a date
				// without three dash parts.
				Toast.makeText(getApplicationContext(), "Error :"+getresult, Toast.LENGTH_SHORT).show();
			}
			
		}
		
}

}
