/* Stand-in for a Google Mobile Ads internal type under an R8 name: the player's internal loop,
   which delivers messages. */
package com.google.android.gms.internal.ads;

public class c00 {
    /** Delivers the message to its target; a missing target is a delivery failure. */
    public static void I(f00 message) throws zzpr {
        if (message.target == null) {
            throw new zzpr(new IllegalStateException("no target"));
        }
        message.target.run();
    }
}
