package com.eltera.widgets.MaterialFloatLabel;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * A text field with suggestions whose hint floats above the text as a label once something is typed.
 */
public class MaterialAutoCompleteTextView extends AutoCompleteTextView {

    public MaterialAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FloatingLabel.reserveRoom(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        FloatingLabel.draw(this, canvas);
    }
}
