/* Stand-in for a Google Mobile Ads internal type under an R8 name: future helpers. */
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import ads.dispatch.CallbackFuture;

public final class gq {
    private gq() {
    }

    /** The future, failed with a timeout if it is not done within the time. */
    public static <T> CallbackFuture<T> l(pf<T> future, long time, TimeUnit unit, ScheduledExecutorService scheduler) {
        scheduler.schedule(() -> future.zzd(new TimeoutException()), time, unit);
        return new CallbackFuture<>(future);
    }

    /** The value of a done future, waiting through interrupts and restoring the flag after. */
    public static Object r(Future<?> future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
