/* Stand-in for a Google Mobile Ads internal type under an R8 name: an adapter's initialization
   status. */
package com.google.android.gms.internal.ads;

public class zzbra {
    public final String zza;
    public final boolean zzb;
    public final int zzc;
    public final String zzd;

    public zzbra(String name, boolean ready, int latency, String description) {
        zza = name;
        zzb = ready;
        zzc = latency;
        zzd = description;
    }
}
