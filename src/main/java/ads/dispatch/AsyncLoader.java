package ads.dispatch;

import java.util.concurrent.Executor;

/** A load that runs on its own executor. */
public class AsyncLoader {
    public Executor executor;
    public Runnable load;
}
