/* Stand-in for the Google Mobile Ads SDK, which is not served here: called members only; an ad never fills. */
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public abstract void destroy();
}
