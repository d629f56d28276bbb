/* Stand-in for a Google Mobile Ads internal type under an R8 name: holds the remote callback (b) of
   a request. */
package com.google.android.gms.internal.ads;

public class rg {
    public Object b;
}
