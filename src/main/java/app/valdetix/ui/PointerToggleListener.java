/*
 * Toggles the ruler pointer. It saves the opposite of the current pointer setting, sets the button
 * label, and then asks the ruler to refresh its pointer.
 */
package app.valdetix.ui;

import android.content.SharedPreferences;
import android.view.View;

import androidx.annotation.StringRes;

import brivador.scalemeasure.valdetix.R;
import brivador.scalemeasure.valdetix.activities.ScaleMainActivity;

public final class PointerToggleListener implements View.OnClickListener {
  public final ScaleMainActivity activity;
  public void onClick(View view)
  {
    SharedPreferences.Editor editor = activity.preferences.edit();

    // A pointerState above 0 counts as shown, and the saved value is its opposite. For example, a
    // state of 1 saves false, and a state of 0 saves true.
    boolean showPointer = !(activity.rulerView.pointerState > 0);
    editor.putBoolean(activity.getString(R.string.ruler_show_pointer_pref_key), showPointer);
    editor.apply();

    @StringRes
    int stringResId = activity.rulerView.pointerState > 0 ? R.string.button_show_pointer:R.string.button_hide_pointer;
    String text = activity.getString(stringResId);

    activity.pointerToggleButton.setText(text);
    activity.rulerView.updatePointer();
  }
  public PointerToggleListener(ScaleMainActivity scaleMainActivity)
  {
    this.activity = scaleMainActivity;
  }
}
