/*
 * Colour-change callback for the picker wheel. Changes made live on the wheel alter no state here,
 * and the OK handler applies the picked colour.
 */
package app.valdetix.ui;

import brivador.scalemeasure.valdetix.activities.ScaleMainActivity;

import colorwheel.ColorChangedListener;

public class ColorChangeListener implements ColorChangedListener {
  public ColorChangeListener(ScaleMainActivity activity) {
  }

  @Override
  public void onColorSelected(int color) {

  }
}
