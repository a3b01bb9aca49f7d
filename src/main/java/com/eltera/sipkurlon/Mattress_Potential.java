/*
 * Collects AOP figures for one dealer across six pages chosen in spinner_aop, and sends each page
 * through RestAPI on a background task. Choosing a page clears the typed state and fills
 * spinner_mp if the page has sub-categories. It then starts Mattress_Potential_Competitor, either
 * from spinner_aop's listener (pages 1 to 5) or from spinner_mp's listener when a sub-category is
 * selected; the task loads the row labels and calls createDynamicView_pageAOP. Row watchers keep
 * what is typed in shared fields: the map hm for pages 0 to 2, and plain strings for pages 3 to 5.
 * Each page's SAVE button checks dealer, location and pincode, turns that state into request data
 * and starts AsyncUpdateAOP, which picks the API call by the selected text and rebuilds the screen
 * through onCreate on a reply containing "true".
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.eltera.data.JFM_Projection;
import com.eltera.data.potentialData;
import com.eltera.db.Dbase;
import com.eltera.widgets.MaterialFloatLabel.MaterialAutoCompleteTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every piece of row state lives in fields of the activity. The page builders, the save handlers
 * and both inner AsyncTask classes read and write these fields directly, so clearing them in one
 * place affects all pages.
 */
public class Mattress_Potential extends Activity {
    /**
     * Sub-category names for spinner_mp: two entries when page 0 is shown and four when page 3 is
     * shown. spinner_mp's listener uses the size to tell which page is active.
     */
    List<String> categories = null;
    Spinner spinner_mp = null;
    Spinner spinner_aop = null;
    Spinner spinner_brandCompany = null;
    Spinner spinner_brandname = null;
    /**
     * Page names for spinner_aop. A page's position in this list is the index string passed to
     * initDataList and Mattress_Potential_Competitor. AsyncUpdateAOP matches entries 1 to 5 by
     * exact text, so renaming one changes which upload runs.
     */
    List<String> aop_module = null;
    /**
     * Dealer field. Save handlers take the text before the first '-' as the dealer code.
     * Suggestions come from DealerSearch, except on page 3's competition sub-categories, where
     * spinner_mp's listener removes the adapter.
     */
    MaterialAutoCompleteTextView actdealer;
    EditText etxt_location, etxt_pincode;
    ImageView close;
    ArrayAdapter<String> dataAdapter_aop = null;
    ArrayAdapter<String> dataAdapter = null;
    ArrayAdapter<String> dataAdapter_brandowner = null;
    ArrayAdapter<String> dataAdapter_brandname = null;

    /**
     * Row labels of the current page, replaced by Mattress_Potential_Competitor before the rows
     * are built. On pages 0 and 0.1 each entry ends in '-' followed by an integer competitor id.
     */
    List<String> competitor_list;
    LinearLayout tbl_matress_potential;
    /**
     * Progress dialog most recently shown by either task; each task assigns a new one in
     * onPreExecute.
     */
    ProgressDialog md = null;
    Dbase db;
    List<String> aoop_columns;
    /**
     * Upload rows for page 0. It is filled from hm only when SAVE is tapped and handed to the
     * Kurlon or non-Kurlon API call.
     */
    ArrayList<Object> potentialList = new ArrayList<>();
    /**
     * Values typed on pages 0 to 2, keyed by competitor id (page 0) or by 100 plus the row index
     * (pages 1 and 2). Each value is the row's fields as doubles joined with '-'. Only rows with a
     * non-zero total have an entry.
     */
    HashMap<Integer, String> hm = new HashMap<>();
    /**
     * Projection built by the page 1 and 2 save handler, then read as a field by AsyncUpdateAOP.
     */
    JFM_Projection pdata = null;
    TextView txt_product_total;
    /**
     * Values of the seven single-field rows on pages 4 and 5, set by row index 0 to 6 and sent as
     * they are, so untouched rows go out as empty strings.
     */
    String proJFM = "", proCurrentYr = "", p1 = "", p2 = "", p3 = "", p4 = "", p5 = "";
    /**
     * Projection value typed on page 3, read by the foam upload calls.
     */
    String Proj_JantoMar = "";
    String Proj_Forecast = "";
    EditText etxt_spring,etxt_foam,etxt_rc = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the content view replaces every view, so initView must follow to look them up
        // again and re-attach listeners. AsyncUpdateAOP relies on this when it calls
        // onCreate(null) after a successful upload.
        this.setContentView(R.layout.mattress_potential);

