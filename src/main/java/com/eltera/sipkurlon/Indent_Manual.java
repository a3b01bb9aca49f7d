/*
 * Builds a list of indent lines for one dealer and depot, then hands off to Confirm_Indent.
 * onCreate reads the "page", "product" and "variant" extras, clears any stored indent orders and
 * sets up the dealer field. If page is "1", picking a dealer calls loaddate; otherwise
 * loadSpinnerData locks the dealer taken from JSONParser.DealerID. Choosing a product looks up its
 * group code, which decides whether a free-text SKU or a variant spinner is used and which
 * dimensions are mandatory. Submit_Indent pads each dimension, validates the form and appends an
 * Indent_orderList to the static order_List. Async_Indent turns positional string parameters into
 * a Takeorder, and stores it locally when there is no internet.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.Dealername;
import com.eltera.data.Indent_orderList;
import com.eltera.data.Takeorder;
import com.eltera.db.Dbase;
import com.eltera.errorHandlling.ShowMessage;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.FloatingActionButton.FloatingActionButton;
import com.eltera.widgets.MaterialFloatLabel.MaterialAutoCompleteTextView;
import com.eltera.widgets.MaterialFloatLabel.MaterialEditText;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * order_List and d_deponame are public static, so they outlive each instance and other classes can
 * reach them; onCreate replaces order_List with a new empty list every time the screen is created.
 */
public class Indent_Manual extends Activity {

