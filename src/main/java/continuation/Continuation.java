/*
 * Callers hand over an outcome by calling resume for success or resumeWithException for failure.
 */
package continuation;

/**
 * Where a suspended computation goes on: with a value of type T, or with an error.
 */
public interface Continuation<T> {
    void resume(T value);

    void resumeWithException(Throwable error);
}
