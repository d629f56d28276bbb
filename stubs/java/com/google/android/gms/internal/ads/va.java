/* Stand-in for a Google Mobile Ads internal type under an R8 name: a JavaScript engine's set-up:
   its context, its version info and its source. */
package com.google.android.gms.internal.ads;

import android.content.Context;

public class va {
    public Context b;
    public String c;
    public Object d;
}
