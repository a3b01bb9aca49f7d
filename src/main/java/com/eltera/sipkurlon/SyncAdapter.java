/*
 * Runs the app's background sync. When the framework calls onPerformSync, an "ABO" login first
 * refreshes the locally stored goly details from the server. Then the adapter counts pending
 * offline records in Dbase and, if there are any, starts SyncTask. SyncTask uploads offline
 * orders, health cards, DCRs and attendance in that order, one RestAPI call per batch or record,
 * and updates or deletes the local rows the server accepted. The static Issynching flag is set
 * before the task starts and cleared in its onPostExecute, so a sync that arrives mid-upload
 * starts no second task. SyncTask reads the outer db field, which onPerformSync assigns before
 * executing it.
 */
package com.eltera.sipkurlon;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SyncResult;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.eltera.data.AndroidDCR;
import com.eltera.data.AndroidIndent;
import com.eltera.data.Attendance;
import com.eltera.data.BOfields_ABM;
import com.eltera.data.Dcrofflinefields;
import com.eltera.data.Getterhealthcard;
import com.eltera.data.Takeorder;
import com.eltera.data.updatePJP;
import com.eltera.db.Dbase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SyncAdapter extends AbstractThreadedSyncAdapter {
	/**
	 * Used for RestAPI, Dbase, toasts and notifications; only the two-argument constructor assigns
	 * it.
	 */
	Context ctx;
	ContentResolver mContentResolver;

	/**
	 * Static, so every adapter instance shares it; true from the moment a SyncTask is started
	 * until that task's onPostExecute runs.
	 */
	public static boolean Issynching = false;
	/**
	 * Filled by SyncTask with copies of the offline orders, which are then sent together in a
	 * single request.
	 */
	ArrayList<Object> order;
	BOfields_ABM BOField;
	Dbase db;
	/**
	 * Rebuilt on each ABO sync and written to the database as a whole after the loop.
	 */
	ArrayList<BOfields_ABM> BOevent = new ArrayList<>();
	JSONObject jsonObj = null;

	/**
	 * Staging values for one goly JSON entry, overwritten on each pass of the parsing loop before
	 * being copied into a BOfields_ABM.
	 */
	String RegionCode = "";
	String RegionName = "";
	String PlantCode = "";
	String PlantName = "";
	String TerritoryCode = "";
	String salesPersonCode = "";
	String SalesPersonName = "";
	String lastyrAcheivement = "";
	String CurrYrAchievement = "";
	String Growth = "";
	String Grade = "";
	/**
	 * Read only in the two-argument constructor, so preference changes made later are not seen by
	 * this instance.
	 */
	String employee_code = "";
	String Aso_code = "";
	String logintype = "";
	String username = "";
	SharedPreferences sharedpreferences;
	Calendar cal;


	/**
	 * Holds what InsertGolyDetails returned on the latest ABO sync.
	 */
	long count = 0;

	/**
	 * Reads the login identity from the private "MyPrefs" preferences; a missing key gives an
	 * empty string, and empty codes later make the ABO refresh skip.
	 */
	public SyncAdapter(Context context, boolean autoInitialize) {
		super(context, autoInitialize);
		mContentResolver = context.getContentResolver();
		ctx = context;

		sharedpreferences = ctx.getSharedPreferences("MyPrefs",
				Context.MODE_PRIVATE);
		employee_code = sharedpreferences.getString("appUser", "");
		Aso_code = sharedpreferences.getString("asocode", "");
		logintype = sharedpreferences.getString("logintype", "");
		username = sharedpreferences.getString("appLoginName", "");

		cal= Calendar.getInstance();
	}

	/**
	 * Only the content resolver is set here; ctx, the preference-derived fields and cal keep their
	 * initial values.
	 */
	@SuppressLint("NewApi")
	public SyncAdapter(Context context, boolean autoInitialize,
			boolean allowParallelSyncs) {
		super(context, autoInitialize, allowParallelSyncs);
		mContentResolver = context.getContentResolver();
	}

	@Override
	public void onPerformSync(Account account, Bundle extras, String authority,
			ContentProviderClient provider, SyncResult syncResult) {


		try{

			// Only an ABO login with both an employee code and an ASO code refreshes goly details;
			// every other login goes straight to the pending-record check below.
			if(logintype.equalsIgnoreCase("ABO")){

				try{
					if(!employee_code.equals("") && !Aso_code.equals(""))
					{
						RestAPI api=new RestAPI(ctx);
						BOevent=new ArrayList<>();
						jsonObj = api.GetGolyDetails(logintype, employee_code, Aso_code);
						// The response's "Value" array holds one object per entry; optString
						// returns "" for an absent key, so missing fields become empty strings
						// rather than errors.
						JSONArray jobj=jsonObj.getJSONArray("Value");
						for (int i=0;i<jobj.length();i++) {
							BOField = new BOfields_ABM();
							jsonObj = jobj.getJSONObject(i);

							RegionCode = jsonObj.optString("RegionCode");
							RegionName = jsonObj.optString("RegionName");
							PlantCode = jsonObj.optString("PlantCode");
							PlantName = jsonObj.optString("PlantName");
							TerritoryCode = jsonObj.optString("TerritoryCode");
							salesPersonCode = jsonObj.optString("salesPersonCode");
							SalesPersonName = jsonObj.optString("SalesPersonName");
							lastyrAcheivement = jsonObj.optString("lastyrAcheivement");
							CurrYrAchievement = jsonObj.optString("CurrYrAchievement");
							Growth = jsonObj.optString("Growth");
							Grade = jsonObj.optString("Grade");

							BOField.setRegionCode(RegionCode);
							BOField.setRegionName(RegionName);
							BOField.setPlantCode(PlantCode);
							BOField.setPlantName(PlantName);
							BOField.setTerritoryCode(TerritoryCode);
							BOField.setSalesPersonCode(salesPersonCode);
							BOField.setSalesPersonName(SalesPersonName);
							BOField.setLastyrAcheivement(lastyrAcheivement);
							BOField.setCurrYrAchievement(CurrYrAchievement);
							BOField.setGrowth(Growth);
							BOField.setGrade(Grade);

							BOevent.add(BOField);

						}

						db = new Dbase(ctx);

						if (db != null) {

							// Delete comes before insert so the table holds only this response's
							// rows; if the request or parsing threw above, the catch is reached
							// first and the stored rows stay as they were.
							db.DeleteGolyDetails();
							count = db.InsertGolyDetails(BOevent);
						}
					}


				}catch(final Exception e)
				{
					Log.d("Goly ",""+e.getMessage());
					// The sync thread has no Looper to toast from: the main thread shows it.
					new Handler(Looper.getMainLooper()).post(new Runnable() { public void run() {
					Toast.makeText(ctx,"Error is "+e.toString(),Toast.LENGTH_LONG).show(); } });
				}



			}

			// From here on every login type runs: the database is fetched and five kinds of
			// offline rows are counted.
			db = db.getInstance(this.ctx);
			if(db!= null){
				ArrayList<AndroidIndent> ll=db.getOffIndentMaster();
				List<Dcrofflinefields> dcrlist1 = db.getOfflineDCR();
				ArrayList<Attendance> attList = db.getAttendance();
				ArrayList<Getterhealthcard> healthcardArrayList = db.getOfflinehlthcard();
				List<updatePJP> pjp = db.Get_pjpday();

				// Start a background upload only when offline records are pending
				int s=ll.size()+dcrlist1.size()+attList.size()+pjp.size()+healthcardArrayList.size();

				int s1=dcrlist1.size();
				// For example, 2 offline DCRs and 1 attendance row give s = 3, so a task starts
				// unless Issynching shows one is still uploading.
				if(s!=0){
					if(!Issynching){
						Issynching=true;
						new SyncTask().execute();
					}
				}
			}
		}
		catch(Exception e)
		{
		}


	}

	/**
	 * Builds a notification that opens MainActivity when tapped and cancels itself on tap;
	 * setDefaults(0) turns off default sound, vibration and lights, and posting again with the
	 * same id replaces the earlier notification.
	 */
	public void createNotification(Context context, String msg, String msgText, String msg1,String url, int id) {

		// The PendingIntent to launch activity.
		PendingIntent notification = PendingIntent.getActivity(context, 0,
				new Intent(context, MainActivity.class), 0);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				context).setSmallIcon(R.drawable.sip).setContentTitle(msg).setTicker(msg1)
				.setContentText(msgText);

		mBuilder.setContentIntent(notification);
		mBuilder.setDefaults(0);
		mBuilder.setAutoCancel(true);

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		if (Build.VERSION.SDK_INT < 16)
			notificationManager.notify(id, mBuilder.getNotification());
		else
			notificationManager.notify(id, mBuilder.build());


	}


	/**
	 * Like createNotification, but the small icon reflects the grade and the title is also shown
	 * as the expanded big text.
	 */
	public void createNotification_goly(Context context, String msg, String msgText, String msg1,String grade, int id) {



		// The PendingIntent to launch activity.
		PendingIntent notification = PendingIntent.getActivity(context, 0,
				new Intent(context, MainActivity.class), 0);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				context)
				.setContentTitle(msg)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
				.setTicker(msg1)
				.setContentText(msgText);

		// The grade picks the icon case-insensitively: AA and A green, BB yellow, B through E red,
		// and any other grade, including an empty one, keeps the app icon; for example "bb" gives
		// the yellow star.
		if(grade.equalsIgnoreCase("AA")){
			mBuilder.setSmallIcon(R.drawable.greenstar);
		}else if(grade.equalsIgnoreCase("A")){
			mBuilder.setSmallIcon(R.drawable.greenstar);
		}else if(grade.equalsIgnoreCase("BB")){
			mBuilder.setSmallIcon(R.drawable.yellowstar);
		}else if(grade.equalsIgnoreCase("B")){
			mBuilder.setSmallIcon(R.drawable.redstar);
		}else if(grade.equalsIgnoreCase("C")){
			mBuilder.setSmallIcon(R.drawable.redstar);
		}else if(grade.equalsIgnoreCase("D")){
			mBuilder.setSmallIcon(R.drawable.redstar);
		}else if(grade.equalsIgnoreCase("E")){
			mBuilder.setSmallIcon(R.drawable.redstar);
		}else{
			mBuilder.setSmallIcon(R.drawable.sip);
		}

		mBuilder.setContentIntent(notification);
		mBuilder.setDefaults(0);
		mBuilder.setAutoCancel(true);

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		if (Build.VERSION.SDK_INT < 16)
			notificationManager.notify(id, mBuilder.getNotification());
		else
			notificationManager.notify(id, mBuilder.build());


	}


	/**
	 * Runs the uploads on a background thread. The order and health-card stages each catch their
	 * own errors, so a failure there does not stop the DCR and attendance stages that follow.
	 */
	public class SyncTask extends AsyncTask<String, String, String> {

		String dcrUpdate="",indentUpdate="",attendanceUpdate="",scemeUpdate="",update="";
		String date="";
		String pjpday="";
		String day="";
		int day1;
		String result="";
		String status="";


		@Override
		protected String doInBackground(String... params) {

			RestAPI api=new RestAPI(ctx);
			order = new ArrayList<>();
			try{
				String ecode="";
				String asocode="";

				JSONObject jObj;

				try {

					// Every offline order is copied into order and sent in one request; ecode and
					// asocode end up holding the last row's values, so one employee and ASO code
					// go with the whole batch. An empty table still makes the call, with empty
					// codes.
					ArrayList<Takeorder> ll=db.getOfflineIndent_kurlon();
					for(int j=0;j<ll.size();j++){
						Takeorder obj1 = new Takeorder();
						asocode=ll.get(j).asocode;
						obj1.asocode=ll.get(j).asocode;
						obj1.dealercode=ll.get(j).dealercode;
						obj1.employeecode=ll.get(j).employeecode;
						ecode=ll.get(j).employeecode;
						obj1.delivery_date=ll.get(j).delivery_date;
						obj1.orderdate=ll.get(j).orderdate;
						obj1.variety=ll.get(j).variety;
						obj1.groupcode=ll.get(j).groupcode;
						obj1.material_des=ll.get(j).material_des;
						obj1.productLength=ll.get(j).productLength;
						obj1.productWidth=ll.get(j).productWidth;
						obj1.productThickness=ll.get(j).productThickness;
						obj1.productDensity=ll.get(j).productDensity;
						obj1.remark=ll.get(j).remark;
						obj1.producthirearchycode=ll.get(j).producthirearchycode;
						obj1.qty=ll.get(j).qty;
						obj1.variety_code=ll.get(j).variety_code;
						obj1.pk=ll.get(j).pk;

						order.add(obj1);
					}



					jObj=api.takeOrder1(order, ecode, asocode);
					result=""+jObj;
					// The test runs on the whole response text, so "true" anywhere in it counts as
					// success.
					if (result.contains("true")) {
						String r=jObj.get("Value").toString();
						// Value is read as comma-separated "key-code" entries. For example,
						// "A12-IS,B7-XX" marks A12 "Invalid Size" and B7 "Invalid Item". Entries
						// without "-" are skipped, and a value with neither a comma nor "-" is not parsed.
						if(r.contains(",") || r.contains("-"))
						{
							String []s=r.split(",");
							for(String st:s)
								if (st.contains("-"))
								{
									String []t=st.split("-");
									String s1=(t[1].equals("IS")?"Invalid Size":"Invalid Item");
									db.UpdateStatus(t[0],s1);
								}
							status="placed";
						}
						else
							status="placed";

					} else {
						status="not placed";
					}

					// Only a placed batch clears the offline order table and the orders stored for
					// JSONParser.LOGINid; otherwise the rows remain for the next sync.
					if(status.equals("placed")){
						db.delete_offlinreIndentKurlon();
						db._DeleteOrder(JSONParser.LOGINid);
					}


				}catch(Exception indentException){
					// The error is swallowed here so the health-card stage still runs.
					String indentExce_msg=""+indentException.getMessage();

				}

				try{

					ArrayList<Getterhealthcard> healthcardArrayList=db.getOfflinehlthcard();
					ArrayList<Getterhealthcard> healthcardArrayList1=new ArrayList<Getterhealthcard>();
					// Starts true and turns false at the first card the server does not accept.
					boolean allHealthSent=true;


					for(int j=0;j<healthcardArrayList.size();j++){
						Getterhealthcard getterhealthcard = new Getterhealthcard();
						// Each card is split for the request: shop-condition answers and the aop
						// and kmx quarter values go into a Healthcard, the product fields into a
						// BedDetails.
						Healthcard objj2=new Healthcard();
						BedDetails obj3=new BedDetails();

						getterhealthcard.overAllClean = healthcardArrayList.get(j).overAllClean;
						getterhealthcard.FixtureMs = healthcardArrayList.get(j).FixtureMs;
						getterhealthcard.FixtureMMS = healthcardArrayList.get(j).FixtureMMS;
						getterhealthcard.zipCloser = healthcardArrayList.get(j).zipCloser;
						getterhealthcard.tally = healthcardArrayList.get(j).tally;
						getterhealthcard.channelConnect = healthcardArrayList.get(j).channelConnect;
						getterhealthcard.pineLabs = healthcardArrayList.get(j).pineLabs;
						getterhealthcard.bajafin = healthcardArrayList.get(j).bajafin;
						getterhealthcard.lights = healthcardArrayList.get(j).lights;
						getterhealthcard.desktop = healthcardArrayList.get(j).desktop;
						getterhealthcard.printer = healthcardArrayList.get(j).printer;
						getterhealthcard.AC = healthcardArrayList.get(j).AC;
						getterhealthcard.LED = healthcardArrayList.get(j).LED;
						getterhealthcard.tv = healthcardArrayList.get(j).tv;
						getterhealthcard.FranchiseCertificate = healthcardArrayList.get(j).FranchiseCertificate;
						getterhealthcard.MRPprice = healthcardArrayList.get(j).MRPprice;
						getterhealthcard.stationary = healthcardArrayList.get(j).stationary;
						getterhealthcard.Leaflet = healthcardArrayList.get(j).Leaflet;
						getterhealthcard.uniforms = healthcardArrayList.get(j).uniforms;
						getterhealthcard.internalLight = healthcardArrayList.get(j).internalLight;
						getterhealthcard.flexsheet = healthcardArrayList.get(j).flexsheet;
						getterhealthcard.flexcolorFade = healthcardArrayList.get(j).flexcolorFade;
						getterhealthcard.pealout = healthcardArrayList.get(j).pealout;
						getterhealthcard.dirt = healthcardArrayList.get(j).dirt;
						getterhealthcard.colourfade = healthcardArrayList.get(j).colourfade;
						getterhealthcard.salesManstatus = healthcardArrayList.get(j).salesManstatus;
						getterhealthcard.training = healthcardArrayList.get(j).training;
						getterhealthcard.luxuary = healthcardArrayList.get(j).luxuary;
						getterhealthcard.she = healthcardArrayList.get(j).she;
						getterhealthcard.he = healthcardArrayList.get(j).he;
						getterhealthcard.le = healthcardArrayList.get(j).le;
						getterhealthcard.me = healthcardArrayList.get(j).me;
						getterhealthcard.pcb = healthcardArrayList.get(j).pcb;
						getterhealthcard.bedshet = healthcardArrayList.get(j).bedshet;
						getterhealthcard.MattersProtector = healthcardArrayList.get(j).MattersProtector;
						getterhealthcard.miniature = healthcardArrayList.get(j).miniature;

						getterhealthcard.bocode=healthcardArrayList.get(j).bocode;
						getterhealthcard.delearcode=healthcardArrayList.get(j).delearcode;
						String bocode=getterhealthcard.bocode;
						getterhealthcard.delearname=healthcardArrayList.get(j).delearname;
						getterhealthcard.dealertype=healthcardArrayList.get(j).dealertype;
						getterhealthcard.aopq1 = healthcardArrayList.get(j).aopq1;
						getterhealthcard.aopq2 = healthcardArrayList.get(j).aopq2;
						getterhealthcard.aopq3 = healthcardArrayList.get(j).aopq3;
						getterhealthcard.aopq4 = healthcardArrayList.get(j).aopq4;
						getterhealthcard.kmxq1 = healthcardArrayList.get(j).kmxq1;
						getterhealthcard.kmxq2 = healthcardArrayList.get(j).kmxq2;
						getterhealthcard.kmxq3 = healthcardArrayList.get(j).kmxq3;
						getterhealthcard.kmxq4 = healthcardArrayList.get(j).kmxq4;
						getterhealthcard.kmxid = healthcardArrayList.get(j).kmxid;
						String Hdelearcode=getterhealthcard.delearcode;
						String Hdelearname=getterhealthcard.delearname;
						String Hdeleartype=getterhealthcard.dealertype;


						objj2.overAllClean = getterhealthcard.overAllClean;
						objj2.FixtureMs = getterhealthcard.FixtureMs;
						objj2.FixtureMMS = getterhealthcard.FixtureMMS;
						objj2.zipCloser = getterhealthcard.zipCloser;
						objj2.tally = getterhealthcard.tally;
						objj2.channelConnect = getterhealthcard.channelConnect;
						objj2.pineLabs = getterhealthcard.pineLabs;
						objj2.bajafin = getterhealthcard.bajafin;
						objj2.lights = getterhealthcard.lights;
						objj2.desktop = getterhealthcard.desktop;
						objj2.printer = getterhealthcard.printer;
						objj2.AC = getterhealthcard.AC;
						objj2.LED = getterhealthcard.LED;
						objj2.tv = getterhealthcard.tv;
						objj2.FranchiseCertificate = getterhealthcard.FranchiseCertificate;
						objj2.MRPprice = getterhealthcard.MRPprice;
						objj2.stationary = getterhealthcard.stationary;
						objj2.Leaflet = getterhealthcard.Leaflet;
						objj2.uniforms = getterhealthcard.uniforms;
						objj2.internalLight = getterhealthcard.internalLight;
						objj2.flexsheet = getterhealthcard.flexsheet;
						objj2.pealout = getterhealthcard.pealout;
						objj2.dirt = getterhealthcard.dirt;
						objj2.colourfade = getterhealthcard.colourfade;
						objj2.salesManstatus = getterhealthcard.salesManstatus;
						objj2.training = getterhealthcard.training;
						objj2.flexcolorFade = getterhealthcard.flexcolorFade;

						objj2.aopq1 = getterhealthcard.aopq1;
						objj2.aopq2 = getterhealthcard.aopq2;
						objj2.aopq3 = getterhealthcard.aopq3;
						objj2.aopq4 = getterhealthcard.aopq4;

						objj2.kmxq1 = getterhealthcard.kmxq1;
						objj2.kmxq2 = getterhealthcard.kmxq2;
						objj2.kmxq3 = getterhealthcard.kmxq3;
						objj2.kmxq4 = getterhealthcard.kmxq4;





						obj3.luxuary = getterhealthcard.luxuary;
						obj3.she = getterhealthcard.she;
						obj3.he = getterhealthcard.he;
						obj3.le = getterhealthcard.le;
						obj3.me = getterhealthcard.me;
						obj3.pcb = getterhealthcard.pcb;
						obj3.bedshet = getterhealthcard.bedshet;
						obj3.MattersProtector = getterhealthcard.MattersProtector;
						obj3.miniature = getterhealthcard.miniature;

						String id=getterhealthcard.kmxid;
						// Images are looked up by the card's kmxid, while the deletions after
						// success go by dealer code.
						ArrayList<String >strings=db.getOfflinekmxImages(id);



						jObj=api.HealthCard(bocode, db.getaso(), Hdelearcode, Hdelearname, Hdeleartype, objj2, obj3, strings);
						result=""+jObj;
						// Id 90 is reused, so each card's result replaces the previous
						// notification and only the last stays visible; the catch below posts
						// under 90 too.
						createNotification(ctx,""+ Hdelearcode+"-- "+result,""+Hdelearname,""+objj2,""+obj3, 90);
						if (result.contains("true")) {
							status="updated";
						} else{
							status="not updated";
						}

						// On success, this dealer's hygiene rows and images are deleted. The
						// offline health table is deleted once every card has been sent.
						if(status.equals("updated")){
							db.DeleteHygiene(Hdelearcode);
							db.DeleteKmximages(Hdelearcode);
						}else{
							allHealthSent=false;
						}
					}
					// An exception partway through the loop jumps past this check, so in that case
					// the offline health table is kept.
					if(allHealthSent && healthcardArrayList.size()>0){
						db.delete_offlinreHealth();
					}


				}catch(Exception indentException){
					String indentExce_msg=""+indentException.getMessage();

					// The error message goes out under the same id 90, with the last response text
					// in the title.
					createNotification(ctx,"-- "+result,""+indentExce_msg,"","",90);


				}




				// Each offline DCR is sent with its images, products, item positions and scheme
				// rows, all looked up by the local dcrid.
				List<Dcrofflinefields> dcrlist = db.getOfflineDCR();


				for (int k = 0; k < dcrlist.size(); k++) {
					final String s1 = dcrlist.get(k).dctid.toString();
					String s2 = dcrlist.get(k).logid.toString();
					String s3 = dcrlist.get(k).eid.toString();
					String s4 = dcrlist.get(k).cp.toString();
					String s5 = dcrlist.get(k).cno.toString();
					String s6 = dcrlist.get(k).dis.toString();
					String s8 = dcrlist.get(k).dt.toString();
					String s9 = dcrlist.get(k)._dcrLL.toString();
					String s11 = dcrlist.get(k).ondate.toString();
					String s12 = dcrlist.get(k)._dealerLL.toString();
					String s13 = dcrlist.get(k).isdiscussion.toString();
					int isnewdcr = dcrlist.get(k).getIsnewdcr();
					// These parses, and the discussion flag below, run outside the per-record try:
					// a non-numeric value reaches the outer catch, which ends the run before the
					// remaining DCRs and all attendance rows.
					int dcrid = Integer.parseInt(s1);
					int loginid = Integer.parseInt(s2);
					int dealerid = Integer.parseInt(s3);
					int boid = dcrlist.get(k).getBoid();
					int aboid = dcrlist.get(k).getAbmid();
					// This local shadows the outer logintype field and carries the login type
					// stored with the record.
					String logintype = dcrlist.get(k).getLoginEmployeetype();
					AndroidDCR obj = new AndroidDCR();
					obj.LoginId = loginid;
					obj.ContactPerson = s4;
					obj.ContactNumber = s5;
					obj.DCRType = s8;
					obj.DealerId = dealerid;
					obj.EmployeeLatLong = s9;
					obj.Discussion = s6;
					obj.setOnDate(s11);
					obj.setDelaerLatLong(s12);
					obj.setIsDiscussion(Integer.parseInt(s13));

					ArrayList<String> images = db.getOfflineImages(
							loginid, dcrid);

					ArrayList<Object> product = db.getOfflineProduct(
							loginid, dcrid);

					ArrayList<Object> itemPositionObj = db
							.getDcrItemPosition(dcrid);


					ArrayList<Object> mainObjsceme = db
							.selectOfflineScheme(dcrid);
					try {
						// The description carries the local table id; for example dcrid 42 gives
						// "Offline-autosynch,tableid42".
						JSONObject jsonObj = api.InsertDcrExtra_New(obj,
								images, product, "Offline-autosynch,tableid" + dcrid,
								itemPositionObj, isnewdcr, mainObjsceme, boid, aboid, logintype);
						String s = "" + jsonObj;
						if (jsonObj != null) {
							String returnvalue = jsonObj.getString("Successful");
							// On success the server's DCR id from "Value" is stored against the
							// local row and the image, product, item-position and scheme update
							// calls run for the same dcrid; a refusal or exception leaves the
							// local rows untouched.
							if (returnvalue.equals("true")) {
								String dcrServerId = jsonObj.getString("Value");
								db.updateOfflineDcr(dcrid, dcrServerId);
								db.updateOfflineDcrImages(dcrid);
								db.updateOfflineDcrProduct(dcrid);
								db.updateOfflineDcrItemP(dcrid);
								db.updateScheme(dcrid);
								// Keeps the index of the last accepted DCR as text, for example
								// "3" after the fourth record.
								dcrUpdate = "" + k;
							}
						}

					} catch (Exception e) {
						Log.d("Dcr ",""+e.getMessage());
					}
				}

				// Attendance rows are sent one by one through SetSignInSignOut; an accepted row is
				// passed to updateAttendance by its a_id, while a refused or failed one is left
				// unchanged.
				ArrayList<Attendance> attList = db.getAttendance();

				for (int m = 0; m < attList.size(); m++) {
					String dealerId = attList.get(m).getDelaerid();
					String employeeId = attList.get(m).getEmployeeId();
					String action = attList.get(m).getAction();
					String date_att = attList.get(m).getDate();
					String attLL = attList.get(m).getLl();
					String a_id = attList.get(m).getA_Id();

					// As with DCRs, these parses sit outside the per-row try, so a non-numeric id
					// ends the run through the outer catch.
					int did = Integer.parseInt(dealerId);
					int empid = Integer.parseInt(employeeId);
					try {
						JSONObject attendanceObj = api.SetSignInSignOut(did, empid, action, date_att, attLL);
						if (attendanceObj != null) {
							String returnAttendance = attendanceObj
									.getString("Successful");
							if (returnAttendance.equals("true")) {
								db.updateAttendance(a_id);
							}
						}
					} catch (Exception e) {
					}
				}
			} catch (Exception e) {
				Log.d("Sync ",""+e.getMessage());
			}


			// The result is not used; onPostExecute only clears the flag.
			return null;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			// Runs on the main thread after doInBackground returns; clearing the flag here lets
			// the next onPerformSync with pending rows start a new task.
			Issynching=false;
		}
	}
}
