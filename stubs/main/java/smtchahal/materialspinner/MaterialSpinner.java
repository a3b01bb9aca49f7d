package smtchahal.materialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * Stand-in for the MaterialSpinner library (smtchahal.materialspinner), which no registry here
 * serves: a plain Spinner under the library's name, for the layouts and fields that name it.
 */
public class MaterialSpinner extends Spinner {

    public MaterialSpinner(Context context) {
        super(context);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
