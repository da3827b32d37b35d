/*
 * Robolectric tests of the splash screen. Each serves a settings line through SettingsServer,
 * builds ScaleSplashActivity and lets the network reply. It then moves the looper clock to just
 * before and just after the expected launch. The tests check what the splash stored in the default
 * SharedPreferences, whether its interstitial or app-open ad was shown and replaced, and which
 * screen it opened. Static ad state is reset before each test and the server stopped after it,
 * because both outlive a single activity.
 */
package brivador.scalemeasure.valdetix;

import static brivador.scalemeasure.valdetix.AppRun.advance;
import static brivador.scalemeasure.valdetix.AppRun.settings;
import static brivador.scalemeasure.valdetix.AppRun.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import ads.AdsConfig;
import app.valdetix.ui.InterstitialAdsManager;
import brivador.scalemeasure.valdetix.activities.DotsProgressBar;
import brivador.scalemeasure.valdetix.activities.ScaleSplashActivity;
import brivador.scalemeasure.valdetix.activities.ScaleStartActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import settings.SettingsServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private SettingsServer server;
    private ActivityController<ScaleSplashActivity> splash;
    /**
     * The first slot's interstitial as it stood 100 ms before the launch, so tests can tell
     * whether the launch step replaced it.
     */
    private InterstitialAd firstBeforeLaunch;

    @Before
    public void setUp() {
        AppRun.reset();
    }

    @After
    public void tearDown() {
        // Null when the test served no settings or built the splash itself, so only a server that
        // was started gets stopped.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Opens the splash and returns the intent it started. openAfter is the launch delay in ms,
     * counted from when settle returns. With 3000, the clock first moves 2900 ms and the test
     * checks that nothing was started. It then moves 200 ms more, to 3100, and checks that the
     * splash is finishing. A null serverSettings runs with no server at all.
     */
    private Intent startSplash(String serverSettings, long openAfter) throws Exception {
        server = serverSettings == null ? null : AppRun.server(serverSettings);
        splash = Robolectric.buildActivity(ScaleSplashActivity.class).setup();
        settle(splash.get());
        advance(openAfter - 100);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        firstBeforeLaunch = InterstitialAdsManager.firstAd;
        advance(200);
        assertTrue(splash.get().isFinishing());
        // getNextStartedActivity removes the intent from Robolectric's queue, so a second call
        // would give null.
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void storesSettingsAndShowsSplashInterstitialThenOpensStartScreen() throws Exception {
        // Checked before any splash is built, so the rating must already be set when the
        // application starts.
        assertEquals("PG", MobileAds.getRequestConfiguration().getMaxAdContentRating());
        // Pre-set to 1001 so the test can see the splash reset TotalClick to 0.
        prefs.edit().putInt("TotalClick", 1001).commit();
        // Only fields 0, 17, 27, 47 and 52 are set. The checks below show the values stored for
        // the empty ones, such as "blank" for DeleteNatve and the app's own Abanner string for
        // ABanner.
        Intent next = startSplash(settings(0, "admob", 17, "adx", 27, "ad-adx", 47, 3, 52, "true"), 3000);

        assertEquals(ScaleStartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("admob", prefs.getString("isSplash", null));
        assertEquals(app.getString(R.string.Abanner), prefs.getString("ABanner", null));
        assertEquals("blank", prefs.getString("DeleteNatve", null));
        assertEquals("ad-adx", prefs.getString("AllFull", null));
        // Field 47 arrives as the text "3" and is stored as an int.
        assertEquals(3, prefs.getInt("ClickCount", 0));
        assertEquals(0, prefs.getInt("TotalClick", -1));
        // False while the splash is alive; it turns true only once the splash is destroyed, as the
        // check after destroy shows.
        assertFalse(AdsConfig.loadOnResume);
        // The splash ad was shown and dismissed, so the first slot holds a fresh ad.
        assertNotNull(firstBeforeLaunch);
        assertTrue(InterstitialAdsManager.firstLoaded);
        assertNotEquals(firstBeforeLaunch, InterstitialAdsManager.firstAd);
        ViewGroup content = splash.get().findViewById(android.R.id.content);
        // The progress dots are the first child of the content view's first child, so a layout
        // change there breaks this cast.
        DotsProgressBar dots = (DotsProgressBar) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertTrue(dots.handler.hasCallbacks(dots.animationTask));
        splash.destroy();
        assertTrue(AdsConfig.loadOnResume);
        // The dots stop animating once the splash is gone.
        assertFalse(dots.handler.hasCallbacks(dots.animationTask));
    }

    @Test
    public void trailingEmptyFieldsTakeTheirDefaults() throws Exception {
        // Only field 0 is set, yet ClickCount is stored as 2 and isLoadOnResume is still written.
        startSplash(settings(0, "admob"), 3000);
        assertEquals("admob", prefs.getString("isSplash", null));
        assertEquals(2, prefs.getInt("ClickCount", 0));
        assertTrue(prefs.contains("isLoadOnResume"));
    }

    @Test
    public void splashAdAlternatesBetweenNetworks() throws Exception {
        // With field 0 "ad-adx", the test expects isSplashAds stored as false and the first slot's
        // ad replaced.
        startSplash(settings(0, "ad-adx", 27, "blank", 52, "x"), 3000);
        assertFalse(prefs.getBoolean("isSplashAds", true));
        assertNotEquals(firstBeforeLaunch, InterstitialAdsManager.firstAd);
    }

    @Test
    public void startScreenOpensWhenOfflineOrTheServerFails() throws Exception {
        // Null network info makes the device look offline, and the start screen must still open.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNotNull(startSplash(null, 3000));
        // Back online, but with no server running the settings request fails, and the start screen
        // must still open.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                android.net.NetworkInfo.class.cast(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                        android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)));
        assertNotNull(startSplash(null, 3000));
        // Field 47 is "two", which is not a number. The start screen still opens, and the next
        // check expects isSplash not to be stored.
        assertNotNull(startSplash(settings(47, "two", 52, "x"), 3000));
        assertFalse(prefs.contains("isSplash"));
    }

    @Test
    public void backCancelsTheSplash() throws Exception {
        splash = Robolectric.buildActivity(ScaleSplashActivity.class).setup();
        // Back before any launch: after 5 s the splash is finishing yet has started nothing.
        splash.get().onBackPressed();
        advance(5000);
        assertTrue(splash.get().isFinishing());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void appOpenAdInSplashOpensStartScreenTwoSecondsAfterItEnds() throws Exception {
        // Fields 40 and 48 turn the splash's app-open ad on. openAfter is 2000 because the start
        // screen opens two seconds after that ad ends.
        assertNotNull(startSplash(settings(40, "true", 48, "true", 52, "x"), 2000));
        assertFalse(AppOpenManager.isShowingAd);
        // The ad that ended was cleared and the next one loaded.
        assertNotNull(MyApplication.appOpenManager.appOpenAd);
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesToTheForeground() throws Exception {
        // Both flags are written before any activity exists, so they are in place from the first
        // resume.
        prefs.edit().putBoolean("isShowAppOpen", true).putBoolean("isLoadOnResume", true).commit();
        AppOpenAd held = new AppOpenAd();
        // A known ad is planted so the test can tell whether it was the one shown.
        MyApplication.appOpenManager.appOpenAd = held;
        server = AppRun.server(settings(40, "true", 52, "true"));
        splash = Robolectric.buildActivity(ScaleSplashActivity.class).setup();
        // Building the splash must not replace the planted ad.
        assertSame(held, MyApplication.appOpenManager.appOpenAd);
        settle(splash.get());
        advance(3100);
        // The splash is taken through pause, stop and destroy before the start screen is built, as
        // when the app moves from one screen to the next.
        splash.pause().stop().destroy();

        ActivityController<ScaleStartActivity> start = Robolectric.buildActivity(ScaleStartActivity.class).setup();
        // The held ad was shown over the start screen; once it ended the next one was loaded.
        assertSame(start.get(), MyApplication.appOpenManager.currentActivity);
        assertFalse(AppOpenManager.isShowingAd);
        assertNotNull(MyApplication.appOpenManager.appOpenAd);
        assertNotSame(held, MyApplication.appOpenManager.appOpenAd);
    }
}
