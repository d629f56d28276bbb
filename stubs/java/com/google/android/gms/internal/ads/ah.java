/* Stand-in for a Google Mobile Ads internal type under an R8 name: the page hook that hands page
   events to its engine holder. */
package com.google.android.gms.internal.ads;

public class ah {
    public final r1_2 a;

    public ah(r1_2 a) {
        this.a = a;
    }
}
