/*
 * Wraps a CompletableFuture as a plain Future and adds zze, which queues a listener to run on a
 * given executor after completion.
 */
package ads.dispatch;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A future that runs listeners once it is done. */
public class CallbackFuture<T> implements Future<T> {
    private final CompletableFuture<T> future;

    public CallbackFuture(CompletableFuture<T> future) {
        this.future = future;
    }

    /** Runs the listener on the executor once the future is done. */
    public void zze(Runnable listener, Executor executor) {
        // whenCompleteAsync fires on normal, failed or cancelled completion alike, and the
        // listener gets neither value nor error; if the future is already done, the listener is
        // scheduled at once.
        future.whenCompleteAsync((value, error) -> listener.run(), executor);
    }

    @Override
    public boolean cancel(boolean mayInterrupt) {
        // With CompletableFuture, mayInterrupt has no effect; cancelling completes the future with
        // a CancellationException, which also triggers listeners added by zze.
        return future.cancel(mayInterrupt);
    }

    @Override
    public boolean isCancelled() {
        return future.isCancelled();
    }

    @Override
    public boolean isDone() {
        return future.isDone();
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        return future.get();
    }

    @Override
    public T get(long time, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return future.get(time, unit);
    }
}
