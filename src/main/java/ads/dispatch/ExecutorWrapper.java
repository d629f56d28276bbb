package ads.dispatch;

import java.util.concurrent.Executor;

/** A background executor over a plain executor. */
public class ExecutorWrapper implements BackgroundExecutor {
    public final Executor executor;

    public ExecutorWrapper(Executor executor) {
        this.executor = executor;
    }
}
