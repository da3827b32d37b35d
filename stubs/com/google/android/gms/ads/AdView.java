/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves.
 * No network: loads answer on the main looper, a non-empty ad unit id loads and an empty one
 * fails. 
 * A loaded banner shows as a plain grey box of the banner's size.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The SDK's loadAd throws IllegalStateException when the ad size or ad unit id is unset; here
     * an unset id only reaches onAdFailedToLoad.
     */
    public void loadAd(AdRequest request) {
        AdLoads.answer(adUnitId, () -> {
            float density = getResources().getDisplayMetrics().density;
            setMinimumWidth((int) (adSize.width * density));
            setMinimumHeight((int) (adSize.height * density));
            setBackgroundColor(Color.LTGRAY);
            adListener.onAdLoaded();
            adListener.onAdImpression();
        }, adListener::onAdFailedToLoad);
    }
}
