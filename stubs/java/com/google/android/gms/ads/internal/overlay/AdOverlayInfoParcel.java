/* Stand-in for a Google Mobile Ads internal type: what an ad overlay shows. */
package com.google.android.gms.ads.internal.overlay;

public class AdOverlayInfoParcel {
}
