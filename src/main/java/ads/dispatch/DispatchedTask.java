package ads.dispatch;

/** Runs a loader's load on the loader's executor. */
public class DispatchedTask implements Runnable {
    private final AsyncLoader loader;

    public DispatchedTask(AsyncLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.load.run();
    }
}
