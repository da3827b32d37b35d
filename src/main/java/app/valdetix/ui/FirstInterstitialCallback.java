/*
 * Tracks the first interstitial's full-screen lifecycle through static flags shared with
 * InterstitialAdsManager and AdsConfig. While the ad shows, interstitials are blocked app-wide. On
 * dismissal the loading and loaded flags reset, interstitials are allowed again, and a new first
 * interstitial is requested with the stored load request. A failed show allows interstitials again
 * but leaves firstLoaded as it was.
 */
package app.valdetix.ui;

import ads.AdsConfig;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class FirstInterstitialCallback extends FullScreenContentCallback {
  public final InterstitialAdsManager.FirstLoader target;

  public FirstInterstitialCallback(InterstitialAdsManager.FirstLoader target) {
    this.target = target;
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    super.onAdDismissedFullScreenContent();
    InterstitialAdsManager.firstLoading = false;
    InterstitialAdsManager.firstLoaded = false;
    AdsConfig.allowInterstitial = true;
    target.manager.loadFirstInterstitial(target.loadRequest);
  }

  @Override
  public void onAdFailedToShowFullScreenContent(AdError adError) {
    super.onAdFailedToShowFullScreenContent(adError);
    InterstitialAdsManager.firstLoading = false;
    AdsConfig.allowInterstitial = true;
  }

  @Override
  public void onAdShowedFullScreenContent() {
    super.onAdShowedFullScreenContent();
    InterstitialAdsManager.firstLoading = false;
    AdsConfig.allowInterstitial = false;
  }
}
