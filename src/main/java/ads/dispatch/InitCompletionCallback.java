package ads.dispatch;

/** Marks the adapter initializer done once every adapter finished. */
public class InitCompletionCallback implements Runnable {
    private final AdapterInitializer initializer;

    public InitCompletionCallback(AdapterInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void run() {
        initializer.onInitialized(null);
    }
}
