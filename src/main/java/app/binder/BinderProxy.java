/*
 * Wraps a remote IBinder as an IInterface, and asBinder hands back that same binder unchanged.
 */
package app.binder;

import android.os.IBinder;
import android.os.IInterface;

public class BinderProxy implements IInterface  {

    public final IBinder mRemote;

    public BinderProxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public final  IBinder asBinder() {
        return mRemote;
    }



}
