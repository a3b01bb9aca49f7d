/*
 * Shows one saved report read-only: intent extras fill the text fields, and background tasks fetch
 * the report's item rows and photos through RestAPI using the numeric id from the "Id" extra. The
 * "dcr" extra is the report type; it picks which API call is made and which kind of table row is
 * built. When the "attach" extra is anything other than "no attachement", GetImageSize first loads
 * the image file names into images and then starts GetDcrproduct. IntialData, started by tapping
 * the image, downloads those names into bmap and shows them in a strip. Each shared list is
 * written in a task's doInBackground and read afterwards, in onPostExecute or in a later task.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.eltera.data.AndroidItemPositionDetails;
import com.eltera.data.Scheme;
import com.eltera.data.SkuItems;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Dcr_temp extends Activity {
    EditText e1,e2,e3,e4,e5 ;
    LinearLayout imagelayout;
    TableLayout productTable;
    EditText time,lat;
    /**
     * Spinner dialog shared by IntialData and GetImageSize. Each of their onPreExecute calls
     * creates a new one, so pd always refers to the most recently shown dialog.
     */
    ProgressDialog pd;
    ImageView dcrimage;
    SharedPreferences sharedpreferences;
    /**
     * Ip comes from the "globalip" preference. dcrId holds the report id as text and is parsed to
     * int before each API call, so a non-numeric id makes those calls throw, and the tasks catch
     * that.
     */
    String Ip = "",dcrId = "",dcr="";
    Bitmap bitmap,bMapScaled;
    /**
     * Collects the scaled bitmaps of one IntialData run; it is replaced by a new list at the start
     * of each run.
     */
    ArrayList<Bitmap> bmap ;
    /**
     * Filled by GetDcrproduct. For a given report type only one of these three lists gets entries,
     * and all stay null until that task runs.
     */
    ArrayList<SkuItems> productDcr = null;
    ArrayList<AndroidItemPositionDetails> itemPosition = null;
    ArrayList<Scheme> itemscheme=null;
    /**
     * File names returned by GetDcrImages. The list stays null until GetImageSize reaches the
     * "Value" array, and IntialData downloads nothing while it is null.
     */
    ArrayList<String> images;
    String _latlong,ondate;
    RestAPI api;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dcr_detailed);
        e1 = (EditText) findViewById(R.id.editText11);
        e2 = (EditText) findViewById(R.id.editText22);
        e3 = (EditText) findViewById(R.id.editText33);
        e4 = (EditText) findViewById(R.id.editText44);
        e5 = (EditText) findViewById(R.id.editText55);
        imagelayout = (LinearLayout)findViewById(R.id.hscroll1);
        productTable = (TableLayout) findViewById(R.id.productDisplay);
        dcrimage = (ImageView) findViewById(R.id.imageUp);
        time = (EditText)findViewById(R.id.editText_ondate);
        lat = (EditText)findViewById(R.id.editText_latlong);
        sharedpreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        Ip = sharedpreferences.getString("globalip", "");
        Bundle b = getIntent().getExtras();
        String dname = b.getString("dname");
        String contactperson = b.getString("contactperson");
        String contactno = b.getString("contactno");
        String disscussion = b.getString("disscussion");
        dcr = b.getString("dcr");
        dcrId = b.getString("Id");
        _latlong = b.getString("_ll");
        ondate = b.getString("_ondate");
       // The api field, not the local copy, is what the background tasks use.
       api=new RestAPI(this);
        RestAPI api=this.api;
        final String attachement = b.getString("attach");



        e1.setText(dname);
        e2.setText(contactperson);
        e3.setText(contactno);
        e5.setText(disscussion);
        e4.setText(dcr);
        time.setText(ondate);
        lat.setText(_latlong);

        // The exact string "no attachement" marks a report without photos. The placeholder icon is
        // shown and, only for the two SKU report types, the item table is loaded directly here.
        if (attachement.equals("no attachement")){
            dcrimage.setImageDrawable(getResources().getDrawable(R.drawable.icon_noimage));
            // For these report types the discussion field is hidden, because their content is
            // shown as the item table instead.
            if(dcr.equals("DSR & Shelf Positioning")) {
                e5.setVisibility(View.GONE);
                new GetDcrproduct().execute();
                // GetDcrproduct shows no dialog of its own, so this only dismisses a dialog
                // already held in pd, if any.
                if (pd != null) {
                    pd.dismiss();
                }
            }
            else if(dcr.equals("Placement & Availability")){
                e5.setVisibility(View.GONE);
                new GetDcrproduct().execute();
            }


        }
        else
        {
            // With photos, hiding e5 is the only per-type step here. Item loading waits until
            // GetImageSize finishes, because its onPostExecute is what starts GetDcrproduct.
            if(dcr.equals("DSR & Shelf Positioning")) {
              e5.setVisibility(View.GONE);
            }
            else if(dcr.equals("Placement & Availability")){
               e5.setVisibility(View.GONE);
            }
            else if(dcr.equals("Scheme Settlement")){
                e5.setVisibility(View.GONE);

            }
            dcrimage.setImageDrawable(getResources().getDrawable(R.drawable.camera_icon));
            // dcrId is passed as the task parameter and parsed to int inside doInBackground.
            new GetImageSize().execute(dcrId);

        }




        dcrimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A tap downloads photos only when the report has an attachment. The base path
                // ends with dcrId and a slash, and each file name from images is appended to it.
                if(attachement.equals("no attachement")){
                    Toast.makeText(getApplicationContext(), "No image placed", Toast.LENGTH_LONG).show();
                }
                else
                {
                    // If GetImageSize has not filled images yet, this run downloads nothing and
                    // ends with the "No Image" toast.
                    new IntialData().execute("http://app.example/mobileapp/images/" + dcrId +"/");

                }
            }
        });



    }
    /**
     * Fetches the report's rows for the current dcr type and turns them into table rows. The lists
     * are recreated in doInBackground and read in onPostExecute. Any exception, including a failed
     * int parse of dcrId or Stock, sets failed.
     */
    private class GetDcrproduct extends AsyncTask<String,String,Void>{
        private boolean failed;

        @Override
        protected Void doInBackground(String... strings) {
            productDcr = new ArrayList<SkuItems>() ;
            itemPosition = new ArrayList<AndroidItemPositionDetails>();
            itemscheme = new ArrayList<Scheme>();

            JSONObject jAll = null,joutput = null,jGetSkuAll = null;

            // Exactly one endpoint is called per known type. An unknown type leaves all three
            // responses null, so every list stays empty and no row is drawn.
            try {
                if(dcr.equals("DSR & Shelf Positioning")){
                    jGetSkuAll = api.GetDcrItems(Integer.parseInt(dcrId));
                }
                else if(dcr.equals("Placement & Availability")){
                    jGetSkuAll = api.GetDcrItems(Integer.parseInt(dcrId));
                }
                else if(dcr.equals("Stock Position")){
                    jAll = api.GetDcrItemPosition(Integer.parseInt(dcrId));
                }
                else if(dcr.equals("Scheme Settlement")){
                    joutput = api.GetDcrItemScheme(Integer.parseInt(dcrId));
                }

                // The branches are checked in order, so only the first non-null response is
                // parsed. Each response holds its rows in a "Value" array.
                if(jGetSkuAll!=null){
                    JSONArray array = jGetSkuAll.getJSONArray("Value");
                    for( int i=0;i<array.length();i++ ){
                        JSONObject jsonobj = array.getJSONObject(i);
                        SkuItems itm = new SkuItems();
                        String Item = jsonobj.getString("Item").toString();
                        // IsAvail is kept as text and later compared with "True" to show Yes or
                        // No.
                        String IsAvail = jsonobj.getString("IsAvail").toString();
                        String Remarks = jsonobj.getString("Remarks").toString();

                        itm.setRemarks(Remarks);
                        itm.setAction(IsAvail);
                        itm.setItem(Item);
                        productDcr.add(itm);



                    }

                }
                else if(jAll != null){
                    JSONArray array = jAll.getJSONArray("Value");
                    for( int i=0;i<array.length();i++ ){
                        JSONObject jsonobj = array.getJSONObject(i);
                        AndroidItemPositionDetails itm = new AndroidItemPositionDetails();
                        String brand = jsonobj.getString("BrandName").toString();
                        String stock = jsonobj.getString("Stock").toString();

                        itm.setBrandName(brand);
                        // A Stock value that is not an integer throws here and ends the loop; rows
                        // added before it stay in itemPosition.
                        itm.setStock(Integer.parseInt(stock));
                        itemPosition.add(itm);
                    }

                }
                else if(joutput != null){
                    JSONArray array = joutput.getJSONArray("Value");
                    for( int i=0;i<array.length();i++ ){
                        JSONObject jsonobj = array.getJSONObject(i);
                        Scheme itm = new Scheme();
                        String scheme = jsonobj.getString("SchemeName").toString();
                        String month = jsonobj.getString("SettleMonth").toString();
                        String year = jsonobj.getString("SettleYear").toString();

                        itm.setSchemeName(scheme);
                        // Month and year are joined with a hyphen, so SettleMonth "3" and
                        // SettleYear "24" give "3-24".
                        itm.setS_M(month+"-"+year);
                        itemscheme.add(itm);
                    }

                }
            }
            catch (Exception ex){
                // failed only triggers a toast. onPostExecute still renders whatever rows were
                // parsed before the exception.
                failed = true;
            }
            return null ;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected void onPostExecute(Void aVoid) {


            super.onPostExecute(aVoid);
            if (failed) {
                Toast.makeText(getApplicationContext(), "Could not load items", Toast.LENGTH_LONG).show();
            }
            // Only one of the three lists is rendered, checked in the order SKU, stock position,
            // scheme. This matches the single endpoint called in doInBackground.
            if(productDcr.size() != 0){
                for(int  i=0;i<productDcr.size();i++){
                    final TableRow tr = new TableRow(Dcr_temp.this);
                    tr.setId(i);
                    tr.setPadding(5,5,5,5);
                    tr.setBackgroundColor(Color.parseColor("#c7c096"));
                    tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

                    final TextView txt_dname = new TextView(Dcr_temp.this);
                    txt_dname.setId(i);
                    txt_dname.setText(productDcr.get(i).getItem());
                    txt_dname.setTextColor(Color.BLACK);
                    txt_dname.setPadding(5,5,5,5);
                    tr.addView(txt_dname);

                    String yn = productDcr.get(i).getAction();
                    final TextView txt_date = new TextView(Dcr_temp.this);
                    txt_date.setId(i);
                    // The match is case-sensitive: "True" shows Yes, while "true" or any other
                    // value shows No.
                    if(yn.equals("True")){
                        txt_date.setText("Yes");
                    }
                    else {
                        txt_date.setText("No");
                    }

                    txt_date.setTextColor(Color.BLACK);
                    txt_date.setPadding(5, 5, 5, 5);
                    tr.addView(txt_date);



                    final TextView txt_arrow = new TextView(Dcr_temp.this);
                    txt_arrow.setId(i);
                    txt_arrow.setText(productDcr.get(i).getRemarks());
                    txt_arrow.setTextColor(Color.BLACK);
                    txt_arrow.setPadding(5, 5, 5, 5);
                    txt_arrow.setGravity(Gravity.END);
                    tr.addView(txt_arrow);


                    // These table params with margins replace the row params set above, and the
                    // same object is passed again to addView.
                    TableLayout.LayoutParams lp = new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,
                            TableLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(5,5,5,5);
                    tr.setLayoutParams(lp);

                    // The row id is the list index, used to show the item's details
                    tr.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the index back from the clicked row's id and derives Yes or No
                            // the same way as the table cell does.
                            int id = v.getId();
                            String ss = productDcr.get(id).getRemarks();
                            String p = productDcr.get(id).getItem();
                            String y = productDcr.get(id).getAction();
                            String actionText;
                            if (y.equals("True")) {
                                actionText="Yes";
                            }
                            else {
                                actionText="No";
                            }
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Dcr_temp.this);
                            alertDialogBuilder.setTitle("Sku");
                            alertDialogBuilder.setMessage("Item:" + p + "\nRemarks:" + ss+"\nAction:"+actionText)
                                    .setCancelable(false)
                                    .setPositiveButton("Ok",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    // The dialog cannot be closed by back or by an
                                                    // outside touch, so this button is the only way to
                                                    // close it.
                                                    dialog.cancel();

                                                }
                                            });
                            AlertDialog alertDialog = alertDialogBuilder.create();

                            alertDialog.show();

                        }

                    });
                    productTable.addView(tr, lp);

                }

            }
            else if(itemPosition.size() != 0){
                for(int i = 0;i<itemPosition.size();i++){
                    final TableRow tr = new TableRow(Dcr_temp.this);
                    tr.setId(i);
                    tr.setPadding(5, 5, 5, 5);
                    tr.setBackgroundColor(Color.parseColor("#c7c096"));
                    tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

                    final TextView txt_dname = new TextView(Dcr_temp.this);
                    txt_dname.setId(i);
                    txt_dname.setText("Brand:"+itemPosition.get(i).getBrandName());
                    txt_dname.setTextColor(Color.BLACK);
                    txt_dname.setPadding(5, 5, 5, 5);
                    tr.addView(txt_dname);

                    final TextView txt_arrow = new TextView(Dcr_temp.this);
                    txt_arrow.setId(i);
                    // Stock is read from the field directly and joined to text, so a stock of 12
                    // shows "Stock:12".
                    txt_arrow.setText("Stock:"+itemPosition.get(i).Stock+"");
                    txt_arrow.setTextColor(Color.BLACK);
                    txt_arrow.setPadding(5, 5, 5, 5);
                    txt_arrow.setGravity(Gravity.CENTER_HORIZONTAL);
                    tr.addView(txt_arrow);
                    TableLayout.LayoutParams lp = new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,
                            TableLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(5, 5, 5, 5);
                    tr.setLayoutParams(lp);

                    productTable.addView(tr, lp);
                }

            }

            else if(itemscheme.size() != 0){
                for(int  i=0;i<itemscheme.size();i++){
                    final TableRow tr = new TableRow(Dcr_temp.this);
                    tr.setId(i);
                    tr.setPadding(5,5,5,5);
                    tr.setBackgroundColor(Color.parseColor("#c7c096"));
                    tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

                    final TextView txt_dname = new TextView(Dcr_temp.this);
                    txt_dname.setId(i);
                    txt_dname.setText("Scheme:"+itemscheme.get(i).getSchemeName());
                    txt_dname.setTextColor(Color.BLACK);
                    txt_dname.setPadding(5,5,5,5);
                    tr.addView(txt_dname);

                    final TextView txt_date = new TextView(Dcr_temp.this);
                    txt_date.setId(i);
                    // Shows the month-year text built in doInBackground.
                    txt_date.setText(itemscheme.get(i).getS_M());
                    txt_date.setTextColor(Color.BLACK);
                    txt_date.setPadding(5,5,5,5);
                    txt_date.setGravity(Gravity.CENTER_HORIZONTAL);

                    tr.addView(txt_date);

                    TableLayout.LayoutParams lp = new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,
                            TableLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(5,5,5,5);
                    tr.setLayoutParams(lp);

                    productTable.addView(tr, lp);
                }


            }




        }
    }
    /**
     * Downloads every name in images from the base path given as the only parameter, scales each
     * image into bmap and shows them in the horizontal strip.
     */
    private class IntialData extends AsyncTask<String,String,Bitmap>{

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A non-null result means bmap holds at least one image. The strip is cleared first,
            // so a repeated tap replaces the images instead of adding to them.
            if(bitmap != null)
            {

                imagelayout.removeAllViews();
                for (int i=0;i<bmap.size();i++) {
                    ImageView imageView = new ImageView(Dcr_temp.this);
                    imageView.setImageBitmap(bmap.get(i));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                    imageView.setAdjustViewBounds(true);

                    imagelayout.addView(imageView);
                }

                pd.dismiss();
            }
            else{
                Toast.makeText(getApplicationContext(),"No Image",Toast.LENGTH_LONG).show();
                pd.dismiss();
            }

        }

        @Override
        protected Bitmap doInBackground(String... strings) {


            InputStream in =null;
            URL url;
            try {
                // A new list for each run, so onPostExecute only shows images from this run.
                bmap=new ArrayList<>();
                if(images!=null) {
                    for (int i = 0; i < images.size(); i++) {
                        String imageNmae = images.get(i).toString();
                        // The file name is appended to the base path as it stands, so a base
                        // ending in "/12/" and the name "a.jpg" give a path ending in "/12/a.jpg".
                        url = new URL(strings[0] + imageNmae);
                        try {
                            in = (InputStream) url.getContent();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // An image whose stream cannot be opened is skipped, and the remaining
                            // names are still tried.
                            continue;
                        }
                        // decodeStream returns null for data it cannot decode, and such an image
                        // is left out of bmap.
                        bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                        if (bitmap != null) {


                            // Scale to 640x480 in landscape, 480x640 otherwise
                            int h;
                            int w;
                            // Example: 1000x800 is wider than it is tall and becomes 640x480. A
                            // square 500x500 is not wider, so it becomes 480x640. The source
                            // aspect ratio is not kept.
                            if (bitmap.getWidth() > bitmap.getHeight()) {
                                h=480;
                                w=640;
                                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
                            } else {

                                h=640;
                                w=480;
                                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);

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

            // Returns the last image in bmap, or null when none decoded in this run. onPostExecute
            // looks only at this value to choose between the strip and the "No Image" toast.
            return bmap.isEmpty() ? null : bmap.get(bmap.size() - 1);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces pd with a new spinner; onPostExecute dismisses it on both of its paths.
            pd = new ProgressDialog(Dcr_temp.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
        }
    }

    /**
     * Fetches the report's image file names into images, then starts GetDcrproduct for the four
     * known report types.
     */
    private class GetImageSize extends AsyncTask<String,String,Void>{


        @Override
        protected Void doInBackground(String... strings) {

            JSONArray jarray;
            try {
                // Any failure here, including a non-numeric id or a missing "Value" array, is
                // swallowed. images then stays as it was or holds only the names read before the
                // failure.
                JSONObject jImageSize = api.GetDcrImages(Integer.parseInt(strings[0]));
                jarray = jImageSize.getJSONArray("Value");
                images=new ArrayList<>();
                for( int i=0;i<jarray.length();i++ ){
                    JSONObject jsonobj = jarray.getJSONObject(i);
                    images.add(jsonobj.getString("ImageName").toString());
                }
            }catch (Exception ex){

            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Dcr_temp.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Chaining here makes item loading start only after the image names are fetched. pd is
            // dismissed on every path, including unknown report types.
            if(dcr.equals("DSR & Shelf Positioning")) {
                new GetDcrproduct().execute();
                pd.dismiss();
            }
            else if(dcr.equals("Placement & Availability")){
                new GetDcrproduct().execute();
                pd.dismiss();
            }
            else if(dcr.equals("Scheme Settlement")){
                new GetDcrproduct().execute();

            }
            else if(dcr.equals("Stock Position")){
                new GetDcrproduct().execute();

            }
            pd.dismiss();
        }

    }


}