        initView();
    }

    public void initView() {
        // Must run before the spinner_aop adapter is built, because aop_module is that adapter's
        // data.
        initDataList();
        // Created before any listener can fire, since the loader task and the upload task both
        // query it.
        db = new Dbase(this);
        spinner_mp = (Spinner) findViewById(R.id.spinner_mp);
        spinner_aop = (Spinner) findViewById(R.id.spinner_aop_module);
        actdealer = (MaterialAutoCompleteTextView) findViewById(R.id.autoCompleteTextView_dealer);
        etxt_location = (EditText) findViewById(R.id.etxt_Location);
        etxt_pincode = (EditText) findViewById(R.id.etxt_pincode);
        close = (ImageView) findViewById(R.id.imageView_closed);
        // Kept hidden until the dealer watcher sees a text change.
        close.setVisibility(View.GONE);

        dataAdapter_aop = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, aop_module);
        dataAdapter_aop.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_aop.setAdapter(dataAdapter_aop);
        // The position is the page index. Positions 1 to 5 start the loader task here. Position 0
        // only fills spinner_mp and leaves loading to spinner_mp's listener, which chooses between
        // the Kurlon and non-Kurlon competitor lists.
        spinner_aop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Entries left from the previous page would mix key spaces (competitor ids against
                // 100 to 102) and value layouts (three parts against five). Both, like the cached
                // page values, are therefore emptied on every page switch.
                clearInputs();
                // Restores dealer suggestions that spinner_mp's listener may have removed on a
                // page 3 competition sub-category.
                if (actdealer.getAdapter() == null)
                    actdealer.setAdapter(new DealerSearch(Mattress_Potential.this, 0));

                // For page 0 no task starts here. initDataList("0") binds a fresh spinner_mp
                // adapter, and that spinner's listener starts the loader with "0" or "0.1".
                if (position == 0) {
                    initDataList("" + position);
                } else if (position == 1) {
                    initDataList("" + position);
                    new Mattress_Potential_Competitor().execute("" + position);
                } else if (position == 2) {
                    initDataList("" + position);
                    new Mattress_Potential_Competitor().execute("" + position);
                } else if (position == 3) {
                    initDataList("" + position);
                    new Mattress_Potential_Competitor().execute("" + position);
                } else if (position == 4) {
                    initDataList("" + position);
                    new Mattress_Potential_Competitor().execute("" + position);
                } else if (position == 5) {
                    initDataList("" + position);
                    new Mattress_Potential_Competitor().execute("" + position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Sub-category listener, used by pages 0 and 3 only; for the other pages spinner_mp is
        // hidden.
        spinner_mp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Drops values typed under the previous sub-category, because the rows are rebuilt
                // and their ids may mean different competitors.
                potentialList.clear();
                hm.clear();
                String kurlon = parent.getItemAtPosition(position).toString();
                // Two categories mean page 0: "Non Kurlon" loads the non-Kurlon list (index "0.1")
                // and any other item loads the Kurlon list ("0"). Four categories mean page 3.
                if (categories.size() == 2) {
                    if (kurlon.equals("Non Kurlon"))
                        new Mattress_Potential_Competitor().execute("0.1");
                    else
                        new Mattress_Potential_Competitor().execute("0");
                } else {
                    // Both "Kurlon ..." items keep dealer suggestions. The two "Competition ..."
                    // items clear the adapter so any dealer text can be typed, and page 3's save
                    // then accepts text without a '-'.
                    if (kurlon.toLowerCase().contains("kurlon")) {
                        if (actdealer.getAdapter() == null)
                            actdealer.setAdapter(new DealerSearch(Mattress_Potential.this, 0));
                        new Mattress_Potential_Competitor().execute("3");
                    } else {
                        actdealer.setAdapter(null);
                        new Mattress_Potential_Competitor().execute("3");
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Shows the close icon on any change, including a change made by setText, which onclick
        // has to account for.
        actdealer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                close.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        actdealer.setAdapter(new DealerSearch(this, 0));
        // A threshold of 1 makes suggestions appear after the first typed character.
        actdealer.setThreshold(1);
    }

    /**
     * Binds the current categories list to spinner_mp. A new adapter is made on each call because
     * initDataList replaces the list object instead of editing it.
     */
    private void initAdapter() {
        dataAdapter = new ArrayAdapter<>(Mattress_Potential.this, android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_mp.setAdapter(dataAdapter);
    }

    /**
     * Builds the six page names; the add order fixes the page indices 0 to 5 used across the
     * class.
     */
    private void initDataList() {
        aop_module = new ArrayList<>();
        aop_module.add("KMCItem Potential");
        aop_module.add("JFM Tentative KMCItem");
        aop_module.add("Dealer Data");
        aop_module.add("2017-18 Foam");
        aop_module.add("2017-18PCB");
        aop_module.add("2017-18 Furnishing");
    }

    /**
     * Only indices "0" and "3" have sub-categories. Each of those calls creates a new list and
     * adapter, and for page 0 spinner_mp's selection listener is the only code that starts the
     * loader. The other indices hide spinner_mp, and their save handlers do not read it.
     */
    private void initDataList(String index) {
        if (index.equals("0")) {
            categories = new ArrayList<>();
            categories.add("Kurlon");
            categories.add("Non Kurlon");
            spinner_mp.setVisibility(View.VISIBLE);
            initAdapter();
        } else if (index.equals("3")) {
            categories = new ArrayList<>();
            categories.add("Kurlon AD");
            categories.add("Kurlon Direct Dealer");
            categories.add("Competition Distributor");
            categories.add("Competition Dealer");
            spinner_mp.setVisibility(View.VISIBLE);
            initAdapter();
        } else
            spinner_mp.setVisibility(View.GONE);
    }

    /**
     * Builds a table layout of the rows: a title row (with text only for index "0"), then for each
     * competitor_list entry a row of four EditTexts (Spring, Foam, Rc, Total) followed by a row
     * holding the entry's label. No watchers are attached, so nothing typed here reaches hm.
     */
    private void createView_pageAOP(String index) {
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams();
        tbl_matress_potential = (LinearLayout) findViewById(R.id.linear_mattress_product);
        tbl_matress_potential.removeAllViews();
        final TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams();
        tableRowParams.weight = 1;
        final TableRow.LayoutParams tableRowParams_header = new TableRow.LayoutParams();
        tableRowParams_header.weight = 1;
        tableRowParams_header.height = TableRow.LayoutParams.WRAP_CONTENT;
        tableRowParams_header.width = TableRow.LayoutParams.MATCH_PARENT;
        TableRow tableRow_title = new TableRow(this);
        tableRow_title.setBackgroundColor(Color.WHITE);
        if (index.equals("0")) {
            TextView textView_title = new TextView(this);
            textView_title.setText("Kurlon");
            textView_title.setBackgroundColor(Color.WHITE);
            textView_title.setGravity(Gravity.CENTER);
            tableRow_title.addView(textView_title);
        }
        tbl_matress_potential.addView(tableRow_title);
        for (int i = 0; i < competitor_list.size(); i++) {
            TableRow tableRow = new TableRow(this);
            tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            final TableRow tableRow_header = new TableRow(this);
            tableRow_header.setBackgroundColor(Color.WHITE);
            // The loop body runs once per row, giving each row exactly four fields.
            for (int j = 0; j < 1; j++) {
                EditText etextView_spring = new EditText(this);
                etextView_spring.setHint("Spring");
                etextView_spring.setInputType(InputType.TYPE_CLASS_NUMBER);
                etextView_spring.setPadding(20, 20, 20, 20);
                etextView_spring.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                etextView_spring.setGravity(Gravity.CENTER);
                tableRow.addView(etextView_spring);
                EditText etextView_foam = new EditText(this);
                etextView_foam.setHint("Foam");
                etextView_foam.setInputType(InputType.TYPE_CLASS_NUMBER);
                etextView_foam.setPadding(20, 20, 20, 20);
                tableRow.addView(etextView_foam);
                EditText etextView_rc = new EditText(this);
                etextView_rc.setHint("Rc");
                etextView_rc.setInputType(InputType.TYPE_CLASS_NUMBER);
                etextView_rc.setPadding(20, 20, 20, 20);
                tableRow.addView(etextView_rc);
                EditText etextView_rc1 = new EditText(this);
                etextView_rc1.setHint("Total ");
                etextView_rc1.setPadding(20, 20, 20, 20);
                tableRow.addView(etextView_rc1);
            }
            TextView textView = new TextView(this);
            textView.setText(String.valueOf(competitor_list.get(i)));
            textView.setGravity(Gravity.CENTER);
            tableRow_header.addView(textView);
            tbl_matress_potential.addView(tableRow);
            tbl_matress_potential.addView(tableRow_header);
        }
    }

    /**
     * Replaces the contents of linear_mattress_product with the rows for one page plus a SAVE
     * button. competitor_list must already hold that page's labels; the loader task ensures this
     * by calling here from onPostExecute. Pages 0 and 0.1 use three-field rows and pages 1 and 2
     * five-field rows, both totalled live into hm. Page 3 gets brand spinners and two fields, and
     * pages 4 and 5 get one field per row.
     */
    public void createDynamicView_pageAOP(String _pageindex) {
        View matress_potential_view = null;
        tbl_matress_potential = (LinearLayout) findViewById(R.id.linear_mattress_product);
        // Clearing first keeps rows from an earlier page or sub-category from stacking under the
        // new ones.
        tbl_matress_potential.removeAllViews();
        if (_pageindex.equals("0") || _pageindex.equals("0.1")) {
            for (int i = 0; i < competitor_list.size(); i++) {
                // entries are "name-competitorId"
                String[] code = competitor_list.get(i).toString().split("-");
                matress_potential_view = getLayoutInflater().inflate(R.layout.table_row, tbl_matress_potential, false);
                final TextView textView_COMPANY = (TextView) matress_potential_view.findViewById(R.id.txt_company_name);
                textView_COMPANY.setText(code[0]);
                // The competitor id becomes the id of both the row and its total view. The
                // watchers read it back from the total view to key hm, so each id must parse as an
                // integer and be unique in the list, or two rows would overwrite one entry.
                matress_potential_view.setId(Integer.parseInt(code[1]));
                TextView txt_total = (TextView) matress_potential_view.findViewById(R.id.c4);
                txt_total.setId(Integer.parseInt(code[1]));
                tbl_matress_potential.addView(matress_potential_view);
                final EditText etxt_c1 = (EditText) matress_potential_view.findViewById(R.id.c1);
                final EditText etxt_c2 = (EditText) matress_potential_view.findViewById(R.id.c2);
                final EditText etxt_c3 = (EditText) matress_potential_view.findViewById(R.id.c3);
                final TextView txt_total1 = txt_total;
                // Recomputes the row from all three fields on every edit, treating an empty field
                // as 0. With c1 "5", c2 empty and c3 "2.5", the total shows 7.5 and hm gets
                // "5.0-0.0-2.5" under the competitor id. The parts are stored in double form, so
                // the upload receives "5.0" rather than "5".
                etxt_c1.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String c2 = etxt_c2.getText().toString();
                        String c3 = etxt_c3.getText().toString();
                        String c1 = s.toString();
                        int competitorId = txt_total1.getId();

                        if (c2.equals(""))
                            c2 = "0";
                        if (c3.equals(""))
                            c3 = "0";
                        if (c1.equals(""))
                            c1 = "0";
                        double total = Double.parseDouble(c1);
                        double total1 = Double.parseDouble(c2);
                        double total3 = Double.parseDouble(c3);
                        double total_amt = total + total1 + total3;
                        txt_total1.setText("" + total_amt);
                        // A zero total removes the row from hm, so clearing every field of a row
                        // withdraws it from the save check and from the upload.
                        if (total_amt == 0.0) {
                            txt_total1.setBackgroundColor(Color.WHITE);
                           hm.remove(competitorId);
                        } else {
                            hm.put(competitorId, "" + total + "-" + total1 + "-" + total3);
                            txt_total1.setBackgroundResource(R.drawable.button_orange);
                        }
                    }
                });
                // Same calculation as the c1 watcher. The local names are swapped here (total
                // holds c2), but the stored string is still ordered c1-c2-c3, which the save
                // handler reads as spring, foam and rc.
                etxt_c2.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String c1 = etxt_c1.getText().toString();
                        String c3 = etxt_c3.getText().toString();
                        String c2 = s.toString();
                        int competitorId = txt_total1.getId();
                        if (c1.equals(""))
                            c1 = "0";
                        if (c3.equals(""))
                            c3 = "0";
                        if (c2.equals(""))
                            c2 = "0";
                        double total = Double.parseDouble(c2);
                        double total1 = Double.parseDouble(c1);
                        double total3 = Double.parseDouble(c3);
                        double total_amt = total + total1 + total3;
                        txt_total1.setText("" + total_amt);
                        if (total_amt == 0.0) {
                            txt_total1.setBackgroundColor(Color.WHITE);
                            hm.remove(competitorId);
                        } else {
                            hm.put(competitorId, "" + total1 + "-" + total + "-" + total3);
                            txt_total1.setBackgroundResource(R.drawable.button_orange);
                        }
                    }
                });
                // Same again, with total holding c3; the concatenation reorders the parts back to
                // c1-c2-c3. The background turns orange first and is reset to white when the total
                // is 0, which ends the same as the other two watchers.
                etxt_c3.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String c1 = etxt_c1.getText().toString();
                        String c2 = etxt_c2.getText().toString();
                        String c3 = s.toString();
                        int competitorId = txt_total1.getId();
                        if (c1.equals(""))
                            c1 = "0";
                        if (c2.equals(""))
                            c2 = "0";
                        if (c3.equals(""))
                            c3 = "0";
                        double total = Double.parseDouble(c3);
                        double total1 = Double.parseDouble(c1);
                        double total3 = Double.parseDouble(c2);
                        double total_amt = total + total1 + total3;
                        txt_total1.setText("" + total_amt);
                        txt_total1.setBackgroundResource(R.drawable.button_orange);
                        if (total_amt == 0.0) {
                            txt_total1.setBackgroundColor(Color.WHITE);
                            hm.remove(competitorId);
                        } else {
                            hm.put(competitorId, "" + total1 + "-" + total3 + "-" + total);
                            txt_total1.setBackgroundResource(R.drawable.button_orange);
                        }
                    }
                });
            }
            Button save = new Button(this);
            save.setBackgroundResource(R.drawable.button_orange);
            save.setText("SAVE");
            // Page 0 save. It uses whichever rows have a non-zero total; at least one is required.
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String dealer = actdealer.getText().toString();
                    String _etxt_location = etxt_location.getText().toString();
                    String _etxt_pincode = etxt_pincode.getText().toString();

                    // The checks run in this order and stop at the first empty field, so each tap
                    // shows at most one message.
                    if (dealer.equals("")) {
                        Toast.makeText(Mattress_Potential.this, "Choose dealer", Toast.LENGTH_LONG).show();
                    } else if (_etxt_location.equals("")) {
                        Toast.makeText(Mattress_Potential.this, "Enter location ", Toast.LENGTH_LONG).show();
                    } else if (_etxt_pincode.equals("")) {
                        Toast.makeText(Mattress_Potential.this, "Enter pincode ", Toast.LENGTH_LONG).show();
                    } else if (hm.size() > 0) {
                        Iterator iterator = hm.entrySet().iterator();
                        while (iterator.hasNext()) {
                            potentialData pdata = new potentialData();
                            Map.Entry m = (Map.Entry) iterator.next();
                            String competitorId = m.getKey().toString();
                            String[] separate_product = m.getValue().toString().split("-");
                            pdata.setCompetitorId(competitorId);
                            pdata.setSpring(separate_product[0]);
                            pdata.setFoam(separate_product[1]);
                            pdata.setRc(separate_product[2]);
                            potentialList.add(pdata);
                        }
                        // Here spinner_mp's item ("Kurlon" or "Non Kurlon") picks the upload call,
                        // not the page name.
                        String spinnerItem = spinner_mp.getSelectedItem().toString();
                        // Only the text before the first '-' is sent as the dealer code. Dealer
                        // text "D123-Name" gives "D123", and text without a '-' is sent whole.
                        String[] dealer_array = dealer.split("-");
                        String dealercode = dealer_array[0];
                        new AsyncUpdateAOP().execute(spinnerItem, dealercode, _etxt_location, _etxt_pincode);
                    } else
                        Toast.makeText(Mattress_Potential.this, "Enter values", Toast.LENGTH_LONG).show();
                }
            });
            tbl_matress_potential.addView(save);
        } else if (_pageindex.equals("1") || _pageindex.equals("2")) {
            for (int i = 0; i < competitor_list.size(); i++) {
                matress_potential_view = getLayoutInflater().inflate(R.layout.table_row1, tbl_matress_potential, false);
                final TextView textView_COMPANY = (TextView) matress_potential_view.findViewById(R.id.txt_company_name);
                textView_COMPANY.setText(competitor_list.get(i));
                // The row ids here are 0, 1 and 2 in list order. The key that matters for hm is
                // the total view's id, set below.
                matress_potential_view.setId(i);
                final TextView txt_total = (TextView) matress_potential_view.findViewById(R.id.txt_company_total);
                // row ids 100, 101, 102 map to spring, foam and rc on save
                txt_total.setId(i + 100);
                tbl_matress_potential.addView(matress_potential_view);
                final EditText etxt_c1 = (EditText) matress_potential_view.findViewById(R.id.c1);
                final EditText etxt_c2 = (EditText) matress_potential_view.findViewById(R.id.c2);
                final EditText etxt_c3 = (EditText) matress_potential_view.findViewById(R.id.c3);
                final EditText etxt_c4 = (EditText) matress_potential_view.findViewById(R.id.c4);
                final EditText etxt_c5 = (EditText) matress_potential_view.findViewById(R.id.c5);

                // Sums all five fields of the row, with an empty field counting as 0, and stores
                // them under 100 plus the row index as "c1-c2-c3-c4-c5". For the first row with 1,
                // 2, empty, empty and 3, the total reads 6.0 and hm[100] becomes
                // "1.0-2.0-0.0-0.0-3.0".
                etxt_c1.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String c1 = s.toString();
                        String c2 = etxt_c2.getText().toString();
                        String c3 = etxt_c3.getText().toString();
                        String c4 = etxt_c4.getText().toString();
                        String c5 = etxt_c5.getText().toString();
                        int competitorId = txt_total.getId();

                        if (c1.equals(""))
                            c1 = "0";
                        if (c2.equals(""))
                            c2 = "0";
                        if (c3.equals(""))
                            c3 = "0";
                        if (c4.equals(""))
                            c4 = "0";
                        if (c5.equals(""))
                            c5 = "0";
                        double total = Double.parseDouble(c1);
                        double total1 = Double.parseDouble(c2);
                        double total2 = Double.parseDouble(c3);
                        double total3 = Double.parseDouble(c4);
                        double total4 = Double.parseDouble(c5);
                        double total_amt = total + total1 + total2 + total3 + total4;
                        txt_total.setText("" + total_amt);
                        txt_total.setBackgroundResource(R.drawable.button_orange);
                        if (total_amt == 0.0) {
                            txt_total.setBackgroundColor(Color.WHITE);
                            hm.remove(competitorId);
                        } else {
                            hm.put(competitorId, "" + total + "-" + total1 + "-" + total2 + "-" + total3 + "-" + total4);
                            txt_total.setBackgroundResource(R.drawable.button_orange);
                        }

                    }
                });
                // Same as the c1 watcher, with c2 taken from the edit and the rest from their
                // fields; whichever field changes, the stored order stays c1 to c5.
                etxt_c2.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String c1 = etxt_c1.getText().toString();
                        String c2 = s.toString();
                        String c3 = etxt_c3.getText().toString();
                        String c4 = etxt_c4.getText().toString();
                        String c5 = etxt_c5.getText().toString();
                        int competitorId = txt_total.getId();
                        if (c1.equals(""))
                            c1 = "0";
                        if (c2.equals(""))
                            c2 = "0";
                        if (c3.equals(""))
                            c3 = "0";
                        if (c4.equals(""))
                            c4 = "0";
                        if (c5.equals(""))
                            c5 = "0";
                        double total = Double.parseDouble(c1);
                        double total1 = Double.parseDouble(c2);
                        double total2 = Double.parseDouble(c3);
                        double total3 = Double.parseDouble(c4);
                        double total4 = Double.parseDouble(c5);
                        double total_amt = total + total1 + total2 + total3 + total4;
                        txt_total.setText("" + total_amt);
                        txt_total.setBackgroundResource(R.drawable.button_orange);
                        if (total_amt == 0.0) {
                            txt_total.setBackgroundColor(Color.WHITE);
                            hm.remove(competitorId);
                        } else {
                            hm.put(competitorId, "" + total + "-" + total1 + "-" + total2 + "-" + total3 + "-" + total4);
                            txt_total.setBackgroundResource(R.drawable.button_orange);
                        }
                    }
                });
                // Same five-field total with c3 taken from the edit. A zero total again removes
                // the row's key from hm.
                etxt_c3.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String c1 = etxt_c1.getText().toString();
                        String c2 = etxt_c2.getText().toString();
                        String c3 = s.toString();
                        String c4 = etxt_c4.getText().toString();
                        String c5 = etxt_c5.getText().toString();
                        int competitorId = txt_total.getId();
                        if (c1.equals(""))
                            c1 = "0";
                        if (c2.equals(""))
                            c2 = "0";
                        if (c3.equals(""))
                            c3 = "0";
                        if (c4.equals(""))
                            c4 = "0";
                        if (c5.equals(""))
                            c5 = "0";
                        double total = Double.parseDouble(c1);
                        double total1 = Double.parseDouble(c2);
                        double total2 = Double.parseDouble(c3);
                        double total3 = Double.parseDouble(c4);
                        double total4 = Double.parseDouble(c5);
                        double total_amt = total + total1 + total2 + total3 + total4;
                        txt_total.setText("" + total_amt);
                        txt_total.setBackgroundResource(R.drawable.button_orange);
                        if (total_amt == 0.0) {
                            txt_total.setBackgroundColor(Color.WHITE);
                            hm.remove(competitorId);
                        } else {
                            hm.put(competitorId, "" + total + "-" + total1 + "-" + total2 + "-" + total3 + "-" + total4);
                            txt_total.setBackgroundResource(R.drawable.button_orange);
                        }
                    }
                });
                // Same five-field total with c4 taken from the edit.
                etxt_c4.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String c1 = etxt_c1.getText().toString();
                        String c2 = etxt_c2.getText().toString();
                        String c3 = etxt_c3.getText().toString();
                        String c4 = s.toString();
                        String c5 = etxt_c5.getText().toString();
                        int competitorId = txt_total.getId();
                        if (c1.equals(""))
                            c1 = "0";
                        if (c2.equals(""))
                            c2 = "0";
                        if (c3.equals(""))
                            c3 = "0";
                        if (c4.equals(""))
                            c4 = "0";
                        if (c5.equals(""))
                            c5 = "0";
                        double total = Double.parseDouble(c1);
                        double total1 = Double.parseDouble(c2);
                        double total2 = Double.parseDouble(c3);
                        double total3 = Double.parseDouble(c4);
                        double total4 = Double.parseDouble(c5);
                        double total_amt = total + total1 + total2 + total3 + total4;
                        txt_total.setText("" + total_amt);
                        txt_total.setBackgroundResource(R.drawable.button_orange);
                        if (total_amt == 0.0) {
                            txt_total.setBackgroundColor(Color.WHITE);
                            hm.remove(competitorId);
                        } else {
                            hm.put(competitorId, "" + total + "-" + total1 + "-" + total2 + "-" + total3 + "-" + total4);
                            txt_total.setBackgroundResource(R.drawable.button_orange);
                        }
                    }
                });
                // Same five-field total with c5 taken from the edit.
                etxt_c5.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String c1 = etxt_c1.getText().toString();
                        String c2 = etxt_c2.getText().toString();
                        String c3 = etxt_c3.getText().toString();
                        String c4 = etxt_c4.getText().toString();
                        String c5 = s.toString();
                        int competitorId = txt_total.getId();
                        if (c1.equals(""))
                            c1 = "0";
                        if (c2.equals(""))
                            c2 = "0";
                        if (c3.equals(""))
                            c3 = "0";
                        if (c4.equals(""))
                            c4 = "0";
                        if (c5.equals(""))
                            c5 = "0";
                        double total = Double.parseDouble(c1);
                        double total1 = Double.parseDouble(c2);
                        double total2 = Double.parseDouble(c3);
                        double total3 = Double.parseDouble(c4);
                        double total4 = Double.parseDouble(c5);
                        double total_amt = total + total1 + total2 + total3 + total4;
                        txt_total.setText("" + total_amt);
                        txt_total.setBackgroundResource(R.drawable.button_orange);
                        if (total_amt == 0.0) {
                            txt_total.setBackgroundColor(Color.WHITE);
                            hm.remove(competitorId);
                        } else {
                            hm.put(competitorId, "" + total + "-" + total1 + "-" + total2 + "-" + total3 + "-" + total4);
                            txt_total.setBackgroundResource(R.drawable.button_orange);
                        }
                    }
                });
            }
            Button save = new Button(this);
            save.setBackgroundResource(R.drawable.button_orange);
            save.setText("SAVE");
            // Pages 1 and 2 save. Unlike page 0, every product row must carry a value.
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String dealer = actdealer.getText().toString();
                    String _etxt_location = etxt_location.getText().toString();
                    String _etxt_pincode = etxt_pincode.getText().toString();

                    if (dealer.equals("")) {
                        Toast.makeText(Mattress_Potential.this, "Choose dealer", Toast.LENGTH_LONG).show();
                    } else if (_etxt_location.equals("")) {
                        Toast.makeText(Mattress_Potential.this, "Enter location ", Toast.LENGTH_LONG).show();
                    } else if (_etxt_pincode.equals("")) {
                        Toast.makeText(Mattress_Potential.this, "Enter pincode ", Toast.LENGTH_LONG).show();
                    } else if (hm.size() == 3) {

                        // A fresh JFM_Projection is made on each tap. Each row's five parts fill
                        // the lux, she, he, me and le setters in field order.
                        pdata = new JFM_Projection();
                        Iterator iterator = hm.entrySet().iterator();
                        while (iterator.hasNext()) {

                            Map.Entry m = (Map.Entry) iterator.next();
                            String competitorId = m.getKey().toString();
                            String[] separate_product = m.getValue().toString().split("-");

                            if (competitorId.equals("100")) {
                                pdata.setSpring_lux(separate_product[0]);
                                pdata.setSpring_she(separate_product[1]);
                                pdata.setSpring_he(separate_product[2]);
                                pdata.setSpring_me(separate_product[3]);
                                pdata.setSpring_le(separate_product[4]);
                            } else if (competitorId.equals("101")) {
                                pdata.setFoam_lux(separate_product[0]);
                                pdata.setFoam_she(separate_product[1]);
                                pdata.setFoam_he(separate_product[2]);
                                pdata.setFoam_me(separate_product[3]);
                                pdata.setFoam_le(separate_product[4]);
                            } else if (competitorId.equals("102")) {
                                pdata.setRc_lux(separate_product[0]);
                                pdata.setRc_she(separate_product[1]);
                                pdata.setRc_he(separate_product[2]);
                                pdata.setRc_me(separate_product[3]);
                                pdata.setRc_le(separate_product[4]);
                            }
                        }
                        // Here the page name ("JFM Tentative KMCItem" or "Dealer Data") picks the
                        // upload call. pdata is not passed as a parameter; AsyncUpdateAOP reads it
                        // from the field.
                        String spinnerItem = spinner_aop.getSelectedItem().toString();
                        String[] dealer_array = dealer.split("-");
                        String dealercode = dealer_array[0];
                        new AsyncUpdateAOP().execute(spinnerItem, dealercode, _etxt_location, _etxt_pincode);
                    } else
                        Toast.makeText(Mattress_Potential.this, "Fill all product values", Toast.LENGTH_LONG).show();
                }
            });
            tbl_matress_potential.addView(save);
        } else if (_pageindex.equals("3")) {
            // Page 3 has a single input row: brand owner and brand name spinners plus the
            // projection and forecast fields.
            matress_potential_view = getLayoutInflater().inflate(R.layout.table_row3, tbl_matress_potential, false);
            spinner_brandCompany = (Spinner) matress_potential_view.findViewById(R.id.spinner_brandowner);
            spinner_brandname = (Spinner) matress_potential_view.findViewById(R.id.spinner_brandname);
            final EditText etxt_c1 = (EditText) matress_potential_view.findViewById(R.id.c1);
            final EditText etxt_c2 = (EditText) matress_potential_view.findViewById(R.id.c2);

            tbl_matress_potential.addView(matress_potential_view);
            // The brand owner list is read from Dbase on the UI thread. The brand name spinner
            // stays hidden until an owner other than the first entry is chosen.
            List<String> list_brandownername = db.getAOP_list_BRAND();
            dataAdapter_brandowner = new ArrayAdapter<>(Mattress_Potential.this, android.R.layout.simple_spinner_item, list_brandownername);
            dataAdapter_brandowner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_brandCompany.setAdapter(dataAdapter_brandowner);
            spinner_brandname.setVisibility(View.GONE);

            etxt_c1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String c1 = s.toString();
                    // The typed values are kept in fields rather than read at save time. They are
                    // cleared after a successful upload and on every page switch.
                    Proj_JantoMar = c1;
                }
            });
            etxt_c2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String c1 = s.toString();
                    Proj_Forecast = c1;
                }
            });
            spinner_brandCompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is skipped, leaving the brand name list as it was. Any other
                    // owner reloads the brand names for that owner's text and shows the spinner.
                    if (position != 0) {
                        String companyname = spinner_brandCompany.getSelectedItem().toString();
                        List<String> list_brand = db.getAOP_list_BRANDname(companyname);
                        dataAdapter_brandname = new ArrayAdapter<>(Mattress_Potential.this, android.R.layout.simple_spinner_item, list_brand);
                        dataAdapter_brandname.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner_brandname.setAdapter(dataAdapter_brandname);
                        spinner_brandname.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            spinner_brandname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            Button save = new Button(this);
            save.setBackgroundResource(R.drawable.button_orange);
            save.setText("SAVE");
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String dealer = actdealer.getText().toString();
                    String _etxt_location = etxt_location.getText().toString();
                    String _etxt_pincode = etxt_pincode.getText().toString();
                    // Read before the checks because the company placeholder is one of the
                    // validated values.
                    String spinner_COMPANYNAME = spinner_brandCompany.getSelectedItem().toString();

                    if (dealer.equals("")) {
                        Toast.makeText(Mattress_Potential.this, "Choose dealer", Toast.LENGTH_LONG).show();
                    } else if (_etxt_location.equals("")) {
                        Toast.makeText(Mattress_Potential.this, "Enter location ", Toast.LENGTH_LONG).show();
                    } else if (_etxt_pincode.equals("")) {
                        Toast.makeText(Mattress_Potential.this, "Enter pincode ", Toast.LENGTH_LONG).show();
                    } else if (spinner_COMPANYNAME.equals("Select CompanyName")) {
                        Toast.makeText(Mattress_Potential.this, "Selct company ", Toast.LENGTH_LONG).show();
                    } else if (Proj_JantoMar.equals("")) {
                        Toast.makeText(Mattress_Potential.this, "Enter projection value ", Toast.LENGTH_LONG).show();
                    } else if (Proj_Forecast.equals("")) {
                        Toast.makeText(Mattress_Potential.this, "Enter forecast value ", Toast.LENGTH_LONG).show();
                    } else {
                        // Sends seven parameters: page name, dealer code, location, pincode,
                        // company, brand and the spinner_mp sub-category. AsyncUpdateAOP reads the
                        // last three only in the foam branches.
                        String spinnerItem = spinner_aop.getSelectedItem().toString();
                        String spinner_BRAND = spinner_brandname.getSelectedItem().toString();
                        String type = spinner_mp.getSelectedItem().toString();
                        // The raw text is kept when it has no '-', as happens when a competition
                        // sub-category removes dealer suggestions and a name is typed freely.
                        String dealercode = dealer;

                        if (dealer.contains("-"))
                            dealercode = dealer.split("-")[0];

                        new AsyncUpdateAOP().execute(spinnerItem, dealercode, _etxt_location, _etxt_pincode, spinner_COMPANYNAME, spinner_BRAND, type);
                    }
                }
            });
            tbl_matress_potential.addView(save);
        } else if (_pageindex.equals("4")||_pageindex.equals("5")) {
            // Pages 4 and 5: one field per label, seven rows on each page.
            for (int i = 0; i < competitor_list.size(); i++) {
                matress_potential_view = getLayoutInflater().inflate(R.layout.table_row2, tbl_matress_potential, false);
                final TextView textView_COMPANY = (TextView) matress_potential_view.findViewById(R.id.txt_company_name);
                textView_COMPANY.setText(competitor_list.get(i));
                matress_potential_view.setId(i);
                tbl_matress_potential.addView(matress_potential_view);
                final EditText etxt_c1 = (EditText) matress_potential_view.findViewById(R.id.c1);
                // The field's own id is its row index 0 to 6, which the watcher maps to proJFM,
                // proCurrentYr and p1 to p5. Both label lists for these pages have seven entries,
                // so every id maps to a field.
                etxt_c1.setId(i);
                etxt_c1.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String c1 = etxt_c1.getText().toString();
                        int id = etxt_c1.getId();
                        if (id == 0)
                            proJFM = c1;
                        else if (id == 1)
                            proCurrentYr = c1;
                        else if (id == 2)
                            p1 = c1;
                        else if (id == 3)
                            p2 = c1;
                        else if (id == 4)
                            p3 = c1;
                        else if (id == 5)
                            p4 = c1;
                        else if (id == 6)
                            p5 = c1;
                    }
                });
            }
            Button save = new Button(this);
            save.setBackgroundResource(R.drawable.button_orange);
            save.setText("SAVE");
            tbl_matress_potential.addView(save);
            // Only dealer, location and pincode are checked here; untouched rows are sent as empty
            // strings.
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String dealer = actdealer.getText().toString();
                    String _etxt_location = etxt_location.getText().toString();
                    String _etxt_pincode = etxt_pincode.getText().toString();
                    if (dealer.equals("")) {
                        Toast.makeText(Mattress_Potential.this, "Choose dealer", Toast.LENGTH_LONG).show();
                    } else if (_etxt_location.equals("")) {
                        Toast.makeText(Mattress_Potential.this, "Enter location ", Toast.LENGTH_LONG).show();
                    } else if (_etxt_pincode.equals("")) {
                        Toast.makeText(Mattress_Potential.this, "Enter pincode ", Toast.LENGTH_LONG).show();
                    } else {
                        String spinnerItem = spinner_aop.getSelectedItem().toString();
                        String[] dealer_array = dealer.split("-");
                        String dealercode = dealer_array[0];
                        new AsyncUpdateAOP().execute(spinnerItem, dealercode, _etxt_location, _etxt_pincode);
                    }
                }
            });
        }
    }

    /**
     * Clears the dealer text and hides the close icon.
     */
    public void onclick(View view) {
        // setText("") fires the dealer watcher, which shows the close icon again, so the icon must
        // be hidden after this call.
        actdealer.setText("");
        close.setVisibility(View.GONE);
    }

    /**
     * Uploads one page. params[0] selects the API call, params[1] is the dealer code, params[2]
     * and params[3] are location and pincode, and the page 3 save adds company, brand and
     * sub-category.
     */
    private class AsyncUpdateAOP extends AsyncTask<String, Void, Void> {
        /**
         * Read when the task object is created in a click handler, so each upload takes the
         * current preference values.
         */
        SharedPreferences sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        /**
         * Reply text. It stays empty when the call throws or no branch matches, and onPostExecute
         * treats that as a failure.
         */
        String status = "";
        @Override
        protected Void doInBackground(String... params) {
            RestAPI api = new RestAPI(Mattress_Potential.this);
            JSONObject jsonObject = null;
            try {
                // Dbase turns the dealer code into the dealer id that every call except the
                // competitor foam call sends. Missing preference keys become empty strings.
                String dealerid = db.getDealerId_AOP(params[1]);
                String territory = sharedpreferences.getString("territory", "");
                String asocode = sharedpreferences.getString("asocode", "");
                String appUser = sharedpreferences.getString("appUser", "");

                // Branches compare the selected text exactly. Page 0's sub-categories and the page
                // names of pages 1 to 5 each pick one call.
                if (params[0].toString().equals("Kurlon")) {
                    jsonObject = api.AOP_KurlonPotential_mattress(potentialList, dealerid, asocode, territory, appUser, params[2], params[3], "");
                    status = jsonObject.toString();
                } else if (params[0].toString().equals("Non Kurlon")) {
                    jsonObject = api.AOP_NonKurlonPotential_mattress(potentialList, dealerid, asocode, territory, appUser, params[2], params[3], "");
                    status = jsonObject.toString();
                } else if (params[0].toString().equals("JFM Tentative KMCItem")) {
                    jsonObject = api.AOP_JFM_projection(asocode, territory, appUser, dealerid, pdata);
                    status = jsonObject.toString();
                } else if (params[0].toString().equals("Dealer Data")) {
                    jsonObject = api.AOP_DealerData(asocode, territory, appUser, dealerid, pdata);
                    status = jsonObject.toString();
                } else if (params[0].toString().equals("2017-18PCB")) {
                    jsonObject = api.AOP_PCB(dealerid, asocode, territory, params[2], params[3], proJFM, proCurrentYr, p1, p2, p3, p4, p5);
                    status = jsonObject.toString();
                } else if (params[0].toString().equals("2017-18 Furnishing")) {
                    jsonObject = api.AOP_Furnishing(dealerid, asocode, territory, params[2], params[3], proJFM, proCurrentYr, p1, p2, p3, p4, p5);
                    status = jsonObject.toString();
                } else if (params[0].toString().equals("2017-18 Foam") && params[6].toLowerCase().contains("kurlon")) {

                    // Dbase returns "ownerId-brandId" for the company and brand texts, and the
                    // split takes the two ids.
                    String details = db.getAOP_iddetails_BRAND(params[4], params[5]);
                    String[] details_split = details.split("-");
                    String brandowner_id = details_split[0];
                    String brand_id = details_split[1];
                    jsonObject = api.AOP_FoamKurlon(dealerid, brandowner_id, brand_id, Proj_JantoMar, Proj_Forecast, params[6]);
                    status = jsonObject.toString();

                } else if (params[0].toString().equals("2017-18 Foam") && !params[6].toLowerCase().contains("kurlon")) {
                    String details = db.getAOP_iddetails_BRAND(params[4], params[5]);
                    String[] details_split = details.split("-");
                    String brandowner_id = details_split[0];
                    String brand_id = details_split[1];

                    // The competitor call sends the raw dealer code and location (params[1],
                    // params[2]) instead of the looked-up dealer id.
                    jsonObject = api.AOP_FoamCompetitor(asocode, territory, appUser, params[1], params[2], brandowner_id, brand_id, Proj_JantoMar, Proj_Forecast, params[6]);
                    status = jsonObject.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            md = new ProgressDialog(Mattress_Potential.this);
            md.setMessage("Updating AOP... please wait");
            md.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            md.show();
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
            md.setCancelable(false);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            md.dismiss();
            // Any reply text containing "true" counts as success.
            if (status.contains("true")) {

                clearInputs();
                Toast.makeText(Mattress_Potential.this, "AOP updated sucessefully", Toast.LENGTH_LONG).show();

                // onCreate(null) reloads the layout and listeners, putting the screen back on
                // spinner_aop's first item with empty fields.
                onCreate(null);
            } else {
                // On failure, hm and the other typed state are kept so SAVE can be tapped again.
                // Only potentialList is emptied, because page 0's save rebuilds it from hm.
                potentialList.clear();
                Toast.makeText(Mattress_Potential.this, "Error updating AOP check internet(or)Retry " + status, Toast.LENGTH_LONG).show();
            }
        }
    }

    /** Empties the list, the map and the fields that keep what was typed on a page. */
    private void clearInputs() {
        potentialList.clear();
        hm.clear();
        pdata = null;
        proJFM = "";
        proCurrentYr = "";
        p1 = "";
        p2 = "";
        p3 = "";
        p4 = "";
        p5 = "";
        Proj_JantoMar = "";
        Proj_Forecast = "";
    }

    /**
     * Loads the row labels for one page index in the background, then builds that page on the UI
     * thread.
     */
    private class Mattress_Potential_Competitor extends AsyncTask<String, Void, Void> {
        String pageIndex = "";
        ProgressDialog dialog = null;

        @Override
        protected Void doInBackground(String... params) {
            // Index strings are "0", "0.1" and "1" to "5". "3" assigns nothing and leaves
            // competitor_list as the previous page left it, since page 3 does not read it.
            pageIndex = params[0];
            // Pages 0 and 0.1 read Dbase lists whose entries end in '-' and an id. The fixed
            // labels of other pages may also contain '-', which does no harm because only the page
            // 0 builder splits the labels.
            if (pageIndex.equals("0"))
                competitor_list = db.getAOP_list();
            else if (pageIndex.equals("0.1"))
                competitor_list = db.getAOP_list_nonKurlon();
            else if (pageIndex.equals("1")) {
                competitor_list = new ArrayList<>();
                // The order matters: row i gets key 100 plus i, so Spring, Foam and RC line up
                // with the spring, foam and rc setters on save.
                competitor_list.add("Spring JFM 2017");
                competitor_list.add("Foam JFM 2017");
                competitor_list.add("RC JFM 2017");
            } else if (pageIndex.equals("2")) {
                competitor_list = new ArrayList<>();
                competitor_list.add("SPRING PLAN Value - 2017-18");
                competitor_list.add("FOAM PLAN Value - 2017-18");
                competitor_list.add("RC PLAN Value - 2017-18");
            } else if (pageIndex.equals("4")) {
                competitor_list = new ArrayList<>();
                // Seven labels in the order of proJFM, proCurrentYr and p1 to p5, which the row
                // index selects.
                competitor_list.add("Projections JFM");
                competitor_list.add("2017-18 Projections");
                competitor_list.add("Pillow-200-400");
                competitor_list.add("Pillow-400-999");
                competitor_list.add("Pillow-1000-1500");
                competitor_list.add("Pillow-1500-2000");
                competitor_list.add("Pillow-2000&above");
            }else if (pageIndex.equals("5")) {
                competitor_list = new ArrayList<>();
                // Same seven-slot order as page 4, feeding the same fields for the furnishing
                // upload.
                competitor_list.add("Locality");
                competitor_list.add("Sales");
                competitor_list.add("Bedsheet-500-1000");
                competitor_list.add("Bedsheet-1000-1500");
                competitor_list.add("Bedsheet-1500-2500");
                competitor_list.add("Bedsheet-2500-3500");
                competitor_list.add("Bedsheet-3500& above");
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            md = new ProgressDialog(Mattress_Potential.this);
            // The task keeps its own reference because md is shared with AsyncUpdateAOP and with
            // other loader tasks, and may be replaced before this one finishes.
            dialog = md;
            md.setMessage("Loading... please wait");
            md.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            md.show();
            md.setCancelable(false);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread after doInBackground returns, so the rows are built from the
            // list just loaded; the dialog is closed afterwards.
            createDynamicView_pageAOP(pageIndex);
            dialog.dismiss();
        }
    }
}
