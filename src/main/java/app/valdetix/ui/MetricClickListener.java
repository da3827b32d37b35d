/*
 * Handles a click on the unit toggle. It derives the new unit from the ruler's current one, saves
 * it under the ruler_is_metric preference, relabels the shared button and hands the unit to the
 * ruler.
 */
package app.valdetix.ui;

import android.view.View;

import brivador.scalemeasure.valdetix.R;
import brivador.scalemeasure.valdetix.activities.ScaleMainActivity;

/**
 * Flips the unit between inches and centimetres and updates the saved setting, the button label
 * and the ruler.
 */
public final class MetricClickListener implements View.OnClickListener {
  public final ScaleMainActivity activity;

  public void onClick(View view)
  {
    boolean isMetric = !activity.rulerView.isMetric;
    activity.preferences.edit().putBoolean(activity.getString(R.string.ruler_is_metric_pref_key), isMetric).apply();
    // The label names the unit that the next click switches to, so metric mode shows
    // button_imperial.
    ScaleMainActivity.metricToggleButton.setText(activity.getString(isMetric ? R.string.button_imperial : R.string.button_metric));
    activity.rulerView.setIsMetric(isMetric);
  }

  public MetricClickListener(ScaleMainActivity scaleMainActivity)
  {
    this.activity = scaleMainActivity;
  }
}
