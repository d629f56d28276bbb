/* Stand-in for a Google Mobile Ads internal type under an R8 name: a mediation adapter. */
package com.google.android.gms.internal.ads;

public class vl {
    public final String name;

    public vl(String name) {
        this.name = name;
    }
}
