/* Stand-in for a Google Mobile Ads internal type under an R8 name: an ad controller told of a state
   by number. */
package com.google.android.gms.internal.ads;

public interface vk {
    void J3(int state);
}
