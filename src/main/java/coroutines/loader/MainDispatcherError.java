/*
 * Holds a creation failure and defers it. Construction never throws, so the error surfaces only
 * when something dispatches, and then again on every dispatch.
 */
package coroutines.loader;

import dispatchers.MainDispatcher;

/**
 * Stands in for the main dispatcher when none could be created: every dispatch throws an
 * IllegalStateException carrying the cause (null when no factory was found) and the hint, if any.
 */
public final class MainDispatcherError implements MainDispatcher {

    private final Throwable cause;
    private final String errorHint;

    public MainDispatcherError(Throwable cause, String errorHint) {
        this.cause = cause;
        this.errorHint = errorHint;
    }

    @Override
    public void dispatch(Runnable task) {
        String message = cause == null
                ? "No main dispatcher factory was found"
                : "The main dispatcher failed to initialize";
        // Example: a null cause and the hint "H" give the message "No main dispatcher factory was
        // found. H".
        throw new IllegalStateException(errorHint == null ? message : message + ". " + errorHint, cause);
    }
}
