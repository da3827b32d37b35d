/*
 * Immutable pair of factors: TextValueParser turns [50,200] into 0.5 and 2.
 */
package value;

/**
 * A scale as factors along x and y, where 1 is the original size.
 */
public class ScaleValue {
    public final float x;
    public final float y;

    public ScaleValue(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
