/* Stand-in for a Google Mobile Ads internal type under an R8 name: a remote callback that takes one
   parcel. */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface qb {
    void F(Object parcel) throws RemoteException;
}
