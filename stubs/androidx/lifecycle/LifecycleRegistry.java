/*
 * Stand-in for androidx.lifecycle.LifecycleRegistry (AndroidX lifecycle-runtime). The real one
 * keeps mState private, and this project's code reads it, so this small registry replaces it:
 * it holds the current state and hands each event to its observers through lifecycle-common's
 * Lifecycling, which also dispatches @OnLifecycleEvent methods.
 */
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    public State mState = State.INITIALIZED;
    private final LifecycleOwner owner;
    final Map<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    /** A new observer is brought up to the current state, as the real registry does. */
    @Override
    public void addObserver(LifecycleObserver observer) {
        LifecycleEventObserver eventObserver = Lifecycling.lifecycleEventObserver(observer);
        observers.put(observer, eventObserver);
        State state = State.INITIALIZED;
        while (mState != State.DESTROYED && state.compareTo(mState) < 0) {
            Event event = Event.upFrom(state);
            eventObserver.onStateChanged(owner, event);
            state = event.getTargetState();
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return mState;
    }

    /**
     * Unlike the real registry, this sets the state and hands the event to every observer with no
     * main-thread check, no skip for an unchanged state and no step-by-step sync.
     */
    public void handleLifecycleEvent(Event event) {
        mState = event.getTargetState();
        for (LifecycleEventObserver observer : new ArrayList<>(observers.values())) {
            observer.onStateChanged(owner, event);
        }
    }
}
