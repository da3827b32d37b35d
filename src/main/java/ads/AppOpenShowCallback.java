/*
 * Ends the app open ad that AppOpenManager shows. A dismissal and a failed show both run adEnded,
 * so the manager is reset the same way on either path. isShowingAd is static on AppOpenManager, so
 * the value set here is seen wherever that class reads it.
 */
package ads;

import brivador.scalemeasure.valdetix.AppOpenManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Show callback for the held ad that AppOpenManager.onStart shows. When the ad ends, the held ad
 * and the showing flag are cleared and the next ad is loaded.
 */
public class AppOpenShowCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenShowCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        adEnded();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        adEnded();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }

    public void adEnded() {
        // The reference is cleared before loadAd, which does nothing while an ad is still held.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }
}
