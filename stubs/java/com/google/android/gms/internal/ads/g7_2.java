/* Stand-in for a Google Mobile Ads internal type under an R8 name: holds the listener told when a
   load completes. */
package com.google.android.gms.internal.ads;

public class g7_2 {
    public oa a;
}
