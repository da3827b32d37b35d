/*
 * Creates the AlertDialog builder and a vertical layout holding a new ColorWheelView, set as the
 * dialog's view. The caller fills in the public fields: the sliders, the hex field and the
 * one-slot initialColors array. startOffset and startColor choose the stored colour the picker
 * opens on.
 */
package colordialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import colorslider.AlphaBar;
import colorslider.LightnessBar;
import colorwheel.ColorWheelView;

/**
 * The parts of the colour picker dialog: its builder and the vertical container it shows, which
 * starts with the wheel. The caller adds the sliders and the hex field.
 */
public class ColorPickerBuilder {
    public final AlertDialog.Builder dialogBuilder;
    public final Integer[] initialColors = new Integer[1];
    public final LinearLayout pickerContainer;
    public final ColorWheelView colorWheelView;
    public boolean showColorEdit;
    public LightnessBar lightnessBar;
    public AlphaBar alphaBar;
    public EditText colorEdit;

    public ColorPickerBuilder(Context context) {
        dialogBuilder = new AlertDialog.Builder(context);
        // The views use the builder's context, so they take on the dialog's theme.
        pickerContainer = new LinearLayout(dialogBuilder.getContext());
        pickerContainer.setOrientation(LinearLayout.VERTICAL);
        pickerContainer.addView(colorWheelView = new ColorWheelView(dialogBuilder.getContext()));
        dialogBuilder.setView(pickerContainer);
    }

    /** The index of the last colour set, 0 when none is. */
    public int startOffset(Integer[] colors) {
        int offset = 0;
        for (int i = 0; i < colors.length; i++) {
            // Later non-null slots win, so {red, null, blue} gives 2 and {null, null} gives 0.
            offset = colors[i] != null ? i : offset;
        }
        return offset;
    }

    /** The colour at startOffset, opaque white when that slot is empty. */
    public int startColor(Integer[] colors) {
        Integer color = colors[startOffset(colors)];
        // The slot that startOffset returns is null when no colour is set, hence the white
        // fallback.
        return color != null ? color : 0xFFFFFFFF;
    }

    public static int dimensionPx(Context context, int id) {
        return context.getResources().getDimensionPixelSize(id);
    }
}
