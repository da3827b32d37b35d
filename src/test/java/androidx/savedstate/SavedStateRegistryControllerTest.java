/*
 * Checks SavedStateRegistryController across save and restore round trips. State restored under
 * the registry key is merged with what registered providers produce, and providers win on clashing
 * keys. Restore is allowed only once, and only while the lifecycle is still INITIALIZED.
 */
package androidx.savedstate;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import arch.SafeIterableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SavedStateRegistryControllerTest {
    /**
     * Bundle key under which the registry nests all component state; the test builds its input
     * under this key directly.
     */
    private static final String KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";
    /**
     * Starts INITIALIZED and moves only when the test sends events.
     */
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(null);
    private final SavedStateRegistryController controller = new SavedStateRegistryController(() -> lifecycle);

    private static Bundle state(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("v", value);
        return bundle;
    }

    @Test
    public void savesProvidersOverRestoredStateAndRestoresThem() {
        Bundle restored = new Bundle();
        restored.putBundle("a", state("old"));
        restored.putBundle("b", state("kept"));
        Bundle saved = new Bundle();
        saved.putBundle(KEY, restored);
        controller.performRestore(saved);
        // Puts a provider straight into the component map instead of calling
        // registerSavedStateProvider. While saving, that provider adds a second one, "late".
        SafeIterableMap<String, SavedStateRegistry.SavedStateProvider> components = controller.registry.mComponents;
        components.putIfAbsent("a", () -> {
            components.putIfAbsent("late", () -> state("late"));
            return state("new");
        });

        Bundle out = new Bundle();
        // Expected: the provider's "a" replaces the restored "old", "b" survives from the restored
        // state because no provider claims it, and "late", added mid-save, is saved too.
        controller.performSave(out);
        LifecycleRegistry nextLifecycle = new LifecycleRegistry(null);
        SavedStateRegistryController next = new SavedStateRegistryController(() -> nextLifecycle);
        next.performRestore(out);

        Bundle state = next.registry.mRestoredState;
        assertEquals("new", state.getBundle("a").getString("v"));
        assertEquals("kept", state.getBundle("b").getString("v"));
        assertEquals("late", state.getBundle("late").getString("v"));
    }

    @Test(expected = IllegalStateException.class)
    public void restoreFailsPastInitialized() {
        // ON_CREATE moves the state to CREATED, past INITIALIZED.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        controller.performRestore(null);
    }

    @Test(expected = IllegalStateException.class)
    public void restoreFailsWhenAlreadyRestored() {
        controller.performRestore(null);
        // The second restore throws even though both calls pass null state.
        controller.performRestore(null);
    }
}
