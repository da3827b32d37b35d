/*
 * Cancel-button handler of the ruler colour dialog. It changes no state, so cancelling keeps the
 * ruler's current colour and the saved preference.
 */
package app.valdetix.ui;

import android.content.DialogInterface;

import brivador.scalemeasure.valdetix.activities.ScaleMainActivity;

public class ColorPickerCancelListener implements DialogInterface.OnClickListener {
  public ColorPickerCancelListener(ScaleMainActivity activity) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

  }
}
