/*
 * Handles the splash screen's remote ad-settings response. On success the body is split on '@'
 * into positional fields, indices 0 to 52. Each field is trimmed and written to the activity's
 * preferences editor under a fixed key. A blank field gets a default: a string resource for most
 * ids, a literal such as "none", "blank" or "nowatch" for others, false for flags, and 2 for the
 * click count. After the commit it sets the ad app id from the saved AAppId, initialises and loads
 * ads, loads splash ads and shows the splash ad. A failed request, or any exception on the success
 * path, goes to showSplashAd instead.
 */
package app.valdetix.ui;

import brivador.scalemeasure.valdetix.R;
import brivador.scalemeasure.valdetix.activities.ScaleSplashActivity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class SplashConfigHandler extends AsyncHttpResponseHandler {
  public final ScaleSplashActivity activity;

  public SplashConfigHandler(ScaleSplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    // The status code, headers and body are not read. Any failed request simply continues to the
    // splash ad with the settings already stored.
    this.activity.showSplashAd();
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    try {
      // The response holds '@'-separated ad settings, stored by position; empty fields take defaults
      String[] strArray = new String(responseBody).split("@", -1);
      // The blank test runs on the trimmed text, so a field of only spaces counts as empty and
      // takes the "none" default.
      if (!strArray[0].trim().equals("")) {
        this.activity.prefsEditor.putString("isSplash", strArray[0].trim());
      } else {
        this.activity.prefsEditor.putString("isSplash", "none");
      }
      // Indices 1 to 4 hold ids. Each stored value is trimmed, so " id " becomes "id", and a blank
      // one falls back to its string resource.
      if (!strArray[1].trim().equals("")) {
        this.activity.prefsEditor.putString("ABanner", strArray[1]
                .trim());
      } else {
        this.activity.prefsEditor.putString("ABanner", this.activity.getResources().getString(R.string.Abanner));
      }
      if (!strArray[2].trim().equals("")) {
        this.activity.prefsEditor.putString("AFull", strArray[2]
                .trim());
      } else {
        this.activity.prefsEditor.putString("AFull", this.activity.getResources().getString(R.string.Afull));
      }
      if (!strArray[3].trim().equals("")) {
        this.activity.prefsEditor.putString("ANative", strArray[3]
                .trim());
      } else {
        this.activity.prefsEditor.putString("ANative", this.activity.getResources().getString(R.string.Anative));
      }
      if (!strArray[4].trim().equals("")) {
        this.activity.prefsEditor.putString("AReward", strArray[4]
                .trim());
      } else {
        this.activity.prefsEditor.putString("AReward", this.activity.getResources().getString(R.string.AReward));
      }
      // Indices 5 to 8 are booleans. Boolean.parseBoolean gives true only for "true" in any case,
      // so text such as "yes" or "1" stores false, the same as a blank field.
      if (!strArray[5].trim().equals("")) {
        this.activity.prefsEditor.putBoolean("isABannerShow", Boolean.parseBoolean(strArray[5].trim()));
      } else {
        this.activity.prefsEditor.putBoolean("isABannerShow", false);
      }
      if (!strArray[6].trim().equals("")) {
        this.activity.prefsEditor.putBoolean("isAFullShow", Boolean.parseBoolean(strArray[6].trim()));
      } else {
        this.activity.prefsEditor.putBoolean("isAFullShow", false);
      }
      if (!strArray[7].trim().equals("")) {
        this.activity.prefsEditor.putBoolean("isANativeShow", Boolean.parseBoolean(strArray[7].trim()));
      } else {
        this.activity.prefsEditor.putBoolean("isANativeShow", false);
      }
      if (!strArray[8].trim().equals("")) {
        this.activity.prefsEditor.putBoolean("isARewardShow", Boolean.parseBoolean(strArray[8].trim()));
      } else {
        this.activity.prefsEditor.putBoolean("isARewardShow", false);
      }
      // Indices 9 to 12 are a second group of ids, again with string resource defaults.
      if (!strArray[9].trim().equals("")) {
        this.activity.prefsEditor.putString("FBanner", strArray[9]
                .trim());
      } else {
        this.activity.prefsEditor.putString("FBanner", this.activity.getResources().getString(R.string.Fbanner));
      }
      if (!strArray[10].trim().equals("")) {
        this.activity.prefsEditor.putString("FFull", strArray[10]
                .trim());
      } else {
        this.activity.prefsEditor.putString("FFull", this.activity.getResources().getString(R.string.Ffull));
      }
      if (!strArray[11].trim().equals("")) {
        this.activity.prefsEditor.putString("FNative", strArray[11]
                .trim());
      } else {
        this.activity.prefsEditor.putString("FNative", this.activity.getResources().getString(R.string.Fnative));
      }
      if (!strArray[12].trim().equals("")) {
        this.activity.prefsEditor.putString("FBNativeBanner", strArray[12]
                .trim());
      } else {
        this.activity.prefsEditor.putString("FBNativeBanner", this.activity.getResources().getString(R.string.Fnativebanner));
      }
      // Indices 13 to 16 are booleans parsed the same way, with false as the default.
      if (!strArray[13].trim().equals("")) {
        this.activity.prefsEditor.putBoolean("isFBannerShow", Boolean.parseBoolean(strArray[13].trim()));
      } else {
        this.activity.prefsEditor.putBoolean("isFBannerShow", false);
      }
      if (!strArray[14].trim().equals("")) {
        this.activity.prefsEditor.putBoolean("isFFullShow", Boolean.parseBoolean(strArray[14].trim()));
      } else {
        this.activity.prefsEditor.putBoolean("isFFullShow", false);
      }
      if (!strArray[15].trim().equals("")) {
        this.activity.prefsEditor.putBoolean("isFNativeShow", Boolean.parseBoolean(strArray[15].trim()));
      } else {
        this.activity.prefsEditor.putBoolean("isFNativeShow", false);
      }
      if (!strArray[16].trim().equals("")) {
        this.activity.prefsEditor.putBoolean("isFBNativeBannerShow", Boolean.parseBoolean(strArray[16].trim()));
      } else {
        this.activity.prefsEditor.putBoolean("isFBNativeBannerShow", false);
      }
      // Indices 17 to 22 are strings that default to the literal "blank", except Reward at index
      // 20.
      if (!strArray[17].trim().equals("")) {
        this.activity.prefsEditor.putString("BackNative", strArray[17]
                .trim());
      } else {
        this.activity.prefsEditor.putString("BackNative", "blank");
      }
      if (!strArray[18].trim().equals("")) {
        this.activity.prefsEditor.putString("DeleteNatve", strArray[18]
                .trim());
      } else {
        this.activity.prefsEditor.putString("DeleteNatve", "blank");
      }
      if (!strArray[19].trim().equals("")) {
        this.activity.prefsEditor.putString("ShareNative", strArray[19]
                .trim());
      } else {
        this.activity.prefsEditor.putString("ShareNative", "blank");
      }
      if (!strArray[20].trim().equals("")) {
        this.activity.prefsEditor.putString("Reward", strArray[20]
                .trim());
      } else {
        // Reward is the one field in this run whose default is "nowatch" rather than "blank".
        this.activity.prefsEditor.putString("Reward", "nowatch");
      }
      if (!strArray[21].trim().equals("")) {
        this.activity.prefsEditor.putString("EditNative", strArray[21]
                .trim());
      } else {
        this.activity.prefsEditor.putString("EditNative", "blank");
      }
      if (!strArray[22].trim().equals("")) {
        this.activity.prefsEditor.putString("PreviewAds", strArray[22]
                .trim());
      } else {
        this.activity.prefsEditor.putString("PreviewAds", "blank");
      }
      // Index 23 is a boolean placed among the string fields, so the order of fields in the
      // response must match these positions exactly.
      if (!strArray[23].trim().equals("")) {
        this.activity.prefsEditor.putBoolean("ExportAds", Boolean.parseBoolean(strArray[23].trim()));
      } else {
        this.activity.prefsEditor.putBoolean("ExportAds", false);
      }
      if (!strArray[24].trim().equals("")) {
        this.activity.prefsEditor.putString("ExportNative", strArray[24]
                .trim());
      } else {
        this.activity.prefsEditor.putString("ExportNative", "blank");
      }
      if (!strArray[25].trim().equals("")) {
        this.activity.prefsEditor.putBoolean("isFailLoad", Boolean.parseBoolean(strArray[25].trim()));
      } else {
        this.activity.prefsEditor.putBoolean("isFailLoad", false);
      }
      // Indices 26 to 32 are strings that all default to "blank".
      if (!strArray[26].trim().equals("")) {
        this.activity.prefsEditor.putString("AllBanner", strArray[26]
                .trim());
      } else {
        this.activity.prefsEditor.putString("AllBanner", "blank");
      }
      if (!strArray[27].trim().equals("")) {
        this.activity.prefsEditor.putString("AllFull", strArray[27]
                .trim());
      } else {
        this.activity.prefsEditor.putString("AllFull", "blank");
      }
      if (!strArray[28].trim().equals("")) {
        this.activity.prefsEditor.putString("TreadingFull", strArray[28]
                .trim());
      } else {
        this.activity.prefsEditor.putString("TreadingFull", "blank");
      }
      if (!strArray[29].trim().equals("")) {
        this.activity.prefsEditor.putString("NewFull", strArray[29]
                .trim());
      } else {
        this.activity.prefsEditor.putString("NewFull", "blank");
      }
      if (!strArray[30].trim().equals("")) {
        this.activity.prefsEditor.putString("SpecialFull", strArray[30]
                .trim());
      } else {
        this.activity.prefsEditor.putString("SpecialFull", "blank");
      }
      if (!strArray[31].trim().equals("")) {
        this.activity.prefsEditor.putString("SuggestedFull", strArray[31]
                .trim());
      } else {
        this.activity.prefsEditor.putString("SuggestedFull", "blank");
      }
      if (!strArray[32].trim().equals("")) {
        this.activity.prefsEditor.putString("AnimatedFull", strArray[32]
                .trim());
      } else {
        this.activity.prefsEditor.putString("AnimatedFull", "blank");
      }
      // Indices 33 to 35 are booleans that default to false.
      if (!strArray[33].trim().equals("")) {
        this.activity.prefsEditor.putBoolean("ExportLegendAds", Boolean.parseBoolean(strArray[33].trim()));
      } else {
        this.activity.prefsEditor.putBoolean("ExportLegendAds", false);
      }
      if (!strArray[34].trim().equals("")) {
        this.activity.prefsEditor.putBoolean("mainBackFull", Boolean.parseBoolean(strArray[34].trim()));
      } else {
        this.activity.prefsEditor.putBoolean("mainBackFull", false);
      }
      if (!strArray[35].trim().equals("")) {
        this.activity.prefsEditor.putBoolean("isShowError", Boolean.parseBoolean(strArray[35].trim()));
      } else {
        this.activity.prefsEditor.putBoolean("isShowError", false);
      }
      // Index 36 is an id with a string resource default, and its boolean follows at index 37.
      if (!strArray[36].trim().equals("")) {
        this.activity.prefsEditor.putString("AdXFull", strArray[36]
                .trim());
      } else {
        this.activity.prefsEditor.putString("AdXFull", this.activity.getResources().getString(R.string.AdXfull));
      }
      if (!strArray[37].trim().equals("")) {
        this.activity.prefsEditor.putBoolean("isShowAdxFull", Boolean.parseBoolean(strArray[37].trim()));
      } else {
        this.activity.prefsEditor.putBoolean("isShowAdxFull", false);
      }
      if (!strArray[38].trim().equals("")) {
        this.activity.prefsEditor.putString("MainFull", strArray[38]
                .trim());
      } else {
        this.activity.prefsEditor.putString("MainFull", "blank");
      }
      // Index 39 is an id with a string resource default, and its boolean follows at index 40.
      if (!strArray[39].trim().equals("")) {
        this.activity.prefsEditor.putString("AppOpenId", strArray[39]
                .trim());
      } else {
        this.activity.prefsEditor.putString("AppOpenId", this.activity.getResources().getString(R.string.AppOpenId));
      }
      if (!strArray[40].trim().equals("")) {
        this.activity.prefsEditor.putBoolean("isShowAppOpen", Boolean.parseBoolean(strArray[40].trim()));
      } else {
        this.activity.prefsEditor.putBoolean("isShowAppOpen", false);
      }
      // Indices 41 and 42 are ids with resource defaults, and indices 43 and 44 are their
      // booleans.
      if (!strArray[41].trim().equals("")) {
        this.activity.prefsEditor.putString("AxBanner", strArray[41]
                .trim());
      } else {
        this.activity.prefsEditor.putString("AxBanner", this.activity.getResources().getString(R.string.Axbanner));
      }
      if (!strArray[42].trim().equals("")) {
        this.activity.prefsEditor.putString("AxNative", strArray[42]
                .trim());
      } else {
        this.activity.prefsEditor.putString("AxNative", this.activity.getResources().getString(R.string.Axnative));
      }
      if (!strArray[43].trim().equals("")) {
        this.activity.prefsEditor.putBoolean("isAxBannerShow", Boolean.parseBoolean(strArray[43].trim()));
      } else {
        this.activity.prefsEditor.putBoolean("isAxBannerShow", false);
      }
      if (!strArray[44].trim().equals("")) {
        this.activity.prefsEditor.putBoolean("isAxNativeShow", Boolean.parseBoolean(strArray[44].trim()));
      } else {
        this.activity.prefsEditor.putBoolean("isAxNativeShow", false);
      }
      if (!strArray[45].trim().equals("")) {
        this.activity.prefsEditor.putString("MainNative", strArray[45]
                .trim());
      } else {
        // MainNative defaults to "none", like isSplash at index 0, rather than "blank".
        this.activity.prefsEditor.putString("MainNative", "none");
      }
      // AAppId is stored here and read back from prefs after the commit to set the ad app id.
      if (!strArray[46].trim().equals("")) {
        this.activity.prefsEditor.putString("AAppId", strArray[46]
                .trim());
      } else {
        this.activity.prefsEditor.putString("AAppId", this.activity.getResources().getString(R.string.AppId));
      }
      if (!strArray[47].trim().equals("")) {
        // Integer.parseInt throws on non-numeric text such as "two". That is caught, so fields 48
        // to 52 are never written and the commit is skipped; a blank field stores 2.
        this.activity.prefsEditor.putInt("ClickCount", Integer.parseInt(strArray[47].trim()));
      } else {
        this.activity.prefsEditor.putInt("ClickCount", 2);
      }
      if (!strArray[48].trim().equals("")) {
        this.activity.prefsEditor.putBoolean("showOpenAdsInSplash", Boolean.parseBoolean(strArray[48].trim()));
      } else {
        this.activity.prefsEditor.putBoolean("showOpenAdsInSplash", false);
      }
      if (!strArray[49].trim().equals("")) {
        this.activity.prefsEditor.putString("MAFull", strArray[49]
                .trim());
      } else {
        // MAFull and LMAFull share the Afull resource default with AFull at index 2.
        this.activity.prefsEditor.putString("MAFull", this.activity.getResources().getString(R.string.Afull));
      }
      if (!strArray[50].trim().equals("")) {
        this.activity.prefsEditor.putString("LMAFull", strArray[50]
                .trim());
      } else {
        this.activity.prefsEditor.putString("LMAFull", this.activity.getResources().getString(R.string.Afull));
      }
      if (!strArray[51].trim().equals("")) {
        this.activity.prefsEditor.putBoolean("is3Conecpt", Boolean.parseBoolean(strArray[51].trim()));
      } else {
        this.activity.prefsEditor.putBoolean("is3Conecpt", false);
      }
      // Index 52 is the last field read, so the body must hold at least 53 '@'-separated fields
      // for the settings to be committed.
      if (!strArray[52].trim().equals("")) {
        this.activity.prefsEditor.putBoolean("isLoadOnResume", Boolean.parseBoolean(strArray[52].trim()));
      } else {
        this.activity.prefsEditor.putBoolean("isLoadOnResume", false);
      }
      // The edits are written before prefs is read for the app id below.
      this.activity.prefsEditor.commit();
      this.activity.prefsEditor.apply();
      // The AppId resource is passed again as the fallback in case AAppId is absent from prefs.
      ScaleSplashActivity.setAdAppId(this.activity, this.activity.prefs.getString("AAppId", this.activity
                      .getResources().getString(R.string.AppId)));
      // The ad manager is initialised before loadAd is called, both with the application context.
      this.activity.adManager.initialize(this.activity.getApplicationContext());
      this.activity.adManager.loadAd(this.activity.getApplicationContext());
      ScaleSplashActivity.loadSplashAds(this.activity);
      // The splash ad is shown last, after the settings are stored and ad setup has started.
      this.activity.showSplashAd();
    } catch (Exception ex) {
      // Any exception in parsing or setup still moves on to the splash ad, so the splash screen
      // always continues.
      this.activity.showSplashAd();
    }
  }
}
