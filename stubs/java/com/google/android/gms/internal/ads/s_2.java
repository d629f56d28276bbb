/* Stand-in for a Google Mobile Ads internal type under an R8 name: a media source whose loading
   callback ads.dispatch.ActionTask resumes. */
package com.google.android.gms.internal.ads;

import ads.dispatch.LoadingCallback;

public class s_2 {
    /** Set once the source is released; a released source asks for no more loading. */
    public boolean I;
    public LoadingCallback n;
}
