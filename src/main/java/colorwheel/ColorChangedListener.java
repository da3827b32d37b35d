/*
 * Called by ColorWheelView after each touch, with the colour as a packed ARGB int.
 */
package colorwheel;

/**
 * Told of each colour selected by touching the wheel.
 */
public interface ColorChangedListener {
    void onColorSelected(int color);
}
