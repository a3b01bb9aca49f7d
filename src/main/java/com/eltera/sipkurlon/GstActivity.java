/*
 * Lets the user pick a dealer, loads that dealer's GST record from a REST service, shows it in a
 * Yes or No form, captures photos with the camera and submits the record with the photos as Base64
 * text. Choosing a dealer starts GetGSTdetails, which fills the G* fields in the background and
 * then checks gstRadioGroup. The radio listener inflates the matching layout into image1, rebinds
 * the view fields and copies the G* values into the new views. Submit checks the input and opens a
 * confirmation dialog, whose finish button starts InsertGST; on success alert_box starts the
 * dashboard chosen by the "Page" extra. The view fields, the path lists and pd are shared by all
 * these steps, so views in the inflated layout must exist before GetGSTdetails.onPostExecute or
 * the Edit button touches them.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.db.Dbase;
import com.eltera.errorHandlling.ShowMessage;
import com.eltera.server.HasInternetAcess;
import com.eltera.widgets.FloatingActionButton.FloatingActionButton;
import com.eltera.widgets.FloatingActionButton.FloatingActionsMenu;
import com.eltera.widgets.MaterialFloatLabel.MaterialAutoCompleteTextView;
import com.eltera.widgets.MaterialFloatLabel.MaterialEditText;

import io.fabric.sdk.android.Fabric;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class GstActivity extends Activity{
    SharedPreferences sharedpreferences;
    Context context;
    /**
     * Created in onCreate but not read anywhere else in this class.
     */
    Dbase db;
    Dialog myDialog;
    ProgressDialog pd;
    TextView dealerregisterytypr;
    /**
     * delearcode and delearname are set by splitting the dealer text at "-", on selection and
     * again on the final confirm; dealertype is "", "Regular Dealer" or "Composition Dealer".
     */
    String boname = "", territory = "", asocode = "", delearname ="", delearcode ="",dealertype="";
    TextView  gstdname, gstno, gstpanno;
    /**
     * Written by GetGSTdetails and InsertGST from their background threads just before they branch
     * on it.
     */
    Boolean isInternetPresent = false;
    String bocode = "";
    /**
     * Most of these point into whichever Yes or No layout was inflated last, and they stay null
     * until a GST radio has been checked once; a later inflation rebinds them to new views.
     */
    ImageView captureimage1,captureimage2,smallimage1, smallimg2, smallimgno, smallimgnocap, imageUpload1, imageUpload2, imageUpload3, imgv1, imgv2, imgv;
    Bitmap bitmap;
    /**
     * Request codes passed to openCamera: CODE1 fills the No photo slot (imageUpload1), while
     * CODE2 and CODE3 fill the two Yes slots (imageUpload2 and imageUpload3); onActivityResult
     * dispatches on them.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE1 = 100;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE2 = 200;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE3 = 300;
    /**
     * Only compared against in onActivityResult; no call in this class starts a request with it.
     */
    private static int RESULT_LOAD_IMAGE = 7;
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * Set by openCamera before the camera starts, because the result intent does not carry the
     * file when EXTRA_OUTPUT is used; onActivityResult reads the photo path from here.
     */
    private Uri fileUri;
    /**
     * String form of the last fileUri. Being static, it outlives this activity instance, and
     * onActivityResult parses it back when fileUri is null on return.
     */
    public static String lastimagepath = "";
    /**
     * Subfolder of the public Pictures directory that receives captured photos; it is also the log
     * tag in getOutputMediaFile.
     */
    private static final String IMAGE_DIRECTORY_NAME = "GST";
    Button submit, finishbtn, close1;
    TextView registereddate, registereddateno ;
    TextView text1;
    RadioGroup gstRadioGroup,DealertypeRadiogrp;
    /**
     * gstNo1 to gstNo7 together hold one GST number, split into pieces of 2, 5, 4, 1, 1, 1 and 1
     * characters (15 in all); submit concatenates them in order into gstino.
     */
    MaterialEditText  eAsoname, gstNo1, gstNo2, gstNo3, gstNo4, gstNo5, gstNo6, gstNo7, egstdname, epan;
    LinearLayout image1, image2, image3;
    MaterialAutoCompleteTextView actdealer;
    ImageView close;
    Bundle bundle;
    String isEdit = "";
    FloatingActionButton Edit;
    /**
     * gststat is "Yes" or "No", set by the GST radio listener and deciding both the dialog and the
     * upload branch; gstino, gpan and gdealername are read from the Yes form when submit is
     * tapped.
     */
    String GGin = "", Gdtype = "", gststat = "", gstino = "", gpan = "", gdealername = "";
    /**
     * Paths of No-status photos, while imagesPathListyes holds both Yes photos. Both lists are
     * emptied when a dealer is chosen and otherwise only grow, and InsertGST uploads every entry
     * of the one that matches gststat.
     */
    private ArrayList<String> imagesPathList = new ArrayList<>();
    private ArrayList<String> imagesPathListyes = new ArrayList<>();
    /**
     * bitmap1 holds the latest No preview shown by showdialog, and bitmap2 and bitmap3 hold the
     * Yes previews shown by showdialogyes; InsertGST decodes into bitmapno and bitmapyes while
     * encoding.
     */
    Bitmap bitmap1, bitmap2, bitmap3,bitmapyes, bitmapno;
    /**
     * Rebuilt by each download task in doInBackground and read in its onPostExecute.
     */
    ArrayList<Bitmap> bmap;
    ArrayList imgs;
    /**
     * File names each download task appends to the image folder address; every task creates its
     * list fresh with one entry.
     */
    ArrayList<String> images,imagesnew,imagesno;
    /**
     * Taken from the "Page" extra; alert_box uses it to choose which dashboard to open after a
     * successful submit.
     */
    String page = "";
    /**
     * Floating menu holding the Edit button; it is shown only when GetGSTdetails finds a saved Yes
     * or No record.
     */
    FloatingActionsMenu signCheck;
    /**
     * Root of the Yes or No layout currently placed inside image1.
     */
    View add_Noview = null;
    /**
     * The server's GST record for the selected dealer, filled by GetGSTdetails and read by the
     * radio listener, the thumbnail taps and Edit; asocde comes from the record's "ASOName" and is
     * sent back by InsertGST.
     */
    String Gid = "", GStatus = "", Gst_Number = "", GDealer_GST = "", GCreationDate = "", GPAN_No = "", GDealerType_Registered = "",asocde="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Wires every listener up front; the Yes/No form itself is built later by the GST radio
        // listener, so most view fields are still null when this returns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gstlayout);
        // Starts crash reporting for this activity.
        Fabric.with(this, new Crashlytics());
        gstRadioGroup = (RadioGroup) findViewById(R.id.gstGroup);
        image1 = (LinearLayout) findViewById(R.id.image1);
        signCheck = (FloatingActionsMenu) findViewById(R.id.fab_siginstatus);
        // Hidden until GetGSTdetails reports a saved record, since Edit only makes sense for one.
        signCheck.setVisibility(View.GONE);
        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Code of the logged-in user from the "MyPrefs" preferences, sent as the first argument of
        // UpdateGST.
        bocode = sharedpreferences.getString("appUser", "");
        boname = JSONParser.LOGINNAME;
        bundle = getIntent().getExtras();
        imgs = new ArrayList();
        context = this;
        db = new Dbase(this);
        submit = (Button) findViewById(R.id.button_submit);
        actdealer = (MaterialAutoCompleteTextView) findViewById(R.id.autoCompleteTView_dealer);
        eAsoname = (MaterialEditText) findViewById(R.id.eAsoname);
        eAsoname.setEnabled(false);
        close = (ImageView) findViewById(R.id.imageView_closeO);
        close.setVisibility(View.GONE);
        submit.setVisibility(View.GONE);
        bundle = getIntent().getExtras();
        // page is read straight from the extras, so the launching intent is expected to carry a
        // "Page" string.
        page = bundle.getString("Page");

        // Submit requires a dealer, then branches on gststat; when it is neither Yes nor No (no
        // GST radio checked) the tap does nothing.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actdealer.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(),  "Pls choose Dealer", Toast.LENGTH_SHORT).show();
                } else {
                    if (gststat.equalsIgnoreCase("no")) {
                        showdialog();
                    } else if (gststat.equalsIgnoreCase("yes")) {
                        // The seven boxes are joined without separators, so the result has
                        // whatever length the user typed, up to the 15 characters the boxes are
                        // meant to hold.
                        gstino = gstNo1.getText().toString() + gstNo2.getText().toString() + gstNo3.getText().toString() +
                                gstNo4.getText().toString() + gstNo5.getText().toString() + gstNo6.getText().toString() + gstNo7.getText().toString();
                        gpan = epan.getText().toString();
                        gdealername = egstdname.getText().toString();
                        // Only a length check: for example "27" in the first box plus "AB" in the
                        // second gives 4 characters and is rejected, while any 5 characters pass.
                        if (gstino.length() < 5) {
                            Toast.makeText(GstActivity.this, "Please enter GST number", Toast.LENGTH_SHORT).show();
                          } else {
                            showdialogyes();


                        }
                    }
                }
            }

        });
        // The Edit button is built in code and added to signCheck, so it appears only when
        // signCheck is made visible.
        Edit = new FloatingActionButton(this);
        Edit.setIcon(R.drawable.dealer_report_icon);
        Edit.setColorNormal(getResources().getColor(R.color.android_orange));
        Edit.setTitle("Edit");
        signCheck.addButton(Edit);

        // Unlocks a saved record for re-entry: hides the menu, shows submit and re-enables the GST
        // radios that GetGSTdetails disabled.
        Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                signCheck.collapse();
                signCheck.setVisibility(View.GONE);
                submit.setVisibility(View.VISIBLE);
                gstRadioGroup.setClickable(true);
                for(int i=0;i<gstRadioGroup.getChildCount();i++)
                {
                    gstRadioGroup.getChildAt(i).setEnabled(true);

                }
                // For a saved Yes record the type radios and text boxes are unlocked and the GST
                // boxes emptied, and the saved-photo thumbnails are swapped for capture icons so
                // new photos must be taken.
                if (gststat.equalsIgnoreCase("yes")) {
                    for(int i=0;i<DealertypeRadiogrp.getChildCount();i++)
                    {
                        DealertypeRadiogrp.getChildAt(i).setEnabled(true);

                    }
                    gstNo1.setEnabled(true);
                    gstNo1.getText().clear();
                    gstNo2.setEnabled(true);
                    gstNo2.getText().clear();
                    gstNo3.setEnabled(true);
                    gstNo3.getText().clear();
                    gstNo4.setEnabled(true);
                    gstNo4.getText().clear();
                    gstNo5.setEnabled(true);
                    gstNo5.getText().clear();
                    gstNo7.setEnabled(true);
                    gstNo7.getText().clear();
                    egstdname.setEnabled(true);
                    epan.setEnabled(true);
                    smallimg2.setVisibility(View.GONE);
                    captureimage2.setVisibility(View.VISIBLE);
                    smallimage1.setVisibility(View.GONE);
                    captureimage1.setVisibility(View.VISIBLE);
                }else if (gststat.equalsIgnoreCase("no")) {
                    smallimgno.setVisibility(View.GONE);
                    smallimgnocap.setVisibility(View.VISIBLE);
                    Gid = "";
                    GStatus ="";
                    Gst_Number ="";
                    GDealerType_Registered ="";
                    GDealer_GST ="";
                    GCreationDate ="";
                    GPAN_No ="";

                }


            }
        });




        // Suggestions come from DealerSearch and start after the first typed character.
        actdealer.setAdapter(new DealerSearch(this, 0));
        actdealer.setThreshold(1);
        // The chosen text is expected as "code-name", for example "D101-Alpha Stores" gives code
        // "D101" and name "Alpha Stores"; only the first two pieces of the split are used, so
        // "D1-A-B" gives the name "A".
        actdealer.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        String dealername = actdealer.getText().toString();
                        if (!dealername.equals("")) {

                            // Everything after this check is nested inside it, so the record is
                            // loaded only while some view holds focus.
                            View v = getCurrentFocus();
                            if (v != null) {
                                InputMethodManager inputManager =
                                        (InputMethodManager) getSystemService(
                                                Context.INPUT_METHOD_SERVICE);
                                inputManager.hideSoftInputFromWindow(
                                        view.getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                                if (dealername.equals("")){

                                    Toast.makeText(getApplicationContext(),  "Pls choose Dealer", Toast.LENGTH_SHORT).show();
                                } else {

                                    if (!dealername.equals("")) {
                                        if (dealername.contains("-")) {
                                            String[] separated = dealername.split("-");
                                            delearcode = separated[0];
                                            delearname = separated[1];
                                            // Both path lists are emptied so photos taken for the
                                            // previous dealer are not uploaded with this one.
                                            imagesPathList.clear();
                                            imagesPathListyes.clear();
                                            eAsoname.setVisibility(View.VISIBLE);
                                            // The record is loaded in the background; its
                                            // onPostExecute then drives the GST radios and the
                                            // form.
                                            new GstActivity.GetGSTdetails().execute();
                                        } else if(!dealername.contains("-")){
                                            Toast.makeText(getApplicationContext(),  "Pls choose Dealer", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                        }

                    }
                });
        // Any edit of the dealer text shows the clear icon; onclick empties the text and hides the
        // icon again.
        actdealer.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                close.setVisibility(View.VISIBLE);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Each check replaces the contents of image1 with a freshly inflated layout and rebinds
        // the view fields to it, so anything typed or previewed in the old layout is dropped.
        gstRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the RadioButton selected
                if (checkedId == R.id.yes) {
                    gststat = "Yes";
                    // removeAllViews before addView keeps exactly one form inside image1, even
                    // when the radios are toggled repeatedly.
                    image1.removeAllViews();
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    image1.setVisibility(View.VISIBLE);
                    add_Noview = inflater.inflate(R.layout.gst_yes, null);
                    imageUpload2 = (ImageView) add_Noview.findViewById(R.id.imageUpload2);
                    imageUpload3 = (ImageView) add_Noview.findViewById(R.id.imageUpload3);
                    imageUpload3 = (ImageView) add_Noview.findViewById(R.id.imageUpload3);
                    smallimage1 = (ImageView) add_Noview.findViewById(R.id.imageUpload25);
                    smallimg2 = (ImageView) add_Noview.findViewById(R.id.imageUpload5);
                    captureimage1 = (ImageView) add_Noview.findViewById(R.id.capture1);
                    captureimage2 = (ImageView) add_Noview.findViewById(R.id.capture2);
                    gstNo1 = (MaterialEditText) add_Noview.findViewById(R.id.eText_gst1);
                    gstNo2 = (MaterialEditText) add_Noview.findViewById(R.id.eText_gst2);
                    gstNo3 = (MaterialEditText) add_Noview.findViewById(R.id.eText_gst3);
                    gstNo4 = (MaterialEditText) add_Noview.findViewById(R.id.eText_gst4);
                    gstNo5 = (MaterialEditText) add_Noview.findViewById(R.id.eText_gst5);
                    gstNo6 = (MaterialEditText) add_Noview.findViewById(R.id.eText_gst6);
                    gstNo7 = (MaterialEditText) add_Noview.findViewById(R.id.eText_gst7);
                    egstdname = (MaterialEditText) add_Noview.findViewById(R.id.eText_dname);
                    epan = (MaterialEditText) add_Noview.findViewById(R.id.eText_pan);
                    registereddate = (TextView) add_Noview.findViewById(R.id.mytarget1);
                    // Thumbnails and capture icons start hidden; GetGSTdetails shows the
                    // thumbnails for a saved record and Edit shows the capture icons.
                    smallimage1.setVisibility(View.GONE);
                    smallimg2.setVisibility(View.GONE);
                    captureimage1.setVisibility(View.GONE);
                    captureimage2.setVisibility(View.GONE);

                    // Downloads the record's first saved photo into imageUpload2; the folder
                    // address is built from Gid as it stands when tapped.
                    smallimage1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                              new IntialData().execute("http://gst.example/mobileapp/GSTImages/" + Gid + "/");
                        }
                    });
                    // Capture icons reuse the same request codes as the large image slots, so
                    // their photos fill imageUpload2 and imageUpload3.
                    captureimage1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openCamera(CAMERA_CAPTURE_IMAGE_REQUEST_CODE2);

                        }
                    });
                    captureimage2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openCamera(CAMERA_CAPTURE_IMAGE_REQUEST_CODE3);

                        }
                    });
                    // Downloads the record's second saved photo, which IntialDatanew shows in
                    // imageUpload3.
                    smallimg2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            new IntialDatanew().execute("http://gst.example/mobileapp/GSTImages/" + Gid + "/");
                        }
                    });

                    /// Dealer type
                       DealertypeRadiogrp = (RadioGroup) add_Noview.findViewById(R.id.typeradioGroup);
                           // dealertype is reset on every inflation and set only when the saved
                           // record names one of the two known types; any other value leaves both
                           // radios unchecked.
                           dealertype = "";
                           if(GDealerType_Registered.length()>0){
                               // Disabling the group does not disable its radio buttons;
                               // GetGSTdetails disables the children separately for saved Yes
                               // records.
                               DealertypeRadiogrp.setEnabled(false);
                               if(GDealerType_Registered.equalsIgnoreCase("Regular Dealer")){
                                   DealertypeRadiogrp.check(R.id.regular);
                                   dealertype = "Regular Dealer";
                                } else if(GDealerType_Registered.equalsIgnoreCase("Composition Dealer")){
                                   DealertypeRadiogrp.check(R.id.composition);
                                   dealertype = "Composition Dealer";

                               }
                           }
                          // This listener is registered after the preselection above, so the
                          // preselection sets dealertype itself. A click on a type radio then
                          // changes it.
                          DealertypeRadiogrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                              @Override
                              public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                  // i is the RadioButton selected
                                  if (i == R.id.regular) {
                                      dealertype = "Regular Dealer";

                                  } else
                                  if (i == R.id.composition) {
                                      dealertype = "Composition Dealer";

                                  }
                              }

                          });
                 ///Yes Status
                    if (Gst_Number.length() > 6 && GStatus.equalsIgnoreCase("yes")) {
                        submit.setVisibility(View.GONE);
                        epan.setText(GPAN_No);
                        egstdname.setText(GDealer_GST);
                        // gstPart clamps at the string's end, so a 10-character number fills the
                        // first three boxes (the third with 3 characters) and leaves the rest
                        // empty instead of throwing.
                        String separated1 = gstPart(Gst_Number, 0, 2);
                        String separated2 = gstPart(Gst_Number, 2, 7);
                        String separated3 = gstPart(Gst_Number, 7, 11);
                        String separated4 = gstPart(Gst_Number, 11, 12);
                        String separated5 = gstPart(Gst_Number, 12, 13);
                        String separated6 = gstPart(Gst_Number, 13, 14);
                        String separated7 = gstPart(Gst_Number, 14, 15);
                        gstNo1.setText(separated1);
                        gstNo2.setText(separated2);
                        gstNo3.setText(separated3);
                        gstNo4.setText(separated4);
                        gstNo5.setText(separated5);
                        gstNo6.setText(separated6);
                        gstNo7.setText(separated7);
                        // The filled boxes and the name and PAN fields are locked; gstNo6 is not
                        // part of this list.
                        gstNo1.setEnabled(false);
                        gstNo2.setEnabled(false);
                        gstNo3.setEnabled(false);
                        gstNo4.setEnabled(false);
                        gstNo5.setEnabled(false);
                        gstNo7.setEnabled(false);
                        egstdname.setEnabled(false);
                        epan.setEnabled(false);
                    }
