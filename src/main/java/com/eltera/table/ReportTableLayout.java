package com.eltera.table;

import android.content.Context;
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
 * Four-quadrant frozen-header table of the report screens, as TableVarietyLayout builds it: A is
 * the top-left header cell, B the header row, C the first column and D the body. Each row is given
 * as its cells' texts, the first cell going to C. A tap on a row calls onRowClick with its index.
 */
public class ReportTableLayout extends RelativeLayout {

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

    public ReportTableLayout(Context context, String[] headers, List<String[]> rows) {
        super(context);
        this.context = context;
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
        horizontalScrollViewB.setTag("horizontal scroll view b");
        horizontalScrollViewD.setTag("horizontal scroll view d");
        scrollViewC.setTag("scroll view c");
        scrollViewD.setTag("scroll view d");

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

        // The body cells take the widths of their header cells, so the columns line up.
        headerCellsWidth[0] = viewWidth(rowA.getChildAt(0));
        for (int x = 1; x < headers.length; x++) {
            headerCellsWidth[x] = viewWidth(rowB.getChildAt(x - 1));
        }

        for (int i = 0; i < rows.size(); i++) {
            String[] cells = rows.get(i);
            final int index = i;
            OnClickListener click = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRowClick(index);
                }
            };
            TableRow rowC = new TableRow(context);
            TableRow.LayoutParams paramsC = new TableRow.LayoutParams(headerCellsWidth[0], LayoutParams.MATCH_PARENT);
            paramsC.setMargins(0, 2, 0, 0);
            TextView first = bodyTextView(cells[0]);
            first.setGravity(Gravity.LEFT);
            rowC.addView(first, paramsC);
            rowC.setOnClickListener(click);
            tableC.addView(rowC);

            TableRow rowD = new TableRow(context);
            for (int x = 1; x < headers.length; x++) {
                TableRow.LayoutParams paramsD = new TableRow.LayoutParams(headerCellsWidth[x], LayoutParams.MATCH_PARENT);
                paramsD.setMargins(2, 2, 0, 0);
                rowD.addView(bodyTextView(x < cells.length ? cells[x] : ""), paramsD);
            }
            rowD.setOnClickListener(click);
            tableD.addView(rowD);

            int height = Math.max(viewHeight(rowC), viewHeight(rowD));
            for (TableRow row : new TableRow[] {rowC, rowD}) {
                for (int x = 0; x < row.getChildCount(); x++) {
                    TableRow.LayoutParams params = (TableRow.LayoutParams) row.getChildAt(x).getLayoutParams();
                    params.height = height - (params.bottomMargin + params.topMargin);
                }
            }
        }
    }

    /** A tap on the row at this index; the report tables that lead to another screen start it. */
    protected void onRowClick(int index) {
    }

    TextView bodyTextView(String labelText) {
        TextView textView = new TextView(context);
        textView.setBackgroundColor(Color.parseColor("#DAD5BE"));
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
        textView.setPadding(20, 20, 20, 20);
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

    /** Keeps C and D scrolled together vertically. */
    class MyScrollView extends ScrollView {

        public MyScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            if (((String) getTag()).equalsIgnoreCase("scroll view c")) {
                scrollViewD.scrollTo(0, t);
            } else {
                scrollViewC.scrollTo(0, t);
            }
        }
    }

    /** Keeps B and D scrolled together horizontally. */
    class MyHorizontalScrollView extends HorizontalScrollView {

        public MyHorizontalScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            if (((String) getTag()).equalsIgnoreCase("horizontal scroll view b")) {
                horizontalScrollViewD.scrollTo(l, 0);
            } else {
                horizontalScrollViewB.scrollTo(l, 0);
            }
        }
    }
}
