/* Stand-in for a Google Mobile Ads internal type under an R8 name: a load request with its listener
   holder. */
package com.google.android.gms.internal.ads;

public class qk {
    public Holder d;

    public static class Holder {
        public Object d;
    }
}
