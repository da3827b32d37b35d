package androidx.savedstate;

import androidx.lifecycle.LifecycleOwner;

/**
 * A lifecycle owner whose saved state goes through a SavedStateRegistryController; the controller
 * only asks it for its lifecycle.
 */
public interface SavedStateRegistryOwner extends LifecycleOwner {
}
