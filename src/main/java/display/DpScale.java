/*
 * Multiply a dp length by the returned density: 10 dp at density 2 gives 20 px.
 */
package display;

import android.content.res.Resources;

/**
 * The display density, the factor from dp to pixels.
 */
public final class DpScale {
    public static float getScale() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
