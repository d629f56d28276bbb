package ads.dispatch;

import android.os.RemoteException;

/** Told of a loaded native ad of template 1, 2 or 6. */
public interface NativeTemplateListener {
    void w3(Object ad) throws RemoteException;

    void B2(Object ad) throws RemoteException;

    void e3(Object ad) throws RemoteException;
}
