package app.valdetix.ui;

import android.content.SharedPreferences;
import android.view.View;

import androidx.annotation.StringRes;

import brivador.scalemeasure.valdetix.R;
import brivador.scalemeasure.valdetix.activities.ScaleMainActivity;

/**
 * Flips the pointer setting and updates the button label and the ruler.
 */
public final class PointerToggleListener implements View.OnClickListener {
  public final ScaleMainActivity activity;
  public void onClick(View view)
  {
    ScaleMainActivity scaleMainActivity = this.activity;
    SharedPreferences.Editor pref_editor = scaleMainActivity.preferences.edit();

    // A positive pointerState counts as shown, so the stored preference is the opposite of the
    // current state.
    boolean flag = !(scaleMainActivity.rulerView.pointerState > 0);
    pref_editor.putBoolean(scaleMainActivity.getString(R.string.ruler_show_pointer_pref_key), flag);
    pref_editor.apply();

    @StringRes
    int stringResId = scaleMainActivity.rulerView.pointerState > 0 ? R.string.button_show_pointer:R.string.button_hide_pointer;
    String text = scaleMainActivity.getString(stringResId);

    scaleMainActivity.pointerToggleButton.setText(text);
    scaleMainActivity.rulerView.updatePointer();
  }
  public PointerToggleListener(ScaleMainActivity scaleMainActivity)
  {
    this.activity = scaleMainActivity;
  }
}
