package com.eltera.table;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.eltera.data.ckeckList;
import com.eltera.sipkurlon.CheckList_Indent;

import java.util.ArrayList;

/**
 * The sizes (materials) of a variety. Tapping one keeps it in the "Size" preferences, which
 * the indent form reads when it comes back, and closes the list.
 * A header row, then one row per entry, scrolling both ways.
 */
public class CheckList extends RelativeLayout {

    String[] headers = new String[] {"Material Code", "Size"};
    Context context;
    TableLayout table;
    CheckList_Indent screen;

    public CheckList(Context context, ArrayList<ckeckList> result, CheckList_Indent screen) {
        super(context);
        this.context = context;
        this.screen = screen;
        table = new TableLayout(context);
        table.setBackgroundColor(Color.BLACK);
        table.addView(row(headers, true));
        for (ckeckList o : result) {
            final ckeckList size = o;
            TableRow row = row(new String[] {o.mCode, o.mName}, false);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor editor = CheckList.this.context.getSharedPreferences("Size", 0).edit();
                    editor.putString("material", size.mName);
                    editor.putString("material_code", size.mCode);
                    editor.putString("material_description", size.varity + " " + size.mName);
                    editor.commit();
                    ((Activity) CheckList.this.context).finish();
                }
            });
            table.addView(row);
        }
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        horizontal.addView(table);
        ScrollView vertical = new ScrollView(context);
        vertical.addView(horizontal);
        addView(vertical);
        setBackgroundColor(Color.TRANSPARENT);
    }

    TableRow row(String[] cells, boolean header) {
        TableRow row = new TableRow(context);
        for (String cell : cells) {
            TextView textView = new TextView(context);
            textView.setText(cell);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(15, 15, 15, 15);
            textView.setTextColor(header ? Color.WHITE : Color.BLACK);
            textView.setBackgroundColor(header ? Color.parseColor("#E65100") : Color.WHITE);
            TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 2, 2);
            row.addView(textView, params);
        }
        return row;
    }
}
