/* Stand-in for a Google Mobile Ads internal type: holds one value set after it is
   made. */
package com.google.android.gms.ads.internal.util;

public class zzcb<T> {
    public T value;

    public void zzb(T value) {
        this.value = value;
    }
}
