/*
 * Holds a position or anchor as a list of point keyframes, kept by reference. The int constructor
 * builds a static default with a single keyframe.
 */
package model;

import android.graphics.PointF;

import java.util.Collections;
import java.util.List;

import value.KeyframeDataWrapper;

/**
 * Point keyframes along a motion path, such as a layer's anchor or position.
 */
public class AnimatablePathValue implements AnimatablePoint<PointF, PointF> {
    public final List<KeyframeDataWrapper<PointF>> keyframes;

    public AnimatablePathValue(List<KeyframeDataWrapper<PointF>> keyframes) {
        this.keyframes = keyframes;
    }

    /** The default for a missing value of the path kind (3, as in KeyframeAnimation): a static (0, 0). */
    public AnimatablePathValue(int kind) {
        // The static keyframe starts at -Float.MAX_VALUE and ends at Float.MAX_VALUE, so it covers
        // every frame.
        this(Collections.singletonList(new KeyframeDataWrapper<>(new PointF())));
    }
}
