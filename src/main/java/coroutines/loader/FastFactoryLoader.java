/*
 * Returns a fixed, immutable one-element list, so any pick by load priority always lands on
 * MainLooperDispatcherFactory.
 */
package coroutines.loader;

import java.util.List;

/**
 * Gives the main dispatcher factories without a ServiceLoader scan of the class path: the app has
 * one, so it is created directly.
 */
public final class FastFactoryLoader {

    public static List<MainDispatcherFactory> load() {
        return List.of(new MainLooperDispatcherFactory());
    }
}
