/* Stand-in for a Google Mobile Ads internal type under an R8 name: a load's listeners: the loaded
   one (d) and the failed one (e). */
package com.google.android.gms.internal.ads;

import ads.dispatch.AdFailureListener;

public class kl {
    public Loaded d;
    public AdFailureListener e;

    public interface Loaded {
        void O();
    }
}
