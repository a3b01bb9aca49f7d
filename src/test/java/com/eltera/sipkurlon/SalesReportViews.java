package com.eltera.sipkurlon;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The texts a report screen shows inside one of its views, in the order they are drawn. */
final class SalesReportViews {

    private SalesReportViews() {
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Taps the table row (or list item) whose first text is first. */
    static void click(View view, String first) {
        if (view instanceof ViewGroup && !(view instanceof TextView)) {
            List<String> texts = texts(view);
            if (view.hasOnClickListeners() && !texts.isEmpty() && texts.get(0).equals(first)) {
                view.performClick();
                return;
            }
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (texts(((ViewGroup) view).getChildAt(i)).contains(first)) {
                    click(((ViewGroup) view).getChildAt(i), first);
                    return;
                }
            }
        }
        throw new AssertionError("no row " + first + " to tap");
    }

    /** The cells that follow the first cell equal to first, up to count of them. */
    static List<String> row(View view, String first, int count) {
        List<String> texts = texts(view);
        int at = texts.indexOf(first);
        if (at < 0) {
            throw new AssertionError(first + " not shown in " + texts);
        }
        return texts.subList(at + 1, Math.min(texts.size(), at + 1 + count));
    }
}