//                    Status D
                    if (Gst_Number.length() > 6 && GStatus.equalsIgnoreCase("d")) {
                        submit.setVisibility(View.VISIBLE);
                        epan.setText(GPAN_No);
                        String separated1 = Gst_Number.substring(0, 2);
                        String separated2 = Gst_Number.substring(2, 7);
                        String separated3 = Gst_Number.substring(7, 11);
                        String separated4 = Gst_Number.substring(11, 12);
                        String separated5 = Gst_Number.substring(12, 13);
                        // The number's last character goes to gstNo7, and gstNo6 is not filled in
                        // this branch.
                        String separated6 = Gst_Number.substring(Gst_Number.length() - 1);
                        gstNo1.setText(separated1);
                        gstNo2.setText(separated2);
                        gstNo3.setText(separated3);
                        gstNo4.setText(separated4);
                        gstNo5.setText(separated5);
                        gstNo7.setText(separated6);

                    }

                    // The layout is attached only after its views are filled, so the user never
                    // sees it half-populated.
                    image1.addView(add_Noview);
                    imageUpload2.setOnClickListener(new View.OnClickListener() {



                        @Override

                        public void onClick(View v) {

                            // Will launch an application that is capable of taking pictures

                            openCamera(CAMERA_CAPTURE_IMAGE_REQUEST_CODE2);

                        }

                    });


                    imageUpload3.setOnClickListener(new View.OnClickListener() {

                        @Override

                        public void onClick(View v) {

                            // Will launch an application that is capable of taking pictures

                            openCamera(CAMERA_CAPTURE_IMAGE_REQUEST_CODE3);

                        }

                    });
                    // Submit is shown here even after the saved-Yes branch above hid it;
                    // GetGSTdetails.onPostExecute hides it again after check returns for a saved
                    // Yes record.
                    signCheck.setVisibility(View.GONE);
                    submit.setVisibility(View.VISIBLE);
                    // Focus moves on when each box reaches its piece length: 2 characters here,
                    // then 5, 4, 1 and 1, and the fifth box jumps straight to gstNo7.
                    gstNo1.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (s.length() == 2) {
                                gstNo2.requestFocus();
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    gstNo2.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Only the characters just inserted (start to start+count) are
                            // scanned; a digit produces a toast but stays in the box.
                            for (int i = start; i < start + count; i++) {
                                if (Character.isDigit(s.charAt(i))) {
                                    Toast.makeText(GstActivity.this, "Number Not allowed", Toast.LENGTH_SHORT).show();
                                    break;
                                }
                            }
                            if (s.length() == 0) {
                                boolean val = Integer(s);
                                if (val) {
                                    Toast.makeText(GstActivity.this, "Number Not allowed", Toast.LENGTH_SHORT);
                                } else {
                                    Toast.makeText(GstActivity.this, "Number Not allowed", Toast.LENGTH_SHORT);

                                }
                            } else if (s.length() == 1) {
                            } else if (s.length() == 2) {
                            } else if (s.length() == 3) {
                            } else if (s.length() == 4) {
                            } else if (s.length() == 5) {
                                gstNo3.requestFocus();
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });

                    // Moves focus on at the fourth character, the length of this piece.
                    gstNo3.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (s.length() == 4) {
                                gstNo4.requestFocus();
                            }

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });

                    // Single-character pieces hand focus on after one character.
                    gstNo4.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (s.length() == 1) {
                                gstNo5.requestFocus();
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    // Focus skips gstNo6 and goes to gstNo7 after one character.
                    gstNo5.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (s.length() == 1) {
                                gstNo7.requestFocus();
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });




                } else if (checkedId == R.id.no) {
                    // The record's status, number, type, name and PAN are cleared, but Gid and
                    // GCreationDate are kept, so the No thumbnail can still find the saved photo
                    // and GetGSTdetails can still show the date after checking this radio.
                    gststat = "No";
                    GStatus = "";
                    Gst_Number = "";
                    GDealerType_Registered = "";
                    GDealer_GST = "";
                    GPAN_No = "";
                    signCheck.setVisibility(View.GONE);
                    submit.setVisibility(View.VISIBLE);
                    // Same single-form rule as the Yes branch: the No layout replaces whatever
                    // image1 held.
                    image1.removeAllViews();
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    image1.setVisibility(View.VISIBLE);
                    add_Noview = inflater.inflate(R.layout.gst_no, null);

                    TextView view1 = (TextView) add_Noview.findViewById(R.id.instr1);

                    imageUpload1 = (ImageView) add_Noview
                            .findViewById(R.id.imageUpload1);
                    smallimgno = (ImageView) add_Noview
                            .findViewById(R.id.imageUploadsm);
                    smallimgnocap = (ImageView) add_Noview
                            .findViewById(R.id.capture);
                    registereddateno = (TextView) add_Noview.findViewById(R.id.mytarget1);
                   // INVISIBLE keeps the space in the layout; GetGSTdetails reveals the thumbnail
                   // and Edit reveals the capture icon.
                   smallimgno.setVisibility(View.INVISIBLE);
                    smallimgnocap.setVisibility(View.INVISIBLE);
                    image1.addView(add_Noview);

                    imageUpload1.setOnClickListener(new View.OnClickListener() {

                        @Override

                        public void onClick(View v) {

                            // Will launch an application that is capable of taking pictures

                            openCamera(CAMERA_CAPTURE_IMAGE_REQUEST_CODE1);

                        }

                    });
                    // Downloads the saved No photo into imageUpload1, using the Gid kept above.
                    smallimgno.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            new IntialDatano().execute("http://gst.example/mobileapp/GSTImages/" + Gid + "/");
                        }
                    });
                    // A new capture from the icon joins imagesPathList like one from the large
                    // slot.
                    smallimgnocap.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openCamera(CAMERA_CAPTURE_IMAGE_REQUEST_CODE1);

                        }
                    });


                }

            }
        });

    }

    /** Decodes the image at url, closing the download stream whatever happens. */
    private static Bitmap download(String url) throws IOException {
        InputStream in = (InputStream) new URL(url).getContent();
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    /**
     * Cuts s from start to end with both bounds clamped to its length, so pieces past the end come
     * back empty: for "ABC" and 2 to 7 it returns "C", and for 7 to 11 it returns "".
     */
    private static String gstPart(String s, int start, int end) {
        int n = s.length();
        return s.substring(Math.min(start, n), Math.min(end, n));
    }

    // Always reports the input as valid.
    public Boolean Integer(CharSequence s) {
        Boolean b;
        try {
            b = true;
        } catch (Exception e) {
            b = false;
        }
        return b;
    }

    /**
     * Public and taking a View, so it can serve as a click handler; it empties the dealer field,
     * which also drops the user back to an unselected dealer in the text.
     */
    public void onclick(View v) {
        actdealer.setText("");
        close.setVisibility(View.GONE);
    }

    /**
     * Builds Pictures/GST/IMG_<yyyyMMdd_HHmmss>.jpg, creating the folder on first use; it returns
     * null if the folder cannot be made or type is not MEDIA_TYPE_IMAGE.
     */
    private static File getOutputMediaFile(int type) {

        // External sdcard location
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                IMAGE_DIRECTORY_NAME);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // A failed mkdirs is logged and turned into null, which openCamera reports with a
            // toast.
            if (!mediaStorageDir.mkdirs()) {
                Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
                        + IMAGE_DIRECTORY_NAME + " directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        // Names are unique only to the second, so two captures within the same second map to the
        // same file, and the second overwrites the first.
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }

        return mediaFile;
    }

    /**
     * Returns null when getOutputMediaFile gives no file, and openCamera then stops.
     */
    public Uri getOutputMediaFileUri(int type) {
        File mediaFile = getOutputMediaFile(type);
        return mediaFile == null ? null : Uri.fromFile(mediaFile);
    }
    /**
     * val is the request code, which decides in onActivityResult which list and preview the photo
     * goes to.
     */
    private void openCamera(int val) {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The target file is chosen before the camera starts, so the path is known when the result
        // arrives.
        fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
        if (fileUri == null) {
            Toast.makeText(getApplicationContext(),
                    "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            return;
        }
        // Kept as a string copy so onActivityResult can rebuild the target when fileUri is null.
        lastimagepath = fileUri.toString();
        Toast.makeText(
                getApplicationContext(),
                "image capture" + fileUri,
                Toast.LENGTH_SHORT).show();
        // EXTRA_OUTPUT asks the camera app to write the full-size photo to this file instead of
        // returning a small thumbnail in the intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, val);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // The three camera branches share one pattern: resolve the path, append it, then
            // redecode every path in the list so the slot ends showing the newest photo.
            if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE1) {
                if (resultCode == RESULT_OK) {
                    // When fileUri is null the path is recovered from lastimagepath; the toast
                    // shown here appears even though processing continues.
                    if (fileUri == null) {
                        fileUri = Uri.parse(lastimagepath);
                        Toast.makeText(
                                getApplicationContext(),
                                lastimagepath + "Image captured failed"
                                        + fileUri,
                                Toast.LENGTH_LONG).show();
                        try {

                            imageUpload1.setVisibility(View.VISIBLE);


                            // getPath drops the file scheme, leaving a plain filesystem path for
                            // decodeFile.
                            String pp = fileUri.getPath().toString();

                            if (imagesPathList == null) {
                                imagesPathList = new ArrayList<String>();
                            }

                            // The path is added before decoding, so a photo whose decode fails is
                            // still uploaded later by InsertGST.
                            imagesPathList.add(pp);
                            // Every stored path is decoded again in order, so after two No
                            // captures bitmap1 and imageUpload1 hold the second photo; the pass at
                            // i equal to the size sets the same bitmap again.
                            for (int i = 0; i <= imagesPathList.size(); i++) {
                                if (imagesPathList.size() != i) {
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    // Subsampling cuts memory before scaling; the result is then
                                    // scaled to 640x480 if wider than tall, otherwise to 480x640,
                                    // so a square photo ends up 480x640.
                                    options.inSampleSize = 15;
                                    String imagePath = imagesPathList.get(i).toString();
                                    bitmap1 = BitmapFactory.decodeFile(imagePath, options);
                              // If decodeFile returned null, this call throws a
                              // NullPointerException, which the surrounding catch prints and which
                              // leaves the preview unchanged.
                              if (bitmap1.getWidth() > bitmap1.getHeight()) {
                                        bitmap1 = Bitmap.createScaledBitmap(bitmap1, 640, 480, true);
                                    } else {
                                        bitmap1 = Bitmap.createScaledBitmap(bitmap1, 480, 640, true);
                                    }

                                    ImageView imageView = new ImageView(this);
                                    imageView.setImageBitmap(bitmap1);
                                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    imageView.setAdjustViewBounds(true);
                                    imageUpload1.setImageBitmap(bitmap1);
                                } else {
                                    ImageView iView = new ImageView(this);
                                    iView.setImageResource(R.drawable.camera_icon);
                                    iView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    iView.setAdjustViewBounds(true);
                                    imageUpload1.setImageBitmap(bitmap1);


                                    iView.setOnClickListener(new View.OnClickListener() {

                                        @Override

                                        public void onClick(View v) {


                                            openCamera(CAMERA_CAPTURE_IMAGE_REQUEST_CODE1);

                                        }

                                    });

                                }
                            }

                        } catch (NullPointerException e) {
                            // Only NullPointerException is handled here; other exceptions reach
                            // the outer catch, which shows them in a message box.
                            e.printStackTrace();
                        }

                    } else {
                        // Normal path when fileUri survived: same append and redecode as the
                        // recovery branch, without the warning toast.
                        try {
                            String pp = fileUri.getPath().toString();

                            if (imagesPathList == null) {
                                imagesPathList = new ArrayList<String>();
                            }

                            imagesPathList.add(pp);
                            for (int i = 0; i <= imagesPathList.size(); i++) {
                                if (imagesPathList.size() != i) {
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    options.inSampleSize = 15;
                                    String imagePath = imagesPathList.get(i).toString();
                                    bitmap1 = BitmapFactory.decodeFile(imagePath, options);
                                    if (bitmap1.getWidth() > bitmap1.getHeight()) {
                                        bitmap1 = Bitmap.createScaledBitmap(bitmap1, 640, 480, true);
                                    } else {
                                        bitmap1 = Bitmap.createScaledBitmap(bitmap1, 480, 640, true);
                                    }

                                    ImageView imageView = new ImageView(this);
                                    imageView.setImageBitmap(bitmap1);
                                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    imageView.setAdjustViewBounds(true);
                                    imageUpload1.setImageBitmap(bitmap1);

                                } else {
                                    ImageView iView = new ImageView(this);
                                    iView.setImageResource(R.drawable.camera_icon);
                                    iView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    iView.setAdjustViewBounds(true);
                                    imageUpload1.setImageBitmap(bitmap1);

                                    iView.setOnClickListener(new View.OnClickListener() {

                                        @Override

                                        public void onClick(View v) {


                                            openCamera(CAMERA_CAPTURE_IMAGE_REQUEST_CODE1);

                                        }

                                    });

                                }
                            }

                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                } else if (resultCode == RESULT_CANCELED) {

                    // user cancelled Image capture
                    Toast.makeText(getApplicationContext(),
                            "User cancelled image capture", Toast.LENGTH_SHORT)
                            .show();

                } else {

                    // failed to capture image
                    Toast.makeText(getApplicationContext(),
                            "Sorry! Failed to capture image", Toast.LENGTH_SHORT)
                            .show();

                }
            } else if(requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE2) {
                // CODE2 and CODE3 both append to imagesPathListyes, so a retake adds a third entry
                // rather than replacing one, and InsertGST uploads all of them.
                if (resultCode == RESULT_OK) {
                    if (fileUri == null) {
                        fileUri = Uri.parse(lastimagepath);
                        Toast.makeText(
                                getApplicationContext(),
                                lastimagepath + "Image captured failed"
                                        + fileUri,
                                Toast.LENGTH_LONG).show();
                        try {

                            imageUpload2.setVisibility(View.VISIBLE);


                            String pp = fileUri.getPath().toString();

                            if (imagesPathListyes == null) {
                                imagesPathListyes = new ArrayList<String>();
                            }

                            // The loop walks the whole shared Yes list, so bitmap2 ends as the
                            // newest Yes photo from either slot; after captures in slot 2 and then
                            // slot 3, bitmap2 still shows the slot 2 photo because no slot 2 pass
                            // ran after the second capture.
                            imagesPathListyes.add(pp);
                            for (int i = 0; i <= imagesPathListyes.size(); i++) {
                                if (imagesPathListyes.size() != i) {
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    options.inSampleSize = 15;
                                    String imagePath = imagesPathListyes.get(i).toString();
                                    bitmap2 = BitmapFactory.decodeFile(imagePath, options);
                                    if (bitmap2.getWidth() > bitmap2.getHeight()) {
                                        bitmap2 = Bitmap.createScaledBitmap(bitmap2, 640, 480, true);
                                    } else {
                                        bitmap2 = Bitmap.createScaledBitmap(bitmap2, 480, 640, true);
                                    }

                                    ImageView imageView = new ImageView(this);
                                    imageView.setImageBitmap(bitmap2);
                                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    imageView.setAdjustViewBounds(true);
                                    imageUpload2.setImageBitmap(bitmap2);
                                } else {
                                    ImageView iView = new ImageView(this);
                                    iView.setImageResource(R.drawable.camera_icon);
                                    iView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    iView.setAdjustViewBounds(true);
                                    imageUpload2.setImageBitmap(bitmap2);


                                    iView.setOnClickListener(new View.OnClickListener() {

                                        @Override

                                        public void onClick(View v) {


                                            openCamera(CAMERA_CAPTURE_IMAGE_REQUEST_CODE2);

                                        }

                                    });

                                }
                            }

                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                    } else {
                        try {
                            String pp = fileUri.getPath().toString();

                            if (imagesPathListyes == null) {
                                imagesPathListyes = new ArrayList<String>();
                            }

                            // Same shared-list behaviour as the recovery branch above.
                            imagesPathListyes.add(pp);
                            for (int i = 0; i <= imagesPathListyes.size(); i++) {
                                if (imagesPathListyes.size() != i) {
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    options.inSampleSize = 15;
                                    String imagePath = imagesPathListyes.get(i).toString();
                                    bitmap2 = BitmapFactory.decodeFile(imagePath, options);
                                    if (bitmap2.getWidth() > bitmap2.getHeight()) {
                                        bitmap2 = Bitmap.createScaledBitmap(bitmap2, 640, 480, true);
                                    } else {
                                        bitmap2 = Bitmap.createScaledBitmap(bitmap2, 480, 640, true);
                                    }

                                    ImageView imageView = new ImageView(this);
                                    imageView.setImageBitmap(bitmap2);
                                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    imageView.setAdjustViewBounds(true);
                                    imageUpload2.setImageBitmap(bitmap2);
                                } else {
                                    ImageView iView = new ImageView(this);
                                    iView.setImageResource(R.drawable.camera_icon);
                                    iView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    iView.setAdjustViewBounds(true);
                                    imageUpload2.setImageBitmap(bitmap2);


                                    iView.setOnClickListener(new View.OnClickListener() {

                                        @Override

                                        public void onClick(View v) {



                                            openCamera(CAMERA_CAPTURE_IMAGE_REQUEST_CODE2);


                                        }

                                    });


                                }
                            }

                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                } else if (resultCode == RESULT_CANCELED) {

                    // user cancelled Image capture
                    Toast.makeText(getApplicationContext(),
                            "User cancelled image capture", Toast.LENGTH_SHORT)
                            .show();

                } else {

                    // failed to capture image
                    Toast.makeText(getApplicationContext(),
                            "Sorry! Failed to capture image", Toast.LENGTH_SHORT)
                            .show();

                }
            }
             else if(requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE3) {
                // Mirrors the CODE2 branch but fills bitmap3 and imageUpload3, which showdialogyes
                // shows as the second preview.
                if (resultCode == RESULT_OK) {
                    if (fileUri == null) {
                        fileUri = Uri.parse(lastimagepath);
                        Toast.makeText(
                                getApplicationContext(),
                                lastimagepath + "Image captured failed"
                                        + fileUri,
                                Toast.LENGTH_LONG).show();
                        try {

                            imageUpload3.setVisibility(View.VISIBLE);


                            String pp = fileUri.getPath().toString();

                            if (imagesPathListyes == null) {
                                imagesPathListyes = new ArrayList<String>();
                            }

                            // Appends to the same Yes list as CODE2, so the order of entries
                            // follows the order of captures across both slots.
                            imagesPathListyes.add(pp);
                            for (int i = 0; i <= imagesPathListyes.size(); i++) {
                                if (imagesPathListyes.size() != i) {
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    options.inSampleSize = 15;
                                    String imagePath = imagesPathListyes.get(i).toString();
                                    bitmap3 = BitmapFactory.decodeFile(imagePath, options);
                                    if (bitmap3.getWidth() > bitmap3.getHeight()) {
                                        bitmap3 = Bitmap.createScaledBitmap(bitmap3, 640, 480, true);
                                    } else {
                                        bitmap3 = Bitmap.createScaledBitmap(bitmap3, 480, 640, true);
                                    }

                                    ImageView imageView = new ImageView(this);
                                    imageView.setImageBitmap(bitmap3);
                                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    imageView.setAdjustViewBounds(true);
                                    imageUpload3.setImageBitmap(bitmap3);
                                } else {
                                    ImageView iView = new ImageView(this);
                                    iView.setImageResource(R.drawable.camera_icon);
                                    iView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    iView.setAdjustViewBounds(true);
                                    imageUpload3.setImageBitmap(bitmap3);


                                    iView.setOnClickListener(new View.OnClickListener() {

                                        @Override

                                        public void onClick(View v) {


                                            openCamera(CAMERA_CAPTURE_IMAGE_REQUEST_CODE2);

                                        }

                                    });

                                }
                            }

                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                    } else {
                        try {
                            String pp = fileUri.getPath().toString();

                            if (imagesPathListyes == null) {
                                imagesPathListyes = new ArrayList<String>();
                            }

                            imagesPathListyes.add(pp);
                            for (int i = 0; i <= imagesPathListyes.size(); i++) {
                                if (imagesPathListyes.size() != i) {
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    options.inSampleSize = 15;
                                    String imagePath = imagesPathListyes.get(i).toString();
                                    bitmap3 = BitmapFactory.decodeFile(imagePath, options);
                                    if (bitmap3.getWidth() > bitmap3.getHeight()) {
                                        bitmap3 = Bitmap.createScaledBitmap(bitmap3, 640, 480, true);
                                    } else {
                                        bitmap3 = Bitmap.createScaledBitmap(bitmap3, 480, 640, true);
                                    }

                                    ImageView imageView = new ImageView(this);
                                    imageView.setImageBitmap(bitmap3);
                                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    imageView.setAdjustViewBounds(true);
                                    imageUpload3.setImageBitmap(bitmap3);
                                } else {
                                    ImageView iView = new ImageView(this);
                                    iView.setImageResource(R.drawable.camera_icon);
                                    iView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    iView.setAdjustViewBounds(true);
                                    imageUpload3.setImageBitmap(bitmap3);


                                    iView.setOnClickListener(new View.OnClickListener() {

                                        @Override

                                        public void onClick(View v) {


                                            openCamera(CAMERA_CAPTURE_IMAGE_REQUEST_CODE3);

                                        }

                                    });

                                }
                            }

                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                } else if (resultCode == RESULT_CANCELED) {

                    // user cancelled Image capture
                    Toast.makeText(getApplicationContext(),
                            "User cancelled image capture", Toast.LENGTH_SHORT)
                            .show();

                } else {

                    // failed to capture image
                    Toast.makeText(getApplicationContext(),
                            "Sorry! Failed to capture image", Toast.LENGTH_SHORT)
                            .show();

                }
            } else if (requestCode == RESULT_LOAD_IMAGE
                    && resultCode == RESULT_OK && null != data) {

                ImageView imageView = new ImageView(this);
                imageView.setImageResource(R.drawable.camera_icon);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setAdjustViewBounds(true);

                imageView.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View v) {
                        Toast.makeText(getApplicationContext(), "CLECKED",
                                Toast.LENGTH_SHORT).show();


                    }
                });
            }
        } catch (Exception e) {
            // Any other failure while handling a result is shown in a "Camera" message box instead
            // of closing the activity.
            ShowMessage.showMsg(e.toString(), "Camera", GstActivity.this);
        }

    }

    /**
     * Confirmation for a No submission: shows bitmap1 and starts InsertGST only when the dealer
     * text still splits into a code and a name.
     */
    private void showdialog() {
        myDialog = new Dialog(this);
        myDialog.setContentView(R.layout.my_custom_dialog);
        myDialog.setTitle("Do you want to upload this?");
        imgv = (ImageView) myDialog.findViewById(R.id.imgv);
        // bitmap1 is null if no No photo has been decoded yet, and the dialog then shows no image.
        imgv.setImageBitmap(bitmap1);
        finishbtn = (Button) myDialog.findViewById(R.id.btnfinish);
        close1 = (Button) myDialog.findViewById(R.id.cancel);
        finishbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code and name are split again from the current text, so an edit to the field
                // after selection changes what is sent.
                String dealername = actdealer.getText().toString();
                if (dealername.equals("")){
                    Toast.makeText(getApplicationContext(),  "Pls choose Dealer", Toast.LENGTH_SHORT).show();

                } else {

                    if (!dealername.equals("")) {
                        if (dealername.contains("-")) {
                            String[] separated = dealername.split("-");
                            delearcode = separated[0];
                            delearname = separated[1];
                            // myDialog stays open while InsertGST runs; its onPostExecute cancels
                            // the dialog only on success.
                            new InsertGST().execute( );
                        } else if (!dealername.contains("-")) {
                            Toast.makeText(getApplicationContext(), "Pls choose Dealer", Toast.LENGTH_SHORT).show();
                        }

                    }
                }

            }
        });
        close1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.cancel();
            }
        });
        myDialog.show();
    }

    /**
     * Confirmation for a Yes submission: previews bitmap2 and bitmap3 and echoes the number, type,
     * name and PAN that submit read from the form.
     */
    private void showdialogyes() {
        myDialog = new Dialog(this);
        myDialog.setContentView(R.layout.my_custom_dialog_yes);
        myDialog.setTitle("Do you want to upload this?");
        imgv1 = (ImageView) myDialog.findViewById(R.id.imageUp);
        imgv2 = (ImageView) myDialog.findViewById(R.id.imageUpl);
        imgv2 = (ImageView) myDialog.findViewById(R.id.imageUpl);

        gstno = (TextView) myDialog.findViewById(R.id.gstt);
        gstdname = (TextView) myDialog.findViewById(R.id.gstdealername);
        gstpanno = (TextView) myDialog.findViewById(R.id.panno);
        dealerregisterytypr = (TextView) myDialog.findViewById(R.id.dealer_register);

        // These are the latest decodes for each Yes slot, or null when a slot has had no photo.
        imgv1.setImageBitmap(bitmap2);
        imgv2.setImageBitmap(bitmap3);
        gstno.setText("GST NO : " + gstino);
        dealerregisterytypr.setText("Dealer Registered Type : " + dealertype);
        gstdname.setText("Dealer Name : " + gdealername);
        gstpanno.setText("Pan No : " + gpan);
        finishbtn = (Button) myDialog.findViewById(R.id.btnfinish);
        close1 = (Button) myDialog.findViewById(R.id.cancel);
        // Same dealer check and InsertGST start as the No dialog.
        finishbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String dealername = actdealer.getText().toString();
                if (dealername.equals("")){
                    Toast.makeText(getApplicationContext(),  "Pls choose Dealer", Toast.LENGTH_SHORT).show();

                } else {

                    if (!dealername.equals("")) {
                        if (dealername.contains("-")) {
                            // Uses the same "code-name" split as dealer selection, so a dealer
                            // text without "-" only produces a toast here.
                            String[] separated = dealername.split("-");
                            delearcode = separated[0];
                            delearname = separated[1];
                            new InsertGST().execute( );
                        } else if (!dealername.contains("-")) {

                            Toast.makeText(getApplicationContext(),  "Pls choose Dealer", Toast.LENGTH_SHORT).show();
                        }

                    }
                }

            }
        });
        close1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.cancel();
            }
        });
        myDialog.show();
    }

    /**
     * After a successful submit, OK opens the dashboard for page "1", "2" or "3"; any other page
     * value just closes the alert. This activity is not finished, so it stays on the back stack.
     */
    public void alert_box() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Submitted successfully");
        alertDialogBuilder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        if (page.equalsIgnoreCase("1")) {

                            Intent intent = new Intent(GstActivity.this, Dashboard.class);
                            startActivity(intent);
                        } else if (page.equalsIgnoreCase("2")) {
                            Intent intent = new Intent(GstActivity.this, Dashboard_RHandNH.class);
                            startActivity(intent);
                        } else if (page.equalsIgnoreCase("3")) {
                            Intent intent = new Intent(GstActivity.this, Dashboard3.class);
                            startActivity(intent);
                        }
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    /**
     * Downloads the record's "2.png" from the folder address passed as args[0], scales it to
     * 640x480 or 480x640, and shows it in imageUpload3 behind a spinner.
     */
    private class IntialDatanew extends AsyncTask<String, String, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... args) {


            try {
                // bmap is the activity's shared list, so a task started later replaces it.
                bmap = new ArrayList<Bitmap>();

                imagesnew = new ArrayList<>();
                // The list is created empty just above, so it always ends up holding exactly the
                // one file name.
                if (imagesnew.size() < 1) {

                    imagesnew.add("2.png");
                } if (imagesnew != null) {
                    for (int i = 0; i < imagesnew.size(); i++) {

                        String imageNmae = imagesnew.get(i).toString();

                        // download returns null when the data cannot be decoded as an image, and
                        // such an entry is skipped.
                        bitmap = download(args[0] + imageNmae);


                        if (bitmap != null) {

                            if (bitmap.getWidth() > bitmap.getHeight()) {
                                bitmap = Bitmap.createScaledBitmap(bitmap, 640, 480, true);
                            } else {
                                bitmap = Bitmap.createScaledBitmap(bitmap, 480, 640, true);
                            }
                            bmap.add(bitmap);


                        }
                    }

                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Returns the activity's shared bitmap field; onPostExecute treats null as "No Image".
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);




            if (result != null) {

                for (int i = 0; i < bmap.size(); i++) {
                    ImageView imageView = new ImageView(GstActivity.this);
                    imageView.setImageBitmap(bmap.get(i));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageView.setAdjustViewBounds(true);
                    imageUpload3.setImageBitmap(bitmap);
                }
                // pd is the dialog created in onPreExecute, unless another task has replaced the
                // shared field since then.
                pd.dismiss();

            } else {

                Toast.makeText(getApplicationContext(), "No Image",
                        Toast.LENGTH_LONG).show();
                pd.dismiss();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each task creates its own spinner but stores it in the shared pd field.
            pd = new ProgressDialog(GstActivity.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            pd.show();
        }

    }
    /**
     * Same as IntialDatanew but fetches "1.png" for the No record and shows it in imageUpload1.
     */
    private class IntialDatano extends AsyncTask<String, String, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... args) {


            try {
                bmap = new ArrayList<Bitmap>();

                imagesno = new ArrayList<>();
                if (imagesno.size() < 1) {

                    // The No record's photo is looked up as "1.png" in the record's folder.
                    imagesno.add("1.png");
                } if (imagesno != null) {
                    for (int i = 0; i < imagesno.size(); i++) {

                        String imageNmae = imagesno.get(i).toString();

                        bitmap = download(args[0] + imageNmae);


                        if (bitmap != null) {

                            if (bitmap.getWidth() > bitmap.getHeight()) {
                                bitmap = Bitmap.createScaledBitmap(bitmap, 640, 480, true);
                            } else {
                                bitmap = Bitmap.createScaledBitmap(bitmap, 480, 640, true);
                            }
                            bmap.add(bitmap);


                        }
                    }

                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);




            if (result != null) {

                for (int i = 0; i < bmap.size(); i++) {
                    ImageView imageView = new ImageView(GstActivity.this);
                    imageView.setImageBitmap(bmap.get(i));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageView.setAdjustViewBounds(true);
                    // The slot gets the shared bitmap field, which at this point holds the last
                    // successful download.
                    imageUpload1.setImageBitmap(bitmap);
                }
                pd.dismiss();

            } else {

                Toast.makeText(getApplicationContext(), "No Image",
                        Toast.LENGTH_LONG).show();
                pd.dismiss();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(GstActivity.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            pd.show();
        }

    }
    /**
     * Same download pattern for the first Yes photo: fetches "1.png" and shows it in imageUpload2.
     */
    private class IntialData extends AsyncTask<String, String, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... args) {


            try {
                bmap = new ArrayList<Bitmap>();

                images = new ArrayList<>();
                if (images.size() < 1) {

                    // Both the No thumbnail and the first Yes thumbnail ask for "1.png" in the
                    // folder named by Gid.
                    images.add("1.png");
                } if (images != null) {
                    for (int i = 0; i < images.size(); i++) {

                        String imageNmae = images.get(i).toString();

                        bitmap = download(args[0] + imageNmae);


                        if (bitmap != null) {

                            if (bitmap.getWidth() > bitmap.getHeight()) {
                                bitmap = Bitmap.createScaledBitmap(bitmap, 640, 480, true);
                            } else {
                                bitmap = Bitmap.createScaledBitmap(bitmap, 480, 640, true);
                            }
                            bmap.add(bitmap);


                        }
                    }

                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);




            if (result != null) {

                for (int i = 0; i < bmap.size(); i++) {
                    ImageView imageView = new ImageView(GstActivity.this);
                    imageView.setImageBitmap(bmap.get(i));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageView.setAdjustViewBounds(true);
                    // imageUpload2 belongs to the Yes layout, which must be inflated for this to
                    // succeed.
                    imageUpload2.setImageBitmap(bitmap);
                }
                pd.dismiss();

            } else {

                Toast.makeText(getApplicationContext(), "No Image",
                        Toast.LENGTH_LONG).show();
                pd.dismiss();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(GstActivity.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            pd.show();
        }

    }

    /**
     * Loads the GST record for delearcode, then checks the GST radios and locks or resets the form
     * to match. A new instance runs for each dealer selection.
     */
    public class GetGSTdetails extends AsyncTask<String, String, String> {
        /**
         * stauts marks the no-connection case and error carries an exception message;
         * onPostExecute branches on them before touching the form.
         */
        String stauts = "", error = "";
        @Override
        protected String doInBackground(String... params) {

            RestAPI api = new RestAPI(getApplicationContext());
            JSONArray array = null;
            String  returnvalue = "";
             // The record fields are cleared first, so a dealer with no record (an empty array)
             // reaches the reset branch in onPostExecute.
             Gid = "";
             GStatus = "";
             Gst_Number = "";
             GDealerType_Registered = "";
             GDealer_GST = "";
             GCreationDate = "";
             GPAN_No = "";

            try {
                HasInternetAcess obj = new HasInternetAcess(GstActivity.this);
                isInternetPresent = obj.isAvailable();
                // Without a connection the service is not called and the cleared fields stay
                // empty.
                if (isInternetPresent) {
                    JSONObject jobj = null;
                    // Reads the "Value" array from the service reply; an absent key or a failed
                    // call throws and lands in error.
                    array = api.GetGSTDetails(delearcode).getJSONArray("Value");

                    // Each element overwrites the same fields, so with several records the last
                    // one wins.
                    for (int i = 0; i < array.length(); i++) {
                        jobj = array.getJSONObject(i);
                        Gid = jobj.getString("Id");
                        GStatus = jobj.getString("Status");
                        Gst_Number = jobj.getString("Gst_No");
                        GDealerType_Registered = jobj.getString("DealerType_Registered");
                        GPAN_No = jobj.getString("PAN_No");
                        GDealer_GST = jobj.getString("Dealer_GST");
                        GCreationDate = jobj.getString("CreationDate");
                        // asocde is shown in eAsoname and territory is sent back on submit.
                        asocde = jobj.getString("ASOName");
                        territory = jobj.getString("Territory");
                    }
                } else {
                    stauts = "No internet connection";
                }
            } catch (Exception e) {
                // The exception's message is what the error toast shows in onPostExecute.
                error = e.getMessage().toString();
            }
            return returnvalue;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(GstActivity.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
        }

        /**
         * No connection and error only show a toast and keep the previous form; otherwise the form
         * is driven by GStatus: "yes", "no", "d", or anything else for reset.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The status and error strings are checked before GStatus, so a failed load never
            // changes the radios.
            if (stauts.equals("No internet connection")) {
                Toast.makeText(getApplicationContext(),
                        "No internet connection-Dealer not loaded please referesh ",
                        Toast.LENGTH_LONG).show();
                pd.dismiss();

            } else if (!error.equals("")) {
                Toast.makeText(getApplicationContext(), "Error -- >" + error,
                        Toast.LENGTH_SHORT).show();
                pd.dismiss();
            } else {
                // The name is filled in every non-error case, including the reset branch.
                eAsoname.setText(asocde);

                if (GStatus.equalsIgnoreCase("yes")) {
                    // clearCheck first makes check(R.id.yes) fire the listener even when Yes is
                    // already checked, so the Yes layout is inflated and filled from the new
                    // record; the views used below exist only after that.
                    gstRadioGroup.clearCheck();
                    gstRadioGroup.check(R.id.yes);
                    // Thumbnails let the user view the saved photos; the menu exposes Edit, and
                    // submit stays hidden until Edit is tapped.
                    smallimage1.setVisibility(View.VISIBLE);
                    smallimg2.setVisibility(View.VISIBLE);
                    signCheck.setVisibility(View.VISIBLE);
                    submit.setVisibility(View.GONE);
                    // The locked fields are drawn in a fixed colour to mark them as read-only.
                    gstNo1.setTextColor((Color.parseColor("#88909b")));
                    gstNo2.setTextColor((Color.parseColor("#88909b")));
                    gstNo3.setTextColor((Color.parseColor("#88909b")));
                    gstNo4.setTextColor((Color.parseColor("#88909b")));
                    gstNo5.setTextColor((Color.parseColor("#88909b")));
                    gstNo6.setTextColor((Color.parseColor("#88909b")));
                    gstNo7.setTextColor((Color.parseColor("#88909b")));
                    egstdname.setTextColor((Color.parseColor("#88909b")));
                    epan.setTextColor((Color.parseColor("#88909b")));
                    if (!GCreationDate.equalsIgnoreCase("")) {
                        registereddate.setText("From Date :\n" + GCreationDate);
                    }

                    // Disabling each child locks the radios; Edit re-enables them.
                    for(int i=0;i<gstRadioGroup.getChildCount();i++)
                    {
                        gstRadioGroup.getChildAt(i).setEnabled(false);

                    }
                    for(int i=0;i<DealertypeRadiogrp.getChildCount();i++)
                    {
                        DealertypeRadiogrp.getChildAt(i).setEnabled(false);

                    }
                    // Placeholders replace any earlier preview until new photos are taken or a
                    // thumbnail is tapped.
                    imageUpload2.setImageResource(R.drawable.tapimage);
                    imageUpload3.setImageResource(R.drawable.tapimage);
                } else if (GStatus.equalsIgnoreCase("no")) {

                    // Unlike the Yes branch there is no clearCheck, so if No was already checked
                    // the listener does not run and the existing No views are reused.
                    gstRadioGroup.check(R.id.no);

                    signCheck.setVisibility(View.VISIBLE);
                    smallimgno.setVisibility(View.VISIBLE);
                    submit.setVisibility(View.GONE);
                    imageUpload1.setImageResource(R.drawable.tapimage);
                    for(int i=0;i<gstRadioGroup.getChildCount();i++)
                    {
                        gstRadioGroup.getChildAt(i).setEnabled(false);

                    }
                    // GCreationDate survives the No listener's clearing, so the saved date can
                    // still be shown here.
                    if (!GCreationDate.equalsIgnoreCase("")) {
                        registereddateno.setText("From Date :\n" + GCreationDate);
                    }
                } else if (GStatus.equalsIgnoreCase("d")) {

                    // A "d" record opens the Yes form with submit visible; the listener has
                    // already filled the boxes if the number is longer than 6 characters.
                    gstRadioGroup.check(R.id.yes);
                    submit.setVisibility(View.VISIBLE);
                    if (!GCreationDate.equalsIgnoreCase("")) {
                        registereddate.setText("From Date :\n" + GCreationDate);
                    }
                    epan.setText(GPAN_No);

                    // These substring calls need at least 13 characters in Gst_Number; the final
                    // character again goes to gstNo7.
                    String separated1 = Gst_Number.substring(0, 2);
                    String separated2 = Gst_Number.substring(2, 7);
                    String separated3 = Gst_Number.substring(7, 11);
                    String separated4 = Gst_Number.substring(11, 12);
                    String separated5 = Gst_Number.substring(12, 13);
                    String separated6 = Gst_Number.substring(Gst_Number.length() - 1);
                    gstNo1.setText(separated1);
                    gstNo2.setText(separated2);
                    gstNo3.setText(separated3);
                    gstNo4.setText(separated4);
                    gstNo5.setText(separated5);
                    gstNo7.setText(separated6);
                }  else {
                    // Any other status, including no record at all, clears the fields and resets
                    // the radios so the user starts a new entry.
                    Gid = "";
                    GStatus = "";
                    Gst_Number = "";
                    GDealerType_Registered = "";
                    GDealer_GST = "";
                    GCreationDate = "";
                    GPAN_No = "";
                    // Walks the children from the last; for each RadioButton it clears the
                    // selection, re-enables the button, empties image1 and hides submit. The
                    // listener fired by clearCheck matches neither id and changes nothing.
                    int count = gstRadioGroup.getChildCount();
                    if (count > 0) {

                        for (int i = count - 1; i >= 0; i--) {
                            View o = gstRadioGroup.getChildAt(i);
                            if (o instanceof RadioButton) {
                                gstRadioGroup.clearCheck();
                                gstRadioGroup.getChildAt(i).setEnabled(true);
                                image1.removeAllViews();
                                submit.setVisibility(View.GONE);

                            }
                        }
                    }
                    pd.dismiss();
                }

                pd.dismiss();
            }

        }

    }
    /**
     * Encodes the photos for the current gststat and sends the record with UpdateGST; it is
     * started only from the two confirmation dialogs, which submit opens only for Yes or No.
     */
    public class InsertGST extends AsyncTask<Void, JSONObject, ArrayList<String>> {
        /**
         * A new InsertGST is created for each confirm, so these start empty on every run.
         */
        String stauts = "", error = "", r = "";

        /**
         * The client is built when the task is constructed on the UI thread, before doInBackground
         * runs.
         */
        RestAPI api = new RestAPI(getApplicationContext());
        JSONObject jsonObj;

        @Override
        protected ArrayList<String> doInBackground(Void... params) {

            try {
                HasInternetAcess obj = new HasInternetAcess(
                        GstActivity.this);
                isInternetPresent = obj.isAvailable();
                // Without a connection nothing is encoded and only the no-connection toast
                // appears.
                if (isInternetPresent) {
                    ArrayList<String> imageValue = new ArrayList<>();

                    // For Yes every path in imagesPathListyes is uploaded, including retakes, in
                    // the order they were captured.
                    if(gststat.equalsIgnoreCase("Yes")) {
                        if (imagesPathListyes.size() != 0) {
                            try {
                        for (int i = 0; i < imagesPathListyes.size(); i++) {

                            String path = imagesPathListyes.get(i);

                            // decodeFile here has no subsampling, so each photo is decoded at full
                            // size before scaling, which is where the OutOfMemoryError below can
                            // come from.
                            bitmapno = BitmapFactory.decodeFile(path);

                                if (bitmapno.getWidth() > bitmapno.getHeight()) {
                                    bitmapno = Bitmap.createScaledBitmap(bitmapno, 640, 480, true);
                                } else {
                                    bitmapno = Bitmap.createScaledBitmap(bitmapno, 480, 640, true);
                                }

                            ByteArrayOutputStream byaos = new ByteArrayOutputStream();
                            // JPEG at quality 25 keeps the request small; a 640x480 frame is
                            // scaled and compressed before being encoded.
                            bitmapno.compress(Bitmap.CompressFormat.JPEG, 25, byaos);

                            // Base64 DEFAULT grows the data by a third and wraps lines, so 30000
                            // JPEG bytes become 40000 characters plus line breaks.
                            String imageDataString = android.util.Base64.encodeToString(byaos.toByteArray(),
                                    android.util.Base64.DEFAULT);
                            imageValue.add(imageDataString);
                        }
                            } catch (OutOfMemoryError e) {
                                // Running out of memory stops the whole upload; the stored error
                                // is shown by onPostExecute and nothing is sent.
                                error = String.valueOf(e);
                                return null;
                            }

                    }
                        // Sends the dealer code and name, the type, the joined number, the status,
                        // PAN, territory, the name typed on the form and the images.
                        jsonObj = api.UpdateGST(bocode, asocde, delearcode, delearname, dealertype,gstino,gststat,gpan,territory,gdealername, imageValue);

                    } else if (gststat.equalsIgnoreCase("No")) {

                        // For No only imagesPathList is encoded, so photos taken in the Yes slots
                        // for this dealer are not sent.
                        if (imagesPathList.size() != 0) {
                            try {
                        for (int i = 0; i < imagesPathList.size(); i++) {

                            String path = imagesPathList.get(i);

                            bitmapyes = BitmapFactory.decodeFile(path);

                            if (bitmapyes.getWidth() > bitmapyes.getHeight()) {
                                bitmapyes = Bitmap.createScaledBitmap(bitmapyes, 640, 480, true);
                            } else {
                                bitmapyes = Bitmap.createScaledBitmap(bitmapyes, 480, 640, true);
                            }

                            ByteArrayOutputStream byaos = new ByteArrayOutputStream();
                            bitmapyes.compress(Bitmap.CompressFormat.JPEG, 25, byaos);

                            String imageDataString = android.util.Base64.encodeToString(byaos.toByteArray(),
                                    android.util.Base64.DEFAULT);
                            imageValue.add(imageDataString);
                        }
                            }catch (OutOfMemoryError e) {
                                error = String.valueOf(e);
                                return null;
                            }

                        }

                        // A No record is sent with an empty type, PAN and name, and with "Nill" as
                        // the GST number.
                        jsonObj = api.UpdateGST(bocode, asocde, delearcode, delearname,"","Nill", gststat,"", territory,"", imageValue);

                    }
                    // jsonObj is null if UpdateGST returned null, and the resulting exception is
                    // caught below and reported as an error.
                    r = jsonObj.toString();
                    // Success means the reply's JSON text contains "true" anywhere; a reply
                    // without it leaves stauts empty and ends in the silent final branch.
                    if (r.contains("true")) {
                        r = jsonObj.getString("Value");
                        stauts = "success";

                    }

                } else {
                    stauts = "No internet connection";
                }
            } catch (Exception e) {
                error = e.getMessage().toString();
            }
            // The result is always null; all outcome information travels in stauts and error.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(GstActivity.this);
            pd.setMessage("Updating... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the spinner stays until onPostExecute dismisses it.
            pd.setCancelable(false);
            pd.show();
        }

        /**
         * No connection and error each show a toast; success closes the confirmation dialog and
         * opens alert_box; any other reply just closes the spinner.
         */
        protected void onPostExecute(ArrayList<String> result) {
            if (stauts.equals("No internet connection")) {
                Toast.makeText(getApplicationContext(),
                        "No internet connection", Toast.LENGTH_LONG).show();

                if (result != null) {
                    Toast.makeText(getApplicationContext(),
                            "Submitted: " + result.size(), Toast.LENGTH_SHORT)
                            .show();
                }

                pd.dismiss();
            } else if (!error.equals("")) {
                Toast.makeText(getApplicationContext(), "Error -- >" + error,
                        Toast.LENGTH_SHORT).show();
                pd.dismiss();
            } else if (stauts.equalsIgnoreCase("success")) {
                myDialog.cancel();
                alert_box();
                pd.dismiss();
            } else {
                pd.setMessage("Loading ... please wait");

                pd.dismiss();
            }

        }

    }
}
