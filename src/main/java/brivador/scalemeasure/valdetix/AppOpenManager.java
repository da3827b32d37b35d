/*
 * Keeps at most one loaded app open ad and shows it either when the process comes to the
 * foreground or on a request from the splash screen. The constructor registers activity callbacks,
 * which track the most recent started or resumed activity, and a ProcessLifecycleOwner observer,
 * which reacts to process start. The appOpenAd field and the static isShowingAd flag are the
 * shared state: load callbacks fill appOpenAd, dismiss and failure callbacks clear it, and show
 * callbacks set isShowingAd. The "isShowAppOpen" preference gates whether any ad is shown.
 */
package brivador.scalemeasure.valdetix;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import brivador.scalemeasure.valdetix.activities.ScaleSplashActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.AdsConfig;
import ads.AppOpenShowCallback;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static so ad callbacks outside this instance can record whether an ad is on screen; onStart
     * and showAdIfAvailable check it so a second ad is not shown.
     */
    public static boolean isShowingAd = false;
    public AppOpenAd appOpenAd = null;
    /**
     * Most recent activity to start or resume; null before any activity starts and after that
     * activity is destroyed.
     */
    public Activity currentActivity;
    public final Application application;
    public SharedPreferences preferences;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public AppOpenManager(MyApplication myApplication) {
        this.application = myApplication;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(myApplication);
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Does nothing while an ad is already held. The request is also skipped when no activity has
     * been started or resumed, or after the current one was destroyed.
     */
    public void loadAd() {
        if (!isAdAvailable()) {
            // Each load replaces the previous callback; a failed load leaves appOpenAd null, so
            // isAdAvailable stays false and the next onStart or loadAd call requests again.
            this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                }

                @Override // com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
                public void onAdLoaded(AppOpenAd ad) {
                    AppOpenManager.this.appOpenAd = ad;
                }
            };
            AdRequest adRequest = new AdRequest.Builder().build();
            if (this.currentActivity != null) {
                // The ad unit id comes from the "AppOpenId" preference, falling back to the app's
                // appOpen string resource.
                AppOpenAd.load(this.application, this.preferences.getString("AppOpenId", this.application.getResources().getString(R.string.appOpen)), adRequest, 1, this.loadCallback);
            }
        }
    }

    /**
     * The completion listener must be a ScaleSplashActivity.SplashCallback, since every path that
     * finishes the splash casts it to one.
     */
    public void showAdIfAvailable(final Activity activity, final MyApplication.AdCompletionListener adCompletionListener) {
        // Three cases: with "isShowAppOpen" false the first branch runs and the splash finishes at
        // once; with it true, a held ad that is not already showing is shown; otherwise a new ad
        // is loaded through an AppOpenLoadCallback given this listener.
        if (!isShowingAd && isAdAvailable() || !this.preferences.getBoolean("isShowAppOpen", false)) {
            if (this.preferences.getBoolean("isShowAppOpen", false)) {
                this.appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override // com.google.android.gms.ads.FullScreenContentCallback
                    public void onAdDismissedFullScreenContent() {
                        // Dismissal drops the used ad, clears the showing flag and starts loading
                        // the next ad before the splash is told to finish.
                        AppOpenManager.this.appOpenAd = null;
                        AppOpenManager.isShowingAd = false;
                        AppOpenManager.this.loadAd();
                        ((ScaleSplashActivity.SplashCallback) adCompletionListener).onSplashFinished();
                    }

                    @Override // com.google.android.gms.ads.FullScreenContentCallback
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // The ad that failed is dropped, so the next show loads a fresh one.
                        AppOpenManager.this.appOpenAd = null;
                        ((ScaleSplashActivity.SplashCallback) adCompletionListener).onSplashFinished();
                    }

                    @Override // com.google.android.gms.ads.FullScreenContentCallback
                    public void onAdShowedFullScreenContent() {
                        AppOpenManager.isShowingAd = true;
                    }
                });
                this.appOpenAd.show(activity);
            } else {
                ((ScaleSplashActivity.SplashCallback) adCompletionListener).onSplashFinished();
            }
        } else {
            this.loadCallback = new AppOpenLoadCallback(this, adCompletionListener);
            AppOpenAd.load(this.application, this.preferences.getString("AppOpenId", this.application.getResources().getString(R.string.appOpen)), new AdRequest.Builder().build(), 1, this.loadCallback);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Runs when the process comes to the foreground; the preference and
        // AdsConfig.appOpenEnabled must both be true for any load or show.
        if (this.preferences.getBoolean("isShowAppOpen", false) && AdsConfig.appOpenEnabled) {
            // With no current activity, or with AdsConfig.loadOnResume false, this only preloads
            // an ad and never shows one.
            if (this.currentActivity == null || !AdsConfig.loadOnResume) {
                loadAd();
            } else if (isShowingAd || !isAdAvailable()) {
                Log.d("AppOpenManager", "Can not show ad.");
                loadAd();
            } else {
                Log.d("AppOpenManager", "Will show ad.");
                // Reached only with a current activity, loadOnResume on, an ad held and none
                // showing; the ad is shown over that activity with AppOpenShowCallback as its
                // content callback.
                AppOpenShowCallback appOpenShowCallback = new AppOpenShowCallback(this);
                Log.d("AppOpenManager", String.valueOf(this.currentActivity));
                this.appOpenAd.setFullScreenContentCallback(appOpenShowCallback);
                this.appOpenAd.show(this.currentActivity);
            }
        }
        Log.d("AppOpenManager", "onStart");
    }

    public boolean isAdAvailable() {
        return this.appOpenAd != null;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Log.d("Data", "onActivityCreated: ====> create");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        Log.d("Data", "onActivityCreated: ====> destroy");
        // Only the current activity's destruction clears the reference. The next start or resume
        // sets it again.
        if (this.currentActivity == activity) {
            this.currentActivity = null;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        Log.d("Data", "onActivityCreated: ====> pause");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        Log.d("Data", "onActivityCreated: ====> resume");
        this.currentActivity = activity;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Log.d("Data", "onActivityCreated: ====> save");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        Log.d("Data", "onActivityCreated: ====> started");
        this.currentActivity = activity;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        Log.d("Data", "onActivityCreated: ====> stopped");
    }
}
