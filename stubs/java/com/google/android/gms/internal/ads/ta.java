/* Stand-in for a Google Mobile Ads internal type under an R8 name: the listener of native template
   7. */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface ta {
    void j0(Object ad) throws RemoteException;
}
