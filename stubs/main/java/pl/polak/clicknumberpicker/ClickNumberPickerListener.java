package pl.polak.clicknumberpicker;

/**
 * Stand-in for clicknumberpicker's listener (not served by any registry here), told of each change
 * a click makes.
 */
public interface ClickNumberPickerListener {

    void onValueChange(float previousValue, float currentValue, PickerClickType pickerClickType);
}
