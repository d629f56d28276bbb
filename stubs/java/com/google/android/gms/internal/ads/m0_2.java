/* Stand-in for a Google Mobile Ads internal type under an R8 name: wraps a callback payload for a
   remote call. */
package com.google.android.gms.internal.ads;

public final class m0_2 {
    private m0_2() {
    }

    public static Object b(Object payload) {
        return payload;
    }
}
