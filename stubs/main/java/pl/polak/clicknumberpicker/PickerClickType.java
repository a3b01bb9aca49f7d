package pl.polak.clicknumberpicker;

/**
 * Stand-in for clicknumberpicker's click type (not served by any registry here): which button
 * changed the value, the left (down) or the right (up) one.
 */
public enum PickerClickType {
    LEFT, RIGHT
}
