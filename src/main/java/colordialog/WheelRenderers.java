/*
 * Builds the lambda renderers that ColorWheelView calls from onDraw. Each draw makes its own Paint
 * and places dots on rings spaced by the wheel's ringStep.
 */
package colordialog;

import android.graphics.Color;
import android.graphics.Paint;

import colorrenderer.WheelRenderer;

/**
 * Wheel renderers by type: a dot per colour step, density rings of hue steps around a white
 * centre, saturation growing outward. The picked colour's nearest dot is drawn larger.
 */
public final class WheelRenderers {
    private WheelRenderers() {
    }

    /** Type 1 draws the dots at the picked lightness and alpha; other types draw them at full. */
    public static WheelRenderer forType(int type) {
        boolean shaded = type == 1;
        return (canvas, wheel) -> {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            float step = wheel.ringStep(), hsv[] = wheel.hsv;
            for (int ring = 0; ring <= wheel.density; ring++) {
                // Ring 0 is a single centre dot and ring r has 6r dots, so density 8 gives 1 +
                // 6·36 = 217 dots.
                int dots = Math.max(1, 6 * ring);
                boolean pickedRing = ring == Math.round(hsv[1] * wheel.density);
                for (int dot = 0; dot < dots; dot++) {
                    double angle = 2 * Math.PI * dot / dots;
                    paint.setColor(Color.HSVToColor(shaded ? wheel.colorAlpha : 255,
                            new float[]{360f * dot / dots, (float) ring / wheel.density, shaded ? hsv[2] : 1}));
                    // The picked dot lies on the ring matching the rounded saturation, at the
                    // angle nearest the hue. % dots wraps a hue near 360 back to dot 0. For
                    // example, hue 90 on a 12-dot ring gives round(3) = 3.
                    boolean picked = pickedRing && Math.round(hsv[0] / 360 * dots) % dots == dot;
                    canvas.drawCircle(wheel.getWidth() / 2f + (float) (ring * step * Math.cos(angle)),
                            wheel.getHeight() / 2f - (float) (ring * step * Math.sin(angle)), step * (picked ? 0.5f : 0.35f), paint);
                }
            }
        };
    }
}
