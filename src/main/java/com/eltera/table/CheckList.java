package com.eltera.table;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TableRow;

import com.eltera.data.ckeckList;
import com.eltera.sipkurlon.CheckList_Indent;

import java.util.ArrayList;

/**
 * The sizes (materials) of a variety. Tapping one keeps it in the "Size" preferences, which
 * the indent form reads when it comes back, and closes the list.
 * A header row, then one row per entry, scrolling both ways.
 */
public class CheckList extends SimpleTableLayout {

    CheckList_Indent screen;

    public CheckList(Context context, ArrayList<ckeckList> result, CheckList_Indent screen) {
        super(context, new String[] {"Material Code", "Size"});
        this.screen = screen;
        for (ckeckList o : result) {
            final ckeckList size = o;
            TableRow row = addRow(o.mCode, o.mName);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor editor = CheckList.this.context.getSharedPreferences("Size", Context.MODE_PRIVATE).edit();
                    editor.putString("material", size.mName);
                    editor.putString("material_code", size.mCode);
                    editor.putString("material_description", size.varity + " " + size.mName);
                    editor.commit();
                    ((Activity) CheckList.this.context).finish();
                }
            });
        }
    }
}
