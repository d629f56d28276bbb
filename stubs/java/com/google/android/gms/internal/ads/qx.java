/* Stand-in for a Google Mobile Ads internal type under an R8 name: one player message. */
package com.google.android.gms.internal.ads;

public class qx {
}
