package pl.polak.clicknumberpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltera.sipkurlon.R;

/**
 * Stand-in for clicknumberpicker's ClickNumberPickerView (not served by any registry here): a
 * value between a "-" and a "+" button; each click moves it by the step within the minimum and
 * maximum and tells the listener. The layout sets picker_value, picker_min, picker_max and picker_step (values/area_k.xml).
 */
public class ClickNumberPickerView extends LinearLayout {

    private float value, minValue, maxValue, step;
    private final TextView valueView;
    private ClickNumberPickerListener listener;

    public ClickNumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClickNumberPickerView);
        value = a.getFloat(R.styleable.ClickNumberPickerView_picker_value, 0);
        minValue = a.getFloat(R.styleable.ClickNumberPickerView_picker_min, 0);
        maxValue = a.getFloat(R.styleable.ClickNumberPickerView_picker_max, 100);
        step = a.getFloat(R.styleable.ClickNumberPickerView_picker_step, 1);
        a.recycle();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button left = new Button(context);
        left.setText("-");
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                change(value - step, PickerClickType.LEFT);
            }
        });
        Button right = new Button(context);
        right.setText("+");
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                change(value + step, PickerClickType.RIGHT);
            }
        });
        valueView = new TextView(context);
        valueView.setGravity(Gravity.CENTER);
        addView(left);
        addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(right);
        show();
    }

    private void change(float newValue, PickerClickType type) {
        float previous = value;
        value = Math.max(minValue, Math.min(maxValue, newValue));
        show();
        if (listener != null && value != previous) {
            listener.onValueChange(previous, value, type);
        }
    }

    private void show() {
        valueView.setText(String.valueOf((int) value));
    }

    public void setClickNumberPickerListener(ClickNumberPickerListener listener) {
        this.listener = listener;
    }

    public float getValue() {
        return value;
    }

    public void setPickerValue(float value) {
        this.value = value;
        show();
    }
}
