/*
 * Mutable keyframe record, filled by KeyframeParser and linked by KeyframeListParser.setEndFrames.
 * The no-argument form starts blank; the one-argument form spans every frame.
 */
package value;

/**
 * One keyframe: the value at startFrame and the value it moves to by endFrame. A hold keyframe
 * keeps its start value until the next keyframe. The endFrame stays Float.MAX_VALUE until a later
 * keyframe is known.
 */
public class KeyframeDataWrapper<T> {
    public T startValue;
    public T endValue;
    public float startFrame;
    public float endFrame = Float.MAX_VALUE;
    public boolean hold;

    public KeyframeDataWrapper() {
    }

    /** A static keyframe: one value for every frame. */
    public KeyframeDataWrapper(T value) {
        startValue = value;
        endValue = value;
        // Together with the default endFrame of MAX_VALUE, this covers all frames.
        startFrame = -Float.MAX_VALUE;
    }
}
