/*
 * Draws a gradient strip and a grey handle from the stored colour. A touch writes the horizontal
 * position into the linked wheel, which passes the new colour back through setColor. wheel is set
 * by ColorWheelView's slider setters and must be set before any touch arrives.
 */
package colorslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import colorwheel.ColorWheelView;

/**
 * A bar for the alpha or the lightness (HSV value) of the wheel's colour: a gradient over that
 * part with a handle at the colour's value. A touch sets that part in the linked wheel.
 */
public class ColorSlider extends View {
    public final boolean forAlpha;
    public ColorWheelView wheel;
    public int color;
    private final Paint paint = new Paint();

    protected ColorSlider(Context context, boolean forAlpha) {
        super(context);
        this.forAlpha = forAlpha;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth(), height = getHeight(), hsv[] = new float[3];
        Color.colorToHSV(color, hsv);
        // The handle sits at the fraction times the width, so alpha 128 on a 300 px bar is at
        // about 150.6 px.
        float x = (forAlpha ? Color.alpha(color) / 255f : hsv[2]) * width;
        hsv[2] = 1;
        // The alpha gradient runs from the colour fully transparent to fully opaque. The lightness
        // gradient runs from black to the colour at full value, since hsv[2] was just set to 1.
        paint.setShader(new LinearGradient(0, 0, width, 0, forAlpha ? color & 0xFFFFFF : Color.BLACK,
                forAlpha ? color | 0xFF000000 : Color.HSVToColor(hsv), Shader.TileMode.CLAMP));
        canvas.drawRect(0, height / 4, width, height * 3 / 4, paint);
        paint.setShader(null);
        paint.setColor(Color.GRAY);
        canvas.drawRect(x - height / 8, 0, x + height / 8, height, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The x fraction is clamped to 0..1, so a drag past either end gives that end's limit.
        float value = Math.max(0, Math.min(1, event.getX() / getWidth()));
        if (forAlpha) {
            wheel.colorAlpha = Math.round(value * 255);
        } else {
            wheel.hsv[2] = value;
        }
        wheel.update(true);
        return true;
    }
}
