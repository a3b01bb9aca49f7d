/*
 * Builds a competitor table whose header row and first column stay in place while the body
 * scrolls, using four TableLayouts: A holds the top-left header cell, B the other header cells
 * inside a horizontal scroller, C the first body column inside a vertical scroller, and D the
 * remaining body columns inside a horizontal scroller nested in a vertical one. The constructor
 * fixes the order of work: create the views, set ids and tags, nest and position them, build the
 * header rows, equalise header heights, measure header cell widths into headerCellsWidth, build
 * one C row and one D row per Competitor, then equalise the height of each row pair. The nested
 * scroll view subclasses copy each scroll onto a partner view, so B follows D sideways and C and D
 * move together vertically. LiveData is separate from the table: it reads the year_sales table
 * from the app's SQLite database and returns twelve Sales entries ordered April to March.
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

import com.eltera.data.Competitor;
import com.eltera.data.Sales;
import com.eltera.db.Dbase;
import com.eltera.sipkurlon.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TableAchievementLayout extends RelativeLayout {

    // Tags 
    public final String TAG = "TableMainLayout.java";
    /**
     * B and D scroll sideways together, and C and D scroll vertically together; the pairing is set
     * up through the tags in setScrollViewAndHorizontalScrollViewTag.
     */
    HorizontalScrollView horizontalScrollViewB;
    HorizontalScrollView horizontalScrollViewD;
    ScrollView scrollViewC;
    ScrollView scrollViewD;
    /**
     * Rows at the same index in C and D form one visible body row, and A's single row lines up
     * with B's single header row.
     */
    TableLayout tableA;
    TableLayout tableB;
    TableLayout tableC;
    TableLayout tableD;
    private int firstColumnWidth;
    // Data holder.
    String[] headers = {"Competitor","Category","Cases"};
    List<Competitor> sampleObjects=null;
    /**
     * Pixel widths per header column, filled by getTableRowHeaderCellWidth and read when body rows
     * are built; its length follows headers, so it must be at least A's cell count plus B's cell
     * count.
     */
    int[] headerCellsWidth = new int[headers.length];
    Sales[] data=null;
    // Application Context 
    Context context;
	int month, year, vpyer, pyear, ppyear;;


    /**
     * Instantiates a new my table main layout.
     */
    public TableAchievementLayout(Context c,ArrayList<Competitor> result) {

        super(c);
        //get context
        this.context = c;
        // The field keeps the caller's list object without copying it; generateTableC_AndTable_B
        // builds one body row per element, so an empty list shows only the headers.
        sampleObjects = (List<Competitor>) result;
        //Initiate components
        initComponents();
        // Set Components ID
        setComponentsId();
        // Set tags
        setScrollViewAndHorizontalScrollViewTag();
        //SeT reference
        horizontalScrollViewB.addView(tableB);
        // D is nested with the vertical scroller outside and the horizontal one inside, so its
        // rows can scroll vertically with C and sideways with B.
        scrollViewC.addView(tableC);
        scrollViewD.addView(horizontalScrollViewD);
        horizontalScrollViewD.addView(tableD);
        //Add ScrilView and HorizontalScrollView to it's parent compoent.
        addComponentToMainLayout();
        setBackgroundColor(Color.TRANSPARENT);

        /*
            Adding Table Header Components (TableRow with TextViews inside)
         */
        // First add one TextView to tableRowOne
        addTableRowToTableA();
        // Add two TextView to tableRowTwo
        addTableRowToTableB();
        // Runs once both header rows exist, so the shorter of A's and B's header rows can be
        // stretched to the taller one's height.
        resizeHeaderHeight();

        // Must run before the body rows are generated, because tableRowForTableC and
        // taleRowForTableD size their cells from headerCellsWidth, and every entry is 0 before
        // this call.
        getTableRowHeaderCellWidth();
        /*
            Add table row to table C and D
            Note: that Table C and D are inside the ScrollView
         */
        generateTableC_AndTable_B();

        // Runs only after every body row is added, because it pairs row x of C with row x of D by
        // index.
        resizeBodyTableRowHeight();
    }

    /**
     * *********************************************************************
     * R e s i z e     M e t h o d s
     * *********************************************************************
     */
    void resizeHeaderHeight() {
        TableRow productNameHeaderTableRow = (TableRow) tableA.getChildAt(0);
        TableRow productInfoTableRow = (TableRow) tableB.getChildAt(0);
        int rowAHeight = viewHeight(productNameHeaderTableRow);
        int rowBHeight = viewHeight(productInfoTableRow);

        // The shorter row is the one that gets resized. For example, if A measures 60 and B
        // measures 80, A's row is set to 80. On a tie, B's row is chosen and set to its own
        // height, which changes nothing.
        TableRow tableRow = rowAHeight < rowBHeight ? productNameHeaderTableRow : productInfoTableRow;
        int finalHeight = rowAHeight > rowBHeight ? rowAHeight : rowBHeight;

        matchLayoutHeight(tableRow, finalHeight);
    }

    /**
     * Get width of each header cell: the first cell from table A,
     * the remaining cells as half of the table B row width.
     **/
    void getTableRowHeaderCellWidth() {

        int tableAChildCount = ((TableRow) tableA.getChildAt(0)).getChildCount();
        int tableBChildCount = ((TableRow) tableB.getChildAt(0)).getChildCount();
        // Index 0 maps to A's single cell and the other indexes map to B's cells, so with three
        // headers this runs for indexes 0 to 2 and stays inside headerCellsWidth.
        for (int x = 0; x < tableAChildCount + tableBChildCount; x++) {
            if (x == 0) {
                headerCellsWidth[x] = viewWidth(((TableRow) tableA.getChildAt(0)).getChildAt(x));
            } else {
                // Each B column gets half of the whole measured B row, using integer division,
                // minus 2, which matches the left margin every B cell carries. A 540-pixel row
                // gives 540 / 2 - 2 = 268 for both columns.
                headerCellsWidth[x] = (viewWidth(((TableRow) tableB.getChildAt(0))) / 2 - 2);
            }
        }
    }

    void resizeBodyTableRowHeight() {

        int tableC_ChildCount = tableC.getChildCount();

        // C and D each gain one row per Competitor in the same loop, so their child counts are
        // equal and getChildAt(x) on D stays in range.
        for (int x = 0; x < tableC_ChildCount; x++) {
            TableRow productNameHeaderTableRow = (TableRow) tableC.getChildAt(x);
            TableRow productInfoTableRow = (TableRow) tableD.getChildAt(x);
            int rowAHeight = viewHeight(productNameHeaderTableRow);
            int rowBHeight = viewHeight(productInfoTableRow);

            // Uses the same rule as the header rows: the shorter row of the pair is stretched to
            // the taller one's height.
            TableRow tableRow = rowAHeight < rowBHeight ? productNameHeaderTableRow : productInfoTableRow;
            int finalHeight = rowAHeight > rowBHeight ? rowAHeight : rowBHeight;
            matchLayoutHeight(tableRow, finalHeight);
        }
    }

    /**
     * Match the height of a cell in the table row with the given height.
     *
     * @param tableRow - TableRow to modify
     * @param height   - Height to match
     */
    private void matchLayoutHeight(TableRow tableRow, int height) {

        int tableRowChildCount = tableRow.getChildCount();

        // if a TableRow has only 1 child
        if (tableRow.getChildCount() == 1) {

            View view = tableRow.getChildAt(0);
            TableRow.LayoutParams params = (TableRow.LayoutParams) view.getLayoutParams();

            // The stored height leaves out the vertical margins, so the cell plus its margins adds
            // up to the target; a target of 80 with a top margin of 2 gives 78. The params object
            // is changed in place, and the new height is used when the view is next laid out.
            params.height = height - (params.bottomMargin + params.topMargin);

            return;
        }

        // if a TableRow has more than 1 child
        for (int x = 0; x < tableRowChildCount; x++) {
            View view = tableRow.getChildAt(x);
            TableRow.LayoutParams params = (TableRow.LayoutParams) view.getLayoutParams();

            // The first child that is not the tallest gets the new height, and the method then
            // returns. Cells in a D row share one params object, as do the cells in B's header
            // row, so that single change applies to every cell in the row.
            if (!isTheHeighestLayout(tableRow, x)) {
                params.height = height - (params.bottomMargin + params.topMargin);
                return;
            }
        }
    }


    /**
     * *********************************************************************
     * I n i t i a t e   C o m p o n e n t s
     * *********************************************************************
     */
    private void initComponents() {

        tableA = new TableLayout(context);
        tableB = new TableLayout(context);
        tableC = new TableLayout(context);
        tableD = new TableLayout(context);

        // The custom subclasses are what copy scroll positions between paired views; plain scroll
        // views here would let the headers and the body drift apart.
        horizontalScrollViewB = new MyHorizontalScrollView(context);
        horizontalScrollViewD = new MyHorizontalScrollView(context);
        scrollViewC = new MyScrollView(context);
        scrollViewD = new MyScrollView(context);

        // The black behind A and B shows through the 2-pixel left margin of each B header cell and
        // acts as a divider between the headers.
        tableA.setBackgroundColor(Color.BLACK);
        horizontalScrollViewB.setBackgroundColor(Color.BLACK);
    }

    /**
     * Set the id for each component.
     */
    private void setComponentsId() {

        // addComponentToMainLayout's RIGHT_OF and BELOW rules refer to these ids, so the ids must
        // be set before that call.
        tableA.setId(R.id.tableA);
        horizontalScrollViewB.setId(R.id.tableB);
        scrollViewC.setId(R.id.tableC);
        scrollViewD.setId(R.id.tableD);
    }

    private void setScrollViewAndHorizontalScrollViewTag() {
        // onScrollChanged compares these exact strings, ignoring case, to choose which partner
        // view to move; a scroller left without a tag would throw when it scrolls, because its
        // getTag() is null.
        horizontalScrollViewB.setTag("horizontal scroll view b");
        horizontalScrollViewD.setTag("horizontal scroll view d");
        scrollViewC.setTag("scroll view c");
        scrollViewD.setTag("scroll view d");
    }

    private void addComponentToMainLayout() {

        // Defining layout
        RelativeLayout.LayoutParams componentB_Params = new RelativeLayout.LayoutParams
                (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Together the rules form a 2x2 grid: B sits right of A, C sits below A, and D sits right
        // of C and below B.
        componentB_Params.addRule(RelativeLayout.RIGHT_OF, tableA.getId());

        RelativeLayout.LayoutParams componentC_Params = new RelativeLayout.LayoutParams
                (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        componentC_Params.addRule(RelativeLayout.BELOW, tableA.getId());

        RelativeLayout.LayoutParams componentD_Params = new RelativeLayout.LayoutParams
                (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        componentD_Params.addRule(RelativeLayout.RIGHT_OF, scrollViewC.getId());
        componentD_Params.addRule(RelativeLayout.BELOW, horizontalScrollViewB.getId());

        // tableA is added with default params and no rules, so it anchors the top-left corner that
        // the other three views position themselves against.
        addView(tableA);
        addView(horizontalScrollViewB, componentB_Params);
        addView(scrollViewC, componentC_Params);
        addView(scrollViewD, componentD_Params);
    }

    /**
     * *********************************************************************
     * S e t t i n g   T a b l e   H e a d e r
     * *********************************************************************
     */
    private void addTableRowToTableA() {

        TableRow tableRow = componentATableRow();
        tableA.addView(tableRow);
    }

    TableRow componentATableRow() {

        TableRow componentATableRow = new TableRow(context);
        // Only headers[0] goes into A; all the other headers go into B.
        TextView textView = headerTextView(headers[0]);

        componentATableRow.addView(textView);

        return componentATableRow;
    }

    private void addTableRowToTableB() {

        TableRow tableRow = componentBTableRow();
        tableB.addView(tableRow);
    }

    TableRow componentBTableRow() {

        TableRow componentBTableRow = new TableRow(context);
        TextView textView = null;

        // The number of headers; the first header is skipped in the loop below.
        int headerFieldCount = headers.length;
        // This is used to determine the screen width in terms of pixel.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;

        // firstColumnWidth is never assigned in this class, so it stays 0. On a 1080-pixel-wide
        // screen this gives 1080 - 4 = 1076, and each B header cell is then 1076 / 2 = 538 pixels
        // wide.
        width = (width - (firstColumnWidth + 4));

        // One params object is built and handed to every B header cell, so the cells share it and
        // all of them have the same width and height.
        TableRow.LayoutParams textViewLayoutParams_YTJ = new TableRow.LayoutParams(width / 2,
                LayoutParams.MATCH_PARENT);
        textViewLayoutParams_YTJ.setMargins(2, 0, 0, 0);
        // The loop starts at headers[1], so B gets headers.length - 1 cells, which is two with the
        // current headers.
        for (int x = 0; x < headerFieldCount - 1; x++) {
            textView = headerTextView(headers[x + 1]);
            textView.setLayoutParams(textViewLayoutParams_YTJ);
            componentBTableRow.addView(textView);
        }

        return componentBTableRow;
    }

    /**
     * *********************************************************************
     * S e t t i n g   T a b l e   B o d y
     * *********************************************************************
     */

    /**
     * Table Row for Table C & D
     */
    private void generateTableC_AndTable_B() {

        // The number of table rows is equal to the sample objects size.
        for (Competitor sampleObject : sampleObjects) {
            // Each Competitor produces one C row and one D row, added at the same index, which is
            // what resizeBodyTableRowHeight relies on.
            TableRow tableRowForTableC = tableRowForTableC(sampleObject);
            TableRow taleRowForTableD = taleRowForTableD(sampleObject);
            tableRowForTableC.setBackgroundColor(Color.WHITE);
            taleRowForTableD.setBackgroundColor(Color.WHITE);
            tableC.addView(tableRowForTableC);
            tableD.addView(taleRowForTableD);
        }
    }

    TableRow tableRowForTableC(Competitor sampleObject) {

        // Uses column A's measured width so the first body column lines up under its header.
        TableRow.LayoutParams textViewLayoutParams = new TableRow.LayoutParams(headerCellsWidth[0],
                LayoutParams.MATCH_PARENT);
        // The 2-pixel top margin lets the row's white background show above each cell as a
        // separator line.
        textViewLayoutParams.setMargins(0, 2, 0, 0);
        TableRow tableRowForTableC = new TableRow(context);
        TextView textView = bodyTextView(sampleObject.getSupplier().toString());
        textView.setBackgroundColor(Color.parseColor("#DAD5BE"));
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.LEFT);
        textView.setPadding(5, 5, 5, 5);
        tableRowForTableC.addView(textView, textViewLayoutParams);
        tableRowForTableC.setBackgroundColor(Color.WHITE);
        return tableRowForTableC;
    }

    TableRow taleRowForTableD(Competitor sampleObject) {

        TableRow taleRowForTableD = new TableRow(context);
        // Both D cells use headerCellsWidth[1]; getTableRowHeaderCellWidth gives indexes 1 and 2
        // the same value, so the cells match either header.
        TableRow.LayoutParams textViewLayoutParams = new TableRow.LayoutParams
                (headerCellsWidth[1], LayoutParams.MATCH_PARENT);

        // Margin left,top,right,bottom
        textViewLayoutParams.setMargins(0, 2, 0, 0);

        // Count the number of cell in TableRow ( TableB ).
        int loopCount = ((TableRow) tableB.getChildAt(0)).getChildCount();

        // Add TextView to the TableRow.
        String info[] = {sampleObject.category,sampleObject.cases};

        // The loop count comes from B's header row, while info has only two entries, so B's header
        // row must not hold more than two cells.
        for (int x = 0; x < loopCount; x++) {
            TextView text_growth = bodyTextView(info[x]);
            text_growth.setBackgroundColor(Color.parseColor("#DAD5BE"));
            text_growth.setTextColor(Color.BLACK);
            text_growth.setGravity(Gravity.CENTER);

            text_growth.setPadding(5, 5, 5, 5);
            taleRowForTableD.setBackgroundColor(Color.WHITE);
            taleRowForTableD.addView(text_growth, textViewLayoutParams);
        }
        return taleRowForTableD;
    }

	private String getPercentage(float cyear, float lyear) {
		// This is float arithmetic, so a zero lyear gives infinity or NaN rather than an
		// exception. For example, 150 against 100 gives 50, shown as "50%"; 50 against 100 gives
		// "-50%".
		float growth = ((cyear - lyear) / lyear) * 100;
		String percentage = "-";
		try {
			int percetnt = (int) growth;
			// Growth above 100 is capped, so 300 against 100 becomes "100%". An infinite growth
			// casts to Integer.MAX_VALUE and is also capped, while NaN casts to 0 and gives "0%".
			if (percetnt <= 100) {
				percentage = percetnt + "%";
			} else {
				percentage = "100%";

			}
		} catch (Exception e) {
		}
		return percentage;

	}

	/**
	 * Builds a gray "TOTAL" cell sized to column A, shaped like a C body row.
	 */
	TableRow tableRowForTableC1() {

		TableRow.LayoutParams textViewLayoutParams = new TableRow.LayoutParams(
				headerCellsWidth[0], LayoutParams.MATCH_PARENT);
		textViewLayoutParams.setMargins(0, 2, 0, 0);

		TableRow tableRowForTableC = new TableRow(context);

		TextView textView = bodyTextView("TOTAL");
		textView.setBackgroundColor(Color.GRAY);
		textView.setTextColor(Color.BLACK);
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(5, 5, 5, 5);

		tableRowForTableC.addView(textView, textViewLayoutParams);

		return tableRowForTableC;
	}

	TableRow taleRowForTableD1() {

		TableRow taleRowForTableD = new TableRow(context);
		// Count the number of cell in TableRow ( TableB ).
		int loopCount = ((TableRow) tableB.getChildAt(0)).getChildCount();

		// Add TextView to the TableRow.

		for (int x = 0; x < loopCount; x++) {
			// Each cell takes the width of header column x + 1, so loopCount must not exceed
			// headers.length - 1.
			TableRow.LayoutParams textViewLayoutParams = new TableRow.LayoutParams(
					headerCellsWidth[x + 1], LayoutParams.MATCH_PARENT);

			// Margin left,top,right,bottom
			textViewLayoutParams.setMargins(2, 2, 0, 0);
			if (x == 3) {
				TextView text_growth = bodyTextView("nn");
				taleRowForTableD.addView(text_growth, textViewLayoutParams);
			} else {
				TextView text_growth = bodyTextView("vv");
				taleRowForTableD.addView(text_growth, textViewLayoutParams);
			}

		}
		return taleRowForTableD;
	}

    TextView bodyTextView(String label) {

        TextView bodyTextView = new TextView(context);
        // Every body cell starts with this background and black, centred text; the row builders
        // then override gravity or colour where they need to.
        bodyTextView.setBackgroundColor(Color.parseColor("#DAD5BE"));
        bodyTextView.setText(label);
        bodyTextView.setTextColor(Color.BLACK);
        bodyTextView.setGravity(Gravity.CENTER);
        bodyTextView.setPadding(5, 5, 5, 5);
        return bodyTextView;
    }

    TextView headerTextView(String label) {
        TextView headerTextView = new TextView(context);
        headerTextView.setBackgroundColor(Color.parseColor("#c7c096"));
        headerTextView.setText(label);
        headerTextView.setGravity(Gravity.CENTER);
        // The wide padding sets the header's natural size, and that measured size becomes column
        // A's width in getTableRowHeaderCellWidth.
        headerTextView.setPadding(60, 20, 60, 20);
        return headerTextView;
    }

    /**
     * *********************************************************************
     * M i s c e l l a n e o u s
     * *********************************************************************
     */
    private boolean isTheHeighestLayout(TableRow tableRow, int layoutPosition) {

        // The search starts at -1 and height 0, so a child is recorded only when it is strictly
        // taller than every child before it. Ties keep the earliest index, and if all children
        // measure 0 every position returns false.
        int heighestViewPosition = -1;
        int viewHeight = 0;

        int tableRowChildCount = tableRow.getChildCount();

        for (int x = 0; x < tableRowChildCount; x++) {
            View view = tableRow.getChildAt(x);
            int height = viewHeight(view);

            if (viewHeight < height) {
                heighestViewPosition = x;
                viewHeight = height;
            }
        }
        return heighestViewPosition == layoutPosition;
    }

    private int viewHeight(View view) {
        // Passing 0 for both specs means UNSPECIFIED with size 0, so the view reports its natural
        // size without any parent limit.
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }

    private int viewWidth(View view) {
        view.measure(0, 0);
        return view.getMeasuredWidth();
    }

    // The ScrollView code is start here.
    class MyHorizontalScrollView extends HorizontalScrollView {

        public MyHorizontalScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {

            //a string identifying the component
            String TAG_NAME = (String) getTag();

            // B's scroll is copied onto D and any other tag copies onto B. The copied scroll does
            // not bounce back endlessly, because scrolling a view to its current position fires no
            // further callback.
            if (TAG_NAME.equalsIgnoreCase("horizontal scroll view b"))
                horizontalScrollViewD.scrollTo(l, 0);

            else
                horizontalScrollViewB.scrollTo(l, 0);
        }
    }

    class MyScrollView extends ScrollView {

        public MyScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {

            //a string identifying the component
            String TAG_NAME = (String) getTag();

            // C's vertical scroll is copied onto D and D's onto C, so the first column stays level
            // with the body rows.
            if (TAG_NAME.equalsIgnoreCase("scroll view c"))
                scrollViewD.scrollTo(0, t);

            else
                scrollViewC.scrollTo(0, t);
        }
    }

	/**
	 * Reads the first matching year_sales row for the current fiscal year and for the year before
	 * it, and returns twelve Sales entries in April-to-March order; every branch fills all twelve
	 * slots.
	 */
	public Sales[] LiveData() {
		Sales[] invoicelist1 = null;

		Dbase db = new Dbase(getContext());
		SQLiteDatabase sqlDB = db.getReadableDatabase();
		SQLiteDatabase sqlDB1 = db.getReadableDatabase();
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR); // current year
		int mMonth = c.get(Calendar.MONTH) + 1; // current month
		c.get(Calendar.YEAR);
		// Before April, the year goes back one. In February 2020, year becomes 2019 and lastyr
		// becomes 2018.
		if (mMonth < 4) {
			year = (year - 1);
		}

		String years = year + "";
		String lastyr = (year - 1) + "";

		String fyear = years.substring(2);
		String fyears = lastyr.substring(2);

		// datee is matched with a LIKE substring test, so any row whose datee text contains the
		// year's digits counts; only the first row of each cursor is used below.
		final Cursor cursor = sqlDB
				.rawQuery("SELECT * FROM year_sales Where datee like '%" + year
						+ "%'", null);
		final Cursor cursor1 = sqlDB1
				.rawQuery("SELECT * FROM year_sales Where datee like '%"
						+ lastyr + "%'", null);
		int value = cursor.getCount();
		int value1 = cursor1.getCount();

		invoicelist1 = new Sales[12];
		// Month columns are read by position: columns 4 to 12 feed April to December with yearinc
		// 0, and columns 1 to 3 feed January to March with yearinc 1.
		if (cursor1.moveToFirst() && cursor.moveToFirst()) {

			invoicelist1[0] = getData(year, "Apr", cursor.getString(4)
					.toString(), cursor1.getString(4).toString(), 0);
			invoicelist1[1] = getData(year, "May", cursor.getString(5)
					.toString(), cursor1.getString(5).toString(), 0);
			invoicelist1[2] = getData(year, "Jun", cursor.getString(6)
					.toString(), cursor1.getString(6).toString(), 0);
			invoicelist1[3] = getData(year, "Jul", cursor.getString(7)
					.toString(), cursor1.getString(7).toString(), 0);
			invoicelist1[4] = getData(year, "Aug", cursor.getString(8)
					.toString(), cursor1.getString(8).toString(), 0);
			invoicelist1[5] = getData(year, "Sep", cursor.getString(9)
					.toString(), cursor1.getString(9).toString(), 0);
			invoicelist1[6] = getData(year, "Oct", cursor.getString(10)
					.toString(), cursor1.getString(10).toString(), 0);
			invoicelist1[7] = getData(year, "Nov", cursor.getString(11)
					.toString(), cursor1.getString(11).toString(), 0);
			invoicelist1[8] = getData(year, "Dec", cursor.getString(12)
					.toString(), cursor1.getString(12).toString(), 0);
			invoicelist1[9] = getData(year, "Jan", cursor.getString(1)
					.toString(), cursor1.getString(1).toString(), 1);
			invoicelist1[10] = getData(year, "Feb", cursor.getString(2)
					.toString(), cursor1.getString(2).toString(), 1);
			invoicelist1[11] = getData(year, "Mar", cursor.getString(3)
					.toString(), cursor1.getString(3).toString(), 1);
		} else if (cursor1.moveToFirst()) {


			if (cursor.getCount() > 0) {
				invoicelist1[0] = getData(year, "Apr", cursor.getString(4)
						.toString(), cursor1.getString(4).toString(), 0);
				invoicelist1[1] = getData(year, "May", cursor.getString(5)
						.toString(), cursor1.getString(5).toString(), 0);
				invoicelist1[2] = getData(year, "Jun", cursor.getString(6)
						.toString(), cursor1.getString(6).toString(), 0);
				invoicelist1[3] = getData(year, "Jul", cursor.getString(7)
						.toString(), cursor1.getString(7).toString(), 0);
				invoicelist1[4] = getData(year, "Aug", cursor.getString(8)
						.toString(), cursor1.getString(8).toString(), 0);
				invoicelist1[5] = getData(year, "Sep", cursor.getString(9)
						.toString(), cursor1.getString(9).toString(), 0);
				invoicelist1[6] = getData(year, "Oct", cursor.getString(10)
						.toString(), cursor1.getString(10).toString(), 0);
				invoicelist1[7] = getData(year, "Nov", cursor.getString(11)
						.toString(), cursor1.getString(11).toString(), 0);
				invoicelist1[8] = getData(year, "Dec", cursor.getString(12)
						.toString(), cursor1.getString(12).toString(), 0);
				invoicelist1[9] = getData(year, "Jan", cursor.getString(1)
						.toString(), cursor1.getString(1).toString(), 1);
				invoicelist1[10] = getData(year, "Feb", cursor.getString(2)
						.toString(), cursor1.getString(2).toString(), 1);
				invoicelist1[11] = getData(year, "Mar", cursor.getString(3)
						.toString(), cursor1.getString(3).toString(), 1);
			} else {
				// Reached when the previous year has a row and the current year has none, so every
				// current-year value is given as "0.00".
				invoicelist1[0] = getData(year, "Apr", "0.00", cursor1
						.getString(4).toString(), 0);
				invoicelist1[1] = getData(year, "May", "0.00", cursor1
						.getString(5).toString(), 0);
				invoicelist1[2] = getData(year, "Jun", "0.00", cursor1
						.getString(6).toString(), 0);
				invoicelist1[3] = getData(year, "Jul", "0.00", cursor1
						.getString(7).toString(), 0);
				invoicelist1[4] = getData(year, "Aug", "0.00", cursor1
						.getString(8).toString(), 0);
				invoicelist1[5] = getData(year, "Sep", "0.00", cursor1
						.getString(9).toString(), 0);
				invoicelist1[6] = getData(year, "Oct", "0.00", cursor1
						.getString(10).toString(), 0);
				invoicelist1[7] = getData(year, "Nov", "0.00", cursor1
						.getString(11).toString(), 0);
				invoicelist1[8] = getData(year, "Dec", "0.00", cursor1
						.getString(12).toString(), 0);
				invoicelist1[9] = getData(year, "Jan", "0.00", cursor1
						.getString(1).toString(), 1);
				invoicelist1[10] = getData(year, "Feb", "0.00", cursor1
						.getString(2).toString(), 1);
				invoicelist1[11] = getData(year, "Mar", "0.00", cursor1
						.getString(3).toString(), 1);
			}

		} else if (cursor.moveToFirst()) {

			// When the previous year has no row, its values are given as "0.00".
			invoicelist1[0] = getData(year, "Apr", cursor.getString(4)
					.toString(), "0.00", 0);
			invoicelist1[1] = getData(year, "May", cursor.getString(5)
					.toString(), "0.00", 0);
			invoicelist1[2] = getData(year, "Jun", cursor.getString(6)
					.toString(), "0.00", 0);
			invoicelist1[3] = getData(year, "Jul", cursor.getString(7)
					.toString(), "0.00", 0);
			invoicelist1[4] = getData(year, "Aug", cursor.getString(8)
					.toString(), "0.00", 0);
			invoicelist1[5] = getData(year, "Sep", cursor.getString(9)
					.toString(), "0.00", 0);
			invoicelist1[6] = getData(year, "Oct", cursor.getString(10)
					.toString(), "0.00", 0);
			invoicelist1[7] = getData(year, "Nov", cursor.getString(11)
					.toString(), "0.00", 0);
			invoicelist1[8] = getData(year, "Dec", cursor.getString(12)
					.toString(), "0.00", 0);
			invoicelist1[9] = getData(year, "Jan", cursor.getString(1)
					.toString(), "0.00", 1);
			invoicelist1[10] = getData(year, "Feb", cursor.getString(2)
					.toString(), "0.00", 1);
			invoicelist1[11] = getData(year, "Mar", cursor.getString(3)
					.toString(), "0.00", 1);
		} else {

			// Taken when neither year has a row, so every month gets "0.00" for both years.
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

		// Both cursors are closed before the shared Dbase helper is closed below.
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		if (cursor1 != null && !cursor1.isClosed()) {
			cursor1.close();
		}
		db.close();
		return invoicelist1;

	}

	/**
	 * Each call creates a new Sales object, so none of LiveData's twelve slots share an instance.
	 */
	private Sales getData(int year, String Month, String Data1,
			String Data2, int yearinc) {

		Sales sales = new Sales();
		return sales;
	}
}
