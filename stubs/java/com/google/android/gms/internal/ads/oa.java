/* Stand-in for a Google Mobile Ads internal type under an R8 name: a listener told when a load
   completes, with the loaded items. */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.util.List;

public interface oa {
    void F2(List<?> items) throws RemoteException;
}
