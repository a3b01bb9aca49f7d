package com.eltera.table;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.eltera.sipkurlon.R;

import java.util.List;

/**
 * Four-quadrant frozen-header table shared by the sales report tables, built as
 * TableVarietyLayout builds its own: A is the top-left header cell, B the header row that scrolls
 * horizontally, C the first column that scrolls vertically and D the body that scrolls both ways.
 * Each row is an array of cell texts, the first one going to C; a table whose rows open a further
 * report overrides onRowClick. A striped table alternates white and sand rows under wide header
 * cells; a plain one (the collection, outstanding and AOP tables) has sand rows only.
 */
public class TableSalesLayout extends RelativeLayout {

    TableLayout tableA;
    TableLayout tableB;
    TableLayout tableC;
    TableLayout tableD;
    HorizontalScrollView horizontalScrollViewB;
    HorizontalScrollView horizontalScrollViewD;
    ScrollView scrollViewC;
    ScrollView scrollViewD;
    Context context;
    String[] headers;
    int[] headerCellsWidth;
    boolean striped;

    public TableSalesLayout(Context context, String[] headers, List<String[]> rows) {
        this(context, headers, rows, true);
    }

    protected TableSalesLayout(Context context, String[] headers, List<String[]> rows, boolean striped) {
        super(context);
        this.context = context;
        this.striped = striped;
        this.headers = headers;
        headerCellsWidth = new int[headers.length];

        tableA = new TableLayout(context);
        tableB = new TableLayout(context);
        tableC = new TableLayout(context);
        tableD = new TableLayout(context);
        horizontalScrollViewB = new MyHorizontalScrollView(context);
        horizontalScrollViewD = new MyHorizontalScrollView(context);
        scrollViewC = new MyScrollView(context);
        scrollViewD = new MyScrollView(context);
        tableA.setBackgroundColor(Color.BLACK);
        horizontalScrollViewB.setBackgroundColor(Color.BLACK);

        tableA.setId(R.id.tableA);
        horizontalScrollViewB.setId(R.id.tableB);
        scrollViewC.setId(R.id.tableC);
        scrollViewD.setId(R.id.tableD);

        horizontalScrollViewB.addView(tableB);
        scrollViewC.addView(tableC);
        scrollViewD.addView(horizontalScrollViewD);
        horizontalScrollViewD.addView(tableD);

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
        setBackgroundColor(Color.TRANSPARENT);

        TableRow rowA = new TableRow(context);
        rowA.addView(headerTextView(headers[0]));
        tableA.addView(rowA);
        TableRow rowB = new TableRow(context);
        for (int x = 1; x < headers.length; x++) {
            TextView textView = headerTextView(headers[x]);
            TableRow.LayoutParams params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            params.setMargins(2, 0, 0, 0);
            rowB.addView(textView, params);
        }
        tableB.addView(rowB);

        // Header widths are measured before the body is built, which sizes its cells from them.
        headerCellsWidth[0] = viewWidth(rowA.getChildAt(0));
        for (int x = 1; x < headers.length; x++) {
            headerCellsWidth[x] = viewWidth(rowB.getChildAt(x - 1));
        }

        for (int i = 0; i < rows.size(); i++) {
            addBodyRow(i, rows.get(i));
        }
    }

    /** Called when a body row is tapped; index is its place in the rows given. */
    protected void onRowClick(int index) {
    }

    /** Opens the report of a tapped row's scope (its code) on its first page. */
    protected void openReport(Class<?> screen, String code) {
        getContext().startActivity(reportIntent(screen, code));
    }

    /** Opens the report of a tapped row's scope for the same month. */
    protected void openReport(Class<?> screen, String code, int month, int year) {
        Intent intent = reportIntent(screen, code);
        intent.putExtra("month", month);
        intent.putExtra("year", year);
        getContext().startActivity(intent);
    }

    private Intent reportIntent(Class<?> screen, String code) {
        Intent intent = new Intent(getContext(), screen);
        intent.putExtra("Page", "1");
        intent.putExtra("code", code);
        return intent;
    }

    private void addBodyRow(final int index, String[] cells) {
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRowClick(index);
            }
        };
        int bg = striped && index % 2 == 0 ? Color.WHITE : Color.parseColor("#DAD5BE");

        TableRow rowC = new TableRow(context);
        TableRow.LayoutParams paramsC = new TableRow.LayoutParams(headerCellsWidth[0], LayoutParams.MATCH_PARENT);
        paramsC.setMargins(0, 2, 0, 0);
        TextView first = bodyTextView(cells[0], bg);
        first.setGravity(Gravity.LEFT);
        rowC.addView(first, paramsC);
        rowC.setOnClickListener(click);
        tableC.addView(rowC);

        TableRow rowD = new TableRow(context);
        for (int x = 1; x < headers.length; x++) {
            TableRow.LayoutParams params = new TableRow.LayoutParams(headerCellsWidth[x], LayoutParams.MATCH_PARENT);
            params.setMargins(2, 2, 0, 0);
            rowD.addView(bodyTextView(x < cells.length ? cells[x] : "", bg), params);
        }
        rowD.setOnClickListener(click);
        tableD.addView(rowD);

        // C and D rows of one index are matched in height, so the frozen column stays aligned.
        int height = Math.max(viewHeight(rowC), viewHeight(rowD));
        for (TableRow row : new TableRow[] {rowC, rowD}) {
            for (int x = 0; x < row.getChildCount(); x++) {
                TableRow.LayoutParams params = (TableRow.LayoutParams) row.getChildAt(x).getLayoutParams();
                params.height = height - (params.bottomMargin + params.topMargin);
            }
        }
    }

    TextView bodyTextView(String labelText, int bg) {
        TextView textView = new TextView(context);
        textView.setBackgroundColor(bg);
        textView.setText(labelText);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(5, 5, 5, 5);
        return textView;
    }

    TextView headerTextView(String labelText) {
        TextView textView = new TextView(context);
        textView.setBackgroundColor(Color.parseColor("#c7c096"));
        textView.setText(labelText);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(striped ? 30 : 20, 20, striped ? 30 : 20, 20);
        return textView;
    }

    private int viewHeight(View view) {
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }

    private int viewWidth(View view) {
        view.measure(0, 0);
        return view.getMeasuredWidth();
    }

    /** Text of a figure, or "0" for a missing one. */
    protected static String value(String s) {
        return s == null || s.equals("") ? "0" : s;
    }

    class MyScrollView extends ScrollView {

        public MyScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            if (this == scrollViewC) {
                scrollViewD.scrollTo(0, t);
            } else {
                scrollViewC.scrollTo(0, t);
            }
        }
    }

    class MyHorizontalScrollView extends HorizontalScrollView {

        public MyHorizontalScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            if (this == horizontalScrollViewB) {
                horizontalScrollViewD.scrollTo(l, 0);
            } else {
                horizontalScrollViewB.scrollTo(l, 0);
            }
        }
    }
}
