/* Stand-in for a Google Mobile Ads internal type under an R8 name: one ad format of an adapter's
   configuration, with its settings. */
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public class zzbrk {
    public final String zza;
    public final Bundle zzb;

    public zzbrk(String format, Bundle settings) {
        zza = format;
        zzb = settings;
    }
}
