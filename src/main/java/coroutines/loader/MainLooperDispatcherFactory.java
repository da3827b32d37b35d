/*
 * Builds the main dispatcher from a Handler bound to the main looper. The method reference adapts
 * Handler.post to MainDispatcher.dispatch and drops post's boolean result.
 */
package coroutines.loader;

import android.os.Handler;
import android.os.Looper;
import java.util.List;

import dispatchers.MainDispatcher;

/**
 * The app's main dispatcher factory: its dispatcher posts each task to a Handler on Android's main
 * looper. FastFactoryLoader creates it directly; META-INF/services registers it for ServiceLoader.
 */
public final class MainLooperDispatcherFactory implements MainDispatcherFactory {

    @Override
    public int getLoadPriority() {
        return 0;
    }

    @Override
    public MainDispatcher createDispatcher(List<? extends MainDispatcherFactory> allFactories) {
        Handler handler = new Handler(Looper.getMainLooper());
        // allFactories is ignored. Each call makes a new Handler, and tasks run on the main thread
        // in the order they were posted.
        return handler::post;
    }

    @Override
    public String hintOnError() {
        return "It needs Android's main looper";
    }
}
