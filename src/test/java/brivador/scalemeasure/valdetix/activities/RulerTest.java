/*
 * Robolectric tests of the ruler screen, ScaleMainActivity. They touch its ruler at a known depth,
 * converted to pixels by the display's vertical dpi, and read the measurement written into the
 * static valueText. They also check that the pointer and unit toggles are saved and restored on
 * the next opening, that an intent extra overrides the saved unit, and that back finishes the
 * screen after showing an interstitial.
 */
package brivador.scalemeasure.valdetix.activities;

import static brivador.scalemeasure.valdetix.AppRun.advance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import app.valdetix.ui.InterstitialAdsManager;
import brivador.scalemeasure.valdetix.AppRun;
import brivador.scalemeasure.valdetix.R;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulerTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppRun.reset();
    }

    /**
     * A null intent opens the ruler with the saved settings. setup runs create, start and resume
     * and makes the view visible.
     */
    private static ScaleMainActivity ruler(Intent intent) {
        return Robolectric.buildActivity(ScaleMainActivity.class, intent).setup().get();
    }

    private static String touch(ScaleMainActivity activity, float inches) {
        // Depth in pixels is inches times ydpi; with a ydpi of 160, 1.5 in gives y = 240.
        float y = inches * activity.getResources().getDisplayMetrics().ydpi;
        // A single ACTION_DOWN at x = 10 is enough for the ruler to take a reading; no move or up
        // event follows.
        activity.rulerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        return ScaleMainActivity.valueText.getText().toString();
    }

    @Test
    public void touchMeasuresAtRealScaleInTheChosenUnit() {
        ScaleMainActivity activity = ruler(null);
        // The button names the unit it switches to, so "Centimetres" means the ruler is reading in
        // inches.
        assertEquals("Centimetres", ScaleMainActivity.metricToggleButton.getText().toString());
        assertEquals("1.50 in", touch(activity, 1.5f));
        ScaleMainActivity.metricToggleButton.performClick();
        // Switching units converts the last reading at once: 1.50 in × 2.54 = 3.81, shown to one
        // decimal as 3.8 cm.
        assertEquals("3.8 cm", ScaleMainActivity.valueText.getText().toString());
        assertEquals("Inches", ScaleMainActivity.metricToggleButton.getText().toString());
        // 2 in × 2.54 = 5.08, shown as 5.1 cm.
        assertEquals("5.1 cm", touch(activity, 2));
    }

    @Test
    public void togglesAreSavedAndApplyWhenTheRulerReopens() {
        ScaleMainActivity activity = ruler(null);
        activity.pointerToggleButton.performClick();
        assertEquals("Show pointer", activity.pointerToggleButton.getText().toString());
        // Cleared so that the next check shows the hidden pointer wrote no reading.
        ScaleMainActivity.valueText.setText("");
        assertEquals("", touch(activity, 1));
        ScaleMainActivity.metricToggleButton.performClick();

        // Reopened with no extras, the ruler restores pointerState 0 and metric units from the
        // saved toggles.
        activity = ruler(null);
        assertEquals(0, activity.rulerView.pointerState);
        assertTrue(activity.rulerView.isMetric);
        assertEquals("Show pointer", activity.pointerToggleButton.getText().toString());
        activity.pointerToggleButton.performClick();
        assertEquals("Hide pointer", activity.pointerToggleButton.getText().toString());
        // 1 in × 2.54 = 2.54, shown as 2.5 cm: the pointer reads again and metric units still
        // hold.
        assertEquals("2.5 cm", touch(activity, 1));

        // An extra under the ruler's preference key overrides the saved metric choice.
        activity = ruler(new Intent().putExtra(app.getString(R.string.ruler_is_metric_pref_key), false));
        assertFalse(activity.rulerView.isMetric);
        assertEquals("Centimetres", ScaleMainActivity.metricToggleButton.getText().toString());
    }

    @Test
    public void backShowsTheInterstitialThenCloses() {
        // mainBackFull together with AllFull "admob" makes back show an interstitial before
        // closing.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("mainBackFull", true).putString("AllFull", "admob").commit();
        ScaleMainActivity activity = ruler(null);
        // Gives the interstitial time to load before the slot is read.
        advance(100);
        InterstitialAd loaded = InterstitialAdsManager.firstAd;
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        advance(100);
        // A different ad in the first slot shows that the loaded one was used and replaced.
        assertNotEquals(loaded, InterstitialAdsManager.firstAd);
    }
}
