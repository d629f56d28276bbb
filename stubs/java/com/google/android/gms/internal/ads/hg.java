/* Stand-in for a Google Mobile Ads internal type under an R8 name: the ad web view's client, which
   takes the engine's page hook. */
package com.google.android.gms.internal.ads;

import ads.dispatch.WebViewClientHost;

public class hg implements WebViewClientHost {
    public static int C;
    public ah h;
}
