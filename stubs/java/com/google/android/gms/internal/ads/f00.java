/* Stand-in for a Google Mobile Ads internal type under an R8 name: a player message with the target
   that takes it. */
package com.google.android.gms.internal.ads;

public class f00 {
    public Runnable target;
}
