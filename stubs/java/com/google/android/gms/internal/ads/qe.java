/* Stand-in for a Google Mobile Ads internal type under an R8 name: a target that takes an int
   value from app.media.Atom. */
package com.google.android.gms.internal.ads;

public interface qe {
    void e(int value);
}
