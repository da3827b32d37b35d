/*
 * Callback that receives the picked colour as a packed ARGB int.
 */
package colordialog;

/**
 * Receives the colour that is picked when the dialog's OK button is pressed.
 */
public interface ColorPickerDialogListener {
    void onColorPicked(int color);
}
