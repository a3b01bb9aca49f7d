/*
 * Records a field employee's check-in: it shows a map centred on the current GPS position, takes
 * either a chosen ASO or a typed visiting place, collects a photo or a short video through the
 * camera apps, and submits it all through RestAPI. A pick from the ASO list decides the mode. If
 * the local Dbase has stored coordinates for that ASO, the photo form appears and check-in needs a
 * position within half a kilometre. If it has none, the video form appears instead.
 * getOutputMediaFile writes the capture paths into static fields, and the AttendanceCall task
 * later reads those fields back to Base64-encode the media. The check-in click handler sets
 * isFirstUpdate_send before it starts the task, and that flag chooses which media gets encoded and
 * sent.
 */
package com.eltera.sipkurlon;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.eltera.Adapter.ASOsearch;
import com.eltera.db.Dbase;
import com.eltera.errorHandlling.ShowMessage;
import com.eltera.errorHandlling.Utility;
import com.eltera.map.GPSTracker;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.MaterialFloatLabel.MaterialAutoCompleteTextView;
import com.eltera.widgets.MaterialFloatLabel.MaterialEditText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class MapAttendance extends Activity implements OnMapReadyCallback {
    /**
     * Log tag used only when findFrontFacingCamera reports a front camera.
     */
    private static final String DEBUG_TAG = "MakePhotoActivity";
    /**
     * Used as the log tag when the media directory cannot be created; getOutputMediaFile writes
     * the directory name as its own literal.
     */
    private static final String IMAGE_DIRECTORY_NAME = "ASO_Data";
    /**
     * Set by getOutputMediaFile to the last video file it named.
     */
    static File videofile;
    /**
     * Absolute path of the most recently named photo file, overwritten on each
     * getOutputMediaFile(MEDIA_TYPE_IMAGE) call; previewCapturedImage and AttendanceCall read it
     * rather than fileUri, because fileUri is a FileProvider content Uri, not a file path.
     */
    public static String _mCurrentPhotoPath = "";
    /**
     * Absolute path of the most recently named video file, set the same way and read by
     * previewVideo and AttendanceCall.
     */
    public static String _mCurrentVideoPath = "";
    MaterialEditText Discussion_Details;
    MaterialEditText Other_aso;
    RadioButton RadioButton_aso;
    RadioButton RadioButton_not_Aso;
    MaterialAutoCompleteTextView activeASO;
    Bitmap bitmap;
    ImageView btnRecordVideo;
    Context c;
    private Camera camera;
    ConnectionDetector cd;
    Button checkin;
    TextView date;
    LinearLayout detalis_linearlayout;
    String did;
    private Uri fileUri;
    private Uri fileUri_video;
    FrameLayout framesignin;
    private GoogleMap googleMap;
    ImageView imageUpload;
    ImageView imageView_closedDcr;
    TextView latlong;
    TextView location;
    LinearLayout other_linearlayout;
    ProgressDialog pd;
    RadioGroup radiogrp;
    LinearLayout relative;
    SharedPreferences sharedpreferences;
    TextView textView_des;
    TextView textView_name;
    private VideoView videoPreview;
    LinearLayout videolayout;
    Dbase db = null;
    /**
     * Connectivity flag set once in onCreate and rewritten by each AttendanceCall; the check-in
     * handler trusts whichever value was stored last.
     */
    Boolean isInternetPresent = false;
    GPSTracker gps = null;
    /**
     * Current fix, filled by onMapReady and refreshed by the check-in handler; 0.0 in either
     * coordinate is treated as no fix.
     */
    double latitude = 0.0d;
    /**
     * Stored ASO coordinates as strings split from alatlong; the distance check parses them with
     * Double.parseDouble.
     */
    String alat = "";
    String along = "";
    /**
     * Distance to the ASO in kilometres, rounded to two decimals as text; Distance_validate is
     * that text parsed back and compared with 0.5.
     */
    String Distance_final = "";
    float Distance_validate = 0.0f;
    float distance = 0.0f;
    double longitude = 0.0d;
    /**
     * Result of findFrontFacingCamera: a camera index, or -1 when there is no front camera.
     */
    private int cameraId = 0;
    AlertDialog ss = null;
    ArrayList<Object> product = null;
    String ondate = "";
    String path = "";
    String path_video = "";
    Dbase dbase = null;
    /**
     * Base64 JPEG built by AttendanceCall; the check-in handler blanks it in video mode.
     */
    String send_Photo = "";
    /**
     * Code and name split from an autocomplete entry of the form code-name; both stay empty when
     * the entry has no dash.
     */
    String asocode = "";
    String asoname = "";
    /**
     * "lat,long" text from Dbase.GetLatlong for the chosen ASO. An empty value selects video mode
     * with no distance check; any other value selects photo mode with the 0.5 km check.
     */
    String alatlong = "";
    String send_latlong = "";
    /**
     * Base64 video bytes built by AttendanceCall; the check-in handler blanks it in photo mode and
     * on the visiting-place path.
     */
    String send_videodetail = "";
    /**
     * Last camera result codes for video and photo; 0 (RESULT_CANCELED and the start value) means
     * nothing usable was captured.
     */
    int VideoResponse = 0;
    int imageresponse = 0;
    String Other_asoname = "";
    String Discussion = "";
    /**
     * "Y" in video mode, "N" in photo mode. doInBackground uses it to choose which media to
     * encode, and it is also sent to the server.
     */
    String isFirstUpdate_send = "";
    /**
     * 1048576 bytes (1 MiB), the largest read buffer used while loading the video; it limits each
     * read, not the total size.
     */
    int maxSize = 1048576;
    String loginType = "";
    Uri imageUri = null;
    Uri videoURI = null;
    String error = "";
    String _date = "";
    String d = "";
    String mapAddress = "";
    /**
     * Collects the geocoded address lines; it is a field, so each onMapReady call appends to
     * whatever text it already holds.
     */
    StringBuilder result = new StringBuilder();
    /**
     * Type codes for getOutputMediaFile and request codes that onActivityResult matches to tell
     * photo and video results apart.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int CAMERA_CAPTURE_VIDEO_REQUEST_CODE = 200;

    /**
     * Background check-in call. params[0] is the login id, which must parse as an int; params[1]
     * is the sign type ("IN" from the handler); params[2] is the initial photo text.
     * doInBackground sets attenCheck to "true", "false", "internet" or "error", and onPostExecute
     * chooses its reaction from that.
     */
    public class AttendanceCall extends AsyncTask<String, Void, String> {
        JSONObject ATT;
        /**
         * Bound to the activity at construction, so each execute() needs a new AttendanceCall; an
         * AsyncTask can run only once.
         */
        RestAPI api = new RestAPI(MapAttendance.this);
        String attenCheck = "";
        ProgressDialog md = null;
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        String signWhat = "";
        /**
         * The "Value" string from the response; it is also the task result, although onPostExecute
         * decides by attenCheck only.
         */
        String attenValue = "";
        /**
         * Starts as params[2]; a freshly encoded photo replaces it, and this field, not
         * send_Photo, is what gets sent.
         */
        String photo = "";

        public AttendanceCall() {
        }

        /**
         * Shows a spinner that the user cannot dismiss; only onPostExecute dismisses it, so every
         * path through doInBackground must end there.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            this.md = new ProgressDialog(MapAttendance.this);
            this.md.setMessage("Loading... please wait");
            this.md.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.md.show();
            this.md.setCancelable(false);
        }

        protected String doInBackground(String... params) {
            try {
                this.dateFormat.format(this.date);
                // A blank or non-numeric login id throws NumberFormatException here, which the
                // outer catch turns into "error".
                int emplid = Integer.parseInt(params[0]);
                this.signWhat = params[1];
                this.photo = params[2];
                // Connectivity is checked again on the background thread, so a connection lost
                // after onCreate is reported as "internet" rather than as a failed call.
                MapAttendance.this.cd = new ConnectionDetector(MapAttendance.this);
                MapAttendance.this.isInternetPresent = MapAttendance.this.cd.isConnectingToInternet();
                // Local copy that hides the field of the same name; it is read again from
                // preferences without the trim that onCreate applies.
                String loginType = MapAttendance.this.sharedpreferences.getString("appType", "");
                if (MapAttendance.this.isInternetPresent) {
                    // Cleared first so that paths from an earlier attempt cannot decide this one.
                    MapAttendance.this.path = "";
                    MapAttendance.this.path_video = "";
                    try {
                        MapAttendance.this.imageUri = Uri.parse(MapAttendance._mCurrentPhotoPath);
                        MapAttendance.this.videoURI = Uri.parse(MapAttendance._mCurrentVideoPath);
                        if (MapAttendance.this.imageUri != null) {
                            MapAttendance.this.path = MapAttendance.this.imageUri.getPath();
                        }
                        if (MapAttendance.this.videoURI != null) {
                            MapAttendance.this.path_video = MapAttendance.this.videoURI.getPath();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Bitmap bitmap;

                    Bitmap bitmap_new;
                    ByteArrayOutputStream byteArrayOutputStream;
                    byte[] byt;
                    String attachment;
                    // Photo work runs only outside video mode and only when a photo path was set.
                    if (!MapAttendance.this.path.equals("") && !"Y".equals(MapAttendance.this.isFirstUpdate_send)) {
                        bitmap = BitmapFactory.decodeFile(MapAttendance.this.imageUri.getPath().trim());
                        if (bitmap != null) {
                            // Landscape images become 640x480 and all others 480x640. For example,
                            // 4000x3000 gives 640x480, while a 3000x3000 square gives 480x640
                            // because the test is a strict greater-than.
                            if (bitmap.getWidth() > bitmap.getHeight()) {
                                bitmap = Bitmap.createScaledBitmap(bitmap, 640, 480, true);
                            } else {
                                bitmap = Bitmap.createScaledBitmap(bitmap, 480, 640, true);
                            }
                            // Hands Utility.timestampItAndSave the scaled bitmap and the
                            // "lat,long" text; its returned bitmap is what gets compressed.
                            bitmap_new = Utility.timestampItAndSave(bitmap, MapAttendance.this.latitude + "," + MapAttendance.this.longitude);
                            byteArrayOutputStream = new ByteArrayOutputStream();
                            // JPEG quality 25 keeps the Base64 payload small.
                            bitmap_new.compress(Bitmap.CompressFormat.JPEG, 25, byteArrayOutputStream);
                            byt = byteArrayOutputStream.toByteArray();
                            // Base64.DEFAULT wraps the output with line breaks; the text is sent
                            // with those breaks in it.
                            attachment = Base64.encodeToString(byt, Base64.DEFAULT);
                            MapAttendance.this.send_Photo = attachment;
                            this.photo = attachment;
                        }
                    }
                    // Video work runs only in video mode ("Y") and only when a video path was set.
                    if (!MapAttendance.this.path_video.equals("") && "Y".equals(MapAttendance.this.isFirstUpdate_send)) {
                        try {
                            InputStream fis = new FileInputStream(MapAttendance._mCurrentVideoPath);

                            int bytesavailable = fis.available();
                            // Buffer is available() bytes capped at maxSize, or maxSize when
                            // available() reports 0. For example, a 3,000,000-byte file gets a
                            // 1,048,576-byte buffer and is read in three passes.
                            int buffersize = bytesavailable > 0 ? Math.min(bytesavailable, MapAttendance.this.maxSize) : MapAttendance.this.maxSize;
                            byte[] buffer = new byte[buffersize];

                            ByteArrayOutputStream output = new ByteArrayOutputStream();

                            try {
                                // Reads until read() returns -1, so the whole file is loaded no
                                // matter how large the buffer is.
                                while (true) {
                                    int len = fis.read(buffer);
                                    if (len == -1) {
                                        break;
                                    }
                                    output.write(buffer, 0, len);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                // Closes the stream on every path, including after a read failure.
                                fis.close();
                            }
                            byte[] bytes = output.toByteArray();
                            MapAttendance.this.send_videodetail = Base64.encodeToString(bytes, Base64.DEFAULT);
                        } catch (Exception e) {
                            throw e;
                        }
                    }
                    // Sends the photo text and the video text side by side; the mode flag and the
                    // blanking done by the check-in handler decide which one carries data.
                    this.ATT = this.api.SetEmployeeAttendanceTiming_new(emplid + "", loginType, this.signWhat, MapAttendance.this.latitude + "," + MapAttendance.this.longitude, this.photo, "", MapAttendance.this.asocode, MapAttendance.this.asoname, MapAttendance.this.Other_asoname, MapAttendance.this.Discussion, MapAttendance.this.isFirstUpdate_send, MapAttendance.this.send_videodetail);
                    this.attenValue = this.ATT.getString("Value");
                    // "", "0" and any value containing '-' count as failure. For example, "-1"
                    // gives "false" and "57" gives "true".
                    if (this.attenValue.equals("") || this.attenValue.equals("0") || this.attenValue.contains("-")) {
                        this.attenCheck = "false";
                    } else {
                        this.attenCheck = "true";
                    }
                } else {
                    this.attenCheck = "internet";
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.attenCheck = "error";
            }
            return this.attenValue;
        }

        /**
         * Runs on the UI thread. On "true" and "false" the activity finishes; on "internet" and
         * "error" it stays open so the user can submit again.
         */
        protected void onPostExecute(String value) {
            super.onPostExecute(value);
            this.md.dismiss();
            if (this.attenCheck.equals("true")) {
                Toast.makeText(MapAttendance.this, "Checked  " + this.signWhat + " Success", Toast.LENGTH_SHORT).show();
                // Restores the camera icon before finishing.
                MapAttendance.this.imageUpload.setImageDrawable(MapAttendance.this.getResources().getDrawable(R.drawable.camera_icon));
                MapAttendance.this.finish();
            } else if (this.attenCheck.equals("internet")) {
                Toast.makeText(MapAttendance.this, "Network error !! Please try again", Toast.LENGTH_SHORT).show();
            } else if (this.attenCheck.equals("false")) {
                // Shows the whole JSON response so the server's reason is visible.
                Toast.makeText(MapAttendance.this, "Error Checking In  -->" + this.ATT, Toast.LENGTH_LONG).show();
                MapAttendance.this.finish();
            } else if (this.attenCheck.equals("error")) {
                Toast.makeText(MapAttendance.this, "Error Checking In", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Binds the views, reads the login type from preferences, shows the date, requests the map,
     * hides the form until a mode is chosen, and wires every listener; the check-in click listener
     * holds the validation and submit logic.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.mark_attendance__check_in);
        this.imageUpload = (ImageView) findViewById(R.id.imageUpload);
        this.textView_name = (TextView) findViewById(R.id.textView_name);
        this.textView_des = (TextView) findViewById(R.id.textView_designation);
        this.activeASO = (MaterialAutoCompleteTextView) findViewById(R.id.autoCompleteTextView_aso);
        this.imageView_closedDcr = (ImageView) findViewById(R.id.imageView_close);
        this.checkin = (Button) findViewById(R.id.checkin);
        this.btnRecordVideo = (ImageView) findViewById(R.id.videoUpload);
        this.videolayout = (LinearLayout) findViewById(R.id.videolayout);
        this.relative = (LinearLayout) findViewById(R.id.relative);
        this.videoPreview = (VideoView) findViewById(R.id.videoPreview);
        this.detalis_linearlayout = (LinearLayout) findViewById(R.id.detalis_linearlayout);
        this.Other_aso = (MaterialEditText) findViewById(R.id.place_name);
        this.Discussion_Details = (MaterialEditText) findViewById(R.id.Discussion_details);
        this.radiogrp = (RadioGroup) findViewById(R.id.radiogrp);
        this.other_linearlayout = (LinearLayout) findViewById(R.id.other_linearlayout);
        this.RadioButton_aso = (RadioButton) findViewById(R.id.aso);
        this.RadioButton_not_Aso = (RadioButton) findViewById(R.id.not_Aso);
        this.framesignin = (FrameLayout) findViewById(R.id.framesignin);
        this.location = (TextView) findViewById(R.id.location);
        this.date = (TextView) findViewById(R.id.date);
        this.latlong = (TextView) findViewById(R.id.latlong);
        // Name comes from the static JSONParser.LOGINNAME.
        this.textView_name.setText(JSONParser.LOGINNAME);
        this.db = new Dbase(this);
        // The same "MyPrefs" file holds appType and apploginid, which are read later.
        this.sharedpreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // Trimmed login type; it decides which radio buttons show and is also displayed as the
        // designation.
        this.loginType = this.sharedpreferences.getString("appType", "").trim();
        // Connectivity is checked only here for the UI; the check-in handler reuses this result.
        this.cd = new ConnectionDetector(getApplicationContext());
        this.isInternetPresent = this.cd.isConnectingToInternet();
        this.textView_des.setText(this.loginType);
        Date date_now = new Date();
        DateFormat dateFormat = null;
        try {
            // Day-month-year followed by 24-hour time, shown as the check-in date.
            dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        } catch (Exception e) {
            ShowMessage.showException(e, "", this);
        }
        try {
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } catch (Exception e) {
            ShowMessage.showException(e, "", this);
        }
        this._date = dateFormat.format(date_now);
        this.date.setText("Date : " + this._date);
        // getMapAsync calls onMapReady later; a missing or wrongly typed map fragment is ignored,
        // and then no location is shown on screen.
        try {
            ((MapFragment) getFragmentManager().findFragmentById(R.id.fragment_map)).getMapAsync(this);
        } catch (Exception e) {
        }
        // Everything starts hidden until a radio choice or an ASO pick reveals it.
        this.imageView_closedDcr.setVisibility(View.GONE);
        this.videolayout.setVisibility(View.GONE);
        this.textView_name.setVisibility(View.GONE);
        this.textView_des.setVisibility(View.GONE);
        this.checkin.setVisibility(View.GONE);
        this.relative.setVisibility(View.GONE);
        this.detalis_linearlayout.setVisibility(View.GONE);
        this.other_linearlayout.setVisibility(View.GONE);
        this.activeASO.setVisibility(View.GONE);
        // Suggestions come from ASOsearch and appear after the first typed character.
        this.activeASO.setAdapter(new ASOsearch(this, 0));
        this.activeASO.setThreshold(1);
        // BA, RA and SH types get the not_Aso option; every other type gets only the aso option.
        // For BA, RA and SH the aso button keeps its layout visibility.
        if (this.loginType.equals("BA") || this.loginType.equals("RA")) {
            this.RadioButton_not_Aso.setVisibility(View.VISIBLE);
        } else if (this.loginType.equals("SH")) {
            this.RadioButton_not_Aso.setVisibility(View.VISIBLE);
        } else {
            this.RadioButton_aso.setVisibility(View.VISIBLE);
            this.RadioButton_not_Aso.setVisibility(View.GONE);
        }
        // Applies the layout's pre-checked radio button once, with the same visibility rules as
        // the listener below.
        if (this.RadioButton_aso.isChecked()) {
            this.activeASO.setVisibility(View.VISIBLE);
            this.other_linearlayout.setVisibility(View.GONE);
            this.videolayout.setVisibility(View.GONE);
            this.textView_name.setVisibility(View.GONE);
            this.textView_des.setVisibility(View.GONE);
            this.checkin.setVisibility(View.GONE);
            this.relative.setVisibility(View.GONE);
            this.videoPreview.setVisibility(View.GONE);
            this.detalis_linearlayout.setVisibility(View.GONE);
        } else if (this.RadioButton_not_Aso.isChecked()) {
            this.relative.setVisibility(View.VISIBLE);
            this.Other_aso.getText().clear();
            this.Discussion_Details.getText().clear();
            this.path = "";
            this.activeASO.setVisibility(View.GONE);
            this.imageView_closedDcr.setVisibility(View.GONE);
            this.other_linearlayout.setVisibility(View.VISIBLE);
            this.detalis_linearlayout.setVisibility(View.VISIBLE);
            this.textView_des.setVisibility(View.VISIBLE);
            this.checkin.setVisibility(View.VISIBLE);
            this.textView_name.setVisibility(View.VISIBLE);
            this.videolayout.setVisibility(View.GONE);
            this.videoPreview.setVisibility(View.GONE);
        }
        // Switching to aso shows only the autocomplete and clears it; switching to not_Aso shows
        // the place, discussion and check-in controls and clears their earlier input.
        this.radiogrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.aso) {
                    MapAttendance.this.activeASO.setVisibility(View.VISIBLE);
                    MapAttendance.this.other_linearlayout.setVisibility(View.GONE);
                    MapAttendance.this.videolayout.setVisibility(View.GONE);
                    MapAttendance.this.textView_name.setVisibility(View.GONE);
                    MapAttendance.this.textView_des.setVisibility(View.GONE);
                    MapAttendance.this.checkin.setVisibility(View.GONE);
                    MapAttendance.this.relative.setVisibility(View.GONE);
                    MapAttendance.this.videoPreview.setVisibility(View.GONE);
                    MapAttendance.this.detalis_linearlayout.setVisibility(View.GONE);
                    MapAttendance.this.activeASO.getText().clear();
                } else if (checkedId == R.id.not_Aso) {
                    MapAttendance.this.relative.setVisibility(View.VISIBLE);
                    MapAttendance.this.Other_aso.getText().clear();
                    MapAttendance.this.Discussion_Details.getText().clear();
                    MapAttendance.this.path = "";
                    MapAttendance.this.activeASO.setVisibility(View.GONE);
                    MapAttendance.this.imageView_closedDcr.setVisibility(View.GONE);
                    MapAttendance.this.other_linearlayout.setVisibility(View.VISIBLE);
                    MapAttendance.this.detalis_linearlayout.setVisibility(View.VISIBLE);
                    MapAttendance.this.textView_des.setVisibility(View.VISIBLE);
                    MapAttendance.this.checkin.setVisibility(View.VISIBLE);
                    MapAttendance.this.textView_name.setVisibility(View.VISIBLE);
                    MapAttendance.this.videolayout.setVisibility(View.GONE);
                    MapAttendance.this.videoPreview.setVisibility(View.GONE);
                }
            }
        });
        this.activeASO.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Splits "code-name" on '-'. For example, "A12-North" gives code A12 and name
                // North; with more dashes only the first two parts are kept, so "A12-North-East"
                // gives name North.
                String d = MapAttendance.this.activeASO.getText().toString();
                if (!d.equals("")) {
                    if (d.contains("-")) {
                        String[] arr = d.split("-");
                        MapAttendance.this.asocode = arr[0];
                        MapAttendance.this.asoname = arr[1];
                    } else {
                        MapAttendance.this.asocode = "";
                        MapAttendance.this.asoname = "";
                    }
                    Dbase db = new Dbase(MapAttendance.this);
                    // The coordinates, or "", for the code. "12.9,77.6" becomes alat "12.9" and
                    // along "77.6"; text without a comma leaves both empty.
                    MapAttendance.this.alatlong = db.GetLatlong(MapAttendance.this.asocode);
                    if (!MapAttendance.this.alatlong.equals("")) {
                        if (MapAttendance.this.alatlong.contains(",")) {
                            String[] array = MapAttendance.this.alatlong.split(",");
                            MapAttendance.this.alat = array[0];
                            MapAttendance.this.along = array[1];
                            db.GetReferenceLatlong(MapAttendance.this.asocode);
                        } else {
                            MapAttendance.this.alat = "";
                            MapAttendance.this.along = "";
                            db.GetReferenceLatlong(MapAttendance.this.asocode);
                        }
                    }
                    // No stored coordinates puts the form in video mode and hides the photo area;
                    // the check-in handler then detects video mode from videolayout.isShown().
                    if (MapAttendance.this.alatlong.equals("")) {
                        MapAttendance.this.videolayout.setVisibility(View.VISIBLE);
                        MapAttendance.this.textView_name.setVisibility(View.VISIBLE);
                        MapAttendance.this.textView_des.setVisibility(View.VISIBLE);
                        MapAttendance.this.checkin.setVisibility(View.VISIBLE);
                        MapAttendance.this.relative.setVisibility(View.GONE);
                        MapAttendance.this.detalis_linearlayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Stored coordinates put the form in photo mode and reset the picture to the
                    // camera icon.
                    MapAttendance.this.relative.setVisibility(View.VISIBLE);
                    MapAttendance.this.imageUpload.setImageResource(R.drawable.camera_icon);
                    MapAttendance.this.videolayout.setVisibility(View.GONE);
                    MapAttendance.this.textView_name.setVisibility(View.VISIBLE);
                    MapAttendance.this.textView_des.setVisibility(View.VISIBLE);
                    MapAttendance.this.checkin.setVisibility(View.VISIBLE);
                    MapAttendance.this.detalis_linearlayout.setVisibility(View.VISIBLE);
                }
            }
        });
        this.activeASO.addTextChangedListener(new TextWatcher() {
            // Any edit shows the clear icon.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MapAttendance.this.imageView_closedDcr.setVisibility(View.VISIBLE);
            }

            // Reads the text before the change, so this branch fires while the field is still
            // empty, for example just before the first character is typed.
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String aso = MapAttendance.this.activeASO.getText().toString();
                if (aso.length() == 0) {
                    MapAttendance.this.videolayout.setVisibility(View.GONE);
                    MapAttendance.this.textView_name.setVisibility(View.GONE);
                    MapAttendance.this.textView_des.setVisibility(View.GONE);
                    MapAttendance.this.checkin.setVisibility(View.GONE);
                    MapAttendance.this.relative.setVisibility(View.GONE);
                    MapAttendance.this.videoPreview.setVisibility(View.GONE);
                    MapAttendance.this.detalis_linearlayout.setVisibility(View.GONE);
                }
            }

            // Hides the whole form again once the field becomes empty.
            public void afterTextChanged(Editable s) {
                String aso = MapAttendance.this.activeASO.getText().toString();
                if (aso.length() == 0) {
                    MapAttendance.this.videolayout.setVisibility(View.GONE);
                    MapAttendance.this.textView_name.setVisibility(View.GONE);
                    MapAttendance.this.textView_des.setVisibility(View.GONE);
                    MapAttendance.this.checkin.setVisibility(View.GONE);
                    MapAttendance.this.relative.setVisibility(View.GONE);
                    MapAttendance.this.videoPreview.setVisibility(View.GONE);
                    MapAttendance.this.detalis_linearlayout.setVisibility(View.GONE);
                }
            }
        });
        this.btnRecordVideo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MapAttendance.this.recordVideo();
            }
        });
        this.imageView_closedDcr.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // setText("") also fires the text watcher, which hides the same views.
                MapAttendance.this.activeASO.setText("");
                MapAttendance.this.videolayout.setVisibility(View.GONE);
                MapAttendance.this.textView_name.setVisibility(View.GONE);
                MapAttendance.this.textView_des.setVisibility(View.GONE);
                MapAttendance.this.checkin.setVisibility(View.GONE);
                MapAttendance.this.relative.setVisibility(View.GONE);
                MapAttendance.this.videoPreview.setVisibility(View.GONE);
                MapAttendance.this.detalis_linearlayout.setVisibility(View.GONE);
            }
        });
        this.imageUpload.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Checks for any camera, then prefers the front one: "1" asks for the front camera
                // and "2" is a plain capture.
                if (MapAttendance.this.getPackageManager().hasSystemFeature("android.hardware.camera")) {
                    Toast.makeText(MapAttendance.this, "Camera found on this device", Toast.LENGTH_SHORT).show();
                    MapAttendance.this.cameraId = MapAttendance.this.findFrontFacingCamera();
                    if (MapAttendance.this.cameraId < 0) {
                        Toast.makeText(MapAttendance.this, "No front facing camera found.", Toast.LENGTH_SHORT).show();
                        MapAttendance.this.captureImage("2");
                    } else {
                        Toast.makeText(MapAttendance.this, "Front facing camera found.", Toast.LENGTH_SHORT).show();
                        MapAttendance.this.captureImage("1");
                    }
                } else {
                    Toast.makeText(MapAttendance.this, "No camera on this device", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Runs the checks in order and stops at the first failure with a toast: ASO chosen, video
        // present when no coordinates are stored, photo present when coordinates are stored, and
        // place and photo on the visiting-place path. Only then does it fetch GPS and submit.
        this.checkin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String aso_name = activeASO.getText().toString();
                Other_asoname = Other_aso.getText().toString();
                Discussion = Discussion_Details.getText().toString();
                // isShown() is true only when the view and all of its ancestors are visible, so
                // the layout currently on screen sets the mode.
                if (videolayout.isShown()) {
                    isFirstUpdate_send = "Y";
                    send_Photo = "";
                } else {
                    isFirstUpdate_send = "N";
                    send_videodetail = "";
                }
                // An ASO entry must contain '-'; free text typed without choosing a suggestion
                // usually fails this check.
                if (activeASO.isShown() && (aso_name.equals("") || !aso_name.contains("-") || aso_name == null)) {
                    Toast.makeText(getApplicationContext(), "Please choose ASO", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (videolayout.isShown() && alatlong.equals("") && VideoResponse == 0) {
                    Toast.makeText(MapAttendance.this, "Please Record video by clicking on video icon", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stored coordinates mean photo mode, where a captured photo is required.
                if (!alatlong.equals("") && imageresponse == 0) {
                    Toast.makeText(MapAttendance.this, "Please capture the image ", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Other_aso.isShown() && Other_aso.getText().toString().equals("")) {
                    Toast.makeText(MapAttendance.this, "Please specify visiting place", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Other_aso.isShown() && imageresponse == 0) {
                    Toast.makeText(MapAttendance.this, "Please capture the image ", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Relies on the connectivity stored earlier, not on a fresh check.
                if (isInternetPresent) {
                    // A fresh GPSTracker on each click, so the position checked is the one at the
                    // moment of submission.
                    gps = new GPSTracker(MapAttendance.this);
                    if (gps.canGetLocation()) {
                        latitude = gps.getLatitude();
                        longitude = gps.getLongitude();
                        send_latlong = latitude + " , " + longitude;
                        try {
                            // Saves the login id under "CheckIn" before the request is sent,
                            // whatever the result turns out to be.
                            String logid = sharedpreferences.getString("apploginid", "");
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("CheckIn", logid);
                            editor.apply();
                            // The visiting-place path sends no video and has no distance check.
                            if (Other_aso.isShown() && RadioButton_not_Aso.isChecked()) {
                                send_videodetail = "";
                                new AttendanceCall().execute(logid, "IN", send_Photo);
                            } else if (alatlong.equals("")) {
                                // In video mode, a 0.0 coordinate means no fix yet, so the user is
                                // asked to submit again.
                                if (latitude == 0.0d || longitude == 0.0d) {
                                    Toast.makeText(MapAttendance.this, "Please submit again to fetch address  " + latitude + " , " + longitude, Toast.LENGTH_SHORT).show();
                                } else {
                                    new AttendanceCall().execute(logid, "IN", send_Photo);
                                }
                            } else {
                                // Check-in is only allowed within 0.5 km of the ASO's stored location
                                Location startPoint = new Location("locationA");
                                startPoint.setLatitude(latitude);
                                startPoint.setLongitude(longitude);
                                Location endPoint = new Location("locationB");
                                // parseDouble throws when alat or along is empty, for example when
                                // the stored text had no comma; the catch below shows that
                                // exception.
                                endPoint.setLatitude(Double.parseDouble(alat));
                                endPoint.setLongitude(Double.parseDouble(along));
                                // distanceTo gives metres, and dividing by 1000 gives km. The
                                // value is rounded to two decimals before the comparison, so 494 m
                                // becomes "0.49" and passes, while 498 m becomes "0.50" and is
                                // refused. Locale.US keeps the '.' that parseFloat needs.
                                distance = startPoint.distanceTo(endPoint) / 1000.0f;
                                Distance_final = String.format(Locale.US, "%.2f", distance);
                                Distance_validate = Float.parseFloat(Distance_final);
                                if (Distance_validate < 0.5f) {
                                    new AttendanceCall().execute(logid, "IN", send_Photo);
                                } else {
                                    Toast.makeText(MapAttendance.this, "You're  " + Distance_final + " Km away form the selected ASO  \n Cur.LatLong  :  " + latitude + "," + longitude + " \n ASO Latlong :" + alat + "," + along, Toast.LENGTH_LONG).show();
                                    return;
                                }
                            }
                            // Leaves after the task starts or a refusal toast shows, so the
                            // settings alert below appears only when there is no fix.
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            ShowMessage.showException(e, "Check IN", MapAttendance.this);
                            return;
                        }
                    }
                    // No location is available, so the GPSTracker settings prompt is shown.
                    gps.showSettingsAlert();
                    return;
                }
                Toast.makeText(MapAttendance.this, "Please check the internet connectivity !!", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Calls getOutputMediaFileUri first, which also sets _mCurrentVideoPath, the path later used
     * for preview and upload. Quality 0 asks the camera app for low quality, and the limit is 20
     * seconds.
     */
    private void recordVideo() {
        Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
        this.fileUri_video = getOutputMediaFileUri(MEDIA_TYPE_VIDEO);
        intent.putExtra("android.intent.extra.videoQuality", 0);
        intent.putExtra("output", this.fileUri_video);
        intent.putExtra("android.intent.extra.durationLimit", 20);
        startActivityForResult(intent, CAMERA_CAPTURE_VIDEO_REQUEST_CODE);
    }

    /**
     * Both branches create a new photo file and request the camera app; "1" also adds a facing
     * extra carrying the front-camera constant. getOutputMediaFileUri sets _mCurrentPhotoPath as a
     * side effect.
     */
    private void captureImage(String type) {
        Intent intent;
        if (type.equals("1")) {
            intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
            this.fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            Toast.makeText(getApplicationContext(), "image capture" + this.fileUri, Toast.LENGTH_SHORT).show();
            intent.putExtra("output", this.fileUri);
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
            return;
        }
        intent = new Intent("android.media.action.IMAGE_CAPTURE");
        this.fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
        Toast.makeText(getApplicationContext(), "image capture" + this.fileUri, Toast.LENGTH_SHORT).show();
        intent.putExtra("output", this.fileUri);
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }


    /**
     * Image and video results are handled alike: RESULT_OK shows a preview, a cancel drops the
     * Uri, and any other code shows a failure toast; other request codes are ignored. After a
     * cancel, _mCurrentPhotoPath still names the file, but imageresponse is 0, so check-in stays
     * blocked.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each flag takes the result code of its own capture, photo or video. The check-in
        // handler only tests them for 0 (RESULT_CANCELED, also the initial
        // value), so RESULT_OK or any other code counts as captured.
        if (requestCode == CAMERA_CAPTURE_VIDEO_REQUEST_CODE) {
            this.VideoResponse = resultCode;
        } else if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            this.imageresponse = resultCode;
        }
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                previewCapturedImage();
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(), "User cancelled image capture", Toast.LENGTH_SHORT).show();
                this.fileUri = null;
            } else {
                Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode != CAMERA_CAPTURE_VIDEO_REQUEST_CODE) {
        } else {
            if (resultCode == RESULT_OK) {
                previewVideo();
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(), "User cancelled video recording", Toast.LENGTH_SHORT).show();
                this.fileUri_video = null;
            } else {
                Toast.makeText(getApplicationContext(), "Sorry! Failed to record video", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void previewCapturedImage() {
        // Decodes from the stored file path, because fileUri is a content Uri; a read failure
        // leaves the icon unchanged without a message.
        Uri imageUri = Uri.parse(_mCurrentPhotoPath);
        File file = new File(imageUri.getPath());
        try {
            this.imageUpload.setVisibility(View.VISIBLE);
            InputStream ims = new FileInputStream(file);

            this.imageUpload.setImageBitmap(BitmapFactory.decodeStream(ims));
            ims.close();
        } catch (IOException e) {
        }
    }

    private void previewVideo() {
        try {
            // Opening and closing the stream confirms that the file exists; if it does not, the
            // preview is skipped without a message, while other exceptions are shown through
            // ShowMessage.
            Uri imageUri = Uri.parse(_mCurrentVideoPath);
            File file = new File(imageUri.getPath());
            try {
                this.videoPreview.setVisibility(View.VISIBLE);
                InputStream fis = new FileInputStream(file);
                fis.close();

                this.videoPreview.setVideoPath(imageUri.getPath());
                this.videoPreview.start();
            } catch (FileNotFoundException e) {
            }
        } catch (Exception e) {
            ShowMessage.showMsg(e.getMessage(), "vedio preview ", this);
        }
    }

    /**
     * Creates Pictures/ASO_Data on public external storage if needed and names the file IMG_ or
     * VID_ plus a timestamp accurate to the second, so two calls in the same second get the same
     * name. It returns null for an unknown type or when the directory cannot be made.
     */
    public static File getOutputMediaFile(int type) {
        File imgOut = null;
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory("Pictures"), "ASO_Data");
        if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            if (type == MEDIA_TYPE_IMAGE) {
                imgOut = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                _mCurrentPhotoPath = imgOut.getAbsolutePath();
            } else if (type == MEDIA_TYPE_VIDEO) {
                imgOut = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
                _mCurrentVideoPath = imgOut.getAbsolutePath();
                videofile = imgOut;
            }
            return imgOut;
        }
        Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create ASO_Data directory");
        return null;
    }

    public Uri getOutputMediaFileUri(int type) {
        // The authority must match a FileProvider declared for the app, or getUriForFile throws.
        return FileProvider.getUriForFile(this, "com.eltera.sipkurlon.provider", getOutputMediaFile(type));
    }

    /**
     * Returns the index of the first front-facing camera, or -1 when there is none.
     */
    private int findFrontFacingCamera() {
        int cameraId = -1;
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                Log.d(DEBUG_TAG, "Camera found");
                cameraId = i;
                break;
            }
        }
        return cameraId;
    }

    protected void onPause() {
        // Releases the camera, if one is held, and clears the field before pausing.
        if (this.camera != null) {
            this.camera.release();
            this.camera = null;
        }
        super.onPause();
    }

    /**
     * Shows the position on the map, as coordinates, and as a geocoded address. Without either
     * location permission it returns before touching GPS, and the check-in handler still fetches
     * its own fix later.
     */
    public void onMapReady(GoogleMap gMap) {
        try {
            this.googleMap = gMap;
            if (this.googleMap != null) {
                this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    this.googleMap.setMyLocationEnabled(true);
                } else {
                    return;
                }
            }
            if (this.googleMap != null) {
                this.gps = new GPSTracker(this);
                if (this.gps.canGetLocation()) {
                    this.latitude = this.gps.getLatitude();
                    this.longitude = this.gps.getLongitude();
                    // A 0.0 coordinate is taken as a failed fix, and the map is left unmoved.
                    if (this.latitude == 0.0d || this.longitude == 0.0d) {
                        Toast.makeText(getApplicationContext(), "Something wrong with Location Please Logout and Login again", Toast.LENGTH_LONG).show();
                    } else {
                        this.latlong.setText("LatLong :" + this.latitude + " , " + this.longitude);
                        Geocoder geocoder = new Geocoder(this, Locale.ENGLISH);
                        if (Geocoder.isPresent()) {
                            // Any exception thrown here, for example an IOException from the
                            // geocoder, goes to the outer catch and skips the camera move and the
                            // marker.
                            List<Address> addresses = geocoder.getFromLocation(this.latitude, this.longitude, 1);
                            if (addresses != null && addresses.size() > 0) {
                                Address returnedAddress = addresses.get(0);
                                int count;
                                if (returnedAddress.getMaxAddressLineIndex() == 0) {
                                    count = returnedAddress.getMaxAddressLineIndex() + 1;
                                } else {
                                    count = returnedAddress.getMaxAddressLineIndex() + 1;
                                }
                                for (int i = 0; i < count; i++) {
                                    this.result.append(returnedAddress.getAddressLine(i)).append(",");
                                }
                                this.mapAddress = this.result.toString();
                                if (this.mapAddress.equals("")) {
                                    this.error = "Map address " + this.result.toString();
                                    Toast.makeText(getApplicationContext(), this.error, Toast.LENGTH_LONG).show();
                                } else {
                                    this.location.setText("Address : \n" + this.mapAddress);
                                }
                            }
                        }
                        // Centres the map on the fix at zoom 12 and marks it with a title taken
                        // from d.
                        this.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(this.latitude, this.longitude)).zoom(12.0f).build()));
                        this.googleMap.addMarker(new MarkerOptions().position(new LatLng(this.latitude, this.longitude)).title(this.d));
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Enable GPS", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
