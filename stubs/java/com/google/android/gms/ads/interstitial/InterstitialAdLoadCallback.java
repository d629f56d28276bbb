/* Stand-in for the Google Mobile Ads SDK, which is not served here: called members only; an ad never fills. */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
