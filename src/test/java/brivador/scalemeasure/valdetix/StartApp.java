/*
 * Runs the whole app once rather than testing one behaviour. It starts SettingsServer on its fixed
 * port with SettingsServer.SETTINGS_FILE, asks the package manager for the launcher intent and
 * builds that activity. It then lets the splash fetch and store settings, moves the clock in 100
 * ms steps until the splash finishes, and builds the screen the splash started. Nothing is
 * asserted; it only prints each screen and the number of stored settings. The server is stopped in
 * finally, so it stops even when a step throws.
 */
package brivador.scalemeasure.valdetix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import brivador.scalemeasure.valdetix.activities.ScaleSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import settings.SettingsServer;

/**
 * Starts the app as Android would: the settings server is started, Robolectric creates
 * MyApplication from the manifest, and the launcher activity is launched and run through the
 * splash. It prints each screen it reaches. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        SettingsServer server = new SettingsServer(SettingsServer.PORT, SettingsServer.SETTINGS_FILE);
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = launch(intent);
            // The cast holds only while the manifest's launcher is ScaleSplashActivity; any other
            // launcher throws ClassCastException here.
            AppRun.settle((ScaleSplashActivity) splash);
            System.out.println("Ad settings stored: " + PreferenceManager.getDefaultSharedPreferences(app).getAll().size());
            // At most 10 000 ms of looper time, with the splash checked after every 100 ms.
            for (int waited = 0; waited < 10000 && !splash.isFinishing(); waited += 100) {
                AppRun.advance(100);
            }
            // If the splash never started anything, getNextStartedActivity gives null and launch
            // throws on it.
            launch(shadowOf(splash).getNextStartedActivity());
        } finally {
            server.stop();
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component name, so only explicit intents work.
        // asSubclass throws ClassCastException for a class that is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The intent is handed on so the new activity sees the extras it was started with.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("Screen: " + screen.getSimpleName());
        return activity;
    }
}
