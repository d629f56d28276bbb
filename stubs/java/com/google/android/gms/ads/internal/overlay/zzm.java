/* Stand-in for a Google Mobile Ads internal type: opens an ad overlay. */
package com.google.android.gms.ads.internal.overlay;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class zzm {
    /** The overlays opened, in order. */
    public static final List<AdOverlayInfoParcel> opened = new ArrayList<>();

    private zzm() {
    }

    public static void zza(Context context, AdOverlayInfoParcel overlay, boolean showWhenLocked) {
        opened.add(overlay);
    }
}
