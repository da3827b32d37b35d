/*
 * Passes false to ColorSlider, so touches write the wheel's hsv[2] instead of its alpha.
 */
package colorslider;

import android.content.Context;

/**
 * Sets the lightness (HSV value) of the picked colour, from black to the full colour.
 */
public class LightnessBar extends ColorSlider {
    public LightnessBar(Context context) {
        super(context, false);
    }
}
