/*
 * An alternative to AnimatablePathValue for a layer's position, used when x and y come as separate
 * properties; readers check the type before they cast.
 */
package widget;

import android.graphics.PointF;

import model.AnimatableFloat;
import model.AnimatablePoint;

/**
 * A point animated as separate x and y numbers. Either part may be null.
 */
public class SplitPointProperty implements AnimatablePoint<PointF, PointF> {
    public final AnimatableFloat x;
    public final AnimatableFloat y;

    public SplitPointProperty(AnimatableFloat x, AnimatableFloat y) {
        this.x = x;
        this.y = y;
    }
}
