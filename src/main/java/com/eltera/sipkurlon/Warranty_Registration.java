/*
 * Runs a warranty registration screen that gathers customer, address, invoice and serial number
 * details, attaches camera photos and sends it all to the server in the background. onCreate wires
 * the views, and the spinner chooses between typing the serial and scanning it, which sets
 * capture_type and which field register reads the serial from. Scanner and camera results both
 * come back through onActivityResult: a scan fills SerialNumber, and a photo's path is added to
 * imagesPathList and the thumbnail strip is rebuilt. On register the form is copied into the send_
 * fields and checked in a fixed order. If every check passes, DetailsSubmit Base64-encodes the
 * photos, posts everything through RestAPI and turns the returned "Value" into a success,
 * duplicate or error message.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.MaterialFloatLabel.MaterialEditText;

import io.fabric.sdk.android.Fabric;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The activity's own onClick is attached only to scanBtn; every other clickable view gets its own
 * anonymous listener.
 */
public class Warranty_Registration extends Activity implements OnClickListener{
	Button register;
	Context context;
	ProgressDialog pd;
	MaterialEditText Name,Mobile,Email,Invoice_Number,Invoice_date,SerilaNum_Manual,SerialNum_QRcode;
	/**
	 * capture_type becomes "M" for manual entry or "S" for scanning when the spinner changes, and
	 * it is sent with the registration. Both fields are static, so lastimagepath, the URI string
	 * of the last camera request, can refill fileUri when that instance field is null.
	 */
	public static String capture_type="",lastimagepath="";
	LinearLayout linearlayout;
	Spinner spinner;
	ArrayAdapter<String> dataAdapter;
	String str=null;
	/**
	 * Snapshot of the form taken when register is pressed; DetailsSubmit reads these from its
	 * background thread, so they must be filled before execute.
	 */
	String send_Name="",
			send_Mobile="",
			send_Email="",
			send_Invoice_Number="",
			send_Invoice_date="",
			send_SerilaNum_Manual="",
			send_SerialNum_QRcode="",
			send_ExpiryDate="",
			send_SerilaNum="";
	String codeContent="",codeFormat="";
	/**
	 * Invoice holds the invoice date in yyyy-MM-dd form for submission; SerialNumber holds the
	 * last scanned code and is used when the spinner is at position 2.
	 */
	String Invoice = "",manufacture = "",SerialNumber = "";
	/**
	 * Spinner positions 0, 1 and 2 drive both the field visibility in the spinner listener and the
	 * serial source chosen in the register handler.
	 */
	String[] type= { "Select Serial Capture Type", "Manual Input", "QR Reader Capture" };
	ConnectionDetector cd;
	Boolean isInternetPresent=false;
	String fDatesend = "",tDatesend = "";
	String currentDate="";
	ImageButton scanBtn;
	ImageView imageUpload;
	private Calendar cal;
	private int day,daym;
	private int month,monthm;
	private int year,yearm;
	private Calendar calendar;
	private SimpleDateFormat dateFormatter,dateFormattersend;
	private DatePickerDialog fromDatePickerDialog,toDatePickerDialog;
	/**
	 * Paths of attached images in order; the camera path appends one, the RESULT_LOAD_IMAGE path
	 * replaces the whole list, and DetailsSubmit encodes each entry.
	 */
	private ArrayList<String> imagesPathList = new ArrayList<String>();
	LinearLayout addImage;
	private Bitmap yourbitmap;
	MaterialEditText Address1,Address2,City,Pincode;
	String send_Address = "",send_pincode="";
	Calendar newFromDate;
	Calendar newToDate;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_warranty__registration);
		Fabric.with(this, new Crashlytics());

		addImage = (LinearLayout)findViewById(R.id.hscroll);

		Name=(MaterialEditText)findViewById(R.id.Name);
		Mobile=(MaterialEditText)findViewById(R.id.mobilenumber);
		Email=(MaterialEditText)findViewById(R.id.email);
		Invoice_Number=(MaterialEditText)findViewById(R.id.invoicenumber);
		Invoice_date=(MaterialEditText)findViewById(R.id.invoicedate);
		SerilaNum_Manual=(MaterialEditText)findViewById(R.id.serial_Manual);
		SerialNum_QRcode=(MaterialEditText)findViewById(R.id.serial_QR);
		spinner=(Spinner)findViewById(R.id.spinner);
		register=(Button)findViewById(R.id.wregistration);
		linearlayout=(LinearLayout)findViewById(R.id.linearlayout);
		scanBtn = (ImageButton)findViewById(R.id.scan_button);
		/** Internet Connection Call*/
		cd=new ConnectionDetector(getApplicationContext());
		// Only a first reading; connectivity is checked again on each register click and once more
		// inside DetailsSubmit.
		isInternetPresent = cd.isConnectingToInternet();

		linearlayout.setVisibility(View.GONE);
		context=this;
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);

		year = cal.get(Calendar.YEAR);
		calendar = Calendar.getInstance();
		yearm = calendar.get(Calendar.YEAR);
		monthm = calendar.get(Calendar.MONTH);
		daym = calendar.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH is zero-based, hence the +1; there is no zero padding, so day 5 of month
		// index 2 gives "5/3/" followed by the year.
		currentDate = day +"/"+ (month + 1)+"/"+year;
		// Prefills the invoice date with today in dashed form so the register handler's dd-MM-yyyy
		// parse succeeds even if no date is picked; the parse accepts single-digit day and month.
		Invoice_date.setText(day +"-"+ (month + 1)+"-"+year);
		// The QR field cannot be typed into; only a scan result fills it.
		SerialNum_QRcode.setEnabled(false);
		dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, type);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(dataAdapter);
		// dateFormatter is the display form shown in the invoice date field; dateFormattersend is
		// the yyyy-MM-dd form used for sending.
		dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
		dateFormattersend = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

		Invoice_date.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// fromDatePickerDialog is built a few lines below, but this listener only runs on
				// a click after onCreate returns, so it is set by then.
				fromDatePickerDialog.show();
			}
		});
		Calendar newCalendar = Calendar.getInstance();
		// The picker opens on today's date; choosing a date rewrites the field in dd-MM-yyyy and
		// stores the same date as yyyy-MM-dd in fDatesend.
		fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				newFromDate = Calendar.getInstance();
				newFromDate.set(year, monthOfYear, dayOfMonth);
				Invoice_date.setText(dateFormatter.format(newFromDate.getTime()));
				fDatesend = dateFormattersend.format(newFromDate.getTime());
			}

		}, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
		scanBtn.setOnClickListener(this);

		spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 hides and clears both serial fields, but capture_type keeps whatever
				// the last real choice set.
				if (position==0) {
					SerilaNum_Manual.setVisibility(View.GONE);
					SerialNum_QRcode.setVisibility(View.GONE);
					linearlayout.setVisibility(View.GONE);
					SerilaNum_Manual.setText("");
					SerialNum_QRcode.setText("");
				}
				// Each branch clears both serial fields, so switching modes never carries a stale
				// serial into the other mode.
				if (position==1) {
					SerialNum_QRcode.setVisibility(View.GONE);
					linearlayout.setVisibility(View.GONE);
					SerilaNum_Manual.setVisibility(View.VISIBLE);
					SerilaNum_Manual.setText("");
					SerialNum_QRcode.setText("");
					capture_type="M";
				}
				// Scanning mode shows the read-only QR field and linearlayout; the value is set
				// only by onActivityResult.
				if (position==2) {
					SerilaNum_Manual.setVisibility(View.GONE);
					SerialNum_QRcode.setVisibility(View.VISIBLE);
					SerilaNum_Manual.setText("");
					SerialNum_QRcode.setText("");
					capture_type="S";
					linearlayout.setVisibility(View.VISIBLE);
				}

			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		context=this;
		register.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SimpleDateFormat sdf= new SimpleDateFormat("dd/mm/yyyy",Locale.US),sd= new SimpleDateFormat("yyyy/mm/dd",Locale.US);
				send_Name=Name.getText().toString();
				send_Mobile=Mobile.getText().toString();
				send_Email=Email.getText().toString();
				send_Invoice_Number=Invoice_Number.getText().toString();
				send_Invoice_date=Invoice_date.getText().toString();
				send_SerilaNum_Manual=SerilaNum_Manual.getText().toString();
				send_SerialNum_QRcode=SerialNum_QRcode.getText().toString();

				// Address1 to Pincode are looked up at the end of onCreate; this runs only on a
				// later click, so they are set by then.
				String address1 = Address1.getText().toString();
				String address2 = Address2.getText().toString();
				send_Address = address1+" "+address2;
				send_pincode = Pincode.getText().toString();

				/*Invoice_date*/
				try {
					SimpleDateFormat fromFormat=new SimpleDateFormat ( "dd-MM-yyyy" );
					SimpleDateFormat toFormat=new SimpleDateFormat ( "yyyy-MM-dd" );
					Date dateIn=fromFormat.parse ( send_Invoice_date );
					String formatteddateInvoive=toFormat.format ( dateIn );

					Invoice=formatteddateInvoive;
				} catch (ParseException e) {
					e.printStackTrace ();
				}
				/*Expiry date*/
				try {
					SimpleDateFormat fromoutFormat=new SimpleDateFormat ( "dd-MM-yyyy" );
					SimpleDateFormat tooutFormat=new SimpleDateFormat ( "yyyy-MM-dd" );
					Date dateOut=fromoutFormat.parse ( send_ExpiryDate );
					String formatteddateOut=tooutFormat.format ( dateOut );

					manufacture=formatteddateOut;
				} catch (ParseException e) {
					e.printStackTrace ();
				}
				// Position 1 takes the typed serial and position 2 the scanned SerialNumber;
				// position 0 leaves send_SerilaNum unchanged, but the checks below stop that case.
				int dt = spinner.getSelectedItemPosition();
				/*-----------------------------Serial Number Assing------------------------------------*/
				if (dt==1) {
					send_SerilaNum = SerilaNum_Manual.getText().toString();
				}else if (dt==2) {
					send_SerilaNum = SerialNumber;
				}

				/** Internet connection check*/
				isInternetPresent = cd.isConnectingToInternet();

				/*----------------------------Customer Name---------------------------------------*/
				if(send_Name.equals("")){
					Toast toast=Toast.makeText(getApplicationContext(), "Please Enter Customer Name", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 5);
					toast.show();
				}/*----------------------------Mobile Number---------------------------------------*/
				else if(send_Mobile.equals("")){
					Toast toast=Toast.makeText(getApplicationContext(), "Please Enter Customer Mobile Number", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 5);
					toast.show();
				}else if(send_Mobile.length()!=10){
					Toast toast=Toast.makeText(getApplicationContext(), "Please Enter valid Mobile Number", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 5);
					toast.show();
				}/*----------------------------Invoice Number---------------------------------------*/
				else if(send_Invoice_Number.equals("")){
					Toast toast=Toast.makeText(getApplicationContext(), "Please Enter Invoice Number", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 5);
					toast.show();
				}/*----------------------------Address---------------------------------------*/
				else if(address1.equals("")||address2.equals("")){
					Toast toast=Toast.makeText(getApplicationContext(), "Please Enter Address", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 5);
					toast.show();
				}else if(send_pincode.equals("")){
					Toast toast=Toast.makeText(getApplicationContext(), "Please Enter Pin Code", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 5);
					toast.show();
				}else if(send_pincode.length()<6){
					Toast.makeText(getApplicationContext(), "Please Enter Valid Pin Code",Toast.LENGTH_SHORT).show();
				}

				/*----------------------------Invoice Number---------------------------------------*/
				else if(send_Invoice_Number.equals("")){
					Toast toast=Toast.makeText(getApplicationContext(), "Please Enter Invoice Number", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 5);
					toast.show();
				}

				else if(dt==0){
					Toast toast=Toast.makeText(getApplicationContext(), "Please Fill Serial Number", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 5);
					toast.show();
				}else if(isInternetPresent){
					// The task reads the invoice date through its own in field, copied from
					// Invoice when the task object is built, not from this execute argument.
					new DetailsSubmit().execute(Invoice);
				}else{
					Toast toast=Toast.makeText(getApplicationContext(), "Oops !  Internet Connection lost  !!", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 5);
					toast.show();
				}
			}
		});

		imageUpload = (ImageView) findViewById(R.id.imageUpload);
		imageUpload.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				captureImage();
			}
		});

		Address1 = (MaterialEditText)findViewById ( R.id.add1 );
		Address2 = (MaterialEditText)findViewById ( R.id.add2 );
		City = (MaterialEditText)findViewById ( R.id.citytxt );
		Pincode = (MaterialEditText)findViewById ( R.id.pincde );
	}

	/**
	 * Adds the last created photo file to imagesPathList and rebuilds the strip from scratch. The
	 * loop runs size+1 times: each index below size decodes one thumbnail, and the final index
	 * adds a camera icon that starts another capture. Each image is decoded at reduced size, then
	 * scaled to 640x480 if wider than tall, otherwise 480x640.
	 */
	private void previewCapturedImage() {
		try {
			// After the first photo the initial upload button is hidden, and further captures go
			// through the camera icon at the end of the strip.
			imageUpload.setVisibility(View.GONE);

			// _mCurrentPhotoPath is the absolute path that getOutputMediaFile recorded when the
			// capture URI was made; parsing it as a Uri and taking getPath gives that path back.
			Uri fname = Uri.parse(_mCurrentPhotoPath);
			String pp = fname.getPath();

			if(imagesPathList==null){
				imagesPathList = new ArrayList<String>();
			}
			imagesPathList.add(pp);
			addImage.removeAllViews();
			// One thumbnail per captured image, followed by a camera icon to capture another
			for(int i=0; i<=imagesPathList.size();i++){
				if(imagesPathList.size()!=i){
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 15;
					String imagePath = imagesPathList.get(i).toString();
					// decodeFile returns null for a missing or unreadable file; the following
					// getWidth then throws, and the catch below leaves the strip built only up to
					// that image.
					Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
					if(bitmap.getWidth()>bitmap.getHeight()){
						bitmap = Bitmap.createScaledBitmap(bitmap, 640, 480, true);
					}else{
						bitmap = Bitmap.createScaledBitmap(bitmap, 480, 640, true);
					}
					final ImageView imageView = new ImageView(this);
					imageView.setImageBitmap(bitmap);
					imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					imageView.setAdjustViewBounds(true);
					addImage.addView(imageView);
				}else{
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
		}catch (NullPointerException e){
			e.printStackTrace();
		}
	}


	/** * Capturing Camera Image will lauch camera app request image capture */
	private void captureImage() {
		// The camera app writes the full-size photo to the file behind fileUri, passed as
		// EXTRA_OUTPUT. The result comes back to onActivityResult with request code 100.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
		// A null URI means the storage directory could not be made, so no camera intent is
		// started.
		if (fileUri == null) {
			Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
			return;
		}
		lastimagepath = fileUri.toString();
		Toast.makeText(getApplicationContext(), "image capture"+fileUri, Toast.LENGTH_SHORT).show();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
		// start the image capture Intent
		startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
	}

	/**
	 * Content URI of the pending capture; it is cleared when the user cancels.
	 */
	private Uri fileUri; // file url to store image

	public static final int MEDIA_TYPE_IMAGE = 1;
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;

	/** Creating file uri to store image */
	public Uri getOutputMediaFileUri(int type) {
		File mediaFile = getOutputMediaFile(type);
		if (mediaFile == null) {
			return null;
		}
		// FileProvider gives the camera app a content URI in place of a raw file path. The
		// authority string must match a provider configured for this app, and the file must lie
		// inside that provider's paths, or getUriForFile throws IllegalArgumentException.
		return FileProvider.getUriForFile(this,
				"com.eltera.sipkurlon.provider",
				mediaFile);
	}

	/** Path of the last created photo file */
	public static String _mCurrentPhotoPath="";
	/** Create a File for saving an image*/
	private static File getOutputMediaFile(int type) {

		// External sdcard location
		File mediaStorageDir = new File(
				Environment.getExternalStoragePublicDirectory(
						Environment.DIRECTORY_PICTURES),
				IMAGE_DIRECTORY_NAME);

		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			// If the Pictures/WART directory cannot be created, null is returned, and captureImage
			// shows its failure toast.
			if (!mediaStorageDir.mkdirs()) {
				Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
						+ IMAGE_DIRECTORY_NAME + " directory");
				return null;
			}
		}

		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.getDefault()).format(new Date());
		File mediaFile;

		// Only MEDIA_TYPE_IMAGE gives a file; any other type returns null, which flows back to
		// captureImage as a failed capture.
		if (type == MEDIA_TYPE_IMAGE) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_" + timeStamp + ".jpg");
			// Recording the path here is a side effect that previewCapturedImage depends on to
			// find the photo once the camera returns.
			_mCurrentPhotoPath = mediaFile.getAbsolutePath();
		}  else {
			return null;
		}

		return mediaFile;
	}
	/**
	 * Subdirectory created under the shared public Pictures directory.
	 */
	private static final String IMAGE_DIRECTORY_NAME = "WART";
	@Override
	public void onClick(View v) {
		// Starts the ZXing scan using TorchOnCaptureActivity as the capture screen, with camera 0,
		// rotation allowed, a beep and a saved barcode image. The scanned text arrives in
		// onActivityResult.
		IntentIntegrator integrator = new IntentIntegrator(this);
		integrator.setPrompt("Scan a barcode or QRcode");
		integrator.setPrompt("Volume up button will turn the camera flash ON and volume down will turn the camera flash OFF");
		integrator.setCaptureActivity(TorchOnCaptureActivity.class);
		integrator.setOrientationLocked(false);
		integrator.setCameraId(0);
		integrator.setBarcodeImageEnabled(true);
		integrator.setBeepEnabled(true);
		integrator.initiateScan();

	}
	/**
	 * Request code for the branch that receives several image paths at once in a "data" extra.
	 */
	private static int RESULT_LOAD_IMAGE = 7;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The scanner's result is the QR serial number that submit sends for "QR Reader Capture".
		IntentResult scan = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
		if (scan != null && scan.getContents() != null) {
			codeContent = scan.getContents();
			codeFormat = scan.getFormatName();
			SerialNumber = codeContent;
			SerialNum_QRcode.setText(codeContent);
		}

		try {

			if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {

				if (resultCode == RESULT_OK) {

					// Either way previewCapturedImage reads _mCurrentPhotoPath; fileUri is only
					// refilled here from the static lastimagepath.
					if (fileUri==null){

						// get the file url
						fileUri=Uri.parse (lastimagepath);

						Toast.makeText (getApplicationContext (),lastimagepath+"Image captured failed"+fileUri, Toast.LENGTH_LONG).show ();
						previewCapturedImage();


					}else{

						previewCapturedImage();
					}


				} else if (resultCode == RESULT_CANCELED) {

					// user cancelled Image capture
					Toast.makeText(getApplicationContext(),
							"User cancelled image capture", Toast.LENGTH_SHORT)
							.show();
					// Clearing fileUri makes the next successful capture go through the fallback
					// branch that rebuilds it from lastimagepath.
					fileUri=null;

				} else {
					// failed to capture image
					Toast.makeText(getApplicationContext(),
							"Sorry! Failed to capture image", Toast.LENGTH_SHORT)
							.show();

				}
			}else

			if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {


				// Replaces any earlier images with the paths in the "data" extra split on '|'. For
				// example, "a.jpg|b.jpg" gives two thumbnails followed by a camera icon whose view
				// id is 2.
				imagesPathList = new ArrayList<String>();
				String imagesEncodedList[] = data.getStringExtra("data").split("\\|");
				try{addImage.removeAllViews();}catch(Throwable t){t.printStackTrace();}
				for(int i=0; i<imagesEncodedList.length+1;i++){
					if(imagesEncodedList.length!=i){
						imagesPathList.add(imagesEncodedList[i]);
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 25;
						yourbitmap = BitmapFactory.decodeFile(imagesEncodedList[i],options);
						if(yourbitmap.getWidth()>yourbitmap.getHeight()){
							yourbitmap = Bitmap.createScaledBitmap(yourbitmap, 640, 480, true);
						}else{
							yourbitmap = Bitmap.createScaledBitmap(yourbitmap, 480, 640, true);
						}
						ImageView imageView1 = new ImageView(this);
						imageView1.setImageBitmap(yourbitmap);
						imageView1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
						imageView1.setAdjustViewBounds(true);
						addImage.addView(imageView1);
					}else{
						ImageView imageView1 = new ImageView(this);
						imageView1.setImageResource(R.drawable.camera_icon);
						imageView1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
						imageView1.setAdjustViewBounds(true);
						imageView1.setId(imagesEncodedList.length);
						addImage.addView(imageView1);
						imageView1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Toast.makeText(getApplicationContext(),"CLECKED",Toast.LENGTH_SHORT).show();
								captureImage();
							}
						});
					}
				}
			}


		}catch(Exception j){
			String error=j.getMessage().toString();
		}
	}

	/************  Submits the warranty details to the server ***********/
	public class DetailsSubmit extends AsyncTask<String, Void, Integer>{
		String result;
		RestAPI api =new RestAPI(context);
		JSONObject obj=null;
		/**
		 * Stays -1 unless the server's "Value" is parsed; onPostExecute treats -1 with an empty
		 * Error as an already registered serial.
		 */
		int reportid=-1;
		String status=null,re="";
		String d=JSONParser.LOGINNAME;
		String[] sp=d.split("-");
		String dname=sp[0];
		String dcode=sp[1];
		String in=Invoice;
		String Error ="";
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A spinner dialog that cannot be cancelled blocks the form until onPostExecute
			// dismisses it.
			pd = new ProgressDialog(Warranty_Registration.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);
		}
		@Override
		protected Integer doInBackground(String... params) {
			try{
				if(imagesPathList==null){
					imagesPathList = new ArrayList<String>();
				}
				HasInternetAcess net = new HasInternetAcess(Warranty_Registration.this);
				// Connectivity is checked again on the worker thread; status records the outcome
				// for onPostExecute.
				isInternetPresent = net.isAvailable();
				if (isInternetPresent == true) {
					status="yes";
					final ArrayList<String> imageValue=new ArrayList<String>();
					if(imagesPathList.size()!=0){
						try{
							for(int i=0; i<imagesPathList.size();i++){
								// Each image is decoded at full size, scaled to 640x480 or 480x640
								// by orientation, compressed to JPEG at quality 25 and
								// Base64-encoded in DEFAULT mode, which adds line breaks.
								Bitmap bitmap = BitmapFactory.decodeFile(imagesPathList.get(i));
								if(bitmap.getWidth()>bitmap.getHeight()){
									bitmap = Bitmap.createScaledBitmap(bitmap, 640, 480, true);
								}else{
									bitmap = Bitmap.createScaledBitmap(bitmap, 480, 640, true);
								}
								ByteArrayOutputStream byaos = new ByteArrayOutputStream();
								bitmap.compress(Bitmap.CompressFormat.JPEG, 25, byaos);
								byte [] byt = byaos.toByteArray();
								String imageDataString = Base64.encodeToString(byt, Base64.DEFAULT);
								imageValue.add(imageDataString);
							}
						}catch (OutOfMemoryError e){
							e.getMessage().toString();
						}
					}

					// Arguments are positional: images, login id, dealer name and code, AsoCode,
					// territory, then the form values, the invoice date and capture_type.
					obj = api.insert_WarrantyCard(imageValue, JSONParser.LOGINid, dname,dcode,JSONParser.AsoCode,JSONParser.territory,send_SerilaNum, send_Name, send_Mobile, send_Email, send_Invoice_Number, in,capture_type,send_Address,send_pincode);
					re = obj+"";
					// A numeric "Value" becomes reportid; a non-numeric one throws
					// NumberFormatException, which the outer catch turns into an error message.
					// With no "Value" key the whole response is shown in a toast, and reportid
					// stays -1 with Error empty.
					if (obj.has("Value")) {
						result=obj.optString("Value");
						if (result!=null) {
							reportid=Integer.parseInt(result);
						}
					}else{
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getApplicationContext(),obj+"",Toast.LENGTH_SHORT).show();
							}
						});
					}
				}else{
					status="No Internet";
				}
			}
			catch(Exception e)
			{
				// Error holds the exception message, or the text "null" when there is none. A
				// non-empty Error sends onPostExecute to the generic error toast.
				final String d=e.getMessage();
				Error = d+"";
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getApplicationContext(),d+"",Toast.LENGTH_SHORT).show();
					}
				});
			}
			return reportid;
		}
		@Override
		protected void onPostExecute(Integer integer) {
			super.onPostExecute(integer);
			if (status.equals("No Internet")) {
				pd.dismiss();
				Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
			}else{
				pd.dismiss();
				// A result of 0, any negative value other than -1, or -1 left by an exception shows
				// the error toast.
				if (integer==-1 && Error.equals("")) {
					Toast.makeText(getApplicationContext(), "This Warranty Serial Number is Already Registered", Toast.LENGTH_SHORT).show();
				}
				else if (integer>0) {
					Toast.makeText(getApplicationContext(), "Registered Sucessfullly", Toast.LENGTH_SHORT).show();
					Name.setText("");
					Mobile.setText("");
					Email.setText("");
					Invoice_Number.setText("");
					Invoice_date.setText("");
					SerilaNum_Manual.setText("");
					SerialNum_QRcode.setText("");
					Intent i=new Intent(Warranty_Registration.this, Dashboard2.class);
					startActivity(i);
				}
				else {
					Toast.makeText(getApplicationContext(), "error Submiting:"+Error +"  and "+obj, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
