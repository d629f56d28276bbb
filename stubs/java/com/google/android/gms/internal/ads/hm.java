/* Stand-in for a Google Mobile Ads internal type under an R8 name: an ad event. */
package com.google.android.gms.internal.ads;

public class hm {
}
