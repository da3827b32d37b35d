/*
 * Adapts an Android OutcomeReceiver to a Continuation. Whichever of onResult or onError wins the
 * compare-and-set resumes it, so the continuation is resumed at most once, even across threads.
 */
package outcome;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

import continuation.Continuation;

/**
 * Resumes its continuation with the first result or error it receives; later calls are ignored.
 */
public final class ContinuationOutcomeReceiver<R, E extends Throwable> implements OutcomeReceiver<R, E> {
    private final Continuation<? super R> continuation;
    private final AtomicBoolean resumed = new AtomicBoolean();

    public ContinuationOutcomeReceiver(Continuation<? super R> continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onResult(R result) {
        // compareAndSet flips false to true for exactly one caller. Any later result or error gets
        // false back and is dropped.
        if (resumed.compareAndSet(false, true)) {
            continuation.resume(result);
        }
    }

    @Override
    public void onError(E error) {
        if (resumed.compareAndSet(false, true)) {
            continuation.resumeWithException(error);
        }
    }
}
