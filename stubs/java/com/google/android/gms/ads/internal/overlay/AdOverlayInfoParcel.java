/* Stand-in for a Google Mobile Ads internal type under an R8 name: what an ad overlay shows. */
package com.google.android.gms.ads.internal.overlay;

public class AdOverlayInfoParcel {
}
