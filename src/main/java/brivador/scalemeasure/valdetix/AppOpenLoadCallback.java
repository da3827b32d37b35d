/*
 * Handles the result of an app open ad load that the splash waits on. A failed load ends the
 * splash at once through the completion listener. A loaded ad is stored on the manager, given a
 * full-screen callback built from this object, and shown immediately.
 */
package brivador.scalemeasure.valdetix;

import brivador.scalemeasure.valdetix.activities.ScaleSplashActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The load callback that showAdIfAvailable creates when no ad is ready. It keeps the manager and
 * the splash's completion listener for AppOpenFullScreenCallback.
 */
public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;
    public final MyApplication.AdCompletionListener adCompletionListener;

    public AppOpenLoadCallback(AppOpenManager manager, MyApplication.AdCompletionListener adCompletionListener) {
        this.manager = manager;
        this.adCompletionListener = adCompletionListener;
    }

    /**
     * The listener must be a ScaleSplashActivity.SplashCallback, because it is cast to one before
     * use.
     */
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        ((ScaleSplashActivity.SplashCallback) adCompletionListener).onSplashFinished();
    }

    @Override // com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
    public void onAdLoaded(AppOpenAd appOpenAd) {
        manager.appOpenAd = appOpenAd;
        manager.appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(this));
        // Shown over currentActivity, not over the activity passed in.
        manager.appOpenAd.show(manager.currentActivity);
    }
}
