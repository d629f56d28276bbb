/* Stand-in for a Google Mobile Ads internal type under an R8 name: one link of a chain of values
   that a task's text prints. */
package com.google.android.gms.internal.ads;

public class zm {
    public Object a;
    public zm b;
}
