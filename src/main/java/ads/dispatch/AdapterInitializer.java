/*
 * Holds the executors, factory and listeners for starting mediation adapters, and the per-adapter
 * statuses that status callbacks and timeout listeners write. recordStatus and onInitialized lock
 * on this instance, so writers on different threads don't interleave.
 */
package ads.dispatch;

import com.google.android.gms.internal.ads.ih;
import com.google.android.gms.internal.ads.pf;
import com.google.android.gms.internal.ads.zzbra;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/** Starts the mediation adapters that the server configures and records their statuses. */
public class AdapterInitializer {
    public Executor callbackExecutor;
    public Executor adapterExecutor;
    public ScheduledExecutorService scheduler;
    public AdapterFactory adapterFactory;
    public final InitTracker initTracker = new InitTracker();
    public ih<AdapterStatusListener> statusListeners = new ih<>(new HashSet<>());
    /**
     * Keyed by adapter name; a later record for the same name replaces the status but keeps that
     * name's first position in iteration order.
     */
    public final Map<String, zzbra> statuses = new LinkedHashMap<>();
    public boolean initialized;

    public synchronized void recordStatus(String adapterName, boolean ready, String description, int latency) {
        statuses.put(adapterName, new zzbra(adapterName, ready, latency, description));
    }

    /** The adapters' futures are all done. */
    public synchronized void onInitialized(pf<?> future) {
        initialized = true;
    }

    /**
     * Lists adapter names in the order a was called, duplicates included; a locks on the tracker.
     */
    public static class InitTracker {
        public final List<String> started = new ArrayList<>();

        public synchronized void a(String adapterName) {
            started.add(adapterName);
        }
    }
}
