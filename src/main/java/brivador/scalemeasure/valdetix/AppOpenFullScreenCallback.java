package brivador.scalemeasure.valdetix;

import brivador.scalemeasure.valdetix.activities.ScaleSplashActivity.SplashCallback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Show callback for ads loaded on demand in showAdIfAvailable. It ends the splash however the ad
 * ends.
 */
public class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenLoadCallback listener;

    public AppOpenFullScreenCallback(AppOpenLoadCallback listener) {
        this.listener = listener;
    }

    // Method called when the ad is dismissed
    @Override
    public void onAdDismissedFullScreenContent() {
        AppOpenManager appOpenManager = listener.manager;
        // The reference is cleared before loadAd, which does nothing while an ad is still held.
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        appOpenManager.loadAd();
        ((SplashCallback) listener.adCompletionListener).onSplashFinished();
    }

    // Method called when the ad fails to show
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // The ad that failed is dropped, so the next show loads a fresh one.
        listener.manager.appOpenAd = null;
        ((SplashCallback) listener.adCompletionListener).onSplashFinished();
    }

    // Method called when the ad is shown successfully
    @Override
    public void onAdShowedFullScreenContent() {
        // Other show paths check this static flag so a second ad is not shown on top.
        AppOpenManager.isShowingAd = true;
    }
}
