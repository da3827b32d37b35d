/*
 * Holds number keyframes as given; the list is stored rather than copied, so later changes to it
 * show through.
 */
package model;

import java.util.List;

import value.KeyframeDataWrapper;

/**
 * An animatable number, as its keyframes.
 */
public class AnimatableFloat {
    public final List<KeyframeDataWrapper<Float>> keyframes;

    public AnimatableFloat(List<KeyframeDataWrapper<Float>> keyframes) {
        this.keyframes = keyframes;
    }
}
