/*
 * Holds an owner's saved state in public fields and has no logic of its own, so other code sets
 * mRestoredState and mRestored.
 */
package androidx.savedstate;

import android.os.Bundle;

import arch.SafeIterableMap;

/**
 * Saved state shared by an owner's components: the bundle restored for them and the providers
 * (by key) that write their state on save. SavedStateRegistryController fills and reads it.
 */
public final class SavedStateRegistry {
    /**
     * SafeIterableMap lets a walk over the providers also reach any provider that is added during
     * that walk.
     */
    public final SafeIterableMap<String, SavedStateProvider> mComponents = new SafeIterableMap<>();
    public Bundle mRestoredState;
    public boolean mRestored;

    /**
     * A component that hands back its state as a bundle when the owner saves.
     */
    public interface SavedStateProvider {
        Bundle saveState();
    }
}
