/*
 * A lifecycle observer whose constructor and event handler are both empty: it does not keep the
 * registry argument, so adding it changes no state.
 */
package androidx.savedstate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * The registry's lifecycle observer, added on restore. Saving here is allowed in every state, so
 * there is nothing for it to track and it ignores events.
 */
public final class SavedStateRegistryObserver implements LifecycleEventObserver {
    public SavedStateRegistryObserver(SavedStateRegistry registry) {
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    }
}
