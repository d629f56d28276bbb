package app.binder;

import android.os.IBinder;

/** The client side of a binder interface with its descriptor. */
public class BaseProxy extends BinderProxy {
    public final String descriptor;

    public BaseProxy(IBinder remote, String descriptor) {
        super(remote);
        this.descriptor = descriptor;
    }
}
