/*
 * Spaces the ticks by the display's vertical dpi, so distances on screen match physical ones, and
 * turns a touch position into a reading. A touch moves the pointer only while pointerState is
 * positive. Each touch stores the y position, writes the reading through showValue and redraws.
 * setIsMetric and setAccentColor change what onDraw paints and request a redraw.
 */
package brivador.scalemeasure.valdetix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import brivador.scalemeasure.valdetix.activities.ScaleMainActivity;

import java.util.Locale;

/**
 * A ruler at the display's real scale (its dpi), measured down from the view's top edge: a tick
 * each millimetre, numbered each centimetre, or a tick each sixteenth of an inch, numbered each
 * inch, in the accent colour. A touch moves the pointer, and the measured distance shows in
 * ScaleMainActivity.valueText.
 */
public class RulerView extends View {
    /** Positive while the pointer is shown. */
    public int pointerState = 1;
    public boolean isMetric;
    /** Where the pointer is, in pixels from the top; negative until the first touch. */
    public float pointerY = -1;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke width and text size scale with density, so ticks are 1 dp wide and labels 14 dp
        // on any screen.
        float density = getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(density);
        paint.setTextSize(14 * density);
        setBackgroundColor(Color.WHITE);
    }

    public void setShowPointer(boolean showPointer) {
        pointerState = showPointer ? 1 : 0;
        invalidate();
    }

    /** Flips the pointer between shown and hidden. */
    public void updatePointer() {
        // A value of 0 or below means hidden, so the new state is the opposite of the current one.
        setShowPointer(pointerState <= 0);
    }

    public void setIsMetric(boolean metric) {
        isMetric = metric;
        showValue();
        invalidate();
    }

    public void setAccentColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public float pixelsPerInch() {
        return getResources().getDisplayMetrics().ydpi;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int ticksPerUnit = isMetric ? 10 : 16;
        // Metric spacing is one millimetre: at 254 ydpi that is 254/25.4 = 10 px per tick.
        // Imperial spacing is a sixteenth of an inch: 254/16 ≈ 15.9 px.
        float spacing = isMetric ? pixelsPerInch() / 25.4f : pixelsPerInch() / 16;
        float width = getWidth();
        for (int i = 0; i * spacing <= getHeight(); i++) {
            float y = i * spacing;
            // Whole units are 40% of the width and half units 30%; in inches, quarters are 22%,
            // eighths 16% and the rest 12%. For example, imperial i = 12 is a quarter mark and
            // metric i = 5 a half centimetre.
            float length = i % ticksPerUnit == 0 ? width * 0.4f
                    : i % (ticksPerUnit / 2) == 0 ? width * 0.3f
                    : !isMetric && i % 4 == 0 ? width * 0.22f
                    : !isMetric && i % 2 == 0 ? width * 0.16f : width * 0.12f;
            canvas.drawLine(0, y, length, y, paint);
            // Index 0 gets no label; the other labels count units, so metric i = 20 is labelled 2.
            if (i > 0 && i % ticksPerUnit == 0) {
                canvas.drawText(String.valueOf(i / ticksPerUnit), length + paint.getTextSize() / 2, y + paint.getTextSize() / 3, paint);
            }
        }
        if (pointerState > 0 && pointerY >= 0) {
            canvas.drawLine(0, pointerY, width, pointerY, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pointerState <= 0) {
            return false;
        }
        // A touch above the top edge is clamped to 0, which also makes pointerY non-negative, so
        // the pointer starts being drawn.
        pointerY = Math.max(0, event.getY());
        showValue();
        invalidate();
        return true;
    }

    /** Shows the distance from the top edge to the pointer in the chosen unit. */
    public void showValue() {
        // Before the first touch there is no pointer, so the text is left as it was.
        if (pointerY < 0) {
            return;
        }
        // For example, pointerY 508 at 254 ydpi is 2 inches, shown as "2.00 in" or "5.1 cm".
        // Locale.US keeps the decimal point a dot.
        float inches = pointerY / pixelsPerInch();
        ScaleMainActivity.valueText.setText(isMetric
                ? String.format(Locale.US, "%.1f cm", inches * 2.54f)
                : String.format(Locale.US, "%.2f in", inches));
    }
}
