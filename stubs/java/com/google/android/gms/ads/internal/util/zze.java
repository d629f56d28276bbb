/* Stand-in for a Google Mobile Ads internal type: the SDK's verbose log. */
package com.google.android.gms.ads.internal.util;

import android.util.Log;

public final class zze {
    private zze() {
    }

    public static boolean zzc() {
        return Log.isLoggable("Ads", Log.VERBOSE);
    }

    public static void zza(String message) {
        Log.v("Ads", message);
    }

    public static void zzb(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
