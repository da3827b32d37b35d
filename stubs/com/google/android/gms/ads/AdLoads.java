/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves.
 * No network: loads answer on the main looper, a non-empty ad unit id loads and an empty one
 * fails. 
 * This class delivers those answers.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdLoads {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdLoads() {
    }

    /** Runs onLoaded for a non-empty ad unit id, else hands onFailed a no-fill error. */
    public static void answer(String adUnitId, Runnable onLoaded, java.util.function.Consumer<LoadAdError> onFailed) {
        MAIN.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                onFailed.accept(new LoadAdError(3, "No ad unit id."));
            } else {
                onLoaded.run();
            }
        });
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
