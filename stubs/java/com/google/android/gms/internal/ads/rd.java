/* Stand-in for a Google Mobile Ads internal type under an R8 name: the crash reporter of one
   context. */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public class rd {
    public static rd b(Context context, Object versionInfo) {
        return new rd();
    }

    public void d(Throwable error, String where) {
        Log.w("Ads", where, error);
    }
}
