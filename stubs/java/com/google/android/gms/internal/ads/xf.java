/* Stand-in for a Google Mobile Ads internal type under an R8 name: a video host with its event
   listener. */
package com.google.android.gms.internal.ads;

import ads.dispatch.VideoEventListener;
import ads.dispatch.VideoHost;

public class xf implements VideoHost {
    public VideoEventListener m;
}
