/*
 * Holds the picked colour as HSV plus alpha and keeps every linked view in step through update.
 * update writes the colour to initialColors and the sliders, and to the hex field when asked, then
 * redraws. The set renderer does the drawing. A touch snaps to a ring and a dot before update runs
 * and the listeners are told. renderer and initialColors must be set before the view draws or
 * updates.
 */
package colorwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import colorrenderer.WheelRenderer;
import colorslider.AlphaBar;
import colorslider.ColorSlider;
import colorslider.LightnessBar;
import colorutil.ColorStrings;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of colour dots, hue around and saturation outward in density rings; a touch picks the
 * nearest dot. The linked sliders set lightness and alpha; the linked hex field shows the colour
 * and applies a valid typed one.
 */
public class ColorWheelView extends View {
    public final List<ColorChangedListener> colorChangedListeners = new ArrayList<>();
    public final List<ColorSlider> sliders = new ArrayList<>();
    public Integer[] initialColors;
    /**
     * The index into initialColors that update writes the picked colour to.
     */
    public int colorSelection;
    /** The picked colour: hue, saturation, lightness (HSV value) and alpha. */
    public final float[] hsv = {0, 0, 1};
    public int colorAlpha = 255;
    public int density = 8;
    public WheelRenderer renderer;
    public EditText colorEdit;
    public int editTextColor;

    public ColorWheelView(Context context) {
        super(context);
    }

    public void setRenderer(WheelRenderer renderer) {
        this.renderer = renderer;
    }

    public void setDensity(int density) {
        this.density = density;
    }

    public void setColorEditTextColor(int color) {
        editTextColor = color;
    }

    public void setLightnessSlider(LightnessBar bar) {
        bar.wheel = this;
        sliders.add(bar);
    }

    public void setAlphaSlider(AlphaBar bar) {
        bar.wheel = this;
        sliders.add(bar);
    }

    /** Links and shows the hex field; a valid "#RRGGBB" or "#AARRGGBB" typed in is applied. */
    public void setColorEdit(EditText edit) {
        colorEdit = edit;
        edit.setTextColor(editTextColor);
        edit.setVisibility(VISIBLE);
        edit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // The text is applied only when it parses and differs from the current colour.
                // applyColor is told not to rewrite the field, so typing does not loop back
                // through setText.
                if (text.matches("#[0-9A-Fa-f]{6}([0-9A-Fa-f]{2})?") && Color.parseColor(text) != getSelectedColor()) {
                    applyColor(Color.parseColor(text), false);
                }
            }
        });
    }

    public int getSelectedColor() {
        return Color.HSVToColor(colorAlpha, hsv);
    }

    /** Picks color; the hex field is rewritten only when updateEdit is true. */
    public void applyColor(int color, boolean updateEdit) {
        Color.colorToHSV(color, hsv);
        // colorToHSV ignores alpha, so alpha is taken separately.
        colorAlpha = Color.alpha(color);
        update(updateEdit);
    }

    /** Passes the picked colour to the selected slot, the sliders and, if asked, the hex field. */
    public void update(boolean updateEdit) {
        int color = getSelectedColor();
        // The slot at colorSelection always holds the latest colour, so any holder of this array
        // sees it without a callback.
        initialColors[colorSelection] = color;
        for (ColorSlider slider : sliders) {
            slider.setColor(color);
        }
        if (updateEdit && colorEdit != null) {
            colorEdit.setText(ColorStrings.format(color, true));
        }
        invalidate();
    }

    /** The distance between rings; the outer dots just fit the view. */
    public float ringStep() {
        // A 240 px square at density 8 gives 240/17 ≈ 14.1 px per ring, so the outer ring sits
        // about 113 px from the centre.
        return Math.min(getWidth(), getHeight()) / (2f * density + 1);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        // The height is the width capped at 240 dp, so the wheel stays square up to that size.
        setMeasuredDimension(width, Math.min(width, (int) (240 * getResources().getDisplayMetrics().density)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        renderer.draw(canvas, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = getHeight() / 2f - event.getY();
        // The distance is rounded to the nearest ring and capped at the outer one, so a touch
        // beyond the wheel picks the edge. For example, 50 px out with 14.1 px steps is ring 4,
        // with 24 dots.
        int ring = Math.min(density, Math.round((float) Math.hypot(dx, dy) / ringStep())), dots = Math.max(1, 6 * ring);
        // Adding 360 makes atan2's degrees positive before they are rounded to a dot. For example,
        // 100° on 24 dots gives 460/360·24 ≈ 30.7, rounded to 31; 31 % 24 = 7, which is hue 105°.
        hsv[0] = 360f * (Math.round((Math.toDegrees(Math.atan2(dy, dx)) + 360) / 360 * dots) % dots) / dots;
        hsv[1] = (float) ring / density;
        update(true);
        for (ColorChangedListener listener : colorChangedListeners) {
            listener.onColorSelected(getSelectedColor());
        }
        return true;
    }
}
