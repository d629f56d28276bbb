/* Stand-in for a Google Mobile Ads internal type under an R8 name: reports a named event with a
   value. */
package com.google.android.gms.internal.ads;

public interface s7_2 {
    void c(String name, String value);
}
