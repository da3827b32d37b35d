/*
 * Contract for pluggable main-dispatcher creation: factories are compared by getLoadPriority, the
 * winner builds the dispatcher, and hintOnError feeds the failure message.
 */
package coroutines.loader;

import java.util.List;

import dispatchers.MainDispatcher;

/**
 * Creates a main dispatcher. Implementations are found through FastFactoryLoader or, when the fast
 * loader is off, through ServiceLoader; the one with the highest load priority is used.
 */
public interface MainDispatcherFactory {

    /**
     * Higher wins when several factories are found; the values only matter relative to each other.
     */
    int getLoadPriority();

    /**
     * Gets every factory that was found, this one included.
     */
    MainDispatcher createDispatcher(List<? extends MainDispatcherFactory> allFactories);

    /**
     * Returns a hint added to the error when createDispatcher fails, or null for none.
     */
    String hintOnError();
}
