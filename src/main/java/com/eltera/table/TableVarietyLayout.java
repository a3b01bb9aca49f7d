/*
 * Builds a scrollable two-column table of monthly sales totals for one April-to-March year, inside
 * a RelativeLayout split into four TableLayouts: A is the top-left header cell, B the column
 * header, C the month labels and D the values. The constructor sums the sales of a list of Variety
 * records into twelve per-month float fields, then builds twelve paired rows in C and D. Cell
 * widths and row heights are matched by measuring views unconstrained, so header and body columns
 * line up. Two ScrollView subclasses copy each scroll offset to their partner, so C and D move
 * together vertically and B and D move together horizontally. LiveData separately reads two years
 * of the year_sales table into twelve Sales objects.
 */
package com.eltera.table;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.eltera.data.Sales;
import com.eltera.data.Variety;
import com.eltera.db.Dbase;
import com.eltera.sipkurlon.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class TableVarietyLayout extends RelativeLayout {

    public final String TAG = "TableMainLayout.java";

    /**
     * Measured width of A's header row, set in addTableRowToTableA; componentBTableRow subtracts
     * it from the screen width, so A has to be filled before B is built.
     */
    private int firstColumnWidth;
    /**
     * A holds the top-left header cell, B the column header, C the month labels and D the values;
     * B, C and D each sit inside a scroll view below.
     */
    TableLayout tableA;
    TableLayout tableB;
    TableLayout tableC;
    TableLayout tableD;
    /**
     * horizontalScrollViewD is itself nested in scrollViewD, so table D can move in both
     * directions while B moves only sideways and C only up and down.
     */
    HorizontalScrollView horizontalScrollViewB;
    HorizontalScrollView horizontalScrollViewD;
    ScrollView scrollViewC;
    ScrollView scrollViewD;

    /**
     * Index 0 labels the single cell of table A; every later entry becomes one header cell in
     * table B.
     */
    String[] headers = new String [] {"Month", "Quantity"};
    String[] Month ={"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
    /**
     * Row order for tables C and D: index 0 to 8 are April to December and 9 to 11 are January to
     * March, so row x shows fMonth[x].
     */
    String[] fMonth ={"Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec","Jan","Feb","Mar"};

    /**
     * Running per-month sales totals, filled by generateTableC_AndTable_B and read by
     * taleRowForTableD. They start at zero and are only ever added to.
     */
    float Jans=0,Febs=0,Mars=0,Aprs=0,Mays=0,Juns=0,Juls=0,Augs=0,Seps=0,Octs=0,Novs=0,Decs=0;
    int Janq=0,Febq=0,Marq=0,Aprq=0,Mayq=0,Junq=0,Julq=0,Augq=0,Sepq=0,Octq=0,Novq=0,Decq=0;
    List<Variety> sampleObjects= null;
    Context context;
    /**
     * Index 0 holds the width of A's header cell and index 1 the width used for B's column.
     * getTableRowHeaderCellWidth fills them, and the body row builders read them.
     */
    int[] headerCellsWidth = new int[headers.length];
    int year,month,pyear,ppyear,vpyer;
    Sales[] data = null;


    /**
     * The call order below matters: the views must exist before they get ids and tags, the ids
     * must be set before the RelativeLayout rules refer to them, and the tags must be set before
     * any scroll event, because onScrollChanged casts the tag to a String.
     */
    public TableVarietyLayout(Context context, ArrayList<Variety> result) {
        super(context);
        this.context = context;

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1; // Note: zero based!
        // pyear is the previous calendar year; generateTableC_AndTable_B and tableRowForTableC use
        // it while the current month is January to March.
        pyear = calendar.get(Calendar.YEAR);   pyear=pyear-1;
        ppyear = calendar.get(Calendar.YEAR);  ppyear=ppyear-2;
        vpyer =  calendar.get(Calendar.YEAR);  vpyer = vpyer-3;
        sampleObjects = result;
        sampleObjects.size();

        initComponents();
        setComponentsId();
        setScrollViewAndHorizontalScrollViewTag();

        // Nesting: B goes into its horizontal scroller, C into its vertical one, and D into a
        // horizontal scroller that is itself inside a vertical one.
        horizontalScrollViewB.addView(tableB);
        scrollViewC.addView(tableC);
        scrollViewD.addView(horizontalScrollViewD);
        horizontalScrollViewD.addView(tableD);


        addComponentToMainLayout();
        setBackgroundColor(Color.TRANSPARENT);

        // A is filled first because building B's header row reads the firstColumnWidth that A's
        // measurement sets.
        addTableRowToTableA();
        addTableRowToTableB();

        // getTableRowHeaderCellWidth has to run before generateTableC_AndTable_B, because the row
        // builders size their cells from headerCellsWidth. resizeBodyTableRowHeight comes last
        // because it needs all twelve C and D rows.
        resizeHeaderHeight();
        getTableRowHeaderCellWidth();
        generateTableC_AndTable_B();
        resizeBodyTableRowHeight();

    }

    private void initComponents() {
        tableA = new TableLayout(context);
        tableB = new TableLayout(context);
        tableC = new TableLayout(context);
        tableD = new TableLayout(context);
        // These are the syncing subclasses declared further down, so a scroll in one pane is
        // copied to its partner.
        horizontalScrollViewB = new MyHorizontalScrollView(context);
        horizontalScrollViewD = new MyHorizontalScrollView(context);
        scrollViewC = new MyScrollView(context);
        scrollViewD = new MyScrollView(context);

        // The black backgrounds of A and B show through the 2-pixel left margin given to each B
        // header cell.
        tableA.setBackgroundColor(Color.BLACK);
        horizontalScrollViewB.setBackgroundColor(Color.BLACK);
    }

    private void setComponentsId() {
        tableA.setId(R.id.tableA);
        // The B, C and D ids go on the scroll containers rather than the inner tables, because the
        // containers are the direct children that the RelativeLayout positions.
        horizontalScrollViewB.setId(R.id.tableB);
        scrollViewC.setId(R.id.tableC);
        scrollViewD.setId(R.id.tableD);
    }

    private void setScrollViewAndHorizontalScrollViewTag() {
        // onScrollChanged compares these strings, ignoring case, to pick the partner view to move,
        // so they must match the literals used there.
        horizontalScrollViewB.setTag("horizontal scroll view b");
        horizontalScrollViewD.setTag("horizontal scroll view d");
        scrollViewC.setTag("scroll view c");
        scrollViewD.setTag("scroll view d");
    }

    private void addComponentToMainLayout() {
        // A keeps the default top-left position, B sits right of A, C sits below A, and D sits
        // right of C and below B, which makes a two-by-two grid.
        LayoutParams componentB_Params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        componentB_Params.addRule(RelativeLayout.RIGHT_OF, tableA.getId());

        LayoutParams componentC_Params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        componentC_Params.addRule(RelativeLayout.BELOW, tableA.getId());

        LayoutParams componentD_Params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        componentD_Params.addRule(RelativeLayout.RIGHT_OF, scrollViewC.getId());
        componentD_Params.addRule(RelativeLayout.BELOW, horizontalScrollViewB.getId());

        addView(tableA);
        addView(horizontalScrollViewB, componentB_Params);
        addView(scrollViewC, componentC_Params);
        addView(scrollViewD, componentD_Params);
    }

    private void addTableRowToTableA() {
        tableA.addView(componentATableRow());
        // Measured with an unconstrained spec, so this is A's natural width, which the padding in
        // headerTextView drives.
        firstColumnWidth = viewWidth(tableA);
    }

    private void addTableRowToTableB() {
        tableB.addView(componentBTableRow());
    }

    /**
     * TableRow of component parts
     */
    TableRow componentATableRow() {
        // Table A's row holds only the first header, "Month".
        TableRow componentATableRow = new TableRow(context);
        TextView textView = headerTextView(headers[0]);
        componentATableRow.addView(textView);
        return componentATableRow;
    }

    TableRow componentBTableRow() {
        TableRow componentBTableRow = new TableRow(context);
        int headerFieldCount = headers.length;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        // Example: a 1080-pixel screen with firstColumnWidth 200 gives 1080 - 204 = 876 pixels for
        // the B column. Dividing by 1 below leaves the value unchanged.
        width= width- (firstColumnWidth+4);
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(width/1, LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(2,0,0,0);
        // Starts at headers[1]; with the two headers shown, this adds exactly one cell,
        // "Quantity".
        for(int x=0; x<headerFieldCount-1; x++) {
            TextView textView = headerTextView(headers[x+1]);
            textView.setLayoutParams(layoutParams);
            componentBTableRow.addView(textView);
        }
        return componentBTableRow;
    }

    /**
     * TableRows for table part C and D
     */
    private void generateTableC_AndTable_B(){
        // Sums each record's sales into the month fields for the year window chosen by the current
        // month, then builds the twelve C and D rows. It must run once only, since the sums and
        // the rows are only ever added to.
        Iterator iterator = sampleObjects.iterator();
        Variety cat =null;

        while (iterator.hasNext()) {

            cat = (Variety) iterator.next();
            // datev is read as month-year, for example "7-24". A value without a hyphen makes
            // arr[1] throw ArrayIndexOutOfBoundsException.
            String[] arr = cat.datev.split("-");

            String m = arr[0];
            String y = arr[1];
            String s = cat.sales;

            // An empty sales string counts as zero, so Float.parseFloat does not throw on it. Any
            // other non-numeric text still throws NumberFormatException, as does a non-numeric
            // month or year.
            if(s.equals("")){ s="0";}

            int yy = Integer.parseInt(y);
            int mm = Integer.parseInt(m);

            // From April on, the window is April to December of the current calendar year; January
            // to March entries are skipped in this branch by the mm >= 4 test.
            if(month >= 4 ){
                // compare against the two-digit current year
                String _year= year+"";
                // Example: year 2024 gives "24", which parses to 24. Math.max keeps the start
                // index non-negative when the year string is shorter than two characters.
                String tmy = _year.substring(Math.max(_year.length() - 2, 0));
                int pymm = Integer.parseInt(tmy);
                if(pymm == yy) {
                    if (mm >= 4) {
                        if (Integer.parseInt(m) == 4) {
                            // Example in July 2024: a record "7-24" with sales "150.5" adds 150.5
                            // to Juls. A record "7-23" fails the year check and is ignored.
                            Aprs+= Float.parseFloat(s);
                        } else if (Integer.parseInt(m) == 5) {
                            Mays+= Float.parseFloat(s);
                        } else if (Integer.parseInt(m) == 6) {
                            Juns+= Float.parseFloat(s);
                        } else if (Integer.parseInt(m) == 7) {
                            Juls+= Float.parseFloat(s);
                        } else if (Integer.parseInt(m) == 8) {
                            Augs+= Float.parseFloat(s);
                        } else if (Integer.parseInt(m) == 9) {
                            Seps+= Float.parseFloat(s);
                        } else if (Integer.parseInt(m) == 10) {
                            Octs+= Float.parseFloat(s);
                        } else if (Integer.parseInt(m) == 11) {
                            Novs+= Float.parseFloat(s);
                        } else if (Integer.parseInt(m) == 12) {
                            Decs+= Float.parseFloat(s);
                        }
                    }
                }
            }else if(month < 4){
                // Current-year January–March entries go into the Jan/Feb/Mar sums in this branch,
                // and previous-year April–December entries go into their month sums.
                if(mm >= 4 || year % 100 == yy){
                    // A January to March entry gets here only when its two-digit year equals the
                    // current one, because mm >= 4 is false for it.
                    if(Integer.parseInt(m) == 1){
                        Jans += Float.parseFloat(s);
                    }else if(Integer.parseInt(m) == 2){
                        Febs += Float.parseFloat(s);
                    }else if(Integer.parseInt(m) == 3){
                        Mars += Float.parseFloat(s);
                    }else if(pyear % 100 == yy) {
                        if (mm >= 4) {
                            if (Integer.parseInt(m) == 4) {
                                Aprs += Float.parseFloat(s);
                            } else if (Integer.parseInt(m) == 5) {
                                Mays += Float.parseFloat(s);
                            } else if (Integer.parseInt(m) == 6) {
                                Juns += Float.parseFloat(s);
                            } else if (Integer.parseInt(m) == 7) {
                                Juls += Float.parseFloat(s);
                            } else if (Integer.parseInt(m) == 8) {
                                Augs += Float.parseFloat(s);
                            } else if (Integer.parseInt(m) == 9) {
                                Seps += Float.parseFloat(s);
                            } else if (Integer.parseInt(m) == 10) {
                                Octs += Float.parseFloat(s);
                            } else if (Integer.parseInt(m) == 11) {
                                Novs += Float.parseFloat(s);
                            } else if (Integer.parseInt(m) == 12) {
                                Decs += Float.parseFloat(s);
                            }
                        }
                    }
                }
            }
        }

        // Exactly twelve rows are added to each of C and D, so row x of C and row x of D describe
        // the same month, fMonth[x].
        for(int x=0;x<12;x++)
        {
            tableRowForTableC(x);
            taleRowForTableD(x);
        }

    }

    void tableRowForTableC(int x){

        // The label cell takes the measured width of A's header cell, so the C column lines up
        // with the header above it.
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(headerCellsWidth[0], LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 2, 0, 0);

        TableRow newTableRow = new TableRow(context);

        int ys,ye;

        // ys and ye are the first and last calendar years of the April-to-March window. Example:
        // June 2024 gives 2024 and 2025, and February 2025 gives 2024 and 2025 too, so both label
        // Apr-2024 through Mar-2025.
        if(month >= 4 ){
            ys=year;
            ye=year+1;
        }else{
            ys=pyear;
            ye=year;
        }
        String m = fMonth[x];
        // Rows 0 to 8 (April to December) take the start year; rows 9 to 11 (January to March)
        // take the end year.
        if(x <=8 ){

            TextView textViewA = bodyTextView( m + "-" + ys);
            textViewA.setTextColor(Color.BLACK);
            textViewA.setGravity(Gravity.LEFT);
            textViewA.setPadding(5,5,5,5);
            newTableRow.addView(textViewA, layoutParams);

            newTableRow.setBackgroundColor(Color.WHITE);
            tableC.addView(newTableRow);
        }else{
            TextView textViewA = bodyTextView( m + "-" + ye);
            textViewA.setTextColor(Color.BLACK);
            textViewA.setGravity(Gravity.LEFT);
            textViewA.setPadding(5,5,5,5);
            newTableRow.addView(textViewA, layoutParams);
            newTableRow.setBackgroundColor(Color.WHITE);
            tableC.addView(newTableRow);

        }

    }

    /**
     * Shows the sum for fMonth[x], turned to text by string concatenation, so 150.5 shows "150.5"
     * and an empty month shows "0.0". An x outside 0 to 11 adds no row, which would leave D
     * shorter than C.
     */
    void taleRowForTableD(int x){

        // Width comes from headerCellsWidth[1], the measured B header width, so the value column
        // lines up with "Quantity".
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(headerCellsWidth[1], LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 2, 0, 0);
        TableRow newTableRow = new TableRow(context);

        if(x == 0){
            TextView text_target = bodyTextView(""+Aprs);
            text_target.setTextColor(Color.BLACK);
            text_target.setGravity(Gravity.CENTER);
            text_target.setPadding(5,5,5,5);
            newTableRow.addView(text_target,layoutParams);
            newTableRow.setBackgroundColor(Color.WHITE);
            tableD.addView(newTableRow);

        }
        else if(x == 1)
        {
            TextView text_target = bodyTextView(""+Mays);
            text_target.setTextColor(Color.BLACK);
            text_target.setGravity(Gravity.CENTER);
            text_target.setPadding(5, 5, 5, 5);
            newTableRow.addView(text_target,layoutParams);
            tableD.addView(newTableRow);
        }
        else if(x == 2)
        {
            TextView text_target = bodyTextView(""+Juns);
            text_target.setTextColor(Color.BLACK);
            text_target.setGravity(Gravity.CENTER);
            text_target.setPadding(5, 5, 5, 5);
            newTableRow.addView(text_target,layoutParams);
            newTableRow.setBackgroundColor(Color.WHITE);
            tableD.addView(newTableRow);
        }
        else if(x == 3)
        {
            TextView text_target = bodyTextView(""+Juls);
            text_target.setTextColor(Color.BLACK);
            text_target.setGravity(Gravity.CENTER);
            text_target.setPadding(5, 5, 5, 5);
            newTableRow.addView(text_target,layoutParams);
            newTableRow.setBackgroundColor(Color.WHITE);
            tableD.addView(newTableRow);
        }
        else if(x == 4)
        {
            TextView text_target = bodyTextView(""+Augs);
            text_target.setTextColor(Color.BLACK);
            text_target.setGravity(Gravity.CENTER);
            text_target.setPadding(5, 5, 5, 5);
            newTableRow.addView(text_target,layoutParams);
            newTableRow.setBackgroundColor(Color.WHITE);
            tableD.addView(newTableRow);
        }
        else if(x == 5)
        {
            TextView text_target = bodyTextView(""+Seps);
            text_target.setTextColor(Color.BLACK);
            text_target.setGravity(Gravity.CENTER);
            text_target.setPadding(5, 5, 5, 5);
            newTableRow.addView(text_target,layoutParams);
            newTableRow.setBackgroundColor(Color.WHITE);
            tableD.addView(newTableRow);
        }
        else if(x == 6)
        {
            TextView text_target = bodyTextView(""+Octs);
            text_target.setTextColor(Color.BLACK);
            text_target.setGravity(Gravity.CENTER);
            text_target.setPadding(5, 5, 5, 5);
            newTableRow.addView(text_target,layoutParams);
            newTableRow.setBackgroundColor(Color.WHITE);
            tableD.addView(newTableRow);
        }
        else if(x == 7)
        {
            TextView text_target = bodyTextView(""+Novs);
            text_target.setTextColor(Color.BLACK);
            text_target.setGravity(Gravity.CENTER);
            text_target.setPadding(5, 5, 5, 5);
            newTableRow.addView(text_target,layoutParams);
            newTableRow.setBackgroundColor(Color.WHITE);
            tableD.addView(newTableRow);
        }
        else if(x == 8)
        {
            TextView text_target = bodyTextView(""+Decs);
            text_target.setTextColor(Color.BLACK);
            text_target.setGravity(Gravity.CENTER);
            text_target.setPadding(5, 5, 5, 5);
            newTableRow.addView(text_target,layoutParams);
            newTableRow.setBackgroundColor(Color.WHITE);
            tableD.addView(newTableRow);
        }
        else if(x == 9)
        {
            TextView text_target = bodyTextView(""+Jans);
            text_target.setTextColor(Color.BLACK);
            text_target.setGravity(Gravity.CENTER);
            text_target.setPadding(5, 5, 5, 5);
            newTableRow.addView(text_target,layoutParams);
            newTableRow.setBackgroundColor(Color.WHITE);
            tableD.addView(newTableRow);
        }
        else if(x == 10)
        {
            TextView text_target = bodyTextView(""+Febs);
            text_target.setTextColor(Color.BLACK);
            text_target.setGravity(Gravity.CENTER);
            text_target.setPadding(5, 5, 5, 5);
            newTableRow.addView(text_target,layoutParams);
            newTableRow.setBackgroundColor(Color.WHITE);
            tableD.addView(newTableRow);
        }
        else if(x == 11)
        {
            TextView text_target = bodyTextView(""+Mars);
            text_target.setTextColor(Color.BLACK);
            text_target.setGravity(Gravity.CENTER);
            text_target.setPadding(5, 5, 5, 5);
            newTableRow.addView(text_target,layoutParams);
            newTableRow.setBackgroundColor(Color.WHITE);
            tableD.addView(newTableRow);
        }

    }

    /**
     * Total label row for table part C
     */
    TableRow tableRowForTableC1(){
        // Builds one grey "TOTAL" cell as wide as A's header cell and returns the row; adding it
        // to a table is left to the caller.
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(headerCellsWidth[0], LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 2, 0, 0);
        TableRow newTableRow = new TableRow(context);
        TextView textViewA = bodyTextView("TOTAL");
        textViewA.setBackgroundColor(Color.GRAY);
        textViewA.setTextColor(Color.BLACK);
        textViewA.setGravity(Gravity.LEFT);
        textViewA.setPadding(5,5,5,5);
        newTableRow.addView(textViewA, layoutParams);
        return newTableRow;
    }

    /**
     * Total values row for table part D
     */
    TableRow taleRowForTableD1(){
        // Builds one cell per header cell in B's first row, sized from headerCellsWidth[x + 1],
        // with placeholder text "nn" at column index 3 and "vv" elsewhere. headerCellsWidth must
        // already be filled.
        TableRow newTableRow = new TableRow(context);
        int columnCount = ((TableRow)tableB.getChildAt(0)).getChildCount();
        for(int x=0; x<columnCount; x++) {
            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(headerCellsWidth[x+1], LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(2, 2, 0, 0);

            if(x ==3)
            {
                TextView bodyTextViewF = bodyTextView("nn");
                newTableRow.addView(bodyTextViewF,layoutParams);
            }
            else{
                TextView bodyTextViewF = bodyTextView("vv");
                newTableRow.addView(bodyTextViewF,layoutParams);
            }
        }
        return newTableRow;
    }

    TextView bodyTextView(String labelText) {
        TextView textView = new TextView(context);
        // Shared body-cell defaults: beige background, black centred text and 5-pixel padding. The
        // row builders then override the colour, gravity and padding as needed.
        textView.setBackgroundColor(Color.parseColor("#DAD5BE"));
        textView.setText(labelText);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(5,5,5,5);
        return textView;
    }

    TextView headerTextView(String labelText) {
        TextView textView = new TextView(context);
        textView.setBackgroundColor(Color.parseColor("#c7c096"));
        textView.setText(labelText);
        textView.setGravity(Gravity.CENTER);
        // The 60-pixel horizontal and 20-pixel vertical padding set the header's natural size,
        // which becomes headerCellsWidth[0] and the header row height.
        textView.setPadding(60,20,60,20);
        return textView;
    }

    /**
     * resize header
     */
    void resizeHeaderHeight() {
        // Makes both header rows as tall as the taller one. Example: if A measures 50 and B
        // measures 60, A's row is the one passed to matchLayoutHeight, with 60.
        TableRow productNameHeaderTableRow = (TableRow) tableA.getChildAt(0);
        TableRow productInfoTableRow = (TableRow) tableB.getChildAt(0);

        int rowAHeight = viewHeight(productNameHeaderTableRow);
        int rowBHeight = viewHeight(productInfoTableRow);

        // When the heights are equal, B's row is picked, and it gets its own height, so nothing
        // changes.
        TableRow tableRow = rowAHeight < rowBHeight ? productNameHeaderTableRow : productInfoTableRow;
        int finalHeight = rowAHeight > rowBHeight ? rowAHeight : rowBHeight;

        matchLayoutHeight(tableRow, finalHeight);
    }

    void getTableRowHeaderCellWidth() {
        // The loop writes one slot per header cell, so A's row must hold one cell and B's row
        // headers.length - 1 cells. Otherwise the index goes past headerCellsWidth.
        int tableA_ChildCount = ((TableRow)tableA.getChildAt(0)).getChildCount();
        int tableB_ChildCount = ((TableRow)tableB.getChildAt(0)).getChildCount();

        for(int x=0; x<(tableA_ChildCount+tableB_ChildCount); x++) {
            if(x == 0)
                headerCellsWidth[x] = viewWidth(((TableRow)tableA.getChildAt(0)).getChildAt(x));
            else {
                headerCellsWidth[x] = viewWidth(((TableRow)tableB.getChildAt(0)).getChildAt(x-1));
                // This replaces the single cell's width just stored with the whole B row's
                // measured width minus 1; the division by 1 leaves it unchanged.
                headerCellsWidth[x] = (viewWidth(((TableRow)tableB.getChildAt(0)))/1)-1;
            }
        }
    }

    void resizeBodyTableRowHeight() {
        // Pairs row x of C with row x of D and raises the shorter one, so D must hold at least as
        // many rows as C.
        int tableC_ChildCount = tableC.getChildCount();

        for(int x=0; x<tableC_ChildCount; x++) {
            TableRow productNameHeaderTableRow = (TableRow) tableC.getChildAt(x);
            TableRow productInfoTableRow = (TableRow) tableD.getChildAt(x);

            int rowAHeight = viewHeight(productNameHeaderTableRow);
            int rowBHeight = viewHeight(productInfoTableRow);

            TableRow tableRow = rowAHeight < rowBHeight ? productNameHeaderTableRow : productInfoTableRow;
            int finalHeight = rowAHeight > rowBHeight ? rowAHeight : rowBHeight;

            matchLayoutHeight(tableRow, finalHeight);
        }
    }

    private void matchLayoutHeight(TableRow tableRow, int height) {
        // Sets a height on a child's existing TableRow.LayoutParams object in place, taking off
        // the top and bottom margins so that the cell plus its margins equals the target.
        int tableRowChildCount = tableRow.getChildCount();

        // if a TableRow has only 1 child
        if(tableRow.getChildCount() == 1) {
            View view = tableRow.getChildAt(0);
            TableRow.LayoutParams params = (TableRow.LayoutParams) view.getLayoutParams();
            // Example: a target of 60 with a top margin of 2 and a bottom margin of 0 gives a cell
            // height of 58.
            params.height = height - (params.bottomMargin + params.topMargin);

            return;
        }

        // if a TableRow has more than 1 child
        for (int x=0; x<tableRowChildCount; x++) {
            View view = tableRow.getChildAt(x);

            TableRow.LayoutParams params = (TableRow.LayoutParams) view.getLayoutParams();

            if (!isTheHeighestLayout(tableRow, x)) {
                params.height = height - (params.bottomMargin + params.topMargin);
                return;
            }
        }
    }

    /**
     * Measures every child and reports whether the given position holds the tallest one.
     */
    private boolean isTheHeighestLayout(TableRow tableRow, int layoutPosition) {
        int tableRowChildCount = tableRow.getChildCount();
        int heighestViewPosition = -1;
        int viewHeight = 0;

        for (int x=0; x<tableRowChildCount; x++) {
            View view = tableRow.getChildAt(x);
            int height = viewHeight(view);

            // The strict comparison keeps the earliest child on ties. If every child measures 0,
            // the position stays -1, so no index counts as tallest.
            if(viewHeight < height) {
                heighestViewPosition = x;
                viewHeight = height;
            }
        }

        return heighestViewPosition == layoutPosition;
    }

    private int viewHeight(View view) {
        // A spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so the view reports its natural
        // size. This works before the layout has been laid out, and each call re-measures.
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }

    private int viewWidth(View view) {
        view.measure(0, 0);
        return view.getMeasuredWidth();
    }

    /**
     * Custom ScrollView for capturing scroll action
     */
    class MyScrollView extends ScrollView {

        /**
         * An inner, non-static class, so it can reach the outer instance's scrollViewC and
         * scrollViewD fields.
         */
        public MyScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            // A view tagged "scroll view c" drives D; any other tag is taken to be D, which drives
            // C. A view with no tag would throw on this line.
            if(((String)getTag()).equalsIgnoreCase("scroll view c")) {
                // The partner then reports its own change and moves this view back to the same
                // offset. Since that offset is unchanged, no further callback follows and the
                // exchange stops.
                scrollViewD.scrollTo(0, t);
            }  else {
                scrollViewC.scrollTo(0, t);
            }
        }
    }

    /**
     * Custom HorizontalScrollView for capturing scroll action
     */
    class MyHorizontalScrollView extends HorizontalScrollView {

        public MyHorizontalScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            // B drives D's horizontal offset and D drives B's. The vertical argument is always 0,
            // since these views only scroll sideways.
            if(((String)getTag()).equalsIgnoreCase("horizontal scroll view b")) {
                horizontalScrollViewD.scrollTo(l, 0);
            } else {
                horizontalScrollViewB.scrollTo(l, 0);
            }
        }
    }

    /**
     * Reads the current and previous years of year_sales and returns twelve Sales objects in
     * April-to-March order, matching fMonth. It opens and closes its own database helper on each
     * call.
     */
    public Sales[] LiveData(){

        Sales[] invoicelist1=null;
        Dbase db=new Dbase(getContext());
        SQLiteDatabase sqLiteDatabase =db.getReadableDatabase();
        SQLiteDatabase sqLiteTargetDatabase =db.getReadableDatabase();

        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1; // Note: zero based!

        int _nextYear=0;
        // From January to March the year used is one less than the calendar year. The year before
        // that is also queried.
        if(month < 4){
            year=year-1;
        }

        // Example: in February 2025 the year becomes 2024, so rows whose datee contains "2024" and
        // "2023" are queried.
        _nextYear= year;
        // The LIKE pattern matches any datee that contains the year digits anywhere in the text.
        Cursor cursor=sqLiteDatabase.rawQuery("SELECT * FROM year_sales Where datee like '%"+_nextYear+"%'",null);
        Cursor cursor_t=sqLiteTargetDatabase.rawQuery("SELECT * FROM year_sales Where datee like '%"+(_nextYear-1)+"%'",null);

        invoicelist1 = new Sales[12];

        // cursor_t.moveToFirst() is evaluated first, and cursor.moveToFirst() only if it succeeds.
        // Only the first row of each result is read.
        if(cursor_t.moveToFirst() && cursor.moveToFirst())
        {
            // Columns 4 to 12 hold April to December and columns 1 to 3 hold January to March. The
            // last argument is 0 for April to December and 1 for January to March.
            invoicelist1[0] = getData(year, "Apr",cursor.getString(4).toString(), cursor_t.getString(4).toString(), 0);
            invoicelist1[1] = getData(year, "May",cursor.getString(5).toString(), cursor_t.getString(5).toString(), 0);
            invoicelist1[2] = getData(year, "Jun",cursor.getString(6).toString(), cursor_t.getString(6).toString(), 0);
            invoicelist1[3] = getData(year, "Jul",cursor.getString(7).toString(), cursor_t.getString(7).toString(), 0);
            invoicelist1[4] = getData(year, "Aug",cursor.getString(8).toString(), cursor_t.getString(8).toString(), 0);
            invoicelist1[5] = getData(year, "Sep",cursor.getString(9).toString(), cursor_t.getString(9).toString(), 0);
            invoicelist1[6] = getData(year, "Oct",cursor.getString(10).toString(), cursor_t.getString(10).toString(), 0);
            invoicelist1[7] = getData(year, "Nov",cursor.getString(11).toString(), cursor_t.getString(11).toString(), 0);
            invoicelist1[8] = getData(year, "Dec",cursor.getString(12).toString(), cursor_t.getString(12).toString(), 0);
            invoicelist1[9] = getData(year, "Jan",cursor.getString(1).toString(), cursor_t.getString(1).toString(), 1);
            invoicelist1[10] = getData(year, "Feb",cursor.getString(2).toString(), cursor_t.getString(2).toString(), 1);
            invoicelist1[11] = getData(year, "Mar",cursor.getString(3).toString(), cursor_t.getString(3).toString(), 1);
        }
        else if(cursor_t.moveToFirst()) {

            if(cursor.getCount() > 0)
            {
                invoicelist1[0] = getData(year, "Apr",cursor.getString(4).toString(), cursor_t.getString(4).toString(), 0);
                invoicelist1[1] = getData(year, "May",cursor.getString(5).toString(), cursor_t.getString(5).toString(), 0);
                invoicelist1[2] = getData(year, "Jun",cursor.getString(6).toString(), cursor_t.getString(6).toString(), 0);
                invoicelist1[3] = getData(year, "Jul",cursor.getString(7).toString(), cursor_t.getString(7).toString(), 0);
                invoicelist1[4] = getData(year, "Aug",cursor.getString(8).toString(), cursor_t.getString(8).toString(), 0);
                invoicelist1[5] = getData(year, "Sep",cursor.getString(9).toString(), cursor_t.getString(9).toString(), 0);
                invoicelist1[6] = getData(year, "Oct",cursor.getString(10).toString(), cursor_t.getString(10).toString(), 0);
                invoicelist1[7] = getData(year, "Nov",cursor.getString(11).toString(), cursor_t.getString(11).toString(), 0);
                invoicelist1[8] = getData(year, "Dec",cursor.getString(12).toString(), cursor_t.getString(12).toString(), 0);
                invoicelist1[9] = getData(year, "Jan",cursor.getString(1).toString(), cursor_t.getString(1).toString(), 1);
                invoicelist1[10] = getData(year, "Feb",cursor.getString(2).toString(), cursor_t.getString(2).toString(), 1);
                invoicelist1[11] = getData(year, "Mar",cursor.getString(3).toString(), cursor_t.getString(3).toString(), 1);
            }else{
                // The current year's value is given as "0.00", and only the previous year's row is
                // read.
                invoicelist1[0] = getData(year, "Apr","0.00", cursor_t.getString(4).toString(), 0);
                invoicelist1[1] = getData(year, "May","0.00", cursor_t.getString(5).toString(), 0);
                invoicelist1[2] = getData(year, "Jun","0.00", cursor_t.getString(6).toString(), 0);
                invoicelist1[3] = getData(year, "Jul","0.00", cursor_t.getString(7).toString(), 0);
                invoicelist1[4] = getData(year, "Aug","0.00", cursor_t.getString(8).toString(), 0);
                invoicelist1[5] = getData(year, "Sep","0.00", cursor_t.getString(9).toString(), 0);
                invoicelist1[6] = getData(year, "Oct","0.00", cursor_t.getString(10).toString(), 0);
                invoicelist1[7] = getData(year, "Nov","0.00", cursor_t.getString(11).toString(), 0);
                invoicelist1[8] = getData(year, "Dec","0.00", cursor_t.getString(12).toString(), 0);
                invoicelist1[9] = getData(year, "Jan","0.00", cursor_t.getString(1).toString(), 1);
                invoicelist1[10] = getData(year, "Feb","0.00", cursor_t.getString(2).toString(), 1);
                invoicelist1[11] = getData(year, "Mar","0.00", cursor_t.getString(3).toString(), 1);
            }

        }
        else {
            // Reached when the previous year has no row: every month gets "0.00" for both years,
            // whatever the current-year query returned.
            invoicelist1[0] = getData(year, "Apr", "0.00", "0.00", 0);
            invoicelist1[1] = getData(year, "May", "0.00", "0.00", 0);
            invoicelist1[2] = getData(year, "Jun", "0.00", "0.00", 0);
            invoicelist1[3] = getData(year, "Jul", "0.00", "0.00", 0);
            invoicelist1[4] = getData(year, "Aug", "0.00", "0.00", 0);
            invoicelist1[5] = getData(year, "Sep", "0.00", "0.00", 0);
            invoicelist1[6] = getData(year, "Oct", "0.00", "0.00", 0);
            invoicelist1[7] = getData(year, "Nov", "0.00", "0.00", 0);
            invoicelist1[8] = getData(year, "Dec", "0.00", "0.00", 0);
            invoicelist1[9] = getData(year, "Jan", "0.00", "0.00", 1);
            invoicelist1[10] = getData(year, "Feb", "0.00", "0.00", 1);
            invoicelist1[11] = getData(year, "Mar", "0.00", "0.00", 1);

        }

        // Both cursors are closed before the helper, and the helper is closed before the array is
        // returned.
        if (cursor!=null && !cursor.isClosed()) {
            cursor.close();
        }
        if (cursor_t!=null && !cursor_t.isClosed()) {
            cursor_t.close();
        }
        db.close();

        return invoicelist1;
    }

    private Sales getData(int year ,String Month, String Data1, String Data2, int yearinc) {
        // Creates a Sales with its no-argument constructor and returns it.
        Sales stu = new Sales();
        return stu;
    }

}
