/*
 * Picks the main coroutine dispatcher once, during class initialisation, from the available
 * MainDispatcherFactory implementations. The highest priority factory creates the dispatcher from
 * the full factory list; any failure, or no factory at all, yields a MainDispatcherError instead,
 * so mainDispatcher is never null.
 */
package coroutines.loader;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import collections.IteratorUtils;
import collections.ListUtils;
import dispatchers.MainDispatcher;
import props.SystemProperties;

public final class MainDispatcherLoader {

    public static final boolean fastServiceLoader;
    public static final MainDispatcher mainDispatcher;

    static {
        MainDispatcher loaded;
        // The "kotlinx.coroutines.fast.service.loader" property, defaulting to true, chooses
        // FastFactoryLoader over a full ServiceLoader scan with this factory class's loader.
        fastServiceLoader = SystemProperties.getBoolean("kotlinx.coroutines.fast.service.loader", true);

        try {
            List dispatcherFactories = fastServiceLoader
                    ? FastFactoryLoader.load()
                    : ListUtils.copyOf(IteratorUtils.toList(ServiceLoader.load(MainDispatcherFactory.class, MainDispatcherFactory.class.getClassLoader()).iterator()));

            // Pick the factory with the highest load priority; the first one wins on ties
            Iterator iterator = dispatcherFactories.iterator();
            Object maxFactory = null;
            if (iterator.hasNext()) {
                maxFactory = iterator.next();
                if (iterator.hasNext()) {
                    int maxPriority = ((MainDispatcherFactory) maxFactory).getLoadPriority();
                    do {
                        Object next = iterator.next();
                        int priority = ((MainDispatcherFactory) next).getLoadPriority();
                        // Only a strictly higher priority replaces the current pick: for
                        // priorities 2, 5, 5 the second factory is chosen.
                        if (maxPriority < priority) {
                            maxFactory = next;
                            maxPriority = priority;
                        }
                    } while (iterator.hasNext());
                }
            }

            MainDispatcherFactory factory = (MainDispatcherFactory) maxFactory;
            MainDispatcher dispatcher = null;
            if (factory != null) {
                try {
                    dispatcher = factory.createDispatcher(dispatcherFactories);
                } catch (Throwable th) {
                    // A creation failure keeps the chosen factory's hint with the error.
                    String hintOnError = factory.hintOnError();
                    dispatcher = new MainDispatcherError(th, hintOnError);
                }
            }

            // An empty factory list leaves factory null, giving an error dispatcher with no cause
            // or hint.
            loaded = dispatcher != null ? dispatcher : new MainDispatcherError(null, null);
        } catch (Throwable th) {
            loaded = new MainDispatcherError(th, null);
        }
        mainDispatcher = loaded;
    }

}
