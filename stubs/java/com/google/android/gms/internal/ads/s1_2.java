/* Stand-in for a Google Mobile Ads internal type under an R8 name: keeps engine holders by id. */
package com.google.android.gms.internal.ads;

import android.util.SparseArray;

public class s1_2 {
    public final SparseArray<r1_2> n = new SparseArray<>();
}
