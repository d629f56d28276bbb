/* Stand-in for a Google Mobile Ads internal type under an R8 name: the failure to create an
   adapter. */
package com.google.android.gms.internal.ads;

public class zzezv extends Exception {
}
