package com.eltera.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TableRow;

import com.eltera.table.SimpleTableLayout;

import java.text.DecimalFormat;

/**
 * The mattress-wise sales tables: a name, the seven groups' figures and their total in each row;
 * a row may open the next level's report for the same month and type ("S" values, "Q" quantities).
 */
class MattressTable extends SimpleTableLayout {

    int month, year;
    String type;

    MattressTable(Context context, String nameHeader, int month, int year, String type) {
        super(context, new String[] {nameHeader, "LUX", "SHE", "HE", "ME", "LE", "FOAM", "OTHER", "Total"}, true);
        this.month = month;
        this.year = year;
        this.type = type;
    }

    TableRow addRow(String name, String lux, String she, String he, String me, String le, String foam, String other) {
        return addRow(name, lux, she, he, me, le, foam, other, total(lux, she, he, me, le, foam, other));
    }

    /** A tap on the row opens the screen for this code. */
    void opens(TableRow row, final Class<?> screen, final String code) {
        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, screen);
                intent.putExtra("Page", "1");
                intent.putExtra("code", code);
                intent.putExtra("month", month);
                intent.putExtra("year", year);
                intent.putExtra("type", type);
                context.startActivity(intent);
            }
        });
    }

    static String total(String... values) {
        double sum = 0;
        for (String value : values) {
            try {
                sum += Double.parseDouble(value);
            } catch (NumberFormatException e) {
                // a missing figure counts as nothing
            }
        }
        return new DecimalFormat("#.##").format(sum);
    }
}
