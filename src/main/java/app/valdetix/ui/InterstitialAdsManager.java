/*
 * Keeps two interstitial slots and also loads banner and native ads into containers it is given. A
 * slot load sets the slot's static loading flag. The slot's loader callback later stores the ad
 * and sets loaded, or clears both flags if the load fails. A show only reads those flags, so a
 * load must finish before showAdmob or showAdx does anything. Because the flags and ads are
 * static, all manager instances share one pair of slots, while each instance keeps its own context
 * and activity.
 */
package app.valdetix.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;

import ads.AdsConfig;

import brivador.scalemeasure.valdetix.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Loads and shows ads with the ad unit ids stored from the ad settings. The first interstitial
 * slot is AdMob's ("AFull"), the second AdX's ("AdXFull"). The slots' flags and ads are static,
 * so every screen sees the same state.
 */
public class InterstitialAdsManager {
  /**
   * Together with firstLoaded this is the slot's state: idle when both are false, in flight while
   * loading, ready once loaded.
   */
  public static boolean firstLoading = false;
  public static boolean firstLoaded = false;
  public static boolean secondLoading = false;
  public static boolean secondLoaded = false;
  /**
   * Set only by FirstLoader.onAdLoaded and null before the first successful load, which is why
   * showAdmob checks firstLoaded first.
   */
  public static InterstitialAd firstAd;
  public static InterstitialAd secondAd;
  public final Context context;
  public final SharedPreferences prefs;
  /** The activity that the last load was given; a show shows over it. */
  public Activity activity;

  public InterstitialAdsManager(Context context) {
    this.context = context;
    this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
  }

  public void initialize(Context context) {
    MobileAds.initialize(context);
  }

  /**
   * Preloads the slots that "AllFull" names: "admob" the first, "adx" the second, "ad-adx" both.
   */
  public void loadAd(Context context) {
    // Without an "AllFull" setting the default "blank" matches neither test, so nothing loads. The
    // value "ad-adx" passes both tests and preloads both slots.
    String allFull = prefs.getString("AllFull", "blank");
    if (allFull.equals("admob") || allFull.equals("ad-adx")) {
      loadFirstInterstitial(new AdRequest.Builder().build());
    }
    if (allFull.equals("adx") || allFull.equals("ad-adx")) {
      loadSecondInterstitial(new AdRequest.Builder().build());
    }
  }

  public void loadAdmob(Activity activity, Context context) {
    // The activity is stored because a later show uses it. loadAd leaves it unchanged, so a show
    // after loadAd alone uses whatever activity was stored earlier.
    this.activity = activity;
    loadFirstInterstitial(new AdRequest.Builder().build());
  }

  public void loadAdx(Activity activity, Context context) {
    this.activity = activity;
    loadSecondInterstitial(new AdRequest.Builder().build());
  }

  /** Does nothing while the slot is loading or holds a loaded ad. */
  public void loadFirstInterstitial(AdRequest adRequest) {
    // This guard keeps at most one request per slot: a call made while a request is in flight, or
    // while a loaded ad waits to be shown, returns without a request.
    if (!firstLoading && !firstLoaded) {
      firstLoading = true;
      // The unit id comes from the "AFull" setting and falls back to the Afull string resource.
      InterstitialAd.load(context, prefs.getString("AFull", context.getString(R.string.Afull)), adRequest, new FirstLoader(this, adRequest));
    }
  }

  public void loadSecondInterstitial(AdRequest adRequest) {
    if (!secondLoading && !secondLoaded) {
      secondLoading = true;
      InterstitialAd.load(context, prefs.getString("AdXFull", context.getString(R.string.AdXfull)), adRequest, new SecondLoader(this, adRequest));
    }
  }

  public void showAdmob() {
    // Both the slot's loaded flag and the global allowInterstitial switch must be set; otherwise
    // the call does nothing and starts no load.
    if (firstLoaded && AdsConfig.allowInterstitial) {
      firstAd.show(activity);
    }
  }

