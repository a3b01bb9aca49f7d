/*
 * Stamps the current date-time and a caller-supplied line onto a copy of a bitmap, saves that copy
 * as a JPEG and returns it.
 */
package com.eltera.errorHandlling;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Utility {
    public Utility() {
    }

    public static Bitmap timestampItAndSave(Bitmap toEdit, String latLong) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateTime = sdf.format(Calendar.getInstance().getTime());
        // A Canvas draws only on a mutable bitmap, hence the copy; toEdit itself stays unchanged.
        Bitmap mutableBitmap = toEdit.copy(Bitmap.Config.ARGB_8888, true);

        Canvas cs = new Canvas(mutableBitmap);
        Paint.FontMetrics fm = new Paint.FontMetrics();
        Paint tPaint = new Paint();
        tPaint.setTextSize(18.0F);
        tPaint.setColor(Color.YELLOW);
        tPaint.setStyle(Paint.Style.FILL);
        tPaint.getFontMetrics(fm);
        int margin = 1;
        float lineHeight = fm.bottom - fm.top;
        // The box runs from x 15 to 60 plus the wider text width plus 1, so widths of 150 and 120
        // give a right edge of 211. Vertically it spans from just above the first baseline to
        // below the second, so both lines sit on yellow.
        cs.drawRect(15, 35.0F + fm.top - margin, 60.0F + Math.max(tPaint.measureText(dateTime), tPaint.measureText(latLong)) + margin, 40.0F + fm.bottom + lineHeight + margin, tPaint);
        tPaint.measureText("yY");
        tPaint.setColor(Color.BLACK);
        cs.drawText(dateTime, 36.0F, 36.0F, tPaint);
        cs.drawText(latLong, 36.0F, 36.0F + lineHeight, tPaint);

        // Save and return the stamped copy, not the untouched original
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory() + "/" + "timestamped"))) {
            // Each call overwrites the same extension-less file. A FileNotFoundException makes the
            // method return null, while other IOExceptions still return the stamped bitmap.
            mutableBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mutableBitmap = null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return mutableBitmap;
    }
}
