/* Stand-in for a Google Mobile Ads internal type under an R8 name: the player's log. */
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class l0_2 {
    private l0_2() {
    }

    public static void d(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
