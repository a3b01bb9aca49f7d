/*
 * Records a hygiene checklist for one dealer and either uploads it or stores it locally. Switches
 * and radio groups write answer strings into fields. Database-filled spinners list product groups,
 * and each group's picks collect in a static selectedStrings list on its adapter. Camera shots add
 * file paths to imagesPathList. On submit, the answers are copied into a Healthcard and a
 * BedDetails for upload and into a Getterhealthcard for the local table. Imagedcr then probes the
 * connection and sends the photos as base64 JPEG, or stores the record and photos through
 * Dbase.InsertHygine when there is no connection or anything throws.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.Adapter.Hyadapter;
import com.eltera.Adapter.Hyadapter1;
import com.eltera.Adapter.Hyadapter2;
import com.eltera.Adapter.Hyadapter3;
import com.eltera.Adapter.Hyadapter4;
import com.eltera.data.Getterhealthcard;
import com.eltera.db.Dbase;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.MaterialFloatLabel.MaterialAutoCompleteTextView;

import io.fabric.sdk.android.Fabric;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class Hygiene extends Activity{

	/**
	 * String form of the last camera output URI. It is static so onActivityResult can rebuild
	 * fileUri from it when the instance field is null.
	 */
	public static String lastimagepath="";
	/**
	 * Subfolder of the public Pictures directory that receives camera output and that
	 * getDcrDirectory empties; it is also the log tag for a failed mkdirs.
	 */
	private static final String IMAGE_DIRECTORY_NAME = "HYGIENE";
	Context c;
	Dbase db;
	SharedPreferences sharedpreferences;
	public static final String MyPREFERENCES = "MyPrefs";
	MaterialAutoCompleteTextView actvreseller;
	ImageView imageUpload,imageView_closedDcr;

	Hyadapter adapter ;
	Hyadapter1 adapter1 ;
	Hyadapter2 adapter2 ;
	Hyadapter3 adapter3 ;
	Hyadapter4 adapter4 ;
	Hyadapterpcb adapter5;
	Hyadapterbed adapter6;
	Hyadaptermat adapter7;
	Hyadaptermini adapter8;
	/**
	 * Paths of the photos attached to the report, in capture order. onPostExecute sets it to null
	 * after an accepted upload, and both previewCapturedImage and doInBackground recreate it when
	 * it is null.
	 */
	private ArrayList<String> imagesPathList = new ArrayList<String>();
	private Bitmap yourbitmap;
	/**
	 * onActivityResult treats a result with this code as a '|'-separated list of image paths in
	 * the "data" extra.
	 */
	private static int RESULT_LOAD_IMAGE = 7;
	LinearLayout addImage;
	/**
	 * Set once in onCreate and overwritten by each task's own probe, so the background value
	 * decides between upload and local storage.
	 */
	Boolean isInternetPresent = false;
	ConnectionDetector cd;
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	/**
	 * Target file the camera writes into; it is cleared when the user cancels a capture.
	 */
	private Uri fileUri;
	/**
	 * Progress dialog of Imagedcr. It lives in a field so that onPostExecute can dismiss the
	 * dialog that onPreExecute created.
	 */
	ProgressDialog pd;


	/**
	 * The two answer strings written for every switch.
	 */
	String yes="YES";
	String no="NO";

	String asoname="";
	/**
	 * Empty until a radio button in its group is checked; if nothing is chosen, the empty string
	 * is sent.
	 */
	String cleanliness="";
	/**
	 * Switch-backed fields start as "NO", so a switch the user never touches is reported as NO.
	 */
	String fixturems=no;
	String fixturemms=no;
	String zippercover=no;
	String tally=no;
	String channel=no;
	String pinelabs=no;
	String bajajfan=no;
	String lightswork=no;
	String desktop=no;
	String printer=no;
	String ac=no;
	String led=no;
	String tvadds=no;
	String franchisecer=no;
	String mrplist=no;
	String stationary=no;
	String leaflets=no;
	String uniforms=no;
	String internallits=no;
	String flexcolor=no;
	String peelout=no;
	String dirtfound=no;
	String colorfade=no;
	String salesman=no;
	String salestatus="";
	String flexsheet="";
	/**
	 * Read from shared preferences under "appUser" and sent as the first argument of both upload
	 * calls.
	 */
	String bocode="";
	String boname="";
	String territory="";
	String asocode="";
	/**
	 * Filled on submit by splitting the dealer text at '-'; a later submit without a dash keeps
	 * the previous values.
	 */
	String delearname="";
	String delearcode="";
	String dealertype="";


	/**
	 * After a submit, array1 to array7 point at the adapters' static selectedStrings lists, so
	 * clearing them after an upload empties the adapters' selections too.
	 */
	ArrayList array;
	ArrayList array1;
	ArrayList array2;
	ArrayList array3;
	ArrayList array4;
	ArrayList array5;
	ArrayList array6;
	ArrayList array7;

	RadioGroup rg;
	RadioGroup rgl;

	RadioGroup rgglow;

	/**
	 * One row list per spinner adapter, each filled once in onCreate with a heading row first.
	 */
	public ArrayList<SpinnerModel> CustomListViewValuesArr = new ArrayList<SpinnerModel>();
	public ArrayList<SpinnerModel> CustomListViewhighendsp = new ArrayList<SpinnerModel>();
	public ArrayList<SpinnerModel> CustomListViewmidendsp = new ArrayList<SpinnerModel>();
	public ArrayList<SpinnerModel> CustomListViewlowendsp = new ArrayList<SpinnerModel>();
	public ArrayList<SpinnerModel> CustomListViewlowerdsp = new ArrayList<SpinnerModel>();
	public ArrayList<SpinnerModel> CustomListViewpcb = new ArrayList<SpinnerModel>();
	public ArrayList<SpinnerModel> CustomListViewbed = new ArrayList<SpinnerModel>();
	public ArrayList<SpinnerModel> CustomListViewmat = new ArrayList<SpinnerModel>();
	public ArrayList<SpinnerModel> CustomListViewmini = new ArrayList<SpinnerModel>();


	Hygiene activity = null;


	Switch smat,smini,szipper,stally,schanel,spine,sbajaj,salllit,stv,sfran,smrp,
	sstation,sleaf,suniform,sdelear,salllites,sflex,speel,sdirt,scolor,sdesktop,sprinter,sac,slcd;
	/**
	 * Answers of the four AOP and four KMX question switches, each "YES" or "NO".
	 */
	String stq1n=no,stq2n=no,stq3n=no,stq4n=no,skq1n=no,skq2n=no,skq3n=no,skq4n=no;

	Switch tq1,tq2,tq3,tq4,kq1,kq2,kq3,kq4;

	Button submit;


	/**
	 * Upload payload. Submit replaces it with a new instance on every click, and the upload task
	 * reads whichever instance the field holds.
	 */
	Healthcard hltcrd = new Healthcard();
	/**
	 * Record for the local table; all of its values, including dealer and date, are set on submit.
	 */
	Getterhealthcard offlinehlth=new Getterhealthcard();
	/**
	 * List handed to Dbase.InsertHygine. Submit clears it and leaves exactly one entry in it.
	 */
	ArrayList<Getterhealthcard> arrayhlt =new ArrayList<Getterhealthcard>();
	ArrayList<Healthcard> hlth =new ArrayList<Healthcard>();
	/**
	 * Product picks for the upload, one string per group.
	 */
	BedDetails bedDetails=new BedDetails();
	final ArrayList<BedDetails> bedarray=new ArrayList<BedDetails>();


	/**
	 * Builds the form. It finds the views, seeds the ASO table if it is empty, fills the spinners,
	 * and attaches a listener to each input. The submit listener collects everything and starts
	 * Imagedcr.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hyginey);
		Fabric.with(this, new Crashlytics());

		rg = (RadioGroup) findViewById(R.id.radioSex);
		rgl=(RadioGroup)findViewById(R.id.radiogrp);
		rgglow=(RadioGroup)findViewById(R.id.radiogrp1);

		activity=this;
		c=this;
		db=new Dbase(this);
		cd=new ConnectionDetector(getApplicationContext());
		// Initial connectivity check; Imagedcr checks again before deciding how to save.
		isInternetPresent=cd.isConnectingToInternet();


		imageView_closedDcr=(ImageView) findViewById(R.id.imageView_closedDcr);
		Spinner SpinnerExample = (Spinner)findViewById(R.id.spinner);

		Spinner Spinnerhighendsp = (Spinner)findViewById(R.id.highendsp);
		Spinner Spinnermidendsp = (Spinner)findViewById(R.id.midendsp);
		Spinner Spinnerlowendsp = (Spinner)findViewById(R.id.lowendsp);
		Spinner Spinnerlowerendsp = (Spinner)findViewById(R.id.lowerrdsp);
		Spinner Spinnerpcb=(Spinner)findViewById(R.id.spinnerpcb);
		Spinner Spinnerbed=(Spinner)findViewById(R.id.bedsp);
		Spinner Spinnermini=(Spinner)findViewById(R.id.spinnerpmin);

		actvreseller=(MaterialAutoCompleteTextView)findViewById(R.id.autoCompleteTextView_reseller);	
		// Dealer suggestions come from DealerSearchhygine; with a threshold of 1, they start after
		// the first typed character.
		actvreseller.setAdapter( new DealerSearchhygine(Hygiene.this, 0));
		actvreseller.setThreshold(1);

		tq1=(Switch) findViewById(R.id.switchq1);
		tq2=(Switch) findViewById(R.id.switchq2);
		tq3=(Switch) findViewById(R.id.switchq3);
		tq4=(Switch) findViewById(R.id.switchq4);

		kq1=(Switch) findViewById(R.id.switchkq1);
		kq2=(Switch) findViewById(R.id.switchkq2);
		kq3=(Switch) findViewById(R.id.switchkq3);
		kq4=(Switch) findViewById(R.id.switchkq4);

		submit=(Button) findViewById(R.id.button);




		smat=(Switch) findViewById(R.id.switch11);
		smini=(Switch) findViewById(R.id.switch12);
		szipper=(Switch) findViewById(R.id.switch10);
		stally=(Switch)findViewById(R.id.switch20);
		schanel=(Switch) findViewById(R.id.switch21);
		spine=(Switch) findViewById(R.id.switch23);
		addImage = (LinearLayout) findViewById(R.id.hscroll); 

		sbajaj=(Switch) findViewById(R.id.switch22);
		salllit=(Switch) findViewById(R.id.switch9);
		stv=(Switch) findViewById(R.id.switch2);
		sfran=(Switch) findViewById(R.id.switch3);
		smrp=(Switch) findViewById(R.id.switch4);
		sstation=(Switch) findViewById(R.id.switch5);
		sleaf=(Switch) findViewById(R.id.switch6);
		suniform=(Switch) findViewById(R.id.switch7);
		sdelear=(Switch) findViewById(R.id.switch8);
		salllites=(Switch) findViewById(R.id.switch40);
		sflex=(Switch) findViewById(R.id.switch42);
		speel=(Switch) findViewById(R.id.switch30);
		sdirt=(Switch) findViewById(R.id.switch31);
		scolor=(Switch) findViewById(R.id.switch32);
		sdesktop=(Switch) findViewById(R.id.switchdes);
		sprinter=(Switch) findViewById(R.id.switchpri);
		sac=(Switch) findViewById(R.id.switchac);
		slcd=(Switch) findViewById(R.id.switchled);



		imageUpload = (ImageView) findViewById(R.id.imageUpload);


		String depo=db.DepoName();
		asoname=depo;

		// Seeds the ASO table from JSONParser.Assoname only when it has no rows, so reopening the
		// screen does not add it twice.
		int ASOcount=db.ASOcount();
		if (ASOcount==0) {

			db.addAso(JSONParser.Assoname);


		}


		sharedpreferences = getSharedPreferences(MyPREFERENCES,Context.MODE_PRIVATE);
		bocode=sharedpreferences.getString("appUser", "");
		// The login name and territory are copied from static fields of JSONParser.
		boname=JSONParser.LOGINNAME;
		territory=JSONParser.territory;


		// Picking a suggestion hides the soft keyboard, but only when the field holds text and
		// some view has focus.
		actvreseller.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				if (!actvreseller.getText().toString().equals("")) {
					View focusedView = Hygiene.this.getCurrentFocus();
					if (focusedView != null) { 
						InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
						inputManager.hideSoftInputFromWindow(actvreseller.getWindowToken(), 0); 
					}

				}
			}
		});

		// The close icon only empties the dealer field; the dealer code and name parsed by an
		// earlier submit stay in their fields.
		imageView_closedDcr.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				actvreseller.setText("");

			}
		});

		imageUpload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				captureImage();
			}
		});


		// Each list gets its heading row and database rows here, before the adapters below receive
		// the lists.
		setListData();
		setListDatahendsp();
		setListDatamidendsp();
		setListDatalowendsp();
		setListDatalowerrdsp();
		setListDatapcb();
		setListDatabed();
		setListDatamat();
		setListDatamini();

		Resources res =getResources();
		adapter = new Hyadapter( activity, R.layout.spinner_rows, CustomListViewValuesArr,res );
		adapter1 = new Hyadapter1( activity, R.layout.spinner_rows, CustomListViewhighendsp,res );
		adapter2 = new Hyadapter2( activity, R.layout.spinner_rows, CustomListViewmidendsp,res );
		adapter3 = new Hyadapter3( activity, R.layout.spinner_rows, CustomListViewlowendsp,res );
		adapter4 = new Hyadapter4( activity, R.layout.spinner_rows, CustomListViewlowerdsp,res );
		adapter5 = new Hyadapterpcb( activity, R.layout.spinner_rows, CustomListViewpcb,res );
		adapter6 = new Hyadapterbed(activity, R.layout.spinner_rows, CustomListViewbed, res);
		adapter7 = new Hyadaptermat(activity, R.layout.spinner_rows, CustomListViewmat, res);
		adapter8 = new Hyadaptermini(activity, R.layout.spinner_rows, CustomListViewmini, res);


		// set the adapters to the spinners
		SpinnerExample.setAdapter(adapter);
		Spinnerhighendsp.setAdapter(adapter1);
		Spinnermidendsp.setAdapter(adapter2);
		Spinnerlowendsp.setAdapter(adapter3);
		Spinnerlowerendsp.setAdapter(adapter4);
		Spinnerpcb.setAdapter(adapter5);
		Spinnerbed.setAdapter(adapter6);
		Spinnermini.setAdapter(adapter8);

		// Each switch sets its field to YES or NO

		smat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(android.widget.CompoundButton cb,
					boolean on) {
				if(on)
				{fixturems=yes;

				}
				else    
				{
					fixturems=no;

				}
			}
		});


		smini.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(android.widget.CompoundButton cb,
					boolean on) {
				if(on)
				{fixturemms=yes;

				}
				else    
				{
					fixturemms=no;

				}
			}
		});

		szipper.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(android.widget.CompoundButton cb,
					boolean on) {
				if(on)
				{zippercover=yes;

				}
				else    
				{
					zippercover=no;

				}
			}
		});

		stally.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(android.widget.CompoundButton cb,
					boolean on) {
				if(on)
				{tally=yes;

				}
				else    
				{
					tally=no;

				}
			}
		});


		schanel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(android.widget.CompoundButton cb,
					boolean on) {
				if(on)
				{channel=yes;

				}
				else    
				{
					channel=no;

				}
			}
		});	

		spine.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(android.widget.CompoundButton cb,
					boolean on) {
				if(on)
				{pinelabs=yes;

				}
				else    
				{
					pinelabs=no;

				}
			}
		});


		sbajaj.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(android.widget.CompoundButton cb,
					boolean on) {
				if(on)
				{bajajfan=yes;

				}
				else    
				{
					bajajfan=no;

				}
			}
		});


		// salllit writes lightswork, which submit sends as setLights; salllites below writes
		// internallits.
		salllit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(android.widget.CompoundButton cb,
					boolean on) {
				if(on)
				{lightswork=yes;

				}
				else    
				{
					lightswork=no;

				}
			}
		});	


		sdesktop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(android.widget.CompoundButton cb,
					boolean on) {
				if(on)
				{desktop=yes;

				}
				else    
				{
					desktop=no;

				}
			}
		});


		sprinter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(android.widget.CompoundButton cb,
					boolean on) {
				if(on)
				{printer=yes;

				}
				else    
				{
					printer=no;

				}
			}
		});

		sac.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(android.widget.CompoundButton cb,
					boolean on) {
				if(on)
				{ac=yes;

				}
				else    
				{
					ac=no;

				}
			}
		});

		slcd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(android.widget.CompoundButton cb,
					boolean on) {
				if(on)
				{led=yes;

				}
				else    
				{
					led=no;

				}
			}
		});

		stv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(android.widget.CompoundButton cb,
					boolean on) {
				if(on)
				{tvadds=yes;

				}
				else    
				{
					tvadds=no;

				}
			}
		});


		sfran.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(android.widget.CompoundButton cb,
					boolean on) {
				if(on)
				{franchisecer=yes;

				}
				else    
				{
					franchisecer=no;

				}
			}
		});

		smrp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(android.widget.CompoundButton cb,
					boolean on) {
				if(on)
				{mrplist=yes;

				}
				else    
				{
					mrplist=no;

				}
			}
		});

		sstation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(android.widget.CompoundButton cb,
					boolean on) {
				if(on)
				{stationary=yes;

				}
				else    
				{
					stationary=no;

				}
			}
		});	


		sleaf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(android.widget.CompoundButton cb,
					boolean on) {
				if(on)
				{leaflets=yes;

				}
				else    
				{
					leaflets=no;

				}
			}
		});


		suniform.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(android.widget.CompoundButton cb,
					boolean on) {
				if(on)
				{uniforms=yes;

				}
				else    
				{
					uniforms=no;

				}
			}
		});	


		// sdelear writes the salesman field, which submit sends through setTraining, not through a
		// dealer setter.
		sdelear.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(android.widget.CompoundButton cb,
					boolean on) {
				if(on)
				{salesman=yes;

				}
				else    
				{
					salesman=no;

				}
			}
		});

		salllites.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(android.widget.CompoundButton cb,
					boolean on) {
				if(on)
				{internallits=yes;

				}
				else    
				{
					internallits=no;

				}
			}
		});	

		// sflex writes flexcolor (sent as setFlexcolorFade); the flex sheet condition comes from
		// the rgglow radio group instead.
		sflex.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(android.widget.CompoundButton cb,
					boolean on) {
				if(on)
				{flexcolor=yes;

				}
				else    
				{
					flexcolor=no;

				}
			}
		});

		speel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(android.widget.CompoundButton cb,
					boolean on) {
				if(on)
				{peelout=yes;

				}
				else    
				{
					peelout=no;

				}
			}
		});	


		sdirt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(android.widget.CompoundButton cb,
					boolean on) {
				if(on)
				{dirtfound=yes;

				}
				else    
				{
					dirtfound=no;

				}
			}
		});


		scolor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(android.widget.CompoundButton cb,
					boolean on) {
				if(on)
				{colorfade=yes;

				}
				else    
				{
					colorfade=no;

				}
			}
		});

		// The AOP and KMX question switches follow the same YES/NO pattern, and their fields are
		// sent by the same-numbered setAopq and setKmxq setters.
		tq1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(android.widget.CompoundButton cb,
					boolean on) {
				if(on)
				{stq1n=yes;

				}
				else    
				{
					stq1n=no;

				}
			}
		});

		tq2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(android.widget.CompoundButton cb,
					boolean on) {
				if(on)
				{stq2n=yes;

				}
				else    
				{
					stq2n=no;
				}
			}
		});


		tq3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(android.widget.CompoundButton cb,
					boolean on) {
				if(on)
				{stq3n=yes;

				}
				else    
				{
					stq3n=no;

				}
			}
		});

		tq4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(android.widget.CompoundButton cb,
					boolean on) {
				if(on)
				{stq4n=yes;

				}
				else    
				{
					stq4n=no;

				}
			}
		});


		kq1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(android.widget.CompoundButton cb,
					boolean on) {
				if(on)
				{skq1n=yes;

				}
				else    
				{ 
					skq1n=no; 
				}
			}
		});

		kq2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(android.widget.CompoundButton cb,
					boolean on) {
				if(on)
				{skq2n=yes;

				}
				else    
				{
					skq2n=no;

				}
			}
		});

		kq3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(android.widget.CompoundButton cb,
					boolean on) {
				if(on)
				{skq3n=yes;

				}
				else    
				{
					skq3n=no;
					
				}
			}
		});

		kq4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(android.widget.CompoundButton cb,
					boolean on) {
				if(on)
				{skq4n=yes;

				}
				else    
				{
					skq4n=no;

				}
			}
		});



		SpinnerExample.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parentView, View v, int position, long id) {
				
				db.getproduct_kurlonhy();
			}

			public void onNothingSelected(AdapterView<?> parentView) {

			}

		});



		rg.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener()
		{
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				switch(checkedId)
				{
				case R.id.radioButton:
					cleanliness="Spotless";
					break;

				case R.id.radioButton2:
					cleanliness="Average";
					break;

				case R.id.radioButton3:
					cleanliness="Bad";
					break;
				}
			}
		});


		// Maps the salesman-status buttons to the fixed labels stored in salestatus. Those labels
		// are sent unchanged through setSalesManstatus.
		rgl.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener()
		{
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				switch(checkedId)
				{
				case R.id.radioButton11:
					salestatus="Avialable";
					break;

				case R.id.radioButton12:
					salestatus="Not Avialable";
					break;

				case R.id.radioButton13:
					salestatus="Owner";
					break; 

				}
			}
		});




		// Maps the flex sheet buttons to "WRINKLED", "CUT" or "DAMAGE"; the value stays empty if
		// no button is checked.
		rgglow.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener()
		{
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				switch(checkedId)
				{
				case R.id.radioButtonwr:
					flexsheet="WRINKLED";
					break;

				case R.id.radioButtoncu:
					flexsheet="CUT";
					break;

				case R.id.radioButtonda:
					flexsheet="DAMAGE";
					break;


				}
			}
		});





		// Submit builds fresh payload objects, fills them from the fields and the adapters'
		// selections, validates the dealer text, and only then starts the upload task.
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				offlinehlth=new Getterhealthcard();
				hltcrd = new Healthcard();
				bedDetails=new BedDetails();


				/////////////////////////////////////////////MATERIAL filter////////////////////////////////////////////////
				array1=new ArrayList();
				// The new list above is replaced right away, so array1 is the adapter's static
				// list itself. The loop calls setShe once per entry, so the last pick wins: picks
				// [A, B] give She = B, and no picks give "".
				array1= Hyadapter1.selectedStrings;
				if (array1.size() != 0) 
				{ 

					for (int i = 0; i < array1.size(); i++)
					{
						String str =(String) array1.get(i);
						bedDetails.setShe(str);

					}
				}else	if (array1.isEmpty())
				{
					bedDetails.setShe("");
				}



				array2=new ArrayList();
				// Same last-pick rule for the second group, written to He.
				array2= Hyadapter2.selectedStrings;
				if (array2.size() != 0)
				{ 

					for (int i = 0; i < array2.size(); i++)
					{
						String str =(String) array2.get(i);
						bedDetails.setHe(str);

					}
				}else	if (array2.isEmpty())
				{
					bedDetails.setHe("");
				}



				array3=new ArrayList();
				// Same last-pick rule for the third group, written to Me.
				array3= Hyadapter3.selectedStrings;
				if (array3.size() != 0) 
				{ 

					for (int i = 0; i < array3.size(); i++)
					{
						String str =(String) array3.get(i);
						bedDetails.setMe(str);

					}
				}else	if (array3.isEmpty())
				{
					bedDetails.setMe("");
				}



				array4=new ArrayList();
				array4= Hyadapter4.selectedStrings;
				if (array4.size() != 0) 
				{ 

					for (int i = 0; i < array4.size(); i++)
					{
						String str =(String) array4.get(i);
						// Each pass in this group also blanks Luxuary and MattersProtector; the
						// empty branch blanks them as well, so both are always "" here.
						bedDetails.setLe(str);
						bedDetails.setLuxuary("");
						bedDetails.setMattersProtector("");

					}
				}else	if (array4.isEmpty())
				{
					bedDetails.setLe("");
					bedDetails.setLuxuary("");
					bedDetails.setMattersProtector("");
				}


				/////////////////////////////////////////////////////////MATERIAL till here///////////////////

				/////////////////////////////////PIllow,bed,material,Minature///////////////////datasaving////////////////

				array5=new ArrayList();
				// The pillow, bed sheet and miniature groups follow the same last-pick rule into
				// Pcb, Bedshet and Miniature.
				array5= Hyadapterpcb.selectedStrings;
				if (array5.size() != 0) 
				{ 

					for (int i = 0; i < array5.size(); i++)
					{
						String str =(String) array5.get(i);
						bedDetails.setPcb(str);

					}
				}else	if (array5.isEmpty())
				{
					bedDetails.setPcb("");
				}


				array6=new ArrayList();
				array6= Hyadapterbed.selectedStrings;
				if (array6.size() != 0)
				{ 

					for (int i = 0; i < array6.size(); i++)
					{
						String str =(String) array6.get(i);
						bedDetails.setBedshet(str);

					}
				}else	if (array6.isEmpty())
				{
					bedDetails.setBedshet("");
				}




				array7=new ArrayList();
				array7= Hyadaptermini.selectedStrings;
				if (array7.size() != 0)
				{ 

					for (int i = 0; i < array7.size(); i++)
					{
						String str =(String) array7.get(i);
						bedDetails.setMiniature(str);

					}
				}else	if (array7.isEmpty())
				{
					bedDetails.setMiniature("");
				}
				/////////////////////////////////////////PIllow,bed,material,Minature/////////////////till here///////////////////


				hltcrd.setOverAllClean(cleanliness);
				hltcrd.setFixtureMs(fixturems);
				hltcrd.setFixtureMMS(fixturemms);
				hltcrd.setZipCloser(zippercover);
				hltcrd.setTally(tally);
				hltcrd.setChannelConnect(channel);
				hltcrd.setPineLabs(pinelabs);


				hltcrd.setBajafin(bajajfan);
				hltcrd.setLights(lightswork);
				hltcrd.setDesktop(desktop);
				hltcrd.setPrinter(printer);
				hltcrd.setAC(ac);
				hltcrd.setLED(led);
				hltcrd.setTv(tvadds);

				hltcrd.setFranchiseCertificate(franchisecer);
				hltcrd.setMRPprice(mrplist);
				hltcrd.setStationary(stationary);
				hltcrd.setLeaflet(leaflets);
				hltcrd.setUniforms(uniforms);

				hltcrd.setInternalLight(internallits);
				hltcrd.setFlexsheet(flexsheet);
				hltcrd.setFlexcolorFade(flexcolor);
				hltcrd.setPealout(peelout);
				hltcrd.setDirt(dirtfound);
				hltcrd.setColourfade(colorfade);
				hltcrd.setSalesManstatus(salestatus);
				hltcrd.setTraining(salesman);

				////////SALES QUESTIONS ////////////AOP/////


				hltcrd.setAopq1(stq1n);
				hltcrd.setAopq2(stq2n);
				hltcrd.setAopq3(stq3n);
				hltcrd.setAopq4(stq4n);


				////////SALES QUESTIONS ////////////KMX/////

				hltcrd.setKmxq1(skq1n);
				hltcrd.setKmxq2(skq2n);
				hltcrd.setKmxq3(skq3n);
				hltcrd.setKmxq4(skq4n);

				// Expected form is "code-name" from the suggestion list. An empty field only shows
				// a toast, and nothing is saved or sent.
				String dealername=actvreseller.getText().toString();

				if (dealername.equals(""))
				{
					Toast.makeText(getApplicationContext(), "Pls choose Dealer", Toast.LENGTH_SHORT).show();

				} 
				
				else
				{
					if (!dealername.equals(""))
					{
						if (dealername.contains("-")) 
						{

							// A limit of -1 keeps empty pieces, and only the first two parts are
							// used. "123-Shop" gives code "123" and name "Shop". "123-A-B" gives
							// code "123" and name "A". "123-" gives an empty name.
							String[] separated =dealername.split("-", -1);
							delearcode= separated[0];
							delearname=separated[1];


						}else if (!dealername.contains("-")) 
						{
							// Without a dash only this toast appears; the block below that builds
							// and sends the report is skipped.
							Toast.makeText(getApplicationContext(), "Pls choose Dealer", Toast.LENGTH_SHORT).show();
						} 
					}

					db=new Dbase(Hygiene.this);
					// The dealer type is looked up locally by the parsed code. It is stored in a
					// field because both the local record and the upload read it.
					dealertype=db.Getdeleartype(delearcode);

					// The offline record is prepared whenever the task will run, because the
					// upload task probes the connection on its own and may store it.
					if (dealername.contains("-"))
					{

						array1= Hyadapter1.selectedStrings;
						if (array1.size() != 0)   
						{
							array1= Hyadapter1.selectedStrings;
							if (array1.size() != 0)
							{
								// Takes the last index directly, so picks [A, B, C] give j = 2 and
								// She = C. This is the same value the loop above gave the upload
								// payload.
								int j=array1.size()-1;
								String stro=Hyadapter1.selectedStrings.get(j);
								offlinehlth.setShe(stro);
								// Every add in this branch appends the same offlinehlth instance.
								// The list is cleared before the last add, so arrayhlt holds that
								// one record with whatever values were set last.
								arrayhlt.add(offlinehlth);
							}
						}
						else	if (array1.isEmpty())
						{
							offlinehlth.setShe("");
							arrayhlt.add(offlinehlth);
						}



						array2= Hyadapter2.selectedStrings;
						if (array2.size() != 0)  
						{
							int j=array2.size()-1;
							String stro2=Hyadapter2.selectedStrings.get(j);
							offlinehlth.setHe(stro2);
							arrayhlt.add(offlinehlth);
						}else	if (array2.isEmpty())
						{
							offlinehlth.setHe("");
							arrayhlt.add(offlinehlth);
						}


						array3= Hyadapter3.selectedStrings;
						if (array3.size() != 0) 
						{
							int j=array3.size()-1;
							String stro3=Hyadapter3.selectedStrings.get(j);
							offlinehlth.setMe(stro3);
							arrayhlt.add(offlinehlth);
						}else	if (array3.isEmpty())
						{
							offlinehlth.setMe("");
							arrayhlt.add(offlinehlth);
						}


						array4= Hyadapter4.selectedStrings;
						if (array4.size() != 0)  
						{
							int j=array4.size()-1;
							String stro4=Hyadapter4.selectedStrings.get(j);
							offlinehlth.setLe(stro4);
							// In this branch Luxuary and MattersProtector are blanked again. The
							// empty branch sets only Le, but both fields are blanked further down
							// in any case.
							offlinehlth.setLuxuary("");
							offlinehlth.setMattersProtector("");
							arrayhlt.add(offlinehlth);
						}else	if (array4.isEmpty())
						{
							offlinehlth.setLe("");
							arrayhlt.add(offlinehlth);
						}

						//  ---------------------------pillow,bed,minniature and matterprotector offline mode------------///////

						array5= Hyadapterpcb.selectedStrings;
						if (array5.size() != 0)  
						{
							int j=array5.size()-1;
							String stro5=(String) array5.get(j);
							offlinehlth.setPcb(stro5);
							arrayhlt.add(offlinehlth);
						}else	if (array5.isEmpty())
						{
							offlinehlth.setPcb("");          
							arrayhlt.add(offlinehlth);
						}





						array6= Hyadapterbed.selectedStrings;
						if (array6.size() != 0)
						{
							int j=array6.size()-1;
							String stro6=(String) array6.get(j);
							offlinehlth.setBedshet(stro6);
							arrayhlt.add(offlinehlth);
						}else	if (array6.isEmpty())
						{
							offlinehlth.setBedshet("");           
							arrayhlt.add(offlinehlth);
						}





						array7= Hyadaptermini.selectedStrings;
						if (array7.size() != 0) 
						{
							int j=array7.size()-1;
							String stro7= Hyadaptermini.selectedStrings.get(j);
							offlinehlth.setMiniature(stro7);
							arrayhlt.add(offlinehlth);
						}else	if (array7.isEmpty())
						{
							offlinehlth.setMiniature("");           
							arrayhlt.add(offlinehlth);
						}

						////////////////////////////////////////ENDING PILLOW,BED/MINIATURE,MATTERPROTECTOR///////////////////////////

						///////////////////////////////////////////OTHER FIELD////////////////////////////////////////////////////


						long timeInMilliseconds=System.currentTimeMillis();

						// The local record receives the same answers as the upload payload, plus
						// the dealer text as typed, the code, the type and the capture date.
						offlinehlth.setOverAllClean(cleanliness);
						offlinehlth.setFixtureMs(fixturems);
						offlinehlth.setFixtureMMS(fixturemms);
						offlinehlth.setZipCloser(zippercover);
						offlinehlth.setTally(tally);
						offlinehlth.setChannelConnect(channel);
						offlinehlth.setPineLabs(pinelabs);

						offlinehlth.setBajafin(bajajfan);
						offlinehlth.setLights(lightswork);
						offlinehlth.setDesktop(desktop);
						offlinehlth.setPrinter(printer);
						offlinehlth.setAC(ac);
						offlinehlth.setLED(led);
						offlinehlth.setTv(tvadds);

						offlinehlth.setFranchiseCertificate(franchisecer);
						offlinehlth.setMRPprice(mrplist);
						offlinehlth.setStationary(stationary);
						offlinehlth.setLeaflet(leaflets);
						offlinehlth.setUniforms(uniforms);

						offlinehlth.setInternalLight(internallits);
						offlinehlth.setFlexsheet(flexsheet);
						offlinehlth.setFlexcolorFade(flexcolor);
						offlinehlth.setPealout(peelout);
						offlinehlth.setDirt(dirtfound);
						offlinehlth.setColourfade(colorfade);
						offlinehlth.setSalesManstatus(salestatus);
						offlinehlth.setTraining(salesman);


						offlinehlth.setLuxuary("");
						offlinehlth.setBocode(bocode);
						offlinehlth.setDelearname(dealername);
						offlinehlth.setDelearcode(delearcode);
						offlinehlth.setDealertype(dealertype);

						offlinehlth.setMattersProtector("");
						// The date is day-month-year with two-digit day and month and no time
						// part, formatted in the device's default locale.
						SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
						String currentDateandTime = sdf.format(new Date());

						offlinehlth.setDatetime(""+currentDateandTime);

						////////SALES QUESTIONS ////////////AOP/////


						offlinehlth.setAopq1(stq1n);
						offlinehlth.setAopq2(stq2n);
						offlinehlth.setAopq3(stq3n);
						offlinehlth.setAopq4(stq4n);


						////////SALES QUESTIONS ////////////KMX/////

						offlinehlth.setKmxq1(skq1n);
						offlinehlth.setKmxq2(skq2n);
						offlinehlth.setKmxq3(skq3n);
						offlinehlth.setKmxq4(skq4n);


						arrayhlt.clear();
						arrayhlt.add(offlinehlth);

						// The background task reads hltcrd, bedDetails, dealertype and arrayhlt, so
						// every setter for them has to run above this call.
						new Imagedcr().execute();

						////////////////////////////////////////////EndingOTTHER FIELD////////////////////////////////////////





					} 
				}


			}

		});



	}
	/**
	 * The "LOW END" heading comes first, then every product of the query result. Rows x, y, z
	 * become "LOW END", x, y, z; an empty result gives the heading alone.
	 */
	private void setListDatalowerrdsp() {


		// Each product group list is built the same way.
		ArrayList<SpinnerModel> pjp=db.getproductle();

		// Runs size+1 times: index 0 adds the heading, and index i copies the name of product i-1.
		for (int i = 0; i<=pjp.size(); i++) {

			final SpinnerModel sched=new SpinnerModel();

			if (i==0) {

				sched.setCompanyName("LOW END");

			}else {
				sched.setCompanyName(pjp.get(i-1).getCompanyName());
			}


			CustomListViewlowerdsp.add(sched);



		}

	}

	/**
	 * The "PCB" heading, then every product of the result.
	 */
	private void setListDatapcb() {


		ArrayList<SpinnerModel> pjp=db.getproductpcb();

		// Same heading-then-products layout: n database rows give n+1 spinner rows.
		for (int i = 0; i<=pjp.size(); i++) {

			final SpinnerModel sched=new SpinnerModel();

			if (i==0) {

				sched.setCompanyName("PCB");

			}else {
				sched.setCompanyName(pjp.get(i-1).getCompanyName());
			}


			CustomListViewpcb.add(sched);



		}
	}


	/**
	 * This fills the midendsp list from getproducthe under the "HIGH END" heading.
	 */
	private void setListDatamidendsp() {


		ArrayList<SpinnerModel> pjp=db.getproducthe();

		for (int i = 0; i<=pjp.size(); i++) {

			// Index 0 is the heading row; later indices shift by one into the query result.
			final SpinnerModel sched=new SpinnerModel();

			if (i==0) {

				sched.setCompanyName("HIGH END");

			}else {
				sched.setCompanyName(pjp.get(i-1).getCompanyName());
			}


			CustomListViewmidendsp.add(sched);



		}
	}

	/**
	 * This fills the lowendsp list from getproducthy under the "MID END" heading.
	 */
	private void setListDatalowendsp() {


		ArrayList<SpinnerModel> pjp=db.getproducthy();

		for (int i = 0; i<=pjp.size(); i++) {

			// Heading at index 0, products after it.
			final SpinnerModel sched=new SpinnerModel();

			if (i==0) {

				sched.setCompanyName("MID END");

			}else {
				sched.setCompanyName(pjp.get(i-1).getCompanyName());
			}


			CustomListViewlowendsp.add(sched);



		}

	}

	/**
	 * This fills the highendsp list from getproductshe under the "SUPER HIGH END" heading.
	 */
	private void setListDatahendsp() {


		ArrayList<SpinnerModel> pjp=db.getproductshe();

		for (int i = 0; i<=pjp.size(); i++) {

			// Heading at index 0, then getproductshe rows in query order.
			final SpinnerModel sched=new SpinnerModel();

			if (i==0) {

				sched.setCompanyName("SUPER HIGH END");

			}else {
				sched.setCompanyName(pjp.get(i-1).getCompanyName());
			}


			CustomListViewhighendsp.add(sched);



		}
	}


	/**
	 * Builds the first spinner's list without the database.
	 */
	public void setListData()
	{

		// The loop runs once with i = 0, so this list holds the single "LUXURY" row.
		for (int i = 0; i < 1; i++) {

			final SpinnerModel sched = new SpinnerModel();

			if (i==0) {
				sched.setCompanyName("LUXURY");
			}else {

				sched.setCompanyName("No products found");
			}
			CustomListViewValuesArr.add( sched );
		}

	}



	/**
	 * The "BED SHEETS/Comforter" heading, then every product of the result.
	 */
	public void setListDatabed() {
		ArrayList<SpinnerModel> pjp=db.getproductbed();

		// Heading at index 0, then every row of getproductbed in query order.
		for (int i = 0; i<=pjp.size(); i++) {

			final SpinnerModel sched=new SpinnerModel();

			if (i==0) {

				sched.setCompanyName("BED SHEETS/Comforter");

			}else {
				sched.setCompanyName(pjp.get(i-1).getCompanyName());
			}


			CustomListViewbed.add(sched);



		}

	}



	public void setListDatamat()
	{

		// Runs once, so this list holds only the "MATTRESS PROTECTOR" row.
		for (int i = 0; i < 1; i++) {

			final SpinnerModel sched = new SpinnerModel();

			if (i==0) {
				sched.setCompanyName("MATTRESS PROTECTOR");
			}else {

				sched.setCompanyName("No products found");
			}
			CustomListViewmat.add( sched );
		}

	}


	/**
	 * The "MINIATURE" heading, then every product of the result.
	 */
	public void setListDatamini() {
		ArrayList<SpinnerModel> pjp=db.getproductminiature();

		// Heading at index 0, then every row of getproductminiature; an empty result leaves the
		// heading alone.
		for (int i = 0; i<=pjp.size(); i++) {

			final SpinnerModel sched=new SpinnerModel();

			if (i==0) {

				sched.setCompanyName("MINIATURE");

			}else {
				sched.setCompanyName(pjp.get(i-1).getCompanyName());
			}


			CustomListViewmini.add(sched);



		}

	}





	/**
	 * Sends the checklist, or stores it locally. doInBackground returns a numeric id string from
	 * the server, "No internet connection" after an offline store, "Server" after a store caused
	 * by an exception, or "0" when the server reply lacks "true". onPostExecute branches on that
	 * string.
	 */
	public class Imagedcr extends AsyncTask<String, Void, String> 
	{

		JSONObject jsonObj;
		/**
		 * Set to 1 only after the catch block has stored the card locally; the "Server" branch of
		 * onPostExecute acts only when it is positive.
		 */
		Long insertoffline=0l;
		String response="0";


		/**
		 * Shows a spinner dialog that cannot be cancelled, so the form stays blocked until
		 * onPostExecute dismisses it.
		 */
		protected void onPreExecute() {
			super.onPreExecute();
			pd=new ProgressDialog(Hygiene.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show(); 
			pd.setCancelable(false);
		}

		@Override
		protected String doInBackground(String... params) {

			RestAPI api = new RestAPI(Hygiene.this);


			// A null list here means a previous upload was accepted; an empty list lets the loops
			// below run zero times.
			if (imagesPathList==null) {
				imagesPathList=new ArrayList<String>();

			}	

			HasInternetAcess netobj=new HasInternetAcess(Hygiene.this);
			// Probes the connection on the background thread; the answer decides between upload
			// and local storage.
			isInternetPresent=netobj.isAvailable();

			try {
				if (isInternetPresent) {


					ArrayList<String> imageValue = new ArrayList<String>();

					if (imagesPathList.size()!=0) {



						try {


							// Each photo is decoded at full size and scaled to 640x480 when wider
							// than tall, or to 480x640 otherwise, so squares end up portrait. It
							// is then JPEG-compressed at quality 25 and base64-encoded with
							// DEFAULT flags, which insert line breaks.
							for (int i = 0; i < imagesPathList.size(); i++) {
								Bitmap bitmap = BitmapFactory.decodeFile(imagesPathList.get(i));

								if (bitmap.getWidth()>bitmap.getHeight()) {
									bitmap=Bitmap.createScaledBitmap(bitmap, 640, 	480, true);
								}
								else {
									bitmap=Bitmap.createScaledBitmap(bitmap, 480, 	640, true);
								}
								ByteArrayOutputStream byaos = new ByteArrayOutputStream();
								bitmap.compress(Bitmap.CompressFormat.JPEG, 25, byaos);

								String imageDataString = Base64.encodeToString(byaos.toByteArray(),Base64.DEFAULT);

								imageValue.add(imageDataString);

							}
						}
						catch (java.lang.OutOfMemoryError e) {
							// An out-of-memory error stops the upload, and the handler below
							// stores the card locally instead.
							response="Server";
							throw new RuntimeException(e);
						}
					}

					// The payload, bed details and images go up in one call; with no photos,
					// imageValue is an empty list.
					jsonObj = api.HealthCard(bocode,db.getaso(),
							delearcode, 
							delearname,
							dealertype,
							hltcrd,
							bedDetails,imageValue);
					response=jsonObj.toString();

					// The test looks for "true" anywhere in the reply text. If it is found, the
					// "Value" field becomes the result, for example "12", which onPostExecute
					// reads as success. Otherwise the result is "0", which becomes the "Report Not
					// placed" toast.
					if (response.contains("true")) {
						response = jsonObj.getString("Value");
					}
					else {
						response = "0";
					}

				}

				else {
					// Offline path: photos are encoded exactly as for the upload and stored with
					// the single record in arrayhlt.
					sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
					String loginid=sharedpreferences.getString("apploginid", "");
					// attachment[i] holds photo i, so the stored images keep the order of
					// imagesPathList.
					String[] attachment=new String[imagesPathList.size()];
					for (int i = 0; i < imagesPathList.size(); i++) 
					{

						Bitmap bitmap = BitmapFactory.decodeFile(imagesPathList.get(i));

						if (bitmap.getWidth()>bitmap.getHeight()) {
							bitmap=Bitmap.createScaledBitmap(bitmap, 640, 	480, true);
						}
						else {
							bitmap=Bitmap.createScaledBitmap(bitmap, 480, 	640, true);
						}

						ByteArrayOutputStream byaos = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.JPEG, 25, byaos);

						String base = Base64.encodeToString(byaos.toByteArray(),Base64.DEFAULT);
						attachment[i]=base;


					}
					db.InsertHygine(arrayhlt,attachment);


					// This marker string is what onPostExecute matches to show the offline dialog.
					response="No internet connection";

				}

			} catch (Exception e) {
				e.printStackTrace();
				// Any failure in the try block ends here, including a failed server call and a
				// wrapped out-of-memory error. The card is then stored locally exactly as on the
				// offline path.
				response="Server";

				sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
				String loginid=sharedpreferences.getString("apploginid", "");

				String[] attachment=new String[imagesPathList.size()];
				for (int i = 0; i < imagesPathList.size(); i++) 
				{

					Bitmap bitmap = BitmapFactory.decodeFile(imagesPathList.get(i));

					if (bitmap.getWidth()>bitmap.getHeight()) {
						bitmap=Bitmap.createScaledBitmap(bitmap, 640, 	480, true);
					}
					else {
						bitmap=Bitmap.createScaledBitmap(bitmap, 480, 	640, true);
					}

					ByteArrayOutputStream byaos = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.JPEG, 25, byaos);

					String base = Base64.encodeToString(byaos.toByteArray(),Base64.DEFAULT);
					attachment[i]=base;


				}

				db.InsertHygine(arrayhlt,attachment);
				insertoffline=1l;
			}

			return response;
		}

		@Override
		protected void onPostExecute(String result) {

			// Offline store: the photo previews and files are removed, and a dialog whose OK
			// closes the screen is shown.
			if (result.equals("No internet connection")) {
				pd.dismiss();
				int childcount =addImage.getChildCount();
				if (childcount>1) 
				{
					// Removes childcount-1 views from the front, leaving the last child, which is
					// the camera icon. For example, three photos plus the icon make 4 children, so
					// 3 removals at index 0 leave the icon.
					for (int i = 0; i < childcount-1; i++)
					{
						View v = addImage.getChildAt(0);
						if (v==null) {

							addImage.removeViewAt(i);
						}
						else
						{
							addImage.removeViewAt(0);

						}

					}	

				}


				// The photo files can be deleted now because their encoded copies are already
				// stored in the database.
				getDcrDirectory();
				alertofflineButtons();
			}


			else if (result.equals("Server"))
			{
				pd.dismiss();
				// Only a card the catch block actually stored leads to the cleanup and the offline
				// toast.
				if (insertoffline>0) {

					int childcount =addImage.getChildCount();
					if (childcount>1) 
					{

						for (int i = 0; i < childcount-1; i++)
						{
							View v = addImage.getChildAt(0);

							if (v==null) {

								addImage.removeViewAt(i);
							}
							else
							{
								addImage.removeViewAt(0);

							}

						}	
					}

					getDcrDirectory();

					Toast.makeText(getApplicationContext(), "DCR placed offline ->No internet connection", Toast.LENGTH_SHORT).show();
				}

			}
			else if (Integer.valueOf(result)>0) {

				new Dbase(Hygiene.this);

				SharedPreferences.Editor editor = sharedpreferences.edit();
				editor.commit();

				// These lists are the adapters' static selectedStrings lists, so clearing them
				// keeps old picks out of the next checklist.
				array1.clear();
				array2.clear();
				array3.clear();
				array4.clear();
				array5.clear();
				array6.clear();
				array7.clear();

				bedarray.clear();
				hlth.clear();

				offlinehlth=new Getterhealthcard();
				hltcrd= new Healthcard();
				bedDetails=new BedDetails();
				
				// The success dialog closes the activity on OK; the cleanup below still runs while
				// the dialog is showing.
				alertTwoButtons();




				int childcount =addImage.getChildCount();
				if (childcount>1) 
				{

					for (int i = 0; i < childcount-1; i++)
					{
						View v = addImage.getChildAt(0);
						if (v==null) {

							addImage.removeViewAt(i);
						}
						else
						{
							addImage.removeViewAt(0);

						}

					}

				}
				// Dropping the list means a later doInBackground or previewCapturedImage starts
				// with a new empty one.
				imagesPathList = null;
				getDcrDirectory();

				
				pd.dismiss();

			}
			else
			{
				pd.dismiss();
				Toast.makeText(getApplicationContext(), "Report Not placed"+result, Toast.LENGTH_SHORT).show();
			}
		}
	}


	/**
	 * Success dialog. Cancel and outside touches are disabled, so OK is the only way out, and it
	 * finishes the activity.
	 */
	private void alertTwoButtons() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Hygiene.this);
		alertDialogBuilder.setTitle("Hygiene Checklist");
		alertDialogBuilder.setMessage("Updated successfully").setCancelable(false).setPositiveButton("OK",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				Hygiene.this.finish();
			}
		});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.setCancelable(false);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}

	/**
	 * Offline-save dialog; like the success dialog, its only button finishes the activity.
	 */
	private void alertofflineButtons() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Hygiene.this);
		alertDialogBuilder.setTitle("Hygiene Checklist");
		alertDialogBuilder.setMessage("Data saved offline").setCancelable(false).setPositiveButton("OK",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				Hygiene.this.finish();
			}
		});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.setCancelable(false);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}


	/**
	 * Starts the camera with an output file under Pictures/HYGIENE. The file's URI is kept in
	 * fileUri and, as a string, in lastimagepath for when the result comes back.
	 */
	private void captureImage() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		fileUri =  getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
		lastimagepath =fileUri.toString();
		Toast.makeText(getApplicationContext(), "image capture"+fileUri, Toast.LENGTH_SHORT).show();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
		startActivityForResult(intent,
				CAMERA_CAPTURE_IMAGE_REQUEST_CODE);

	}

	/**
	 * Handles the camera result by adding the new photo to the preview strip. It also handles a
	 * multi-image result by rebuilding the strip from a '|'-separated path list.
	 */
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
				if (resultCode == RESULT_OK) {

					// fileUri is an instance field, so it is null if this activity object was
					// recreated while the camera was open; the static lastimagepath still holds
					// the URI string.
					if (fileUri==null) 
					{
						fileUri = Uri.parse(lastimagepath);
						Toast.makeText(getApplicationContext(), lastimagepath+"Image captured failed"+fileUri, Toast.LENGTH_LONG)
						.show();
						previewCapturedImage();
					}
					else 
					{
						previewCapturedImage();
					}




				} else if (resultCode == RESULT_CANCELED) {
					Toast.makeText(getApplicationContext(),
							"User cancelled image capture", Toast.LENGTH_SHORT)
							.show();
					// Dropping fileUri after a cancel keeps the abandoned output path from being
					// reused.
					fileUri=null;

				} else {
					Toast.makeText(getApplicationContext(),
							"Sorry! Failed to capture image", Toast.LENGTH_SHORT)
							.show();
				}

			} else if (requestCode == RESULT_LOAD_IMAGE
					&& resultCode == RESULT_OK && null != data) {


				imagesPathList = new ArrayList<String>();
				// The extra is split on a literal '|', so "a.jpg|b.jpg" gives two paths. The list
				// is rebuilt from scratch, replacing any earlier photos.
				String[] imagesPath = data.getStringExtra("data")
						.split("\\|");

				try {
					addImage.removeAllViews();
				} catch (Throwable e) {
					e.printStackTrace();

				}


				// Runs length+1 times: each path adds a preview, and the final pass adds the
				// camera icon.
				for (int i = 0; i < imagesPath.length+1; i++) {
					if (i!=imagesPath.length) {
						imagesPathList.add(imagesPath[i]);
						BitmapFactory.Options options = new BitmapFactory.Options();
						// The decoder rounds inSampleSize down to a power of two, so 25 acts as 16
						// and each side is cut by that factor before scaling to 640x480 or
						// 480x640.
						options.inSampleSize = 25;
						yourbitmap = BitmapFactory.decodeFile(imagesPath[i], options);

						if (yourbitmap.getWidth()>yourbitmap.getHeight()) {
							yourbitmap = Bitmap.createScaledBitmap(yourbitmap, 640, 	480, true);
						}
						else {
							yourbitmap = Bitmap.createScaledBitmap(yourbitmap, 480, 	640, true);
						}


						ImageView imageView = new ImageView(this);
						imageView.setImageBitmap(yourbitmap);
						imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
						imageView.setAdjustViewBounds(true);
						addImage.addView(imageView);



					}
					else {


						ImageView imageView = new ImageView(this);
						imageView.setImageResource(R.drawable.camera_icon);
						imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
						imageView.setAdjustViewBounds(true);
						// The icon's id equals the number of paths, so with two images it is 2.
						imageView.setId(i);
						addImage.addView(imageView);

						imageView.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Toast.makeText(getApplicationContext(), "CLICKED", Toast.LENGTH_SHORT).show();
								captureImage();
							}
						});

					}

				}

			}

		}catch (Exception ex) {
			// Any exception in result handling ends here; its message is read but not shown.
			String errorMsg=ex.getMessage().toString();
		}
	}
	/**
	 * Appends the captured photo's path, then rebuilds the whole strip: one preview per decodable
	 * path and the camera icon last. The upload button is hidden once a photo exists.
	 */
	private void previewCapturedImage() {
		try {

			imageUpload.setVisibility(View.GONE);
			String pp =fileUri.getPath().toString();

			if (imagesPathList==null) {

				imagesPathList = new ArrayList<String>();
			}

			imagesPathList.add(pp);

			addImage.removeAllViews();
			// The loop runs up to size inclusive, and the last pass adds the camera icon instead
			// of a photo.
			for (int i = 0; i <=imagesPathList.size(); i++) {
				if (imagesPathList.size()!=i) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					// A sample size of 15 is rounded down to 8 by the decoder, which keeps
					// previews small in memory.
					options.inSampleSize = 15;
					String imagePath = imagesPathList.get(i).toString();
					Bitmap bitmap = BitmapFactory.decodeFile(imagePath,
							options);
					if (bitmap == null) {
						// Paths that fail to decode are dropped, and i-- revisits the same index.
						// For paths [p1, bad], bad is removed at i = 1, the size becomes 1, and
						// the next pass adds the icon.
						imagesPathList.remove(i--);
						continue;
					}
					
					if (bitmap.getWidth()>bitmap.getHeight()) {
						bitmap = Bitmap.createScaledBitmap(bitmap, 640, 480,true);
					}
					else {
						bitmap = Bitmap.createScaledBitmap(bitmap, 480, 640,	true);

					}

					ImageView imageView = new ImageView(this);
					imageView.setImageBitmap(bitmap);
					imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					imageView.setAdjustViewBounds(true);
					addImage.addView(imageView);

				}
				else {

					ImageView iView = new ImageView(this);
					iView.setImageResource(R.drawable.camera_icon);
					iView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					iView.setAdjustViewBounds(true);

					addImage.addView(iView);
					iView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							captureImage();

						}
					});

				}

			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
	public void getDcrDirectory() {


		// Delete all captured images in the picture directory
		File mediaStorageDir = new File(

				Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				IMAGE_DIRECTORY_NAME);
		// Only entries directly inside the folder are deleted. The folder itself is kept, and a
		// missing folder is skipped.
		if (mediaStorageDir.exists() && mediaStorageDir.isDirectory()) {
			String[] children = mediaStorageDir.list();
			for (int i = 0; i < children.length; i++)
			{
				new File(mediaStorageDir, children[i]).delete();
			}
		}
	}


	/**
	 * Media type code accepted by getOutputMediaFile; any other value yields a null file.
	 */
	private static final int MEDIA_TYPE_IMAGE = 1;
	/**
	 * Creates Pictures/HYGIENE when needed and returns a file named IMG_ plus a timestamp to the
	 * second. Two captures in the same second get the same name. It returns null if the folder
	 * cannot be created.
	 */
	private static File getOutputMediaFile(int type) {


		File mediaStorageDir = new File(

				Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				IMAGE_DIRECTORY_NAME);


		File mediaFile = null;
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
						+ IMAGE_DIRECTORY_NAME + " directory");
				return null;
			}
		}


		// The pattern yields names such as IMG_yyyyMMdd_HHmmss.jpg, formatted in the device's
		// default locale.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.getDefault()).format(new Date());


		if (type == MEDIA_TYPE_IMAGE) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_" + timeStamp + ".jpg");
		}

		return mediaFile;

	}
	/**
	 * Wraps the output file as a file URI for the camera's EXTRA_OUTPUT.
	 */
	public Uri getOutputMediaFileUri(int type) {
		return Uri.fromFile(getOutputMediaFile(type));
	}

	/**
	 * Error dialog whose only button closes the screen.
	 */
	private void alertwrongButtons() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Hygiene.this);
		alertDialogBuilder.setTitle("Hygiene Checklist");
		alertDialogBuilder.setMessage("Something went wrong!").setCancelable(false).setPositiveButton("OK",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				Hygiene.this.finish();
			}
		});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.setCancelable(false);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}


	/**
	 * Upload variant without photos. It sends the payload through HealthCard_new and reads the
	 * status with JSONParser.paresevalur. "true" clears the selections and shows the success
	 * dialog. "NS" or another value shows a retry toast. An exception shows the error dialog.
	 */
	private class Asynchealthcard extends AsyncTask<String, JSONObject, String> 
	{
		String error = "";
		String Status = "";
		/**
		 * This pd shadows the activity's pd field, so the dismiss calls in this task affect only
		 * its own dialog.
		 */
		ProgressDialog pd;

		@Override
		protected String doInBackground(String... params) {
			RestAPI api = new RestAPI(Hygiene.this);
			HasInternetAcess obj = new HasInternetAcess(Hygiene.this);
			isInternetPresent = obj.isAvailable();

			try {
				// When offline, no call is made and Status stays "", which onPostExecute reports
				// with the generic retry toast.
				if (isInternetPresent) {

					JSONObject jsonObj = api.HealthCard_new(bocode,db.getaso(),
							delearcode, 
							delearname,
							dealertype,
							hltcrd,
							bedDetails);

					JSONParser parser=new JSONParser();
					Status=parser.paresevalur(jsonObj);

				}
			} catch (Exception e) {
				Log.d("AsyncLogin", e.getMessage());
				error = "" + e.getMessage().toString();
			}
			return Status;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(Hygiene.this);
			pd.setCancelable(false);
			pd.setMessage("Loading.. please wait");
			pd.show();
		}

		protected void onPostExecute(String result) {

			// An empty error means the call completed; the status string then picks the branch.
			if (error.equals("")) {
				if (result.equals("true")) {


					Toast.makeText(Hygiene.this, "Updated successfully", Toast.LENGTH_LONG)
					.show();
					pd.dismiss();


					// These lists are the adapters' static selections, so clearing them resets the
					// product picks for the next checklist.
					array1.clear();
					array2.clear();
					array3.clear();
					array4.clear();
					array5.clear();
					array6.clear();
					array7.clear();

					bedarray.clear();
					hlth.clear();

					offlinehlth=new Getterhealthcard();
					hltcrd= new Healthcard();
					bedDetails=new BedDetails();

					alertTwoButtons();

				} else if (result.equals("NS")) 
				{

					Toast.makeText(Hygiene.this,
							"Something went wrong !!  Please try again ", Toast.LENGTH_LONG)
							.show();
					pd.dismiss();
				} else {

					Toast.makeText(Hygiene.this,
							"Something went wrong !!   Please try again " + result,
							Toast.LENGTH_SHORT).show();
					pd.dismiss();
				}
			} else {
				// The error dialog appears before the toast, and both show after the progress
				// dialog is dismissed below.
				alertwrongButtons();
				Toast.makeText(Hygiene.this, "Something went wrong !!" + error,
						Toast.LENGTH_SHORT).show();
				pd.dismiss();
			}
		}
	}

}
