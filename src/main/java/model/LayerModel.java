package model;

import android.graphics.PointF;

import androidx.fragment.app.g_2;

/**
 * A layer's transform. Position, rotation and the start and end opacities may be null.
 */
public class LayerModel {
    public final g_2 anchorPoint;
    public final AnimatablePoint<PointF, PointF> position;
    public final KeyframeAnimation scale;
    public final AnimatableFloat rotation;
    public final KeyframeAnimation opacity;
    public final AnimatableFloat startOpacity;
    public final AnimatableFloat endOpacity;

    public LayerModel(g_2 anchorPoint, AnimatablePoint<PointF, PointF> position, KeyframeAnimation scale, AnimatableFloat rotation, KeyframeAnimation opacity, AnimatableFloat startOpacity, AnimatableFloat endOpacity) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }
}
