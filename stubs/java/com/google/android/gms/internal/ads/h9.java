/* Stand-in for a Google Mobile Ads internal type under an R8 name: the listener of one custom
   native template. */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface h9 {
    void g3(Object ad) throws RemoteException;
}
