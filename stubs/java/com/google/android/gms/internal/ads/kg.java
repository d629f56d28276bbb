/* Stand-in for a Google Mobile Ads internal type under an R8 name: the video command channel to the
   ad web view. */
package com.google.android.gms.internal.ads;

public class kg {
    public gg a;
}
