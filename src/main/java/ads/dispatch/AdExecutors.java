/*
 * Holds one background executor, backed by a cached thread pool, for the SDK's work.
 */
package ads.dispatch;

import java.util.concurrent.Executors;

/** The SDK's executors. */
public final class AdExecutors {
    public static final BackgroundExecutor background = new ExecutorWrapper(Executors.newCachedThreadPool());

    private AdExecutors() {
    }
}
