/* Stand-in for a Google Mobile Ads internal type under an R8 name: a settable future. */
package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;

public class pf<T> extends CompletableFuture<T> {
    public boolean j(T value) {
        return complete(value);
    }

    public boolean zzd(Throwable error) {
        return completeExceptionally(error);
    }
}
