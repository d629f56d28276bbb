package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** The service side of a binder interface: it is its own binder. */
public abstract class BinderBase extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
