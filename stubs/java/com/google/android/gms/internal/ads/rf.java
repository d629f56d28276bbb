/* Stand-in for a Google Mobile Ads internal type under an R8 name: the video listener (spinner)
   that a video view reports to. */
package com.google.android.gms.internal.ads;

public interface rf {
}
