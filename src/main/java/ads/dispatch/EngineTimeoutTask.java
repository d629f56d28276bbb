/*
 * Scheduled to check whether the engine's page has reported that it loaded.
 */
package ads.dispatch;

import com.google.android.gms.internal.ads.ua;
import com.google.android.gms.internal.ads.va;

/** Fails the engine's load when its page has not loaded in time. */
public class EngineTimeoutTask implements Runnable {
    public final va setup;
    public final EngineCallback callback;
    public final ua engine;
    public final int attempt;

    public EngineTimeoutTask(va setup, EngineCallback callback, ua engine, int attempt) {
        this.setup = setup;
        this.callback = callback;
        this.engine = engine;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        // The check is only for a loaded key among the engine's messages; if the key is absent
        // when this runs, the callback hears of failure, and nothing happens otherwise.
        if (!engine.a.messages.containsKey("loaded")) {
            callback.onEngineFailed();
        }
    }
}
