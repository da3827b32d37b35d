package brivador.scalemeasure.valdetix;

import brivador.scalemeasure.valdetix.activities.ScaleSplashActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * The load callback that showAdIfAvailable creates when no ad is ready. It keeps the manager and
 * the splash's completion listener for AppOpenFullScreenCallback.
 */
public class AppOpenManager$b extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager this$0;
    public final MyApplication.AdCompletionListener val$adCompletionListener;

    public AppOpenManager$b(AppOpenManager manager, MyApplication.AdCompletionListener adCompletionListener) {
        this.this$0 = manager;
        this.val$adCompletionListener = adCompletionListener;
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
        ((ScaleSplashActivity.SplashCallback) val$adCompletionListener).onSplashFinished();
    }

    @Override // com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
    public void onAdLoaded(AppOpenAd appOpenAd2) {
        this$0.appOpenAd = appOpenAd2;
        new Date().getTime();
        this$0.appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(this));
        // Shown over currentActivity, not over the activity passed in.
        this$0.appOpenAd.show(this$0.currentActivity);
    }
}
