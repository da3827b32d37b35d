package app.valdetix.ui;

import brivador.scalemeasure.valdetix.activities.ScaleMainActivity;

import colordialog.ColorPickerDialogListener;

/**
 * Keeps the activity for the OK button's colour result. No methods are defined in this class.
 */
public class ColorPickerListener implements ColorPickerDialogListener {
  public final ScaleMainActivity activity;

  public ColorPickerListener(ScaleMainActivity scaleMainActivity) {
    this.activity = scaleMainActivity;
  }
}
