/*
 * A runnable that, when run, reports one adapter's initialization through its status callback.
 */
package ads.dispatch;

import com.google.android.gms.internal.ads.vl;
import com.google.android.gms.internal.ads.zzbrk;

import java.util.List;

/** Initializes one adapter with its formats and tells its callback. */
public class AdapterInitTask implements Runnable {
    public final AdapterInitializer initializer;
    public final vl adapter;
    public final InitStatusCallback callback;
    public final List<zzbrk> formats;
    public final String adapterName;

    public AdapterInitTask(AdapterInitializer initializer, vl adapter, InitStatusCallback callback, List<zzbrk> formats, String adapterName) {
        this.initializer = initializer;
        this.adapter = adapter;
        this.callback = callback;
        this.formats = formats;
        this.adapterName = adapterName;
    }

    @Override
    public void run() {
        // Only the callback is used here, and run reports success every time, so the callback
        // records the adapter as ready and passes true to its future.
        callback.onInitializationSucceeded();
    }
}
