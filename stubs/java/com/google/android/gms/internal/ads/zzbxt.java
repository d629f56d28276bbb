/* Stand-in for a Google Mobile Ads internal type under an R8 name: the overlay host with its
   context. */
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzbxt {
    public Context a;
}
