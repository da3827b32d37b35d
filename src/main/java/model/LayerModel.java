/*
 * Bundles a layer's parsed transform properties in final fields. The keyframe lists inside them
 * are not copied and stay mutable.
 */
package model;

import android.graphics.PointF;

/**
 * A layer's transform. Position, rotation and the start and end opacities may be null.
 */
public class LayerModel {
    public final AnimatablePathValue anchorPoint;
    /**
     * Holds either an AnimatablePathValue or a SplitPointProperty, so readers check the type
     * before they cast.
     */
    public final AnimatablePoint<PointF, PointF> position;
    /**
     * Holds ScaleValue keyframes (kind 4).
     */
    public final KeyframeAnimation scale;
    public final AnimatableFloat rotation;
    /**
     * Holds Integer percents (kind 2).
     */
    public final KeyframeAnimation opacity;
    public final AnimatableFloat startOpacity;
    public final AnimatableFloat endOpacity;

    public LayerModel(AnimatablePathValue anchorPoint, AnimatablePoint<PointF, PointF> position, KeyframeAnimation scale, AnimatableFloat rotation, KeyframeAnimation opacity, AnimatableFloat startOpacity, AnimatableFloat endOpacity) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }
}
