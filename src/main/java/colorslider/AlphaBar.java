/*
 * Passes true to ColorSlider, so touches and drawing act on alpha.
 */
package colorslider;

import android.content.Context;

/**
 * Sets the alpha of the picked colour, from transparent to opaque.
 */
public class AlphaBar extends ColorSlider {
    public AlphaBar(Context context) {
        super(context, true);
    }
}
