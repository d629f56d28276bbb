/*
 * Ends one adapter's initialization: records its status with the time elapsed since startTime and
 * passes the outcome to the adapter's future.
 */
package ads.dispatch;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.zzs;
import com.google.android.gms.internal.ads.pf;

/** Records an adapter's outcome and finishes its future. */
public class InitStatusCallback {
    private final AdapterInitializer initializer;
    private final Object lock;
    private final String adapterName;
    private final long startTime;
    private final pf<Object> future;

    public InitStatusCallback(AdapterInitializer initializer, Object lock, String adapterName, long startTime, pf<Object> future) {
        this.initializer = initializer;
        this.lock = lock;
        this.adapterName = adapterName;
        this.startTime = startTime;
        this.future = future;
    }

    public void onInitializationSucceeded() {
        finish(true, "");
    }

    public void onInitializationFailed(String error) throws RemoteException {
        finish(false, error);
    }

    private void finish(boolean ready, String description) {
        // The lock is shared with the adapter's timeout listener, so recording a status and
        // passing the outcome to the future happen as one step against it.
        synchronized (lock) {
            // Latency is the clock reading minus startTime, cut to int; a success is recorded with
            // an empty description.
            initializer.recordStatus(adapterName, ready, description, (int) (zzs.zzj().a() - startTime));
            future.j(ready);
        }
    }
}
