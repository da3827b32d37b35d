/*
 * Stand-in for androidx.lifecycle.ProcessLifecycleOwner (AndroidX lifecycle-process), whose
 * get() and getLifecycle() this project's code calls. The process moves to STARTED (ON_START) when
 * the app's first activity starts and back to CREATED (ON_STOP) when its last one stops. It
 * attaches to the running application when an observer is added; a new application (Robolectric
 * makes one for each test) starts afresh.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

public class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner sInstance = new ProcessLifecycleOwner();
    private final LifecycleRegistry mRegistry = new LifecycleRegistry(this) {
        @Override
        public void addObserver(LifecycleObserver observer) {
            attach(ActivityThread.currentApplication());
            super.addObserver(observer);
        }
    };
    private Application application;
    private int startedCount;

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            if (startedCount++ == 0) {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // ON_STOP follows the last activity stop at once here, while the AndroidX class sends
            // it only after its 700 ms delay following the last pause has run out.
            if (--startedCount == 0) {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        // Resumes and pauses send nothing here, so the state never goes past STARTED; the AndroidX
        // class also sends ON_RESUME and ON_PAUSE.
        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    private ProcessLifecycleOwner() {
    }

    public static LifecycleOwner get() {
        return sInstance;
    }

    private void attach(Application current) {
        if (current != application) {
            application = current;
            startedCount = 0;
            mRegistry.observers.clear();
            mRegistry.mState = Lifecycle.State.CREATED;
            current.registerActivityLifecycleCallbacks(callbacks);
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return mRegistry;
    }
}
