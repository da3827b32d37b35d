/*
 * Entry screen reached from the splash. Its start button opens ScaleMainActivity and, on every
 * ClickCount-th press, loads and shows a full-screen ad, while its privacy button opens a menu
 * that leads to PrivacyPolicyActivity. Each ad slot reads its network from a preference as
 * "admob", "adx" or "ad-adx", and the last value alternates networks through a stored boolean.
 * onCreate places a banner, requests a consent update and may start the Mobile Ads SDK through
 * initializeAds, which adsInitialized limits to a single run. Back shows an exit dialog with an
 * optional native ad.
 */
package brivador.scalemeasure.valdetix.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.PopupMenu;

import brivador.scalemeasure.valdetix.R;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.internal.consent_sdk.zzc;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

import app.valdetix.ui.ConsentUpdateListener;
import app.valdetix.ui.DialogDismissListener;
import helpers.DialogExitListener;
import app.valdetix.ui.InterstitialAdsManager;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import util.MainThreadExecutor;

public class ScaleStartActivity extends Activity {
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences prefs;
    public InterstitialAdsManager adManager;

    public static final int INITIAL_COUNT = 0;
    public ConsentInformation consentInformation;
    /**
     * Set by the first initializeAds call so that every later call returns early.
     */
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);

    public ImageView startButton;
    public ImageView privacyButton;

    @Override
    public void onBackPressed() {
        // Back does not finish directly. It opens an exit dialog whose buttons are handled by
        // DialogDismissListener and DialogExitListener, each given this activity and the dialog.
        final Dialog dialog = new Dialog(ScaleStartActivity.this);
        dialog.setContentView(R.layout.exit_dialog);

        ImageView no = (ImageView) dialog.findViewById(R.id.n11);
        ImageView yes = (ImageView) dialog.findViewById(R.id.yess);


        RelativeLayout ad_container = dialog.findViewById(R.id.native_container);

        // The native slot follows "BackNative". With "ad-adx", BackNativeBanner (true by default)
        // makes the first dialog show Admob and the next show Adx. Any other value hides the
        // container.
        if (prefs.getString("BackNative", "blank").equals("admob")) {
            adManager.showAdmobNative(ScaleStartActivity.this, ScaleStartActivity.this, ad_container, false);
        } else {
            if (prefs.getString("BackNative", "blank").equals("adx")) {
                adManager.showAdxNative(ScaleStartActivity.this, ScaleStartActivity.this, ad_container, false);
            } else if (prefs.getString("BackNative", "blank").equals("ad-adx")) {
                if (prefs.getBoolean("BackNativeBanner", true)) {
                    adManager.showAdmobNative(ScaleStartActivity.this, ScaleStartActivity.this, ad_container, false);
                    prefsEditor.putBoolean("BackNativeBanner", false);
                } else {
                    adManager.showAdxNative(ScaleStartActivity.this, ScaleStartActivity.this, ad_container, false);
                    prefsEditor.putBoolean("BackNativeBanner", true);
                }
                prefsEditor.commit();
                prefsEditor.apply();
            } else {
                ad_container.setVisibility(View.GONE);
            }
        }

        no.setOnClickListener(new DialogDismissListener(ScaleStartActivity.this, dialog));
        yes.setOnClickListener(new DialogExitListener(ScaleStartActivity.this, dialog));

        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scaleactivity_start);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefsEditor = prefs.edit();

        adManager = new InterstitialAdsManager(getApplicationContext());


        startButton = (ImageView) findViewById(R.id.ivstart);
        privacyButton = (ImageView) findViewById(R.id.ivprivacy);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ScaleStartActivity.this, ScaleMainActivity.class);
                startActivity(i);
                // With the default ClickCount of 2 and TotalClick starting at 0, presses 1, 3 and
                // 5 get ads (0%2, 2%2 and 4%2 are 0) and presses 2 and 4 do not. Since
                // ScaleMainActivity starts first, the ad appears over it.
                if (prefs.getInt("TotalClick", 0) % prefs.getInt("ClickCount", 2) == 0) {

                    // Loading happens in the same press, right before showing, for the network or
                    // networks AllFull names. "ad-adx" loads both because the AllFullAds toggle
                    // picks which one is shown.
                    if (prefs.getString("AllFull", "blank").equals("admob")) {
                        adManager.loadAdmob(ScaleStartActivity.this, getApplicationContext());
                    } else {
                        if (prefs.getString("AllFull", "blank").equals("adx")) {
                            adManager.loadAdx(ScaleStartActivity.this, getApplicationContext());
                        } else if (prefs.getString("AllFull", "blank").equals("ad-adx")) {
                            adManager.loadAdmob(ScaleStartActivity.this, getApplicationContext());
                            adManager.loadAdx(ScaleStartActivity.this, getApplicationContext());
                        }
                    }

                    if (prefs.getString("AllFull", "blank").equals("admob")) {
                        adManager.showAdmob();
                    } else {
                        if (prefs.getString("AllFull", "blank").equals("adx")) {
                            adManager.showAdx();
                        } else if (prefs.getString("AllFull", "blank").equals("ad-adx")) {
                            // AllFullAds defaults to true, so Admob is shown first, and the flag
                            // swaps for the next qualifying press.
                            if (prefs.getBoolean("AllFullAds", true)) {
                                adManager.showAdmob();
                                prefsEditor.putBoolean("AllFullAds", false);
                            } else {
                                adManager.showAdx();
                                prefsEditor.putBoolean("AllFullAds", true);
                            }
                            prefsEditor.commit();
                            prefsEditor.apply();
                        }
                    }
                }
                // The counter grows on every press, with or without an ad, and the splash resets
                // it once it passes 1000.
                prefsEditor.putInt("TotalClick", prefs.getInt("TotalClick", 0) + 1);
                prefsEditor.commit();
                prefsEditor.apply();
            }
        });

        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //creating a popup menu
                PopupMenu popup = new PopupMenu(ScaleStartActivity.this, privacyButton);
                //inflating menu from xml resource
                popup.inflate(R.menu.privacy);
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        startActivity(new Intent(ScaleStartActivity.this, PrivacyPolicyActivity.class));
                        return true;
                    }
                });
                //displaying the popup
                popup.show();
            }
        });

        RelativeLayout ad_container = findViewById(R.id.ad_container);

        if (prefs.getString("AllBanner", "blank").equals("admob")) {
            adManager.loadAdmobBanner(getApplicationContext(), ad_container, false);
        } else {
            if (prefs.getString("AllBanner", "blank").equals("adx")) {
                adManager.loadAdxBanner(getApplicationContext(), ad_container, false);
            } else if (prefs.getString("AllBanner", "blank").equals("ad-adx")) {
                // The stored flag flips before loading. With AllBannerAds false (the default),
                // this screen gets Admob and stores true, and the next creation gets Adx and
                // stores false.
                if (prefs.getBoolean("AllBannerAds", false)) {
                    prefsEditor.putBoolean("AllBannerAds", false);
                    adManager.loadAdxBanner(getApplicationContext(), ad_container, false);
                } else {
                    prefsEditor.putBoolean("AllBannerAds", true);
                    adManager.loadAdmobBanner(getApplicationContext(), ad_container, false);
                }
                prefsEditor.apply();
                prefsEditor.commit();
            } else {
                ad_container.setVisibility(View.GONE);
            }
        }


        // Set tag for under age of consent. false means users are not under
        // age.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        // zzc.zza(this).zzb() supplies the ConsentInformation. The update result goes to
        // ConsentUpdateListener, which receives this activity and runs on MainThreadExecutor.
        consentInformation = zzc.zza(this).zzb();
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                new ConsentUpdateListener(this),
                MainThreadExecutor.instance);

        // If consent from an earlier session already allows ad requests, the SDK starts now
        // without waiting for the update result.
        if (consentInformation.canRequestAds()) {
            initializeAds();

        }
    }

    /**
     * getAndSet(true) returns the previous value, so only the first caller sees false and
     * continues, and every later call returns at once.
     */
    public final void initializeAds() {
        // Initialize the Google Mobile Ads SDK only once.
        if (adsInitialized.getAndSet(true)) {
            return;
        }
        // The test device list is empty, so no device is registered for test ads. The PG content
        // limit is set before MobileAds.initialize, so the SDK starts with it in place.
        List<String> testDeviceIds = Arrays.asList();
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).setMaxAdContentRating("PG").build();
        MobileAds.setRequestConfiguration(configuration);
        MobileAds.initialize(this);

    }

}
