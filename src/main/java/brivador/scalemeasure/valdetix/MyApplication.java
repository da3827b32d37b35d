/*
 * Application entry point that configures Mobile Ads request settings and creates the single
 * AppOpenManager, publishing the application, its context and the manager in static fields for
 * other classes.
 */
package brivador.scalemeasure.valdetix;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;

public class MyApplication extends Application {
    public static Context context;
    public static AppOpenManager appOpenManager;
    public static MyApplication instance;

    public interface AdCompletionListener {
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        // An empty test device list and a maximum ad content rating of PG apply to every later ad
        // request.
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(new String[0])).setMaxAdContentRating("PG").build();
        MobileAds.setRequestConfiguration(configuration);
        PreferenceManager.getDefaultSharedPreferences(context);
        appOpenManager = new AppOpenManager(this);
    }
}
