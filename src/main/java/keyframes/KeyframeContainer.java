/*
 * Wraps a parsed point keyframe in this subclass by copying its five fields. Later field changes
 * on either object don't reach the other, but both share the same PointF values.
 */
package keyframes;

import android.graphics.PointF;

import composition.AnimationComposition;

import value.KeyframeDataWrapper;

/**
 * A point keyframe of a motion path: a copy of the parsed keyframe, so the list of these can be
 * linked by KeyframeListParser.setEndFrames like any other keyframes.
 */
public class KeyframeContainer extends KeyframeDataWrapper<PointF> {
    public KeyframeContainer(AnimationComposition composition, KeyframeDataWrapper<PointF> keyframe) {
        startValue = keyframe.startValue;
        endValue = keyframe.endValue;
        startFrame = keyframe.startFrame;
        endFrame = keyframe.endFrame;
        hold = keyframe.hold;
    }
}