  public void showAdx() {
    if (secondLoaded && AdsConfig.allowInterstitial) {
      secondAd.show(activity);
    }
  }

  /** Every caller passes false for large, the standard banner. */
  public void loadAdmobBanner(Context context, RelativeLayout container, boolean large) {
    // The large flag is ignored. The two banner methods differ only in the preference key and the
    // fallback resource for the unit id.
    loadBanner(context, container, prefs.getString("ABanner", context.getString(R.string.Abanner)));
  }

  public void loadAdxBanner(Context context, RelativeLayout container, boolean large) {
    loadBanner(context, container, prefs.getString("AxBanner", context.getString(R.string.Axbanner)));
  }

  public void loadBanner(Context context, RelativeLayout container, String adUnitId) {
    // A new AdView is made on every call. This method never adds the view to the container; the
    // listener receives both the container and the view.
    AdView adView = new AdView(context);
    adView.setAdSize(AdSize.BANNER);
    adView.setAdUnitId(adUnitId);
    adView.setAdListener(new BannerAdListener(this, container, adView));
    adView.loadAd(new AdRequest.Builder().build());
  }

  public void showAdmobNative(Activity activity, Activity host, RelativeLayout container, boolean large) {
    // The host and large arguments are unused. The unit id comes from "ANative" or the Anative
    // resource, and the given activity serves as the loader's context.
    loadNative(activity, container, prefs.getString("ANative", context.getString(R.string.Anative)));
  }

  public void showAdxNative(Activity activity, Activity host, RelativeLayout container, boolean large) {
    loadNative(activity, container, prefs.getString("AxNative", context.getString(R.string.Axnative)));
  }

  /** The native ad is put into the container once it loads; a failed load hides the container. */
  public void loadNative(Activity activity, RelativeLayout container, String adUnitId) {
    new AdLoader.Builder(activity, adUnitId).forNativeAd(nativeAd -> {
      NativeAdView adView = new NativeAdView(activity);
      adView.setNativeAd(nativeAd);
      // Old views are removed first, so after repeated loads only the newest ad is in the
      // container.
      container.removeAllViews();
      container.addView(adView);
    }).withAdListener(new AdListener() {
      @Override
      public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Only a failed load changes visibility; a later successful load does not make the
        // container visible again.
        container.setVisibility(View.GONE);
      }
    }).build().loadAd(new AdRequest.Builder().build());
  }

  /** Load callback of the first slot. */
  public static class FirstLoader extends InterstitialAdLoadCallback {
    public final InterstitialAdsManager manager;
    public final AdRequest loadRequest;

    public FirstLoader(InterstitialAdsManager manager, AdRequest loadRequest) {
      this.manager = manager;
      this.loadRequest = loadRequest;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
      // The ad is stored before firstLoaded is raised, so a show that sees the flag also finds the
      // ad.
      firstAd = interstitialAd;
      firstLoading = false;
      firstLoaded = true;
      // The show callback is attached once per loaded ad, before any show can happen.
      interstitialAd.setFullScreenContentCallback(new FirstInterstitialCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
      // Clearing loading lets the next loadFirstInterstitial call try again; this callback
      // schedules no retry itself.
      firstLoading = false;
      firstLoaded = false;
    }
  }

  /** Load callback of the second slot. */
  public static class SecondLoader extends InterstitialAdLoadCallback {
    public final InterstitialAdsManager manager;
    public final AdRequest loadRequest;

    public SecondLoader(InterstitialAdsManager manager, AdRequest loadRequest) {
      this.manager = manager;
      this.loadRequest = loadRequest;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
      // Mirrors FirstLoader, but writes secondAd and the second slot's flags.
      secondAd = interstitialAd;
      secondLoading = false;
      secondLoaded = true;
      interstitialAd.setFullScreenContentCallback(new SecondInterstitialCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
      // Clearing secondLoading lets loadSecondInterstitial request again.
      secondLoading = false;
      secondLoaded = false;
    }
  }
}
