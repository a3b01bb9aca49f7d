package com.eltera.widgets.MaterialFloatLabel;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

/**
 * The floating label of the Material fields: once the field holds text, its hint is drawn small
 * above the text, in the room that the top padding keeps for it.
 */
class FloatingLabel {

    private static final float LABEL_DP = 12;

    static void reserveRoom(TextView field) {
        int room = Density.dp2px(field.getContext(), LABEL_DP + 4);
        field.setPadding(field.getPaddingLeft(), field.getPaddingTop() + room,
                field.getPaddingRight(), field.getPaddingBottom());
    }

    static void draw(TextView field, Canvas canvas) {
        CharSequence hint = field.getHint();
        if (hint == null || field.getText().length() == 0) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(field.getCurrentHintTextColor());
        paint.setTextSize(Density.dp2px(field.getContext(), LABEL_DP));
        canvas.drawText(hint.toString(), field.getScrollX() + field.getPaddingLeft(),
                field.getScrollY() + paint.getTextSize(), paint);
    }
}
