/* Stand-in for a Google Mobile Ads internal type under an R8 name: a pending event with its value
   (b) and its target (c). */
package com.google.android.gms.internal.ads;

public class d0_2 {
    public Object b;
    public Object c;

    public d0_2(Object b, Object c) {
        this.b = b;
        this.c = c;
    }
}
