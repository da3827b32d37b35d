/*
 * Helpers shared by the Robolectric tests: they write one settings line to a temp file and serve
 * it through SettingsServer, build that '@'-joined line, drive the paused main looper until the
 * splash has queued its launch, and move the looper clock on. The reset method clears the static
 * ad and app-open flags, which live for the whole process and would otherwise carry from one test
 * into the next. Tests call reset before building any activity, then start a server, then settle
 * and advance.
 */
package brivador.scalemeasure.valdetix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ads.AdsConfig;
import app.valdetix.ui.InterstitialAdsManager;
import brivador.scalemeasure.valdetix.activities.ScaleSplashActivity;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import settings.SettingsServer;

/** Runs the app's main looper in tests, and resets the state that lives for the whole process. */
public final class AppRun {
    private AppRun() {
    }

    /** Starts the settings server with one line for this app. */
    public static SettingsServer server(String settings) throws IOException {
        // A fresh temp file for each call, so servers from different tests never read the same
        // file.
        Path file = Files.createTempFile("ad-settings", ".txt");
        // The line keys the settings by the app's package name, e.g. settings "a@b" is written as
        // brivador.scalemeasure.valdetix=a@b.
        Files.writeString(file, "brivador.scalemeasure.valdetix=" + settings + "\n");
        return new SettingsServer(SettingsServer.PORT, file);
    }

    /** 53 settings, all empty but the given ones: index, value, index, value... */
    public static String settings(Object... indexValues) {
        // Every line has exactly 53 fields, index 0 to 52. An index outside that range, a
        // non-Integer index or an odd number of arguments throws here.
        String[] fields = new String[53];
        java.util.Arrays.fill(fields, "");
        for (int i = 0; i < indexValues.length; i += 2) {
            fields[(Integer) indexValues[i]] = String.valueOf(indexValues[i + 1]);
        }
        // Example: settings(0, "admob", 47, 3) gives "admob", then 52 '@' separators with "3" in
        // field 47. Values pass through String.valueOf, so numbers and booleans become text.
        return String.join("@", fields);
    }

    /** Runs what reaches the main looper, giving the network real time, until the splash is to launch. */
    public static void settle(ScaleSplashActivity splash) throws InterruptedException {
        // Stops once the splash's handler holds launchRunnable, or after 400 rounds of 25 ms
        // (about 10 s of real time). It returns silently either way.
        for (int i = 0; i < 400 && !splash.handler.hasCallbacks(splash.launchRunnable); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The real sleep gives server and network threads time to post their replies, which
            // idle alone would not wait for.
            Thread.sleep(25);
        }
    }

    public static void advance(long millis) {
        // Runs every task that falls due in that span of looper time, delayed posts such as the
        // splash launch included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void reset() {
        // Both interstitial slots are emptied so each test loads its own ads.
        InterstitialAdsManager.firstLoading = false;
        InterstitialAdsManager.firstLoaded = false;
        InterstitialAdsManager.secondLoading = false;
        InterstitialAdsManager.secondLoaded = false;
        InterstitialAdsManager.firstAd = null;
        InterstitialAdsManager.secondAd = null;
        // Restores the starting values: interstitials allowed, no load on resume, no app-open ad
        // showing.
        AdsConfig.allowInterstitial = true;
        AdsConfig.loadOnResume = false;
        AppOpenManager.isShowingAd = false;
    }
}
