/* Stand-in for the Google Mobile Ads SDK, which is not served here: called members only; an ad never fills. */
package com.google.android.gms.ads;

/** Each load ends in this error: no ad fills. */
public class LoadAdError extends AdError {
}
