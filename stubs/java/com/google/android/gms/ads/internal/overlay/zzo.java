/* Stand-in for a Google Mobile Ads internal type under an R8 name: an ad overlay that is told an
   int state by app.media.Atom. */
package com.google.android.gms.ads.internal.overlay;

public interface zzo {
    void zzbM(int state);
}
