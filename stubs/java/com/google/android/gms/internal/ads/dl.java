/* Stand-in for a Google Mobile Ads internal type under an R8 name: a marker interface that
   app.media.Atom implements. */
package com.google.android.gms.internal.ads;

public interface dl {
}
