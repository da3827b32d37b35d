/*
 * Robolectric tests of the start screen, ScaleStartActivity, and of the privacy page it opens.
 * Each test writes the ad preferences it needs, builds the screen and gives it 100 ms of looper
 * time. It then checks one feature: the click counter and interstitial turns on the start button,
 * a banner container that hides when no banner loads, the consent gate on ad start-up, the exit
 * dialog with its native ad, or the privacy menu's online and offline pages.
 */
package brivador.scalemeasure.valdetix.activities;

import static brivador.scalemeasure.valdetix.AppRun.advance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import app.valdetix.ui.InterstitialAdsManager;
import brivador.scalemeasure.valdetix.AppRun;
import brivador.scalemeasure.valdetix.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.consent_sdk.zzc;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void setUp() {
        AppRun.reset();
    }

    private ScaleStartActivity start() {
        ScaleStartActivity activity = Robolectric.buildActivity(ScaleStartActivity.class).setup().get();
        // The 100 ms lets posted ad loads and their callbacks run before the test looks at the
        // screen.
        advance(100);
        return activity;
    }

    @Test
    public void startOpensTheRulerWithAnInterstitialEveryClickCountClicks() {
        // With ClickCount 2 and AllFull "ad-adx", three clicks are enough to reach the one that
        // shows an ad.
        prefs.edit().putString("AllFull", "ad-adx").putInt("ClickCount", 2).commit();
        ScaleStartActivity activity = start();
        for (int click = 0; click < 3; click++) {
            // Taken before each click so the check below can spot a replaced second-slot ad.
            InterstitialAd before = InterstitialAdsManager.secondAd;
            activity.startButton.performClick();
            advance(100);
            // Every click opens the ruler, whether or not an ad is shown.
            assertEquals(ScaleMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // The first click loads both slots and shows none yet; the third, AdX's turn, shows the
            // second slot's ad, which is then reloaded.
            assertEquals(click == 2, before != null && before != InterstitialAdsManager.secondAd);
        }
        // TotalClick counts all three clicks, not only those that showed an ad.
        assertEquals(3, prefs.getInt("TotalClick", 0));
        assertTrue(prefs.getBoolean("AllFullAds", false));
    }

    @Test
    public void bannerShowsOrItsContainerHides() {
        // AllBanner "admob" makes the screen put an AdView in the ad container.
        prefs.edit().putString("AllBanner", "admob").commit();
        RelativeLayout container = start().findViewById(R.id.ad_container);
        AdView banner = (AdView) container.getChildAt(0);
        // A refresh that fails hides the container; a later one that loads shows the banner again.
        banner.setAdUnitId("");
        banner.loadAd(new AdRequest.Builder().build());
        advance(100);
        assertEquals(View.GONE, container.getVisibility());
        banner.setAdUnitId("refreshed");
        banner.loadAd(new AdRequest.Builder().build());
        advance(100);
        assertEquals(View.VISIBLE, container.getVisibility());
        // The same AdView stays in place; only the container's visibility changes.
        assertSame(banner, container.getChildAt(0));
        // An empty banner unit id hides the container on the next start screen, without any load
        // being tried.
        prefs.edit().putString("ABanner", "").commit();
        assertEquals(View.GONE, start().findViewById(R.id.ad_container).getVisibility());
        // "blank" as the banner network hides the container too.
        prefs.edit().putString("AllBanner", "blank").commit();
        assertEquals(View.GONE, start().findViewById(R.id.ad_container).getVisibility());
    }

    @Test
    public void adsStartOnceConsentAllowsThem() {
        // With no consent required, ads start as soon as the screen is built.
        assertTrue(start().adsInitialized.get());
        // With consentRequired set, the test expects ads to start once the consent information
        // allows requests.
        zzc.zza(app).consentRequired = true;
        ScaleStartActivity activity = Robolectric.buildActivity(ScaleStartActivity.class).setup().get();
        assertTrue(activity.consentInformation.canRequestAds());
        assertTrue(activity.adsInitialized.get());
    }

    @Test
    public void backShowsTheExitDialogWithItsNativeAd() {
        prefs.edit().putString("BackNative", "admob").commit();
        ScaleStartActivity activity = start();
        // Back opens the exit dialog rather than leaving; the advance lets its native ad load.
        activity.onBackPressed();
        advance(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RelativeLayout container = dialog.findViewById(R.id.native_container);
        assertTrue(container.getChildAt(0) instanceof NativeAdView);
        // n11 dismisses the dialog and keeps the screen open.
        dialog.findViewById(R.id.n11).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // "none" as the native network hides the native container.
        prefs.edit().putString("BackNative", "none").commit();
        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.native_container).getVisibility());
        // yess dismisses the dialog and finishes the screen.
        dialog.findViewById(R.id.yess).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyMenuOpensThePolicyOnlineOrTheBundledPage() {
        ScaleStartActivity activity = start();
        // Opens a popup menu whose first item leads to the privacy page.
        activity.privacyButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The menu listener is called directly with item 0, as a tap on that item would call it.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Built without an intent, because the page needs none. Online, it loads the policy page
        // and shows no toast.
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        assertEquals("http://policy.example/2018/01/privacy-policy.html", shadowOf(privacy.webView).getLastLoadedUrl());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The back button only finishes the page.
        privacy.backButton.performClick();
        assertTrue(privacy.isFinishing());

        // Offline, the page loads its bundled HTML asset instead and shows a toast asking for a
        // connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        WebView webView = privacy.findViewById(R.id.webView1);
        assertEquals("file:///android_asset/Privacypolicy.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
    }
}
