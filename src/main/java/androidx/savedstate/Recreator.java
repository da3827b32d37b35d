/*
 * Watches the owner's lifecycle until an ON_CREATE event and then detaches from the owner's
 * lifecycle, not from the source passed in. Events before ON_CREATE pass without any effect.
 */
package androidx.savedstate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * One-shot observer added on restore; nothing in this app asks to be recreated, so on ON_CREATE
 * it only takes itself off the owner's lifecycle.
 */
public final class Recreator implements LifecycleEventObserver {
    private final SavedStateRegistryOwner owner;

    public Recreator(SavedStateRegistryOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            owner.getLifecycle().removeObserver(this);
        }
    }
}
