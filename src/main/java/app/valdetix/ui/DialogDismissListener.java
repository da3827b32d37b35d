/*
 * Click handler that dismisses the dialog passed to its constructor, whatever view it is set on.
 * The clicked view itself is not read.
 */
package app.valdetix.ui;

import android.app.Dialog;
import android.view.View;

import brivador.scalemeasure.valdetix.activities.ScaleStartActivity;

public class DialogDismissListener implements View.OnClickListener {
  public final Dialog dialog;

  @Override
  public void onClick(View view)
  {
    this.dialog.dismiss();
  }

  public DialogDismissListener(ScaleStartActivity activity, Dialog dialog)
  {
    this.dialog = dialog;
  }
}
