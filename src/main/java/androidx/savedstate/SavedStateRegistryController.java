/*
 * Connects a SavedStateRegistry to its owner's lifecycle, reading and writing the registry's state
 * in a Bundle under one fixed key. performRestore must run once, while the owner's lifecycle is
 * still INITIALIZED, before performSave is used; it installs the observers and marks the registry
 * restored.
 */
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

    public void performRestore(Bundle savedState) {
        Lifecycle lifecycle = this.owner.getLifecycle();
        // The owner's lifecycle must be a LifecycleRegistry, since it is cast to one to read its
        // current state.
        if (((LifecycleRegistry) lifecycle).mState != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        lifecycle.addObserver(new Recreator(this.owner));
        if (registry.mRestored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        if (savedState != null) {
            registry.mRestoredState = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.addObserver(new SavedStateRegistryObserver(registry));
        registry.mRestored = true;
    }

    public void performSave(Bundle bundle) {
        Bundle components = new Bundle();
        // Restored entries are copied first so state for components that have not registered yet
        // is kept; a provider with the same key then overwrites its copy.
        if (registry.mRestoredState != null) {
            components.putAll(registry.mRestoredState);
        }
        SafeIterableMap.IteratorWithAdditions mapEntryIterator = registry.mComponents.iteratorWithAdditions();
        while (mapEntryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry)mapEntryIterator.next();
            components.putBundle((String)entry.getKey(), ((SavedStateRegistry.SavedStateProvider) entry.getValue()).saveState());
        }
        bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }
}
