package app.valdetix.ui;

import brivador.scalemeasure.valdetix.R;
import brivador.scalemeasure.valdetix.activities.ScaleMainActivity;

import colordialog.ColorPickerDialogListener;

/**
 * Gets the colour picked with the OK button, applies it to the ruler and its panel as onCreate
 * applies the saved colour, and saves it for the next start.
 */
public class ColorPickerListener implements ColorPickerDialogListener {
  public final ScaleMainActivity activity;

  public ColorPickerListener(ScaleMainActivity scaleMainActivity) {
    this.activity = scaleMainActivity;
  }

  @Override
  public void onColorPicked(int color) {
    activity.accentColor = color;
    activity.rulerView.setAccentColor(color);
    activity.container.setBackgroundColor(color);
    activity.preferences.edit().putInt(activity.getString(R.string.ruler_color_pref_key), color).apply();
  }
}
