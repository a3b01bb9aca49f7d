/*
 * Shows a fixed throughput explanation: an example text, a question-and-answer text, and a table
 * built in code. addHeaders adds one header row with four columns. addData then adds one row per
 * product, taking entry i from each of the four parallel arrays. Each cell comes from getTextView,
 * which applies shared padding, colours and the row layout parameters from getLayoutParams.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class ThroughputDetailsClass extends Activity {
    TextView example,question;
    /**
     * The four arrays are parallel and indexed by Products.length in addData, so they must have
     * the same length.
     */
    String[] Products = {"LUX", "SHE", "HE", "ME", "LE","Foam","Others"};
    /**
     * The sales figures add up to 100 (25+20+19+18+10+5+3), matching the "sales value is 100"
     * example text.
     */
    String[] SalesTarget = {"25", "20", "19", "18", "10", "5", "3"};
    String[] ThroughputPoints = {"5.5","4.5","3.8","3.1","2.0","1.5","2.0"};
    /**
     * Each entry equals the sales figure times the throughput point, for example 25 × 5.5 = 137.5
     * and 18 × 3.1 = 55.8.
     */
    String[] ThroughputTarget = {"137.5","90","72.2","55.8","20.0","7.5","6.0"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_throughput_details_class);
        example=(TextView) findViewById(R.id.example);
        question=(TextView) findViewById(R.id.question);
        example.setText("\n Example : \n Your Sales value is 100 \n");
        question.setText("Q1 : If I achieve my throughput target by selling more LUX, SHE, HE and less LE, Is that OK ? \n Ans : Yes \n\nFor any further queries please write to Mr.Verma");
        // first create Table Headers
        addHeaders();

        // now create some cells
        addData();
    }

    /**
     * Builds one table cell; the typeface argument is a style constant applied to the default
     * font.
     */
    private TextView getTextView(int id, String title, int color, int typeface, int bgColor)
    {
        TextView tv = new TextView(this);
        tv.setId(id);
        tv.setText(title);
        tv.setTextColor(color);
        tv.setPadding(25, 15, 15, 15);
        tv.setTypeface(Typeface.DEFAULT, typeface);
        tv.setBackgroundColor(bgColor);
        tv.setLayoutParams(getLayoutParams());
        return tv;
    }

    @NonNull
    private TableRow.LayoutParams getLayoutParams() {
        TableRow.LayoutParams params = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT);
        // Margins of 2 on the left and bottom leave gaps between cells.
        params.setMargins(2, 0, 0, 2);
        return params;
    }

    @NonNull
    private TableLayout.LayoutParams getTblLayoutParams() {
        return new TableLayout.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT);
    }

    public void addHeaders()
    {
        TableLayout tl = (TableLayout) findViewById(R.id.table);
        TableRow tr = new TableRow(this);
        tr.setLayoutParams(getLayoutParams());
        // Header cells all get id 0, and the trailing newline gives "Product" the same two-line
        // height as the other headers.
        tr.addView(getTextView(0, "Product"+"\n", Color.BLACK, Typeface.NORMAL, Color.WHITE));
        tr.addView(getTextView(0, "Sales"+"\n"+"Value", Color.BLACK, Typeface.NORMAL, Color.WHITE));
        tr.addView(getTextView(0, "Throughput"+"\n"+"Point", Color.BLACK, Typeface.NORMAL, Color.WHITE));
        tr.addView(getTextView(0, "Throughput"+"\n"+"Actual ", Color.BLACK, Typeface.NORMAL, Color.WHITE));
        tl.addView(tr, getTblLayoutParams());
    }


    /** Adds one row per product to the table. */
    public void addData()
    {
        // The row count comes from Products, so rows follow the length of that array.
        int numCompanies = Products.length;
        TableLayout tl = (TableLayout) findViewById(R.id.table);
        for (int i = 0; i < numCompanies; i++) {
            TableRow tr = new TableRow(this);
            tr.setLayoutParams(getLayoutParams());
            // The first column gets ids 1 to 7; the other three columns in a row share id i plus
            // the product count, which gives 7 to 13.
            tr.addView(getTextView(i + 1, Products[i], Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this, R.color.white)));
            tr.addView(getTextView(i + numCompanies, SalesTarget[i], Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this,R.color.white)));
            tr.addView(getTextView(i + numCompanies, ThroughputPoints[i], Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this,R.color.white)));
            tr.addView(getTextView(i + numCompanies, ThroughputTarget[i], Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(this,R.color.white)));

            tl.addView(tr, getTblLayoutParams());
        }
    }
}
