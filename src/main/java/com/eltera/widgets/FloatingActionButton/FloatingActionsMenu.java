/*
 * A vertical menu that keeps its "+" button as the last child and puts every extra action button
 * in a row just above it, with the button's title as a label on the left. Buttons placed in the
 * layout are taken out in onFinishInflate and put back through addButton, so both kinds get the
 * same labelled row. mExpanded is the one shared state: toggle and collapse change it through
 * setExpanded, which shows or hides every child except "+" and tells the listener, and addButton
 * reads it so a new row matches the menu's current state.
 */
package com.eltera.widgets.FloatingActionButton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A "+" button that expands into a column of labelled action buttons above it and collapses
 * again; buttons come from addButton or from the layout.
 */
public class FloatingActionsMenu extends LinearLayout {

    public interface OnFloatingActionsMenuUpdateListener {
        void onMenuExpanded();

        void onMenuCollapsed();
    }

    /**
     * Created in the constructor and never removed, so it is the anchor for the index at which
     * addButton inserts rows, and setExpanded skips it, so it stays visible.
     */
    private final FloatingActionButton mAddButton;
    /**
     * Starts false, so rows added before the first click are GONE.
     */
    private boolean mExpanded;
    private OnFloatingActionsMenuUpdateListener mListener;

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END);
        mAddButton = new FloatingActionButton(context);
        mAddButton.setTitle("+");
        mAddButton.setImageResource(android.R.drawable.ic_input_add);
        mAddButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        // Because the constructor runs before any layout children are inflated, "+" starts at
        // index 0.
        addView(mAddButton, buttonSize(56));
    }

    private LayoutParams buttonSize(int dp) {
        // Turns dp into pixels with the screen density and rounds. For example, 56 dp at density
        // 2.0 gives 112 px and margins of 112 / 8 = 14 px; 40 dp at 1.5 gives 60 px and margins of
        // 7 px, because of integer division.
        int px = Math.round(dp * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(px, px);
        params.setMargins(px / 8, px / 8, px / 8, px / 8);
        return params;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The buttons are collected first and moved afterwards: removing children inside the index
        // loop would shift the remaining children down and skip some. Children that are not
        // FloatingActionButtons stay where they are, but setExpanded still hides them.
        List<FloatingActionButton> fromLayout = new ArrayList<FloatingActionButton>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof FloatingActionButton && child != mAddButton) {
                fromLayout.add((FloatingActionButton) child);
            }
        }
        for (FloatingActionButton button : fromLayout) {
            removeView(button);
            // Each insert goes just before "+", so the layout order is kept. For buttons A then B,
            // the children go from [+, A, B] to [A, +] and then to [A, B, +].
            addButton(button);
        }
    }

    /** Adds a button, with its title as a label, just above the "+" button. */
    public void addButton(FloatingActionButton button) {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // A button with no title gets a row that holds only the button.
        if (button.getTitle() != null) {
            TextView label = new TextView(getContext());
            label.setText(button.getTitle());
            label.setTextColor(Color.WHITE);
            label.setBackgroundColor(Color.argb(0xCC, 0x21, 0x21, 0x21));
            label.setPadding(12, 4, 12, 4);
            row.addView(label);
        }
        row.addView(button, buttonSize(40));
        // Set from the current state, so a button added while the menu is open shows at once.
        row.setVisibility(mExpanded ? VISIBLE : GONE);
        addView(row, indexOfChild(mAddButton));
    }

    public void collapse() {
        setExpanded(false);
    }

    public void toggle() {
        setExpanded(!mExpanded);
    }

    private void setExpanded(boolean expanded) {
        // Returns early when nothing changes, so the listener fires only on a real change;
        // collapse on a closed menu does nothing.
        if (mExpanded == expanded) {
            return;
        }
        mExpanded = expanded;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mAddButton) {
                // GONE, not INVISIBLE, so the hidden rows take no space and the closed menu
                // shrinks to the "+" button.
                child.setVisibility(expanded ? VISIBLE : GONE);
            }
        }
        // The listener is optional. It runs after the visibility changes, so it sees the new
        // state.
        if (mListener != null) {
            if (expanded) {
                mListener.onMenuExpanded();
            } else {
                mListener.onMenuCollapsed();
            }
        }
    }

    public void setOnFloatingActionsMenuUpdateListener(OnFloatingActionsMenuUpdateListener listener) {
        mListener = listener;
    }
}
