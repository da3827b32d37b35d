/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves.
 * No network: loads answer on the main looper, a non-empty ad unit id loads and an empty one
 * fails. 
 * A full-screen ad reports shown, then dismissed on the next main-looper turn; showing it again
 * fails to show.
 */
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback listener = callback;
        // Without a callback nothing is shown here, while the SDK's show still presents the ad.
        if (listener == null) {
            return;
        }
        if (shown || activity == null) {
            listener.onAdFailedToShowFullScreenContent(new AdError(1, shown ? "The ad has already been shown." : "No activity."));
            return;
        }
        shown = true;
        listener.onAdShowedFullScreenContent();
        AdLoads.post(listener::onAdDismissedFullScreenContent);
    }
}
