/*
 * Collects a dealer and GST details: the dealer is picked from an autocomplete list, and a yes/no
 * GST answer decides which inputs and photo slots appear. On start, everything except the dealer
 * search and the GST question is hidden. Answering yes shows the dealer-type choice, the seven GST
 * segment fields and photo slots 2 and 3, while answering no shows only photo slot 1. Each photo
 * slot launches the camera under its own request code, and onActivityResult uses that code to send
 * the returned thumbnail to the matching bitmap field and ImageView. The GST segment fields move
 * focus forward once a segment reaches its set length.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.eltera.errorHandlling.ShowMessage;
import com.eltera.widgets.MaterialFloatLabel.MaterialAutoCompleteTextView;
import com.eltera.widgets.MaterialFloatLabel.MaterialEditText;

public class GST_Registration extends Activity {

    MaterialEditText gstNo1, gstNo2, gstNo3, gstNo4, gstNo5, gstNo6, gstNo7;
    RadioGroup gstRadioGroup, dealerTypeRadiogrp;
    TextView instruction1, instruction2, dealerType,text1;
    MaterialAutoCompleteTextView actdealer;
    ImageView imageUpload1, imageUpload2, imageUpload3,close;
    Button submit;
    LinearLayout image1, image2, image3;
    /**
     * Request codes tie each camera launch to a photo slot: 100 to slot 1, 200 to slot 2 and 300
     * to slot 3. onActivityResult branches on these values, so each one must stay distinct.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE1 = 100;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE2 = 200;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE3 = 300;
    private static final String IMAGE_DIRECTORY_NAME = "DCR";
    public static final int MEDIA_TYPE_IMAGE = 1;
    private static int RESULT_LOAD_IMAGE = 7;

    /**
     * Last captured photo for each slot after scaling; each stays null until its slot's capture
     * returns a thumbnail.
     */
    Bitmap bitmap1 = null;

    Bitmap bitmap2 = null;

    Bitmap bitmap3 = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gst__registration);

        gstNo1 = (MaterialEditText)findViewById(R.id.eText_gst1);
        gstNo2 = (MaterialEditText)findViewById(R.id.eText_gst2);
        gstNo3 = (MaterialEditText)findViewById(R.id.eText_gst3);
        gstNo4 = (MaterialEditText)findViewById(R.id.eText_gst4);
        gstNo5 = (MaterialEditText)findViewById(R.id.eText_gst5);
        gstNo6 = (MaterialEditText)findViewById(R.id.eText_gst6);
        gstNo7 = (MaterialEditText)findViewById(R.id.eText_gst7);
        gstRadioGroup = (RadioGroup)findViewById(R.id.gstGroup);
        dealerTypeRadiogrp = (RadioGroup)findViewById(R.id.typeradioGroup);
        instruction1 = (TextView)findViewById(R.id.instr1);
        instruction2 = (TextView)findViewById(R.id.instr2);
        dealerType = (TextView)findViewById(R.id.dealertype);
        text1 = (TextView)findViewById(R.id.text1);
        image1 = (LinearLayout)findViewById(R.id.image1);
        image2 = (LinearLayout)findViewById(R.id.image2);
        image3 = (LinearLayout)findViewById(R.id.image3);
        imageUpload1 = (ImageView)findViewById(R.id.imageUpload1);
        imageUpload2 = (ImageView)findViewById(R.id.imageUpload2);
        imageUpload3 = (ImageView)findViewById(R.id.imageUpload3);
        submit = (Button)findViewById(R.id.button_submit);
        actdealer =(MaterialAutoCompleteTextView) findViewById(R.id.autoCompleteTView_dealer);
        close = (ImageView)findViewById(R.id.imageView_closeO) ;
        // Start with only the dealer search and the GST question visible; the GST radio listener
        // below reveals the rest. The close icon stays hidden until the dealer text changes.
        close.setVisibility(View.GONE);
        dealerTypeRadiogrp.setVisibility(View.GONE);
        instruction1.setVisibility(View.GONE);
        instruction2.setVisibility(View.GONE);
        image1.setVisibility(View.GONE);
        image2.setVisibility(View.GONE);
        image3.setVisibility(View.GONE);
        imageUpload1.setVisibility(View.GONE);
        imageUpload2.setVisibility(View.GONE);
        imageUpload3.setVisibility(View.GONE);
        submit.setVisibility(View.GONE);
        dealerType.setVisibility(View.GONE);
        gstNo1.setVisibility(View.GONE);
        gstNo2.setVisibility(View.GONE);
        gstNo3.setVisibility(View.GONE);
        gstNo4.setVisibility(View.GONE);
        gstNo5.setVisibility(View.GONE);
        gstNo6.setVisibility(View.GONE);
        gstNo7.setVisibility(View.GONE);
        text1.setVisibility(View.GONE);

        actdealer.setAdapter(new DealerSearch(this, 0));
        // Suggestions begin after a single typed character.
        actdealer.setThreshold(1);

        actdealer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int pos, long id) {

                // After a suggestion is chosen and the field holds text, the soft keyboard is
                // hidden from whichever view has focus; if no view has focus, nothing is done.
                if(!actdealer.getText().toString().equals("")){
                    View v = getCurrentFocus();
                    if (v != null) {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });

        actdealer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change, including deleting text, shows the close icon; onclick hides it
                // again.
                close.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        gstRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Yes needs GST numbers plus photo slots 2 and 3, so slot 1 is hidden and focus
                // goes to the first GST segment to start the focus chain.
                if (checkedId == R.id.yes) {

                    dealerTypeRadiogrp.setVisibility(View.VISIBLE);
                    instruction1.setVisibility(View.VISIBLE);
                    instruction2.setVisibility(View.VISIBLE);

                    image1.setVisibility(View.GONE);
                    image2.setVisibility(View.VISIBLE);
                    image3.setVisibility(View.VISIBLE);

                    imageUpload1.setVisibility(View.GONE);
                    imageUpload2.setVisibility(View.VISIBLE);
                    imageUpload3.setVisibility(View.VISIBLE);

                    submit.setVisibility(View.VISIBLE);
                    dealerType.setVisibility(View.VISIBLE);

                    gstNo1.setVisibility(View.VISIBLE);
                    gstNo2.setVisibility(View.VISIBLE);
                    gstNo3.setVisibility(View.VISIBLE);
                    gstNo4.setVisibility(View.VISIBLE);
                    gstNo5.setVisibility(View.VISIBLE);
                    gstNo6.setVisibility(View.VISIBLE);
                    gstNo7.setVisibility(View.VISIBLE);
                    text1.setVisibility(View.VISIBLE);
                    gstNo1.requestFocus();
                }
                else if (checkedId == R.id.no) {

                    // No hides the GST fields and the dealer type and offers only photo slot 1;
                    // instruction1 and submit are visible in both branches.
                    dealerTypeRadiogrp.setVisibility(View.GONE);
                    instruction1.setVisibility(View.VISIBLE);
                    instruction2.setVisibility(View.GONE);

                    image1.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.GONE);
                    image3.setVisibility(View.GONE);

                    imageUpload1.setVisibility(View.VISIBLE);
                    imageUpload2.setVisibility(View.GONE);
                    imageUpload3.setVisibility(View.GONE);

                    dealerType.setVisibility(View.GONE);

                    gstNo1.setVisibility(View.GONE);
                    gstNo2.setVisibility(View.GONE);
                    gstNo3.setVisibility(View.GONE);
                    gstNo4.setVisibility(View.GONE);
                    gstNo5.setVisibility(View.GONE);
                    gstNo6.setVisibility(View.GONE);
                    gstNo7.setVisibility(View.GONE);
                    text1.setVisibility(View.GONE);
                    submit.setVisibility(View.VISIBLE);

                }
            }
        });

        dealerTypeRadiogrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });

        // Each slot passes its own request code, so the result lands in that slot's bitmap and
        // ImageView.
        imageUpload1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera(CAMERA_CAPTURE_IMAGE_REQUEST_CODE1);
            }
        });

        imageUpload2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera(CAMERA_CAPTURE_IMAGE_REQUEST_CODE2);
            }
        });

        imageUpload3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera(CAMERA_CAPTURE_IMAGE_REQUEST_CODE3);
            }
        });

        gstNo1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The first segment is two characters, so the second typed character moves focus
                // to gstNo2. The check also runs on deletions, so shortening longer text back to
                // exactly two characters moves focus as well.
                if (s.length()==2){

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
                // Scans only the characters just inserted, positions start to start+count, and
                // shows one toast at the first digit found; the text itself is left unchanged.
                // Example: pasting "AB1C" into an empty field gives start 0 and count 4, so the
                // loop reaches '1' at index 2, toasts once and stops.
                for (int i = start; i < start + count; i++) {
                    if (Character.isDigit(s.charAt(i))) {
                        Toast.makeText(GST_Registration.this, "Number Not allowed", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                if (s.length() == 0) {
                    boolean val = Integer(s);
                    if (val == true) {
                        Toast.makeText(GST_Registration.this, "Number Not allowed", Toast.LENGTH_SHORT);

                    } else {
                        Toast.makeText(GST_Registration.this, "Number Not allowed", Toast.LENGTH_SHORT);
                    }
                } else if (s.length() == 1) {

                } else if (s.length() == 2) {

                } else if (s.length() == 3) {

                } else if (s.length() == 4) {

                } else if (s.length() == 5) {
                    // The second segment is five characters: reaching length 5 moves focus to
                    // gstNo3, while lengths 1 to 4 do nothing.
                    gstNo3.requestFocus();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        gstNo3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The third segment holds four characters, and length 4 moves focus to gstNo4.
                if (s.length()==4){

                    gstNo4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        gstNo4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The fourth segment is a single character, so the first keystroke moves focus to
                // gstNo5.
                if (s.length()==1){

                    gstNo5.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        gstNo5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length()==1){

                    // Focus goes from gstNo5 straight to gstNo7, so gstNo6 is reached only by
                    // touching it.
                    gstNo7.requestFocus();
                    
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * Returns true for any input, empty included. The argument is never read, and the try body
     * cannot throw, so the catch branch never runs.
     */
    public Boolean Integer(CharSequence input)
    {
        Boolean checkEdittext;
        try{
            checkEdittext = true;
        }catch(Exception e)
        {
            checkEdittext = false;
        }

        return checkEdittext;
    }

    public void onclick(View v)
    {
        // setText fires the dealer TextWatcher, which shows the close icon, so hiding it must come
        // after clearing the text or the icon would stay visible.
        actdealer.setText("");
        close.setVisibility(View.GONE);
    }

    /**
     * Launches the camera app to capture an image
     */
    private void openCamera(int code) {
        // With no output location given, the camera app returns only a small thumbnail bitmap in
        // the result's "data" extra, which onActivityResult reads.
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        startActivityForResult(captureIntent, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // receive result after capture image
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception in the branches below, such as a null result intent or missing extras on
        // an OK result, is caught here, and its text is passed to ShowMessage.showMsg instead of
        // propagating.
        try {
            if(requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE1) {
                if(resultCode == RESULT_OK) {
                    Toast.makeText(this, ""+data, Toast.LENGTH_LONG).show();
                    bitmap1 = (Bitmap) data.getExtras().get("data");
                    if (bitmap1 != null) {
                        // Landscape thumbnails are stretched to 640x480, and square or portrait
                        // ones to 480x640. createScaledBitmap does not keep the aspect ratio, so a
                        // 120x120 thumbnail becomes a distorted 480x640 image.
                        if (bitmap1.getWidth() > bitmap1.getHeight()) {
                            bitmap1 = Bitmap.createScaledBitmap(bitmap1, 640, 480, true);
                        } else {
                            bitmap1 = Bitmap.createScaledBitmap(bitmap1, 480, 640, true);
                        }
                        imageUpload1.setImageBitmap(bitmap1);
                    }else {
                        // A null thumbnail puts the placeholder camera icon back on the slot and
                        // reports a failure; the bitmap field is left null.
                        imageUpload1.setImageResource(R.drawable.camera_icon);
                        Toast.makeText(getApplicationContext(),  "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
                    }
                } else if(resultCode == RESULT_CANCELED) {
                    // RESULT_CANCELED means the user backed out; any other non-OK code is treated
                    // as a failed capture.
                    Toast.makeText(getApplicationContext(),  "User cancelled image capture", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(getApplicationContext(),  "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
                }
            }
            else if(requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE2) {
                if(resultCode == RESULT_OK) {
                    Toast.makeText(this, ""+data, Toast.LENGTH_LONG).show();
                    // Slots 2 and 3 repeat slot 1's steps, each with its own bitmap field and
                    // ImageView.
                    bitmap2 = (Bitmap) data.getExtras().get("data");
                    if (bitmap2 != null) {
                        if (bitmap2.getWidth() > bitmap2.getHeight()) {
                            bitmap2 = Bitmap.createScaledBitmap(bitmap2, 640, 480, true);
                        } else {
                            bitmap2 = Bitmap.createScaledBitmap(bitmap2, 480, 640, true);
                        }
                        imageUpload2.setImageBitmap(bitmap2);
                    }else {
                        imageUpload2.setImageResource(R.drawable.camera_icon);
                        Toast.makeText(getApplicationContext(),  "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
                    }
                } else if(resultCode == RESULT_CANCELED) {
                    Toast.makeText(getApplicationContext(),  "User cancelled image capture", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(getApplicationContext(),  "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
                }
            }
            else if(requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE3) {
                if(resultCode == RESULT_OK) {
                    Toast.makeText(this, ""+data, Toast.LENGTH_LONG).show();
                    bitmap3 = (Bitmap) data.getExtras().get("data");
                    if (bitmap3 != null) {
                        if (bitmap3.getWidth() > bitmap3.getHeight()) {
                            bitmap3 = Bitmap.createScaledBitmap(bitmap3, 640, 480, true);
                        } else {
                            bitmap3 = Bitmap.createScaledBitmap(bitmap3, 480, 640, true);
                        }
                        imageUpload3.setImageBitmap(bitmap3);
                    }else {
                        imageUpload3.setImageResource(R.drawable.camera_icon);
                        Toast.makeText(getApplicationContext(),  "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
                    }
                } else if(resultCode == RESULT_CANCELED) {
                    Toast.makeText(getApplicationContext(),  "User cancelled image capture", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(getApplicationContext(),  "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();

                }
            }
            else if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK
                    && null != data) {

                // Only code 7 with an OK result and non-null data reaches this branch. It builds
                // an ImageView that shows the camera icon, scaled to fit inside its bounds, and
                // shows a toast when tapped; the returned data is not read.
                final ImageView imageView1 = new ImageView(this);
                imageView1.setImageResource(R.drawable.camera_icon);
                imageView1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView1.setAdjustViewBounds(true);

                imageView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getApplicationContext(), "CLECKED", Toast.LENGTH_SHORT).show();
                    }
                });
            }

        }catch(Exception e){
            ShowMessage.showMsg(e.toString(),"Camera",GST_Registration.this);
        }

    }

}
