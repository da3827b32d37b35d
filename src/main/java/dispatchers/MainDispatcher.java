/*
 * Single-method interface, so a method reference such as Handler::post implements it.
 */
package dispatchers;

/**
 * Runs tasks on the app's main thread.
 */
public interface MainDispatcher {

    void dispatch(Runnable task);
}
