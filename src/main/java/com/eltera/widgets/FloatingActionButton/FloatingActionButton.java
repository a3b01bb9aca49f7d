package com.eltera.widgets.FloatingActionButton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * A round action button in the colour set by setColorNormal; its title is the label that a
 * FloatingActionsMenu shows beside it.
 */
public class FloatingActionButton extends ImageButton {

    private String mTitle;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorNormal(Color.rgb(0x3F, 0x51, 0xB5));
    }

    public void setColorNormal(int color) {
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(color);
        setBackground(circle);
    }

    public void setIcon(int icon) {
        setImageResource(icon);
    }

    public void setTitle(String title) {
        mTitle = title;
        setContentDescription(title);
    }

    public String getTitle() {
        return mTitle;
    }
}
