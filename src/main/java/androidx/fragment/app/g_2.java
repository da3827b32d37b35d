package androidx.fragment.app;

import android.graphics.PointF;

import java.util.Collections;
import java.util.List;

import model.AnimatablePoint;

import value.KeyframeDataWrapper;

/**
 * Point keyframes along a motion path, such as a layer's anchor or position.
 */
public class g_2 implements AnimatablePoint<PointF, PointF> {
    public final List<KeyframeDataWrapper<PointF>> keyframes;

    public g_2(List<KeyframeDataWrapper<PointF>> keyframes) {
        this.keyframes = keyframes;
    }

    /** The default for a missing value of the path kind (3, as in KeyframeAnimation): a static (0, 0). */
    public g_2(int kind) {
        this(Collections.singletonList(new KeyframeDataWrapper<>(new PointF())));
    }
}
