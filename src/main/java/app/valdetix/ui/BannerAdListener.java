/*
 * Keeps a banner container in step with the ad's load results. A successful load empties the
 * container and adds the ad view; a failed load hides and empties it, so no earlier ad stays on
 * screen.
 */
package app.valdetix.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdListener extends AdListener {
  public final RelativeLayout container;
  public final AdView adView;

  public BannerAdListener(InterstitialAdsManager manager, RelativeLayout container, AdView view) {
    this.container = container;
    this.adView = view;
  }

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    super.onAdFailedToLoad(loadAdError);
    container.setVisibility(View.GONE);
    container.setBackgroundColor(0);
    container.removeAllViews();
  }

  @Override
  public void onAdImpression() {
    super.onAdImpression();
  }

  @Override
  public void onAdLoaded() {
    super.onAdLoaded();
    // A view can have only one parent, and adView may still be a child here from an earlier load,
    // so the container is emptied before the ad view is added again.
    container.removeAllViews();
    container.setBackgroundColor(0);
    container.addView(adView);
    // A load after a failed one shows the container again.
    container.setVisibility(View.VISIBLE);
  }
}