    MaterialAutoCompleteTextView actvreseller,deponame;
    private Calendar cal;
    private int day;
    private int month;
    private int year;
    ImageView imageView_close,imageView_close1,checklist;
    Spinner product, variant;
    EditText orderDate, quantity, deliverydate;
    Spinner length_spinner,breadth_spinner,thickness_spinner,density_spinner;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    Button submit;
    MaterialEditText remark,skuCode;
    /**
     * Holds the depot field's text as it was at the last Submit_Indent call.
     */
    public static String d_deponame = "";
    ArrayList<String> productList, varity, group;
    ArrayList<Object> mainItems;
    ArrayAdapter<String> _product, _variant,spinnerAdapter_l,spinnerAdapter_b,spinnerAdapter_t,spinnerAdapter_d, _group;
    /**
     * These three material strings are not read anywhere in this class; the same three preference
     * keys are blanked after Async_Indent succeeds.
     */
    String MATERIAL = "", MATERIAL_CODE = "", MATERIAL_DESCRIPTION = "";
    String selected_product = "", selected_group = "", selected_varity = "", groupCode = "";
    String depoid = "", d_date = "", o_date = "", group_code = "", currentDate = "";
    ProgressDialog pd = null;
    String id = "", qty = "", e_id = "", employee_code = "", resellerSignout = "", dealer = "",dealerCod="", depo = "";
    /**
     * After a split on the dot, ssN holds the fraction part of a dimension and ssNN the
     * whole-number part (N = 1 length, 2 breadth, 3 thickness, 4 density).
     */
    String ss1 = "", ss2 = "", ss3 = "", ss4 = "";
    String ss11="",ss22="",ss33="",ss44="";
    /**
     * The padded form of each dimension, such as "07.50" or "72.00", used for order.dimension and
     * the confirm dialog. These keep their last value when the matching type_* flag is neither "E"
     * nor "S".
     */
    String s_length = "0", s_breath = "0", s_thickness = "0", s_density = "0",s_O_date="",s_D_Date="";
    /**
     * The raw form of each dimension, exactly as typed or picked ("7.5", "72"), or "0" when none
     * was given; used for order.size.
     */
    String s_length1 = "0", s_breath1 = "0", s_thickness1 = "0", s_density1 = "0";
    MaterialEditText lenght,breath,thickness,desity;
    RelativeLayout layout_size;
    Dbase db;
    SharedPreferences sharedpreferences,preferences;
    Context context;
    List<Dealername> l;
    LinearLayout take_order;
    TextView t_count, order_heading;
    FloatingActionButton offlinereport,todaysindent;
    /**
     * Each entry is one validated indent line added by Submit_Indent; onResume shows its size as
     * the count.
     */
    public static ArrayList<Indent_orderList> order_List=null;
    Indent_orderList order;
    AlertDialog confirmDialog;
    String s_remark = "";
    long orderNo=0 ;
    /**
     * Kept equal to the number of lines added: Submit_Indent adds one per line and onResume resets
     * it from order_List.size().
     */
    int _count=0;
    Dialog indentAlert;
    String dname,dummy="";
    Bundle b;
    String page="";
    String productVal="",variantVal="";
    String var="";
    String[] s1,s2,s3,s4;
    /**
     * In each preset array the first entry is a prompt containing "Select", which the code treats
     * as "no value". The last entry, "Custom", shows the matching free-text field.
     */
    String[] item_length={"Select length","70","72","75","78","80","82","84","Custom"};
    String[] item_breadth={"Select breadth","30","36","48","60","72","Custom"};
    String[] item_thickness={"Select thickness","4","5","6","7","8","10","Custom"};
    String[] item_density={"Select density","32","40","50","55","Custom"};
    /**
     * type_* is "E" when "Custom" is picked, so the value comes from the text field, and "S" when
     * a preset entry or the prompt is picked. It stays empty until the spinner's first selection
     * callback fires.
     */
    String _length="",_breadth="",_thickness="",_density="",type_length="",type_breadth="",type_thickness="",type_density="";
    @Override
    protected void onResume() {
        super.onResume();
        // order_List is static and could be null before any onCreate has run, hence the guard. The
        // empty and non-empty branches both end up showing the list size.
        if(order_List!=null)
        {
            if (order_List.isEmpty()) {
                _count=0;
                t_count.setText(""+_count);
            } else{
                _count=order_List.size();
                t_count.setText(""+_count);

            }
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.indent__manual_new);
        Fabric.with(this, new Crashlytics());
        context = this;
        // The launching intent must carry extras with a "page" string, because b and page are
        // dereferenced here and below without checks. Missing "product" or "variant" default to
        // "".
        b = getIntent().getExtras();
        page = b.getString("page");
        productVal = b.getString("product","");
        variantVal = b.getString("variant","");
        db = new Dbase(context);
        cd = new ConnectionDetector(this);
        // Only an initial value; Async_Indent overwrites it with its own availability check in the
        // background.
        isInternetPresent = cd.isConnectingToInternet();
        // apploginid and appUser are read from the private "MyPrefs" file, with "" when the key is
        // absent.
        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        e_id = sharedpreferences.getString("apploginid", "");
        employee_code = sharedpreferences.getString("appUser", "");
        productList = new ArrayList<String>();
        varity = new ArrayList<String>();
        group = new ArrayList<String>();
        mainItems = new ArrayList<Object>();
        // A new list every onCreate means lines from an earlier visit to this screen are dropped.
        order_List=new ArrayList<Indent_orderList>();
        take_order=(LinearLayout)findViewById(R.id.place_order);
        order_heading=(TextView)findViewById(R.id.head);
        t_count=(TextView)findViewById(R.id.count);
        actvreseller=(MaterialAutoCompleteTextView)findViewById(R.id.autoCompleteTextView_reseller);
        deponame=(MaterialAutoCompleteTextView)findViewById(R.id.autoCompleteTextView_depo);
        imageView_close=(ImageView)findViewById(R.id.imageView_closedDcr);
        imageView_close1=(ImageView)findViewById(R.id.imageView_closedDcr1);
        remark=(MaterialEditText)findViewById(R.id.remark);
        skuCode= (MaterialEditText) findViewById(R.id.sku);
        product = (Spinner) findViewById(R.id.spinner_product);
        variant = (Spinner) findViewById(R.id.spinner_variant);
        quantity = (EditText) findViewById(R.id.quantity);
        orderDate = (EditText) findViewById(R.id.e_order);
        deliverydate = (EditText) findViewById(R.id.deliverydate);
        submit = (Button) findViewById(R.id.button_submit);
        lenght=(MaterialEditText)findViewById(R.id.length);
        breath=(MaterialEditText)findViewById(R.id.breath);
        thickness=(MaterialEditText)findViewById(R.id.thick);
        desity=(MaterialEditText)findViewById(R.id.density);
        layout_size=(RelativeLayout)findViewById(R.id.layout_size);
        length_spinner= (Spinner) findViewById(R.id.length_spinner);
        breadth_spinner= (Spinner) findViewById(R.id.breadth_spinner);
        thickness_spinner= (Spinner) findViewById(R.id.thickness_spinner);
        density_spinner= (Spinner) findViewById(R.id.density_spinner);
        // Starting state: the SKU field is hidden until a SKU-type product group is chosen, and
        // each custom dimension field is hidden until "Custom" is picked in its spinner.
        skuCode.setVisibility(View.GONE);
        layout_size.setVisibility(View.VISIBLE);
        lenght.setVisibility(View.GONE);
        breath.setVisibility(View.GONE);
        thickness.setVisibility(View.GONE);
        desity.setVisibility(View.GONE);

        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence +1; for example, month index 2 with day 5 gives
        // "5/3/" plus the year.
        currentDate = day+"/"+(month+1)+"/"+year;
 /*
   adapters for spinners
 */
        spinnerAdapter_l=new ArrayAdapter<String>(this,R.layout.custom_spinner, item_length);
        spinnerAdapter_l.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // After layout the Spinner reports its initial selection (the "Select" prompt) to the
        // listeners attached further down, which sets each type_* to "S" and each
        // _length/_breadth/... to the prompt text.
        length_spinner.setAdapter(spinnerAdapter_l);

        spinnerAdapter_b=new ArrayAdapter<String>(this,R.layout.custom_spinner, item_breadth);
        spinnerAdapter_b.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        breadth_spinner.setAdapter(spinnerAdapter_b);

        spinnerAdapter_t=new ArrayAdapter<String>(this,R.layout.custom_spinner, item_thickness);
        spinnerAdapter_t.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        thickness_spinner.setAdapter(spinnerAdapter_t);

        spinnerAdapter_d=new ArrayAdapter<String>(this,R.layout.custom_spinner, item_density);
        spinnerAdapter_d.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        density_spinner.setAdapter(spinnerAdapter_d);


        // Indent orders stored locally are removed so each session starts empty; the count check
        // skips the delete when nothing is stored.
        int c=db.getCount_indentorder();
        if(c>0) {
            db.DeleteOrder();
        }

        try {
            // _count is still 0 on a new instance, so the submit button stays hidden and the
            // heading reads "Take Indent" until Submit_Indent adds the first line.
            if (_count==0){
                submit.setVisibility(View.INVISIBLE);
                order_heading.setText("Take Indent");
            }
        }
        catch (Exception e){
            ShowMessage.showException(e,"Submit-button",context);
        }


        // On page "1" the user chooses the dealer, and each pick from the dropdown reloads the
        // product and dimension spinners through loaddate.
        if(page.equals("1")){
            actvreseller.setAdapter(new DealerSearch_Indent(this, 0));
            actvreseller.setThreshold(1);
            actvreseller.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    loaddate();
                }
            });
            try {
                // If a dealer is stored under "signOut_dealer", it is looked up and prefilled. If
                // the lookup returns no rows, l.get(0) throws and the catch shows the exception
                // instead.
                resellerSignout = sharedpreferences.getString("signOut_dealer", "");

                if (!resellerSignout.equals("")) {
                    l = db.getDealer(resellerSignout);
                    dealer = l.get(0).getDealercode();
                    if(!dealer.equals("")){
                        // dealerCod keeps only the text before the first "-", e.g. "ABC-Shop"
                        // gives "ABC".
                        dealerCod=dealer.split("-")[0];
                    }
                    actvreseller.setText(l.get(0).getDealercode());
                    loaddate();
                }
            } catch (Exception e) {
                ShowMessage.showException(e, "", context);
            }
        }
        else {
            actvreseller.setAdapter(new DealerSearch_Indent(this, 0));
            actvreseller.setThreshold(1);


            // On any other page the dealer comes from JSONParser.DealerID and cannot be edited.
            loadSpinnerData();
        }

        imageView_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             actvreseller.setText("");

            }
        });
        imageView_close1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deponame.setText("");

            }
        });
        // Both dates use the d-M-yyyy layout, which Async_Indent later splits on "-". The order
        // date is not editable through this class and stays on today.
        orderDate.setText(day + "-" + (month+1) + "-" + year);
        deliverydate.setText(day + "-" + (month+1) + "-" + year);

        // A depot name stored in the local database wins; JSONParser.DepoName is used only when
        // that lookup returns "".
        depo=db.getDeponame();
        if(!depo.equals("")){
            deponame.setText(depo);
        }
        else {
            deponame.setText(JSONParser.DepoName);
        }

        length_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                _length=length_spinner.getSelectedItem().toString();
                // "Custom" reveals the free-text length field and marks the value as entered
                // ("E"). Any other entry, including the prompt, hides it and marks the value as
                // selected ("S"). The breadth, thickness and density listeners below follow the
                // same rule.
                if(_length.equalsIgnoreCase("Custom")){
                    lenght.setVisibility(View.VISIBLE);
                    type_length="E";
                }
                else {
                    lenght.setVisibility(View.GONE);
                    type_length="S";
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        breadth_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                _breadth=breadth_spinner.getSelectedItem().toString();
                if(_breadth.equalsIgnoreCase("Custom")){
                    breath.setVisibility(View.VISIBLE);
                    type_breadth="E";
                }
                else {
                    breath.setVisibility(View.GONE);
                    type_breadth="S";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        thickness_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                _thickness=thickness_spinner.getSelectedItem().toString();
                if(_thickness.equalsIgnoreCase("Custom")){
                    thickness.setVisibility(View.VISIBLE);
                    type_thickness="E";
                }
                else {
                    thickness.setVisibility(View.GONE);
                    type_thickness="S";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        density_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                _density=density_spinner.getSelectedItem().toString();
               if(_density.equalsIgnoreCase("Custom")){
                    desity.setVisibility(View.VISIBLE);
                    type_density="E";
                }
                else {
                    desity.setVisibility(View.GONE);
                    type_density="S";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        try {
            // dname is only set inside Submit_Indent. The submit button becomes visible only after
            // Submit_Indent has added a line, so a dealer name is available by the time it can be
            // pressed.
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        Intent i=new Intent(Indent_Manual.this,Confirm_Indent.class);
                        i.putExtra("dealer",dname);
                        startActivity(i);
                    }
                    catch (Exception e){
                        ShowMessage.showException(e,"Submit-button", context);
                    }

                }
            });
        }
        catch (Exception e){
            ShowMessage.showException(e,"Submit-button", context);
        }


        take_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{

                    // Only these four group codes have their dimensions checked before submitting.
                    // Density is required only for G04, and all other groups go straight to
                    // Submit_Indent.
                    if(groupCode.equals("G01") || groupCode.equals("G03") || groupCode.equals("G04") || groupCode.equals("G05")){
                        String thick = "" ;
                        String _dnsity = "";
                        String _len="";
                        String _brdth="";

                        // For each dimension an "E" type reads the text field, and an "S" type
                        // takes the spinner value unless it is the prompt. An empty type_* (no
                        // callback yet) leaves the value "", which fails the check below.
                        if(groupCode.equals("G04")){
                            if(type_density.equalsIgnoreCase("E")) {
                                _dnsity = desity.getText().toString();
                            }
                            else if(type_density.equalsIgnoreCase("S")){
                                if(_density.contains("Select")){
                                    _dnsity="";
                                }
                                else {
                                    _dnsity=_density;
                                }
                            }
                        }
                        if(type_length.equalsIgnoreCase("E")){
                            _len=lenght.getText().toString();
                        }
                        else if(type_length.equalsIgnoreCase("S")){
                            if(_length.contains("Select")){
                                _len="";
                            }
                            else {
                                _len=_length;
                            }
                        }
                        if(type_breadth.equalsIgnoreCase("E")){
                            _brdth=breath.getText().toString();
                        }
                        else if(type_breadth.equalsIgnoreCase("S")){
                            if(_breadth.contains("Select")){
                                _brdth="";
                            }
                            else {
                                _brdth=_breadth;
                            }
                        }
                        if(type_thickness.equalsIgnoreCase("E")){
                            thick=thickness.getText().toString();
                        }
                        else if(type_thickness.equalsIgnoreCase("S")){
                            if(_thickness.contains("Select")){
                                thick="";
                            }
                            else {
                                thick=_thickness;
                            }
                        }

                        // The checks run in a fixed order: density (G04 only), length, breadth,
                        // thickness. Only the first missing value is reported, and Submit_Indent
                        // runs only when all four pass.
                        if (groupCode.equals("G04") && _dnsity.equalsIgnoreCase("")) {
                            Toast.makeText(Indent_Manual.this, "Please enter Density for the product", Toast.LENGTH_SHORT).show();
                        } else if(_len.equalsIgnoreCase("")){
                            Toast.makeText(Indent_Manual.this,"Please enter Length for the product",Toast.LENGTH_SHORT).show();
                        }
                        else if(_brdth.equalsIgnoreCase("")){
                            Toast.makeText(Indent_Manual.this,"Please enter Breadth for the product",Toast.LENGTH_SHORT).show();
                        }
                        else if(thick.equalsIgnoreCase("")){
                            Toast.makeText(Indent_Manual.this,"Please enter Thickness for the product",Toast.LENGTH_SHORT).show();
                        }
                        else{
                            Submit_Indent();
                        }
                    }else{
                        Submit_Indent();
                    }
                }
                catch (Exception e){
                    ShowMessage.showException(e,"takeOrder-button", context);
                }
            }
        });

