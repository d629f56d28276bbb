/* Stand-in for a Google Mobile Ads internal type under an R8 name: a future that runs its callback
   once all futures of a list are done. */
package com.google.android.gms.internal.ads;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public class aq<T> {
    public aq(List<?> futures, boolean allMustSucceed, Executor executor, Runnable callback) {
        CompletableFuture<?>[] all = new CompletableFuture<?>[futures.size()];
        for (int i = 0; i < all.length; i++) {
            Future<?> future = (Future<?>) futures.get(i);
            all[i] = future instanceof CompletableFuture ? (CompletableFuture<?>) future
                    : CompletableFuture.completedFuture(null);
        }
        CompletableFuture.allOf(all).handle((value, error) -> null).thenRunAsync(callback, executor);
    }
}
