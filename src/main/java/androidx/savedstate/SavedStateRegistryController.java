package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import arch.SafeIterableMap;

import java.util.Map;

public final class SavedStateRegistryController {
    public final SavedStateRegistryOwner owner;
    public final SavedStateRegistry registry;

    public SavedStateRegistryController(SavedStateRegistryOwner owner) {
        this.owner = owner;
        this.registry = new SavedStateRegistry();
    }

    /**
     * Must run while the owner's lifecycle is still INITIALIZED, and at most once per registry.
     * Breaking either rule throws IllegalStateException.
     */
    public void performRestore(Bundle savedState) {
        Lifecycle lifecycle = this.owner.getLifecycle();
        if (((LifecycleRegistry) lifecycle).mState != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        lifecycle.addObserver(new Recreator(this.owner));
        SavedStateRegistry savedStateRegistry = this.registry;
        if (savedStateRegistry.mRestored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        // A null bundle leaves mRestoredState untouched, but the registry is still marked
        // restored.
        if (savedState != null) {
            savedStateRegistry.mRestoredState = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.addObserver(new SavedStateRegistryObserver(savedStateRegistry));
        savedStateRegistry.mRestored = true;
    }

    /**
     * Restored state is copied first and provider output is written over it, so a provider's key
     * replaces a restored entry with the same key.
     */
    public void performSave(Bundle bundle) {
        SavedStateRegistry savedStateRegistry = this.registry;
        Bundle bundle2 = new Bundle();
        Bundle bundle3 = savedStateRegistry.mRestoredState;
        if (bundle3 != null) {
            bundle2.putAll(bundle3);
        }
        // iteratorWithAdditions also visits providers registered while the save is in progress.
        SafeIterableMap.IteratorWithAdditions mapEntryIterator = savedStateRegistry.mComponents.iteratorWithAdditions();
        while (mapEntryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry)mapEntryIterator.next();
            bundle2.putBundle((String)entry.getKey(), ((SavedStateRegistry.SavedStateProvider) entry.getValue()).saveState());
        }
        // Everything is nested under the same key that performRestore reads back.
        bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle2);
    }
}
