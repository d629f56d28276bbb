/* Stand-in for a Google Mobile Ads internal type under an R8 name: a player message that could not
   be delivered. */
package com.google.android.gms.internal.ads;

public class zzpr extends Exception {
    public zzpr(Throwable cause) {
        super(cause);
    }
}
