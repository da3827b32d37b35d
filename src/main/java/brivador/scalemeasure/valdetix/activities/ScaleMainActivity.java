/*
 * Hosts the ruler screen: it wires the ruler view and three toggle buttons, applies pointer, unit
 * and colour settings from the activity's own preferences, and handles interstitial ads on
 * leaving. Ad behaviour comes from the default shared preferences: "mainBackFull" turns it on and
 * "AllFull" picks the network, and onCreate loads the same network that onBackPressed later shows.
 * The screen stays on and runs immersive full screen.
 */
package brivador.scalemeasure.valdetix.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import brivador.scalemeasure.valdetix.R;
import brivador.scalemeasure.valdetix.view.RulerView;

import compat.ColorCompat;

import app.valdetix.ui.ColorPickerClickListener;
import app.valdetix.ui.InterstitialAdsManager;
import app.valdetix.ui.MetricClickListener;
import app.valdetix.ui.PointerToggleListener;

public class ScaleMainActivity extends Activity {
    public int accentColor;
    public LinearLayout container;
    public static AppCompatTextView metricToggleButton;
    public AppCompatTextView pointerToggleButton;
    public AppCompatTextView colorButton;
    public RulerView rulerView;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public SharedPreferences defaultPreferences;
    public static TextView valueText;
    public InterstitialAdsManager adsManager;

    @Override
    public void onBackPressed() {
        // The activity finishes whether or not an ad is shown; an "AllFull" value other than the
        // three handled, including the "blank" default, shows no ad.
        if (defaultPreferences.getBoolean("mainBackFull", false)) {
            if (defaultPreferences.getString("AllFull", "blank").equals("admob")) {
                adsManager.showAdmob();
            } else if (defaultPreferences.getString("AllFull", "blank").equals("adx")) {
                adsManager.showAdx();
            } else if (defaultPreferences.getString("AllFull", "blank").equals("ad-adx")) {
                // alternate between the two networks on each back press
                if (defaultPreferences.getBoolean("AllFullAds", true)) {
                    adsManager.showAdmob();
                    preferencesEditor.putBoolean("AllFullAds", false);
                } else {
                    adsManager.showAdx();
                    preferencesEditor.putBoolean("AllFullAds", true);
                }
                // The flag is written out so the alternation carries over to later visits of this
                // screen.
                preferencesEditor.commit();
                preferencesEditor.apply();
            }
        }
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.scaleactivity_main);

        rulerView = (RulerView) findViewById(R.id.ruler);
        container = (LinearLayout) findViewById(R.id.right_container);
        metricToggleButton = (AppCompatTextView) findViewById(R.id.toggle_metric_button);
        pointerToggleButton = (AppCompatTextView) findViewById(R.id.toggle_pointer_button);
        colorButton = (AppCompatTextView) findViewById(R.id.color_button);
        valueText = (TextView) findViewById(R.id.txtvalue);
        pointerToggleButton.setOnClickListener(new PointerToggleListener(this));
        metricToggleButton.setOnClickListener(new MetricClickListener(this));
        colorButton.setOnClickListener(new ColorPickerClickListener(this));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The activity's private preferences hold the ruler settings, separate from the default
        // preferences used for ads.
        preferences = getPreferences(MODE_PRIVATE);
        boolean isShowingPointer = preferences.getBoolean(getString(R.string.ruler_show_pointer_pref_key), true);

        // An intent extra under the metric key wins over the stored value; without extras or
        // without that key the stored value is used, false by default.
        boolean isMetric = getIntent().getExtras()
                != null
                && getIntent().getExtras().containsKey(getString(R.string.ruler_is_metric_pref_key))
                ? getIntent().getExtras().getBoolean(getString(R.string.ruler_is_metric_pref_key))
                : preferences.getBoolean(getString(R.string.ruler_is_metric_pref_key), false);

        int defaultColor = ColorCompat.getColor(this, R.color.colorAccent);
        // A stored colour wins; otherwise the colorAccent resource is used for both the ruler and
        // the side container.
        accentColor = preferences.getInt(getString(R.string.ruler_color_pref_key), defaultColor);

        rulerView.setShowPointer(isShowingPointer);
        rulerView.setIsMetric(isMetric);
        rulerView.setAccentColor(accentColor);
        container.setBackgroundColor(accentColor);

        // Each label names the opposite state: in metric mode the button shows the imperial
        // string, and with the pointer shown it shows the hide string.
        metricToggleButton.setText(getString(isMetric ? R.string.button_imperial : R.string.button_metric));
        pointerToggleButton.setText(getString(isShowingPointer ? R.string.button_hide_pointer : R.string.button_show_pointer));
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        preferencesEditor = defaultPreferences.edit();
        adsManager = new InterstitialAdsManager(getApplicationContext());
        if (defaultPreferences.getBoolean("mainBackFull", false)) {
            if (defaultPreferences.getString("AllFull", "blank").equals("admob")) {
                adsManager.loadAdmob(ScaleMainActivity.this, getApplicationContext());
            } else if (defaultPreferences.getString("AllFull", "blank").equals("adx")) {
                adsManager.loadAdx(ScaleMainActivity.this, getApplicationContext());
            } else if (defaultPreferences.getString("AllFull", "blank").equals("ad-adx")) {
                // Both networks are loaded in the alternating mode because either may be shown on
                // the next back press.
                adsManager.loadAdmob(ScaleMainActivity.this, getApplicationContext());
                adsManager.loadAdx(ScaleMainActivity.this, getApplicationContext());
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Re-applied on every gain of focus rather than once, so the bars hide again each time
            // the window comes back into focus.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
