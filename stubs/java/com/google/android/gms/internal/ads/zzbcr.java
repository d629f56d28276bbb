/* Stand-in for a Google Mobile Ads internal type under an R8 name: an ad error: its code, message
   and domain. */
package com.google.android.gms.internal.ads;

public class zzbcr {
    public final int zza;
    public final String zzb;
    public final String zzc;

    public zzbcr(int code, String message, String domain) {
        zza = code;
        zzb = message;
        zzc = domain;
    }
}
