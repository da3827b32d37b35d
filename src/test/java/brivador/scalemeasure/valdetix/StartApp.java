package brivador.scalemeasure.valdetix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import settings.SettingsServer;

/**
 * Starts the app as Android would: the settings server is started, Robolectric creates
 * MyApplication from the manifest, and the launcher activity is launched and run through the
 * splash. Prints each screen it reaches. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        SettingsServer server = new SettingsServer(SettingsServer.PORT, SettingsServer.SETTINGS_FILE);
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            ActivityController<? extends Activity> splash = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
            System.out.println("Screen: " + splash.get().getClass().getSimpleName());
            long end = SystemClock.uptimeMillis() + 20000;
            while (!splash.get().isFinishing() && System.currentTimeMillis() < System.currentTimeMillis() + 1) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                if (SystemClock.uptimeMillis() > end) break;
            }
            Intent next = shadowOf(splash.get()).getNextStartedActivity();
            System.out.println("Splash finished: " + splash.get().isFinishing());
            if (next != null) {
                Activity start = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                System.out.println("Screen: " + start.getClass().getSimpleName());
            }
        } finally {
            server.stop();
        }
    }
}
