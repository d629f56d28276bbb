/*
 * Runs at the adapter's timeout and records a status of Timeout. with the elapsed time.
 */
package ads.dispatch;

import com.google.android.gms.ads.internal.zzs;
import com.google.android.gms.internal.ads.pf;

/** Records an adapter that timed out, unless its status came first. */
public class InitTimeoutListener implements Runnable {
    private final AdapterInitializer initializer;
    private final Object lock;
    private final pf<?> future;
    private final String adapterName;
    private final long startTime;

    public InitTimeoutListener(AdapterInitializer initializer, Object lock, pf<?> future, String adapterName, long startTime) {
        this.initializer = initializer;
        this.lock = lock;
        this.future = future;
        this.adapterName = adapterName;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        // Same lock as the adapter's status callback, so this check and record can't interleave
        // with its finish.
        synchronized (lock) {
            // The status is written only when the future reports that it completed exceptionally;
            // the write replaces any earlier status for this adapter.
            if (future.isCompletedExceptionally()) {
                initializer.recordStatus(adapterName, false, "Timeout.", (int) (zzs.zzj().a() - startTime));
            }
        }
    }
}
