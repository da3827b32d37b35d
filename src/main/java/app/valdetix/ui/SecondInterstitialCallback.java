/*
 * Mirrors the first-interstitial callback for the second interstitial slot, using the
 * secondLoading and secondLoaded flags. Showing blocks interstitials app-wide. Dismissal clears
 * both flags, allows interstitials again and requests a fresh second interstitial with the stored
 * load request. A failed show allows interstitials again and clears only secondLoading.
 */
package app.valdetix.ui;

import ads.AdsConfig;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class SecondInterstitialCallback extends FullScreenContentCallback {
  public final InterstitialAdsManager.SecondLoader target;

  public SecondInterstitialCallback(InterstitialAdsManager.SecondLoader target) {
    this.target = target;
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    super.onAdDismissedFullScreenContent();
    InterstitialAdsManager.secondLoading = false;
    InterstitialAdsManager.secondLoaded = false;
    AdsConfig.allowInterstitial = true;
    target.manager.loadSecondInterstitial(target.loadRequest);
  }

  @Override
  public void onAdFailedToShowFullScreenContent(AdError adError) {
    super.onAdFailedToShowFullScreenContent(adError);
    InterstitialAdsManager.secondLoading = false;
    AdsConfig.allowInterstitial = true;
  }

  @Override
  public void onAdShowedFullScreenContent() {
    super.onAdShowedFullScreenContent();
    InterstitialAdsManager.secondLoading = false;
    AdsConfig.allowInterstitial = false;
  }
}
