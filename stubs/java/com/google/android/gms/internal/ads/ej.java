/* Stand-in for a Google Mobile Ads internal type under an R8 name: the ad inspector's state, read
   into its JSON. */
package com.google.android.gms.internal.ads;

public class ej {
    public Part d;
    public Part e;
    public String f;
    public String h;
    public String i;
    public long j;
    public String k;
    public String o;
    public Object slots;

    public Object g() {
        return slots;
    }

    public interface Part {
        Object a();
    }
}