/*
Take delivery date dialog
 */
        deliverydate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the delivery date field opens the picker; the field is expected to show
                // the chosen value only through the listener below.
                dialog();
            }
        });
    }
/*
Load products for the dealer preselected by JSONParser.DealerID
 */

    private void loadSpinnerData() {
        // The dealer shown is whatever the local database returns for JSONParser.DealerID. The
        // field is then locked and both clear icons are hidden, so neither dealer nor depot can be
        // cleared.
        String v=db.checkDealerExisting(JSONParser.DealerID);
        actvreseller.setText(v);
        actvreseller.setEnabled(false);
        imageView_close1.setEnabled(false);
        imageView_close1.setVisibility(View.INVISIBLE);
        imageView_close.setVisibility(View.GONE);
        productList=db.getproduct_kurlon();
        // Shows the number of products loaded as a short toast.
        Toast.makeText(context, "" + productList.size(), Toast.LENGTH_SHORT).show();
        // A new adapter is built only when products exist; with an empty list the previously
        // assigned _product is reused.
        if(!productList.isEmpty()) {
            _product=new ArrayAdapter<String>(context, R.layout.spinner_item, productList);
        }
        _product.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        product.setAdapter(_product);
        product.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The product listener ignores empty values and the "Select" prompt. Otherwise it
                // fetches the group code, which drives SKU-versus-variant handling here and the
                // dimension checks in take_order's click handler.
                selected_product = product.getSelectedItem().toString();
                if(!selected_product.equals("") && !selected_product.contains("Select"))
                {
                    groupCode = db.GetGroupCode(selected_product).trim();

                    // For these groups the variant spinner is hidden and a free-text SKU is used.
                    // The SKU field is cleared just before it is read, so selected_varity is set
                    // to the placeholder "sku", which Submit_Indent later replaces with the typed
                    // SKU.
                    if(groupCode.equals("G02")  || groupCode.equals("G08") || groupCode.equals("G09") || groupCode.equals("G10") || groupCode.equals("G11") ){
                        skuCode.setVisibility(View.VISIBLE);
                        skuCode.setText("");
                        variant.setVisibility(View.GONE);
                        dummy=skuCode.getText().toString();
                        if(dummy.equals(""))
                        {
                            selected_varity="sku";
                        }
                        else {
                            selected_varity=skuCode.getText().toString();
                        }
                    }
                    else {
                        // Every other group uses the variant spinner, filled by load_product for
                        // the chosen product and group code.
                        skuCode.setVisibility(View.GONE);
                        variant.setVisibility(View.VISIBLE);
                        load_product(selected_product,selected_group,groupCode);
                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // A product passed in the intent is preselected by fixed positions in the product list
        // ("Foam" 2, "Spring" 8, "RC" 7). These depend on the order of rows returned by the
        // database; setSelection then fires the product listener above.
        if(productVal.equalsIgnoreCase("Foam")){
            product.setSelection(2);
        }
        else if(productVal.equalsIgnoreCase("Spring")){
            product.setSelection(8);
        }
        else if(productVal.equalsIgnoreCase("RC")){
            product.setSelection(7);
        }


    }
/*
 load data into screen
 */
    private void loaddate() {
        // Does the same product setup as loadSpinnerData without locking the dealer or
        // preselecting a product. It also rebuilds the four dimension spinners, which returns each
        // to its prompt and resets its type_* to "S" through the listeners.
        productList=db.getproduct_kurlon();

        if(!productList.isEmpty()) {
            _product=new ArrayAdapter<String>(context, R.layout.spinner_item, productList);
        }
        _product.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        product.setAdapter(_product);
        product.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selected_product = product.getSelectedItem().toString();
                if(!selected_product.equals("") && !selected_product.contains("Select"))
                {
                    // Unlike loadSpinnerData, the product name is trimmed before the group-code
                    // lookup.
                    groupCode = db.GetGroupCode(selected_product.trim()).trim();

                    if(groupCode.equals("G02")  || groupCode.equals("G08") || groupCode.equals("G09") || groupCode.equals("G10") || groupCode.equals("G11") ){
                        skuCode.setVisibility(View.VISIBLE);
                        skuCode.setText("");
                        variant.setVisibility(View.GONE);
                        dummy=skuCode.getText().toString();
                        if(dummy.equals(""))
                        {
                            selected_varity="sku";
                        }
                        else {
                            selected_varity=skuCode.getText().toString();
                        }
                    }
                    else {
                        skuCode.setVisibility(View.GONE);
                        variant.setVisibility(View.VISIBLE);
                        load_product(selected_product,selected_group,groupCode);
                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerAdapter_l=new ArrayAdapter<String>(this,R.layout.custom_spinner, item_length);
        spinnerAdapter_l.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        length_spinner.setAdapter(spinnerAdapter_l);

        spinnerAdapter_b=new ArrayAdapter<String>(this,R.layout.custom_spinner, item_breadth);
        spinnerAdapter_b.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        breadth_spinner.setAdapter(spinnerAdapter_b);

        spinnerAdapter_t=new ArrayAdapter<String>(this,R.layout.custom_spinner, item_thickness);
        spinnerAdapter_t.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        thickness_spinner.setAdapter(spinnerAdapter_t);

        spinnerAdapter_d=new ArrayAdapter<String>(this,R.layout.custom_spinner, item_density);
        spinnerAdapter_d.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        density_spinner.setAdapter(spinnerAdapter_d);
    }

    //empty all fields after every submission
    private void refreshview(int count) {
        // Runs after each successful Submit_Indent: it shows the new count and empties the
        // dimension, quantity and remark fields. The dealer, depot and order date are kept, so the
        // next line reuses them.
        t_count.setText(""+count);
        lenght.setText("");
        breath.setText("");
        thickness.setText("");
        desity.setText("");
        quantity.setText("");
        remark.setText("");
        // The delivery date goes back to the day the activity was created, not to the last picked
        // date.
        deliverydate.setText(day + "-" + (month+1) + "-" + year);
        // loaddate rebuilds the product and dimension spinners, so the next line starts again from
        // the first product and the "Select" prompts.
        loaddate();

    }
/*
delivery date dailog box
 */
    private void dialog() {
        // The picker opens on the creation-time day, month and year fields.
        DatePickerDialog dialog = new DatePickerDialog(context, listerner, year, month, day);
        // The minimum is now minus one second, so today stays selectable while earlier days are
        // disabled.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }
    /**
     * The listener's year parameter shadows the field of the same name, so the written year is the
     * picked one.
     */
    DatePickerDialog.OnDateSetListener listerner = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Writes d-M-yyyy without zero padding, the same layout Async_Indent splits on "-".
            deliverydate.setText(new StringBuilder()
                    // Month is 0 based, just add 1
                    .append(dayOfMonth).append("-").append(monthOfYear + 1).append("-").append(year));
        }
    };

    /*
    validate order before adding into list
     */
    private void Submit_Indent() {
        // The method first reads every form value, then normalises the four dimensions into raw
        // and padded forms and records any disallowed fraction. It then runs the validation chain,
        // and only when every check passes does it build and append one Indent_orderList.
        try {
            // Each flag becomes true when its dimension has a fraction outside the allowed set.
            // The flags are checked after the product and variety checks and before the
            // dealer-code and quantity checks.
            Boolean _l=false,b=false,t=false,d=false;
        d_deponame = deponame.getText().toString();
        dname = actvreseller.getText().toString();
        s_O_date=orderDate.getText().toString();
        s_D_Date=deliverydate.getText().toString();
        qty = quantity.getText().toString();

            // For SKU groups the "sku" placeholder, or an empty value, is replaced by the typed
            // SKU text. For variant groups the spinner's value is kept.
            if (selected_varity.equals("sku") || selected_varity.equals("")) {
                selected_varity = skuCode.getText().toString();
            }
           /*
             get input for length
            */

            if (type_length.equalsIgnoreCase("E"))
            {
                // An empty custom length becomes "00.00", with raw value "0".
                s_length = lenght.getText().toString();
                if (s_length.equals("")) {
                    s_length = "00.00";
                    s_length1 = "0";
                }
                else if (s_length.contains(".")) {
                    s_length1 = lenght.getText().toString();
                    // Worked example: "7.5" splits into "7" and "5". The one-digit whole part
                    // gives "07.5", and the fraction "5" adds a "0", giving "07.50". An entry
                    // ending in a dot, such as "7.", splits into a single piece, so reading s1[1]
                    // throws and the outer catch reports it.
                    s1 = s_length.split("\\.");
                    ss1 = s1[1].trim();
                    ss11 = s1[0].trim();
                    // A missing whole part gets "00" in front (".5" becomes "00.5", then "00.50");
                    // a one-digit whole part gets "0". Longer whole parts are left unchanged.
                    if (ss11.length() == 0) {
                        s_length = "00" + lenght.getText().toString();
                    }
                    else if (ss11.length()==1){
                        s_length = "0" + lenght.getText().toString();
                    }

                    if (ss1.equals("5")) {
                        s_length = s_length + "0";
                    }

                    // Only the fractions "5", "50", "25", "75" and "00" are accepted. For example,
                    // "72.3" or "7.0" sets _l and the length message is shown.
                    if ((!ss1.equals("5")) && (!ss1.equals("50")) && (!ss1.equals("25")) && (!ss1.equals("75")) && (!ss1.equals("00"))) {
                        _l=true;
                    }
                } else {

                    // With no dot, a one-character value is padded to two digits and ".00" is
                    // appended: "6" becomes "06.00" and "72" becomes "72.00".
                    s_length = lenght.getText().toString().trim().length() == 1 ? "0" + lenght.getText().toString() + ".00" : lenght.getText().toString() + ".00";
                    s_length1 = lenght.getText().toString();
                }

            }
            else if(type_length.equalsIgnoreCase("S")){

                // Picking the prompt clears both s_length and _length, so the value is treated as
                // absent ("00.00", raw "0"). The preset values contain no dot, so they take the
                // no-dot branch: "72" gives "72.00", raw "72".
                if(_length.contains("Select")){
                    s_length="";
                    _length="";
                }
                else {
                    s_length=_length;
                }
                if (s_length.equals("")) {
                    s_length = "00.00";
                    s_length1 = "0";
                }
                else if (s_length.contains(".")) {
                    s_length1 = _length;
                    s1 = s_length.split("\\.");
                    ss1 = s1[1].trim();
                    ss11 = s1[0].trim();
                    if (ss11.length() == 0) {
                        s_length = "00" + _length;
                    }
                    else if (ss11.length()==1){
                        s_length = "0" + _length;
                    }

                    if (ss1.equals("5")) {
                        s_length = s_length + "0";
                    }

                    if ((!ss1.equals("5")) && (!ss1.equals("50")) && (!ss1.equals("25")) && (!ss1.equals("75")) && (!ss1.equals("00"))) {
                        _l=true;
                    }
                } else {

                    s_length = _length.trim().length() == 1 ? "0" + _length + ".00" : _length + ".00";
                    s_length1 = _length;
                }
            }


            /*
             get input for breadth
            */

            if (type_breadth.equalsIgnoreCase("E"))
            {
                // Breadth uses the same padding and fraction rules as length, with flag b and the
                // ss2/ss22 parts.
                s_breath = breath.getText().toString();
                if (s_breath.equals("")) {
                    s_breath = "00.00";
                    s_breath1 = "0";
                }
                else if (s_breath.contains(".")) {
                    s_breath1 = breath.getText().toString();
                    s2 = s_breath.split("\\.");
                    ss2 = s2[1].trim();
                    ss22 = s2[0].trim();
                    if (ss22.length() == 0) {
                        s_breath = "00" + breath.getText().toString();
                    }
                    else if (ss22.length()==1){
                        s_breath = "0" + breath.getText().toString();
                    }

                    if (ss2.equals("5")) {
                        s_breath = s_breath + "0";
                    }

                    if ((!ss2.equals("5")) && (!ss2.equals("50")) && (!ss2.equals("25")) && (!ss2.equals("75")) && (!ss2.equals("00"))) {
                        b=true;
                    }
                } else {

                    s_breath = breath.getText().toString().trim().length() == 1 ? "0" + breath.getText().toString() + ".00" : breath.getText().toString() + ".00";
                    s_breath1 = breath.getText().toString();
                }

            }
            else if(type_breadth.equalsIgnoreCase("S")){

                // Picking the prompt clears _breadth so the value is treated as absent; preset
                // breadths such as "36" become "36.00".
                if(_breadth.contains("Select")){
                    s_breath="";
                    _breadth="";
                }
               else {
                    s_breath=_breadth;
                }
                if (s_breath.equals("")) {
                    s_breath = "00.00";
                    s_breath1 = "0";
                }
                else if (s_breath.contains(".")) {
                    s_breath1 = _breadth;
                    s2 = s_breath.split("\\.");
                    ss2 = s2[1].trim();
                    ss22 = s2[0].trim();
                    if (ss22.length() == 0) {
                        s_breath = "00" + _breadth;
                    }
                    else if (ss22.length()==1){
                        s_breath = "0" + _breadth;
                    }

                    if (ss2.equals("5")) {
                        s_breath = s_breath + "0";
                    }

                    if ((!ss2.equals("5")) && (!ss2.equals("50")) && (!ss2.equals("25")) && (!ss2.equals("75")) && (!ss2.equals("00"))) {
                        b=true;
                    }
                } else {

                    s_breath = _breadth.trim().length() == 1 ? "0" + _breadth + ".00" : _breadth + ".00";
                    s_breath1 = _breadth;
                }
            }

            /*
             get input for thickness
            */

            if (type_thickness.equalsIgnoreCase("E"))
            {
                // Thickness repeats the length rules with flag t; the one-digit presets are
                // padded, e.g. "5" becomes "05.00".
                s_thickness = thickness.getText().toString();
                if (s_thickness.equals("")) {
                    s_thickness = "00.00";
                    s_thickness1 = "0";
                }
                else if (s_thickness.contains(".")) {

                    s_thickness1 = thickness.getText().toString();
                    s3 = s_thickness.split("\\.");
                    ss3 = s3[1].trim();
                    ss33 = s3[0].trim();
                    if (ss33.length() == 0) {
                        s_thickness = "00" + thickness.getText().toString();
                    }
                    else if (ss33.length()==1){
                        s_thickness = "0" + thickness.getText().toString();
                    }

                    if (ss3.equals("5")) {
                        s_thickness = s_thickness + "0";
                    }

                    if ((!ss3.equals("5")) && (!ss3.equals("50")) && (!ss3.equals("25")) && (!ss3.equals("75")) && (!ss3.equals("00"))) {
                        t=true;
                    }
                } else {

                    s_thickness = thickness.getText().toString().trim().length() == 1 ? "0" + thickness.getText().toString() + ".00" : thickness.getText().toString() + ".00";
                    s_thickness1 = thickness.getText().toString();
                }
            }
            else if(type_thickness.equalsIgnoreCase("S")){
                // A prompt selection clears _thickness and results in "00.00" with raw "0".
                if(_thickness.contains("Select")){
                    s_thickness="";
                    _thickness="";
                }
                else {
                    s_thickness=_thickness;
                }

                if (s_thickness.equals("")) {      // no dimension
                    s_thickness = "00.00";
                    s_thickness1 = "0";
                }
                else if (s_thickness.contains(".")) {

                    s_thickness1 = _thickness;
                    s3 = s_thickness.split("\\.");
                    ss3 = s3[1].trim();
                    ss33 = s3[0].trim();
                    if (ss33.length() == 0) {
                        s_thickness = "00" + _thickness;
                    }
                    else if (ss33.length()==1){
                        s_thickness = "0" + _thickness;
                    }

                    if (ss3.equals("5")) {
                        s_thickness = s_thickness + "0";
                    }

                    if ((!ss3.equals("5")) && (!ss3.equals("50")) && (!ss3.equals("25")) && (!ss3.equals("75")) && (!ss3.equals("00"))) {
                        t=true;
                    }
                } else {

                    s_thickness = _thickness.trim().length() == 1 ? "0" + _thickness + ".00" : _thickness + ".00";
                    s_thickness1 = _thickness;
                }
            }

            /*
             get input for density
            */
            if (type_density.equalsIgnoreCase("E"))
            {
                // Density uses the same rules with flag d. For groups other than G04 an empty or
                // prompt density is allowed and ends up as "00.00".
                s_density = desity.getText().toString();
                if (s_density.equals("")) {      // no dimension
                    s_density = "00.00";
                    s_density1 = "0";
                }
                else if (s_density.contains(".")) {

                    s_density1 = desity.getText().toString();
                    s4 = s_density.split("\\.");
                    ss4 = s4[1].trim();
                    ss44 = s4[0].trim();
                    if (ss44.length() == 0) {
                        s_density = "00" + desity.getText().toString();
                    }
                    else if (ss44.length()==1){
                        s_density = "0" + desity.getText().toString();
                    }
                    if (ss4.equals("5")) {
                        s_density = s_density + "0";
                    }

                    if ((!ss4.equals("5")) && (!ss4.equals("50")) && (!ss4.equals("25")) && (!ss4.equals("75")) && (!ss4.equals("00"))) {
                        d=true;
                    }
                } else {

                    s_density = desity.getText().toString().trim().length() == 1 ? "0" + desity.getText().toString() + ".00" : desity.getText().toString() + ".00";
                    s_density1 = desity.getText().toString();
                }
            }
            else if(type_density.equalsIgnoreCase("S")){
                // Preset densities such as "40" become "40.00"; the prompt clears _density.
                if(_density.contains("Select")){
                    s_density="";
                    _density="";
                }
                else {
                    s_density=_density;
                }
                if (s_density.equals("")) {      // no dimension
                    s_density = "00.00";
                    s_density1 = "0";
                }
                else if (s_density.contains(".")) {

                    s_density1 = _density;
                    s4 = s_density.split("\\.");
                    ss4 = s4[1].trim();
                    ss44 = s4[0].trim();
                    if (ss44.length() == 0) {
                        s_density = "00" + _density;
                    }
                    else if (ss44.length()==1){
                        s_density = "0" + _density;
                    }
                    if (ss4.equals("5")) {
                        s_density = s_density + "0";
                    }

                    if ((!ss4.equals("5")) && (!ss4.equals("50")) && (!ss4.equals("25")) && (!ss4.equals("75")) && (!ss4.equals("00"))) {
                        d=true;
                    }
                } else {

                    s_density = _density.trim().length() == 1 ? "0" + _density + ".00" : _density + ".00";
                    s_density1 = _density;
                }
            }

            // The remark is saved in a field so ConformDialog can show it as well.
            s_remark = remark.getText().toString();

        // Checks run in order (depot, dealer, empty SKU, product prompt, variety prompt, length,
        // width, thickness and density fractions, dealer text without "-", quantity), and only the
        // first failing one is reported.
        if (d_deponame.equals("")) {
            Toast.makeText(this, "select ASO name", Toast.LENGTH_SHORT).show();
        } else if (dname.equals("")) {
            Toast.makeText(this, "select Dealer name", Toast.LENGTH_SHORT).show();
        }
            else if (selected_varity.equals("")) {
                Toast.makeText(this, "Enter the Valid SKU code", Toast.LENGTH_SHORT).show();
            } else if (selected_product.contains("Select")) {
            Toast.makeText(this, "select Product type", Toast.LENGTH_SHORT).show();
        } else if (selected_varity.contains("Select")) {
                 Toast.makeText(this, "select Variety type", Toast.LENGTH_SHORT).show();

            }

            else if (_l) {
                 Toast.makeText(this, "Decimal should be in multiples of 0.5,Enter Valid Length", Toast.LENGTH_SHORT).show();
            }
            else if (b) {
                Toast.makeText(this, "Decimal should be in multiples of 0.5,Enter Valid width", Toast.LENGTH_SHORT).show();
            }
            else if (t) {

                Toast.makeText(this, "Decimal should be in multiples of 0.5,Enter Valid thickness", Toast.LENGTH_SHORT).show();
            }
            else if (d) {
                Toast.makeText(this, "Decimal should be in multiples of 0.5,Enter Valid Density.", Toast.LENGTH_SHORT).show();
            }
        else if (!dname.trim().contains("-")) {
            Toast.makeText(this, "Choose proper dealer name with dealer code", Toast.LENGTH_SHORT).show();

        }
        else if (qty.equals("") || qty.matches("0+")) {
            // The regex "0+" rejects quantities made only of zeros, such as "0" or "000", and the
            // field is cleared.
            Toast.makeText(this, "Enter the Quantity", Toast.LENGTH_SHORT).show();
            quantity.setText("");
        } else {

            // The group code is fetched again here for the untrimmed product name.
            String gCode = db.GetGroupCode(selected_product);
            // For G01, G03, G04 and G05 a variant label is cut at its first "-" (e.g. "V10-Soft"
            // gives "V10"). A still-placeholder "sku" is replaced by the SKU text, and any other
            // group keeps the whole value.
            if(selected_varity.equals("sku")){
                var = skuCode.getText().toString();
            }
            else if (gCode.equals("G01") || gCode.equals("G03") || gCode.equals("G05") || gCode.equals("G04")) {
                if(selected_varity.contains("-")) {
                    var = selected_varity.split("-")[0];
                }
                else {
                    var = selected_varity;
                }
            }
            else {
                var = selected_varity;
            }

                order=new Indent_orderList();
                order.dealer=dname.trim();
                order.aso=d_deponame;
                order.product=selected_product;
                order.variety=var;
                // size is built from the raw values and dimension from the padded ones. For
                // example, custom length 7.5, breadth 36, thickness 5 and the density prompt give
                // size "7.5x36x5x0" and dimension "07.50x36.00x05.00x00.00".
                order.size=s_length1 + "x" + s_breath1 + "x" +  s_thickness1 + "x" + s_density1;
                order.dimension=s_length + "x" + s_breath + "x" +  s_thickness + "x" + s_density;
                order.qty=qty;
                order.remarks=s_remark;
                order.o_date=s_O_date;
                order.d_date=s_D_Date;

                // The hierarchy and variant codes are looked up by product name and the trimmed
                // variety. status "true", an empty error and an empty pr_key mark a freshly taken
                // line.
                order.h_code=db.GetHierarchyCode(selected_product,var.trim());
                order.v_code=db.GetvariantCode(selected_product,var.trim());
                order.groupCode=db.GetGroupCode(selected_product);
                order.status="true";
                order.error="";
                order.lid=JSONParser.LOGINid;
                order.pr_key="";
                order_List.add(order);

               // The list was just appended to, so this branch increments the count, switches the
               // heading to "Add Indent", shows the submit button and clears the form for the next
               // line.
               if (!order_List.isEmpty())
                {
                    _count = _count+1;
                    order_heading.setText("Add Indent");
                    submit.setVisibility(View.VISIBLE);
                    refreshview(_count);

                }
                else {
                    Toast.makeText(getApplicationContext(), "Error : Can't take Order", Toast.LENGTH_SHORT).show();
                }

            }


        }

        catch (Exception ex) {
        ShowMessage.showException(ex,"Submit-Intend",Indent_Manual.this);
        }
    }

    /**
     * Background task that builds one Takeorder from positional strings: 0 ASO code, 1 dealer text
     * (code before "-"), 2 employee code, 3 delivery date and 4 order date (both d-M-yyyy), 6
     * group code, 7 variety, 9 material description, 10 quantity. Indexes 5 and 8 are not read.
     * The task ends with a status string that onPostExecute turns into a message.
     */
    public class Async_Indent extends AsyncTask<String, Void, Void> {
        /**
         * Its string form is checked for "true" when online and is appended to the not-placed and
         * error toasts.
         */
        JSONObject getresult = null;
        RestAPI api = new RestAPI(Indent_Manual.this.context) ;
        String status = "";
        long count=0;
        /**
         * Holds the single Takeorder built in doInBackground, passed as a list to the offline
         * insert.
         */
        ArrayList<Takeorder> order=new ArrayList<>();

        @Override
        protected Void doInBackground(String... params) {
            try
            {
                // Internet availability is checked again on the background thread, not taken from
                // the value found in onCreate.
                HasInternetAcess net = new HasInternetAcess(Indent_Manual.this);
                isInternetPresent = net.isAvailable();
                // Each date is split on "-" and its parts reversed below, so "d-m-y" becomes
                // "y-m-d". Fewer than three parts makes the index throw, and the catch then leaves
                // status empty.
                String[] ddate=params[3].split("-");
                String[] odate=params[4].split("-");
                String[] dealercode=params[1].split("-");
                Takeorder obj=new Takeorder();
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
                // When online, the status is "placed" only if the text of getresult contains
                // "true", otherwise "notplaced".
                if (isInternetPresent)
                {
                    if ((""+getresult).contains("true"))
                        status = "placed";

                    else
                        status = "notplaced";
                }
                else{
                    // When offline, the order is stored locally; a positive count from the insert
                    // means "offline", anything else "notplaced".
                    count=db.InsertIndent_offline_Kurlon(order);
                    if(count>0){
                        status="offline";
                    }
                    else{
                        status="notplaced";
                    }
                }
            }
            catch (Exception e)
            {
                // After any exception status stays as it was, so an empty status reaches
                // onPostExecute and produces the error toast.
                e.getMessage().toString();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A non-cancelable spinner dialog blocks the screen until onPostExecute dismisses it;
            // each of the four status branches there calls dismiss.
            pd = new ProgressDialog(Indent_Manual.this.context);
            pd.setMessage("Loading ... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // An empty status means doInBackground did not finish its decision and is reported as
            // an error together with getresult.
            if (!status.equals("")) {

                if (status.equals("placed")) {
                    pd.dismiss();
                    Toast.makeText(getApplicationContext(), "Indent placed sucessfully", Toast.LENGTH_SHORT).show();
                    // On success the variety list is reset and the spinners reloaded. The quantity
                    // and delivery date are cleared, and the three material keys in preferences
                    // are blanked.
                    varity=new ArrayList<>();
                    loaddate();
                    quantity.setText("");
                    deliverydate.setText(day + "-" + (month+1) + "-" + year);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("material", "");
                    editor.putString("material_code", "");
                    editor.putString("material_description", "");
                    editor.commit();

                } else if(status.equals("offline")) {
                    pd.dismiss();
                    Toast.makeText(getApplicationContext(), "Indent Placed offline", Toast.LENGTH_SHORT).show();
                    loaddate();
                    quantity.setText("");
                    deliverydate.setText(day + "-" + (month+1) + "-" + year);

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("material", "");
                    editor.putString("material_code", "");
                    editor.putString("material_description", "");
                    editor.commit();

                }else if(status.equals("notplaced")) {
                    // On "notplaced" the form is left as is so the user can retry.
                    pd.dismiss();
                    Toast.makeText(getApplicationContext(), "Indent Not Placed "+getresult, Toast.LENGTH_SHORT).show();
                }
            } else {
                pd.dismiss();
                Toast.makeText(getApplicationContext(), "Error :"+getresult, Toast.LENGTH_SHORT).show();
            }

        }

    }
    /*
   load variety
     */
    private void load_product(String product, String group, String groupcode) {
        // Fills the variant spinner for the chosen product and group code. Selecting an entry
        // stores it in selected_varity, and the entry matching the "variant" extra is then
        // preselected. The group argument is not read.
        try {
            // The product listeners call this only with non-empty names free of "Select", so the
            // variant query runs for each of those calls.
            if(!product.equals("") || !product.contains("Select"))
            {
                varity=db.getVariant_kurlon(product,groupcode);

            }
            // If the query did not run, the adapter shows whatever varity held before.
            _variant=new ArrayAdapter<String>(context, R.layout.spinner_item, varity);
            _variant.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            variant.setAdapter(_variant);
            variant.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // This overwrites the "sku" placeholder logic only for variant groups; SKU
                    // groups hide this spinner.
                    selected_varity = variant.getSelectedItem().toString();

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Picks the last variant whose lower-cased text contains the lower-cased "variant"
            // extra. With an empty extra every entry matches, so the last entry is chosen. With no
            // match it stays at 0.
            int varityPosition=0;
            for (int i=0;i<varity.size();i++) {
                if (varity.get(i).toLowerCase().contains(variantVal.toLowerCase())) {
                    varityPosition=i;
                }
            }
            // setSelection fires the listener above, so selected_varity is set without the user
            // touching the spinner.
            variant.setSelection(varityPosition);
        } catch (Exception e) {
            ShowMessage.showException(e, "load_product", context);
        }
    }
    /*
    custom dailog box to show take order format
     */
    public void ConformDialog(){

        // Reads the dates and quantity fresh from the form. The dealer, product, variety, padded
        // size and remark come from the values left by the last Submit_Indent and product
        // selection.
        s_D_Date=deliverydate.getText().toString();
        s_O_date=orderDate.getText().toString();
        qty = this.quantity.getText().toString();
        // The summary layout is inflated without a parent and handed to the AlertDialog builder
        // below as its content view.
        indentAlert = new Dialog(this);
        View alertView = getLayoutInflater().inflate(R.layout.custom_indent_alertdialog, null);
        TextView dealer = (TextView) alertView.findViewById(R.id.t2);
        TextView product = (TextView) alertView.findViewById(R.id.t4);
        TextView variety = (TextView) alertView.findViewById(R.id.t6);
        TextView size = (TextView) alertView.findViewById(R.id.t8);
        TextView quantity = (TextView) alertView.findViewById(R.id.t10);
        TextView o_date = (TextView) alertView.findViewById(R.id.t12);
        TextView d_date = (TextView) alertView.findViewById(R.id.t14);
        TextView remarks = (TextView) alertView.findViewById(R.id.t16);

        dealer.setText( ": " + dname);
        product.setText( ": " + selected_product);
        variety.setText(": " + selected_varity);
        // Shows the padded dimension strings separated by " x ", matching order.dimension rather
        // than order.size.
        size.setText(": " + s_length + " x " + s_breath + " x " +  s_thickness + " x " + s_density);
        quantity.setText( ": " + qty);
        o_date.setText(": " + s_O_date);
        d_date.setText(": " + s_D_Date);
        remarks.setText(": "+s_remark);

        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
        alert.setTitle("Confirm Order");

        alert.setView(alertView);
        // Because the dialog is not cancelable, back presses and outside taps do not close it;
        // only its two buttons do.
        alert.setCancelable(false);

        alert.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int id) {

            }
        });

        alert.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        android.app.AlertDialog dialog=alert.create();
        dialog.show();

    }


}
