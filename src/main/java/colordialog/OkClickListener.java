/*
 * Reads the colour only when OK is pressed, so slider and hex edits made up to that moment are
 * included; the button id is ignored.
 */
package colordialog;

import android.content.DialogInterface;

/**
 * The OK button: hands the wheel's selected colour to the dialog listener.
 */
public class OkClickListener implements DialogInterface.OnClickListener {
    public final ColorPickerBuilder builder;
    public final ColorPickerDialogListener listener;

    public OkClickListener(ColorPickerBuilder builder, ColorPickerDialogListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onColorPicked(builder.colorWheelView.getSelectedColor());
    }
}
