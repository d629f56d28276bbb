/* Stand-in for a Google Mobile Ads internal type under an R8 name: a load's failure listener
   holder. */
package com.google.android.gms.internal.ads;

import ads.dispatch.AdFailureListener;

public class ll {
    public AdFailureListener d;
}
