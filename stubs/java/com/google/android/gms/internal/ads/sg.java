/* Stand-in for a Google Mobile Ads internal type under an R8 name: a task source that background
   work runs for. */
package com.google.android.gms.internal.ads;

public class sg {
}
