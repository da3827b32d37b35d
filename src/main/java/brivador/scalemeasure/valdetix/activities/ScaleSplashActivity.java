/*
 * Splash screen that, when online, posts the package name to a remote endpoint and gives the reply
 * to SplashConfigHandler along with this activity; when offline it goes straight to showSplashAd.
 * showSplashAd schedules launchRunnable on the shared handler, either after a fixed delay or after
 * an app open ad completes. launchRunnable opens ScaleStartActivity, shows a full-screen ad chosen
 * by the "isSplash" preference, and then finishes the splash. loadSplashAds preloads the networks
 * named by that same preference. Both static helpers and the runnable rely on prefs and adManager,
 * which onCreate sets.
 */
package brivador.scalemeasure.valdetix.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import brivador.scalemeasure.valdetix.MyApplication;
import brivador.scalemeasure.valdetix.R;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import ads.AdsConfig;

import app.valdetix.ui.InterstitialAdsManager;
import app.valdetix.ui.NetworkChecker;
import app.valdetix.ui.SplashConfigHandler;

public class ScaleSplashActivity extends AppCompatActivity {
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences prefs;
    public InterstitialAdsManager adManager;
    public Handler handler = new Handler();

    /**
     * Runs once after the splash delay. The next screen starts before the ad is shown, so the ad
     * sits over ScaleStartActivity, and finish() comes last so that back never returns here.
     */
    public Runnable launchRunnable = new Runnable() {
        @Override
        public void run() {
            Intent i = new Intent(ScaleSplashActivity.this, ScaleStartActivity.class);
            startActivity(i);
            // "admob" and "true" both show the Admob interstitial. Any other value, including the
            // "blank" default for an absent key, shows no ad and only moves on.
            if (prefs.getString("isSplash", "blank").equals("admob")) {
                adManager.showAdmob();
            } else {
                if (prefs.getString("isSplash", "blank").equals("true")) {
                    adManager.showAdmob();
                } else {
                    if (prefs.getString("isSplash", "blank").equals("adx")) {
                        adManager.showAdx();
                    } else if (prefs.getString("isSplash", "blank").equals("ad-adx")) {
                        // Alternate between the two networks on each launch
                        if (prefs.getBoolean("isSplashAds", true)) {
                            adManager.showAdmob();
                            prefsEditor.putBoolean("isSplashAds", false);
                        } else {
                            adManager.showAdx();
                            prefsEditor.putBoolean("isSplashAds", true);
                        }
                        prefsEditor.commit();
                        prefsEditor.apply();
                    }
                }
            }

            ScaleSplashActivity.this.finish();
        }
    };
    public String baseUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        setContentView(R.layout.scaleactivity_splash);

        baseUrl = getString(R.string.base_url).replace("encode", "").replace("X", "").replace("x", "").replace("Y", "").replace("y", "").replace("T", "");

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefsEditor = prefs.edit();

        adManager = new InterstitialAdsManager(getApplicationContext());

        // Bounds the click counter that ScaleStartActivity uses for its interstitial cadence: once
        // it passes 1000, it restarts at 0 on the next launch.
        if (prefs.getInt("TotalClick", 0) > 1000) {
            prefsEditor.putInt("TotalClick", 0);
            prefsEditor.commit();
            prefsEditor.apply();
        }

        // This branch does not call showSplashAd itself, so moving on to the start screen is left
        // to whatever SplashConfigHandler does with this activity.
        if (NetworkChecker.instance.isConnected(getApplicationContext())) {
            // Fetch the remote ad configuration for this package
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("PName", "" + getPackageName());
            client.post("http://" + baseUrl + "ExampleVendor.php", params, new SplashConfigHandler(this));
        } else {
            showSplashAd();
        }
    }


    public void showSplashAd() {
        if (!NetworkChecker.instance.isConnected(getApplicationContext())) {
            handler.postDelayed(launchRunnable, 3000);
        } else {
            // An app open ad is tried only when both preferences are true, and each defaults to
            // false. Its completion callback then schedules the launch after 2000 ms instead of
            // 3000.
            if (prefs.getBoolean("isShowAppOpen", false) && prefs.getBoolean("showOpenAdsInSplash", false)) {
                MyApplication.appOpenManager.showAdIfAvailable(this, (SplashCallback) () -> {
                    handler.postDelayed(launchRunnable, 2000);
                });
            } else {
                handler.postDelayed(launchRunnable, 3000);
            }
        }

    }

    @Override
    public void onBackPressed() {
        try {
            // Removing the queued runnable stops the start screen and the splash ad from appearing
            // after the user has left. If the runnable is not queued, the call does nothing.
            handler.removeCallbacks(launchRunnable);
        } catch (Exception e) {
        }
        finish();
    }

    /**
     * Ends the splash once the app open ad is done with.
     */
    public interface SplashCallback extends MyApplication.AdCompletionListener {
        void onSplashFinished();
    }

    /**
     * Reads this package's manifest meta-data, puts adAppId under the Google Mobile Ads
     * application ID key, and logs the value read back from the same bundle. Any exception, such
     * as one from a missing meta-data bundle, is swallowed.
     */
    public static void setAdAppId(ScaleSplashActivity applicationContextActivity, String adAppId) {
        try {
            ApplicationInfo ai = applicationContextActivity.getPackageManager().getApplicationInfo(applicationContextActivity.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            ai.metaData.putString("com.google.android.gms.ads.APPLICATION_ID", adAppId);
            Log.d("AppId", "ReNamed Found: " + bundle.getString("com.google.android.gms.ads.APPLICATION_ID"));
        } catch (Exception e) {
        }
    }

    /**
     * Preloads whatever launchRunnable will show for the same "isSplash" value. "admob" and "true"
     * load Admob and "adx" loads Adx. "ad-adx" loads both, because the isSplashAds toggle only
     * decides which one is shown at launch. Other values load nothing.
     */
    public static void loadSplashAds(ScaleSplashActivity applicationContextActivity) {
        if (applicationContextActivity.prefs.getString("isSplash", "blank").equals("admob")) {
            applicationContextActivity.adManager.loadAdmob(applicationContextActivity, applicationContextActivity.getApplicationContext());

        } else {
            if (applicationContextActivity.prefs.getString("isSplash", "blank").equals("true")) {
                applicationContextActivity.adManager.loadAdmob(applicationContextActivity, applicationContextActivity.getApplicationContext());
            } else {
                if (applicationContextActivity.prefs.getString("isSplash", "blank").equals("adx")) {
                    applicationContextActivity.adManager.loadAdx(applicationContextActivity, applicationContextActivity.getApplicationContext());
                } else if (applicationContextActivity.prefs.getString("isSplash", "blank").equals("ad-adx")) {
                    applicationContextActivity.adManager.loadAdmob(applicationContextActivity, applicationContextActivity.getApplicationContext());
                    applicationContextActivity.adManager.loadAdx(applicationContextActivity, applicationContextActivity.getApplicationContext());
                }
            }

        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Clears the shared resume-load flag while the splash is visible. onDestroy restores it
        // from "isLoadOnResume", which defaults to false.
        AdsConfig.loadOnResume = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdsConfig.loadOnResume = prefs.getBoolean("isLoadOnResume", false);
    }
}
