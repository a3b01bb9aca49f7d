/*
 * Shows a read-only view of one dealer inspection record and loads that record's images from a
 * server. onCreate binds the views, copies each intent extra into a String field and writes it
 * into its label behind a fixed caption, then starts GetImageSize to fetch the list of image names
 * into the shared images field. Tapping the image strip or the button starts IntialData, which
 * downloads each named image, scales it and fills imagelayout. Both tasks share images, bmap,
 * bitmap and pd, so IntialData only finds names once GetImageSize has filled the list; while
 * images is null it loads nothing and shows "No Image".
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltera.widgets.MaterialFloatLabel.MaterialAutoCompleteTextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class health_temp extends Activity
{
    /**
     * Shared by both tasks: each onPreExecute replaces it, so a dismiss in either onPostExecute
     * closes whichever dialog was created last.
     */
    ProgressDialog pd;
    /**
     * One TextView per displayed field, each bound in onCreate to a view in the healthtemp layout.
     */
    TextView TFranchiseCertificate, TMRPprice, Tstationary, TLeaflet, Tuniforms, TinternalLight,Tdesktop,Ttv,TAC,TLED,Tprinter;
    TextView Tflexsheet, TflexcolorFade, Tpealout, Tdirt, Tcolourfade, TsalesManstatus, ToverAllClean, Ttraining, TFixtureMs,Tlights;
    TextView TFixtureMMS, TzipCloser, Ttally, TchannelConnect,TpineLabs,Tbajafin, Tshe,The, Tme, Tle, Tpcb, Tbed, Tmini, Taopq1, Taopq2, Taopq3, Taopq4, Tkmxq1, Tkmxq2, Tkmxq3, Tkmxq4;
    String FranchiseCertificate, MRPprice, stationary, Leaflet, uniforms, internalLight, flexsheet, flexcolorFade;
    String pealout, dirt, colourfade, salesManstatus, overAllClean, training, FixtureMs, FixtureMMS, zipCloser, tally, channelConnect,id;
    /**
     * These initial empty values are overwritten in onCreate by Bundle.getString, which gives null
     * for a missing key; the concatenations below then show the text "null", e.g. "Q1:null".
     */
    String she = "", he = "", me = "",le = "", pcb = "", bed = "", mat = "", mini = "", aopq1 = "", aopq2 = "", aopq3 = "", aopq4 = "", kmxq1 = "", kmxq2 = "", kmxq3 = "", kmxq4 = "";
    String delearcode, delearname,pineLabs,bajafin,lights,desktop,printer,AC,LED,tv;
    Bitmap bitmap;
    /**
     * Image file names filled by GetImageSize and read by IntialData; null until GetImageSize has
     * reached the server response.
     */
    ArrayList<String> images;
    /**
     * Recreated at the start of every IntialData run, so it holds only the bitmaps of the latest
     * run.
     */
    ArrayList<Bitmap> bmap;
    LinearLayout imagelayout;
    Button imageview;
    MaterialAutoCompleteTextView actvreseller;
    ImageView dcrimage;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.healthtemp);
        actvreseller = (MaterialAutoCompleteTextView)findViewById(R.id.autoCompleteTextView_reseller);
        // The reseller field only displays "code-name" and cannot be edited or focused.
        actvreseller.setEnabled(false);
        actvreseller.setFocusable(false);

        Ttv=(TextView)findViewById(R.id.tvadd);
        imageview=(Button)findViewById(R.id.button3);
        Tshe=(TextView)findViewById(R.id.highendsp);
        The = (TextView)findViewById(R.id.midendsp);
        Tme = (TextView)findViewById(R.id.lowendsp);
        Tle = (TextView)findViewById(R.id.lowerrdsp);
        imagelayout=(LinearLayout)findViewById(R.id.hscroll1);
        Tpcb=(TextView)findViewById(R.id.spinnerpcb);
        Tbed=(TextView)findViewById(R.id.bedsp);
        Tmini=(TextView)findViewById(R.id.spinnerpmin);
        TFranchiseCertificate = (TextView)findViewById(R.id.franchise);
        TMRPprice = (TextView)findViewById(R.id.mrp);
        Tstationary = (TextView)findViewById(R.id.stationary);
        TLeaflet = (TextView)findViewById(R.id.leaflet);
        Tuniforms = (TextView)findViewById(R.id.uniform);
        TinternalLight = (TextView)findViewById(R.id.alllites);
        Tflexsheet = (TextView)findViewById(R.id.flexstat);
        TflexcolorFade = (TextView)findViewById(R.id.flexcolor);
        Tpealout = (TextView)findViewById(R.id.peelout);
        Tdirt = (TextView)findViewById(R.id.dirt);
        Tcolourfade = (TextView)findViewById(R.id.colorfade);
        TsalesManstatus = (TextView)findViewById(R.id.sales);
        Ttraining=(TextView)findViewById(R.id.training);
        ToverAllClean =(TextView)findViewById(R.id.overall);
        TFixtureMs =(TextView)findViewById(R.id.matstand);
        TFixtureMMS = (TextView)findViewById(R.id.ministand);
        TzipCloser=(TextView)findViewById(R.id.zipper);
        Ttally = (TextView)findViewById(R.id.tally);
        TchannelConnect = (TextView)findViewById(R.id.channel);
        TpineLabs=(TextView)findViewById(R.id.pine);
        Tbajafin=(TextView)findViewById(R.id.bajaj);
        Tlights=(TextView)findViewById(R.id.lights);
        Tdesktop=(TextView)findViewById(R.id.desktop);
        Tprinter=(TextView)findViewById(R.id.printer);
        TAC=(TextView)findViewById(R.id.ac);
        TLED=(TextView)findViewById(R.id.led);
        Taopq1 = (TextView)findViewById(R.id.switchq1);
        Taopq2 = (TextView)findViewById(R.id.switchq2);
        Taopq3 = (TextView)findViewById(R.id.switchq3);
        Taopq4 = (TextView)findViewById(R.id.switchq4);
        Tkmxq1 = (TextView)findViewById(R.id.switchkq1);
        Tkmxq2 = (TextView)findViewById(R.id.switchkq2);
        Tkmxq3 = (TextView)findViewById(R.id.switchkq3);
        Tkmxq4 = (TextView)findViewById(R.id.switchkq4);
        // Precondition: the launching intent must carry extras, since b is dereferenced without a
        // check.
        Bundle b = getIntent().getExtras();
        FranchiseCertificate = b.getString("FranchiseCertificate");
        MRPprice = b.getString("MRPprice");
        stationary = b.getString("stationary");
        Leaflet = b.getString("Leaflet");
        uniforms = b.getString("uniforms");
        internalLight = b.getString("internalLight");
        flexsheet = b.getString("flexsheet");
        flexcolorFade= b.getString("flexcolorFade");
        pealout = b.getString("pealout");
        dirt = b.getString("dirt");
        colourfade = b.getString("colourfade");
        salesManstatus = b.getString("salesManstatus");
        training=b.getString("training");
        overAllClean=b.getString("overAllClean");
        FixtureMs = b.getString("FixtureMs");
        FixtureMMS = b.getString("FixtureMMS");
        zipCloser = b.getString("zipCloser");
        tally = b.getString("tally");
        channelConnect = b.getString("channelConnect");
        pineLabs=b.getString("pineLabs");
        bajafin=b.getString("bajafin");
        lights=b.getString("lights");
        desktop=b.getString("desktop");
        printer=b.getString("printer");
        AC=b.getString("AC");
        LED=b.getString("LED");
        tv=b.getString("tv");
        delearcode=b.getString("delearcode");
        delearname=b.getString("delearname");
        she = b.getString("she");
        he = b.getString("he");
        me = b.getString("me");
        le = b.getString("le");
        pcb = b.getString("pcb");
        // Three keys differ from their field names: mat reads "MattersProtector", bed reads
        // "bedshet" and mini reads "miniature".
        mat = b.getString("MattersProtector");
        bed = b.getString("bedshet");
        mini = b.getString("miniature");
        aopq1 = b.getString("aopq1");
        aopq2 = b.getString("aopq2");
        aopq3 = b.getString("aopq3");
        aopq4 = b.getString("aopq4");
        kmxq1 = b.getString("kmxq1");
        kmxq2 = b.getString("kmxq2");
        kmxq3 = b.getString("kmxq3");
        kmxq4 = b.getString("kmxq4");
        id= b.getString("id");
        // Started only after id is read, because the task queries by that field; it runs in the
        // background while the labels below are filled.
        new GetImageSize().execute(id);
        // flexsheet, salesManstatus and overAllClean are shown as sent, with no caption in front.
        Tflexsheet.setText(flexsheet);
        // For example code "D01" and name "Shop" display as "D01-Shop".
        actvreseller.setText(delearcode + "-" + delearname);
        Tpealout.setText("Peel Out :"+pealout);
        Tdirt.setText("Dirt Found :"+dirt);
        Tcolourfade.setText("Flex Color is Faded:"+colourfade);
        TsalesManstatus.setText(salesManstatus);
        Ttraining.setText("Dealer Salesmen training required:"+training);
        ToverAllClean.setText(overAllClean);
        TFixtureMs.setText("KMCItem Stand:"+FixtureMs);
        TFixtureMMS.setText("Miniature Stand:"+FixtureMMS);
        TzipCloser.setText("Zipper Cover For Miniature:"+zipCloser);
        Ttally.setText("Tally Software:"+tally);
        TchannelConnect.setText("Channel Konnect Patch Installed:"+channelConnect);
        TpineLabs.setText("Pine Labs:"+pineLabs);
        Tbajafin.setText("Bajaj Fin:"+bajafin);
        Tlights.setText("ALL In-Store Lights Working:"+lights);
        Tdesktop.setText("Desktop / Laptop:"+desktop);
        Tprinter.setText("Printer:"+printer);
        TAC.setText("AC:"+AC);
        TLED.setText("LCD / LED:"+LED);
        Ttv.setText("Tv Ads For LCD/LED:"+tv);
        TFranchiseCertificate.setText("Franchisee Certificate(Valid) Displayed:"+FranchiseCertificate);
        TMRPprice.setText("MRP Price List :"+MRPprice);
        Tstationary.setText("Stationery:"+stationary);
        TLeaflet.setText("Leaflets :"+Leaflet);
        Tuniforms.setText("Uniforms:"+uniforms);
        TinternalLight.setText("All internal lights in working:"+internalLight);
        Tshe.setText("Super high end:"+she);
        The.setText("high end:"+he);
        Tme.setText("Mid End:"+me);
        Tle.setText("Low End:" + le);
        Tpcb.setText("Pcb:" + pcb);
        Tbed.setText("Bed Sheets:" + bed);
        TflexcolorFade.setText("GSB Flex Color is Faded:" + flexcolorFade);
        Tmini.setText("Miniature:" + mini);
        Taopq1.setText("Q1:" + aopq1);
        Taopq2.setText("Q2:" + aopq2);
        Taopq3.setText("Q3:" + aopq3);
        Taopq4.setText("Q4:" + aopq4);
        Tkmxq1.setText("Q1:" + kmxq1);
        Tkmxq2.setText("Q2:" + kmxq2);
        Tkmxq3.setText("Q3:" + kmxq3);
        Tkmxq4.setText("Q4:" + kmxq4);

        imagelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The base URL ends with id and a slash, and IntialData appends each image name:
                // id "42" and name "a.jpg" give .../KMXImages/42/a.jpg.
                new IntialData().execute("http://sip.example/mobileapp/KMXImages/" + id + "/");
            }
        });
        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same download as a tap on the image strip, so either control can start it.
                new IntialData().execute("http://sip.example/mobileapp/KMXImages/" + id + "/");
            }
        });

    }
    /**
     * Asks RestAPI for the record's image list and stores the "ImageName" of each entry in the
     * "Value" array into images.
     */
    private class GetImageSize extends AsyncTask<Object, Object, String>
    {
        /**
         * Empty means success; after any exception it holds that exception's text, which
         * onPostExecute treats as failure.
         */
        String exp = "";

        @Override
        protected String doInBackground(Object... params)
        {
            try {

                RestAPI api = new RestAPI(health_temp.this );
                // Reads id from the activity field; the argument passed to execute is not used.
                JSONObject jobject = api.GetKMXImages(id);
                JSONArray jarray = jobject.getJSONArray("Value");
                // The list is replaced before the loop, so if an entry fails to parse, images
                // keeps only the names read before it.
                images = new ArrayList<String>();
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject jsonobj = jarray.getJSONObject(i);
                    images.add(jsonobj.getString("ImageName").toString());

                }


            }
            catch (Exception e) {
                // Catches every exception, including a missing "Value" key or a failed request, so
                // the task always returns a string.
                exp = e.toString();
            }
            return exp;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(health_temp.this);
            pd.setMessage("Loading images... please wait");
            pd.show();
        }
        @Override
        protected void onPostExecute(String aVoid)
        {
            pd.dismiss();
            // Any non-empty result means an exception occurred; success returns the empty exp.
            if (aVoid != null && aVoid.length() > 0)
                Toast.makeText(getApplicationContext(), "Could not load image list", Toast.LENGTH_LONG).show();
            super.onPostExecute(aVoid);
        }
    }
    /**
     * Downloads every name in images from the base URL in params[0], keeps the decoded bitmaps in
     * bmap and shows them side by side in imagelayout.
     */
    private class IntialData extends AsyncTask<String, String, Bitmap>
    {
        /**
         * Set by URL or I/O errors; the images loaded before the error are still shown, along with
         * the warning toast.
         */
        boolean failed = false;

        @Override
        protected void onPostExecute(Bitmap result)
        {
            super.onPostExecute(result);
            if (failed)
                Toast.makeText(getApplicationContext(), "Some images could not be loaded", Toast.LENGTH_LONG).show();
            // result is non-null exactly when bmap has at least one bitmap, so this branch always
            // adds at least one view.
            if (result != null) {
                // Clearing first makes a repeated tap replace the strip instead of appending a
                // second copy.
                imagelayout.removeAllViews();
                for (int i = 0; i < bmap.size(); i++) {

                    ImageView imageView = new ImageView(health_temp.this);
                    imageView.setImageBitmap(bmap.get(i));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageView.setAdjustViewBounds(true);
                    imagelayout.addView(imageView);
                }
                pd.dismiss();

            } else
            {

                // Reached when no bitmap was decoded, including when the name list is null or
                // empty.
                Toast.makeText(getApplicationContext(), "No Image", Toast.LENGTH_LONG).show();
                pd.dismiss();

            }
        }


        /**
         * Runs off the UI thread; its return value only signals whether anything loaded, while the
         * bitmaps themselves travel through bmap.
         */
        protected Bitmap doInBackground(String... params) {

            try {
                // A fresh list per run, so bitmaps from an earlier tap are not shown twice.
                bmap = new ArrayList<Bitmap>();
                if (images != null)
                    for (int i = 0; i < images.size(); i++) {
                        String imageNmae = images.get(i).toString();
                        // getContent on an http URL gives the response body as an InputStream; the
                        // name is appended without encoding.
                        InputStream in = (InputStream) new URL(params[0] + imageNmae).getContent();
                        try {
                            // decodeStream returns null for data it cannot decode; such images are
                            // skipped without setting failed.
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                        if (bitmap != null) {
                            // scale to a fixed size, keeping landscape or portrait orientation
                            if (bitmap.getWidth() > bitmap.getHeight()) {
                                // Wider images become exactly 640x480 whatever their ratio, e.g.
                                // 1600x900 is squeezed to 640x480; square images fall to the else
                                // branch and become 480x640.
                                bitmap = Bitmap.createScaledBitmap(bitmap, 640, 480, true);

                            } else {
                                bitmap = Bitmap.createScaledBitmap(bitmap, 480, 640, true);


                            }
                            bmap.add(bitmap);
                        }
                    }
            } catch (MalformedURLException e) {
                // An exception ends the whole loop, so the names after the failing one are not
                // tried.
                failed = true;
                e.printStackTrace();
            } catch (IOException e) {
                failed = true;
                e.printStackTrace();
            }

            // Only null versus non-null matters to onPostExecute. The value is null when this
            // run loaded no bitmap.
            return bmap.isEmpty() ? null : bmap.get(bmap.size() - 1);
        }

        @Override
            protected void onPreExecute () {
            super.onPreExecute();
            // A new spinner dialog per run; it stays up until onPostExecute dismisses it on either
            // branch.
            pd = new ProgressDialog(health_temp.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
        }
    }
}
