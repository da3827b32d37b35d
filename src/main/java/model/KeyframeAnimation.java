/*
 * Pairs a keyframe list with a kind code, so readers know what startValue holds and can cast it,
 * as the layer test casts to ScaleValue.
 */
package model;

import java.util.Collections;
import java.util.List;

import value.KeyframeDataWrapper;
import value.ScaleValue;

/**
 * Keyframes of one kind of value. The kind says what they hold: 0 anchor points, 2 whole
 * percents (opacity), 3 paths, 4 ScaleValues.
 */
public class KeyframeAnimation {
    /**
     * Wildcard element type: values are cast according to kind.
     */
    public final List<? extends KeyframeDataWrapper<?>> keyframes;
    public final int kind;

    public KeyframeAnimation(List<? extends KeyframeDataWrapper<?>> keyframes, int kind) {
        this.keyframes = keyframes;
        this.kind = kind;
    }

    /** A static scale. */
    public KeyframeAnimation(ScaleValue scale) {
        // Kind 4 with one keyframe that covers every frame.
        this(Collections.singletonList(new KeyframeDataWrapper<>(scale)), 4);
    }

    /** The default for whole percents (kind 2): a static 100. */
    public KeyframeAnimation(int kind) {
        // The 100 is boxed as an Integer, the same type ScaleValueParser yields.
        this(Collections.singletonList(new KeyframeDataWrapper<>(100)), kind);
    }
}
