/*
 * Runs one of two kinds of work, chosen by the constructor used.
 */
package ads.dispatch;

import com.google.android.gms.internal.ads.pf;
import com.google.android.gms.internal.ads.sg;

/** Runs work for its source, or finishes an adapter initializer's future. */
public class DelegatingTask implements Runnable {
    public final Object source;
    public final Object work;

    public DelegatingTask(sg source, Runnable work) {
        this.source = source;
        this.work = work;
    }

    public DelegatingTask(AdapterInitializer initializer, pf<?> future) {
        this.source = initializer;
        this.work = future;
    }

    @Override
    public void run() {
        // A Runnable work is just run; otherwise work is the adapter future from the second
        // constructor, and the initializer is marked initialized.
        if (work instanceof Runnable) {
            ((Runnable) work).run();
        } else {
            ((AdapterInitializer) source).onInitialized((pf<?>) work);
        }
    }
}
