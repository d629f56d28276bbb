/* Stand-in for a Google Mobile Ads internal type: the SDK's main-thread handler. */
package com.google.android.gms.ads.internal.util;

import android.os.Handler;
import android.os.Looper;

public final class zzr {
    public static final Handler zza = new Handler(Looper.getMainLooper());

    private zzr() {
    }
}
