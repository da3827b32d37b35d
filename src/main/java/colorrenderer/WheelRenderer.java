/*
 * Strategy that is given the canvas and the wheel, whose fields supply the colour and the
 * geometry.
 */
package colorrenderer;

import android.graphics.Canvas;

import colorwheel.ColorWheelView;

/**
 * Draws the colour dots of a wheel.
 */
public interface WheelRenderer {
    void draw(Canvas canvas, ColorWheelView wheel);
}
